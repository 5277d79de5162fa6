/*
 * onCreate reads the user, company, subject, base body, year code and recipient list from the
 * extras. It marks each recipient unselected unless flagged and shows only the controls that fit
 * aep_codigo. Taps toggle the "select" flag, and enviar validates and builds one request.
 * enviarNotificacion posts it to registrar_notificacion_estudiante. processRespuesta then sends
 * one FCM push per notification the server returns with a device token and closes the screen.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorEnviarMensajeEstudiantes;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The teacher or administrator picks the people of the chosen course (or the staff) and sends them
 * a message; "TODA LA UNIDAD EDUCATIVA" (aep_codigo -1) sends it to everyone. Each new message is
 * pushed to the recipients' devices. Back returns the "navegacion" extra as the result code.
 */
public class EnviarMensajeEstudiantesActivity extends BaseActivity implements RecyclerAdaptadorEnviarMensajeEstudiantes.OnItemClickListener {
    private EnviarMensajeEstudiantesActivity activity = this;
    private AppController app;
    private ProgressDialog progressDialog;
    private JsonObject usuario = new JsonObject();
    private JsonObject empresa = new JsonObject();
    private JsonObject materia = new JsonObject();
    /**
     * Base request body. enviar copies it for each send, so it stays unchanged.
     */
    private JsonObject post = new JsonObject();
    private JsonObject codanole = new JsonObject();
    /**
     * Recipients, each with a boolean "select" that drives the selection and the counter.
     */
    private JsonArray estudiantes = new JsonArray();
    private int navegacion = 0;
    /**
     * Course code read from materia; negative values switch to the school-wide or staff-only
     * modes.
     */
    private int aep_codigo = 0;
    RecyclerAdaptadorEnviarMensajeEstudiantes adaptador;
    Toolbar toolbar;
    TextView txt_seleccionados;
    EditText edi_titulo;
    EditText edi_mensaje;
    CheckBox check_estudiantes;
    CheckBox check_representantes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enviar_mensaje_estudiantes);
        app = (AppController) getApplication();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navegacion();
            }
        });
        txt_seleccionados = (TextView) findViewById(R.id.seleccionados);
        edi_titulo = (EditText) findViewById(R.id.mensaje_edi_titulo);
        edi_mensaje = (EditText) findViewById(R.id.mensaje_edi_texto);
        check_estudiantes = (CheckBox) findViewById(R.id.check_estudiantes);
        check_representantes = (CheckBox) findViewById(R.id.check_representantes);

        navegacion = getIntent().getIntExtra("navegacion", 0);
        usuario = Utils.cadenaJsonObjet(getIntent().getStringExtra("usuario"));
        empresa = Utils.cadenaJsonObjet(getIntent().getStringExtra("empresa"));
        materia = Utils.cadenaJsonObjet(getIntent().getStringExtra("materia"));
        post = Utils.cadenaJsonObjet(getIntent().getStringExtra("post"));
        codanole = Utils.cadenaJsonObjet(getIntent().getStringExtra("codanole"));
        estudiantes = Utils.cadenaJsonArray(getIntent().getStringExtra("estudiantes"));
        // The "materia" extra must carry aep_codigo and nombre, or these lines throw.
        aep_codigo = materia.get("aep_codigo").getAsInt();
        getSupportActionBar().setTitle("Nuevo mensaje");
        getSupportActionBar().setSubtitle(materia.get("nombre").getAsString());

        for (int i = 0; i < estudiantes.size(); i++) {
            // Only missing flags are set, so recipients passed in already selected stay selected.
            if (estudiantes.get(i).getAsJsonObject().get("select") == null) {
                estudiantes.get(i).getAsJsonObject().addProperty("select", false);
            }
        }
        // -1: the whole school, nobody to pick; -2: staff only, so no students/representatives choice.
        findViewById(R.id.plp_tipo_destinatario).setVisibility(aep_codigo == -2 ? View.GONE : View.VISIBLE);
        findViewById(R.id.mensaje_toda_unidad).setVisibility(aep_codigo == -1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.plp_seleccionar_todos).setVisibility(aep_codigo == -1 ? View.GONE : View.VISIBLE);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_destinatarios);
        recyclerView.setVisibility(aep_codigo == -1 ? View.GONE : View.VISIBLE);
        adaptador = new RecyclerAdaptadorEnviarMensajeEstudiantes(estudiantes, activity, 1);
        adaptador.setOnItemClickListener(this);
        recyclerView.setAdapter(adaptador);
        contarSeleccionados();

        findViewById(R.id.seleccionar_todos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects everyone if anyone is unselected, otherwise clears all. With 3 of 5
                // selected all become selected; with 5 of 5 none remain.
                boolean todos = seleccionados().size() < estudiantes.size();
                for (int i = 0; i < estudiantes.size(); i++) {
                    estudiantes.get(i).getAsJsonObject().addProperty("select", todos);
                }
                adaptador.notifyDataSetChanged();
                contarSeleccionados();
            }
        });
        findViewById(R.id.mensaje_enviar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enviar();
            }
        });
    }

    @Override
    public void onItemClickEnviarMensaje(View view, JsonObject item, int action) {
        // Flips the tapped recipient's flag, then redraws the list and the counter.
        item.addProperty("select", !item.get("select").getAsBoolean());
        adaptador.notifyDataSetChanged();
        contarSeleccionados();
    }

    public void contarSeleccionados() {
        txt_seleccionados.setText("Seleccionados: " + seleccionados().size() + " de " + estudiantes.size());
    }

    /**
     * Returns the same objects held in estudiantes, so changes made to them in enviar also change
     * the list.
     */
    public JsonArray seleccionados() {
        JsonArray lista = new JsonArray();
        for (int i = 0; i < estudiantes.size(); i++) {
            JsonObject datos = estudiantes.get(i).getAsJsonObject();
            if (datos.get("select").getAsBoolean()) {
                lista.add(datos);
            }
        }
        return lista;
    }

    public void enviar() {
        String titulo = edi_titulo.getText().toString().trim();
        String texto = edi_mensaje.getText().toString().trim();
        // School-wide sends carry no recipients; staff-only sends ignore both checkboxes.
        JsonArray destinatarios = aep_codigo == -1 ? new JsonArray() : seleccionados();
        boolean estud = aep_codigo != -2 && check_estudiantes.isChecked();
        boolean repre = aep_codigo != -2 && check_representantes.isChecked();
        // Checks run in order: title and text, then a recipient unless school-wide, then a
        // recipient kind unless staff-only.
        if (titulo.length() == 0 || texto.length() == 0) {
            nuevo_mensaje_peligro("Ingrese el título y el mensaje", activity);
        } else if (aep_codigo != -1 && destinatarios.size() == 0) {
            nuevo_mensaje_peligro("Seleccione al menos un destinatario", activity);
        } else if (aep_codigo != -2 && !estud && !repre) {
            nuevo_mensaje_peligro("Seleccione estudiantes o representantes", activity);
        } else {
            for (int i = 0; i < destinatarios.size(); i++) {
                JsonObject datos = destinatarios.get(i).getAsJsonObject();
                // Missing or JSON-null tokens become empty strings before the recipients are sent.
                for (String token : new String[]{"token_est", "token_repre", "token"}) {
                    if (datos.get(token) == null || datos.get(token).isJsonNull()) {
                        datos.addProperty(token, "");
                    }
                }
            }
            // Serialising and re-parsing makes a deep copy, so the additions below never reach
            // post.
            JsonObject datos = Utils.cadenaJsonObjet(Utils.JsonObjetCadena(post));
            datos.addProperty("aep_codigo", aep_codigo);
            datos.addProperty("estud", estud ? 1 : 0);
            datos.addProperty("repre", repre ? 1 : 0);
            // Any negative aep_codigo sets the atrd, dcnt and admin flags to 1.
            int personal = aep_codigo < 0 ? 1 : 0;
            datos.addProperty("atrd", personal);
            datos.addProperty("dcnt", personal);
            datos.addProperty("admin", personal);
            datos.addProperty("todos", aep_codigo == -1 ? "T" : "F");

            String codmater = materia.get("codmater") != null ? materia.get("codmater").getAsString() : "";
            String nombre_materia = materia.get("materia") != null ? materia.get("materia").getAsString() : "";
            JsonObject remitente = new JsonObject();
            remitente.addProperty("aep_codigo", aep_codigo);
            // The sender's codigo comes from the copied body, so post must contain "codigo".
            remitente.addProperty("codigo", datos.get("codigo").getAsInt());
            remitente.addProperty("codmater", codmater);
            remitente.addProperty("materia", nombre_materia);
            remitente.addProperty("respuesta", "F");
            // User type 6 uses usuario's nombre and perfil. Any other type is sent as DOCENTE,
            // named by apepro and nompro.
            if (app.getTipoUsuario() == 6) {
                remitente.addProperty("tipo", 1);
                remitente.addProperty("nombre", usuario.get("nombre").getAsString());
                remitente.addProperty("perfil", usuario.get("perfil").getAsString());
            } else {
                remitente.addProperty("tipo", 2);
                remitente.addProperty("perfil", "DOCENTE");
                remitente.addProperty("nombre", usuario.get("apepro").getAsString() + " " + usuario.get("nompro").getAsString());
            }
            JsonObject mensaje = new JsonObject();
            mensaje.addProperty("codanole", codanole.get("codanole").getAsInt());
            mensaje.addProperty("not_codigo", 0);
            mensaje.add("not_mensaje", new JsonArray());
            mensaje.addProperty("not_user2", "");
            mensaje.add("not_user1", remitente);

            JsonObject not_mensaje = new JsonObject();
            not_mensaje.addProperty("aep_codigo", aep_codigo);
            not_mensaje.addProperty("codmater", codmater);
            // The course name is descripcion when present, otherwise the subject's nombre.
            not_mensaje.addProperty("curso", materia.get("descripcion") != null ? materia.get("descripcion").getAsString() : materia.get("nombre").getAsString());
            not_mensaje.addProperty("materia", nombre_materia);
            not_mensaje.addProperty("estado", 0);
            not_mensaje.addProperty("fecha_visto", "");
            not_mensaje.addProperty("envia", "not_user1");
            not_mensaje.addProperty("secuencia", 0);
            not_mensaje.addProperty("titulo", titulo);
            not_mensaje.addProperty("mensaje", texto);
            // The date uses the device's clock and default time zone, in the pattern
            // day/month/year hours:minutes.
            not_mensaje.addProperty("fecha", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(Calendar.getInstance().getTime()));

            JsonObject envio = new JsonObject();
            envio.add("datos", datos);
            envio.add("mensaje", mensaje);
            envio.add("not_mensaje", not_mensaje);
            envio.add("destinatarios", destinatarios);
            enviarNotificacion(envio, texto, titulo);
        }
    }

    public void enviarNotificacion(JsonObject envio, final String mensaje, final String titulo) {
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.registrar_notificacion_estudiante servicio = retrofit.create(Rest.registrar_notificacion_estudiante.class);
            // The company code and 0 go as path values; the built object is the body.
            Call<JsonObject> call = servicio.getdata(empresa.get("emp_codigo").getAsInt(), 0, envio);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuesta(response, mensaje, titulo);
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

    public void processRespuesta(Response<JsonObject> response, String mensaje, String titulo) {
        Log.v("SOCIOS_ISYPLUS", "enviar mensaje: " + response.code() + "\nenviar mensaje: " + response.body() + response.raw());
        // Only a 200 reply with estado 1 goes on to the pushes; other estado values show SIN
        // DATOS.
        if (response.code() == 200) {
            JsonObject respuesta = response.body();
            if (respuesta.get("estado").getAsInt() == 1) {
                JsonArray notificaciones = respuesta.getAsJsonArray("notificaciones");
                // One push per returned notification. An Android token gets only data, an iOS
                // token also gets a visible notification block, and entries with neither are
                // skipped.
                for (int i = 0; i < notificaciones.size(); i++) {
                    JsonObject notificacion = notificaciones.get(i).getAsJsonObject();
                    JsonObject data = new JsonObject();
                    data.addProperty("titulo", titulo);
                    data.addProperty("mensaje", mensaje);
                    data.addProperty("fecha", "");
                    data.addProperty("not_codigo", notificacion.get("not_codigo").getAsInt());
                    data.addProperty("secuencia", notificacion.get("secuencia").getAsInt());
                    // The server's aep_codigo wins; otherwise the screen's own is used.
                    data.addProperty("aep_codigo", notificacion.get("aep_codigo") != null ? notificacion.get("aep_codigo").getAsInt() : aep_codigo);
                    data.addProperty("mb_codmovil", 10);
                    JsonObject envio = new JsonObject();
                    JsonArray registro = new JsonArray();
                    if (tieneTexto(notificacion, "token")) {
                        registro.add(notificacion.get("token").getAsString());
                    } else if (tieneTexto(notificacion, "token_ios")) {
                        registro.add(notificacion.get("token_ios").getAsString());
                        JsonObject notification = new JsonObject();
                        notification.addProperty("body", mensaje);
                        notification.addProperty("title", titulo);
                        envio.add("notification", notification);
                    } else {
                        continue;
                    }
                    envio.add("data", data);
                    envio.add("registration_ids", registro);
                    // content_available is set on every push, whichever token type it targets.
                    envio.addProperty("content_available", true);
                    enviarNotificacionFirebase(envio);
                }
                // Success shows and the screen closes right after queuing the pushes, without
                // waiting for them. Their failures can still raise alerts afterwards.
                mensajeinfo(activity, "MENSAJE ENVIADO CON ÉXITO");
                navegacion();
            } else {
                mensajeinfo(activity, "SIN DATOS");
            }
        } else {
            mensajeAlerta(activity, "Error de conexion");
        }
    }

    private boolean tieneTexto(JsonObject objeto, String clave) {
        // True only for a present, non-null, non-empty string value.
        return objeto.get(clave) != null && !objeto.get(clave).isJsonNull() && objeto.get(clave).getAsString().length() > 0;
    }

    public void enviarNotificacionFirebase(JsonObject envio) {
        // A separate Retrofit aimed at FCM, built without the app's HTTP client.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://fcm.googleapis.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Rest.firebase servicio = retrofit.create(Rest.firebase.class);
        // ApiConstantes.BASE_SERVER goes as the first argument of the call, next to the payload.
        servicio.getdata(ApiConstantes.BASE_SERVER, envio).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                // A non-200 reply from the push service only shows an alert; the message is
                // already registered.
                if (response.code() != 200) {
                    mensajeAlerta(activity, "Error de conexion");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mensajeAlerta(activity, "Error de Conexión");
            }
        });
    }

    public void navegacion() {
        // The result code is the "navegacion" extra. Any exception here is ignored and the screen
        // stays open.
        try {
            Intent intent = new Intent();
            intent.setClass(activity, EnviarMensajeActivity.class);
            setResult(navegacion, intent);
            finish();
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        navegacion();
    }
}
