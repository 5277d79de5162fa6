package com.valnovex.root.appacademico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valnovex.root.appacademico.actividades.AyudaActivity;
import com.valnovex.root.appacademico.actividades.LoginActivity;
import com.valnovex.root.appacademico.actividades.MainActivity;
import com.valnovex.root.appacademico.actividades.PrincipalActivity;
import com.valnovex.root.appacademico.actividades.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives screens the way the app joins them: network answers arrive on the main looper. */
public final class Screens {
    private Screens() {
    }

    /** Idles the main looper until the condition holds (the stand-in server answers in real time). */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (IllegalStateException e) {
                // Robolectric's paused looper can lose a window's traversal barrier when a dialog is
                // dismissed; the rest of the queue still runs on the next pass.
                if (!String.valueOf(e.getMessage()).contains("synchronization barrier")) {
                    throw e;
                }
            }
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next intent that the app started (from any thread), once there is one. */
    public static Intent started() {
        Intent[] intent = new Intent[1];
        idleUntil("a started activity", () -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** The next activity that the app started (from any thread), opened as the system would open it. */
    public static <T extends Activity> T next(Class<T> expected) {
        return open(expected, started());
    }

    /**
     * Like started(), passing over the first-start help (AyudaActivity) that a student's or representative's home starts:
     * Robolectric hands the most recent intent first, so the help stays behind the later ones until they are taken.
     */
    public static Intent startedPastHelp() {
        Intent intent = started();
        while (intent.getComponent() != null && intent.getComponent().getClassName().equals(AyudaActivity.class.getName())) {
            intent = started();
        }
        return intent;
    }

    /** Like next, passing over the first-start help (see startedPastHelp). */
    public static <T extends Activity> T nextPastHelp(Class<T> expected) {
        return open(expected, startedPastHelp());
    }

    /** The started intent, checked to be that activity's, opened as the system would open it. */
    private static <T extends Activity> T open(Class<T> expected, Intent intent) {
        assertNotNull(intent.getComponent());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** From the launcher: the splash opens the institution list, filled from the server. */
    public static MainActivity openList() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        MainActivity main = next(MainActivity.class);
        TextView count = main.findViewById(R.id.numero_instituciones);
        idleUntil("the institution list", () -> count.getText().toString().startsWith("Lista instituciones educativas ("));
        return main;
    }

    /** Taps the first view under root whose text is the given one (or its nearest clickable parent). */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** A click, then the main looper idles (ButterKnife's listeners ignore a second click before it does). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The institution list → its login screen. */
    public static LoginActivity chooseInstitution(String name) {
        View list = openList().findViewById(R.id.recycler_unidades_educativas);
        idleUntil(name + " in the list", () -> find(list, name) != null);
        tap(list, name);
        return next(LoginActivity.class);
    }

    /** Fills the login screen as a person would: type from its dialog, user, password, then "enter". */
    public static void fillLogin(LoginActivity login, String type, String user, String password) {
        click(login.findViewById(R.id.campo_tipo));
        choose(type);
        ((EditText) login.findViewById(R.id.login_usuario)).setText(user);
        ((EditText) login.findViewById(R.id.login_clave)).setText(password);
        click(login.findViewById(R.id.button_iniciar_session));
    }

    /** From the launcher to the home of the given user of the institution with users. */
    public static PrincipalActivity login(String type, String user, String password) {
        LoginActivity login = chooseInstitution(SCHOOL);
        fillLogin(login, type, user, password);
        return next(PrincipalActivity.class);
    }

    /** Screens.login, then the first-start help that a student's or representative's home opens. */
    public static PrincipalActivity loginPastHelp(String type, String user, String password) {
        PrincipalActivity home = login(type, user, password);
        next(AyudaActivity.class);
        return home;
    }

    /** Taps the home tile with this title once the server's menu shows it, scrolling the tiles until it shows. */
    public static void tile(PrincipalActivity home, String title) {
        RecyclerView tiles = home.findViewById(R.id.menu_principal);
        idleUntil("the tiles", () -> tiles.getChildCount() > 0);
        for (int i = 0; find(tiles, title) == null && i < tiles.getAdapter().getItemCount(); i++) {
            tiles.scrollToPosition(i);
            idleUntil("the scroll", () -> true);
        }
        tap(tiles, title);
    }

    /** The badge number on a home tile ("" when hidden), once the tile shows. */
    public static String badge(PrincipalActivity home, String title) {
        View tiles = home.findViewById(R.id.menu_principal);
        idleUntil("the tiles", () -> find(tiles, title) != null);
        View card = find(tiles, title);
        while (card.getId() != R.id.card_view_menu_principal) {
            card = (View) card.getParent();
        }
        return card.findViewById(R.id.menu_notificaciones).getVisibility() == View.VISIBLE
                ? ((TextView) card.findViewById(R.id.menu_notificacion_numero)).getText().toString() : "";
    }

    /** Picks an entry of the screen's latest single-choice dialog. */
    public static void choose(String item) {
        ListView l = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < l.getCount(); i++) {
            if (item.equals(l.getItemAtPosition(i).toString())) {
                l.performItemClick(l.getChildAt(i), i, i);
                idleUntil("the choice", () -> true);
                return;
            }
        }
        throw new AssertionError("no choice " + item);
    }

    /** The latest dialog or bottom sheet, as a view to read or tap. */
    public static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The text of the latest message sheet shown (bottom_sheet / bottom_mensaje_peligro; progress dialogs may come after it). */
    public static String sheet() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView text = shown.get(i).findViewById(R.id.mensaje_exito);
            if (text != null) return text.getText().toString();
        }
        return "";
    }

    /** The text of the TextView with that id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The institution of the data file that has users. */
    public static final String SCHOOL = "UNIDAD EDUCATIVA SAN JOSÉ";

    /** Every visible text on the screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
