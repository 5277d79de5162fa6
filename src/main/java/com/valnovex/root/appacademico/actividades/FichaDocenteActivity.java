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

import okhttp3.OkHttpClient;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class FichaDocenteActivity extends BaseActivity {
    private FichaDocenteActivity activity = this;
    private AppController app;
    private ProgressDialog progressDialog;
    private Toolbar toolbar;
    private JsonObject usuario = new JsonObject();
    private JsonObject empresa = new JsonObject();
    private JsonObject docente = new JsonObject();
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
        ButterKnife.bind(this);
        load();
        cargarDatosActAnterior();

    }

    private void load() {
        try {
            if (app == null) {
                app = (AppController) getApplication();
            }
        } catch (Exception ex) {

        }

    }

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
        } catch (Exception ex) {
            Log.e("SOCIOS_ISYPLUS", "Error al ir actividad Login" + ex);
        }
    }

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
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getUnsafeOkHttpClient(activity))
                    .build();
            Rest.getDocente rest = retrofit.create(Rest.getDocente.class);
            Call<JsonObject> call = rest.getdata(usuario.get("prf_codigo").getAsInt(), empresa.get("emp_codigo").getAsInt(), usuario.get("prf_codigo").getAsInt());
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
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
        if (response.code() == 200) {
            docente = response.body().getAsJsonObject("docente");
            fijarDatos();
        } else {
            mensajeAlerta(activity, "Error de conexion");
        }
    }
    public void fijarDatos() {

        try {
            txt_nombre_docente.setText(docente.get("apepro").getAsString() + " "+docente.get("nompro").getAsString() );
            txt_titulo.setText(docente.get("titulo").getAsString());
            txt_cedula.setText(docente.get("cedula").getAsString());
            txt_libreta.setText(docente.get("libmilitar").getAsString());
            txt_email.setText(docente.get("prf_email").getAsString());
            txt_observaciones.setText(docente.get("observacion").getAsString());
            txt_activo.setText(docente.get("activo").getAsString());
            txt_metodo.setText(docente.get("prf_codmet").getAsString());
            txt_direccion.setText(docente.get("domicilio").getAsString());
            txt_telefono.setText(docente.get("fono").getAsString());
            txt_celular.setText(docente.get("prf_celular").getAsString());
            txt_nacimiento.setText(docente.get("fecnac").getAsString());
            txt_titulos.setText(docente.get("titulo").getAsString());
            txt_especializacion.setText(docente.get("espec").getAsString());
            txt_nivel.setText(docente.get("nivel").getAsString());
            txt_numero.setText(docente.get("numiess").getAsString());
            txt_ingreso_colegio.setText(docente.get("ingcol").getAsString());
            txt_magisterio.setText(docente.get("ingmag").getAsString());
            txt_categoria_economica.setText(docente.get("cateco").getAsString());
            txt_categoria_normal.setText(docente.get("catnom").getAsString());
            txt_otro_trabajo.setText(docente.get("otrotra").getAsString());
            txt_trabajo_dobe.setText(docente.get("dobe").getAsString());
            txt_ultimo_ascenso.setText(docente.get("fecasc").getAsString());
            txt_proximo_ascenso.setText(docente.get("proxasc").getAsString());

        } catch (NullPointerException e) {

        } catch (UnsupportedOperationException e) {

        }
    }
}
