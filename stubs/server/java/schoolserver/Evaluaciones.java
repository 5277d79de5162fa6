/*
 * Stand-in server area "evaluaciones": get_cuestionarios (list by state, start, save and grade, review).
 * Data read: cuestionarios[] {cue_codigo, emp_codigo, aep_codigo, codmater, tema, detalle, insumo, unidad, periodo,
 * con_tiempo, duracion, acceder, inicio (minutes from the server's start), fin (minutes, optional: the end),
 * consulta (days, optional: review up to that day), preguntas[] {pre_codigo, tipo RM|VF|RS|RC|RP|RF|RA, detalle, nota,
 * instrucciones?, archivo?, respuestas[] {res_codigo, detalle, marcado T/F, src?}}}, so the windows lie around "now".
 * Written (and read): intentos[] {cue_codigo, codalumn, estado Iniciado|Finalizado, inicio, respuestas {pre_codigo:
 * [res_codigo] | text | [{name, src}]}}, and archivos[] (answer files, ruta multimedia/..., served by Tareas). RM/VF/RS
 * score their value when the chosen options are exactly the marked ones; the other types wait for the teacher (0).
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;

import static schoolserver.SchoolServer.*;

final class Evaluaciones {
    private static final DateTimeFormatter F = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm"), H = DateTimeFormatter.ofPattern("HH:mm");
    private static final Set<String> OPCIONES = Set.of("RM", "VF", "RS");
    /** The moment the data's minute offsets count from: the server's start. */
    private static final LocalDateTime BASE = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES);

    static void routes(SchoolServer s) {
        s.post("get_cuestionarios", r -> {
            JsonObject e = s.empresa(r), b = r.body(), est = b.getAsJsonObject("estudiante");
            if (est == null) throw bad("Falta estudiante");
            JsonObject alumno = null;
            for (JsonObject a : s.where("estudiantes", "emp_codigo", s(e, "emp_codigo")))
                if (s.first(a.getAsJsonArray("matriculas"), "mtr_codigo", s(est, "mtr_codigo"), "aep_codigo", s(est, "aep_codigo")) != null) alumno = a;
            String codigo = s(b, "codigo");
            boolean propio = alumno != null && s(alumno, "codalumn").equals(codigo);
            if (alumno == null || !propio && !s(alumno, "cedrep").equals(codigo)) return estado(0, "No se identificó al estudiante");
            LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES);
            String op = Objects.toString(s(b, "opcion"), "");
            if (op.equals("lista")) {
                JsonObject o = estado(1, null);
                o.addProperty("fecha_actual", now.format(F));
                JsonArray info = new JsonArray(), mat = new JsonArray();
                for (JsonObject c : s.where("cuestionarios", "emp_codigo", s(e, "emp_codigo"), "aep_codigo", s(est, "aep_codigo")))
                    info.add(item(s, c, intento(s, c, alumno), now));
                for (JsonElement m : s.curso(s(est, "aep_codigo")).getAsJsonArray("materias")) mat.add(s.one("materias", "codmater", s(m.getAsJsonObject(), "codmater")));
                o.add("info", info);
                o.add("materias", mat);
                return o;
            }
            JsonObject aux = b.getAsJsonObject("cuest_aux");
            JsonObject c = aux == null ? null : s.first("cuestionarios", "cue_codigo", s(aux, "cue_codigo"), "aep_codigo", s(est, "aep_codigo"));
            if (c == null) return estado(0, "No existe el cuestionario");
            JsonObject in = intento(s, c, alumno), it = item(s, c, in, now);
            String estado = s(it, "estado_cuest");
            switch (op) {
                case "detalle" -> {
                    if (!propio) return estado(0, "Solo el estudiante puede rendir el cuestionario");
                    if (estado.equals("Pendiente") && (i(c, "acceder") == 1 || abierto(c, now))) {
                        in = new JsonObject();
                        in.addProperty("cue_codigo", i(c, "cue_codigo"));
                        in.addProperty("codalumn", i(alumno, "codalumn"));
                        in.addProperty("estado", "Iniciado");
                        in.addProperty("inicio", now.format(F));
                        s.list("intentos").add(in);
                    } else if (!estado.equals("Iniciado")) return estado(0, "El cuestionario no está disponible");
                    JsonObject info = copy(c, "cue_codigo", "tema", "duracion");
                    if ("T".equals(s(c, "con_tiempo")))
                        info.addProperty("tiempo_restante", Math.max(0, ChronoUnit.SECONDS.between(LocalDateTime.now(), limite(c, in))));
                    JsonArray p = new JsonArray();
                    for (JsonElement q : c.getAsJsonArray("preguntas")) {
                        JsonObject x = pregunta(q.getAsJsonObject());
                        for (JsonElement op1 : x.getAsJsonArray("respuestas")) op1.getAsJsonObject().remove("marcado");
                        p.add(x);
                    }
                    info.add("preguntas", p);
                    JsonObject o = estado(1, null);
                    o.add("info", info);
                    return o;
                }
                case "guardar" -> {
                    if (!propio || !estado.equals("Iniciado")) return estado(0, "El cuestionario ya no recibe respuestas");
                    JsonObject cu = b.getAsJsonObject("cuestionario"), resp = new JsonObject();
                    for (JsonElement q : cu == null ? new JsonArray() : cu.getAsJsonArray("preguntas")) {
                        JsonObject x = q.getAsJsonObject();
                        String t = s(x, "tipo"), pre = s(x, "pre_codigo");
                        if (OPCIONES.contains(t)) {
                            JsonArray elegidas = new JsonArray();
                            for (JsonElement op1 : x.getAsJsonArray("respuestas"))
                                if ("T".equals(s(op1.getAsJsonObject(), "respuesta_est"))) elegidas.add(op1.getAsJsonObject().get("res_codigo"));
                            resp.add(pre, elegidas);
                        } else if (t.equals("RA")) {
                            JsonArray f = new JsonArray();
                            if (x.has("archivos")) for (JsonElement a : x.getAsJsonArray("archivos")) f.add(archivo(s, a.getAsJsonObject(), s(c, "cue_codigo") + "_" + s(alumno, "codalumn") + "_"));
                            resp.add(pre, f);
                        } else resp.addProperty(pre, Objects.toString(s(x, "respuesta_est"), ""));
                    }
                    in.add("respuestas", resp);
                    in.addProperty("estado", "Finalizado");
                    JsonObject o = estado(1, null), res = new JsonObject();
                    o.addProperty("nota", numero(nota(c, in)));
                    res.add("preguntas", revision(c, in));
                    o.add("resultado", res);
                    return o;
                }
                case "revisar" -> {
                    if (!revisable(c, it, now)) return estado(0, "El cuestionario aún no se puede revisar");
                    JsonObject o = estado(1, null), info = new JsonObject();
                    info.add("preguntas", revision(c, in));
                    o.add("info", info);
                    return o;
                }
                default -> throw bad("opcion no válida: " + op);
            }
        });
    }

    /** Stores an uploaded answer file (src "data:<type>;base64,...") where the file host serves /media/multimedia/. */
    static JsonObject archivo(SchoolServer s, JsonObject a, String prefijo) {
        String src = Objects.toString(s(a, "src"), ""), nombre = prefijo + s(a, "name");
        JsonObject g = s.first("archivos", "ruta", "multimedia/" + nombre);
        if (g == null) s.list("archivos").add(g = new JsonObject());
        g.addProperty("ruta", "multimedia/" + nombre);
        g.addProperty("base64", src.substring(src.indexOf(";base64,") + 8));
        JsonObject f = copy(a, "name");
        f.addProperty("src", nombre);
        return f;
    }

    static JsonObject intento(SchoolServer s, JsonObject c, JsonObject alumno) {
        return s.first("intentos", "cue_codigo", s(c, "cue_codigo"), "codalumn", s(alumno, "codalumn"));
    }

    static LocalDateTime at(JsonObject c, String k) { return BASE.plusMinutes(i(c, k)); }

    /** When the window to start closes: the end if there is one, else 15 minutes after the start (con_tiempo T). */
    static LocalDateTime cierre(JsonObject c) { return c.has("fin") ? at(c, "fin") : at(c, "inicio").plusMinutes(15); }

    /** Until when a started attempt takes answers: its start + duracion (con_tiempo T), else the end. */
    static LocalDateTime limite(JsonObject c, JsonObject in) {
        return "T".equals(s(c, "con_tiempo")) ? LocalDateTime.parse(s(in, "inicio"), F).plusMinutes(i(c, "duracion")) : cierre(c);
    }

    /** The list item: the evaluation's fields, its times as the app writes them, the state and the grade. */
    static JsonObject item(SchoolServer s, JsonObject c, JsonObject in, LocalDateTime now) {
        JsonObject o = copy(c, "cue_codigo", "tema", "detalle", "insumo", "unidad", "periodo", "con_tiempo", "duracion", "acceder");
        o.addProperty("materia", Horarios.materia(s, c));
        LocalDateTime ini = at(c, "inicio"), fin = c.has("fin") ? at(c, "fin") : null;
        o.addProperty("fecha_inicio", ini.format(Horarios.DMY));
        o.addProperty("hora_inicio", ini.format(H));
        o.addProperty("con_fecha_fin", fin != null ? "T" : "F");
        o.addProperty("fecha_fin", fin == null ? "" : fin.format(Horarios.DMY));
        o.addProperty("hora_fin", fin == null ? "" : fin.format(H));
        if (c.has("consulta")) o.addProperty("fecha_consulta", BASE.plusDays(i(c, "consulta")).format(Horarios.DMY));
        boolean acceder = i(c, "acceder") == 1;
        String estado = in == null ? (!acceder && now.isAfter(cierre(c)) ? "Finalizado" : "Pendiente")
                : "Finalizado".equals(s(in, "estado")) || !acceder && now.minusMinutes(1).isAfter(limite(c, in)) ? "Finalizado" : "Iniciado";
        o.addProperty("estado_cuest", estado);
        o.addProperty("nota_acv", in != null && in.has("respuestas") ? numero(nota(c, in)) : "");
        return o;
    }

    /** The app's start rule: start ≤ now ≤ end (start + 15 minutes when con_tiempo is T without an end). */
    static boolean abierto(JsonObject c, LocalDateTime now) {
        return (c.has("fin") || "T".equals(s(c, "con_tiempo"))) && !now.isBefore(at(c, "inicio")) && !now.isAfter(cierre(c));
    }

    /** The app's review rule: finished with a grade, or (with fecha_consulta) from the start to that day's 00:00. */
    static boolean revisable(JsonObject c, JsonObject it, LocalDateTime now) {
        if (!c.has("consulta")) return s(it, "estado_cuest").equals("Finalizado") && !s(it, "nota_acv").isEmpty();
        return !now.isBefore(at(c, "inicio")) && !now.isAfter(BASE.plusDays(i(c, "consulta")).truncatedTo(ChronoUnit.DAYS));
    }

    /** A question as the app reads it (instrucciones and archivo always present). */
    static JsonObject pregunta(JsonObject q) {
        JsonObject x = q.deepCopy();
        if (!x.has("instrucciones")) x.addProperty("instrucciones", "");
        if (!x.has("archivo")) {
            JsonObject a = new JsonObject();
            a.addProperty("src", "");
            a.addProperty("type", "");
            x.add("archivo", a);
        }
        return x;
    }

    /** Score of one question in the attempt: its value when the chosen options are exactly the marked ones. */
    static double puntos(JsonObject q, JsonObject in) {
        JsonElement r = in == null || !in.has("respuestas") ? null : in.getAsJsonObject("respuestas").get(s(q, "pre_codigo"));
        if (!OPCIONES.contains(s(q, "tipo")) || r == null || !r.isJsonArray() || r.getAsJsonArray().size() == 0) return 0;
        Set<String> elegidas = new HashSet<>(), marcadas = new HashSet<>();
        for (JsonElement x : r.getAsJsonArray()) elegidas.add(x.getAsString());
        for (JsonElement op : q.getAsJsonArray("respuestas"))
            if ("T".equals(s(op.getAsJsonObject(), "marcado"))) marcadas.add(s(op.getAsJsonObject(), "res_codigo"));
        return elegidas.equals(marcadas) ? q.get("nota").getAsDouble() : 0;
    }

    static double nota(JsonObject c, JsonObject in) {
        double n = 0;
        for (JsonElement q : c.getAsJsonArray("preguntas")) n += puntos(q.getAsJsonObject(), in);
        return n;
    }

    static String numero(double d) { return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString(); }

    /** The questions with the attempt's answers: options with marcado and respuesta_est, text/date/file in respuestas[0]. */
    static JsonArray revision(JsonObject c, JsonObject in) {
        JsonArray out = new JsonArray();
        JsonObject resp = in != null && in.has("respuestas") ? in.getAsJsonObject("respuestas") : new JsonObject();
        for (JsonElement e : c.getAsJsonArray("preguntas")) {
            JsonObject q = e.getAsJsonObject(), x = pregunta(q);
            JsonElement r = resp.get(s(q, "pre_codigo"));
            String t = s(q, "tipo");
            x.addProperty("nota", numero(q.get("nota").getAsDouble()));
            x.addProperty("nota_est", numero(puntos(q, in)));
            JsonArray ops = new JsonArray();
            if (OPCIONES.contains(t)) {
                for (JsonElement op : x.getAsJsonArray("respuestas")) {
                    JsonObject o = op.getAsJsonObject();
                    boolean elegida = false;
                    if (r != null && r.isJsonArray()) for (JsonElement y : r.getAsJsonArray()) elegida |= y.getAsString().equals(s(o, "res_codigo"));
                    o.addProperty("respuesta_est", elegida ? "T" : "F");
                    ops.add(o);
                }
            } else {
                JsonObject a = new JsonObject();
                JsonObject f = t.equals("RA") && r != null && r.isJsonArray() && r.getAsJsonArray().size() > 0 ? r.getAsJsonArray().get(0).getAsJsonObject() : null;
                a.addProperty("detalle", f != null ? s(f, "name") : r != null && r.isJsonPrimitive() ? r.getAsString() : "");
                a.addProperty("marcado", "F");
                if (t.equals("RA")) {
                    a.addProperty("name", f != null ? s(f, "name") : "");
                    a.addProperty("src", f != null ? s(f, "src") : "");
                }
                ops.add(a);
            }
            x.add("respuestas", ops);
            out.add(x);
        }
        return out;
    }
}
