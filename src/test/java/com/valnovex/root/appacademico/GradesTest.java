package com.valnovex.root.appacademico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valnovex.root.appacademico.actividades.CalificacionesActivity;
import com.valnovex.root.appacademico.actividades.DetalleNotaAnioActivity;
import com.valnovex.root.appacademico.actividades.DetalleNotaParcialActivity;
import com.valnovex.root.appacademico.actividades.NotasAnioActivity;
import com.valnovex.root.appacademico.actividades.NotasParcialActivity;
import com.valnovex.root.appacademico.actividades.NotasPeriodoActivity;
import com.valnovex.root.appacademico.actividades.PrincipalActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** Grades by partial, quimestre and year, a subject's detail and the child switch, from the home's CALIFICACIONES tile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class GradesTest {
    /**
     * ANA and LUIS are codalumn values matched against the data, and Y is the codanole year used
     * by every test except the switch to 2023.
     */
    static final int ANA = 5, LUIS = 6, Y = 2024;
    /**
     * Set once in server() and only read afterwards, so every test sees the same grades, courses
     * and subjects.
     */
    static JsonObject data;

    @BeforeClass
    public static void server() throws IOException {
        // The server is started before the data is read, and both happen once per class, not per
        // test.
        StandInServer.start();
        data = LoginTest.data();
    }

    // ---------------------------------------------------------------- the grade rules, from the data

    /** Mean of the numbers, 2 decimals half up; "" when there is none (a missing grade). */
    static String mean(List<String> v) {
        // BigDecimal keeps the sum exact: "6.5" and "7.25" add to 13.75, and 13.75 / 2 = 6.875
        // rounds half up to "6.88".
        BigDecimal sum = BigDecimal.ZERO;
        int n = 0;
        for (String x : v) {
            // Empty entries stand for missing grades and are left out of both sum and count, so
            // ("8", "") averages to "8.00", not "4.00".
            if (!x.isEmpty()) {
                sum = sum.add(new BigDecimal(x));
                n++;
            }
        }
        // Scale 2 pads whole numbers, so a lone "8" becomes "8.00", matching how the screens print
        // grades; no values at all gives "".
        return n == 0 ? "" : sum.divide(BigDecimal.valueOf(n), 2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Returns the first notas record whose student, year, subject, quimestre and partial all
     * match, or null when there is none; codmater is compared as text.
     */
    static JsonObject stored(int alumno, int anio, String materia, int periodo, int parcial) {
        for (JsonElement e : data.getAsJsonObject("calificaciones").getAsJsonArray("notas")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("codalumn").getAsInt() == alumno && n.get("codanole").getAsInt() == anio && n.get("codmater").getAsString().equals(materia)
                    && n.get("periodo").getAsInt() == periodo && n.get("parcial").getAsInt() == parcial) return n;
        }
        return null;
    }

    static String parcial(int alumno, int anio, String materia, int periodo, int parcial) {
        JsonObject n = stored(alumno, anio, materia, periodo, parcial);
        List<String> v = new ArrayList<>();
        // A missing record leaves the list empty, so the partial comes out as "" rather than
        // failing.
        if (n != null) for (JsonElement e : n.getAsJsonArray("valores")) v.add(e.getAsString());
        return mean(v);
    }

    static String quimestre(int alumno, int anio, String materia, int periodo) {
        // A missing partial is skipped by mean, so partials ("7.00", "") give a quimestre of
        // "7.00", and two missing give "".
        return mean(Arrays.asList(parcial(alumno, anio, materia, periodo, 1), parcial(alumno, anio, materia, periodo, 2)));
    }

    /**
     * Same rule one level up: the year grade averages whichever quimestres exist.
     */
    static String fin(int alumno, int anio, String materia) {
        return mean(Arrays.asList(quimestre(alumno, anio, materia, 1), quimestre(alumno, anio, materia, 2)));
    }

    /** The student's course that year: its name and subjects (codmater → name). */
    static JsonObject curso(int alumno, int anio) {
        // Walks student, then the enrolment for that year, then the course with the same
        // aep_codigo, compared as JSON elements; the first match wins.
        for (JsonElement e : data.getAsJsonArray("estudiantes")) {
            if (e.getAsJsonObject().get("codalumn").getAsInt() != alumno) continue;
            for (JsonElement m : e.getAsJsonObject().getAsJsonArray("matriculas"))
                if (m.getAsJsonObject().get("codanole").getAsInt() == anio)
                    for (JsonElement c : data.getAsJsonArray("cursos"))
                        if (c.getAsJsonObject().get("aep_codigo").equals(m.getAsJsonObject().get("aep_codigo"))) return c.getAsJsonObject();
        }
        // Fails the test outright when the data has no course for that student and year.
        throw new AssertionError("no course of " + alumno + " in " + anio);
    }

    /** Subject name → the grade the rule gives it (codmater in). */
    static Map<String, String> expected(int alumno, int anio, Function<String, String> rule) {
        // Keys are subject names, because the screens list names; Map.equals ignores order, so
        // later comparisons do not depend on row order.
        Map<String, String> m = new LinkedHashMap<>();
        for (JsonElement x : curso(alumno, anio).getAsJsonArray("materias")) {
            String cod = x.getAsJsonObject().get("codmater").getAsString();
            // The name comes from the global materias list; a course subject missing there is
            // dropped, and two subjects with one name would overwrite each other.
            for (JsonElement s : data.getAsJsonArray("materias"))
                if (s.getAsJsonObject().get("codmater").getAsString().equals(cod)) m.put(s.getAsJsonObject().get("nombre").getAsString(), rule.apply(cod));
        }
        return m;
    }

    // ---------------------------------------------------------------- driving the screens

    /** From the launcher: log in, take the first-start help, tap CALIFICACIONES and the sheet's row. */
    static NotasParcialActivity grades(String type, String user, String password, String row) {
        // Leaves the app on the partial-grades screen, which serves all three sheet rows; the row
        // text decides which grade kind it lists.
        PrincipalActivity home = Screens.loginPastHelp(type, user, password);
        Screens.tile(home, "CALIFICACIONES");
        Screens.tap(Screens.latestDialog(), row);
        return Screens.next(NotasParcialActivity.class);
    }

    /** Subject → shown grade ("" when the row shows its no-grade text); under-7 grades checked for colour on the way. */
    static Map<String, String> shown(RecyclerView list) {
        Map<String, String> m = new LinkedHashMap<>();
        // Grades under 7 must use colorPrimary and the others negro_bajo.
        int low = RuntimeEnvironment.getApplication().getResources().getColor(R.color.colorPrimary);
        int ok = RuntimeEnvironment.getApplication().getResources().getColor(R.color.negro_bajo);
        // Only laid-out child rows are read, so the list must fit on the tall screen set in
        // @Config for every subject to be seen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView nota = row.findViewById(R.id.nota_materia_nota);
            // A visible no-grade view counts as "" whatever the grade text holds, matching the ""
            // that mean gives for a missing grade.
            boolean none = row.findViewById(R.id.nota_no_tiene).getVisibility() == View.VISIBLE;
            String v = none ? "" : nota.getText().toString();
            // The grade itself is the failure message; e.g. 6.99 must be the low colour and 7.00
            // the normal one.
            if (!v.isEmpty()) assertEquals(v, new BigDecimal(v).compareTo(BigDecimal.valueOf(7)) < 0 ? low : ok, nota.getCurrentTextColor());
            m.put(((TextView) row.findViewById(R.id.nota_materia_nombre)).getText().toString(), v);
        }
        return m;
    }

    static void shows(Activity a, int list, Map<String, String> expected) {
        RecyclerView r = a.findViewById(list);
        try {
            // Polls until the adapter exists and the shown map equals the expected one, since the
            // grades arrive asynchronously.
            Screens.idleUntil("grades " + expected, () -> r.getAdapter() != null && expected.equals(shown(r)));
        } catch (AssertionError e) {
            // On timeout, re-compares with assertEquals so the failure shows both maps; the
            // original error is rethrown if they happen to match by then.
            assertEquals(expected, shown(r));
            throw e;
        }
    }

    static List<String> detail(Activity a) {
        // Both detail screens are read through the same recycler id; the main looper is idled
        // first so the rows are bound before their texts are collected.
        RecyclerView r = a.findViewById(R.id.recycler_detalle_notas_anio);
        shadowOf(Looper.getMainLooper()).idle();
        return Screens.texts(r);
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void job1StudentPicksQuimestreAndPartialAndSeesPartialGradesColouredUnder7() {
        // Lands on quimestre 1, partial 1, which the screen shows before anything is chosen.
        NotasParcialActivity a = grades("ESTUDIANTE", "0950000005", "ana2024", "NOTAS POR PARCIAL");
        Map<String, String> p1 = expected(ANA, Y, m -> parcial(ANA, Y, m, 1, 1));
        // Guards the data so both colours are checked; it also needs every subject graded, since
        // new BigDecimal("") throws.
        assertTrue("a grade under 7 and one above", p1.values().stream().anyMatch(v -> new BigDecimal(v).doubleValue() < 7)
                && p1.values().stream().anyMatch(v -> new BigDecimal(v).doubleValue() >= 7));
        shows(a, R.id.recycler_notas_parcial, p1);
        // The header shows the course name for that year and the year label.
        assertEquals(curso(ANA, Y).get("nombre").getAsString(), Screens.text(a.getWindow().getDecorView(), R.id.notas_anio_curso));
        assertEquals("AÑO " + Y, Screens.text(a.getWindow().getDecorView(), R.id.ficha_anio));
        // Choosing another partial must reload the list with quimestre 1, partial 2.
        Screens.click(a.findViewById(R.id.campo_parcial));
        Screens.choose("PARCIAL 2");
        shows(a, R.id.recycler_notas_parcial, expected(ANA, Y, m -> parcial(ANA, Y, m, 1, 2)));
    }

    @Test
    public void aMissingPartialShowsNoGradeWhileTheOthersShowTheirs() {
        // Starts on quimestre 1, partial 1, then changes the quimestre before the partial.
        NotasParcialActivity a = grades("ESTUDIANTE", "0950000005", "ana2024", "NOTAS POR PARCIAL");
        shows(a, R.id.recycler_notas_parcial, expected(ANA, Y, m -> parcial(ANA, Y, m, 1, 1)));
        Screens.click(a.findViewById(R.id.campo_periodo));
        Screens.choose("QUIMESTRE 2");
        shows(a, R.id.recycler_notas_parcial, expected(ANA, Y, m -> parcial(ANA, Y, m, 2, 1)));
        Screens.click(a.findViewById(R.id.campo_parcial));
        Screens.choose("PARCIAL 2");
        Map<String, String> q2p2 = expected(ANA, Y, m -> parcial(ANA, Y, m, 2, 2));
        // Guards the data: quimestre 2, partial 2 must hold at least one missing grade and one
        // present one, so both row kinds are exercised.
        assertTrue(q2p2.containsValue("") && q2p2.values().stream().anyMatch(v -> !v.isEmpty()));
        shows(a, R.id.recycler_notas_parcial, q2p2);
    }

    @Test
    public void job2QuimestreGradesAndTheirDetailAsAList() {
        // The same screen class, opened from the quimestre row, lists quimestre grades.
        NotasParcialActivity a = grades("ESTUDIANTE", "0950000005", "ana2024", "NOTAS POR QUIMESTRE");
        shows(a, R.id.recycler_notas_parcial, expected(ANA, Y, m -> quimestre(ANA, Y, m, 1)));
        // "11" below is the codmater the data gives MATEMÁTICA.
        Screens.tap(a.findViewById(R.id.recycler_notas_parcial), "MATEMÁTICA");
        DetalleNotaAnioActivity d = Screens.next(DetalleNotaAnioActivity.class);
        assertEquals("AÑO: " + Y + " | QUIMESTRE: 1", Screens.text(d.getWindow().getDecorView(), R.id.informacion_detalle_nota));
        // Detail texts come as label, value pairs in display order, ending with the quimestre
        // grade.
        assertEquals(Arrays.asList("PARCIAL 1", parcial(ANA, Y, "11", 1, 1), "PARCIAL 2", parcial(ANA, Y, "11", 1, 2),
                "NOTA QUIMESTRAL", quimestre(ANA, Y, "11", 1)), detail(d));
    }

    @Test
    public void job3YearGradesTheirDetailAndAnotherYear() {
        NotasParcialActivity a = grades("ESTUDIANTE", "0950000005", "ana2024", "NOTAS POR AÑO");
        shows(a, R.id.recycler_notas_parcial, expected(ANA, Y, m -> fin(ANA, Y, m)));
        // "13" below is the codmater the data gives CIENCIAS NATURALES.
        Screens.tap(a.findViewById(R.id.recycler_notas_parcial), "CIENCIAS NATURALES");
        DetalleNotaAnioActivity d = Screens.next(DetalleNotaAnioActivity.class);
        assertEquals(Arrays.asList("QUIMESTRE 1", quimestre(ANA, Y, "13", 1), "QUIMESTRE 2", quimestre(ANA, Y, "13", 2),
                "NOTA FINAL", fin(ANA, Y, "13")), detail(d));
        // The type chooser offers years; picking 2023 must reload both the grades and the course
        // name for that year.
        Screens.click(a.findViewById(R.id.campo_tipo));
        Screens.choose("AÑO 2023");
        shows(a, R.id.recycler_notas_parcial, expected(ANA, 2023, m -> fin(ANA, 2023, m)));
        assertEquals(curso(ANA, 2023).get("nombre").getAsString(), Screens.text(a.getWindow().getDecorView(), R.id.notas_anio_curso));
    }

    @Test
    public void job4PartialDetailGroupsTheComponentsUnderTheirColumns() {
        // Opens the partial detail for MATEMÁTICA in quimestre 1, partial 1.
        NotasParcialActivity a = grades("ESTUDIANTE", "0950000005", "ana2024", "NOTAS POR PARCIAL");
        shows(a, R.id.recycler_notas_parcial, expected(ANA, Y, m -> parcial(ANA, Y, m, 1, 1)));
        Screens.tap(a.findViewById(R.id.recycler_notas_parcial), "MATEMÁTICA");
        DetalleNotaParcialActivity d = Screens.next(DetalleNotaParcialActivity.class);
        assertEquals("Docente: SALAZAR RUIZ JORGE LUIS\n", Screens.text(d.getWindow().getDecorView(), R.id.detalle_nota_anio_docente));
        // The scheme's columns: a "c" row opens a group, "n" rows are stored grades, a "p" row is its group's mean.
        JsonObject n = stored(ANA, Y, "11", 1, 1);
        // want collects the expected texts in screen order; grupo collects the current group's
        // stored values for its "p" mean.
        List<String> want = new ArrayList<>(), grupo = new ArrayList<>();
        // k walks valores in the order of the "n" rows, so stored values must line up with the
        // scheme; too few values would throw.
        int k = 0;
        // Only the first scheme is used to build the expected columns.
        for (JsonElement e : data.getAsJsonObject("calificaciones").getAsJsonArray("esquemas").get(0).getAsJsonObject().getAsJsonArray("metformdet")) {
            String t = e.getAsJsonObject().get("cabnotref").getAsString(), name = e.getAsJsonObject().get("descrinota").getAsString();
            if (t.equals("c")) grupo.clear();
            // setScale(2) without a rounding mode throws on more than two decimals; 8 becomes
            // "8.00". Rows of other types give null and add only their name.
            String v = t.equals("n") ? n.getAsJsonArray("valores").get(k++).getAsBigDecimal().setScale(2).toPlainString() : t.equals("p") ? mean(grupo) : null;
            if (t.equals("n")) grupo.add(v);
            want.addAll(v == null ? Arrays.asList(name) : Arrays.asList(name, v));
        }
        // Absences are summed over every matching faltas row; codmater is compared as a number
        // here, unlike in stored().
        int fj = 0, fi = 0;
        for (JsonElement e : data.getAsJsonObject("asistencia").getAsJsonArray("faltas")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("codalumn").getAsInt() == ANA && f.get("codmater").getAsInt() == 11 && f.get("periodo").getAsInt() == 1 && f.get("parcial").getAsInt() == 1) {
                fj += f.get("faltaj").getAsInt();
                fi += f.get("faltai").getAsInt();
            }
        }
        // Fixed trailing rows, each a code, a label and a value: the partial mean, behaviour, and
        // justified and unjustified absences.
        want.addAll(Arrays.asList("PARCIAL", "PROMEDIO PARCIAL", parcial(ANA, Y, "11", 1, 1), "COMP", "COMPORTAMIENTO", n.get("comp").getAsString(),
                "FJ", "FALTAS JUSTIFICADAS", "" + fj, "FI", "FALTAS INJUSTIFICADAS", "" + fi));
        assertEquals(want, detail(d));
    }

    @Test
    public void job5RepresentativeSwitchesChildInsideTheGradesScreen() {
        // A representative starts on the first child, Ana, so her grades must show first.
        NotasParcialActivity a = grades("REPRESENTANTE", "0911111111", "0911111111", "NOTAS POR PARCIAL");
        shows(a, R.id.recycler_notas_parcial, expected(ANA, Y, m -> parcial(ANA, Y, m, 1, 1)));
        assertEquals("MORA VERA ANA LUCÍA", Screens.text(a.getWindow().getDecorView(), R.id.alumno_nombre));
        // The child chooser sits inside the grades screen; picking Luis must reload both the
        // grades and the course name.
        Screens.click(a.findViewById(R.id.alumno));
        Screens.choose("MORA VERA LUIS ALBERTO");
        shows(a, R.id.recycler_notas_parcial, expected(LUIS, Y, m -> parcial(LUIS, Y, m, 1, 1)));
        assertEquals(curso(LUIS, Y).get("nombre").getAsString(), Screens.text(a.getWindow().getDecorView(), R.id.notas_anio_curso));
    }

    @Test
    public void job6OlderScreensShowTheirGradesWithTheExtrasTheirCodeReads() {
        // Logs in only to fill the session that AppController keeps; the older screens below are
        // built directly.
        Screens.loginPastHelp("ESTUDIANTE", "0950000005", "ana2024");
        // The stored login JSON supplies the datos and empresa objects, which are passed as the
        // usuario and empresa extras.
        JsonObject login = new JsonParser().parse(((AppController) RuntimeEnvironment.getApplication()).get_login()).getAsJsonObject();
        Intent i = new Intent().putExtra("usuario", login.get("datos").toString()).putExtra("empresa", login.get("empresa").toString());

        // Each screen gets its own copy of the intent, so the tipos extra added later stays on one
        // screen only.
        NotasAnioActivity anio = Robolectric.buildActivity(NotasAnioActivity.class, new Intent(i)).setup().get();
        shows(anio, R.id.recycler_notas_anio, expected(ANA, Y, m -> fin(ANA, Y, m)));
        List<String> finales = new ArrayList<>(expected(ANA, Y, m -> fin(ANA, Y, m)).values());
        // The final average is the mean of the subject finals, with missing finals skipped.
        assertEquals(mean(finales), Screens.text(anio.getWindow().getDecorView(), R.id.notas_anio_final));

        NotasPeriodoActivity periodo = Robolectric.buildActivity(NotasPeriodoActivity.class, new Intent(i)).setup().get();
        shows(periodo, R.id.recycler_notas_periodo, expected(ANA, Y, m -> quimestre(ANA, Y, m, 1)));
        assertEquals("PERIODO 1", Screens.text(periodo.getWindow().getDecorView(), R.id.periodo_periodo));

        // A single selected type entry, named for per-partial grades, makes CalificacionesActivity
        // list partial grades.
        JsonArray tipos = new JsonParser().parse("[{\"nombre\":\"Notas por parcial\",\"id\":31,\"select\":true}]").getAsJsonArray();
        CalificacionesActivity c = Robolectric.buildActivity(CalificacionesActivity.class, new Intent(i).putExtra("tipos", tipos.toString())).setup().get();
        shows(c, R.id.recycler_notas_parcial, expected(ANA, Y, m -> parcial(ANA, Y, m, 1, 1)));
        Screens.tap(c.findViewById(R.id.recycler_notas_parcial), "MATEMÁTICA");
        List<String> d = detail(Screens.next(DetalleNotaParcialActivity.class));
        // The second-to-last text is the unjustified-absences label, as in job4's layout, where
        // the count comes last.
        assertEquals("every column up to the last", "FALTAS INJUSTIFICADAS", d.get(d.size() - 2));

        JsonArray anual = new JsonParser().parse("[{\"nombre\":\"Notas por a\u00f1o\",\"id\":33,\"select\":true}]").getAsJsonArray();
        // A single selected yearly entry makes the same screen list year grades.
        CalificacionesActivity y = Robolectric.buildActivity(CalificacionesActivity.class, new Intent(i).putExtra("tipos", anual.toString())).setup().get();
        shows(y, R.id.recycler_notas_parcial, expected(ANA, Y, m -> fin(ANA, Y, m)));
    }
}
