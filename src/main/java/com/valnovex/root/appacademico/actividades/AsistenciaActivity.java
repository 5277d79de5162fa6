package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorAsistencias;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.Utils;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Teacher/inspector picks a section and a class (course, subject or group) and takes its
 * attendance in AsistenciaDetalleActivity.
 */
public class AsistenciaActivity extends BaseActivity implements RecyclerAdaptadorAsistencias.OnItemClickListener, SearchView.OnQueryTextListener {
    private AsistenciaActivity activity = this;
    private AppController app;
    private Toolbar toolbar;
    private ProgressDialog progressDialog;
    private JsonObject empresa = new JsonObject();
    private JsonObject usuario = new JsonObject();
    private JsonObject post = new JsonObject();
    private JsonObject codanole = new JsonObject();
    private JsonObject seccion = new JsonObject();
    private JsonArray secciones = new JsonArray();
    private JsonArray tmetanio = new JsonArray();
    private JsonArray tactival = new JsonArray();
    private JsonArray cursos = new JsonArray();
    private JsonArray materias = new JsonArray();
    private JsonArray dias_estudio = new JsonArray();
    private JsonArray horario = new JsonArray();
    private JsonArray lista = new JsonArray();
    RecyclerAdaptadorAsistencias adaptador;
    SearchView searchView;
    int IR_ACTIVIDAD_DETALLE = 1;

    @BindView(R.id.recycler_asistencias)
    RecyclerView recyclerView;
    @BindView(R.id.mensaje_no_mejajes)
    TextView txt_mensaje;
    @BindView(R.id.panel_busqueda)
    LinearLayout plp_busqueda;
    @BindView(R.id.txt_busqueda)
    TextView txt_busqueda;
    @BindView(R.id.plp_informacion)
    LinearLayout plp_informacion;
    @BindView(R.id.noti_seccion)
    TextView txt_seccion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asistencia);
        ButterKnife.bind(this);
        load();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Asistencia");
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPrincipalActivity();
            }
        });
        plp_busqueda.setVisibility(View.GONE);
        plp_informacion.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        txt_mensaje.setVisibility(View.GONE);
        cargarDatosActAnterior();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_buscar_2, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Buscar ...");
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                plp_busqueda.setVisibility(View.GONE);
                toolbar.setBackgroundColor(getResources().getColor(R.color.blanco));
                if (secciones.size() > 0) {
                    plp_informacion.setVisibility(View.VISIBLE);
                }
                if (adaptador != null) {
                    adaptador.setFilter(lista);
                }
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                plp_busqueda.setVisibility(View.VISIBLE);
                txt_busqueda.setText(adaptador != null ? "Resultados de Busqueda (" + adaptador.getItemCount() + ")" : "Cero resultados");
                plp_informacion.setVisibility(View.GONE);
                toolbar.setBackgroundColor(getResources().getColor(R.color.negro_bajo));
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (adaptador != null) {
            JsonArray filtrada = new JsonArray();
            for (int i = 0; i < lista.size(); i++) {
                if (lista.get(i).getAsJsonObject().get("nombre").getAsString().toLowerCase().contains(newText.toLowerCase())) {
                    filtrada.add(lista.get(i));
                }
            }
            adaptador.setFilter(filtrada);
            txt_busqueda.setText("Resultados de Busqueda (" + adaptador.getItemCount() + ")");
        } else {
            txt_busqueda.setText("Cero resultados");
        }
        return false;
    }

    public void cargarDatosActAnterior() {
        empresa = Utils.cadenaJsonObjet(getIntent().getStringExtra("empresa"));
        usuario = Utils.cadenaJsonObjet(getIntent().getStringExtra("usuario"));
        post = new JsonObject();
        if (app.getTipoUsuario() == 6) {
            post.addProperty("codigo", usuario.get("num_user").getAsString());
            post.addProperty("perfil", "atrd");
        } else {
            post.addProperty("codigo", usuario.get("prf_codigo").getAsString());
            post.addProperty("perfil", "dcnt");
        }
        getDatosIniciales();
    }

    private Retrofit retrofit() {
        return new Retrofit.Builder()
                .baseUrl(ApiConstantes.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(getOkHttpClient(activity))
                .build();
    }

    public void getDatosIniciales() {
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Call<JsonObject> call = retrofit().create(Rest.datosInitAsistencia.class)
                    .getdata(empresa.get("emp_codigo").getAsInt(), usuario.get("codalumn").getAsInt(), post);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuestaInicial(response);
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

    public void processRespuestaInicial(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "datos iniciales asistencia: " + response.code() + "\n" + response.body());
        if (response.code() == 200) {
            JsonObject respuesta = response.body();
            codanole = respuesta.getAsJsonObject("codanole");
            secciones = DetalleActividadActivity.lista(respuesta, "secciones");
            tmetanio = DetalleActividadActivity.lista(respuesta, "tmetanio");
            post.addProperty("codanole", codanole.get("codanole").getAsString());
            if (secciones.size() > 0) {
                seccion = secciones.get(0).getAsJsonObject();
                txt_seccion.setText("SECCIÓN: " + seccion.get("nombre").getAsString());
                plp_informacion.setVisibility(View.VISIBLE);
                getTactival();
            } else {
                Utils.hideProgressDialog(progressDialog);
                txt_mensaje.setVisibility(View.VISIBLE);
            }
        } else {
            Utils.hideProgressDialog(progressDialog);
            mensajeAlerta(activity, "Error de conexion");
        }
    }

    public void getTactival() {
        Call<JsonObject> call = retrofit().create(Rest.datostactival.class)
                .getdata(empresa.get("emp_codigo").getAsInt(), usuario.get("codalumn").getAsInt(), post);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                Utils.hideProgressDialog(progressDialog);
                if (response.code() == 200) {
                    tactival = DetalleActividadActivity.lista(response.body(), "tactival");
                    getListaCursos();
                } else {
                    mensajeAlerta(activity, "Error de conexion");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Utils.hideProgressDialog(progressDialog);
                mensajeAlerta(activity, "Error de Conexión");
            }
        });
    }

    public void getListaCursos() {
        if (Utils.isConnectingToInternet(activity)) {
            post.addProperty("codsecci", seccion.get("codsecci").getAsString());
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Call<JsonObject> call = retrofit().create(Rest.asistenciaslistacursos.class)
                    .getdata(empresa.get("emp_codigo").getAsInt(), usuario.get("codalumn").getAsInt(), post);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaCursos(response);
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

    /** cursos are taken per course (tip 1), materias per subject (tip 2), proyectos per group (tip 3). */
    public void processRespuestaCursos(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "cursos asistencia: " + response.code() + "\n" + response.body());
        if (response.code() == 200) {
            JsonObject respuesta = response.body();
            cursos = DetalleActividadActivity.lista(respuesta, "cursos");
            materias = DetalleActividadActivity.lista(respuesta, "materias");
            JsonArray[] grupos = {cursos, materias, DetalleActividadActivity.lista(respuesta, "proyectos")};
            dias_estudio = DetalleActividadActivity.lista(respuesta, "dias_estudio");
            horario = DetalleActividadActivity.lista(respuesta, "horario");
            lista = new JsonArray();
            for (int t = 0; t < grupos.length; t++) {
                for (int i = 0; i < grupos[t].size(); i++) {
                    grupos[t].get(i).getAsJsonObject().addProperty("tip", t + 1);
                    lista.add(grupos[t].get(i));
                }
            }
            adaptador = new RecyclerAdaptadorAsistencias(lista, activity, 1);
            adaptador.setOnItemClickListener(this);
            recyclerView.setAdapter(adaptador);
            recyclerView.setVisibility(lista.size() > 0 ? View.VISIBLE : View.GONE);
            txt_mensaje.setVisibility(lista.size() > 0 ? View.GONE : View.VISIBLE);
        } else {
            mensajeAlerta(activity, "Error de conexion");
        }
    }

    @OnClick(R.id.campo_seccion)
    public void campo_seccion() {
        View customView = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(customView);
        TextView cabecera = (TextView) customView.findViewById(R.id.cabecera_alerdialog);
        cabecera.setText("SECCIÓN");
        final CharSequence[] items = new CharSequence[secciones.size()];
        int indice = -1;
        for (int i = 0; i < secciones.size(); i++) {
            items[i] = "SECCIÓN: " + secciones.get(i).getAsJsonObject().get("nombre").getAsString();
            if (items[i].equals(txt_seccion.getText().toString())) {
                indice = i;
            }
        }
        builder.setCancelable(false);
        builder.setSingleChoiceItems(items, indice, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                seccion = secciones.get(which).getAsJsonObject();
                txt_seccion.setText(items[which]);
                dialog.cancel();
                getListaCursos();
            }
        });
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * The other subjects of the chosen course (same aep_codigo) can take the same attendance
     * ("Asociar materias"); horario keeps that course's entries only.
     */
    @Override
    public void onItemClickAsistencia(View v, JsonObject seleccionado, int art_codigo) {
        String aep = seleccionado.get("aep_codigo") != null ? seleccionado.get("aep_codigo").getAsString() : "";
        JsonArray lista_materias = new JsonArray();
        for (int i = 0; i < materias.size(); i++) {
            JsonObject materia = materias.get(i).getAsJsonObject();
            if (materia != seleccionado && aep.length() > 0 && materia.get("aep_codigo").getAsString().equals(aep)) {
                JsonObject copia = Utils.cadenaJsonObjet(Utils.JsonObjetCadena(materia));
                copia.addProperty("select", false);
                lista_materias.add(copia);
            }
        }
        JsonArray horario_curso = new JsonArray();
        for (int i = 0; i < horario.size(); i++) {
            JsonObject hora = horario.get(i).getAsJsonObject();
            if (hora.get("aep_codigo") == null || hora.get("aep_codigo").getAsString().equals(aep)) {
                horario_curso.add(hora);
            }
        }
        try {
            Intent intent = new Intent();
            intent.putExtra("empresa", Utils.JsonObjetCadena(empresa));
            intent.putExtra("usuario", Utils.JsonObjetCadena(usuario));
            intent.putExtra("seleccionado", Utils.JsonObjetCadena(seleccionado));
            intent.putExtra("codanole", Utils.JsonObjetCadena(codanole));
            intent.putExtra("seccion", Utils.JsonObjetCadena(seccion));
            intent.putExtra("tmetanio", Utils.JsonArrayCadena(tmetanio));
            intent.putExtra("secciones", Utils.JsonArrayCadena(secciones));
            intent.putExtra("cursos", Utils.JsonArrayCadena(cursos));
            intent.putExtra("materias", Utils.JsonArrayCadena(materias));
            intent.putExtra("tactival", Utils.JsonArrayCadena(tactival));
            intent.putExtra("dias_estudio", Utils.JsonArrayCadena(dias_estudio));
            intent.putExtra("horario", Utils.JsonArrayCadena(horario_curso));
            intent.putExtra("lista_materias", Utils.JsonArrayCadena(lista_materias));
            intent.setClass(activity, AsistenciaDetalleActivity.class);
            startActivityForResult(intent, IR_ACTIVIDAD_DETALLE);
        } catch (Exception e) {
            Log.e("SOCIOS_ISYPLUS", "Error al ir actividad AsistenciaDetalle" + e);
        }
    }

    /** mensaje lists the associated subjects that were not saved, mensaje1 those that were. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IR_ACTIVIDAD_DETALLE && resultCode == 1 && data != null) {
            String no_asocio = data.getStringExtra("mensaje");
            String si_asocio = data.getStringExtra("mensaje1");
            if (si_asocio != null && si_asocio.length() > 0) {
                nuevo_mensaje_exito("Asistencia registrada también en:" + si_asocio, activity);
            }
            if (no_asocio != null && no_asocio.length() > 0) {
                nuevo_mensaje_peligro("No se registró la asistencia en:" + no_asocio, activity);
            }
            getListaCursos();
        }
    }

    private void load() {
        try {
            if (app == null) {
                app = (AppController) getApplication();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        startPrincipalActivity();
    }

    private void startPrincipalActivity() {
        try {
            Intent intent = new Intent();
            intent.setClass(activity, PrincipalActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            Log.e("SOCIOS_ISYPLUS", "Error al ir actividad Principal" + e);
        }
    }
}
