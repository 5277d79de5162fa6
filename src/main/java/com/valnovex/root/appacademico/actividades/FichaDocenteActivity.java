/*
 * Shows a teacher's profile screen that is filled in from a network request. onCreate sets up the
 * toolbar, binds the text views with ButterKnife, caches the application object, and then reads
 * the "empresa" and "usuario" JSON strings from the launching intent. Those codes drive an
 * asynchronous Retrofit call. Its callback stores the response's "docente" object in a field and
 * copies its keys into the views. Both the toolbar arrow and the hardware back button open
 * PrincipalActivity and finish this screen.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.Utils;


import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class FichaDocenteActivity extends BaseActivity {
    /**
     * Kept so the anonymous listeners and callbacks can reach the activity, because inside them
     * `this` refers to the listener object.
     */
    private FichaDocenteActivity activity = this;
    private AppController app;
    private ProgressDialog progressDialog;
    private Toolbar toolbar;
    /**
     * These start as empty objects. cargarDatosActAnterior replaces usuario and empresa, and
     * processRespuestaanios replaces docente after a 200 response.
     */
    private JsonObject usuario = new JsonObject();
    private JsonObject empresa = new JsonObject();
    private JsonObject docente = new JsonObject();
    /**
     * Each annotated view field stays null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.docente_nombre)
    TextView txt_nombre_docente;
    @BindView(R.id.docente_titulo)
    TextView txt_titulo;
    @BindView(R.id.docente_metodo)
    TextView txt_metodo;
    @BindView(R.id.docente_cedula)
    TextView txt_cedula;
    @BindView(R.id.docente_libreta)
    TextView txt_libreta;
    @BindView(R.id.docente_observaciones)
    TextView txt_observaciones;
    @BindView(R.id.docente_activo)
    TextView txt_activo;
    @BindView(R.id.docente_email)
    TextView txt_email;
    @BindView(R.id.docente_direccion)
    TextView txt_direccion;
    @BindView(R.id.docente_telefono)
    TextView txt_telefono;
    @BindView(R.id.docente_celular)
    TextView txt_celular;
    @BindView(R.id.docente_nacimiento)
    TextView txt_nacimiento;
    @BindView(R.id.docente_titulos)
    TextView txt_titulos;
    @BindView(R.id.docente_especializacion)
    TextView txt_especializacion;
    @BindView(R.id.docente_nivel)
    TextView txt_nivel;
    @BindView(R.id.docente_afiliciaion)
    TextView txt_numero;
    @BindView(R.id.docente_ingreso_colegio)
    TextView txt_ingreso_colegio;
    @BindView(R.id.docente_ingreso_magisterio)
    TextView txt_magisterio;
    @BindView(R.id.docente_categoria_normal)
    TextView txt_categoria_normal;
    @BindView(R.id.docente_ingreso_economica)
    TextView txt_categoria_economica;
    @BindView(R.id.docente_otro_trabajo)
    TextView txt_otro_trabajo;
    @BindView(R.id.docente_trabaja_dobe)
    TextView txt_trabajo_dobe;
    @BindView(R.id.docente_ultimo_ascenso)
    TextView txt_ultimo_ascenso;
    @BindView(R.id.docente_proximo_ascenso)
    TextView txt_proximo_ascenso;
    @BindView(R.id.docente_numero_numero)
    TextView txt_numero_numero;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ficha_docente);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPrincipalActivity();
            }
        });
        // Binding has to happen before any fijarDatos call. The fetch below starts after it, so
        // the response always finds the views bound.
        ButterKnife.bind(this);
        load();
        cargarDatosActAnterior();

    }

    private void load() {
        try {
            // The application object is looked up only once. If the cast throws, the exception is
            // swallowed and app keeps its previous value.
            if (app == null) {
                app = (AppController) getApplication();
            }
        } catch (Exception ex) {

        }

    }

    /**
     * Back does not pop the task stack. It starts PrincipalActivity and finishes this activity, so
     * this screen is not left underneath.
     */
    @Override
    public void onBackPressed() {
        startPrincipalActivity();
    }

    private void startPrincipalActivity() {
        try {
            Log.w("SOCIOS_ISYPLUS", "Ir actividad Principal");
            Intent intent = new Intent();
            intent.setClass(activity, PrincipalActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception ex) {
            Log.e("SOCIOS_ISYPLUS", "Error al ir actividad Login" + ex);
        }
    }

    /**
     * The extras are JSON strings parsed by Utils.cadenaJsonObjet. The request below needs usuario
     * to carry a numeric "prf_codigo" and empresa to carry a numeric "emp_codigo".
     */
    public void cargarDatosActAnterior() {
        String respuestaExtra = getIntent().getStringExtra("respuesta");
        Utils.cadenaJsonObjet(respuestaExtra);
        String empresaExtra = getIntent().getStringExtra("empresa");
        empresa = Utils.cadenaJsonObjet(empresaExtra);
        String usuarioExtra = getIntent().getStringExtra("usuario");
        usuario = Utils.cadenaJsonObjet(usuarioExtra);
        getIntent().getStringExtra("submenu");
        getfichadocente();
    }

    public void getfichadocente() {
        // When there is no connection, no request is made and only an alert is shown.
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.getDocente rest = retrofit.create(Rest.getDocente.class);
            // Gson's JsonObject.get returns null for an absent key, so a missing "prf_codigo" or
            // "emp_codigo" throws a NullPointerException here. A non-numeric value makes getAsInt
            // throw instead.
            Call<JsonObject> call = rest.getdata(usuario.get("prf_codigo").getAsInt(), empresa.get("emp_codigo").getAsInt(), usuario.get("prf_codigo").getAsInt());
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    // The dialog is dismissed on both the response and the failure path before
                    // anything else runs, so it never stays on screen.
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaanios(response);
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
    public void processRespuestaanios(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "docente: " + response.code() + "\ndocente: " + response.body() + response.raw());
        // Only status 200 counts as success. Any other code that reaches onResponse shows an alert
        // and leaves docente and the views unchanged.
        if (response.code() == 200) {
            // The body must contain a "docente" object. Its keys are read by fijarDatos.
            docente = response.body().getAsJsonObject("docente");
            fijarDatos();
        } else {
            mensajeAlerta(activity, "Error de conexion");
        }
    }
    public void fijarDatos() {

        // A NullPointerException or UnsupportedOperationException thrown while setting one field
        // ends the method. The fields after it keep whatever text they already had.
        try {
            // The displayed name is the "apepro" value, a space, then the "nompro" value. For
            // example, "Perez" and "Ana" show as "Perez Ana".
            txt_nombre_docente.setText(Utils.getStringValor(docente, "apepro") + " "+Utils.getStringValor(docente, "nompro") );
            // The "titulo" key is also written to txt_titulos further down, so both views show the
            // same text.
            txt_titulo.setText(Utils.getStringValor(docente, "titulo"));
            txt_cedula.setText(Utils.getStringValor(docente, "cedula"));
            txt_libreta.setText(Utils.getStringValor(docente, "libmilitar"));
            txt_email.setText(Utils.getStringValor(docente, "prf_email"));
            txt_observaciones.setText(Utils.getStringValor(docente, "observacion"));
            txt_activo.setText(Utils.getStringValor(docente, "activo"));
            txt_metodo.setText(Utils.getStringValor(docente, "prf_codmet"));
            txt_direccion.setText(Utils.getStringValor(docente, "domicilio"));
            txt_telefono.setText(Utils.getStringValor(docente, "fono"));
            txt_celular.setText(Utils.getStringValor(docente, "prf_celular"));
            txt_nacimiento.setText(Utils.getStringValor(docente, "fecnac"));
            txt_titulos.setText(Utils.getStringValor(docente, "titulo"));
            txt_especializacion.setText(Utils.getStringValor(docente, "espec"));
            txt_nivel.setText(Utils.getStringValor(docente, "nivel"));
            txt_numero.setText(Utils.getStringValor(docente, "numiess"));
            txt_ingreso_colegio.setText(Utils.getStringValor(docente, "ingcol"));
            txt_magisterio.setText(Utils.getStringValor(docente, "ingmag"));
            txt_categoria_economica.setText(Utils.getStringValor(docente, "cateco"));
            txt_categoria_normal.setText(Utils.getStringValor(docente, "catnom"));
            txt_otro_trabajo.setText(Utils.getStringValor(docente, "otrotra"));
            txt_trabajo_dobe.setText(Utils.getStringValor(docente, "dobe"));
            txt_ultimo_ascenso.setText(Utils.getStringValor(docente, "fecasc"));
            txt_proximo_ascenso.setText(Utils.getStringValor(docente, "proxasc"));

        } catch (NullPointerException e) {

        } catch (UnsupportedOperationException e) {

        }
    }
}
