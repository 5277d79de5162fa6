/*
 * Stand-in server area "reuniones": the clubs (proyectos) a student is in, the meetings of a course and the
 * school's clubs in a month (config_horario), and one meeting for a push (reunion(), called by Tareas for
 * datos_tarea with "reunion":"T").
 * Data read: reuniones (aep_codigo + codmater for a course meeting, or prf_codigo for a club meeting; mes/dia:
 * day dia of the month mes after the current one, resolved at start; h_inicio, h_fin, medio, detalle,
 * adjuntos), proyectos (clubs: prf_codigo, codanole, nombre, estudiantes[codalumn]), cursos, materias.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static schoolserver.SchoolServer.*;

final class Reuniones {
    static void routes(SchoolServer s) {
        for (JsonObject m : s.where("reuniones")) m.addProperty("fecha", Horarios.relativa(m).format(Horarios.DMY));
        s.post("config_horario", r -> {
            JsonObject e = s.empresa(r), b = r.body(), o = estado(1, null);
            if (!b.has("config")) {
                JsonArray p = new JsonArray();
                for (JsonObject x : s.where("proyectos", "emp_codigo", s(e, "emp_codigo"), "codanole", s(b, "codanole")))
                    for (var c : x.getAsJsonArray("estudiantes"))
                        if (c.getAsString().equals(s(b, "codalumn"))) p.add(copy(x, "prf_codigo", "nombre"));
                o.add("proyectos", p);
                return o;
            }
            LocalDate f = LocalDate.parse(s(b, "fecha"), Horarios.DMY);
            JsonArray a = new JsonArray();
            for (JsonObject m : del(s, s(e, "emp_codigo"), s(b, "aep_codigo"))) {
                LocalDate d = LocalDate.parse(s(m, "fecha"), Horarios.DMY);
                if (d.getYear() == f.getYear() && d.getMonth() == f.getMonth()) a.add(m);
            }
            o.add("formatoHorario", a);
            return o;
        });
    }

    /** datos_tarea with "reunion":"T": the meeting of aep_codigo on fecha_inicio (at hora_inicio when given). */
    static Object reunion(SchoolServer s, SchoolServer.Req r) {
        JsonObject b = r.body();
        String hora = s(b, "hora_inicio"), fecha = s(b, "fecha_inicio");
        if (fecha != null && fecha.matches("\\d{4}-\\d{2}-\\d{2}")) fecha = LocalDate.parse(fecha).format(Horarios.DMY);
        for (JsonObject m : del(s, s(s.empresa(r), "emp_codigo"), s(b, "aep_codigo")))
            if (s(m, "fecha").equals(fecha) && (hora == null || hora.isEmpty() || hora.equals(s(m, "h_inicio")))) {
                JsonObject o = estado(1, null);
                o.add("reunion", m);
                return o;
            }
        return estado(0, "No existe la reunión");
    }

    /** The course's meetings and every club meeting of the school, by date, as the app reads them. */
    static List<JsonObject> del(SchoolServer s, String emp, String aep) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : s.where("reuniones", "emp_codigo", emp)) {
            boolean club = m.has("prf_codigo");
            if (!club && !s(m, "aep_codigo").equals(aep)) continue;
            JsonObject x = copy(m, "codigo", "aep_codigo", "fecha", "h_inicio", "h_fin", "detalle", "adjuntos"), mat = new JsonObject(), medio = new JsonObject();
            JsonArray docentes = new JsonArray();
            if (club) {
                JsonObject p = s.one("proyectos", "prf_codigo", s(m, "prf_codigo"));
                mat.addProperty("nombre", s(p, "nombre"));
                docentes.add(i(m, "prf_codigo"));
            } else {
                mat.addProperty("nombre", Horarios.materia(s, m));
                JsonObject cm = s.first(s.curso(aep).getAsJsonArray("materias"), "codmater", s(m, "codmater"));
                if (cm != null) docentes.add(i(cm, "prf_codigo"));
            }
            mat.addProperty("club", club ? "T" : "F");
            mat.add("lista_docentes", docentes);
            medio.addProperty("nombre", s(m, "medio"));
            x.add("materia", mat);
            x.add("medio_comunicacion", medio);
            l.add(x);
        }
        l.sort(Comparator.comparing(m -> LocalDate.parse(s(m, "fecha"), Horarios.DMY)));
        return l;
    }
}
