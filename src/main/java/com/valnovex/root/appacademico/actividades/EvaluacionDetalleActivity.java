/*
 * Lets a student answer a questionnaire that arrives as JSON strings in the launching intent,
 * showing one question at a time. The index `post` picks the current question. mostrarPregunta
 * shows the panel for that question's "tipo" and loads its saved answer. Clicks, date picks and
 * file results write straight into the question JSON objects held in `preguntas`. Typed text is
 * copied in only by guardarTexto, so that call has to run before any navigation or save. Moving
 * past the last question opens a summary fragment, and its callback calls guardar; for timed
 * exams, the timer running out calls guardar as well. The `guardando` flag lets only one save
 * request run at a time. A successful save stops the timer and replaces this screen with the
 * result screen.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.adaptador.AdaptadorPreguntasRespuestaSimple;
import com.valnovex.root.appacademico.adaptador.AdaptadorPreguntasSeleccionmultiple;
import com.valnovex.root.appacademico.adaptador.AdaptadorPreguntasVerdaderoFalso;
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorEnviarArchivos;
import com.valnovex.root.appacademico.fragmentos.ResumenCuestionarioFragment;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.GlideApp;
import com.valnovex.root.appacademico.util.Utils;

import java.util.Calendar;
import java.util.Locale;

import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Answers a started questionnaire one question at a time. Option answers set "respuesta_est" T/F
 * on the options; text and date answers set "respuesta_est" on the question; file answers keep
 * base64 entries in the question's "archivos". The whole questionnaire is posted to
 * get_cuestionarios with opcion "guardar", and the graded result opens in
 * EvaluacionDetalleRespuestasActivity.
 */
public class EvaluacionDetalleActivity extends BaseActivity implements AdaptadorPreguntasSeleccionmultiple.OnItemClickListener,
        AdaptadorPreguntasVerdaderoFalso.OnItemClickListener, AdaptadorPreguntasRespuestaSimple.OnItemClickListener,
        RecyclerAdaptadorEnviarArchivos.OnItemClickListener, ResumenCuestionarioFragment.OnFragmentInteractionListener {
    /**
     * Outer-instance reference for the anonymous listeners and callbacks below, where `this` would
     * be the inner object.
     */
    private EvaluacionDetalleActivity activity = this;
    private AppController app;
    private Toolbar toolbar;
    private ProgressDialog progressDialog;
    /**
     * These start as empty objects until onCreate replaces them with the parsed intent extras.
     */
    private JsonObject usuario = new JsonObject();
    private JsonObject empresa = new JsonObject();
    private JsonObject examen = new JsonObject();
    private JsonObject cuestionario = new JsonObject();
    private JsonArray preguntas = new JsonArray();
    /**
     * Adapter of whichever list the current question shows. Option clicks and file changes call
     * notifyDataSetChanged on it. Only RM, VF, RS and RA questions replace it, so for RC, RP and
     * RF it still holds the last list question's adapter.
     */
    private RecyclerView.Adapter adaptador;
    /**
     * Stays null when the exam is not timed, so every cancel call checks for null first.
     */
    private CountDownTimer timer;
    private Uri uri_camara;
    /**
     * True while a save request is in flight and after a successful save. It is reset only on
     * failure, so the user can try again.
     */
    private boolean guardando = false;
    /**
     * Zero-based index of the displayed question. restar_archivos and sumar_archivos keep it
     * between 0 and size - 1.
     */
    private int post = 0;
    static final int ABRIR_ARCHIVO = 10, ABRIR_CAMARA = 11;

    TextView cronometro;
    Button button;
    Button button_adelante;
    TextView txt_pregunta_texto;
    TextView txt_dato_numero;
    LinearLayout plp_preguntas_seleccion_multiple;
    RecyclerView recyclerView;
    TextView textView_valor;
    LinearLayout plp_pregunta_repuesta_corta;
    EditText edi_pregunta_respuesta_corta;
    TextView txt_etiqueta_respuesta_corta;
    TextView txt_instrucciones;
    LinearLayout plp_liner_verdader_falso;
    RecyclerView recyclerView_verdadero_falso;
    RecyclerView recyclerView_simple;
    LinearLayout plp_pregunta_repuesta_larga;
    EditText edi_pregunta_respuesta_larga;
    TextView txt_etiqueta_respuesta_larga;
    LinearLayout plp_pregunta_fecha;
    TextView txt_fecha;
    LinearLayout plp_pregunta_archivo;
    LinearLayout plp_pregunta_repuesta_simple;
    ImageView imageView;
    RelativeLayout plp_imagen;
    ProgressBar progres2;
    RelativeLayout plp_video;
    RecyclerView recyclerViewArchivos;
    TextView txt_numero;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluacion_detalle);
        ButterKnife.bind(this);
        // Caches the application object before anything later, such as file reading, needs `app`.
        load();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        getSupportActionBar().setTitle(getIntent().getStringExtra("tema"));
        usuario = Utils.cadenaJsonObjet(getIntent().getStringExtra("usuario"));
        empresa = Utils.cadenaJsonObjet(getIntent().getStringExtra("empresa"));
        examen = Utils.cadenaJsonObjet(getIntent().getStringExtra("examen"));
        cuestionario = Utils.cadenaJsonObjet(getIntent().getStringExtra("cuestionario"));
        preguntas = DetalleActividadActivity.lista(cuestionario, "preguntas");
        txt_etiqueta_respuesta_corta.setText("Escriba una respuesta corta");
        txt_etiqueta_respuesta_larga.setText("Escriba su respuesta");
        // The clock starts before the empty check, so a timed questionnaire with no questions
        // still counts down and tries to save when time runs out.
        iniciarCronometro();
        // mostrarPregunta indexes `preguntas` directly, so it must not run on an empty list.
        if (preguntas.size() > 0) {
            mostrarPregunta();
        } else {
            nuevo_mensaje_peligro("El cuestionario no tiene preguntas", activity);
        }
    }

    /** con_tiempo "T": counts down tiempo_restante seconds if sent, else duracion minutes. */
    public void iniciarCronometro() {
        // Any value other than "T", including a missing one, hides the clock and leaves `timer`
        // null.
        if (!Utils.getStringValor(examen, "con_tiempo").equals("T")) {
            cronometro.setVisibility(View.GONE);
            return;
        }
        // A sent "tiempo_restante" in seconds takes precedence. Otherwise "duracion" is read as
        // minutes, so 45 becomes 2700 seconds.
        long segundos = cuestionario.get("tiempo_restante") != null ? cuestionario.get("tiempo_restante").getAsLong()
                : examen.get("duracion").getAsLong() * 60;
        timer = new CountDownTimer(segundos * 1000, 1000) {
            @Override
            public void onTick(long restante) {
                // Example: 125400 ms left gives s = 125, which is shown as 02:05. Minutes are not
                // wrapped, so 6000 seconds is shown as 100:00.
                long s = restante / 1000;
                cronometro.setText(String.format(Locale.US, "Tiempo restante %02d:%02d", s / 60, s % 60));
            }

            @Override
            public void onFinish() {
                cronometro.setText("Tiempo terminado");
                mensajeinfo_1(activity, "Tiempo terminado, se guardan sus respuestas");
                // The text still in the field is copied into the question before the questionnaire
                // is posted.
                guardarTexto();
                guardar();
            }
        }.start();
    }

    private JsonObject pregunta() {
        // Throws if the list is empty or `post` is out of range, so callers need at least one
        // question.
        return preguntas.get(post).getAsJsonObject();
    }

    private String tipo() {
        // Returns "" for an empty list, so guardarTexto and onActivityResult don't index into it.
        return preguntas.size() == 0 ? "" : Utils.getStringValor(pregunta(), "tipo");
    }

    public void mostrarPregunta() {
        JsonObject p = pregunta();
        String tipo = tipo();
        txt_numero.setText("" + (post + 1));
        txt_pregunta_texto.setText(Utils.getStringValor(p, "detalle"));
        txt_dato_numero.setText((post + 1) + " de " + preguntas.size());
        textView_valor.setText("Valor pregunta: " + Utils.getStringValor(p, "nota"));
        String instrucciones = Utils.getStringValor(p, "instrucciones");
        txt_instrucciones.setText("INSTRUCCIONES: " + instrucciones);
        // Instructions of one character or less are hidden, so a lone placeholder character such
        // as "-" never shows.
        txt_instrucciones.setVisibility(instrucciones.length() > 1 ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the button's layout space on the first question.
        button.setVisibility(post > 0 ? View.VISIBLE : View.INVISIBLE);
        button_adelante.setText(post == preguntas.size() - 1 ? "FINALIZAR" : "SIGUIENTE");
        // Exactly one answer panel becomes visible for the seven known types. An unknown type
        // shows none.
        plp_preguntas_seleccion_multiple.setVisibility(tipo.equals("RM") ? View.VISIBLE : View.GONE);
        plp_liner_verdader_falso.setVisibility(tipo.equals("VF") ? View.VISIBLE : View.GONE);
        plp_pregunta_repuesta_simple.setVisibility(tipo.equals("RS") ? View.VISIBLE : View.GONE);
        plp_pregunta_repuesta_corta.setVisibility(tipo.equals("RC") ? View.VISIBLE : View.GONE);
        plp_pregunta_repuesta_larga.setVisibility(tipo.equals("RP") ? View.VISIBLE : View.GONE);
        plp_pregunta_fecha.setVisibility(tipo.equals("RF") ? View.VISIBLE : View.GONE);
        plp_pregunta_archivo.setVisibility(tipo.equals("RA") ? View.VISIBLE : View.GONE);
        // A missing or non-object "archivo" becomes an empty object, which makes
        // mostrarArchivoPregunta hide both media panels.
        mostrarArchivoPregunta(p.get("archivo") != null && p.get("archivo").isJsonObject() ? p.getAsJsonObject("archivo") : new JsonObject());
        JsonArray respuestas = DetalleActividadActivity.lista(p, "respuestas");
        String respuesta = Utils.getStringValor(p, "respuesta_est");
        if (tipo.equals("RM")) {
            AdaptadorPreguntasSeleccionmultiple a = new AdaptadorPreguntasSeleccionmultiple(respuestas, activity, post);
            a.setOnItemClickListener(this);
            recyclerView.setAdapter(adaptador = a);
        } else if (tipo.equals("VF")) {
            AdaptadorPreguntasVerdaderoFalso a = new AdaptadorPreguntasVerdaderoFalso(respuestas, activity, post);
            a.setOnItemClickListener(this);
            recyclerView_verdadero_falso.setAdapter(adaptador = a);
        } else if (tipo.equals("RS")) {
            AdaptadorPreguntasRespuestaSimple a = new AdaptadorPreguntasRespuestaSimple(respuestas, activity, post);
            a.setOnItemClickListener(this);
            recyclerView_simple.setAdapter(adaptador = a);
        } else if (tipo.equals("RC")) {
            // Restores text saved by guardarTexto when the user comes back to this question.
            edi_pregunta_respuesta_corta.setText(respuesta);
        } else if (tipo.equals("RP")) {
            edi_pregunta_respuesta_larga.setText(respuesta);
        } else if (tipo.equals("RF")) {
            txt_fecha.setText(respuesta.length() > 0 ? respuesta : "Seleccione una fecha");
        } else if (tipo.equals("RA")) {
            // Creates "archivos" the first time an RA question is shown. onActivityResult and
            // onItemClicGestionar read this array without a null check.
            if (p.get("archivos") == null) {
                p.add("archivos", new JsonArray());
            }
            RecyclerAdaptadorEnviarArchivos a = new RecyclerAdaptadorEnviarArchivos(p.getAsJsonArray("archivos"), activity, 1);
            a.setOnItemClickListener(this);
            recyclerViewArchivos.setAdapter(adaptador = a);
        }
    }

    /** The question's own file: "type" containing "ima" is an image, anything else a web page. */
    public void mostrarArchivoPregunta(JsonObject archivo) {
        String src = Utils.getStringValor(archivo, "src");
        // Both media panels are hidden first, so the previous question's image or page doesn't
        // stay on screen.
        plp_imagen.setVisibility(View.GONE);
        plp_video.setVisibility(View.GONE);
        if (src.length() == 0) {
            return;
        }
        // A substring test, so for example "image/png" matches. Any other non-empty type goes to
        // the WebView.
        if (Utils.getStringValor(archivo, "type").contains("ima")) {
            plp_imagen.setVisibility(View.VISIBLE);
            progres2.setVisibility(View.VISIBLE);
            GlideApp.with(imageView.getContext())
                    .load(src)
                    .apply(new RequestOptions().centerCrop().dontTransform())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progres2.setVisibility(View.GONE);
                            // Returning false lets Glide go on with its normal failure handling;
                            // the listener only hides the spinner.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progres2.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(imageView);
        } else {
            plp_video.setVisibility(View.VISIBLE);
            WebView webView = (WebView) findViewById(R.id.wedview_tarea);
            webView.getSettings().setJavaScriptEnabled(true);
            // With a plain WebViewClient, pages and their links load inside the view instead of
            // opening another app.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(src);
        }
    }

    /** Keeps the typed text of a short or long answer in the question. */
    public void guardarTexto() {
        // Only short and long answers need this copy. The other types store their answer as soon
        // as it is chosen.
        if (tipo().equals("RC")) {
            pregunta().addProperty("respuesta_est", edi_pregunta_respuesta_corta.getText().toString().trim());
        } else if (tipo().equals("RP")) {
            pregunta().addProperty("respuesta_est", edi_pregunta_respuesta_larga.getText().toString().trim());
        }
    }

    /**
     * Moves back one question after keeping the typed text. On the first question it only saves
     * the text.
     */
    public void restar_archivos() {
        guardarTexto();
        if (post > 0) {
            post--;
            mostrarPregunta();
        }
    }

    /**
     * Moves forward one question. On the last question it opens the summary instead, so FINALIZAR
     * does not post anything by itself.
     */
    public void sumar_archivos() {
        guardarTexto();
        if (post < preguntas.size() - 1) {
            post++;
            mostrarPregunta();
        } else {
            resumen();
        }
    }

    @Override
    public void onItemClickSeleccionMultiple(View view, JsonObject item, int posicion) {
        // Toggles one option, so several options can be "T" at once. A missing value counts as not
        // "T" and becomes "T".
        item.addProperty("respuesta_est", Utils.getStringValor(item, "respuesta_est").equals("T") ? "F" : "T");
        adaptador.notifyDataSetChanged();
    }

    @Override
    public void onItemClickverdaderofalso(View view, JsonObject item, int tipo) {
        // The int argument is not used; true/false works as a single choice.
        marcarUnica(item);
    }

    @Override
    public void onItemClickRespuestaSimple(View view, JsonObject item, int posicion) {
        marcarUnica(item);
    }

    /** Single choice: the tapped option is "T" and every other option of the question "F". */
    public void marcarUnica(JsonObject item) {
        // Clears every option of the current question before marking the tapped one, so at most
        // one option is "T".
        for (JsonElement e : DetalleActividadActivity.lista(pregunta(), "respuestas")) {
            e.getAsJsonObject().addProperty("respuesta_est", "F");
        }
        item.addProperty("respuesta_est", "T");
        adaptador.notifyDataSetChanged();
    }

    public void fechas() {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int anio, int mes, int dia) {
                // DatePicker months start at zero, so adding 1 writes January as 01. The stored
                // answer is formatted as day/month/year.
                String fecha = String.format(Locale.US, "%02d/%02d/%04d", dia, mes + 1, anio);
                pregunta().addProperty("respuesta_est", fecha);
                txt_fecha.setText(fecha);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * All three picker variants share ABRIR_ARCHIVO and differ only in MIME filter.
     */
    public void showFileChooser() { DetalleActividadActivity.abrirSelector(activity, "*/*", ABRIR_ARCHIVO); }
    public void abrirGaleria() { DetalleActividadActivity.abrirSelector(activity, "image/*", ABRIR_ARCHIVO); }
    public void abrirGaleriaVideo() { DetalleActividadActivity.abrirSelector(activity, "video/*", ABRIR_ARCHIVO); }
    /**
     * The camera's output Uri is kept here because onActivityResult reads this field for camera
     * results instead of the result intent.
     */
    public void abrir_camara() { uri_camara = DetalleActividadActivity.abrirCamara(activity, ABRIR_CAMARA); }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that arrives while a question of another type is shown is dropped.
        if ((requestCode == ABRIR_ARCHIVO || requestCode == ABRIR_CAMARA) && resultCode == RESULT_OK && tipo().equals("RA")) {
            JsonObject archivo = DetalleActividadActivity.leerArchivo(activity, app, requestCode == ABRIR_CAMARA ? uri_camara : data.getData());
            // A file that leerArchivo returns as null is skipped, and the list is left unchanged.
            if (archivo != null) {
                pregunta().getAsJsonArray("archivos").add(archivo);
                adaptador.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClicGestionar(View view, JsonObject item, int position) {
        // Only the action value 1 is handled: it removes that entry from the question's
        // "archivos".
        if (position == 1) {
            pregunta().getAsJsonArray("archivos").remove(item);
            adaptador.notifyDataSetChanged();
        }
    }

    /**
     * Option types need at least one "T" option, RA needs at least one file, and every other type
     * needs a non-empty "respuesta_est".
     */
    private boolean contestada(JsonObject p) {
        String tipo = Utils.getStringValor(p, "tipo");
        if (tipo.equals("RM") || tipo.equals("VF") || tipo.equals("RS")) {
            for (JsonElement e : DetalleActividadActivity.lista(p, "respuestas")) {
                if (Utils.getStringValor(e.getAsJsonObject(), "respuesta_est").equals("T")) {
                    return true;
                }
            }
            return false;
        }
        if (tipo.equals("RA")) {
            return DetalleActividadActivity.lista(p, "archivos").size() > 0;
        }
        return Utils.getStringValor(p, "respuesta_est").length() > 0;
    }

    /**
     * Reads the saved answers, so guardarTexto must run before this method. Example: with three
     * questions and only the second answered, "contestadas" is [2] and "no_contestadas" is [1,3].
     */
    public void resumen() {
        JsonObject resumen = new JsonObject();
        JsonArray si = new JsonArray();
        JsonArray no = new JsonArray();
        for (int i = 0; i < preguntas.size(); i++) {
            (contestada(preguntas.get(i).getAsJsonObject()) ? si : no).add(i + 1);
        }
        resumen.addProperty("tema", getIntent().getStringExtra("tema"));
        resumen.addProperty("total", preguntas.size());
        resumen.add("contestadas", si);
        resumen.add("no_contestadas", no);
        ResumenCuestionarioFragment fragment = ResumenCuestionarioFragment.newInstance(Utils.JsonObjetCadena(resumen));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Added on top of the activity's content view, leaving the current question in place
        // underneath.
        transaction.add(android.R.id.content, fragment, "ResumenFragment").commit();
    }

    @Override
    public void onFragmentInteraction(JsonObject resumen) {
        // The summary object passed back is not used; the confirmation only starts the save.
        guardar();
    }

    public void guardar() {
        // Stops a second submission, for example the timer ending while a confirmed save is still
        // running.
        if (guardando) {
            return;
        }
        // Returns before setting `guardando`, so a later attempt can still submit.
        if (!Utils.isConnectingToInternet(activity)) {
            mensajeAlerta(activity, "Verique que este conectado a una red");
            return;
        }
        guardando = true;
        JsonObject est = new JsonObject();
        // The usuario fields are read with getAs* calls, which throw if a field is missing.
        // "codanole" is sent as a number here and as a string in `datos`.
        est.addProperty("aep_codigo", usuario.get("aep_codigo").getAsInt());
        est.addProperty("codanole", usuario.get("codanole").getAsInt());
        est.addProperty("mtr_codigo", usuario.get("mtr_codigo").getAsString());
        JsonObject datos = new JsonObject();
        datos.addProperty("opcion", "guardar");
        datos.addProperty("codigo", usuario.get("codalumn").getAsString());
        datos.addProperty("codanole", usuario.get("codanole").getAsString());
        datos.add("estudiante", est);
        datos.add("cuest_aux", examen);
        datos.add("cuestionario", cuestionario);
        // Shown before the request; both callbacks hide it.
        progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiConstantes.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(getOkHttpClient(activity))
                .build();
        // The company code and the student code go into the call's arguments, and `datos` is sent
        // as the body.
        retrofit.create(Rest.get_cuestionarios.class).getdata(empresa.get("emp_codigo").getAsInt(), datos.get("codigo").getAsString(), datos)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                        Utils.hideProgressDialog(progressDialog);
                        // On success `guardando` stays true; processRespuestaGuardar clears it
                        // only when the server rejects the save.
                        processRespuestaGuardar(response);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Utils.hideProgressDialog(progressDialog);
                        guardando = false;
                        mensajeAlerta(activity, "Error de Conexi\u00f3n");
                    }
                });
    }

    public void processRespuestaGuardar(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "guardar cuestionario " + response.code() + "\n" + response.body());
        JsonObject respuesta = response.body();
        // Success needs HTTP 200, a non-null body and "estado" 1. For example, estado 0 with an
        // empty "mensaje" shows the default failure text.
        if (response.code() != 200 || respuesta == null || respuesta.get("estado") == null || respuesta.get("estado").getAsInt() != 1) {
            guardando = false;
            String mensaje = respuesta == null ? "" : Utils.getStringValor(respuesta, "mensaje");
            nuevo_mensaje_peligro(mensaje.length() > 0 ? mensaje : "No se pudo guardar el cuestionario", activity);
            return;
        }
        if (timer != null) {
            // Stops onFinish from starting a second save after the result screen opens.
            timer.cancel();
        }
        Intent intent = new Intent();
        intent.putExtra("tema", getIntent().getStringExtra("tema"));
        intent.putExtra("examen", Utils.JsonObjetCadena(examen));
        intent.putExtra("usuario", Utils.JsonObjetCadena(usuario));
        intent.putExtra("empresa", Utils.JsonObjetCadena(empresa));
        // Passes the server's response body, not the local questionnaire, to the result screen as
        // "cuestionario".
        intent.putExtra("cuestionario", Utils.JsonObjetCadena(respuesta));
        intent.putExtra("navegacion", 1);
        intent.setClass(activity, EvaluacionDetalleRespuestasActivity.class);
        startActivity(intent);
        // Closes this screen so Back does not return to a questionnaire that has already been
        // submitted.
        finish();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            // Cancelling here stops onFinish from touching views or starting a save after the
            // activity is gone.
            timer.cancel();
        }
        super.onDestroy();
    }

    private void load() {
        try {
            // Any exception is ignored, which leaves `app` null when it is passed to leerArchivo.
            if (app == null) {
                app = (AppController) getApplication();
            }
        } catch (Exception e) {
        }
    }
}
