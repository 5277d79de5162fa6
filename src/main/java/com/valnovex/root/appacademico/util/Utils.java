/*
 * Gathers static helpers that an Android app calls from its screens: reading the payload of a JWT,
 * showing toasts and a blocking progress dialog, hiding the soft keyboard, checking connectivity,
 * converting and filtering Gson JSON trees, and building an OkHttpClient. The members share no
 * state, so they can be called in any order. The one fixed pairing is that callers should keep the
 * dialog returned by showProgressDialog and later pass it to hideProgressDialog, which also
 * accepts null. getOkHttpClient relies on sistemaTrustManager to obtain the platform's certificate
 * checks.
 */
package com.valnovex.root.appacademico.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.internal.tls.OkHostnameVerifier;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class Utils {

    /**
     * Splits the token on dots and decodes the second segment as the claims object; the header is
     * only logged. A token with fewer than two segments throws ArrayIndexOutOfBoundsException,
     * which is passed to the caller, while an encoding failure makes the method return null.
     */
    public static JsonObject decoded(String JWTEncoded) throws Exception {
        JsonObject objetoDecoded = null;
        try {
            String[] split = JWTEncoded.split("\\.");
            Log.d("JWT_DECODED", "Header: " + getJson(split[0]));

            String jsonDecoded = getJson(split[1]);
            objetoDecoded = new Gson().fromJson(jsonDecoded, JsonObject.class);

        } catch (UnsupportedEncodingException e) {
        }
        return objetoDecoded;
    }

    private static String getJson(String strEncoded) throws UnsupportedEncodingException {
        // URL_SAFE handles the '-' and '_' alphabet that JWT segments use, and NO_WRAP means no
        // line breaks are expected.
        byte[] decodedBytes = Base64.decode(strEncoded, Base64.URL_SAFE | Base64.NO_WRAP);
        return new String(decodedBytes, "UTF-8");
    }

    public static void showMessage(Context context, int id) {
        Toast toast = Toast.makeText(context, id, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void hideKeyboard(Activity activity, View mEdtContrasena) {
        try {
            // Focus is requested first so the view's window token is valid for the first hide
            // call.
            mEdtContrasena.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEdtContrasena.getWindowToken(), 0);
            // If getCurrentFocus returns null, this line throws and the catch below ends the
            // method quietly, after the first hide has already run.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        } catch (Exception e) {
            // No ocurre nada
        }
    }

    public static ProgressDialog showProgressDialog(Context context, int mensaje) {
        try {
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getString(mensaje));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            // Returning true consumes every key, including Back, so the user can't dismiss the
            // dialog; only hideProgressDialog closes it.
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
            progressDialog.show();
            return progressDialog;
        } catch (Exception e) {
            // A failure such as a missing string resource or an invalid window yields null, which
            // hideProgressDialog accepts.
            return null;
        }
    }

    public static void hideProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                // No ocurre nada
            }
        }
    }

    public static boolean isConnectingToInternet(Context context) {
        boolean conectado = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo may return null when no network is active; the resulting
            // NullPointerException is caught, so the method returns false.
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            conectado = networkInfo.isConnected();
        } catch (Exception e) {
            // No ocurre nada
        }
        return conectado;
    }

    /**
     * Keeps the elements whose integer field attr equals portafolio, and skips elements that lack
     * the field. For example, with attr "id" and portafolio 3, the input [{id:3},{id:5},{name:x}]
     * yields [{id:3}]. An element that isn't an object, or a field that isn't numeric, throws.
     */
    public static JsonArray filtrarListaAll(JsonArray listaPortafolio, String attr, int  portafolio) {
        JsonArray listaFiltrada = new JsonArray();

        for (int i = 0; i < listaPortafolio.size(); i++) {
            if(listaPortafolio.get(i).getAsJsonObject().get(attr) != null){
                if(listaPortafolio.get(i).getAsJsonObject().get(attr).getAsInt() == portafolio){
                    listaFiltrada.add(listaPortafolio.get(i).getAsJsonObject());
                }
            }
        }

        return listaFiltrada;
    }

    public static String JsonObjetCadena(JsonObject jsonObject) {

        Gson gson = new Gson();

        return gson.toJson(jsonObject);
    }

    public static String JsonArrayCadena(JsonArray jsonArray) {

        Gson gson = new Gson();

        return gson.toJson(jsonArray);
    }

    /**
     * Gson returns null for null input, so callers can receive null here. The empty object created
     * below is always replaced by the parsed result.
     */
    public static JsonObject cadenaJsonObjet(String data) {

        Gson gson = new Gson();
        JsonObject jsonObject = new JsonObject();

        jsonObject = gson.fromJson(data, JsonObject.class);

        return jsonObject;
    }

    public static JsonArray cadenaJsonArray(String data) {

        Gson gson = new Gson();
        JsonArray jsonArray = new JsonArray();

        jsonArray = gson.fromJson(data, JsonArray.class);

        return jsonArray;
    }

    public static ArrayList<String> JsonArrayLista(JsonArray jsonArray, String item) {

        ArrayList<String> listaPortafolios = new ArrayList<>();
        listaPortafolios.add("TODOS");
        for (int i = 0; i < jsonArray.size(); i++) {
            listaPortafolios.add(jsonArray.get(i).getAsJsonObject().get(item).getAsString());
        }

        return listaPortafolios;
    }

    /**
     * The loop doesn't stop at the first hit, so the last matching element wins; when nothing
     * matches, an empty JsonObject comes back, not null.
     */
    public static JsonObject jsonfind(JsonArray jsonArray, String item, int item_enable) {

        JsonObject jsonObject = new JsonObject();

        for (int i = 0; i < jsonArray.size(); i++) {
            if (jsonArray.get(i).getAsJsonObject().get(item).getAsInt() == item_enable) {
                jsonObject = jsonArray.get(i).getAsJsonObject();
            }
        }
        return jsonObject;
    }

    public static String getStringValor(JsonObject jsonObject, String item) {
        String valor = "";

        // A missing key and an explicit JSON null both produce "". A nested object or array makes
        // getAsString throw.
        if(jsonObject.get(item) != null && !jsonObject.get(item).isJsonNull()){
            valor = jsonObject.get(item).getAsString();
        }
        return valor;
    }

    public static X509TrustManager sistemaTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        // This is reached only if the factory offers no X509TrustManager.
        throw new CertificateException("No X509TrustManager");
    }

    public static OkHttpClient getOkHttpClient() {
        try {
            // Create a trust manager that validates certificate chains with the system defaults
            final X509TrustManager defaultTrustManager = sistemaTrustManager();
            // The wrapper forwards all three checks to the system manager, so its trust decisions
            // match the platform defaults.
            final TrustManager[] trustManagers = new TrustManager[] {new X509TrustManager() {
                @Override
                public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                    defaultTrustManager.checkClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                    defaultTrustManager.checkServerTrusted(chain, authType);
                }

                @Override
                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return defaultTrustManager.getAcceptedIssuers();
                }
            }
            };

            // Install the trust manager
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new java.security.SecureRandom());

            // Create an ssl socket factory with our trust manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient okHttpClient = new OkHttpClient();
            // Reads time out after 20 seconds and connection attempts after 30.
            okHttpClient.setReadTimeout(20, TimeUnit.SECONDS);
            okHttpClient.setConnectTimeout(30, TimeUnit.SECONDS);
            okHttpClient.setSslSocketFactory(sslSocketFactory);
            okHttpClient.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    // Hostname matching is handed to OkHttp's own verifier against the names in
                    // the certificate.
                    return OkHostnameVerifier.INSTANCE.verify(s, sslSession);
                }
            });

            return okHttpClient;
        } catch (Exception e) {
            // Checked TLS setup errors are wrapped, so callers don't need a throws clause.
            throw new RuntimeException(e);
        }
    }
}
