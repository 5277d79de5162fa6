/*
 * Stand-in server area "tareas" (homework, activities and files).
 * Data read: tareas[] (homework: tar_codigo, aep_codigo, codmater, tema, feching, fechentrega "yyyy-MM-dd[ HH:mm]", tarea
 * HTML, archivo, revisadas = codalumn of who opened it), actividades[] (acv_codigo, aep_codigo, codmater, tema, detalle,
 * actividad_tipo, insumo, quimestre, parcial, fecha_envio, fecha_entrega, fecha_maxima "dd/MM/yyyy" or "hoy", "hoy+N",
 * "hoy-N" counted from the server's day, archivos_adjuntos[{estado,src,name}], vistas), entregas[] (acv_codigo,
 * codalumn, nota, observacion, archivos[{name,src,peso}]), archivos[] (stored files: ruta "<folder>/<name>", and texto
 * or base64), comentarios (the messages area's), materias, app (upload limits).
 * Written: revisadas, vistas, entregas, archivos. Files are served under /media/<folder>/, /static/media/<folder>/ and
 * /academic2.0/media/<folder>/ (upload/ homework files, tareas/ activity files, multimedia/ message files).
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.*;

import static schoolserver.SchoolServer.*;

final class Tareas {
    static void routes(SchoolServer s) {
        s.get("consulta_tareas/consulta/{id}", r -> {
            JsonObject est = s.first("estudiantes", "codalumn", r.v("id"), "emp_codigo", r.qi("code"));
            if (est == null) return estado(0, "No existe el estudiante " + r.v("id"));
            String aep = s(s.matriculaActual(est), "aep_codigo");
            JsonArray a = new JsonArray();
            for (JsonElement m : s.curso(aep).getAsJsonArray("materias")) {
                String cod = s(m.getAsJsonObject(), "codmater");
                JsonObject o = new JsonObject();
                o.addProperty("aem_codigo", Integer.parseInt(cod));
                o.addProperty("nombre", Horarios.materia(s, m.getAsJsonObject()));
                o.addProperty("tareas", s.where("tareas", "aep_codigo", aep, "codmater", cod).size());
                a.add(o);
            }
            JsonObject o = estado(1, null);
            o.add("materias", a);
            return o;
        });
        s.post("tareas_materia/{id}", r -> {
            JsonObject est = s.estudiante(r.v("id"));
            List<JsonObject> l = s.where("tareas", "aep_codigo", s(s.matriculaActual(est), "aep_codigo"), "codmater", i(r.body(), "aem_codigo"));
            l.sort(Comparator.comparing((JsonObject t) -> s(t, "fechentrega")).reversed());
            JsonArray a = new JsonArray();
            for (JsonObject t : l) {
                JsonObject o = copy(t, "tar_codigo", "tema", "feching", "fechentrega");
                o.addProperty("revtar", contiene(t, "revisadas", r.v("id")) ? 1 : 0);
                a.add(o);
            }
            JsonObject o = estado(1, null);
            o.add("tareas", a);
            return o;
        });
        s.post("datos_tarea", r -> {
            JsonObject b = r.body();
            if ("T".equals(s(b, "reunion"))) return Reuniones.reunion(s, r);
            if (b.has("acv_codigo")) return actividad(s, r);
            JsonObject t = s.one("tareas", "tar_codigo", i(b, "tar_codigo"));
            if (!contiene(t, "revisadas", r.q("code_1"))) t.getAsJsonArray("revisadas").add(r.qi("code_1"));
            JsonObject o = estado(1, null);
            o.add("tarea", without(t, "revisadas", "aep_codigo"));
            return o;
        });
        s.get("update_fecha_revisa/{id}", r -> {
            JsonObject a = s.one("actividades", "acv_codigo", r.vi("id"));
            if (!a.has("vistas")) a.add("vistas", new JsonArray());
            if (!contiene(a, "vistas", r.q("code_1"))) a.getAsJsonArray("vistas").add(r.qi("code_1"));
            return estado(1, null);
        });
        s.post("actividades_fecha", r -> {
            JsonObject b = r.body();
            LocalDate ini = LocalDate.parse(s(b, "fecha_inicio"), Horarios.DMY), fin = LocalDate.parse(s(b, "fecha_fin"), Horarios.DMY);
            String campo = r.qi("busqueda") == 0 ? "fecha_envio" : "fecha_entrega";
            return lista(s, i(b, "codalumn"), a -> {
                LocalDate d = dia(s(a, campo));
                return !d.isBefore(ini) && !d.isAfter(fin);
            });
        });
        s.post("lista_completa_actividades", r -> lista(s, i(r.body(), "codalumn"), a -> true));
        s.post("validar_fechas", r -> {
            JsonObject a = deAlumno(s, r.body());
            String msg = a == null ? "No se encontró la actividad" : abierta(a) ? null
                    : "La fecha máxima de entrega (" + fechaMax(a) + ") ya pasó, no puede enviar archivos";
            JsonObject o = estado(msg == null ? 1 : 0, null);
            if (msg != null) o.addProperty("mensaje", msg);
            return o;
        });
        s.post("subir_archivos", r -> {
            JsonObject b = r.body(), a = deAlumno(s, b), lim = s.section("app");
            if (a == null || !abierta(a)) return mensaje(0, "No se puede enviar la actividad");
            JsonArray out = new JsonArray();
            for (JsonElement e : b.getAsJsonArray("archivos")) {
                JsonObject f = e.getAsJsonObject();
                String name = s(f, "name"), src = s(f, "src"), ex = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
                byte[] bytes = Base64.getDecoder().decode(src.substring(src.indexOf(";base64,") + 8));
                if (lim.getAsJsonArray("ext_no_permitidas").toString().contains("\"" + ex + "\""))
                    return mensaje(0, "No se permiten archivos ." + ex);
                if (bytes.length > Double.parseDouble(s(lim, "file_size")) * 1048576) return mensaje(0, "El archivo " + name + " supera el peso máximo");
                String nombre = i(a, "acv_codigo") + "_" + i(b, "codalumn") + "_" + name;
                JsonObject g = s.first("archivos", "ruta", "tareas/" + nombre);
                if (g == null) s.list("archivos").add(g = new JsonObject());
                g.addProperty("ruta", "tareas/" + nombre);
                g.addProperty("base64", Base64.getEncoder().encodeToString(bytes));
                JsonObject x = new JsonObject();
                x.addProperty("name", name);
                x.addProperty("src", nombre);
                x.addProperty("peso", s(f, "peso"));
                out.add(x);
            }
            JsonObject o = estado(1, null);
            o.add("archivos", out);
            return o;
        });
        s.post("actualizar_actividad", r -> {
            JsonObject b = r.body(), a = deAlumno(s, b);
            if (a == null || !abierta(a)) return mensaje(0, "No se puede enviar la actividad");
            for (JsonElement e : b.getAsJsonArray("archivos"))
                if (s.first("archivos", "ruta", "tareas/" + s(e.getAsJsonObject(), "src")) == null) return mensaje(0, "No existe el archivo " + s(e.getAsJsonObject(), "name"));
            entrega(s, a, i(b, "codalumn")).add("archivos", b.getAsJsonArray("archivos").deepCopy());
            return mensaje(1, "Actividad enviada");
        });
        for (String pre : new String[]{"/media/", "/static/media/", "/academic2.0/media/"})
            s.get(pre + "{carpeta}/{nombre}", r -> {
                JsonObject f = s.first("archivos", "ruta", r.v("carpeta") + "/" + r.v("nombre"));
                if (f == null) return Reply.json(404, error(404, "No existe el archivo " + r.path));
                byte[] b = f.has("base64") ? Base64.getDecoder().decode(s(f, "base64")) : s(f, "texto").getBytes(StandardCharsets.UTF_8);
                String type = URLConnection.guessContentTypeFromName(r.v("nombre"));
                return new Reply(200, type == null ? "application/octet-stream" : type, b);
            });
    }

    static JsonObject mensaje(int estado, String msg) {
        JsonObject o = estado(estado, null);
        o.addProperty("mensaje", msg);
        return o;
    }

    static boolean contiene(JsonObject o, String k, Object v) {
        if (o.has(k)) for (JsonElement e : o.getAsJsonArray(k)) if (e.getAsString().equals(String.valueOf(v))) return true;
        return false;
    }

    /** A data date: "dd/MM/yyyy", or "hoy" / "hoy+N" / "hoy-N" counted from the server's day. */
    static LocalDate dia(String f) {
        if (!f.startsWith("hoy")) return LocalDate.parse(f, Horarios.DMY);
        return LocalDate.now().plusDays(f.length() > 3 ? Integer.parseInt(f.substring(3).replace("+", "")) : 0);
    }

    static String fechaMax(JsonObject a) {
        return dia(s(a, a.has("fecha_maxima") ? "fecha_maxima" : "fecha_entrega")).format(Horarios.DMY);
    }

    static boolean abierta(JsonObject a) {
        return !LocalDate.now().isAfter(LocalDate.parse(fechaMax(a), Horarios.DMY));
    }

    /** The activity of the body's acv_codigo if it belongs to the course of the body's codalumn, else null. */
    static JsonObject deAlumno(SchoolServer s, JsonObject b) {
        JsonObject est = s.first("estudiantes", "codalumn", i(b, "codalumn"));
        return est == null ? null : s.first("actividades", "acv_codigo", i(b, "acv_codigo"), "aep_codigo", s(s.matriculaActual(est), "aep_codigo"));
    }

    static JsonObject entrega(SchoolServer s, JsonObject a, int cod) {
        JsonObject e = s.first("entregas", "acv_codigo", s(a, "acv_codigo"), "codalumn", cod);
        if (e == null) {
            s.list("entregas").add(e = new JsonObject());
            e.addProperty("acv_codigo", i(a, "acv_codigo"));
            e.addProperty("codalumn", cod);
        }
        return e;
    }

    /** An activity as the lists show it: codes, subject name, topic, type and its dates resolved. */
    static JsonObject item(SchoolServer s, JsonObject a) {
        JsonObject o = copy(a, "acv_codigo", "tema", "actividad_tipo", "insumo", "quimestre", "parcial");
        o.addProperty("materia", Horarios.materia(s, a));
        for (String k : new String[]{"fecha_envio", "fecha_entrega", "fecha_maxima"})
            if (a.has(k)) o.addProperty(k, dia(s(a, k)).format(Horarios.DMY));
        return o;
    }

    static JsonObject lista(SchoolServer s, int codalumn, java.util.function.Predicate<JsonObject> filtro) {
        JsonObject est = s.estudiante(codalumn);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : s.where("actividades", "aep_codigo", s(s.matriculaActual(est), "aep_codigo"))) if (filtro.test(a)) l.add(item(s, a));
        l.sort(Comparator.comparing((JsonObject a) -> LocalDate.parse(s(a, "fecha_envio"), Horarios.DMY)).reversed());
        JsonArray arr = new JsonArray();
        l.forEach(arr::add);
        JsonObject o = estado(1, null);
        o.add("actividades", arr);
        return o;
    }

    /** One activity for its student: data, teacher files, the student's grade, observation and sent files, comments. */
    static JsonObject actividad(SchoolServer s, Req r) {
        JsonObject a = deAlumno(s, r.body());
        if (a == null) return mensaje(0, "No se encontró la actividad");
        JsonObject o = item(s, a), e = s.first("entregas", "acv_codigo", s(a, "acv_codigo"), "codalumn", i(r.body(), "codalumn"));
        o.addProperty("detalle", s(a, "detalle"));
        o.add("archivos_adjuntos", a.has("archivos_adjuntos") ? a.get("archivos_adjuntos").deepCopy() : new JsonArray());
        o.addProperty("nota", e == null || !e.has("nota") ? "" : s(e, "nota"));
        o.addProperty("observacion", e == null || !e.has("observacion") ? "" : s(e, "observacion"));
        o.add("archivos_estudiante", e == null || !e.has("archivos") ? new JsonArray() : e.get("archivos").deepCopy());
        JsonArray com = new JsonArray();
        s.where("comentarios", "acv_codigo", s(a, "acv_codigo")).forEach(c -> com.add(c.deepCopy()));
        JsonObject lc = new JsonObject();
        lc.add("lista", com);
        o.add("comentarios", lc);
        JsonObject out = estado(1, null);
        out.add("actividad", o);
        return out;
    }
}
