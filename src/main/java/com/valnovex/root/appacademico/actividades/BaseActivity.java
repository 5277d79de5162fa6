/*
 * Base activity that its subclasses extend to get shared helpers: it applies a stored theme on
 * creation, shows short messages (bottom sheets closed by a background thread, custom toasts,
 * SweetAlert and AlertDialog pop-ups), and builds HTTP clients. The HTTP clients pass server
 * certificate checks to Utils.sistemaTrustManager() and hostname checks to OkHttp's
 * OkHostnameVerifier. The two legacy OkHttp clients add an interceptor that reads HTTP 400 bodies
 * and posts mensajeInterceptor to the UI thread. Default SharedPreferences act as shared state:
 * cambiarTemaApp writes "theme", which getTema and onCreate read back after recreate(), and the
 * other getters and setters read and write their keys there. The field pDialog links progres to
 * desactivarProgres, so a progress dialog is shown by the first and closed by the second.
 */
package com.valnovex.root.appacademico.actividades;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.util.Utils;

import java.io.IOException;
import java.security.cert.CertificateException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Abstract, so it is only used through subclasses, which inherit the theme handling in onCreate
 * and every helper below.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private boolean internet;
    /**
     * Holds only the most recent dialog created by progres; desactivarProgres dismisses that one,
     * and any earlier dialog is no longer reachable from here.
     */
    private SweetAlertDialog pDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, then a ten-entry style array is indexed with getTema(): index
        // 0 (no stored preference) and index 1 both give AppTheme, and a stored value outside 0-9
        // throws ArrayIndexOutOfBoundsException. setTheme affects only views inflated after it, so
        // subclasses need to set their content view after calling this.
        super.onCreate(savedInstanceState);
        // The theme chosen in TemasFragment (id 1-9, saved by cambiarTemaApp under "theme").
        setTheme(new int[]{R.style.AppTheme, R.style.AppTheme, R.style.AppTheme_2, R.style.AppTheme_3, R.style.AppTheme_4,
                R.style.AppTheme_5, R.style.AppTheme_6, R.style.AppTheme_7, R.style.AppTheme_8, R.style.AppTheme_9}[getTema()]);
    }

    /**
     * Builds a new formatter on each call and formats the current instant in the device's default
     * time zone and locale, giving a zero-padded, 24-hour "year/month/day hour:minute:second"
     * string.
     */
    public String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        return dateFormat.format(date);
    }


    // Nuevo mensaje de exito se deslisa hacia arriba...
    public void nuevo_mensaje_exito(String mensaje, Context context) {

        // The view is inflated with no parent because BottomSheetDialog.setContentView supplies
        // its own container; findViewById is then called on the dialog, which only finds the text
        // view once the content has been set.
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet, null);

        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);
        dialog.show();

        TextView text_mensaje = (TextView) dialog.findViewById(R.id.mensaje_exito);

        text_mensaje.setText(mensaje);
        // A plain worker thread waits three seconds and then dismisses the sheet; the dismiss is
        // in finally, so an interrupted sleep still closes it.
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    dialog.dismiss();
                }
            }
        }.start();
    }

    // Nuevo mensaje de exito se deslisa hacia arriba...
    public void nuevo_mensaje_exito_1(String mensaje, Context context) {

        View view = getLayoutInflater().inflate(R.layout.bottom_sheet, null);

        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);
        dialog.show();

        TextView text_mensaje = (TextView) dialog.findViewById(R.id.mensaje_exito);
        // Hides the R.id.plpplp block of the shared bottom_sheet layout, so only the message text
        // shows in this variant.
        LinearLayout layout_enviar_comanda = (LinearLayout) dialog.findViewById(R.id.plpplp);
        layout_enviar_comanda.setVisibility(View.GONE);
        text_mensaje.setText(mensaje);
        // The sleep here is one millisecond, so the sheet is dismissed almost as soon as it is
        // shown.
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    dialog.dismiss();
                }
            }
        }.start();
    }
    // Nuevo mensaje de peligro se deslisa hacia arriba...
    public void nuevo_mensaje_peligro(String mensaje, Context context){
        // Every exception thrown while inflating, showing or filling the sheet is caught and
        // ignored, so this method never throws to its caller and shows nothing on failure.
        try{
            final View view = getLayoutInflater().inflate(R.layout.bottom_mensaje_peligro, null);
            final BottomSheetDialog dialog= new BottomSheetDialog(context);
            dialog.setContentView(view);
            dialog.show();
            TextView text_mensaje=(TextView)dialog.findViewById(R.id.mensaje_exito);
            text_mensaje.setText(mensaje);
            new Thread(){
                @Override
                public void run(){
                    try{
                        // Same three-second lifetime as nuevo_mensaje_exito, with dismissal in
                        // finally.
                        sleep(3000);
                    }catch(InterruptedException e){
                        e.printStackTrace();
                    } finally{
                        dialog.dismiss();
                    }
                }
            }.start();
        }catch (Exception ex){

        }
    }
    //Cabecera de dialogos
    public TextView cabeceraMensaje(Context ctx, String cadena, AppController appController) {
        // The margins are converted from dp using this activity's display metrics and truncated by
        // the int cast; on a screen with density 2.0, 24 dp becomes 48 px and 16 dp becomes 32 px.
        int margenLateral = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,24,getResources().getDisplayMetrics());
        int margenSuperior = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,16,getResources().getDisplayMetrics());

        TextView titulo=new TextView(ctx);
        // The background is always colorPrimary_1, whatever theme getTema returns, with white 18
        // sp text spanning the parent's width.
        titulo.setBackgroundColor(ctx.getResources().getColor(R.color.colorPrimary_1));
        titulo.setTextColor(Color.WHITE);
        titulo.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        titulo.setPadding(margenLateral, margenSuperior, margenLateral, margenSuperior);
        titulo.setText(cadena);
        titulo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        return titulo;
    }
    /**
     * Shows a short custom toast near the bottom with the alert layout; mensajeinfo and
     * mensajeinfo_1 repeat this pattern with other layouts, ids and durations.
     */
    public void mensajeAlerta(Context ctx, String mensaje) {

        LayoutInflater inflater= LayoutInflater.from(ctx);
        // The parent passed to inflate is looked up in this activity's current layout, not in ctx;
        // if the id is absent it is null and the toast layout is inflated on its own.
        final View layout=inflater.inflate(R.layout.toast_avisos_alert,(ViewGroup)findViewById(R.id.toast_layout_avisos));
        TextView message=(TextView)layout.findViewById(R.id.text_mensaje);
        message.setText(mensaje);

        Toast toas = new Toast(ctx);
        toas.setDuration(Toast.LENGTH_SHORT);
        toas.setView(layout);
        // Bottom and horizontally centred, lifted 50 px from the bottom edge; the offset is in raw
        // pixels, not dp.
        toas.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 50);
        toas.show();
    }

    /**
     * Same steps as mensajeAlerta, but with the info layout and its text id.
     */
    public void mensajeinfo(Context ctx, String mensaje) {

        LayoutInflater inflater = LayoutInflater.from(ctx);
        final View layout = inflater.inflate(R.layout.toast_avisos_info, (ViewGroup) findViewById(R.id.toast_layout_info));
        TextView message=(TextView)layout.findViewById(R.id.text_mensaje_info);
        message.setText(mensaje);

        Toast toas = new Toast(ctx);
        toas.setDuration(Toast.LENGTH_SHORT);
        toas.setView(layout);
        toas.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 50);
        toas.show();
    }
    /**
     * Reuses the info root and text ids with the mensaje_cronometro layout and shows the toast for
     * LENGTH_LONG instead of LENGTH_SHORT.
     */
    public void mensajeinfo_1(Context ctx, String mensaje) {

        LayoutInflater inflater = LayoutInflater.from(ctx);
        final View layout = inflater.inflate(R.layout.mensaje_cronometro, (ViewGroup) findViewById(R.id.toast_layout_info));
        TextView message=(TextView)layout.findViewById(R.id.text_mensaje_info);
        message.setText(mensaje);

        Toast toas = new Toast(ctx);
        toas.setDuration(Toast.LENGTH_LONG);
        toas.setView(layout);
        // CENTER | CENTER is just CENTER; the 50 px y offset moves the toast off the exact middle
        // of the screen.
        toas.setGravity(Gravity.CENTER | Gravity.CENTER, 0, 50);
        toas.show();

    }
    /**
     * Changes the theme of the Application object to the value from appController.getThemeApp();
     * this activity's own theme is the one set in onCreate from preferences.
     */
    public void aplicarTheme(Context context, AppController appController) {
        getApplication().setTheme(appController.getThemeApp());
    }

    /**
     * Static builder for an okhttp3 client with a custom SSL socket factory and hostname verifier;
     * unlike the two instance methods below it adds no interceptor and keeps OkHttp's default
     * timeouts.
     */
    public static OkHttpClient getOkHttp3Client() {
        try {
            // Create a trust manager that validates server certificate chains with the system store
            final TrustManager[] trustManagers = new TrustManager[] {new X509TrustManager() {
                @Override
                public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                }

                @Override
                public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                    // The server chain and auth type go unchanged to the trust manager returned by
                    // Utils.sistemaTrustManager(), and any CertificateException it throws makes
                    // the handshake fail.
                    Utils.sistemaTrustManager().checkServerTrusted(chain, authType);
                }

                @Override
                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return new java.security.cert.X509Certificate[]{};
                }
            }};

            // Install the trust manager
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            // Null key managers mean no client certificate is offered; the single trust manager
            // above decides on server chains, and a fresh SecureRandom seeds the context.
            sslContext.init(null, trustManagers, new java.security.SecureRandom());
            // Create an ssl socket factory with our trust manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // okhttp3 takes the trust manager together with the factory, so trustManagers[0] is
            // cast back to X509TrustManager to match the one installed in sslContext.
            builder.sslSocketFactory(sslSocketFactory,(X509TrustManager)trustManagers[0]);
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // Hostname checks go straight to OkHttp's own OkHostnameVerifier.
                    return OkHostnameVerifier.INSTANCE.verify(hostname, session);
                }
            });

            OkHttpClient okHttpClient = builder.build();
            return okHttpClient;
        } catch (Exception e) {
            // Checked exceptions from SSLContext.getInstance or init are rethrown unchecked, so
            // callers get a RuntimeException instead of a client.
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a legacy OkHttp client (com.squareup.okhttp) with the same SSL setup, 60-second read
     * and connect timeouts, and an interceptor that turns JSON error bodies of HTTP 400 responses
     * into a dialog on this activity.
     */
    protected com.squareup.okhttp.OkHttpClient getOkHttpClient(final Context context) {
        try {
            // Create a trust manager that validates server certificate chains with the system store
            final TrustManager[] trustManagers = new TrustManager[] {new X509TrustManager() {
                @Override
                public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                }

                @Override
                public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                    Utils.sistemaTrustManager().checkServerTrusted(chain, authType);
                }

                @Override
                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return null;
                }
            }};

            // Install the trust manager
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new java.security.SecureRandom());
            // Create an ssl socket factory with our trust manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            com.squareup.okhttp.OkHttpClient okHttpClient = new com.squareup.okhttp.OkHttpClient();
            okHttpClient.interceptors().add(new com.squareup.okhttp.Interceptor() {
                @Override
                public com.squareup.okhttp.Response intercept(Chain chain) throws IOException {

                    com.squareup.okhttp.Response response = chain.proceed(chain.request());
                    // Only HTTP 400 responses are inspected; every other status passes through the
                    // other branch.
                    if (response.code() == 400) {

                        final com.squareup.okhttp.ResponseBody body = response.body();
                        // string() reads the whole body and consumes it, so a new body with the
                        // same text is built before returning, or callers would find it already
                        // read.
                        final String cadena = body.string();
                        final JsonObject respuesta = Utils.cadenaJsonObjet(cadena);
                        if (respuesta.get("status_code") != null && respuesta.get("status_code").getAsInt() == 400) {

                            // The app_code decides the value passed as accion: 1010 or 1012 gives
                            // 1, 1011 gives 2, and any other or missing code stays 0; for example
                            // {"status_code":400,"app_code":1011,"msg":"…"} calls
                            // mensajeInterceptor with "…" and 2.
                            int interceptorType = 0;
                            if (respuesta.get("app_code") != null && respuesta.get("app_code").getAsInt() == 1010) {

                                interceptorType = 1;
                            }
                            if (respuesta.get("app_code") != null && respuesta.get("app_code").getAsInt() == 1011) {
                                interceptorType = 2;
                            }
                            if (respuesta.get("app_code") != null && respuesta.get("app_code").getAsInt() == 1012) {
                                interceptorType = 1;
                            }
                            final int finalInterceptorType = interceptorType;
                            // Interceptors run on the thread executing the call, so the dialog is
                            // posted to the UI thread, and the locals it uses are final copies.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mensajeInterceptor(context, respuesta.get("msg").getAsString(), finalInterceptorType);
                                }
                            });
                        }
                        body.close();
                        // The original body is closed and replaced by one rebuilt from the saved
                        // string with the same content type, so the caller still receives the full
                        // 400 body.
                        return response.newBuilder().body(com.squareup.okhttp.ResponseBody.create(body.contentType(), cadena)).build();
                    }
                    // Non-400 responses are returned as an equivalent rebuilt copy without
                    // touching the body.
                    return response.newBuilder().build();
                }
            });
            // Read and connect are limited to 60 seconds each; the write timeout keeps the library
            // default.
            okHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
            okHttpClient.setConnectTimeout(60, TimeUnit.SECONDS);
            okHttpClient.setSslSocketFactory(sslSocketFactory);
            okHttpClient.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return com.squareup.okhttp.internal.tls.OkHostnameVerifier.INSTANCE.verify(hostname, session);
                }
            });
            return okHttpClient;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Same client as getOkHttpClient, including the 400 interceptor and SSL setup, except that
     * read, connect and write timeouts are all 600 seconds, ten times the read and connect limits
     * there.
     */
    protected com.squareup.okhttp.OkHttpClient getOkHttpClientArchivos(final Context context) {
        try {
            final TrustManager[] trustManagers = new TrustManager[] {new X509TrustManager() {
                @Override
                public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {}
                @Override
                public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException { Utils.sistemaTrustManager().checkServerTrusted(chain, authType); }
                @Override
                public java.security.cert.X509Certificate[] getAcceptedIssuers() { return null; }
            }};

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new java.security.SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            com.squareup.okhttp.OkHttpClient okHttpClient = new com.squareup.okhttp.OkHttpClient();
            okHttpClient.interceptors().add(new com.squareup.okhttp.Interceptor() {
                @Override
                public com.squareup.okhttp.Response intercept(Chain chain) throws IOException {
                    com.squareup.okhttp.Response response = chain.proceed(chain.request());
                    if (response.code() == 400) {
                        final com.squareup.okhttp.ResponseBody body = response.body();
                        final String cadena = body.string();
                        final JsonObject respuesta = Utils.cadenaJsonObjet(cadena);
                        if (respuesta.get("status_code") != null && respuesta.get("status_code").getAsInt() == 400) {
                            int interceptorType = 0;
                            if (respuesta.get("app_code") != null && respuesta.get("app_code").getAsInt() == 1010) { interceptorType = 1; }
                            if (respuesta.get("app_code") != null && respuesta.get("app_code").getAsInt() == 1011) { interceptorType = 2; }
                            if (respuesta.get("app_code") != null && respuesta.get("app_code").getAsInt() == 1012) { interceptorType = 1; }
                            final int finalInterceptorType = interceptorType;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mensajeInterceptor(context, respuesta.get("msg").getAsString(), finalInterceptorType);
                                }
                            });
                        }
                        body.close();
                        return response.newBuilder().body(com.squareup.okhttp.ResponseBody.create(body.contentType(), cadena)).build();
                    }
                    return response.newBuilder().build();
                }
            });
            // Ten-minute limits on every phase, and unlike getOkHttpClient the write timeout is
            // set too.
            okHttpClient.setReadTimeout(600, TimeUnit.SECONDS);
            okHttpClient.setConnectTimeout(600, TimeUnit.SECONDS);
            okHttpClient.setWriteTimeout(600, TimeUnit.SECONDS);
            okHttpClient.setSslSocketFactory(sslSocketFactory);
            okHttpClient.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return com.squareup.okhttp.internal.tls.OkHostnameVerifier.INSTANCE.verify(hostname, session);
                }
            });
            return okHttpClient;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Shows a non-cancelable AlertDialog with the server message in the mensaje_pantalla view of
     * the inflated layout; the interceptors above call it on the UI thread.
     */
    public void mensajeInterceptor(Context context, String mensaje, final int accion) {

        View viewinflater=LayoutInflater.from(context).inflate(R.layout.mensaje_confimacion_interceptor, null);
        AlertDialog.Builder builder=new AlertDialog.Builder(context);

        builder.setView(viewinflater);
        TextView mensajepantalla=(TextView)viewinflater.findViewById(R.id.mensaje_pantalla);
        mensajepantalla.setText(mensaje);

        // With setCancelable(false) the back key and outside touches do not close the dialog; the
        // OK listener is empty, and the dialog closes through AlertDialog's default button
        // handling.
        builder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogo1, int id) {
            }
        });
        AlertDialog dialog= builder.create();
        dialog.show();
    }

    // Mensajes de requerimientos erroneos.
    public void mensajeError(String titulo, String mensaje) {
        // mensajeError, mensajePeligro and mensajeSuccess differ only in the SweetAlert type
        // (error, warning, success); all use this activity as context instead of a passed-in one.
        SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        alertDialog.setTitleText(titulo)
                .setContentText(mensaje)
                .show();
    }
    //Mensajes de advertencia
    public void mensajePeligro(String titulo, String mensaje) {
        SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        alertDialog.setTitleText(titulo)
                .setContentText(mensaje)
                .show();
    }
    // Mensaje de exito.
    public void mensajeSuccess(String titulo, String mensaje) {
        SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        alertDialog.setTitleText(titulo)
                .setContentText(mensaje)
                .show();
    }

    /**
     * Shows exactly one of two views: estado true shows the list and hides the error layout, false
     * does the reverse. Both ids must exist in the current content view, since the findViewById
     * results are used without null checks.
     */
    public void verificarInternetServidor(boolean estado,int id_recicler,int id_sin_internet){
        final RecyclerView recyclerPoductos = (RecyclerView)findViewById(id_recicler);
        final LinearLayout linearLayout_plus_error = (LinearLayout)findViewById(id_sin_internet);
        recyclerPoductos.setVisibility(estado ? View.VISIBLE :View.GONE);
        linearLayout_plus_error.setVisibility(estado ? View.GONE : View.VISIBLE);
    }

    /**
     * Creates and shows a new progress dialog titled "Cargando..." and keeps it in pDialog so
     * desactivarProgres can close it.
     */
    public void progres(Context ctx){
        pDialog = new SweetAlertDialog(ctx, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Cargando...");
        // Not cancelable, so the user cannot close it; only desactivarProgres, or the dialog being
        // destroyed, ends it.
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /**
     * The null check covers a call before any progres; any exception thrown by dismiss is ignored.
     * pDialog is not cleared, so a later call dismisses the same dialog again.
     */
    public void desactivarProgres(){
        try {
            if (pDialog != null) {
                pDialog.dismiss();
            }
        }catch (Exception e){}
    }

    /**
     * Removes only the space character ' '; tabs and line breaks are kept. For example "12 34 5"
     * becomes "12345", an empty string returns "", and notas must not be null because length() is
     * called on it.
     */
    public String limpiarVacios(String notas){
        String cadena="";
        for (int i =0;i<notas.length();i++){
            if (notas.charAt(i)!=' '){
                cadena+=notas.charAt(i);
            }
        }
        return cadena;
    }

    /**
     * Stores the theme id and restarts the activity so onCreate applies it; the id must be 0-9 to
     * index the style array there.
     */
    public void cambiarTemaApp(int IdTema){
Log.i(" THEME APP ", "Cambiar Tema app desde la a ctividad Servicios");
        //Cambiar tema de la app.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("theme", IdTema);
        // apply() writes to disk asynchronously but updates the in-memory preferences at once, so
        // getTema in the recreated onCreate already sees the new value.
        editor.apply();

        recreate();
    }

    /**
     * Each getter reads the default SharedPreferences and returns "" or 0 when the key is missing;
     * getString or getInt throws ClassCastException if the key holds a value of another type.
     */
    public String getEmp_squema(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        return sharedPreferences.getString("emp_esquema", "");
    }
    /**
     * Returns the string stored under "id_empresa", not under a key named after the method.
     */
    public String getEmp_coding(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        return sharedPreferences.getString("id_empresa", "");
    }
    public int getEmp_codigo(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        return sharedPreferences.getInt("emp_codigo", 0);
    }
    /**
     * Returns 0 when no theme has been saved, which onCreate maps to AppTheme.
     */
    public int getTema(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        return sharedPreferences.getInt("theme", 0);
    }
    public String getNombreEmpresa(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        return sharedPreferences.getString("nomEmp", "");
    }
    public int getAlmCodigo(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        return sharedPreferences.getInt("alm_codigo", 0);
    }
    public String getIp_Impresoras(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        return sharedPreferences.getString("ImpresorasIps", "");
    }

    /**
     * Writes the same "ImpresorasIps" key that getIp_Impresoras reads.
     */
    public void setIp_Impresoras(String ip_impresoras){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ImpresorasIps", ip_impresoras);
        editor.apply();
    }

    /**
     * Uses the application context while get_propiedad uses this activity; default
     * SharedPreferences are named after the package, so both reach the same file.
     */
    public void set_propiedad(String propiedad,String datos){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(propiedad, datos);
        editor.apply();
    }
    /**
     * Returns "" for a key never set through set_propiedad or anywhere else.
     */
    public String get_propiedad(String propiedad){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        return sharedPreferences.getString(propiedad, "");
    }

    /**
     * Builds a TableLayout of bordered demo cells: each cell is a RelativeLayout whose background
     * colour shows through its padding as the border around a black TextView. color_borde must be
     * a string Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    public TableLayout dibujarTabla(int padding, int nroFilas,int nroColumnas,String color_borde){
/**
 * Creando una TableLayout Cargando de manera programática.
 */
//Declaramos una variable TableLayout que será el que utilicemos
        TableLayout tabla = new TableLayout(this);
//Validamos que ambos valores sean mayores a 0
        if (nroColumnas > 0 && nroFilas > 0){
//Obtener el tamaño que tengamos
            int ancho = (int) this.getWindowManager().getDefaultDisplay().getWidth();

//Declaramos nuestro row que agregaremos al final y es el que llevara nuestra tabla
            TableRow row = new TableRow(this);
//Recorreremos cada una de las celdas (x*y)
            int celdas =  nroColumnas * nroFilas;
//Calculamos el ancho con el width de nuestra ventana y la cantidad de columnas
            int anchoCalculado = (ancho / nroColumnas) - (padding / nroColumnas + padding) - 1;
            // anchoCalculado uses integer division; with a 1080 px window, 3 columns and padding 4
            // it is 360 - (1 + 4) - 1 = 354 px per cell.
            System.out.println("Tamaño ventana: " + ancho + " ancho:" + anchoCalculado);
            int filas = 0;
            int columnas = 0;
            // A row is added to the table only when a new cell finds columnas at nroColumnas. With
            // 2 rows and 3 columns, x 0-2 fill row 0, x = 3 adds it, x 3-5 fill row 1, and x = 6
            // (the inclusive bound) adds row 1 and puts one cell into a third row that is never
            // added. The table therefore shows nroFilas by nroColumnas cells.
            for (int x = 0; x <= celdas; x++){
//Cuando llego al tope de mis columnas, añadire la fila y añado una nueva
                if (columnas == nroColumnas){
//Imprimo la Fila que tiene las columnas
                    tabla.addView(row);
//Creo una nueva Fila para las siguientes columnas
                    row = new TableRow(this);
                    filas++;
                    columnas = 0;
                }
//Agregamos cada una de las celdasl relleno el texto
                RelativeLayout rl = new RelativeLayout(this);
//Agregamos al rl el padding que es el borde que nos ayuadara a tener el cuadro
                rl.setPadding(padding, padding, 0, 0);
//En la ultima columna se agrega tambien el borde derecho
                if (columnas == (nroColumnas - 1)){
                    // Cells get left and top padding; the last column also gets right padding, so
                    // each inner border line comes from only one neighbour.
                    rl.setPadding(padding, padding, padding, 0);
                }
//Salto por si ya es el final
                if (filas == (nroFilas - 1)){
                    // In the last row the bottom edge is added too; this call leaves right padding
                    // at 0, so the last column is set again with all four sides.
                    rl.setPadding(padding, padding, 0, padding);
                    if (columnas == (nroColumnas - 1)){
                        rl.setPadding(padding, padding, padding, padding);
                    }
                }
//Agrego el color que tendra mi contorno
                rl.setBackgroundColor(Color.parseColor(color_borde));
                // The placeholder text numbers each cell by its loop index x, starting at 0.
                TextView txt = new TextView(this);
                txt.setText("Celda " + x + " Ejemplo Tabla con Bordes");
//Le agrego el ancho calculado
                txt.setWidth(anchoCalculado);
                txt.setGravity(8);
                txt.setPadding(2,2,2,2);
//Color de fondo de la celda
                txt.setBackgroundColor(Color.BLACK);
//Añado el TextView al RelativeLayout
                rl.addView(txt);
//Añado el RelativeLayout a Mi row
                row.addView(rl);
                // Counts cells in the current row; it is reset to 0 when the row is added at the
                // top of the loop.
                columnas++;
            }
        }else{
//Si las celdas no son mayores a 0 los ponemos en un TextView
            TextView txtError = new TextView(this);
            // Zero or negative counts give a table that holds only this message TextView.
            txtError.setText("Valores de columnas o filas deben ser mayor de 0");
            tabla.addView(txtError);
        }
        return tabla;
    }


    /**
     * Maps ids 1-8 to the colorAccent resources; any other id returns 0, which is not a valid
     * resource id, so passing it to getColor throws Resources.NotFoundException.
     */
    public int acentColor(int idAcent){
        int colorAccent=0;
        switch (idAcent){
            case 1:
                colorAccent=R.color.colorAccent;
                break;
            case 2:
                colorAccent=R.color.colorAccent_1;
                break;
            case 3:
                colorAccent=R.color.colorAccent_2;
                break;
            case 4:
                colorAccent=R.color.colorAccent_3;
                break;
            case 5:
                colorAccent=R.color.colorAccent_4;
                break;
            case 6:
                colorAccent=R.color.colorAccent_5;
                break;
            case 7:
                colorAccent=R.color.colorAccent_6;
                break;
            case 8:
                colorAccent=R.color.colorAccent_7;
                break;
        }
        return colorAccent;
    }
    /**
     * Maps module codes 1, 2, 3 and 5 to their display names; 4 and any other value return "".
     */
    public String informacionSsModulo(int modulo){
        String mensaje_modulo="";
        if(modulo==2){
            mensaje_modulo="Restaurante";
        }
        if(modulo==1){
            mensaje_modulo="Hospedaje";
        }
        if(modulo==3){
            mensaje_modulo="Eventos";
        }
        if(modulo==5){
            mensaje_modulo="Provisional";
        }
        return mensaje_modulo;
    }
    /**
     * Same 1-8 mapping as acentColor, but to the colorPrimary resources; other ids return 0.
     */
    public int primary(int idThema){
        int colorAccent=0;
        switch (idThema){
            case 1:
                colorAccent=R.color.colorPrimary;
                break;
            case 2:
                colorAccent=R.color.colorPrimary_1;
                break;
            case 3:
                colorAccent=R.color.colorPrimary_2;
                break;
            case 4:
                colorAccent=R.color.colorPrimary_3;
                break;
            case 5:
                colorAccent=R.color.colorPrimary_4;
                break;
            case 6:
                colorAccent=R.color.colorPrimary_5;
                break;
            case 7:
                colorAccent=R.color.colorPrimary_6;
                break;
            case 8:
                colorAccent=R.color.colorPrimary_7;
                break;
        }
        return colorAccent;
    }
    /**
     * Same 1-8 mapping to the colorPrimaryDark resources; any other id returns 0.
     */
    public int primaryDark(int idThemaDark){
        int Theme=0;
        switch (idThemaDark){
            case 1:
                Theme=R.color.colorPrimaryDark;
                break;
            case 2:
                Theme=R.color.colorPrimaryDark_1;
                break;
            case 3:
                Theme=R.color.colorPrimaryDark_2;
                break;
            case 4:
                Theme=R.color.colorPrimaryDark_3;
                break;
            case 5:
                Theme=R.color.colorPrimaryDark_4;
                break;
            case 6:
                Theme=R.color.colorPrimaryDark_5;
                break;
            case 7:
                Theme=R.color.colorPrimaryDark_6;
                break;
            case 8:
                Theme=R.color.colorPrimaryDark_7;
                break;
        }
        return Theme;
    }

}
