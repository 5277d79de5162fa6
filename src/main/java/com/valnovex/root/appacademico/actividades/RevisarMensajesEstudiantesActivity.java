/*
 * Shows a searchable list of message threads for one subject, course or admin scope, fetched from
 * a notifications service. onCreate reads JSON context from the launching Intent, sets the header
 * and fetches with the students radio selected. The two radio handlers switch the search type (4
 * for students, 3 for representatives) and fetch again. The response handler gives each entry a
 * message count and display name, rebuilds the shared list and creates a new adapter; the search
 * view filters that list by name without changing it. Tapping an entry that has messages opens a
 * detail screen, and back navigation finishes only when the navegacion extra is 2.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorRevisarMensajeEstudiantes;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.Utils;


import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class RevisarMensajesEstudiantesActivity extends BaseActivity implements  SearchView.OnQueryTextListener, RecyclerAdaptadorRevisarMensajeEstudiantes.OnItemClickListener {
    Toolbar toolbar;
    private RevisarMensajesEstudiantesActivity activity = this;
    private AppController app;
    private JsonObject usuario = new JsonObject();
    private JsonObject usuario1 = new JsonObject();
    private JsonObject empresa = new JsonObject();
    private JsonObject seccion = new JsonObject();
    private JsonObject anio = new JsonObject();
    private JsonObject materia = new JsonObject();
    /**
     * Full, unfiltered list, replaced on each successful response; searching filters it into new
     * arrays handed to the adapter.
     */
    private JsonArray lista = new JsonArray();
    /**
     * Request body, seeded from the "post" extra and changed in place on every fetch, so a
     * property such as codmater stays from an earlier fetch unless it is overwritten.
     */
    private JsonObject post = new JsonObject();
    private int navegacion = 0;
    /**
     * Used both as the request code and as the navegacion extra when opening the detail screen.
     */
    int IR_ACTIVIDAD_REVISAR_MENSAJE=1;
    RecyclerAdaptadorRevisarMensajeEstudiantes adaptador;
    SearchView searchView;
    @BindView(R.id.mensaje_no_mejajes) TextView txt_no_mensajes;
    @BindView(R.id.etiqueta) TextView txt_etiqueta;
    @BindView(R.id.panel_busqueda) LinearLayout plp_busqueda;
    EditText searchBox;
    @BindView(R.id.txt_busqueda) TextView txt_busqueda;
    private ProgressDialog progressDialog;
    private JsonObject codanole  = new  JsonObject();


    @BindView(R.id.rev_estudiantes) RadioButton radio_estudiantes;
    @BindView(R.id.rev_representante) RadioButton radio_representante;
    @BindView(R.id.select_Estudiante) LinearLayout  plp_datos;
    @BindView(R.id.recycler_revisar_mensaje_estudiantes) RecyclerView recyclerView;
    /**
     * Current tipo_busqueda sent to the server: 4 for students, 3 for representatives, 0 until
     * onCreate sets it.
     */
    int opc =0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revisar_mensajes_estudiantes);
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        plp_busqueda.setVisibility(View.GONE);
        txt_no_mensajes.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        // Must run before get_estudiantes, which reads app.getTipoUsuario().
        load();
        ir_atras();
        navegacion = getIntent().getIntExtra("navegacion",0);
        // Each extra is parsed from a JSON string; materia and empresa are read unconditionally
        // below, so they must carry aep_codigo and emp_codigo.
        usuario = Utils.cadenaJsonObjet(getIntent().getStringExtra("usuario"));
        empresa = Utils.cadenaJsonObjet(getIntent().getStringExtra("empresa"));
        seccion = Utils.cadenaJsonObjet(getIntent().getStringExtra("seccion"));
        anio = Utils.cadenaJsonObjet(getIntent().getStringExtra("anio"));
        materia = Utils.cadenaJsonObjet(getIntent().getStringExtra("materia"));
        post = Utils.cadenaJsonObjet(getIntent().getStringExtra("post"));
        codanole = Utils.cadenaJsonObjet(getIntent().getStringExtra("codanole"));
        usuario1 = Utils.cadenaJsonObjet(getIntent().getStringExtra("usuario1"));

        System.out.println("LLEGA LA MATERIA");
        System.out.println(materia);
        // An aep_codigo of -2 marks the admin scope: the header shows nombre and the
        // student/representative selector is hidden; any other value shows descripcion and the
        // selector.
        if(materia.get("aep_codigo").getAsInt()==-2){
            txt_etiqueta.setText(materia.get("nombre").getAsString());
            plp_datos.setVisibility(View.GONE);
        }else{
            txt_etiqueta.setText(materia.get("descripcion").getAsString());
            plp_datos.setVisibility(View.VISIBLE);
        }

        System.out.println("================");


        // Set before the first fetch so the initial request goes out with tipo_busqueda 4.
        opc =4;
        radio_estudiantes.setChecked(true);
        radio_representante.setChecked(false);
        get_estudiantes();
    }
    @OnClick(R.id.rev_representante) public void  representante(){
        // Skips the refetch when representative mode is already active.
        if(opc!=3){

            opc =3;
            radio_estudiantes.setChecked(false);
            radio_representante.setChecked(true);
            get_estudiantes();
        }
    }
    @OnClick(R.id.rev_estudiantes) public void estudiante(){
        if(opc!=4){

            opc =4;
            radio_estudiantes.setChecked(true);
            radio_representante.setChecked(false);
            get_estudiantes();
        }
    }

    /**
     * Example: aep_codigo -2 sends busqueda "admin"; aep_codigo 15 with user type 3 sends
     * "materia" plus codmater; any other user type sends "curso".
     */
    public void get_estudiantes(){
        txt_no_mensajes.setVisibility(View.GONE);
        System.out.println("llega el post");

        post.addProperty("aep_codigo", materia.get("aep_codigo").getAsInt());
        post.addProperty("tipo_busqueda",opc);
        post.addProperty("bandeja", "salida");
        if(materia.get("aep_codigo").getAsInt() ==-2){
            post.addProperty("busqueda", "admin");
        }else{
            post.addProperty("busqueda", "curso");
            if(app.getTipoUsuario()== 3){
                // Overwrites the "curso" value written just above.
                post.addProperty("busqueda", "materia");
                post.addProperty("codmater", materia.get("codmater").getAsString());
            }
        }
        System.out.println("LISTA DE POST");
        System.out.println(post);
        System.out.println("=============");
        // Without a connection only an alert is shown and the current list stays as it is.
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.get_notificaciones service = retrofit.create(Rest.get_notificaciones.class);
            Call<JsonObject> call = service.getdata(empresa.get("emp_codigo").getAsInt(),0,post);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    // The progress dialog is hidden in both callbacks before anything else runs.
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
            mensajeAlerta(activity,"Verique que este conectado a una red");
        }

    }

    @Override
    public boolean onQueryTextSubmit(String query)
    {
        // Returns false because filtering already happens on every keystroke in onQueryTextChange.
        return false;
    }

    /**
     * A new adapter is built each time, so any search filter in effect is dropped and the full
     * list is shown; the empty-state text replaces the list when it has no entries.
     */
    public void cargardatosActividasdes(){
        adaptador = new RecyclerAdaptadorRevisarMensajeEstudiantes(this.lista, this.activity,materia.get("aep_codigo").getAsInt());
        adaptador.setOnItemClickListener(this);
        recyclerView.setAdapter(adaptador);
        if(this.lista.size()>0){
            txt_no_mensajes.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }else{
            txt_no_mensajes.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }
    /**
     * A non-200 code shows an alert; a 200 whose estado is not 1 does nothing, leaving the
     * previous list on screen.
     */
    public void processRespuestaestudiantes(Response<JsonObject> response){
        Log.v("SOCIOS_ISYPLUS", "lista de estudiantes: "+response.code()+ "\nlista de estudiantes: " + response.body() + response.raw());
        if(response.code() == 200){
            JsonObject jsonObject = response.body();

            int estado = jsonObject.get("estado").getAsInt();
            if(estado == 1){
                JsonArray lista = new JsonArray();
                lista = jsonObject.getAsJsonArray("notificaciones");
                JsonObject asd;
                // The local lista above shadows this field; the field gets a fresh array so
                // entries from an earlier fetch do not remain.
                this.lista = new JsonArray();
                for (int i = 0; i < lista.size(); i++) {
                    asd = lista.get(i).getAsJsonObject();
                    // mensajes is the size of the not_mensaje array, or 0 when it is missing or
                    // JSON null; for example three messages give mensajes 3.
                    if (asd.get("not_mensaje")!=null&& !asd.get("not_mensaje").isJsonNull()) {
                        asd.addProperty("mensajes",asd.getAsJsonArray("not_mensaje").size());

                    } else {
                        asd.addProperty("mensajes",0);
                    }
                    // nombre comes from not_user2 in the admin scope or whenever the entry has
                    // messages; otherwise the entry keeps the nombre it arrived with.
                    if(materia.get("aep_codigo").getAsInt()==-2){
                        asd.addProperty("nombre",asd.getAsJsonObject("not_user2").get("nombre").getAsString());
                    }
                    if (asd.get("mensajes").getAsInt()>0){
                        asd.addProperty("nombre",asd.getAsJsonObject("not_user2").get("nombre").getAsString());

                    }
                    this.lista.add(asd);

                }
                cargardatosActividasdes();

            }
        }else {
            mensajeAlerta(activity,"Error de conexion");
        }
    }
    /**
     * Only navegacion 2 closes the screen; for any other value both the back key and the toolbar
     * arrow do nothing, because onBackPressed never calls super.
     */
    public void navegacion(){
        if(navegacion == 2){
            staractividad();
        }
    }
    public void staractividad(){
        try {
            Intent intent = new Intent();
            intent.setClass(activity, EnviarMensajeActivity.class);
            // The navegacion value is returned as the result code.
            setResult(navegacion, intent);
            finish();
        } catch (Exception e) {
        }

    }
    public void ir_atras(){
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navegacion();
            }
        });

    }
    @Override
    public void onBackPressed() {
        navegacion();
    }
    /**
     * Caches the Application as AppController; an exception is swallowed and leaves app null.
     */
    private void load() {
        try {
            if (app == null) {
                app = (AppController) getApplication();
            }
        } catch (Exception ex) {

        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_buscar_2, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        System.out.println("llama init");
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Buscar ...");
        // Expanding search hides the selector and darkens the toolbar; collapsing restores them
        // and resets the adapter to the full list.
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                abrirBusqueda();
                plp_datos.setVisibility(View.GONE);
                toolbar.setBackgroundColor(getResources().getColor(R.color.negro_bajo));
                return true; // Return true to expand action view
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                plp_busqueda.setVisibility(View.GONE);
                // The selector comes back only outside the admin scope, matching onCreate.
                if(materia.get("aep_codigo").getAsInt()!=-2)
                {
                    plp_datos.setVisibility(View.VISIBLE);
                }
                toolbar.setBackgroundColor(getResources().getColor(R.color.blanco));
                System.out.println("llama");
                // Before any successful response the list is empty and adaptador is still null, so
                // this check also avoids using the adapter.
                if(lista.size()>0){
                    adaptador.setFilter(lista);
                }
                return true; // Return true to collapse action view
            }
        });
        return true;
    }
    /**
     * The count is the adapter's current item count, so it reflects any active filter.
     */
    public void abrirBusqueda(){
        plp_busqueda.setVisibility(View.VISIBLE);
        if(adaptador!= null){
            txt_busqueda.setText("Resultados de Busqueda ("+adaptador.getItemCount()+")");
        }else{
            txt_busqueda.setText("Cero resultados");
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }
    /**
     * Case-insensitive substring match on the filtro field; for example the query "Ana" matches
     * nombre "Mariana", and an empty query keeps every entry.
     */
    private JsonArray filter(JsonArray models, String query, String filtro) {
        query = query.toLowerCase();
        final JsonArray filteredModelList = new JsonArray();
        for (int i = 0; i < models.size(); i++) {
            final String text = models.get(i).getAsJsonObject().get(filtro).getAsString().toLowerCase();
            if (text.contains(query)) {
                filteredModelList.add(models.get(i).getAsJsonObject());
            }
        }
        return filteredModelList;
    }
    @Override
    public boolean onQueryTextChange(String newText)
    {
        // Filters only when there is data, then refreshes the results label from the adapter
        // count.
        if(lista.size()>0) {
            JsonArray filteredModelList = filter(lista, newText, "nombre");
            adaptador.setFilter(filteredModelList);
        }
        if(adaptador!= null){
            txt_busqueda.setText("Resultados de Busqueda ("+adaptador.getItemCount()+")");
        }else{
            txt_busqueda.setText("Cero resultados");
        }
        return false;
    }

    @Override
    public void onItemClickEnviarMensaje(View caller, JsonObject modelo, int pos) {
        System.out.println("mensaje de texto");
        System.out.println(modelo);
        System.out.println("================");
        // Only entries with a non-null not_mensaje open the detail screen; the others show a
        // warning.
        if (modelo.get("not_mensaje")!=null && !modelo.get("not_mensaje").isJsonNull()) {

            startActivity(modelo);
        } else {
            nuevo_mensaje_peligro("No hay mensajes", activity);
        }

    }
    /**
     * Overload taking the clicked entry: sends it serialized, with fecha_visto 1 and the
     * navegacion code, and logs any exception instead of throwing.
     */
    public void startActivity(JsonObject modelo) {
        try {
            Log.w("SOCIOS_ISYPLUS", "Ir actividad Tareas ");
            Intent intent = new Intent();

            intent.putExtra("mensaje",Utils.JsonObjetCadena(modelo));
            intent.putExtra("fecha_visto",1);
            intent.putExtra("navegacion",IR_ACTIVIDAD_REVISAR_MENSAJE);
            intent.setClass(activity, DetalleRevisarActivity.class);
            startActivityForResult(intent, IR_ACTIVIDAD_REVISAR_MENSAJE);
        } catch (Exception e) {
            Log.e("SOCIOS_ISYPLUS", "Ir actividad Ficha" + e);
        }
    }
}
