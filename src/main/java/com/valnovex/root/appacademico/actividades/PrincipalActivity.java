/*
 * Runs the main screen for a logged-in user: it parses the stored login JSON into the shared
 * datos, empresa and usuario objects, builds a side drawer and a main menu grid, and sends each
 * menu tap to another screen with those objects passed as JSON string extras. onCreate has to
 * fetch the application object before anything else, because every later step reads login data,
 * the user type and stored flags from it. Requests are built with Retrofit and Gson, and each one
 * ends in a process* method on its callback. Those methods update usuario, save it back through
 * set_login, cache the menu and the students list, raise local notifications at most once a day,
 * and show update or block dialogs. The user type code (1, 3, 4 or 6) decides the request
 * parameters, the push topics, the header name and which options are offered.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.NavigationView;
import android.support.v4.app.NotificationCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorListaMenu;
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorMenu;
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorMenuPrincipal;
import com.valnovex.root.appacademico.fragmentos.CambiarClaveFragment;
import com.valnovex.root.appacademico.fragmentos.TemasFragment;
import com.valnovex.root.appacademico.modelo.Menu;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.GlideApp;
import com.valnovex.root.appacademico.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;


import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Implements the drawer, grid, bottom-list, fragment and slider listener interfaces, so that taps
 * in all of them call back into this one activity.
 */
public class PrincipalActivity extends BaseActivity implements
        com.valnovex.root.appacademico.fragmentos.TemasFragment.OnFragmentInteractionListener,
        NavigationView.OnNavigationItemSelectedListener, RecyclerAdaptadorMenu.OnItemClickListener,
        RecyclerAdaptadorMenuPrincipal.OnItemClickListener,
        CambiarClaveFragment.OnFragmentInteractionListener
        ,BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener, RecyclerAdaptadorListaMenu.OnItemClickListener{
    /**
     * Header labels in the navigation drawer, filled by cargarDatosinircio from empresa, usuario
     * and the stored "tipoUsuario" property.
     */
    private TextView txttipousuario,txtusuario,txtempresa;
    private AppController app;
    private ProgressDialog progressDialog;
    /**
     * Anonymous listeners and Retrofit callbacks use this reference as their Context and listener,
     * because inside them this would mean the inner class.
     */
    private PrincipalActivity activity = this;
    private DrawerLayout drawer;
    /**
     * The whole login object, parsed from app.get_login(). empresa and usuario are its "empresa"
     * and "datos" members, reassigned in cargarDatosAlmacenadosPreferencias. Gson's
     * getAsJsonObject returns the member itself, so a property added to usuario also lands in
     * datos, and set_login(JsonObjetCadena(datos)) saves it.
     */
    private JsonObject datos = new JsonObject();
    private JsonObject empresa = new JsonObject();
    private JsonObject usuario = new JsonObject();
    private Toolbar toolbar;
    /**
     * Drawer entries built locally by cargardatosMenu. lsMenu2 below holds the main grid entries,
     * built from the server menu or from the cached copy.
     */
    private ArrayList<Menu> lsMenu = new ArrayList<>();
    private ArrayList<Menu> lsMenu2 = new ArrayList<>();
    private SliderLayout sliderLayout;
    /**
     * Slider caption mapped to image URL. Filled by AddImagesUrlOnline and read by
     * cargarPublicidad.
     */
    private HashMap<String, String> HashMapPublicidad;
    /**
     * The raw menu array last taken from the cache or the server. Each element needs mb_codmovil,
     * mb_movil and submenu, and may carry mb_bloqueo.
     */
    private JsonArray LSmenu = new JsonArray();
    /**
     * File extensions the server reports as not allowed, kept here and saved on the application
     * object as a string.
     */
    private JsonArray ext_no_permitidas = new JsonArray();
    JsonArray lista = new JsonArray();
    /**
     * Submenu array of the main tile tapped last. Several launchers serialize it as the "submenu"
     * extra, so those screens receive the submenu of whichever tile opened them.
     */
    JsonArray submenu = new JsonArray();
    @BindView(R.id.imageView_empresa) ImageView ImgEmpresa;
    @BindView(R.id.card_view_mensaje_prueba) CardView cardMNensaje;
    @BindView(R.id.mensaje_padre) TextView txt_mensaje;
    /**
     * Push token read in onCreate and sent by registrarToken.
     */
    private String refreshedToken="";
    /**
     * Unread message and activity counts from the menu response. They stay 0 until that response
     * arrives, and they are passed to the grid adapter and used in notification text.
     */
    private int mensajes=0;
    private int tareas=0;
    RecyclerAdaptadorListaMenu adap;
    /**
     * Bottom sheet that onItemClickListaMenu dismisses. The bottom-sheet menus below create their
     * own local dialog and do not use this field.
     */
    BottomSheetDialog dialog;
    /**
     * The options menu, kept when onCreateOptionsMenu builds it.
     */
    android.view.Menu menu;

    /**
     * A representative's students, read from app.getEstudiantes() in onCreateOptionsMenu. The
     * student picker and fijarCodigo search this array.
     */
    JsonArray estudiantes = new JsonArray();

    /**
     * Setup order matters: the API host comes first, then the application object, then the login
     * data, and only after that the requests, drawer, header and menus that read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal);
        ButterKnife.bind(this);

        // A stored "api" property overrides BASE_URL before any Retrofit builder reads it;
        // processRespuestaMenu writes that property when the server reports a move. Values of
        // length 0 or 1 are ignored, so the default host stays.
        if(get_propiedad("api").length()>1){
            ApiConstantes.BASE_URL = get_propiedad("api");
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        // load() must run before cargarDatosAlmacenadosPreferencias and the requests, since all of
        // them dereference app.
        load();
        getSupportActionBar().setTitle("Mi Académico");
        txttipousuario=(TextView)findViewById(R.id.tipo_usuario_dw);
        txtusuario=(TextView)findViewById(R.id.nombre_usuario_dw);
        txtempresa=(TextView)findViewById(R.id.empresa_dw);
        // Fills datos, empresa and usuario. Every call below reads them, so this line must stay
        // ahead of them.
        cargarDatosAlmacenadosPreferencias();

        // Runs before registrarToken. For types 3 and 6 it writes codalumn 0 into usuario, and
        // registrarToken then reads that key with getAsInt for its path parameter.
        servicio_menu();


        cargar_menu_lateral();
        cargarDatosinircio();
        cargardatosMenu();


        // Set after cargar_menu_lateral, whose toggle syncState assigns its own indicator, so this
        // custom icon takes its place.
        toolbar.setNavigationIcon(R.drawable.menu_menu);

        // The token can still be unavailable at this point. Whatever it holds is passed on
        // unchanged.
        refreshedToken = FirebaseInstanceId.getInstance().getToken();
        System.out.println("el token para el dispositivo");
        System.out.println(refreshedToken);
        registrarToken(refreshedToken);
        if(app.getTipoUsuario()==4){
            System.out.println("datosss ususu");
            System.out.println(usuario);

            servicioListaEsudiantes();
        }
        if(app.getTipoUsuario()==1){
            getDatosEstudiantes();
        }

        // Students and representatives get the help screen at startup while get_bus_codigo() is 0.
        if((app.getTipoUsuario()==1 || app.getTipoUsuario()==4) && app.get_bus_codigo()==0){
            start();
        }



    }

    /**
     * Sends the student lookup. For type 1 the body carries codalumn with "est", and for type 4 it
     * carries cedruc with "rprt". The path always uses emp_codigo and usuario's codalumn.
     */
    public void getDatosEstudiantes(){
        if (Utils.isConnectingToInternet(activity)){
            JsonObject datos = new JsonObject();
            if(app.getTipoUsuario()==1){
                datos.addProperty("codalumn",usuario.get("codalumn").getAsString());
                datos.addProperty("tipo_user","est");
            }
            if(app.getTipoUsuario()==4){
                datos.addProperty("codalumn",usuario.get("cedruc").getAsString());
                datos.addProperty("tipo_user","rprt");
            }
            // Any dialog still held in the shared field is hidden before a new one opens, so two
            // progress dialogs do not stack.
            Utils.hideProgressDialog(progressDialog);
            progressDialog = Utils.showProgressDialog(activity,
                    R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            com.valnovex.root.appacademico.retrofit.Rest.datos_estudiante service = retrofit.create(com.valnovex.root.appacademico.retrofit.Rest.datos_estudiante.class);
            Call<JsonObject> call = service.getdata(empresa.get("emp_codigo").getAsInt(),usuario.get("codalumn").getAsString(),datos);
            // Both callbacks hide the progress dialog first, so it closes whether the request
            // succeeds or fails.
            call.enqueue(new retrofit.Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaNotasAnio(response);
                }
                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "Error de Conexión 12");
                }
            });
        }else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }

    /**
     * On HTTP 200 with estado 1, copies codanole, aep_codigo and mtr_codigo of the first returned
     * student into usuario and saves the login. estado other than 1 shows "SIN DATOS", and a
     * non-200 code shows a connection alert.
     */
    public void processRespuestaNotasAnio(Response<JsonObject> response) {
        Log.v("SOCIOS_DEMO", "get datos/estudios " + response.code() + "\n" +
                "get datos/estudio" + response.body() +  response.raw());
        if (response.code() == 200) {
            JsonObject data = response.body();
            if(data.get("estado").getAsInt()==1){
                JsonArray estudiantes = new JsonArray();
                estudiantes =data.getAsJsonArray("estudiantes");
                // An empty estudiantes array, or a missing field, throws here and is caught with
                // an alert. set_login is then skipped, so the saved login string is not rewritten,
                // although properties already added stay in memory.
                try{
                    usuario.addProperty("codanole",estudiantes.get(0).getAsJsonObject().get("codanole").getAsString());
                    usuario.addProperty("aep_codigo",estudiantes.get(0).getAsJsonObject().get("aep_codigo").getAsString());
                    usuario.addProperty("mtr_codigo",estudiantes.get(0).getAsJsonObject().get("mtr_codigo").getAsString());
                    // usuario is the same object as datos' "datos" member, so these lines put the
                    // same values back before the whole login object is saved.
                    datos.getAsJsonObject("datos").addProperty("codanole",usuario.get("codanole").getAsString());
                    datos.getAsJsonObject("datos").addProperty("aep_codigo",usuario.get("aep_codigo").getAsString());
                    datos.getAsJsonObject("datos").addProperty("mtr_codigo",usuario.get("mtr_codigo").getAsString());
                    app.set_login(Utils.JsonObjetCadena(datos));
                }catch (Exception er){
                    Log.e("SOCIOS_DEMO", "Datos del estudiante incompletos " + er);
                    mensajeAlerta(activity, "Datos del estudiante incompletos");
                }
            }else{
                mensajeinfo(activity, "SIN DATOS");
                Utils.hideProgressDialog(progressDialog);
            }
        } else {
            mensajeAlerta(activity, "Error de conexion ");
            Utils.hideProgressDialog(progressDialog);
        }
    }


    /**
     * Requests the representative's students, using cedruc both as the first path value and as the
     * last parameter. No dialog is opened here, but both callbacks hide whatever the shared
     * progressDialog field holds, which may be a dialog opened by another request.
     */
    private void servicioListaEsudiantes(){
        if (Utils.isConnectingToInternet(activity)){
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            com.valnovex.root.appacademico.retrofit.Rest.cargarListaEstudiantes service = retrofit.create(com.valnovex.root.appacademico.retrofit.Rest.cargarListaEstudiantes.class);
            Call<JsonObject> call = service.getdata(usuario.get("cedruc").getAsString(),empresa.get("emp_codigo").getAsInt(),usuario.get("cedruc").getAsString());
            call.enqueue(new retrofit.Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuesListaEstudiantes(response);
                }
                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "Error de Conexión");
                }
            });
        }else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }

    /**
     * Picks a default student only when usuario has no usable enrollment codes. The full list is
     * saved in every 200 case, and onCreateOptionsMenu uses it to offer student switching.
     */
    public void processRespuesListaEstudiantes(Response<JsonObject> response) {
        Log.v("SOCIOS_DEMO", "DATOS ESTUDIANTES: " + response.raw() +  "\n" +"DATOSESTUDIATES: " + response.body());
        if (response.code() == 200) {
            JsonObject data = response.body();
            JsonArray arrayDatos = data.getAsJsonArray("estudiantes");
            System.out.println("LLEGAN LOS ESTUDIANTES");
            System.out.println(arrayDatos);
            int anio = 0;
            // anio becomes 1 when mtr_codigo or aep_codigo is empty, or when either is absent,
            // which throws and is caught. For example, aep_codigo "" gives anio 1, and the first
            // student's codes are copied in.
            try{
                if(usuario.get("mtr_codigo").getAsString().length()>0 && usuario.get("aep_codigo").getAsString().length()>0){
                    anio=0;
                }else{
                    anio=1;
                }
            }catch (Exception error){
                anio=1;
            }
            if(anio==1){
                System.out.println("mostrar informaciuonsscasdasdc");
                usuario.addProperty("codanole",arrayDatos.get(0).getAsJsonObject().get("codanole").getAsString());
                System.out.println("======================");
                usuario.addProperty("codalumn",arrayDatos.get(0).getAsJsonObject().get("codalumn").getAsString());
                usuario.addProperty("aep_codigo",arrayDatos.get(0).getAsJsonObject().get("aep_codigo").getAsString());
                usuario.addProperty("mtr_codigo",arrayDatos.get(0).getAsJsonObject().get("mtr_codigo").getAsString());

                // Writes codalumn into the login object and saves it, so later launches start with
                // this student selected.
                datos.getAsJsonObject("datos").addProperty("codalumn",usuario.get("codalumn").getAsString());
                app.set_login(Utils.JsonObjetCadena(datos));
            }
            app.setEstudiantes(Utils.JsonArrayCadena(arrayDatos));
        }else {
            mensajeAlerta(activity, "Error de conexión");
        }
    }

    /**
     * Builds the registration body for each user type. Type 1 sends "est" with codalumn, 4 sends
     * "rep" with cedruc, 3 sends "dcnt" with prf_codigo, and 6 sends "atrd" with num_user plus an
     * empty token_ios. Each of these types also subscribes to the topic of the same name. Any
     * other type sends an empty body.
     */
    private void registrarToken(String token){
        JsonObject datos = new JsonObject();

        System.out.println("llegan los valores de usuarios");
        System.out.println(usuario);
        System.out.println("==============================");
        if(app.getTipoUsuario()==1){
            datos.addProperty("tipo_user","est");

            FirebaseMessaging.getInstance().subscribeToTopic("est");
            datos.addProperty("token",token);

            // Reading codalumn as an int and prefixing "" gives its decimal text. A non-numeric
            // value throws here.
            datos.addProperty("codigo",""+usuario.get("codalumn").getAsInt());
        }
        else if(app.getTipoUsuario()==4){
            System.out.println("entro representante");
            datos.addProperty("tipo_user","rep");
            FirebaseMessaging.getInstance().subscribeToTopic("rep");
            datos.addProperty("token",token);
            datos.addProperty("codigo",""+usuario.get("cedruc").getAsString());
        }

        else if(app.getTipoUsuario()==3){
            System.out.println("entro docente");
            FirebaseMessaging.getInstance().subscribeToTopic("dcnt");
            datos.addProperty("tipo_user","dcnt");
            datos.addProperty("token",token);
            datos.addProperty("codigo",""+usuario.get("prf_codigo").getAsString());
        }
        else if(app.getTipoUsuario()==6){
            System.out.println("entro administrador");
            datos.addProperty("tipo_user","atrd");
            FirebaseMessaging.getInstance().subscribeToTopic("atrd");
            datos.addProperty("token",token);
            datos.addProperty("token_ios","");

            datos.addProperty("codigo",""+usuario.get("num_user").getAsString());
        }
        System.out.println("token para guardar");
        System.out.println(datos);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiConstantes.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(getOkHttpClient(activity))
                .build();

        Rest.registrar_token service =
                retrofit.create(Rest.registrar_token.class);
        // An empty token marks the logout path started by goToExit. In that case the process is
        // ended once the request completes or fails.
        final boolean salir = "".equals(token);
        // The path reads codalumn as an int for every user type. For types 3 and 6 it is 0, set
        // earlier by servicio_menu.
        Call<JsonObject> call = service.getdata(empresa.get("emp_codigo").getAsInt(),usuario.get("codalumn").getAsInt(), datos);
        call.enqueue(new retrofit.Callback<JsonObject>() {
            @Override
            public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                if(salir){
                    terminarProceso();
                }
                processRespuestaRegistrarToken(response);
            }
            @Override
            public void onFailure(Throwable t) {
                if(salir){
                    terminarProceso();
                }
            }
        });
    }

    /**
     * Logs the outcome. The body is read only on HTTP 200, and nothing else is done with it.
     */
    public void processRespuestaRegistrarToken(Response<JsonObject> response) {
        Log.v("SOCIOS_DEMO", "Se registro el toeken" + response.code() +
                "\nSe registro el toeken"+ response.body() +
                response.raw());
        if (response.code() == 200) {
            JsonObject data = response.body();

            data.get("estado").getAsInt();
        }
    }

    /**
     * The map has to be filled before cargarPublicidad runs, because that method iterates
     * HashMapPublicidad, and iterating a null map throws.
     */
    public void mostrarPublicidad(){
        AddImagesUrlOnline();
        cargarPublicidad();
    }


    /**
     * Adds one text slide per map key, with the key as caption and also stored in the slide's
     * bundle as "extra". HashMap iteration order is not insertion order, so slide order is
     * unspecified; each slide stays for 3000 ms.
     */
    public void cargarPublicidad(){
        for(String name : HashMapPublicidad.keySet()){
            TextSliderView textSliderView = new TextSliderView(activity);
            textSliderView
                    .description(name)
                    .image(HashMapPublicidad.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putString("extra",name);
            sliderLayout.addSlider(textSliderView);
        }
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.DepthPage);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        sliderLayout.setDuration(3000);
        sliderLayout.addOnPageChangeListener(activity);
    }


    /**
     * Keys become slide captions. Putting an existing key again replaces its URL, so the map holds
     * one entry per distinct caption.
     */
    public void AddImagesUrlOnline(){
        HashMapPublicidad = new HashMap<String, String>();
        HashMapPublicidad.put("Pasajes Demo", "https://www.anuncios.example/publicidad/puntos-app.jpg");
        HashMapPublicidad.put("App Pasajes Demo", "https://www.anuncios.example/publicidad/boletaapp.jpg");
        HashMapPublicidad.put("Pasajes Demo", "https://www.anuncios.example/publicidad/boletatarjeta.jpg");
        HashMapPublicidad.put("Redux", "https://www.anuncios.example/publicidad/AD_REDUX.png");
        HashMapPublicidad.put("Sistema Demo", "https://www.anuncios.example/publicidad/PUBLICIDAD-PAGINA-WEB.jpg");
    }


    /**
     * The slider and page listener interfaces require these four callbacks; slide taps and page
     * changes do nothing here.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Builds a new drawer adapter from lsMenu, so it has to be called again whenever lsMenu is
     * rebuilt.
     */
    public void cargardatosMenuAdaptador(){
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.nav_drawer_recycler_view);
        RecyclerAdaptadorMenu adapter = new RecyclerAdaptadorMenu(lsMenu,activity);
        adapter.setOnItemClickListener(this);

        recyclerView.setAdapter(adapter);
    }
    /**
     * The grid adapter receives the counts as they are at call time, so badges change only when
     * this runs again after processRespuestaMenu updates mensajes and tareas.
     */
    public void cargardatosMenuAdaptador2(){
        cargarMenu2();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.menu_principal);

        RecyclerAdaptadorMenuPrincipal adapter = new RecyclerAdaptadorMenuPrincipal(lsMenu2,activity,mensajes,tareas);
        adapter.setOnItemClickListener(this);

        recyclerView.setAdapter(adapter);
    }

    /**
     * Links the drawer to the toolbar and syncs the indicator. Item selection goes to
     * onNavigationItemSelected, which does nothing and returns true.
     */
    public void cargar_menu_lateral(){
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                activity, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Fills the drawer header. The institution name is upper-cased and its first character
     * upper-cased again, so "escuela norte" becomes "ESCUELA NORTE". An empty emp_nombre throws at
     * charAt(0).
     */
    public void cargarDatosinircio(){
        String nombre_empresa = empresa.get("emp_nombre").getAsString().toUpperCase();
        String nombre_empresa2 = Character.toUpperCase(nombre_empresa.charAt(0))+nombre_empresa.substring(1, nombre_empresa.length());
        txttipousuario.setText(get_propiedad("tipoUsuario"));
        txtempresa.setText(nombre_empresa2);

        System.out.println("TIPO DE UUSARIO");
        System.out.println(app.getTipoUsuario());
        // The name fields depend on the type: 1 uses apellido and nombre, 4 uses aperepre and
        // nomrepre, 3 uses apepro and nompro, and 6 uses nombre alone. Any other type leaves the
        // label unchanged.
        if(app.getTipoUsuario()==1){
            txtusuario.setText(usuario.get("apellido").getAsString()+" "+usuario.get("nombre").getAsString());
        }
        else if(app.getTipoUsuario()==4){
            txtusuario.setText(usuario.get("aperepre").getAsString()+" "+usuario.get("nomrepre").getAsString());
        }else if(app.getTipoUsuario()==3){
            txtusuario.setText(usuario.get("apepro").getAsString()+" "+usuario.get("nompro").getAsString());
        }else if(app.getTipoUsuario()==6){
            txtusuario.setText(usuario.get("nombre").getAsString());
            System.out.println("usuario");
            System.out.println(usuario);
            System.out.println("=======");
        }
    }

    /**
     * Parses the saved login, shows the generated-password notice when needed, loads the logo and
     * subscribes to the push topics.
     */
    public void cargarDatosAlmacenadosPreferencias(){
        cardMNensaje.setVisibility(View.GONE);
        datos = Utils.cadenaJsonObjet(app.get_login());
        empresa = datos.getAsJsonObject("empresa");
        usuario = datos.getAsJsonObject("datos");
        try{
            // The notice is checked only while the stored counter is at most 3. Each check raises
            // the counter, so once it reaches 4 the card stays hidden on later launches.
            if(app.getNumero()<=3){
                app.setNumero(app.getNumero()+1);
                // A missing act_clave or cedrucp throws inside the try, and the card stays hidden.
                if(datos.get("act_clave").getAsString().equals("T")){
                    cardMNensaje.setVisibility(View.VISIBLE);
                    txt_mensaje.setText("Para ingresar al Sistema Académico la contraseña que se ha generado es: "+usuario.get("cedrucp").getAsString()+" se recomienda cambiarla");
                }
            }
        }catch (Exception ieex){}

        // Logo URL is a fixed path followed by emp_logo. On a load failure Glide shows the add_ic
        // drawable, and dontTransform skips bitmap transformations.
        String url = "https://www.escuela.example/v2/media/logos/" + empresa.get("emp_logo").getAsString();
        RequestOptions myOptions = new RequestOptions().centerCrop().error(R.drawable.add_ic).dontTransform();
        GlideApp.with(ImgEmpresa.getContext())
                .load(url)
                .apply(myOptions)
                .into(ImgEmpresa);

        System.out.println("datos de la empresa");
        System.out.println(empresa);
        // Subscribes to a topic named after the institution code and to one topic shared by all
        // users, in addition to the user-type topic from registrarToken.
        FirebaseMessaging.getInstance().subscribeToTopic(""+empresa.get("emp_codigo").getAsString());
        FirebaseMessaging.getInstance().subscribeToTopic("appacademico");
    }

    /**
     * finishAffinity closes this activity and every activity below it in the task, so Back leaves
     * the app and does not return to login.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    /**
     * Caches the Application cast to AppController once; later calls keep the first reference. A
     * failed cast is swallowed and app stays null.
     */
    private void load(){
        // Obtenemos la Aplicación Global
        try{
            if(app == null){
                app = (AppController)this.getApplication();
            }
        }
        catch(Exception ex){
        }
    }

    /**
     * Theme fragment callback, which hands the chosen theme code to cambiarTemaApp.
     */
    @Override
    public void onFragmentInteraction(int tema){
        cambiarTemaApp(tema);
    }

    /**
     * Drawer entries by id: 2 logs out, 1 changes the password, 4 opens help (offered only to
     * types 1 and 4), 5 opens the message files screen and 3 opens themes. onItemClick maps these
     * ids to actions.
     */
    public void cargardatosMenu(){
        lsMenu = new ArrayList<Menu>();
        lsMenu.add(new Menu("Cerrar Sesión",2,new JsonArray(),0));
        lsMenu.add(new Menu("Cambiar clave",1,new JsonArray(),0));
        if(app.getTipoUsuario()==1 || app.getTipoUsuario()==4){
            lsMenu.add(new Menu("Información",4,new JsonArray(),0));
        }

        lsMenu.add(new Menu("Lista Archivos mensajes",5,new JsonArray(),0));
        lsMenu.add(new Menu("Temas",3,new JsonArray(),0));

        cargardatosMenuAdaptador();
    }

    /**
     * Carries out the drawer entry chosen by id and closes the drawer afterwards, whatever the id.
     * Unknown ids only close it.
     */
    @Override
    public void onItemClick(View item, Menu obj) {
        if(obj.getId()==2){
            confirmExit(activity,app);
        }else if(obj.getId()==4){
            start();
        }else if(obj.getId()==3){
            abrirDialogoTemas();
        }else if(obj.getId()==1){
            new CambiarClaveFragment();
            // The password dialog receives the saved login string and the user type.
            CambiarClaveFragment.newInstance(app.get_login(), app.getTipoUsuario()).show(getSupportFragmentManager(), "AlertDialogFragment");
        }else if(obj.getId()==5){
            try{
                Log.w("SOCIOS_DEMO", "Ir actividad Principal");
                Intent intent = new Intent();
                intent.setClass(activity, Gestionar_archivosActivity.class);
                activity.startActivity(intent);
            }
            catch (Exception exception){
                Log.e("SOCIOS_DEMO", "Error al ir actividad Login" + exception);
            }
        }
        drawer.closeDrawers();
    }

    /**
     * Shows the theme picker. Its choice comes back through onFragmentInteraction(int).
     */
    public void abrirDialogoTemas(){
        new TemasFragment();
        TemasFragment.newInstance(1,"Tema").show(getSupportFragmentManager(), "AlertDialogFragment");
    }

    /**
     * Any exception raised while building the logout dialog is swallowed, so a failure shows
     * nothing.
     */
    public void confirmExit(Context contenido, final AppController app){
        try{
            mensajeConfirmacion(contenido,app);
        }catch (Exception exception){

        }
    }

    /**
     * A logout confirmation that back or outside taps cannot dismiss. Aceptar runs goToExit, and
     * Cancelar closes the dialog.
     */
    private void mensajeConfirmacion(Context contenido, final AppController app){
        LayoutInflater li = LayoutInflater.from(contenido);
        View promptsView = li.inflate(R.layout.mensaje_confimacion, null);
        android.support.v7.app.AlertDialog.Builder dialogo = new android.support.v7.app.AlertDialog.Builder(contenido);
        dialogo.setView(promptsView);
        TextView txtmensaje = (TextView)promptsView.findViewById(R.id.mensaje_pantalla);
        txtmensaje.setText("¿Desea Cerrar Sesión?");
        dialogo.setCancelable(false)
                .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        goToExit(app);

                    }
                })
                .setNegativeButton("Cancelar",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        dialogo.create().show();
    }

    /**
     * Ends the app process. Called from the token callback once a logout unregistration finishes.
     */
    private void terminarProceso(){
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * registrarToken("") runs first, while usuario and empresa are still in memory for its
     * parameters. Preferences are then cleared and login opens in a fresh task with this activity
     * finished. The request callback later ends the process.
     */
    public void goToExit(AppController app){
        registrarToken("");
        try {
            app.clearSharedPreferences();

            Intent loginscreen = new Intent(this.getApplicationContext(),
                    LoginActivity.class);
            loginscreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(loginscreen);
            this.finish();
        }catch (Exception exception){

        }
    }

    /**
     * Opens the help screen with no extras. Used at startup and by drawer id 4.
     */
    public void start(){
        try{
            Log.w("SOCIOS_DEMO", "Ir actividad Horarios");
            Intent intent = new Intent();
            intent.setClass(activity, AyudaActivity.class);
            activity.startActivity(intent);
        }
        catch (Exception exception){
            Log.e("SOCIOS_DEMO", "Ir actividad Horarios" + exception);
        }
    }

    /**
     * Bottom sheet for grades. The three rows open the grades screen with ids 33 (year), 32
     * (quimestre) and 31 (parcial). A row whose title is empty is hidden, so a menu2 of "" removes
     * the quimestre row.
     */
    public void abrir_menu(String menu1, String menu2, String menu3, boolean notas_anio, boolean notas_quimestre, boolean notas_parcial) {
        View v = getLayoutInflater().inflate(R.layout.menu_formulario_notas, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(v);
        dialog.show();
        LinearLayout menu_e = (LinearLayout)dialog.findViewById(R.id.menu_eliminar);
        LinearLayout menu_ed = (LinearLayout)dialog.findViewById(R.id.menu_editar);
        LinearLayout menu_ce = (LinearLayout)dialog.findViewById(R.id.menu_notas);
        LinearLayout menu_co = (LinearLayout)dialog.findViewById(R.id.menu_cerrar);

        TextView txtmenu1 = (TextView)dialog.findViewById(R.id.sub_menu_titulo1);
        TextView txtmenu2 = (TextView)dialog.findViewById(R.id.sub_menu_titulo2);
        TextView txtmenu3 = (TextView)dialog.findViewById(R.id.sub_menu_titulo3);

        txtmenu1.setText(menu1);
        txtmenu2.setText(menu2);
        txtmenu3.setText(menu3);

        if(menu1.length()==0){
            menu_e.setVisibility(View.GONE);
        }
        if(menu2.length()==0){
            menu_ed.setVisibility(View.GONE);
        }
        if(menu3.length()==0){
            menu_ce.setVisibility(View.GONE);
        }

        // The click handlers capture the local dialog and the flags, which are effectively final.
        // A true flag with a non-empty app.getBloqueo() shows the blocking message in place of
        // opening the screen.
        menu_e.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                dialog.dismiss();
                if(notas_anio && (app.getBloqueo().length()>0)){
                    nuevo_mensaje_peligro(app.getBloqueo(),activity);
                }else{
                    JsonObject menus = new JsonObject();
                    menus.addProperty("nombre","Notas por año");
                    menus.addProperty("id",33);
                    startCalificaciones(menus);
                }

            }
        });
        menu_ed.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                dialog.dismiss();
                if(notas_quimestre && (app.getBloqueo().length()>0)){
                    nuevo_mensaje_peligro(app.getBloqueo(),activity);
                }else{
                    JsonObject menus = new JsonObject();
                    menus.addProperty("nombre","Notas por quimestre");
                    menus.addProperty("id",32);
                    startCalificaciones(menus);
                }

            }
        });
        menu_ce.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                dialog.dismiss();
                if(notas_parcial && (app.getBloqueo().length()>0)){
                    nuevo_mensaje_peligro(app.getBloqueo(),activity);
                }else{
                    JsonObject menus = new JsonObject();
                    menus.addProperty("nombre","Notas por parcial");
                    menus.addProperty("id",31);
                    startCalificaciones(menus);
                }

            }
        });
        menu_co.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
    }

    /**
     * Handles a main grid tile by its id. submenu is set first so that the launchers pass this
     * tile's submenu.
     */
    @Override
    public void onItemClickPrincipal(View item, Menu obj) {
        System.out.println("llega la lista de submenusASDAsdASDAsd");
        System.out.println(obj.getBloqueo());
        String menu1="";
        String menu2="";
        String menu3="";
        submenu = obj.getSubmenu();
        // Schedules. Sub-item 21 fills the first title and 22 the second. Both present opens a
        // chooser, only 21 opens the student schedule, and only 22 opens the teacher schedule. A
        // non-empty submenu with neither code does nothing, and an empty submenu opens the student
        // schedule.
        if(obj.getId()==2){

            System.out.println(obj.getSubmenu());
            if(obj.getSubmenu().size()>0){
                submenu = obj.getSubmenu();
                for (int k=0;k<submenu.size();k++) {
                    if(submenu.get(k).getAsJsonObject().get("mb_codmovil").getAsInt()==21){
                        menu1 = submenu.get(k).getAsJsonObject().get("mb_titulo").getAsString();
                    }
                    if(submenu.get(k).getAsJsonObject().get("mb_codmovil").getAsInt()==22){
                        menu2 = submenu.get(k).getAsJsonObject().get("mb_titulo").getAsString();
                    }
                }
                if(menu1.length()>0 && menu2.length()>0){
                    abrirMenuHorarios(menu1,menu2);
                }else if(menu1.length()>0 && menu2.length()==0){
                    startHorarioactivity();
                }
                else if(menu1.length()==0 && menu2.length()>0){
                    startHorarioDocente();
                }
            }else{
                startHorarioactivity();
            }
        }
        else if(obj.getId()==1){

            // A tile marked mb_bloqueo 1 opens its screen only while app.getBloqueo() is empty.
            // Otherwise that text is shown as a warning; later tiles repeat this rule.
            if(obj.getBloqueo()==1 && (app.getBloqueo().length()>0)){
                nuevo_mensaje_peligro(app.getBloqueo(),activity);
            }else{
                startFichaactivity();
            }
        }
        else if(obj.getId()==4){
            if(obj.getBloqueo()==1 && (app.getBloqueo().length()>0)){
                nuevo_mensaje_peligro(app.getBloqueo(),activity);
            }else{
                startTareaActivity ();
            }

        }
        else if(obj.getId()==6){
            if(obj.getBloqueo()==1 && (app.getBloqueo().length()>0)){
                nuevo_mensaje_peligro(app.getBloqueo(),activity);
            }else{
                servicio_cartelera();
            }

        }
        else if(obj.getId()==5){
            if(obj.getBloqueo()==1 && (obj.getBloqueo()==1 && app.getBloqueo().length()>0)){
                nuevo_mensaje_peligro(app.getBloqueo(),activity);
            }else{
                EventosNewActivity();

            }

        }
        else if(obj.getId()==3){
            // The three grade flags are reset to 0 before the scan, so blocks from a previous tap
            // do not remain. Each blocked sub-item then sets its own flag to 1.
            app.setNotasanio(0);
            app.setNotasParcial(0);
            app.setNotasQuimestre(0);
            boolean notas_anio=false,notas_quimestre=false,notas_parcial=false;
            menu1="";
            menu2="";
            menu3="";
            if(obj.getSubmenu().size()>0){
                submenu = obj.getSubmenu();
                for (int k=0;k<submenu.size();k++) {
                    if(submenu.get(k).getAsJsonObject().get("mb_codmovil").getAsInt()==33){
                        menu1 = submenu.get(k).getAsJsonObject().get("mb_titulo").getAsString();
                        try {
                            // A missing or non-integer mb_bloqueo is caught and leaves its flag
                            // false.
                            if (submenu.get(k).getAsJsonObject().get("mb_bloqueo") != null) {
                                if((submenu.get(k).getAsJsonObject().get("mb_bloqueo").getAsInt()) == 1){
                                    notas_anio = true;
                                    try{
                                        app.setNotasanio(1);
                                    }catch (Exception exx){

                                    }
                                }

                            }
                        } catch (Exception e) {
                        }
                    }
                    if(submenu.get(k).getAsJsonObject().get("mb_codmovil").getAsInt()==32){
                        menu2 = submenu.get(k).getAsJsonObject().get("mb_titulo").getAsString();
                        try {
                            if (submenu.get(k).getAsJsonObject().get("mb_codmovil") != null) {
                                if((submenu.get(k).getAsJsonObject().get("mb_bloqueo").getAsInt()) == 1){
                                    notas_quimestre = true;
                                    try {
                                        app.setNotasQuimestre(1);
                                    }catch (Exception exx){

                                    }
                                }

                            }
                        } catch (Exception e) {}
                    }
                    if(submenu.get(k).getAsJsonObject().get("mb_codmovil").getAsInt()==31){
                        menu3 = submenu.get(k).getAsJsonObject().get("mb_titulo").getAsString();

                        try {
                            if (submenu.get(k).getAsJsonObject().get("mb_codmovil") != null) {
                                if((submenu.get(k).getAsJsonObject().get("mb_bloqueo").getAsInt()) == 1){
                                    notas_parcial = true;
                                    try {
                                        app.setNotasParcial(1);
                                    }catch (Exception exx){

                                    }
                                }

                            }
                        } catch (Exception e) {}
                    }
                }
                // Both branches open the grade sheet. With an empty submenu all titles are empty,
                // so only the close row remains visible.
                abrir_menu(menu1,menu2,menu3,notas_anio,notas_quimestre,notas_parcial);
            }else{
                abrir_menu(menu1,menu2,menu3,notas_anio,notas_quimestre,notas_parcial);
            }

        }
        else if(obj.getId()==7){

            if(obj.getBloqueo()==1 && (app.getBloqueo().length()>0)){
                nuevo_mensaje_peligro(app.getBloqueo(),activity);
            }else{
                startObservaciones();
            }
        }
        else if(obj.getId()==8){

            if(obj.getBloqueo()==1 && (app.getBloqueo().length()>0)){
                nuevo_mensaje_peligro(app.getBloqueo(),activity);
            }else{
                startActividadesTareas();
            }
        }
        else if(obj.getId()==9){
            // Teachers (type 3) go straight to the teacher card. Others choose by sub-items 91 and
            // 92: both open a chooser with their block flags, only 91 opens FichaActivity
            // directly, only 92 opens InformacionActivity, and neither does nothing.
            if(app.getTipoUsuario()==3){
                startFichaDocentesactivity();
            }else{
                submenu = obj.getSubmenu();
                menu1="";
                menu2="";
                boolean notas_anio=false,notas_quimestre=false;
                for (int k=0;k<submenu.size();k++) {
                    if(submenu.get(k).getAsJsonObject().get("mb_codmovil").getAsInt()==91){
                        menu1 = submenu.get(k).getAsJsonObject().get("mb_titulo").getAsString();
                        try {
                            if (submenu.get(k).getAsJsonObject().get("mb_bloqueo") != null) {
                                if((submenu.get(k).getAsJsonObject().get("mb_bloqueo").getAsInt()) == 1){
                                    notas_anio = true;
                                }

                            }
                        } catch (Exception e) {
                        }
                    }
                    if(submenu.get(k).getAsJsonObject().get("mb_codmovil").getAsInt()==92){
                        menu2 = submenu.get(k).getAsJsonObject().get("mb_titulo").getAsString();
                        try {
                            if (submenu.get(k).getAsJsonObject().get("mb_bloqueo") != null) {
                                if((submenu.get(k).getAsJsonObject().get("mb_bloqueo").getAsInt()) == 1){
                                    notas_quimestre = true;
                                }

                            }
                        } catch (Exception e) {}
                    }

                }
                if(menu1.length()>0 && menu2.length()>0){
                    abrirMenu(menu1,menu2,notas_anio,notas_quimestre);
                }else if(menu1.length()>0 && menu2.length()==0){
                    startFichaactivity();
                }
                else if(menu1.length()==0 && menu2.length()>0){
                    startInformacion();
                }
            }

        }
        else if(obj.getId()==10){
            if(obj.getBloqueo()==1 && (app.getBloqueo().length()>0)){
                nuevo_mensaje_peligro(app.getBloqueo(),activity);
            }else{
                startMensajes();
            }

        }
        else if(obj.getId()==11){
            System.out.println("TIPO DE USUARIO");
            System.out.println(app.getTipoUsuario());
            // Attendance opens the staff screen for types 3 and 6 and the student screen for every
            // other type.
            if(app.getTipoUsuario()==3 || app.getTipoUsuario()==6){
                starts();
            }else{
                starEstudiante();
            }

        }
        else if(obj.getId()==12){
            if(obj.getBloqueo()==1 && (app.getBloqueo().length()>0)){
                nuevo_mensaje_peligro(app.getBloqueo(),activity);
            }else{
                starPensiones();
            }

        }
        else if(obj.getId()==13){
            // Virtual classroom, with sub-items 131 and 132. The sheet opens even when neither is
            // found, because abrirMenuAulaVirtual hides rows with empty titles and leaves only the
            // close row.
            submenu = obj.getSubmenu();
            System.out.println("lo que esta llegando en la parte inferior");
            System.out.println(submenu);
            menu1="";
            menu2="";
            boolean notas_anio=false,notas_quimestre=false;
            for (int k=0;k<submenu.size();k++) {
                    if(submenu.get(k).getAsJsonObject().get("mb_codmovil").getAsInt()==131){
                        menu1 = submenu.get(k).getAsJsonObject().get("mb_titulo").getAsString();
                        try {
                            if (submenu.get(k).getAsJsonObject().get("mb_bloqueo") != null) {
                                if((submenu.get(k).getAsJsonObject().get("mb_bloqueo").getAsInt()) == 1){
                                    notas_anio = true;
                                }

                            }
                        } catch (Exception e) {
                        }
                    }
                    if(submenu.get(k).getAsJsonObject().get("mb_codmovil").getAsInt()==132){
                        menu2 = submenu.get(k).getAsJsonObject().get("mb_titulo").getAsString();
                        try {
                            if (submenu.get(k).getAsJsonObject().get("mb_bloqueo") != null) {
                                if((submenu.get(k).getAsJsonObject().get("mb_bloqueo").getAsInt()) == 1){
                                    notas_quimestre = true;
                                }

                            }
                        } catch (Exception e) {}
                    }

            }
            System.out.println("llega 1aSAsdASDAsdASDAsdASDAsdASDAsdAS");
            System.out.println(notas_anio);
            System.out.println(notas_quimestre);
            System.out.println(app.getBloqueo());
            System.out.println("asdasdfasdfasdfasdfasdf");
            abrirMenuAulaVirtual(menu1,menu2,notas_anio,notas_quimestre);
        }

    }

    /**
     * Staff attendance screen, sent usuario, empresa and the current submenu as JSON strings.
     * Launch errors are logged, not thrown.
     */
    public void starts(){
        try{
            Log.w("SOCIOS_DEMO", "Ir actividad infromacion ");
            Intent intent = new Intent();
            String datosempresa = Utils.JsonObjetCadena(empresa);
            intent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
            intent.putExtra("empresa",datosempresa);
            intent.putExtra("submenu",Utils.JsonArrayCadena(submenu));
            intent.setClass(activity, AsistenciaActivity.class);
            activity.startActivity(intent);
        }
        catch (Exception exception){
            Log.e("SOCIOS_DEMO", "Ir actividad informacion" + exception);
        }
    }

    /**
     * Student attendance screen, with the same extras as starts.
     */
    public void starEstudiante(){
        try{
            Log.w("SOCIOS_DEMO", "Ir actividad infromacion ");
            Intent intent = new Intent();
            String datosempresa = Utils.JsonObjetCadena(empresa);
            intent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
            intent.putExtra("empresa",datosempresa);
            intent.putExtra("submenu",Utils.JsonArrayCadena(submenu));
            intent.setClass(activity, AsistenciaEstudianteActivity.class);
            activity.startActivity(intent);
        }
        catch (Exception exception){
            Log.e("SOCIOS_DEMO", "Ir actividad informacion" + exception);
        }
    }

    /**
     * Fees screen, given usuario and empresa but no submenu.
     */
    public void starPensiones(){
        try{
            Log.w("SOCIOS_DEMO", "Ir actividad pensiones ");
            Intent intent = new Intent();
            String datosempresa = Utils.JsonObjetCadena(empresa);
            intent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
            intent.putExtra("empresa",datosempresa);
            intent.setClass(activity, PensionesActivity.class);
            activity.startActivity(intent);
        }
        catch (Exception exception){
            Log.e("SOCIOS_DEMO", "Ir actividad pensiones" + exception);
        }
    }

    /**
     * Meetings screen, reached from the first row of the virtual classroom sheet.
     */
    public void starLista(){
        try{
            Log.w("SOCIOS_DEMO", "Ir actividad pensiones ");
            Intent intent = new Intent();
            String datosempresa = Utils.JsonObjetCadena(empresa);
            intent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
            intent.putExtra("empresa",datosempresa);
            intent.setClass(activity, ReunionesActivity.class);
            activity.startActivity(intent);
        }
        catch (Exception exception){
            Log.e("SOCIOS_DEMO", "Ir actividad pensiones" + exception);
        }
    }

    /**
     * Evaluations screen, reached from the second row of the virtual classroom sheet.
     */
    public void starExamenes(){
        try{
            Log.w("SOCIOS_DEMO", "Ir actividad pensiones ");
            Intent intent = new Intent();
            String datosempresa = Utils.JsonObjetCadena(empresa);
            intent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
            intent.putExtra("empresa",datosempresa);
            intent.setClass(activity, EvalacionesActivity.class);
            activity.startActivity(intent);
        }
        catch (Exception exception){
            Log.e("SOCIOS_DEMO", "Ir actividad pensiones" + exception);
        }
    }

    /**
     * Two-option messaging sheet with fixed descriptions. The rows call startMensajesEnviar with
     * opcion 1 (send) or 2 (sent list).
     */
    public void abrirMenu2(String menu1, String menu2) {
        View v = getLayoutInflater().inflate(R.layout.menu_formulario, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(v);
        dialog.show();
        LinearLayout menu_e = (LinearLayout)dialog.findViewById(R.id.menu_eliminar);
        LinearLayout menu_ed = (LinearLayout)dialog.findViewById(R.id.menu_editar);
        LinearLayout menu_ce = (LinearLayout)dialog.findViewById(R.id.menu_cerrar);
        TextView txtmenu1 = (TextView)dialog.findViewById(R.id.sub_menu_titulo1);
        TextView txtmenu2 = (TextView)dialog.findViewById(R.id.sub_menu_titulo2);

        TextView txtmenu3 = (TextView)dialog.findViewById(R.id.descri1);
        TextView txtmenu4 = (TextView)dialog.findViewById(R.id.descri2);

        txtmenu3.setText("Enviar mensajes");
        txtmenu4.setText("Revisar mensajes enviados");

        txtmenu1.setText(menu1);
        txtmenu2.setText(menu2);
        menu_e.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                startMensajesEnviar(1);
            }
        });
        menu_ed.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                startMensajesEnviar(2);
            }
        });
        menu_ce.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
    }

    /**
     * Virtual classroom sheet. Empty titles hide their rows, and each row opens its screen only
     * when its flag is false or app.getBloqueo() is empty.
     */
    public void abrirMenuAulaVirtual(String titulo1, String titulo2, boolean bloqueo_ficha, boolean bloqueo_informacion) {
        View v = getLayoutInflater().inflate(R.layout.menu_formulario, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(v);
        dialog.show();
        LinearLayout menu_e = (LinearLayout)dialog.findViewById(R.id.menu_eliminar);
        LinearLayout menu_ed = (LinearLayout)dialog.findViewById(R.id.menu_editar);
        LinearLayout menu_ce = (LinearLayout)dialog.findViewById(R.id.menu_cerrar);
        TextView txtmenu1 = (TextView)dialog.findViewById(R.id.sub_menu_titulo1);
        TextView txtmenu2 = (TextView)dialog.findViewById(R.id.sub_menu_titulo2);

        txtmenu1.setText(titulo1);
        txtmenu2.setText(titulo2);

        System.out.println("llegan los textos");
        System.out.println(titulo1+" -- "+titulo2);

        if(titulo1.length()==0){
            menu_e.setVisibility(View.GONE);
        }
        if(titulo2.length()==0){
            menu_ed.setVisibility(View.GONE);
        }

        menu_e.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                if(bloqueo_ficha && (app.getBloqueo().length()>0)){
                    nuevo_mensaje_peligro(app.getBloqueo(),activity);
                }else{
                    starLista();
                }
            }
        });
        menu_ed.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                if(bloqueo_informacion && (app.getBloqueo().length()>0)){
                    nuevo_mensaje_peligro(app.getBloqueo(),activity);
                }else{
                    starExamenes();
                }
            }
        });
        menu_ce.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
    }

    /**
     * Card and information chooser. Rows are not hidden here; onItemClickPrincipal calls it only
     * when both titles are non-empty.
     */
    public void abrirMenu(String titulo1, String titulo2, boolean bloqueo_ficha, boolean bloqueo_informacion) {
        View v = getLayoutInflater().inflate(R.layout.menu_formulario, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(v);
        dialog.show();
        LinearLayout menu_e = (LinearLayout)dialog.findViewById(R.id.menu_eliminar);
        LinearLayout menu_ed = (LinearLayout)dialog.findViewById(R.id.menu_editar);
        LinearLayout menu_ce = (LinearLayout)dialog.findViewById(R.id.menu_cerrar);
        TextView txtmenu1 = (TextView)dialog.findViewById(R.id.sub_menu_titulo1);
        TextView txtmenu2 = (TextView)dialog.findViewById(R.id.sub_menu_titulo2);

        txtmenu1.setText(titulo1);
        txtmenu2.setText(titulo2);
        menu_e.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                if(bloqueo_ficha && (app.getBloqueo().length()>0)){
                    nuevo_mensaje_peligro(app.getBloqueo(),activity);
                }else{
                    startFichaactivity();
                }
            }
        });
        menu_ed.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                if(bloqueo_informacion && (app.getBloqueo().length()>0)){
                    nuevo_mensaje_peligro(app.getBloqueo(),activity);
                }else{
                    startInformacion();
                }
            }
        });
        menu_ce.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
    }

    /**
     * Chooser between student and teacher schedules, with no block checks.
     */
    public void abrirMenuHorarios(String titulo1, String titulo2) {
        View v = getLayoutInflater().inflate(R.layout.menu_formulario, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(v);
        dialog.show();
        LinearLayout menu_e = (LinearLayout)dialog.findViewById(R.id.menu_eliminar);
        LinearLayout menu_ed = (LinearLayout)dialog.findViewById(R.id.menu_editar);
        LinearLayout menu_ce = (LinearLayout)dialog.findViewById(R.id.menu_cerrar);
        TextView txtmenu1 = (TextView)dialog.findViewById(R.id.sub_menu_titulo1);
        TextView txtmenu2 = (TextView)dialog.findViewById(R.id.sub_menu_titulo2);

        txtmenu1.setText(titulo1);
        txtmenu2.setText(titulo2);
        menu_e.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                startHorarioactivity();
            }
        });
        menu_ed.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                startHorarioDocente();
            }
        });
        menu_ce.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
    }

    /**
     * Matches the exact item captions of createMultipleListDialogEstudiante. Any other string does
     * nothing.
     */
    public void gestionarMenu(String opcion){
        if(opcion.equals("NOTAS POR AÑO")){
            startNotasAnio();
        }else if(opcion.equals("NOTAS POR PERIODO")){
            startNotasPeriodo();
        }else if(opcion.equals("NOTAS POR PARCIAL")){
            startNotasParcial();
        }
    }

    /**
     * Single-choice grades dialog with no preselection (-1). Choosing an item passes its caption
     * to gestionarMenu and closes the dialog.
     */
    public void createMultipleListDialogEstudiante() {
        // Set up the view for the dialog
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View mView = layoutInflater.inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(mView);
        TextView txtcabecera = (TextView)mView.findViewById(R.id.cabecera_alerdialog);
        txtcabecera.setText("NOTAS");
        final CharSequence items[]={"NOTAS POR AÑO","NOTAS POR PERIODO","NOTAS POR PARCIAL"};
        builder.setCancelable(false);
        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                gestionarMenu(items[which].toString());
                dialog.cancel();
            }
        });
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Shows the cached menu at once, sets up the user-type fields the request needs, then asks the
     * server for the current menu, which processRespuestaMenu applies.
     */
    public void servicio_menu(){
        Integer tipo_menu=0;
        boolean estado = false;
        // A non-empty cached menu is rebuilt into lsMenu2 and shown before the request. estado
        // then suppresses the progress dialog so the cached grid stays usable.
        if(app.get_menu().length()>0){
            lsMenu2 = new ArrayList<Menu>();
            LSmenu = Utils.cadenaJsonArray(app.get_menu());
            for(int k=0;k<LSmenu.size();k++){
                JsonObject menucursor = LSmenu.get(k).getAsJsonObject();
                int id_movil = menucursor.get("mb_codmovil").getAsInt();
                int bloqueo = 0;
                try{
                    bloqueo = menucursor.get("mb_bloqueo").getAsInt();
                }catch (Exception ex){

                }
                // A missing or non-integer mb_bloqueo leaves bloqueo at 0, meaning the tile is not
                // subject to the block check.
                lsMenu2.add(new Menu(menucursor.get("mb_movil").getAsString(),id_movil, menucursor.getAsJsonArray("submenu"),bloqueo));
            }
            estado=true;
            cargardatosMenuAdaptador2();
        }
        cargardatosMenuAdaptador2();
        System.out.println("llega el app tipo usuario");
        System.out.println(app.getTipoUsuario());
        System.out.println("=========================");
        // The menu type sent to the server maps from the user type: 1 gives 2, 4 gives 3, 3 gives
        // 1, and 6 leaves 0.
        if(app.getTipoUsuario()==1){
            tipo_menu=2;
        }else if(app.getTipoUsuario()==4){
            tipo_menu=3;
        }else if(app.getTipoUsuario()==3){
            tipo_menu=1;
            // Staff have no student code. codalumn is set to 0 so the getAsInt reads in the
            // request and in registrarToken do not throw.
            usuario.addProperty("codalumn",0);
            // Probes codanole. If it is absent or not an integer, getAsInt throws and codanole is
            // set to 0, so the getAsString in the request has a value.
            try {
                 int k = usuario.get("codanole").getAsInt();
            }catch (Exception ex){
                usuario.addProperty("codanole",0);
            }
        }else if(app.getTipoUsuario()==6){
            try {
                int k = usuario.get("codanole").getAsInt();
            }catch (Exception ex){
                usuario.addProperty("codanole",0);
            }

            usuario.addProperty("codalumn",0);
        }
        // The identifier sent as tipou: codalumn for type 1, cedruc for 4, num_user for 6 and
        // prf_codigo for 3.
        String tipou="";
        if(app.getTipoUsuario()==1){
            tipou = usuario.get("codalumn").getAsString();

        }
        if(app.getTipoUsuario()==4){
            tipou = usuario.get("cedruc").getAsString();
        }
        if(app.getTipoUsuario()==6){
            tipou = usuario.get("num_user").getAsString();
        }else if(app.getTipoUsuario()==3){
            tipou = usuario.get("prf_codigo").getAsString();
        }
        if (Utils.isConnectingToInternet(activity)){
            if(estado==false){
                progressDialog = Utils.showProgressDialog(activity,
                        R.string.message_connect_server);
            }
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            com.valnovex.root.appacademico.retrofit.Rest.getMenu service = retrofit.create(com.valnovex.root.appacademico.retrofit.Rest.getMenu.class);
            // Sends menu type, institution code, student code, the platform string "android",
            // tipou and codanole.
            Call<JsonObject> call = service.getdata(tipo_menu,empresa.get("emp_codigo").getAsInt(),usuario.get("codalumn").getAsInt(),"android",tipou,usuario.get("codanole").getAsString());
            call.enqueue(new retrofit.Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaMenu(response);
                }
                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "Error de Conexión");
                }
            });
        }else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }

    /**
     * Applies the menu response. It may move the API host, save the media URL, block values,
     * upload limits and the menu, raise daily notifications, and show an update or block dialog.
     */
    public void processRespuestaMenu(Response<JsonObject> response) {
        Log.v("SOCIOS_DEMO", "Menu res(1): " + response.code() +
                "\nMenu(1): " + response.body() +
                response.raw());
        if (response.code() == 200) {
            JsonObject data = response.body();
            try{
                System.out.println("asdasdfasdfasdfasdfasdfasdfasdfasdfasdf");
                System.out.println(data.get("emp_tiposerv").getAsString());
                // emp_tiposerv holds JSON as a string and is parsed a second time. When its
                // "server" is "vps", BASE_URL moves to a fixed host that is also saved under "api"
                // for onCreate on the next launch. Missing or invalid data is only logged.
                JsonObject nuevo_servidor = Utils.cadenaJsonObjet(data.get("emp_tiposerv").getAsString());
                if(nuevo_servidor.get("server").getAsString().equals("vps")){
                    System.out.println("ingreso para verificar datos del uevo servidor vps");
                    System.out.println(nuevo_servidor);
                    ApiConstantes.BASE_URL="https://vps.escuela.example";
                    set_propiedad("api","https://vps.escuela.example");
                }
            }catch (Exception er){
                System.out.println("Aaaaaaaaaaaaaa"+er);
            }
            try{
                // The media URL is saved on the application object. If it is absent, only a log
                // line is printed.
                String url = data.get("urlmedia").getAsString();
                app.setUrl(url);
            }catch (Exception dasdc){
                System.out.println("error al llegar la url del seridor de archivos");
            }

            boolean estadomenu = true;
            String mensaje="HAY UNA ACTUALIZACIÓN DISPONIBLE ¿Desea actualizar la aplicación en esté momento?";
            String version="1.0";
            boolean actualizar = false;
            boolean obligatoria = false;
            // Block values are read only when the response has a "mensajes" key.
            if(data.get("mensajes")!=null){
                    System.out.println("asasdcasdcasdc");
                    System.out.println(data.getAsJsonArray("estudiantes"));
                    System.out.println(data.getAsJsonArray("estudiantes"));
                    try{
                        // A student (type 1) takes "bloqueo" from the first returned student. A
                        // representative (type 4) takes it from every entry whose codalumn equals
                        // usuario's, so the last match wins.
                        if(app.getTipoUsuario()==1){
                            JsonArray estudiantes = data.getAsJsonArray("estudiantes");
                            JsonObject estudiante = estudiantes.get(0).getAsJsonObject();
                            app.setBloqueo(estudiante.get("bloqueo").getAsString());
                        }

                    }catch (Exception asdfasdf){}
                    try{
                        if(app.getTipoUsuario()==4){
                            JsonArray estudiantes = data.getAsJsonArray("estudiantes");
                            System.out.println("lista dfe informasssssssssssssssssssssss");
                            System.out.println(estudiantes);
                            for(int k=0;k<estudiantes.size();k++){
                                JsonObject estudiante = estudiantes.get(k).getAsJsonObject();
                                System.out.println("============asdfasfdasdfasdfasdf============");
                                System.out.println(usuario.get("codalumn").getAsInt());
                                System.out.println(estudiante.get("codalumn").getAsInt());
                                if(estudiante.get("codalumn").getAsInt()==usuario.get("codalumn").getAsInt()){
                                    app.setBloqueo(estudiante.get("bloqueo").getAsString());
                                }
                            }
                        }

                    }catch (Exception asdfasdf){}
                // Notifies at most once per calendar day. The saved array keeps one {fecha,
                // estado} entry for each day a notification was raised, with dates formatted
                // dd/MM/yyyy.
                mensajes =data.get("mensajes").getAsInt();
                if(mensajes > 0){
                    // With no saved history, notifies and saves a one-entry array for today.
                    if(app.get_notificacion_mensajes().equals("")){
                        mostrar_notificacion(1);
                        JsonObject datos = new JsonObject();
                        JsonArray arrdatos = new JsonArray();
                        Calendar calendario = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        datos.addProperty("fecha",sdf.format(calendario.getTime()));
                        datos.addProperty("estado",1);
                        arrdatos.add(datos);
                        app.set_notificacion_mensajes(Utils.JsonArrayCadena(arrdatos));
                    }else{
                        JsonArray arrdatos = Utils.cadenaJsonArray(app.get_notificacion_mensajes());
                        Calendar calendario = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        String fecha= sdf.format(calendario.getTime());
                        System.out.println("esta conparando en esta parte");
                        System.out.println(arrdatos);
                        System.out.println(fecha);
                        boolean variable = true;
                        // Scans the history for today's date. When it is absent, notifies and
                        // appends today, so the array grows by one entry per notified day.
                        for(int k=0;k<arrdatos.size();k++){
                            if(arrdatos.get(k).getAsJsonObject().get("fecha").getAsString().equals(fecha)){
                                variable=false;
                            }
                        }
                        if(variable==true){
                            mostrar_notificacion(1);
                            JsonObject datos = new JsonObject();
                            datos.addProperty("fecha",fecha);
                            datos.addProperty("estado",1);
                            arrdatos.add(datos);
                            app.set_notificacion_mensajes(Utils.JsonArrayCadena(arrdatos));
                        }
                    }
                }
            }

            // Same once-a-day rule for pending activities, with its own saved history and
            // notification type 2.
            if(data.get("tareas")!=null){
                tareas =data.get("tareas").getAsInt();
                if(tareas > 0){
                    if(app.get_notificacion_actividades().equals("")){
                        mostrar_notificacion(2);
                        JsonObject datos = new JsonObject();
                        JsonArray arrdatos = new JsonArray();
                        Calendar calendario = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        datos.addProperty("fecha",sdf.format(calendario.getTime()));
                        datos.addProperty("estado",1);
                        arrdatos.add(datos);
                        app.set_notificacion_actividades(Utils.JsonArrayCadena(arrdatos));
                    }else{
                        JsonArray arrdatos = Utils.cadenaJsonArray(app.get_notificacion_actividades());
                        Calendar calendario = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        String fecha= sdf.format(calendario.getTime());
                        boolean variable = true;
                        for(int k=0;k<arrdatos.size();k++){
                            if(arrdatos.get(k).getAsJsonObject().get("fecha").getAsString().equals(fecha)){
                                variable=false;
                            }
                        }
                        if(variable==true){
                            mostrar_notificacion(2);
                            JsonObject datos = new JsonObject();
                            datos.addProperty("fecha",fecha);
                            datos.addProperty("estado",1);
                            arrdatos.add(datos);
                            app.set_notificacion_actividades(Utils.JsonArrayCadena(arrdatos));
                        }
                    }
                }
            }

            // "android" is read after "version", so it wins when both are present. With neither,
            // "1.0" is kept and the update offer is shown.
            if(data.get("version")!=null){
                version = data.get("version").getAsString();
            }
            if(data.get("android")!=null){
                version = data.get("android").getAsString();
            }


            if(data.get("mensaje")!=null){
                mensaje = data.get("mensaje").getAsString();
            }
            // Extension list and file size limit are saved on the application object only when
            // present.
            if(data.get("ext_no_permitidas")!=null){
                ext_no_permitidas = data.getAsJsonArray("ext_no_permitidas");
                app.setExtenciones(Utils.JsonArrayCadena(ext_no_permitidas));
            }
            if(data.get("file_size")!=null){
                app.setPeso(data.get("file_size").getAsString());
            }

            // any version other than 3.6 offers an update; tipo_accion 1 makes it mandatory and hides the menu
            if(!version.equals("3.6")){
                actualizar = true;
                if(data.get("tipo_accion")!=null && data.get("tipo_accion").getAsInt()==1){
                    obligatoria = true;
                }
            }

            if(actualizar){
                if(obligatoria){
                    mencaje_confirmacion_notificacion2(mensaje);
                }else{
                    mencaje_confirmacion_notificacion(mensaje);
                }
            }
            // estado defaults to 1. A value of 0 shows any non-empty "bloqueo" text and clears the
            // menu.
            int estado = 1;
            if(data.get("estado")!=null){
                estado = data.get("estado").getAsInt();
            }
            if(estado==0){
                if(data.get("bloqueo")!=null){
                    String bloqueo = data.get("bloqueo").getAsString();
                    if(bloqueo.length()>0){
                        try{
                            mensaje_bloqueo(bloqueo);
                        }catch (Exception esd){
                            System.out.println("errror en esta actividad");
                        }
                    }
                }
                estadomenu = false;
            }


            // The menu is rebuilt only when the account is not blocked and no update is mandatory;
            // otherwise the grid is emptied. An empty "menu" array leaves lsMenu2 as it was and
            // redraws it.
            if(estadomenu==true && !obligatoria){
                if(data.getAsJsonArray("menu").size()>0){
                    lsMenu2 = new ArrayList<Menu>();
                    LSmenu = data.getAsJsonArray("menu");

                    System.out.println("MENU QUE ME ESTA LLEGANDO");
                    System.out.println(LSmenu);
                    System.out.println("=========================");
                    if(LSmenu.size()>0){
                        // The new menu is cached for servicio_menu to show instantly on the next
                        // launch.
                        app.set_menu(Utils.JsonArrayCadena(LSmenu));
                    }
                    for(int k=0;k<LSmenu.size();k++){
                        JsonObject menucursor = LSmenu.get(k).getAsJsonObject();
                        int id_movil = menucursor.get("mb_codmovil").getAsInt();

                        int bloqueo = 0;
                        try{
                            bloqueo = menucursor.get("mb_bloqueo").getAsInt();
                        }catch (Exception ex){

                        }
                        lsMenu2.add(new Menu(menucursor.get("mb_movil").getAsString(),id_movil, menucursor.getAsJsonArray("submenu"),bloqueo));
                    }
                    JsonArray datos = new JsonArray();
                    int tipo = app.getTipoUsuario();
                    cargardatosMenuAdaptador2();
                }
                cargardatosMenuAdaptador2();
            }else{
                lsMenu2 = new ArrayList<Menu>();
                cargardatosMenuAdaptador2();
            }

        } else {
            mensajeAlerta(activity, "Error de conexion");
        }
    }


    /**
     * Type 1 points to messages and type 2 to activities, for example "3 mensajes sin leer" when
     * mensajes is 3. The target screen gets usuario and empresa.
     */
    public void mostrar_notificacion(int tipo){

        Uri alarmSound =RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String mensajes2 = "";
        Intent intent = null;
        String titulo_notificacion="";
        if(tipo==1){
            mensajes2 = mensajes+" mensajes sin leer";
            titulo_notificacion = "TIENE MENSAJES SIN LEER";
             intent = new Intent(activity, com.valnovex.root.appacademico.actividades.MensajesActivity.class);
        }else if(tipo==2){
            mensajes2 = tareas+" actividades sin revisar";
            intent = new Intent(activity, com.valnovex.root.appacademico.actividades.ActividadesActivity.class);
            titulo_notificacion = "TIENE ACTIVIDADES SIN REVISAR";
        }


        intent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
        intent.putExtra("empresa", Utils.JsonObjetCadena(empresa));
        Random random = new Random();
        // A random value below 60000 serves as both the PendingIntent request code and the
        // notification id, so separate notifications do not replace each other unless the numbers
        // coincide.
        int m = random.nextInt(60000);
        NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
        s.setBigContentTitle(titulo_notificacion);
        s.setSummaryText(mensajes2);
        s.bigPicture(BitmapFactory.decodeResource(getApplication().getResources(),
                R.drawable.logo_acad));
        s.bigLargeIcon(BitmapFactory.decodeResource(getApplication().getResources(), R.drawable.ic_launcher));
        // CLEAR_TOP with SINGLE_TOP reuses an open instance of the target screen, so a second copy
        // is not stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the PendingIntent fire only once.
        PendingIntent pendingintent = PendingIntent.getActivity(getApplicationContext(), m,intent,PendingIntent.FLAG_ONE_SHOT);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O a notification needs a channel. Creating channel "101" again on each call
        // is allowed by the platform and leaves the existing channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("101", "Notification", NotificationManager.IMPORTANCE_MAX);
            // Configure the notification channel.
            mChannel.setDescription("Game Notifications");
            mChannel.enableLights(true);
            mChannel.setVibrationPattern(new long[]{ 0, 1000, 500, 1000});
            mChannel.enableVibration(true);

            notificationManager.createNotificationChannel(mChannel);
        }
        // Uses the same channel id "101". Sound, lights, vibration and priority are set on the
        // builder for releases older than O.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "101")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(titulo_notificacion)
                .setAutoCancel(true)
                .setStyle(s)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setSound(alarmSound)
                .setContentText(mensajes2)
                .setLights(0xffff00ff, 1000, 1000)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setContentIntent(pendingintent)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_MAX);
        notificationManager.notify(m, notificationBuilder.build());
    }

    /**
     * Optional update prompt: "Si" opens the store listing and "No" closes it.
     */
    public void mencaje_confirmacion_notificacion(String mensaje){
        LayoutInflater li = LayoutInflater.from(activity);
        View promptsView = li.inflate(R.layout.mensaje_confimacion, null);
        AlertDialog.Builder dialogo = new AlertDialog.Builder(activity);
        dialogo.setView(promptsView);
        TextView txtmensaje = (TextView)promptsView.findViewById(R.id.mensaje_pantalla);
        txtmensaje.setText(mensaje);
        dialogo.setCancelable(false)
                .setPositiveButton("Si", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        ejecutarTienda();
                    }
                })
                .setNegativeButton("No",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        dialogo.create().show();
    }
    /**
     * Mandatory update prompt with a single button. setCancelable(false) stops back and outside
     * taps from dismissing it.
     */
    public void mencaje_confirmacion_notificacion2(String mensaje){
        LayoutInflater li = LayoutInflater.from(activity);
        View promptsView = li.inflate(R.layout.mensaje_confimacion, null);
        AlertDialog.Builder dialogo = new AlertDialog.Builder(activity);
        dialogo.setView(promptsView);
        TextView txtmensaje = (TextView)promptsView.findViewById(R.id.mensaje_pantalla);
        txtmensaje.setText(mensaje);
        dialogo.setCancelable(false)
                .setPositiveButton("Actualizar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        ejecutarTienda();

                    }
                });
        dialogo.create().show();
    }

    /**
     * Shows the server's block text. Aceptar only closes the dialog.
     */
    public void mensaje_bloqueo(String bloqueo){
        LayoutInflater li = LayoutInflater.from(activity);
        View promptsView = li.inflate(R.layout.mensaje_confimacion, null);
        AlertDialog.Builder dialogo = new AlertDialog.Builder(activity);
        dialogo.setView(promptsView);
        TextView txtmensaje = (TextView)promptsView.findViewById(R.id.mensaje_pantalla);
        txtmensaje.setText(bloqueo);
        dialogo.setCancelable(false)
                .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        dialogo.create().show();
    }

    /**
     * Opens the store app through the market scheme. If no activity handles it, the
     * ActivityNotFoundException falls back to the web page of the same package.
     */
    public void ejecutarTienda(){
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.valnovex.root.appacademico")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.valnovex.root.appacademico")));
        }
    }

    /**
     * Fetches the notice board for the institution and student code, opening a progress dialog
     * that both callbacks hide.
     */
    public void servicio_cartelera(){
        if (Utils.isConnectingToInternet(activity)){
            progressDialog = Utils.showProgressDialog(activity,
                    R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            com.valnovex.root.appacademico.retrofit.Rest.get_cartelera service = retrofit.create(com.valnovex.root.appacademico.retrofit.Rest.get_cartelera.class);
            Call<JsonObject> call = service.getdata(empresa.get("emp_codigo").getAsInt(),usuario.get("codalumn").getAsInt());
            call.enqueue(new retrofit.Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestacartelera(response);
                }
                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "Error de Conexión");
                }
            });
        }else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }

    /**
     * Opens the board screen only when estado is 1 and the list is non-empty, passing the array as
     * a JSON string. estado 1 with an empty list shows nothing.
     */
    public void processRespuestacartelera(Response<JsonObject> response) {
        Log.v("SOCIOS_DEMO", "cartelera res: " + response.code() +
                "\ncartelera: " + response.body() +
                response.raw());
        if (response.code() == 200) {
            JsonObject data = response.body();
            if(data.get("estado").getAsInt()==1){
                if(data.getAsJsonArray("cartelera").size()>0){
                    String tipo = Utils.JsonArrayCadena(data.getAsJsonArray("cartelera"));
                    System.out.println("llega lista de carteleras");
                    System.out.println(tipo);
                    System.out.println("=========================");
                    startCarteleraactivity(tipo);
                }
            }else{
                mensajeinfo(activity, "SIN DATOS");
            }
        } else {
            mensajeAlerta(activity, "Error de conexion");
        }
    }

    /**
     * Schedule screen, sent only the current submenu.
     */
    public void startHorarioactivity(){
        try{
            Log.w("SOCIOS_DEMO", "Ir actividad Horarios");
            Intent intent = new Intent();
            intent.putExtra("submenu",Utils.JsonArrayCadena(submenu));
            intent.setClass(activity, HorarioActivity.class);
            activity.startActivity(intent);
        }
        catch (Exception exception){
            Log.e("SOCIOS_DEMO", "Ir actividad Horarios" + exception);
        }
    }

    /**
     * Messages screen, sent usuario and empresa.
     */
    public void startMensajes(){
        try{
            Log.w("SOCIOS_DEMO", "Ir actividad calificaciones ");
            Intent intent = new Intent();
            String datosempresa = Utils.JsonObjetCadena(empresa);
            intent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
            intent.putExtra("empresa",datosempresa);
            intent.setClass(activity, MensajesActivity.class);
            activity.startActivity(intent);
        }
        catch (Exception exception){
            Log.e("SOCIOS_DEMO", "Ir actividad calificaciones" + exception);
        }
    }

    public void EventosNewActivity(){
        try{
            Log.w("SOCIOS_DEMO", "Ir actividad calificaciones ");
            Intent intent = new Intent();
            String datosempresa = Utils.JsonObjetCadena(empresa);
            intent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
            intent.putExtra("empresa",datosempresa);
            intent.setClass(activity, EventosNewActivity.class);
            activity.startActivity(intent);
        }
        catch (Exception exception){
            Log.e("SOCIOS_DEMO", "Ir actividad calificaciones" + exception);
        }
    }

    /**
     * Grades screen. The "tipos" extra carries the nombre and id (31, 32 or 33) chosen in the
     * grades sheet.
     */
    public void startCalificaciones(JsonObject menus){
        try{
            Log.w("SOCIOS_DEMO", "Ir actividad calificaciones ");
            Intent intent = new Intent();
            String datosempresa = Utils.JsonObjetCadena(empresa);
            intent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
            intent.putExtra("empresa",datosempresa);
            intent.putExtra("tipos",Utils.JsonObjetCadena(menus));
            intent.setClass(activity, NotasParcialActivity.class);
            activity.startActivity(intent);
        }
        catch (Exception exception){
            Log.e("SOCIOS_DEMO", "Ir actividad calificaciones" + exception);
        }
    }

    /**
     * Teacher schedule screen, sent usuario, empresa and the current submenu.
     */
    public void startHorarioDocente(){
        try{
            Log.w("SOCIOS_DEMO", "Ir actividad infromacion ");
            Intent intent = new Intent();
            String datosempresa = Utils.JsonObjetCadena(empresa);
            intent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
            intent.putExtra("empresa",datosempresa);
            intent.putExtra("submenu",Utils.JsonArrayCadena(submenu));
            intent.setClass(activity, HorarioDocentesActivity.class);
            activity.startActivity(intent);
        }
        catch (Exception exception){
            Log.e("SOCIOS_DEMO", "Ir actividad informacion" + exception);
        }
    }

    public void startInformacion(){
        try{
            Log.w("SOCIOS_DEMO", "Ir actividad infromacion ");
            Intent intent = new Intent();
            String datosempresa = Utils.JsonObjetCadena(empresa);
            intent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
            intent.putExtra("empresa",datosempresa);
            intent.putExtra("submenu",Utils.JsonArrayCadena(submenu));
            intent.setClass(activity, InformacionActivity.class);
            activity.startActivity(intent);
        }
        catch (Exception exception){
            Log.e("SOCIOS_DEMO", "Ir actividad informacion" + exception);
        }
    }

    /**
     * Message sending screen. opcion 1 or 2 comes from the messaging sheet.
     */
    public void startMensajesEnviar(int opcion){
        try{
            Log.w("SOCIOS_DEMO", "Ir actividad infromacion ");
            Intent intent = new Intent();
            String datosempresa = Utils.JsonObjetCadena(empresa);
            String usuarios = Utils.JsonObjetCadena(usuario);
            System.out.println("usuario enviarmensajes");
            System.out.println(usuarios);
            System.out.println("======================");
            intent.putExtra("usuario",usuarios);
            intent.putExtra("empresa",datosempresa);
            intent.putExtra("opcion",opcion);
            intent.setClass(activity, EnviarMensajeActivity.class);
            activity.startActivity(intent);
        }
        catch (Exception exception){
            Log.e("SOCIOS_DEMO", "Ir actividad informacion" + exception);
        }
    }

    /**
     * Opens TareaActivity with no extras. startTareaActivity further down opens the same screen
     * with usuario and empresa.
     */
    public void startTareaactivity(){
        try{
            Log.w("SOCIOS_DEMO", "Ir actividad Tarea ");
            Intent intent = new Intent();
            intent.setClass(activity, TareaActivity.class);
            activity.startActivity(intent);
        }
        catch (Exception exception){
            Log.e("SOCIOS_DEMO", "Ir actividad Ficha" + exception);
        }
    }

    /**
     * Passes the board list received by processRespuestacartelera as the "cartelera" extra.
     */
    public void startCarteleraactivity(String cartelera){
        try{
            Log.w("SOCIOS_DEMO", "Ir actividad Tarea ");
            Intent intent = new Intent();
            intent.putExtra("cartelera",cartelera);
            intent.setClass(activity, CarteleraActivity.class);
            activity.startActivity(intent);
        }
        catch (Exception exception){
            Log.e("SOCIOS_DEMO", "Ir actividad Ficha" + exception);
        }
    }

    /**
     * Student card screen, sent usuario, empresa and the current submenu.
     */
    public void startFichaactivity(){
        try{
            Log.w("SOCIOS_DEMO", "Ir actividad Ficha ");
            Intent intent = new Intent();
            String datosempresa = Utils.JsonObjetCadena(empresa);
            intent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
            intent.putExtra("empresa",datosempresa);
            intent.putExtra("submenu",Utils.JsonArrayCadena(submenu));
            intent.setClass(activity, FichaActivity.class);
            activity.startActivity(intent);
        }
        catch (Exception exception){
            Log.e("SOCIOS_DEMO", "Ir actividad Ficha" + exception);
        }
    }

    /**
     * Teacher card screen, opened for type 3 from tile 9.
     */
    public void startFichaDocentesactivity(){
        try{
            Log.w("SOCIOS_DEMO", "Ir actividad Ficha ");
            Intent intent = new Intent();
            String datosempresa = Utils.JsonObjetCadena(empresa);
            intent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
            intent.putExtra("empresa",datosempresa);
            intent.putExtra("submenu",Utils.JsonArrayCadena(submenu));
            intent.setClass(activity, FichaDocenteActivity.class);
            activity.startActivity(intent);
        }
        catch (Exception exception){
            Log.e("SOCIOS_DEMO", "Ir actividad Ficha" + exception);
        }
    }


    /**
     * Year grades screen, reached through gestionarMenu.
     */
    public void startNotasAnio(){
        try{
            Log.w("SOCIOS_DEMO", "Ir actividad Notas ");
            Intent intent = new Intent();
            String datosempresa = Utils.JsonObjetCadena(empresa);
            intent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
            intent.putExtra("empresa",datosempresa);
            intent.setClass(activity, NotasAnioActivity.class);
            activity.startActivity(intent);
        }
        catch (Exception exception){
            Log.e("SOCIOS_DEMO", "Ir actividad Ficha" + exception);
        }
    }

    /**
     * Observations screen, tile 7.
     */
    public void startObservaciones(){
        try{
            Log.w("SOCIOS_DEMO", "Ir actividad Observaciones ");
            Intent intent = new Intent();
            String datosempresa = Utils.JsonObjetCadena(empresa);
            intent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
            intent.putExtra("empresa",datosempresa);
            intent.setClass(activity, ObservacionesActivity.class);
            activity.startActivity(intent);
        }
        catch (Exception exception){
            Log.e("SOCIOS_DEMO", "Ir actividad observaciones" + exception);
        }
    }

    /**
     * Activities screen, tile 8. The activities notification targets this same screen.
     */
    public void startActividadesTareas(){
        try{
            Log.w("SOCIOS_DEMO", "Ir actividad Observaciones ");
            Intent intent = new Intent();
            String datosempresa = Utils.JsonObjetCadena(empresa);
            intent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
            intent.putExtra("empresa",datosempresa);
            intent.setClass(activity, ActividadesActivity.class);
            activity.startActivity(intent);
        }
        catch (Exception exception){
            Log.e("SOCIOS_DEMO", "Ir actividad observaciones" + exception);
        }
    }

    /**
     * Period grades screen, reached through gestionarMenu.
     */
    public void startNotasPeriodo(){
        try{
            Log.w("SOCIOS_DEMO", "Ir Notas por periodo  ");
            Intent intent = new Intent();
            String datosempresa = Utils.JsonObjetCadena(empresa);
            intent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
            intent.putExtra("empresa",datosempresa);
            intent.setClass(activity, NotasPeriodoActivity.class);
            activity.startActivity(intent);
        }
        catch (Exception exception){
            Log.e("SOCIOS_DEMO", "Ir actividad Periodo" + exception);
        }
    }

    /**
     * Opens NotasParcialActivity with no "tipos" extra, unlike startCalificaciones.
     */
    public void startNotasParcial(){
        try{
            Log.w("SOCIOS_DEMO", "Ir Notas por parcial  ");
            Intent intent = new Intent();
            String datosempresa = Utils.JsonObjetCadena(empresa);
            intent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
            intent.putExtra("empresa",datosempresa);
            intent.setClass(activity, NotasParcialActivity.class);
            activity.startActivity(intent);
        }
        catch (Exception exception){
            Log.e("SOCIOS_DEMO", "Ir actividad parcial" + exception);
        }
    }

    /**
     * Tasks screen for tile 4, sent usuario and empresa.
     */
    public void startTareaActivity(){
        try{
            Log.w("SOCIOS_DEMO", "Ir actividad Tareas ");
            Intent intent = new Intent();
            String datosempresa = Utils.JsonObjetCadena(empresa);
            intent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
            intent.putExtra("empresa",datosempresa);
            intent.setClass(activity, TareaActivity.class);
            activity.startActivity(intent);
        }
        catch (Exception exception){
            Log.e("SOCIOS_DEMO", "Ir actividad Ficha" + exception);
        }
    }


    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Returns true so the item counts as handled. The drawer actions go through the RecyclerView
     * adapters.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return true;
    }

    /**
     * The first menu item switches students. It is hidden by default and shown only to
     * representatives whose saved list has more than one student.
     */
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        menu.clear();
        this.menu=menu;
        getMenuInflater().inflate(R.menu.menu_principal, menu);
        System.out.println("en que momento se ejecuta");
        System.out.println();
        menu.getItem(0).setVisible(false);
        if(app.getTipoUsuario()==4){
            try{
                    System.out.println("ESTUDIANTES");
                    System.out.println(app.getEstudiantes());
                    estudiantes =Utils.cadenaJsonArray(app.getEstudiantes());
                    System.out.println("llega estudiantes");
                    System.out.println(estudiantes);
                    if(estudiantes.size()>1){
                        System.out.println("pasooo1");
                        menu.getItem(0).setVisible(true);
                        System.out.println("pasooo2");
                        // With no student chosen yet, the current codalumn is saved so the picker
                        // can preselect it.
                        if(app.getcodalumn().length()==0){
                            System.out.println("entra a poner el codigo base sss");
                            app.setcodalumn(usuario.get("codalumn").getAsString());
                        }
                    }
                System.out.println("paso al final");
            }catch (Exception ex){
                System.out.println("error: "+ex);
            }

        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The switch-student item opens the picker; every item still goes on to the superclass.
        if(item.getItemId()==R.id.action_cambiar_estudiante) {
            System.out.println("datos para estudiantes");
            System.out.println(app.getcodalumn());
            createMultipleListDialogEstudianteEstudiante();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Lists student captions and preselects the one whose codalumn equals app.getcodalumn(); -1
     * selects none. For codalumn values 101 and 205 with 205 saved, item 1 is preselected.
     */
    public void createMultipleListDialogEstudianteEstudiante() {
        // Set up the view for the dialog
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View mView = layoutInflater.inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(mView);
        TextView txtcabecera = (TextView)mView.findViewById(R.id.cabecera_alerdialog);
        txtcabecera.setText("ESTUDIANTES");

        final CharSequence items[]=new CharSequence[estudiantes.size()];

        int numero = -1;
        for(int k=0;k<estudiantes.size();k++){
            items[k] = estudiantes.get(k).getAsJsonObject().get("descri").getAsString();
            if(estudiantes.get(k).getAsJsonObject().get("codalumn").getAsString().equals(app.getcodalumn())){
                numero=k;
            }
        }
        builder.setCancelable(false);
        // The chosen caption (descri), not its index, is passed on, so students are matched by
        // their caption text.
        builder.setSingleChoiceItems(items, numero, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                cambiarEstudiante(items[which].toString());
                dialog.cancel();
            }
        });
        // Set up the buttons
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Finds students by caption and copies their codes into usuario, then saves the login and the
     * chosen codalumn. With duplicate captions each match is applied in turn, so the last one
     * stays. The menu is then reloaded for the new student.
     */
    public void fijarCodigo(String valor){
        for(int k=0;k<estudiantes.size();k++){
            if(estudiantes.get(k).getAsJsonObject().get("descri").getAsString().equals(valor)){
                app.setcodalumn(estudiantes.get(k).getAsJsonObject().get("codalumn").getAsString());
                System.out.println("mostrar informaciuonsscasdasdc");
                usuario.addProperty("codanole",estudiantes.get(k).getAsJsonObject().get("codanole").getAsString());
                System.out.println("======================");
                usuario.addProperty("codalumn",estudiantes.get(k).getAsJsonObject().get("codalumn").getAsString());
                usuario.addProperty("aep_codigo",estudiantes.get(k).getAsJsonObject().get("aep_codigo").getAsString());
                usuario.addProperty("mtr_codigo",estudiantes.get(k).getAsJsonObject().get("mtr_codigo").getAsString());

                datos.getAsJsonObject("datos").addProperty("codalumn",usuario.get("codalumn").getAsString());
                app.set_login(Utils.JsonObjetCadena(datos));
            }
        }

        servicio_menu();
    }
    /**
     * Shows the chosen caption as a success message, then switches to that student.
     */
    public void cambiarEstudiante(String valor){
        nuevo_mensaje_exito(valor,activity);
        fijarCodigo(valor);
    }

    /**
     * Agenda screen with no extras. Unlike the other launchers it has no try/catch, so a launch
     * error propagates.
     */
    public void startAgendaActivity(){
        Log.w("SOCIOS_DEMO", "Ir actividad Agenda ");
        Intent intent = new Intent();
        intent.setClass(activity, com.valnovex.root.appacademico.actividades.AgendaActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Marks the chosen entry with "select" true, changing the caller's object in place, then
     * dismisses the bottom-sheet field.
     */
    @Override
    public void onItemClickListaMenu(View view, JsonObject obj) {
        obj.addProperty("select",true);
        dialog.dismiss();
    }

    /**
     * Called by cargardatosMenuAdaptador2 and has an empty body, so lsMenu2 is used as it stands.
     */
    public void cargarMenu2(){
    }
}
