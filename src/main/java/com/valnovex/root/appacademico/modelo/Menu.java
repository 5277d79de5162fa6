package com.valnovex.root.appacademico.modelo;

import com.google.gson.JsonArray;

/**
 * One entry of the home tiles or of the drawer: title, menu id, the tile's submenu and its block
 * flag (1 = blocked while the student has a block text).
 */
public class Menu {

    private String nombreTema;
    private int id;
    private JsonArray submenu;
    private int bloqueo;

    public Menu(String nombreTema, int id, JsonArray submenu, int bloqueo) {
        this.nombreTema = nombreTema;
        this.id = id;
        // A menu entry without "submenu" gives null; callers read size() on it.
        this.submenu = submenu != null ? submenu : new JsonArray();
        this.bloqueo = bloqueo;
    }

    public String getNombreTema() {
        return nombreTema;
    }

    public int getId() {
        return id;
    }

    public JsonArray getSubmenu() {
        return submenu;
    }

    public int getBloqueo() {
        return bloqueo;
    }
}
