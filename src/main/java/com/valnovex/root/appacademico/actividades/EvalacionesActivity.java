/*
 * Shows the user's questionnaires in three tabs by status and lets the user open one to start or
 * review it. onCreate binds the views, caches the AppController in load(), restores the company
 * and user JSON from the launching Intent and sends the list request. processRespuestaEvaluaciones
 * stores the server's list and fecha_actual, and cargar filters that list by the shared estado
 * field into the RecyclerView. Each tab click sets estado, recolours the icons and fetches the
 * list again. Tapping an item opens DetallecuestionarioFragment, whose callback
 * onFragmentInteraction sends a second request through getDatosCuestionario and, on success,
 * launches the detail or answers screen.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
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
import com.valnovex.root.appacademico.adaptador.CuestionariosReuniones;
import com.valnovex.root.appacademico.fragmentos.DetallecuestionarioFragment;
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
 * Acts as listener for both the adapter's item clicks and the fragment's result, so both flows
 * return to this activity.
 */
public class EvalacionesActivity extends BaseActivity implements CuestionariosReuniones.OnItemClickListener, DetallecuestionarioFragment.OnFragmentInteractionListener {
    /**
     * Row with the selected student's name, shown only for a type 4 user with more than one linked
     * student.
     */
    @BindView(R.id.alumno)
    LinearLayout plp_estudiante;
    @BindView(R.id.alumno_nombre)
    TextView txt_nombre;
    @BindView(R.id.recycler_cuestionario)
    RecyclerView recyclerView;
    /**
     * Tab icons; initbooton tints the one matching estado in colorPrimary and the others in negro.
     */
    @BindView(R.id.ima_1)
    ImageView ima_1;
    @BindView(R.id.ima_2)
    ImageView ima_2;
    @BindView(R.id.ima_3)
    ImageView ima_3;


    /**
     * Shown in place of the list when the current filter matches no questionnaire.
     */
    @BindView(R.id.panel_vacio)
    LinearLayout plp_liner_vacios;

    private Toolbar toolbar;
    /**
     * Used as the Context inside anonymous listeners and callbacks, where this would refer to the
     * listener instead.
     */
    private EvalacionesActivity activity = this;
    /**
     * empresa and usuario start empty and are replaced by the JSON passed in the launching Intent.
     */
    private JsonObject empresa = new JsonObject();
    private JsonObject usuario = new JsonObject();
    private JsonArray estudiantes = new JsonArray();
    private ProgressDialog progressDialog;
    CuestionariosReuniones adaptador;
    /**
     * Server date from the last successful list response, handed to the adapter and the detail
     * fragment; empty until then.
     */
    String fecha_actual="";

    /**
     * Unfiltered list from the last successful response; cargar only ever shows a filtered copy.
     */
    JsonArray evaluaciones=new JsonArray();
    JsonArray materias=new JsonArray();
    /**
     * Set by load(); stays null if that cast fails.
     */
    private AppController app;

    //0 pendiente
    //1 iniciado
    //2 finalizado
    int estado=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_evalaciones);
        ButterKnife.bind(this);
        // load() must run before cargarDatosActAnterior at the end of onCreate, because that
        // method and the request builders read app.getTipoUsuario().
        load();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //Icono de la flecha
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        // The back arrow opens PrincipalActivity and finishes this one, rather than just closing
        // this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPrincipalActivity();
            }
        });
        // Initial title for estado 0; cargar replaces it with the label and count once data
        // arrives.
        getSupportActionBar().setTitle("Pendientes");

        // Kept hidden until the first response lets cargar decide between list and empty panel.
        plp_liner_vacios.setVisibility(View.GONE);
        // Runs last so the toolbar and bound views exist before the request's callback updates
        // them.
        cargarDatosActAnterior();

    }



    /**
     * Each tab handler sets estado before the request, because cargar reads estado when the
     * response arrives; the list is fetched again rather than refiltered from the cached
     * evaluaciones.
     */
    @OnClick(R.id.plp_1)
    public void datos_prueba() {
        estado=0;
        initbooton(estado);
        getDatosEstudiantes();
    }
    @OnClick(R.id.plp_2)
    public void datos_prueba2() {
        estado=1;
        initbooton(estado);
        getDatosEstudiantes();
    }
    @OnClick(R.id.plp_3)
    public void datos_prueba3() {
        estado=2;
        initbooton(estado);
        getDatosEstudiantes();
    }



    /**
     * Only 0, 1 and 2 recolour anything; any other value leaves the three icons as they were.
     */
    public void initbooton(int estado){
        if(estado==0){
            ima_1.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary));
            ima_2.setColorFilter( ContextCompat.getColor(activity, R.color.negro));
            ima_3.setColorFilter( ContextCompat.getColor(activity, R.color.negro));
        }else if(estado==1){
            ima_1.setColorFilter( ContextCompat.getColor(activity, R.color.negro));
            ima_2.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary));
            ima_3.setColorFilter( ContextCompat.getColor(activity, R.color.negro));
        }else if(estado==2){
            ima_1.setColorFilter( ContextCompat.getColor(activity, R.color.negro));
            ima_2.setColorFilter( ContextCompat.getColor(activity, R.color.negro));
            ima_3.setColorFilter( ContextCompat.getColor(activity, R.color.colorPrimary));
        }
    }





    /**
     * Reads the JSON strings from the launching Intent; usuario must end up holding aep_codigo,
     * codanole and mtr_codigo, which both request builders read without checks.
     */
    public void cargarDatosActAnterior(){
        String respuesta =getIntent().getStringExtra("respuesta");
        String strEmpresa = getIntent().getStringExtra("empresa");
        String strUsuario = getIntent().getStringExtra("usuario");
        getIntent().getStringExtra("submenu");

        Utils.cadenaJsonObjet(respuesta);
        empresa =Utils.cadenaJsonObjet(strEmpresa);
        usuario =Utils.cadenaJsonObjet(strUsuario);

        // Hidden by default; for example a type 4 user with 2 students sees the row, one with 1
        // student does not.
        plp_estudiante.setVisibility(View.GONE);
        if(app.getTipoUsuario() == 4){
            estudiantes=Utils.cadenaJsonArray(app.getEstudiantes());
            if(estudiantes.size()>1){
                plp_estudiante.setVisibility(View.VISIBLE);
                // Replaces codalumn with the student selected in AppController, so the name lookup
                // and later requests use that student.
                usuario.addProperty("codalumn", app.getcodalumn());
                fijarNombreEstudiante();
            }
        }

        getDatosEstudiantes();
    }


    /**
     * Sends the list request when a network is available, otherwise only shows an alert and leaves
     * the current list unchanged.
     */
    public void getDatosEstudiantes() {
        if (Utils.isConnectingToInternet(activity)) {

            JsonObject datos = new JsonObject();
            JsonObject est = new JsonObject();

            System.out.println("userrrrrr");
            System.out.println(usuario);
            est.addProperty("aep_codigo", usuario.get("aep_codigo").getAsInt());
            est.addProperty("codanole", usuario.get("codanole").getAsInt());
            est.addProperty("mtr_codigo",  usuario.get("mtr_codigo").getAsString());
            datos.addProperty("opcion", "lista");
            datos.add("estudiante", est);

            // codigo depends on the user type: 1 codalumn, 4 cedruc, 6 num_user, 3 prf_codigo. The
            // call below reads codigo, so it must be present by then, and only these four types
            // set it.
            if (app.getTipoUsuario() == 1) {
                datos.addProperty("codigo", usuario.get("codalumn").getAsString());
                datos.addProperty("opcion","estud");
            }
            if (app.getTipoUsuario() == 4) {
                datos.addProperty("codigo", usuario.get("cedruc").getAsString());
                datos.addProperty("opcion","rprt");
            }
            if (app.getTipoUsuario() == 6) {
                System.out.println("llega el suariuo");
                System.out.println(usuario);
                datos.addProperty("codigo",usuario.get("num_user").getAsInt());
                datos.addProperty("perfil", "atrd");
            }else if (app.getTipoUsuario() == 3) {
                datos.addProperty("codigo",usuario.get("prf_codigo").getAsInt());
                datos.addProperty("perfil", "dcnt");
            }
            System.out.println("Se consulta del post para notificaciones");
            // addProperty replaces an existing key, so this overrides estud or rprt set above and
            // the list request always carries opcion lista.
            datos.addProperty("opcion","lista");
            System.out.println(datos);
            System.out.println(usuario);

            // The dialog is shown before the call is queued, and both callbacks hide it.
            progressDialog= Utils.showProgressDialog(activity, R.string.message_connect_server);
            new OkHttpClient.Builder();

            // A Retrofit instance is built for each request, using the HTTP client from
            // getOkHttpClient.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();

            Rest.get_cuestionarios apiService = retrofit.create(Rest.get_cuestionarios.class);
            // Passes the company code, codigo as text (an int such as 42 becomes "42") and the
            // whole datos object.
            Call<JsonObject> call = apiService.getdata(empresa.get("emp_codigo").getAsInt(), datos.get("codigo").getAsString(), datos);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaEvaluaciones(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    // On failure the previous list and title stay on screen and only an alert
                    // appears.
                    mensajeAlerta(activity, "Error de Conexión 12");

                }
            });
        } else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }

    /**
     * Only HTTP 200 with body estado 1 replaces the cached data; any other estado shows SIN DATOS
     * and keeps the old list.
     */
    public void processRespuestaEvaluaciones(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "get evaluacionesaaaaaaaaaaa " + response.code() + "\nget mensajes" + String.valueOf(response.body()) + response.raw());
        if (response.code() == 200) {
            JsonObject objetoRespuesta = response.body();
            if (objetoRespuesta.get("estado").getAsInt() == 1) {

                fecha_actual=objetoRespuesta.get("fecha_actual").getAsString();
                // info is read as an array here, while the detail response's info is read as an
                // object.
                evaluaciones=objetoRespuesta.getAsJsonArray("info");
                System.out.println("evaluacionessssss");

                System.out.println(evaluaciones);
                materias=objetoRespuesta.getAsJsonArray("materias");

                cargar();

            } else {
                mensajeinfo(activity, "SIN DATOS");
            }

        } else {
            mensajeAlerta(activity, "Error de conexion ");
        }
    }


    /**
     * Rebuilds the visible list by matching each entry's estado_cuest text against the label for
     * the current estado.
     */
    public void cargar(){
//examenes
        JsonArray arrayactual = new JsonArray();
//Pendientes
        String estadoActual = "";
        // Maps estado to the server's status text; a value outside 0 to 2 leaves an empty label,
        // which matches only entries whose estado_cuest is empty.
        if(estado == 0){
            estadoActual = "Pendiente";

        }
// En curso
        else if(estado ==  1){
            estadoActual = "Iniciado";
        }
// Finalizados
        else if(estado ==  2){
            estadoActual = "Finalizado";
        }
        for (int i = 0; i < evaluaciones.size(); i++) {
            JsonObject evaluacion = evaluaciones.get(i).getAsJsonObject();
            // Exact, case-sensitive match; every entry must have estado_cuest, since its value is
            // read directly.
            if (evaluacion.get("estado_cuest").getAsString().equals(estadoActual)) {
                arrayactual.add(evaluacion);
            }
        }
        // The title adds s to the label with the match count, e.g. estado 2 with 4 matches gives
        // Finalizados (4), and with none Finalizados (0).
        getSupportActionBar().setTitle(estadoActual + "s (" + arrayactual.size()+")");


        if (arrayactual.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            plp_liner_vacios.setVisibility(View.GONE);
            // A new adapter is built on each call over the filtered array, with this activity as
            // its click listener.
            adaptador = new CuestionariosReuniones(arrayactual, activity,1, fecha_actual);
            adaptador.setOnItemClickListener(this);
            // A grid with span count 1 lays the items out as a single column.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
            recyclerView.setAdapter(adaptador);
        } else {
            recyclerView.setVisibility(View.GONE);
            plp_liner_vacios.setVisibility(View.VISIBLE);
        }
    }






    /**
     * Linear scan over estudiantes; each match overwrites the label, so with duplicate codalumn
     * values the last wins, and with no match the label keeps its previous text.
     */
    public void fijarNombreEstudiante(){
        for (int i = 0; i < estudiantes.size(); i++) {
            if (usuario.get("codalumn").getAsString().equals(estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString())) {
                txt_nombre.setText(estudiantes.get(i).getAsJsonObject().get("descri").getAsString());
            }
        }
    }


    /**
     * Vuelve a la actividad principal
     */

    private void startPrincipalActivity() {
        // Finishing after the start takes this screen off the back stack; any exception is only
        // logged.
        try {
            Log.w("SOCIOS_ISYPLUS", "Ir actividad Principal");
            Intent intent = new Intent();
            intent.setClass(activity, PrincipalActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            Log.e("SOCIOS_ISYPLUS", "Error al ir actividad Login" + e);
        }
    }

    private void load() {
        try {
            // Casts the Application once; any exception is ignored and app stays null.
            if (app == null) {
                app = (AppController) getApplication();
            }
        } catch (Exception e) {

        }
    }






    // *********************************************************************************************OBTENER EL CUESTIONARIO**************************************************************************************************************************************


    public void getDatosCuestionario(JsonObject examen,String accion) {
        // Builds the same payload as the list request, plus codanole as text, the tapped
        // questionnaire as cuest_aux and an empty cuestionario.
        if (Utils.isConnectingToInternet(activity)) {

            JsonObject datos = new JsonObject();
            JsonObject est = new JsonObject();
            est.addProperty("aep_codigo", usuario.get("aep_codigo").getAsInt());
            est.addProperty("codanole", usuario.get("codanole").getAsInt());
            est.addProperty("mtr_codigo",  usuario.get("mtr_codigo").getAsString());
            //En la opcion detalle
            datos.addProperty("opcion", "detalle");
            datos.addProperty("codanole", usuario.get("codanole").getAsString());
            datos.add("estudiante", est);
            datos.add("cuest_aux", examen);
            datos.addProperty("cuestionario", "");
            if (app.getTipoUsuario() == 1) {
                datos.addProperty("codigo", usuario.get("codalumn").getAsString());
                datos.addProperty("opcion","estud");
            }
            if (app.getTipoUsuario() == 4) {
                datos.addProperty("codigo", usuario.get("cedruc").getAsString());
                datos.addProperty("opcion","rprt");
            }
            if (app.getTipoUsuario() == 6) {
                System.out.println("llega el suariuo");
                System.out.println(usuario);
                datos.addProperty("codigo",usuario.get("num_user").getAsInt());
                datos.addProperty("perfil", "atrd");
            }else if (app.getTipoUsuario() == 3) {
                datos.addProperty("codigo",usuario.get("prf_codigo").getAsInt());
                datos.addProperty("perfil", "dcnt");
            }
            System.out.println("Se consulta del post para notificaciones");
            // Overrides any opcion set above, so the server gets accion, either detalle or
            // revisar.
            datos.addProperty("opcion",accion);
            System.out.println(datos);
            System.out.println(usuario);
            System.out.println("esperando una respuesta de la base dedatos");
            System.out.println("esperando una respuesta de la base dedatos****************************************************");
            progressDialog= Utils.showProgressDialog(activity, R.string.message_connect_server);
            new OkHttpClient.Builder();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.get_cuestionarios apiService = retrofit.create(Rest.get_cuestionarios.class);
            Call<JsonObject> call = apiService.getdata(empresa.get("emp_codigo").getAsInt(), datos.get("codigo").getAsString(), datos);
            // examen and accion are handed to the response handler so it knows which screen to
            // open and what to pass.
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    System.out.println("paso la informasddsd");
                    processRespuestacuestionario(response,examen, accion);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    System.out.println("paso la informasddsd11111");
                    mensajeAlerta(activity, "Error de Conexión 12");

                }
            });
        } else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }

    public void processRespuestacuestionario(Response<JsonObject> response,JsonObject examen,String accion) {
        Log.v("SOCIOS_ISYPLUS", "get evaluaciones " + response.code() + "\nget mensajes" + String.valueOf(response.body()) + response.raw());
        if (response.code() == 200) {
            JsonObject objetoRespuesta = response.body();
            if (objetoRespuesta.get("estado").getAsInt() == 1) {
                // detalle opens EvaluacionDetalleActivity for a result with request code 1; any
                // other accion opens EvaluacionDetalleRespuestasActivity.
                if(accion.equals("detalle")){
                    try {
                    System.out.println("llega la info********");

                    System.out.println(objetoRespuesta);
                    Intent intent = new Intent();
                    intent.putExtra("tema",examen.get("tema").getAsString());
                    intent.putExtra("examen", Utils.JsonObjetCadena(examen));
                    intent.putExtra("empresa", Utils.JsonObjetCadena(empresa));
                    intent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
                    // The questionnaire is read from info as an object and passed on as a JSON
                    // string, like examen, empresa and usuario.
                    intent.putExtra("cuestionario", Utils.JsonObjetCadena(objetoRespuesta.getAsJsonObject("info")));
                    intent.putExtra("navegacion",1);
                    intent.setClass(activity, EvaluacionDetalleActivity.class);

                    startActivityForResult(intent, 1);
                    }catch (Exception e){
                        // If reading tema, info or serialising fails, the server's mensaje is
                        // shown instead of opening the screen.
                        nuevo_mensaje_peligro(objetoRespuesta.get("mensaje").getAsString(), activity);
                    }

                }else {

                    try {
                        Intent intent = new Intent();
                        intent.putExtra("tema",examen.get("tema").getAsString());
                        intent.putExtra("examen", Utils.JsonObjetCadena(examen));
                        intent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
                        intent.putExtra("empresa", Utils.JsonObjetCadena(empresa));
                        intent.putExtra("cuestionario", Utils.JsonObjetCadena(objetoRespuesta.getAsJsonObject("info")));
                        intent.putExtra("navegacion",1);
                        // modo 1 and the grade from nota_acv go only to the answers screen; examen
                        // must carry nota_acv, otherwise the catch below runs.
                        intent.putExtra("modo",1);
                        intent.putExtra("nota",examen.get("nota_acv").getAsString());
                        intent.setClass(activity, EvaluacionDetalleRespuestasActivity.class);
                        startActivity(intent);
                    }catch (Exception e){
                        System.out.println("error en la ecepcion");
                        System.out.println(e);
                        nuevo_mensaje_peligro(objetoRespuesta.get("mensaje").getAsString(), activity);
                    }



                }
            } else {
                // estado other than 1 shows SIN DATOS and opens nothing.
                mensajeinfo(activity, "SIN DATOS");
            }

        } else {
            mensajeAlerta(activity, "Error de conexion ");
        }
    }









    /**
     * Adds tipo_user to the tapped questionnaire so the fragment can see the user type, then
     * passes it as a JSON string with fecha_actual.
     */
    @Override
    public void onItemClickCuestionarios(View view, JsonObject cuestionario, int posicion) {
        System.out.println("tiene_datos");
        System.out.println(cuestionario);
        cuestionario.addProperty("tipo_user",app.getTipoUsuario());

        FragmentManager fragmentManager = getSupportFragmentManager();
        new DetallecuestionarioFragment();
        DetallecuestionarioFragment fragment = DetallecuestionarioFragment.newInstance(Utils.JsonObjetCadena(cuestionario),fecha_actual);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The fragment is added on top of the activity's root content under the tag
        // FullScreenFragment, with no back stack entry.
        fragmentTransaction.add(android.R.id.content, fragment, "FullScreenFragment").commit();
    }

    /**
     * Only the exact accion texts INICIAR CUESTIONARIO and REVISAR trigger a request; any other
     * value is ignored. The same cuest object becomes cuest_aux in the payload and the examen
     * extra on success.
     */
    @Override
    public void onFragmentInteraction(JsonObject cuest) {
// En revisar y  en solo visulizar
        if(cuest.get("accion").getAsString().equals("INICIAR CUESTIONARIO")){
            getDatosCuestionario(cuest,"detalle");
        }else if(cuest.get("accion").getAsString().equals("REVISAR")){
            getDatosCuestionario(cuest,"revisar");
        }
    }
}
