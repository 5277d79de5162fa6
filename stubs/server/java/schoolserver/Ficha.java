/*
 * Stand-in server area "ficha": the student record per year with its tabs, observations per year, the
 * teacher's record and a student's payments per year.
 * Data read: estudiantes, matriculas, cursos, representantes, fichas (per codalumn: talumno extras, padre,
 * madre, representante extras), observaciones, docentes + fichas_docentes, pagos (items[{art, valor}]; the
 * paid amount is their sum). Every key a screen reads is sent, as "" when the data has no value.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Objects;

import static schoolserver.SchoolServer.*;

final class Ficha {
    static final String[] TALUMNO = {"libmilitar", "fechanac", "provinci", "lugarnac", "nacionalidad", "sangre", "discap", "alergias", "clinica",
            "provin_resid", "canton_resid", "parroquia_resid", "domicili", "calle_secund", "num_casa", "vivecon"},
            PADRE = {"cedruc", "nompadre", "apepadre", "domicilio", "teledomi", "titulo", "profesion", "ocupacion", "lugartra", "dirtrapad", "teletra", "tipotra", "email", "nacionpa"},
            MADRE = {"cedruc", "nommadre", "apemadre", "domicilio", "teledomi", "titulo", "profesion", "ocupacion", "lugartra", "dirtramad", "teletra", "tipotra", "email", "nacional"},
            REPRE = {"domicili", "calle_secund", "num_casa", "parroquia", "telefono", "profesion", "parentesco"},
            DOCENTE = {"titulo", "libmilitar", "observacion", "activo", "prf_codmet", "domicilio", "fono", "prf_celular", "fecnac", "espec", "nivel",
                    "numiess", "ingcol", "ingmag", "cateco", "catnom", "otrotra", "dobe", "fecasc", "proxasc"};

    /** The given keys of o (a missing value as ""), added to into. */
    static JsonObject llenar(JsonObject into, JsonObject o, String... keys) {
        for (String k : keys) into.addProperty(k, o == null ? "" : Objects.toString(s(o, k), ""));
        return into;
    }

    static void routes(SchoolServer s) {
        s.get("ficha_estudiante/{id}/{anio}", r -> {
            JsonObject est = s.estudiante(r.v("id")), m = s.matricula(est, r.vi("anio"));
            if (m == null) return estado(0, "Sin matrícula en " + r.v("anio"));
            JsonObject f = s.first("fichas", "codalumn", s(est, "codalumn")), g = f == null ? new JsonObject() : f;
            JsonObject t = g.getAsJsonObject("talumno"), cu = s.curso(s(m, "aep_codigo")), o = estado(1, null);
            o.add("talumno", llenar(copy(est, "codalumn", "apellido", "nombre", "numceduc"), t, TALUMNO));
            JsonObject mt = llenar(new JsonObject(), m, "numfolio");
            mt.addProperty("nummatri", s(m, "mtr_codigo"));
            mt.addProperty("nombrec", s(cu, "nombre"));
            mt.addProperty("paralelo", s(cu, "paralelo"));
            o.add("matricu", mt);
            JsonObject tel = llenar(new JsonObject(), t, "telefono", "celular");
            tel.addProperty("email", s(est, "email"));
            o.add("talumntel", tel);
            o.add("talumnpad", llenar(new JsonObject(), g.getAsJsonObject("padre"), PADRE));
            o.add("talummad", llenar(new JsonObject(), g.getAsJsonObject("madre"), MADRE));
            JsonObject rep = s.first("representantes", "cedruc", s(est, "cedrep")), tr = llenar(new JsonObject(), rep, "cedruc", "nomrepre", "aperepre", "email");
            tr.addProperty("celurep", rep == null ? "" : s(rep, "celular"));
            o.add("talumrep", llenar(tr, g.getAsJsonObject("representante"), REPRE));
            return o;
        });
        s.get("observa/{id}/{anio}", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : s.where("observaciones", "codalumn", s(s.estudiante(r.v("id")), "codalumn"), "codanole", r.vi("anio")))
                a.add(copy(x, "fecha", "observa"));
            JsonObject o = estado(1, null);
            o.add("observ", a);
            return o;
        });
        s.get("ficha_docente/{id}", r -> {
            JsonObject d = s.one("docentes", "prf_codigo", r.vi("id")), x = copy(d, "prf_codigo", "apepro", "nompro");
            x.addProperty("cedula", s(d, "cedruc"));
            x.addProperty("prf_email", s(d, "email"));
            JsonObject o = estado(1, null);
            o.add("docente", llenar(x, s.first("fichas_docentes", "prf_codigo", s(d, "prf_codigo")), DOCENTE));
            return o;
        });
        s.post("lista_pagos_estudiante", r -> {
            JsonObject b = r.body(), est = s.estudiante(i(b, "codalumn")), rep = s.first("representantes", "cedruc", s(est, "cedrep"));
            JsonArray a = new JsonArray();
            for (JsonObject p : s.where("pagos", "codalumn", s(est, "codalumn"), "codanole", i(b, "codanole"))) {
                JsonObject x = copy(p, "trn_compro", "trn_fecreg", "items");
                BigDecimal total = BigDecimal.ZERO;
                for (var it : p.getAsJsonArray("items")) total = total.add(new BigDecimal(s(it.getAsJsonObject(), "valor")));
                x.addProperty("cuota_pagada", total.setScale(2).toPlainString());
                x.addProperty("representante", rep == null ? "" : s(rep, "aperepre") + " " + s(rep, "nomrepre"));
                x.addProperty("email_rep", rep == null ? "" : s(rep, "email"));
                a.add(x);
            }
            JsonObject o = estado(1, null);
            o.add("pagos", a);
            return o;
        });
    }
}
