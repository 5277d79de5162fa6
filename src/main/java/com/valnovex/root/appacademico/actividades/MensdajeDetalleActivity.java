/*
 * Shows one message conversation as a chat list, marks its unread messages as seen and reports
 * that change to the server. onCreate reads the user, company and conversation JSON strings from
 * the launching Intent. It builds listamensaje, a header entry followed by the conversation's
 * messages, and gives it to the RecyclerView adapter; messages read for the first time get estado
 * 1 and a fecha_visto time. When vista is 0 and the other participant's tipo is absent or
 * non-zero, getCambiarEstado posts the whole conversation object, with those in-place changes, to
 * the state-change endpoint. Item clicks open a copy popup, the attendance screen or the file
 * screen, and back navigation returns a result chosen by navegacion.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.ContextMenu;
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

import okhttp3.OkHttpClient;

import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class MensdajeDetalleActivity extends BaseActivity implements AdaptadorMensajesDetalle.OnItemClickListener {
    /**
     * Outer-instance reference used as the Context inside anonymous callbacks, where plain this
     * would be the listener.
     */
    private MensdajeDetalleActivity activity = this;
    @BindView(R.id.rv_chat)
    RecyclerView recyclerView;
    @BindView(R.id.alumno_nombre)
    TextView txt_nombre;
    @BindView(R.id.panel_info)
    LinearLayout plp_panel;
    AdaptadorMensajesDetalle adaptador;
    /**
     * These three start as empty objects and are replaced in onCreate by the parsed Intent extras
     * "usuario", "empresa" and "mensaje".
     */
    private JsonObject usuario = new JsonObject();
    private JsonObject mensaje = new JsonObject();
    private JsonObject empresa = new JsonObject();
    /**
     * Selects what back navigation does: 1 returns to MensajesActivity, 3 returns to
     * EnviarMensajeActivity, and any other value leaves back presses and the toolbar arrow with no
     * effect.
     */
    private int navegacion = 0;
    JsonArray listamensaje = new JsonArray();
    /**
     * 0 means the conversation is being opened for reading, so messages get marked as seen and the
     * server is notified; any other value only displays them.
     */
    private int vista = 0;
    /**
     * Request codes for the two child screens; each is also passed to that screen as its
     * "navegacion" extra.
     */
    int IR_ACTIVIDAD_DETALLES = 10;
    int IR_ACTIVIDAD_ARCHIVO = 20;

    private AppController app;
    private ProgressDialog progressDialog;
    private int tipo_usuario;
    private String nombre;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mensdaje_detalle);
        // Must run after setContentView so the annotated views exist; the panel and name fields
        // are used a few lines below.
        ButterKnife.bind(this);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);

        // Order matters: load sets app before app.getTipoUsuario() is read, and ir_atras needs
        // toolbar, which was assigned just above.
        load();
        ir_atras();

        vista = getIntent().getIntExtra("vista", 0);
        navegacion = getIntent().getIntExtra("navegacion", 0);
        usuario = Utils.cadenaJsonObjet(getIntent().getStringExtra("usuario"));
        empresa = Utils.cadenaJsonObjet(getIntent().getStringExtra("empresa"));
        mensaje = Utils.cadenaJsonObjet(getIntent().getStringExtra("mensaje"));
        tipo_usuario = getIntent().getIntExtra("tipo_usuario", 0);
        nombre = getIntent().getStringExtra("nombre");

        // The student-name panel appears only when the Intent's tipo_usuario is 4.
        if(tipo_usuario == 4){
            plp_panel.setVisibility(View.VISIBLE);
            System.out.println("llega el parametro");
            System.out.println(nombre);
            txt_nombre.setText(nombre);
        }else{
            plp_panel.setVisibility(View.GONE);
        }

        JsonArray lista_mensaje_init = mensaje.getAsJsonArray("not_mensaje");
        System.out.println("lista de mensajes que me llega");
        System.out.println(lista_mensaje_init);

        // Index 0 holds a marker object {"init":1}. The click handlers skip any item that has an
        // "init" key, so this header never opens a menu or a screen.
        listamensaje = new JsonArray();
        JsonObject json_mensaje = new JsonObject();

        json_mensaje.addProperty("init", 1 );
        listamensaje.add(json_mensaje);


        // This branch uses the application's stored user type, while the panel above and the state
        // call below use the Intent's tipo_usuario.
        if (app.getTipoUsuario() != 4) {

            for (int i = 0; i < lista_mensaje_init.size(); i++) {
                // Gson returns the stored element, so adding properties to mensaje_data changes
                // the message inside mensaje. That updated object is what getCambiarEstado later
                // sends.
                JsonObject mensaje_data = lista_mensaje_init.get(i).getAsJsonObject();

                if(vista == 0){

                    System.out.println("entra acambiar estaado");
                    // fecha_visto is stamped only on the first read (estado 0). Every message
                    // still has estado forced to 1, so an existing fecha_visto is kept on later
                    // visits.
                    if(mensaje_data.get("estado").getAsInt() == 0){
                        Calendar c = Calendar.getInstance();
                        SimpleDateFormat dfDate = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                        String fecha_visto = dfDate.format(c.getTime());
                        System.out.println("fecha entra ");
                        System.out.println(fecha_visto);
                        mensaje_data.addProperty("fecha_visto", fecha_visto);
                    }
                    mensaje_data.addProperty("estado", 1);
                }
                listamensaje.add(mensaje_data);
            }
        } else {

            // The comparison list is not_mensaje_res when that key exists, otherwise the same
            // not_mensaje array that is being iterated.
            JsonArray lista_init = new JsonArray();
            if (mensaje.get("not_mensaje_res") != null){
                lista_init = mensaje.getAsJsonArray("not_mensaje_res");
            } else {
                lista_init = mensaje.getAsJsonArray("not_mensaje");
            }

            for (int i = 0; i < lista_mensaje_init.size(); i++) {
                JsonObject mensaje_data = lista_mensaje_init.get(i).getAsJsonObject();
                if (vista == 0) {
                    // Condition: not_user2 exists and its tipo is missing or non-zero. For
                    // example, tipo 2 takes this branch, while tipo 0 goes to the else branch,
                    // which marks and appends each message directly.
                    if (mensaje.getAsJsonObject("not_user2") != null && (mensaje.getAsJsonObject("not_user2").get("tipo") == null || mensaje.getAsJsonObject("not_user2").get("tipo").getAsInt() != 0)) {
                        for (int j = 0; j < lista_init.size(); j++) {
                            JsonObject init_data = lista_init.get(j).getAsJsonObject();

                            System.out.println("verificando");
                            System.out.println(init_data);
                            System.out.println(mensaje_data);

                            // Messages are matched across the two lists by equal "fecha" strings.
                            // Only the matching message from not_mensaje is updated here; the
                            // init_data entry itself is left unchanged.
                            if (mensaje_data.get("fecha").getAsString().equals(init_data.get("fecha").getAsString())) {
                                if (mensaje_data.get("estado").getAsInt() == 0) {
                                    Calendar c = Calendar.getInstance();
                                    SimpleDateFormat dfDate = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                                    String fecha_visto = dfDate.format(c.getTime());
                                    System.out.println("fecha entra ");
                                    System.out.println(fecha_visto);
                                    mensaje_data.addProperty("fecha_visto", fecha_visto);
                                }
                                mensaje_data.addProperty("estado", 1);
                            }
                        }
                        // When the comparison list is non-empty it replaces listamensaje outright,
                        // so the displayed list is that array rather than the header-plus-messages
                        // list.
                        if (lista_init.size() > 0) {
                            listamensaje = lista_init;
                        }
                    } else {
                        if (mensaje_data.get("estado").getAsInt() == 0) {
                            Calendar c = Calendar.getInstance();
                            SimpleDateFormat dfDate = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                            String fecha_visto = dfDate.format(c.getTime());
                            System.out.println("fecha entra ");
                            System.out.println(fecha_visto);
                            mensaje_data.addProperty("fecha_visto", fecha_visto);
                        }
                        mensaje_data.addProperty("estado", 1);
                        listamensaje.add(mensaje_data);
                    }
                } else {
                    listamensaje.add(mensaje_data);
                }
            }
        }

        // Title rule: a missing or JSON-null not_user1.nombre shows "Sin nombre", otherwise the
        // name string is shown.
        if (mensaje.getAsJsonObject("not_user1").get("nombre") != null) {
            if(mensaje.getAsJsonObject("not_user1").get("nombre").isJsonNull())
            {
                getSupportActionBar().setTitle("Sin nombre");
            }
            else{
                getSupportActionBar().setTitle(mensaje.getAsJsonObject("not_user1").get("nombre").getAsString());
            }
        } else {
            getSupportActionBar().setTitle("Sin nombre");
        }
        // The subtitle is not_user1.perfil in upper case.
        getSupportActionBar().setSubtitle(mensaje.getAsJsonObject("not_user1").get("perfil").getAsString().toUpperCase());

        // Called after listamensaje is complete, because the adapter is built on whatever list the
        // field holds at this moment.
        cargardatosActividasdes();
        System.out.println("ENTRA AQUI");
        System.out.println(vista);
        System.out.println(tipo_usuario);
        System.out.println(mensaje);
        // Both tipo_usuario branches apply the same rule: notify the server unless not_user2.tipo
        // is present and equal to 0.
        if(vista == 0)
        {
            if(tipo_usuario == 4){
                if(mensaje.getAsJsonObject("not_user2").get("tipo") == null)
                {
                    getCambiarEstado();
                }else {
                    System.out.println("entro aqui");
                    if(mensaje.getAsJsonObject("not_user2").get("tipo").getAsInt() != 0 ){
                        getCambiarEstado();
                    }
                }
            }else{
                System.out.println("entro aqui 1");
                if(mensaje.getAsJsonObject("not_user2").get("tipo") == null)
                    getCambiarEstado();
                else
                if(mensaje.getAsJsonObject("not_user2").get("tipo").getAsInt() != 0 ){
                    getCambiarEstado();
                }
            }
        }

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        // Adds a single item whose id is the pressed view's id. The handler also copies the
        // pressed TextView's text to the clipboard as soon as the menu is built.
        menu.add(0, v.getId(), 0, "text that you want to show in the context menu - I use simply Copy");
        TextView getClickedTxt = (TextView) v;
        ClipboardManager cManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cManager.setText(getClickedTxt.getText());
    }

    //funcion para cambiar el estado
    public void getCambiarEstado() {
        // Makes the request only when a connection is present; otherwise it shows an alert and
        // sends nothing.
        if (Utils.isConnectingToInternet(activity)) {

            System.out.println("mensaje***");
            System.out.println(mensaje);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Builds a Retrofit client with Gson conversion and the OkHttp client supplied by
            // getOkHttpClient for this activity.
            final Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.getMensajesCambiarestado service = retrofit.create(Rest.getMensajesCambiarestado.class);
            // Sends the company's emp_codigo, the user's codalumn and the full conversation object
            // with its updated estado and fecha_visto values. The response is handled
            // asynchronously.
            service.getdata(empresa.get("emp_codigo").getAsInt(), usuario.get("codalumn").getAsInt(), mensaje).enqueue(
                    new retrofit.Callback<JsonObject>() {
                        @Override
                        public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                            processRespuestaNotasAnio(response);
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            mensajeAlerta(activity, "Error de Conexión 12");
                        }
                    });
        } else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }

    //funcion para procesar la respuesta del cambio de estado
    public void processRespuestaNotasAnio(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "get mensajes " + response.code() + "\n" +
                "get mensajes" + response.body() + response.raw());
        // Outcomes: HTTP 200 with body estado 1 is only logged; 200 with any other estado shows
        // "SIN DATOS"; any other status code shows a connection alert.
        if (response.code() == 200) {
            if( response.body().get("estado").getAsInt() == 1){
                System.out.println("se actualizo el estado");
            }else {
                mensajeinfo(activity, "SIN DATOS");

            }
        } else {
            mensajeAlerta(activity, "Error de conexion ");
        }
    }


    public void cargardatosActividasdes(){
        // The third argument, 2, is passed to the adapter as is. Registering this activity routes
        // the adapter's three item-click callbacks to the handlers below.
        adaptador = new AdaptadorMensajesDetalle(listamensaje, activity, 2);
        adaptador.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Stacking from the end fills the list from the bottom, so the last message is visible
        // when the chat opens.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adaptador);
    }


    public void navegacion(){
        if (navegacion == 1) {
            staractividad();
        } else if (navegacion == 3) {
            staractividad3();
        }
    }

    /*Devuelve el resultado hacia EnviarMensajeActivity y cierra */
    public void staractividad3() {
        try {
            Intent intento = new Intent();
            intento.setClass(activity, EnviarMensajeActivity.class);
            // navegacion is used as the result code, so the caller receives 3 here and 1 in
            // staractividad.
            this.setResult(navegacion, intento);
            finish();
        } catch (Exception e) {
        }
    }

    /*Devuelve el resultado hacia MensajesActivity y cierra */
    public void staractividad() {
        try {
            Intent intento = new Intent();
            intento.setClass(activity, MensajesActivity.class);
            this.setResult(navegacion, intento);
            finish();
        } catch (Exception e) {
        }
    }

    public void ir_atras() {
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navegacion();
            }
        });
    }

    @Override
    public void onBackPressed() {
        navegacion();
    }

    /**
     * Caches the Application cast to AppController; onCreate relies on this running before app is
     * used.
     */
    private void load() {
        try {
            if (app == null) {
                app = (AppController) getApplication();
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void onItemClickDetalle(View view, JsonObject data, int position) {
        if(data.get("init") == null){
            openPopupMenu(view, data);
        }

    }

    @Override
    public void onItemClickDetalleFalta(View view, JsonObject data, int position) {
        // Header entries are ignored. For other items, codmater and aep_codigo are read only when
        // present and non-empty, and otherwise stay "".
        if(data.get("init") == null){
            String codmater = "";
            String aep_codigo = "";

            System.out.println("datos del mensaje");
            if (data.get("codmater") != null)
                if(data.get("codmater").getAsString().length() > 0)
            codmater = data.get("codmater").getAsString();
            if (data.get("aep_codigo") != null)
                if(data.get("aep_codigo").getAsString().length() > 0 )
            aep_codigo = data.get("aep_codigo").getAsString();

            System.out.println(data);
            System.out.println("mensaje para mostrar");
            starEstudiante(codmater, aep_codigo);
        }

    }

    @Override
    public void onItemClickDetalleArchivos(View view, JsonObject data, int position) {
        // Unlike the other two handlers this one has no "init" check; it forwards the tapped
        // item's JSON and adapter position to ArchivosActivity.
        System.out.println("lo que llego lo que toco");
        System.out.println(data);
        System.out.println(position);

        try {
            Intent intento = new Intent();
            intento.putExtra("mensaje", Utils.JsonObjetCadena(data));
            intento.putExtra("numero", position);
            intento.putExtra("navegacion", IR_ACTIVIDAD_ARCHIVO);
            intento.setClass(activity, ArchivosActivity.class);
            startActivityForResult(intento, IR_ACTIVIDAD_ARCHIVO);
        } catch (Exception e) {
        }
    }

    public void starEstudiante(String codmater, String aep_codigo) {
        try {
            Log.w("SOCIOS_ISYPLUS", "Ir actividad infromacion ");
            Intent detalleTarea = new Intent();
            String empresaCadena = Utils.JsonObjetCadena(empresa);
            detalleTarea.putExtra("usuario", Utils.JsonObjetCadena(usuario));
            detalleTarea.putExtra("empresa", empresaCadena);
            // An empty aep_codigo is sent as 0 and "15" becomes 15. A non-numeric value makes
            // parseInt throw, which the catch below logs, and the screen is not opened.
            detalleTarea.putExtra("aep_codigo", aep_codigo.isEmpty() ? 0 : Integer.parseInt(aep_codigo));
            detalleTarea.putExtra("codmater", codmater);
            detalleTarea.putExtra("navegacion", IR_ACTIVIDAD_DETALLES);
            detalleTarea.setClass(activity, AsistenciaEstudianteActivity.class);
            startActivityForResult(detalleTarea, IR_ACTIVIDAD_DETALLES);
        } catch (Exception e) {
            Log.e("SOCIOS_ISYPLUS", "Ir actividad informacion" + e);
        }
    }

    public void copiar_texto(JsonObject data) {
        ClipboardManager cManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Copies the item's "mensaje" field as plain text with the label "text", replacing the
        // clipboard's primary clip.
        ClipData clipData = ClipData.newPlainText("text", data.get("mensaje").getAsString());
        cManager.setPrimaryClip(clipData);

        Toast.makeText(activity, "Mensaje copiado", Toast.LENGTH_SHORT).show();
    }

    public void openPopupMenu(View v, final JsonObject cliente) {
        PopupMenu popupMenu = new PopupMenu(activity, v);
        popupMenu.getMenuInflater().inflate(R.menu.menu_copiar, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // Only the copy item is handled, and returning true marks every click as consumed.
                switch (item.getItemId()){
                    case R.id.copiar:
                        copiar_texto(cliente);
                        break;
                }
                return true;
            }
        });
        popupMenu.show();
    }
}
