/*
 * Shows a month calendar of a student's events and the list of events for a tapped day. Company
 * and user JSON come from the intent extras, and a first request with "tipo" 0 fills lista_fechas
 * from the reply's "agenda". lista_fechas drives both the day highlighting in
 * DisabledColorDecorator and the check made when a day is tapped. Tapping a day that has events
 * sends a second request with "tipo" 1 and shows the reply in the RecyclerView, where tapping a
 * row opens DetalleEventoFragment. Every request sends the shared field fecha, so each path sets
 * fecha before it calls the server.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.adaptador.AdaptadorEventos;
import com.valnovex.root.appacademico.fragmentos.DetalleEventoFragment;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.Utils;
import com.stacktips.view.CalendarListener;
import com.stacktips.view.CustomCalendarView;
import com.stacktips.view.DayDecorator;
import com.stacktips.view.DayView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Registers itself as the listener for adapter rows and for the detail fragment, so both call back
 * into this activity.
 */
public class EventosNewActivity extends BaseActivity implements AdaptadorEventos.OnItemClickListener, DetalleEventoFragment.OnFragmentInteractionListener {


    private AppController app;

    @BindView(R.id.alumno)
    LinearLayout plp_estudiante;

    @BindView(R.id.alumno_nombre)
    TextView txt_nombre;

    @BindView(R.id.dt_eventos)
    LinearLayout plp_eventos;

    @BindView(R.id.dia_select)
    TextView txt_dia;

    @BindView(R.id.recycler_eventos)
    RecyclerView recyclerView;


    CalendarView simpleCalendarView;

    CustomCalendarView calendarView;
    Calendar currentCalendar;
    AdaptadorEventos adaptador;


    /**
     * Kept so that code inside the anonymous listeners and callbacks can reach the activity, where
     * a plain this would mean the callback object.
     */
    private EventosNewActivity activity = this;

    private JsonObject empresa = new JsonObject();
    private JsonObject usuario = new JsonObject();
    private JsonArray estudiantes = new JsonArray();
    private ProgressDialog progressDialog;
    /**
     * Date in dd/MM/yyyy form, sent as "fecha" in every request; cargar_fecha_actual, fecha() and
     * cargartareas are the only writers.
     */
    private String fecha = "";
    /**
     * Stays empty until the first successful month reply, so until then no day is highlighted and
     * any tap shows the no-events warning.
     */
    private JsonArray lista_fechas = new JsonArray();
    /**
     * Events for the last tapped day, handed to the adapter.
     */
    private JsonArray lista = new JsonArray();

    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventos_new);
        // Binding must come before cargarDatosActAnterior, which hides plp_estudiante, and load()
        // must come before it too, because it reads app.getTipoUsuario().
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

        cargarDatosActAnterior();
        // The day panel stays hidden until a day with events is tapped.
        plp_eventos.setVisibility(View.GONE);



    }

    @Override
    public void onResume() {
        super.onResume();
        plp_eventos.setVisibility(View.GONE);
        // Refetches the month without a progress dialog. On first start this runs after onCreate
        // has already sent the same request with a dialog, so two month requests go out.
        getEventos(0,1);

    }

    /**
     * If the cast throws, the exception is ignored and app stays null.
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
    public void onBackPressed() {
        startPrincipalActivity();

    }

    /**
     * Both the toolbar arrow and the back key end here; finish() removes this screen so going back
     * does not return to it.
     */
    private void startPrincipalActivity() {
        try {
            Log.w("SOCIOS_ISYPLUS", "Ir actividad Principal");
            Intent intent = new Intent();
            intent.setClass(activity, PrincipalActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            Log.e("SOCIOS_ISYPLUS", "Error al ir actividad Login" + e);
        }
    }


    /**
     * The "empresa" and "usuario" extras must be JSON objects whose "emp_codigo" and "codalumn"
     * are later read as ints for every request. For user type 4, the student list also comes from
     * the application object.
     */
    public void cargarDatosActAnterior() {
        String data = getIntent().getStringExtra("respuesta");
        String emp = getIntent().getStringExtra("empresa");
        String usu = getIntent().getStringExtra("usuario");
        getIntent().getStringExtra("submenu");

        Utils.cadenaJsonObjet(data);
        empresa = Utils.cadenaJsonObjet(emp);
        usuario = Utils.cadenaJsonObjet(usu);

        plp_estudiante.setVisibility(View.GONE);

        if (app.getTipoUsuario() == 4) {
            estudiantes = Utils.cadenaJsonArray(app.getEstudiantes());
            estudiantes.size();

        }


        cargarCalendfario();
        cargar_fecha_actual();

    }


    /**
     * Configures a calendar that starts weeks on Monday and hides days from other months. A tapped
     * day is matched by string against each "fechrealiza", so it matches only if the server uses
     * the same zero-padded dd/MM/yyyy form. A month change refetches the event dates for the date
     * the calendar reports.
     */
    public void cargarCalendfario() {
        calendarView = null;
        currentCalendar = null;

        calendarView = (CustomCalendarView) findViewById(R.id.calendar_view);
        currentCalendar = Calendar.getInstance(Locale.getDefault());

        calendarView.setFirstDayOfWeek(Calendar.MONDAY);
        calendarView.setShowOverflowDate(false);
        calendarView.refreshCalendar(currentCalendar);
        calendarView.setCalendarListener(new CalendarListener() {
            @Override
            public void onDateSelected(Date date) {
                SimpleDateFormat stfecha1 = new SimpleDateFormat("dd/MM/yyyy");
                boolean fe = false;
                for (int i = 0; i < lista_fechas.size(); i++) {
                    JsonObject dato = lista_fechas.get(i).getAsJsonObject();
                    if (dato.get("fechrealiza") != null) {
                        if (dato.get("fechrealiza").getAsString().equals(stfecha1.format(date))) {
                            // Only the first matching entry triggers a load, so duplicate dates in
                            // lista_fechas still cause a single request.
                            cargartareas(stfecha1.format(date));
                            fe = true;
                            break;
                        }
                    }

                }

                if (fe == false) {
                    plp_eventos.setVisibility(View.GONE);
                    nuevo_mensaje_peligro(" No existen  EVENTOS en este dia", activity);
                }

            }

            @Override
            public void onMonthChanged(Date date) {
                SimpleDateFormat stfecha1 = new SimpleDateFormat("dd/MM/yyyy");
                plp_eventos.setVisibility(View.GONE);
                fecha(stfecha1.format(date));
            }
        });
    }

    /**
     * Seeds fecha with today's date so the first month request asks for the current month.
     */
    public void cargar_fecha_actual() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat stfecha = new SimpleDateFormat("dd/MM/yyyy");
        String fecha1 = stfecha.format(c.getTime());
        fecha = fecha1;
        getEventos(0,0);

    }

    /**
     * The tipo value goes into the body as "tipo", and me only decides whether a progress dialog
     * is shown, which happens when me is 0. A fresh Retrofit instance is built on each call, with
     * the base URL, the Gson converter and the client from getOkHttpClient.
     */
    public void getEventos(int tipo, int me) {
        if (Utils.isConnectingToInternet(activity)) {


            JsonObject parametros = new JsonObject();
            parametros.addProperty("tipo", tipo);
            parametros.addProperty("fecha", fecha);

            // the progress dialog is only shown when me == 0
            if(me==0) {
                progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            }

            new OkHttpClient.Builder();

            Retrofit retrofit = new Retrofit.Builder().
                    baseUrl(ApiConstantes.BASE_URL).
                    addConverterFactory(GsonConverterFactory.create()).client(getOkHttpClient(activity)).
                    build();
            Rest.getEventos restApiInterface = retrofit.create(Rest.getEventos.class);
            System.out.println("post que se envia");
            System.out.println(parametros);
            // Company and student codes are read before the call is made, so a missing key throws
            // here and nothing is sent.
            Call<JsonObject> respuesta = restApiInterface.getdata(empresa.get("emp_codigo").getAsInt(), usuario.get("codalumn").getAsInt(), parametros);
            respuesta.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaeventos(response);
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
     * The body is read only on HTTP 200. With "estado" 1, lista_fechas is replaced and a new
     * decorator list is installed; any other estado only shows "SIN DATOS" and keeps the old
     * dates.
     */
    public void processRespuestaeventos(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "eventos" + response.code() + "\n" + "eventos" + response.body() + response.raw());
        if (response.code() == 200) {
            JsonObject parametros1 = response.body();
            if (parametros1.get("estado").getAsInt() == 1) {
                lista_fechas = parametros1.getAsJsonArray("agenda");
                List<DayDecorator> decorators = new ArrayList<>();
                decorators.add(new DisabledColorDecorator());
                calendarView.setDecorators(decorators);
                // Redrawing the calendar's current month makes the decorator run again against the
                // new lista_fechas.
                calendarView.refreshCalendar(calendarView.getCurrentCalendar());



            }else{
                mensajeinfo(activity, "SIN DATOS");
            }



        } else {

            mensajeAlerta(activity, "Error de conexion ");
        }
    }

    /**
     * Uses the same endpoint as getEventos, but always shows the dialog; cargartareas calls it
     * with tipo 1 for the day held in fecha.
     */
    public void getEventosDetalles(int tipo) {
        if (Utils.isConnectingToInternet(activity)) {


            JsonObject parametros = new JsonObject();
            parametros.addProperty("tipo", tipo);
            parametros.addProperty("fecha", fecha);
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            new OkHttpClient.Builder();

            Retrofit retrofit = new Retrofit.Builder().
                    baseUrl(ApiConstantes.BASE_URL).
                    addConverterFactory(GsonConverterFactory.create()).client(getOkHttpClient(activity)).
                    build();
            Rest.getEventos restApiInterface = retrofit.create(Rest.getEventos.class);
            Call<JsonObject> respuesta = restApiInterface.getdata(empresa.get("emp_codigo").getAsInt(), usuario.get("codalumn").getAsInt(), parametros);
            respuesta.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaeventosDetalles(response);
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
     * On success, the panel is shown and its header is built from fechaLetras(fecha) plus the
     * count. For example, three returned items give the spelled-out date followed by " -
     * EVENTOS(3)".
     */
    public void processRespuestaeventosDetalles(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "eventos Detalles" + response.code() + "\n" + "eventos Detalles" + response.body() + response.raw());
        if (response.code() == 200) {
            JsonObject parametros1 = response.body();
            if (parametros1.get("estado").getAsInt() == 1) {
                plp_eventos.setVisibility(View.VISIBLE);
                lista = parametros1.getAsJsonArray("agenda");
                txt_dia.setText(fechaLetras(fecha) + " - EVENTOS(" + lista.size() + ")");
                cargardatosActividasdes();

            }else{
                mensajeinfo(activity, "SIN DATOS");
            }

        } else {

            mensajeAlerta(activity, "Error de conexion ");
        }
    }

    /**
     * Hyphens are turned into slashes so both separators parse as dd/MM/yyyy. The Spanish-locale
     * pattern produces the weekday, a spaced comma, the two-digit day, "de", the month name, "de"
     * and the year, all uppercased. An unparseable input makes Stringfecha return null, which
     * format does not accept.
     */
    public String fechaLetras(String fecha) {

        String script = fecha;
        SimpleDateFormat formato = new SimpleDateFormat("EEEE ',' dd 'de' MMMM 'de' yyyy", new Locale("ES"));
        String salida = formato.format(Stringfecha(script.replaceAll("-", "/") ));
        salida = salida.toUpperCase();


        return salida;
    }

    /**
     * Parses with dd/MM/yyyy; on a ParseException it prints the trace and returns null instead of
     * throwing.
     */
    public Date Stringfecha(String fechas){
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date fecha = null;
        try {
            fecha = sdf.parse(fechas);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        return fecha;



    }

    /**
     * A new adapter replaces the old one on every detail reply, so the list only ever shows the
     * latest day; the activity is its click listener.
     */
    public void cargardatosActividasdes() {
        adaptador = new AdaptadorEventos(lista, activity, 2);
        adaptador.setOnItemClickListener(this);
        recyclerView.setAdapter(adaptador);

    }


    /**
     * The tapped event's JSON is serialized to a string and passed with the token to newInstance.
     * The fragment is added over android.R.id.content rather than replacing it, so the calendar
     * stays beneath it.
     */
    @Override
    public void onItemClickEventos(View caption, JsonObject miCurso, int i){
        String multimedia = Utils.JsonObjetCadena(miCurso);
        FragmentManager fm = getSupportFragmentManager();
        DetalleEventoFragment fullScreenFragment = new DetalleEventoFragment();
        fullScreenFragment = DetalleEventoFragment.newInstance(app.getToken(), multimedia);
        final FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(android.R.id.content, fullScreenFragment, "FullScreenFragment").commit();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Month-change path: stores the new date and refetches event dates with a dialog.
     */
    public void fecha(String fecha1) {

        fecha = fecha1;
        System.out.println("llega la fecha");
        System.out.println(fecha);
        getEventos(0,0);
    }

    /**
     * Day-tap path: fecha must be set first, because getEventosDetalles reads the field rather
     * than taking the date as an argument.
     */
    public void cargartareas(String fecha1) {
        fecha = fecha1;
        System.out.println("parte donde carga");
        getEventosDetalles(1);
    }


    // highlights the calendar days that have events
    private class DisabledColorDecorator implements DayDecorator {
        /**
         * Called for each day cell on every refresh; it formats the cell's date and paints the
         * cell gray whenever any "fechrealiza" equals it, scanning all of lista_fechas for each
         * cell.
         */
        @Override
        public void decorate(DayView dayView) {

            Calendar.getInstance();

            SimpleDateFormat stfecha1 = new SimpleDateFormat("dd/MM/yyyy");
            Date da = dayView.getDate();
            String fecha_dec = stfecha1.format(da);
            for (int i = 0; i < lista_fechas.size(); i++) {
                JsonObject dato = lista_fechas.get(i).getAsJsonObject();
                if (dato.get("fechrealiza") != null) {
                    if (dato.get("fechrealiza").getAsString().equals(fecha_dec)) {
                        dayView.setBackgroundColor(Color.parseColor("#a9afb9"));
                    }
                }

            }

        }


    }
}
