/*
 * Stand-in server area "horarios": a student's weekly schedule, teachers' attention hours, classmates and
 * teachers, the events calendar and the notice board.
 * Data read: horarios (per course: v "v1"|"v2", clases[{dia 1-5, hora_inicio, hora_fin, codmater}]),
 * atencion_padres (per teacher), cursos, materias, docentes, estudiantes, representantes, fichas (domicili),
 * eventos (fechrealiza "yyyy-MM-dd", or mes/dia: day dia of the month mes after the current one, resolved at
 * start so the calendar's current month always has events) and cartelera (activo "T").
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;

import static schoolserver.SchoolServer.*;

final class Horarios {
    static final String[] DIAS = {"LUNES", "MARTES", "MIERCOLES", "JUEVES", "VIERNES"};
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy"), ISO = DateTimeFormatter.ISO_LOCAL_DATE;

    /** Day dia of the month mes months after the current one. */
    static LocalDate relativa(JsonObject o) {
        return LocalDate.now().withDayOfMonth(1).plusMonths(i(o, "mes")).withDayOfMonth(i(o, "dia"));
    }

    static void routes(SchoolServer s) {
        for (JsonObject e : s.where("eventos")) if (e.has("mes")) e.addProperty("fechrealiza", relativa(e).format(ISO));
        s.get("horario_estudiante/{id}", r -> {
            JsonObject est = s.estudiante(r.v("id")), m = s.matriculaActual(est);
            JsonObject h = m == null ? null : s.first("horarios", "aep_codigo", s(m, "aep_codigo"));
            List<JsonObject> clases = h == null ? new ArrayList<>() : s.where(h.getAsJsonArray("clases"));
            clases.sort(Comparator.comparing(c -> s(c, "hora_inicio")));
            JsonObject o = estado(1, null);
            o.addProperty("v", h == null ? "v2" : s(h, "v"));
            if (h == null || "v2".equals(s(h, "v"))) {
                JsonArray dias = new JsonArray(), hs = new JsonArray();
                for (int d = 1; d <= 5 && h != null; d++) {
                    JsonObject dia = new JsonObject(), hd = new JsonObject();
                    dia.addProperty("codigo", d);
                    dia.addProperty("nombre", DIAS[d - 1]);
                    dias.add(dia);
                    JsonArray l = new JsonArray();
                    for (JsonObject c : clases) {
                        if (i(c, "dia") != d) continue;
                        JsonObject x = copy(c, "hora_inicio", "hora_fin");
                        x.addProperty("materia", materia(s, c));
                        x.addProperty("docente", docente(s, m, c));
                        l.add(x);
                    }
                    hd.addProperty("codigo", d);
                    hd.add("horario", l);
                    hs.add(hd);
                }
                o.add("dias_v2", dias);
                o.add("horarios_v2", hs);
                return o;
            }
            JsonArray horarios = new JsonArray(), filas = new JsonArray(), dias = new JsonArray();
            for (String d : DIAS) dias.add(d);
            Map<String, String[]> porHora = new TreeMap<>();
            for (JsonObject c : clases) {
                String hora = s(c, "hora_inicio") + " - " + s(c, "hora_fin");
                JsonObject x = new JsonObject();
                x.addProperty("dia_clase", DIAS[i(c, "dia") - 1]);
                x.addProperty("nombre", hora);
                x.addProperty("hora_clase", materia(s, c));
                horarios.add(x);
                porHora.computeIfAbsent(hora, k -> { String[] f = new String[6]; Arrays.fill(f, ""); f[0] = k; return f; })[i(c, "dia")] = materia(s, c);
            }
            for (String[] f : porHora.values()) {
                JsonArray fila = new JsonArray();
                for (String x : f) fila.add(x);
                filas.add(fila);
            }
            JsonObject cu = s.curso(s(m, "aep_codigo")), t = copy(m, "mtr_codigo", "codanole", "aep_codigo");
            t.addProperty("curso", s(cu, "nombre"));
            t.addProperty("paralelo", s(cu, "paralelo"));
            o.add("horarios", horarios);
            o.add("horario_hora", filas);
            o.add("dias", dias);
            o.add("tmatricu", t);
            return o;
        });
        s.post("lista_estudiantes_movil", r -> {
            JsonObject b = r.body(), est = s.estudiante(i(b, "codalumn")), m = s.matricula(est, i(b, "codanole"));
            if (m == null) return estado(0, "El estudiante no tiene matrícula en " + s(b, "codanole"));
            JsonObject cu = s.curso(s(m, "aep_codigo")), o = estado(1, null);
            Map<String, List<String>> profes = new LinkedHashMap<>();
            for (JsonObject x : s.where(cu.getAsJsonArray("materias")))
                profes.computeIfAbsent(s(x, "prf_codigo"), k -> new ArrayList<>()).add(materia(s, x));
            JsonArray docentes = new JsonArray();
            if ("atencion_padres".equals(s(b, "opcion"))) {
                profes.forEach((prf, mats) -> {
                    JsonObject at = s.first("atencion_padres", "prf_codigo", prf);
                    if (at == null) return;
                    JsonObject d = new JsonObject();
                    d.addProperty("docente", profesor(s, prf));
                    d.addProperty("materia", String.join(", ", mats));
                    d.add("atencion_padres", without(at, "prf_codigo"));
                    docentes.add(d);
                });
                o.addProperty("estado", docentes.size() == 0 ? 0 : 1);
                o.add("docentes", docentes);
                return o;
            }
            profes.forEach((prf, mats) -> mats.forEach(mat -> {
                JsonObject d = new JsonObject();
                d.addProperty("docente", profesor(s, prf));
                d.addProperty("materia", mat);
                docentes.add(d);
            }));
            JsonArray estudiantes = new JsonArray();
            for (JsonObject x : s.where("estudiantes", "emp_codigo", s(est, "emp_codigo"))) {
                JsonObject mx = s.matricula(x, i(b, "codanole"));
                if (x == est || mx == null || !s(mx, "aep_codigo").equals(s(m, "aep_codigo"))) continue;
                JsonObject e = copy(x, "apellido", "nombre", "sexo"), rep = s.first("representantes", "cedruc", s(x, "cedrep"));
                JsonObject f = s.first("fichas", "codalumn", s(x, "codalumn"));
                e.addProperty("aperepre", rep == null ? "" : s(rep, "aperepre"));
                e.addProperty("nomrepre", rep == null ? "" : s(rep, "nomrepre"));
                e.addProperty("celurep", rep == null ? "" : s(rep, "celular"));
                e.addProperty("domicili", f == null ? "" : Objects.toString(s(f.getAsJsonObject("talumno"), "domicili"), ""));
                estudiantes.add(e);
            }
            o.add("estudiantes", estudiantes);
            o.add("docentes", docentes);
            return o;
        });
        s.post("get_agenda_fecha", r -> {
            JsonObject e = s.empresa(r), b = r.body();
            LocalDate f = LocalDate.parse(s(b, "fecha"), DMY);
            boolean dia = i(b, "tipo") == 1;
            JsonArray agenda = new JsonArray();
            Set<String> fechas = new TreeSet<>();
            for (JsonObject v : s.where("eventos", "emp_codigo", s(e, "emp_codigo"))) {
                LocalDate d = LocalDate.parse(s(v, "fechrealiza"), ISO);
                if (dia && d.equals(f)) agenda.add(without(v, "emp_codigo", "mes", "dia"));
                if (!dia && d.getYear() == f.getYear() && d.getMonth() == f.getMonth()) fechas.add(s(v, "fechrealiza"));
            }
            for (String x : fechas) {
                JsonObject o = new JsonObject();
                o.addProperty("fechrealiza", LocalDate.parse(x, ISO).format(DMY));
                agenda.add(o);
            }
            JsonObject o = estado(1, null);
            o.add("agenda", agenda);
            return o;
        });
        s.get("cartelera", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : s.where("cartelera", "emp_codigo", s(s.empresa(r), "emp_codigo"), "activo", "T")) a.add(copy(c, "codigo", "titulo", "fecha", "detalle"));
            JsonObject o = estado(1, null);
            o.add("cartelera", a);
            return o;
        });
    }

    static String materia(SchoolServer s, JsonObject clase) { return s(s.one("materias", "codmater", s(clase, "codmater")), "nombre"); }

    static String profesor(SchoolServer s, String prf) {
        JsonObject d = s.one("docentes", "prf_codigo", prf);
        return s(d, "apepro") + " " + s(d, "nompro");
    }

    /** The teacher of that class's subject in the enrolment's course. */
    static String docente(SchoolServer s, JsonObject m, JsonObject clase) {
        JsonObject x = s.first(s.curso(s(m, "aep_codigo")).getAsJsonArray("materias"), "codmater", s(clase, "codmater"));
        return x == null ? "" : profesor(s, s(x, "prf_codigo"));
    }
}
