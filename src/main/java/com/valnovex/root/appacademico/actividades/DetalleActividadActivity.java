/*
 * onCreate builds the request context from the extras and the application, then calls
 * getActividad. Every server call goes through enviar, which tags it with a step number, and
 * procesar routes each reply by that number. Step 0 shows the activity and asks whether sending is
 * still allowed (step 1). Step 2 follows an upload and triggers the save (step 3), and step 3
 * reloads from step 0. Files picked from the chooser or camera wait in archivos until uploaded,
 * while archivos_subidos holds what the server lists as already sent.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.adaptador.AdaptadorTareasRecibidas;
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorEnviarArchivos;
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorEnviarArchivos2;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Locale;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * One activity: its data from datos_tarea (found by acv_codigo), the teacher's files, the grade and
 * the files the student sent. Picked files travel as base64 data URIs to subir_archivos, and the
 * list of sent files is saved with actualizar_actividad.
 */
public class DetalleActividadActivity extends BaseActivity implements AdaptadorTareasRecibidas.OnItemClickListener,
        RecyclerAdaptadorEnviarArchivos.OnItemClickListener, RecyclerAdaptadorEnviarArchivos2.OnItemClickListener {
    /**
     * Kept as a field so the anonymous callbacks can pass this activity as a Context.
     */
    private DetalleActividadActivity activity = this;
    private AppController app;
    private Toolbar toolbar;
    private ProgressDialog progressDialog;
    /**
     * usuario, empresa and actividad must hold codalumn, emp_codigo and acv_codigo, or datosBase,
     * emp and cod throw.
     */
    private JsonObject usuario = new JsonObject();
    private JsonObject empresa = new JsonObject();
    private JsonObject actividad = new JsonObject();
    /**
     * Files picked but not yet uploaded, each an object built by leerArchivo; cleared after a
     * successful upload.
     */
    private JsonArray archivos = new JsonArray();
    /**
     * Files already sent for this activity. It is replaced on every load and grows by the files
     * the server returns after an upload.
     */
    private JsonArray archivos_subidos = new JsonArray();
    /**
     * Returned as the result code when leaving, not RESULT_OK.
     */
    private int navegacion = 0;
    /**
     * 1 means open the comments screen after the first successful load; reset to 0 so later
     * reloads do not reopen it.
     */
    private int noti = 0;
    /**
     * Becomes 1 after a successful send and is handed back to the caller in regresar.
     */
    private int accion = 0;
    /**
     * Makes the mark-as-seen request go out at most once per instance, even though step 0 runs
     * again after each send or return from comments.
     */
    private boolean revisada = false;
    /**
     * Set only by the step 1 reply. Until then it is false, so uploads and removals are refused.
     */
    private boolean puede_enviar = false;
    /**
     * Target of the last camera capture. It is saved in the instance state because the activity
     * may be recreated while the camera app is in front.
     */
    private Uri uri_camara;
    /**
     * Request codes passed to startActivityForResult and checked again in onActivityResult.
     */
    static final int IR_COMENTARIOS = 1, IR_ARCHIVOS = 2, ABRIR_ARCHIVO = 10, ABRIR_CAMARA = 11;

    TextView txt_materia;
    TextView txt_insumo;
    TextView txt_quimestre;
    TextView txt_parcial;
    TextView txt_tema;
    TextView txt_tipo;
    TextView txt_nota;
    TextView txt_fechaenvio;
    TextView txt_fechaentrega;
    TextView txt_fechaentrega_1;
    TextView txt_fecha_max;
    LinearLayout plp_fecha_maxima;
    TextView txt_tema_1;
    TextView txt_tipo_1;
    TextView txt_archivo_subido;
    LinearLayout plp_descarga;
    LinearLayout plp_archivo;
    WebView web_view;
    LinearLayout plp_cargar_archivo;
    LinearLayout plp_detalle_tarea;
    LinearLayout plp_subir_archivo;
    LinearLayout plp_cerrar;
    AppCompatTextView txt_descargar;
    RecyclerView recyclerView_2;
    RecyclerView recyclerView;
    TextView txt_peso_maximo;
    TextView txt_peso_maximo_1;
    LinearLayout plp_enviar;
    ImageView imagen_1;
    TextView txt_1;
    LinearLayout plp_principal;
    TextView txt_observacion;
    LinearLayout plp_datos;
    LinearLayout plp_secundaria;
    RecyclerView recyclerView2;
    TextView txt_mensaje_limite;
    TextView txt_mensaje_extenciones;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restore the camera uri first, so a result delivered to a recreated activity still finds
        // the captured file.
        if (savedInstanceState != null) {
            uri_camara = savedInstanceState.getParcelable("uri_camara");
        }
        setContentView(R.layout.activity_detalle_actividad);
        ButterKnife.bind(this);
        load();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                regresar();
            }
        });
        getSupportActionBar().setTitle("Actividad");
        usuario = Utils.cadenaJsonObjet(getIntent().getStringExtra("usuario"));
        // Without an "empresa" extra, the company comes from the "empresa" object of the stored
        // login.
        empresa = getIntent().hasExtra("empresa") ? Utils.cadenaJsonObjet(getIntent().getStringExtra("empresa"))
                : Utils.cadenaJsonObjet(app.get_login()).getAsJsonObject("empresa");
        // For user type 4 with a stored codalumn, the application's codalumn replaces the one from
        // the intent.
        if (app.getTipoUsuario() == 4 && app.getcodalumn().length() > 0) {
            usuario.addProperty("codalumn", app.getcodalumn());
        }
        navegacion = getIntent().getIntExtra("navegacion", 0);
        noti = getIntent().getIntExtra("noti", 0);
        // A full activity or only its code is accepted; either way only acv_codigo is read before
        // the step 0 reply replaces actividad.
        if (getIntent().hasExtra("actividad")) {
            actividad = Utils.cadenaJsonObjet(getIntent().getStringExtra("actividad"));
        } else {
            actividad.addProperty("acv_codigo", getIntent().getIntExtra("acv_codigo", 0));
        }
        String peso = app.getPeso();
        // An empty limit from the application leaves the label blank.
        txt_peso_maximo.setText(peso.length() > 0 ? "Peso m\u00e1ximo por archivo: " + peso + " Mb" : "");
        // The array's JSON text loses brackets and quotes, so ["exe","bat"] shows as exe,bat.
        txt_mensaje_extenciones.setText("Extensiones no permitidas: " + extensiones(app).toString().replaceAll("[\\[\\]\"]", ""));
        // The upload panel stays hidden until the step 1 reply allows sending; cerrar_archivo
        // starts on the main panel.
        plp_cargar_archivo.setVisibility(View.GONE);
        txt_mensaje_limite.setVisibility(View.GONE);
        cerrar_archivo();
        getActividad();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("uri_camara", uri_camara);
    }

    /**
     * Builds a fresh Retrofit for each call, using the shared base URL and the HTTP client from
     * BaseActivity.
     */
    private Retrofit retrofit() {
        return new Retrofit.Builder()
                .baseUrl(ApiConstantes.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(getOkHttpClient(activity))
                .build();
    }

    /**
     * Body shared by every request. It throws if actividad lacks acv_codigo or usuario lacks
     * codalumn.
     */
    private JsonObject datosBase() {
        JsonObject datos = new JsonObject();
        datos.addProperty("acv_codigo", actividad.get("acv_codigo").getAsInt());
        datos.addProperty("codalumn", usuario.get("codalumn").getAsInt());
        return datos;
    }

    /**
     * Path values for the requests: the company code and the student code.
     */
    private int emp() { return empresa.get("emp_codigo").getAsInt(); }
    private int cod() { return usuario.get("codalumn").getAsInt(); }

    /** Sends the request with a progress dialog; a 200 reply goes to the given handler. */
    private void enviar(Call<JsonObject> call, final int paso) {
        // Without a network only an alert is shown; no dialog opens and no step runs.
        if (!Utils.isConnectingToInternet(activity)) {
            mensajeAlerta(activity, "Verique que este conectado a una red");
            return;
        }
        progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                Utils.hideProgressDialog(progressDialog);
                Log.v("SOCIOS_ISYPLUS", "Actividad " + paso + ": " + response.code() + "\n" + response.body());
                // Any non-200 code or empty body stops the chain here, because procesar is never
                // called.
                if (response.code() != 200 || response.body() == null) {
                    mensajeAlerta(activity, "Error de conexion");
                } else {
                    procesar(paso, response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // On network failure the dialog is closed and the step is dropped.
                Utils.hideProgressDialog(progressDialog);
                mensajeAlerta(activity, "Error de Conexi\u00f3n");
            }
        });
    }

    /**
     * Step 0. It also runs after a successful send and on every return from the comments screen,
     * which keeps the view current.
     */
    public void getActividad() {
        enviar(retrofit().create(Rest.actividad.class).getdata(emp(), cod(), datosBase()), 0);
    }

    /**
     * correcto requires an "estado" of exactly 1. A server "mensaje" is used when non-empty;
     * otherwise each step shows its own default text.
     */
    public void procesar(int paso, JsonObject respuesta) {
        boolean correcto = respuesta.get("estado") != null && respuesta.get("estado").getAsInt() == 1;
        String mensaje = Utils.getStringValor(respuesta, "mensaje");
        if (paso == 0) {
            if (!correcto || respuesta.get("actividad") == null) {
                nuevo_mensaje_peligro(mensaje.length() > 0 ? mensaje : "No se encontr\u00f3 la actividad", activity);
                return;
            }
            // The server object replaces the local one entirely, so later requests use its
            // acv_codigo.
            actividad = respuesta.getAsJsonObject("actividad");
            mostrar();
            // The deadline is asked again on every load, so sending can become allowed or refused
            // after a reload.
            enviar(retrofit().create(Rest.actividad_fecha.class).getdata(emp(), cod(), datosBase()), 1);
            if (!revisada) {
                revisada = true;
                // Fire-and-forget mark-as-seen call: both outcomes are ignored and no dialog is
                // shown.
                retrofit().create(Rest.actividad_actualizar.class).getdata(actividad.get("acv_codigo").getAsInt(), emp(), cod())
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                            }

                            @Override
                            public void onFailure(Throwable t) {
                            }
                        });
            }
            if (noti == 1) {
                noti = 0;
                actividad_comentarios();
            }
        } else if (paso == 1) {
            // Both the flag and the panels follow this reply. The limit text is filled even while
            // hidden, because tarea and onItemClicGestionar2 reuse it as their refusal message.
            puede_enviar = correcto;
            plp_cargar_archivo.setVisibility(correcto ? View.VISIBLE : View.GONE);
            txt_mensaje_limite.setVisibility(correcto ? View.GONE : View.VISIBLE);
            txt_mensaje_limite.setText(mensaje.length() > 0 ? mensaje : "La fecha l\u00edmite para enviar la actividad ha terminado");
            if (!correcto) {
                // When sending is refused, any open upload panel is closed.
                cerrar_archivo();
            }
        } else if (paso == 2) {
            if (!correcto) {
                nuevo_mensaje_peligro(mensaje.length() > 0 ? mensaje : "No se pudieron subir los archivos", activity);
                return;
            }
            // Newly uploaded entries join the earlier ones. guardarActividad then saves the whole
            // list, so earlier sent files are kept.
            archivos_subidos.addAll(respuesta.getAsJsonArray("archivos"));
            archivos = new JsonArray();
            mostrarArchivos();
            guardarActividad();
        } else if (paso == 3) {
            if (!correcto) {
                nuevo_mensaje_peligro(mensaje.length() > 0 ? mensaje : "No se pudo enviar la actividad", activity);
                return;
            }
            // Records for the caller that something was sent, then reloads so the list and status
            // come from the server.
            accion = 1;
            nuevo_mensaje_exito("Actividad enviada correctamente", activity);
            cerrar_archivo();
            getActividad();
        }
    }

    /**
     * Fills every label from actividad and rebuilds the three lists. Blocks whose field is empty
     * are hidden: the maximum date, the observation, a detail of two characters or fewer, and the
     * teacher's and sent file lists.
     */
    public void mostrar() {
        txt_materia.setText(Utils.getStringValor(actividad, "materia"));
        txt_insumo.setText(Utils.getStringValor(actividad, "insumo"));
        txt_quimestre.setText(Utils.getStringValor(actividad, "quimestre"));
        txt_parcial.setText(Utils.getStringValor(actividad, "parcial"));
        txt_tema.setText(Utils.getStringValor(actividad, "tema").toUpperCase());
        txt_tema_1.setText(Utils.getStringValor(actividad, "tema").toUpperCase());
        txt_tipo.setText(Utils.getStringValor(actividad, "actividad_tipo"));
        txt_tipo_1.setText(Utils.getStringValor(actividad, "actividad_tipo"));
        String nota = Utils.getStringValor(actividad, "nota");
        txt_nota.setText(nota.length() > 0 ? nota : "Sin calificar");
        txt_fechaenvio.setText(Utils.getStringValor(actividad, "fecha_envio"));
        txt_fechaentrega.setText(Utils.getStringValor(actividad, "fecha_entrega"));
        txt_fechaentrega_1.setText(Utils.getStringValor(actividad, "fecha_entrega"));
        txt_fecha_max.setText(Utils.getStringValor(actividad, "fecha_maxima"));
        plp_fecha_maxima.setVisibility(Utils.getStringValor(actividad, "fecha_maxima").length() > 0 ? View.VISIBLE : View.GONE);
        txt_observacion.setText(Utils.getStringValor(actividad, "observacion"));
        plp_datos.setVisibility(Utils.getStringValor(actividad, "observacion").length() > 0 ? View.VISIBLE : View.GONE);
        String detalle = Utils.getStringValor(actividad, "detalle");
        plp_detalle_tarea.setVisibility(detalle.length() > 2 ? View.VISIBLE : View.GONE);
        // The detail is HTML, loaded with no base URL.
        web_view.loadDataWithBaseURL(null, detalle, "text/html; charset=utf-8", "UTF-8", null);

        JsonArray adjuntos = lista(actividad, "archivos_adjuntos");
        plp_descarga.setVisibility(adjuntos.size() > 0 ? View.VISIBLE : View.GONE);
        txt_descargar.setText("Archivos del docente (" + adjuntos.size() + ")");
        AdaptadorTareasRecibidas recibidas = new AdaptadorTareasRecibidas(adjuntos, activity, 0);
        recibidas.setOnItemClickListener(this);
        recyclerView_2.setAdapter(recibidas);

        // When the key is present, this is the same array object held inside actividad, so the
        // defaults below also change actividad.
        archivos_subidos = lista(actividad, "archivos_estudiante");
        for (JsonElement e : archivos_subidos) {
            // Entries without "lugar" or "estado" get "Documento" and "E" before the adapter
            // receives them.
            if (e.getAsJsonObject().get("lugar") == null) e.getAsJsonObject().addProperty("lugar", "Documento");
            if (e.getAsJsonObject().get("estado") == null) e.getAsJsonObject().addProperty("estado", "E");
        }
        plp_archivo.setVisibility(archivos_subidos.size() > 0 ? View.VISIBLE : View.GONE);
        txt_archivo_subido.setText("Archivos enviados (" + archivos_subidos.size() + ")");
        RecyclerAdaptadorEnviarArchivos2 subidos = new RecyclerAdaptadorEnviarArchivos2(archivos_subidos, activity, 1);
        subidos.setOnItemClickListener(this);
        recyclerView2.setAdapter(subidos);
        // The sent or not-sent mark depends only on whether any sent file is listed.
        imagen_1.setImageResource(archivos_subidos.size() > 0 ? R.drawable.verdadero : R.drawable.falso);
        txt_1.setText(archivos_subidos.size() > 0 ? "ACTIVIDAD ENVIADA" : "ACTIVIDAD NO ENVIADA");
        mostrarArchivos();
    }

    /**
     * Sums the "peso" strings of the picked files; a non-numeric peso throws. For example, "1.50"
     * and "0.25" show "Archivos seleccionados: 2 (1.75 Mb)". A new adapter is set each time rather
     * than notifying the old one.
     */
    public void mostrarArchivos() {
        double total = 0;
        for (JsonElement e : archivos) {
            total += Double.parseDouble(e.getAsJsonObject().get("peso").getAsString());
        }
        txt_peso_maximo_1.setText("Archivos seleccionados: " + archivos.size() + " (" + String.format(Locale.US, "%.2f", total) + " Mb)");
        RecyclerAdaptadorEnviarArchivos adaptador = new RecyclerAdaptadorEnviarArchivos(archivos, activity, 1);
        adaptador.setOnItemClickListener(this);
        recyclerView.setAdapter(adaptador);
    }

    public void cargar_archivo() {
        plp_principal.setVisibility(View.GONE);
        plp_secundaria.setVisibility(View.VISIBLE);
        // The secondary panel always opens, but its upload controls appear only while sending is
        // allowed.
        plp_subir_archivo.setVisibility(puede_enviar ? View.VISIBLE : View.GONE);
    }

    public void cerrar_archivo() {
        plp_secundaria.setVisibility(View.GONE);
        plp_principal.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the extensions notice and its close control; nothing shows them again in this screen.
     */
    public void cerrar_m() {
        txt_mensaje_extenciones.setVisibility(View.GONE);
        findViewById(R.id.cerrar_d).setVisibility(View.GONE);
    }

    /**
     * Checks run in order: deadline first, then at least one picked file. Only name, peso and src
     * of each picked file are sent, with "tipo" "tareas", as step 2.
     */
    public void tarea() {
        if (!puede_enviar) {
            nuevo_mensaje_peligro(txt_mensaje_limite.getText().toString(), activity);
        } else if (archivos.size() == 0) {
            nuevo_mensaje_peligro("Seleccione al menos un archivo", activity);
        } else {
            JsonObject datos = datosBase();
            JsonArray envio = new JsonArray();
            for (JsonElement e : archivos) {
                JsonObject a = new JsonObject();
                a.add("name", e.getAsJsonObject().get("name"));
                a.add("peso", e.getAsJsonObject().get("peso"));
                a.add("src", e.getAsJsonObject().get("src"));
                envio.add(a);
            }
            datos.addProperty("tipo", "tareas");
            datos.add("archivos", envio);
            enviar(retrofit().create(Rest.subir_tareas_22.class).getdata(emp(), cod(), datos), 2);
        }
    }

    /** Saves the list of sent files as the student's answer to the activity. */
    public void guardarActividad() {
        // Sends the full archivos_subidos list, so removing an entry before calling this saves the
        // list without it; the reply is step 3.
        JsonObject datos = datosBase();
        JsonArray envio = new JsonArray();
        for (JsonElement e : archivos_subidos) {
            JsonObject a = new JsonObject();
            a.add("name", e.getAsJsonObject().get("name"));
            a.add("src", e.getAsJsonObject().get("src"));
            a.add("peso", e.getAsJsonObject().get("peso"));
            envio.add(a);
        }
        datos.add("archivos", envio);
        enviar(retrofit().create(Rest.subir_tareas.class).getdata(emp(), cod(), datos), 3);
    }

    public void descargar_archivo() {
        verArchivos(lista(actividad, "archivos_adjuntos"));
    }

    public void verArchivos(JsonArray lista) {
        // An empty list opens nothing.
        if (lista.size() == 0) {
            return;
        }
        // The files go wrapped under "archivos_adjuntos", whether it is the whole teacher list or
        // a single item.
        JsonObject mensaje = new JsonObject();
        mensaje.add("archivos_adjuntos", lista);
        Intent intent = new Intent();
        intent.putExtra("mensaje", Utils.JsonObjetCadena(mensaje));
        intent.putExtra("numero", 0);
        intent.putExtra("navegacion", IR_ARCHIVOS);
        intent.setClass(activity, ArchivosActividadesActivity.class);
        // onActivityResult takes no action for this request code when the screen closes.
        startActivityForResult(intent, IR_ARCHIVOS);
    }

    @Override
    public void onItemClickListaTareasrecibidas(View view, JsonObject item, int tipo) {
        JsonArray uno = new JsonArray();
        uno.add(item);
        verArchivos(uno);
    }

    @Override
    public void onItemClicGestionar(View view, JsonObject item, int position) {
        // Despite its name, position works as an action code here: only 1 removes.
        // JsonArray.remove deletes the first element equal to item, so of two identical picks only
        // one goes.
        if (position == 1) {
            archivos.remove(item);
            mostrarArchivos();
        }
    }

    @Override
    public void onItemClicGestionar2(View view, JsonObject item, int action) {
        // Action 0 only opens the file. Any other action removes it from the sent list, which the
        // server saves right away, and is refused after the deadline.
        if (action == 0) {
            JsonArray uno = new JsonArray();
            uno.add(item);
            verArchivos(uno);
        } else if (!puede_enviar) {
            nuevo_mensaje_peligro(txt_mensaje_limite.getText().toString(), activity);
        } else {
            archivos_subidos.remove(item);
            guardarActividad();
        }
    }

    /**
     * The "vista" and "not" extras go out as 0; the activity reloads on return whatever the
     * result.
     */
    public void actividad_comentarios() {
        Intent intent = new Intent();
        intent.putExtra("actividad", Utils.JsonObjetCadena(actividad));
        intent.putExtra("navegacion", IR_COMENTARIOS);
        intent.putExtra("vista", 0);
        intent.putExtra("not", 0);
        intent.setClass(activity, ComentarioActivity.class);
        startActivityForResult(intent, IR_COMENTARIOS);
    }

    public void showFileChooser() { abrirSelector(activity, "*/*", ABRIR_ARCHIVO); }
    public void abrirGaleria() { abrirSelector(activity, "image/*", ABRIR_ARCHIVO); }
    public void abrirGaleriaVideo() { abrirSelector(activity, "video/*", ABRIR_ARCHIVO); }
    /**
     * abrirCamara returns null on failure, which also clears any earlier capture uri.
     */
    public void abrir_camara() { uri_camara = abrirCamara(activity, ABRIR_CAMARA); }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Comments return reloads whatever the result code; a cancelled chooser or camera adds
        // nothing.
        if (requestCode == IR_COMENTARIOS) {
            getActividad();
        } else if ((requestCode == ABRIR_ARCHIVO || requestCode == ABRIR_CAMARA) && resultCode == RESULT_OK) {
            // A camera result reads the saved uri because it was given as EXTRA_OUTPUT and the
            // returned data may carry no uri.
            JsonObject archivo = leerArchivo(activity, app, requestCode == ABRIR_CAMARA ? uri_camara : data.getData());
            if (archivo != null) {
                archivos.add(archivo);
                mostrarArchivos();
            }
        }
    }

    public void regresar() {
        // The caller gets navegacion as result code and accion as an extra telling whether a send
        // succeeded.
        Intent intent = new Intent();
        intent.setClass(activity, ActActivity.class);
        intent.putExtra("accion", accion);
        setResult(navegacion, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        regresar();
    }

    private void load() {
        try {
            if (app == null) {
                // Exceptions from the cast are swallowed, leaving app null.
                app = (AppController) getApplication();
            }
        } catch (Exception e) {
        }
    }

    public static JsonArray lista(JsonObject objeto, String clave) {
        // A missing key or a non-array value gives a new empty array that is not attached to
        // objeto.
        JsonElement e = objeto.get(clave);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Extensions refused by the school (pref "extenciones", from menu_movil), lower case, no dot. */
    public static JsonArray extensiones(AppController app) {
        // For example, ".PDF" becomes "pdf". A stored value that fails to parse ends the loop,
        // keeping the extensions read so far; from an empty result nothing is refused.
        JsonArray salida = new JsonArray();
        try {
            for (JsonElement e : Utils.cadenaJsonArray(app.getExtenciones())) {
                salida.add(e.getAsString().replace(".", "").toLowerCase());
            }
        } catch (Exception e) {
        }
        return salida;
    }

    public static void abrirSelector(BaseActivity ctx, String tipo, int codigo) {
        // CATEGORY_OPENABLE limits the choice to content that openInputStream can read, which
        // leerArchivo relies on.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(tipo);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            ctx.startActivityForResult(Intent.createChooser(intent, "Seleccione un archivo"), codigo);
        } catch (ActivityNotFoundException e) {
            ctx.nuevo_mensaje_peligro("No tiene una aplicaci\u00f3n para seleccionar archivos", ctx);
        }
    }

    /** Starts the camera writing to a new file in the app's external cache; returns its uri. */
    public static Uri abrirCamara(BaseActivity ctx, int codigo) {
        try {
            // The timestamp gives each capture its own file name.
            File foto = new File(ctx.getExternalCacheDir(), "foto_" + System.currentTimeMillis() + ".jpg");
            // getUriForFile throws if no FileProvider with this authority covers the cache folder;
            // the catch then reports the failure and returns null.
            Uri uri = FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".provider", foto);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The camera app needs permission to write through the content uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ctx.startActivityForResult(intent, codigo);
            return uri;
        } catch (Exception e) {
            ctx.nuevo_mensaje_peligro("No se pudo abrir la c\u00e1mara", ctx);
            return null;
        }
    }

    /**
     * Reads a picked file into {name, nombre, peso (Mb), ex, lugar, src (data URI in base64)}.
     * Refused extensions and files over the size limit give a message and null.
     */
    public static JsonObject leerArchivo(BaseActivity ctx, AppController app, Uri uri) {
        try {
            // The last path segment is only the fallback name when the provider gives no display
            // name.
            String nombre = uri.getLastPathSegment();
            Cursor cursor = ctx.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                int i = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (cursor.moveToFirst() && i >= 0 && cursor.getString(i) != null) {
                    nombre = cursor.getString(i);
                }
                cursor.close();
            }
            // Text after the last dot, lower-cased: "Foto.JPG" gives "jpg", and a name without a
            // dot gives "".
            String ex = nombre.contains(".") ? nombre.substring(nombre.lastIndexOf('.') + 1).toLowerCase() : "";
            for (JsonElement e : extensiones(app)) {
                if (e.getAsString().equals(ex)) {
                    ctx.nuevo_mensaje_peligro("No se permiten archivos ." + ex, ctx);
                    return null;
                }
            }
            InputStream in = ctx.getContentResolver().openInputStream(uri);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // The limit in bytes: a peso of "2" gives 2097152. An empty setting gives -1, meaning
            // no limit.
            double limite = app.getPeso().length() > 0 ? Double.parseDouble(app.getPeso()) * 1048576.0 : -1;
            try {
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                    // Reading stops as soon as the buffer passes the limit, so an oversized file
                    // is never fully loaded. Its partial size still exceeds the limit and is
                    // rejected below.
                    if (limite >= 0 && bytes.size() > limite) {
                        break;
                    }
                }
            } finally {
                in.close();
            }
            // Bytes to megabytes: 1572864 bytes give 1.5, stored as "1.50".
            double peso = bytes.size() / 1048576.0;
            if (app.getPeso().length() > 0 && peso > Double.parseDouble(app.getPeso())) {
                ctx.nuevo_mensaje_peligro("El archivo supera el peso m\u00e1ximo de " + app.getPeso() + " Mb", ctx);
                return null;
            }
            String mime = ctx.getContentResolver().getType(uri);
            // Type from the provider first, then from the extension, then a generic binary type.
            // An "image/" type marks the file as Imagen.
            if (mime == null) mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ex);
            if (mime == null) mime = "application/octet-stream";
            JsonObject archivo = new JsonObject();
            archivo.addProperty("name", nombre);
            archivo.addProperty("nombre", nombre);
            archivo.addProperty("peso", String.format(Locale.US, "%.2f", peso));
            archivo.addProperty("ex", ex);
            archivo.addProperty("lugar", mime.startsWith("image/") ? "Imagen" : "Documento");
            // The whole file is held in memory and encoded; NO_WRAP keeps the base64 on one line
            // inside the data URI.
            archivo.addProperty("src", "data:" + mime + ";base64," + Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
            return archivo;
        } catch (Exception e) {
            ctx.nuevo_mensaje_peligro("No se pudo leer el archivo", ctx);
            return null;
        }
    }
}
