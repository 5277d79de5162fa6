/*
 * Shows the observations recorded for a student in a chosen school year. onCreate reads the user
 * and company JSON passed in the launching intent, then starts a chain of asynchronous requests.
 * getnios fetches the available years, processRespuestaanios picks the first one, getObservaciones
 * fetches that year's entries, and processRespuestaNotasAnio fills the list or reports that there
 * are none. The year dialog, the student dialog and the reload menu item re-enter this chain at
 * the matching step after updating the shared anio field or usuario's codalumn. Both requests
 * reuse the one progressDialog field, and each callback hides it.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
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
import com.valnovex.root.appacademico.adaptador.AdaptadorObservaciones;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.Utils;


import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class ObservacionesActivity extends BaseActivity implements AdaptadorObservaciones.OnItemClickListener {
    @BindView(R.id.alumno_nombre) TextView txt_nombre;
    @BindView(R.id.ficha_anio) TextView ficha_anio;
    @BindView(R.id.recycler_observaciones) RecyclerView recycler;
    @BindView(R.id.observaciones_vacio) LinearLayout plp_vacio;
    @BindView(R.id.lista_observaciones) LinearLayout plp_observaciones;
    @BindView(R.id.alumno) LinearLayout plp_estudiante;
    @BindView(R.id.observacion_titulo) TextView txt_titulo;

    /**
     * Before any request, usuario must carry a numeric codalumn and empresa a numeric emp_codigo,
     * since both are read with getAsInt when the calls are built.
     */
    private JsonObject usuario = new JsonObject();
    private JsonObject empresa = new JsonObject();
    /**
     * Year currently shown and sent with the observations request; it is set from the year list or
     * from the year dialog.
     */
    private int anio = 0;
    /**
     * Year objects from the last successful getnios response, each read for its codanole value;
     * these feed the year dialog.
     */
    private JsonArray anios = new JsonArray();
    private AppController app;
    private ProgressDialog progressDialog;
    private Toolbar toolbar;
    private AdaptadorObservaciones adaptador;
    private ObservacionesActivity activity = this;
    private JsonArray observaciones = new JsonArray();
    /**
     * Students of a type 4 user, filled only when that user type is detected; otherwise it stays
     * empty and the student dialog has no entries.
     */
    private JsonArray estudiantes = new JsonArray();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_observaciones);
        ButterKnife.bind(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // load must run first, because cargarDatosActAnterior reads the user type and the student
        // list from app.
        load();
        cargarDatosActAnterior();

        // The screen starts with the empty-state panel showing; the list panel appears only when a
        // non-empty observations response arrives.
        plp_observaciones.setVisibility(View.GONE);
        plp_vacio.setVisibility(View.VISIBLE);
    }

    /**
     * Caches the Application object cast to AppController. Any exception is swallowed, which
     * leaves app null for the later calls that use it.
     */
    private void load(){
        try {
            if(app == null) app = (AppController) getApplication();
        }catch (Exception e){

        }
    }

    @OnClick(R.id.campo_tipo) public void cambiartipoModal(){ createMultipleListDialog(); }

    /**
     * Expects text shaped like the dialog entries, "AÑO " plus a year. For "AÑO 2019", splitting
     * on the space gives "2019" at index 1, so anio becomes 2019 and the observations are reloaded
     * for that year. Text with no second token makes the index or the parse throw.
     */
    public void cambiarTipo(String años){
        anio = Integer.parseInt(años.split(" ")[1]);
        ficha_anio.setText("AÑO "+anio);
        getObservaciones();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps repeated menu creation from adding the items twice.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reload restarts from the year list, so anio is reset to the first year returned rather
        // than kept.
        if (item.getItemId() == R.id.recargar_datos) {
            getnios();
        }
        return super.onOptionsItemSelected(item);
    }

    public void createMultipleListDialog() {
        View titulo = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo,null);
        TextView txt_contenido = (TextView) titulo.findViewById(R.id.cabecera_alerdialog);
        AlertDialog.Builder alerBuilder = new AlertDialog.Builder(activity);
        alerBuilder.setCustomTitle(titulo);
        txt_contenido.setText("AÑOS ");
        // Builds one entry per year in the same "AÑO " format used for ficha_anio, so the current
        // year can be found below by plain string equality.
        final CharSequence seleccion[] = new CharSequence[anios.size()];
        for(int i = 0; i < anios.size(); i++){
            seleccion[i] = "AÑO "+anios.get(i).getAsJsonObject().get("codanole").getAsString();
        }
        // -1 leaves no entry preselected when the shown year is not in the list; if there are
        // duplicates, the last match wins.
        int selected = -1;
        for(int ctw = 0;ctw < seleccion.length; ctw++){
            if(seleccion[ctw].equals(ficha_anio.getText().toString()))
                selected = ctw;
        }
        // The dialog is not cancelable by back or by an outside touch, so it closes only through a
        // choice or Cancelar.
        alerBuilder.setCancelable(false);
        alerBuilder.setSingleChoiceItems(seleccion,selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // Choosing an entry reloads observations for that year at once, and the dialog
                // then closes with no confirm step.
                cambiarTipo(seleccion[arg1].toString());
                arg0.cancel();
            }
        });
        alerBuilder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg2) {
                arg0.cancel();
            }
        });
        AlertDialog alerta = alerBuilder.create();
        alerta.show();
    }

    public void cargarDatosActAnterior(){
        String respuestas = getIntent().getStringExtra("respuesta");
        String empresas = getIntent().getStringExtra("empresa");
        String usuarios = getIntent().getStringExtra("usuario");
        // usuario and empresa arrive as JSON strings in the intent extras and replace the empty
        // defaults.
        JsonObject respuesta = Utils.cadenaJsonObjet(respuestas);
        empresa = Utils.cadenaJsonObjet(empresas);
        usuario = Utils.cadenaJsonObjet(usuarios);
        // The student picker is hidden by default. It is shown only for user type 4 with more than
        // one student, and in that case usuario's codalumn is replaced by the one stored in app.
        plp_estudiante.setVisibility(View.GONE);
        if(app.getTipoUsuario()==4){
            estudiantes = Utils.cadenaJsonArray(app.getEstudiantes());
            if(estudiantes.size()>1){
                plp_estudiante.setVisibility(View.VISIBLE);
                usuario.addProperty("codalumn",app.getcodalumn());
                fijarNombreEstudiante();
            }
        }
        // The year request starts whatever the user type.
        getnios();
    }

    public void fijarNombreEstudiante(){
        // Matches on codalumn and shows that student's descri. No match leaves the name unchanged,
        // and with duplicates the last one wins.
        for(int ctw = 0; ctw < estudiantes.size(); ctw++) {
            if (usuario.get("codalumn").getAsString().equals(estudiantes.get(ctw).getAsJsonObject().get("codalumn").getAsString())){
                txt_nombre.setText(estudiantes.get(ctw).getAsJsonObject().get("descri").getAsString());
            }
        }
    }

    /**
     * Finds the student by display name, so two students with the same descri resolve to the last
     * one. The code is written both to app, the same source cargarDatosActAnterior reads it from,
     * and to usuario, which the next requests read.
     */
    public void fijarCodigo(String estudiante){
        for(int ctw = 0; ctw < estudiantes.size(); ctw++){
            if(estudiantes.get(ctw).getAsJsonObject().get("descri").getAsString().equals(estudiante)){
                app.setcodalumn(estudiantes.get(ctw).getAsJsonObject().get("codalumn").getAsString());
                usuario.addProperty("codalumn",estudiantes.get(ctw).getAsJsonObject().get("codalumn").getAsString());
            }
        }
    }

    /**
     * Order matters: fijarCodigo must update usuario's codalumn before getnios reads it.
     */
    public void cambiarEstudiante(String estudiante){
        txt_nombre.setText(estudiante);
        fijarCodigo(estudiante);
        getnios();
    }

    @OnClick(R.id.alumno) public void createMultipleListDialogEstudiante() {
        View titulo = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo,null);
        TextView txt_contenido = (TextView) titulo.findViewById(R.id.cabecera_alerdialog);
        AlertDialog.Builder alerBuilder = new AlertDialog.Builder(activity);
        alerBuilder.setCustomTitle(titulo);
        txt_contenido.setText("ESTUDIANTES");
        // Entries are the students' descri values; the preselected one is found by comparing them
        // to the name currently shown.
        final CharSequence seleccion[] = new CharSequence[estudiantes.size()];
        for(int i = 0; i < estudiantes.size(); i++){
            seleccion[i] = estudiantes.get(i).getAsJsonObject().get("descri").getAsString();
        }
        int selected = -1;
        for(int ctw = 0;ctw < seleccion.length; ctw++){
            if(seleccion[ctw].equals(txt_nombre.getText().toString()))
                selected = ctw;
        }
        alerBuilder.setCancelable(false);
        alerBuilder.setSingleChoiceItems(seleccion,selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                cambiarEstudiante(seleccion[arg1].toString());
                arg0.cancel();
            }
        });
        alerBuilder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg2) {
                arg0.cancel();
            }
        });
        AlertDialog alerta = alerBuilder.create();
        alerta.show();
    }

    /**
     * With no connectivity, shows an alert and sends nothing. Otherwise it shows a progress dialog
     * and sends codalumn twice plus emp_codigo. Both callbacks hide the dialog before acting on
     * the result.
     */
    public void getnios(){
        if(Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            // A new Retrofit instance is built on every call, with Gson converting the JsonObject
            // body and the HTTP client supplied by getOkHttpClient.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.getAnios getAnios = retrofit.create(Rest.getAnios.class);
            Call<JsonObject> respuesta = getAnios.getdata(usuario.get("codalumn").getAsInt(), empresa.get("emp_codigo").getAsInt(),usuario.get("codalumn").getAsInt());
            respuesta.enqueue(new Callback<JsonObject>() {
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
        }else
            mensajeAlerta(activity,"Verique que este conectado a una red");
    }

    public void processRespuestaanios(Response<JsonObject> response){
        Log.v("SOCIOS_ISYPLUS", "anios: " + response.code() + "\nanios: " + response.body() + response.raw());
        // Any status other than 200 shows an error; a 200 body is expected to contain an "anios"
        // array.
        if (response.code() == 200) {
            anios = response.body().getAsJsonArray("anios");
            if(anios.size() > 0) {
                // The first year in the response becomes the active one. For example, a list
                // starting with codanole 2020 shows "AÑO 2020" and requests that year's
                // observations.
                anio = anios.get(0).getAsJsonObject().get("codanole").getAsInt();
                ficha_anio.setText("AÑO "+anio);
                getObservaciones();
            } else {
                // With no years there is nothing to request, so only the empty panel stays
                // visible.
                plp_observaciones.setVisibility(View.GONE);
                plp_vacio.setVisibility(View.VISIBLE);
            }
        } else {
            mensajeAlerta(activity,"Error de conexion");
        }
    }

    public void getObservaciones(){
        // Hides the previous list before the request, so stale entries are not shown while loading
        // or after a failure.
        plp_observaciones.setVisibility(View.GONE);
        plp_vacio.setVisibility(View.VISIBLE);
        if(Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.getObservaciones getObservaciones = retrofit.create(Rest.getObservaciones.class);
            Call<JsonObject> respuesta = getObservaciones.getdata(usuario.get("codalumn").getAsInt(), anio,empresa.get("emp_codigo").getAsInt(),usuario.get("codalumn").getAsInt());
            respuesta.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaNotasAnio(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "Error de Conexión");
                }
            });
        }else
            mensajeAlerta(activity,"Verique que este conectado a una red");
    }

    public void processRespuestaNotasAnio(Response<JsonObject> response){
        Log.v("SOCIOS_ISYPLUS", "OBSERVACINES: " + response.code() + "\nOBSERVACIONES " + response.body() + response.raw());
        if (response.code() == 200) {
            // A 200 body is expected to hold an "observ" array.
            observaciones = response.body().getAsJsonArray("observ");
            // An empty array leaves the empty panel set up by getObservaciones in place and shows
            // a warning message instead.
            if(observaciones.size()>0){
                plp_observaciones.setVisibility(View.VISIBLE);
                plp_vacio.setVisibility(View.GONE);
                cargarObservaciones();
                // The title shows the count; for example, 3 entries give "OBSERVACIONES (3)".
                txt_titulo.setText("OBSERVACIONES ("+observaciones.size()+")");
            }else
                nuevo_mensaje_peligro("NO EXISTEN OBSERVACIONES",activity);
        } else {
            mensajeAlerta(activity,"Error de conexion");
        }
    }

    public void cargarObservaciones(){
        // Every load builds a new adapter over the current observaciones array, replacing the old
        // one, with this activity as its click listener.
        adaptador = new AdaptadorObservaciones(observaciones,activity,0);
        adaptador.setOnItemClickListener(ObservacionesActivity.this);
        recycler.setAdapter(adaptador);
    }

    @Override
    public void onItemClickObservacion(View view, JsonObject observacion, int position) {

    }

}
