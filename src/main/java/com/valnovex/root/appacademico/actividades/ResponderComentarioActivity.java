/*
 * Shows one comment of an activity together with its replies, and lets the signed-in student or
 * representative add, edit or delete replies. onCreate loads the login JSON from AppController and
 * the "actividad" and "comentario" extras, fixes the author identity (codigo, perfil, nombre), and
 * then calls datosinit to fill the header and the reply list. Each write builds a request whose
 * "opcion" is 1 (new), 2 (edit) or 3 (delete) and posts it through Rest.comentarios. Its matching
 * process handler then replaces the comentario field with the server's copy and rebuilds the
 * adapter. The new and edit handlers also forward returned notifications to push tokens. The back
 * button and the toolbar arrow both finish the screen with the "navegacion" extra as the result
 * code.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.adaptador.AdaptadorComentariosResponder;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;


import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Registered as its own adapter listener, so delete and edit taps on a reply row arrive in
 * onItemClickComentarios with that reply's JSON.
 */
public class ResponderComentarioActivity extends BaseActivity implements AdaptadorComentariosResponder.OnItemClickListener {
    @BindView(R.id.recycler_comentarios)
    RecyclerView recyclerView;
    private AppController app;
    /**
     * Holds this activity so anonymous callbacks and dialog listeners can pass it as the Context
     * without an explicit outer-class reference.
     */
    private ResponderComentarioActivity activity = this;
    Toolbar toolbar;
    @BindView(R.id.imagen_docente)
    ImageView img_docente;
    @BindView(R.id.imagen_publico)
    ImageView img_publico;
    @BindView(R.id.mensaje_cometarios_vacios)
    TextView txt_mensaje;
    @BindView(R.id.plp_enviar)
    LinearLayout plp_enviar;
    @BindView(R.id.comentario_edi)
    EditText edi_comentario;
    @BindView(R.id.comentario_nombre)
    TextView txt_comentario_nombre;
    @BindView(R.id.comentario_perfil)
    TextView txt_comentario_pefil;
    @BindView(R.id.comentario_fecha)
    TextView txt_comentario_fecha;
    @BindView(R.id.comentario_contenido)
    TextView txt_comentario_contenido;
    /**
     * Filled from the "datos" section of the login JSON; its "codalumn" value is sent as a path
     * value in every comment request.
     */
    private JsonObject usuario = new JsonObject();
    private JsonObject datos = new JsonObject();
    private JsonObject empresa = new JsonObject();
    private JsonObject actividad = new JsonObject();
    /**
     * The comment being answered. It starts from the intent extra and is swapped for the server's
     * fresh copy after each successful new, edit or delete.
     */
    private JsonObject comentario = new JsonObject();
    private ProgressDialog progressDialog;
    /**
     * Intent extra reused as the result code; the value 1 also picks ComentarioActivity as the
     * intent class in navegacion().
     */
    private int navegacion = 0;
    /**
     * Reply list of the current comentario, handed to the adapter each time the list is rebuilt.
     */
    private JsonArray comentarios = new JsonArray();
    AdaptadorComentariosResponder adaptador;
    @BindView(R.id.privado)
    LinearLayout plp_tipo;

    /**
     * The author identity written into new replies. All three fields stay empty unless the user
     * type is 1 or 4.
     */
    String codigo = "";
    String perfil = "";
    String nombre = "";
    /**
     * true sends a reply with estado "P" and false sends "D"; it is reset to true after a
     * successful send.
     */
    boolean todos = true;
    /**
     * 1 means read-only mode: the send bar is hidden and the value is also passed on to the
     * adapter.
     */
    int vista = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_responder_comentario);
        ButterKnife.bind(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        // load() must run first, because app stays null until it is assigned and the next line
        // reads the login from it.
        load();
        datos = Utils.cadenaJsonObjet(app.get_login());
        empresa = datos.getAsJsonObject("empresa");
        usuario = datos.getAsJsonObject("datos");
        // Runs after setSupportActionBar so the click listener is attached to the toolbar that is
        // actually in use.
        ir_atras();
        navegacion = getIntent().getIntExtra("navegacion", 0);
        vista = getIntent().getIntExtra("vista", 0);
        if (vista == 1) { // en modo solo lectura no se puede enviar respuestas
            plp_enviar.setVisibility(View.GONE);
        }
        actividad = Utils.cadenaJsonObjet(getIntent().getStringExtra("actividad"));
        comentario = Utils.cadenaJsonObjet(getIntent().getStringExtra("comentario"));
        // The comentario extra must contain "estado". A comment already marked "D" hides the
        // layout bound as "privado".
        if (comentario.get("estado").getAsString().equals("D")) {
            plp_tipo.setVisibility(View.GONE);
        }
        // Both the list and the empty message stay hidden until datosinit decides which one
        // applies.
        recyclerView.setVisibility(View.GONE);
        txt_mensaje.setVisibility(View.GONE);
        codigo = "";
        perfil = "";
        System.out.println("DATOS DEL USUARIO");
        System.out.println(usuario);
        // Type 1 is treated as a student: the code comes from "codalumn", perfil is "est", and the
        // name is built as "apellido nombre".
        if (app.getTipoUsuario() == 1) {
            codigo = usuario.get("codalumn").getAsString();
            perfil = "est";
            nombre = usuario.get("apellido").getAsString() + " " + usuario.get("nombre").getAsString();
        }
        // Type 4 is treated as a representative: the code comes from "cedruc", perfil is "rprt",
        // and the name is built from the representative name fields.
        if (app.getTipoUsuario() == 4) {
            codigo = usuario.get("cedruc").getAsString();
            perfil = "rprt";
            nombre = usuario.get("aperepre").getAsString() + " " + usuario.get("nomrepre").getAsString();
        }

        fijar_campo();
        datosinit();

    }

    /**
     * Sends one push request per entry, each with a single registration id. A non-empty "token"
     * gets a data-only payload; otherwise a non-empty "token_ios" gets data plus a notification
     * block with title and body. Entries with neither token are skipped. For example, entries
     * {token}, {token_ios} and {} produce two requests. Any exception ends the loop, so later
     * entries are not sent. That includes an empty mensaje with no "titulo", a null notificaciones
     * array, or an entry without "actividad".
     */
    public void enviar_notificaciones(JsonArray notificaciones, JsonObject mensaje) {
        try {
            for (int i = 0; i < notificaciones.size(); i++) {
                JsonObject notificacion = notificaciones.get(i).getAsJsonObject();
                System.out.println("notificacion");
                System.out.println(notificacion);
                System.out.println("============");
                // The Android token is checked first, so an entry that has both tokens only
                // reaches the Android one.
                if (notificacion.get("token") != null && !notificacion.get("token").isJsonNull() && notificacion.get("token").getAsString().length() > 0) {
                    JsonArray tokens = new JsonArray();
                    tokens.add(notificacion.get("token").getAsString());
                    JsonObject data = new JsonObject();
                    data.addProperty("titulo", mensaje.get("titulo").getAsString());
                    data.addProperty("mensaje", mensaje.get("mensaje").getAsString());
                    data.addProperty("actividad", notificacion.get("actividad").getAsInt());
                    data.addProperty("tipo", "comentarios");
                    data.addProperty("mb_codmovil", 8);
                    JsonObject envio = new JsonObject();
                    envio.add("data", data);
                    envio.add("registration_ids", tokens);
                    envio.addProperty("content_available", true);
                    enviarNotificacionFIrebase(envio);
                } else {
                    if (notificacion.get("token_ios") != null && !notificacion.get("token_ios").isJsonNull() && notificacion.get("token_ios").getAsString().length() > 0) {
                        JsonArray tokens = new JsonArray();
                        tokens.add(notificacion.get("token_ios").getAsString());
                        JsonObject data = new JsonObject();
                        // Only the iOS branch adds a "notification" object; the title and text are
                        // also copied into "data" so both branches carry the same data keys.
                        JsonObject notification = new JsonObject();
                        notification.addProperty("body", mensaje.get("mensaje").getAsString());
                        notification.addProperty("title", mensaje.get("titulo").getAsString());
                        data.addProperty("titulo", mensaje.get("titulo").getAsString());
                        data.addProperty("mensaje", mensaje.get("mensaje").getAsString());
                        data.addProperty("mb_codmovil", 8);
                        data.addProperty("actividad", notificacion.get("actividad").getAsInt());
                        data.addProperty("tipo", "comentarios");
                        JsonObject envio = new JsonObject();
                        envio.add("data", data);
                        envio.add("notification", notification);
                        envio.add("registration_ids", tokens);
                        envio.addProperty("content_available", true);
                        enviarNotificacionFIrebase(envio);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Posts one payload to the Firebase Cloud Messaging endpoint. It builds its own Retrofit
     * instance each time, with the default client instead of getOkHttpClient. When there is no
     * connection it only shows an alert and sends nothing.
     */
    public void enviarNotificacionFIrebase(JsonObject envio) {
        if (Utils.isConnectingToInternet(activity)) {
            System.out.println("firebase");
            System.out.println(envio);
            Retrofit mRetrofit = new Retrofit.Builder()
                    .baseUrl("https://fcm.googleapis.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            Call<JsonObject> call = mRetrofit.create(Rest.firebase.class).getdata("key=FCM_SERVER_KEY_PLACEHOLDER", envio);
            call.enqueue(new retrofit.Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    System.out.println("valores de retrofit");
                    System.out.println(retrofit.baseUrl());
                    System.out.println(retrofit.toString());
                    // Only the status code is checked; the response body is just logged.
                    processRespuesta(response);

                }

                @Override
                public void onFailure(Throwable t) {
                    mensajeAlerta(activity, "Error de Conexión notificacion");
                }
            });
        } else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }

    /**
     * A status other than 200 raises an alert; a 200 response is accepted without reading what the
     * body says about each token.
     */
    public void processRespuesta(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "FIREBASE " + response.code() + "\n" + "FIREBASE" + response.body() + response.raw());
        if (response.code() != 200) {
            mensajeAlerta(activity, "Error de conexion");
        }
    }


    /**
     * Rejects only a zero-length text; a text made of spaces has a length above zero and is sent.
     */
    @OnClick(R.id.btn_enviar)
    public void enviar() {
        if (edi_comentario.getText().length() > 0) {
            enviar_nuevo();
        } else {
            nuevo_mensaje_peligro("No se puede enviar comentarios vacios", activity);
        }
    }

    public void enviar_nuevo() {
        System.out.println("materiassss");
        System.out.println(actividad);
        JsonObject solicitud = new JsonObject();
        solicitud.addProperty("acv_codigo", actividad.get("acv_codigo").getAsInt());
        solicitud.addProperty("opcion", 1);
        solicitud.addProperty("materia", actividad.get("materia").getAsString());
        JsonObject respuesta = new JsonObject();
        respuesta.addProperty("codigo", codigo);
        respuesta.addProperty("detalle", edi_comentario.getText().toString());
        if (todos) {
            respuesta.addProperty("estado", "P");
        } else {
            respuesta.addProperty("estado", "D");
        }
        respuesta.addProperty("perfil", perfil);
        respuesta.addProperty("nombre", nombre);
        Calendar fecha = Calendar.getInstance();
        // Uses the device clock and zone; for example, 5 March 2024 at 14:07 becomes "05/03/2024
        // 14:07".
        respuesta.addProperty("fecha", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(fecha.getTime()));
        solicitud.add("respuesta", respuesta);
        solicitud.add("comentario", comentario);
        System.out.println();
        if (Utils.isConnectingToInternet(activity)) {
            // The progress dialog is shown only when a request is really sent, and both callbacks
            // hide it before doing anything else.
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit mRetrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            // The company code and the user's "codalumn" are read as ints at call time, so missing
            // or non-numeric values throw here before anything is sent.
            Call<JsonObject> call = mRetrofit.create(Rest.comentarios.class).getdata(empresa.get("emp_codigo").getAsInt(), usuario.get("codalumn").getAsInt(), solicitud);
            call.enqueue(new retrofit.Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestanuevo(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "Error de Conexión");
                }
            });
        } else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }

    /**
     * On status 200 with body estado 1, the handler does several things in turn. It stores the
     * returned comment list in actividad and forwards notifications. Then it clears the input,
     * resets the visibility toggle to public, and refreshes the replies. A 200 response with any
     * other estado changes nothing and shows no message.
     */
    public void processRespuestanuevo(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "nuevos: " + response.code() + "\n" + "nuevos: " + response.body() + response.raw());
        if (response.code() == 200) {
            JsonObject cuerpo = response.body();
            if (cuerpo.get("estado").getAsInt() == 1) {
                JsonArray comentariosNuevos = cuerpo.getAsJsonArray("comentarios");
                try {
                    // Keeps actividad's own comment list in step with the server, since the next
                    // request is built from actividad.
                    actividad.add("comentarios", comentariosNuevos);
                } catch (Exception e) {
                }
                JsonArray notificaciones = new JsonArray();
                JsonObject mensaje = new JsonObject();
                // If "mensaje" or "notificaciones" is missing, the lookup yields null and
                // enviar_notificaciones then sends nothing.
                try {
                    mensaje = cuerpo.getAsJsonObject("mensaje");
                    notificaciones = cuerpo.getAsJsonArray("notificaciones");
                } catch (Exception e) {
                }
                enviar_notificaciones(notificaciones, mensaje);
                System.out.println("llegan los comentarios");
                System.out.println(comentariosNuevos);
                edi_comentario.setText("");
                todos = true;
                fijar_campo();
                nuevo_mensaje_exito("Respuesta registrado con exito", activity);
                // Matches by int "id"; if several entries match, the last one wins. With no match,
                // comentario keeps its old value and the old replies are shown again.
                for (int i = 0; i < comentariosNuevos.size(); i++) {
                    if (comentariosNuevos.get(i).getAsJsonObject().get("id").getAsInt() == comentario.get("id").getAsInt()) {
                        comentario = comentariosNuevos.get(i).getAsJsonObject();
                    }
                }
                // Unlike datosinit, there is no fallback here, so the returned comment must carry
                // a "respuestas" array.
                comentarios = comentario.getAsJsonArray("respuestas");
                if (comentarios.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    txt_mensaje.setVisibility(View.GONE);
                    cargardatosImagenes();
                } else {
                    recyclerView.setVisibility(View.GONE);
                    txt_mensaje.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mensajeAlerta(activity, "Error de conexion");
        }
    }

    /**
     * Fills the header from comentario's "nombre", "fecha" and "detalle" and turns the perfil code
     * into a label. The codes are "est" student, "rprt" representative, "dcnt" teacher and "atrd"
     * administrative; any other code leaves the label as the layout set it. After that it shows
     * either the reply list or the empty message.
     */
    public void datosinit() {
        txt_comentario_nombre.setText(comentario.get("nombre").getAsString());
        txt_comentario_fecha.setText(comentario.get("fecha").getAsString());
        txt_comentario_contenido.setText(comentario.get("detalle").getAsString());
        if (comentario.get("perfil").getAsString().equals("est")) {
            txt_comentario_pefil.setText("ESTUDIANTE");
        } else {
            if (comentario.get("perfil").getAsString().equals("rprt")) {
                txt_comentario_pefil.setText("REPRESENTANTE");
            } else {
                if (comentario.get("perfil").getAsString().equals("dcnt")) {
                    txt_comentario_pefil.setText("DOCENTE");
                } else {
                    if (comentario.get("perfil").getAsString().equals("atrd")) {
                        txt_comentario_pefil.setText("ADMINISTRATIVO");
                    }
                }
            }
        }
        // getAsJsonArray throws when "respuestas" holds a non-array value such as JSON null, so
        // the catch substitutes an empty array.
        try {
            comentarios = comentario.getAsJsonArray("respuestas");
        } catch (Exception e) {
            comentarios = new JsonArray();
        }
        // A missing "respuestas" key returns null rather than throwing, which this check covers.
        if (comentarios == null) {
            comentarios = new JsonArray();
        }
        System.out.println("llegan los comentarios");
        System.out.println(comentarios);
        if (comentarios.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            txt_mensaje.setVisibility(View.GONE);
            cargardatosImagenes();
        } else {
            recyclerView.setVisibility(View.GONE);
            txt_mensaje.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new adapter on every refresh and passes it the current user's codigo and the vista
     * mode alongside the replies.
     */
    public void cargardatosImagenes() {
        System.out.println("datos de prieba");
        System.out.println(usuario);
        adaptador = new AdaptadorComentariosResponder(comentarios, activity, codigo, vista);
        adaptador.setOnItemClickListener(ResponderComentarioActivity.this);
        LinearLayoutManager linear = new LinearLayoutManager(activity);
        linear.setOrientation(LinearLayoutManager.VERTICAL);
        // Stacking from the end anchors the list at its last reply when it first appears.
        linear.setStackFromEnd(true);
        recyclerView.setLayoutManager(linear);
        recyclerView.setAdapter(adaptador);
    }

    public void fijar_campo() {
        if (todos) {
            img_docente.setImageResource(R.drawable.falso);
            img_publico.setImageResource(R.drawable.verdadero);

        } else {
            img_docente.setImageResource(R.drawable.verdadero);
            img_publico.setImageResource(R.drawable.falso);
        }
    }

    /**
     * Both branches set navegacion itself as the result code and finish. finish returns to
     * whichever activity started this screen, so the class put in the intent only travels as data
     * to the caller.
     */
    public void navegacion() {
        if (navegacion == 1) {
            staractividadAgenda();
        } else {
            staractividadAgenda2();
        }
    }

    public void staractividadAgenda() {
        try {
            Intent intent = new Intent();
            intent.setClass(activity, ComentarioActivity.class);
            setResult(navegacion, intent);
            finish();
        } catch (Exception e) {

        }
    }

    public void staractividadAgenda2() {
        try {
            Intent intent = new Intent();
            intent.setClass(activity, ActActivity.class);
            setResult(navegacion, intent);
            finish();
        } catch (Exception e) {

        }
    }

    /**
     * Reapplies the icon and inset already set in onCreate and routes the toolbar arrow through
     * navegacion() so it behaves like back.
     */
    public void ir_atras() {
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navegacion();
            }
        });
    }

    /**
     * Replaces the default back action so a result code is always set before the screen closes.
     */
    @Override
    public void onBackPressed() {
        navegacion();
    }

    /**
     * Caches the application object once; later calls keep the first value.
     */
    private void load() {
        try {
            if (app == null) {
                app = (AppController) getApplication();
            }
        } catch (Exception e) {

        }
    }

    /**
     * opcion 1 opens the delete confirmation, opcion 2 opens the edit dialog, and any other value
     * is ignored.
     */
    @Override
    public void onItemClickComentarios(View v, JsonObject imagen, int opcion) {
        if (opcion == 1) { // eliminar respuesta
            mencaje_confirmacion_notificacion(imagen);
        } else {
            if (opcion == 2) {// editar respuesta
                nuevo_examen(imagen);
            }
        }
    }

    /**
     * Opens a dialog prefilled with the reply's current "detalle". Because the dialog is not
     * cancelable, only its buttons close it. "Editar" sends whatever text is in the box, including
     * an empty one.
     */
    public void nuevo_examen(JsonObject dato) {
        final LayoutInflater inflater = LayoutInflater.from(activity);
        View vista = inflater.inflate(R.layout.editar_comentario, null);
        final AlertDialog.Builder dialogo = new AlertDialog.Builder(activity);
        dialogo.setView(vista);
        final EditText nombre_imagen = (EditText) vista.findViewById(R.id.nue);
        nombre_imagen.setText(dato.get("detalle").getAsString());
        dialogo.setCancelable(false).setPositiveButton("Editar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int id) {
                enviar_editar(dato, nombre_imagen.getText().toString());
            }
        })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogo1, int id) {
                        dialogo1.cancel();
                    }
                });
        final AlertDialog alerta = dialogo.create();
        // Resizing for the soft keyboard keeps the edit box visible once it takes focus.
        alerta.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        nombre_imagen.requestFocus();
        alerta.show();

    }

    /**
     * Sends an "opcion" 2 request. It writes the new detail onto the passed reply object itself,
     * so that object already holds the new text even if the request fails. The comment is sent in
     * full alongside it.
     */
    public void enviar_editar(JsonObject respuesta, String detalle) {
        System.out.println("materiassss");
        System.out.println(actividad);
        JsonObject solicitud = new JsonObject();
        solicitud.addProperty("acv_codigo", actividad.get("acv_codigo").getAsInt());
        solicitud.addProperty("opcion", 2);
        solicitud.addProperty("materia", actividad.get("materia").getAsString());
        respuesta.addProperty("detalle", detalle);
        solicitud.add("respuesta", respuesta);
        solicitud.add("comentario", comentario);
        System.out.println();
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit mRetrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Call<JsonObject> call = mRetrofit.create(Rest.comentarios.class).getdata(empresa.get("emp_codigo").getAsInt(), usuario.get("codalumn").getAsInt(), solicitud);
            call.enqueue(new retrofit.Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaeditar(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "Error de Conexión");
                }
            });
        } else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }

    public void processRespuestaeditar(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "nuevos: " + response.code() + "\n" + "nuevos: " + response.body() + response.raw());
        if (response.code() == 200) {
            JsonObject cuerpo = response.body();
            if (cuerpo.get("estado").getAsInt() == 1) {
                JsonArray comentariosNuevos = cuerpo.getAsJsonArray("comentarios");
                try {
                    actividad.add("comentarios", comentariosNuevos);
                } catch (Exception e) {
                }
                JsonArray notificaciones = new JsonArray();
                JsonObject mensaje = new JsonObject();
                try {
                    mensaje = cuerpo.getAsJsonObject("mensaje");
                    notificaciones = cuerpo.getAsJsonArray("notificaciones");
                } catch (Exception e) {
                }
                enviar_notificaciones(notificaciones, mensaje);
                System.out.println("llegan los comentarios");
                System.out.println(comentariosNuevos);
                nuevo_mensaje_exito("Respuesta editada con exito", activity);
                for (int i = 0; i < comentariosNuevos.size(); i++) {
                    // Finds the refreshed copy of the comment being answered by int "id"; with no
                    // match, the old comment and its replies stay on screen.
                    if (comentariosNuevos.get(i).getAsJsonObject().get("id").getAsInt() == comentario.get("id").getAsInt()) {
                        comentario = comentariosNuevos.get(i).getAsJsonObject();
                    }
                }
                comentarios = comentario.getAsJsonArray("respuestas");
                if (comentarios.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    txt_mensaje.setVisibility(View.GONE);
                    cargardatosImagenes();
                } else {
                    recyclerView.setVisibility(View.GONE);
                    txt_mensaje.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mensajeAlerta(activity, "Error de conexion");
        }
    }

    /**
     * Asks before deleting. "Si" sends the delete, and "No" just lets the dialog close, which
     * alert dialog buttons do by default.
     */
    public void mencaje_confirmacion_notificacion(JsonObject referente) {
        System.out.println("Notificaciones");
        System.out.println(referente);
        System.out.println("==============");
        final LayoutInflater inflater = LayoutInflater.from(activity);
        View vista = inflater.inflate(R.layout.mensaje_confimacion, null);
        final AlertDialog.Builder d = new AlertDialog.Builder(activity);
        d.setView(vista);
        final TextView mensaje_pantalla = (TextView) vista.findViewById(R.id.mensaje_pantalla);
        mensaje_pantalla.setText("Desea eliminar la respuesta");
        d.setPositiveButton("Si", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The reply JSON captured from the adapter tap is the object passed to the delete
                // request.
                enviar_eliminar(referente);
            }
        });
        d.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        d.create().show();
    }

    /**
     * Sends an "opcion" 3 request. Besides the reply and the full comment, it copies the reply's
     * "codigo" to the top level, so the reply must contain that key or the request is never built.
     */
    public void enviar_eliminar(JsonObject respuesta) {
        System.out.println("materiassss");
        System.out.println(actividad);
        System.out.println(respuesta);
        JsonObject solicitud = new JsonObject();
        solicitud.addProperty("acv_codigo", actividad.get("acv_codigo").getAsInt());
        solicitud.addProperty("opcion", 3);
        solicitud.addProperty("materia", actividad.get("materia").getAsString());
        solicitud.add("comentario", comentario);
        solicitud.addProperty("codigo", respuesta.get("codigo").getAsString());
        solicitud.add("respuesta", respuesta);
        System.out.println(solicitud);
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit mRetrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Call<JsonObject> call = mRetrofit.create(Rest.comentarios.class).getdata(empresa.get("emp_codigo").getAsInt(), usuario.get("codalumn").getAsInt(), solicitud);
            call.enqueue(new retrofit.Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaeliminar(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "Error de Conexión");
                }
            });
        } else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }

    /**
     * Refreshes the replies like the other handlers. It does not write the returned list into
     * actividad and does not send notifications, so later requests still carry the list actividad
     * last held.
     */
    public void processRespuestaeliminar(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "nuevos: " + response.code() + "\n" + "nuevos: " + response.body() + response.raw());
        if (response.code() == 200) {
            JsonObject cuerpo = response.body();
            if (cuerpo.get("estado").getAsInt() == 1) {
                JsonArray comentariosNuevos = cuerpo.getAsJsonArray("comentarios");
                // The success message is shown before the comment is located, so it appears even
                // when no returned comment matches the current id.
                nuevo_mensaje_exito("Respuesta eliminada con exito", activity);
                for (int i = 0; i < comentariosNuevos.size(); i++) {
                    if (comentariosNuevos.get(i).getAsJsonObject().get("id").getAsInt() == comentario.get("id").getAsInt()) {
                        comentario = comentariosNuevos.get(i).getAsJsonObject();
                    }
                }
                comentarios = comentario.getAsJsonArray("respuestas");
                if (comentarios.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    txt_mensaje.setVisibility(View.GONE);
                    cargardatosImagenes();
                } else {
                    recyclerView.setVisibility(View.GONE);
                    txt_mensaje.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mensajeAlerta(activity, "Error de conexion");
        }
    }

}
