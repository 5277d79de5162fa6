/*
 * Stand-in server area "notas" (grades): a student's school years, the terms (quimestres) and partials of an
 * evaluation scheme, and the grades by partial, by quimestre and by year, all computed from the stored
 * component grades.
 * Data read: calificaciones.esquemas (per codmetes: tmetanio locks, periodos with their parciales, metformdet
 * columns: "c" group, "n" stored grade, "p" the group's average), calificaciones.notas (one record per student,
 * year, subject, periodo and parcial: valores in the order of the scheme's "n" rows, comp), anios, cursos,
 * materias, secciones, docentes, estudiantes, and asistencia.faltas (the absence totals of a partial).
 * Rules: a partial grade is the mean of its "n" grades; a quimestre grade the mean of its partial grades; the
 * final grade the mean of the quimestre grades; missing grades are "" and left out of the means; 2 decimals.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import static schoolserver.SchoolServer.*;

final class Notas {
    static void routes(SchoolServer s) {
        s.get("anios_estudiante/{id}", r -> {
            JsonObject est = alumno(s, r, r.v("id")), o = estado(1, null);
            String actual = s(s.anioActual(s(est, "emp_codigo")), "codanole");
            List<Integer> anios = s.aniosDe(est);
            if (anios.remove(Integer.valueOf(actual))) anios.add(0, Integer.valueOf(actual));
            JsonArray a = new JsonArray();
            for (int y : anios) {
                JsonObject x = new JsonObject();
                x.addProperty("codanole", y);
                x.addProperty("anl_ingnotas", i(s.one("anios", "codanole", y, "emp_codigo", s(est, "emp_codigo")), "anl_ingnotas"));
                a.add(x);
            }
            o.add("anios", a);
            return o;
        });
        s.get("periodo_parciales/{anio}/{codmetes}", r -> {
            s.one("anios", "codanole", r.v("anio"), "emp_codigo", s(s.empresa(r), "emp_codigo"));
            JsonObject esq = esquema(s, r.v("codmetes")), d = new JsonObject(), o = estado(1, null);
            JsonArray p = esq.getAsJsonArray("periodos");
            d.add("periodos", p.deepCopy());
            d.add("parciales", p.size() > 0 ? p.get(0).getAsJsonObject().get("parciales").deepCopy() : new JsonArray());
            o.add("datos", d);
            return o;
        });
        s.post("notas_parcial", r -> {
            JsonObject b = r.body(), est = alumno(s, r, s(b, "codalumn"));
            String anio = String.valueOf(s(b, "codanole")).split("-")[0];
            JsonObject o = base(s, est, anio);
            if (o == null) return estado(0, "No existen notas del año " + anio);
            JsonObject esq = esquema(s, est, anio), cab = new JsonObject();
            cab.addProperty("parcial", "PROMEDIO PARCIAL");
            cab.addProperty("comp", "COMPORTAMIENTO");
            cab.addProperty("fj", "FALTAS JUSTIFICADAS");
            cab.addProperty("fi", "FALTAS INJUSTIFICADAS");
            List<JsonArray> filas = new ArrayList<>();
            for (String[] m : materias(s, est, anio)) {
                JsonObject n = registro(s, est, anio, m[0], s(b, "periodo"), s(b, "parcial"));
                JsonArray f = fila(m), valores = n == null ? new JsonArray() : n.getAsJsonArray("valores");
                List<String> grupo = new ArrayList<>(), todas = new ArrayList<>();
                int k = 0;
                for (JsonElement e : esq.getAsJsonArray("metformdet")) {
                    String t = s(e.getAsJsonObject(), "cabnotref");
                    if (t.equals("c")) grupo.clear();
                    else if (t.equals("p")) f.add(media(grupo));
                    else {
                        String v = k < valores.size() ? dos(valores.get(k).getAsString()) : "";
                        k++;
                        grupo.add(v);
                        todas.add(v);
                        f.add(v);
                    }
                }
                f.add(media(todas));
                f.add(n == null || s(n, "comp") == null ? "" : s(n, "comp"));
                int[] faltas = faltas(s, est, anio, m[0], s(b, "periodo"), s(b, "parcial"));
                f.add(String.valueOf(faltas[0]));
                f.add(String.valueOf(faltas[1]));
                filas.add(f);
            }
            o.add("cabeceras", cab);
            o.add("metformdet", esq.getAsJsonArray("metformdet").deepCopy());
            return notas(o, filas);
        });
        s.get("notas_periodo/{id}/{anio}/{periodo}", r -> {
            JsonObject est = alumno(s, r, r.v("id")), o = base(s, est, r.v("anio"));
            if (o == null) return estado(0, "No existen notas del año " + r.v("anio"));
            JsonObject per = periodo(s, est, r.v("anio"), r.v("periodo"));
            if (per == null) return estado(0, "No existe el quimestre " + r.v("periodo"));
            JsonArray cab = new JsonArray();
            cab.add("MATERIA");
            for (JsonElement p : per.getAsJsonArray("parciales")) cab.add("PARCIAL " + s(p.getAsJsonObject(), "parcial"));
            cab.add("NOTA QUIMESTRAL");
            List<JsonArray> filas = new ArrayList<>();
            for (String[] m : materias(s, est, r.v("anio"))) {
                JsonArray f = fila(m);
                List<String> parciales = new ArrayList<>();
                for (JsonElement p : per.getAsJsonArray("parciales")) parciales.add(parcial(s, est, r.v("anio"), m[0], r.v("periodo"), s(p.getAsJsonObject(), "parcial")));
                parciales.forEach(f::add);
                f.add(media(parciales));
                filas.add(f);
            }
            o.add("cabeceras", cab);
            return notas(o, filas);
        });
        s.get("notas_anio/{id}/{anio}", r -> {
            JsonObject est = alumno(s, r, r.v("id")), o = base(s, est, r.v("anio"));
            if (o == null) return estado(0, "No existen notas del año " + r.v("anio"));
            JsonArray periodos = esquema(s, est, r.v("anio")).getAsJsonArray("periodos"), cab = new JsonArray();
            cab.add("MATERIA");
            for (JsonElement p : periodos) cab.add("QUIMESTRE " + s(p.getAsJsonObject(), "periodo"));
            cab.add("NOTA FINAL");
            List<JsonArray> filas = new ArrayList<>();
            for (String[] m : materias(s, est, r.v("anio"))) {
                JsonArray f = fila(m);
                List<String> quim = new ArrayList<>();
                for (JsonElement p : periodos) {
                    List<String> parciales = new ArrayList<>();
                    String per = s(p.getAsJsonObject(), "periodo");
                    for (JsonElement q : p.getAsJsonObject().getAsJsonArray("parciales")) parciales.add(parcial(s, est, r.v("anio"), m[0], per, s(q.getAsJsonObject(), "parcial")));
                    quim.add(media(parciales));
                }
                quim.forEach(f::add);
                f.add(media(quim));
                filas.add(f);
            }
            o.add("cabeceras", cab);
            return notas(o, filas);
        });
    }

    /** The student of the request's institution. */
    static JsonObject alumno(SchoolServer s, Req r, String codalumn) {
        JsonObject est = s.estudiante(codalumn);
        if (!s(est, "emp_codigo").equals(s(s.empresa(r), "emp_codigo"))) throw bad("El estudiante " + codalumn + " no es de esta institución");
        return est;
    }

    static JsonObject esquema(SchoolServer s, String codmetes) {
        JsonObject e = s.first(s.section("calificaciones").getAsJsonArray("esquemas"), "codmetes", codmetes);
        if (e == null) throw bad("No existe el esquema de evaluación " + codmetes);
        return e;
    }

    /** The quimestre of the scheme of the student's course that year, or null. */
    static JsonObject periodo(SchoolServer s, JsonObject est, String anio, String periodo) {
        return s.first(esquema(s, est, anio).getAsJsonArray("periodos"), "periodo", periodo);
    }

    /** The scheme of the student's course that year. */
    static JsonObject esquema(SchoolServer s, JsonObject est, String anio) {
        return esquema(s, s(s.curso(s(s.matricula(est, anio), "aep_codigo")), "codmetes"));
    }

    /** estado 1 with tmatricu, tmetanio and docentes of the student's course that year; null without an enrolment. */
    static JsonObject base(SchoolServer s, JsonObject est, String anio) {
        JsonObject m = s.matricula(est, anio);
        if (m == null) return null;
        JsonObject c = s.curso(s(m, "aep_codigo")), o = estado(1, null), t = new JsonObject();
        t.addProperty("nombrec", s(c, "nombre"));
        t.addProperty("paralelo", s(c, "paralelo"));
        t.addProperty("seccion", s(s.one("secciones", "codsecci", s(c, "codsecci")), "nombre"));
        o.add("tmatricu", t);
        o.add("tmetanio", copy(esquema(s, s(c, "codmetes")), "bloqreg", "bloq_consulta_notas"));
        JsonArray d = new JsonArray();
        for (JsonElement x : c.getAsJsonArray("materias")) {
            JsonObject p = s.one("docentes", "prf_codigo", s(x.getAsJsonObject(), "prf_codigo")), q = copy(p, "apepro", "nompro");
            q.addProperty("codmater", s(x.getAsJsonObject(), "codmater"));
            d.add(q);
        }
        o.add("docentes", d);
        return o;
    }

    /** {codmater, name} of each subject of the student's course that year. */
    static List<String[]> materias(SchoolServer s, JsonObject est, String anio) {
        List<String[]> l = new ArrayList<>();
        for (JsonElement x : s.curso(s(s.matricula(est, anio), "aep_codigo")).getAsJsonArray("materias")) {
            String cod = s(x.getAsJsonObject(), "codmater");
            l.add(new String[]{cod, Horarios.materia(s, x.getAsJsonObject())});
        }
        return l;
    }

    static JsonArray fila(String[] m) {
        JsonArray f = new JsonArray();
        f.add(m[0]);
        f.add(m[1]);
        return f;
    }

    static JsonObject registro(SchoolServer s, JsonObject est, String anio, String codmater, String periodo, String parcial) {
        return s.first(s.section("calificaciones").getAsJsonArray("notas"), "codalumn", s(est, "codalumn"), "codanole", anio,
                "codmater", codmater, "periodo", periodo, "parcial", parcial);
    }

    /** A partial grade: the mean of the stored grades, "" when none is stored. */
    static String parcial(SchoolServer s, JsonObject est, String anio, String codmater, String periodo, String parcial) {
        JsonObject n = registro(s, est, anio, codmater, periodo, parcial);
        List<String> v = new ArrayList<>();
        if (n != null) for (JsonElement e : n.getAsJsonArray("valores")) v.add(e.getAsString());
        return media(v);
    }

    /** Justified and unjustified absences of that partial and subject, from the attendance records. */
    static int[] faltas(SchoolServer s, JsonObject est, String anio, String codmater, String periodo, String parcial) {
        int[] t = new int[2];
        JsonObject a = s.section("asistencia");
        if (a.has("faltas")) for (JsonObject f : s.where(a.getAsJsonArray("faltas"), "codalumn", s(est, "codalumn"), "codanole", anio,
                "codmater", codmater, "periodo", periodo, "parcial", parcial)) {
            t[0] += i(f, "faltaj");
            t[1] += i(f, "faltai");
        }
        return t;
    }

    /** Adds the rows and promedios (promedios[i] = mean of column i, aligned with cabeceras; 0 is the subject). */
    static JsonObject notas(JsonObject o, List<JsonArray> filas) {
        JsonArray n = new JsonArray(), p = new JsonArray();
        filas.forEach(n::add);
        p.add("");
        for (int c = 2; !filas.isEmpty() && c < filas.get(0).size(); c++) {
            List<String> col = new ArrayList<>();
            for (JsonArray f : filas) col.add(f.get(c).getAsString());
            p.add(media(col));
        }
        o.add("notas", n);
        o.add("promedios", p);
        return o;
    }

    /** Mean of the numeric values, 2 decimals (half up); "" when there is none. */
    static String media(List<String> v) {
        BigDecimal sum = BigDecimal.ZERO;
        int n = 0;
        for (String x : v) {
            if (!x.matches("-?\\d+(\\.\\d+)?")) continue;
            sum = sum.add(new BigDecimal(x));
            n++;
        }
        return n == 0 ? "" : sum.divide(BigDecimal.valueOf(n), 2, RoundingMode.HALF_UP).toPlainString();
    }

    static String dos(String v) { return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).toPlainString(); }
}
