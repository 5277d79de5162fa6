/*
 * Robolectric tests for the messaging and comment screens. Each one drives the app's screens
 * against StandInServer, started before every test, and checks what is shown against values
 * computed from the shared data file through LoginTest.data(). Helpers derive the expected inbox
 * content from the JSON: recipients' conversations, unread counts, last-message fields and
 * senders. Other helpers move from the home tile to the inbox, wait for a list or its empty
 * notice, and tap rows by their text. Push tests feed a data message to FirebaseDataReceiver, pick
 * out the notification it posted, and replay that notification's tap intent through PasoActivity.
 * Several tests log in as different users one after another, so a change made by one user (a read
 * mark, a sent message, a comment) is checked through another user's screens.
 */
package com.valnovex.root.appacademico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.valnovex.root.appacademico.actividades.ComentarioActivity;
import com.valnovex.root.appacademico.actividades.EnviarMensajeActivity;
import com.valnovex.root.appacademico.actividades.EnviarMensajeEstudiantesActivity;
import com.valnovex.root.appacademico.actividades.MensajeDetalleAbrirActivity;
import com.valnovex.root.appacademico.actividades.MensajeVistoActivity;
import com.valnovex.root.appacademico.actividades.PasoActivity;
import com.valnovex.root.appacademico.actividades.ResponderComentarioActivity;
import com.valnovex.root.appacademico.notificaciones_firebase.FirebaseDataReceiver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.util.Arrays;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.actividades.MensajesActivity;
import com.valnovex.root.appacademico.actividades.MensdajeDetalleActivity;
import com.valnovex.root.appacademico.actividades.PrincipalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.List;

/** Messages: inbox, reading, opening from a push, sending, read receipts; comments on an activity and replies. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // every home tile laid out at once
public class MessagesTest {

    /**
     * Runs before every test method, ahead of any login or screen the test opens.
     */
    @Before
    public void server() {
        StandInServer.start();
    }

    /** The stored conversations addressed to that user, from the data file. */
    static JsonArray conversations(String perfil, String codigo) throws IOException {
        // Conversations are kept in data-file order, which later tests rely on when they take
        // get(0) or get(1). If none match, the result is an empty array.
        JsonArray out = new JsonArray();
        for (JsonElement c : LoginTest.data().getAsJsonArray("mensajes")) {
            JsonObject to = c.getAsJsonObject().getAsJsonObject("not_user2");
            // Both fields are compared through getAsString, so a numeric codigo of 5 in the file
            // still matches "5". A conversation without not_user2 or those keys throws instead of
            // being skipped.
            if (to.get("perfil").getAsString().equals(perfil) && to.get("codigo").getAsString().equals(codigo)) {
                out.add(c);
            }
        }
        return out;
    }

    /**
     * Taps the home's MENSAJES tile, moves past any help screen to the inbox, and returns only
     * after the inbox has loaded.
     */
    static MensajesActivity inbox(PrincipalActivity home) {
        Screens.tile(home, "MENSAJES");
        return loaded(Screens.nextPastHelp(MensajesActivity.class));
    }

    static MensajesActivity loaded(MensajesActivity inbox) {
        // Either a non-empty list or the visible empty notice counts as loaded, so a user with no
        // conversations does not make the wait time out.
        Screens.idleUntil("the inbox", () -> !rows(inbox, R.id.recycler_informacion).isEmpty()
                || inbox.findViewById(R.id.mensaje_no_presentar_informacion).getVisibility() == View.VISIBLE);
        return inbox;
    }

    /**
     * Collects every text under the given list view, in the order Screens.texts reads them.
     * Assertions match whole strings against this flat list.
     */
    static List<String> rows(Activity screen, int list) {
        return Screens.texts(screen.findViewById(list));
    }

    static List<String> waitRows(Activity screen, int list, String text) {
        // Waits until one row text equals the given text exactly, then reads the list again so the
        // caller gets the state that satisfied the wait.
        Screens.idleUntil(text, () -> rows(screen, list).contains(text));
        return rows(screen, list);
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    static List<String> toast() {
        return Screens.texts(ShadowToast.getLatestToast().getView());
    }

    /**
     * Counts the messages whose estado is 0; any other value counts as read. For estados 0, 1, 0
     * the result is 2.
     */
    static int unread(JsonObject conversation) {
        int n = 0;
        for (JsonElement m : conversation.getAsJsonArray("not_mensaje")) {
            n += m.getAsJsonObject().get("estado").getAsInt() == 0 ? 1 : 0;
        }
        return n;
    }

    /**
     * Reads the key from the final element of not_mensaje. A conversation with no messages makes
     * ms.get(-1) throw.
     */
    static String last(JsonObject conversation, String key) {
        JsonArray ms = conversation.getAsJsonArray("not_mensaje");
        return ms.get(ms.size() - 1).getAsJsonObject().get(key).getAsString();
    }

    static String sender(JsonObject conversation) {
        return conversation.getAsJsonObject("not_user1").get("nombre").getAsString();
    }

    /** Ana opens her first conversation; its messages show and the read mark is stored (the inbox reload shows no unread). */
    static MensajesActivity anaReadsHerConversation(MensajesActivity inbox, JsonObject conv) {
        // Opens the conversation by its last title, waits for the last message in the chat, checks
        // that the action-bar title is the sender, and expects result code 1 when leaving.
        Screens.tap(inbox.findViewById(R.id.recycler_informacion), last(conv, "titulo"));
        MensdajeDetalleActivity detail = Screens.nextPastHelp(MensdajeDetalleActivity.class);
        waitRows(detail, R.id.rv_chat, last(conv, "mensaje"));
        assertEquals(sender(conv), detail.getSupportActionBar().getTitle().toString());
        detail.onBackPressed();
        assertEquals(1, shadowOf(detail).getResultCode());
        // A one-element array lets the lambda update the time of the last reload. Starting at 0
        // makes the first poll reload at once.
        long[] at = {0};
        Screens.idleUntil("the read mark", () -> {
            // unread(conv) comes from the file, so it stays the pre-read count. The wait ends once
            // that number no longer appears among the inbox rows.
            if (!rows(inbox, R.id.recycler_informacion).contains(String.valueOf(unread(conv)))) {
                return true;
            }
            // Reloads at most every 500 ms. The detail's result is never delivered to the inbox
            // here, so the reload is called directly.
            if (System.currentTimeMillis() - at[0] > 500) {
                at[0] = System.currentTimeMillis();
                inbox.getDatosEstudiantes(1); // what MensajesActivity.onActivityResult does on the detail's result
            }
            return false;
        });
        return inbox;
    }

    @Test
    public void studentInboxListsConversationsWithUnreadCount() throws IOException {
        // Each conversation addressed to student 5 must show its sender, last title, last message
        // and unread count somewhere in the rows. A student gets no child picker.
        MensajesActivity inbox = inbox(LoginTest.login("ESTUDIANTE", "0950000005", "ana2024"));
        List<String> shown = rows(inbox, R.id.recycler_informacion);
        for (JsonElement c : conversations("est", "5")) {
            JsonObject conv = c.getAsJsonObject();
            assertTrue(shown.containsAll(Arrays.asList(sender(conv), last(conv, "titulo"), last(conv, "mensaje"), String.valueOf(unread(conv)))));
        }
        assertEquals(View.GONE, inbox.findViewById(R.id.alumno).getVisibility());
    }

    @Test
    public void representativeInboxShowsTheChosenChildsConversations() throws IOException {
        MensajesActivity inbox = inbox(LoginTest.login("REPRESENTANTE", "0911111111", "0911111111"));
        JsonArray carlos = conversations("rprt", "0911111111");
        // In file order, the first conversation to the representative concerns Ana and the second
        // concerns Luis. The next line pins Ana's to course entry 101.
        JsonObject ana = carlos.get(0).getAsJsonObject(), luis = carlos.get(1).getAsJsonObject();
        assertEquals(101, ana.getAsJsonObject("not_user2").get("aep_codigo").getAsInt());
        // With no choice made, the inbox starts on Ana, so only her conversation's title is
        // listed.
        assertEquals("MORA VERA ANA LUCÍA", ((TextView) inbox.findViewById(R.id.alumno_nombre)).getText().toString());
        List<String> shown = rows(inbox, R.id.recycler_informacion);
        assertTrue(shown.contains(last(ana, "titulo")));
        assertFalse(shown.contains(last(luis, "titulo")));

        // Opens the child picker and clicks position 1, the second child. The list then switches
        // to Luis's conversation and drops Ana's.
        Screens.click(inbox.findViewById(R.id.alumno));
        ListView children = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        children.performItemClick(children.getChildAt(1), 1, 1);
        shown = waitRows(inbox, R.id.recycler_informacion, last(luis, "titulo"));
        assertFalse(shown.contains(last(ana, "titulo")));
        assertTrue(shown.containsAll(Arrays.asList(sender(luis), String.valueOf(unread(luis)))));
    }

    @Test
    public void openingAConversationMarksItReadInTheInboxAndTheHomeBadge() throws IOException {
        PrincipalActivity home = LoginTest.login("ESTUDIANTE", "0950000005", "ana2024");
        JsonObject conv = conversations("est", "5").get(0).getAsJsonObject();
        // Before anything is read, the home tile's badge equals the file's unread count for the
        // first conversation.
        assertEquals(String.valueOf(unread(conv)), Screens.badge(home, "MENSAJES"));
        MensajesActivity inbox = anaReadsHerConversation(inbox(home), conv);
        assertTrue(rows(inbox, R.id.recycler_informacion).contains(last(conv, "titulo")));
        inbox.onBackPressed();
        // Back on a fresh home screen, the badge is blank once the conversation has been read.
        assertEquals("", Screens.badge(Screens.nextPastHelp(PrincipalActivity.class), "MENSAJES"));
    }

    /** The push as FCM delivers it: the receiver's notification opens PasoActivity, which opens the message. */
    static Activity openPush(String notCodigo, String aepCodigo) {
        // Delivers the push and then taps its notification, returning the message screen
        // PasoActivity opens.
        return open(push(notCodigo, aepCodigo));
    }

    /** The tap on a push's notification: PasoActivity opens the message. */
    static Activity open(Intent tap) {
        // setup() runs PasoActivity with the tap intent. The test then expects it to have started
        // MensajeDetalleAbrirActivity.
        Robolectric.buildActivity(PasoActivity.class, tap).setup();
        return Screens.nextPastHelp(MensajeDetalleAbrirActivity.class);
    }

    /** The push as FCM delivers it; what a tap on its notification starts. */
    static Intent push(String notCodigo, String aepCodigo) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes a snapshot of notifications first, so that only the ones this push posts are
        // examined below.
        List<Notification> before = shadowOf(manager).getAllNotifications();
        FirebaseDataReceiver receiver = Robolectric.setupService(FirebaseDataReceiver.class);
        // The data keys mirror a message push. not_codigo and aep_codigo pick the message; the
        // other values are fixed.
        receiver.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").addData("titulo", "Nuevo mensaje")
                .addData("mensaje", "Tiene un mensaje").addData("mb_codmovil", "10").addData("aep_codigo", aepCodigo)
                .addData("not_codigo", notCodigo).build());
        List<Notification> all = shadowOf(manager).getAllNotifications();
        // Removing earlier notifications keeps a push from a previous call in the same test, such
        // as the untapped one in aLaterPushOpensItsOwnMessage, from being counted twice.
        all.removeAll(before);
        // the home's own "unread" notices may arrive meanwhile: keep the push's
        all.removeIf(n -> !"Nuevo mensaje".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE))));
        // Exactly one notification titled "Nuevo mensaje" must remain. Its content intent is what
        // a tap would start.
        assertEquals(1, all.size());
        Intent tap = shadowOf(all.get(0).contentIntent).getSavedIntent();
        assertEquals(PasoActivity.class.getName(), tap.getComponent().getClassName());
        return tap;
    }

    @Test
    public void aLaterPushOpensItsOwnMessage() throws IOException {
        LoginTest.login("ESTUDIANTE", "0950000005", "ana2024");
        JsonObject conv = conversations("est", "5").get(0).getAsJsonObject(), other = conversations("rprt", "0911111111").get(0).getAsJsonObject();
        // This push is posted and never opened. The next one must still open its own message, not
        // this one.
        push(other.get("not_codigo").getAsString(), last(other, "aep_codigo")); // left untapped
        Activity detail = open(push(conv.get("not_codigo").getAsString(), last(conv, "aep_codigo")));
        waitRows(detail, R.id.rv_chat, last(conv, "mensaje"));
        assertEquals(sender(conv), ((MensajeDetalleAbrirActivity) detail).getSupportActionBar().getTitle().toString());
    }

    @Test
    public void aPushForSomeoneElsesMessageShowsNothing() throws IOException {
        LoginTest.login("ESTUDIANTE", "0950000005", "ana2024");
        JsonObject carlos = conversations("rprt", "0911111111").get(0).getAsJsonObject();
        // Ana is logged in, but the push names a message addressed to the representative. The
        // screen must refuse it with a SIN DATOS toast and leave the chat empty.
        Activity detail = openPush(carlos.get("not_codigo").getAsString(), last(carlos, "aep_codigo"));
        Screens.idleUntil("the refusal", () -> toast().contains("SIN DATOS"));
        assertTrue(rows(detail, R.id.rv_chat).isEmpty());
    }

    static MensajesActivity teacherInbox() {
        // Logs in as the teacher and opens their inbox.
        return inbox(LoginTest.login("DOCENTE", "0922222222", "jorge2024"));
    }

    @Test
    public void teacherSendsToChosenStudentsAndTheyReceiveIt() throws IOException {
        // nuevo_mensaje opens the teacher's class list, where a course (subject) row leads to
        // picking recipients.
        Screens.click(teacherInbox().findViewById(R.id.nuevo_mensaje));
        EnviarMensajeActivity courses = Screens.nextPastHelp(EnviarMensajeActivity.class);
        // the teacher's classes: course (subject), from the data file
        waitRows(courses, R.id.recycler_enviar_mensaje, "OCTAVO AÑO EGB (MATEMÁTICA)");
        Screens.tap(courses.findViewById(R.id.recycler_enviar_mensaje), "OCTAVO AÑO EGB (MATEMÁTICA)");
        EnviarMensajeEstudiantesActivity send = Screens.nextPastHelp(EnviarMensajeEstudiantesActivity.class);
        List<String> students = rows(send, R.id.recycler_destinatarios);
        // The recipients are the students of that course. Luis, who is in another course, must not
        // be listed.
        for (String name : new String[]{"MORA VERA ANA LUCÍA", "RÍOS TORRES PEDRO JOSÉ", "ZAMBRANO PAZ SOFÍA"}) {
            assertTrue(students.contains(name));
        }
        assertFalse(students.contains("MORA VERA LUIS ALBERTO"));

        Screens.tap(send.findViewById(R.id.recycler_destinatarios), "MORA VERA ANA LUCÍA");
        // Sending with an empty title and text shows a dialog, and the screen stays open.
        Screens.click(send.findViewById(R.id.mensaje_enviar));
        assertTrue(Screens.texts(Screens.latestDialog()).contains("Ingrese el título y el mensaje"));
        assertFalse(send.isFinishing());

        ((EditText) send.findViewById(R.id.mensaje_edi_titulo)).setText("Prueba del viernes");
        ((EditText) send.findViewById(R.id.mensaje_edi_texto)).setText("Estudiar el capítulo 3.");
        ((CheckBox) send.findViewById(R.id.check_representantes)).setChecked(false);
        Screens.click(send.findViewById(R.id.mensaje_enviar));
        // The screen finishes once the send completes, and only then is the success toast checked.
        Screens.idleUntil("the sending", send::isFinishing);
        assertEquals(Arrays.asList("MENSAJE ENVIADO CON ÉXITO"), toast());

        // Logging in as Ana again shows the teacher's name, the title and the text in her inbox.
        List<String> ana = rows(inbox(LoginTest.login("ESTUDIANTE", "0950000005", "ana2024")), R.id.recycler_informacion);
        assertTrue(ana.containsAll(Arrays.asList("SALAZAR RUIZ JORGE LUIS", "Prueba del viernes", "Estudiar el capítulo 3.")));
        List<String> carlos = rows(inbox(LoginTest.login("REPRESENTANTE", "0911111111", "0911111111")), R.id.recycler_informacion);
        assertFalse(carlos.contains("Prueba del viernes"));
    }

    /**
     * revisar_mensaje opens EnviarMensajeActivity again, listing sent messages by title. Tapping a
     * title opens its read summary.
     */
    static MensajeVistoActivity sent(String title) {
        Screens.click(teacherInbox().findViewById(R.id.revisar_mensaje));
        EnviarMensajeActivity sent = Screens.nextPastHelp(EnviarMensajeActivity.class);
        waitRows(sent, R.id.recycler_enviar_mensaje, title);
        Screens.tap(sent.findViewById(R.id.recycler_enviar_mensaje), title);
        return Screens.nextPastHelp(MensajeVistoActivity.class);
    }

    @Test
    public void teacherSeesSentMessagesAndWhoReadThem() throws IOException {
        JsonObject toCarlos = conversations("rprt", "0911111111").get(0).getAsJsonObject();
        // The file already marks the representative's first message as read (estado 1), which is
        // why the summary below is 1 of 1.
        assertEquals(1, toCarlos.getAsJsonArray("not_mensaje").get(0).getAsJsonObject().get("estado").getAsInt());
        MensajeVistoActivity seen = sent(last(toCarlos, "titulo"));
        assertEquals("Visto por 1 de 1", ((TextView) seen.findViewById(R.id.visto_resumen)).getText().toString());
        List<String> who = rows(seen, R.id.recycler_vistos);
        // Each reader row shows the recipient's name, their profile and "Visto: " followed by the
        // stored fecha_visto.
        assertTrue(who.containsAll(Arrays.asList(toCarlos.getAsJsonObject("not_user2").get("nombre").getAsString(), "REPRESENTANTE",
                "Visto: " + last(toCarlos, "fecha_visto"))));
    }

    @Test
    public void aRecipientsReadShowsUpInTheSentList() throws IOException {
        JsonObject toAna = conversations("est", "5").get(0).getAsJsonObject();
        MensajeVistoActivity before = sent(last(toAna, "titulo"));
        // Ana's message starts unread, giving 0 of 1 before she opens it. The same flow then shows
        // 1 of 1 and a "Visto: " row.
        assertEquals("Visto por 0 de 1", ((TextView) before.findViewById(R.id.visto_resumen)).getText().toString());
        anaReadsHerConversation(inbox(LoginTest.login("ESTUDIANTE", "0950000005", "ana2024")), toAna);
        MensajeVistoActivity after = sent(last(toAna, "titulo"));
        assertEquals("Visto por 1 de 1", ((TextView) after.findViewById(R.id.visto_resumen)).getText().toString());
        assertTrue(rows(after, R.id.recycler_vistos).stream().anyMatch(t -> t.startsWith("Visto: ")));
    }

    /** ComentarioActivity as an activity's detail opens it (DetalleActividadActivity.actividad_comentarios). */
    static ComentarioActivity comments() throws IOException {
        // Builds the first activity from the file and adds the name of the materia whose codmater
        // equals it. JsonElement equality also compares types, so 11 and "11" would not match.
        JsonObject data = LoginTest.data(), actividad = data.getAsJsonArray("actividades").get(0).getAsJsonObject();
        for (JsonElement m : data.getAsJsonArray("materias")) {
            if (m.getAsJsonObject().get("codmater").equals(actividad.get("codmater"))) {
                actividad.add("materia", m.getAsJsonObject().get("nombre"));
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComentarioActivity.class)
                .putExtra("actividad", actividad.toString()).putExtra("navegacion", 1).putExtra("vista", 0).putExtra("not", 0);
        ComentarioActivity screen = Robolectric.buildActivity(ComentarioActivity.class, intent).setup().get();
        // Either the empty notice or at least one comment row counts as loaded.
        Screens.idleUntil("the comments", () -> screen.findViewById(R.id.mensaje_cometarios_vacios).getVisibility() == View.VISIBLE
                || !rows(screen, R.id.recycler_comentarios).isEmpty());
        return screen;
    }

    /**
     * Works for both the comments and reply screens, which share the comentario_edi and
     * enviar_comentario ids.
     */
    static void write(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.comentario_edi)).setText(text);
        Screens.click(screen.findViewById(R.id.enviar_comentario));
    }

    static void answer(String button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // "Si" and "Editar" press the positive button; any other label presses the negative one.
        Screens.click(dialog.getButton(button.equals("Si") || button.equals("Editar") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void studentCommentsEditsAndDeletesOwnComment() throws IOException {
        LoginTest.login("ESTUDIANTE", "0950000005", "ana2024");
        ComentarioActivity screen = comments();
        // An empty comment is refused with a dialog before anything is sent.
        write(screen, "");
        assertTrue(Screens.texts(Screens.latestDialog()).contains("No se puede enviar comentarios vacios"));

        write(screen, "¿Hasta qué ejercicio?");
        List<String> shown = waitRows(screen, R.id.recycler_comentarios, "¿Hasta qué ejercicio?");
        // Her own comment shows her name and profile along with EDITAR and ELIMINAR.
        assertTrue(shown.containsAll(Arrays.asList("MORA VERA ANA LUCÍA", "ESTUDIANTE", "EDITAR", "ELIMINAR")));
        assertTrue(Screens.texts(Screens.latestDialog()).contains("Comentario registrado con exito"));

        Screens.tap(screen.findViewById(R.id.recycler_comentarios), "EDITAR");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.nue)).setText("¿Hasta el ejercicio 10?");
        answer("Editar");
        shown = waitRows(screen, R.id.recycler_comentarios, "¿Hasta el ejercicio 10?");
        assertFalse(shown.contains("¿Hasta qué ejercicio?"));

        Screens.tap(screen.findViewById(R.id.recycler_comentarios), "ELIMINAR");
        answer("Si");
        Screens.idleUntil("the deletion", () -> screen.findViewById(R.id.mensaje_cometarios_vacios).getVisibility() == View.VISIBLE);
        // A newly built comments screen loads again, so the empty notice shows that the deletion
        // was stored and not only removed from the view.
        assertTrue(comments().findViewById(R.id.mensaje_cometarios_vacios).getVisibility() == View.VISIBLE);
    }

    @Test
    public void othersSeePublicCommentsAndReplyButNotTeacherOnlyOnes() throws IOException {
        LoginTest.login("ESTUDIANTE", "0950000005", "ana2024");
        ComentarioActivity ana = comments();
        write(ana, "¿Se entrega impreso?");
        waitRows(ana, R.id.recycler_comentarios, "¿Se entrega impreso?");
        // The comment written after tapping accion_docente is the one Sofía must not see, while
        // the earlier one stays visible to her.
        Screens.click(ana.findViewById(R.id.accion_docente));
        write(ana, "Profesor, estuve enferma.");
        waitRows(ana, R.id.recycler_comentarios, "Profesor, estuve enferma.");

        LoginTest.login("ESTUDIANTE", "0950000008", "sofia2024");
        ComentarioActivity sofia = comments();
        List<String> shown = waitRows(sofia, R.id.recycler_comentarios, "¿Se entrega impreso?");
        assertFalse(shown.contains("Profesor, estuve enferma."));
        // Sofía gets no EDITAR on Ana's comment, but she can reply, and the reply screen shows the
        // original text.
        assertFalse(shown.contains("EDITAR"));
        Screens.tap(sofia.findViewById(R.id.recycler_comentarios), "RESPONDER");
        ResponderComentarioActivity reply = Screens.nextPastHelp(ResponderComentarioActivity.class);
        assertEquals("¿Se entrega impreso?", ((TextView) reply.findViewById(R.id.comentario_contenido)).getText().toString());
        write(reply, "Sí, en hoja A4.");
        assertTrue(waitRows(reply, R.id.recycler_comentarios, "Sí, en hoja A4.").contains("ZAMBRANO PAZ SOFÍA"));

        LoginTest.login("ESTUDIANTE", "0950000005", "ana2024");
        // Back as Ana, the comment row now reads RESPONDER (1), counting Sofía's reply.
        waitRows(comments(), R.id.recycler_comentarios, "RESPONDER (1)");
    }

    @Test
    public void theCommentsCountAReplyOnReturn() throws IOException {
        LoginTest.login("ESTUDIANTE", "0950000005", "ana2024");
        write(comments(), "¿Se entrega impreso?");
        LoginTest.login("ESTUDIANTE", "0950000008", "sofia2024");
        ComentarioActivity screen = comments();
        waitRows(screen, R.id.recycler_comentarios, "RESPONDER");
        Screens.tap(screen.findViewById(R.id.recycler_comentarios), "RESPONDER");
        // The intent that started the reply screen is read before nextPastHelp. It is kept so the
        // result can be handed back below.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        ResponderComentarioActivity reply = Screens.nextPastHelp(ResponderComentarioActivity.class);
        write(reply, "Sí, en hoja A4.");
        waitRows(reply, R.id.recycler_comentarios, "Sí, en hoja A4.");
        reply.onBackPressed();
        // The reply's result code and intent are passed to the comments screen through
        // receiveResult. The count then updates without reopening the screen.
        shadowOf(screen).receiveResult(opened, shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
        waitRows(screen, R.id.recycler_comentarios, "RESPONDER (1)");
    }
}
