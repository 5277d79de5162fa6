/*
 * Drives the attendance screens under Robolectric, from the teacher's login through marking,
 * saving and reloading a class, to what students and representatives see. Nearly every expectation
 * is computed from the JSON held in data rather than written inline, so the same checks follow
 * whatever that data contains. The static helpers build on each other in order: classes yields the
 * class list, open picks a class and a day, row, counts and dialog read or edit one student, and
 * save closes the day's screen. Because save finishes the detail screen, a test that checks a
 * reload calls open again on the same list.
 */
package com.valnovex.root.appacademico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.actividades.AsistenciaActivity;
import com.valnovex.root.appacademico.actividades.AsistenciaDetalleActivity;
import com.valnovex.root.appacademico.actividades.AsistenciaEstudianteActivity;
import com.valnovex.root.appacademico.actividades.AsistenciaEstudianteDetalleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Attendance: the teacher takes, edits and saves a class's attendance; students and parents see their absences. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {
    /**
     * Text of a class row in the list: the course, a newline, then the subject. Tests use it both
     * to tap the row and to compare the list's contents.
     */
    static final String MATH = "OCTAVO AÑO EGB A\nMATEMÁTICA";
    JsonObject data;

    /**
     * Runs before each test, so each test starts StandInServer and gets its own copy of data from
     * LoginTest.data(); an edit one test makes to data is not seen by the next.
     */
    @Before
    public void server() throws IOException {
        StandInServer.start();
        data = LoginTest.data();
    }

    /** Teacher: launcher → home tile → the class list. */
    static AsistenciaActivity classes() {
        Screens.tile(Screens.login("DOCENTE", "0922222222", "jorge2024"), "ASISTENCIA");
        AsistenciaActivity list = Screens.next(AsistenciaActivity.class);
        RecyclerView classes = list.findViewById(R.id.recycler_asistencias);
        // The condition needs both an adapter and at least one laid-out child, so a set but still
        // empty adapter does not count as loaded.
        Screens.idleUntil("the classes", () -> classes.getAdapter() != null && classes.getChildCount() > 0);
        return list;
    }

    /** Opens a class and picks the latest school day (today when it is one), as the date picker allows. */
    static AsistenciaDetalleActivity open(AsistenciaActivity list, String name, Calendar day) {
        Screens.tap(list.findViewById(R.id.recycler_asistencias), name);
        AsistenciaDetalleActivity det = Screens.next(AsistenciaDetalleActivity.class);
        RecyclerView roster = det.findViewById(R.id.recycler_asistencias);
        View none = det.findViewById(R.id.mensaje_no_mejajes);
        // The first load is for today, and it can end either in a roster or in the no-data message
        // (for example on a day without lessons). Either outcome is enough to go on to the date
        // picker.
        Screens.idleUntil("today's roster or its refusal", () -> roster.getAdapter() != null || none.getVisibility() == View.VISIBLE);
        // Keeps today's adapter so the wait below can tell when the roster for the picked day has
        // replaced it.
        RecyclerView.Adapter<?> before = roster.getAdapter();
        Screens.click(det.findViewById(R.id.campo_fecha));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        Screens.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // The condition requires a different adapter instance. Without it, today's roster could
        // pass for the picked day's, which matters most when day is not today.
        Screens.idleUntil("the roster", () -> roster.getAdapter() != null && roster.getAdapter() != before && roster.getChildCount() > 0);
        return det;
    }

    /** The latest day up to today on which the class has lessons (asistencia.horario: dias, Monday = 0). */
    Calendar schoolDay(int aep, int codmater) {
        // Starts at today and steps back one day at a time until the schedule's dias list contains
        // the weekday.
        Calendar day = Calendar.getInstance();
        // Calendar counts Sunday as 1 and Monday as 2, so subtracting 2 gives Monday = 0, matching
        // dias. For example, a Wednesday gives 4 - 2 = 2, and "[0,2,4]" matches because \b stops 2
        // from matching inside 12 or 20. Sunday gives -1.
        while (horario(aep, codmater) == null || !horario(aep, codmater).getAsJsonArray("dias").toString()
                .matches(".*\\b" + (day.get(Calendar.DAY_OF_WEEK) - 2) + "\\b.*")) {
            day.add(Calendar.DATE, -1);
        }
        return day;
    }

    /**
     * Returns the first horario entry whose aep_codigo and codmater both match, or null when none
     * does.
     */
    JsonObject horario(int aep, int codmater) {
        for (JsonElement h : data.getAsJsonObject("asistencia").getAsJsonArray("horario")) {
            JsonObject o = h.getAsJsonObject();
            if (o.get("aep_codigo").getAsInt() == aep && o.get("codmater").getAsInt() == codmater) return o;
        }
        return null;
    }

    /** Names of the students enrolled in a course, as the roster orders them. */
    List<String> enrolled(int aep) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("estudiantes")) {
            JsonObject s = e.getAsJsonObject();
            // Enrolment is found by searching the serialized matriculas array for the text
            // "aep_codigo":<aep>, not by reading each entry's fields.
            if (s.getAsJsonArray("matriculas").toString().contains("\"aep_codigo\":" + aep)) {
                names.add(s.get("apellido").getAsString() + " " + s.get("nombre").getAsString());
            }
        }
        // A null comparator sorts by String's natural order. That is the order the roster is
        // expected to show, so index 0 is the first row.
        names.sort(null);
        return names;
    }

    /**
     * Maps a type code such as "I", "A", "J" or "0" to the display name in tactival. Returns null
     * for an unknown code.
     */
    String tipo(String especifica) {
        for (JsonElement t : data.getAsJsonObject("asistencia").getAsJsonArray("tactival")) {
            if (t.getAsJsonObject().get("especifica").getAsString().equals(especifica)) return t.getAsJsonObject().get("nombre").getAsString();
        }
        return null;
    }

    static View row(AsistenciaDetalleActivity det, String student) {
        RecyclerView roster = det.findViewById(R.id.recycler_asistencias);
        // Only looks through the rows the RecyclerView has laid out, so a student whose row is not
        // laid out raises the AssertionError below.
        for (int i = 0; i < roster.getChildCount(); i++) {
            View child = roster.getChildAt(i);
            if (((TextView) child.findViewById(R.id.estudiante_nombre)).getText().toString().equals(student)) return child;
        }
        throw new AssertionError("no row for " + student);
    }

    /** The lines a roster row shows under the name. */
    static List<String> counts(AsistenciaDetalleActivity det, String student) {
        List<String> t = Screens.texts(row(det, student));
        // Drops the first text (the name) and the last one, leaving only the count lines. For
        // example, [name, "X: 2 ", last] gives ["X: 2 "], and a row with nothing marked gives an
        // empty list. A row with fewer than two texts makes subList throw.
        return t.subList(1, t.size() - 1);
    }

    /** "Más acciones" of a student: the counts dialog. */
    static View dialog(AsistenciaDetalleActivity det, String student) {
        Screens.click(row(det, student).findViewById(R.id.mas_acciones));
        // The counts dialog is found through the fragment tag "FullScreenFragment", not through
        // ShadowDialog, so its view is read from the activity's fragment manager.
        return det.getSupportFragmentManager().findFragmentByTag("FullScreenFragment").getView();
    }

    static void press(View dialog, int button, int times) {
        for (int i = 0; i < times; i++) Screens.click(dialog.findViewById(button));
    }

    /** Save: "Guardar" when the bottom sheet offers associating subjects, then "Registrar"; the screen closes. */
    static void save(AsistenciaDetalleActivity det) {
        Screens.click(det.findViewById(R.id.accion_aceptar_registro));
        Dialog d = ShadowDialog.getLatestDialog();
        // The bottom sheet only appears in some cases; when it does, menu_eliminar is the button
        // that continues the save, and the AlertDialog confirmation follows in both cases.
        if (d instanceof BottomSheetDialog) {
            Screens.click(d.findViewById(R.id.menu_eliminar));
        }
        Screens.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Screens.idleUntil("the save", det::isFinishing);
        // Result code 1 and the success toast together show that the save went through, not just
        // that the screen closed.
        assertEquals(1, shadowOf(det).getResultCode());
        assertEquals(Arrays.asList("NOTIFICACIÓN ENVIADA CON ÉXITO"), Screens.texts(ShadowToast.getLatestToast().getView()));
    }

    @Test
    public void teacherPicksAClassAndSeesItsRoster() {
        AsistenciaActivity list = classes();
        // The list must show exactly these three classes, in this order.
        assertEquals(Arrays.asList(MATH, "OCTAVO AÑO EGB A\nCIENCIAS NATURALES", "DÉCIMO AÑO EGB B\nMATEMÁTICA"),
                Screens.texts(list.findViewById(R.id.recycler_asistencias)));
        assertEquals("SECCIÓN: MATUTINA", ((TextView) list.findViewById(R.id.noti_seccion)).getText().toString());

        Calendar day = schoolDay(101, 11);
        AsistenciaDetalleActivity det = open(list, MATH, day);
        assertEquals("OCTAVO AÑO EGB A", det.getSupportActionBar().getTitle());
        assertEquals("MATEMÁTICA", det.getSupportActionBar().getSubtitle());
        assertEquals(Arrays.asList(new SimpleDateFormat("dd/MM/yyyy").format(day.getTime()), "QUIMESTRE 1", "PARCIAL 1"),
                Screens.texts(det.findViewById(R.id.plp_informacion)));
        // plp_hora stays hidden for this class both on the first load and after a reload, as
        // savedAttendanceIsReloadedEditedAndNotified also checks.
        assertEquals(View.GONE, det.findViewById(R.id.plp_hora).getVisibility());
        // No student of the freshly opened class has any count line, so the roster starts clean.
        for (String student : enrolled(101)) {
            assertEquals(Arrays.asList(), counts(det, student));
        }
        // The adapter's count is compared as well as the laid-out rows, because row() only sees
        // rows that are laid out.
        assertEquals(enrolled(101).size(), ((RecyclerView) det.findViewById(R.id.recycler_asistencias)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, det.findViewById(R.id.accion_aceptar_registro).getVisibility());
    }

    @Test
    public void teacherMarksAbsencesByTapAndByCount() {
        AsistenciaDetalleActivity det = open(classes(), MATH, schoolDay(101, 11));
        String ana = enrolled(101).get(0);
        // num_horas is the class's hours for the day; a single tap is expected to mark all of them
        // as the "I" type.
        int hours = horario(101, 11).get("num_horas").getAsInt();
        Screens.click(row(det, ana));
        assertEquals(Arrays.asList(tipo("I") + ": " + hours + " "), counts(det, ana));
        // A second tap on the same row toggles the mark off again.
        Screens.click(row(det, ana));
        assertEquals(Arrays.asList(), counts(det, ana));

        View d = dialog(det, ana);
        assertEquals(ana.toUpperCase(), Screens.text(d, R.id.nombre_estudiante_asistencia));
        assertEquals("Horas: " + hours, Screens.text(d, R.id.numero_horas));
        press(d, R.id.sumas_faltas, 1);
        press(d, R.id.sumas_atrasos, 1);
        press(d, R.id.sumas_otros, 1);
        Screens.click(d.findViewById(R.id.aceptar_asistencia));
        // Each "+" button raises only its own type by one, and accepting copies all three counts
        // to the row, in the order I, A, 0.
        assertEquals(Arrays.asList(tipo("I") + ": 1 ", tipo("A") + ": 1 ", tipo("0") + ": 1 "), counts(det, ana));
    }

    /** Each count stays within 0 and the class's hours; a type the teacher may not set (tiporef 1) does not move; each "+" raises its own count. */
    @Test
    public void countsStayWithinTheRules() {
        AsistenciaDetalleActivity det = open(classes(), MATH, schoolDay(101, 11));
        int hours = horario(101, 11).get("num_horas").getAsInt();
        View d = dialog(det, enrolled(101).get(1));
        // Pressing two more times than the class has hours checks the upper limit: with 3 hours, 5
        // presses still show 3.
        press(d, R.id.sumas_fugas, hours + 2);
        assertEquals("" + hours, Screens.text(d, R.id.horas_fugas));
        assertEquals("0", Screens.text(d, R.id.horas_atrasos));
        // Raising atrasos afterwards leaves fugas at its limit, so the counters do not share one
        // total.
        press(d, R.id.sumas_atrasos, 1);
        assertEquals("1", Screens.text(d, R.id.horas_atrasos));
        assertEquals("" + hours, Screens.text(d, R.id.horas_fugas));
        // Pressing minus more times than the count checks the lower limit: the count stops at 0.
        press(d, R.id.restar_fugas, hours + 2);
        assertEquals("0", Screens.text(d, R.id.horas_fugas));
        press(d, R.id.sumas_dias, 1);
        assertEquals(tipo("J"), Screens.text(d, R.id.nombre_justificadas));
        // The "dias" counter is labelled with type "J" but stays at 0 after a "+", as the method
        // comment describes.
        assertEquals("0", Screens.text(d, R.id.horas));
        // Leaving with salir_asistencia discards the dialog's changes, so the row shows no counts
        // even though atrasos was 1 inside the dialog.
        Screens.click(d.findViewById(R.id.salir_asistencia));
        assertEquals(Arrays.asList(), counts(det, enrolled(101).get(1)));
    }

    @Test
    public void savedAttendanceIsReloadedEditedAndNotified() {
        AsistenciaActivity list = classes();
        Calendar day = schoolDay(101, 11);
        // Indexes 0, 1 and 2 are used below, so the course must have at least three enrolled
        // students.
        List<String> names = enrolled(101);
        int hours = horario(101, 11).get("num_horas").getAsInt();
        AsistenciaDetalleActivity det = open(list, MATH, day);
        Screens.click(row(det, names.get(0)));
        View d = dialog(det, names.get(2));
        press(d, R.id.sumas_atrasos, 1);
        Screens.click(d.findViewById(R.id.aceptar_asistencia));
        save(det);

        // Reopening the same day has to rebuild the roster from what was saved: the tapped student
        // carries all the hours, the untouched one nothing, and the third one its single atraso.
        det = open(list, MATH, day);
        assertEquals(Arrays.asList(tipo("I") + ": " + hours + " "), counts(det, names.get(0)));
        assertEquals(Arrays.asList(), counts(det, names.get(1)));
        assertEquals(Arrays.asList(tipo("A") + ": 1 "), counts(det, names.get(2)));
        assertEquals(View.GONE, det.findViewById(R.id.plp_hora).getVisibility());

        // Tapping the reloaded mark clears it. The second save must store that removal while
        // keeping the other student's atraso.
        Screens.click(row(det, names.get(0)));
        save(det);
        det = open(list, MATH, day);
        assertEquals(Arrays.asList(), counts(det, names.get(0)));
        assertEquals(Arrays.asList(tipo("A") + ": 1 "), counts(det, names.get(2)));
    }

    /** "Asociar materias": the absent students are also saved in the chosen subject, with its hours. */
    @Test
    public void absencesAreAlsoSavedForAnAssociatedSubject() {
        AsistenciaActivity list = classes();
        Calendar day = schoolDay(101, 11);
        String ana = enrolled(101).get(0);
        AsistenciaDetalleActivity det = open(list, MATH, day);
        Screens.click(row(det, ana));
        Screens.click(det.findViewById(R.id.accion_aceptar_registro));
        // menu_editar in the bottom sheet leads to choosing associated subjects, instead of the
        // plain save that save() takes through menu_eliminar.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.menu_editar));
        Dialog subjects = ShadowDialog.getLatestDialog();
        Screens.tap(subjects.findViewById(R.id.recyclerView_menu), "CIENCIAS NATURALES");
        Screens.click(subjects.findViewById(R.id.guardar_elementos));
        Screens.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Screens.idleUntil("the save", det::isFinishing);
        // Arrays.asList gives a fixed-size list that can still be sorted in place. The empty
        // string sorts before the names, so the sorted message holds one empty line plus both
        // subjects.
        List<String> saved = Arrays.asList(shadowOf(det).getResultIntent().getStringExtra("mensaje1").split("\n"));
        saved.sort(null);
        assertEquals(Arrays.asList("", "CIENCIAS NATURALES", "MATEMÁTICA"), saved);

        det = open(list, "OCTAVO AÑO EGB A\nCIENCIAS NATURALES", day);
        // The expected count uses the science class's own num_horas, not mathematics'.
        // JsonElement.toString prints a JSON number as its digits.
        assertEquals(Arrays.asList(tipo("I") + ": " + horario(101, 13).get("num_horas") + " "), counts(det, ana));
    }

    /** The student's stored absences (non-zero) of the current year, first seen subject first. */
    List<JsonObject> absences(int codalumn) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonObject("asistencia").getAsJsonArray("faltas")) {
            JsonObject f = e.getAsJsonObject();
            int total = 0;
            // An entry counts as an absence when the sum of its five counters is above zero; an
            // entry whose counters are all zero is skipped.
            for (String k : new String[]{"faltaj", "faltai", "atrasos", "fuga", "otros"}) total += f.get(k).getAsInt();
            if (f.get("codalumn").getAsInt() == codalumn && total > 0) out.add(f);
        }
        return out;
    }

    List<String> subjects(int codalumn) {
        List<String> out = new ArrayList<>();
        for (JsonObject f : absences(codalumn)) {
            for (JsonElement m : data.getAsJsonArray("materias")) {
                String name = m.getAsJsonObject().get("nombre").getAsString();
                // Matches subjects by comparing the codmater JsonElements with equals. Each name
                // is added only once, in the order of first appearance, which is the order the
                // screen is expected to list.
                if (m.getAsJsonObject().get("codmater").equals(f.get("codmater")) && !out.contains(name)) out.add(name);
            }
        }
        return out;
    }

    static List<String> shownSubjects(AsistenciaEstudianteActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_informacion);
        // The same wait pattern as classes(): an adapter with at least one laid-out row.
        Screens.idleUntil("the absences", () -> list.getAdapter() != null && list.getChildCount() > 0);
        return Screens.texts(list);
    }

    @Test
    public void studentSeesAbsencesPerSubjectAndTheirDetail() throws Exception {
        Screens.tile(Screens.loginPastHelp("ESTUDIANTE", "0950000005", "ana2024"), "ASISTENCIA");
        AsistenciaEstudianteActivity screen = Screens.next(AsistenciaEstudianteActivity.class);
        assertEquals(subjects(5), shownSubjects(screen));

        Screens.tap(screen.findViewById(R.id.recycler_informacion), subjects(5).get(0));
        AsistenciaEstudianteDetalleActivity detail = Screens.next(AsistenciaEstudianteDetalleActivity.class);
        RecyclerView list = detail.findViewById(R.id.recycler);
        List<String> top = Screens.texts(list);
        // Stored dates come as dd/MM/yyyy. The screen shows them as a Spanish long date, which is
        // then upper-cased below.
        SimpleDateFormat in = new SimpleDateFormat("dd/MM/yyyy"), out = new SimpleDateFormat("EEEE ',' dd 'de' MMMM 'de' yyyy", new Locale("ES"));
        List<String> expected = new ArrayList<>();
        String section = "";
        for (JsonObject f : absences(5)) {
            if (f.get("codmater").getAsInt() != 11) continue;
            String s = "QUIMESTRE: " + f.get("periodo") + " PARCIAL: " + f.get("parcial");
            // A heading is added only when the term or partial changes from the previous entry.
            // Consecutive absences in the same section share one heading.
            if (!s.equals(section)) expected.add(section = s);
            expected.add(out.format(in.parse(f.get("fecha").getAsString())).toUpperCase());
            // After each date, the five types come in the order J, I, A, F, 0, each as a name
            // followed by its count.
            for (String[] k : new String[][]{{"J", "faltaj"}, {"I", "faltai"}, {"A", "atrasos"}, {"F", "fuga"}, {"0", "otros"}}) {
                expected.add(tipo(k[0]));
                expected.add(f.get(k[1]).getAsString());
            }
        }
        // Only the laid-out rows can be read, so the first screenful must match the start of the
        // expected list.
        assertEquals(expected.subList(0, top.size()), top);
        // Scrolling to the last item and then idling the main looper lays out the rows at the end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> bottom = Screens.texts(list);
        assertEquals(expected.subList(expected.size() - bottom.size(), expected.size()), bottom);
        // Checks that the two windows together leave no line unchecked: for example, 30 expected
        // lines with 18 on top and 14 at the bottom overlap, since 32 ≥ 30.
        assertTrue(top.size() + bottom.size() >= expected.size());
        assertEquals(subjects(5).get(0), ((TextView) detail.findViewById(R.id.materia_nombre)).getText().toString());
    }

    @Test
    public void representativeSwitchesChildAndSeesTheirAbsences() {
        Screens.tile(Screens.loginPastHelp("REPRESENTANTE", "0911111111", "0911111111"), "ASISTENCIA");
        AsistenciaEstudianteActivity screen = Screens.next(AsistenciaEstudianteActivity.class);
        assertEquals(subjects(5), shownSubjects(screen));
        assertEquals("MORA VERA ANA LUCÍA", ((TextView) screen.findViewById(R.id.alumno_nombre)).getText().toString());

        Screens.click(screen.findViewById(R.id.alumno));
        ListView children = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 of the dialog's list selects the second child. The wait below then ends only
        // when the shown subjects equal subjects(6).
        children.performItemClick(children.getChildAt(1), 1, 1);
        RecyclerView list = screen.findViewById(R.id.recycler_informacion);
        Screens.idleUntil("the other child's absences", () -> Screens.texts(list).equals(subjects(6)));
        assertEquals("MORA VERA LUIS ALBERTO", ((TextView) screen.findViewById(R.id.alumno_nombre)).getText().toString());
    }
}
