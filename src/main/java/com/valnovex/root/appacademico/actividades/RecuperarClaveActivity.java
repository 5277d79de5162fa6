/*
 * Runs the password-recovery screen: the user types a login name, picks a user type, and submits.
 * login() validates both, maps the type label to a numeric code and builds a JSON body from
 * emp_tipo, the login and that code. servicioLogin() posts the body through Retrofit under the
 * company's emp_codigo and hands the reply to processRespuestaLogin(). On success the screen
 * returns to LoginActivity with the result code navegacion and the server message. The toolbar
 * arrow and the back key also finish with that result code, but without extras.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.Utils;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class RecuperarClaveActivity extends BaseActivity{
    /**
     * Used as the Context inside anonymous listeners and callbacks, where `this` would mean the
     * listener itself.
     */
    private RecuperarClaveActivity activity = this;
    /**
     * Replaced in onCreate from the "empresa" extra; it must hold numeric emp_tipo and emp_codigo,
     * which login() and servicioLogin() read.
     */
    private JsonObject empresa = new JsonObject();
    private String usuario = "";
    /**
     * Result code given to setResult on every exit; it comes from the "navegacion" extra, or 0
     * when that extra is absent.
     */
    private int navegacion = 0;
    /**
     * -1 means no recognised user type; login() refuses to send while it stays -1.
     */
    int tipoUsuario_numero = -1;

    @BindView(R.id.login_usuario) EditText txtUsuario;
    @BindView(R.id.tipo_usuario) TextView txttipousuario;
    Toolbar toolbar;
    private ProgressDialog progressDialog;
    private AppController app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recuperar_clave);
        ButterKnife.bind(this);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.atras2_ic) ;
        setSupportActionBar(toolbar); //para poder dibujar el icono de android en la toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//para poder mostrar el icono y sea clickeable
        toolbar.setContentInsetStartWithNavigation(0);
        navegacion = getIntent().getIntExtra("navegacion",0);
        empresa = Utils.cadenaJsonObjet(getIntent().getStringExtra("empresa"));
        // The caller's "tipo" text is read back in login(), so it must match one of the exact
        // uppercase names in obtenerTipoUsuario to yield a code.
        txttipousuario.setText(getIntent().getStringExtra("tipo"));
        System.out.println("llega la empresa");
        System.out.println(empresa);
        System.out.println("llega la mpresa");
        load();
        // Runs after setSupportActionBar so that its navigation listener is attached to the
        // toolbar already in use.
        ir_atras();
    }
    public void fijarDatos() {
        usuario = txtUsuario.getText().toString();
    }

    private boolean validateLogin() {
        fijarDatos();
        // The cleaned value, not the raw field text, is what the empty check and the request body
        // use.
        usuario=limpiarVacios(usuario);
        if (usuario.equals("")) {
            txtUsuario.setError("Campo obligatorio");
            mensajeAlerta(activity, "Campo Obligatorio (Usuario)");
            txtUsuario.requestFocus();
            return false;
        }
        System.out.println("campos true");
        return true;
    }
    /**
     * Exact, case-sensitive match. For example "DOCENTE" gives 3 and "DECE" gives 5, while the
     * placeholder "Seleccione tipo de Usuario " (with its trailing space) and any other text give
     * -1.
     */
    public int obtenerTipoUsuario(String tipo_nombre){
        if(!tipo_nombre.equals("Seleccione tipo de Usuario ")){
            if(tipo_nombre.equals("ESTUDIANTE")){
                return 1;
            }else if(tipo_nombre.equals("ADMINISTRATIVO")){
                return 6;
            }else if(tipo_nombre.equals("DOCENTE")){
                return 3;
            }else if(tipo_nombre.equals("REPRESENTANTE")){
                return 4;
            }else if(tipo_nombre.equals("DECE")){
                return 5;
            }
        }
        return -1;
    }
    @OnClick(R.id.button_iniciar_session)
    public void login() {
        // The && stops early, so validation runs only when connected. When offline, the else
        // branch shows the internet alert; when online but invalid, only validateLogin's own alert
        // appears.
        if (Utils.isConnectingToInternet(activity) && validateLogin()) {
            tipoUsuario_numero=obtenerTipoUsuario(txttipousuario.getText().toString());
            if(tipoUsuario_numero!=-1){
                JsonObject login = new JsonObject();
                // Throws if empresa lacks emp_tipo, so the "empresa" extra must carry it.
                login.addProperty("emp_tipo", empresa.get("emp_tipo").getAsInt());
                login.addProperty("login", usuario);
                login.addProperty("cod_tipo", tipoUsuario_numero);
                servicioLogin(login);
            }else{
                nuevo_mensaje_peligro("Seleccione Tipo de Usuario",activity);
            }
        } else
          if(!Utils.isConnectingToInternet(activity)){
           mensajeAlerta(activity, "Verifique que este conectado a internet");
        }
    }
    private void servicioLogin(JsonObject json) {
        if (Utils.isConnectingToInternet(activity)) {
            // Kept in a field so both callbacks below can close it.
            progressDialog = Utils.showProgressDialog(activity,  R.string.message_connect_server);
            // A new Retrofit instance is built on every request, with the base URL from
            // ApiConstantes and the client from getOkHttpClient.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.recuperar socRest = retrofit.create(Rest.recuperar.class);
            // The company code goes as the first argument and the JSON body built in login() as
            // the second.
            Call<JsonObject>repos=  socRest.getPost(empresa.get("emp_codigo").getAsInt(),json);
           repos.enqueue(new retrofit.Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    // The reply is processed before the dialog is hidden, so the dialog is closed
                    // even when processing finishes the activity.
                    processRespuestaLogin(response);
                    Utils.hideProgressDialog(progressDialog);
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

    public void processRespuestaLogin(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "Datos InitEmpresa Academico: " + response.raw() + "\nLOGIN EDIT: " + response.body());
        // Only HTTP 200 is read as an answer. Its body must carry estado and msg; any other status
        // shows the generic connection alert.
        if (response.code() == 200) {
            JsonObject jsonRespose = response.body();
            // A nonzero estado means success. For example estado 1 returns msg to LoginActivity,
            // while estado 0 shows msg as a warning and keeps the screen open.
            if (jsonRespose.get("estado").getAsInt() != 0) {
                try{
                    Intent intent = new Intent();
                    intent.putExtra("aceptar",1);
                    intent.putExtra("msg",jsonRespose.get("msg").getAsString());
                    intent.setClass( activity, LoginActivity.class);
                    // The result code is navegacion, not RESULT_OK, so the caller tells this path
                    // apart by the extras aceptar=1 and msg.
                    setResult(navegacion, intent);
                    finish();
                }catch(Exception e){

                }
            } else {

                nuevo_mensaje_peligro(jsonRespose.get("msg").getAsString(),activity);
            }
        } else {
            mensajeAlerta(activity, "Error de conexión");
        }
    }
    @OnClick(R.id.campo_tipo)
    public void createMultipleListDialog() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View subView = inflater.inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(subView);
        TextView txt=(TextView)subView.findViewById(R.id.cabecera_alerdialog);
        txt.setText("TIPO USUARIO");


        // Only two types are offered here; the other codes can come only from a "tipo" extra set
        // by the caller.
        final CharSequence[] items = {"ESTUDIANTE", "REPRESENTANTE"};
        // -1 leaves no item checked. The loop checks the item matching the current label, so a
        // label of "REPRESENTANTE" gives 1.
        int Actual = -1;
        if(!txttipousuario.getText().toString().equals("Seleccione tipo de Usuario ")){
            for(int i=0;i<items.length;i++){
                if(items[i].equals(txttipousuario.getText().toString())){
                    Actual=i;
                }
            }
        }
        builder.setSingleChoiceItems(items, Actual, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The chosen name becomes the label text, which login() later maps to cod_tipo.
                cambiarTipo(items[id].toString());
                dialog.cancel();

            }
        });


       builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alert1 = builder.create();
        alert1.show();
    }
    public void cambiarTipo(String s){
        txttipousuario.setText(s);

    }

    /**
     * Sends toolbar arrow taps down the same exit path as the back key.
     */
    public void ir_atras(){
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                navegacion();
            }
        });
    }
    public void navegacion(){
        startLogin();
    }
    public void startLogin(){
        try{
            // The intent carries no extras, so the caller receives the navegacion code without
            // aceptar or msg.
            Intent intent = new Intent();
            intent.setClass( activity, LoginActivity.class);
            setResult(navegacion, intent);
            finish();
        }catch(Exception e){

        }
    }
    /**
     * Replaces the default back behaviour so that a result is set before the activity finishes.
     */
    public void onBackPressed() {
        navegacion();
    }
    private void load() {
        try{
            if (app == null) {
                // Caches the application object as AppController once; the cast requires the app's
                // Application class to be AppController.
                app = (AppController) getApplication();
            }

        }catch(Exception e){

        }
    }
}
