/*
 * Shows the inbox of notifications for the signed-in user and lets them open one, write or review
 * messages, or switch between students. onCreate reads the company, the user and an optional
 * student code from the launching Intent. getDatosEstudiantes then posts a request built from the
 * user type, and processRespuestaNotasAnio fills the RecyclerView from the reply. The fields
 * empresa, usuario, estudiantes, aep_codigo and notificacaciones are shared state: the student
 * picker rewrites usuario and aep_codigo before each reload, and returning from the detail screen
 * or resuming triggers a reload without a progress dialog.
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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.adaptador.AdaptadorHorarioMensajes;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.Utils;


import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Receives row taps from AdaptadorHorarioMensajes through OnItemClickListener, and both tap
 * callbacks open the same detail screen.
 */
public class MensajesActivity extends BaseActivity implements AdaptadorHorarioMensajes.OnItemClickListener {

    @BindView(R.id.mensaje_no_presentar_informacion)
    TextView txt_mensaje_no_informacion;
    @BindView(R.id.recycler_informacion)
    RecyclerView recyclerView;
    @BindView(R.id.alumno_nombre)
    TextView txt_nombre;
    @BindView(R.id.alumno)
    LinearLayout plp_estudiante;
    @BindView(R.id.menu_red)
    FloatingActionMenu menu_red;


    /**
     * Self reference used as the Context inside anonymous listeners and Retrofit callbacks, where
     * this would mean the inner object.
     */
    private MensajesActivity activity = this;
    private Toolbar toolbar;
    private ProgressDialog progressDialog;
    /**
     * These three start empty and are replaced in cargarDatosActAnterior; estudiantes is loaded
     * only for user type 4.
     */
    private JsonObject empresa = new JsonObject();
    private JsonObject usuario = new JsonObject();
    private JsonArray estudiantes = new JsonArray();
    private AppController app;
    /**
     * Holds the list last handed to the adapter; filtrarMensajes swaps it for a filtered array, so
     * after filtering it no longer matches the server reply.
     */
    JsonArray notificacaciones = new JsonArray();
    private AdaptadorHorarioMensajes adaptador;
    /**
     * Request code for the detail screen; onActivityResult checks it to decide whether to reload.
     */
    private int IR_ACTIVIDAD_DETALLES = 1;
    boolean representante = false;
    /**
     * aep_codigo of the selected student, compared against each message in filtrarMensajes; stays
     * 0 until fijarNombreEstudiante or fijarCodigo sets it.
     */
    private int aep_codigo=0;
    /**
     * Student code passed by the caller, 0 when the extra is absent; a positive value overrides
     * the student chosen from codalumn in fijarNombreEstudiante.
     */
    private int aep_codigo_res=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mensajes);
        ButterKnife.bind(this);
        // load must run before the user-type check and cargarDatosActAnterior, since both read
        // app.
        load();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startPrincipalActivity();
            }
        });
        // The compose/review menu is hidden by default and shown only for user types 6 and 3.
        menu_red.setVisibility(View.GONE);
        if(app.getTipoUsuario()==6 ||app.getTipoUsuario()==3){
            menu_red.setVisibility(View.VISIBLE);
        }
        menu_red.setClosedOnTouchOutside(true);

        cargarDatosActAnterior();


    }

    @OnClick(R.id.nuevo_mensaje)
    public void enviar_mensaje() {
        // opcion 1 is passed to EnviarMensajeActivity for a new message, and revisar_mensaje
        // passes 2.
        startMensajesEnviar(1);

    }


    @OnClick(R.id.revisar_mensaje)
    public void revisar_mensaje() {
        startMensajesEnviar(2);

    }

    public void startMensajesEnviar(int opcion) {
        try {
            Log.w("SOCIOS_ISYPLUS", "Ir actividad infromacion ");
            Intent intent = new Intent();

            // Company and user travel as JSON strings because Intent extras cannot hold
            // JsonObject.
            String empresas = Utils.JsonObjetCadena(empresa);
            String usuarios = Utils.JsonObjetCadena(usuario);
            System.out.println("usuario enviarmensajes");
            System.out.println(usuarios);
            System.out.println("======================");


            intent.putExtra("usuario", usuarios);
            intent.putExtra("empresa", empresas);
            intent.putExtra("opcion", opcion);
            intent.setClass(activity, EnviarMensajeActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("SOCIOS_ISYPLUS", "Ir actividad informacion" + e);
        }
    }

    private void load() {
        try {
            if (app == null) {
                // Caches the Application once; later calls leave an existing reference alone.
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
            Log.w("SOCIOS_ISYPLUS", "Ir actividad Principal");
            Intent intent = new Intent();
            intent.setClass(activity, PrincipalActivity.class);
            activity.startActivity(intent);
            // finish removes this screen, so leaving PrincipalActivity does not come back here;
            // the toolbar arrow and the back key both take this path.
            activity.finish();
        } catch (Exception e) {
            Log.e("SOCIOS_ISYPLUS", "Error al ir actividad Login" + e);
        }
    }

    public void cargarDatosActAnterior() {


        String respuesta = getIntent().getStringExtra("respuesta");
        String empresas = getIntent().getStringExtra("empresa");
        String usuarios = getIntent().getStringExtra("usuario");
        String submenu = getIntent().getStringExtra("submenu");

        JsonObject response = new JsonObject();
        response = Utils.cadenaJsonObjet(respuesta);
        empresa = Utils.cadenaJsonObjet(empresas);
        usuario = Utils.cadenaJsonObjet(usuarios);
        // Defaults to 0 when the caller sent no student code, which disables the override in
        // fijarNombreEstudiante.
        aep_codigo_res=getIntent().getIntExtra("aep_codigo",0);

        // The student picker shows only for user type 4 with more than one student; with one
        // student no filtering happens later either.
        plp_estudiante.setVisibility(View.GONE);
        if (app.getTipoUsuario() == 4) {
            estudiantes = Utils.cadenaJsonArray(app.getEstudiantes());
            if (estudiantes.size() > 1) {
                plp_estudiante.setVisibility(View.VISIBLE);
                // Seeds codalumn from the app-wide selection so fijarNombreEstudiante can find the
                // matching student and its aep_codigo.
                usuario.addProperty("codalumn", app.getcodalumn());
                fijarNombreEstudiante();

            }
        }


        // Mode 0 shows a progress dialog while loading.
        getDatosEstudiantes(0);
    }

    @OnClick(R.id.alumno)
    public void createMultipleListDialogEstudiante() {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setCustomTitle(dialogView);


        TextView textView = (TextView) dialogView.findViewById(R.id.cabecera_alerdialog);
        textView.setText("MENSAJES");

        // Dialog entries are the students' descri values, in the order of estudiantes.
        final CharSequence[] items = new CharSequence[estudiantes.size()];
        for (int i = 0; i < estudiantes.size(); i++) {
            items[i] = estudiantes.get(i).getAsJsonObject().get("descri").getAsString();
        }

        // Preselects the entry whose text equals the displayed name; -1 leaves nothing checked,
        // and with duplicate names the last match wins.
        int selectedIndex = -1;
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(txt_nombre.getText().toString())) {
                selectedIndex = i;
            }
        }
        // Not cancelable, so only picking a student or pressing Cancelar closes the dialog.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setSingleChoiceItems(items, selectedIndex, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Picking an entry switches student and reloads before the dialog closes.
                cambiarEstudiante(items[item].toString());
                dialog.cancel();
            }
        });

        dialogBuilder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });



        AlertDialog alertDialog = dialogBuilder.create();

        alertDialog.show();

    }

    /**
     * Finds the student by display name and copies its codalumn, codanole and aep_codigo into
     * usuario, this screen and app. Every match overwrites the previous one, so duplicate names
     * resolve to the last entry, and an unknown name changes nothing.
     */
    public void fijarCodigo(String nombre){
        for (int i = 0; i < estudiantes.size(); i++) {
            if (estudiantes.get(i).getAsJsonObject().get("descri").getAsString().equals(nombre)) {
                usuario.addProperty("codalumn", estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString());
                usuario.addProperty("codanole", estudiantes.get(i).getAsJsonObject().get("codanole").getAsString());
                aep_codigo=estudiantes.get(i).getAsJsonObject().get("aep_codigo").getAsInt();
                app.setcodalumn(estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString());
                System.out.println("AEP_CODIGO  QUE SE CAMBIO");
                System.out.println(aep_codigo);
            }
        }
    }

    public void cambiarEstudiante(String item) {
        txt_nombre.setText(item);
        // Codes must be set before the reload, since getDatosEstudiantes and filtrarMensajes read
        // usuario and aep_codigo.
        fijarCodigo(item);
        //recargar los mensajes cada vez que se cambie de estudiante
        getDatosEstudiantes(0);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("llega a ejecutar");

        // Any result code, including a cancelled detail screen, triggers a reload in mode 1.
        if (requestCode==IR_ACTIVIDAD_DETALLES){
            getDatosEstudiantes(1);
        }
    }

    /**
     * Two passes: first the student matching usuario's codalumn sets the name and aep_codigo;
     * then, if the caller sent a student code, the student with that aep_codigo replaces it.
     * Example: codalumn matches a student with aep_codigo 5, aep_codigo_res is 8, so the student
     * with 8 becomes selected in the label, app and usuario.
     */
    public void fijarNombreEstudiante() {
        for (int i = 0; i < estudiantes.size(); i++) {
            if (usuario.get("codalumn").getAsString().equals(estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString())) {
                txt_nombre.setText(estudiantes.get(i).getAsJsonObject().get("descri").getAsString());
                aep_codigo=estudiantes.get(i).getAsJsonObject().get("aep_codigo").getAsInt();

            }
        }

        if(aep_codigo_res>0){
            for (int i = 0; i < estudiantes.size(); i++) {
                if (estudiantes.get(i).getAsJsonObject().get("aep_codigo").getAsInt()==aep_codigo_res) {
                    txt_nombre.setText(estudiantes.get(i).getAsJsonObject().get("descri").getAsString());
                    app.setcodalumn(estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString());
                    usuario.addProperty("codalumn", estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString());
                    aep_codigo=estudiantes.get(i).getAsJsonObject().get("aep_codigo").getAsInt();

                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first display sends two requests, one
        // from cargarDatosActAnterior with a dialog and this one without. Coming back from the
        // detail screen likewise reloads twice, via onActivityResult and here.
        getDatosEstudiantes(1);

    }

    //consulta los mensajes de la bandeja de entrada; modo 0 muestra el dialogo de progreso
    public void getDatosEstudiantes(int modo) {


        // Without a connection only an alert is shown and the list keeps its previous contents.
        if (Utils.isConnectingToInternet(activity)) {
            JsonObject data = new JsonObject();
            data.addProperty("bandeja", "entrada");

            // The request's codigo and perfil depend on the user type: 1 uses codalumn with "est",
            // 4 uses cedruc with "rprt", 6 uses num_user with "atrd", and 3 uses prf_codigo with
            // "dcnt".
            if(app.getTipoUsuario() == 1){
                data.addProperty("codigo", usuario.get("codalumn").getAsString());
                data.addProperty("perfil", "est");

            }
            if(app.getTipoUsuario() == 4){
                data.addProperty("codigo", usuario.get("cedruc").getAsString());
                data.addProperty("perfil", "rprt");
            }

                if(app.getTipoUsuario()==6){
                    System.out.println("llega el suariuo");
                    System.out.println(usuario);
                    // For types 6 and 3 codigo is stored as a number, but the call below reads it
                    // back as a string.
                    data.addProperty("codigo", usuario.get("num_user").getAsInt());
                    data.addProperty("perfil", "atrd");

                }else if(app.getTipoUsuario()==3){
                    data.addProperty("codigo", usuario.get("prf_codigo").getAsInt());
                    data.addProperty("perfil", "dcnt");
                }


            System.out.println("Se consulta del post para notificaciones");
            System.out.println(data);
            System.out.println(usuario);

            // Mode 1 does not assign progressDialog, so the callbacks hide whatever dialog the
            // field still holds.
            if (modo == 0) {
                progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            }




            // A new Retrofit instance is built on each call, using the OkHttp client from
            // getOkHttpClient.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();

            Rest.getMensajes rest = retrofit.create(Rest.getMensajes.class);

            // Sends the company's emp_codigo, the codigo value as a string and the whole data
            // object; the reply is handled on the callback.
            Call<JsonObject> call = rest.getdata(empresa.get("emp_codigo").getAsInt(), data.get("codigo").getAsString(), data);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    // The dialog is hidden on both success and failure before the result is
                    // handled.
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaNotasAnio(response);

                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "Error de Conexión 12");


                }
            });
        } else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }




    public void processRespuestaNotasAnio(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "get mensajes " + response.code() + "\n" + "get mensajes" + response.body() + response.raw());
        // A non-200 status shows a connection alert; a 200 reply with estado other than 1 shows
        // "SIN DATOS" and leaves the list unchanged.
        if (response.code() == 200) {
            JsonObject informacion = response.body();
            if (informacion.get("estado").getAsInt() == 1) {
                notificacaciones = informacion.getAsJsonArray("notificaciones");
                System.out.println("llegan notificaciones");

                System.out.println("notificaciones");

                boolean estudiantesAcudientes=false;

                // Filtering by student applies only to type 4 users with more than one student;
                // everyone else sees the full list.
                if(app.getTipoUsuario()==4){
                    if(estudiantes.size()>1){
                        estudiantesAcudientes=true;
                        }
                }
                if(estudiantesAcudientes){
                    filtrarMensajes();
                }

                // An empty list, also possible after filtering, hides the RecyclerView and shows
                // the no-information message.
                if (notificacaciones.size() > 0) {
                    txt_mensaje_no_informacion.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    cargardatosActividasdes(notificacaciones);
                } else {
                    txt_mensaje_no_informacion.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

            } else {
                mensajeinfo(activity, "SIN DATOS");
            }
        } else {
            mensajeAlerta(activity, "Error de conexion ");
        }
    }



    /**
     * Rebuilds notificacaciones, keeping each notification whose not_user2.tipo is 0 and otherwise
     * only those with a message for the selected student. Example: aep_codigo 7 and not_mensaje
     * entries with aep_codigo 7, 9 and none give not_mensaje_res holding just the 7 entry; if no
     * entry is 7, the notification is dropped.
     */
    public void filtrarMensajes(){
        JsonArray notificaciones = this.notificacaciones;
        this.notificacaciones = new JsonArray();


        for(int i=0;i<notificaciones.size();i++){
            JsonObject  objeto = notificaciones.get(i).getAsJsonObject();

            if(objeto.getAsJsonObject("not_user2").get("tipo").getAsInt()==0){
                // tipo 0 notifications are kept as they are with an empty not_mensaje_res, so
                // every kept item carries that key.
                objeto.add("not_mensaje_res",new JsonArray());
                this.notificacaciones.add(objeto);

            }else{
                JsonArray mensajes_resultado=new JsonArray();
                JsonArray mensajes_resultado2 = new JsonArray();
                // The message list is run through Utils.JsonArrayCadena and Utils.cadenaJsonArray
                // before filtering; the matched objects are added to not_mensaje_res, while
                // not_mensaje is left in place.
                mensajes_resultado=Utils.cadenaJsonArray(Utils.JsonArrayCadena(objeto.getAsJsonArray("not_mensaje")));

                for (int j=0;j<mensajes_resultado.size();j++){
                    JsonObject objeto2 =mensajes_resultado.get(j).getAsJsonObject();
                    // Messages without aep_codigo are logged and never kept.
                    if(objeto2.get("aep_codigo")!=null) {

                        if (objeto2.get("aep_codigo").getAsInt()==aep_codigo){
                            mensajes_resultado2.add(objeto2);
                        }
                    }else{
                        System.out.println("AEP_CODIGO_NULL");
                        System.out.println(objeto2);
                    }
                }

                if(mensajes_resultado2.size()>0){
                    objeto.add("not_mensaje_res", mensajes_resultado2);
                    this.notificacaciones.add(objeto);
                }
            }
        }

    }



    public void cargardatosActividasdes(JsonArray array_actividades) {


        // Each load builds a fresh adapter over the given array, passing mode 2 and the company
        // logo, and replaces the previous one.
        adaptador = new AdaptadorHorarioMensajes(array_actividades, activity, 2,empresa.get("emp_logo").getAsString());
        adaptador.setOnItemClickListener(MensajesActivity.this);
        recyclerView.setAdapter(adaptador);

    }



    @Override
    public void onItemClickMensajes(View v, JsonObject objeto, int position) {
        startAgregar(objeto);
    }

    @Override
    public void onItemClickMensajes2(View v, JsonObject objeto, int position) {
        startAgregar(objeto);

    }


    private void startAgregar(JsonObject objeto) {

        try {
            Intent intent = new Intent();
            // Hands the shown student name, user type, company, user and tapped notification to
            // the detail screen as extras.
            intent.putExtra("nombre",txt_nombre.getText());
            intent.putExtra("tipo_usuario",app.getTipoUsuario());
            intent.putExtra("empresa",  Utils.JsonObjetCadena(empresa));
            intent.putExtra("usuario",  Utils.JsonObjetCadena(usuario));
            intent.putExtra("mensaje",  Utils.JsonObjetCadena(objeto));
            intent.putExtra("navegacion",IR_ACTIVIDAD_DETALLES);
            intent.setClass(activity, MensdajeDetalleActivity.class);
            // Started for a result so onActivityResult can reload the inbox when the detail screen
            // closes.
            startActivityForResult(intent,IR_ACTIVIDAD_DETALLES);

        } catch (Exception e) {

        }

    }



}
