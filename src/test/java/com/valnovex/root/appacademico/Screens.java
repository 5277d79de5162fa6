package com.valnovex.root.appacademico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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

    /** The next activity that the app started (from any thread), opened as the system would open it. */
    public static <T extends Activity> T next(Class<T> expected) {
        final Intent[] intent = new Intent[1];
        idleUntil("a started activity", () -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(intent[0].getComponent());
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent[0]).setup().get();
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
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView types = dialog.getListView();
        for (int i = 0; i < types.getCount(); i++) {
            if (type.equals(types.getItemAtPosition(i).toString())) {
                types.performItemClick(types.getChildAt(i), i, i);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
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

    /** Taps the home tile with this title once the server's menu shows it. */
    public static void tile(PrincipalActivity home, String title) {
        RecyclerView tiles = home.findViewById(R.id.menu_principal);
        idleUntil("the tiles", () -> tiles.getChildCount() > 0);
        for (int i = 0; find(tiles, title) == null && i < tiles.getAdapter().getItemCount(); i++) {
            tiles.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        tap(tiles, title);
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
