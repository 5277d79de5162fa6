/*
 * Shows the subjects of one student that have tasks, then the tasks of a chosen subject, and opens
 * a detail screen for a chosen task. The student and company JSON come from the intent extras.
 * getMateriasTareas loads the subject list and filters it. A tapped subject goes to getTareas, and
 * a tapped task goes to getTareasDetalle, which starts DetalleTareaActivity. Every request reads
 * the "codalumn" property of usuario, so picking another student in the dialog rewrites it and
 * reloads. load() must run before cargarDatosActAnterior, which reads app.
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
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorTarea;
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorTareasMaterias;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.Utils;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class TareaActivity extends BaseActivity implements RecyclerAdaptadorTareasMaterias.OnItemClickListener, RecyclerAdaptadorTarea.OnItemClickListener {

    private Toolbar toolbar;
    /**
     * Kept as a field so the anonymous callbacks and dialog builders can reach the activity
     * without a qualified this.
     */
    private TareaActivity activity=this;
    /**
     * Its "codalumn" property is the student key for all three requests and is overwritten
     * whenever a different student is picked.
     */
    private JsonObject usuario=new JsonObject();
    private JsonObject empresa=new JsonObject();
    private JsonArray lsMaterias=new JsonArray();
    /**
     * Replaced by each successful task response, and its elements carry the "select" flag used for
     * highlighting.
     */
    private JsonArray lsTareas=new JsonArray();
    /**
     * Holds the last detail response, which is the object serialized into the detail screen's
     * extra.
     */
    private JsonObject tarea=new JsonObject();
    private AppController app;
    /**
     * Filled only in cargarDatosActAnterior for users of type 4; otherwise it stays empty, so the
     * student lookups find nothing.
     */
    private JsonArray estudiantes=new JsonArray();

    private RecyclerAdaptadorTareasMaterias adaptadorMaterias;
    private RecyclerAdaptadorTarea adaptadorTarea;
    private ProgressDialog progressDialog;

    @BindView(R.id.recycler_materias )  RecyclerView recycler_materias;
    @BindView(R.id.recycler_tareas  )   RecyclerView recycler_tareas;
    @BindView(R.id.tareas_vacio     )   LinearLayout plp_campo_vacio;
    @BindView(R.id.lista_tareas     )   LinearLayout plp_tareas_lista;

    @BindView(R.id.mensaje_tareas   )   TextView txt_mensaje_vacio;
    @BindView(R.id.numero_materias  )   TextView txt_materias;
    @BindView(R.id.numero_tareas    )   TextView txt_numwero_tareas;
    @BindView(R.id.alumno_nombre    )   TextView txt_nombre;

    @BindView(R.id.campo_estudiantes )  LinearLayout plp_estudiante;
    @BindView(R.id.lista_materias    )  LinearLayout plp_materias;

    @BindView(R.id.plp_datos_vacios_tarea )  TextView txt_mensaje;
    @BindView(R.id.plp_datos_tareas       )  LinearLayout plp_datos;


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tarea);

        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        // Must precede cargarDatosActAnterior, which calls app.getTipoUsuario() without a null
        // check.
        load();
        // Hidden by default; cargarDatosActAnterior shows it again only when there is more than
        // one student.
        plp_estudiante.setVisibility(View.GONE);
        cargarDatosActAnterior();
        // The subject request is asynchronous, so this empty state is set before any response
        // arrives and is later adjusted by the response handlers.
        plp_campo_vacio.setVisibility(View.VISIBLE);
        plp_tareas_lista.setVisibility(View.GONE);
    }

    /**
     * Scans every student and compares "codalumn" as strings; if several match, the last one's
     * "descri" wins, and with no match the label keeps its text.
     */
    public void fijarNombreEstudiante(){

        for(int a=0;a<this.estudiantes.size();a++){
            if(usuario.get("codalumn").getAsString().equals(this.estudiantes.get(a).getAsJsonObject().get("codalumn").getAsString())){
                txt_nombre.setText(this.estudiantes.get(a).getAsJsonObject().get("descri").getAsString());
            }
        }
    }

    /**
     * Builds a fresh adapter over the current lsMaterias each time, rather than notifying the old
     * one, and registers this activity for subject taps.
     */
    public void cargardatosCartelera(){

        adaptadorMaterias=new RecyclerAdaptadorTareasMaterias(this.lsMaterias,activity,0);
        adaptadorMaterias.setOnItemClickListener(this);
        recycler_materias.setAdapter(adaptadorMaterias);
    }

    public void cargarDatosActAnterior(){
        String respuesta=getIntent().getStringExtra("respuesta");
        String tempre=getIntent().getStringExtra("empresa");
        String tuser=getIntent().getStringExtra("usuario");
        this.empresa=Utils.cadenaJsonObjet(tempre);
        this.usuario=Utils.cadenaJsonObjet(tuser);
        txt_materias.setText("LISTA MATERIAS");

        // For type 4 users the student list comes from the app; with two or more students the
        // selector appears and usuario's code is replaced by the app's current one.
        if(app.getTipoUsuario()==4){
        this.estudiantes=Utils.cadenaJsonArray(app.getEstudiantes());
            System.out.println("NUMERO DE ESTUDIANTES");
            System.out.println(this.estudiantes.size());
            System.out.println("=====================");
            if(this.estudiantes.size()>1){
                plp_estudiante.setVisibility(View.VISIBLE);
                usuario.addProperty("codalumn",app.getcodalumn());
                fijarNombreEstudiante();
            }
        }

        // Runs for every user type, using whichever "codalumn" usuario ends up with.
        getMateriasTareas();
    }

    public void getMateriasTareas(){
        // Data and subject panels stay hidden behind the message until a successful response shows
        // them; a failed or offline call leaves them hidden.
        plp_datos.setVisibility(View.GONE);
        txt_mensaje.setVisibility(View.VISIBLE);
        plp_materias.setVisibility(View.GONE);

        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            OkHttpClient.Builder b = new OkHttpClient.Builder();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.getMateriasTareas service = retrofit.create(Rest.getMateriasTareas.class);
            // The student code goes as the first and third arguments and the company code as the
            // second; getAsInt requires both to be numeric.
            service.getdata(usuario.get("codalumn").getAsInt(),empresa.get("emp_codigo").getAsInt(),usuario.get("codalumn").getAsInt()).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    // The dialog is dismissed before processing in both outcomes, so it never
                    // stays on screen.
                    Utils.hideProgressDialog(progressDialog);
                    processRespuesMateriasTareas(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity,"Error de Conexi\u00f3n");
                }
            });
        } else {
            mensajeAlerta(activity,"Verique que este conectado a una red");
        }


    }

    /**
     * Only HTTP 200 with "estado" equal to 1 changes the screen; any other "estado" leaves the
     * panels as getMateriasTareas set them.
     */
    public void processRespuesMateriasTareas(Response<JsonObject> response){
        Log.v("SOCIOS_ISYPLUS","Materias Tareas: "+ response.code()+"\nMateras teas: "+response.body()+response.raw());

        if(response.code()==200){
            JsonObject mateTareas= response.body();

            if (mateTareas.get("estado").getAsInt()==1) {
                 this.plp_datos.setVisibility(View.VISIBLE);
                 this.txt_mensaje.setVisibility(View.GONE);
                 JsonArray materias=new JsonArray();
                 JsonArray materiasValidas=new JsonArray();
                 materias=mateTareas.getAsJsonArray("materias");

                // Keeps only subjects whose "tareas" count is above zero and marks each unselected
                // in place; for example, counts 2, 0 and 5 keep two subjects.
                for(int a=0;a<materias.size();a++){

                    if(materias.get(a).getAsJsonObject().get("tareas").getAsInt()>0){
                        materias.get(a).getAsJsonObject().addProperty("select",false);
                        materiasValidas.add(materias.get(a).getAsJsonObject());
                    }
                }

                 // With subjects available the list is shown, but the task panel resets to its
                 // empty state with a count of zero until a subject is tapped.
                 if(materiasValidas.size()>0){
                    this.lsMaterias=materiasValidas;
                    cargardatosCartelera();
                     this.plp_materias.setVisibility(View.VISIBLE);
                     plp_campo_vacio.setVisibility(View.VISIBLE);
                     plp_tareas_lista.setVisibility(View.GONE);
                     txt_numwero_tareas.setText("TAREAS (#0)");

                 }else{

                     // With no valid subjects lsMaterias is not replaced, plp_materias stays
                     // hidden, and the user gets the empty message plus a warning.
                     cargardatosCartelera();
                     txt_mensaje_vacio.setText("No existen Tareas");
                     plp_campo_vacio.setVisibility(View.VISIBLE);
                     plp_tareas_lista.setVisibility(View.GONE);

                     txt_numwero_tareas.setText("TAREAS (#0)");
                     nuevo_mensaje_peligro("NO HAY TAREAS",activity);
                 }
            }

        }else{
            mensajeAlerta(activity,"Error de conexion");
        }
    }

    /**
     * Finds the student by display name and stores that student's code both in the app and in
     * usuario; with duplicate names, the last match wins.
     */
    public void fijarCodigo(String nombre){

        for(int a=0;a<this.estudiantes.size();a++){
            if(this.estudiantes.get(a).getAsJsonObject().get("descri").getAsString().equals(nombre)){
                app.setcodalumn(this.estudiantes.get(a).getAsJsonObject().get("codalumn").getAsString());
                usuario.addProperty("codalumn",this.estudiantes.get(a).getAsJsonObject().get("codalumn").getAsString());
            }
        }
    }

    /**
     * The label and code are updated before the reload so that the new request uses the chosen
     * student.
     */
    public void cambiarEstudiante(String nombreEstudiante){
        txt_nombre.setText(nombreEstudiante);
        fijarCodigo(nombreEstudiante);
        getMateriasTareas();
    }

    @OnClick(R.id.campo_estudiantes)
    public void createMultipleListDialogEstudiante()
    {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View convertView = inflater.inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(convertView);
        TextView titulo = (TextView) convertView.findViewById(R.id.cabecera_alerdialog);
        titulo.setText("ESTUDIANTES");

        // One entry per student, in list order, so an item index maps straight back to its name.
        final CharSequence[] items= new CharSequence[this.estudiantes.size()];

        for(int a=0;a<this.estudiantes.size();a++){
            items[a]=this.estudiantes.get(a).getAsJsonObject().get("descri").getAsString();
        }

        // -1 tells setSingleChoiceItems to preselect nothing; otherwise the last entry whose name
        // equals the current label is checked.
        int selecin=-1;
        for(int a=0;a<items.length;a++){

            if(items[a].equals(txt_nombre.getText().toString())){
                selecin=a;
            }
        }
        // Not cancelable by back or outside touch, so the dialog closes only through an item or
        // Cancel.
        builder.setCancelable(false);
        builder.setSingleChoiceItems(items,selecin, new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int item)
            {
                // Choosing any item, even the one already checked, triggers a full reload for that
                // student.
                cambiarEstudiante(items[item].toString());
                dialog.cancel();
            }
        });

        builder.setNegativeButton("Cancelar",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void load(){
        try {
            // Caches the AppController once; later methods use app directly and depend on this
            // having run.
            if (app == null) {
                app = ((AppController) getApplication());
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onItemClickMateriasTareas(View v, JsonObject c, int b) {
        // The tapped subject JSON is forwarded unchanged and used both as the request argument and
        // to find the subject to highlight.
        getTareas(c);
    }



    /**
     * Sets "select" true on each subject whose "aem_codigo" equals codMateria and false on all
     * others, so only that subject is highlighted.
     */
    public void activarMateriaSelect(int codMateria){

        for(int a=0;a<this.lsMaterias.size();a++){
            if(this.lsMaterias.get(a).getAsJsonObject().get("aem_codigo").getAsInt()==codMateria ){
                this.lsMaterias.get(a).getAsJsonObject().addProperty("select",true);
            }else{
                this.lsMaterias.get(a).getAsJsonObject().addProperty("select",false);
            }
        }
    }
    public void getTareas(JsonObject materias){
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            OkHttpClient.Builder b = new OkHttpClient.Builder();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.getTareas service = retrofit.create(Rest.getTareas.class);
            // Same client setup as the subject request, plus the tapped subject object as the
            // fourth argument.
            service.getdata(usuario.get("codalumn").getAsInt(),empresa.get("emp_codigo").getAsInt(),usuario.get("codalumn").getAsInt(),materias).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    // The same subject object goes to the handler so it can highlight the subject
                    // that produced this response.
                    processRespuestareas(response,materias);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity,"Error de Conexi\u00f3n");
                }
            });
        } else {
            mensajeAlerta(activity,"Verique que este conectado a una red");
        }


    }

    public void processRespuestareas(Response<JsonObject> response,JsonObject materias){
        Log.v("SOCIOS_ISYPLUS","TAREAS_d: "+ response.code()+"\nTAREAS_d: "+response.body()+response.raw());

        if(response.code()==200){

            // The list is replaced before the size check, so an empty response also clears the
            // previous tasks.
            this.lsTareas=response.body().getAsJsonArray("tareas");

                // For example, three tasks give "TAREAS (#3)", the subject is highlighted and the
                // list panel replaces the empty panel.
                if(this.lsTareas.size()>0){

                    txt_numwero_tareas.setText("TAREAS (#"+this.lsTareas.size()+")");

                    activarMateriaSelect(materias.get("aem_codigo").getAsInt());
                    // The subject flags were changed in place, so the existing adapter only needs
                    // notifying.
                    adaptadorMaterias.notifyDataSetChanged();
                    plp_campo_vacio.setVisibility(View.GONE);
                    plp_tareas_lista.setVisibility(View.VISIBLE);

                    cargardatosTareas();

                }else{

                    // On an empty list the subject highlight is left as it was.
                    txt_mensaje_vacio.setText("No existen Tareas");
                    plp_campo_vacio.setVisibility(View.VISIBLE);
                    plp_tareas_lista.setVisibility(View.GONE);
                }

        }else{
            mensajeAlerta(activity,"Error de conexion");
        }
    }


    public void cargardatosTareas(){

        // A new adapter wraps the freshly received lsTareas and routes task taps back to
        // onItemClickTarea.
        adaptadorTarea=new RecyclerAdaptadorTarea(this.lsTareas,activity,0);
        adaptadorTarea.setOnItemClickListener(this);
        recycler_tareas.setAdapter(adaptadorTarea);
    }

    @Override
    public void onItemClickTarea(View v, JsonObject c, int b) {

        getTareasDetalle(c);
    }

    public void getTareasDetalle(JsonObject tarea){
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            OkHttpClient.Builder b = new OkHttpClient.Builder();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.getTareasdetalle service = retrofit.create(Rest.getTareasdetalle.class);
            // Sends the company code, the current student code and the tapped task object.
            service.getdata(empresa.get("emp_codigo").getAsInt(),usuario.get("codalumn").getAsInt(),tarea).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestareasDetalle(response,tarea);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity,"Error de Conexi\u00f3n");
                }
            });
        } else {
            mensajeAlerta(activity,"Verique que este conectado a una red");
        }


    }

    /**
     * Clears "select" on every task so that only one can be marked afterwards.
     */
    public void initListaTareas(){
        for(int a=0;a<lsTareas.size();a++){
            lsTareas.get(a).getAsJsonObject().addProperty("select",false);
        }
    }

    public void processRespuestareasDetalle(Response<JsonObject> response,JsonObject tarea){

        Log.v("SOCIOS_ISYPLUS","TAREAS DETALLE: "+ response.code()+"\nTAREAS DETALLE: "+response.body()+response.raw());

        if(response.code()==200){

            // The response's "tarea" goes into the field, while the parameter of the same name
            // still refers to the tapped object.
            this.tarea=response.body().getAsJsonObject("tarea");
            initListaTareas();
            // Marks the tapped task object passed in, not the detail response, then refreshes the
            // task list before leaving.
            tarea.addProperty("select",true);
            adaptadorTarea.notifyDataSetChanged();
            // The detail screen receives the server's task, serialized to a string.
            startTareaDetalleActivity(Utils.JsonObjetCadena(this.tarea));
        }else{
            mensajeAlerta(activity,"Error de conexion");
        }
    }


    /**
     * Passes the task JSON string as extra "tarea" and starts the screen with request code 1; an
     * exception while starting it is caught here.
     */
    public void startTareaDetalleActivity(String tarea) {
        try {
            Intent intent = new Intent();
            intent.setClass(activity, DetalleTareaActivity.class);
            intent.putExtra("tarea", tarea);
            startActivityForResult(intent, 1);
        } catch (Exception ex) {}
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps items from being added twice when the menu is rebuilt.
        menu.clear();
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The reload item reruns the subject request for the current student; the event still goes
        // on to the superclass.
        if (item.getItemId() == R.id.recargar_datos) {

            getMateriasTareas();

        }
        return super.onOptionsItemSelected(item);
    }
}
