/*
 * Checks the launcher's institution list, the login of each user type, login refusals and password
 * recovery under Robolectric, against the server's JSON data. login() goes through loggedOut(),
 * which settles pending answers, drains every recorded activity start and clears both preference
 * stores before choosing the institution. Only then does it fill the form and take the home
 * screen. settle() also runs after each test, so late server answers arrive while their screens
 * are still open. data() is also the source HomeworkTest loads its expected values from.
 */
package com.valnovex.root.appacademico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valnovex.root.appacademico.actividades.LoginActivity;
import com.valnovex.root.appacademico.actividades.MainActivity;
import com.valnovex.root.appacademico.actividades.PrincipalActivity;
import com.valnovex.root.appacademico.actividades.RecuperarClaveActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Institution, login and password recovery, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // every home tile laid out
public class LoginTest {

    @BeforeClass
    public static void server() {
        // Started once for the class, before any screen asks the server for data.
        StandInServer.start();
    }

    /** The stand-in server's data file (stubs/server/school.json). */
    static JsonObject data() throws IOException {
        // The path is relative, so it resolves against the test process's working directory. Each
        // call parses the file again and returns a new tree.
        try (FileReader in = new FileReader("stubs/server/school.json")) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /** The first record of the section whose key has that value (compared as text). */
    static JsonObject first(JsonObject data, String section, String key, Object value) {
        for (JsonElement e : data.getAsJsonArray(section)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(String.valueOf(value))) return e.getAsJsonObject();
        }
        // A missing record fails the test with a message naming section, key and value, instead of
        // returning null.
        throw new AssertionError(section + " " + key + "=" + value);
    }

    /** The text of the app's last alert toast (layout toast_avisos_alert). */
    static String alert() {
        // Gives "" when there is no toast or its view has no text_mensaje, so callers can compare
        // or poll without null checks.
        View text = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView().findViewById(R.id.text_mensaje);
        return text == null ? "" : ((TextView) text).getText().toString();
    }

    static LoginActivity school() {
        return Screens.chooseInstitution(Screens.SCHOOL);
    }

    /** From the launcher to the home, on a device where nobody is logged in yet. */
    static PrincipalActivity login(String type, String user, String password) {
        LoginActivity login = loggedOut();
        Screens.fillLogin(login, type, user, password);
        return Screens.next(PrincipalActivity.class);
    }

    /** Lets the screens' last answers arrive while they are still open. */
    @After
    public void settle() {
        // A fixed wall-clock wait of 1500 ms, spent inside idleUntil.
        long settled = System.currentTimeMillis() + 1500;
        Screens.idleUntil("the last answers", () -> System.currentTimeMillis() > settled);
    }

    static LoginActivity loggedOut() {
        // settle() is an instance method, so a new instance runs it from this static context.
        new LoginTest().settle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // Both preference stores are cleared so no saved session survives into the next login.
        RuntimeEnvironment.getApplication().getSharedPreferences("isyplus.data", 0).edit().clear().commit();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        return school();
    }

    static boolean nothingStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null;
    }

    @Test
    public void blockedInstitutionStaysOnListActiveOneOpensLoginWithItsData() throws IOException {
        MainActivity main = Screens.openList();
        // The first institution whose emp_activo is "F" must only raise the blocked alert and
        // start no screen.
        Screens.tap(main.findViewById(R.id.recycler_unidades_educativas), first(data(), "empresas", "emp_activo", "F").get("emp_nombre").getAsString());
        assertEquals("Su Institución se encuentra Temporalmente Bloqueda", alert());
        assertTrue(nothingStarted());

        Screens.tap(main.findViewById(R.id.recycler_unidades_educativas), Screens.SCHOOL);
        LoginActivity login = Screens.next(LoginActivity.class);
        JsonObject school = first(data(), "empresas", "emp_nombre", Screens.SCHOOL), colegio = school.getAsJsonObject("colegio");
        List<String> shown = Screens.texts(login.getWindow().getDecorView());
        // The login screen must show the colegio data of the chosen institution along with its
        // name.
        for (String k : new String[]{"ciudad", "telefono", "ubicacion"}) assertTrue(shown.contains(colegio.get(k).getAsString()));
        assertTrue(shown.contains(Screens.SCHOOL));

        Screens.click(login.findViewById(R.id.atras_login));
        MainActivity again = Screens.next(MainActivity.class);
        TextView count = again.findViewById(R.id.numero_instituciones);
        // The "(" in the count label marks the reloaded list. The list must then hold every
        // institution, blocked ones included.
        Screens.idleUntil("the list again", () -> count.getText().toString().contains("("));
        assertEquals(data().getAsJsonArray("empresas").size(), ((android.support.v7.widget.RecyclerView) again.findViewById(R.id.recycler_unidades_educativas)).getAdapter().getItemCount());
    }

    @Test
    public void eachTypeReachesItsHomeWithItsNameAndTiles() throws IOException {
        JsonObject d = data();
        // type, login, password, menu_movil id, data section, the name's fields
        String[][] users = {{"ESTUDIANTE", "0950000005", "ana2024", "2", "estudiantes", "apellido", "nombre"},
                {"REPRESENTANTE", "0944444444", "elena2024", "3", "representantes", "aperepre", "nomrepre"},
                {"DOCENTE", "0922222222", "jorge2024", "1", "docentes", "apepro", "nompro"}, {"ADMINISTRATIVO", "0933333333", "rosa2024", "0", "administrativos", "nombre"}};
        // Each row holds type, login, password, menu id, data section and name fields. The
        // ADMINISTRATIVO row has only one name field, which u.length > 6 accounts for.
        for (String[] u : users) {
            PrincipalActivity home = login(u[0], u[1], u[2]);
            JsonObject who = first(d, u[4], "login", u[1]);
            // The name is the first field, plus a space and the second field when the row has one;
            // for a student that is apellido then nombre.
            String name = who.get(u[5]).getAsString() + (u.length > 6 ? " " + who.get(u[6]).getAsString() : "");
            assertEquals(name, ((TextView) home.findViewById(R.id.nombre_usuario_dw)).getText().toString());
            assertEquals(u[0], ((TextView) home.findViewById(R.id.tipo_usuario_dw)).getText().toString());
            View tiles = home.findViewById(R.id.menu_principal);
            JsonArray menu = d.getAsJsonObject("menus").getAsJsonArray(u[3]);
            // Tiles appear only after the menu arrives, so the test waits for the last tile's
            // title. containsAll then allows extra texts such as badges.
            String last = menu.get(menu.size() - 1).getAsJsonObject().get("mb_movil").getAsString();
            Screens.idleUntil("the tiles", () -> Screens.find(tiles, last) != null);
            List<String> titles = new ArrayList<>();
            for (JsonElement m : menu) titles.add(m.getAsJsonObject().get("mb_movil").getAsString());
            List<String> shown = Screens.texts(tiles);
            assertTrue(shown + " " + titles, shown.containsAll(titles));
            if (u[0].equals("ESTUDIANTE")) {
                // Badges: unread messages (10) and unseen activities (8) of the student, computed from the data.
                assertEquals(String.valueOf(unread(d, "est", "5")), Screens.badge(home, "MENSAJES"));
                // Both badge numbers are computed from the data for student code "5", and course
                // 101 for the activities badge.
                assertEquals(String.valueOf(unseen(d, 101, "5")), Screens.badge(home, "ACTIVIDADES"));
            }
        }
    }

    /**
     * Each conversation is checked from both sides. When the side[0] participant has the given
     * perfil and codigo, the count takes messages whose envia names the other side and whose
     * estado is 0. For example, a user stored as not_user2 gets the messages sent by not_user1.
     */
    static int unread(JsonObject d, String perfil, String codigo) {
        int n = 0;
        for (JsonElement c : d.getAsJsonArray("mensajes")) {
            JsonObject o = c.getAsJsonObject();
            for (String[] side : new String[][]{{"not_user1", "not_user2"}, {"not_user2", "not_user1"}}) {
                JsonObject me = o.getAsJsonObject(side[0]);
                if (!me.get("perfil").getAsString().equals(perfil) || !me.get("codigo").getAsString().equals(codigo)) continue;
                for (JsonElement m : o.getAsJsonArray("not_mensaje")) {
                    JsonObject x = m.getAsJsonObject();
                    if (x.get("envia").getAsString().equals(side[1]) && x.get("estado").getAsInt() == 0) n++;
                }
            }
        }
        return n;
    }

    static int unseen(JsonObject d, int aep, String codalumn) {
        int n = 0;
        for (JsonElement a : d.getAsJsonArray("actividades")) {
            JsonObject o = a.getAsJsonObject();
            boolean seen = false;
            // An activity counts as seen when its vistas list holds the student code. Without
            // vistas it is unseen, and only unseen activities of course aep are counted.
            if (o.has("vistas")) for (JsonElement v : o.getAsJsonArray("vistas")) seen |= v.getAsString().equals(codalumn);
            if (o.get("aep_codigo").getAsInt() == aep && !seen) n++;
        }
        return n;
    }

    @Test
    public void loginRefusals() {
        LoginActivity login = school();
        // A user field of a single space must be refused as missing, just like the empty password
        // below.
        Screens.fillLogin(login, "ESTUDIANTE", " ", "ana2024");
        assertEquals("Campo Obligatorio (Usuario)", alert());
        Screens.fillLogin(login, "ESTUDIANTE", "0950000005", "");
        assertEquals("Campo Obligatorio (Clave)", alert());
        Screens.fillLogin(login, "ESTUDIANTE", "0950000005", "otra");
        // A wrong password is refused by the server, so its alert arrives later and is polled for.
        Screens.idleUntil("the refusal", () -> alert().equals("Error Inicio de sesión, DATOS INCORRECTOS"));
        Screens.fillLogin(login, "ESTUDIANTE", "0950000007", "pedro2024");
        // A blocked user gets a dialog instead of an alert, and no screen is started.
        Screens.idleUntil("the block dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.mensaje_pantalla) != null);
        assertEquals(" Usuario bloqueado por Inspección. Acérquese con su representante.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mensaje_pantalla)).getText().toString());
        assertTrue(nothingStarted());
    }

    @Test
    public void recoveryShowsTheServersAnswerOnTheLoginScreen() throws IOException {
        LoginActivity login = school();
        Screens.fillLogin(login, "ESTUDIANTE", "", "");
        Screens.click(login.findViewById(R.id.campo_recuperar_clave));
        // peek leaves the start queued for Screens.next and keeps its intent, which later delivers
        // the recovery result.
        Intent started = shadowOf(login).peekNextStartedActivityForResult().intent;
        RecuperarClaveActivity rec = Screens.next(RecuperarClaveActivity.class);
        ((EditText) rec.findViewById(R.id.login_usuario)).setText("0999999999");
        Screens.click(rec.findViewById(R.id.button_iniciar_session));
        // The unknown-user answer is shown in a dialog holding mensaje_exito, and the wait polls
        // until that dialog exists.
        Screens.idleUntil("the refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.mensaje_exito) != null);
        assertEquals("No existe el usuario 0999999999 en " + Screens.SCHOOL, Screens.sheet());

        ((EditText) rec.findViewById(R.id.login_usuario)).setText("0950000005");
        Screens.click(rec.findViewById(R.id.button_iniciar_session));
        Screens.idleUntil("the answer", rec::isFinishing);
        // Robolectric does not pass a finished activity's result back by itself, so the recovery
        // screen's code and intent are handed to the login screen here.
        shadowOf(login).receiveResult(started, shadowOf(rec).getResultCode(), shadowOf(rec).getResultIntent());
        String mail = first(data(), "estudiantes", "login", "0950000005").get("email").getAsString();
        // The mail is masked as its first character, "***", and everything from the '@' on.
        assertEquals("Se enviaron las indicaciones para recuperar su clave al correo " + mail.charAt(0) + "***" + mail.substring(mail.indexOf('@')), Screens.sheet());
    }
}
