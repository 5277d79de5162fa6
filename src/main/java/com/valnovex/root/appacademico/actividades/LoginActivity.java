/*
 * Shows the login screen for a school chosen earlier, whose JSON is read from default
 * SharedPreferences under "datosEmpresa", or skips straight to PrincipalActivity when
 * AppController already holds a saved login. Otherwise it fills in the school name, logo and
 * contact details, and restores the last user type label and username. The user picks a type from
 * a dialog. On submit the code validates the fields, maps the type label to a numeric code and
 * posts the credentials through Retrofit. A successful response is stored in AppController, and
 * representatives (code 4) need a second call for their student list before the login is saved.
 * Events, if present, are shown in a sectioned RecyclerView grouped by date.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.GlideApp;
import com.valnovex.root.appacademico.util.Utils;
import com.squareup.okhttp.OkHttpClient;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class LoginActivity extends BaseActivity{

    private JsonObject empresa=new JsonObject();
    /**
     * Parsed "datosEmpresa" preference: its "empresa" object supplies emp_codigo, emp_tipo,
     * emp_nombre and emp_logo, and its optional "colegio" object supplies the city, phone and
     * address.
     */
    private JsonObject datosempresa=new JsonObject();
    private JsonObject unidad=new JsonObject();
    /**
     * Events for poblarAdaptador; each entry needs "fechrealiza" as yyyy-MM-dd and "tit_evento".
     */
    private JsonArray eventos=new JsonArray();
    private LoginActivity activity=this;
    /**
     * Shared between servicioLogin and the asynchronous response handlers, which hide it when a
     * request ends.
     */
    private ProgressDialog progressDialog;
    private AppController app;
    /**
     * usuario and clave are copied from the form by fijarDatos and stripped of spaces in
     * validateLogin before being sent.
     */
    private String usuario;private String clave;private String tipoUsuario;
    private SectionedRecyclerViewAdapter sectionAdapter;
    private boolean login=true;
    /**
     * -1 means no valid type is selected; login() sets it from the label and the success paths
     * copy it into AppController. datosJson keeps the successful login response until it is saved
     * as the login string.
     */
    private int tipoUsuario_numero=-1;private JsonObject datosJson=new JsonObject();
    /**
     * Request code for the password-recovery screen, also sent to it as the "navegacion" extra.
     */
    private int IR_ACTIVIDAD_RECUPERAR=1;
    @BindView(R.id.login_usuario)
    EditText txtUsuario;
    @BindView(R.id.login_clave) EditText txtClave;
    @BindView(R.id.texto_titulo_unidad)
    TextView txttitulo;
    @BindView(R.id.empresa_ciudad)
    TextView txtciudad;
    @BindView(R.id.empresa_telefono)
    TextView txttelefono;
    @BindView(R.id.empresa_direccion)
    TextView txtdirecc;
    @BindView(R.id.icono_empresa)
    ImageView imgEmpresa;
    @BindView(R.id.tipo_usuario)
    TextView txttipousuario;
    @BindView(R.id.plp_proncipal)
    RelativeLayout plp_prioncioal;
    @BindView(R.id.ver_detalle)
    LinearLayout lyl_detalle;
    @BindView(R.id.ver_login)
    LinearLayout lyl_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Hidden until it is known whether login is skipped, so the form does not flash before
        // PrincipalActivity opens.
        plp_prioncioal.setVisibility(View.GONE);
        // Must run before the next line, because app is only assigned inside load().
        load();
        // A stored login string longer than five characters counts as an active session.
        if(app.get_login().length()>5) {
            startPrincipalActivity();
        } else {
            plp_prioncioal.setVisibility(View.VISIBLE);
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            String datoslocal=sp.getString("datosEmpresa","");
            System.out.println("datos empresa");
            System.out.println(datoslocal);
            System.out.println("datos empresa");
            datosempresa=Utils.cadenaJsonObjet(datoslocal);
            // Unsubscribing from the school-code topic and the general topic stops push messages
            // to a device that is not logged in.
            FirebaseMessaging.getInstance().unsubscribeFromTopic(datosempresa.getAsJsonObject("empresa").get("emp_codigo").getAsString());
            FirebaseMessaging.getInstance().unsubscribeFromTopic("appacademico");
            cargarValoresSeccion();
            // Header fields are filled only when the matching JSON object exists.
            if(datosempresa.getAsJsonObject("empresa")!=null){
                txttitulo.setText(datosempresa.getAsJsonObject("empresa").get("emp_nombre").getAsString());
                String url="https://www.colegios-portal.example/v2/media/logos/"+datosempresa.getAsJsonObject("empresa").get("emp_logo").getAsString();
                // Center-crops the logo and shows add_ic if loading fails.
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .error(R.drawable.add_ic)
                        .dontTransform();
                GlideApp.with(imgEmpresa.getContext()).load(url).apply(requestOptions).into(imgEmpresa);
            }
            if(datosempresa.getAsJsonObject("colegio")!=null){
                String ciudad=Utils.getStringValor(datosempresa.getAsJsonObject("colegio"),"ciudad");
                String telefono=Utils.getStringValor(datosempresa.getAsJsonObject("colegio"),"telefono");
                String direccion=Utils.getStringValor(datosempresa.getAsJsonObject("colegio"),"ubicacion");
                txtciudad.setText(ciudad);
                txttelefono.setText(telefono);
                txtdirecc.setText(direccion);
            }
            // Always starts with the login form visible and the detail panel hidden.
            initInformacion();
            // poblarAdaptador reads eventos.get(0), so it is only called when there is at least
            // one event.
            if(eventos.size()>0){
                poblarAdaptador();
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the recovery screen's result, and only when it returned data. An "aceptar"
        // extra of 1 shows its "msg" text as a success message.
        if(requestCode==IR_ACTIVIDAD_RECUPERAR && data!=null){
            if(data.getIntExtra("aceptar",0)==1){
                nuevo_mensaje_exito(data.getStringExtra("msg"),activity);
            }
        }
    }

    @OnClick(R.id.recuperar_password)
    public void recuperar_clave(){
        // Sends the school JSON as a string, the request code and the currently shown type label.
        // Any exception is swallowed and no screen opens.
        try{
            Intent intent=new Intent();
            System.out.println("Se envia la empresa");System.out.println(datosempresa.getAsJsonObject("empresa"));
            intent.putExtra("empresa", Utils.JsonObjetCadena(datosempresa.getAsJsonObject("empresa")));
            intent.putExtra("navegacion",IR_ACTIVIDAD_RECUPERAR);
            intent.putExtra("tipo", txttipousuario.getText().toString());
            intent.setClass(activity,RecuperarClaveActivity.class);
            startActivityForResult(intent,IR_ACTIVIDAD_RECUPERAR);
        }catch (Exception ex){

        }
    }
    /**
     * Parses a yyyy-MM-dd string. On ParseException it prints the trace and returns null.
     */
    public Date Stringfechaformat2(String str){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date datei = null;
        try {
            datei = formatter.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return datei;
    }
    /**
     * Gives a Spanish long form, weekday, day "de" month "de" year. The parsed date goes straight
     * to format, so the input must be a valid yyyy-MM-dd string.
     */
    public String  fechaLetras(String fecha){
        Date date = Stringfechaformat2(fecha);
        SimpleDateFormat formateador2 = new SimpleDateFormat("EEEE ',' dd 'de' MMMM 'de' yyyy",new Locale("ES"));
        return formateador2.format(date);
    }
    /**
     * Builds one section per run of adjacent events that share "fechrealiza". Example with dates
     * A, A, B: i=0 and i=1 match A and go into the list; at i=2 the A section is added and a new
     * list starts with B; after the loop the B list is added. The same date appearing again later,
     * not adjacent, makes a second section.
     */
    public void poblarAdaptador(){
        sectionAdapter=new SectionedRecyclerViewAdapter();
        JsonArray lista=new JsonArray();JsonObject objeto=new JsonObject();
        objeto=eventos.get(0).getAsJsonObject();
        // Agrupa los eventos consecutivos con la misma fecha en una seccion
        for(int i=0;i<eventos.size();i++){
            // At i=0 the first event is compared with itself, so the first list is never empty
            // when a section is closed.
            if(objeto.get("fechrealiza").getAsString().equals(eventos.get(i).getAsJsonObject().get("fechrealiza").getAsString())){
                lista.add(eventos.get(i).getAsJsonObject());
            }else{
                objeto=eventos.get(i).getAsJsonObject();
                System.out.println("SE VA A CONVERTIR EN LETRAS");
                System.out.println(lista.get(0).getAsJsonObject().get("fechrealiza").getAsString());
                String fecha_letras=fechaLetras(lista.get(0).getAsJsonObject().get("fechrealiza").getAsString());
                System.out.println("FECHA QUE LLEHA EN LETRAS");
                System.out.println(fecha_letras);
                sectionAdapter.addSection(new ContactsSection(fecha_letras,lista));
                lista=new JsonArray();
                lista.add(eventos.get(i).getAsJsonObject());
            }
        }
        // Adds the last open group, which the loop never closes itself.
        if(lista.size()>0){
            String fecha_letras=fechaLetras(lista.get(0).getAsJsonObject().get("fechrealiza").getAsString());
            sectionAdapter.addSection(new ContactsSection(fecha_letras,lista));
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_eventos);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(sectionAdapter);
    }
    /**
     * Resets the screen to the login form and marks it as being in login mode.
     */
    public void initInformacion(){
        lyl_detalle.setVisibility(View.GONE);
        lyl_login.setVisibility(View.VISIBLE);
        login=true;
    }
    /**
     * Restores the type label and username saved by set_propiedad after the last successful login.
     * An empty value leaves the field's default text.
     */
    public void cargarValoresSeccion(){
        if(!(get_propiedad("tipoUsuario").equals(""))){
            txttipousuario.setText(get_propiedad("tipoUsuario"));
        }
        if(!(get_propiedad("usuario").equals(""))){
            txtUsuario.setText(get_propiedad("usuario"));
        }
    }
    /**
     * Assigns the AppController only once. A failed cast is ignored, leaving app null.
     */
    private void load(){
        try{
            if(app==null)
                app=(AppController) getApplication();
        }catch (Exception ex){

        }
    }

    public void fijarDatos(){
        usuario=txtUsuario.getText().toString();
        clave=txtClave.getText().toString();
    }
    // *************************************** VALIDACION *****************************************
    @Override
    public String limpiarVacios(String val){
        String ret="";
        for(int i=0;i<val.length();i++){
            if(!(val.charAt(i)==' ')){
                ret+=val.charAt(i);
            }
        }
        return ret;
    }
    /**
     * Checks the username first, then the password. Only the first empty field gets an alert and
     * focus, so the user sees one message at a time.
     */
    private boolean validateLogin(){
        fijarDatos();
        usuario=limpiarVacios(usuario);
        clave=limpiarVacios(clave);
        if (usuario.equals("")) {
            System.out.println("campos false");
            mensajeAlerta(activity,"Campo Obligatorio (Usuario)");
            txtUsuario.requestFocus();
            return false;
        }
        if (clave.equals("")) {
            System.out.println("campos false");
            mensajeAlerta(activity, "Campo Obligatorio (Clave)");
            txtClave.requestFocus();
            return false;
        }
        System.out.println("campos true");
        return true;
    }
    public void cargarServicioLogin(String dato){
        txttipousuario.setText(dato);
    }
    /**
     * Called by the type dialog. The label it sets is what obtenerTipoUsuario later maps to a
     * code.
     */
    public void cambiarTipo(String dato){
        txttipousuario.setText(dato);
    }
    //***************************************** ALERTA **********************************************
    @Override
    public void mensajeAlerta(Context c,String mensaje){
        LayoutInflater inflater = LayoutInflater.from(c);
        final View layout = inflater.inflate(R.layout.toast_avisos_alert, (ViewGroup) findViewById(R.id.toast_layout_avisos));
        TextView txt=layout.findViewById(R.id.text_mensaje);
        txt.setText(mensaje);
        Toast toast = new Toast(c);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0,50);
        toast.show();
    }
    @OnClick(R.id.settipousuario)
    public void cambiartipoModal(){
        createMultipleListDialog();
    }
    @OnClick(R.id.inicio_session)
    public void login(){
        if(Utils.isConnectingToInternet(activity)){
            if(validateLogin()){
                tipoUsuario_numero=obtenerTipoUsuario(txttipousuario.getText().toString());
                if(tipoUsuario_numero!=-1) {
                    JsonObject objeto=new JsonObject();
                    JsonObject tipoUsuario = new JsonObject();
                    tipoUsuario.addProperty("cod_tipo", tipoUsuario_numero);
                    tipoUsuario.addProperty("login", usuario);
                    tipoUsuario.addProperty("password", clave);
                    objeto.addProperty("emp_tipo",datosempresa.getAsJsonObject("empresa").get("emp_tipo").getAsInt());
                    objeto.add("tipo", tipoUsuario);
                    servicioLogin(objeto);
                }else{
                    mensajeAlerta(activity,"Seleccione Tipo de Usuario");
                }
            }
        }else{
            if(!Utils.isConnectingToInternet(activity)){
                mensajeAlerta(activity,"Verifique que este conectado a internet");
            }
        }
    }
    /**
     * Exact, case-sensitive match: ESTUDIANTE 1, DOCENTE 3, REPRESENTANTE 4, DECE 5,
     * ADMINISTRATIVO 6. The placeholder text, including its trailing space, and any other label
     * give -1.
     */
    public int obtenerTipoUsuario(String tipo_texto){
        if(!tipo_texto.equals("Seleccione tipo de Usuario ")) {
            if (tipo_texto.equals("ESTUDIANTE")) {
                return 1;
            } else {
                if (tipo_texto.equals("ADMINISTRATIVO")) {
                    return 6;
                } else {
                    if (tipo_texto.equals("DOCENTE")) {
                        return 3;
                    } else {
                        if (tipo_texto.equals("REPRESENTANTE")) {
                            return 4;
                        } else {
                            if (tipo_texto.equals("DECE")) {
                                return 5;
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Closes this activity and the ones below it in the task, so Back does not return to earlier
     * screens.
     */
    @Override
    public void onBackPressed() {
        // finalizar todas las actividades
        finishAffinity();
    }
    @OnClick(R.id.principal_atras)
    public void botonAtras(){
        ir_atras_login();
    }

    /**
     * Clears the saved school data, type label and username, then opens MainActivity. onCreate
     * will not find a school here until one is chosen again.
     */
    public void ir_atras_login(){
        SharedPreferences myPrefs=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor=myPrefs.edit();
        editor.putString("datosEmpresa", "");
        set_propiedad("tipoUsuario","");
        set_propiedad("usuario","");
        editor.apply();
        startMainActity();
    }

    // ************************************** SERVICIOS ***********************************************
    //*************************************** LOGIN **************************************************

    private void servicioLogin(JsonObject dato){
        if(Utils.isConnectingToInternet(this)) {
            progressDialog = Utils.showProgressDialog(LoginActivity.this, R.string.message_connect_server);
            Retrofit retrofit=new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient())
                    .build();
            retrofit.create(Rest.login.class)
                    .getPost(datosempresa.getAsJsonObject("empresa").get("emp_codigo").getAsInt(),dato).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit4) {
                    processRespuestaLogin(response);
                }
                @Override
                public void onFailure(Throwable arg0) {
                    // On a network failure the progress dialog is hidden here, because
                    // processRespuestaLogin is not reached.
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity,"Error de Conexión");
                }
            });
        }else{
            mensajeAlerta(activity,"Verique que este conectado a una red");
        }
    }
    /**
     * Requires HTTP 200, and an "estado" other than 0 means the credentials were accepted. Any
     * entry in "bloq" blocks the login. Their "mde_descri" texts are joined with leading spaces,
     * so entries "X" and "Y" give " X Y". A missing or malformed "bloq" throws inside the try and
     * is treated as no block.
     */
    public void processRespuestaLogin(Response<JsonObject> response) {
        Log.v("SOCIOS_APP", "Datos InitEmpresa Academico: " + response.raw() + 								"\nLOGIN EDIT: " + String.valueOf(response.body()));
        if(response.code() == 200){
            JsonObject result = response.body();
            if(result.get("estado").getAsInt() != 0){
                boolean sin_bloqueo=true;String mensaje_bloqueo="";
                try{
                    JsonArray bloqueado=result.getAsJsonArray("bloq");
                    for (int i=0;i<bloqueado.size();i++){
                        JsonObject objeto=bloqueado.get(i).getAsJsonObject();
                        if(objeto.get("mde_descri")!=null){
                            mensaje_bloqueo+=" "+objeto.get("mde_descri").getAsString();
                        }
                    }
                    System.out.println("llega el bloqueo");
                    System.out.println(bloqueado);
                    if(bloqueado.size()>0){
                        sin_bloqueo=false;
                    }
                }catch (Exception ex){

                }
                if(sin_bloqueo) {
                    datosJson = result;
                    System.out.println("llegan valores login");
                    System.out.println(datosJson);
                    // The type is stored before branching, because the branches below read it back
                    // from app.
                    app.setTipoUsuario(tipoUsuario_numero);
                    set_propiedad("tipoUsuario",txttipousuario.getText().toString());
                    set_propiedad("usuario",usuario);
                    System.out.println("llega tipo de usuario");
                    System.out.println();
                    // Codes 1, 6 and 3 finish here: they hide the dialog, open PrincipalActivity
                    // and save the response as the login string.
                    if (app.getTipoUsuario() == 1) {
                        Utils.hideProgressDialog(progressDialog);
                        startPrincipalActivity();
                        String cadenaJson = Utils.JsonObjetCadena(datosJson);
                        app.set_login(cadenaJson);
                    } else {
                        // Representatives need their student list first. The progress dialog stays
                        // up until that second call ends.
                        if (app.getTipoUsuario() == 4) {
                            servicioListaEsudiantes();
                        } else {
                            if (app.getTipoUsuario() == 6) {
                                Utils.hideProgressDialog(progressDialog);
                                startPrincipalActivity();
                                String cadenaJson = Utils.JsonObjetCadena(datosJson);
                                app.set_login(cadenaJson);
                            } else {
                                if (app.getTipoUsuario() == 3) {
                                    Utils.hideProgressDialog(progressDialog);
                                    startPrincipalActivity();
                                    String cadenaJson = Utils.JsonObjetCadena(datosJson);
                                    System.out.println("datos para mostrar");
                                    System.out.println(cadenaJson);
                                    System.out.println("==================");
                                    app.set_login(cadenaJson);
                                }
                            }
                        }
                    }
                }else{
                    Utils.hideProgressDialog(progressDialog);
                    mensaje_bloqueo(mensaje_bloqueo);
                }
            }else{
                Utils.hideProgressDialog(progressDialog);
                mensajeAlerta(activity,"Error Inicio de sesión, DATOS INCORRECTOS");
            }
        }else{
            Utils.hideProgressDialog(progressDialog);
            mensajeAlerta(activity,"Error de conexión");
        }
    }
    /**
     * Shows the block reasons in a dialog that cannot be dismissed by Back or by touching outside.
     * Its only button closes it.
     */
    public void mensaje_bloqueo(String men){
        LayoutInflater inflater = LayoutInflater.from(activity);
        final View layout = inflater.inflate(R.layout.mensaje_confimacion, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(layout);
        TextView texto_mensaje=layout.findViewById(R.id.mensaje_pantalla);
        texto_mensaje.setText(men);
        AlertDialog alerta = builder.setCancelable(false).setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        }).create();
        alerta.show();
    }
    /**
     * The school code here comes from the login response's "empresa" object, not from the stored
     * school data. usuario is passed twice as the endpoint expects.
     */
    private void servicioListaEsudiantes(){
        if(Utils.isConnectingToInternet(this)){
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient())
                    .build();
            retrofit.create(Rest.cargarListaEstudiantes.class)
                    .getdata(usuario,datosJson.getAsJsonObject("empresa").get("emp_codigo").getAsInt(),usuario)
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                            // The dialog shown by servicioLogin is hidden here on both success and
                            // failure.
                            Utils.hideProgressDialog(progressDialog);
                            processRespuesListaEstudiantes(response);
                        }
                        @Override
                        public void onFailure(Throwable arg0) {
                            Utils.hideProgressDialog(progressDialog);
                            mensajeAlerta(activity,"Error de Conexión");
                        }
                    });
        }else{
            mensajeAlerta(activity,"Verique que este conectado a una red");
        }
    }

    /**
     * On 200 this saves the login string, the type and the "estudiantes" array as a string. A
     * non-200 reply only shows an alert and leaves the user on this screen.
     */
    public void processRespuesListaEstudiantes(Response<JsonObject> response) {
        Log.v("SOCIOS_APP", "DATOS ESTUDIANTES: " + response.raw() + "\nDATOSESTUDIATES: " + String.valueOf(response.body()));
        if (response.code() == 200) {
            JsonObject result = response.body();
            startPrincipalActivity();
            String cadenaJson=Utils.JsonObjetCadena(datosJson);
            app.set_login(cadenaJson);
            app.setTipoUsuario(tipoUsuario_numero);
            JsonArray lista=result.getAsJsonArray("estudiantes");
            System.out.println("LLEGAN LOS ESTUDIANTES");
            System.out.println(lista);
            System.out.println("======================");
            app.setEstudiantes(Utils.JsonArrayCadena(lista));
        }else{
            mensajeAlerta(activity,"Error de conexión");
        }
    }

    /**
     * Any failure to start the activity is logged, and the user stays on this screen.
     */
    private void startPrincipalActivity(){
        try {
            Log.w("SOCIOS_APP", "Ir actividad Principal");
            Intent intent = new Intent();
            intent.setClass(activity, PrincipalActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {Log.e("SOCIOS_APP", "Error al ir actividad Login" + e);}
    }
    private void startMainActity(){
        try {
            Log.w("SOCIOS_APP", "Ir actividad Main");
            Intent intent = new Intent();
            intent.setClass(activity, MainActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {Log.e("SOCIOS_APP", "Error al ir Main activity" + e);}
    }
    /**
     * Preselects the item equal to the current label. If there is no match, select stays -1 and
     * nothing is checked. Choosing an item applies it and closes the dialog at once. Only Cancelar
     * closes it without a choice, because it cannot be cancelled by Back or an outside tap.
     */
    public void createMultipleListDialog(){
        LayoutInflater inflater = LayoutInflater.from(activity);
        final View layout_cabecera = inflater.inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(layout_cabecera);
        TextView tipo=layout_cabecera.findViewById(R.id.cabecera_alerdialog);
        tipo.setText("TIPO USUARIO");
        final CharSequence[] items = new CharSequence[]{"ESTUDIANTE","REPRESENTANTE","DOCENTE","ADMINISTRATIVO"};
        int select=-1;
        if(!txttipousuario.getText().toString().equals("Seleccione tipo de Usuario ")) {
            for (int i = 0; i < items.length; i++) {
                if (items[i].equals(txttipousuario.getText().toString())) {
                    select=i;
                }
            }
        }
        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cambiarTipo(items[which].toString());
                dialog.cancel();
            }
        };
        final DialogInterface.OnClickListener listener_Negative = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        };
        builder.setCancelable(false).setSingleChoiceItems(items, select, listener);
        builder.setNegativeButton("Cancelar",listener_Negative);
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Read timeout of 20 s and connect timeout of 30 s. A new client is created on each call.
     */
    protected OkHttpClient getOkHttpClient() {
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(20, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(30, TimeUnit.SECONDS);
        return okHttpClient;
    }

    /**
     * Holds the tvTitle view of a section header.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        public  HeaderViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        }
    }
    /**
     * ButterKnife binds tit_evento from the given item view.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tit_evento)
        TextView txt_evento;
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * One date group: the header shows the formatted date and each row shows one event's
     * "tit_evento".
     */
    class ContactsSection extends StatelessSection {
        String title;
        JsonArray list;

        public ContactsSection(String title, JsonArray list) {
            super(R.layout.section_ex1_header, R.layout.card_view_eventos);
            this.title = title;
            this.list = list;
        }
        @Override
        public int getContentItemsTotal() {
            return list.size(); // number of items of this section
        }
        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new ItemViewHolder(view);
        }
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            JsonObject objeto=list.get(position).getAsJsonObject();
            itemHolder.txt_evento.setText(objeto.get("tit_evento").getAsString());
        }
        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new HeaderViewHolder(view);
        }
        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            System.out.println("Titulo de la clase");
            System.out.println(title);
            headerHolder.tvTitle.setText(title);
        }
    }
}
