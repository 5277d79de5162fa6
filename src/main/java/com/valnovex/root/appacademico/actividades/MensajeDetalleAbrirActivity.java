/*
 * Shows one message thread as a chat-style list and marks its messages as read on the server.
 * onCreate reads company, user and student codes from the launching Intent, then getNotificacion
 * fetches the thread asynchronously. processRespuesta stores it in mensaje, may narrow it to one
 * student with filtrarMensajes, and hands off to procesar. procesar builds listamensaje for the
 * adapter, stamps read state on the entries inside mensaje itself, and when vista is 0 posts that
 * same mutated mensaje through getCambiarEstado. Back and Up both reopen MensajesActivity and
 * finish this screen.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.adaptador.AdaptadorMensajesDetalle;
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

/**
 * Implements the adapter's click callbacks: message taps open a copy menu, absence taps open
 * attendance details, and file taps open the attachments screen.
 */
public class MensajeDetalleAbrirActivity extends BaseActivity  implements AdaptadorMensajesDetalle.OnItemClickListener {

    /**
     * Self reference used as the Context inside anonymous callbacks, where this would mean the
     * callback object.
     */
    private MensajeDetalleAbrirActivity activity = this;

    @BindView(R.id.rv_chat)
    RecyclerView recyclerView;
    @BindView(R.id.alumno_nombre)
    TextView txt_nombre;
    @BindView(R.id.panel_info)
    LinearLayout plp_panel;

    private AppController app;
    /**
     * Role taken from the Intent; onCreate and the end of procesar use it, while other branches
     * use app.getTipoUsuario() instead.
     */
    private int tipo_usuario ;
    private String nombre ;


    private JsonObject usuario = new JsonObject();
    /**
     * Current thread as returned by the server; procesar and filtrarMensajes change it in place,
     * and getCambiarEstado posts it whole.
     */
    private JsonObject mensaje = new JsonObject();
    private JsonObject empresa = new JsonObject();
    /**
     * Passed back as the result code by staractividad and staractividad3.
     */
    private int navegacion = 0;
    /**
     * Rows handed to the adapter; index 0 is normally a marker object with an init property, which
     * onItemClickDetalle ignores.
     */
    JsonArray listamensaje = new JsonArray();
    /**
     * When 0, procesar marks entries as read and reports this to the server; any other value only
     * displays the thread.
     */
    private int vista = 0;
    /**
     * not_codigo selects the thread to fetch; aep_codigo selects the student whose entries
     * filtrarMensajes keeps.
     */
    private int not_codigo = 0;
    private int aep_codigo = 0;
    private ProgressDialog progressDialog;
    private JsonObject notificacion = new JsonObject();
    /**
     * Students of the logged-in account, read from AppController in onCreate; more than one entry
     * turns on per-student filtering in processRespuesta.
     */
    private JsonArray estudiantes = new JsonArray();
    /**
     * Request codes for the attendance and attachment screens, also sent to them as the navegacion
     * extra.
     */
    int IR_ACTIVIDAD_DETALLES=11;
    int IR_ACTIVIDAD_ARCHIVO=30;


    AdaptadorMensajesDetalle adaptador;
    Toolbar toolbar;




    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Results from the attendance and attachment screens are only logged; the thread is not
     * reloaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        System.out.println("SE EJECUTA  onActivityResult");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mensaje_detalle_abrir);
        ButterKnife.bind(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);

        // load() must come before the Intent parsing below, because reading the student list
        // dereferences app; ir_atras() needs toolbar, which is assigned just above.
        load();
        ir_atras();


        // Missing int extras default to 0; usuario and empresa must be present, since every
        // request reads emp_codigo and codalumn from them.
        aep_codigo  = getIntent().getIntExtra("aep_codigo", 0);
        not_codigo = getIntent().getIntExtra("not_codigo", 0);
        vista = getIntent().getIntExtra("vista", 0);
        navegacion = getIntent().getIntExtra("navegacion", 0);
        usuario = Utils.cadenaJsonObjet(getIntent().getStringExtra("usuario"));
        empresa = Utils.cadenaJsonObjet(getIntent().getStringExtra("empresa"));

        estudiantes = Utils.cadenaJsonArray(app.getEstudiantes());

        tipo_usuario = getIntent().getIntExtra("tipo_usuario",0);
         nombre  = getIntent().getStringExtra("nombre");


        // Initial panel state from the Intent role; processRespuesta later overrides it from the
        // application's role and the number of students.
        if(tipo_usuario==4){
            plp_panel.setVisibility(View.VISIBLE);
            txt_nombre.setText(nombre);

        }else {
            plp_panel.setVisibility(View.GONE);
        }


        // Option 1 shows a progress dialog while the thread loads.
        getNotificacion(1);

    }
    /**
     * Because each datos is the same object held inside mensaje, adding estado and fecha_visto
     * here changes the payload getCambiarEstado later sends. Requires not_mensaje and not_user1
     * with perfil, and with vista 0 also not_user2.
     */
    public  void procesar(){
        JsonArray  listam  =  mensaje.getAsJsonArray("not_mensaje");
        listamensaje = new JsonArray();
        JsonObject inicio = new JsonObject();
        inicio.addProperty("init", 1);
        listamensaje.add(inicio);
        // Roles other than 4 see every not_mensaje entry after the marker; with vista 0 each entry
        // gets estado 1, and only those that were 0 also get the current time as fecha_visto in
        // dd/MM/yyyy HH:mm form.
        if(app.getTipoUsuario()!=4){

            for (int i = 0; i <listam.size() ; i++) {
                JsonObject datos = listam.get(i).getAsJsonObject();

                if(vista == 0){
                    System.out.println("entra acambiar estaado");
                    if(datos.get("estado").getAsInt() == 0 ) {
                        Calendar    fecha_actual	=	Calendar.getInstance();
                        String fecha = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(fecha_actual.getTime());

                        System.out.println("fecha entra ");
                        System.out.println(fecha);
                        datos.addProperty("fecha_visto",fecha);
                    }
                    datos.addProperty("estado", 1);

                }

                listamensaje.add(datos);
            }
        } else {
            // Role 4 reads not_mensaje_res when filtrarMensajes or the server supplied it,
            // otherwise the full not_mensaje.
            JsonArray listaprofesor = new JsonArray();
            if (mensaje.get("not_mensaje_res") != null) {
                listaprofesor = mensaje.getAsJsonArray("not_mensaje_res");
            } else {
                listaprofesor = mensaje.getAsJsonArray("not_mensaje");
            }

            for (int i = 0; i <listam.size() ; i++) {
                JsonObject datos = listam.get(i).getAsJsonObject();

                if(vista == 0) {
                    // With a non-zero not_user2 tipo, an entry is marked read only when some
                    // listaprofesor entry has the same fecha string; the marks land on the
                    // not_mensaje objects, and the displayed list becomes listaprofesor itself,
                    // without the init marker.
                    if (mensaje.getAsJsonObject("not_user2") != null
                            && mensaje.getAsJsonObject("not_user2").get("tipo").getAsInt() != 0) {
                        for (int j = 0; j <listaprofesor.size() ; j++) {
                            JsonObject datosp = listaprofesor.get(j).getAsJsonObject();

                            String dfecha1 =   datos.get("fecha").getAsString();
                            String dfecha2 =   datosp.get("fecha").getAsString();


                            if(dfecha1.equals(dfecha2) ){
                                if(datos.get("estado").getAsInt() == 0 ) {
                                    Calendar    fecha_actual	=	Calendar.getInstance();
                                    String fecha = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(fecha_actual.getTime());

                                    System.out.println("fecha entra ");
                                    System.out.println(fecha);
                                    datos.addProperty("fecha_visto",fecha);
                                }
                                datos.addProperty("estado", 1);

                            }

                        }

                        // If listaprofesor is empty, listamensaje keeps only the marker row.
                        if(listaprofesor.size()>0)
                        listamensaje =  listaprofesor;
                    } else {
                        // Otherwise every entry is marked as in the branch for other roles and
                        // appended after the marker.
                        if(datos.get("estado").getAsInt() == 0 ) {
                            Calendar    fecha_actual	=	Calendar.getInstance();
                            String fecha = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(fecha_actual.getTime());

                            System.out.println("fecha entra ");
                            System.out.println(fecha);
                            datos.addProperty("fecha_visto",fecha);
                        }
                        datos.addProperty("estado", 1);
                        listamensaje.add(datos);
                    }

                } else {
                    // Display only: the same choice of list as above, with no change to estado.
                    if (mensaje.getAsJsonObject("not_user2") != null
                            && mensaje.getAsJsonObject("not_user2").get("tipo").getAsInt() != 0) {
                        if(listaprofesor.size()>0)
                        listamensaje =  listaprofesor;
                    } else {
                        listamensaje.add(datos);
                    }
                }


            }

        }





        // A missing or JSON-null nombre both fall back to Sin nombre; perfil has no fallback and
        // must be present.
        if(mensaje.getAsJsonObject("not_user1").get("nombre")!=null){
            if (mensaje.getAsJsonObject("not_user1").get("nombre").isJsonNull() ) {
                getSupportActionBar().setTitle("Sin nombre");
            } else {
                getSupportActionBar().setTitle(mensaje.getAsJsonObject("not_user1").get("nombre").getAsString() );
            }
        }else {
            getSupportActionBar().setTitle("Sin nombre");
        }
        getSupportActionBar().setSubtitle(mensaje.getAsJsonObject("not_user1").get("perfil").getAsString().toUpperCase());


        // The adapter is rebuilt from listamensaje on every procesar call.
        cargardatosActividasdes();
        System.out.println("ENTRA AQUI");
        System.out.println(vista);
        System.out.println(tipo_usuario);
        System.out.println(mensaje);
        // With vista 0 the read state is posted when not_user2 has no tipo or a non-zero tipo, and
        // tipo 0 skips the request; both role branches apply the same test.
        if(vista == 0) {
            if(tipo_usuario==4    ) {
                if(mensaje.getAsJsonObject("not_user2").get("tipo")==null){
                    getCambiarEstado();
                }else {
                    System.out.println("entro aqui");
                    if(  mensaje.getAsJsonObject("not_user2").get("tipo").getAsInt() != 0  ) {
                        getCambiarEstado();
                }

            }

            }else {
                System.out.println("entro aqui 1");
                if(mensaje.getAsJsonObject("not_user2").get("tipo")==null){

                    getCambiarEstado();
                }else {
                    if(  mensaje.getAsJsonObject("not_user2").get("tipo").getAsInt() != 0  ) {
                        System.out.println("EDITA EL ESTADO");
                        getCambiarEstado();
                    }
                }
            }
        }

    }


    /**
     * Adds one item under the view's id and copies the view's text to the clipboard while the menu
     * is built, so registered views must be TextViews.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(0, v.getId(), 0,"text that you want to show in the context menu - I use simply Copy");
        TextView tv = ((TextView) v);
        ClipboardManager cm = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        cm.setText(tv.getText());
    }


    /**
     * Posts the mutated mensaje, addressed by the company's emp_codigo and the user's codalumn;
     * with no connection only an alert is shown. The debug print reads the last not_mensaje entry,
     * so that array must not be empty.
     */
    public void getCambiarEstado(){


        if (Utils.isConnectingToInternet(activity) == true){

          System.out.println("mensaje***");
          System.out.println(mensaje.getAsJsonArray("not_mensaje").get(mensaje.getAsJsonArray("not_mensaje").size() -1 ).getAsJsonObject());
          Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(ApiConstantes.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(getOkHttpClient(activity))
                        .build();
                Rest.getMensajesCambiarestado datos = retrofit.create(Rest.getMensajesCambiarestado.class);
                Call<JsonObject> call = datos.getdata(empresa.get("emp_codigo").getAsInt(),usuario.get("codalumn").getAsInt(),mensaje);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Response<JsonObject> response, Retrofit retrofitInstance) {
                        processRespuestaNotasAnio(response);
                    }

                    @Override
                    public void onFailure(Throwable t) {


                            mensajeAlerta(activity,  "Error de Conexión 12");

                    }
                });
            }else{
            mensajeAlerta(activity,"Verique que este conectado a una red");
            }
    }
    /**
     * Only HTTP 200 with estado 1 counts as success and is just logged; another estado shows SIN
     * DATOS, and any other HTTP code shows a connection error.
     */
    public void processRespuestaNotasAnio(Response<JsonObject> response){
        Log.v("SOCIOS_ISYPLUS", "get mensajes " + response.code()+"\nget mensajes" + String.valueOf(response.body())+ response.raw());
        if(response.code()==200){
            if(response.body().get("estado").getAsInt() == 1){

                System.out.println("se actualizo el estado");

            }else{

                mensajeinfo(activity,"SIN DATOS");

            }
        }else{
            mensajeAlerta(activity,"Error de conexion ");
        }

    }
    /**
     * The perfil sent depends on the application role: 1 sends est, 4 rprt, 6 atrd and 3 dcnt,
     * while any other role sends only not_codigo. Both callbacks hide progressDialog, which only
     * opcion 1 creates.
     */
    public void getNotificacion(int opcion){
        if (Utils.isConnectingToInternet(activity) == true){

            JsonObject parametros = new JsonObject();
            parametros.addProperty("not_codigo", not_codigo);
            if(app.getTipoUsuario()==1){
                parametros.addProperty("perfil", "est");
            }
            if(app.getTipoUsuario()==4){
                parametros.addProperty("perfil", "rprt");
            }
            if(app.getTipoUsuario()==6){
                parametros.addProperty("perfil", "atrd");
            }else if(app.getTipoUsuario()  == 3  ){
                parametros.addProperty("perfil", "dcnt");
            }

            JsonArray array = new JsonArray();
            if(opcion  ==  1) {
                progressDialog = Utils.showProgressDialog(activity,R.string.message_connect_server);
            }
            System.out.println("LLEGAN PARAMETROS");
            System.out.println(parametros);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.get_notificacion datos = retrofit.create(Rest.get_notificacion.class);
            //para ver la notificacion
            Call<JsonObject> call = datos.getdata(empresa.get("emp_codigo").getAsInt(),usuario.get("codalumn").getAsInt(), parametros);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofitInstance) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuesta(response);
                }

                @Override
                public void onFailure(Throwable t) {

                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity,  "Error de Conexión 12");

                }
            });
        }else{
            mensajeAlerta(activity,"Verique que este conectado a una red");
        }
    }


    public void processRespuesta(Response<JsonObject> response){
        Log.v("SOCIOS_ISYPLUS", "get mensajes " + response.code()+"\nget mensajes" + String.valueOf(response.body())+ response.raw());
        if(response.code()==200){
            JsonObject datos = response.body();
             if(datos.get("estado").getAsInt() == 1){
                // mensaje is replaced before any filtering, so filtrarMensajes and procesar both
                // read the fresh thread.
                mensaje = datos.getAsJsonObject("mensajes");
                 boolean entro = false;

                 if( app.getTipoUsuario()==4  ){

                     // Filtering applies only to role 4 with more than one student: the panel
                     // shows the descri of the student whose aep_codigo equals the Intent's, and
                     // if none matches the name set in onCreate stays. With one student the panel
                     // is hidden and the whole thread is shown.
                     if(estudiantes.size()>1){
                         plp_panel.setVisibility(View.VISIBLE);
                         entro = true;

                         for (int i = 0; i <estudiantes.size() ; i++) {
                             if(aep_codigo == estudiantes.get(i).getAsJsonObject().get("aep_codigo").getAsInt()){
                                 txt_nombre.setText(estudiantes.get(i).getAsJsonObject().get("descri").getAsString());
                             }
                         }

                     }else{
                         entro = false;
                         plp_panel.setVisibility(View.GONE);
                     }

                 }

               if(entro)filtrarMensajes();
               procesar();

             }else{

                 mensajeinfo(activity,"SIN DATOS");

             }
        }else{
            mensajeAlerta(activity,"Error de conexion ");
        }

    }
    /**
     * Stores in not_mensaje_res the not_mensaje entries that belong to aep_codigo; a not_user2
     * tipo of 0 gets an empty list instead. Entries lacking aep_codigo are logged and skipped.
     * Example: with aep_codigo 7 and entries carrying 7, 9 and none, the result holds one entry;
     * with no match, not_mensaje_res is left as the server sent it.
     */
    public void filtrarMensajes(){
        JsonObject mensajest = mensaje;

        if(mensajest.getAsJsonObject("not_user2").get("tipo").getAsInt()==0){
            mensajest.add("not_mensaje_res", new JsonArray());
            mensaje =mensajest;

        }else {

            // The list is passed through Utils.JsonArrayCadena and Utils.cadenaJsonArray before
            // scanning.
            JsonArray lista = Utils.cadenaJsonArray(Utils.JsonArrayCadena(mensajest.getAsJsonArray("not_mensaje")));
            JsonArray aplicados = new JsonArray();
            for (int i = 0; i < lista.size(); i++) {
                JsonObject datos = lista.get(i).getAsJsonObject();

                if(datos.get("aep_codigo")!=null){
                    if(datos.get("aep_codigo").getAsInt() == aep_codigo){
                        aplicados.add(datos);
                    }
                }else {
                    System.out.println("AEP_CODIGO_NULL");
                    System.out.println(datos);

                }
            }

            if (aplicados.size() > 0) {
                mensajest.add("not_mensaje_res", aplicados);
                mensaje =mensajest;
            }
        }



    }
    public void cargardatosActividasdes(){

        // A new adapter over the current listamensaje replaces any earlier one.
        adaptador = new AdaptadorMensajesDetalle(listamensaje, activity, 2);
        adaptador.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Anchors the rows at the bottom of the list, as in a chat.
        linearLayoutManager.setStackFromEnd(true);

        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(adaptador);

    }
    /**
     * Back and toolbar Up both come here: MensajesActivity is started with usuario, empresa and
     * aep_codigo, then this screen finishes.
     */
    public void navegacion() {
        startMensajes();
        finish();
    }
    public void startMensajes(){
        try {

            Log.w("SOCIOS_ISYPLUS","Ir actividad calificaciones ");
            Intent intent = new Intent();

            String cadena     = Utils.JsonObjetCadena(empresa);


            intent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
            intent.putExtra("empresa",cadena);
            intent.putExtra("aep_codigo",aep_codigo);
            intent.setClass(activity, MensajesActivity.class);
            activity.startActivity(intent);

        }catch(Exception e){
            Log.e("SOCIOS_ISYPLUS", "Ir actividad calificaciones" + e);
        }
    }
    public  void  staractividad3(){
        try {
            Intent intent = new Intent();
            intent.setClass(activity, EnviarMensajeActivity.class);
            // Returns navegacion as the result code and finishes; the target class is only carried
            // inside the result Intent.
            setResult(navegacion, intent);
            finish();
        }catch(Exception e){}
    }

    public  void  staractividad(){
        try {
            Intent intent = new Intent();
            intent.setClass(activity, MensajesActivity.class);
            setResult(navegacion, intent);
            finish();
        }catch(Exception e){}
    }

    //***********************BOTON PARA VOLVER*********************//
    public void ir_atras(){

        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        toolbar.setContentInsetStartWithNavigation(0);
        // Routes the toolbar navigation click to the same path as the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navegacion();
            }
        });
    }
    @Override
    public void onBackPressed(){
        navegacion();
    }
    private  void load(){
        // Caches the AppController; any failure is ignored, which leaves app null for later calls.
        try{
            if (app==null){
                app = (AppController) getApplication();
            }
        }
        catch (Exception e){
        }
    }
    @Override
    public void onItemClickDetalle(View v, JsonObject datos, int posicion) {

        // The init marker row gets no menu; every other row opens the copy popup.
        if(datos.get("init") == null){
            openPopupMenu(v, datos);
       }

    }

    @Override
    public void onItemClickDetalleFalta(View v, JsonObject datos, int posicion) {
        String codmater = "";
        // This local aep_codigo shadows the field, so the tapped entry's code is used, not the
        // Intent's. Missing or empty values stay empty strings.
        String aep_codigo = "";
        System.out.println("datos del mensaje");

        if(datos.get("codmater")!=null) {
            if (datos.get("codmater").getAsString().length() > 0) {
                codmater = datos.get("codmater").getAsString();
            }
        }
        if(datos.get("aep_codigo")!=null) {
            if (datos.get("aep_codigo").getAsString().length() > 0) {
                aep_codigo = datos.get("aep_codigo").getAsString();
            }
        }
        System.out.println(datos);
        System.out.println("mensaje para mostrar");

        starEstudiante(codmater,aep_codigo);

    }

    @Override
    public void onItemClickDetalleArchivos(View v, JsonObject datos, int posicion) {
        System.out.println("lo que llego lo que toco");
        System.out.println(datos);
        System.out.println(posicion);


        try {
            Intent intent = new Intent();
            // ArchivosActivity receives the tapped message and its adapter position; its result
            // only reaches the logging onActivityResult.
            intent.putExtra("mensaje", Utils.JsonObjetCadena(datos));
            intent.putExtra("numero", posicion);
            intent.putExtra("navegacion", IR_ACTIVIDAD_ARCHIVO);
            intent.setClass(activity, ArchivosActivity.class);
            startActivityForResult(intent, IR_ACTIVIDAD_ARCHIVO);
        }catch(Exception e){}


    }

    public void starEstudiante(String codigomaterias, String codigo){
        try {

            Log.w("SOCIOS_ISYPLUS","Ir actividad infromacion ");


            Intent intent = new Intent();

            String cadena     = Utils.JsonObjetCadena(empresa);

            intent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
            intent.putExtra("empresa",cadena);
            // An empty code becomes 0, so an empty string gives 0 and 15 gives 15; a non-numeric
            // code throws inside the try and is only logged.
            intent.putExtra("aep_codigo",codigo.isEmpty() ? 0 : Integer.parseInt(codigo));
            intent.putExtra("codmater",codigomaterias);
            intent.putExtra("navegacion", IR_ACTIVIDAD_DETALLES);
            intent.setClass(activity, AsistenciaEstudianteActivity.class);
            startActivityForResult(intent,IR_ACTIVIDAD_DETALLES);
        }catch(Exception e){
            Log.e("SOCIOS_ISYPLUS", "Ir actividad informacion" + e);
        }
    }

    public void copiar_texto(JsonObject datos){

        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Requires a mensaje field on the entry.
        ClipData clip = ClipData.newPlainText("text", datos.get("mensaje").getAsString());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity, "Mensaje copiado", Toast.LENGTH_SHORT).show();

    }
    public void openPopupMenu(View v, final JsonObject cliente) {
        PopupMenu popupMenu = new PopupMenu(activity, v);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.menu_copiar, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.copiar:
                        copiar_texto(cliente);
                        break;

                }
                // Every item click is reported as handled, but only copiar does anything.
                return true;
            }
        });
        popupMenu.show(); //showing popup menu
    }
}
