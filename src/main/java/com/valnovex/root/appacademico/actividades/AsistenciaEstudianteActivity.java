/*
 * Shows a student's attendance records fetched from a REST service, either grouped by subject or
 * as a flat list. On creation it reads the company, user and navigation extras from the launching
 * intent. When more than one student is stored in the application object, it can replace the
 * student code with the stored one. It then requests the records. The response handler picks a
 * layout from the metanio flags: tipofalta 1 with asistencia 1 builds one row per subject and can
 * open the detail screen for a preset subject, while tipofalta 2 with asistencia 1, or asistencia
 * 0, fills default counters on each record and lists them directly. Back, the toolbar arrow and
 * some results all go through navegacion_pantalla, which opens the main screen for navegacion 0 or
 * returns a result for 10 and 11.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorFaltasMateria;
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorFaltasMateriadetalle;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.Utils;

import okhttp3.OkHttpClient;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class AsistenciaEstudianteActivity extends BaseActivity implements RecyclerAdaptadorFaltasMateria.OnItemClickListener, RecyclerAdaptadorFaltasMateriadetalle.OnItemClickListener {

    /**
     * ButterKnife.bind in onCreate fills these four views, so they are null until that call;
     * cargarDatosActAnterior and the callbacks depend on them.
     */
    @BindView(R.id.recycler_informacion)
    RecyclerView recyclerView;
    @BindView(R.id.alumno)
    LinearLayout plp_estudiante;
    @BindView(R.id.alumno_nombre)
    TextView txt_nombre;
    @BindView(R.id.mensaje_no_presentar_informacion)
    TextView txt_mensaje_no_informacion;
    /**
     * Only one of the two adapters is attached at a time; the list shows whichever
     * cargarMateriaFaltas method ran last.
     */
    RecyclerAdaptadorFaltasMateria adaptadorMateria;
    RecyclerAdaptadorFaltasMateriadetalle adaptadorFaltasMateriadetalle;
    private ProgressDialog progressDialog;
    /**
     * Used as the Context inside anonymous listeners and callbacks, where this would refer to the
     * listener instead.
     */
    private AsistenciaEstudianteActivity activity = this;
    /**
     * Set by load; cargarDatosActAnterior reads it, so load must run first.
     */
    private AppController app;

    /**
     * These start empty and are replaced by the parsed intent extras or by each server response.
     */
    private JsonObject empresa = new JsonObject();
    private JsonObject usuario = new JsonObject();
    private JsonArray estudiantes = new JsonArray();
    /**
     * Records from the last response; procesar_curso_diario adds fields to these objects in place.
     */
    private JsonArray faltas = new JsonArray();
    private JsonObject tmetanio = new JsonObject();
    private JsonArray tactival = new JsonArray();
    /**
     * One record per distinct codmater, rebuilt from scratch on every successful response.
     */
    private JsonArray lista = new JsonArray();
    private Toolbar toolbar;
    /**
     * 0 when the extra is absent; with any value other than 0, 10 or 11, back and the toolbar
     * arrow do nothing.
     */
    private int navegacion=0;
    /**
     * When above 0, fijarNombreEstudiante selects the student carrying this code.
     */
    private int aep_codigo = 0;
    /**
     * Preset subject to open directly; it is null when the extra is absent, and "-0001" counts as
     * no subject.
     */
    private String codmater = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asistencia_estudiante);
        // Binding must come before load and the data load, which touch the bound views.
        ButterKnife.bind(this);
        load();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // These extras must be read before cargarDatosActAnterior, because the code that runs from
        // it reads aep_codigo, codmater and navegacion.
        navegacion = getIntent().getIntExtra("navegacion",0);
        aep_codigo = getIntent().getIntExtra("aep_codigo",0);
        codmater = getIntent().getStringExtra("codmater");

        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navegacion_pantalla();
            }
        });

        cargarDatosActAnterior();
    }

    /**
     * RESULTADO AL ABRIR ACTIVIT PARAMETRIZADOS
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("llega a ejecutar");
        // Request code 10 comes only from the automatic jump into a preset subject's detail, so
        // coming back from it leaves this screen as well; request code 1 from a row click falls
        // through and the list stays open.
        if (requestCode == 10) {
            navegacion_pantalla();
        }
    }

    /**
     * NAVEGACION ENTRE ACTITIYS
     */

    public void navegacion_pantalla(){
            // The three cases are exclusive; navegacion 0 starts the main screen, and 10 or 11
            // close this screen with a result.
            if (navegacion == 0) {
                startPrincipalActivity();
            }else if (navegacion==10){
                this.mensaje_detalle_activiti();
            }else if (navegacion==11){
                this.mensaje_detalle_activiti2();
            }
        }

    /**
     * Finishes with a result code equal to navegacion and an intent aimed at
     * MensdajeDetalleActivity; any exception is swallowed, so the screen then stays open.
     */
    public void mensaje_detalle_activiti(){
        try{
            Intent intent = new Intent();
            intent.setClass(activity, MensdajeDetalleActivity.class);
            setResult(navegacion, intent);
            finish();
        }catch(Exception ne){}
    }

    public void mensaje_detalle_activiti2(){
        try{
            Intent intent = new Intent();
            intent.setClass(activity, MensajeDetalleAbrirActivity.class);
            setResult(navegacion, intent);
            finish();
        }catch(Exception ne){}
    }


        /**
         * API REST DATOS ESTUDIANTES
        */
        public void getDatosEstudiantes() {
            if (Utils.isConnectingToInternet(activity)) {
                txt_mensaje_no_informacion.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);

                JsonObject param = new JsonObject();
                System.out.println("DATOS DEL USUARIUO");
                System.out.println(usuario);
                // fijarCodigo and fijarNombreEstudiante store codalumn as a string, and Gson's
                // getAsInt parses it here, so it must be numeric text.
                param.addProperty("codalumn", usuario.get("codalumn").getAsInt());
                param.addProperty("codanole", usuario.get("codanole").getAsInt());
                param.addProperty("app", "movil");
                // The progress dialog is shown before enqueueing and hidden in both callbacks.
                progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
                new OkHttpClient.Builder();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(ApiConstantes.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(getOkHttpClient(activity))
                        .build();
                Rest.getFaltas services = retrofit.create(Rest.getFaltas.class);
                Call<JsonObject> call = services.getdata(empresa.get("emp_codigo").getAsInt(), usuario.get("codalumn").getAsInt(), param);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                        Utils.hideProgressDialog(progressDialog);
                        processRespuestaNotasAnio(response);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Utils.hideProgressDialog(progressDialog);
                        // When opened from another screen (navegacion above 0), a failure leaves
                        // through navegacion_pantalla before the alert is raised.
                        if (navegacion > 0) {
                            navegacion_pantalla();
                        }
                        mensajeAlerta(activity, "Error de Conexión ");

                    }
                });

            } else {
                // Without a network no request is made; a caller screen with navegacion above 0 is
                // returned to at once.
                mensajeAlerta(activity, "Verique que este conectado a una red");
                if (navegacion > 0) {
                    navegacion_pantalla();
                }
            }
        }





    /**
     * Only an HTTP 200 with estado 1 is processed; it stores faltas, metanio and tactival, resets
     * lista, then chooses the layout from the metanio flags.
     */
    public void processRespuestaNotasAnio(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "datos faltas " + response.code() + "\ndatos faltas " + response.body() + response.raw());
        if (response.code() == 200) {
            JsonObject objet = response.body();
            if (objet.get("estado").getAsInt() == 1) {
                faltas = objet.getAsJsonArray("faltas");
                tmetanio = objet.getAsJsonObject("metanio");
                tactival = objet.getAsJsonArray("tactival");

                lista = new JsonArray();

                // An empty faltas array shows the no-information message and leaves the list
                // hidden.
                if (faltas.size()> 0) {
                    if (tmetanio.get("tipofalta").getAsInt() == 1 && tmetanio.get("asistencia").getAsInt() == 1) {
                        procesar_materia_diaria();
                        cargarMateriaFaltas();
                        System.out.println("llega el codmater");
                        System.out.println(codmater);
                        // When a preset subject is given, its row is looked up in lista, and the
                        // last match wins. If nothing matches, materia stays empty, the codmater
                        // read inside the try throws, and the catch skips opening the detail.
                        if (codmater!=null && codmater.length()>0 && !codmater.equals("-0001")) {
                            JsonObject materia = new JsonObject();
                            for (int i=0; i<lista.size();i++){
                                JsonObject obj = lista.get(i).getAsJsonObject();
                                if(obj.get("codmater").getAsString().equals(codmater)){
                                    materia = obj;
                                }
                            }
                            try{
                                Intent intent = new Intent();
                                // The detail screen receives every absence type and only this
                                // subject's records as strings. It also gets navegacion 10 and
                                // request code 10, so returning from it closes this screen too.
                                intent.putExtra("tactival",Utils.JsonArrayCadena(tactival));
                                intent.putExtra("lista",Utils.JsonArrayCadena(getLista(materia.get("codmater").getAsString())));
                                intent.putExtra("navegacion",10);
                                intent.setClass(activity, AsistenciaEstudianteDetalleActivity.class);
                                startActivityForResult(intent,10);
                            }catch(Exception ne){}
                        }
                    }
                    System.out.println("se imprime tmetanio");
                    System.out.println(tmetanio);
                    // This test and the asistencia 0 test below can never both hold, so
                    // procesar_curso_diario runs at most once per response.
                    if (tmetanio.get("tipofalta").getAsInt() == 2 && tmetanio.get("asistencia").getAsInt() == 1) {
                        System.out.println("llega aqui");
                        System.out.println(faltas);
                        procesar_curso_diario();
                    }

                    if(tmetanio.get("asistencia").getAsInt() ==0){
                        System.out.println("entra aqui11");
                        procesar_curso_diario();
                    }

                    // The list is made visible for any non-empty response, even when no branch
                    // attached a new adapter.
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    txt_mensaje_no_informacion.setVisibility(View.VISIBLE);
                    nuevo_mensaje_exito("No tiene registrado FALTAS", activity);
                }
            } else {
                mensajeinfo(activity, "SIN DATOS");
            }
        } else {
            mensajeAlerta(activity, "Error de conexion ");
        }

    }


    /**
     * For every record, each tactival entry whose especifica is J, I, A, F or the digit string "0"
     * adds three fields under a matching prefix: its object as faltaj_o, faltai_o, atrasos_o,
     * fuga_o or otros_o, its nombre under _nombre, and a count. For example, with tactival
     * [{especifica:"J",nombre:"X"}] and a record {faltaj:""}, the record gains faltaj_o,
     * faltaj_nombre "X" and faltaj 0, plus faltai, atrasos, otros and fuga set to 0.
     */
    public void procesar_curso_diario() {

        for (int i = 0; i < faltas.size(); i++) {
            JsonObject faltas1 = faltas.get(i).getAsJsonObject();
            boolean si_j = false;
            boolean si_i = false;
            boolean si_a = false;
            boolean si_o = false;
            boolean si_f = false;

            for (int j = 0; j < tactival.size(); j++) {
                if (tactival.get(j).getAsJsonObject().get("especifica").getAsString().equals("J")) {
                    faltas1.add("faltaj_o", tactival.get(j).getAsJsonObject());
                    faltas1.addProperty("faltaj_nombre", tactival.get(j).getAsJsonObject().get("nombre").getAsString());
                    // A missing, JSON-null or empty-string count becomes 0; any other value is
                    // left unchanged.
                    if (faltas1.get("faltaj") == null || faltas1.get("faltaj").isJsonNull() || faltas1.get("faltaj").getAsString().length() <= 0) {
                        faltas1.addProperty("faltaj", 0);
                    } else {
                        faltas1.get("faltaj").getAsInt();
                    }
                    si_j = true;
                }
                if (tactival.get(j).getAsJsonObject().get("especifica").getAsString().equals("I")) {
                    faltas1.add("faltai_o", tactival.get(j).getAsJsonObject());
                    faltas1.addProperty("faltai_nombre", tactival.get(j).getAsJsonObject().get("nombre").getAsString());
                    if (faltas1.get("faltai") == null || faltas1.get("faltai").isJsonNull() || faltas1.get("faltai").getAsString().length() <= 0) {
                        faltas1.addProperty("faltai", 0);
                    } else {
                        faltas1.get("faltai").getAsInt();
                    }
                    si_i = true;
                }
                if (tactival.get(j).getAsJsonObject().get("especifica").getAsString().equals("A")) {
                    faltas1.add("atrasos_o", tactival.get(j).getAsJsonObject());
                    faltas1.addProperty("atrasos_nombre", tactival.get(j).getAsJsonObject().get("nombre").getAsString());
                    if (faltas1.get("atrasos") == null || faltas1.get("atrasos").isJsonNull() || faltas1.get("atrasos").getAsString().length() <= 0) {
                        faltas1.addProperty("atrasos", 0);
                    } else {
                        faltas1.get("atrasos").getAsInt();
                    }
                    si_a = true;
                }
                if (tactival.get(j).getAsJsonObject().get("especifica").getAsString().equals("F")) {
                    faltas1.add("fuga_o", tactival.get(j).getAsJsonObject());
                    faltas1.addProperty("fuga_nombre", tactival.get(j).getAsJsonObject().get("nombre").getAsString());
                    if (faltas1.get("fuga") == null || faltas1.get("fuga").isJsonNull() || faltas1.get("fuga").getAsString().length() <= 0) {
                        faltas1.addProperty("fuga", 0);
                    } else {
                        faltas1.get("fuga").getAsInt();
                    }
                    si_f = true;
                }
                if (tactival.get(j).getAsJsonObject().get("especifica").getAsString().equals("0")) {
                    faltas1.add("otros_o", tactival.get(j).getAsJsonObject());
                    faltas1.addProperty("otros_nombre", tactival.get(j).getAsJsonObject().get("nombre").getAsString());
                    if (faltas1.get("otros") == null || faltas1.get("otros").isJsonNull() || faltas1.get("otros").getAsString().length() <= 0) {
                        faltas1.addProperty("otros", 0);
                    } else {
                        faltas1.get("otros").getAsInt();
                    }
                    si_o = true;
                }
            }
            // Types with no tactival entry still get a 0 count so the adapter can read all five,
            // but they get no _o or _nombre fields.
            if (!si_j) {
                faltas1.addProperty("faltaj", 0);
            }
            if (!si_i) {
                faltas1.addProperty("faltai", 0);
            }
            if (!si_a) {
                faltas1.addProperty("atrasos", 0);
            }
            if (!si_o) {
                faltas1.addProperty("otros", 0);
            }
            if (!si_f) {
                faltas1.addProperty("fuga", 0);
            }
        }

        // Attached only after every record is filled in, so the adapter sees complete objects.
        cargarMateriaFaltas2();
    }







    /**
     * Shows one row per subject; a row click reaches onItemClickFaltas through this activity as
     * listener.
     */
    public void cargarMateriaFaltas() {
        adaptadorMateria = new RecyclerAdaptadorFaltasMateria(lista, activity, 2);
        adaptadorMateria.setOnItemClickListener(this);
        recyclerView.setAdapter(adaptadorMateria);
    }

    /**
     * Shows every record from faltas; row clicks reach onItemClickFaltasDetalle.
     */
    public void cargarMateriaFaltas2() {
        adaptadorFaltasMateriadetalle = new RecyclerAdaptadorFaltasMateriadetalle(faltas, activity, 2);
        adaptadorFaltasMateriadetalle.setOnItemClickListener(this);
        recyclerView.setAdapter(adaptadorFaltasMateriadetalle);
    }

    /**
     * Keeps the first record of each codmater in original order, sharing the same objects as
     * faltas. Example: codmater values [M1, M2, M1, M3] give lista [record0, record1, record3].
     * Seeding with record 0 makes the loop treat it as a duplicate. The caller ensures faltas is
     * non-empty, which this seeding needs.
     */
    public void procesar_materia_diaria() {
        lista.add(faltas.get(0).getAsJsonObject());

        for (int i = 0; i < faltas.size(); i++) {
            JsonObject faltas1 = faltas.get(i).getAsJsonObject();
            boolean si = true;
            for (int j = 0; j < lista.size(); j++) {
                JsonObject listas = lista.get(j).getAsJsonObject();
                if (faltas1.get("codmater").getAsString().equals(listas.get("codmater").getAsString())) {
                    si = false;
                }
            }
            if (si) {
                lista.add(faltas1);
            }
        }
    }





    /**
     * Parses the company and user JSON passed by the previous screen and hides the student
     * selector. It then starts the download.
     */
    public void cargarDatosActAnterior() {
        String respuesta = getIntent().getStringExtra("respuesta");
        String empresa1 = getIntent().getStringExtra("empresa");
        String usuario1 = getIntent().getStringExtra("usuario");
        String submenu = getIntent().getStringExtra("submenu");
        JsonObject respuesta1 = Utils.cadenaJsonObjet(respuesta);
        empresa = Utils.cadenaJsonObjet(empresa1);
        usuario = Utils.cadenaJsonObjet(usuario1);
        plp_estudiante.setVisibility(View.GONE);
        // For user type 4 with more than one student, the selector is shown and codalumn comes
        // from the application object; with one student, the codalumn sent by the previous screen
        // is kept.
        if(app.getTipoUsuario()==4) {
            estudiantes = Utils.cadenaJsonArray(app.getEstudiantes());
            if (estudiantes.size()>1) {
                plp_estudiante.setVisibility(View.VISIBLE);
                usuario.addProperty("codalumn",app.getcodalumn());
                fijarNombreEstudiante();
            }
        }
        getDatosEstudiantes();
    }

    /**
     * First sets the name of the student whose codalumn matches as text. When aep_codigo is above
     * 0, the student with that code then overrides both name and codalumn; in each loop the last
     * match wins.
     */
    public void fijarNombreEstudiante(){
        for (int i=0; i<estudiantes.size();i++){
            if (usuario.get("codalumn").getAsString().equals(estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString())) {
                txt_nombre.setText(estudiantes.get(i).getAsJsonObject().get("descri").getAsString());
            }
        }
        if (aep_codigo>0){
            for (int i=0; i<estudiantes.size();i++){
                if (estudiantes.get(i).getAsJsonObject().get("aep_codigo").getAsInt()==aep_codigo) {
                    txt_nombre.setText(estudiantes.get(i).getAsJsonObject().get("descri").getAsString());
                    usuario.addProperty("codalumn",estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString());
                    aep_codigo=estudiantes.get(i).getAsJsonObject().get("aep_codigo").getAsInt();
                }
            }
        }
    }




    /**
     * Caches the AppController; an exception is swallowed and leaves app null.
     */
    private void load() {
        try {
            if (app == null) {
                app = (AppController) this.getApplication();
            }
        } catch (Exception ne) {
        }
    }

    /**
     * Acciones que se ejecutan al presionar la tecla ATRAS
     */
    @Override
    public void onBackPressed() {
       // super is not called, so back is handled entirely by navegacion_pantalla.
       navegacion_pantalla();
    }




    /**
     * IR ACTIVITY PRINCIPAL
     */
    private void startPrincipalActivity() {
        // Opens the main screen and finishes this one so it is not left on the back stack;
        // failures are only logged.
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

    /**
     * Available only when navegacion is 0. Lists every student's descri as a single choice;
     * choosing one switches student and closes the dialog.
     */
    @OnClick(R.id.alumno)
    public void createMultipleListDialogEstudiante() {
        if (navegacion==0) {
            View v = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo, null);
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
            builder.setCustomTitle(v);
            TextView title = ((TextView) v.findViewById(R.id.cabecera_alerdialog));
            title.setText("ESTUDIANTES");
            final CharSequence[] items = new CharSequence[estudiantes.size()];
            for (int i=0; i<estudiantes.size();i++){
                items[i]=estudiantes.get(i).getAsJsonObject().get("descri").getAsString();
            }

            // -1 leaves nothing preselected when no name equals the one shown; otherwise the last
            // equal name is marked.
            int seleccionado = -1;

            for (int i = 0; i < items.length; i++) {
                if (items[i].equals(txt_nombre.getText().toString())) {
                    seleccionado = i;
                }
            }
            // Outside taps and back do not close the dialog; only a choice or Cancelar does.
            builder.setCancelable(false);
            builder.setSingleChoiceItems(items, seleccionado, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cambiarEstudiante(items[which].toString());
                    dialog.cancel();
                }

            });
            builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            android.support.v7.app.AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
    /**
     * Matches by descri, so with duplicate names the last one wins. The code goes into both the
     * local usuario and the application object, and cargarDatosActAnterior later reads the latter
     * back.
     */
    public void fijarCodigo(String descri){
        for (int i=0; i<estudiantes.size();i++){
            if (estudiantes.get(i).getAsJsonObject().get("descri").getAsString().equals(descri)) {
                usuario.addProperty("codalumn",estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString());
                app.setcodalumn(estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString());
            }
        }
    }

    /**
     * The name and code must be set before the new request, which reads usuario's codalumn.
     */
    public void cambiarEstudiante(String nombre) {
        txt_nombre.setText(nombre);
        fijarCodigo(nombre);
        getDatosEstudiantes();
    }

    /**
     * Returns the records of faltas whose codmater equals the argument, in their original order;
     * it is empty if none match.
     */
    public JsonArray getLista(String codmater){
        JsonArray lista = new JsonArray();
        for (int i=0;i<faltas.size();i++){
            JsonObject jobj = faltas.get(i).getAsJsonObject();
            if(jobj.get("codmater").getAsString().equals(codmater)){
                lista.add(jobj);
            }
        }
        return  lista;
    }

    @Override
    public void onItemClickFaltas(View view, JsonObject obj, int position) {
        try{
            Intent intent = new Intent();
            intent.putExtra("tactival",Utils.JsonArrayCadena(tactival));
            intent.putExtra("lista",Utils.JsonArrayCadena(getLista(obj.get("codmater").getAsString())));
            intent.putExtra("navegacion",1);
            intent.setClass(activity, AsistenciaEstudianteDetalleActivity.class);
            startActivityForResult(intent,1);
        }catch(Exception ne){}
    }

    /**
     * Clicks on flat-list rows do nothing.
     */
    @Override
    public void onItemClickFaltasDetalle(View view, JsonObject obj, int position) {
    }
}
