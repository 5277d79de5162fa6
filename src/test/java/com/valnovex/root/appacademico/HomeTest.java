package com.valnovex.root.appacademico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valnovex.root.appacademico.actividades.*;
import com.valnovex.root.appacademico.notificaciones_firebase.FirebaseDataReceiver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** The home and its drawer, from the launcher: tiles, child switch, password, theme, help, files, logout, push. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // every home tile laid out
public class HomeTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @After
    public void settle() {
        // Reuses LoginTest's cleanup after each test.
        new LoginTest().settle();
    }

    static void drawer(PrincipalActivity home, String entry) {
        // Drawer entries are tapped by their visible text.
        Screens.tap(home.findViewById(R.id.nav_drawer_recycler_view), entry);
    }

    static JsonObject json(String s) {
        return new JsonParser().parse(s).getAsJsonObject();
    }

    @Test
    public void everyTileOpensItsScreenOrSheet() throws IOException {
        // Tile codes (mb_codmovil) mapped to the activity each tile starts; any code missing here
        // must open a sheet listing its submenu titles instead.
        Map<Integer, Class<?>> student = Map.of(1, FichaActivity.class, 4, TareaActivity.class, 5, EventosNewActivity.class, 6, CarteleraActivity.class,
                7, ObservacionesActivity.class, 8, ActividadesActivity.class, 10, MensajesActivity.class, 11, AsistenciaEstudianteActivity.class);
        Map<Integer, Class<?>> teacher = Map.of(5, EventosNewActivity.class, 6, CarteleraActivity.class, 9, FichaDocenteActivity.class,
                10, MensajesActivity.class, 11, AsistenciaActivity.class);
        // Each row is user type, login, password, the key of its menu list in the data, and the
        // codalumn expected in the usuario extra ("0" for the teacher).
        String[][] users = {{"ESTUDIANTE", "0950000005", "ana2024", "2", "5"}, {"DOCENTE", "0922222222", "jorge2024", "1", "0"}};
        for (String[] u : users) {
            PrincipalActivity home = LoginTest.login(u[0], u[1], u[2]);
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
            // The menu key "2" marks the student row; the other row uses the teacher map.
            Map<Integer, Class<?>> opens = u[3].equals("2") ? student : teacher;
            for (JsonElement e : LoginTest.data().getAsJsonObject("menus").getAsJsonArray(u[3])) {
                JsonObject tile = e.getAsJsonObject();
                Screens.tile(home, tile.get("mb_movil").getAsString());
                Class<?> target = opens.get(tile.get("mb_codmovil").getAsInt());
                // No mapped screen means a sheet: every submenu title must appear in it, and it is
                // dismissed before the next tile.
                if (target == null) {
                    List<String> sheet = Screens.texts(Screens.latestDialog());
                    for (JsonElement s : tile.getAsJsonArray("submenu")) assertTrue(sheet.contains(s.getAsJsonObject().get("mb_titulo").getAsString()));
                    ShadowDialog.getLatestDialog().dismiss();
                } else {
                    Intent i = Screens.started();
                    assertEquals(target.getName(), i.getComponent().getClassName());
                    // Only when the screen gets the user extra are its student code and emp_codigo
                    // (3) checked.
                    if (i.hasExtra("usuario")) {
                        assertEquals(u[4], json(i.getStringExtra("usuario")).get("codalumn").getAsString());
                        assertEquals(3, json(i.getStringExtra("empresa")).get("emp_codigo").getAsInt());
                    }
                }
            }
        }
    }

    /** The representative's toolbar item: picks that child, and the home reloads for them. */
    static void switchChild(PrincipalActivity home, JsonObject child) {
        RecyclerView tiles = home.findViewById(R.id.menu_principal); // the home's own answer first: a later one would win
        // Waits for the tiles, so the home's own load has finished before the child switch.
        Screens.idleUntil("the tiles", () -> tiles.getChildCount() > 0);
        android.view.Menu menu = ((android.support.v7.widget.Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        // The switch item shows only once the home has loaded, so it is awaited rather than
        // clicked at once.
        Screens.idleUntil("the child item", () -> menu.findItem(R.id.action_cambiar_estudiante) != null && menu.findItem(R.id.action_cambiar_estudiante).isVisible());
        shadowOf(home).clickMenuItem(R.id.action_cambiar_estudiante);
        Screens.choose(child.get("apellido").getAsString() + " " + child.get("nombre").getAsString());
        AppController app = (AppController) home.getApplication();
        // The application's bloqueo matching the child's is the sign that the home finished
        // reloading for that child.
        Screens.idleUntil("the child's menu", () -> app.getBloqueo().equals(child.get("bloqueo").getAsString()));
    }

    @Test
    public void representativeSwitchesChildAndTheHomeUsesIt() throws IOException {
        // Luis's record is found by his login id.
        JsonObject luis = LoginTest.first(LoginTest.data(), "estudiantes", "login", "0950000006");
        PrincipalActivity home = LoginTest.login("REPRESENTANTE", "0911111111", "0911111111");
        switchChild(home, luis);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        Screens.tile(home, "FICHA");
        // FICHA opens a sheet showing the chosen child's bloqueo text.
        assertEquals(luis.get("bloqueo").getAsString(), Screens.sheet());
        Screens.tile(home, "TAREAS");
        assertEquals(luis.get("codalumn").getAsString(), json(Screens.started().getStringExtra("usuario")).get("codalumn").getAsString());
    }

    @Test
    public void homeBadgeFollowsTheChosenChild() throws IOException {
        JsonObject d = LoginTest.data();
        JsonArray carlos = MessagesTest.conversations("rprt", "0911111111"); // about Ana's course (read), then Luis's
        PrincipalActivity home = LoginTest.login("REPRESENTANTE", "0911111111", "0911111111");
        switchChild(home, LoginTest.first(d, "estudiantes", "login", "0950000006"));
        // The MENSAJES badge counts unread messages in Luis's conversation once he is chosen.
        assertEquals(String.valueOf(MessagesTest.unread(carlos.get(1).getAsJsonObject())), Screens.badge(home, "MENSAJES"));
        switchChild(home, LoginTest.first(d, "estudiantes", "login", "0950000005"));
        // Guards the data: Ana's conversation has nothing unread, so switching back must empty the
        // badge.
        assertEquals(0, MessagesTest.unread(carlos.get(0).getAsJsonObject()));
        assertEquals("", Screens.badge(home, "MENSAJES"));
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() {
        PrincipalActivity home = LoginTest.login("ESTUDIANTE", "0950000008", "sofia2024");
        drawer(home, "Cambiar clave");
        View form = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment")).getView();
        ((EditText) form.findViewById(R.id.campo_clave_anterior)).setText("sofia2024");
        ((EditText) form.findViewById(R.id.campo_clave_nueva)).setText("nueva2025");
        ((EditText) form.findViewById(R.id.campo_clave_confirmar)).setText("nueva2025");
        // The change succeeds only once the success toast appears.
        Screens.click(form.findViewById(R.id.cambiar_clave_action));
        Screens.idleUntil("the answer", () -> ShadowToast.getLatestToast() != null
                && Screens.find(ShadowToast.getLatestToast().getView(), "Cambio realizado con exito") != null);
        // A form closed while its request runs takes the late answer without a crash.
        drawer(home, "Cambiar clave");
        DialogFragment again = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment");
        ((EditText) again.getView().findViewById(R.id.campo_clave_anterior)).setText("sofia2024");
        ((EditText) again.getView().findViewById(R.id.campo_clave_nueva)).setText("otra2026");
        ((EditText) again.getView().findViewById(R.id.campo_clave_confirmar)).setText("otra2026");
        // The second request is sent, then the form is dismissed before its answer arrives; the
        // test passes if the late answer is handled without a crash.
        again.getView().findViewById(R.id.cambiar_clave_action).performClick();
        again.dismiss();
        Screens.idleUntil("the late answer", () -> home.getSupportFragmentManager().findFragmentByTag("dialogo") == null);

        // After logout the old password is refused and nueva2025 still logs in.
        LoginActivity login = LoginTest.loggedOut();
        Screens.fillLogin(login, "ESTUDIANTE", "0950000008", "sofia2024");
        Screens.idleUntil("the refusal", () -> LoginTest.alert().equals("Error Inicio de sesión, DATOS INCORRECTOS"));
        Screens.fillLogin(login, "ESTUDIANTE", "0950000008", "nueva2025");
        Screens.next(PrincipalActivity.class);
    }

    @Test
    public void chosenThemeColoursTheScreensThatOpen() {
        PrincipalActivity home = LoginTest.login("DOCENTE", "0922222222", "jorge2024");
        drawer(home, "Temas");
        View picker = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment")).getView();
        RecyclerView swatches = picker.findViewById(R.id.recycler_temas);
        Screens.click(swatches.getChildAt(2)); // the third theme: colorPrimary_2
        int chosen = home.getResources().getColor(R.color.colorPrimary_2);
        // Screens built after the choice must read the stored theme; the toolbar background has to
        // be a ColorDrawable, or the cast fails.
        for (Class<? extends Activity> screen : List.of(PrincipalActivity.class, AyudaActivity.class)) {
            View toolbar = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.toolbar);
            assertEquals(chosen, ((ColorDrawable) toolbar.getBackground()).getColor());
        }
    }

    @Test
    public void helpOpensOnceByItselfThenFromTheDrawer() {
        LoginTest.login("ESTUDIANTE", "0950000005", "ana2024");
        // Help opens by itself on the first login.
        Screens.next(AyudaActivity.class);
        // A second home must not open help again; the next start may be none or the FICHA screen,
        // but not help.
        PrincipalActivity home = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
        Screens.tile(home, "FICHA");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(next == null || !next.getComponent().getClassName().equals(AyudaActivity.class.getName()));
        drawer(home, "Información");
        // After that, help opens only from the Información drawer entry.
        Screens.next(AyudaActivity.class);
    }

    @Test
    public void filesManagerListsOpensAndDeletesDownloads() throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory() + "/miacademico");
        // The file is placed in the miacademico download folder before the screen opens, so it is
        // listed as the single document.
        folder.mkdirs();
        File pdf = new File(folder, "deber.pdf");
        Files.write(pdf.toPath(), new byte[]{'%', 'P', 'D', 'F'});
        PrincipalActivity home = LoginTest.login("DOCENTE", "0922222222", "jorge2024");
        drawer(home, "Lista Archivos mensajes");
        Gestionar_archivosActivity files = Screens.next(Gestionar_archivosActivity.class);
        View root = files.getWindow().getDecorView();
        assertTrue(Screens.texts(root).containsAll(List.of("Documentos (1)", "Imagenes (0)")));
        Screens.click(files.findViewById(R.id.noti_plp_leidas));
        Screens.tap(files.findViewById(R.id.recycler_archivos), "deber.pdf");
        Screens.tap(Screens.latestDialog(), "Abrir");
        // The started intent is a chooser; the viewing intent sits in its EXTRA_INTENT.
        Intent open = Screens.started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // The file is shared through the app's content provider, ending in the same folder and
        // name.
        assertTrue(open.getData().toString().startsWith("content://com.valnovex.root.appacademico.provider/") && open.getData().toString().endsWith("/miacademico/deber.pdf"));
        Screens.tap(files.findViewById(R.id.recycler_archivos), "deber.pdf");
        Screens.tap(Screens.latestDialog(), "Eliminar");
        // Deleting removes the file from disk and updates the document count.
        assertFalse(pdf.exists());
        assertTrue(Screens.texts(root).contains("Documentos (0)"));
    }

    @Test
    public void logoutClearsTheSessionAndThePushTokenBeforeItExits() {
        // The property holds newline-separated fields: server[1] is the log file path and
        // server[2] the offset where this run's log starts.
        String[] server = System.getProperty("schoolserver.standin").split("\n");
        // Counts token posts before login; login must add exactly one.
        int tokens = tokenPosts(server);
        PrincipalActivity home = LoginTest.login("ADMINISTRATIVO", "0933333333", "rosa2024");
        Screens.idleUntil("the token", () -> tokenPosts(server) == tokens + 1);
        drawer(home, "Cerrar Sesión");
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(ask.getWindow().getDecorView()).contains("¿Desea Cerrar Sesión?"));
        // Test means only: the app's System.exit throws here instead of ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Turns the app's exit into an exception the test can catch.
                throw new SecurityException("System.exit");
            }
        });
        try {
            Screens.click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
            assertEquals("", ((AppController) home.getApplication()).get_login());
            assertTrue(home.isFinishing());
            SecurityException exit = null;
            try {
                // The condition never holds, so only the exit's SecurityException or a timeout
                // ends the wait.
                Screens.idleUntil("the exit", () -> false);
            } catch (SecurityException e) {
                exit = e;
            }
            // The emptied token reached the server before the app ended itself.
            assertTrue(exit != null && tokenPosts(server) == tokens + 2);
        } finally {
            // Restored in finally, so later tests can exit normally.
            System.setSecurityManager(null);
        }
        // Logout must leave the login screen showing the school name and start nothing else.
        LoginActivity login = Screens.next(LoginActivity.class);
        assertTrue(Screens.texts(login.getWindow().getDecorView()).contains(Screens.SCHOOL));
        assertTrue(LoginTest.nothingStarted());
    }

    static int tokenPosts(String[] server) {
        // split with limit -1 keeps trailing empty pieces, so the count is pieces minus one: "a X
        // b X" gives three pieces, so two posts.
        return serverLog(server).split("POST /academic2.0/public/token_movil", -1).length - 1;
    }

    static String serverLog(String[] server) {
        try {
            byte[] log = Files.readAllBytes(new File(server[1]).toPath());
            // Reading from the offset ignores earlier runs' entries; trim drops whitespace around
            // the number.
            int from = Integer.parseInt(server[2].trim());
            return new String(log, from, log.length - from, java.nio.charset.StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void pushPostsANotificationThatOpensItsScreen() {
        LoginTest.login("ESTUDIANTE", "0950000005", "ana2024");
        // The home sent the push token (null without Play services) for this student: the stand-in server's log shows it.
        String[] server = System.getProperty("schoolserver.standin").split("\n");
        // code=3 and code_1=5 match emp_codigo 3 and Ana's codalumn 5.
        Screens.idleUntil("the token", () -> serverLog(server).contains("200 POST /academic2.0/public/token_movil?&code=3&code_1=5"));
        FirebaseDataReceiver receiver = Robolectric.setupService(FirebaseDataReceiver.class);
        receiver.onMessageReceived(new RemoteMessage.Builder("1234@gcm.googleapis.com").addData("titulo", "Nuevo mensaje")
                .addData("mensaje", "Deber de fracciones").addData("mb_codmovil", "10").addData("aep_codigo", "101").addData("not_codigo", "1").build());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification push = null;
        // Keeps the last notification with that title; none found leaves push null, and the next
        // line then throws.
        for (Notification n : shadowOf(nm).getAllNotifications()) if ("Nuevo mensaje".equals(n.extras.getString(Notification.EXTRA_TITLE))) push = n;
        // Tapping the notification goes to PasoActivity first.
        Intent tap = shadowOf(push.contentIntent).getSavedIntent();
        assertEquals(PasoActivity.class.getName(), tap.getComponent().getClassName());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        Robolectric.buildActivity(PasoActivity.class, tap).setup();
        Intent opened = Screens.started();
        // PasoActivity routes to the message detail, turning the string data "1" and "101" into
        // int extras and adding the student's user extra.
        assertEquals(MensajeDetalleAbrirActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("not_codigo", 0));
        assertEquals(101, opened.getIntExtra("aep_codigo", 0));
        assertEquals(5, json(opened.getStringExtra("usuario")).get("codalumn").getAsInt());
    }
}
