/*
 * Lists teachers' parent-attention schedules fetched from the server and lets the user filter them
 * by teacher name, switch between students and open one teacher's detail. onCreate reads the
 * company, user and submenu JSON from the intent extras and may replace the student code with the
 * one held by AppController. getDatosDocentes then sends an asynchronous request whose response
 * fills listaDocentes and the RecyclerView adapter. The search view filters that list through the
 * adapter, picking another student repeats the request, and a tapped row is serialized into
 * HorarioDetalleDocActivity, started for a result. Back navigation opens PrincipalActivity and
 * finishes this screen.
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
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorHorariosDocentes;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.Utils;


import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class HorarioDocentesActivity extends BaseActivity   implements RecyclerAdaptadorHorariosDocentes.OnItemClickListener,SearchView.OnQueryTextListener{

    private HorarioDocentesActivity activity = this;
    int tipo = 0;
    private JsonObject empresa = new JsonObject();
    private JsonObject usuario = new JsonObject();
    private JsonArray estudiantes = new JsonArray();
    private JsonArray submenu = new JsonArray();

    /**
     * Full, unfiltered teacher list from the last successful response; filtering builds new arrays
     * and leaves this one intact, so collapsing the search can restore it.
     */
    private JsonArray listaDocentes = new JsonArray();
    /**
     * Used both as the request code and as the "navegacion" extra; the detail screen closes itself
     * only when it receives 1.
     */
    private  int IR_ACTIVIDAD_DETALLES=1;

    RecyclerAdaptadorHorariosDocentes adaptador;
    private ProgressDialog progressDialog;

    private AppController app;


    @BindView(R.id.recycler_atencion)
    RecyclerView recyclerView;
    SearchView searchView ;
    EditText searchBox;

    @BindView(R.id.alumno_nombre)
    TextView txt_nombre;

    @BindView(R.id.alumno)
    LinearLayout plp_estudiante;

    @BindView(R.id.panel_info)
    LinearLayout plp_liner;

    private Toolbar toolbar;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horario_docentes);
        ButterKnife.bind(this);

        load();

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationIcon(R.drawable.atras2_ic);




        // The arrow leaves for the main screen instead of simply finishing, matching
        // onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPrincipalActivity();
            }
        });



        cargarDatosActAnterior();


    }

    /**
     * The "respuesta" extra is parsed here but not used afterwards; empresa, usuario and submenu
     * feed the request and the submenu dialog.
     */
    public    void cargarDatosActAnterior(){
        String rpta = getIntent().getStringExtra("respuesta");
        String empresa1 = getIntent().getStringExtra("empresa");
        String usuario1 = getIntent().getStringExtra("usuario");
        String submenu1 = getIntent().getStringExtra("submenu");
        JsonObject respuesta = Utils.cadenaJsonObjet(rpta);
        empresa = Utils.cadenaJsonObjet(empresa1);
        usuario = Utils.cadenaJsonObjet(usuario1);

        submenu = Utils.cadenaJsonArray(submenu1);
        // The student selector stays hidden unless the user type is 4 and more than one student is
        // linked to the account.
        plp_estudiante.setVisibility(View.GONE);
        if(app.getTipoUsuario()==4){
            estudiantes = Utils.cadenaJsonArray(app.getEstudiantes());
            if(estudiantes.size()>1){
                plp_estudiante.setVisibility(View.VISIBLE);
                // The student code stored in AppController overrides the one from the intent, so
                // the request and the displayed name follow the last student chosen.
                usuario.addProperty("codalumn",app.getcodalumn());
                fijarNombreEstudiante();
            }
        }


        getDatosDocentes();


    }

    /*
     * funcion realiza peticion al servidor para adquirir los datos de los docentes
     * */
    public void getDatosDocentes(){

        // Without a connection no request is sent and only the alert is shown, leaving the current
        // list unchanged.
        if (Utils.isConnectingToInternet(activity)) {

            JsonObject parametros = new JsonObject();
            // getAsInt also accepts a numeric string, which is how fijarCodigo stores codalumn
            // after a student switch.
            parametros.addProperty("codalumn",usuario.get("codalumn").getAsInt());
            parametros.addProperty("codanole",usuario.get("codanole").getAsInt());

            parametros.addProperty("opcion","atencion_padres");
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);


            Retrofit retrofit = new Retrofit.Builder()

                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())

                    .build();

            Rest.getInformacion service = retrofit.create(Rest.getInformacion.class);



            // emp_codigo and codalumn go into the call's arguments, and the parameter object
            // carries codalumn, codanole and the fixed option "atencion_padres".
            Call<JsonObject> call =  service.getdata(empresa.get("emp_codigo").getAsInt(),usuario.get("codalumn").getAsInt(), parametros);
            // enqueue returns at once; the progress dialog stays up until one of the two callbacks
            // hides it.
            call.enqueue(new Callback<JsonObject>() {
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
        } else {
            mensajeAlerta(activity,"Verique que este conectado a una red");


        }


    }

    public void processRespuestaNotasAnio(Response<JsonObject> response){

        Log.v("SOCIOS_ISYPLUS", "get tareas/actividades "+ response.code() + "\nget tareas/actividades"+ response.body() + response.raw());

        // Only HTTP 200 is inspected; within it, estado 1 means data, and any other estado shows
        // the "SIN DATOS" notice without touching the current list.
        if (response.code() == 200) {

            JsonObject resultado = response.body();


            if (resultado.get("estado").getAsInt() == 1) {


                // listaDocentes is replaced before the adapter is built, so the search filter and
                // collapse handler see the new list from then on.
                listaDocentes = resultado.getAsJsonArray("docentes");
                System.out.println(listaDocentes.size());

                if (listaDocentes.size() > 0) {
                    System.out.println(listaDocentes.get(0).getAsJsonObject());
                }

                cargardatosActividasdes();
            }else {
                mensajeinfo(activity, "SIN DATOS");
            }

        }else {

            mensajeAlerta(activity, "Error de conexion ");
        }


    }


    public void cargardatosActividasdes() {

        // A fresh adapter is built on every response; the third argument is passed through as
        // given.
        adaptador = new RecyclerAdaptadorHorariosDocentes(listaDocentes, activity,2);
        adaptador.setOnItemClickListener(this);
        recyclerView.setAdapter(adaptador);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Clearing first keeps the items from being added twice when the menu is rebuilt.
        menu.clear();
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_informacion, menu);

        final MenuItem item = (MenuItem) menu.findItem(R.id.action_search);



        // The search field, close button and search icons inside SearchView are looked up by id so
        // their colors and icons can be changed.
        searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchBox = (EditText) searchView.findViewById(R.id.search_src_text);
        searchBox.setTextColor(getResources().getColor(R.color.negro));
        searchBox.setHintTextColor(getResources().getColor(R.color.default_color_3));
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        closeButton.setColorFilter(Color.parseColor("#ef5350"), PorterDuff.Mode.SRC_ATOP);

        ImageView searchButton = (ImageView)searchView.findViewById(R.id.search_go_btn);
        searchButton.setColorFilter(Color.parseColor("#ef5350"), PorterDuff.Mode.SRC_ATOP);
        searchButton.setImageResource(R.drawable.buscar_ic);


        ImageView searchButton1 = (ImageView)searchView.findViewById(R.id.search_button);
        searchButton1.setColorFilter(Color.parseColor("#ef5350"), PorterDuff.Mode.SRC_ATOP);
        searchButton1.setImageResource(R.drawable.buscar_ic);

        System.out.println("llama init");
        searchView.setOnQueryTextListener(this);





        // One-element array so the anonymous expand listener below can write to it, since only
        // final locals are reachable there.
        final String bus[] = {""};

        bus[0] = "Busca docentes...";


        searchView.setQueryHint(bus[0]);

        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // The size check ensures the adapter exists, because listaDocentes is filled only
                // in the same step that creates it; collapsing restores the full list and the info
                // panel.
                if(listaDocentes.size()>0){
                    adaptador.setFilter(listaDocentes);
                }
                plp_liner.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {



                // While searching, the info panel is hidden to leave room for results.
                plp_liner.setVisibility(View.GONE);
                bus[0] = "Busca docentes...";


                searchView.setQueryHint(bus[0]);


                System.out.println("se abrio la busqueda");
                return true;
            }
        });
        return true ;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int id = item.getItemId();

        // Reload repeats the request with the current student and company.
        if (id == R.id.recargar_datos) {

            getDatosDocentes();


        }else if(id == R.id.action_submenu){
            String titulo1 = "";
            String titulo2 = "";

            // Looks for the submenu entries with codes 21 and 22; if a code appears more than
            // once, the last title found wins.
            for (int i = 0; i < submenu.size(); i++) {
                if(submenu.get(i).getAsJsonObject().get("mb_codmovil").getAsInt()==21){
                    titulo1 = submenu.get(i).getAsJsonObject().get("mb_titulo").getAsString();
                }
                if(submenu.get(i).getAsJsonObject().get("mb_codmovil").getAsInt()==22){
                    titulo2 = submenu.get(i).getAsJsonObject().get("mb_titulo").getAsString();
                }
            }
            // The bottom sheet opens only when both titles were found and are non-empty; otherwise
            // the item does nothing.
            if(titulo1.length()>0 && titulo2.length()>0){
                abrirMenu(titulo1,titulo2);
            }




        }



        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a bottom sheet with two titled options and a close row; views are found through the
     * dialog after setContentView has inflated its content.
     */
    public  void  abrirMenu(String t1,String t2){
        View opciones=getLayoutInflater().inflate(R.layout.menu_formulario,null);
        final BottomSheetDialog dialog=new BottomSheetDialog(this);

        dialog.setContentView(opciones);
        dialog.show();


        final LinearLayout menu_1= (LinearLayout)dialog.findViewById(R.id.menu_eliminar);
        final LinearLayout menu_2= (LinearLayout)dialog.findViewById(R.id.menu_editar);
        final LinearLayout menu_cerrar= (LinearLayout)dialog.findViewById(R.id.menu_cerrar);
        final TextView titulo_1 = (TextView)dialog.findViewById(R.id.sub_menu_titulo1);
        final TextView titulo_2 = (TextView)dialog.findViewById(R.id.sub_menu_titulo2);
        titulo_1.setText(t1);
        titulo_2.setText(t2);


        // The first option dismisses the sheet and opens HorarioActivity with the submenu.
        menu_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startHorarioactivity();
            }
        });
        // The second option dismisses the sheet and starts another instance of this same screen
        // with the current user, company and submenu, without finishing this one.
        menu_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startHorarioDocente();
            }
        });
        menu_cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });



    }



    /**
     * Abre la actividad de horarios
     */
    public void startHorarioactivity() {

        try {
            Log.w("SOCIOS_ISYPLUS", "Ir actividad Horarios");
            Intent myIntent = new Intent();
            myIntent.putExtra("submenu", Utils.JsonArrayCadena(submenu));
            myIntent.setClass(activity, HorarioActivity.class);

            activity.startActivity(myIntent);

        } catch (Exception e) {
            Log.e("SOCIOS_ISYPLUS", "Ir actividad Horarios" + e);

        }

    }


    /**
     * Abre la actividad de horarios de docentes
     */
    public void startHorarioDocente() {

        try {
            Log.w("SOCIOS_ISYPLUS", "Ir actividad infromacion ");
            Intent myIntent = new Intent();
            String emp = Utils.JsonObjetCadena(empresa);
            myIntent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
            myIntent.putExtra("empresa", emp);
            myIntent.putExtra("submenu", Utils.JsonArrayCadena(submenu));
            // The new instance receives no "respuesta" extra, which cargarDatosActAnterior only
            // parses and does not use.
            myIntent.setClass(activity, HorarioDocentesActivity.class);

            activity.startActivity(myIntent);

        } catch (Exception e) {
            Log.e("SOCIOS_ISYPLUS", "Ir actividad informacion" + e);

        }

    }




    /**
     * Shows the name of the student whose codalumn matches the user's; codes are compared as
     * strings, and if none matches the label keeps its previous text.
     */
    public void fijarNombreEstudiante(){
        for (int i = 0; i <estudiantes.size(); i++) {
            if(usuario.get("codalumn").getAsString().equals(estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString())){

                txt_nombre.setText(estudiantes.get(i).getAsJsonObject().get("descri").getAsString());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the main screen without calling super.
        startPrincipalActivity();
    }







    /**
     * Abre la actividad principal
     */
    private void startPrincipalActivity() {

        try {
            Log.w("SOCIOS_ISYPLUS", "Ir actividad Principal");
            Intent myIntent = new Intent();
            myIntent.setClass(activity, PrincipalActivity.class);

            activity.startActivity(myIntent);
            // finish after starting PrincipalActivity removes this screen from the back stack.
            activity.finish();

        } catch (Exception e) {
            Log.e("SOCIOS_ISYPLUS", "Error al ir actividad Login" + e);

        }

    }


    private void load(){

        try {
            if(app == null) {
                app = (AppController)getApplication();
            }
        }catch (Exception e){
        }
    }

    /**
     * Serializes the tapped row into the "actividad" extra and starts the detail screen for a
     * result with request code 1; any exception is swallowed and nothing opens.
     */
    @Override
    public void onItemClickHorarioDocente(View view, JsonObject actividad, int position) {

        try {




            Intent intent = new  Intent();
            intent.putExtra("actividad",Utils.JsonObjetCadena(actividad));
            intent.putExtra("navegacion",IR_ACTIVIDAD_DETALLES);
            intent.setClass(activity,HorarioDetalleDocActivity.class);
            activity.startActivityForResult(intent,IR_ACTIVIDAD_DETALLES);



        }catch (Exception e){}

    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to SearchView; filtering already happens as the
        // text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String text) {

        // The size check guarantees the adapter exists before setFilter is called; each keystroke
        // filters the full list, never the previous result.
        if(listaDocentes.size()>0){
            JsonArray filter = filter(listaDocentes,text,"docente");
            adaptador.setFilter(filter);
        }
        return false;
    }




    /**
     * Keeps the objects whose campo value contains the query, ignoring case; for example, query
     * "ER" becomes "er" and matches any docente value containing "er" in any case, and an empty
     * query keeps every entry.
     */
    private  JsonArray filter(JsonArray models, String query,String campo) {
        query = query.toLowerCase();
        final  JsonArray filteredModelList = new JsonArray();

        for (int i = 0; i < models.size(); i++) {

            if(models.get(i).getAsJsonObject().get(campo).getAsString().toLowerCase().contains(query)){
                filteredModelList.add(models.get(i).getAsJsonObject());
            }

        }
        return filteredModelList;
    }


    /**
     * Opens a single-choice list of the linked students when the student panel is tapped.
     */
    @OnClick(R.id.alumno)
    public void createMultipleListDialogEstudiante() {

        View titleView = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(titleView);

        TextView mensaje =  (TextView)titleView.findViewById(R.id.cabecera_alerdialog);
        mensaje.setText("ESTUDIANTES");

        final CharSequence[] items = new CharSequence[estudiantes.size()];
        for (int i = 0; i < estudiantes.size(); i++) {
            items[i] = estudiantes.get(i).getAsJsonObject().get("descri").getAsString();
        }

        // Preselects the entry whose name equals the label; with no match, -1 leaves nothing
        // checked, and with duplicate names the last one is checked.
        int selecionado=-1;
        for (int i = 0; i < items.length; i++) {

            if(items[i].equals(txt_nombre.getText().toString())){
                selecionado = i;
            }
        }


        // The dialog closes only through a choice or the Cancel button.
        builder.setCancelable(false);
        builder.setSingleChoiceItems(items, selecionado , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int item) {
                // Choosing a student sets the label, updates the code and reloads the list before
                // the dialog closes.
                cambiarEstudiante(items[item].toString());
                dialogInterface.cancel();

            }
        });
        //negativeButton
        builder.setNegativeButton("Cancelar",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }


    /**
     * Finds students by display name and writes their codalumn into usuario and AppController as a
     * string; if names repeat, the last match wins, and with no match neither is changed.
     */
    public void fijarCodigo(String nombre){
        for (int i = 0; i <estudiantes.size(); i++) {
            if(estudiantes.get(i).getAsJsonObject().get("descri").getAsString().equals(nombre)){
                usuario.addProperty("codalumn",estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString());
                app.setcodalumn(estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString());
            }
        }
    }

    /**
     * The label is set first so the dialog preselects this name next time, then the code is
     * updated before getDatosDocentes reads it.
     */
    public    void cambiarEstudiante(String nombre){

        txt_nombre.setText(nombre);
        fijarCodigo(nombre);
        getDatosDocentes();



    }




}
