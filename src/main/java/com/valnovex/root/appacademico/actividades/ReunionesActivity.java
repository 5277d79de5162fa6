/*
 * Shows a month calendar of meetings for the user passed in by the launching screen and lists the
 * meetings of a tapped day. On start it reads the company and user JSON from intent extras. It
 * then sends two requests to the same meetings service: one for the schedule (reuniones) and one
 * for projects (proyectos). The fields cont and servicio count finished responses, and only when
 * both have arrived is the progress dialog hidden and the calendar redecorated, because the day
 * decorator needs both lists. Changing month reloads only the schedule; choosing another student
 * resets the counter and repeats both requests.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.adaptador.AdaptadorReuniones;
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


import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The adapter reports taps on a meeting row through onItemClickReuniuones, which opens the detail
 * screen.
 */
public class ReunionesActivity extends BaseActivity implements
        AdaptadorReuniones.OnItemClickListener{
    /**
     * Gives the anonymous listeners and callbacks below a reference to the activity, since this
     * inside them is the listener itself.
     */
    private ReunionesActivity activity = this;
    /**
     * Shared by every request. getProyectyos(0) opens no dialog, so at start this holds the one
     * opened by getDatosEstudiantes, and whichever response completes the count hides it.
     */
    private ProgressDialog progressDialog;
    private AppController app;
    private Toolbar toolbar;
    /**
     * Replaced from the intent in cargarDatosActAnterior; every request reads emp_codigo from it
     * as an int.
     */
    private JsonObject empresa = new JsonObject();
    /**
     * Replaced from the intent, then edited when the student changes; requests read codalumn,
     * codanole, aep_codigo and the code fields for the user type from it.
     */
    private JsonObject usuario = new JsonObject();
    /**
     * Filled only for user type 4, from the application's stored student list; each entry needs
     * descri, codalumn, aep_codigo and mtr_codigo.
     */
    private JsonArray estudiantes = new JsonArray();
    AdaptadorReuniones adaptadorReuniones;
    /**
     * Meetings taken from the formatoHorario array; entries are matched to days by their fecha
     * string in dd/MM/yyyy form, and the decorator removes some entries in place.
     */
    private JsonArray reuniones = new JsonArray();
    /**
     * Meetings of the selected day only, rebuilt by each cargarreuniones call and handed to a new
     * adapter.
     */
    private JsonArray lista = new JsonArray();
    /**
     * Date sent as the fecha property of the schedule requests; today's date at start, then the
     * date reported by onMonthChanged.
     */
    String fecha="";
    CustomCalendarView calendarView;
    Calendar currentCalendar;
    /**
     * Project entries whose prf_codigo values decide which club meetings stay in reuniones.
     */
    JsonArray proyectos=new JsonArray();
    /**
     * Number of responses that must arrive before the calendar is redecorated; 2 for the schedule
     * and project requests.
     */
    private int servicio=2;
    /**
     * Responses counted so far; must be reset to 0 with servicio before both requests are sent
     * again.
     */
    private int cont=0;
    @BindView(R.id.alumno) LinearLayout plp_estudiante;
    @BindView(R.id.alumno_nombre) TextView txt_nombre;
    @BindView(R.id.reunion_materia) TextView txt_materia;
    @BindView(R.id.recycler_reuniones) RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reuniones);
        ButterKnife.bind(this);
        // Must run before cargarDatosActAnterior and the requests, which call
        // app.getTipoUsuario().
        load();
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPrincipalActivity();
            }
        });
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        // Formats today as dd/MM/yyyy, e.g. 5 March 2024 becomes 05/03/2024, the same form the
        // meeting fecha values are compared in.
        fecha=simpleDateFormat.format(calendar.getTime());
        // Builds the calendar first, because both response handlers call setDecorators and
        // refreshCalendar on calendarView.
        horario_por_mes();
        // Counter is reset before either request is sent, so a late response from an earlier pair
        // cannot count toward this one.
        servicio=2;
        cont=0;
        // Loads usuario and empresa, and starts the schedule request, before getProyectyos reads
        // codalumn and codanole from usuario.
        cargarDatosActAnterior();
        getProyectyos(0);
    }

    /**
     * Posts codalumn and codanole to the meetings service, with emp_codigo and codalumn also
     * passed as call arguments. With tipo_progres 1 it opens its own progress dialog; with 0 it
     * relies on the one the schedule request shows. Success and failure both end in
     * contarProyectos, so this request always adds one to the counter when it completes.
     */
    public void getProyectyos(int tipo_progres) {
        if (Utils.isConnectingToInternet(activity)) {
            JsonObject nuevoJson = new JsonObject();
            nuevoJson.addProperty("codalumn",usuario.get("codalumn").getAsString() );
            nuevoJson.addProperty("codanole", usuario.get("codanole").getAsString());

            if (tipo_progres==1){
                progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            }
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();

            Rest.getReuniones servicios = retrofit.create(Rest.getReuniones.class);
            Call<JsonObject> getdata = servicios.getdata(empresa.get("emp_codigo").getAsInt(),usuario.get("codalumn").getAsString(),nuevoJson);
            getdata.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuestaproyectos(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity,"Error de Conexión 12");
                    // A failed call still leaves an empty project list, so the decorator can run
                    // and validarsielimina finds no match.
                    proyectos=new JsonArray();
                    contarProyectos();
                }
            });
        } else {
            mensajeAlerta(activity,"Verique que este conectado a una red");
        }

    }
    /**
     * Sets proyectos from a 200 reply whose estado is 1; any other outcome shows a message and
     * uses an empty list. Every branch calls contarProyectos once.
     */
    public void processRespuestaproyectos(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "get mensajes horarios " + response.code()
                + "\nget mensajes get horairo" + response.body() + response.raw());
        if (response.code() == 200) {
            JsonObject jsonObject = response.body();
            if (jsonObject.get("estado").getAsInt() == 1) {
                // If reading the proyectos field throws, an empty array is used instead.
                try{
                    proyectos=jsonObject.getAsJsonArray("proyectos");
                    System.out.println("llega las reunionesproyectos");
                    System.out.println(proyectos);
                    int cont=proyectos.size();
                }catch (Exception e){
                    proyectos=new JsonArray();
                }

                System.out.println("llega las reunionesproyectos");
                System.out.println(proyectos);
                contarProyectos();
            } else {
                mensajeinfo(activity, "SIN DATOS");
                Utils.hideProgressDialog(progressDialog);
                proyectos=new JsonArray();
                contarProyectos();
            }
        } else {
            mensajeAlerta(activity,"Error de conexion ");
            Utils.hideProgressDialog(progressDialog);
            proyectos=new JsonArray();
            contarProyectos();
        }
    }
    /**
     * Adds one finished response; when the count reaches servicio, hides the dialog and redraws
     * the calendar with a new DisabledColorDecorator. With servicio 2 the first call moves cont
     * from 0 to 1 and does nothing else; the second call draws.
     */
    private void contarProyectos() {
        cont++;
        if (servicio == cont) {
            Utils.hideProgressDialog(progressDialog);
            List<DayDecorator> decorators = new ArrayList<>();
            decorators.add(new DisabledColorDecorator());
            calendarView.setDecorators(decorators);
            calendarView.refreshCalendar(calendarView.getCurrentCalendar());
        }
    }
    /**
     * Reloads the schedule for a new month without the counter: it opens its own dialog, hides it
     * on any response, and redecorates on success. The request body matches getDatosEstudiantes.
     */
    public void getDatosEstudiantes1() {
        if (Utils.isConnectingToInternet(activity)) {
            JsonObject nuevoJson = new JsonObject();
            nuevoJson.addProperty("aep_codigo", usuario.get("aep_codigo").getAsInt());
            nuevoJson.addProperty("config","F");
            nuevoJson.addProperty("fecha",fecha);
            // The codigo property, which also becomes the second call argument, is set only for
            // user types 1, 3, 4 and 6. Types 1 and 4 send an opcion value; types 6 and 3 send a
            // perfil value instead.
            if (app.getTipoUsuario()==1) {
                nuevoJson.addProperty("codigo",usuario.get("codalumn").getAsString() );
                nuevoJson.addProperty("opcion","estud");
            }
            if (app.getTipoUsuario()==4) {
                nuevoJson.addProperty("codigo",usuario.get("cedruc").getAsString() );
                nuevoJson.addProperty("opcion","rprt");
            }
            if (app.getTipoUsuario()==6) {
                System.out.println("llega el suariuo");
                System.out.println(usuario);
                nuevoJson.addProperty("codigo",usuario.get("num_user").getAsInt() );
                nuevoJson.addProperty("perfil","atrd");
            }else if (app.getTipoUsuario()==3) {
                nuevoJson.addProperty("codigo",usuario.get("prf_codigo").getAsInt() );
                nuevoJson.addProperty("perfil", "dcnt");
            }
            System.out.println("Se consulta del post para notificaciones");
            System.out.println(nuevoJson);
            System.out.println(usuario);
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();

            Rest.getReuniones servicios = retrofit.create(Rest.getReuniones.class);
            // The code is read back as a string even when it was stored as an int, for example for
            // types 6 and 3.
            Call<JsonObject> getdata = servicios.getdata(empresa.get("emp_codigo").getAsInt(),nuevoJson.get("codigo").getAsString(),nuevoJson);
            getdata.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaNotasAnio1(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity,"Error de Conexión 12");
                }
            });
        } else {
            mensajeAlerta(activity,"Verique que este conectado a una red");
        }

    }
    /**
     * On a 200 reply with estado 1, replaces reuniones and redraws the calendar right away, using
     * whatever proyectos already holds.
     */
    public void processRespuestaNotasAnio1(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "get mensajes " + response.code()
                + "\nget mensajes" + response.body() + response.raw());
        if (response.code() == 200) {
            JsonObject jsonObject = response.body();
            if (jsonObject.get("estado").getAsInt() == 1) {
                reuniones=jsonObject.getAsJsonArray("formatoHorario");
                System.out.println("cargo la informacion de datos");

                List<DayDecorator> decorators = new ArrayList<>();
                decorators.add(new DisabledColorDecorator());
                calendarView.setDecorators(decorators);
                calendarView.refreshCalendar(calendarView.getCurrentCalendar());
            } else {
                mensajeinfo(activity, "SIN DATOS");
            }
        } else {
            mensajeAlerta(activity,"Error de conexion ");
        }
    }
    //aqui pide la lista general
    public void getDatosEstudiantes() {
        // Schedule request used at start and when the student changes. The body carries
        // aep_codigo, config F, the current fecha and the code for the user type. It opens the
        // progress dialog that the counter logic later closes.
        if (Utils.isConnectingToInternet(activity)) {
            JsonObject nuevoJson = new JsonObject();
            nuevoJson.addProperty("aep_codigo", usuario.get("aep_codigo").getAsInt());
            nuevoJson.addProperty("config","F");
            nuevoJson.addProperty("fecha",fecha);
            if (app.getTipoUsuario()==1) {
                nuevoJson.addProperty("codigo",usuario.get("codalumn").getAsString() );
                nuevoJson.addProperty("opcion","estud");
            }
            if (app.getTipoUsuario()==4) {
                nuevoJson.addProperty("codigo",usuario.get("cedruc").getAsString() );
                nuevoJson.addProperty("opcion","rprt");
            }
            if (app.getTipoUsuario()==6) {
                System.out.println("llega el suariuo");
                System.out.println(usuario);
                nuevoJson.addProperty("codigo",usuario.get("num_user").getAsInt() );
                nuevoJson.addProperty("perfil","atrd");
            }else if (app.getTipoUsuario()==3) {
                nuevoJson.addProperty("codigo",usuario.get("prf_codigo").getAsInt() );
                nuevoJson.addProperty("perfil", "dcnt");
            }
            System.out.println("Se consulta del post para notificaciones");
            System.out.println(nuevoJson);
            System.out.println(usuario);
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();

            Rest.getReuniones servicios = retrofit.create(Rest.getReuniones.class);
            Call<JsonObject> getdata = servicios.getdata(empresa.get("emp_codigo").getAsInt(),nuevoJson.get("codigo").getAsString(),nuevoJson);
            getdata.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuestaNotasAnio(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity,"Error de Conexión 12");
                }
            });
        } else {
            mensajeAlerta(activity,"Verique que este conectado a una red");
        }

    }
    /**
     * Only a 200 reply with estado 1 replaces reuniones and counts toward servicio. Other replies
     * hide the dialog at once without counting, so the calendar is not redecorated by the counter
     * for that round.
     */
    public void processRespuestaNotasAnio(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "get mensajes " + response.code()
                + "\nget mensajes" + response.body() + response.raw());
        if (response.code() == 200) {
            JsonObject jsonObject = response.body();
            if (jsonObject.get("estado").getAsInt() == 1) {
                reuniones=jsonObject.getAsJsonArray("formatoHorario");
                // Shares cont with contarProyectos; whichever of the two responses arrives second
                // triggers the redraw.
                cont++;
                if (servicio == cont) {
                    Utils.hideProgressDialog(progressDialog);
                    System.out.println("cargo la informacion de datos");

                    List<DayDecorator> decorators = new ArrayList<>();
                    decorators.add(new DisabledColorDecorator());
                    calendarView.setDecorators(decorators);
                    calendarView.refreshCalendar(calendarView.getCurrentCalendar());
                }
            } else {
                mensajeinfo(activity, "SIN DATOS");
                Utils.hideProgressDialog(progressDialog);
            }
        } else {
            mensajeAlerta(activity,"Error de conexion ");
            Utils.hideProgressDialog(progressDialog);
        }
    }
    @Override
    public void onItemClickReuniuones(View v, JsonObject n, int position) {
        try {
            Intent intent = new Intent();
            intent.putExtra("reunion", Utils.JsonObjetCadena(n));
            intent.putExtra("navegacion",1);
            intent.setClass(activity, ReunionesDetalleActivity.class);
            startActivityForResult(intent, 1 );

        }catch (Exception e){

        }
    }
    /**
     * Returns true when no project has a prf_codigo equal to codigo, which marks a club meeting
     * for removal. An empty project list also returns true, so every club meeting with a teacher
     * code is then removed.
     */
    public boolean validarsielimina(int codigo){
        boolean cambio=true;
        System.out.println("lista de proyectos");
        System.out.println(proyectos);
        if (proyectos.size()>0) {
            for (int i=0;i<proyectos.size();i++){
                if (codigo==proyectos.get(i).getAsJsonObject().get("prf_codigo").getAsInt()){
                    cambio=false;
                }
            }
        }
        return cambio;
    }
    /**
     * Runs once per day cell on each refresh. It first prunes reuniones, then shades the cell if
     * any remaining meeting falls on that day.
     */
    private class DisabledColorDecorator implements DayDecorator {
        @Override
        public void decorate(DayView dayView) {
            Calendar date = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            // Day cell date in the same dd/MM/yyyy form as the meeting fecha values.
            String fechacalcen=simpleDateFormat.format(dayView.getDate());
            System.out.println("llegan las reuniones");
            System.out.println(reuniones);
            // Walks backward so removing an entry does not shift the entries not yet visited. Only
            // meetings whose materia has club T are checked, using the first code in
            // lista_docentes. Since reuniones itself is changed, later cells find those entries
            // already gone.
            for (int i = reuniones.size() - 1; i >= 0; i--) {
                JsonObject requestJson=reuniones.get(i).getAsJsonObject();
                    JsonObject jsonObjectMateria=requestJson.getAsJsonObject("materia");
                    if (jsonObjectMateria.get("club")!=null){
                        if (jsonObjectMateria.get("club").getAsString().equals("T")){
                            System.out.println("llega la materia************");
                            try{
                                System.out.println(jsonObjectMateria.getAsJsonArray("lista_docentes"));
                                if (validarsielimina(jsonObjectMateria.getAsJsonArray("lista_docentes").get(0).getAsInt())){
                                    reuniones.remove(requestJson);
                                }
                            }catch (Exception e){
                                System.out.println("llego el error");
                                System.out.println(e);
                            }

                        }
                    }

            }
            System.out.println("====================");
            for (int i = 0; i < reuniones.size(); i++) {
                JsonObject requestJson=reuniones.get(i).getAsJsonObject();

                if (requestJson.get("fecha")!=null){
                    if (requestJson.get("fecha").getAsString().equals(fechacalcen)) {
                        // Shades the cell grey for each matching meeting; several matches set the
                        // same colour again.
                        dayView.setBackgroundColor(Color.parseColor("#a9afb9"));
                    }
                }
            }
        }
    }
    /**
     * Parses dd/MM/yyyy hh:mm, where hh is the 12-hour field, and returns null if the text cannot
     * be parsed.
     */
    public static Date ParseFecha(String fecha) {
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy hh:mm");
        Date fechaDate = null;
        try {
            fechaDate = formato.parse(fecha);
        } catch (ParseException ex) {
            System.out.println(ex);
        }
        return fechaDate;
    }
    public void horario_por_mes(){
        calendarView = null;
        currentCalendar = null;
        calendarView = (CustomCalendarView) findViewById(R.id.calendar_view);
        currentCalendar = Calendar.getInstance(Locale.getDefault());
        // Weeks start on Monday, and days of the next and previous months are hidden in the grid.
        calendarView.setFirstDayOfWeek(Calendar.MONDAY);
        calendarView.setShowOverflowDate(false);
        calendarView.refreshCalendar(currentCalendar);
        calendarView.setCalendarListener(new CalendarListener() {
            @Override
            public void onDateSelected(Date date) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                boolean cambio = false;
                for (int i = 0; i < reuniones.size(); i++) {
                    JsonObject requestJson=reuniones.get(i).getAsJsonObject();
                    if (requestJson.get("fecha")!=null){
                        if (requestJson.get("fecha").getAsString().equals(simpleDateFormat.format(date))) {
                            cargarreuniones(simpleDateFormat.format(date));
                            cambio = true;
                        }
                    }
                }
                if (cambio==false){
                    nuevo_mensaje_peligro(" No existen  Reuniones en este dia",activity);
                }
            }
            @Override
            public void onMonthChanged(Date date) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                fecha(simpleDateFormat.format(date));
            }
        });
    }
    /**
     * Stores the new month's date, starts the schedule request, and empties the list. The header
     * is cleared after cargarreuniones, which would otherwise leave FECHA  (0) REUNIONES.
     */
    public void fecha(String fech){
        fecha=fech;
        getDatosEstudiantes1();
        cargarreuniones("");
        txt_materia.setText("");
    }
    /**
     * Filters reuniones to entries whose fecha equals the given string, shows the count in the
     * header and installs a fresh adapter in mode 1. Each entry must have a fecha field here,
     * since it is read without a null check. An empty string usually gives an empty list.
     */
    public void cargarreuniones(String fecha){
        System.out.println("llega a cargar la fecha");
        System.out.println(fecha);
        lista=new JsonArray();
        for (int i=0;i<reuniones.size();i++){
            if (reuniones.get(i).getAsJsonObject().get("fecha").getAsString().equals(fecha)){
                System.out.println("entrando");
                    System.out.println("entrando");
                    lista.add(reuniones.get(i).getAsJsonObject());
            }
        }
        // For example, two meetings on 12/06/2024 show FECHA 12/06/2024 (2) REUNIONES.
        txt_materia.setText("FECHA "+fecha+" ("+lista.size()+") REUNIONES");
        System.out.println(lista);
        adaptadorReuniones=new AdaptadorReuniones(lista,activity,1);
        adaptadorReuniones.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(adaptadorReuniones);
    }
    @Override
    public void onBackPressed() {
        startPrincipalActivity();
    }
    /**
     * Used by both the toolbar arrow and the back key. It opens the main screen and finishes this
     * one, so back never returns to the previous activity.
     */
    private void startPrincipalActivity() {
        try {
            Log.w("SOCIOS_ISYPLUS", "Ir actividad Principal");
            Intent item = new Intent();
            item.setClass(activity, PrincipalActivity.class);
            activity.startActivity(item);
            activity.finish();
        } catch (Exception e) {
            Log.e("SOCIOS_ISYPLUS", "Error al ir actividad Login" + e);
        }
    }
    private void load() {
        try {
            // Caches the application object once; later calls keep the stored value.
            if (app == null) app = (AppController) getApplication();
        }catch (Exception e){

        }
    }
    /**
     * Reads the respuesta, empresa and usuario extras as JSON strings. For user type 4 with more
     * than one student, it shows the student picker, takes codalumn from the application and sets
     * the name label. It ends by starting the schedule request, which therefore runs before
     * getProyectyos in onCreate.
     */
    public void cargarDatosActAnterior() {
        String respuesta = getIntent().getStringExtra("respuesta");
        String jsonempresa = getIntent().getStringExtra("empresa");
        String jsoneusuario = getIntent().getStringExtra("usuario");
        String submenu = getIntent().getStringExtra("submenu");
        JsonObject jsonObject = Utils.cadenaJsonObjet(respuesta);
        empresa = Utils.cadenaJsonObjet(jsonempresa);
        usuario = Utils.cadenaJsonObjet(jsoneusuario);
        plp_estudiante.setVisibility(View.GONE);
        if (app.getTipoUsuario() == 4) {
            estudiantes = Utils.cadenaJsonArray(app.getEstudiantes());
            if (estudiantes.size() > 1) {
                plp_estudiante.setVisibility(View.VISIBLE);
                usuario.addProperty("codalumn", app.getcodalumn());
                fijarNombreEstudiante();
            }
        }
        getDatosEstudiantes();
    }

    @OnClick(R.id.alumno)
    public void createMultipleListDialogEstudiante() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(dialogView);
        TextView titulo = (TextView) dialogView.findViewById(R.id.cabecera_alerdialog);
        titulo.setText("ESTUDIANTES");
        final CharSequence[] items = new CharSequence[estudiantes.size()];
        for (int i = 0; i < estudiantes.size(); i++) {
            items[i] =
                    estudiantes.get(i).getAsJsonObject().get("descri").getAsString();
        }
        int seleccionado = -1;
        // With repeated names, the last matching index is the one preselected.
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(txt_nombre.getText().toString())) {
                seleccionado = i;
            }
        }
        builder.setCancelable(false);
        builder.setSingleChoiceItems(items, seleccionado, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        cambiarEstudiante(items[item].toString());
                        dialog.cancel();
                    }
                }
        );
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Updates the label and the user fields, then resets the counter and sends both requests
     * again. The project request opens no dialog, so the schedule request supplies the one the
     * counter later hides.
     */
    public void cambiarEstudiante(String nombre) {
        txt_nombre.setText(nombre);
        fijarCodigo(nombre);
        servicio=2;
        cont=0;
        getProyectyos(0);
        getDatosEstudiantes();

    }

    /**
     * Copies codalumn, aep_codigo and mtr_codigo of the student with this name into usuario and
     * stores codalumn in the application. If several students share the name, the last one wins.
     * aep_codigo is stored as a string, which Gson's getAsInt parses when getDatosEstudiantes
     * reads it.
     */
    public void fijarCodigo(String nombre) {
        for (int i = 0; i < estudiantes.size(); i++) {
            if (estudiantes.get(i).getAsJsonObject().get("descri").getAsString().equals(nombre)) {
                usuario.addProperty("codalumn", estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString());
                usuario.addProperty("aep_codigo", estudiantes.get(i).getAsJsonObject().get("aep_codigo").getAsString());
                usuario.addProperty("mtr_codigo", estudiantes.get(i).getAsJsonObject().get("mtr_codigo").getAsString());
                app.setcodalumn(estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString());
            }
        }
    }

    /**
     * Sets the label to the descri of the student whose codalumn matches usuario; if none matches,
     * the label keeps its text.
     */
    public void fijarNombreEstudiante() {
        for (int i = 0; i < estudiantes.size(); i++) {
            if ((usuario.get("codalumn").getAsString().equals(estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString()))) {
                txt_nombre.setText(estudiantes.get(i).getAsJsonObject().get("descri").getAsString());
            }
        }
    }
}
