/*
 * Logs a student in through the launcher with the Screens helpers and checks what the schedule,
 * parents' attention hours, meetings, events and notice board screens show against expectations
 * built from the JSON that LoginTest.data() returns. Data helpers (all, s, subject, teacher,
 * relative) compute the expected texts, and view helpers (days, marked, visibility, Screens.texts)
 * read what is on screen. Entries give dates as mes/dia offsets from the current month, so the
 * assertions hold in any month. The shared data field is filled once in server(), so every helper
 * that reads it depends on that having run first.
 */
package com.valnovex.root.appacademico;

import static com.valnovex.root.appacademico.LoginTest.first;
import static com.valnovex.root.appacademico.Screens.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.*;
import com.stacktips.view.DayView;
import com.valnovex.root.appacademico.actividades.*;
import com.valnovex.root.appacademico.notificaciones_firebase.FirebaseDataReceiver;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.*;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;

/** Schedules, teachers' attention hours, meetings, events and the notice board, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    /**
     * Used for the meeting header and the push's fecha_reunion; 10 January 2025 becomes
     * "10/01/2025".
     */
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    /**
     * Static for the whole class and set in server(); until then it is null and every data helper
     * fails.
     */
    static JsonObject data;

    @BeforeClass
    public static void server() throws IOException {
        // Starts the server before the data is read; start() stops any server still running first,
        // so this class gets a fresh one.
        StandInServer.start();
        data = LoginTest.data();
    }

    /**
     * Copies a top-level array of the data; an element that is not an object makes getAsJsonObject
     * throw.
     */
    static List<JsonObject> all(String section) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(section)) l.add(e.getAsJsonObject());
        return l;
    }

    /**
     * A missing key gives null from get, so the call throws instead of returning a default.
     */
    static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    static String subject(Object codmater) {
        return s(first(data, "materias", "codmater", codmater), "nombre");
    }

    /**
     * Surname, then first name, joined by one space, the way the attention list and detail headers
     * are compared.
     */
    static String teacher(Object prf) {
        JsonObject d = first(data, "docentes", "prf_codigo", prf);
        return s(d, "apepro") + " " + s(d, "nompro");
    }

    /** The day a data entry names with mes/dia: day dia of the month mes after the current one. */
    static LocalDate relative(JsonObject o) {
        // The day is set to 1 before adding months so that adding cannot clamp the day; e.g. on
        // 2025-01-20 with mes 1 and dia 5: 2025-01-01, then 2025-02-01, then 2025-02-05. A dia
        // past the month's end throws DateTimeException.
        return LocalDate.now().withDayOfMonth(1).plusMonths(o.get("mes").getAsInt()).withDayOfMonth(o.get("dia").getAsInt());
    }

    /**
     * The tile opens a dialog of entries; the entry is tapped in the latest dialog, so nothing may
     * open another dialog in between.
     */
    static void subMenu(PrincipalActivity home, String tile, String title) {
        Screens.tile(home, tile);
        Screens.tap(Screens.latestDialog(), title);
    }

    /** One day's classes of a course as the list shows them: hours, subject (and its teacher in the v2 format). */
    static List<String> classes(int aep, int day, boolean teacherToo) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement c : first(data, "horarios", "aep_codigo", aep).getAsJsonArray("clases")) {
            // day counts from 0 for Monday, while the data's dia counts from 1, so Monday (0)
            // matches dia 1.
            if (c.getAsJsonObject().get("dia").getAsInt() == day + 1) l.add(c.getAsJsonObject());
        }
        // Start times are compared as strings, which orders them correctly only while they share
        // one zero-padded width such as "07:00" and "10:30".
        l.sort(Comparator.comparing(c -> s(c, "hora_inicio")));
        List<String> out = new ArrayList<>();
        for (JsonObject c : l) {
            // Each class adds two rows: "start - end", then the subject name.
            out.addAll(Arrays.asList(s(c, "hora_inicio") + " - " + s(c, "hora_fin"), subject(c.get("codmater"))));
            for (JsonElement m : first(data, "cursos", "aep_codigo", aep).getAsJsonArray("materias")) {
                // Only with teacherToo; each course subject entry whose codmater matches adds its
                // teacher, so duplicate entries would add duplicates.
                if (teacherToo && m.getAsJsonObject().get("codmater").equals(c.get("codmater"))) out.add(teacher(m.getAsJsonObject().get("prf_codigo")));
            }
        }
        return out;
    }

    /** The schedule opens on today's weekday (Monday on a weekend), and another day's button shows that day. */
    static void schedule(String user, String password, int aep, int list, int[] buttons, boolean v2) {
        subMenu(Screens.loginPastHelp("ESTUDIANTE", user, password), "HORARIOS", "HORARIO DE CLASES");
        HorarioActivity screen = Screens.next(HorarioActivity.class);
        RecyclerView rows = screen.findViewById(list);
        // The adapter is set only once the server's answer reaches the main looper.
        Screens.idleUntil("the schedule", () -> rows.getAdapter() != null);
        // Calendar.MONDAY is 2, so Tuesday (3) gives index 1 and Friday gives 4; Saturday and
        // Sunday both give 0, the Monday button.
        int d = Calendar.getInstance().get(Calendar.DAY_OF_WEEK), today = d == Calendar.SATURDAY || d == Calendar.SUNDAY ? 0 : d - Calendar.MONDAY;
        assertTrue(((RadioButton) screen.findViewById(buttons[today])).isChecked());
        assertEquals(classes(aep, today, v2), Screens.texts(rows));
        // The v2 panel shows only in the v2 format.
        assertEquals(v2 ? View.VISIBLE : View.GONE, screen.findViewById(R.id.plp_horario_v2).getVisibility());

        // Friday when today is not Friday, otherwise Monday, so the click always changes the shown
        // day.
        int other = today == 4 ? 0 : 4;
        Screens.click(screen.findViewById(buttons[other]));
        assertEquals(classes(aep, other, v2), Screens.texts(rows));
    }

    @Test
    public void weeklyScheduleByDay() {
        // Buttons are listed Monday to Friday so that the index computed in schedule picks the
        // right one.
        schedule("0950000005", "ana2024", 101, R.id.recycler_horariov2,
                new int[]{R.id.dia_lunes_v2, R.id.dia_martes_v2, R.id.dia_miercoles_v2, R.id.dia_jueves_v2, R.id.dia_viernes_v2}, true);
    }

    @Test
    public void weeklyScheduleInTheOlderFormat() {
        schedule("0950000006", "luis2024", 102, R.id.recycler_horario_dia,
                new int[]{R.id.dia_lunes, R.id.dia_martes, R.id.dia_miercoles, R.id.dia_jueves, R.id.dia_viernes}, false);
    }

    @Test
    public void attentionHoursOfTheCourseTeachersAndOneTeachersDetail() {
        subMenu(Screens.loginPastHelp("ESTUDIANTE", "0950000005", "ana2024"), "HORARIOS", "ATENCIÓN A PADRES");
        HorarioDocentesActivity screen = Screens.next(HorarioDocentesActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_atencion);
        Screens.idleUntil("the teachers", () -> list.getAdapter() != null);
        // Teachers come in the order 21 then 22, each followed by the names of their subjects
        // joined by ", ".
        assertEquals(Arrays.asList(teacher(21), "Materia: " + subject(11) + ", " + subject(13), teacher(22), "Materia: " + subject(12)), Screens.texts(list));

        Screens.tap(list, teacher(21));
        View detail = Screens.next(HorarioDetalleDocActivity.class).getWindow().getDecorView();
        List<String> hours = new ArrayList<>();
        // Teacher 21's data has an "horario" array, each entry shown as a day row then an hour
        // row.
        for (JsonElement h : first(data, "atencion_padres", "prf_codigo", 21).getAsJsonArray("horario")) {
            hours.addAll(Arrays.asList(s(h.getAsJsonObject(), "dia"), s(h.getAsJsonObject(), "hora")));
        }
        assertEquals(hours, Screens.texts(detail.findViewById(R.id.recycler_detalle_horio)));
        // With an hourly list, mensaje1 shows and the daily-range panel stays hidden.
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE), visibility(detail, R.id.mensaje1, R.id.plp_atencion_diaria));

        // The attention list is still alive under Robolectric, so it can be tapped again after the
        // first detail opened.
        Screens.tap(list, teacher(22));
        detail = Screens.next(HorarioDetalleDocActivity.class).getWindow().getDecorView();
        // Teacher 22 has a single weekly range ("semana") instead of an hour list, shown in the
        // from/to fields.
        JsonObject week = first(data, "atencion_padres", "prf_codigo", 22).getAsJsonObject("semana");
        assertEquals(Arrays.asList(teacher(22), s(week, "hora_inicio"), s(week, "hora_fin")),
                Arrays.asList(text(detail, R.id.docente_nombre), text(detail, R.id.desde_horario), text(detail, R.id.hasta_horario)));
        assertEquals(Arrays.asList(View.GONE, View.GONE), visibility(detail, R.id.mensaje1, R.id.plp_atencion_horario));
    }

    /**
     * Returns visibilities in the order of ids; an id missing under root makes findViewById return
     * null and the call throw.
     */
    static List<Integer> visibility(View root, int... ids) {
        List<Integer> l = new ArrayList<>();
        for (int id : ids) l.add(root.findViewById(id).getVisibility());
        return l;
    }

    /** The calendar's shown day cells. */
    static List<DayView> days(View v, List<DayView> out) {
        // Depth-first, so cells come in layout order; hidden cells are left out along with their
        // children only if they are groups.
        if (v instanceof DayView && v.getVisibility() == View.VISIBLE) out.add((DayView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) days(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Days of the shown month that the calendar marks. */
    static Set<Integer> marked(View calendar) {
        Set<Integer> marked = new TreeSet<>();
        for (DayView d : days(calendar, new ArrayList<>())) {
            // Only a plain ColorDrawable of exactly 0xFFA9AFB9 counts as marked; a cell whose text
            // is not a number would make parseInt throw.
            if (d.getBackground() instanceof ColorDrawable && ((ColorDrawable) d.getBackground()).getColor() == 0xFFA9AFB9) marked.add(Integer.parseInt(d.getText().toString()));
        }
        return marked;
    }

    static void tapDay(View calendar, int n) {
        // Every visible cell with that number is clicked, so a number shown twice is clicked
        // twice.
        for (DayView d : days(calendar, new ArrayList<>())) if (d.getText().toString().equals(String.valueOf(n))) Screens.click(d);
    }

    /** Days of the month (mes after the current one) with meetings Ana sees: her course's and her club's, not other clubs'. */
    static Set<Integer> meetingDays(int mes) {
        Set<Integer> days = new TreeSet<>();
        for (JsonObject m : all("reuniones")) {
            // A meeting with aep_codigo belongs to a course and counts only for course 101;
            // otherwise it counts when the project of its teacher lists 5 as a whole token in its
            // estudiantes JSON text, so 15 or 50 do not match.
            boolean mine = m.has("aep_codigo") ? m.get("aep_codigo").getAsInt() == 101
                    : first(data, "proyectos", "prf_codigo", m.get("prf_codigo")).getAsJsonArray("estudiantes").toString().matches(".*\\b5\\b.*");
            if (mine && m.get("mes").getAsInt() == mes) days.add(m.get("dia").getAsInt());
        }
        return days;
    }

    @Test
    public void meetingsOnTheCalendarAndOneMeetingsDetail() {
        subMenu(Screens.loginPastHelp("ESTUDIANTE", "0950000005", "ana2024"), "REUNIONES", "REUNIONES");
        ReunionesActivity screen = Screens.next(ReunionesActivity.class);
        View calendar = screen.findViewById(R.id.calendar_view);
        // Waits for any mark first and compares the exact set after, so a month with no meetings
        // would time out here.
        Screens.idleUntil("the marked meetings", () -> !marked(calendar).isEmpty());
        assertEquals(meetingDays(0), marked(calendar));

        JsonObject meeting = first(data, "reuniones", "codigo", 1);
        tapDay(calendar, relative(meeting).getDayOfMonth());
        List<String> expected = new ArrayList<>();
        for (JsonObject m : all("reuniones")) {
            // Only course 101 meetings on meeting 1's date are expected in the list, three rows
            // each.
            if (m.has("aep_codigo") && m.get("aep_codigo").getAsInt() == 101 && relative(m).equals(relative(meeting))) {
                expected.addAll(Arrays.asList(subject(m.get("codmater")), s(m, "h_inicio") + " - " + s(m, "h_fin"), s(m, "medio")));
            }
        }
        // expected holds three strings per meeting, so size / 3 is the count; two meetings give
        // "(2)".
        assertEquals("FECHA " + relative(meeting).format(DMY) + " (" + expected.size() / 3 + ") REUNIONES", text(screen.getWindow().getDecorView(), R.id.reunion_materia));
        RecyclerView list = screen.findViewById(R.id.recycler_reuniones);
        assertEquals(expected, Screens.texts(list));

        // Taps the first row showing subject 11, which meeting 1's assertions then have to match.
        Screens.tap(list, subject(11));
        assertMeeting(Screens.next(ReunionesDetalleActivity.class), meeting);

        // Days up to 27 exist in every month; the first day without a meeting must show the
        // no-meetings sheet, and only that one day is checked.
        for (int d = 1; d < 28; d++) {
            if (!meetingDays(0).contains(d)) {
                tapDay(calendar, d);
                assertEquals(" No existen  Reuniones en este dia", Screens.sheet());
                break;
            }
        }
        Screens.tap(calendar, ">");
        // After ">" the marks must equal next month's set, not merely be non-empty.
        Screens.idleUntil("next month's meetings", () -> marked(calendar).equals(meetingDays(1)));
    }

    static void assertMeeting(ReunionesDetalleActivity screen, JsonObject meeting) {
        View detail = screen.getWindow().getDecorView();
        assertEquals(Arrays.asList(subject(meeting.get("codmater")), s(meeting, "medio"), s(meeting, "detalle"),
                "Hora inicio: " + s(meeting, "h_inicio") + " Hora hasta: " + s(meeting, "h_fin")),
                Arrays.asList(text(detail, R.id.reunion_materia), text(detail, R.id.reunion_medio), text(detail, R.id.reunion_detalle), text(detail, R.id.reunion_hora)));
        // The attachments part shows exactly when adjuntos is not empty.
        assertEquals(meeting.getAsJsonArray("adjuntos").size() > 0 ? View.VISIBLE : View.GONE, detail.findViewById(R.id.parte_archivos).getVisibility());
    }

    @Test
    public void meetingPushOpensThatMeetingOfTheDayByItsHour() {
        Screens.loginPastHelp("ESTUDIANTE", "0950000005", "ana2024");
        JsonObject meeting = first(data, "reuniones", "codigo", 7);
        Bundle push = new Bundle();
        // The push names the meeting only by course, start hour and date in DMY, so the app has to
        // find it among that day's meetings by its hour.
        String[][] fields = {{"mb_codmovil", "131"}, {"titulo", "Reunión"}, {"mensaje", s(meeting, "detalle")}, {"aep_codigo", "101"},
                {"hora_reunion", s(meeting, "h_inicio")}, {"fecha_reunion", relative(meeting).format(DMY)}};
        for (String[] f : fields) push.putString(f[0], f[1]);
        // The service is built by Robolectric and handed the message directly, as Firebase would
        // deliver it.
        Robolectric.setupService(FirebaseDataReceiver.class).onMessageReceived(new RemoteMessage(push));
        NotificationManager bar = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(bar).getAllNotifications()) {
            // Opens the step activity with the intent saved in the "Reunión" notification's
            // content intent, as tapping it would.
            if ("Reunión".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) Robolectric.buildActivity(PasoActivity.class, shadowOf(n.contentIntent).getSavedIntent()).setup();
        }
        ReunionesDetalleActivity detail = Screens.next(ReunionesDetalleActivity.class);
        // The subject text fills in only after the meeting arrives from the server.
        Screens.idleUntil("the meeting", () -> text(detail.getWindow().getDecorView(), R.id.reunion_materia).length() > 0);
        assertMeeting(detail, meeting);
    }

    /** A date as the screens write it in words, e.g. "VIERNES , 10 DE ENERO DE 2025". */
    static String longDate(LocalDate d) {
        return d.format(DateTimeFormatter.ofPattern("EEEE , dd 'de' MMMM 'de' yyyy", new Locale("es"))).toUpperCase();
    }

    @Test
    public void eventsOnTheCalendarAndOneEventsDetail() {
        Screens.tile(Screens.loginPastHelp("ESTUDIANTE", "0950000005", "ana2024"), "EVENTOS");
        EventosNewActivity screen = Screens.next(EventosNewActivity.class);
        View calendar = screen.findViewById(R.id.calendar_view);
        Map<Integer, List<JsonObject>> thisMonth = new TreeMap<>();
        Set<Integer> nextMonth = new TreeSet<>();
        for (JsonObject e : all("eventos")) {
            // Events without mes, or whose emp_codigo is not 3, are ignored.
            if (!e.has("mes") || e.get("emp_codigo").getAsInt() != 3) continue;
            // mes 1 is next month; every other mes value is treated as this month.
            if (e.get("mes").getAsInt() == 1) nextMonth.add(e.get("dia").getAsInt());
            else thisMonth.computeIfAbsent(e.get("dia").getAsInt(), k -> new ArrayList<>()).add(e);
        }
        Screens.idleUntil("the marked events", () -> !marked(calendar).isEmpty());
        assertEquals(thisMonth.keySet(), marked(calendar));

        // The TreeMap gives the earliest day; its events stay in data order.
        List<JsonObject> events = thisMonth.values().iterator().next();
        JsonObject event = events.get(0);
        tapDay(calendar, event.get("dia").getAsInt());
        TextView header = screen.findViewById(R.id.dia_select);
        Screens.idleUntil("the day's events", () -> header.getText().length() > 0);
        assertEquals(longDate(relative(event)) + " - EVENTOS(" + events.size() + ")", header.getText().toString());
        List<String> titles = new ArrayList<>();
        for (JsonObject e : events) titles.add(s(e, "tit_evento"));
        RecyclerView list = screen.findViewById(R.id.recycler_eventos);
        assertEquals(titles, Screens.texts(list));

        Screens.tap(list, titles.get(0));
        View detail = screen.getSupportFragmentManager().findFragmentByTag("FullScreenFragment").getView();
        assertEquals(Arrays.asList(titles.get(0).toUpperCase(), longDate(relative(event)), s(event, "hora_inicio"), "Lugar: " + s(event, "lugar"),
                "Organiza: " + s(event, "organiza"), "Responsable: " + s(event, "responsable")),
                Arrays.asList(text(detail, R.id.detalle_evento_titulo), text(detail, R.id.detalle_evento_fecha), text(detail, R.id.detalle_evento_hora),
                        text(detail, R.id.detalle_evento_lugar), text(detail, R.id.detalle_evento_organiza), text(detail, R.id.detalle_evento_responsable)));
        Screens.click(detail.findViewById(R.id.descargar_evento));
        // Any https host is accepted, but the path must end in /media/upload/ followed by the
        // event's imagen.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString()
                .matches("https://[^/]+/media/upload/" + s(event, "imagen")));
        Screens.tap(detail, "CERRAR");
        // CERRAR must remove the full-screen fragment, not just hide it.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("FullScreenFragment"));

        Screens.tap(calendar, ">");
        Screens.idleUntil("next month's events", () -> marked(calendar).equals(nextMonth));
    }

    @Test
    public void noticeBoardShowsTheSchoolsActiveNotices() {
        Screens.tile(Screens.loginPastHelp("ESTUDIANTE", "0950000005", "ana2024"), "CARTELERA");
        CarteleraActivity screen = Screens.next(CarteleraActivity.class);
        List<String> expected = new ArrayList<>();
        for (JsonObject c : all("cartelera")) {
            // Only school 3's notices with activo "T" are expected, three rows each in data order.
            if (c.get("emp_codigo").getAsInt() == 3 && s(c, "activo").equals("T")) expected.addAll(Arrays.asList(s(c, "titulo"), s(c, "fecha"), s(c, "detalle")));
        }
        assertEquals(expected, Screens.texts(screen.findViewById(R.id.recycler_cartelera)));
    }
}
