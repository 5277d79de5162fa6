/*
 * Shows the students and teachers tied to one student, with a tab for each, and lets the user
 * search the list and switch student. The company, user and submenu come in as JSON strings from
 * the launching intent. codalumn and codanole are posted to a Retrofit service, and the returned
 * arrays go into one RecyclerView whose adapter depends on the field tipo. marca() recolors the
 * tabs and reinstalls the adapter for the current tipo, so it runs after any change to tipo or to
 * the lists. Back and the toolbar arrow both go to PrincipalActivity and close this screen.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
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
import com.valnovex.root.appacademico.adaptador.AdaptadorDocente;
import com.valnovex.root.appacademico.adaptador.AdaptadorEstudiantes;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.Utils;

import okhttp3.OkHttpClient;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public   class InformacionActivity  extends BaseActivity  implements AdaptadorEstudiantes.OnItemClickListener,
        AdaptadorDocente.OnItemClickListener,SearchView.OnQueryTextListener{
    /**
     * Lets the anonymous listeners and callbacks below use this activity as their Context.
     */
    private InformacionActivity activity = this;
    private Toolbar toolbar;
    private ProgressDialog progressDialog;
    /**
     * Picks the tab: 0 is students, anything else is teachers. It decides the tab colors, the
     * adapter, the search hint and which field the filter reads.
     */
    int tipo=0;
    SearchView searchView;
    EditText searchBox ;
    @BindView(R.id.estudiantes)
    TextView txt_estudiantes;
    @BindView(R.id.docentes)
    TextView txt_docentes;

    @BindView(R.id.marca_estudiantes)
    TextView txt_marca_estudiantes;
    @BindView(R.id.marca_docentes)
    TextView txt_marca_docentes;


    @BindView(R.id.alumno)
    LinearLayout plp_estudiante;
    @BindView(R.id.alumno_nombre)
    TextView txt_nombre;

    @BindView(R.id.recycler_informacion)
    RecyclerView recyclerView;

    @BindView(R.id.mensaje_no_presentar_informacion)
    TextView txt_mensaje_no_informacion;

    @BindView(R.id.panel_info)
    LinearLayout plp_liner;

    /**
     * These start empty and are replaced by cargarDatosActAnterior from the intent extras.
     * getDatosEstudiantes reads emp_codigo, codalumn and codanole from them, so those keys must
     * arrive in the extras.
     */
    private  JsonObject empresa = new JsonObject();
    private  JsonObject usuario = new JsonObject();
    private  JsonArray estudiantes = new JsonArray();
    private AppController app;
    private AdaptadorEstudiantes adaptadorEstudiantes;
    private AdaptadorDocente adaptadorDocente;
    /**
     * Both lists hold the full server result, while the adapters receive filtered arrays through
     * setFilter. Collapsing the search hands the full list back to the adapter.
     */
    private JsonArray listaEstudiantes = new JsonArray();
    private JsonArray listaDocentes = new JsonArray();
    private JsonArray submenu = new JsonArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informacion);
        // Views must be bound before marca and cargarDatosActAnterior touch them. load must set
        // app before cargarDatosActAnterior reads the user type.
        ButterKnife.bind(this);
        load();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPrincipalActivity();
            }
        });

        // At this point the lists are still empty, so this installs an empty adapter for the
        // starting tab until the server answers.
        marca();
        cargarDatosActAnterior();
    }

    @Override
    public void onBackPressed() {
        startPrincipalActivity();
    }

    private void startPrincipalActivity(){
        try {
            Log.w("SOCIOS_ISYPLUS","Ir actividad Principal");
            Intent intent = new Intent();
            intent.setClass(activity, PrincipalActivity.class);
            activity.startActivity(intent);
            // Finishing after the start keeps this screen off the back stack, so leaving always
            // goes forward to PrincipalActivity.
            activity.finish();

        } catch (Exception e) {
            Log.e("SOCIOS_ISYPLUS", "Error al ir actividad Login" + e);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps repeated calls from adding the menu items twice.
        menu.clear();
        //Infla el menu
        getMenuInflater().inflate(R.menu.menu_informacion, menu);

        //Obtiene el item
        MenuItem itemSearch = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(itemSearch);

        // The search text box and buttons are reached through the SearchView's inner view ids. The
        // casts assume each of those views is present.
        searchBox = (EditText) searchView.findViewById(R.id.search_src_text);
        searchBox.setTextColor(getResources().getColor(R.color.negro));
        searchBox.setHintTextColor(getResources().getColor(R.color.default_color_3));

        //Color del icono de cerrar
        ImageView icon = (ImageView) searchView.findViewById(R.id.search_close_btn);
        icon.setColorFilter(Color.parseColor("#ef5350"), PorterDuff.Mode.SRC_ATOP);

        ImageView searchButton = (ImageView) searchView.findViewById(R.id.search_go_btn);
        searchButton.setColorFilter(Color.parseColor("#ef5350"), PorterDuff.Mode.SRC_ATOP);
        searchButton.setImageResource(R.drawable.buscar_ic);

        ImageView searchButton1 = (ImageView) searchView.findViewById(R.id.search_button);
        searchButton1.setColorFilter(Color.parseColor("#ef5350"), PorterDuff.Mode.SRC_ATOP);
        searchButton1.setImageResource(R.drawable.buscar_ic);

        System.out.println("llama init");

        searchView.setOnQueryTextListener(this);

        //Este modificara el contenido y parte del menu "Buscar"
        final String[] bus = {""};
        if (tipo == 0) {
            bus[0] = "Busca estudiantes...";
        }else{
            bus[0] ="Busca docentes...";
        }
        searchView.setQueryHint(bus[0]);


        //Esto modifica el evento del menu
        MenuItemCompat.setOnActionExpandListener(itemSearch, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing gives the adapter the full list again, but only when the list is
                // non-empty, and shows the info panel that expanding hid.
                if (tipo == 0) {
                    if (listaEstudiantes.size()>0) adaptadorEstudiantes.setFilter(listaEstudiantes);
                }else{
                    if (listaDocentes.size()>0) adaptadorDocente.setFilter(listaDocentes);
                }
                plp_liner.setVisibility(View.VISIBLE);
                return true; // Return true to collapse action view
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                plp_liner.setVisibility(View.GONE );
                // The hint is set again on each expand because tipo may have changed since the
                // menu was created.
                if (tipo == 0) {
                    bus[0] = "Busca estudiantes...";
                }else{
                    bus[0] = "Busca docentes...";
                }
                searchView.setQueryHint(bus[0]);
                System.out.println("se abrio la busqueda" );
                return true; // Return true to expand action view
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.recargar_datos) {
            // Reload fetches both lists from the server again for the current student.
            getDatosEstudiantes();
        }else{
            if (id == R.id.action_submenu) {

                String titulo  = "";
                String titulo2 = "";
                // Takes the titles of the submenu entries whose mb_codmovil is 91 and 92, and a
                // later duplicate overwrites an earlier one. Each entry needs a numeric
                // mb_codmovil. The sheet opens only when both titles were found and are non-empty.
                for (int i=0;i<(submenu.size());i++){
                    if(submenu.get(i).getAsJsonObject().get("mb_codmovil").getAsInt()==91)titulo =submenu.get(i).getAsJsonObject().get("mb_titulo").getAsString();
                    if(submenu.get(i).getAsJsonObject().get("mb_codmovil").getAsInt()==92)titulo2 =submenu.get(i).getAsJsonObject().get("mb_titulo").getAsString();
                }
                if(titulo.length()>0&&titulo2.length()>0){
                    abrirMenu(titulo,titulo2);
                }

            }
        }
       return super.onOptionsItemSelected(item);
    }

    /**
     * Lists the descri of every linked student and preselects the one whose name matches
     * txt_nombre, with -1 meaning no row is checked. For example, with names Ana and Luis and
     * "Luis" on screen, select is 1. If two names match, the last one wins.
     */
    @OnClick(R.id.alumno)
    public void createMultipleListDialogEstudiante() {

        // Initialize a new layout inflater instance
        LayoutInflater inflater = LayoutInflater.from(activity);

        // Inflate a custom view using layout inflater
        View view = inflater.inflate(R.layout.cabecera_alerdialogo,null);

        // Initialize a new instance of alert dialog builder object
        AlertDialog.Builder listDialogBuilder = new AlertDialog.Builder(activity);

        // Set a title for alert dialog
        listDialogBuilder.setCustomTitle(view);
        TextView textView = (TextView) view.findViewById(R.id.cabecera_alerdialog);
        //Tipo de usuario
        //Estudiante
            textView.setText("ESTUDIANTES");

        final CharSequence[] items = new CharSequence[estudiantes.size()];
        for (int i =0;i<(estudiantes.size());i++){
            items[i]=estudiantes.get(i).getAsJsonObject().get("descri").getAsString();
        }
        int select = -1;
        for (int i =0;i<(items.length);i++){
        if(items[i].equals(txt_nombre.getText().toString())){
            select =i;
        }
        }


        // Set a single choice items list for alert dialog
        listDialogBuilder.setCancelable(false);
        listDialogBuilder.setSingleChoiceItems(
                items, // Items list
                select, // Index of checked item (-1 = no selection)
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen student's name is passed on and the dialog closes right away,
                        // while the reload that cambiarEstudiante starts shows its own progress
                        // dialog.
                        cambiarEstudiante(items[which].toString());
                        dialog.cancel();
                    }
                });
        listDialogBuilder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        });

        // Finally, make the alert dialog using builder
        AlertDialog dialog = listDialogBuilder.create();

        // Display the alert dialog on app interface
        dialog.show();
    }
    /**
     * Finds the student by display name and stores its codalumn in both usuario and the
     * AppController. With duplicate names, the last match wins. If nothing matches, both stay
     * unchanged.
     */
    public void fijarCodigo(String descri){
        for (int i =0;i<(estudiantes.size());i++){

            if(estudiantes.get(i).getAsJsonObject().get("descri").getAsString().equals(descri)){
                usuario.addProperty("codalumn",estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString());
                app.setcodalumn(estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString());
            }
        }
    }
    /**
     * The code must be set before getDatosEstudiantes because the request reads usuario's
     * codalumn. tipo is reset so the students tab is shown for the new student.
     */
    public void cambiarEstudiante(String nombre){
        txt_nombre.setText(nombre);
        fijarCodigo(nombre);
        tipo=0;
        marca();
        getDatosEstudiantes();
    }

    /**
     * Opens a bottom sheet showing the two submenu titles. The menu_eliminar row opens
     * FichaActivity, the menu_editar row opens a new InformacionActivity, and the last row only
     * closes the sheet. The views are looked up on the dialog after setContentView, so they come
     * from the inflated menu_formulario layout.
     */
    public void abrirMenu(String titulo,String titulo2){
        View view = getLayoutInflater().inflate(R.layout.menu_formulario, null);
        final BottomSheetDialog dialog =  new BottomSheetDialog(this) ;
        dialog.setContentView(view);
        dialog.show();

        final LinearLayout menu_eliminar = (LinearLayout)dialog.findViewById(R.id.menu_eliminar);
        final LinearLayout menu_editar = (LinearLayout)dialog.findViewById(R.id.menu_editar);
        final LinearLayout menu_cerrar = (LinearLayout)dialog.findViewById(R.id.menu_cerrar);

        final TextView texTtitulo1 = (TextView) dialog.findViewById(R.id.sub_menu_titulo1);
        final TextView texTtitulo2 = (TextView) dialog.findViewById(R.id.sub_menu_titulo2);
        texTtitulo1.setText(titulo);
        texTtitulo2.setText(titulo2);

        menu_eliminar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

                startFichaactivity();
            }
        });
        menu_editar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startInformacion();
            }
        });
        menu_cerrar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    public void startInformacion(){
        try {
            Log.w("SOCIOS_ISYPLUS","Ir actividad infromacion " );
            Intent intent = new Intent();
            // The extras use the same keys and string forms that cargarDatosActAnterior parses.
            // This screen is not finished, so it stays under the new one.
            String empresaCadena = (Utils.JsonObjetCadena(empresa));
            intent.putExtra("usuario", Utils.JsonObjetCadena(usuario));
            intent.putExtra("empresa", empresaCadena);
            intent.putExtra("submenu", Utils.JsonArrayCadena(submenu));
            intent.setClass(activity, InformacionActivity.class);
            activity.startActivity(intent);

        } catch (Exception e) {
            Log.e("SOCIOS_ISYPLUS", "Ir actividad informacion" + e);
        }
    }
    public void startFichaactivity(){
        try {
            Log.w("SOCIOS_ISYPLUS","Ir actividad Ficha " );
            Intent intent = new Intent();
            // Passes the same three extras to FichaActivity, and this screen stays open beneath
            // it.
            String empresaCadena = (Utils.JsonObjetCadena(empresa));
            intent.putExtra("usuario", Utils.JsonObjetCadena(usuario));
            intent.putExtra("empresa", empresaCadena);
            intent.putExtra("submenu", Utils.JsonArrayCadena(submenu));
            intent.setClass(activity, FichaActivity.class);
            activity.startActivity(intent);

        } catch (Exception e) {
            Log.e("SOCIOS_ISYPLUS", "Ir actividad Ficha" + e);
        }
    }

    /**
     * Fills empresa, usuario and submenu from the intent strings, then always requests the lists.
     * The student picker is hidden unless the app's user type is 4 and more than one student is
     * linked. In that case the AppController's codalumn replaces the one from the intent and that
     * student's name is shown.
     */
    public void cargarDatosActAnterior(){
        String respuesta =getIntent().getStringExtra("respuesta");
        String empresaCadena =getIntent().getStringExtra("empresa");
        String usuarioCadena =getIntent().getStringExtra("usuario");
        String submenuCadena =getIntent().getStringExtra("submenu");
        Utils.cadenaJsonObjet(respuesta);
         empresa = Utils.cadenaJsonObjet(empresaCadena);
         usuario = Utils.cadenaJsonObjet(usuarioCadena);
        submenu = Utils.cadenaJsonArray(submenuCadena);
        plp_estudiante.setVisibility(View.GONE);
        if(app.getTipoUsuario()==4){ //Para estudiantes
            estudiantes= Utils.cadenaJsonArray(app.getEstudiantes());

        if(estudiantes.size()>1){
            plp_estudiante.setVisibility(View.VISIBLE);
            usuario.addProperty("codalumn", app.getcodalumn());
            fijarNombreEstudiante();
        }
        }
        getDatosEstudiantes();
    }
    /**
     * Matches codalumn as a string against each linked student and shows the matching descri. If
     * nothing matches, txt_nombre keeps its current text.
     */
    public void fijarNombreEstudiante() {
        for (int i =0;i<(estudiantes.size());i++){
            if(usuario.get("codalumn").getAsString().equals(estudiantes.get(i).getAsJsonObject()
                    .get("codalumn").getAsString())){
                txt_nombre.setText(estudiantes.get(i).getAsJsonObject().get("descri").getAsString());
            }
        }
    }

    private void load() {
        try {
            // The application object is cast and cached once. Later methods call app directly and
            // rely on it being set here.
            if(app==null)app = (AppController) getApplication();

        }catch (Exception e){

        }
    }


    /**
     * Every call builds a fresh adapter over the current list, so any active filter is dropped and
     * the new arrays from the server show up.
     */
    public void marca(){
        if(tipo==0){
            txt_estudiantes.setTextColor(getResources().getColor(R.color.colorPrimary));
            txt_docentes.setTextColor(getResources().getColor(R.color.defaul_android));

            txt_marca_estudiantes.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            txt_marca_docentes.setBackgroundColor(getResources().getColor(R.color.blanco));
            cargardatosActividasdes();
        }else{
            txt_estudiantes.setTextColor(getResources().getColor(R.color.defaul_android));
            txt_docentes.setTextColor(getResources().getColor(R.color.colorPrimary));

            txt_marca_estudiantes.setBackgroundColor(getResources().getColor(R.color.blanco));
            txt_marca_docentes.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            cargardatosActividasdesDocentes();
        }
    }

    public void cargardatosActividasdes(){
        System.out.println("tipo de usuario");
        System.out.println(app.getTipoUsuario());

        // Type-4 users get 1 and everyone else gets 0, and that value is passed to
        // AdaptadorEstudiantes.
        int tipousu=0;
        if(app.getTipoUsuario()==4) {
            tipousu=1;
        }

        System.out.println(tipousu);
        adaptadorEstudiantes = new AdaptadorEstudiantes(listaEstudiantes, activity, tipousu);
        adaptadorEstudiantes.setOnItemClickListener(this);
        recyclerView.setAdapter(adaptadorEstudiantes);
    }
    public void cargardatosActividasdesDocentes(){
        // The teacher adapter is built over listaDocentes with a fixed 2 as its third argument.
        adaptadorDocente = new AdaptadorDocente(listaDocentes,activity,2 );
        adaptadorDocente.setOnItemClickListener(this);
        recyclerView.setAdapter(adaptadorDocente);
    }

    /**
     * Returning false leaves submit to the SearchView's default handling, since filtering already
     * happens as the text changes.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * nuevas selects the students tab, and leidas below selects the teachers tab. Both just set
     * tipo and redraw through marca.
     */
    @OnClick(R.id.estudiantes)
    public void nuevas(){
        tipo=0;
        marca();
    }
    @OnClick(R.id.docentes)
    public void leidas(){
        tipo=1;
        marca();
    }

    @Override
    public void onItemClickListaEstudiuantes(View view, JsonObject jsonObject, int position) {

    }

    @Override
    public void onItemClickListaDocentes(View view, JsonObject jsonObject, int position) {

    }

   
    public void getDatosEstudiantes() {
        // With no connection, only an alert is shown and the lists stay as they were.
        if (Utils.isConnectingToInternet(activity)) {
            txt_mensaje_no_informacion.setVisibility(View.GONE);
            // Both the empty message and the list stay hidden until processRespuestaNotasAnio
            // decides which one to show.
            recyclerView.setVisibility(View.GONE);

            JsonObject datos = new JsonObject();
            // usuario must hold numeric codalumn and codanole, or getAsInt fails here.
            datos.addProperty("codalumn", usuario.get("codalumn").getAsInt());
            datos.addProperty("codanole",usuario.get("codanole").getAsInt());

            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            OkHttpClient.Builder okClientBuilder = new OkHttpClient.Builder();
            // A new Retrofit instance is built for each request, using the client that
            // getOkHttpClient returns.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(this.getOkHttpClient(activity))
                    .build();
            Rest.getInformacion service = retrofit.create(Rest.getInformacion.class);

            // Sends the company code and the student code as call arguments, with datos as the
            // body.
            Call<JsonObject> respuesta = service.getdata(empresa.get("emp_codigo").getAsInt(),usuario.get("codalumn").getAsInt(), datos);
            respuesta.enqueue(new Callback<JsonObject>() {

                @Override
                public void onResponse( Response<JsonObject> response, Retrofit retrofit ) {
                    // The progress dialog is hidden in both callbacks so it never stays on screen.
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
     * Takes the lists only on HTTP 200 with estado 1. A different estado shows SIN DATOS, and any
     * other code shows a connection error.
     */
    public void processRespuestaNotasAnio(Response<JsonObject> response){
        Log.v("SOCIOS_ISYPLUS", "get tareas/actividades "+response.code()+"\n"+ "get tareas/actividades"+
                String.valueOf(response.body())+response.raw());
        if(response.code()==200) {
            JsonObject result = response.body();
            if (result.get("estado").getAsInt() == 1) {
                listaEstudiantes = result.getAsJsonArray("estudiantes");
                // Adds a combined nombres field for the search to match. For example, apellido
                // Perez and nombre Ana give "Perez Ana".
                for (int i = 0; i < listaEstudiantes.size(); i++) {
                    JsonObject estudiantes = listaEstudiantes.get(i).getAsJsonObject();
                    estudiantes.addProperty("nombres", estudiantes.get("apellido").getAsString() + " " + estudiantes.get("nombre").getAsString());

                }
                 listaDocentes = result.getAsJsonArray("docentes");
                System.out.println("llegan las actividades");
                // Only the open tab's list decides whether the list or the no-information message
                // is shown. marca() then rebuilds the adapters over the new arrays.
                JsonArray listaActual = (tipo == 0) ? listaEstudiantes : listaDocentes;
                if (listaActual.size() > 0) {
                    txt_mensaje_no_informacion.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    marca();
                } else {
                    txt_mensaje_no_informacion.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

            } else {
                mensajeinfo(activity, "SIN DATOS");
            }

        }else{
            mensajeAlerta(activity,"Error de conexion ");
        }
    }


    @Override
    public boolean onQueryTextChange(String newText) {
        // Students are filtered on nombres and teachers on docente, each only when its list is
        // non-empty.
        if (tipo == 0) {
            if (listaEstudiantes.size()>0) {
                JsonArray item = filter(listaEstudiantes, newText,"nombres");
                adaptadorEstudiantes.setFilter(item);
            }
        }else{
            if (listaDocentes.size()>0) {
                JsonArray item = filter(listaDocentes, newText,"docente");
                adaptadorDocente.setFilter(item);
            }
        }
        return false;
    }

    /**
     * Builds a new array of the elements whose field contains the text, ignoring case. An empty
     * query matches everything because every string contains "". For example, "ana" keeps "Perez
     * Ana". Every element must have the field as a string.
     */
    private JsonArray filter(JsonArray items,String s,String descrip) {
        s=s.toLowerCase();
        JsonArray arrayFilter = new JsonArray();
        for (int i = 0; i < items.size(); i++){
            String name = items.get(i).getAsJsonObject().get(descrip).getAsString().
                    toLowerCase();

            if (name.contains(s)) {
                arrayFilter.add(items.get(i).getAsJsonObject());
            }
        }
        return arrayFilter;
    }

}
