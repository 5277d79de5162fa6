/*
 * Drives the app's homework, activity and attached-file screens under Robolectric and checks what
 * they show against the JSON that LoginTest.data() parses. server() starts the server once per
 * class and loads that JSON into the shared static field data. where() filters that JSON by
 * section, key and value, and the other helpers build on it. The navigation helpers chain login, a
 * home tile, a list screen and a detail screen, so each test follows a user's path before it
 * asserts on texts, started intents and downloaded bytes. The sending test reuses the list screen
 * that activity() leaves in the field lista, so it must go through activity() first.
 */
package com.valnovex.root.appacademico;

import static com.valnovex.root.appacademico.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.actividades.*;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;

/** Homework, activities and attached files, from the launcher, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // every home tile laid out at once
public class HomeworkTest {
    /**
     * Spanish locale for building the day and month names the screens are expected to print.
     */
    static final Locale ES = new Locale("es");
    /**
     * Format of fixed dates in the data and of the dates in the calendar rows.
     */
    static final DateTimeFormatter DIA = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    /**
     * Parsed once in server() and shared by every test, which reads from it to compute expected
     * values.
     */
    static JsonObject data;

    /** One server for the class: each test reads or changes its own homework and activities. */
    @BeforeClass
    public static void server() throws Exception {
        // The server must be running before any test logs in, because every screen under test
        // loads its lists from it.
        StandInServer.start();
        data = LoginTest.data();
    }

    /** From the launcher to the home, storage access granted. */
    static PrincipalActivity login(String type, String user, String password) {
        // The permission is granted before login, so later download steps already hold it when
        // they write to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Screens.login(type, user, password);
    }

    /** The screen a home tile opens. */
    static <T extends Activity> T open(PrincipalActivity home, String tile, Class<T> screen) {
        Screens.tile(home, tile);
        // The tile starts the screen, and nextPastHelp returns the started activity of the
        // requested class.
        return nextPastHelp(screen);
    }

    /**
     * Collects the texts of every view under the activity's decor view, so callers can check
     * anything in that window with a single contains.
     */
    static List<String> shown(Activity a) { return texts(a.getWindow().getDecorView()); }

    static void waitText(Activity a, String text) {
        // Polls through idleUntil until the text is on screen, because the lists fill only after
        // the server answers; the first argument names what is awaited.
        idleUntil(text, () -> shown(a).contains(text));
    }

    /**
     * Returns every record of the section in file order whose key, read as text, equals
     * String.valueOf(value), so 101 matches a number or a string in the JSON. With no match the
     * list is empty and callers' get(0) throws; a record lacking the key fails on get(key).
     */
    List<JsonObject> where(String section, String key, Object value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(section)) if (e.getAsJsonObject().get(key).getAsString().equals(String.valueOf(value))) l.add(e.getAsJsonObject());
        return l;
    }

    /**
     * The subject name of a record, found by its codmater in the materias section.
     */
    String materia(JsonObject o) { return where("materias", "codmater", o.get("codmater").getAsInt()).get(0).get("nombre").getAsString(); }

    /** A data date of an activity: dd/MM/yyyy or hoy[+-N]. */
    static LocalDate dia(String f) {
        // "hoy" alone means today. For a suffix, the '+' is removed before parsing, so "hoy+2"
        // gives today plus 2 days and "hoy-1" parses -1 and gives yesterday. Any other value must
        // be dd/MM/yyyy.
        return f.startsWith("hoy") ? LocalDate.now().plusDays(f.length() > 3 ? Integer.parseInt(f.substring(3).replace("+", "")) : 0) : LocalDate.parse(f, DIA);
    }

    /**
     * length is an out-parameter. It receives the Content-Length header, which HttpURLConnection
     * reports as -1 when it is absent, and the body is returned.
     */
    static byte[] get(String url, int[] length) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        length[0] = c.getContentLength();
        return c.getInputStream().readAllBytes();
    }

    /**
     * The expected bytes of a served file: the texto of the archivos record with that ruta,
     * encoded as UTF-8.
     */
    byte[] stored(String ruta) { return where("archivos", "ruta", ruta).get(0).get("texto").getAsString().getBytes(StandardCharsets.UTF_8); }

    TareaActivity homework(PrincipalActivity home, String subject) {
        TareaActivity t = open(home, "TAREAS", TareaActivity.class);
        waitText(t, subject);
        tap(t.findViewById(R.id.recycler_materias), subject);
        // Waiting for the homework list's adapter, rather than for a text, lets callers tap any
        // row of the chosen subject.
        idleUntil("homework", () -> ((RecyclerView) t.findViewById(R.id.recycler_tareas)).getAdapter() != null);
        return t;
    }

    @Test
    public void homeworkBySubjectWithCountsAndTheNewMarkClearsOnceOpened() {
        TareaActivity t = open(login("ESTUDIANTE", "0950000005", "ana2024"), "TAREAS", TareaActivity.class);
        RecyclerView subjects = t.findViewById(R.id.recycler_materias);
        idleUntil("subjects", () -> subjects.getAdapter() != null);
        // Builds subject name followed by count for each subject of course 101, in the course's
        // order. For example, a subject with two homework entries adds its name, then "2".
        // Subjects without homework are left out, so the list must match the screen's texts
        // exactly.
        List<String> expected = new ArrayList<>();
        for (JsonElement m : where("cursos", "aep_codigo", 101).get(0).getAsJsonArray("materias")) {
            int n = 0;
            // JsonElement.equals compares the codmater values, so a number and a string never
            // match.
            for (JsonObject h : where("tareas", "aep_codigo", 101)) n += h.get("codmater").equals(m.getAsJsonObject().get("codmater")) ? 1 : 0;
            if (n > 0) expected.addAll(Arrays.asList(materia(m.getAsJsonObject()), String.valueOf(n)));
        }
        assertEquals(expected, texts(subjects));

        // The tar_codigo 2 entry must show without the new mark and the tar_codigo 3 entry with
        // it, as the assertions below require.
        JsonObject seen = where("tareas", "tar_codigo", 2).get(0), first = where("tareas", "tar_codigo", 3).get(0);
        String tema = first.get("tema").getAsString().toUpperCase();
        tap(subjects, materia(seen));
        RecyclerView list = t.findViewById(R.id.recycler_tareas);
        idleUntil("homework", () -> list.getAdapter() != null);
        assertTrue(shown(t).contains("TAREAS (#2)"));
        // The row is the parent of the topic text, so the dates and the etiqueta mark are checked
        // only inside that entry.
        View row = (View) find(list, seen.get("tema").getAsString().toUpperCase()).getParent();
        assertTrue(texts(row).containsAll(Arrays.asList(seen.get("fechentrega").getAsString(), seen.get("feching").getAsString())));
        assertEquals(View.GONE, row.findViewById(R.id.etiqueta).getVisibility());
        // Tapping another subject reloads the list, so the test waits for the topic before reading
        // its mark.
        tap(subjects, materia(first));
        idleUntil("the subject's homework", () -> find(list, tema) != null);
        assertEquals(View.VISIBLE, ((View) find(list, tema).getParent()).findViewById(R.id.etiqueta).getVisibility());

        // Opening the detail is what must clear the mark. Tapping the subject again reloads the
        // list from the server, and the wait passes only once the mark is GONE.
        tap(list, tema);
        nextPastHelp(DetalleTareaActivity.class);
        tap(subjects, materia(first));
        idleUntil("the mark cleared", () -> ((View) find(list, tema).getParent()).findViewById(R.id.etiqueta).getVisibility() == View.GONE);
    }

    @Test
    public void oneHomeworkShowsItsDueDateInWordsAndInstructionsAndItsFileIsServed() throws Exception {
        JsonObject h = where("tareas", "tar_codigo", 1).get(0);
        TareaActivity t = homework(login("ESTUDIANTE", "0950000005", "ana2024"), materia(h));
        tap(t.findViewById(R.id.recycler_tareas), h.get("tema").getAsString().toUpperCase());
        DetalleTareaActivity d = nextPastHelp(DetalleTareaActivity.class);
        // fechentrega holds a date and a time separated by one space. The date is read as ISO
        // yyyy-MM-dd and written as the Spanish weekday, a comma, "dd de month de yyyy". The time
        // is then appended after " Hora ".
        String[] due = h.get("fechentrega").getAsString().split(" ");
        String words = LocalDate.parse(due[0]).format(DateTimeFormatter.ofPattern("EEEE , dd 'de' MMMM 'de' yyyy", ES)) + " Hora " + due[1];
        assertEquals(words, ((TextView) d.findViewById(R.id.tarea_detalle_tiempo)).getText().toString());
        assertEquals(h.get("tema").getAsString().toUpperCase(), ((TextView) d.findViewById(R.id.tarea_detalle_tema)).getText().toString());
        // The instructions are rendered in a WebView. The shadow's last loadData must hold the raw
        // tarea field unchanged.
        assertEquals(h.get("tarea").getAsString(), shadowOf((android.webkit.WebView) d.findViewById(R.id.wedview_tarea)).getLastLoadData().data);

        click(d.findViewById(R.id.descargar_tarea));
        // Download starts an ACTION_VIEW intent whose data is the file's URL. The test fetches
        // that URL itself to check what the server sends.
        Intent view = startedPastHelp();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        int[] length = new int[1];
        byte[] body = get(view.getData().toString(), length);
        // The body must equal the stored record under "upload/" plus the archivo name, and the
        // declared length must equal the number of bytes read.
        assertArrayEquals(stored("upload/" + h.get("archivo").getAsString()), body);
        assertEquals(body.length, length[0]);
    }

    @Test
    public void activitiesByDayWeekAndAllAndADayOpensItsList() {
        ActividadesActivity a = open(login("ESTUDIANTE", "0950000005", "ana2024"), "ACTIVIDADES", ActividadesActivity.class);
        List<JsonObject> mine = where("actividades", "aep_codigo", 101);
        List<String> today = new ArrayList<>(), week = new ArrayList<>();
        // Monday of the current week. On a Wednesday getValue() is 3, so 2 days are subtracted.
        // The week is [monday, monday+7).
        LocalDate monday = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() - 1);
        for (JsonObject x : mine) {
            LocalDate due = dia(x.get("fecha_entrega").getAsString());
            if (due.equals(LocalDate.now())) today.add(x.get("tema").getAsString());
            // One formatted date is added per activity due this week, with duplicates kept, so
            // Collections.frequency gives the count for each day.
            if (!due.isBefore(monday) && due.isBefore(monday.plusDays(7))) week.add(due.format(DIA));
        }
        // The data needs at least one activity due today. Since today falls inside the week, this
        // also keeps week.get(0) below from failing.
        assertFalse(today.isEmpty());
        waitText(a, "ACTIVIDADES A PRESENTAR (" + today.size() + ")");
        assertTrue(shown(a).containsAll(today));

        click(a.findViewById(R.id.accion_vista_calendadio_completo));
        // The row of the week's first due date in data order. Its label is the upper-cased Spanish
        // "weekday dd/MM/yyyy", then two spaces and the day's count in parentheses.
        String label = LocalDate.parse(week.get(0), DIA).format(DateTimeFormatter.ofPattern("EEEE dd/MM/yyyy", ES)).toUpperCase();
        String row = label + "  (" + Collections.frequency(week, week.get(0)) + ")";
        waitText(a, row);
        tap(a.findViewById(R.id.lista_fechas), row);
        ActActivity day = nextPastHelp(ActActivity.class);
        String words = LocalDate.parse(week.get(0), DIA).format(DateTimeFormatter.ofPattern("EEEE , dd 'de' MMMM 'de' yyyy", ES)).toUpperCase();
        assertEquals(words, ((TextView) day.findViewById(R.id.fechadia)).getText().toString());
        // The day screen must list exactly as many activities as the data has for that date.
        assertEquals(Collections.frequency(week, week.get(0)), ((RecyclerView) day.findViewById(R.id.recycler_actividades)).getAdapter().getItemCount());

        click(a.findViewById(R.id.accion_vista_completa));
        RecyclerView all = a.findViewById(R.id.recycler_actividades_completo);
        // The full view is complete only when it holds every activity of course 101.
        idleUntil("all activities", () -> all.getAdapter() != null && all.getAdapter().getItemCount() == mine.size());
        JsonObject first = where("actividades", "acv_codigo", 1).get(0);
        assertTrue(texts(all).contains("Enviada el: " + first.get("fecha_envio").getAsString()));
    }

    /** The activities screen that activity() opened. */
    ActividadesActivity lista;

    /** The home → ACTIVIDADES → all → the activity with that topic. */
    DetalleActividadActivity activity(PrincipalActivity home, String tema) {
        // The list screen is kept in lista so a test can return to it after leaving the detail.
        lista = open(home, "ACTIVIDADES", ActividadesActivity.class);
        click(lista.findViewById(R.id.accion_vista_completa));
        return detail(lista, tema);
    }

    static DetalleActividadActivity detail(ActividadesActivity a, String tema) {
        // Waiting for the topic makes sure the full list has loaded before the tap. The detail is
        // returned only once it shows the topic upper-cased.
        waitText(a, tema);
        tap(a.findViewById(R.id.recycler_actividades_completo), tema);
        DetalleActividadActivity d = nextPastHelp(DetalleActividadActivity.class);
        waitText(d, tema.toUpperCase());
        return d;
    }

    @Test
    public void oneActivityShowsItsDetailTeacherFilesGradeAndClosedDeadline() {
        // Activity 1 and its delivery record in entregas. Its deadline has passed, so the upload
        // part must stay hidden.
        JsonObject x = where("actividades", "acv_codigo", 1).get(0), e = where("entregas", "acv_codigo", 1).get(0);
        DetalleActividadActivity d = activity(login("ESTUDIANTE", "0950000005", "ana2024"), x.get("tema").getAsString());
        waitText(d, "La fecha máxima de entrega (" + x.get("fecha_entrega").getAsString() + ") ya pasó, no puede enviar archivos");
        List<String> s = shown(d);
        assertTrue(s.containsAll(Arrays.asList(materia(x), x.get("insumo").getAsString(), e.get("nota").getAsString(), e.get("observacion").getAsString(),
                x.getAsJsonArray("archivos_adjuntos").get(0).getAsJsonObject().get("name").getAsString(), "ACTIVIDAD ENVIADA",
                e.getAsJsonArray("archivos").get(0).getAsJsonObject().get("name").getAsString())));
        assertEquals(View.GONE, d.findViewById(R.id.parte_detalle_cargar_archivo).getVisibility());
    }

    /** Picks a file of that name and size through the documents chooser. */
    static void pick(DetalleActividadActivity d, String name, byte[] bytes) throws Exception {
        // The bytes are written to the app's cache directory so the screen can read them back
        // through a file Uri.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), bytes);
        click(d.findViewById(R.id.abrir_documentos));
        ShadowActivity s = shadowOf(d);
        // After startedPastHelp, the screen's for-result start is answered with RESULT_OK and the
        // file's Uri, as if a file had been chosen in the documents chooser.
        startedPastHelp();
        s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** Ana's open activity (acv_codigo 4), its upload part open. */
    DetalleActividadActivity openActivity() {
        // Activity 4 must still accept uploads. The test waits for the upload part to show before
        // it clicks the part open.
        DetalleActividadActivity d = activity(login("ESTUDIANTE", "0950000005", "ana2024"), where("actividades", "acv_codigo", 4).get(0).get("tema").getAsString());
        idleUntil("the upload allowed", () -> d.findViewById(R.id.parte_detalle_cargar_archivo).getVisibility() == View.VISIBLE);
        click(d.findViewById(R.id.parte_detalle_cargar_archivo));
        return d;
    }

    @Test
    public void attachingRefusesAnUnsupportedExtensionAndTooLargeAFile() throws Exception {
        DetalleActividadActivity d = openActivity();
        // The first extension listed in app.ext_no_permitidas.
        String ext = data.getAsJsonObject("app").getAsJsonArray("ext_no_permitidas").get(0).getAsString();
        pick(d, "programa." + ext, new byte[10]);
        assertEquals("No se permiten archivos ." + ext, sheet());
        String mb = data.getAsJsonObject("app").get("file_size").getAsString();
        // file_size is in Mb, so the file is one byte over the limit. For example, 5 gives 5 ×
        // 1048576 + 1 = 5242881 bytes.
        pick(d, "video.pdf", new byte[Integer.parseInt(mb) * 1048576 + 1]);
        assertEquals("El archivo supera el peso máximo de " + mb + " Mb", sheet());
        // Neither refused file is added, so the counter stays at zero files and zero Mb.
        assertEquals("Archivos seleccionados: 0 (0.00 Mb)", ((TextView) d.findViewById(R.id.peso_maximo_1)).getText().toString());
    }

    @Test
    public void sendingTheAnswerStoresItAndReopeningShowsAndDownloadsTheSentFile() throws Exception {
        DetalleActividadActivity d = openActivity();
        byte[] answer = "Mi respuesta sobre la fotosíntesis".getBytes(StandardCharsets.UTF_8);
        pick(d, "respuesta.pdf", answer);
        // The file must be listed as picked before sending, or enviar_tarea has nothing to send.
        idleUntil("the picked file", () -> texts(d.findViewById(R.id.recycler_archivos)).contains("respuesta.pdf"));
        click(d.findViewById(R.id.enviar_tarea));
        // The sheet text is the server's confirmation, so the sent file is stored before the
        // detail is reopened.
        idleUntil("sent", () -> sheet().equals("Actividad enviada correctamente"));
        click(d.findViewById(R.id.parte_detalle_cerrar_archivo));

        // Back returns to the list screen kept in lista. The detail is then opened again from it
        // to read the stored state.
        d.onBackPressed();
        DetalleActividadActivity again = detail(lista, "La fotosíntesis");
        waitText(again, "ACTIVIDAD ENVIADA");
        tap(again.findViewById(R.id.recycler_archivos_2), "respuesta.pdf");
        ArchivosActividadesActivity files = nextPastHelp(ArchivosActividadesActivity.class);
        click(files.findViewById(R.id.plp_descargar));
        File saved = new File(Environment.getExternalStorageDirectory(), "miacademico/4_5_respuesta.pdf");
        // The download runs asynchronously, so the test waits for the file to reach the answer's
        // length before comparing the bytes.
        idleUntil("the download", () -> saved.length() == answer.length);
        assertArrayEquals(answer, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void anActivityFileIsDownloadedListedByTheFilesManagerAndShared() throws Exception {
        JsonObject x = where("actividades", "acv_codigo", 1).get(0), f = x.getAsJsonArray("archivos_adjuntos").get(0).getAsJsonObject();
        DetalleActividadActivity d = activity(login("ESTUDIANTE", "0950000005", "ana2024"), x.get("tema").getAsString());
        tap(d.findViewById(R.id.recycler_archivos_e), f.get("name").getAsString());
        ArchivosActividadesActivity files = nextPastHelp(ArchivosActividadesActivity.class);
        assertEquals(f.get("name").getAsString(), ((TextView) files.findViewById(R.id.archivo_nombre)).getText().toString());
        click(files.findViewById(R.id.plp_descargar));
        // The download starts a chooser whose EXTRA_INTENT wraps the ACTION_VIEW intent. The
        // viewed file is given through a content Uri, not a file path.
        Intent view = startedPastHelp().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        File saved = new File(Environment.getExternalStorageDirectory(), "miacademico/" + f.get("name").getAsString());
        // The saved copy must match the stored record under "tareas/" plus the file name.
        assertArrayEquals(stored("tareas/" + f.get("name").getAsString()), Files.readAllBytes(saved.toPath()));

        click(files.findViewById(R.id.plp_compartir));
        Intent send = startedPastHelp().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Sharing must hand out the same Uri that viewing used.
        assertEquals(view.getData(), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // The files manager is built directly. After noti_plp_leidas is clicked, it must list the
        // downloaded file.
        Gestionar_archivosActivity manager = org.robolectric.Robolectric.buildActivity(Gestionar_archivosActivity.class).setup().get();
        click(manager.findViewById(R.id.noti_plp_leidas));
        waitText(manager, f.get("name").getAsString());
    }

    @Test
    public void anAnswerOrMessageFileIsShownAndDownloaded() throws Exception {
        // No login happens here, so the storage permission is granted directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String name = "horario_examenes.pdf";
        // mensaje carries a JSON list with one attachment whose name and src are the file name.
        // The other extras are passed as the screen reads them.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ArchivosActivity.class)
                .putExtra("mensaje", "{\"adjunto\":[{\"name\":\"" + name + "\",\"src\":\"" + name + "\"}]}")
                .putExtra("numero", 0).putExtra("cargar", 1).putExtra("navegacion", 50);
        ArchivosActivity files = org.robolectric.Robolectric.buildActivity(ArchivosActivity.class, i).setup().get();
        assertEquals(name, ((TextView) files.findViewById(R.id.archivo_nombre)).getText().toString());
        click(files.findViewById(R.id.plp_descargar));
        File saved = new File(Environment.getExternalStorageDirectory(), "miacademico/" + name);
        // The served bytes come from the record under "multimedia/" plus the name.
        byte[] expected = stored("multimedia/" + name);
        idleUntil("the download", () -> saved.length() == expected.length);
        assertArrayEquals(expected, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aRepresentativeSeesTheSecondChildsHomeworkAndActivities() {
        PrincipalActivity home = login("REPRESENTANTE", "0911111111", "0911111111");
        // The student with codalumn 6. The dropdown shows their name as apellido, then a space,
        // then nombre.
        JsonObject luis = where("estudiantes", "codalumn", 6).get(0);
        String name = luis.get("apellido").getAsString() + " " + luis.get("nombre").getAsString();
        TareaActivity t = open(home, "TAREAS", TareaActivity.class);
        click(t.findViewById(R.id.campo_estudiantes));
        choose(name);
        JsonObject h = where("tareas", "aep_codigo", 102).get(0);
        // After the choice, the list must show the subject of a course 102 homework, then its
        // topic.
        waitText(t, materia(h));
        tap(t.findViewById(R.id.recycler_materias), materia(h));
        waitText(t, h.get("tema").getAsString().toUpperCase());

        ActividadesActivity a = open(home, "ACTIVIDADES", ActividadesActivity.class);
        // The activities screen must already show the student chosen on the homework screen, so
        // the choice carries over between screens.
        assertEquals(name, ((TextView) a.findViewById(R.id.alumno_nombre)).getText().toString());
        click(a.findViewById(R.id.accion_vista_completa));
        RecyclerView all = a.findViewById(R.id.recycler_actividades_completo);
        List<JsonObject> his = where("actividades", "aep_codigo", 102);
        // The full view is complete when it holds every activity of course 102. Each topic must
        // then appear.
        idleUntil("Luis's activities", () -> all.getAdapter() != null && all.getAdapter().getItemCount() == his.size());
        for (JsonObject x : his) assertTrue(texts(all).contains(x.get("tema").getAsString()));
    }
}
