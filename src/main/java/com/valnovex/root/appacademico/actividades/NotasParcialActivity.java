/*
 * Shows one student's grades for a school year in one of three modes: per partial (31), per
 * quimestre (32) or per whole year (33), chosen by the grading type passed in the launching
 * intent. Loading is a chain of asynchronous Retrofit calls. The years come first, then the
 * quimestres with their partials in every mode except year mode, and finally the grades for the
 * current selection. The selected year, quimestre, partial, student code and mode are fields
 * shared by every step, so each picker changes one field and restarts the chain from the matching
 * step. Each grades response becomes a list of subject objects shown through one RecyclerView
 * adapter, and tapping a subject opens a detail screen for the current mode.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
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
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorListaMenu;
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
 * Receives subject taps from the grades adapter and menu-entry taps from the list-menu adapter
 * through the two listener interfaces it implements.
 */
public class NotasParcialActivity extends BaseActivity implements RecyclerAdaptadorNotasMateria.OnItemClickListener, RecyclerAdaptadorListaMenu.OnItemClickListener{
    /**
     * Self reference used as the Context for dialogs, progress indicators and intents, including
     * inside anonymous listeners, where this would mean the listener itself.
     */
    private NotasParcialActivity activity= this;
    //Cabecera
    @BindView(R.id.mensaje_no_presentar_notas)
    TextView mensajeNopresentarNotas;
    /**
     * Row with the student's name. It stays hidden unless the app's user type is 4 and more than
     * one student is stored.
     */
    @BindView(R.id.alumno)
    LinearLayout  plp_estudiante;
    @BindView(R.id.alumno_nombre)
    TextView txt_nombre;
    @BindView(R.id.notas_anio_curso)
    TextView txt_curso;
    @BindView(R.id.notas_anio_paralelo)
    TextView txt_paralelo;
    @BindView(R.id.notas_anio_seccion)
    TextView txt_seccion;
    /**
     * Holds the text "AÑO n". The year picker compares this text with each option to preselect the
     * current year, so it must keep the same format as the picker labels.
     */
    @BindView(R.id.ficha_anio)
    TextView ficha_anio;
    /**
     * Holds "PARCIAL n" in the format the partial picker compares against. It is also written in
     * quimestre mode, where its row is hidden.
     */
    @BindView(R.id.parcial_parcial)
    TextView txt_parcial;
    /**
     * The three campo rows are shown or hidden together from the mode in tipo, using the same rule
     * in cargarDatosActAnterior, onItemClickListaMenu and cambiartipo.
     */
    @BindView(R.id.campo_parcial)
    LinearLayout plp_campo_parcial;
    @BindView(R.id.periodo_periodo)
    TextView txt_periodo;
    @BindView(R.id.campo_periodo)
    LinearLayout plp_campo_periodo;
    /**
     * Year row. Every mode shows it, because every chain starts by choosing a year.
     */
    @BindView(R.id.campo_tipo)
    LinearLayout plp_campo_anio;

    /**
     * Shows the name of the current grading mode.
     */
    @BindView(R.id.nombre_tipo)
    TextView txt_tipo_calificacion;
    //RecyclerView
    @BindView(R.id.recycler_notas_parcial)
    RecyclerView recycler;

    /**
     * Replaced by a new adapter after every successful grades response. The click handlers refresh
     * whichever adapter is current.
     */
    private RecyclerAdaptadorNotasMateria adaptador;

    /**
     * Set in load(). It supplies the user type, the stored student list, the current student code,
     * the per-mode lock flags and the lock message.
     */
    private AppController app;
    private Toolbar toolbar;
    /**
     * One shared indicator. The first call of a chain opens it and the step that ends the chain
     * closes it, so intermediate steps receive an int flag telling them not to open a second one.
     */
    private ProgressDialog progressDialog;
    /**
     * Parsed from the intent. Its codalumn is the student code sent with every request, and it is
     * overwritten when another student is chosen.
     */
    private JsonObject usuario=new JsonObject();
    /**
     * Parsed from the intent. Its emp_codigo is sent with every request.
     */
    private JsonObject empresa=new JsonObject();

    /**
     * Filled only when the user type is 4. Otherwise it stays empty, the student row stays hidden
     * and getPeriodos falls back to the codmetes in usuario.
     */
    private JsonArray estudiantes=new JsonArray();
    /**
     * Years returned by the server. Each entry supplies codanole for labels and requests, and
     * anl_ingnotas for the lock check done through valorAnio.
     */
    private JsonArray anios=new JsonArray();
    /**
     * Selected year code. It is 0 until the years response arrives, and it is reset to the first
     * year each time the chain restarts.
     */
    private int anio=0;

    /**
     * Selected quimestre number, sent to the partial and quimestre grade requests.
     */
    private int periodo=0;
    /**
     * Selected partial. When a quimestre has no partials it keeps its previous value.
     */
    private int parcial=0;
    /**
     * Quimestre entries, each with a periodo number and a nested parciales array.
     */
    private JsonArray periodos =new JsonArray();
    /**
     * Partials of the selected quimestre. The array is swapped whenever the quimestre changes.
     */
    private JsonArray parciales=new JsonArray();

    /**
     * Header object of the partial-grades response. Its optional keys parcial, comp, fj and fi add
     * trailing columns in procerarCabecera.
     */
    private JsonObject cabeceras_a=new JsonObject();
    /**
     * Raw grade rows shared by all three modes. Each row is an array with the subject code at
     * index 0, the subject name at index 1 and grade values from index 2 on.
     */
    private JsonArray notas=new JsonArray();
    private JsonArray promedios=new JsonArray();
    /**
     * Teacher entries matched by codmater in get_profesor.
     */
    private JsonArray docentes=new JsonArray();
    /**
     * Enrolment data used for the course, parallel and section labels. It is also passed to each
     * detail screen.
     */
    private JsonObject tmatricu=new JsonObject();
    /**
     * Subject objects the adapter displays. The array is rebuilt from empty on every grades
     * response, so results from different modes never mix.
     */
    private JsonArray materias=new JsonArray();
    /**
     * Column titles for partial mode, in the same order as the row values that start at index 2.
     */
    private JsonArray cabeceras_procesada=new JsonArray();
    /**
     * Column layout for partial mode. Rows with cabnotref "c" open a group, and rows with "n" or
     * "p" are columns inside the latest group.
     */
    private JsonArray metformdet=new JsonArray();
    /**
     * Supplies bloqreg and bloq_consulta_notas for the lock check that decides whether grades may
     * be shown.
     */
    private JsonObject tmetanio=new JsonObject();


    //tipo de notas;
    JsonArray tipos= new JsonArray();
    // 31: por parcial, 32: por quimestre, 33: por año
    private int tipo=0;

    /**
     * Header strings for year and quimestre modes. A row value at index j gets the title
     * cabeceras[j-1].
     */
    private JsonArray cabeceras=new JsonArray();
    /**
     * load() must run before cargarDatosActAnterior, because that method reads app at once to
     * decide whether to show the student row.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notas_parcial);
        ButterKnife.bind(this);
        // This local variable shadows the toolbar field of the same name.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Removes the default gap between the back icon and the title.
        toolbar.setContentInsetStartWithNavigation(0);

        load();
        cargarDatosActAnterior();

    }
    int tipo_notas=0;
    JsonObject notas_select= new JsonObject();
    /**
     * Rebuilds the company, user and grading-type JSON from the string extras put by the previous
     * screen. It sets the mode and visible rows, then starts the loading chain with getnios.
     */
    public void cargarDatosActAnterior(){
        String respuesta= getIntent().getStringExtra("respuesta");
        String empresa1=getIntent().getStringExtra("empresa") ;
        String usuario1=getIntent().getStringExtra("usuario") ;
        String tipoNotas1= getIntent().getStringExtra("tipos");
        JsonObject menu= Utils.cadenaJsonObjet(respuesta);
        empresa=Utils.cadenaJsonObjet(empresa1);
        usuario=Utils.cadenaJsonObjet(usuario1);
        System.out.println("llega el usuario");
        System.out.println(usuario);
        notas_select=Utils.cadenaJsonObjet(tipoNotas1);
        // The tipos extra must contain nombre and id. A missing key makes get return null, and the
        // chained call then throws.
        txt_tipo_calificacion.setText(notas_select.get("nombre").getAsString());
        tipo =notas_select.get("id").getAsInt();
        // Mode 31 shows year, quimestre and partial, 32 hides the partial row, and 33 shows only
        // the year. Any other id leaves the rows as the layout defines them.
        if(tipo==31){
            plp_campo_anio.setVisibility(View.VISIBLE);
            plp_campo_parcial.setVisibility(View.VISIBLE);
            plp_campo_periodo.setVisibility(View.VISIBLE);

        }else if(tipo==32){
            plp_campo_anio.setVisibility(View.VISIBLE);
            plp_campo_parcial.setVisibility(View.GONE);
            plp_campo_periodo.setVisibility(View.VISIBLE);
        }else if(tipo==33){
            plp_campo_anio.setVisibility(View.VISIBLE);
            plp_campo_parcial.setVisibility(View.GONE);
            plp_campo_periodo.setVisibility(View.GONE);
        }
        // Hidden by default. Only user type 4 with two or more students shows the row; a single
        // student is used silently.
        plp_estudiante.setVisibility(View.GONE);
        if (app.getTipoUsuario()==4){
            estudiantes= Utils.cadenaJsonArray(app.getEstudiantes());
            if (estudiantes.size()>1){
                plp_estudiante.setVisibility(View.VISIBLE);
                // Takes the student code stored in the app. fijarCodigo also writes there, so a
                // student chosen earlier is used again.
                usuario.addProperty("codalumn",app.getcodalumn());
                // Must follow the line above, because the name lookup matches on the codalumn just
                // set.
                fijarNombreEstudiante();
            }
        }
        getnios();
    }

    /**
     * Opens the year picker only when there is a choice. With zero or one year the tap does
     * nothing.
     */
    @OnClick(R.id.ficha_media_next)
    public void cambiartipoModal(){
        if(anios.size()>1){
            createMultipleListDialog();
        }
    }
    /**
     * Opens the quimestre picker only when the current year has more than one quimestre.
     */
    @OnClick(R.id.periodo_media_next)
    public void cambiarPeriodo(){
        if(periodos.size()>1){
            createMultipleListDialogPerido();
        }
    }
    /**
     * Opens the partial picker only when the selected quimestre has more than one partial.
     */
    @OnClick(R.id.parcial_media_next)
    public void cambiarParcial(){
        if(parciales.size()>1){
            createMultipleListDialogParcial();
        }
    }
    /**
     * Lists each partial as "PARCIAL n" and checks the entry whose label equals the one on screen.
     * With no match, -1 leaves nothing checked. The chosen label goes to cambiarParcial, which
     * parses the number back out of it.
     */
    public void createMultipleListDialogParcial() {
        View titleView = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setCustomTitle(titleView);
        TextView titulo = (TextView) titleView.findViewById(R.id.cabecera_alerdialog);
        titulo.setText("PARCIALES ");

        final CharSequence[] items = new CharSequence[parciales.size()];
        for (int i = 0; i < parciales.size(); i++) {
            items[i] = "PARCIAL "+parciales.get(i).getAsJsonObject().get("parcial").getAsString();
        }
        int seleccion = -1;
        for (int j = 0; j < items.length; j++) {
            if (items[j].equals(txt_parcial.getText().toString())) {
                seleccion = j;

            }
        }

        // Tapping outside does not close the dialog; only a choice or Cancelar does.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setSingleChoiceItems(items, seleccion, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cambiarParcial(items[which].toString());
                dialog.cancel();
            }
        });
        alertDialogBuilder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }
    /**
     * Takes the number from the second word of the label, so "PARCIAL 2" gives 2. It then reloads
     * partial grades with flag 0, which opens a fresh indicator because no chain is running.
     */
    public void cambiarParcial(String tipo_1){
        String[] datos= tipo_1.split(" ");
        parcial= Integer.parseInt(datos[1]);
        txt_parcial.setText("PARCIAL "+parcial);
        getNotasParcial(0);
    }

    /**
     * Same pattern as the partial picker, with labels "QUIMESTRE n" built from each entry's
     * periodo.
     */
    public void createMultipleListDialogPerido() {
        View titleView = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setCustomTitle(titleView);
        TextView titulo = (TextView) titleView.findViewById(R.id.cabecera_alerdialog);
        titulo.setText("QUIMESTRES ");

        final CharSequence[] items = new CharSequence[periodos.size()];
        for (int i = 0; i < periodos.size(); i++) {
            items[i] = "QUIMESTRE "+periodos.get(i).getAsJsonObject().get("periodo").getAsString();
        }
        int seleccion = -1;
        for (int j = 0; j < items.length; j++) {
            if (items[j].equals(txt_periodo.getText().toString())) {
                seleccion = j;

            }
        }

        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setSingleChoiceItems(items, seleccion, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cambiarPeriodot(items[which].toString());
                dialog.cancel();
            }
        });
        alertDialogBuilder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }
    /**
     * Sets the quimestre from the label ("QUIMESTRE 1" gives 1), replaces parciales with that
     * quimestre's list and selects its first partial. Quimestre mode always reloads its grades.
     * Partial mode reloads only when a first partial was found, since otherwise there is no valid
     * partial to ask for.
     */
    public void cambiarPeriodot(String tipo_1){
        String[] datos= tipo_1.split(" ");
        periodo= Integer.parseInt(datos[1]);
        txt_periodo.setText("QUIMESTRE "+periodo);
        int peridoselect=Integer.parseInt(datos[1]);
        boolean haypariales=false;
        // Any exception while reading the entries, such as a missing parciales array making size()
        // throw, shows the same alert as an empty list.
        try{
            for (int i = 0; i <periodos.size() ; i++) {
                JsonObject info= periodos.get(i).getAsJsonObject();
                if(info.get("periodo").getAsInt()==peridoselect){
                    parciales= info.getAsJsonArray("parciales");
                    if(parciales.size()>0){
                        parcial=parciales.get(0).getAsJsonObject().get("parcial").getAsInt();
                        haypariales=true;
                        txt_parcial.setText("PARCIAL "+parcial);
                        haypariales=true;

                    }else if(tipo==31){
                        mensajeAlerta(activity,"Quimestre seleccionado no tiene periodos activados");
                    }

                }
            }
        }catch (Exception e){
            mensajeAlerta(activity,"Quimestre seleccionado no tiene periodos activados");
        }
        if(tipo==32){
            getNotasPeriodos(0);
        }else if(tipo==31 ){
            if(haypariales){
                getNotasParcial(0);
            }
        }

    }
    /**
     * Handles the year picker's choice by parsing "AÑO n". Year mode loads the annual grades
     * directly. The other two modes reload the quimestres, because their lists depend on the year.
     */
    public void cambiarTipo(String tipo_1){
        String[] datos= tipo_1.split(" ");
        anio= Integer.parseInt(datos[1]);
        ficha_anio.setText("AÑO "+anio);
        if(tipo==33){
            // getNotasAnio opens its indicator when passed 1, the opposite of the other loaders,
            // which open one on 0. Both calls here therefore open a new indicator.
            getNotasAnio(1);

        }else if(tipo==31 || tipo==32 ){


            getPeriodos(0);
        }

    }
    /**
     * Lists the years as "AÑO codanole" and preselects the one shown in ficha_anio. A choice goes
     * to cambiarTipo.
     */
    public void createMultipleListDialog() {
        View titleView = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setCustomTitle(titleView);
        TextView titulo = (TextView) titleView.findViewById(R.id.cabecera_alerdialog);
        titulo.setText("AÑOS ");

        final CharSequence[] items = new CharSequence[anios.size()];
        for (int i = 0; i < anios.size(); i++) {
            items[i] = "AÑO "+anios.get(i).getAsJsonObject().get("codanole").getAsString();
        }
        int seleccion = -1;
        for (int j = 0; j < items.length; j++) {
            if (items[j].equals(ficha_anio.getText().toString())) {
                seleccion = j;

            }
        }

        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setSingleChoiceItems(items, seleccion, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cambiarTipo(items[which].toString());
                dialog.cancel();
            }
        });
        alertDialogBuilder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    /**
     * Looks a student up by display name (descri) and stores its code in both usuario and the app.
     * If two students share a name, the last one in the list wins; an unknown name changes
     * nothing.
     */
    public void fijarCodigo(String nombre){
        for(int i=0;i<estudiantes.size();i++){
            if(estudiantes.get(i).getAsJsonObject().get("descri").getAsString().equals(nombre)){
                usuario.addProperty("codalumn",estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString());
                app.setcodalumn(estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString());
            }
        }
    }
    /**
     * Restarts the whole chain from the years, because the newly chosen student may have different
     * years, quimestres and grades.
     */
    public void cambiarEstudiante(String tipo_1){
        txt_nombre.setText(tipo_1);
        fijarCodigo(tipo_1);
        getnios();
    }
    /**
     * The labels are the student names themselves and are preselected against txt_nombre. The
     * selected name is resolved back to a code in fijarCodigo.
     */
    @OnClick(R.id.campo_alumnos)
    public void createMultipleListDialogEstudiante(){
        View titleView = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setCustomTitle(titleView);
        TextView titulo = (TextView) titleView.findViewById(R.id.cabecera_alerdialog);
        titulo.setText("ESTUDIANTES");

        final CharSequence[] items = new CharSequence[estudiantes.size()];
        for (int i = 0; i < estudiantes.size(); i++) {
            items[i] = estudiantes.get(i).getAsJsonObject().get("descri").getAsString();
        }
        int seleccion = -1;
        for (int j = 0; j < items.length; j++) {
            if (items[j].equals(txt_nombre.getText().toString())) {
                seleccion = j;

            }
        }

        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setSingleChoiceItems(items, seleccion, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cambiarEstudiante(items[which].toString());
                dialog.cancel();
            }
        });
        alertDialogBuilder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }


    /**
     * Reverse lookup from the current codalumn to a display name. If the code is not in the list,
     * the label is left unchanged.
     */
    public void fijarNombreEstudiante(){
        for(int i=0;i<estudiantes.size();i++){
            if(usuario.get("codalumn").getAsString().equals(estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString())){
                txt_nombre.setText(estudiantes.get(i).getAsJsonObject().get("descri").getAsString());
            }
        }
    }
    /**
     * Caches the Application as AppController. Any exception is swallowed and leaves app as it
     * was.
     */
    private void load() {
        try{
            if(app==null){
                app=(AppController)getApplication();

            }
        }catch (Exception e){

        }

    }

    /**
     * First step of every chain. It hides the no-grades message, opens the indicator and builds a
     * Retrofit client on BASE_URL with Gson and the client from getOkHttpClient. It then requests
     * the years for the student and company, sending the student code twice. When offline it only
     * shows an alert and opens no indicator.
     */
    public void getnios(){
        mensajeNopresentarNotas.setVisibility(View.GONE);
        if(Utils.isConnectingToInternet(activity)){
            progressDialog= Utils.showProgressDialog(activity, R.string.message_connect_server);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            Retrofit retroFitt = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.getAnios rest = retroFitt.create(Rest.getAnios.class);
            Call<JsonObject> call = rest.getdata(usuario.get("codalumn").getAsInt(),
                    empresa.get("emp_codigo").getAsInt(),
                    usuario.get("codalumn").getAsInt());

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuestaanios(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    // On failure this step closes the indicator itself, because no later step will
                    // run to close it.
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "Error de Conexión 12");
                }
            });
        }else{
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }
    /**
     * On HTTP 200 it replaces anios and selects the first year, so every reload returns to the
     * first year. An empty list ends the chain with "SIN DATOS". Any other status closes the
     * indicator and ends the chain.
     */
    public void processRespuestaanios(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "anios: " + response.code() + "\nanios: " + response.body() + response.raw());
        if (response.code() ==200) {
            JsonObject mensaje = response.body();
            anios=mensaje.getAsJsonArray("anios");
            if(anios.size()==0){
                Utils.hideProgressDialog(progressDialog);
                mensajeinfo(activity,"SIN DATOS");
                return;
            }
            anio=anios.get(0).getAsJsonObject().get("codanole").getAsInt();
            ficha_anio.setText("AÑO "+anio);
            if(tipo==33){
                System.out.println("ENTRE TIPO AÑO");
                // The flags passed here keep the indicator opened by getnios: 0 for getNotasAnio
                // and 1 for getPeriodos both mean "do not open another".
                getNotasAnio(0);
            }else {
                getPeriodos(1);
            }
        } else {
            Utils.hideProgressDialog(progressDialog);
            mensajeAlerta(activity, "Error de conexion");
        }

    }
    /**
     * The parameter tipo shadows the mode field. Here it only decides whether to open an indicator
     * (0) or reuse the chain's (1).
     */
    public void getPeriodos(int tipo){
        System.out.println(estudiantes);
        // usuario must contain codmetes even when the student list supplies one, because it is
        // read first. The value from a student whose codalumn matches replaces it, and the last
        // match wins.
        String codmetes=usuario.get("codmetes").getAsString();
        for(int i=0;i<estudiantes.size();i++){
            if(usuario.get("codalumn").getAsString().equals(estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString())){

                codmetes=estudiantes.get(i).getAsJsonObject().get("codmetes").getAsString();
                System.out.println(codmetes);
                System.out.println("codmetes");
            }
        }
        System.out.println("estudiantes ESTUDUIANTES");
        System.out.println(estudiantes);
        System.out.println(codmetes);
        System.out.println("codmetes");


        mensajeNopresentarNotas.setVisibility(View.GONE);
        if(Utils.isConnectingToInternet(activity)){
            if(tipo==0){
                progressDialog= Utils.showProgressDialog(activity, R.string.message_connect_server);
            }
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            Retrofit retroFitt = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.getPeriodos rest = retroFitt.create(Rest.getPeriodos.class);
            // Arguments, in order: year, codmetes, company code and student code.
            Call<JsonObject> call = rest.getdata(anio,
                    codmetes,
                    empresa.get("emp_codigo").getAsInt(),
                    usuario.get("codalumn").getAsInt()
                    );

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuestaPeriodos(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "Error de Conexión 12");
                }
            });
        }else{
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }
    /**
     * The quimestres sit inside the response's datos object. The first quimestre and its first
     * partial become the selection, which resets any earlier choice.
     */
    public void processRespuestaPeriodos(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "Periodos: " + response.code() + "\nPeriodos: " + response.body() + response.raw());
        if (response.code() ==200) {
            JsonObject mensaje = response.body().getAsJsonObject("datos");
            periodos=mensaje.getAsJsonArray("periodos");
            if(periodos.size()==0){
                Utils.hideProgressDialog(progressDialog);
                mensajeinfo(activity,"SIN DATOS");
                return;
            }
            periodo=periodos.get(0).getAsJsonObject().get("periodo").getAsInt();
            parciales=periodos.get(0).getAsJsonObject().getAsJsonArray("parciales");
            txt_periodo.setText("QUIMESTRE "+periodo);
            // Reading the first partial throws on an empty or missing list. In partial mode this
            // ends the chain with a warning, a closed indicator and a hidden list. In quimestre
            // mode the error is ignored and parcial keeps its previous value, which that mode does
            // not use.
            try{
                parcial=parciales.get(0).getAsJsonObject().get("parcial").getAsInt();
            }catch (Exception e){
                if(tipo==31){
                    mensajeAlerta(activity, "NO TIENE PARCIALES HABILITADOS");
                    Utils.hideProgressDialog(progressDialog);
                    recycler.setVisibility(View.GONE);
                    return;
                }

            }

            // Also written in quimestre mode, where the partial row is hidden.
            txt_parcial.setText("PARCIAL "+parcial);
            // Flag 1 keeps the indicator from getnios open. The grades call closes it when its
            // response or failure arrives.
            if(tipo==32){
                getNotasPeriodos(1);
            }else{
                getNotasParcial(1);
            }
        } else {
            Utils.hideProgressDialog(progressDialog);
            mensajeAlerta(activity, "Error de conexion 12");
        }
    }
    /**
     * Sends a JSON body with codalumn, codanole as a string, parcial and periodo; the company and
     * student codes go as separate arguments. itp 0 opens an indicator and 1 reuses the chain's.
     * The indicator is closed before the response is processed, so an exception in processing
     * cannot leave it open.
     */
    public void getNotasParcial(int itp){


        mensajeNopresentarNotas.setVisibility(View.GONE);
        if(Utils.isConnectingToInternet(activity)){
            if (itp==0){
            progressDialog= Utils.showProgressDialog(activity, R.string.message_connect_server);
            }
            JsonObject datos= new JsonObject();
            datos.addProperty("codalumn",usuario.get("codalumn").getAsInt());
            datos.addProperty("codanole",""+anio);
            datos.addProperty("parcial",parcial);
            datos.addProperty("periodo",periodo);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            Retrofit retroFitt = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.getNotasParcial rest = retroFitt.create(Rest.getNotasParcial.class);
            Call<JsonObject> call = rest.getdata(
                    empresa.get("emp_codigo").getAsInt(),
                    usuario.get("codalumn").getAsInt(),
                    datos

            );

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuesMateriasTareas(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "Error de Conexión");
                }
            });
        }else{
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }
    /**
     * Clearing first prevents duplicate entries when the menu is built again.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Reload restarts from the years, which resets year, quimestre and partial to their first
     * entries. Every item, including reload, still falls through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.recargar_datos) {
            getnios();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Reads the partial-grades response, fills the course labels and, unless the year is locked,
     * builds headers, rows and the adapter. The lock hides grades only when bloqreg is not "T",
     * bloq_consulta_notas is not "F" and the year's anl_ingnotas is nonzero. For example "F", "T"
     * and 1 hide the grades, while the same values with anl_ingnotas 0 show them.
     */
    public void processRespuesMateriasTareas(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "Notas parcial: " + response.code() + "\nNotas Parcial: " + response.body() + response.raw());
        if (response.code() == 200) {
            try{
                JsonObject mensajes=response.body();
                cabeceras_a=mensajes.getAsJsonObject("cabeceras");
                notas =mensajes.getAsJsonArray("notas");
                System.out.println("llegan las notasaaaa");
                System.out.println(cabeceras_a);
                System.out.println("notas");
                promedios=mensajes.getAsJsonArray("promedios");
                docentes=mensajes.getAsJsonArray("docentes");
                tmatricu=mensajes.getAsJsonObject("tmatricu");
                tmetanio=mensajes.getAsJsonObject("tmetanio");
                metformdet=mensajes.getAsJsonArray("metformdet");
                System.out.println("llega a procesar");
                System.out.println(metformdet);
                txt_curso.setText(tmatricu.get("nombrec").getAsString().toUpperCase());
                txt_paralelo.setText(tmatricu.get("paralelo").getAsString().toUpperCase());
                txt_seccion.setText(tmatricu.get("seccion").getAsString().toUpperCase());
                materias =new JsonArray();
                System.out.println("LLEGA T MEDANIO");
                System.out.println(tmetanio);
                System.out.println("===============");
                int anl_ingnotas=valorAnio();
                if(!tmetanio.get("bloqreg").getAsString().equals("T") && !tmetanio.get("bloq_consulta_notas").getAsString().equals("F") && anl_ingnotas!=0){
                    mensajeNopresentarNotas.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.GONE);
                }else{
                    mensajeNopresentarNotas.setVisibility(View.GONE);
                    recycler.setVisibility(View.VISIBLE);
                    // Headers must be built before the rows, because profesarNotas matches row
                    // values to headers by position.
                    procerarCabecera();

                    profesarNotas();
                    cargardatosMateria();


                }

            }catch (NullPointerException e){
                // A missing key makes a Gson getter return null, and the resulting
                // NullPointerException is reported as no grades yet. Other exception types are not
                // caught here.
                nuevo_mensaje_peligro("No existen Notas Aun",activity);
            }
        }else{
            mensajeAlerta(activity,"Error de conexion");
        }
    }
    /**
     * Returns the anl_ingnotas of the year whose codanole equals anio, with the last match
     * winning. It returns 0 when no year matches, and 0 lets the lock check pass.
     */
    public int valorAnio(){
        int anl_ingnotas=0;
        for (int i=0;i<anios.size();i++){
            if(anios.get(i).getAsJsonObject().get("codanole").getAsInt()==anio){
                anl_ingnotas=anios.get(i).getAsJsonObject().get("anl_ingnotas").getAsInt();
            }
        }
        return anl_ingnotas;
    }
    /**
     * Builds the column list in partial mode. For metformdet rows c "G1", n "T1", p "P1", c "G2",
     * n "T2", the result is {G1,T1}, {G1,P1}, {G2,T2} as codigo/nombre pairs. Columns listed
     * before any "c" row get an empty codigo, and rows with any other cabnotref are skipped.
     */
    public void procerarCabecera(){
        cabeceras_procesada=new JsonArray();
        String id="";
        for(int i=0;i<metformdet.size();i++){

            if(metformdet.get(i).getAsJsonObject().get("cabnotref").getAsString().equals("c")){
                id=metformdet.get(i).getAsJsonObject().get("descrinota").getAsString();
            }else if (metformdet.get(i).getAsJsonObject().get("cabnotref").getAsString().equals("n") || metformdet.get(i).getAsJsonObject().get("cabnotref").getAsString().equals("p")){
                String nombre= metformdet.get(i).getAsJsonObject().get("descrinota").getAsString();
                JsonObject object= new JsonObject();
                object.addProperty("codigo",id);
                object.addProperty("nombre",nombre);
                cabeceras_procesada.add(object);
            }
        }
        // Trailing columns come after the metformdet ones in the fixed order Parcial, Comp, Fj,
        // FI, each only when its key is present. Their codigo is a fixed tag and their nombre
        // comes from the response.
        if(cabeceras_a.get("parcial")!=null){
            JsonObject object= new JsonObject();
            object.addProperty("codigo","Parcial");
            object.addProperty("nombre",cabeceras_a.get("parcial").getAsString());
            cabeceras_procesada.add(object);
        }
        if(cabeceras_a.get("comp")!=null){
            JsonObject object= new JsonObject();
            object.addProperty("codigo","Comp");
            object.addProperty("nombre",cabeceras_a.get("comp").getAsString());
            cabeceras_procesada.add(object);
        }
        if(cabeceras_a.get("fj")!=null){
            JsonObject object= new JsonObject();
            object.addProperty("codigo","Fj");
            object.addProperty("nombre",cabeceras_a.get("fj").getAsString());
            cabeceras_procesada.add(object);
        }
        if(cabeceras_a.get("fi")!=null){
            JsonObject object= new JsonObject();
            object.addProperty("codigo","FI");
            object.addProperty("nombre",cabeceras_a.get("fi").getAsString());
            cabeceras_procesada.add(object);
        }
        System.out.println("cabeceras_procesada");
        System.out.println(cabeceras_procesada);
    }

    /**
     * Joins "apepro nompro" for every teacher of the subject. Each later match is put in front and
     * every name ends with a newline, so teachers A then B give "B\nA\n". With no match it returns
     * "Docente No Asignado".
     */
    public String get_profesor(String codmater){
        String profesores="";
        boolean m=false;
        for(int i=0;i<docentes.size();i++){
            if(docentes.get(i).getAsJsonObject().get("codmater").getAsString().equals(codmater)){
                profesores=docentes.get(i).getAsJsonObject().get("apepro").getAsString()+" "+docentes.get(i).getAsJsonObject().get("nompro").getAsString()+"\n"+profesores;
                m=true;
            }
        }
        if(!m){
            profesores="Docente No Asignado";
        }
        return profesores;
    }
    /**
     * Turns each raw row into a subject object with codigo, materia, a notas list of titled cells
     * and a headline nota, then attaches the teacher names. With 3 headers and a row of length 6,
     * indexes 2 to 4 pair with headers 0 to 2 and index 5 is an extra column.
     */
    public void profesarNotas(){
        System.out.println("llegan las notas para mostrar informacion");
        System.out.println(notas);
        System.out.println("=========================================");
        for(int i=0;i<notas.size();i++){
            JsonArray nota_d=notas.get(i).getAsJsonArray();
            JsonObject object=new JsonObject();
            // This local notas shadows the field and collects only this row's cells.
            JsonArray notas=new JsonArray();
            System.out.println("lista de notas det");
            System.out.println(nota_d);
            System.out.println(cabeceras_procesada);
            // Becomes true at the first non-empty extra column, so later extra columns cannot
            // supply the headline grade.
            boolean s=false;
            for(int j=2;j<nota_d.size();j++){
                if(j-2<cabeceras_procesada.size()){
                    System.out.println("valores ");
                    System.out.println(cabeceras_procesada.get(j-2).getAsJsonObject());
                    System.out.println(nota_d.get(j).getAsString());
                    System.out.println("valores ");
                    // codigo and materia are written only in this branch, so a row gets them only
                    // when at least one header exists.
                    object.addProperty("codigo",nota_d.get(0).getAsString());
                    object.addProperty("materia",nota_d.get(1).getAsString());
                    JsonObject nota=new JsonObject();
                    nota.addProperty("titulo",cabeceras_procesada.get(j-2).getAsJsonObject().get("nombre").getAsString());
                    nota.addProperty("codigo",cabeceras_procesada.get(j-2).getAsJsonObject().get("codigo").getAsString());
                    nota.addProperty("valor",nota_d.get(j).getAsString());
                    // A header whose name contains "PARC" supplies the headline grade. If several
                    // do, the last one wins.
                    if(cabeceras_procesada.get(j-2).getAsJsonObject().get("nombre").getAsString().contains("PARC")){
                        object.addProperty("nota",nota_d.get(j).getAsString());
                    }
                    notas.add(nota);
                }else {
                    // Columnas sin cabecera: se toma el primer valor no vacío como nota
                    String nota_f=nota_d.get(j).getAsString().replaceAll("<strong>","").replaceAll("</strong>","").replaceAll(" ","");
                    // Extra columns have their strong tags and spaces removed, so "<strong>
                    // 8.50</strong>" becomes "8.50". The first non-empty value becomes the
                    // headline grade only if no "PARC" column has already set one.
                    if(nota_f.length()>0){
                        if(!s){
                            if(object.get("nota")==null){
                                object.addProperty("nota",nota_f);
                            }

                        }
                        s=true;
                    }
                }



            }
            object.add("notas",notas);
            materias.add(object);
        }
        // Every subject first gets "No asignado" as its teacher. A subject with a codigo then gets
        // the result of get_profesor, which uses its own fallback text.
        for(int k=0;k<materias.size();k++){
            System.out.println("materias.get(k).getAsJsonObject().get(\"codigo\").getAsString()");
            materias.get(k).getAsJsonObject().addProperty("docente","No asignado");
            if(materias.get(k).getAsJsonObject().get("codigo")!=null){
                materias.get(k).getAsJsonObject().addProperty("docente",get_profesor(materias.get(k).getAsJsonObject().get("codigo").getAsString()));
            }
            System.out.println("LISTA DE NOTAS");
            System.out.println(materias.get(k).getAsJsonObject());
            System.out.println("==============");
        }
    }
    /**
     * Rebuilds the adapter over materias with 3, the value this screen uses for partial mode; year
     * mode uses 1 and quimestre mode uses 2.
     */
    public void cargardatosMateria(){
        adaptador=new RecyclerAdaptadorNotasMateria(materias,activity,3);
        adaptador.setOnItemClickListener(this);
        recycler.setAdapter(adaptador);
    }
    /**
     * Clears the select flag on every subject so that only the tapped one stays marked.
     */
    public void desacctivarTodos(){
        for (int i=0;i<materias.size();i++){
            materias.get(i).getAsJsonObject().addProperty("select",false);
        }
    }
    /**
     * Clears all marks, marks the tapped item, redraws the list and opens the detail screen for
     * the current mode, passing the item serialized to a string.
     */
    @Override
    public void onItemClickNotasMaterias(View view, final JsonObject item, int position) {
        desacctivarTodos();
        item.addProperty("select",true);
        adaptador.notifyDataSetChanged();
        System.out.println(item);
        if(tipo==31){
            startDetalleNota(Utils.JsonObjetCadena(item));
        }else if(tipo==32){
            startDetalleNotaPer(Utils.JsonObjetCadena(item));
        }else if(tipo==33){
            startDetalleNotaA(Utils.JsonObjetCadena(item));
        }

    }
    /**
     * Same handling as onItemClickNotasMaterias, for the adapter's second click callback.
     */
    @Override
    public void onItemClickNotasMaterias1(View view, final JsonObject item, int position) {
        desacctivarTodos();
        item.addProperty("select",true);
        adaptador.notifyDataSetChanged();
        System.out.println(item);
        if(tipo==31){
            startDetalleNota(Utils.JsonObjetCadena(item));
        }else if(tipo==32){
            startDetalleNotaPer(Utils.JsonObjetCadena(item));
        }else if(tipo==33){
            startDetalleNotaA(Utils.JsonObjetCadena(item));
        }

    }

    /**
     * Quimestre mode uses the year detail screen with a title giving the year and quimestre. It
     * passes the subject and enrolment data and uses request code 1. Any exception is swallowed,
     * so a failed launch does nothing.
     */
    public void startDetalleNotaPer(String itemString){
        try{
            Intent intent = new Intent();
            intent.setClass(activity, DetalleNotaAnioActivity.class);
            intent.putExtra("materia",itemString);
            intent.putExtra("tmatricu",Utils.JsonObjetCadena(tmatricu));
            intent.putExtra("titulo","AÑO: "+anio+" | QUIMESTRE: "+periodo);
            startActivityForResult(intent,1);
        }catch (Exception e){

        }
    }
    /**
     * Year mode opens the same detail screen with a title giving only the year.
     */
    public void startDetalleNotaA(String itemString){
        try{
            Intent intent = new Intent();
            intent.setClass(activity, DetalleNotaAnioActivity.class);
            intent.putExtra("materia",itemString);
            intent.putExtra("tmatricu",Utils.JsonObjetCadena(tmatricu));
            intent.putExtra("titulo","AÑO: "+anio);
            startActivityForResult(intent,1);
        }catch (Exception e){

        }
    }
    /**
     * Partial mode opens the partial detail screen with a title giving year, quimestre and
     * partial.
     */
    public void startDetalleNota(String itemString){
        try{
            Intent intent = new Intent();
            intent.setClass(activity, DetalleNotaParcialActivity.class);
            intent.putExtra("materia",itemString);
            intent.putExtra("tmatricu",Utils.JsonObjetCadena(tmatricu));
            intent.putExtra("titulo","AÑO: "+anio+" | QUIMESTRE: "+periodo+"| PARCIAL :"+parcial);
            startActivityForResult(intent,1);
        }catch (Exception e){

        }
    }

    /**
     * Opens a bottom sheet whose rows menu_eliminar, menu_editar and menu_notas are relabelled to
     * switch to year, quimestre and partial mode. Each choice first checks that mode's flag in the
     * app. When the flag is 1 and the lock message is not empty, it shows the message and keeps
     * the current mode.
     */
    @OnClick(R.id.menu_lateral)
    public void abrir_menu(){
        final BottomSheetDialog dialog;
        View view = getLayoutInflater().inflate(R.layout.menu_formulario_notas, null);
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.show();
        LinearLayout eliminar=(LinearLayout) dialog.findViewById(R.id.menu_eliminar);
        LinearLayout editar=(LinearLayout) dialog.findViewById(R.id.menu_editar);
        LinearLayout notas=(LinearLayout) dialog.findViewById(R.id.menu_notas);
        LinearLayout cerrar=(LinearLayout) dialog.findViewById(R.id.menu_cerrar);
        TextView titulo1=(TextView) dialog.findViewById(R.id.sub_menu_titulo1);
        TextView titulo2=(TextView) dialog.findViewById(R.id.sub_menu_titulo2);
        TextView titulo3=(TextView) dialog.findViewById(R.id.sub_menu_titulo3);
        titulo1.setText("Notas por año");
        titulo2.setText("Notas por quimestre");
        titulo3.setText("Notas por parcial");
        eliminar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // For example, getNotasanio() of 1 with a non-empty message blocks year mode. A
                // flag of 1 with an empty message still lets the switch through.
                if(app.getNotasanio()==1 && app.getBloqueo().length()>0){
                    nuevo_mensaje_peligro(app.getBloqueo(),activity);
                }else{
                    JsonObject datos= new JsonObject();
                    datos.addProperty("nombre","Notas por año");
                    datos.addProperty("id",33);
                    cambiartipo(datos);
                }

            }
        });
        editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(app.getNotasQuimestre()==1 && app.getBloqueo().length()>0){
                    nuevo_mensaje_peligro(app.getBloqueo(),activity);
                }else{
                    JsonObject datos= new JsonObject();
                    datos.addProperty("nombre","Notas por quimestre");
                    datos.addProperty("id",32);
                    cambiartipo(datos);
                }
            }
        });
        notas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(app.getNotasParcial()==1 && app.getBloqueo().length()>0){
                    nuevo_mensaje_peligro(app.getBloqueo(),activity);
                }else{
                    JsonObject datos= new JsonObject();
                    datos.addProperty("nombre","Notas por parcial");
                    datos.addProperty("id",31);
                    cambiartipo(datos);
                }
            }
        });
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Refreshed by onItemClickListaMenu after it updates the select flags in tipos.
     */
    RecyclerAdaptadorListaMenu adap;
    /**
     * Dismissed by onItemClickListaMenu. It is a different object from the local sheet created in
     * abrir_menu.
     */
    BottomSheetDialog dialog;

    /**
     * Finds the entry in tipos whose id equals the tapped id, makes it the current mode and marks
     * only it as selected. If no entry matches, tipo keeps its value but every entry is unmarked.
     * It then updates the rows and restarts the chain.
     */
    @Override
    public void onItemClickListaMenu(View view, final JsonObject item) {
        dialog.dismiss();
        for (int i=0;i<tipos.size();i++){
            JsonObject itemo=tipos.get(i).getAsJsonObject();
            if(itemo.get("id")!=null && itemo.get("id").getAsInt()==item.get("id").getAsInt()){
                txt_tipo_calificacion.setText(itemo.get("nombre").getAsString());
                tipo=itemo.get("id").getAsInt();
                itemo.addProperty("select",true);
            }else{
                itemo.addProperty("select",false);
            }
        }
        if(tipo==31){
            plp_campo_anio.setVisibility(View.VISIBLE);
            plp_campo_parcial.setVisibility(View.VISIBLE);
            plp_campo_periodo.setVisibility(View.VISIBLE);

        }else if(tipo==32){
            plp_campo_anio.setVisibility(View.VISIBLE);
            plp_campo_parcial.setVisibility(View.GONE);
            plp_campo_periodo.setVisibility(View.VISIBLE);
        }else if(tipo==33){
            plp_campo_anio.setVisibility(View.VISIBLE);
            plp_campo_parcial.setVisibility(View.GONE);
            plp_campo_periodo.setVisibility(View.GONE);
        }
        adap.notifyDataSetChanged();
        getnios();

    }
    /**
     * Switches the mode from an object holding nombre and id, updates the visible rows and
     * restarts from the years, because every mode begins with the year list.
     */
    public void cambiartipo(JsonObject item){
        txt_tipo_calificacion.setText(item.get("nombre").getAsString());
        tipo=item.get("id").getAsInt();
        if(tipo==31){
            plp_campo_anio.setVisibility(View.VISIBLE);
            plp_campo_parcial.setVisibility(View.VISIBLE);
            plp_campo_periodo.setVisibility(View.VISIBLE);

        }else if(tipo==32){
            plp_campo_anio.setVisibility(View.VISIBLE);
            plp_campo_parcial.setVisibility(View.GONE);
            plp_campo_periodo.setVisibility(View.VISIBLE);
        }else if(tipo==33){
            plp_campo_anio.setVisibility(View.VISIBLE);
            plp_campo_parcial.setVisibility(View.GONE);
            plp_campo_periodo.setVisibility(View.GONE);
        }
        getnios();
    }
    /**
     * The parameter tipo shadows the mode field. Value 1 opens an indicator, and any other value
     * reuses the one the chain already opened. Arguments are student code, year, company code and
     * student code.
     */
    public void getNotasAnio(int tipo){

        if(Utils.isConnectingToInternet(activity)){
            if(tipo==1){
                progressDialog= Utils.showProgressDialog(activity, R.string.message_connect_server);
            }
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            Retrofit retroFitt = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.getNotasAnio rest = retroFitt.create(Rest.getNotasAnio.class);
            Call<JsonObject> call = rest.getdata(usuario.get("codalumn").getAsInt(),
                    anio,
                    empresa.get("emp_codigo").getAsInt(),
                    usuario.get("codalumn").getAsInt()
                    );

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaNotasAnio(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "Error de Conexión 12");
                }
            });
        }else{
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }
    /**
     * Annual grades are processed only when estado is 1; otherwise "SIN DATOS" is shown. Unlike
     * the other two grade handlers, this parsing is not wrapped in a catch for missing keys.
     */
    public void processRespuestaNotasAnio(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "get Notas por año: " + response.code() + "\nget datos por año: " + response.body() + response.raw());
        if (response.code() ==200) {
            JsonObject mensaje = response.body();
            int estado=mensaje.get("estado").getAsInt();
            if(estado==1){
                cabeceras=mensaje.getAsJsonArray("cabeceras");
                notas=mensaje.getAsJsonArray("notas");
                promedios=mensaje.getAsJsonArray("promedios");
                docentes=mensaje.getAsJsonArray("docentes");
                tmatricu=mensaje.getAsJsonObject("tmatricu");
                tmetanio=mensaje.getAsJsonObject("tmetanio");
                txt_curso.setText(tmatricu.get("nombrec").getAsString().toUpperCase());
                txt_paralelo.setText(tmatricu.get("paralelo").getAsString().toUpperCase());
                txt_seccion.setText(tmatricu.get("seccion").getAsString().toUpperCase());
                materias =new JsonArray();
                int anl_ingnotas=valorAnio();
                System.out.println("final propyecxto");
                // Same lock rule as partial mode: grades are hidden only when bloqreg is not "T",
                // bloq_consulta_notas is not "F" and the year's anl_ingnotas is nonzero.
                if(!tmetanio.get("bloqreg").getAsString().equals("T") && !tmetanio.get("bloq_consulta_notas").getAsString().equals("F") && anl_ingnotas!=0){
                    System.out.println("nO Mostrar notas");
                    mensajeNopresentarNotas.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.GONE);
                }else{

                    mensajeNopresentarNotas.setVisibility(View.GONE);
                    recycler.setVisibility(View.VISIBLE);
                    profesarNotasA();
                    cargardatosMateriaA();
                    procesarPromediosA();
                    System.out.println("Mostrar notas");
                }
            }else{
                mensajeinfo(activity,"SIN DATOS");
            }


        } else {
            mensajeAlerta(activity, "Error de conexion ");
        }

    }

    /**
     * Pairs each row value at index j with header j-1, so header 0 never titles a value and
     * cabeceras must have at least as many entries as a row has values, minus one. With headers
     * [H0,H1,H2,NOTA FINAL] and row [code,name,a,b,c], the cells are H1=a, H2=b and NOTA FINAL=c,
     * and c becomes the headline grade.
     */
    public void profesarNotasA(){
        for(int i=0;i<notas.size();i++){
            JsonArray nota_d=notas.get(i).getAsJsonArray();
            JsonObject object=new JsonObject();
            JsonArray notas=new JsonArray();

            for(int j=2;j<nota_d.size();j++){
                object.addProperty("codigo",nota_d.get(0).getAsString());
                object.addProperty("materia",nota_d.get(1).getAsString());
                JsonObject nota=new JsonObject();
                nota.addProperty("titulo",cabeceras.get(j-1).getAsString());
                nota.addProperty("valor",nota_d.get(j).getAsString());
                // The headline grade comes from a header containing "NOTA FINAL". If several
                // match, the last one wins.
                if(cabeceras.get(j-1).getAsString().contains("NOTA FINAL")){
                    object.addProperty("nota",nota_d.get(j).getAsString());
                }
                notas.add(nota);
            }
            object.add("notas",notas);
            materias.add(object);
        }
        System.out.println("LISTA DE NOTAS");
        // Attaches the teacher names for each subject's codigo.
        for(int i=0;i<materias.size();i++){
            materias.get(i).getAsJsonObject().addProperty("docente",get_profesor(materias.get(i).getAsJsonObject().get("codigo").getAsString()));
            System.out.println(materias.get(i).getAsJsonObject());
        }
        System.out.println("==============");
    }
    /**
     * Year mode builds the adapter with value 1.
     */
    public void cargardatosMateriaA(){
        adaptador=new RecyclerAdaptadorNotasMateria(materias,activity,1);
        adaptador.setOnItemClickListener(this);
        recycler.setAdapter(adaptador);
    }
    public void procesarPromediosA(){
        for(int i=0;i<cabeceras.size();i++){
            if(cabeceras.get(i).getAsString().contains("NOTA FINAL")){

            }
        }
    }

    /**
     * Flag 0 opens an indicator and 1 reuses the chain's. Arguments are student code, year,
     * quimestre, company code and student code.
     */
    public void getNotasPeriodos(int it){
        mensajeNopresentarNotas.setVisibility(View.GONE);
        if(Utils.isConnectingToInternet(activity)){
            if(it==0){
                progressDialog= Utils.showProgressDialog(activity, R.string.message_connect_server);
            }
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            Retrofit retroFitt = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.getNotasPeriodo rest = retroFitt.create(Rest.getNotasPeriodo.class);
            Call<JsonObject> call = rest.getdata(usuario.get("codalumn").getAsInt(),
                                                anio,
                                                periodo,
                                                empresa.get("emp_codigo").getAsInt(),
                    usuario.get("codalumn").getAsInt()
                                                );

            call.enqueue(new Callback<JsonObject>() {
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
        }else{
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }
    /**
     * Parses the quimestre grades without checking estado first. A missing key is reported as no
     * grades yet through the NullPointerException catch, and the lock rule matches the other
     * modes.
     */
    public void processRespuestaPeriodosNotas(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "Notas Periodos: " + response.code() + "\nNotas Periodos: " + response.body() + response.raw());
        if (response.code() == 200) {
            JsonObject mensaje = response.body();
            try {
                cabeceras=mensaje.getAsJsonArray("cabeceras");
                notas=mensaje.getAsJsonArray("notas");
                promedios=mensaje.getAsJsonArray("promedios");
                docentes=mensaje.getAsJsonArray("docentes");
                tmatricu=mensaje.getAsJsonObject("tmatricu");
                tmetanio=mensaje.getAsJsonObject("tmetanio");
                txt_curso.setText(tmatricu.get("nombrec").getAsString().toUpperCase());
                txt_paralelo.setText(tmatricu.get("paralelo").getAsString().toUpperCase());
                txt_seccion.setText(tmatricu.get("seccion").getAsString().toUpperCase());
                materias =new JsonArray();
                int anl_ingnotas=valorAnio();

                if(!tmetanio.get("bloqreg").getAsString().equals("T") && !tmetanio.get("bloq_consulta_notas").getAsString().equals("F") && anl_ingnotas!=0){
                    mensajeNopresentarNotas.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.GONE);
                }else{

                    mensajeNopresentarNotas.setVisibility(View.GONE);
                    recycler.setVisibility(View.VISIBLE);
                    profesarNotasPE();
                    cargardatosMateriaPE();
                }
                int estado=mensaje.get("estado").getAsInt();
            }catch (NullPointerException e){
                nuevo_mensaje_peligro("No existen Notas Aun",activity);
            }

        } else {
            mensajeAlerta(activity, "Error de conexion");
        }

    }

    /**
     * Same column pairing as year mode, with header j-1 for value j, but the headline grade comes
     * from a header containing "NOTA QUIM". If several match, the last one wins.
     */
    public void profesarNotasPE(){
        for(int i=0;i<notas.size();i++){
            JsonArray nota_d=notas.get(i).getAsJsonArray();
            JsonObject object=new JsonObject();
            JsonArray notas=new JsonArray();

            for(int j=2;j<nota_d.size();j++){
                object.addProperty("codigo",nota_d.get(0).getAsString());
                object.addProperty("materia",nota_d.get(1).getAsString());
                JsonObject nota=new JsonObject();
                nota.addProperty("titulo",cabeceras.get(j-1).getAsString());
                nota.addProperty("valor",nota_d.get(j).getAsString());
                if(cabeceras.get(j-1).getAsString().contains("NOTA QUIM")){
                    object.addProperty("nota",nota_d.get(j).getAsString());
                }
                notas.add(nota);
            }
            object.add("notas",notas);
            materias.add(object);
        }
        for(int i=0;i<materias.size();i++){
            materias.get(i).getAsJsonObject().addProperty("docente",get_profesor(materias.get(i).getAsJsonObject().get("codigo").getAsString()));
        }
    }
    /**
     * Quimestre mode builds the adapter with value 2.
     */
    public void cargardatosMateriaPE(){
        adaptador=new RecyclerAdaptadorNotasMateria(materias,activity,2);
        adaptador.setOnItemClickListener(this);
        recycler.setAdapter(adaptador);
    }
}
