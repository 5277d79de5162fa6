/*
 * Stand-in server area "mensajes" (messages and comments): inbox and sent lists, marking read, one message by
 * code, the sender's courses and recipients, storing sent messages (also the attendance notices), and the
 * comments of an activity with their replies.
 * Data: mensajes[] = conversations {not_codigo, emp_codigo, not_user1 (sender) / not_user2 (recipient) {codigo,
 * perfil est|rprt|dcnt|atrd (tipo 0 = general), tipo, nombre}, not_mensaje[{secuencia, titulo, mensaje, fecha,
 * estado, fecha_visto, aep_codigo, codmater, envia, envio (one number per sending), adjunto}]}; comentarios[]
 * {acv_codigo, id, codigo, perfil, nombre, estado P|D, detalle, fecha, respuestas[]}. Read: cursos, estudiantes,
 * representantes, docentes, administrativos, secciones, materias, tokens, actividades.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

import static schoolserver.SchoolServer.*;

final class Mensajes {
    private static final Map<String, Integer> TIPO = Map.of("atrd", 1, "dcnt", 2, "rprt", 3, "est", 4);

    static void routes(SchoolServer s) {
        s.post("get_lista_notificaciones", r -> {
            JsonObject b = r.body(), o = estado(1, null);
            String emp = s(s.empresa(r), "emp_codigo"), perfil = s(b, "perfil"), codigo = s(b, "codigo");
            JsonArray a = new JsonArray();
            if ("entrada".equals(s(b, "bandeja"))) {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : s.where("mensajes", "emp_codigo", emp))
                    if (es(c, "not_user2", perfil, codigo) || c.getAsJsonObject("not_user2").get("tipo").getAsInt() == 0 && !"dcnt".equals(perfil) && !"atrd".equals(perfil)) l.add(c);
                l.sort(Comparator.comparing(Mensajes::ultima).reversed());
                for (JsonObject c : l) a.add(without(c, "emp_codigo"));
            } else if ("mensaje".equals(s(b, "busqueda"))) {
                Map<String, JsonObject> grupos = new LinkedHashMap<>();
                for (JsonObject c : s.where("mensajes", "emp_codigo", emp)) {
                    if (!es(c, "not_user1", perfil, codigo)) continue;
                    for (JsonElement e : c.getAsJsonArray("not_mensaje")) {
                        JsonObject m = e.getAsJsonObject();
                        if (!"not_user1".equals(s(m, "envia"))) continue;
                        JsonObject g = grupos.computeIfAbsent(m.has("envio") ? s(m, "envio") : s(c, "not_codigo") + "." + s(m, "secuencia"), k -> {
                            JsonObject n = new JsonObject();
                            n.addProperty("titulo", s(m, "titulo"));
                            n.add("not_user1", new JsonArray());
                            n.getAsJsonArray("not_user1").add(c.get("not_user1").deepCopy());
                            n.add("not_user2", new JsonArray());
                            n.add("not_mensaje", new JsonArray());
                            n.getAsJsonArray("not_mensaje").add(without(m, "estado", "fecha_visto"));
                            return n;
                        });
                        JsonObject d = c.getAsJsonObject("not_user2").deepCopy();
                        d.add("estado", m.get("estado"));
                        d.add("fecha_visto", m.get("fecha_visto"));
                        g.getAsJsonArray("not_user2").add(d);
                    }
                }
                List<JsonObject> l = new ArrayList<>(grupos.values());
                l.sort(Comparator.comparing((JsonObject g) -> fecha(s(g.getAsJsonArray("not_mensaje").get(0).getAsJsonObject(), "fecha"))).reversed());
                l.forEach(a::add);
            } else {
                String aep = s(b, "aep_codigo");
                List<JsonObject> personas = new ArrayList<>();
                if ("admin".equals(s(b, "busqueda"))) {
                    for (JsonObject p : personal(s, emp)) if (!(perfil.equals(s(p, "perfil")) && codigo.equals(s(p, "codigo")))) personas.add(p);
                } else for (JsonObject est : alumnos(s, aep)) {
                    JsonObject rep = s.first("representantes", "cedruc", s(est, "cedrep"));
                    personas.add(i(b, "tipo_busqueda") == 3 ? usuario2(rep, "rprt") : usuario2(est, "est"));
                }
                for (JsonObject u2 : personas) {
                    JsonObject fila = new JsonObject();
                    fila.addProperty("nombre", s(u2, "nombre"));
                    fila.add("not_user2", u2);
                    for (JsonObject c : s.where("mensajes", "emp_codigo", emp)) {
                        if (!es(c, "not_user1", perfil, codigo) || !es(c, "not_user2", s(u2, "perfil"), s(u2, "codigo"))) continue;
                        JsonArray ms = new JsonArray();
                        for (JsonElement e : c.getAsJsonArray("not_mensaje"))
                            if (aep == null || aep.startsWith("-") || aep.equals(s(e.getAsJsonObject(), "aep_codigo"))) ms.add(e.deepCopy());
                        fila.add("not_user1", c.get("not_user1").deepCopy());
                        if (ms.size() > 0) fila.add("not_mensaje", ms);
                    }
                    a.add(fila);
                }
            }
            o.add("notificaciones", a);
            return o;
        });
        s.post("update_tnotificacion", r -> {
            JsonObject b = r.body(), c = s.first("mensajes", "emp_codigo", s(s.empresa(r), "emp_codigo"), "not_codigo", s(b, "not_codigo"));
            if (c == null) return estado(0, "No existe la notificación " + s(b, "not_codigo"));
            for (JsonElement e : b.getAsJsonArray("not_mensaje")) {
                JsonObject m = e.getAsJsonObject(), g = s.first(c.getAsJsonArray("not_mensaje"), "secuencia", s(m, "secuencia"));
                if (g == null) g = s.first(c.getAsJsonArray("not_mensaje"), "fecha", s(m, "fecha"));
                if (g == null) continue;
                g.addProperty("estado", i(m, "estado"));
                g.addProperty("fecha_visto", Objects.toString(s(m, "fecha_visto"), ""));
            }
            return estado(1, null);
        });
        s.post("get_notificacion", r -> {
            JsonObject b = r.body(), c = s.first("mensajes", "emp_codigo", s(s.empresa(r), "emp_codigo"), "not_codigo", s(b, "not_codigo"));
            String perfil = s(b, "perfil"), alumno = r.q("code_1");
            boolean parte = c != null && (c.getAsJsonObject("not_user2").get("tipo").getAsInt() == 0 || parte(s, c, "not_user2", perfil, alumno) || parte(s, c, "not_user1", perfil, alumno));
            if (!parte) return estado(0, "No existe la notificación " + s(b, "not_codigo"));
            JsonObject o = estado(1, null);
            o.add("mensajes", without(c, "emp_codigo"));
            return o;
        });
        s.post("revisar_mensajes", r -> {
            JsonObject e = s.empresa(r), b = r.body(), o = estado(1, null);
            String emp = s(e, "emp_codigo"), perfil = s(b, "perfil");
            JsonObject u = s.persona(perfil, s(b, "codigo"));
            if (u == null || !emp.equals(s(u, "emp_codigo"))) throw bad("No existe el usuario " + perfil + " " + s(b, "codigo"));
            o.add("codanole", copy(s.anioActual(emp), "codanole"));
            o.add("usuario", usuario2(u, perfil));
            JsonArray sec = new JsonArray();
            s.where("secciones", "emp_codigo", emp).forEach(x -> sec.add(copy(x, "nombre", "codsecci")));
            o.add("secciones", sec);
            JsonArray adm = new JsonArray();
            for (JsonObject p : personal(s, emp)) if (!(perfil.equals(s(p, "perfil")) && s(b, "codigo").equals(s(p, "codigo")))) adm.add(p);
            o.add("administrativos", adm);
            o.add("dcnt".equals(perfil) ? "materias" : "trelaepa", clases(s, emp, perfil, s(b, "codigo"), null));
            return o;
        });
        s.post("lista_paralelos", r -> {
            JsonObject b = r.body(), o = estado(1, null);
            o.add("trelaepa", clases(s, s(s.empresa(r), "emp_codigo"), s(b, "perfil"), s(b, "codigo"), s(b, "codsecci")));
            return o;
        });
        s.post("lista_estudiantes", r -> {
            JsonObject o = estado(1, null);
            JsonArray a = new JsonArray();
            for (JsonObject est : alumnos(s, s(r.body(), "aep_codigo"))) {
                JsonObject x = copy(est, "codalumn");
                x.addProperty("estudiante", nombre(est));
                x.addProperty("select", false);
                x.addProperty("aep_codigo", i(s.matriculaActual(est), "aep_codigo"));
                x.addProperty("cedruc", s(est, "cedrep"));
                x.addProperty("token_est", token(s, "est", s(est, "codalumn")));
                x.addProperty("token_repre", token(s, "rprt", s(est, "cedrep")));
                x.addProperty("token", "");
                a.add(x);
            }
            o.add("estudiantes", a);
            return o;
        });
        SchoolServer.Handler registrar = r -> {
            JsonObject b = r.body(), o = estado(1, null);
            String emp = s(s.empresa(r), "emp_codigo");
            JsonArray out = new JsonArray(), dest = b.getAsJsonArray("destinatarios");
            int envio = 0;
            for (JsonObject c : s.where("mensajes")) for (JsonElement m : c.getAsJsonArray("not_mensaje")) envio = Math.max(envio, m.getAsJsonObject().has("envio") ? i(m.getAsJsonObject(), "envio") : 0);
            envio++;
            if (dest == null || dest.size() == 0) {
                if (!"T".equals(s(b.getAsJsonObject("datos"), "todos"))) return estado(0, "Sin destinatarios");
                JsonObject todos = new JsonObject();
                todos.addProperty("tipo", 0);
                todos.addProperty("nombre", "TODA LA UNIDAD EDUCATIVA");
                guardar(s, emp, b, b, todos, envio, out, null);
            }
            if (dest != null) for (JsonElement e : dest) {
                JsonObject d = e.getAsJsonObject(), p = d.has("not_mensaje") ? d : b, datos = p.getAsJsonObject("datos");
                if (d.has("codalumn")) {
                    JsonObject est = s.estudiante(s(d, "codalumn"));
                    if (i(datos, "estud") == 1) guardar(s, emp, p, d, usuario2(est, "est"), envio, out, est);
                    if (i(datos, "repre") == 1) guardar(s, emp, p, d, usuario2(s.first("representantes", "cedruc", s(est, "cedrep")), "rprt"), envio, out, est);
                } else guardar(s, emp, p, d, usuario2(s.persona(s(d, "perfil"), s(d, "codigo")), s(d, "perfil")), envio, out, null);
            }
            o.add("notificaciones", out);
            return o;
        };
        s.post("registrar_notificacion_estudiante", registrar);
        s.post("registrar_notificacion_lista", registrar);
        s.post("enviar_comentarios", r -> {
            JsonObject b = r.body(), com = b.getAsJsonObject("comentario"), res = b.getAsJsonObject("respuesta");
            int acv = i(b, "acv_codigo"), op = i(b, "opcion");
            JsonObject act = s.first("actividades", "acv_codigo", acv);
            JsonObject padre = com == null || !com.has("id") ? null : s.first("comentarios", "acv_codigo", acv, "id", s(com, "id"));
            JsonArray donde = res == null ? s.list("comentarios") : padre == null ? null : padre.getAsJsonArray("respuestas");
            JsonObject item = res != null ? res : com;
            if (op != 4 && (item == null || donde == null)) return estado(0, "No existe el comentario");
            JsonObject viejo = op == 2 || op == 3 ? s.first(donde, "id", s(item, "id")) : null;
            if ((op == 2 || op == 3) && viejo == null) return estado(0, "No existe el comentario " + s(item, "id"));
            if (op == 1) {
                JsonObject n = copy(item, "codigo", "perfil", "nombre", "estado", "detalle", "fecha");
                int id = 0;
                for (JsonObject c : s.where("comentarios")) {
                    id = Math.max(id, i(c, "id"));
                    for (JsonElement x : c.getAsJsonArray("respuestas")) id = Math.max(id, i(x.getAsJsonObject(), "id"));
                }
                n.addProperty("id", id + 1);
                if (res == null) {
                    n.addProperty("acv_codigo", acv);
                    n.add("respuestas", new JsonArray());
                }
                donde.add(n);
            } else if (op == 2) {
                viejo.addProperty("detalle", s(item, "detalle"));
                viejo.addProperty("fecha", s(item, "fecha"));
            } else if (op == 3) donde.remove(viejo);
            JsonObject o = estado(1, null);
            JsonArray a = new JsonArray();
            s.where("comentarios", "acv_codigo", acv).forEach(c -> a.add(c.deepCopy()));
            o.add("comentarios", a);
            if (op == 1 || op == 2) {
                JsonObject m = new JsonObject();
                m.addProperty("titulo", (res == null ? "Comentario en " : "Respuesta en ") + (act == null ? "la actividad" : s(act, "tema")));
                m.addProperty("mensaje", s(viejo != null ? viejo : item, "nombre") + ": " + s(item, "detalle"));
                o.add("mensaje", m);
                JsonArray ns = new JsonArray();
                List<String[]> a2 = new ArrayList<>();
                if (act != null) a2.add(new String[]{"dcnt", s(act, "prf_codigo")});
                if (res != null) a2.add(new String[]{s(padre, "perfil"), s(padre, "codigo")});
                for (String[] p : a2) {
                    JsonObject n = new JsonObject();
                    n.addProperty("token", token(s, p[0], p[1]));
                    n.addProperty("token_ios", "");
                    n.addProperty("actividad", acv);
                    ns.add(n);
                }
                o.add("notificaciones", ns);
            }
            return o;
        });
    }

    /** Stores the posted message for one recipient (appended to their conversation with the sender) and adds its push entry. */
    private static void guardar(SchoolServer s, String emp, JsonObject p, JsonObject d, JsonObject u2, int envio, JsonArray out, JsonObject est) {
        JsonObject datos = p.getAsJsonObject("datos"), u1 = p.getAsJsonObject("mensaje").getAsJsonObject("not_user1");
        String perfil = s(datos, "perfil") != null ? s(datos, "perfil") : s(datos, "tipo_user");
        JsonObject c = null;
        for (JsonObject x : s.where("mensajes", "emp_codigo", emp))
            if (es(x, "not_user1", perfil, s(datos, "codigo")) && (s(u2, "perfil") == null ? x.getAsJsonObject("not_user2").get("tipo").getAsInt() == 0 : es(x, "not_user2", s(u2, "perfil"), s(u2, "codigo")))) c = x;
        if (c == null) {
            int n = 0;
            for (JsonObject x : s.where("mensajes")) n = Math.max(n, i(x, "not_codigo"));
            c = new JsonObject();
            c.addProperty("not_codigo", n + 1);
            c.addProperty("emp_codigo", Integer.parseInt(emp));
            JsonObject e = copy(u1, "tipo", "nombre");
            e.addProperty("codigo", s(datos, "codigo"));
            e.addProperty("perfil", perfil);
            c.add("not_user1", e);
            c.add("not_user2", u2);
            c.add("not_mensaje", new JsonArray());
            s.list("mensajes").add(c);
        }
        JsonArray ms = c.getAsJsonArray("not_mensaje");
        JsonObject m = p.getAsJsonObject("not_mensaje").deepCopy();
        m.addProperty("secuencia", ms.size() + 1);
        m.addProperty("estado", 0);
        m.addProperty("fecha_visto", "");
        m.addProperty("envia", "not_user1");
        m.addProperty("envio", envio);
        if (est != null) m.addProperty("aep_codigo", i(s.matriculaActual(est), "aep_codigo"));
        if (!m.has("adjunto")) m.add("adjunto", new JsonArray());
        ms.add(m);
        JsonObject n = new JsonObject();
        n.addProperty("not_codigo", i(c, "not_codigo"));
        n.addProperty("secuencia", ms.size());
        n.add("aep_codigo", m.get("aep_codigo"));
        n.addProperty("token", s(u2, "perfil") == null ? "" : token(s, s(u2, "perfil"), s(u2, "codigo")));
        n.addProperty("token_ios", "");
        n.add("mensaje", copy(m, "titulo", "mensaje"));
        out.add(n);
    }

    /** A person as a conversation side: codigo, perfil, tipo (1-4), nombre (and the student's course). */
    static JsonObject usuario2(JsonObject u, String perfil) {
        if (u == null) throw bad("No existe el destinatario");
        perfil = "rep".equals(perfil) ? "rprt" : perfil;
        JsonObject o = new JsonObject();
        o.addProperty("codigo", s(u, PERFILES.get(perfil)[1]));
        o.addProperty("perfil", perfil);
        o.addProperty("tipo", TIPO.get(perfil));
        o.addProperty("nombre", switch (perfil) {
            case "est" -> nombre(u);
            case "rprt" -> s(u, "aperepre") + " " + s(u, "nomrepre");
            case "dcnt" -> s(u, "apepro") + " " + s(u, "nompro");
            default -> s(u, "nombre");
        });
        return o;
    }

    /** Teachers and administrators of the school, as the staff list to pick from. */
    private static List<JsonObject> personal(SchoolServer s, String emp) {
        List<JsonObject> l = new ArrayList<>();
        for (String p : new String[]{"atrd", "dcnt"})
            for (JsonObject u : s.where(PERFILES.get(p)[0], "emp_codigo", emp)) {
                JsonObject x = usuario2(u, p);
                x.addProperty("select", false);
                x.addProperty("token", token(s, p, s(x, "codigo")));
                l.add(x);
            }
        return l;
    }

    /** The courses of the current year (administrator) or the teacher's classes (one row per subject), of a section if given. */
    private static JsonArray clases(SchoolServer s, String emp, String perfil, String codigo, String codsecci) {
        JsonArray a = new JsonArray();
        for (JsonObject c : s.where("cursos", "emp_codigo", emp, "codanole", s(s.anioActual(emp), "codanole"))) {
            if (codsecci != null && !codsecci.equals(s(c, "codsecci"))) continue;
            JsonObject base = copy(c, "paralelo", "aep_codigo", "codmetes");
            base.addProperty("descripcion", s(c, "nombre") + " " + s(c, "paralelo"));
            if (!"dcnt".equals(perfil)) {
                base.addProperty("nombre", s(c, "nombre"));
                a.add(base);
            } else for (JsonObject m : s.where(c.getAsJsonArray("materias"), "prf_codigo", codigo)) {
                JsonObject x = base.deepCopy();
                x.addProperty("nombre", Horarios.materia(s, m));
                x.addProperty("curso", s(c, "nombre"));
                x.addProperty("codmater", i(m, "codmater"));
                a.add(x);
            }
        }
        return a;
    }

    /** Students enrolled this year in the course, by name. */
    static List<JsonObject> alumnos(SchoolServer s, String aep) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : s.where("estudiantes")) {
            JsonObject m = s.matriculaActual(e);
            if (m != null && String.valueOf(aep).equals(s(m, "aep_codigo"))) l.add(e);
        }
        l.sort(Comparator.comparing(SchoolServer::nombre));
        return l;
    }

    static String token(SchoolServer s, String perfil, String codigo) {
        for (JsonObject t : s.where("tokens", "codigo", codigo))
            if (perfil.equals(s(t, "tipo_user")) || perfil.equals("rprt") && "rep".equals(s(t, "tipo_user"))) return Objects.toString(s(t, "token"), "");
        return "";
    }

    static boolean es(JsonObject c, String lado, String perfil, String codigo) {
        JsonObject u = c.getAsJsonObject(lado);
        return u != null && Objects.equals(perfil, s(u, "perfil")) && Objects.equals(codigo, s(u, "codigo"));
    }

    /** Whether the user of that profile is this side: a student by codalumn, a representative as parent of it; staff by profile. */
    private static boolean parte(SchoolServer s, JsonObject c, String lado, String perfil, String alumno) {
        JsonObject u = c.getAsJsonObject(lado);
        if (!Objects.equals(perfil, s(u, "perfil"))) return false;
        if ("est".equals(perfil)) return Objects.equals(alumno, s(u, "codigo"));
        if ("rprt".equals(perfil)) return s.hijos(s(u, "codigo")).stream().anyMatch(h -> s(h, "codalumn").equals(alumno));
        return true;
    }

    private static LocalDateTime ultima(JsonObject c) {
        LocalDateTime t = LocalDateTime.MIN;
        for (JsonElement m : c.getAsJsonArray("not_mensaje")) {
            LocalDateTime f = fecha(s(m.getAsJsonObject(), "fecha"));
            if (f.isAfter(t)) t = f;
        }
        return t;
    }

    private static LocalDateTime fecha(String f) {
        try { return LocalDateTime.parse(f, DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")); } catch (RuntimeException e) { return LocalDateTime.MIN; }
    }
}
