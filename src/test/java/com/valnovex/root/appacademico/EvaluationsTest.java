/*
 * Drives the evaluation (cuestionario) screens under Robolectric, from the list grouped by state
 * and each card's detail action, through answering and sending, to the results view with grades
 * and option colours. Expected grades come from nota, which scores chosen option texts against the
 * options marked "T" in data, so the checks follow the data. The windowRules test builds its own
 * item JSON and a chosen "now", and feeds them straight to DetallecuestionarioFragment to check
 * which action it offers. The helpers assume an order: evaluaciones opens the list, botonDe or
 * detalle opens a card, iniciar starts the questions, responder answers them in their fixed order,
 * and enviar sends.
 */
package com.valnovex.root.appacademico;

import static com.valnovex.root.appacademico.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.actividades.*;
import com.valnovex.root.appacademico.fragmentos.DetallecuestionarioFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;

/** Evaluations: list by state and open one, answer each question type, see answers and grade. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class EvaluationsTest {
    /**
     * Reloaded from LoginTest.data() before each test, so each test works on its own copy.
     */
    JsonObject data;

    @Before
    public void server() throws Exception {
        StandInServer.start();
        data = LoginTest.data();
    }

    JsonObject cuestionario(int codigo) { return LoginTest.first(data, "cuestionarios", "cue_codigo", codigo); }

    String tema(int codigo) { return cuestionario(codigo).get("tema").getAsString(); }

    /** The grade of chosen options (by text): a question's value when they are exactly its marked ones. */
    String nota(int codigo, String... elegidas) {
        // A question adds its value only when the chosen texts that belong to it are non-empty and
        // equal its marked set exactly, so a partial or extra choice scores 0 for that question.
        double n = 0;
        for (JsonElement q : cuestionario(codigo).getAsJsonArray("preguntas")) {
            Set<String> marcadas = new HashSet<>(), mias = new HashSet<>();
            for (JsonElement o : q.getAsJsonObject().getAsJsonArray("respuestas")) {
                String d = o.getAsJsonObject().get("detalle").getAsString();
                if (o.getAsJsonObject().get("marcado").getAsString().equals("T")) marcadas.add(d);
                if (Arrays.asList(elegidas).contains(d)) mias.add(d);
            }
            n += !mias.isEmpty() && mias.equals(marcadas) ? q.getAsJsonObject().get("nota").getAsDouble() : 0;
        }
        // stripTrailingZeros makes the text match how grades are shown: 2.0 gives "2" and 1.50
        // gives "1.5".
        return BigDecimal.valueOf(n).stripTrailingZeros().toPlainString();
    }

    /** Launcher → login → home tile REUNIONES → its sub-menu EVALUACIONES → the list (Pendientes). */
    static EvalacionesActivity evaluaciones(String type, String user, String password) {
        tile(login(type, user, password), "REUNIONES");
        tap(latestDialog(), "EVALUACIONES");
        return lista(nextPastHelp(EvalacionesActivity.class), "Pendientes");
    }

    static EvalacionesActivity lista(EvalacionesActivity ev, String estado) {
        // The title reads like "Pendientes (3)". String.valueOf turns a null title into "null", so
        // the wait keeps going instead of throwing.
        idleUntil(estado, () -> String.valueOf(ev.getSupportActionBar().getTitle()).startsWith(estado + " ("));
        return ev;
    }

    static String titulo(Activity a) { return String.valueOf(((android.support.v7.app.AppCompatActivity) a).getSupportActionBar().getTitle()); }

    /** The action a card's detail offers (its button closed again). */
    static String detalle(EvalacionesActivity ev, String tema) {
        String a = accion(botonDe(ev, tema));
        // Closes the detail with boton_salir so the next card can be opened from the list.
        click(ev.getSupportFragmentManager().findFragmentByTag("FullScreenFragment").getView().findViewById(R.id.boton_salir));
        return a;
    }

    /**
     * A hidden or gone button both give "", which the tests read as "no action offered".
     */
    static String accion(View boton) { return boton.getVisibility() == View.VISIBLE ? ((Button) boton).getText().toString() : ""; }

    static int color(View root, String text) {
        View v = find(root, text);
        while (!(v instanceof CardView)) v = (View) v.getParent();
        return ((CardView) v).getCardBackgroundColor().getDefaultColor();
    }

    /** Detail → start: the questions screen. */
    static EvaluacionDetalleActivity iniciar(EvalacionesActivity ev, String tema) {
        click(botonDe(ev, tema));
        return nextPastHelp(EvaluacionDetalleActivity.class);
    }

    /** Taps a card: the detail's action button, left open. */
    static View botonDe(EvalacionesActivity ev, String tema) {
        tap(ev.findViewById(R.id.recycler_cuestionario), tema);
        return ev.getSupportFragmentManager().findFragmentByTag("FullScreenFragment").getView().findViewById(R.id.boton_acciones);
    }

    /** Answers E1's questions in order (rf null: no date; the file question stays unanswered) and presses FINALIZAR. */
    static void responder(EvaluacionDetalleActivity d, String[] rm, String vf, String rs, String rc, String rp, int[] rf) {
        for (String o : rm) tap(d.findViewById(R.id.recycler_seleccion_multiple), o);
        click(d.findViewById(R.id.accion_adelante));
        tap(d.findViewById(R.id.recycler_vf), vf);
        click(d.findViewById(R.id.accion_adelante));
        tap(d.findViewById(R.id.recycler_simple), rs);
        click(d.findViewById(R.id.accion_adelante));
        ((EditText) d.findViewById(R.id.txt_respuesta_corta)).setText(rc);
        click(d.findViewById(R.id.accion_adelante));
        ((EditText) d.findViewById(R.id.txt_respuesta_larga)).setText(rp);
        click(d.findViewById(R.id.accion_adelante));
        if (rf != null) {
            click(d.findViewById(R.id.campo_fecha));
            DatePickerDialog p = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePickerDialog counts months from 0, hence the - 1: {2024, 10, 4} picks October 4,
            // which the results show as "04/10/2024".
            p.updateDate(rf[0], rf[1] - 1, rf[2]);
            click(p.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        // Moves past the date question to the file question. It is the last one, so the button now
        // reads FINALIZAR, and the file is left unanswered.
        click(d.findViewById(R.id.accion_adelante));
        assertEquals("FINALIZAR", ((Button) d.findViewById(R.id.accion_adelante)).getText().toString());
        click(d.findViewById(R.id.accion_adelante));
    }

    static void enviar(EvaluacionDetalleActivity d) {
        click(d.getSupportFragmentManager().findFragmentByTag("ResumenFragment").getView().findViewById(R.id.boton_acciones));
    }

    @Test
    public void studentSeesEvaluationsByStateAndOpensOnlyWhatTheWindowsAllow() {
        EvalacionesActivity ev = evaluaciones("ESTUDIANTE", "0950000005", "ana2024");
        View list = ev.findViewById(R.id.recycler_cuestionario);
        // Only pending evaluations are counted in the title; quiz 6 must not be listed.
        assertEquals("Pendientes (3)", titulo(ev));
        List<String> shown = texts(list);
        assertTrue(shown.containsAll(Arrays.asList(tema(1), tema(2), tema(5))));
        assertFalse(shown.contains(tema(6)));
        assertEquals("INICIAR CUESTIONARIO", detalle(ev, tema(1)));
        // Quiz 2 is pending but offers no action; its time window does not allow starting it.
        assertEquals("", detalle(ev, tema(2)));
        assertEquals("INICIAR CUESTIONARIO", detalle(ev, tema(5)));

        // plp_3 switches the list to the finished state.
        click(ev.findViewById(R.id.plp_3));
        lista(ev, "Finalizados");
        assertEquals("Finalizados (2)", titulo(ev));
        assertTrue(texts(list).contains("CALIFICACIÓN " + nota(3, "árbol", "examen", "Verdadero")));
        assertEquals("REVISAR", detalle(ev, tema(3)));
        assertEquals("", detalle(ev, tema(4)));
    }

    @Test
    public void windowRulesAroundNoonAndTheConsultDay() {
        EvalacionesActivity ev = evaluaciones("ESTUDIANTE", "0950000005", "ana2024");
        String hoy = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        String ayer = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        // With con_fecha_fin "T", starting is allowed until hora_fin 12:50: at 12:30 the button
        // shows, at 12:55 it does not.
        JsonObject hasta = item(hoy, "11:40", "Pendiente", "");
        hasta.addProperty("con_fecha_fin", "T");
        assertEquals("INICIAR CUESTIONARIO", boton(ev, hasta, hoy + " 12:30"));
        assertEquals("", boton(ev, hasta, hoy + " 12:55"));
        // Without con_fecha_fin, the window is 15 minutes from hora_inicio: with a start of 11:50,
        // 12:05 still allows starting and 12:06 does not.
        JsonObject quince = item(hoy, "11:50", "Pendiente", "");
        assertEquals("INICIAR CUESTIONARIO", boton(ev, quince, hoy + " 12:05"));
        assertEquals("", boton(ev, quince, hoy + " 12:06"));
        JsonObject hecho = item(ayer, "12:00", "Finalizado", "7");
        assertEquals("REVISAR", boton(ev, hecho, hoy + " 12:00"));
        // A finished quiz can be reviewed the next day until fecha_consulta is set to a past day;
        // then no action is offered.
        hecho.addProperty("fecha_consulta", ayer);
        assertEquals("", boton(ev, hecho, hoy + " 12:00"));
    }

    static JsonObject item(String fecha, String hora, String estado, String nota) {
        JsonObject o = new JsonObject();
        // These fields are filled with "1" only so the item has them; the checks depend on the
        // dates, times, state and flags set below.
        for (String k : new String[]{"duracion", "insumo", "unidad", "periodo", "tema", "materia", "detalle"}) o.addProperty(k, "1");
        o.addProperty("fecha_inicio", fecha);
        o.addProperty("hora_inicio", hora);
        o.addProperty("fecha_fin", fecha);
        o.addProperty("hora_fin", "12:50");
        o.addProperty("con_tiempo", "T");
        o.addProperty("estado_cuest", estado);
        o.addProperty("nota_acv", nota);
        o.addProperty("acceder", 0);
        o.addProperty("tipo_user", 1);
        return o;
    }

    /** The detail fragment as the list opens it (the item and the current moment), and its action. */
    static String boton(EvalacionesActivity ev, JsonObject item, String ahora) {
        DetallecuestionarioFragment f = DetallecuestionarioFragment.newInstance(item.toString(), ahora);
        // commitNow attaches the fragment synchronously, so its view exists on the next line;
        // dismiss then removes it before the next call.
        ev.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f, "prueba").commitNow();
        String a = accion(f.getView().findViewById(R.id.boton_acciones));
        f.dismiss();
        return a;
    }

    @Test
    public void studentAnswersEachQuestionTypeSeesTheSummaryAndSends() {
        EvalacionesActivity ev = evaluaciones("ESTUDIANTE", "0950000005", "ana2024");
        EvaluacionDetalleActivity d = iniciar(ev, tema(1));
        // The count reads "1 de 7" because quiz 1 has seven questions.
        assertEquals("1 de 7", ((TextView) d.findViewById(R.id.descripcion_preguntas)).getText().toString());
        // Switching the list while the questions screen is open checks that starting moved quiz 1
        // to Iniciados.
        click(ev.findViewById(R.id.plp_2));
        lista(ev, "Iniciados");
        assertEquals("Iniciados (1)", titulo(ev));

        responder(d, new String[]{"2/4", "3/6"}, "Verdadero", "1/2", "0.75", "Se dividen ambos términos para el mismo número.", new int[]{2024, 10, 4});
        View resumen = d.getSupportFragmentManager().findFragmentByTag("ResumenFragment").getView();
        List<String> r = texts(resumen);
        // The summary shows six answered questions (1 to 6) and one unanswered (7, the file
        // question).
        assertTrue(r.containsAll(Arrays.asList(tema(1), "7 preguntas", "6", "Preguntas: 1, 2, 3, 4, 5, 6", "1", "Preguntas: 7")));
        enviar(d);
        EvaluacionDetalleRespuestasActivity res = nextPastHelp(EvaluacionDetalleRespuestasActivity.class);
        List<String> shown = texts(res.getWindow().getDecorView());
        assertTrue(shown.contains("NOTA: " + nota(1, "2/4", "3/6", "Verdadero", "1/2")));
        assertTrue(shown.contains("Datos Guardados Correctamente. Esta nota no es válida hasta que sea verificada por el docente. "));
        // "NO REGISTRO ARCHIVO" shows for the file question left empty.
        assertTrue(shown.containsAll(Arrays.asList("0.75", "04/10/2024", "NO REGISTRO ARCHIVO", "Valor pregunta: 2")));
    }

    @Test
    public void representativeSeesTheChildsAnswersAndGradeButCannotStart() {
        EvalacionesActivity ev = evaluaciones("REPRESENTANTE", "0911111111", "0911111111");
        JsonObject ana = data.getAsJsonArray("estudiantes").get(0).getAsJsonObject();
        assertEquals(ana.get("apellido").getAsString() + " " + ana.get("nombre").getAsString(), ((TextView) ev.findViewById(R.id.alumno_nombre)).getText().toString());
        // A representative gets no action on a pending quiz, so they cannot start it for the
        // child.
        assertEquals("", detalle(ev, tema(1)));
        click(ev.findViewById(R.id.plp_3));
        lista(ev, "Finalizados");
        click(botonDe(ev, tema(3)));
        EvaluacionDetalleRespuestasActivity res = nextPastHelp(EvaluacionDetalleRespuestasActivity.class);
        View root = res.getWindow().getDecorView();
        List<String> shown = texts(root);
        // Each question shows its own grade over its value, /2 and /1, and then the final sum.
        assertTrue(shown.containsAll(Arrays.asList("CALIFICACIÓN: " + nota(3, "árbol", "examen") + "/2", "CALIFICACIÓN: " + nota(3, "Verdadero") + "/1",
                "CALIFICACIÓN FINAL: " + nota(3, "árbol", "examen", "Verdadero"))));
        int verde = ContextCompat.getColor(res, R.color.verde_bajos), rojo = ContextCompat.getColor(res, R.color.rojo_bajo);
        // Chosen options that are marked correct show green, a chosen wrong one shows red, and an
        // option that was not chosen stays white.
        assertEquals(verde, color(root, "árbol"));
        assertEquals(verde, color(root, "camión"));
        assertEquals(rojo, color(root, "examen"));
        assertEquals(ContextCompat.getColor(res, R.color.blanco), color(root, "Falso"));
    }

    /** Sent answers are stored and scored: the result marks each option, the list keeps the grade, a restart is refused. */
    @Test
    public void scoringRoundTripFromSendingToTheListAndNoRestart() {
        EvalacionesActivity ev = evaluaciones("ESTUDIANTE", "0950000005", "ana2024");
        EvaluacionDetalleActivity d = iniciar(ev, tema(1));
        // Chooses one right and one wrong option for the first question and leaves the text
        // answers empty. The date is null, so no date is entered.
        responder(d, new String[]{"2/4", "2/3"}, "Falso", "1/8", "", "", null);
        enviar(d);
        String nota = nota(1, "2/4", "2/3", "Falso", "1/8");
        EvaluacionDetalleRespuestasActivity res = nextPastHelp(EvaluacionDetalleRespuestasActivity.class);
        View root = res.getWindow().getDecorView();
        assertTrue(texts(root).contains("NOTA: " + nota));
        int verde = ContextCompat.getColor(res, R.color.verde_bajos), rojo = ContextCompat.getColor(res, R.color.rojo_bajo);
        // The colours are checked per option: green for correct options, red for chosen wrong
        // ones, so the two wrong picks, 2/3 and 1/8, are red.
        assertEquals(Arrays.asList(verde, verde, rojo, verde, rojo, verde), Arrays.asList(color(root, "2/4"), color(root, "3/6"),
                color(root, "2/3"), color(root, "Falso"), color(root, "1/8"), color(root, "1/2")));

        res.onBackPressed();
        assertTrue(res.isFinishing());
        // Going back opens a new list activity, which starts on Pendientes again.
        EvalacionesActivity again = lista(nextPastHelp(EvalacionesActivity.class), "Pendientes");
        click(again.findViewById(R.id.plp_3));
        lista(again, "Finalizados");
        // The count rises from 2 to 3, showing the sent quiz was stored as finished with its
        // grade.
        assertEquals("Finalizados (3)", titulo(again));
        assertTrue(texts(again.findViewById(R.id.recycler_cuestionario)).contains("CALIFICACIÓN " + nota));
        click(botonDe(again, tema(1)));
        // Opening the finished quiz again must show the "SIN DATOS" toast instead of reopening it.
        idleUntil("the refusal", () -> ShadowToast.getLatestToast() != null
                && find(ShadowToast.getLatestToast().getView(), "SIN DATOS") != null);
        // Checks that nothing was started after the refusal.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
