/*
 * Shows the comment thread of one activity record, received as a JSON string extra, and lets the
 * signed-in user post, edit, delete or open replies to a comment. Every server operation goes
 * through the same comments endpoint. The body always carries acv_codigo and materia, plus an
 * opcion code: 1 posts, 2 edits, 3 deletes and 4 lists. Each success handler replaces the shared
 * comentarios array and rebuilds the RecyclerView adapter from it. onCreate must read the stored
 * login and the intent extras before any request, because every request builder reads actividad,
 * empresa and usuario. After a successful post or edit, the server's notificaciones list is turned
 * into one Firebase Cloud Messaging request per recipient token.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.valnovex.root.appacademico.adaptador.AdaptadorComentarios;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;


import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class ComentarioActivity extends BaseActivity implements AdaptadorComentarios.OnItemClickListener {
    /**
     * Kept so the anonymous callbacks and dialog listeners below can pass the activity as a
     * Context, where `this` would mean the inner object.
     */
    private  ComentarioActivity activity=this;

    /**
     * Filled by load(); onCreate calls load() before it first reads the login, so it is non-null
     * from then on.
     */
    private AppController app;

    /**
     * The "datos" part of the stored login. It supplies codigo and nombre by user type, and the
     * codalumn value that every comments request sends.
     */
    private JsonObject usuario = new JsonObject();

    private JsonObject datos = new JsonObject();
    /**
     * The "empresa" part of the login; its emp_codigo is the first argument of every comments
     * request.
     */
    private JsonObject empresa = new JsonObject();

    Toolbar toolbar;

    /**
     * Parsed from the "actividad" extra. It must hold an integer acv_codigo and a string materia,
     * or each request builder throws before sending.
     */
    private JsonObject actividad = new JsonObject();

    /**
     * Read from the intent. A value of 1 makes the back result name DetalleActividadActivity; any
     * other value names ActActivity. The value is also returned as the result code.
     */
    private int navegacion = 0;

    @BindView(R.id.recycler_comentarios)
    RecyclerView recyclerView;

    AdaptadorComentarios adaptador;

    /**
     * The list currently on screen. Every successful response replaces it as a whole, and
     * cargardatosImagenes builds a fresh adapter over it.
     */
    private JsonArray comentarios = new JsonArray();

    @BindView(R.id.mensaje_cometarios_vacios)
    TextView txt_mensaje;

    @BindView(R.id.comentario_edi)
    EditText edi_comentario;

    private ProgressDialog progressDialog;

    /**
     * codigo, perfil and nombre describe the author of a new comment. They are set only for user
     * types 1 and 4; for other types they stay empty strings.
     */
    String codigo = "";
    String perfil = "";
    String nombre = "";

    @BindView(R.id.plp_enviar)
    LinearLayout plp_enviar;

    @BindView(R.id.imagen_publico)
    ImageView img_publico;
    @BindView(R.id.imagen_docente)
    ImageView img_docente;

    /**
     * Visibility chosen for a new comment. true is sent as estado "P" and false as "D". It is
     * reset to true after each successful post.
     */
    boolean todos = true;

    /**
     * Request code for the reply screen, also passed to it as its navegacion extra.
     * onActivityResult reloads on this code whatever the result code is.
     */
    private int IR_ACTIVIDAD_COMENTARIO = 1;

    /**
     * Read from the intent. A value of 1 hides the send bar, making the screen read-only for new
     * comments. It is also handed to the adapter and to the reply screen.
     */
    private int vista = 0;

    /**
     * Read from the intent. A value above zero makes onCreate take the comments from the actividad
     * JSON instead of requesting them.
     */
    private int not=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comentario);
        // Binding must happen before the bound views are touched below.
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        // load() has to run first because the next line reads the login through app.
        load();
        datos = Utils.cadenaJsonObjet(app.get_login());
        empresa=datos.getAsJsonObject("empresa");
        usuario = datos.getAsJsonObject("datos");
        // Needs toolbar to be assigned already; it routes the toolbar arrow to the same
        // navegacion() used by the back key.
        ir_atras();
        navegacion=getIntent().getIntExtra("navegacion",0);
        vista=getIntent().getIntExtra("vista",0);
        not=getIntent().getIntExtra("not",0);
        System.out.println("nottttttt");
        System.out.println(not);
        // In read-only mode the send bar is hidden, so enviar can never fire.
        if(vista==1){
            plp_enviar.setVisibility(View.GONE);
        }

            actividad= Utils.cadenaJsonObjet(getIntent().getStringExtra("actividad"));
            System.out.println("actividad");
            System.out.println(actividad);

        // Both the list and the empty message start hidden; whichever path runs below decides
        // which one becomes visible.
        recyclerView.setVisibility(View.GONE);
        txt_mensaje.setVisibility(View.GONE);

        codigo = "";
        perfil = "";

        System.out.println("DATOS DEL USUARIO");
        System.out.println(usuario);

        // Type 1 uses codalumn as codigo and "est" as perfil. For example, apellido "Ruiz" and
        // nombre "Ana" give the author name "Ruiz Ana".
        if(app.getTipoUsuario()==1){

            codigo = usuario.get("codalumn").getAsString();

            perfil = "est";
            nombre= usuario.get("apellido").getAsString()+" "+ usuario.get("nombre").getAsString();

        }
        // Type 4 uses cedruc as codigo and the representative's own surname and name fields.
        if(app.getTipoUsuario()==4){
            codigo = usuario.get("cedruc").getAsString();
            perfil = "rprt";
            System.out.println("usuario datosssss");
            System.out.println(usuario);
            nombre= usuario.get("aperepre").getAsString()+" "+ usuario.get("nomrepre").getAsString();

        }

        if(app.getTipoUsuario()==6){


        }

        if(app.getTipoUsuario()==7){

        }

        fijar_campo();

        if(not>0){
            System.out.println("entro aqui noti");
            System.out.println(actividad);
            System.out.println("================");

            // If actividad has no "comentarios" object, or that object has no "lista" array, the
            // lookup either throws or yields null. Throwing falls back to an empty list, so the
            // empty message shows.
            try {
                comentarios=actividad.getAsJsonObject("comentarios").getAsJsonArray("lista");
            }catch (Exception e){
                comentarios=new JsonArray();
            }

            System.out.println("llegan los comentarios");
            System.out.println(comentarios);

            if(comentarios.size()>0) {
                recyclerView.setVisibility(View.VISIBLE);
                txt_mensaje.setVisibility(View.GONE);
                cargardatosImagenes();

            }else{
                recyclerView.setVisibility(View.GONE);
                txt_mensaje.setVisibility(View.VISIBLE);

            }
        }else{
            // Without the flag, the list is fetched from the server with opcion 4.
            cargar_comentarios();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the reply screen, saved or not, triggers a full reload, since replies
        // can change the list.
        if (requestCode==IR_ACTIVIDAD_COMENTARIO){
            cargar_comentarios();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared first so inflating menu_horario again does not duplicate its items.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_horario, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The reload item re-runs the same opcion 4 request as the initial load.
        if (id == R.id.recargar_datos){
            cargar_comentarios();
        }
        return super.onOptionsItemSelected(item);
    }

    public void fijar_campo(){
        if(todos){
            img_docente.setImageResource(R.drawable.falso);
            img_publico.setImageResource(R.drawable.verdadero);
        }else{
            img_docente.setImageResource(R.drawable.verdadero);
            img_publico.setImageResource(R.drawable.falso);
        }
    }

    @OnClick(R.id.check_docente)
    public void docente() {
        todos = false;
        fijar_campo();
    }

    @OnClick(R.id.check_publico)
    public void publico() {
        todos = true;
        fijar_campo();
    }

    @OnClick(R.id.plp_enviar)
    public void enviar(){
        // Only zero-length text is refused; text made of spaces only is still sent.
        if(edi_comentario.getText().length() > 0){
            enviar_nuevo();
        }else{
            nuevo_mensaje_peligro("No se puede enviar comentarios vacios",activity);
        }
    }

    /**
     * Posts the typed comment with opcion 1. processRespuestanuevo then replaces the list and
     * sends push notifications.
     */
    public void enviar_nuevo(){

        System.out.println("materiassss");
        System.out.println(actividad);

        JsonObject datos = new JsonObject();
        datos.addProperty("acv_codigo",actividad.get("acv_codigo").getAsInt());
        datos.addProperty("opcion",1);
        datos.addProperty("materia",actividad.get("materia").getAsString());

        JsonObject nuevo = new JsonObject();
        nuevo.addProperty("codigo", codigo);
        nuevo.addProperty("detalle",edi_comentario.getText().toString());
        if(todos){
            nuevo.addProperty("estado", "P");
        }else{
            nuevo.addProperty("estado", "D");
        }
        nuevo.addProperty("perfil", perfil);
        nuevo.addProperty("respuestas","");
        nuevo.addProperty("nombre",nombre);

        // nuevo is attached before fecha is added. Gson's JsonObject.add keeps the same instance,
        // so the date added next still goes out inside datos.
        datos.add("comentario",nuevo);

        Calendar fecha = Calendar.getInstance();
        // The date uses the device clock and default time zone, formatted as two-digit day/month,
        // four-digit year and 24-hour hours:minutes.
        nuevo.addProperty("fecha", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(fecha.getTime()));



        System.out.println();

        // Without connectivity no request is made and only an alert is shown.
        if(Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            final Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.comentarios rest = retrofit.create(Rest.comentarios.class);
            // The path arguments come from the login JSON. If emp_codigo or codalumn is missing,
            // this line throws before anything is sent.
            Call<JsonObject> call = rest.getdata(empresa.get("emp_codigo").getAsInt(),usuario.get("codalumn").getAsInt(),datos);
            // The call runs asynchronously. The handlers update views, so they rely on Retrofit
            // delivering callbacks on the main thread.
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    // The progress dialog is closed on both the success and failure paths before
                    // anything else happens.
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestanuevo(response);
                }
                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity,"Error de Conexión");


                }
            });
        }
        else {
            mensajeAlerta(activity,"Verique que este conectado a una red");
        }
    }

    /**
     * Only HTTP 200 with estado 1 changes the screen. A 200 with any other estado does nothing,
     * and any other code shows an alert.
     */
    public void processRespuestanuevo(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "nuevo comentario: "+ response.code()+ "\nnuevo comentario: " + response.body() + response.raw());
        if(response.code() == 200){
            JsonObject salida = response.body();

            if(salida.get("estado").getAsInt() == 1){

                // The server answers with the whole updated list, not just the new comment, so the
                // list is replaced rather than appended to.
                comentarios=salida.getAsJsonArray("comentarios");

                try {
                    // The fresh list is also stored in actividad, which is what
                    // actividad_comentarios later serialises for the reply screen.
                    actividad.add("comentarios",comentarios);
                }catch (Exception e){

                }


                JsonArray notificaciones = new JsonArray();
                JsonObject mensajes = new JsonObject();

                // A field of the wrong type throws here, leaving an empty list. A missing field
                // yields null, and enviar_notificaciones's own catch absorbs the resulting
                // failure.
                try{
                    mensajes = salida.getAsJsonObject("mensaje");
                    notificaciones = salida.getAsJsonArray("notificaciones");
                    System.out.println("NOTIFICACIONES DATOS");
                    System.out.println(notificaciones);
                }catch (Exception e){
                    notificaciones = new JsonArray();
                }

                enviar_notificaciones(notificaciones,mensajes);

                System.out.println("llegan los comentarios");
                System.out.println(comentarios);

                // The form returns to its start state: empty text and public visibility.
                edi_comentario.setText("");
                todos = true;
                fijar_campo();
                nuevo_mensaje_exito("Comentario registrado con exito",activity);

                if(comentarios.size()>0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    txt_mensaje.setVisibility(View.GONE);
                    cargardatosImagenes();
                }else{
                    recyclerView.setVisibility(View.GONE);
                    txt_mensaje.setVisibility(View.VISIBLE);
                }

            }
        }
        else {
            mensajeAlerta(activity,"Error de conexion");
        }
    }

    /**
     * Builds one FCM payload per recipient in array_p, using the shared titulo and mensaje from
     * mensaje_p. Each payload goes to enviarNotificacionFIrebase separately.
     */
    public void enviar_notificaciones(JsonArray array_p,JsonObject mensaje_p){

        // The whole loop sits inside one try. The first recipient with a bad field, such as a
        // missing actividad, silently stops the sends for every later recipient.
        try {
        JsonArray array = array_p;
        JsonObject mensaje = mensaje_p;

        for(int c =0;c<array.size();c++){
            JsonObject actual = array.get(c).getAsJsonObject();
            System.out.println("notificacion");
            System.out.println(actual);
            System.out.println("============");

            // The Android token wins. A recipient with both tokens gets only the data-only Android
            // payload, and token_ios is checked only when token is absent, null or empty.
            if( actual.get("token")!=null && !actual.get("token").isJsonNull()  && actual.get("token").getAsString().length() >0 ){

                JsonArray lista = new JsonArray();
                // registration_ids is a one-element array, so each request reaches exactly one
                // device.
                lista.add(actual.get("token").getAsString());

                JsonObject notification = new JsonObject();
                notification.addProperty("titulo",mensaje.get("titulo").getAsString());
                notification.addProperty("mensaje",mensaje.get("mensaje").getAsString());
                notification.addProperty("actividad",actual.get("actividad").getAsInt());
                notification.addProperty("tipo","comentarios");
                // Both branches send the same fixed mb_codmovil value and the tipo "comentarios"
                // alongside the activity id.
                notification.addProperty("mb_codmovil",8);

                JsonObject data = new JsonObject();
                data.add("data", notification);
                data.add("registration_ids", lista);
                // content_available is set in both branches. The Android branch has no
                // notification block, so its payload carries data only.
                data.addProperty("content_available",true);

                enviarNotificacionFIrebase(data);

            }else if( actual.get("token_ios") !=null && !actual.get("token_ios").isJsonNull()  && actual.get("token_ios").getAsString().length() >0 ){

                // The iOS branch adds a notification block with body and title, next to the same
                // data block the Android branch sends.
                JsonArray lista = new JsonArray();
                lista.add(actual.get("token_ios").getAsString());

                JsonObject notification = new JsonObject();
                JsonObject notific = new JsonObject();
                notific.addProperty("body",mensaje.get("mensaje").getAsString());
                notific.addProperty("title",mensaje.get("titulo").getAsString());
                notification.addProperty("titulo",mensaje.get("titulo").getAsString());
                notification.addProperty("mensaje",mensaje.get("mensaje").getAsString());
                notification.addProperty("mb_codmovil",8);
                notification.addProperty("actividad",actual.get("actividad").getAsInt());
                notification.addProperty("tipo","comentarios");

                JsonObject data = new JsonObject();
                data.add("data", notification);
                data.add("notification", notific);
                data.add("registration_ids", lista);
                data.addProperty("content_available",true);

                enviarNotificacionFIrebase(data);
            }

        }

        }catch (Exception e){

        }
    }

    /**
     * Uses its own Retrofit instance aimed at the FCM endpoint, without the app's OkHttp client.
     * It is called once per recipient, so several requests can be in flight at once.
     */
    public void enviarNotificacionFIrebase(JsonObject data_p){

        JsonObject data = data_p;
        if(Utils.isConnectingToInternet(activity)){
            System.out.println("firebase");
            System.out.println(data);
            final Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://fcm.googleapis.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            Rest.firebase rest = retrofit.create(Rest.firebase.class);
            // The first argument is the "key=" authorization string that the Rest.firebase
            // interface sends with the payload.
            Call<JsonObject> call = rest.getdata("key="+ "YOUR_FCM_SERVER_KEY",data);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit2) {
                    System.out.println("valores de retrofit");
                    System.out.println(retrofit2.baseUrl());
                    System.out.println(retrofit2.toString());
                    processRespuesta(response);
                }
                @Override
                public void onFailure(Throwable t) {
                    mensajeAlerta(activity,"Error de Conexión notificacion");
                }
            });
        }
        else {
            mensajeAlerta(activity,"Verique que este conectado a una red");
        }
    }

    /**
     * A 200 is ignored. Any other code shows an alert, and this can repeat once for each recipient
     * that failed.
     */
    public void processRespuesta(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "FIREBASE "+ response.code()+ "\nFIREBASE" + response.body() + response.raw());
        if(response.code() == 200){
        }else{
            mensajeAlerta(activity,"Error de conexion");
        }
    }

    /**
     * Requests the full comment list with opcion 4 and hands the answer to
     * processRespuestamateria.
     */
    public void cargar_comentarios() {

        System.out.println("materiassss");
        System.out.println(actividad);

        JsonObject datos = new JsonObject();
        datos.addProperty("acv_codigo",actividad.get("acv_codigo").getAsInt());
        datos.addProperty("opcion",4);
        datos.addProperty("materia",actividad.get("materia").getAsString());

        System.out.println();

        if(Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            final Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.comentarios rest = retrofit.create(Rest.comentarios.class);
            // Each request builder sends the same emp_codigo and codalumn pair; only the opcion
            // and the body change.
            Call<JsonObject> call = rest.getdata(empresa.get("emp_codigo").getAsInt(),usuario.get("codalumn").getAsInt(),datos);;
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestamateria(response);
                }
                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity,"Error de Conexión");

                }
            });
        }
        else {
            mensajeAlerta(activity,"Verique que este conectado a una red");
        }
    }

    /**
     * Like the other handlers, only HTTP 200 with estado 1 updates the list, and a non-200 code
     * shows an alert.
     */
    public void processRespuestamateria(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "comentarios: "+ response.code()+ "\ncomentario: " + response.body() + response.raw());
        if (response.code() == 200){
            JsonObject salida = response.body();

            if(salida.get("estado").getAsInt() == 1){

                try {
                    comentarios=salida.getAsJsonArray("comentarios");
                }catch (Exception e){
                    comentarios=new JsonArray();
                }

                // If "comentarios" is absent, getAsJsonArray returns null. The size() call then
                // throws and the list is replaced with an empty array, so the size check below
                // sees zero instead of crashing.
                try {
                    int rv=comentarios.size();
                }catch (Exception e){
                    comentarios=new JsonArray();
                }

                System.out.println("llegan los comentarios");
                System.out.println(comentarios);

                if(comentarios.size()>0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    txt_mensaje.setVisibility(View.GONE);
                    cargardatosImagenes();

                }else{
                    recyclerView.setVisibility(View.GONE);
                    txt_mensaje.setVisibility(View.VISIBLE);

                }
            }

        }else{

            mensajeAlerta(activity,"Error de conexion");
        }
    }

    /**
     * Builds a new adapter every time instead of notifying the old one; the caller has already
     * made the list visible.
     */
    public void cargardatosImagenes(){
        System.out.println("datos de prieba");
        System.out.println(usuario);
        adaptador=new AdaptadorComentarios(comentarios,activity,codigo,vista);
        adaptador.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Stacking from the end opens the list scrolled to its last comment.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adaptador);

    }

    /**
     * Both branches set a result and finish; navegacion only chooses the class named in the result
     * intent.
     */
    public void navegacion() {
        if (navegacion==1){
            staractividadAgenda();
        }else {
            staractividadAgenda2();
        }
    }

    public void staractividadAgenda() {
        try {
            Intent intent =new Intent();
            intent.setClass(activity,DetalleActividadActivity.class);
            // The navegacion value itself is the result code. The intent is only handed back to
            // the caller as result data, and no activity is started from it.
            setResult(this.navegacion,intent);
            finish();
        }catch (Exception e){
        }
    }

    public void staractividadAgenda2() {
        try {
            Intent intent =new Intent();
            intent.setClass(activity,ActActivity.class);
            setResult(this.navegacion,intent);
            finish();
        }catch (Exception e){
        }
    }

    /**
     * Sets the icon and inset again, then makes the toolbar arrow behave exactly like the back
     * key.
     */
    public void ir_atras(){
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navegacion();
            }
        });
    }


    /**
     * super is not called, so the default finish is replaced by navegacion(), which sets the
     * result before finishing.
     */
    @Override
    public void onBackPressed() {
        navegacion();
    }

    /**
     * Casts the Application only once, when app is still null.
     */
    private void load() {
        try {
            if (app == null) {app = (AppController) getApplication();}
        }catch (Exception e){
        }
    }

    /**
     * The adapter reports the requested action through position, not the row index: 2 opens the
     * edit dialog and 3 opens the reply screen. Any other value is ignored.
     */
    @Override
    public void onItemClickComentarios(View view, JsonObject item, int position) {
        //position ==1 es para eliminar el comentario
       if(position == 1){
           mencaje_confirmacion_notificacion(item);
       }else if(position == 2){
            nuevo_examen(item);
       }else if(position == 3){
            actividad_comentarios(item);
       }
    }

    /**
     * Shows an edit dialog prefilled with the comment's detalle; Editar sends the typed text
     * through editar_comentario.
     */
    public void nuevo_examen(JsonObject dato){

        View mview = LayoutInflater.from(activity).inflate(R.layout.editar_comentario, null);
        AlertDialog.Builder alerta = new AlertDialog.Builder(activity);
        alerta.setView(mview);
        final EditText nombre_imagen = (EditText) mview.findViewById(R.id.nue);
        nombre_imagen.setText(dato.get("detalle").getAsString());
        // The dialog cannot be dismissed by touching outside it, so the user must pick Editar or
        // Cancelar.
        alerta.setCancelable(false)
                .setPositiveButton("Editar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        editar_comentario(dato,nombre_imagen.getText().toString());
                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alerta.create();
        // Resize mode keeps the dialog above the soft keyboard that requestFocus is about to
        // raise.
        alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        nombre_imagen.requestFocus();
        alert.show();
    }

    /**
     * Sends opcion 2 with the full comment object. The object passed in is changed in place, since
     * its detalle and fecha are overwritten before the server answers.
     */
    public void editar_comentario(JsonObject comentario,String detalle){
        System.out.println("materiassss");
        System.out.println(actividad);

        JsonObject datos = new JsonObject();
        datos.addProperty("acv_codigo",actividad.get("acv_codigo").getAsInt());
        // The same endpoint is used; opcion 2 marks this request as an edit.
        datos.addProperty("opcion",2);
        datos.addProperty("materia",actividad.get("materia").getAsString());
        comentario.addProperty("detalle",detalle);
        datos.add("comentario",comentario);

        Calendar fecha = Calendar.getInstance();
        comentario.addProperty("fecha", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(fecha.getTime()));

        System.out.println();

        if(Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            final Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.comentarios rest = retrofit.create(Rest.comentarios.class);
            Call<JsonObject> call = rest.getdata(empresa.get("emp_codigo").getAsInt(),usuario.get("codalumn").getAsInt(),datos);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaeditar(response);
                }
                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity,"Error de Conexión");


                }
            });
        }
        else {
            mensajeAlerta(activity,"Verique que este conectado a una red");
        }
    }

    /**
     * On success it sends notifications first, then replaces the list from "comentarios" and
     * redraws it.
     */
    public void processRespuestaeditar(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "editado: "+ response.code()+ "\neditado: " + response.body() + response.raw());

        if(response.code() == 200){

        JsonObject respuesta = response.body();

        if(respuesta.get("estado").getAsInt() == 1){

            JsonArray notificaciones = new JsonArray();
            JsonObject mensajes = new JsonObject();

            try{
                mensajes = respuesta.getAsJsonObject("mensaje");
                notificaciones = respuesta.getAsJsonArray("notificaciones");

            }catch (Exception e){
                notificaciones = new JsonArray();
            }

            enviar_notificaciones(notificaciones,mensajes);


            // This replaces the list but, unlike a new post, does not also copy it into actividad.
            comentarios=respuesta.getAsJsonArray("comentarios");
            nuevo_mensaje_exito("Comentario Editado con exito",activity);

            if(comentarios.size()>0) {
                recyclerView.setVisibility(View.VISIBLE);
                txt_mensaje.setVisibility(View.GONE);
                cargardatosImagenes();

            }else{
                recyclerView.setVisibility(View.GONE);
                txt_mensaje.setVisibility(View.VISIBLE);

            }



        }}
        else {
            mensajeAlerta(activity,"Error de conexion");

        }
    }

    /**
     * Asks for confirmation before deleting. "Si" calls eliminar_comentario with the same object,
     * and "No" only closes the dialog.
     */
    public void mencaje_confirmacion_notificacion(JsonObject referente){

        System.out.println("Notificaciones");
        System.out.println(referente);
        System.out.println("==============");

        View mview = LayoutInflater.from(activity).inflate(R.layout.mensaje_confimacion, null);
        AlertDialog.Builder alerta = new AlertDialog.Builder(activity);
        alerta.setView(mview);
        final TextView txt = (TextView) mview.findViewById(R.id.mensaje_pantalla);
        txt.setText("Desea eliminar el conmentario");
        alerta.setPositiveButton("Si", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
               eliminar_comentario(referente);
            }
        })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        AlertDialog alert = alerta.create();

        alert.show();


    }

    /**
     * Sends opcion 3 with the whole comment object, so the server receives every field the adapter
     * supplied for it.
     */
    public void eliminar_comentario(JsonObject comentario){
        System.out.println("materiassss");
        System.out.println(actividad);

        JsonObject datos = new JsonObject();
        datos.addProperty("acv_codigo",actividad.get("acv_codigo").getAsInt());
        datos.addProperty("opcion",3);
        datos.addProperty("materia",actividad.get("materia").getAsString());
        datos.add("comentario",comentario);


        Calendar fecha = Calendar.getInstance();
        // The deletion request also stamps the current time into the comment, in the same format
        // as posts and edits.
        comentario.addProperty("fecha", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(fecha.getTime()));

        System.out.println();

        if(Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            final Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.comentarios rest = retrofit.create(Rest.comentarios.class);
            Call<JsonObject> call = rest.getdata(empresa.get("emp_codigo").getAsInt(),usuario.get("codalumn").getAsInt(),datos);;
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaeliminar(response);
                }
                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity,"Error de Conexión");


                }
            });
        }


        else {
            mensajeAlerta(activity,"Verique que este conectado a una red");
        }
    }

    /**
     * After a deletion the list is replaced from the response, and no notifications are sent.
     */
    public void processRespuestaeliminar(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "nuevos: "+ response.code()+ "\nnuevos: " + response.body() + response.raw());
        if (response.code() == 200){
            JsonObject salida = response.body();

            if(salida.get("estado").getAsInt() == 1){

                comentarios=salida.getAsJsonArray("comentarios");
                nuevo_mensaje_exito("Comentario Eliminado con exito",activity);

                if(comentarios.size()>0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    txt_mensaje.setVisibility(View.GONE);
                    cargardatosImagenes();

                }else{
                    recyclerView.setVisibility(View.GONE);
                    txt_mensaje.setVisibility(View.VISIBLE);

                }
            }

        }else{

            mensajeAlerta(activity,"Error de conexion");
        }
    }


    /**
     * Opens the reply screen for one comment. usuario, actividad and the comment travel as JSON
     * strings, together with vista and a navegacion of 1.
     */
    public void actividad_comentarios(JsonObject comentario){
        System.out.println("actividad");
        System.out.println(actividad);
        try {
            Intent intent = new Intent();
            intent.putExtra("usuario", Utils.JsonObjetCadena(usuario));
            intent.putExtra("actividad", Utils.JsonObjetCadena(actividad));
            intent.putExtra("comentario", Utils.JsonObjetCadena(comentario));
            intent.putExtra("navegacion", IR_ACTIVIDAD_COMENTARIO);
            intent.putExtra("vista", vista);

            intent.setClass(activity, ResponderComentarioActivity.class);
            // Started for a result so that returning from it lands in onActivityResult, which
            // reloads the list.
            startActivityForResult(intent, IR_ACTIVIDAD_COMENTARIO);
        } catch (Exception e) {
        }
    }
}
