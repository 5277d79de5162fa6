/*
 * Stand-in server area "inicio" (start, account, home): the institution list and the chosen institution,
 * login, password recovery and change, the home menu with its badges, push tokens, the institution logos,
 * and FCM's send endpoint, which the app calls itself.
 * Data read: empresas, anios, cursos, estudiantes, representantes, docentes, administrativos, eventos (the
 * institution's agenda), menus (tiles per menu_movil id), app (version and upload limits), mensajes
 * (conversations, for the unread count) and actividades (vistas = codalumn of who opened it, for the
 * unseen count). Written: passwords, tokens.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.*;

import static schoolserver.SchoolServer.*;

final class Inicio {
    /** Login type (cod_tipo) → profile: 1 student, 4 representative, 3 teacher, 6 administrator. */
    private static final Map<Integer, String> TIPOS = Map.of(1, "est", 4, "rprt", 3, "dcnt", 6, "atrd");
    /** menu_movil/{id} → profile (PrincipalActivity asks 2 student, 3 representative, 1 teacher, 0 administrator). */
    private static final Map<String, String> MENUS = Map.of("2", "est", "3", "rprt", "1", "dcnt", "0", "atrd");

    static void routes(SchoolServer s) throws Exception {
        s.get("home", r -> {
            if (r.header("tokenserviestudios") == null) throw bad("Falta el token del servicio");
            List<JsonObject> l = s.where("empresas");
            l.sort(Comparator.comparing(e -> s(e, "emp_nombre")));
            JsonArray a = new JsonArray();
            for (JsonObject e : l) a.add(publica(e));
            JsonObject o = estado(1, null);
            o.add("empresas", a);
            return o;
        });
        s.get("inicio/1", r -> {
            JsonObject e = s.empresa(r), o = estado(1, null);
            o.add("empresa", publica(e));
            if (e.has("colegio")) o.add("colegio", e.get("colegio").deepCopy());
            JsonArray agenda = new JsonArray();
            s.where("eventos", "emp_codigo", s(e, "emp_codigo")).stream().sorted(Comparator.comparing(v -> s(v, "fechrealiza")))
                    .forEach(v -> agenda.add(without(v, "emp_codigo")));
            o.add("agenda", agenda);
            return o;
        });
        s.post("valida", r -> {
            JsonObject e = s.empresa(r), t = r.body().getAsJsonObject("tipo");
            if (t == null) throw bad("Falta tipo");
            String perfil = TIPOS.get(i(t, "cod_tipo"));
            if (perfil == null) return estado(0, "Tipo de usuario no válido");
            if ("F".equals(s(e, "emp_activo"))) return estado(0, "Su Institución se encuentra Temporalmente Bloqueda");
            JsonObject u = usuario(s, e, perfil, s(t, "login"));
            if (u == null || !Objects.equals(s(u, "password"), s(t, "password"))) return estado(0, "Usuario o contraseña incorrectos");
            JsonObject o = estado(1, null);
            o.addProperty("act_clave", "T".equals(s(u, "act_clave")) ? "T" : "F");
            o.add("bloq", u.has("bloq") ? u.get("bloq").deepCopy() : new JsonArray());
            o.add("empresa", publica(e));
            o.add("datos", datos(s, perfil, u, e));
            return o;
        });
        s.get("estudiantes_tipo/{id}/rprt", r -> {
            JsonObject e = s.empresa(r);
            JsonObject rep = s.first("representantes", "emp_codigo", s(e, "emp_codigo"), "cedruc", r.v("id"));
            if (rep == null) rep = usuario(s, e, "rprt", r.v("id"));
            JsonObject o = estado(rep == null ? 0 : 1, rep == null ? "No existe el representante " + r.v("id") : null);
            JsonArray a = new JsonArray();
            if (rep != null) for (JsonObject h : s.hijos(s(rep, "cedruc"))) a.add(alumnoItem(s, h));
            o.add("estudiantes", a);
            return o;
        });
        s.post("contrasenia", r -> {
            JsonObject e = s.empresa(r), b = r.body();
            String perfil = TIPOS.get(i(b, "cod_tipo"));
            JsonObject u = perfil == null ? null : usuario(s, e, perfil, s(b, "login"));
            if (u == null) return estado(0, "No existe el usuario " + s(b, "login") + " en " + s(e, "emp_nombre"));
            String mail = s(u, "email");
            if (mail == null || !mail.contains("@")) return estado(0, "El usuario no tiene un correo registrado, acérquese a secretaría");
            return estado(1, "Se enviaron las indicaciones para recuperar su clave al correo "
                    + mail.charAt(0) + "***" + mail.substring(mail.indexOf('@')));
        });
        s.get("menu_movil/{id}", r -> {
            JsonObject e = s.empresa(r);
            String perfil = MENUS.get(r.v("id"));
            JsonElement menu = s.section("menus").get(r.v("id"));
            if (perfil == null || menu == null) throw bad("No existe el menú " + r.v("id"));
            JsonObject u = s.persona(perfil, r.q("codigo"));
            if (u == null || !s(u, "emp_codigo").equals(s(e, "emp_codigo"))) throw bad("No existe el usuario " + perfil + " " + r.q("codigo"));
            JsonObject o = s.section("app").deepCopy();
            boolean activa = !"F".equals(s(e, "emp_activo"));
            o.addProperty("estado", activa ? 1 : 0);
            o.addProperty("bloqueo", activa ? "" : "Su Institución se encuentra Temporalmente Bloqueda");
            o.addProperty("emp_tiposerv", s(e, "emp_tiposerv"));
            List<JsonObject> alumnos = perfil.equals("est") ? List.of(u) : perfil.equals("rprt") ? s.hijos(s(u, "cedruc")) : List.of();
            JsonObject alumno = alumnos.stream().filter(a -> s(a, "codalumn").equals(r.q("code_1"))).findFirst()
                    .orElse(alumnos.isEmpty() ? null : alumnos.get(0));
            JsonArray est = new JsonArray();
            for (JsonObject a : alumnos) {
                JsonObject x = copy(a, "codalumn");
                x.addProperty("bloqueo", Objects.toString(s(a, "bloqueo"), ""));
                est.add(x);
            }
            o.add("estudiantes", est);
            String aep = perfil.equals("rprt") && alumno != null ? s(s.matriculaActual(alumno), "aep_codigo") : null;
            o.addProperty("mensajes", sinLeer(s, s(e, "emp_codigo"), perfil, r.q("codigo"), aep));
            o.addProperty("tareas", alumno == null ? 0 : sinRevisar(s, alumno));
            o.add("menu", menu.deepCopy());
            return o;
        });
        s.post("token_movil", r -> {
            JsonObject e = s.empresa(r), b = r.body();
            String tipo = s(b, "tipo_user"), codigo = s(b, "codigo");
            if (tipo == null || codigo == null) throw bad("Faltan tipo_user o codigo");
            JsonObject t = s.first("tokens", "emp_codigo", s(e, "emp_codigo"), "tipo_user", tipo, "codigo", codigo);
            if (t == null) {
                t = new JsonObject();
                t.addProperty("emp_codigo", i(e, "emp_codigo"));
                t.addProperty("tipo_user", tipo);
                t.addProperty("codigo", codigo);
                s.list("tokens").add(t);
            }
            t.addProperty("token", Objects.toString(s(b, "token"), ""));
            return estado(1, "Token registrado");
        });
        s.post("estudiante_datos", r -> {
            JsonObject e = s.empresa(r), b = r.body();
            String tipo = s(b, "tipo_user"), cod = s(b, "codalumn");
            List<JsonObject> l = "est".equals(tipo) ? s.where("estudiantes", "emp_codigo", s(e, "emp_codigo"), "codalumn", cod)
                    : "rprt".equals(tipo) ? s.hijos(cod) : List.of();
            JsonObject o = estado(l.isEmpty() ? 0 : 1, null);
            JsonArray a = new JsonArray();
            for (JsonObject x : l) a.add(alumnoItem(s, x));
            o.add("estudiantes", a);
            o.add("empresa", copy(e, "emp_codigo", "emp_nombre", "emp_factura"));
            return o;
        });
        SchoolServer.Handler clave = r -> {
            JsonObject e = s.empresa(r), b = r.body(), d = b.getAsJsonObject("datos");
            String tipo = s(b, "tipo_user");
            JsonObject u = tipo == null ? null : s.persona(tipo, r.v("id"));
            if (u == null || !s(u, "emp_codigo").equals(s(e, "emp_codigo"))) return estado(0, "No se identificó al usuario");
            if (d == null || !Objects.equals(s(u, "password"), s(d, "actual"))) return estado(0, "La clave actual no es correcta");
            String nueva = s(d, "nueva");
            if (nueva == null || nueva.isEmpty() || !nueva.equals(s(d, "confirma"))) return estado(0, "La nueva clave y su confirmación no coinciden");
            u.addProperty("password", nueva);
            u.addProperty("act_clave", "F");
            return estado(1, "Clave actualizada");
        };
        s.post("estudiante_newpass/", clave);
        s.post("estudiante_newpass/{id}", clave);
        // In this stub any authorization header that starts with "key=" is accepted, no message is
        // delivered, and the reply is an empty JSON object with status 200. The FCM legacy send
        // endpoint instead rejects an unknown server key with 401, delivers the notification to
        // the given tokens, and answers with multicast_id, success, failure, canonical_ids and a
        // results array.
        s.post("/fcm/send", r -> {
            String key = r.header("authorization");
            if (key == null || !key.startsWith("key=")) return Reply.json(401, error(401, "Falta authorization: key=..."));
            r.body(); // a JSON body is still required (400 without)
            return new JsonObject();
        });
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, x < 4 || y < 4 || x > 59 || y > 59 ? 0x1565C0 : 0xFFFFFF);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        s.get("/v2/media/logos/{nombre}", r -> s.first("empresas", "emp_logo", r.v("nombre")) == null
                ? Reply.json(404, error(404, "No existe el logo " + r.v("nombre"))) : new Reply(200, "image/png", png.toByteArray()));
    }

    /** The institution as lists and logins show it (without the colegio details). */
    static JsonObject publica(JsonObject e) { return without(e, "colegio"); }

    static JsonObject usuario(SchoolServer s, JsonObject e, String perfil, String login) {
        return s.first(PERFILES.get(perfil)[0], "emp_codigo", s(e, "emp_codigo"), "login", login);
    }

    /** Login "datos" per profile, with the keys the screens read (codalumn and codanole for every type). */
    static JsonObject datos(SchoolServer s, String perfil, JsonObject u, JsonObject e) {
        JsonObject d;
        switch (perfil) {
            case "est" -> { d = copy(u, "apellido", "nombre", "sexo", "numceduc", "email"); alumno(s, d, u); }
            case "rprt" -> {
                d = copy(u, "cedruc", "aperepre", "nomrepre", "email", "celular");
                List<JsonObject> h = s.hijos(s(u, "cedruc"));
                if (!h.isEmpty()) alumno(s, d, h.get(0));
            }
            case "dcnt" -> { d = copy(u, "prf_codigo", "apepro", "nompro", "cedruc", "email"); d.addProperty("perfil", "DOCENTE"); }
            default -> d = copy(u, "num_user", "nombre", "perfil", "cedruc", "email");
        }
        if (!d.has("codalumn")) {
            d.addProperty("codalumn", 0);
            d.addProperty("codanole", i(s.anioActual(s(e, "emp_codigo")), "codanole"));
        }
        if ("T".equals(s(u, "act_clave"))) d.addProperty("cedrucp", s(u, "password"));
        return d;
    }

    /** Adds the student's codes for the current enrolment: codalumn, codanole, aep_codigo, mtr_codigo, codmetes, curso, paralelo. */
    static void alumno(SchoolServer s, JsonObject d, JsonObject est) {
        JsonObject m = s.matriculaActual(est), c = s.curso(s(m, "aep_codigo"));
        d.addProperty("codalumn", i(est, "codalumn"));
        for (String k : new String[]{"codanole", "aep_codigo", "mtr_codigo"}) d.addProperty(k, i(m, k));
        d.addProperty("codmetes", i(c, "codmetes"));
        d.addProperty("curso", s(c, "nombre"));
        d.addProperty("paralelo", s(c, "paralelo"));
    }

    /** A student as the child lists carry it: codes, descri (name), bloqueo and anios (latest first). */
    static JsonObject alumnoItem(SchoolServer s, JsonObject est) {
        JsonObject o = copy(est, "apellido", "nombre", "sexo");
        o.addProperty("descri", nombre(est));
        o.addProperty("bloqueo", Objects.toString(s(est, "bloqueo"), ""));
        alumno(s, o, est);
        JsonArray an = new JsonArray();
        for (int y : s.aniosDe(est)) {
            JsonObject a = new JsonObject();
            a.addProperty("codanole", y);
            an.add(a);
        }
        o.add("anios", an);
        return o;
    }

    /**
     * Unread messages of a user: in conversations (mensajes[]: not_user1/not_user2 {codigo, perfil}, not_mensaje[]
     * {envia, estado, aep_codigo}) the other side's entries with estado 0; for a representative only those about the
     * chosen child's course (aep).
     */
    static int sinLeer(SchoolServer s, String emp, String perfil, String codigo, String aep) {
        int n = 0;
        for (JsonObject c : s.where("mensajes", "emp_codigo", emp)) {
            String otro = Mensajes.es(c, "not_user2", perfil, codigo) ? "not_user1" : Mensajes.es(c, "not_user1", perfil, codigo) ? "not_user2" : null;
            if (otro == null) continue;
            for (JsonElement m : c.getAsJsonArray("not_mensaje")) {
                JsonObject x = m.getAsJsonObject();
                if (otro.equals(s(x, "envia")) && "0".equals(s(x, "estado")) && (aep == null || s(x, "aep_codigo") == null || aep.equals(s(x, "aep_codigo")))) n++;
            }
        }
        return n;
    }

    /** Activities of the student's current course that the student has not opened (not in vistas). */
    static int sinRevisar(SchoolServer s, JsonObject est) {
        int n = 0;
        for (JsonObject a : s.where("actividades", "aep_codigo", s(s.matriculaActual(est), "aep_codigo")))
            if (!Tareas.contiene(a, "vistas", s(est, "codalumn"))) n++;
        return n;
    }
}
