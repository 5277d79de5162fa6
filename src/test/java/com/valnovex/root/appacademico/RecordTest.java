/*
 * Robolectric tests for the record screens reached from the home launcher: the student's record
 * pages by year, classmates and course teachers, observations, the teacher's record, and payments.
 * The server is started once for the whole class through ScheduleTest.server(). Expected values
 * come from the shared data through ScheduleTest's statically imported helpers and
 * LoginTest.first. Each test opens a screen from a home tile or submenu, waits for its
 * asynchronous load, and compares the shown texts with those values. Year and child pickers are
 * changed with Screens.choose, after which each test waits for the reloaded content before
 * asserting.
 */
package com.valnovex.root.appacademico;

import static com.valnovex.root.appacademico.LoginTest.first;
import static com.valnovex.root.appacademico.ScheduleTest.*;
import static com.valnovex.root.appacademico.Screens.text;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.google.gson.*;
import com.valnovex.root.appacademico.actividades.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.*;

/** Student record, classmates and teachers, observations, the teacher's record and payments, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {
    /**
     * Runs once before all tests in this class, not before each test as in MessagesTest.
     */
    @BeforeClass
    public static void start() throws IOException {
        ScheduleTest.server();
    }

    static String course(int aep) {
        // Gives the course name and parallel joined by two spaces, the form the record page shows
        // for the course entry with that aep_codigo.
        JsonObject c = first(data, "cursos", "aep_codigo", aep);
        return s(c, "nombre") + "  " + s(c, "paralelo");
    }

    @Test
    public void studentRecordTabsForAChosenYear() {
        Screens.tile(Screens.loginPastHelp("ESTUDIANTE", "0950000005", "ana2024"), "FICHA");
        FichaActivity screen = Screens.next(FichaActivity.class);
        View root = screen.getWindow().getDecorView();
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // The first page's views exist only once the record has loaded into the pager.
        Screens.idleUntil("the record", () -> pager.findViewById(R.id.estudiante_curso) != null);
        assertEquals("AÑO 2024", text(root, R.id.ficha_anio));
        List<String> tabs = new ArrayList<>();
        // Reads every tab title from the adapter, including pages not yet shown.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) tabs.add(pager.getAdapter().getPageTitle(i).toString());
        assertEquals(Arrays.asList("Datos", "Padre", "Madre", "Represen"), tabs);
        JsonObject ficha = first(data, "fichas", "codalumn", 5), ana = first(data, "estudiantes", "codalumn", 5), rep = first(data, "representantes", "cedruc", s(ana, "cedrep"));
        // Course 101 and enrolment 9005 belong to the 2024 record, and the surname and father's
        // name come from the file.
        assertEquals(Arrays.asList(course(101), "9005", s(ana, "apellido"), s(ficha.getAsJsonObject("padre"), "nompadre")),
                Arrays.asList(text(pager, R.id.estudiante_curso), text(pager, R.id.estudiante_matricula), text(pager, R.id.estudiante_apellidos), text(pager, R.id.padre_nombres)));
        pager.setCurrentItem(3);
        Screens.idleUntil("the representative tab", () -> pager.findViewById(R.id.representante_parentezco) != null);
        // madre_nombres is still found on the Represen tab because ViewPager keeps adjacent pages
        // attached by default.
        assertEquals(Arrays.asList(s(rep, "nomrepre"), s(ficha.getAsJsonObject("representante"), "parentesco"), s(rep, "celular"), s(ficha.getAsJsonObject("madre"), "nommadre")),
                Arrays.asList(text(pager, R.id.representante_nombres), text(pager, R.id.representante_parentezco), text(pager, R.id.representante_celular),
                        text(pager, R.id.madre_nombres)));

        Screens.click(screen.findViewById(R.id.campo_tipo));
        Screens.choose("AÑO 2023");
        assertEquals("AÑO 2023", text(root, R.id.ficha_anio));
        pager.setCurrentItem(0);
        // Waits for the course text to switch to the 2023 course (91), since the pager may still
        // hold the 2024 values for a moment.
        Screens.idleUntil("the other year's record", () -> pager.findViewById(R.id.estudiante_curso) != null && text(pager, R.id.estudiante_curso).equals(course(91)));
        assertEquals("8005", text(pager, R.id.estudiante_matricula));
    }

    @Test
    public void classmatesWithTheirRepresentativesAndTheCourseTeachers() {
        subMenu(Screens.loginPastHelp("REPRESENTANTE", "0911111111", "0911111111"), "INFORMACIÓN", "COMPAÑEROS Y DOCENTES");
        InformacionActivity screen = Screens.next(InformacionActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_informacion);
        Screens.idleUntil("the classmates", () -> list.getAdapter() != null && list.getChildCount() > 0);
        List<String> expected = new ArrayList<>();
        for (JsonObject e : all("estudiantes")) {
            boolean classmate = false;
            // Counts as a classmate if any single enrolment's compact JSON contains both codanole
            // 2024 and aep_codigo 101 as plain numbers.
            for (JsonElement m : e.getAsJsonArray("matriculas")) classmate |= m.toString().contains("\"codanole\":2024") && m.toString().contains("\"aep_codigo\":101");
            // Student 5, whose course is being listed, is left out.
            if (!classmate || e.get("codalumn").getAsInt() == 5) continue;
            JsonObject rep = first(data, "representantes", "cedruc", s(e, "cedrep"));
            // Each classmate gives four texts in file order. The "Celular: " label is a separate
            // text from the number.
            expected.addAll(Arrays.asList(s(e, "apellido") + " " + s(e, "nombre"), "Representante: " + s(rep, "aperepre") + " " + s(rep, "nomrepre"), "Celular: ", s(rep, "celular")));
        }
        assertEquals(expected, Screens.texts(list));

        // noti_plp_leidas switches the same list to the course teachers. The wait ends when the
        // second teacher appears.
        Screens.click(screen.findViewById(R.id.noti_plp_leidas));
        Screens.idleUntil("the teachers", () -> Screens.texts(list).contains(teacher(22)));
        // Teacher 21 is listed once for each subject (11 and 13), then teacher 22 for subject 12.
        assertEquals(Arrays.asList(teacher(21), "Materia: " + subject(11), teacher(21), "Materia: " + subject(13), teacher(22), "Materia: " + subject(12)),
                Screens.texts(list));
    }

    @Test
    public void observationsForAChosenYear() {
        Screens.tile(Screens.loginPastHelp("ESTUDIANTE", "0950000005", "ana2024"), "OBSERVACIONES");
        ObservacionesActivity screen = Screens.next(ObservacionesActivity.class);
        View root = screen.getWindow().getDecorView();
        TextView title = screen.findViewById(R.id.observacion_titulo);
        Screens.idleUntil("the observations", () -> title.getText().length() > 0);
        Set<String> rows = new HashSet<>();
        for (JsonObject o : all("observaciones")) {
            // Each matching observation adds its text and its 1-based position. For example, the
            // first gets "1" because the set is empty (0 / 2 + 1), and the second gets "2" after
            // two entries.
            if (o.get("codalumn").getAsInt() == 5 && o.get("codanole").getAsInt() == 2024) rows.addAll(Arrays.asList(s(o, "observa"), String.valueOf(rows.size() / 2 + 1)));
        }
        // The title count is half the set size, one per observation.
        assertEquals("OBSERVACIONES (" + rows.size() / 2 + ")", title.getText().toString());
        assertEquals(rows, new HashSet<>(Screens.texts(screen.findViewById(R.id.recycler_observaciones))));

        Screens.click(screen.findViewById(R.id.campo_tipo));
        Screens.choose("AÑO 2023");
        // Choosing 2023 shows a sheet dialog whose mensaje_exito view signals that the empty
        // result has arrived.
        Screens.idleUntil("the empty year", () -> ShadowDialog.getLatestDialog().findViewById(R.id.mensaje_exito) != null);
        assertEquals("NO EXISTEN OBSERVACIONES", Screens.sheet());
        assertEquals("AÑO 2023", text(root, R.id.ficha_anio));
        // In an empty year the empty notice shows and the list is hidden.
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE), visibility(root, R.id.observaciones_vacio, R.id.lista_observaciones));
    }

    @Test
    public void teacherSeesOwnRecord() {
        Screens.tile(Screens.login("DOCENTE", "0922222222", "jorge2024"), "MI FICHA");
        View root = Screens.next(FichaDocenteActivity.class).getWindow().getDecorView();
        TextView last = root.findViewById(R.id.docente_proximo_ascenso);
        // The last field is filled together with the others, so waiting on it means the whole
        // record is shown.
        Screens.idleUntil("the record", () -> last.getText().length() > 0);
        JsonObject f = first(data, "fichas_docentes", "prf_codigo", 21);
        assertEquals(Arrays.asList(teacher(21), s(f, "titulo"), s(first(data, "docentes", "prf_codigo", 21), "cedruc"), s(f, "dobe"), s(f, "fecasc"), s(f, "proxasc")),
                Arrays.asList(text(root, R.id.docente_nombre), text(root, R.id.docente_titulo), text(root, R.id.docente_cedula), text(root, R.id.docente_trabaja_dobe),
                        text(root, R.id.docente_ultimo_ascenso), last.getText().toString()));
    }

    @Test
    public void paymentsForAChosenChildAndOnePaymentsItems() throws Exception {
        Screens.tile(Screens.loginPastHelp("REPRESENTANTE", "0911111111", "0911111111"), "PENSIONES");
        PensionesActivity screen = Screens.next(PensionesActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_pagos);
        Screens.idleUntil("the payments", () -> list.getAdapter() != null && list.getChildCount() > 0);
        List<JsonObject> paid = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        SimpleDateFormat in = new SimpleDateFormat("dd/MM/yyyy"), out = new SimpleDateFormat("EEEE ',' dd 'de' MMMM 'de' yyyy", new Locale("es"));
        for (JsonObject p : all("pagos")) {
            if (p.get("codalumn").getAsInt() != 5 || p.get("codanole").getAsInt() != 2024) continue;
            paid.add(p);
            // trn_fecreg with '-' changed to '/' is parsed as dd/MM/yyyy and printed as a Spanish
            // long date, then uppercased. For example, "05-03-2024" becomes "MARTES , 05 DE MARZO
            // DE 2024".
            rows.addAll(Arrays.asList(out.format(in.parse(s(p, "trn_fecreg").replace('-', '/'))).toUpperCase(), total(p)));
        }
        assertEquals(rows, Screens.texts(list));

        // Tapping the first payment's date row opens its detail, checked against paid.get(0).
        Screens.tap(list, rows.get(0));
        View detail = Screens.next(PensionDetalleActivity.class).getWindow().getDecorView();
        JsonObject p = paid.get(0), rep = first(data, "representantes", "cedruc", "0911111111");
        assertEquals(Arrays.asList(s(rep, "aperepre") + " " + s(rep, "nomrepre"), s(p, "trn_compro"), s(rep, "email"), "TOTAL: $" + total(p)),
                Arrays.asList(text(detail, R.id.pension_detalle_representante), text(detail, R.id.pension_detalle_comprobante), text(detail, R.id.pension_detalle_email),
                        text(detail, R.id.pension_total)));
        List<String> items = new ArrayList<>();
        // Each item gives its article and its value as two texts, in file order.
        for (JsonElement i : p.getAsJsonArray("items")) items.addAll(Arrays.asList(s(i.getAsJsonObject(), "art"), s(i.getAsJsonObject(), "valor")));
        RecyclerView lines = detail.findViewById(R.id.recycler_detalles);
        Screens.idleUntil("the items", () -> lines.getChildCount() > 0);
        assertEquals(items, Screens.texts(lines));

        // Switching to Luis, who has no payments for the year, shows the empty notice and his
        // name.
        Screens.click(screen.findViewById(R.id.alumno));
        Screens.choose("MORA VERA LUIS ALBERTO");
        TextView empty = screen.findViewById(R.id.mensaje_no_presentar_informacion);
        Screens.idleUntil("the other child's payments", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals("NO TIENE REGISTRADO PAGOS", empty.getText().toString());
        assertEquals("MORA VERA LUIS ALBERTO", text(screen.getWindow().getDecorView(), R.id.alumno_nombre));
    }

    /** The amount paid: the sum of the payment's items. */
    static String total(JsonObject p) {
        // Sums the exact decimal values of the items. For example, "45.5" and "10" give "55.50".
        // setScale(2) throws if any sum needs more than two decimals.
        BigDecimal t = BigDecimal.ZERO;
        for (JsonElement i : p.getAsJsonArray("items")) t = t.add(new BigDecimal(s(i.getAsJsonObject(), "valor")));
        return t.setScale(2).toPlainString();
    }
}
