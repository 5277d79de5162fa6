/*
 * Shows one meeting's subject, channel, detail text and start and end times, plus an attachments
 * section that appears only when the meeting has files. With the navegacion extra set to 1, the
 * meeting comes as a JSON string in the launching intent. Otherwise onCreate reads the query
 * values from the intent, and getReunion posts them to the getReunion service; its response fills
 * the same views. Back either returns a result to the caller or starts ReunionesActivity again,
 * depending on navegacion. The attachments button passes the adjuntos array to ArchivosActivity.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.Utils;

import okhttp3.OkHttpClient;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class ReunionesDetalleActivity extends BaseActivity {

    private ReunionesDetalleActivity activity = this;
    /**
     * onCreate overwrites this from the intent, with 0 when the extra is absent. A value of 0
     * makes back relaunch the list, and any other value makes back return a result coded with this
     * number.
     */
    private int navegacion = 1;
    private JsonObject reunion = new JsonObject();
    /**
     * Serves both as the request code and as the navegacion extra passed to ArchivosActivity.
     */
    int IR_ACTIVIDAD_ARCHIVO = 5;
    /**
     * cargarDatosActAnterior replaces this with the meeting's adjuntos value, which abrir_archivos
     * later forwards.
     */
    private JsonArray archivos = new JsonArray();
    private JsonObject usuario = new JsonObject();
    private JsonObject empresa = new JsonObject();
    private String hora_inicio = "";
    private String fecha_inicio = "";

    private int aep_codigo = 0;
    private ProgressDialog progressDialog;

    @BindView(R.id.reunion_materia)
    TextView textView_materia;
    @BindView(R.id.reunion_hora)
    TextView textView_hora;
    @BindView(R.id.reunion_medio)
    TextView textView_medio;
    @BindView(R.id.reunion_detalle)
    TextView textView_detalle;
    @BindView(R.id.parte_archivos)
    LinearLayout plp_archivos;
    private AppController app;

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reuniones_detalle);
        // Binding must come before getReunion or cargarDatosActAnterior, because both write to the
        // bound text views.
        ButterKnife.bind(this);
        // app must be set before getReunion, which reads the user type from it.
        load();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        // toolbar is assigned just above, and ir_atras dereferences it.
        ir_atras();
        navegacion = getIntent().getIntExtra("navegacion", 0);

        if (navegacion == 1) {
            cargarDatosActAnterior();
        } else {
            hora_inicio = getIntent().getStringExtra("hora_inicio");
            fecha_inicio = getIntent().getStringExtra("fecha_inicio");
            empresa = Utils.cadenaJsonObjet(getIntent().getStringExtra("empresa"));
            usuario = Utils.cadenaJsonObjet(getIntent().getStringExtra("usuario"));
            aep_codigo = getIntent().getIntExtra("aep_codigo", 0);
            // Only this branch needs the intent's session values, because they form the request
            // body.
            getReunion();
        }

    }


    public void getReunion() {

        // When offline, an alert is shown and no request is sent.
        if (Utils.isConnectingToInternet(activity)) {

            // The user identifier is stored under this key, and the same value is read back as the
            // second path argument of the call.
            String CLAVE_TOKEN = "codigo";

            JsonObject objetosend = new JsonObject();
            objetosend.addProperty("reunion", "T");
            objetosend.addProperty("hora_inicio", hora_inicio);
            objetosend.addProperty("fecha_inicio", fecha_inicio);
            objetosend.addProperty("aep_codigo", aep_codigo);

            // 1: estudiante, 4: representante
            if (app.getTipoUsuario() == 1) {
                objetosend.addProperty(CLAVE_TOKEN, usuario.get("codalumn").getAsString());
                objetosend.addProperty("opcion", "estud");
            }
            if (app.getTipoUsuario() == 4) {
                objetosend.addProperty(CLAVE_TOKEN, usuario.get("cedruc").getAsString());
                objetosend.addProperty("opcion", "rprt");
            }
            System.out.println("Se consulta del post para notificaciones");
            System.out.println(objetosend);
            System.out.println(usuario);
            // The dialog opens before the request and is hidden in both callbacks, so it closes
            // whether the call succeeds or fails.
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            new OkHttpClient.Builder();
            // A Retrofit instance is built for each request, with Gson conversion and the client
            // returned by getOkHttpClient.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();


            Rest.getReunion service = retrofit.create(Rest.getReunion.class);

            // The company code and the identifier go as separate arguments, and the whole
            // objetosend travels as the body.
            Call<JsonObject> call = service.getdata(
                    empresa.get("emp_codigo").getAsInt(),
                    objetosend.get("codigo").getAsString(),
                    objetosend);

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaNotasAnio(response);
                }

                @Override
                public void onFailure(Throwable ex) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "Error de Conexi\u00f3n 12");
                }
            });

        } else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }

    }


    public void processRespuestaNotasAnio(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "get mensajes " + response.code() + "\n" + "get mensajes" + response.body() + "" + response.raw());
        // Only HTTP 200 is parsed. Any other status shows a connection alert.
        if (response.code() == 200) {
            int estado;
            JsonObject jsonObject = response.body();
            estado = jsonObject.get("estado").getAsInt();
            // With estado 1, the reunion object replaces the field and is rendered. In this path
            // navegacion is not 1, so cargarDatosActAnterior uses the field and does not read the
            // intent.
            if (estado == 1) {
                reunion = jsonObject.getAsJsonObject("reunion");
                cargarDatosActAnterior();
            } else {
                mensajeinfo(activity, "SIN DATOS");
            }
        } else {
            mensajeAlerta(activity, "Error de conexion ");
        }
    }

    public void cargarDatosActAnterior() {
        // This reads the intent extra rather than the field. For example, navegacion 1 parses the
        // reunion string from the intent, while 0 keeps the object set by
        // processRespuestaNotasAnio.
        if (getIntent().getIntExtra("navegacion", 0) == 1) {

            reunion = Utils.cadenaJsonObjet(getIntent().getStringExtra("reunion"));
        }

        System.out.println("lista de datos de prueba");
        System.out.println(reunion);
        // The meeting must carry materia.nombre, medio_comunicacion.nombre, detalle, h_inicio and
        // h_fin as strings.
        textView_materia.setText(reunion.getAsJsonObject("materia").get("nombre").getAsString());
        textView_medio.setText(reunion.getAsJsonObject("medio_comunicacion").get("nombre").getAsString());
        textView_detalle.setText(reunion.get("detalle").getAsString());
        // For example, h_inicio 08:00 and h_fin 09:00 display as "Hora inicio: 08:00 Hora hasta:
        // 09:00".
        textView_hora.setText("Hora inicio: " + reunion.get("h_inicio").getAsString() + " Hora hasta: " + reunion.get("h_fin").getAsString());
        // The section is hidden first, so it appears only for a non-empty adjuntos array. An
        // exception from a missing or non-array value leaves it hidden.
        plp_archivos.setVisibility(View.GONE);
        try {
            archivos = reunion.getAsJsonArray("adjuntos");
            if (archivos.size() > 0)
                plp_archivos.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }

    }

    public void ir_atras() {
        //implementar la navegacion atras
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        toolbar.setContentInsetStartWithNavigation(0);
        // The toolbar arrow follows the same path as the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ir_actividad_atras();
            }
        });

    }

    public void ir_actividad_atras() {
        // With navegacion 0 this screen was opened without a caller waiting for a result, so the
        // list is started fresh before this activity finishes.
        if (navegacion == 0) {
            starLista();
            finish();
        } else {
            try {
                Intent intent = new Intent();
                intent.setClass(activity, ReunionesActivity.class);
                // The result code is navegacion itself. For example, a screen opened with
                // navegacion 1 returns result code 1.
                setResult(navegacion, intent);
                finish();
            } catch (Exception e) {

            }
        }


    }

    public void starLista() {

        try {
            String empsend = null;
            Log.w("SOCIOS_ISYPLUS", "Ir actividad pensiones ");
            Intent intento1 = new Intent();
            // empresa and usuario are passed back as JSON strings, matching the form in which this
            // activity receives them. The caller finishes this activity after the start.
            empsend = Utils.JsonObjetCadena(empresa);

            intento1.putExtra("usuario", Utils.JsonObjetCadena(usuario));

            intento1.putExtra("empresa", empsend);
            intento1.setClass(activity, ReunionesActivity.class);
            activity.startActivity(intento1);
        } catch (Exception e) {
            Log.e("SOCIOS_ISYPLUS", "Ir actividad pensiones" + e);
        }
    }

    @Override
    public void onBackPressed() {
        // Overriding back sends the hardware key through the same result or relaunch logic as the
        // toolbar arrow.
        ir_actividad_atras();
    }

    private void load() {
        try {
            // Only the first call assigns app, so repeated calls keep the same reference.
            if (app == null) {

                app = (AppController) getApplication();

            }
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.accion_aceptar_registro)
    public void abrir_archivos() {
        // The adjuntos array is wrapped under the adjunto key and sent as the JSON string extra
        // mensaje.
        JsonObject datos = new JsonObject();
        datos.add("adjunto", archivos);
        try {
            Intent intento1 = new Intent();
            intento1.putExtra("mensaje", Utils.JsonObjetCadena(datos));
            intento1.putExtra("numero", 0);
            intento1.putExtra("cargar", 1);
            intento1.putExtra("navegacion", IR_ACTIVIDAD_ARCHIVO);
            intento1.setClass(activity, ArchivosActivity.class);
            // The activity is started for a result under request code IR_ACTIVIDAD_ARCHIVO, which
            // is 5.
            startActivityForResult(intento1, IR_ACTIVIDAD_ARCHIVO);
        } catch (Exception e) {

        }
    }
}
