/*
 * Stand-in server area "asistencia" (attendance): what a teacher or inspector may take attendance for, the
 * absence types, a class's roster with the counts saved for a date, saving them, and a student's absences.
 * Data read: asistencia.config (per school year: tipofalta 1 per subject / 2 per day, asistencia, school days
 * Monday = 0, periodos with their parciales), asistencia.tactival (absence types per institution),
 * asistencia.horario (course, subject, days, hours and hour count of each class), cursos, materias, secciones,
 * estudiantes, tokens. Written: asistencia.faltas, one record per student, date, codmater, periodo and parcial.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.*;

import static schoolserver.SchoolServer.*;

final class Asistencia {
    static final String CURSO = "-0001";
    static final String[] CONTEOS = {"faltaj", "faltai", "atrasos", "fuga", "otros"};
    static final String[] ESPECIFICA = {"J", "I", "A", "F", "0"};

    static void routes(SchoolServer s) {
        s.post("get_datos_iniciales", r -> {
            JsonObject e = s.empresa(r), b = r.body(), anio = s.anioActual(s(e, "emp_codigo")), o = estado(1, null);
            o.add("codanole", copy(anio, "codanole"));
            Set<String> usadas = new HashSet<>();
            for (JsonObject c : cursos(s, b, s(anio, "codanole"), null)) usadas.add(s(c, "codsecci"));
            JsonArray sec = new JsonArray();
            for (JsonObject x : s.where("secciones", "emp_codigo", s(e, "emp_codigo")))
                if (usadas.contains(s(x, "codsecci"))) sec.add(copy(x, "codsecci", "nombre"));
            o.add("secciones", sec);
            JsonArray t = new JsonArray();
            JsonObject c = config(s, s(anio, "codanole"));
            if (c != null) t.add(c.deepCopy());
            o.add("tmetanio", t);
            return o;
        });
        s.post("lista_tactival", r -> {
            JsonObject o = estado(1, null);
            o.add("tactival", tactival(s, s(s.empresa(r), "emp_codigo")));
            return o;
        });
        s.post("listas_cursos_configuraciones", r -> {
            s.empresa(r);
            JsonObject b = r.body(), o = estado(1, null), conf = config(s, s(b, "codanole"));
            if (conf == null) throw bad("El año " + s(b, "codanole") + " no tiene configurada la asistencia");
            JsonObject modalidad = new JsonObject();
            modalidad.addProperty("tipofalta", i(conf, "tipofalta"));
            JsonArray periodos = new JsonArray();
            for (JsonElement p : conf.getAsJsonArray("periodos")) {
                JsonObject per = new JsonObject(), x = p.getAsJsonObject();
                per.addProperty("periodo", i(x, "periodo"));
                JsonArray par = new JsonArray();
                for (JsonElement n : x.getAsJsonArray("parciales")) {
                    JsonObject q = new JsonObject();
                    q.addProperty("parcial", n.getAsInt());
                    par.add(q);
                }
                per.add("parciales", par);
                periodos.add(per);
            }
            modalidad.add("periodos", periodos);
            boolean docente = "dcnt".equals(s(b, "perfil"));
            JsonArray cursos = new JsonArray(), materias = new JsonArray(), horario = new JsonArray();
            for (JsonObject c : cursos(s, b, s(b, "codanole"), s(b, "codsecci"))) {
                String curso = s(c, "nombre") + " " + s(c, "paralelo");
                if (!docente) {
                    JsonObject it = item(curso, CURSO, curso, curso, c, modalidad);
                    it.add("hora", new JsonArray());
                    cursos.add(it);
                    continue;
                }
                for (JsonElement m : c.getAsJsonArray("materias")) {
                    JsonObject cm = m.getAsJsonObject();
                    if (!s(cm, "prf_codigo").equals(s(b, "codigo"))) continue;
                    String materia = Horarios.materia(s, cm);
                    JsonObject it = item(curso + "\n" + materia, s(cm, "codmater"), materia, curso, c, modalidad);
                    JsonArray horas = new JsonArray();
                    for (JsonObject h : s.where(s.section("asistencia").getAsJsonArray("horario"), "aep_codigo", s(c, "aep_codigo"), "codmater", s(cm, "codmater"))) {
                        horas.add(s(h, "hora"));
                        for (JsonElement d : h.getAsJsonArray("dias")) {
                            JsonObject x = copy(h, "aep_codigo", "codmater", "num_horas");
                            x.addProperty("codigo_dia", d.getAsInt());
                            horario.add(x);
                        }
                    }
                    it.add("hora", horas);
                    materias.add(it);
                }
            }
            o.add("cursos", cursos);
            o.add("materias", materias);
            o.add("proyectos", new JsonArray());
            JsonArray dias = new JsonArray();
            for (JsonElement d : conf.getAsJsonArray("dias_estudio")) {
                JsonObject x = new JsonObject();
                x.addProperty("codigo", d.getAsInt());
                dias.add(x);
            }
            o.add("dias_estudio", dias);
            o.add("horario", horario);
            return o;
        });
        s.post("estudiantes_faltas", r -> {
            s.empresa(r);
            JsonObject b = r.body();
            String aep = s(b, "aep_codigo");
            if (aep == null && b.has("materia")) aep = s(b.getAsJsonObject("materia"), "aep_codigo");
            if (aep == null) throw bad("Falta aep_codigo");
            LocalDate fecha = fecha(s(b, "fecha"));
            boolean abierta = !fecha.isAfter(LocalDate.now());
            JsonObject o = estado(abierta ? 1 : 0, abierta ? null : "No se puede registrar asistencia de una fecha futura");
            JsonArray a = new JsonArray();
            for (JsonObject est : Mensajes.alumnos(s, aep)) {
                JsonObject row = new JsonObject(), f = abierta ? registro(s, s(est, "codalumn"), fecha, s(b, "codmater"), s(b, "periodo"), s(b, "unidad")) : null;
                row.addProperty("codalumn", i(est, "codalumn"));
                row.addProperty("estudiante", nombre(est));
                row.addProperty("aep_codigo", Integer.parseInt(aep));
                for (String k : CONTEOS) if (f != null) row.addProperty(k, i(f, k)); else row.addProperty(k, abierta ? "" : "0");
                tokens(s, est, row);
                a.add(row);
            }
            o.add("estudiantes", a);
            return o;
        });
        s.post("guarda_faltas_diarias", r -> {
            JsonObject e = s.empresa(r), b = r.body();
            LocalDate fecha = fecha(s(b, "fecha"));
            String codmater = s(b, "codmater"), periodo = s(b, "periodo"), parcial = s(b, "parcial");
            boolean asociada = b.has("asociada") && b.get("asociada").getAsBoolean();
            JsonArray rows = b.getAsJsonArray("estudiantes");
            if (rows == null) throw bad("Falta estudiantes");
            if (asociada) for (JsonElement x : rows)
                if (registro(s, s(x.getAsJsonObject(), "codalumn"), fecha, codmater, periodo, parcial) != null)
                    return estado(2, "La asistencia de " + s(b, "materia") + " ya está registrada en esa fecha");
            Map<String, String> nombres = new HashMap<>();
            for (JsonElement t : tactival(s, s(e, "emp_codigo"))) nombres.put(s(t.getAsJsonObject(), "especifica"), s(t.getAsJsonObject(), "nombre"));
            String titulo = CURSO.equals(codmater) ? "ASISTENCIA" : Horarios.materia(s, b);
            JsonArray dest = new JsonArray();
            for (JsonElement x : rows) {
                JsonObject row = x.getAsJsonObject(), est = s.estudiante(s(row, "codalumn"));
                String aep = asociada ? s(b, "aep_codigo") : s(row, "aep_codigo") != null ? s(row, "aep_codigo") : s(s.matriculaActual(est), "aep_codigo");
                JsonObject f = registro(s, s(est, "codalumn"), fecha, codmater, periodo, parcial);
                if (f == null) {
                    f = new JsonObject();
                    f.addProperty("codalumn", i(est, "codalumn"));
                    f.addProperty("fecha", fecha.format(Horarios.DMY));
                    f.addProperty("codmater", codmater);
                    f.addProperty("periodo", Integer.parseInt(periodo));
                    f.addProperty("parcial", Integer.parseInt(parcial));
                    s.section("asistencia").getAsJsonArray("faltas").add(f);
                }
                f.addProperty("aep_codigo", Integer.parseInt(aep));
                f.addProperty("codanole", i(s.curso(aep), "codanole"));
                StringBuilder texto = new StringBuilder();
                for (int k = 0; k < CONTEOS.length; k++) {
                    String v = s(row, CONTEOS[k]);
                    int n = v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
                    f.addProperty(CONTEOS[k], n);
                    if (n > 0) texto.append(texto.length() > 0 ? ", " : "").append(nombres.getOrDefault(ESPECIFICA[k], CONTEOS[k])).append(": ").append(n);
                }
                if (texto.length() == 0) continue;
                JsonObject d = new JsonObject(), m = new JsonObject();
                d.addProperty("aep_codigo", Integer.parseInt(aep));
                d.addProperty("codalumn", i(est, "codalumn"));
                d.addProperty("estudiante", nombre(est));
                tokens(s, est, d);
                m.addProperty("titulo", "Asistencia " + titulo);
                m.addProperty("mensaje", nombre(est) + " registra el " + fecha.format(Horarios.DMY) + " en " + titulo + ": " + texto + ".");
                d.add("mensaje", m);
                dest.add(d);
            }
            JsonObject o = estado(1, null);
            o.add("destinatarios", dest);
            return o;
        });
        s.post("faltas_por_estudiante", r -> {
            JsonObject e = s.empresa(r), b = r.body();
            JsonObject est = s.estudiante(s(b, "codalumn")), conf = config(s, s(b, "codanole"));
            if (!s(est, "emp_codigo").equals(s(e, "emp_codigo"))) throw bad("No existe el estudiante " + s(b, "codalumn"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : s.where(s.section("asistencia").getAsJsonArray("faltas"), "codalumn", s(est, "codalumn"), "codanole", s(b, "codanole"))) {
                int total = 0;
                for (String k : CONTEOS) total += i(f, k);
                if (total == 0) continue;
                JsonObject x = copy(f, "codmater", "periodo", "faltaj", "faltai", "atrasos", "fuga", "otros");
                x.addProperty("fechatbl", s(f, "fecha"));
                x.addProperty("unidad", i(f, "parcial"));
                JsonObject c = s.curso(s(f, "aep_codigo"));
                x.addProperty("materia", CURSO.equals(s(f, "codmater")) ? s(c, "nombre") + " " + s(c, "paralelo") : Horarios.materia(s, f));
                l.add(x);
            }
            l.sort(Comparator.comparing((JsonObject x) -> fecha(s(x, "fechatbl"))).thenComparing(x -> s(x, "materia")));
            JsonObject o = estado(1, null), meta = new JsonObject();
            JsonArray a = new JsonArray();
            l.forEach(a::add);
            o.add("faltas", a);
            meta.addProperty("tipofalta", conf == null ? 1 : i(conf, "tipofalta"));
            meta.addProperty("asistencia", conf == null ? 0 : i(conf, "asistencia"));
            o.add("metanio", meta);
            o.add("tactival", tactival(s, s(e, "emp_codigo")));
            return o;
        });
    }

    static LocalDate fecha(String f) {
        try { return LocalDate.parse(f.replace('-', '/'), Horarios.DMY); } catch (RuntimeException x) { throw bad("Fecha no válida: " + f); }
    }

    static JsonObject config(SchoolServer s, String codanole) {
        return s.first(s.section("asistencia").getAsJsonArray("config"), "codanole", codanole);
    }

    static JsonArray tactival(SchoolServer s, String emp) {
        JsonArray a = new JsonArray();
        for (JsonObject t : s.where(s.section("asistencia").getAsJsonArray("tactival"), "emp_codigo", emp)) a.add(without(t, "emp_codigo"));
        return a;
    }

    /** Courses of the year (and section) that the user takes attendance for: a teacher's own, all for an inspector. */
    static List<JsonObject> cursos(SchoolServer s, JsonObject b, String codanole, String codsecci) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : s.where("cursos", "codanole", codanole)) {
            if (codsecci != null && !codsecci.equals(s(c, "codsecci"))) continue;
            boolean suyo = !"dcnt".equals(s(b, "perfil"));
            for (JsonElement m : c.getAsJsonArray("materias")) suyo |= s(m.getAsJsonObject(), "prf_codigo").equals(s(b, "codigo"));
            if (suyo) l.add(c);
        }
        return l;
    }

    static JsonObject item(String nombre, String codmater, String materia, String curso, JsonObject c, JsonObject modalidad) {
        JsonObject it = new JsonObject();
        it.addProperty("nombre", nombre);
        it.addProperty("codmater", codmater);
        it.addProperty("materia", materia);
        it.addProperty("descripcion", curso);
        it.addProperty("aep_codigo", i(c, "aep_codigo"));
        it.add("modalidad", modalidad.deepCopy());
        return it;
    }

    static JsonObject registro(SchoolServer s, String codalumn, LocalDate fecha, String codmater, String periodo, String parcial) {
        return s.first(s.section("asistencia").getAsJsonArray("faltas"), "codalumn", codalumn, "fecha", fecha.format(Horarios.DMY),
                "codmater", codmater, "periodo", periodo, "parcial", parcial);
    }

    /** Push tokens of the student and their representative (stored by token_movil), "" when none. */
    static void tokens(SchoolServer s, JsonObject est, JsonObject row) {
        row.addProperty("token_est", Mensajes.token(s, "est", s(est, "codalumn")));
        row.addProperty("token_repre", Mensajes.token(s, "rprt", s(est, "cedrep")));
        row.addProperty("token", "");
    }
}
