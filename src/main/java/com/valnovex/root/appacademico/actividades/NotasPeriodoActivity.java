/*
 * Shows a student's grades for one school year and period, fetched from the server in a chain of
 * three requests and listed with one row per subject. Startup reads the company and user JSON from
 * the launching intent, then getnios loads the years; its response picks the first year and calls
 * getPeriodos, whose response picks the first period and calls getNotasPeriodos. The single
 * progressDialog field is opened by the step that starts a chain and passed along with p set to 1,
 * so later steps reuse it and their ending branches hide it. Picking another year, period or
 * student in a dialog restarts the chain at the matching step, and tapping a subject opens its
 * detail screen.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorNotasMateria;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.Utils;

import okhttp3.OkHttpClient;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Server JSON is kept in fields shared by the request callbacks and dialogs; the selected year and
 * period live in anio and periodo, which stay 0 until the first responses arrive.
 */
public class NotasPeriodoActivity extends BaseActivity implements RecyclerAdaptadorNotasMateria.OnItemClickListener {

    private Toolbar toolbar;
    /**
     * A named reference to the activity, so the anonymous Retrofit and dialog listeners can pass
     * it as a Context.
     */
    private NotasPeriodoActivity activity = this;
    private AppController app;
    private ProgressDialog progressDialog;
    private RecyclerAdaptadorNotasMateria adaptador;
    /**
     * Replaced in cargarDatosActAnterior by the intent extra; its codalumn is sent with every
     * request and is rewritten when another student is chosen.
     */
    private JsonObject usuario = new JsonObject();
    private JsonObject empresa = new JsonObject();

    /**
     * Filled only for user type 4, from the application's stored list; entries carry descri,
     * codalumn and codmetes, used to match names, codes and the course code.
     */
    private JsonArray estudiantes = new JsonArray();

    /**
     * Years from the last getnios response; each entry has codanole and anl_ingnotas.
     */
    private JsonArray anios = new JsonArray();
    private int anio = 0;
    private int periodo = 0;
    private JsonArray periodos = new JsonArray();

    /**
     * Column titles for the grade rows; profesarNotasPE reads title j-1 for value j of a row.
     */
    private JsonArray cabeceras = new JsonArray();
    private JsonArray notas = new JsonArray();
    private JsonArray promedios = new JsonArray();
    private JsonArray docentes = new JsonArray();
    /**
     * Enrollment data whose nombrec, paralelo and seccion fill the header; it is also passed to
     * the detail screen.
     */
    private JsonObject tmatricu = new JsonObject();

    /**
     * Rebuilt from notas on each accepted grades response; it is the list handed to the adapter
     * and the one desacctivarTodos resets.
     */
    private JsonArray materias = new JsonArray();
    /**
     * Carries the bloqreg and bloq_consulta_notas flags that decide whether grades are shown.
     */
    private JsonObject tmetanio = new JsonObject();

    @BindView(R.id.notas_anio_curso)
    TextView txt_curso;
    @BindView(R.id.notas_anio_paralelo)
    TextView txt_paralelo;
    @BindView(R.id.notas_anio_seccion)
    TextView txt_seccion;

    @BindView(R.id.recycler_notas_periodo)
    RecyclerView recycler;

    @BindView(R.id.ficha_anio)
    TextView ficha_anio;
    @BindView(R.id.periodo_periodo)
    TextView txt_periodo;

    @BindView(R.id.alumno_nombre)
    TextView txt_nombre;
    /**
     * Student selector row, made visible only when a type 4 user has more than one student.
     */
    @BindView(R.id.alumno)
    LinearLayout plp_estudiante;

    /**
     * Shown instead of the list when grades are blocked; every request step hides it again on
     * start.
     */
    @BindView(R.id.mensaje_no_presentar_notas)
    TextView mensajeNopresentarNotas;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notas_periodo);
        // Binding has to run before cargarDatosActAnterior and the request steps touch the bound
        // views.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);

        // load must run first because cargarDatosActAnterior reads app for the user type and the
        // student list.
        load();
        cargarDatosActAnterior();
    }

    public void cargarDatosActAnterior() {

        String resp = getIntent().getStringExtra("respuesta");
        String mp = getIntent().getStringExtra("empresa");
        String usuarios = getIntent().getStringExtra("usuario");
        Utils.cadenaJsonObjet(resp);
        empresa = Utils.cadenaJsonObjet(mp);
        usuario = Utils.cadenaJsonObjet(usuarios);
        plp_estudiante.setVisibility(View.GONE);
        // For type 4 users with several students, the codalumn stored in the application replaces
        // the one from the intent, so requests follow the student picked last.
        if (app.getTipoUsuario() == 4){
            estudiantes = Utils.cadenaJsonArray(app.getEstudiantes());
            if(estudiantes.size()>1){
                plp_estudiante.setVisibility(View.VISIBLE);
                usuario.addProperty("codalumn",app.getcodalumn());
                fijarNombreEstudiante();
            }
        }

        // Starts the year, period and grades chain with the data just loaded.
        getnios();
    }

    @Override
    public void onItemClickNotasMaterias1(View view, JsonObject item, int pos) {
        System.out.println("LLEGA LA MATERIA CON EL DETALLE DE LAS NOTAS");
        desacctivarTodos();
        item.addProperty("select", true);
        adaptador.notifyDataSetChanged();
        System.out.println(item);

        startDetalleNota(Utils.JsonObjetCadena(item));
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps the items from being added twice if the menu is rebuilt.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Reload reruns the whole chain from the year list, so the year and period fall back to
        // the first ones the server returns.
        if (id == R.id.recargar_datos) {
            getnios();
        }

        return super.onOptionsItemSelected(item);
    }


    @OnClick(R.id.ficha_anio)
    public void cambiartipoModal() {
        // The picker opens only when there is more than one year to choose from.
        if(anios.size()>1) {
            createMultipleListDialog();
        }
    }
    @OnClick(R.id.periodo_periodo)
    public void cambiarPeriodo() {
        if(periodos.size()>1) {
            createMultipleListDialogPerido();
        }
    }

    /**
     * Builds labels like PERIODO 2 from periodos and preselects the one equal to the current
     * txt_periodo text, or none (-1) when nothing matches. The dialog is not cancelable, so it
     * closes only through a choice or Cancelar.
     */
    public void createMultipleListDialogPerido() {
        final View v = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder alerta = new AlertDialog.Builder(activity);
        alerta.setCustomTitle(v);

        TextView txt = (TextView) v.findViewById(R.id.cabecera_alerdialog);
        txt.setText("PERIODOS ");

        final CharSequence item[] = new CharSequence[periodos.size()];
        for(int i = 0;i<periodos.size();i++){
            item[i] = "PERIODO " + periodos.get(i).getAsJsonObject().get("periodo").getAsString();
        }
        int fijar = -1;
        for (int f = 0; f < item.length; f++) {
            if (item[f].equals(txt_periodo.getText().toString()))
                fijar = f;
        }

        alerta.setCancelable(false);
        alerta.setSingleChoiceItems(item, fijar, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // The label text itself is handed on, so cambiarPeriodot must be able to parse the
                // number back out of it.
                cambiarPeriodot(item[which].toString());
                dialog.cancel();

            }
        });
        alerta.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alerta.create().show();

    }

    /**
     * Takes the word after the first space, e.g. PERIODO 3 gives periodo 3; labels must keep one
     * space and an integer second word or parseInt throws. Passing 0 makes getNotasPeriodos open
     * its own progress dialog.
     */
    public void cambiarPeriodot(String item){
        String[] vls = item.split(" ");
        periodo = Integer.parseInt(vls[1]);
        txt_periodo.setText("PERIODO " + periodo);
        getNotasPeriodos(0);
    }
    /**
     * Parses AÑO 2021 to anio 2021, then reloads periods with p 0; the period response picks the
     * first period and calls the grades step with p 1, so one progress dialog covers both
     * requests.
     */
    public void cambiarTipo(String item){
        String[] vls = item.split(" ");
        anio = Integer.parseInt(vls[1]);
        ficha_anio.setText("AÑO " + anio);
        getPeriodos(0);
    }

    /**
     * Same scheme as the period picker: labels like AÑO 2021 built from codanole, preselection by
     * the current ficha_anio text, and the chosen label parsed back in cambiarTipo.
     */
    public void createMultipleListDialog() {
        final View v = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder alerta = new AlertDialog.Builder(activity);
        alerta.setCustomTitle(v);

        TextView txt = (TextView) v.findViewById(R.id.cabecera_alerdialog);
        txt.setText("AÑOS ");

        final CharSequence item[] = new CharSequence[anios.size()];
        for(int i = 0;i<anios.size();i++){
            item[i] = "AÑO " + anios.get(i).getAsJsonObject().get("codanole").getAsString();
        }
        int fijar = -1;
        for (int f = 0; f < item.length; f++) {
            if (item[f].equals(ficha_anio.getText().toString()))
                fijar = f;
        }

        alerta.setCancelable(false);
        alerta.setSingleChoiceItems(item, fijar, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                cambiarTipo(item[which].toString());
                dialog.cancel();

            }
        });
        alerta.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alerta.create().show();

    }

    /**
     * Matches by displayed name, so with duplicate names the last matching student wins. The code
     * goes into usuario for the requests and into the application, where cargarDatosActAnterior
     * reads it on a later start of this screen.
     */
    public void fijarCodigo(String nombre){
        for(int i = 0 ;i < estudiantes.size();i++){

            if(estudiantes.get(i).getAsJsonObject().get("descri").getAsString().equals(nombre)){
                usuario.addProperty("codalumn", estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString());
                app.setcodalumn(estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString());
            }
        }
    }

    /**
     * Reloads from the year step because years, periods and grades all depend on the student.
     */
    public void cambiarEstudiante(String item){
        txt_nombre.setText(item);
        fijarCodigo(item);
        getnios();
    }

    @OnClick(R.id.turnos)
    public void createMultipleListDialogEstudiante() {
        final View v = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder alerta = new AlertDialog.Builder(activity);
        alerta.setCustomTitle(v);

        TextView txt = (TextView) v.findViewById(R.id.cabecera_alerdialog);
        txt.setText("ESTUDIANTES");

        final CharSequence item[] = new CharSequence[estudiantes.size()];
        for(int i = 0;i<estudiantes.size();i++){
            item[i] = estudiantes.get(i).getAsJsonObject().get("descri").getAsString();
        }
        int fijar = -1;
        for (int f = 0; f < item.length; f++) {
            if (item[f].equals(txt_nombre.getText().toString()))
                fijar = f;
        }

        alerta.setCancelable(false);
        alerta.setSingleChoiceItems(item, fijar, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                cambiarEstudiante(item[which].toString());
                dialog.cancel();

            }
        });
        alerta.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alerta.create().show();

    }

    /**
     * Shows the name of the student whose codalumn matches usuario; when none matches, the name
     * text is left as it was.
     */
    public void fijarNombreEstudiante(){
        for(int i = 0 ;i < estudiantes.size();i++) {
            if(usuario.get("codalumn").getAsString().equals(estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString())){
                txt_nombre.setText(estudiantes.get(i).getAsJsonObject().get("descri").getAsString());
            }
        }
    }

    /**
     * Any exception from the cast is swallowed, leaving app null.
     */
    private void load() {
        try {
            if (app == null)
                app = (AppController) getApplication();
        } catch (Exception ex) {
        }
    }

    /**
     * First step of the chain: opens the progress dialog and asks for the years, sending codalumn
     * twice along with the company code. Without connectivity it only shows an alert and no dialog
     * is opened.
     */
    public void getnios() {
        mensajeNopresentarNotas.setVisibility(View.GONE);
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);

            OkHttpClient.Builder co = new OkHttpClient.Builder();
            final Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();

            Rest.getAnios service = retrofit.create(Rest.getAnios.class);
            Call<JsonObject> callback = service.getdata(usuario.get("codalumn").getAsInt(),empresa.get("emp_codigo").getAsInt(),usuario.get("codalumn").getAsInt());

            callback.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    // The dialog stays open here; processRespuestaanios either closes it or hands
                    // it to the next request.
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

    /**
     * On 200 the first year in the list becomes the selection; an empty list stops the chain with
     * SIN DATOS, and any other status closes the dialog with an error.
     */
    public void processRespuestaanios(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "anios: " + response.code() + "\nanios: " + response.body() + "" + response.raw());
        if (response.code() == 200) {
            anios = response.body().getAsJsonArray("anios");
            if (anios.size() == 0) {
                Utils.hideProgressDialog(progressDialog);
                mensajeinfo(activity, "SIN DATOS");
                return;
            }
            anio = anios.get(0).getAsJsonObject().get("codanole").getAsInt();
            ficha_anio.setText("AÑO " + anio);
            // p 1 tells getPeriodos that the dialog from getnios is already open.
            getPeriodos(1);
        } else {
            Utils.hideProgressDialog(progressDialog);
            mensajeAlerta(activity, "Error de conexion");
        }
    }

    /**
     * The course code starts as the user's codmetes and is replaced by that of the student whose
     * codalumn matches, the last match winning; with no student list the user's own value is sent.
     */
    public void getPeriodos(int p) {
        mensajeNopresentarNotas.setVisibility(View.GONE);
        System.out.println("estuduante");
        String codigo = usuario.get("codmetes").getAsString();
        for(int i = 0 ;i < estudiantes.size();i++){
            if(usuario.get("codalumn").getAsString().equals(estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString())){
                System.out.println(estudiantes.get(i).getAsJsonObject());
                codigo = estudiantes.get(i).getAsJsonObject().get("codmetes").getAsString();
            }
        }

        if (Utils.isConnectingToInternet(activity)) {

            // Only a chain started at this step opens a dialog; with p 1 the caller's dialog is
            // reused, so a second one is not stacked over it.
            if(p==0){
                progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            }
            OkHttpClient.Builder co = new OkHttpClient.Builder();
            final Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();

            Rest.getPeriodos service = retrofit.create(Rest.getPeriodos.class);
            Call<JsonObject> callback = service.getdata(anio, codigo,empresa.get("emp_codigo").getAsInt(),usuario.get("codalumn").getAsInt());

            callback.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuestaPeriodos(response);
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
     * Periods are read from datos.periodos; the first becomes current and grades are fetched
     * reusing the open dialog. With no periods the dialog is closed and the screen keeps the
     * period text and grades it had.
     */
    public void processRespuestaPeriodos(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "Periodos: " + response.code() + "\nPeriodos: " + response.body() + "" + response.raw());
        if (response.code() == 200) {
            periodos = response.body().getAsJsonObject("datos").getAsJsonArray("periodos");
            if (periodos.size() > 0) {
                periodo = periodos.get(0).getAsJsonObject().get("periodo").getAsInt();
                txt_periodo.setText("PERIODO " + periodo);
                getNotasPeriodos(1);
            } else {
                Utils.hideProgressDialog(progressDialog);
            }
        } else {
            Utils.hideProgressDialog(progressDialog);
            mensajeAlerta(activity, "Error de conexion");
        }
    }

    /**
     * Sends codalumn, anio, periodo and the company code; the success callback hides the dialog
     * before processing, so any server answer or failure at this step closes it.
     */
    public void getNotasPeriodos(int p) {
        mensajeNopresentarNotas.setVisibility(View.GONE);
        if (Utils.isConnectingToInternet(activity)) {

            if(p==0){
                progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            }
            OkHttpClient.Builder co = new OkHttpClient.Builder();
            final Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();

            Rest.getNotasPeriodo service = retrofit.create(Rest.getNotasPeriodo.class);
            Call<JsonObject> callback = service.getdata(usuario.get("codalumn").getAsInt(), anio, periodo,empresa.get("emp_codigo").getAsInt(),usuario.get("codalumn").getAsInt());

            callback.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaPeriodosNotas(response);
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
     * Only estado 1 updates the screen; any other estado leaves the previous header and list
     * untouched and shows no message.
     */
    public void processRespuestaPeriodosNotas(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "Notas Periodos: " + response.code() + "\nNotas Periodos: " + response.body() + "" + response.raw());
        if (response.code() == 200) {
            JsonObject datos = response.body();
            if(datos.get("estado").getAsInt()==1){
                cabeceras = datos.getAsJsonArray("cabeceras");
                notas = datos.getAsJsonArray("notas");
                promedios = datos.getAsJsonArray("promedios");
                docentes = datos.getAsJsonArray("docentes");
                tmatricu = datos.getAsJsonObject("tmatricu");

                tmetanio = datos.getAsJsonObject("tmetanio");


                txt_curso.setText(tmatricu.get("nombrec").getAsString().toUpperCase());
                txt_paralelo.setText(tmatricu.get("paralelo").getAsString().toUpperCase());
                txt_seccion.setText(tmatricu.get("seccion").getAsString().toUpperCase());

                // Cleared before the visibility check so profesarNotasPE never appends to the rows
                // of an earlier response.
                materias = new JsonArray();
                // inn is the anl_ingnotas value of the selected year, or 0 when that year is not
                // in anios.
                int inn = valorAnio();
                // Grades are hidden while the year's grade entry and grade lookup are blocked
                if (!tmetanio.get("bloqreg").getAsString().equals("T") && !tmetanio.get("bloq_consulta_notas").getAsString().equals("F") && inn != 0){
                    // All three conditions must hold to hide the list: bloqreg not T,
                    // bloq_consulta_notas not F and a nonzero inn. For example bloqreg F,
                    // bloq_consulta_notas T and inn 1 hides it, while inn 0 always shows it.
                    mensajeNopresentarNotas.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.GONE);
                }else{
                    mensajeNopresentarNotas.setVisibility(View.GONE);
                    recycler.setVisibility(View.VISIBLE);
                    profesarNotasPE();
                    cargardatosMateriaPE();
                }
            }
        } else {
            mensajeAlerta(activity, "Error de conexion");
        }
    }

    /**
     * Scans every year and keeps the last match, returning 0 when none matches.
     */
    public int valorAnio(){
        int inn = 0;
        for(int i = 0;i<anios.size();i++){
            if(anios.get(i).getAsJsonObject().get("codanole").getAsInt()==anio){
                inn = anios.get(i).getAsJsonObject().get("anl_ingnotas").getAsInt();
            }
        }
        return inn;
    }

    /**
     * Each notas row is an array: subject code, subject name, then grade values. The value at
     * index j gets title cabeceras[j-1]; e.g. row [M1, MATH, 8, 9] with cabeceras [A, B, C] yields
     * notes B=8 and C=9. A title containing NOTA QUIM also copies its value to the subject's nota
     * field, the last such column winning.
     */
    public void profesarNotasPE(){
        for(int i = 0;i<notas.size();i++){
            JsonArray ng = notas.get(i).getAsJsonArray();
            JsonObject data = new JsonObject();
            JsonArray lnotas = new JsonArray();
            for(int j = 2;j<ng.size();j++){
                data.addProperty("codigo",ng.get(0).getAsString());
                data.addProperty("materia",ng.get(1).getAsString());
                JsonObject nota = new JsonObject();
                nota.addProperty("titulo",cabeceras.get(j-1).getAsString());
                nota.addProperty("valor",ng.get(j).getAsString());
                if(cabeceras.get(j-1).getAsString().contains("NOTA QUIM")){
                    data.addProperty("nota",ng.get(j).getAsString());
                }
                lnotas.add(nota);
            }
            data.add("notas",lnotas);
            materias.add(data);
        }

        // Teachers are attached in a second pass, after every subject object has been built.
        for(int i = 0;i<materias.size();i++){
            materias.get(i).getAsJsonObject().addProperty("docente",get_profesor(materias.get(i).getAsJsonObject().get("codigo").getAsString()));
        }

    }

    /**
     * Each match is prepended as apepro, a space, nompro and a newline, so matches A then B give
     * B, newline, A, newline: reverse order with a trailing newline. No match gives Docente No
     * Asignado.
     */
    public String get_profesor(String cod){
        String resp = "";
        boolean vt = false;
        for(int i = 0;i<docentes.size();i++){
            if(docentes.get(i).getAsJsonObject().get("codmater").getAsString().equals(cod)){
                resp = docentes.get(i).getAsJsonObject().get("apepro").getAsString() + " " + docentes.get(i).getAsJsonObject().get("nompro").getAsString() + "\n" + resp;
                vt = true;
            }
        }
        if(vt==false){
            resp = "Docente No Asignado";
        }
        return resp;
    }

    /**
     * Builds a new adapter over materias on each call and registers this activity for its item
     * clicks, replacing whatever adapter the list had.
     */
    public void cargardatosMateriaPE() {
        adaptador = new RecyclerAdaptadorNotasMateria(materias,activity,2);
        adaptador.setOnItemClickListener(this);
        recycler.setAdapter(adaptador);
    }
    /**
     * Clears the select flag on every subject, so after the click handler marks one, only that one
     * is selected.
     */
    public void desacctivarTodos(){
        for(int i = 0 ;i < materias.size();i++){
            materias.get(i).getAsJsonObject().addProperty("select",false);
        }
    }
    @Override
    public void onItemClickNotasMaterias(View view, JsonObject item, int pos) {
        System.out.println("LLEGA LA MATERIA CON EL DETALLE DE LAS NOTAS");
        desacctivarTodos();
        item.addProperty("select",true);
        adaptador.notifyDataSetChanged();
        System.out.println(item);
        startDetalleNota((Utils.JsonObjetCadena(item)));
    }

    /**
     * Passes the subject JSON, the enrollment JSON and a title like AÑO: 2021 | PERIODO: 2 to
     * DetalleNotaAnioActivity, started with request code 1; any exception while starting it is
     * swallowed.
     */
    public void startDetalleNota(String value) {
        try {

            Intent intent = new Intent();
            intent.setClass(activity, DetalleNotaAnioActivity.class);
            intent.putExtra("materia", value);
            intent.putExtra("tmatricu", Utils.JsonObjetCadena(tmatricu));
            intent.putExtra("titulo", "AÑO: " + anio + " | PERIODO: " + periodo);
            startActivityForResult(intent,1);

        } catch (Exception ex) {

        }
    }

}
