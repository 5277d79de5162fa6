/*
 * On start, reads the "datosEmpresa" preference: if it holds more than five characters, the
 * activity opens LoginActivity; otherwise it downloads a list of institutions and shows it in a
 * RecyclerView. Choosing an active institution picks a base address, stores it as "api" and in
 * ApiConstantes.BASE_URL, and fetches that institution's data by its emp_codigo. It then saves the
 * body under "datosEmpresa" and opens LoginActivity, which is why later launches skip the list.
 * The search action filters the cached unidadesEucativas by emp_nombre and hands the result to the
 * adapter; collapsing the search restores the full list. Requests run asynchronously through
 * Retrofit behind a progress dialog that each callback hides before processing.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.adaptador.AdaptadorUnidadesEducativas;
import com.valnovex.root.appacademico.fragmentos.BuscarFragment;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.Utils;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class MainActivity extends BaseActivity implements
        AdaptadorUnidadesEducativas.OnItemClickListener,
        BuscarFragment.OnFragmentInteractionListener, SearchView.OnQueryTextListener {

    /**
     * Fields marked with BindView stay null until ButterKnife.bind runs in onCreate, so nothing
     * may use them earlier.
     */
    @BindView(R.id.pie_actividad_main)
    LinearLayout pieActiyvity;

    @BindView(R.id.panel_informacion)
    CardView panel_informacion;

    @BindView(R.id.recycler_unidades_educativas)
    RecyclerView recyclerUnidades;

    @BindView(R.id.panel_titulo_activity_busqueda)
    LinearLayout panelTitulo;

    @BindView(R.id.panel_busqueda)
    LinearLayout busqueda;

    @BindView(R.id.total_busqueda)
    TextView txt_buscar;

    @BindView(R.id.numero_instituciones)
    TextView txt_numero;



    private static final String TAG = "MainActivity";
    /**
     * Reference to this activity, used inside anonymous callbacks where the activity is needed as
     * a context or listener.
     */
    private MainActivity activity = this;
    private Toolbar toolbar;
    private LinearLayout searchContainer;
    private EditText toolbarSearchView;
    private ImageView searchClearButton;
    /**
     * Full institution list. It starts empty so the size checks in the search code return zero
     * before any download. processRespuestaDatosGerente replaces it rather than appending to it.
     */
    private JsonArray unidadesEucativas=new JsonArray();
    private AdaptadorUnidadesEducativas adaptador;
    private JsonArray filtro=new JsonArray();
    /**
     * Shared by both requests. Each new request overwrites the field, and a callback hides
     * whatever dialog the field holds when that callback runs.
     */
    private ProgressDialog progressDialog;
    /**
     * Assigned every time onCreateOptionsMenu builds the menu.
     */
    EditText searchBox;



    @BindView(R.id.mensaje_datos_vacios)
    LinearLayout panelMensaje;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("(SA) Sistema Académico");
        // The list stays hidden until poblarAdaptador shows it after a successful download.
        recyclerUnidades.setVisibility(View.GONE);
        SharedPreferences prefs_detalle = PreferenceManager.getDefaultSharedPreferences(this);
        String datosEmpresa_edit = prefs_detalle.getString("datosEmpresa", "");
        System.out.println("datos empresa1");
        System.out.println(datosEmpresa_edit);
        System.out.println("datos empresa1");
        // Any stored value longer than five characters counts as saved institution data. The
        // getString default and short values send the flow to the download instead.
        if(datosEmpresa_edit.length()>5){
            startLoginActivity();
        }else{
           cargarDatosInitAcademico();
        }
        // Kept hidden until the search action expands and abrirBusqueda shows it.
        busqueda.setVisibility(View.GONE);

    }
     @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those below it in the task, so Back leaves the
        // app instead of returning to an earlier screen.
        finishAffinity();
    }
        /**
         * Hides the title, footer and information panel and shows the search panel. The label
         * counts the adapter's items, or reads "Cero resultados" when no list has been loaded yet.
         */
        public void abrirBusqueda(){
            panelTitulo.setVisibility(View.GONE);
            pieActiyvity.setVisibility(View.GONE);
            busqueda.setVisibility(View.VISIBLE);

            if (adaptador!=null) {
                txt_buscar.setText("Resultados de Busqueda ("+adaptador.getItemCount()+")");
            } else{
                txt_buscar.setText("Cero resultados");
            }
            panel_informacion.setVisibility(View.GONE);




    }
    /**
     * Undoes exactly the visibility changes made by abrirBusqueda.
     */
    public void cerrarBusqueda(){
        panelTitulo.setVisibility(View.VISIBLE);
        pieActiyvity.setVisibility(View.VISIBLE);
        busqueda.setVisibility(View.GONE);
        panel_informacion.setVisibility(View.VISIBLE);






    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps items from being added twice when the menu is rebuilt.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_buscar, menu);
        final MenuItem myActionMenuItem = menu.findItem(R.id.action_search);


        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);
        // These ids belong to the support SearchView's internal layout, and the casts assume their
        // view types.
        searchBox = (EditText) searchView.findViewById(R.id.search_src_text);
        searchBox.setTextColor(this.getResources().getColor(R.color.negro));
        searchBox.setHintTextColor(getResources().getColor(R.color.default_color_3));
        ImageView closeButton =(ImageView)searchView.findViewById(R.id.search_close_btn);
        closeButton.setColorFilter(Color.parseColor("#ef5350"), PorterDuff.Mode.SRC_ATOP);
        ImageView go_buscar=(ImageView)searchView.findViewById(R.id.search_go_btn);
        go_buscar.setColorFilter(Color.parseColor("#ef5350"), PorterDuff.Mode.SRC_ATOP);
        go_buscar.setImageResource(R.drawable.buscar_ic);
        ImageView button_buscar=(ImageView)searchView.findViewById(R.id.search_button);
        button_buscar.setColorFilter(Color.parseColor("#ef5350"), PorterDuff.Mode.SRC_ATOP);
        button_buscar.setImageResource(R.drawable.buscar_ic);

        System.out.println("llama init");
        // Query edits reach onQueryTextChange, which filters the list on every keystroke.
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Buscar instituciones educativas...");

        MenuItemCompat.setOnActionExpandListener(myActionMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem){
                abrirBusqueda();
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                cerrarBusqueda();

                // A non-empty unidadesEucativas is set only in processRespuestaDatosGerente, which
                // also calls poblarAdaptador. So adaptador is never null when this line runs.
                if(unidadesEucativas.size()>0) {
                    adaptador.setFilter(unidadesEucativas);

                }
                return true;
            }
        });

        return true;
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The reload item repeats the initial download; super still runs for every item.
        if (id == R.id.recargar_datos) {
            cargarDatosInitAcademico();
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Builds a new adapter over the current unidadesEucativas and replaces any earlier one, so a
     * filter set on the old adapter is discarded.
     */
    public void poblarAdaptador(){
        recyclerUnidades.setVisibility(View.VISIBLE);
        adaptador = new AdaptadorUnidadesEducativas(unidadesEucativas,activity,0);
        adaptador.setOnItemClickListener(activity);
        recyclerUnidades.setItemAnimator(new DefaultItemAnimator());
        recyclerUnidades.setAdapter(adaptador);
    }
    // GENERALES AVISOS
    @Override
    public void mensajeAlerta(Context contex, String mensaje) {

        // get the LayoutInflater for inflating a customized view

        LayoutInflater inflater = LayoutInflater.from(contex);

        // inflate the layout by its id and get the container layout

        View layout = inflater.inflate(R.layout.toast_avisos_alert,(ViewGroup) findViewById(R.id.toast_layout_avisos));

        TextView text = (TextView) layout.findViewById(R.id.text_mensaje);
        text.setText(mensaje);

        // create a new Toast instance and set the parameters

        Toast toast = new Toast(contex);

        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        // The toast is bottom-centred and lifted 50 pixels off the screen edge; it shows for the
        // short duration.
        toast.setGravity(Gravity.BOTTOM |
                Gravity.CENTER_HORIZONTAL, 0,50);
        toast.show();

    }
    /**
     * Works like mensajeAlerta but inflates the info layout; here it announces a successful
     * download.
     */
    @Override
    public void mensajeinfo(Context contex,String mensaje) {
        // get the LayoutInflater for inflating a customized view

        LayoutInflater inflater = LayoutInflater.from(contex);

        // inflate the layout by its id and get the container layout

        View layout = inflater.inflate(R.layout.toast_avisos_info, (ViewGroup) findViewById(R.id.toast_layout_info));

        TextView text = (TextView) layout.findViewById(R.id.text_mensaje_info);
        text.setText(mensaje);

        // create a new Toast instance and set the parameters

        Toast toast = new Toast(contex);

        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.setGravity(Gravity.BOTTOM |
                Gravity.CENTER_HORIZONTAL, 0,50);
        toast.show();
    }
    // Client with timeouts; certificates and host names are checked by the platform defaults
    protected OkHttpClient getOkHttpClient() {
        // A request that takes longer than the 30-second connect timeout or the 20-second read
        // timeout ends in the caller's onFailure callback.
        OkHttpClient builder = new OkHttpClient();

        builder.setReadTimeout(20, TimeUnit.SECONDS);
        builder.setConnectTimeout(30, TimeUnit.SECONDS);

        return builder;
    }

    private void cargarDatosInitAcademico(){
        // Without a connection, no request is sent and only the alert is shown.
        if(Utils.isConnectingToInternet(activity)) {

            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            // A new Retrofit instance is built on every call, so it uses whatever value
            // ApiConstantes.BASE_URL holds at that moment.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient())
                    .build();
            System.out.println("datos inittt");
            System.out.println(ApiConstantes.BASE_URL);
            Rest.datosInit service = retrofit.create(Rest.datosInit.class);
            Call<JsonObject> userCall = service.getdata("Token");
            // enqueue returns at once. On Android, Retrofit runs these callbacks on the main
            // thread, so they may update views directly.
            userCall.enqueue(new retrofit.Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    // The dialog is hidden on both outcomes before the response is handled.
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaDatosGerente(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity,"Error de Conexión");

                }
            });

        } else {
            mensajeAlerta(activity,"Verique que este conectado a una red");
        }
    }


    /**
     * Only status 200 counts as success. The body's "empresas" array replaces the list, the label
     * shows its size (for example, three entries give "Lista instituciones educativas (3)"), and a
     * fresh adapter is built. Any other code shows the alert and leaves the previous list and
     * adapter as they were.
     */
    public void processRespuestaDatosGerente(Response<JsonObject> response) {
        Log.v("SOCIOS_APP", "Datos Init Academico: " + response.code() + "\n" + "body EDIT: " + response.raw());
        int success = response.code();
        JsonObject datos = response.body();
        if ( success== 200) {

            unidadesEucativas = datos.getAsJsonArray("empresas");
            System.out.println("Unidades Educativas");
            System.out.println(unidadesEucativas);

            txt_numero.setText("Lista instituciones educativas ("+unidadesEucativas.size()+")");

            poblarAdaptador();
            mensajeinfo(activity,"Datos Cargados con Éxito !!");

        } else {
            mensajeAlerta(activity, "Error de conexión");

        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Opens LoginActivity without finishing this one; an exception while starting it is only
     * logged.
     */
    private void startLoginActivity() {
        try {
            Log.w("SOCIOS_APP", "Ir actividad Login");
            Intent i = new Intent();
            i.setClass(activity, LoginActivity.class);
            activity.startActivity(i);
        } catch (Exception e) {
            Log.e("SOCIOS_APP", "Error al ir actividad Login" + e);
        }

    }

    @Override
    public void onItemClick(View view, JsonObject empresa, int position) {
        String mensaje;
        boolean estado;
        // Only emp_activo "F" blocks the selection; every other value is treated as active.
        if(empresa.get("emp_activo").getAsString().equals("F")){
            estado=false;
            mensaje="Su Institución se encuentra Temporalmente Bloqueda";
        }else{
            estado=true;
            mensaje="";

        }

        if(estado==false) {
            mensajeAlerta(activity,mensaje);

        }else{
            // The stored "api" and ApiConstantes.BASE_URL are reset to the default on every
            // selection; the "vps" case below switches both.
            set_propiedad("api", "https://www.school-portal.example/");
            ApiConstantes.BASE_URL = "https://www.school-portal.example/";
            try {

                // emp_tiposerv holds a JSON string that is parsed into an object. Only the value
                // "vps" in its "server" key switches to the alternative address. A parse error or
                // missing key is swallowed, which leaves the default address set just above.
                JsonObject info_seridores = Utils.cadenaJsonObjet(empresa.get("emp_tiposerv").getAsString());
                String info_server = info_seridores.get("server").getAsString();
                if (info_server.equals("vps")) {
                    ApiConstantes.BASE_URL = "https://vps.school-portal.example";
                    set_propiedad("api", "https://vps.school-portal.example");

                }
            } catch (Exception e) {
            }

            // The request goes to whichever address was chosen above.
            cargardAtosInsitucion(empresa);
        }

    }

    private void cargardAtosInsitucion(JsonObject datosEmpresa){
        if(Utils.isConnectingToInternet(activity)) {

            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient())
                    .build();
            Rest.cargarDatosEmpresa service = retrofit.create(Rest.cargarDatosEmpresa.class);
            // emp_codigo is read as an int and sent as the only request parameter.
            Call<JsonObject> userCall = service.getdata(datosEmpresa.get("emp_codigo").getAsInt());
            userCall.enqueue(new retrofit.Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuesdatosEmpresa(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity,"Error de Conexión");

                }
            });

        } else {
            mensajeAlerta(activity,"Verique que este conectado a una red");
        }
    }

    /**
     * On status 200, the body is serialized and stored as "datosEmpresa"; apply writes
     * asynchronously. That stored string is what the length check in onCreate later tests. Any
     * other code only shows the alert.
     */
    public void processRespuesdatosEmpresa(Response<JsonObject> response) {
        Log.v("SOCIOS_APP", "Datos InitEmpresa Academico: " + response.code() + "\n" + "body EDIT  prueba: " + response.raw());
        int success = response.code();
        if ( success== 200) {
            JsonObject datos = response.body();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
            editor.putString("datosEmpresa", Utils.JsonObjetCadena(datos));
            editor.apply();
            startLoginActivity();

        } else {
            mensajeAlerta(activity, "Error de conexión");

        }
    }
    /**
     * Performs a case-insensitive substring match on emp_nombre and keeps the original order. For
     * example, the query "NOR" keeps "Unidad Norte", and an empty query keeps every entry.
     */
    private JsonArray filter(JsonArray models, String query) {

        query = query.toLowerCase();

        JsonArray filteredModelList = new JsonArray();
        for (int i=0;i<models.size();i++) {
            final String text = models.get(i).getAsJsonObject().get("emp_nombre").getAsString().toLowerCase();
            if (text.contains(query)) {

                filteredModelList.add(models.get(i).getAsJsonObject());
            }
        }
        return filteredModelList;
    }
    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters only after a list has been loaded, which also guarantees that adaptador exists.
        if(unidadesEucativas.size()>0) {
            final JsonArray filteredModelList = filter(unidadesEucativas, newText);
            adaptador.setFilter(filteredModelList);

        }
        // The label reflects the adapter after filtering, or "Cero resultados" before any list has
        // been loaded.
        if (adaptador!=null) {
            txt_buscar.setText("Resultados de Busqueda ("+adaptador.getItemCount()+")");
        } else{
            txt_buscar.setText("Cero resultados");
        }
        return false;
    }
    @Override
    public boolean onQueryTextSubmit(String newText) {
        // Submitting adds nothing, because results already update on each change.
        return false;
    }


}
