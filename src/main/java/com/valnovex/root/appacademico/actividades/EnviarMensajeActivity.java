/*
 * Lets a user choose who receives a new message (the whole school, staff, or one course or subject
 * row), or browse messages already sent, depending on the "opcion" extra. Company and user data
 * arrive from the previous screen as JSON strings in intent extras. Retrofit requests then fill
 * the shared JsonArray fields: materias holds course rows and notificaciones holds sent
 * notifications. Each array feeds its own RecyclerView adapter and the search filter, and vista
 * decides which one is active. A shared JsonObject, post, gathers request fields across calls and
 * is forwarded to the next screens, so getnios must run before get_materias or get_estudiantes.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorEnviarMensaje;
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorNotificacionesMensajes;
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
 * Implements the click listeners of both adapters and the search listener, so one activity handles
 * course-row clicks, sent-notification clicks and search text changes.
 */
public class EnviarMensajeActivity extends BaseActivity implements RecyclerAdaptadorEnviarMensaje.OnItemClickListener, SearchView.OnQueryTextListener,RecyclerAdaptadorNotificacionesMensajes.OnItemClickListener {
    /**
     * Kept so anonymous listeners and Retrofit callbacks can use the activity as a Context without
     * qualifying this.
     */
    private EnviarMensajeActivity activity = this;
    /**
     * Filled in load(); its getTipoUsuario() result (6 or 3) decides which user key and profile
     * string each request sends.
     */
    private AppController app;
    private Toolbar toolbar;
    /**
     * Shared by every request: each call that shows a dialog overwrites this field, and each
     * callback hides whatever dialog the field holds when it runs.
     */
    private ProgressDialog progressDialog;
    @BindView(R.id.recycler_enviar_mensaje)
    RecyclerView recyclerView;

    /**
     * Adapter for course rows (vista 0); rebuilt from materias by cargardatosActividasdes each
     * time a course list arrives.
     */
    RecyclerAdaptadorEnviarMensaje adaptadorEnviarMensaje;
    /**
     * Adapter for sent notifications (vista 1); rebuilt from notificaciones by
     * cargardatosActividasdesNot.
     */
    RecyclerAdaptadorNotificacionesMensajes adaptador;
    /**
     * Parsed from the "empresa" extra; its "emp_codigo" is the first path argument of every
     * request.
     */
    private JsonObject empresa = new JsonObject();
    private JsonObject  usuario = new JsonObject();
    /**
     * The "usuario" object returned by the init request, as opposed to usuario, which comes from
     * the intent.
     */
    private JsonObject usuario1 = new JsonObject();
    private JsonArray anios = new JsonArray();
    private JsonArray modalidades = new JsonArray();
    private JsonArray secciones = new JsonArray();
    private JsonObject anio = new JsonObject();
    /**
     * Currently chosen section; defaults to the first entry of secciones and is changed through
     * the section dialog.
     */
    private JsonObject  seccion = new JsonObject();
    private JsonArray materias = new JsonArray();
    private JsonObject  materia = new JsonObject();
    /**
     * Object from the init response whose "codanole" value is copied into post before course and
     * student queries.
     */
    private JsonObject codanole = new JsonObject();
    /**
     * Recipient list from the init response; it is passed straight to the recipient screen when a
     * synthetic row (-1 or -2) is tapped.
     */
    private JsonArray administrativos = new JsonArray();
    /**
     * Request body built in getnios and extended by processRespuestaanios, get_materias and
     * get_estudiantes. addProperty replaces existing keys, so the last selection wins, and the
     * whole object travels as the "post" extra.
     */
    private JsonObject post = new JsonObject();

    @BindView(R.id.panel_info)
    LinearLayout plp_liner;
    @BindView(R.id.campo_seccion)
    LinearLayout plp_seccion;

    @BindView(R.id.noti_seccion)
    TextView txt_seccion;
    @BindView(R.id.plp_cambiar)
    LinearLayout plp_cambiar;
    @BindView(R.id.texto_cambio)
    TextView txt_cambio;
    @BindView(R.id.panel_busqueda)
    LinearLayout plp_busqueda;

    @BindView(R.id.txt_busqueda)
    TextView txt_busqueda;
    @BindView(R.id.plp_informacion)
    LinearLayout plp_informacion;
    @BindView(R.id.mensaje_no_presentar_mensajes)
    TextView txt_mensaje_sin_datos;

    /**
     * Request codes for startActivityForResult; the same value is also sent as the "navegacion"
     * extra.
     */
    int IR_ACTIVIDAD_LISTA_ESTUDIANTES = 1;
    int IR_ACTIVIDAD_REVISAR = 2;
    int IR_ACTIVIDAD_VER = 3;
    /**
     * Copied from the "opcion" extra: 1 selects the send flow and 2 the review flow. Any other
     * value leaves vista at 0, so the course list loads, but rows then do nothing when tapped.
     */
    int accion = 0;
    /**
     * Full, unfiltered list of sent notifications; search always filters from this array, never
     * from the adapter's current contents.
     */
    JsonArray notificaciones = new JsonArray();
    // 0: cursos/paralelos, 1: mensajes enviados
    int vista = 0;

    EditText searchBox;
    SearchView searchView;
    /*METODO PRINCIPAL*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before any bound view is touched, and load() must run before
        // cargarDatosActAnterior, which reads app.getTipoUsuario().
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enviar_mensaje);
        ButterKnife.bind(this);
        load();
        toolbar= (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        plp_busqueda.setVisibility(View.GONE);
        // Removes the gap between the navigation icon and the title.
        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        // The toolbar arrow behaves like the back button: it opens the principal messages screen
        // instead of popping the stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPrincipalActivity();
            }
        });
        // Stays hidden until a request is sent or a response arrives.
        plp_liner.setVisibility(View.GONE);
        // Called last because it sets the action bar title and starts the first network request,
        // which need the toolbar and views ready.
        cargarDatosActAnterior();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_buscar_2, menu);
        final MenuItem item = menu.findItem(R.id.action_search);
        // The SearchView is the action view of the menu item; this activity receives its text
        // changes through onQueryTextChange.
        searchView = (SearchView) MenuItemCompat.getActionView(item);
        System.out.println("llama init");
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Buscar ...");
        // Expanding shows the results header on a dark toolbar. Collapsing restores the white
        // toolbar and gives the active adapter its full list back, undoing any filter.
        MenuItemCompat.setOnActionExpandListener(item, new     MenuItemCompat.OnActionExpandListener() {
            // Called when SearchView is collapsing
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                plp_busqueda.setVisibility(View.GONE);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.blanco));
                    System.out.println("llama");
                    if (vista == 0) {
                        // On collapse, the info panel returns whenever any section exists, while
                        // processRespuestaanios shows it only when there is more than one.
                        if (secciones.size() > 0) {
                            plp_informacion.setVisibility(View.VISIBLE);
                        }
                        // A non-empty materias array is only set in the same step that builds
                        // adaptadorEnviarMensaje, so the adapter exists here.
                        if (materias.size() > 0) {
                            adaptadorEnviarMensaje.setFilter(materias);
                        }
                    } else if (vista == 1) {
                        if (notificaciones.size() > 0) {
                            adaptador.setFilter(notificaciones);
                        }
                    }
                return true; // Return true to collapse action view
            }

            // Called when SearchView is expanding
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Shows the current item count right away, before any text is typed.
                abrirBusqueda();
                plp_informacion.setVisibility(View.GONE);
                toolbar.setBackgroundColor(getResources().getColor(R.color.negro_bajo));
                return true; // Return true to expand action view
            }
        });
        return true;
    }

    /**
     * Writes the results header from the adapter of the current vista; "Cero resultados" appears
     * when that adapter has not been built yet.
     */
    public void abrirBusqueda() {
        plp_busqueda.setVisibility(View.VISIBLE);
        if (vista == 0) {
            if (adaptadorEnviarMensaje != null) {
                txt_busqueda.setText("Resultados de Busqueda (" + adaptadorEnviarMensaje.getItemCount() + ")");
            } else {
                txt_busqueda.setText("Cero resultados");
            }
        } else if (vista == 1) {
            if (adaptador != null) {
                txt_busqueda.setText("Resultados de Busqueda (" + adaptador.getItemCount() + ")");
            } else {
                txt_busqueda.setText("Cero resultados");
            }
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /*CARGAR DATOS DEL USUARIO*/
    public void cargarDatosActAnterior() {
        // Each extra is a JSON string produced by the previous screen; empresa and usuario must
        // both be present, because later requests read keys from them.
        String datos = getIntent().getStringExtra("respuesta");
        String empresaData = getIntent().getStringExtra("empresa");
        String usuarioData = getIntent().getStringExtra("usuario");
        accion = getIntent().getIntExtra("opcion", 0);
        Utils.cadenaJsonObjet(datos);
        empresa = Utils.cadenaJsonObjet(empresaData);
        usuario = Utils.cadenaJsonObjet(usuarioData);
        System.out.println("datos de la actividad anterior");
        System.out.println(empresa);
        System.out.println(usuario);
        System.out.println("==============================");
        // The list and the empty-data message stay hidden until the first response decides which
        // one to show.
        recyclerView.setVisibility(View.GONE);
        txt_mensaje_sin_datos.setVisibility(View.GONE);
        // accion 1 opens the course picker with no view switcher; accion 2 opens sent messages and
        // shows plp_cambiar so the user can switch.
        if (accion == 1) {
            plp_cambiar.setVisibility(View.GONE);
            getSupportActionBar().setTitle("Enviar mensajes");
            vista = 0;
        } else if (accion == 2) {
            plp_cambiar.setVisibility(View.VISIBLE);
            vista = 1;
            getSupportActionBar().setTitle("Mensajes enviados");
        }
        // vista chooses the first request: getnios loads sections and courses, and
        // getDatosEstudiantes(0) loads sent notifications with a progress dialog.
        if (vista == 0) {
            getnios();
            plp_cambiar.setVisibility(View.GONE);
        } else if (vista == 1) {
            plp_informacion.setVisibility(View.GONE);
            getDatosEstudiantes(0);
            plp_cambiar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens a non-cancelable single-choice dialog that switches between the sent-message list and
     * the course list.
     */
    @OnClick(R.id.plp_cambiar)
    public void cambiarVista(){
        View customView = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(activity);
        builderSingle.setCustomTitle(customView);
        TextView cabecera = (TextView) customView.findViewById(R.id.cabecera_alerdialog);
        cabecera.setText("MENSAJES");
        final CharSequence[] items = {"TODOS LOS MENSAJES", "CURSOS/PARALELOS"};
        // The dialog pre-checks the option whose label equals the current txt_cambio text; -1
        // checks nothing, for example before the first switch.
        int indice = -1;
        for (int i=0;i<items.length;i++){
            if (items[i].equals(txt_cambio.getText().toString())){
                indice = i;
            }
        }
        builderSingle.setCancelable(false);
        builderSingle.setSingleChoiceItems(items, indice, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The view is switched first, then the label is updated so the next dialog
                // pre-checks the choice just made.
                cambiarVistaAccion(items[which].toString());
                txt_cambio.setText(items[which].toString());
                dialog.cancel();
            }
        });
        builderSingle.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog   simpleAlert = builderSingle.create();
        simpleAlert.show();
    }

    public void cambiarVistaAccion(String valor) {
        if (valor.equals("TODOS LOS MENSAJES")) {
            vista = 1;
            plp_informacion.setVisibility(View.GONE);
            getDatosEstudiantes(0);
            plp_cambiar.setVisibility(View.VISIBLE);
        } else {
            vista = 0;
            getnios();
            plp_cambiar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the user's sent notifications: bandeja "salida" with busqueda "mensaje". Type 6
     * users send "num_user" with profile "atrd", type 3 users send "prf_codigo" with "dcnt", and
     * other types add no "codigo" to the body.
     */
    public void getDatosEstudiantes(int vis) {

        if (Utils.isConnectingToInternet(activity)) {
            plp_liner.setVisibility(View.VISIBLE);
            JsonObject nuevo = new JsonObject();
            nuevo.addProperty("bandeja", "salida");
            nuevo.addProperty("busqueda", "mensaje");
            if (app.getTipoUsuario() == 6) {
                System.out.println("llega el suariuo");
                System.out.println(usuario);
                nuevo.addProperty("codigo", usuario.get("num_user").getAsInt());
                nuevo.addProperty("perfil", "atrd");
            } else if (app.getTipoUsuario() == 3) {
                nuevo.addProperty("codigo", usuario.get("prf_codigo").getAsInt());
                nuevo.addProperty("perfil", "dcnt");
            }
            System.out.println("Se consulta del post para notificaciones");
            System.out.println(nuevo);
            System.out.println(usuario);
            // Only vis 0 shows a progress dialog; the callbacks still hide whatever dialog the
            // field holds.
            if (vis == 0) {
                progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            }
            new OkHttpClient.Builder();
            // A fresh Retrofit instance is built for each request, using the OkHttp client
            // supplied by getOkHttpClient.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.getMensajes service = retrofit.create(Rest.getMensajes.class);
            // Path arguments are the company code and the user code as a string; nuevo is sent as
            // the body.
            Call<JsonObject> call = service.getdata(empresa.get("emp_codigo").getAsInt(),
                    nuevo.get("codigo").getAsString(),
                    nuevo);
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

    /**
     * A list is shown only when the HTTP status is 200, "estado" is 1 and the array is non-empty.
     * With estado other than 1, a "SIN DATOS" notice appears and notificaciones keeps its previous
     * value.
     */
    public void processRespuestaNotasAnio(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "get mensajes firebase " + response.code() + "\nget mensajes firebase" + response.body() + response.raw());
        if (response.code() == 200) {
            JsonObject respuesta = response.body();
            int estado = respuesta.get("estado").getAsInt();
            if (estado == 1) {
                notificaciones = respuesta.getAsJsonArray("notificaciones");
                if (notificaciones.size() > 0) {
                    System.out.println("llega la lista de notificaciones");
                    System.out.println(notificaciones);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Replaces whatever adapter the recycler had, so the course list is no longer
                    // reachable until getnios runs again.
                    cargardatosActividasdesNot();
                } else {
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
     * Loads the user's sections, recipient lists and courses. post is recreated first so keys left
     * over from an earlier selection are dropped.
     */
    public void getnios() {

        post = new JsonObject();
        if (app.getTipoUsuario() == 6) {
            System.out.println("llegan los datos del estudiante");
            System.out.println(usuario);
            // "codigo" is stored as a string; the request below reads it back with getAsInt, which
            // parses it, so "42" becomes 42.
            post.addProperty("codigo", usuario.get("num_user").getAsString());
            post.addProperty("perfil", "atrd");
            post.addProperty("tipo_user", "atrd");
        } else if (app.getTipoUsuario() == 3) {
            post.addProperty("codigo", usuario.get("prf_codigo").getAsString());
            post.addProperty("perfil", "dcnt");
            post.addProperty("tipo_user", "dcnt");
        }
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            new OkHttpClient.Builder();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.init_notificaciones service = retrofit.create(Rest.init_notificaciones.class);
            // Arguments are the company code, the numeric user code, the literal "movil", and post
            // as the body.
            Call<JsonObject> call = service.getdata(empresa.get("emp_codigo").getAsInt(),
                    post.get("codigo").getAsInt(),
                    "movil",
                    post);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaanios(response);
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

    /**
     * Reads codanole, usuario, secciones and administrativos from the response, then builds
     * materias. With one section or none, the section picker and info panel stay hidden.
     */
    public void processRespuestaanios(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "revisar_mensajes: " + response.code() + "\nrevisar_mensajes: " + response.body() + response.raw());
        if (response.code() == 200) {
            JsonObject respuesta = response.body();
            plp_liner.setVisibility(View.VISIBLE);
            codanole = respuesta.getAsJsonObject("codanole");
            usuario1 = respuesta.getAsJsonObject("usuario");
            secciones = respuesta.getAsJsonArray("secciones");
            if (secciones.size() > 1) {
                plp_seccion.setVisibility(View.VISIBLE);
                plp_informacion.setVisibility(View.VISIBLE);
            } else {
                plp_seccion.setVisibility(View.GONE);
                plp_informacion.setVisibility(View.GONE);
            }
            administrativos = respuesta.getAsJsonArray("administrativos");
            System.out.println("administrativos");
            System.out.println(administrativos);
            System.out.println("===============");
            // The first section becomes the default selection, and its "codsecci" goes into post
            // for later course and student queries.
            if (secciones.size() > 0) {
                txt_seccion.setText("SECCIÓN: " + secciones.get(0).getAsJsonObject().get("nombre").getAsString());
                seccion = secciones.get(0).getAsJsonObject();
                post.addProperty("codsecci", seccion.get("codsecci").getAsString());
            }
            System.out.println("llegan los datos para mostrar");
            System.out.println(seccion);
            System.out.println(anio);
            System.out.println("=============================");
            recyclerView.setVisibility(View.GONE);
            txt_mensaje_sin_datos.setVisibility(View.GONE);
            // Adds the fields later queries need: "prf_codigo" copies "codigo", and "aep_codigo"
            // starts at 0 until a row is tapped.
            post.addProperty("prf_codigo", post.get("codigo").getAsString());
            post.addProperty("aep_codigo", 0);
            post.addProperty("estud", 1);
            post.addProperty("repre", 1);
            post.addProperty("codanole", codanole.get("codanole").getAsString());
            // The row source depends on user type: "trelaepa" by default and "materias" for type
            // 3.
            JsonArray lista = respuesta.getAsJsonArray("trelaepa");
            if (app.getTipoUsuario() == 3) {
                lista = respuesta.getAsJsonArray("materias");
            }
            // Synthetic rows come first. Row -1 (whole school) appears only when accion is 1 and
            // the user type is not 3; row -2 (staff) always appears. For example, with accion 1,
            // type 6 and three list rows, materias ends with five rows.
            materias = new JsonArray();
            JsonObject obmatser = new JsonObject();
            obmatser.addProperty("nombre", "TODA LA UNIDAD EDUCATIVA");
            obmatser.addProperty("paralelo", "");
            obmatser.addProperty("aep_codigo", -1);
            if (accion == 1) {
                if (app.getTipoUsuario() != 3) {
                    materias.add(obmatser);
                }
            }
            obmatser = new JsonObject();
            obmatser.addProperty("nombre", "DOCENTES Y ADMINISTRATIVOS");
            obmatser.addProperty("paralelo", "");
            obmatser.addProperty("aep_codigo", -2);
            materias.add(obmatser);
            for (int i = 0; i < lista.size(); i++) {
                // Rows without "nombre" take the "curso" value, so every row has the key that
                // search filters on.
                if (lista.get(i).getAsJsonObject().get("nombre") == null) {
                    lista.get(i).getAsJsonObject().addProperty("nombre", lista.get(i).getAsJsonObject().get("curso").getAsString());
                }
                // For type 3, the original name is kept under "materia" and the label becomes
                // "curso (nombre)". For example, curso "8A" with nombre "Fisica" shows as "8A
                // (Fisica)".
                if (app.getTipoUsuario() == 3) {
                    lista.get(i).getAsJsonObject().addProperty("materia", lista.get(i).getAsJsonObject().get("nombre").getAsString());
                    lista.get(i).getAsJsonObject().addProperty("nombre", lista.get(i).getAsJsonObject().get("curso").getAsString() + " (" + lista.get(i).getAsJsonObject().get("nombre").getAsString() + ")");
                }
                materias.add(lista.get(i).getAsJsonObject());
            }
            // Because the -2 row is always added, materias has at least one row at this point.
            if (materias.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                txt_mensaje_sin_datos.setVisibility(View.GONE);
                cargardatosActividasdes();
            } else {
                recyclerView.setVisibility(View.GONE);
                txt_mensaje_sin_datos.setVisibility(View.VISIBLE);
            }
        } else {
            mensajeAlerta(activity, "Error de conexion");
        }
    }


    public void campo_anios() {
    }

    /**
     * Builds the section choices with the same "SECCIÓN: " prefix txt_seccion uses, so the current
     * section is pre-checked by plain text comparison.
     */
    @OnClick(R.id.campo_seccion)
    public void campo_seccion() {
        View customView = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(activity);
        builderSingle.setCustomTitle(customView);
        TextView cabecera = (TextView) customView.findViewById(R.id.cabecera_alerdialog);
        cabecera.setText("SECCIÓN");
        final CharSequence[] items = new CharSequence[secciones.size()];
        for (int i = 0; i < secciones.size(); i++) {
            items[i] = "SECCIÓN: " + secciones.get(i).getAsJsonObject().get("nombre").getAsString();
        }
        int indice = -1;
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(txt_seccion.getText().toString())) {
                indice = i;
            }
        }
        builderSingle.setCancelable(false);
        builderSingle.setSingleChoiceItems(items, indice, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The full label is passed on; cambiarTipoSeccion strips the prefix before looking
                // the section up.
                cambiarTipoSeccion(items[which].toString());
                dialog.cancel();
            }
        });
        builderSingle.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog simpleAlert = builderSingle.create();
        simpleAlert.show();
    }

    /**
     * Linear scan comparing each "periodo"; with duplicates it returns the last match, and -1 when
     * nothing matches.
     */
    public int buscar_anios(String dato) {
        int indice = -1;
        for (int i = 0; i < anios.size(); i++) {
            if (anios.get(i).getAsJsonObject().get("periodo").getAsString().equals(dato)) {
                indice = i;
            }
        }
        return indice;
    }

    /**
     * Same scan as buscar_anios over the "nombre" of each section: last match wins, and -1 means
     * not found.
     */
    public int buscar_secciones(String dato) {
        int indice = -1;
        for (int i = 0; i < secciones.size(); i++) {
            if (secciones.get(i).getAsJsonObject().get("nombre").getAsString().equals(dato)) {
                indice = i;
            }
        }
        return indice;
    }

    public void cambiarTipo(String datos) {
        // Splits "LABEL: value" on ": " and keeps only the second piece; for example "PERIODO: 2"
        // gives "2".
        String[] datoSeparado = datos.split(": ");
        System.out.println("periodo seleccionado");
        System.out.println(datoSeparado[1]);
        int indiceCaso = buscar_anios(datoSeparado[1]);
        anio = anios.get(indiceCaso).getAsJsonObject();
        get_materias();
    }

    /**
     * Example: "SECCIÓN: B" splits into "SECCIÓN" and "B", buscar_secciones finds "B", and that
     * section becomes current before the course list is reloaded.
     */
    public void cambiarTipoSeccion(String datos) {
        String[] datoSeparado = datos.split(": ");
        System.out.println("periodo seleccionado");
        System.out.println(datoSeparado[1]);
        int indiceCaso = buscar_secciones(datoSeparado[1]);
        seccion = secciones.get(indiceCaso).getAsJsonObject();
        txt_seccion.setText("SECCIÓN: " + datoSeparado[1]);
        get_materias();
    }


    /**
     * Reloads courses for the current section. It relies on codanole, seccion and post's "codigo"
     * having been set by getnios and processRespuestaanios, and it resets "aep_codigo" to 0.
     */
    public void get_materias() {
        post.addProperty("prf_codigo", post.get("codigo").getAsString());
        post.addProperty("aep_codigo", 0);
        post.addProperty("codsecci", seccion.get("codsecci").getAsString());
        post.addProperty("estud", 1);
        post.addProperty("repre", 1);
        post.addProperty("codanole", codanole.get("codanole").getAsString());

        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            new OkHttpClient.Builder();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.get_materias service = retrofit.create(Rest.get_materias.class);
            // The second path argument is always 0 here; the selection travels in the post body.
            Call<JsonObject> call = service.getdata(empresa.get("emp_codigo").getAsInt(),
                    0,
                    post);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestamateria(response);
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

    /**
     * Rebuilds materias with the same synthetic -1 and -2 rows as processRespuestaanios, but
     * always reads "trelaepa" and leaves rows unrenamed.
     */
    public void processRespuestamateria(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "anios: " + response.code() + "\nanios: " + response.body() + response.raw());
        if (response.code() == 200) {
            JsonObject respuesta = response.body();
            materias = new JsonArray();
            JsonArray lista = respuesta.getAsJsonArray("trelaepa");
            JsonObject obmatser = new JsonObject();
            obmatser.addProperty("nombre", "TODA LA UNIDAD EDUCATIVA");
            obmatser.addProperty("paralelo", "");
            obmatser.addProperty("aep_codigo", -1);
            if (accion == 1) {
                if (app.getTipoUsuario() != 3) {
                    materias.add(obmatser);
                }
            }
            obmatser = new JsonObject();
            obmatser.addProperty("nombre", "DOCENTES Y ADMINISTRATIVOS");
            obmatser.addProperty("paralelo", "");
            obmatser.addProperty("aep_codigo", -2);
            materias.add(obmatser);
            for (int i = 0; i < lista.size(); i++) {
                materias.add(lista.get(i).getAsJsonObject());
            }
            if (materias.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                txt_mensaje_sin_datos.setVisibility(View.GONE);
                cargardatosActividasdes();

            } else {
                recyclerView.setVisibility(View.GONE);
                txt_mensaje_sin_datos.setVisibility(View.VISIBLE);
            }
            System.out.println("materias");
            System.out.println(materias);
            System.out.println("========");
        } else {
            mensajeAlerta(activity, "Error de conexion");
        }
    }

    /**
     * Stores the tapped row in materia so it is forwarded as an extra. In send mode, rows -1 and
     * -2 go straight to the recipient screen with the administrativos list; any other row first
     * fetches its students using "aep_codigo" and "codmetes".
     */
    @Override
    public void onItemClickEnviarMensaje(View v, JsonObject obj, int position) {
        materia = obj;
        if (accion == 1) {
            if (obj.get("aep_codigo").getAsInt() == -1 || obj.get("aep_codigo").getAsInt() == -2) {
                startActivity(administrativos);
            } else {
                get_estudiantes(obj.get("aep_codigo").getAsInt(), obj.get("codmetes").getAsString());
            }
        }else if (accion == 2){
            startActivity2();
        }
    }

    /**
     * Writes the chosen row's keys into the shared post, so the next screen receives them inside
     * the "post" extra too.
     */
    public void get_estudiantes(int aep_codigo, String codmetes) {
        post.addProperty("aep_codigo", aep_codigo);
        post.addProperty("codmetes", codmetes);
        System.out.println("LISTA DE POST");
        System.out.println(post);
        System.out.println("=============");
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            new OkHttpClient.Builder();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.get_estudiantes service = retrofit.create(Rest.get_estudiantes.class);
            Call<JsonObject> call = service.getdata(empresa.get("emp_codigo").getAsInt(),
                    0,
                    post);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaestudiantes(response);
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

    /**
     * The recipient screen opens only on status 200 with "estado" 1; any other estado does nothing
     * and shows no message.
     */
    public void processRespuestaestudiantes(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "lista de estudiantes: " + response.code() + "\nlista de estudiantes: " + response.body() + response.raw());
        if (response.code() == 200) {
            JsonObject completo = response.body();
            int estado = completo.get("estado").getAsInt();
            if (estado == 1) {
                JsonArray estudiantes = completo.getAsJsonArray("estudiantes");
                System.out.println("lista de datos");
                System.out.println(estudiantes);
                System.out.println("==============");
                startActivity(estudiantes);
            }
        } else {
            mensajeAlerta(activity, "Error de conexion");
        }
    }

    /**
     * Overloads the name of Activity.startActivity with a JsonArray parameter. It serializes all
     * current selection state into JSON string extras, and any exception is only logged.
     */
    public void startActivity(JsonArray estudiantes) {
        try {
            Log.w("SOCIOS_ISYPLUS", "Ir actividad Tareas ");
            Intent intent = new Intent();
            String empresaJson = Utils.JsonObjetCadena(empresa);
            String usuarioJson = Utils.JsonObjetCadena(usuario);
            String materiaJson = Utils.JsonObjetCadena(materia);
            String seccionJson = Utils.JsonObjetCadena(seccion);
            String anioJson = Utils.JsonObjetCadena(anio);
            String postJson = Utils.JsonObjetCadena(post);
            String codanoleJson = Utils.JsonObjetCadena(codanole);
            String usuario1Json = Utils.JsonObjetCadena(usuario1);
            String estudiantesJson = Utils.JsonArrayCadena(estudiantes);
            System.out.println("esta**");
            System.out.println(estudiantes);
            intent.putExtra("usuario", usuarioJson);
            intent.putExtra("usuario1", usuario1Json);
            intent.putExtra("empresa", empresaJson);
            intent.putExtra("materia", materiaJson);
            intent.putExtra("anio", anioJson);
            intent.putExtra("seccion", seccionJson);
            intent.putExtra("estudiantes", estudiantesJson);
            intent.putExtra("post", postJson);
            intent.putExtra("codanole", codanoleJson);
            intent.putExtra("navegacion", IR_ACTIVIDAD_LISTA_ESTUDIANTES);
            intent.setClass(activity, EnviarMensajeEstudiantesActivity.class);
            activity.startActivityForResult(intent, IR_ACTIVIDAD_LISTA_ESTUDIANTES);
        } catch (Exception e) {
            Log.e("SOCIOS_ISYPLUS", "Ir actividad Ficha" + e);
        }
    }


    /**
     * Same extras as startActivity minus "estudiantes", sent to the review screen with request
     * code 2.
     */
    public void startActivity2() {
        try {
            Log.w("SOCIOS_ISYPLUS", "Ir actividad Tareas ");
            Intent intent = new Intent();
            String empresaJson = Utils.JsonObjetCadena(empresa);
            String usuarioJson = Utils.JsonObjetCadena(usuario);
            String materiaJson = Utils.JsonObjetCadena(materia);
            String seccionJson = Utils.JsonObjetCadena(seccion);
            String anioJson = Utils.JsonObjetCadena(anio);
            String postJson = Utils.JsonObjetCadena(post);
            String codanoleJson = Utils.JsonObjetCadena(codanole);
            String usuario1Json = Utils.JsonObjetCadena(usuario1);

            intent.putExtra("usuario", usuarioJson);
            intent.putExtra("usuario1", usuario1Json);
            intent.putExtra("empresa", empresaJson);
            intent.putExtra("materia", materiaJson);
            intent.putExtra("anio", anioJson);
            intent.putExtra("seccion", seccionJson);
            intent.putExtra("post", postJson);
            intent.putExtra("codanole", codanoleJson);
            intent.putExtra("navegacion", IR_ACTIVIDAD_REVISAR);
            intent.setClass(activity, RevisarMensajesEstudiantesActivity.class);
            activity.startActivityForResult(intent, IR_ACTIVIDAD_REVISAR);
        } catch (Exception e) {
            Log.e("SOCIOS_ISYPLUS", "Ir actividad Ficha" + e);
        }
    }


    /**
     * A new adapter is built from materias each time, with this activity as listener, so taps
     * reach onItemClickEnviarMensaje.
     */
    public void cargardatosActividasdes(){
            adaptadorEnviarMensaje = new RecyclerAdaptadorEnviarMensaje(materias, activity,2);
            adaptadorEnviarMensaje.setOnItemClickListener(this);
        recyclerView.setAdapter(adaptadorEnviarMensaje);
    }

    /**
     * Taps on sent notifications reach onItemClickNotificacion through this listener.
     */
    public void cargardatosActividasdesNot(){
        adaptador = new RecyclerAdaptadorNotificacionesMensajes(notificaciones, activity,2);
        adaptador.setOnItemClickListener(this);
        recyclerView.setAdapter(adaptador);
    }
    /**
     * Caches the Application as AppController; if the cast fails, the exception is swallowed and
     * app stays null.
     */
    private void load() {
        try {
            if (app == null) {
                app = (AppController) getApplication();
            }
        } catch (Exception e) {
        }
    }
    /**
     * Back goes to MensajesActivity with empresa and usuario, then finishes this activity instead
     * of returning to the previous stack entry.
     */
    @Override
    public void onBackPressed() {
        startPrincipalActivity();
    }
    private void startPrincipalActivity() {
        try {
            Log.w("SOCIOS_ISYPLUS", "Ir actividad Principal");
            Intent intent = new Intent();
            String jsonEmpresa = Utils.JsonObjetCadena(empresa);
            intent.putExtra("usuario", Utils.JsonObjetCadena(usuario));
            intent.putExtra("empresa", jsonEmpresa);
            intent.setClass(activity, MensajesActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            Log.e("SOCIOS_ISYPLUS", "Error al ir actividad Login" + e);
        }
    }

    /**
     * Case-insensitive substring match on the given key, keeping the original order in a new
     * array. An empty term matches every row, because contains("") is true; for example, "ma"
     * matches "MATEMATICA".
     */
    private JsonArray filter(JsonArray arreglo, String termino,String buscar) {
        String query = termino.toLowerCase();
        JsonArray listaSort = new JsonArray();
        for (int i = 0; i < arreglo.size(); i++) {
            final String nombre = arreglo.get(i).getAsJsonObject().get(buscar).getAsString().toLowerCase();
            if (nombre.contains(query)) {
                listaSort.add(arreglo.get(i).getAsJsonObject());
            }
        }
        return listaSort;
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView default.
        return false;
    }

    /**
     * Filters the full array for the current vista, on "nombre" for courses and "titulo" for
     * notifications, so deleting characters widens the results again. The header count is read
     * after setFilter.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (vista == 0) {
            if (materias.size() > 0) {
                final JsonArray filteredModelList = filter(materias, newText, "nombre");
                adaptadorEnviarMensaje.setFilter(filteredModelList);
            }
            if (adaptadorEnviarMensaje != null) {
                txt_busqueda.setText("Resultados de Busqueda (" + adaptadorEnviarMensaje.getItemCount() + ")");
            } else {
                txt_busqueda.setText("Cero resultados");
            }
        } else if (vista == 1) {
            if (notificaciones.size() > 0) {
                final JsonArray filteredModelList = filter(notificaciones, newText, "titulo");
                adaptador.setFilter(filteredModelList);
            }
            if (adaptador != null) {
                txt_busqueda.setText("Resultados de Busqueda (" + adaptador.getItemCount() + ")");
            } else {
                txt_busqueda.setText("Cero resultados");
            }
        }
        return false;
    }
    /**
     * Reshapes the tapped notification for the detail screen. The full arrays move to "lista_1",
     * "lista_2" and "mensajes", while the original keys hold only the first element, with
     * "not_mensaje" rewrapped as a one-element array. All three arrays need at least one element.
     */
    @Override
    public void onItemClickNotificacion(View v, JsonObject obj, int position) {
        System.out.println("llega los datos");
        System.out.println(obj);
        System.out.println("===============");
        JsonObject ob = new JsonObject();
        ob.add("lista_1", obj.getAsJsonArray("not_user1"));
        ob.add("lista_2", obj.getAsJsonArray("not_user2"));
        ob.add("mensajes", obj.getAsJsonArray("not_mensaje"));
        // This local usuario1 shadows the field of the same name; the field is left unchanged.
        JsonObject usuario1 = obj.getAsJsonArray("not_user1").get(0).getAsJsonObject();
        JsonObject usuario2 = obj.getAsJsonArray("not_user2").get(0).getAsJsonObject();
        JsonObject mensaje = obj.getAsJsonArray("not_mensaje").get(0).getAsJsonObject();
        JsonArray array = new JsonArray();
        array.add(mensaje);
        ob.add("not_user1", usuario1);
        ob.add("not_user2", usuario2);
        ob.add("not_mensaje", array);
        startAgregar(ob);
    }


    /**
     * Opens MensajeVistoActivity in vista 1 with tipo_usuario -1 and the reshaped notification as
     * the "mensaje" extra; exceptions are swallowed without logging.
     */
    private void startAgregar(JsonObject obj) {
        try {
            Intent intent = new Intent();
            intent.putExtra("nombre", "  Nombre");
            intent.putExtra("tipo_usuario", -1);
            intent.putExtra("vista", 1);
            intent.putExtra("empresa", Utils.JsonObjetCadena(empresa));
            intent.putExtra("usuario", Utils.JsonObjetCadena(usuario));
            intent.putExtra("mensaje", Utils.JsonObjetCadena(obj));
            intent.putExtra("navegacion", IR_ACTIVIDAD_VER);
            intent.setClass(activity, MensajeVistoActivity.class);
            activity.startActivityForResult(intent, IR_ACTIVIDAD_VER);
        } catch (Exception e) {
        }
    }

    /**
     * Sends the same extras as startAgregar but opens DetalleRevisarActivity instead.
     */
    private void startAgregar1(JsonObject obj) {
        try {
            Intent intent = new Intent();
            intent.putExtra("nombre", "  Nombre");
            intent.putExtra("tipo_usuario", -1);
            intent.putExtra("vista", 1);
            intent.putExtra("empresa", Utils.JsonObjetCadena(empresa));
            intent.putExtra("usuario", Utils.JsonObjetCadena(usuario));
            intent.putExtra("mensaje", Utils.JsonObjetCadena(obj));
            intent.putExtra("navegacion", IR_ACTIVIDAD_VER);
            intent.setClass(activity, DetalleRevisarActivity.class);
            activity.startActivityForResult(intent, IR_ACTIVIDAD_VER);
        } catch (Exception e) {
        }
    }
}
