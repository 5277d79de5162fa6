/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification whose tap opens
 * a screen chosen by the data field mb_codmovil. onMessageReceived reads titulo, mensaje and
 * mb_codmovil and passes them to the private sendNotification. That method gets the AppController
 * through load and needs a stored login longer than five characters. It parses the login into
 * empresa and datos, builds an Intent for the code and attaches both as strings. It then posts the
 * notification on channel "101" under a random id.
 */
package com.valnovex.root.appacademico.notificaciones_firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.actividades.ActividadesActivity;
import com.valnovex.root.appacademico.actividades.EventosNewActivity;
import com.valnovex.root.appacademico.actividades.LoginActivity;
import com.valnovex.root.appacademico.actividades.MensajesActivity;
import com.valnovex.root.appacademico.actividades.PasoActivity;
import com.valnovex.root.appacademico.actividades.PrincipalActivity;
import com.valnovex.root.appacademico.actividades.TareaActivity;
import com.valnovex.root.appacademico.util.Utils;

import java.util.Random;

public class FirebaseDataReceiver extends FirebaseMessagingService {
    public static int NOTIFICATION_ID = 1001;
    private AppController app;
    private final String TAG = FirebaseDataReceiver.class.getSimpleName();
    private JsonObject usuario = new JsonObject();


    /**
     * Fetches the application object only on the first call and caches it in app. An exception
     * from the cast is swallowed and leaves app null, which makes the login check in
     * sendNotification throw.
     */
    private void load() {
        try {
            if (app == null) {
                app = (AppController) getApplication();
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        System.out.println("llega notificacion");


        String title = (String) remoteMessage.getData().get("titulo");
        String message = (String) remoteMessage.getData().get("mensaje");
        String codmovil = (String) remoteMessage.getData().get("mb_codmovil");
        System.out.println(title);
        System.out.println(message);
        System.out.println(codmovil);
        System.out.println(remoteMessage.toString());
        System.out.println();
        System.out.println("==================");
        // A missing mb_codmovil opens the main screen. Any exception while building the
        // notification, such as an unreadable login, is logged and nothing is shown.
        try {
            sendNotification(title, message, valorVacio(codmovil), "", remoteMessage);
        } catch (Exception e) {
            Log.e(TAG, "No se pudo mostrar la notificacion", e);
        }
    }

    private void sendNotification(String title, String messageBody, String codmovi, String extra, RemoteMessage remoteMessage) {
        load();
        Intent intent = null;
        // Nothing is shown unless the stored login is longer than five characters; an empty login,
        // for example, returns without posting anything.
        if (app.get_login().length() > 5) {

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            JsonObject usuario = new JsonObject();
            JsonObject datos = new JsonObject();
            JsonObject empresa = new JsonObject();
            // Parses the stored login string as JSON. Its empresa and datos members are attached
            // to the intent as strings whatever the code is.
            JsonObject lg = Utils.cadenaJsonObjet(app.get_login());
            empresa = lg.getAsJsonObject("empresa");
            datos = lg.getAsJsonObject("datos");

            // Codes are compared as strings. An empty code, from a missing mb_codmovil, or any
            // code other than 10, 5, 4, 8 or 131 falls through to PrincipalActivity.
            if (codmovi.equals("10")) {
                int aep_codigo;
                int not_codigo;

                try {

                    // Both codes must parse as integers, because parseInt throws on a null or
                    // non-numeric value. In that case the catch opens MensajesActivity with no
                    // codes; for example, aep_codigo "7" with no not_codigo does this.
                    aep_codigo = Integer.parseInt((String) remoteMessage.getData().get("aep_codigo"));
                    not_codigo = Integer.parseInt((String) remoteMessage.getData().get("not_codigo"));

                    intent = new Intent(getApplicationContext(), PasoActivity.class);
                    intent.putExtra("aep_codigo", aep_codigo);
                    intent.putExtra("not_codigo", not_codigo);

                } catch (Exception e) {
                    intent = new Intent(getApplicationContext(), MensajesActivity.class);
                }
            } else if (codmovi.equals("5")) {
                intent = new Intent(getApplicationContext(), EventosNewActivity.class);


            } else if (codmovi.equals("4")) {
                intent = new Intent(getApplicationContext(), TareaActivity.class);


            } else if (codmovi.equals("8")) {
                String tipo = "";
                int aap_codigo = 0;
                boolean esprincipal = false;
                // If actividad is missing or not numeric, esprincipal becomes true and
                // ActividadesActivity opens instead of PasoActivity.
                try {
                    tipo = (String) remoteMessage.getData().get("tipo");
                    aap_codigo = Integer.parseInt((String) remoteMessage.getData().get("actividad"));
                } catch (Exception e) {
                    esprincipal = true;
                }


                if (esprincipal) {
                    intent = new Intent(getApplicationContext(), ActividadesActivity.class);
                } else {
                    intent = new Intent(getApplicationContext(), PasoActivity.class);
                    System.out.println("DOLARDDDD");
                    System.out.println("tiposs");
                    System.out.println("");
                    System.out.println(aap_codigo);
                    int not = -2;
                    // Calling equals on the literal keeps a null tipo from throwing. noti is 1 for
                    // tipo "comentarios" and -2 for anything else.
                    if ("comentarios".equals(tipo)) {
                        not = 1;
                    }

                    // The id goes under acv_codigo here, not aep_codigo. usuario and empresa are
                    // put again with the same values after the branch, which simply replaces them.
                    intent.putExtra("acv_codigo", aap_codigo);
                    intent.putExtra("usuario", Utils.JsonObjetCadena(datos));
                    intent.putExtra("noti", not);
                    intent.putExtra("empresa", Utils.JsonObjetCadena(empresa));

                }
            } else if (codmovi.equals("131")) {
                String hora_reunion = "";
                int aep_codigo = 0;
                String fecha_inicio = "";
                // On failure the defaults remain: aep_codigo 0 and empty strings, because the
                // parse runs before the other two reads. If aep_codigo parses but a time or date
                // key is absent, that value is null.
                try {
                    System.out.println("remoteMessage.getData()"+remoteMessage.getData().toString());
                    aep_codigo = Integer.parseInt((String) remoteMessage.getData().get("aep_codigo"));
                    hora_reunion = (String) remoteMessage.getData().get("hora_reunion");
                    fecha_inicio = (String) remoteMessage.getData().get("fecha_reunion");
                } catch (Exception e) {

                }
                // PasoActivity opens whether or not parsing succeeded, with noti -1. fecha_reunion
                // and hora_reunion are passed on under fecha_inicio and hora_inicio.
                intent = new Intent(getApplicationContext(), PasoActivity.class);
                intent.putExtra("aep_codigo",aep_codigo);
                intent.putExtra("hora_inicio",hora_reunion);
                intent.putExtra("fecha_inicio",fecha_inicio);
                intent.putExtra("usuario", Utils.JsonObjetCadena(datos));
                intent.putExtra("noti", -1);
                intent.putExtra("empresa", Utils.JsonObjetCadena(empresa));
            } else {

                intent = new Intent(getApplicationContext(), PrincipalActivity.class);
            }
            intent.putExtra("usuario", Utils.JsonObjetCadena(datos));
            intent.putExtra("empresa", Utils.JsonObjetCadena(empresa));

            Random random = new Random();
            // m is in the range 0 to 59999 and serves as both the PendingIntent request code and
            // the notification id. Successive messages therefore usually keep separate
            // notifications, but two messages that draw the same m replace one another.
            int m = random.nextInt(60000);
            NotificationCompat.BigPictureStyle bitmapStyle = new NotificationCompat.BigPictureStyle();
            bitmapStyle.setBigContentTitle(title);
            bitmapStyle.setSummaryText(messageBody);
            bitmapStyle.bigPicture(BitmapFactory.decodeResource(this.getApplication().getResources(), R.drawable.logo_acad));
            bitmapStyle.bigLargeIcon(BitmapFactory.decodeResource(this.getApplication().getResources(), R.drawable.ic_launcher));
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity. It
            // delivers the intent to onNewIntent and closes the activities above it instead of
            // stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), m /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // Channels exist from API 26. The id "101" must match the one given to the builder,
            // and on those versions the channel's importance, lights and vibration take the place
            // of the builder's settings.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_MAX;
                NotificationChannel notificationChannel = new NotificationChannel("101", "Notification", importance);
                notificationChannel.setDescription("Game Notifications");
                notificationChannel.enableLights(true);
                notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                notificationChannel.enableVibration(true);
                notificationManager.createNotificationChannel(notificationChannel);
            }


            // setPriority(2) is the maximum priority and applies on versions without channels.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "101")
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(title)
                    .setAutoCancel(true)
                    .setStyle(bitmapStyle)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setSound(defaultSoundUri)
                    .setContentText(messageBody)

                    .setLights(Color.MAGENTA, 1000, 1000)
                    .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(2);




            notificationManager.notify(m, notificationBuilder.build());

        }

    }

    /**
     * Posts a plain notification with no tap action under the fixed id 0, so each call replaces
     * whatever notification currently holds id 0.
     */
    private void showNotifications(String titulo, String message) {
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(android.R.drawable.stat_sys_warning)
                        .setContentTitle(titulo)
                        .setContentText(message);

        NotificationManager mNotifyMgr =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        int mNotificationId = 0;
        mNotifyMgr.notify(mNotificationId, mBuilder.build());

    }


    /**
     * Opens LoginActivity on tap. The fixed request code 0 and notification id 0 mean each call
     * replaces the previous notification with id 0.
     */
    public void sendNotification(String messageBody) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Push Notification Example")
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Turns null into an empty string so the equals checks on the code in sendNotification cannot
     * throw.
     */
    public String valorVacio(String v) {
        return (v == null) ? "" : v;
    }
}
