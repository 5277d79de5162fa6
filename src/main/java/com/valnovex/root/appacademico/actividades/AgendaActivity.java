/*
 * Shows a company's agenda of events in a list and lets the user narrow it to one month. On
 * creation it reads the stored login JSON for the company, then fetches the agenda asynchronously.
 * A successful response fills agendares (the full list), builds the month filters from it and
 * shows agenda (the visible list) through a new adapter. Choosing a filter in the dialog rebuilds
 * agenda from agendares by comparing each event's year-month with the filter's valor. Tapping an
 * event opens a detail dialog fragment, and the reload menu item repeats the request.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.adaptador.AdaptadorRecyclerEventos;
import com.valnovex.root.appacademico.fragmentos.DetalleEventoFragment;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.Utils;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/* *
 * Clase de las Actividades */
public class AgendaActivity extends BaseActivity
        implements AdaptadorRecyclerEventos.OnItemClickListener,
        DetalleEventoFragment.OnFragmentInteractionListener {
    /**
     * Holds this so anonymous listeners and callbacks can pass the activity as a context.
     */
    private AgendaActivity activity = this;
    private ProgressDialog progressDialog;
    private AppController app;
    private Toolbar toolbar;

    // - - - - - - vistas de la pantalla - - - - - -

    @BindView(R.id.lista_eventos)
    LinearLayout  plp_lista_eventos;
    @BindView(R.id.eventos_vacio)
    LinearLayout  plp_vacios;
    @BindView(R.id.recycler_eventos)
    RecyclerView  recycler_eventos;
    @BindView(R.id.titulo_todos)
    TextView      texto;

    //adaptador de los eventos
    private AdaptadorRecyclerEventos adaptador;


    //datos que se capturan
    private JsonObject tarea    = new JsonObject();
    /**
     * Whole parsed login object; empresa and usuario are read out of it in cargarEmpresa.
     */
    private JsonObject datos    = new JsonObject();
    private JsonObject empresa  = new JsonObject();
    private JsonObject usuario  = new JsonObject();
    /**
     * Events currently shown; either agendares itself or a month subset of it.
     */
    private JsonArray agenda    = new JsonArray();
    /**
     * Full agenda from the last successful response; filtering reads it but never changes it.
     */
    private JsonArray agendares = new JsonArray();
    /**
     * Filter entries with descri (dialog label) and valor (the year-month key matched against
     * events).
     */
    private JsonArray filtros   = new JsonArray();
    String seleccionada="TODOS";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agenda);
        //Vistas a las que se asociaran los eventos
        ButterKnife.bind(this);
        //Barra superior de la pantalla
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //Boton de regresar a la activity anterior
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);

        //carga de la clase de controlador de aplicacion
        load();

        // Must run before cargarDatoAgenda, which reads emp_codigo from empresa.
        cargarEmpresa();
        cargarDatoAgenda();
        // The empty panel stays until a successful response with at least one event swaps the two
        // panels.
        plp_lista_eventos.setVisibility(View.GONE);
        plp_vacios.setVisibility(View.VISIBLE);

        texto.setText(seleccionada);
    }

    private void load() {
        try {
            // Casts only once; an exception here leaves app null.
            if (app == null) {
                app = (AppController) getApplication();
            }
        } catch (Exception ignored) { }
    }

    public void cargarEmpresa(){
        // Parses the login string kept in AppController and expects objects under "empresa" and
        // "datos".
        datos = Utils.cadenaJsonObjet(app.get_login());
        empresa = datos.getAsJsonObject("empresa");
        usuario = datos.getAsJsonObject("datos");
    }

    /**
     * Metodo que carga los datos de la agenda de la empresa
     */
    private void cargarDatoAgenda(){
        // With no network only an alert is shown; lists and panels keep their current state.
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            // A Retrofit instance is built per request, using the HTTP client from getOkHttpClient
            // with Gson converting the body to JsonObject.
            final Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.cargarDatosEmpresa REST = retrofit.create(Rest.cargarDatosEmpresa.class);
            // The request is keyed by the company code, read as an int from empresa.
            Call<JsonObject> getdata     = REST.getdata(empresa.get("emp_codigo").getAsInt());
            getdata.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    // The progress dialog is hidden on both success and failure before the result
                    // is handled.
                    Utils.hideProgressDialog(progressDialog);
                    processRespuesdatosAgenda(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity,"Error de Conexión");
                }
            });
        } else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }

    /**
     * Maps a two-digit month from "01" to "12" to its Spanish name; any other text, including "1"
     * without the leading zero, gives "".
     */
    public String getMes(String fecha) {
        String mes="";
        if(fecha.equals("01")){
           mes="ENERO";
        }if(fecha.equals("02")){
           mes="FEBRERO";
        }if(fecha.equals("03")){
           mes="MARZO";
        }if(fecha.equals("04")){
           mes="ABRIL";
        }if(fecha.equals("05")){
           mes="MAYO";
        }if(fecha.equals("06")){
           mes="JUNIO";
        }if(fecha.equals("07")){
           mes="JULIO";
        }if(fecha.equals("08")){
           mes="AGOSTO";
        }if(fecha.equals("09")){
           mes="SEPTIEMBRE";
        }if(fecha.equals("10")){
           mes="OCTUBRE";
        }if(fecha.equals("11")){
           mes="NOVIEMBRE";
        }if(fecha.equals("12")){
           mes="DICIEMBRE";
        }
        return mes;
    }

    public void filtroAgenda() {
        // se obtiene el layout de un custom view
        final View customView = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(customView);
        final TextView cabecera  = (TextView) customView.findViewById(R.id.cabecera_alerdialog);
        cabecera.setText("AGENDA");
        // Labels are taken from descri in filter order, so dialog index i matches filtros index i.
        final CharSequence[] items=new CharSequence[filtros.size()];
        for (int i=0; i<filtros.size(); i++){
            items[i]=filtros.get(i).getAsJsonObject().get("descri").getAsString();
        }
        // Preselects the current label; -1 leaves no item checked when the label is not among the
        // filters.
        int seleccion=-1;
        for (int i=0; i<items.length; i++){
            if (items[i].equals(seleccionada))seleccion=i;
        }
        // Back and outside touches do not close the dialog; only a choice or Cancelar does.
        builder.setCancelable(false);
        builder.setSingleChoiceItems(items, seleccion, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Picking an item applies it at once and closes the dialog, with no confirm step.
                cambiarfiltro(items[item].toString());
                dialog.cancel();
            }
        });
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Looks up valor for a label; the last match wins, and an unknown label returns "", which
     * matches no event.
     */
    public String valor(String seleccionada){
        String valor="";
        for (int i=0; i<this.filtros.size(); i++){
           if (filtros.get(i).getAsJsonObject().get("descri").getAsString().equals(seleccionada)){
               valor=filtros.get(i).getAsJsonObject().get("valor").getAsString();
           }
        }
        return valor;
    }


    public void cambiarfiltro(String seleccionada) {
        this.seleccionada            = seleccionada;
        this.texto.setText(this.seleccionada);
        if(seleccionada.equals("TODOS")){
            this.agenda = agendares;
            cargardatoseventos();
        }else{
            this.agenda = new JsonArray();
            // valor is year-month, e.g. "Y-03" for "MARZO Y", so an event is kept when the first
            // two dash-separated parts of fechrealiza join to the same text.
            String filtro=valor(seleccionada);
            for (int i=0; i<this.agendares.size(); i++){
                // fechrealiza is expected as year-month-day; a value with fewer than two
                // dash-separated parts would throw here.
                String[] fecha=agendares.get(i).getAsJsonObject().get("fechrealiza").getAsString().split("-");
                String fechacomparacion=fecha[0]+"-"+fecha[1];
                if (filtro.equals(fechacomparacion)){
                    this.agenda.add(agendares.get(i).getAsJsonObject());
                }
            }
            cargardatoseventos();
        }
    }

    public void llenar_filtros_agenda(){
        // se reinicia la lista para no duplicar filtros al recargar
        this.filtros = new JsonArray();
        JsonObject filtro  = new JsonObject();
        filtro.addProperty("descri", "TODOS");
        filtro.addProperty("valor", "01");
        this.filtros.add(filtro);

        // Reads item 0, so agendares must not be empty; processRespuesdatosAgenda calls this only
        // when the list has events.
        String[] fecha=agendares.get(0).getAsJsonObject().get("fechrealiza").getAsString().split("-");
        String fecha_principal=fecha[0]+"-"+fecha[1];
        String seleccionado   =getMes(fecha[1])+" "+fecha[0];

        JsonObject filtro3  = new JsonObject();
        filtro3.addProperty("descri", seleccionado);
        filtro3.addProperty("valor", fecha_principal);
        this.filtros.add(filtro3);

        for (int i=0; i<agendares.size();i++) {
            fecha=agendares.get(i).getAsJsonObject().get("fechrealiza").getAsString().split("-");
            String fecha_comparacion=fecha[0]+"-"+fecha[1];

            if(!fecha_principal.equals(fecha_comparacion)){
                seleccionado =getMes(fecha[1])+" "+fecha[0];
                JsonObject filtro2  = new JsonObject();
                filtro2.addProperty("descri", seleccionado);
                filtro2.addProperty("valor", fecha_comparacion);
                this.filtros.add(filtro2);
                fecha_principal=fecha_comparacion;
            }

        }
        System.out.println("LLEGA LISTA DE FILTROS");
        System.out.println(this.filtros);
        System.out.println("======================");
    }

    /**
     * Only HTTP 200 counts as success; any other code shows the empty panel and an alert.
     */
    public void processRespuesdatosAgenda(Response<JsonObject> response){
        Log.v("SOCIOS_ISYPLUS", "datos agenda: " + response.code() + "\n" + "datos agenda " + response.raw());
        if(response.code() == 200){
            JsonObject res = response.body();
            // Both fields get the same array from the response body; filtering later replaces
            // agenda with a new array instead of changing this one.
            this.agenda    = res.getAsJsonArray("agenda");
            this.agendares = res.getAsJsonArray("agenda");
            System.out.println("llega la agenda");
            System.out.println(this.agenda);
            // Filters are rebuilt only for a non-empty agenda; an empty response leaves the
            // previous filtros in place.
            if(agenda.size()>0){
                llenar_filtros_agenda();
                cargardatoseventos();
                plp_lista_eventos.setVisibility(View.VISIBLE);
                plp_vacios.setVisibility(View.GONE);
            }else {
                plp_lista_eventos.setVisibility(View.GONE);
                plp_vacios.setVisibility(View.VISIBLE);
            }
            System.out.println("llega la lista de agendas");
        }else{
            plp_lista_eventos.setVisibility(View.GONE);
            plp_vacios.setVisibility(View.VISIBLE);
            mensajeAlerta(activity, "Error de conexión");
        }
    }


    /**
     * Builds a fresh adapter over the current agenda on each call instead of updating the old one.
     */
    public void cargardatoseventos() {
        adaptador = new AdaptadorRecyclerEventos(this.agenda, this.activity, 0);
        adaptador.setOnItemClickListener(this);
        this.recycler_eventos.setAdapter(adaptador);
    }

    @Override
    public void onItemClick(View view, JsonObject item, int position) {
        // The event is serialized to a string so it can be passed with the session token to the
        // detail fragment.
        String archivo         = Utils.JsonObjetCadena(item);
        DetalleEventoFragment dF = new DetalleEventoFragment();
        // The fragment is shown as a dialog under the tag "AlertDialogFragment".
        dF.newInstance(this.app.getToken(), archivo).show(getSupportFragmentManager(), "AlertDialogFragment");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // si se necesita limpiar el menu para agregar unos items especificos a este activity
        menu.clear();
        //se agrega el menu que sera exclusivo para este activity
        getMenuInflater().inflate(R.menu.menu_agenda, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Reload repeats the request, which on success resets agenda to the full list and rebuilds
        // filtros.
        if (id == R.id.recargar_datos) {
            cargarDatoAgenda();
        } else if (id == R.id.action_filtrar) {
            filtroAgenda();
        }

        // Every item, handled here or not, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Required by DetalleEventoFragment's listener interface; it does nothing here.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }

}
