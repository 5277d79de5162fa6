/*
 * Shows a student's class timetable fetched from a remote service, either as a legacy per-day list
 * or as a "v2" per-day list, depending on the response's "v" field. onCreate binds the views and
 * reads the stored login JSON and the "submenu" extra. It then calls servicio_horario, whose
 * asynchronous callback hands the response to processRespuestaHorario. That method fills the
 * shared JsonArray fields, filters them by the selected weekday and sets a fresh adapter on the
 * matching RecyclerView; radio-group listeners repeat the filtering on each day change. The
 * options menu reloads the data or opens a bottom sheet that launches this screen again or a
 * teachers' timetable screen.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.adaptador.AdaptadorHorario;
import com.valnovex.root.appacademico.adaptador.AdaptadorHorarioDia;
import com.valnovex.root.appacademico.adaptador.AdaptadorHorarioDiaV2;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.Utils;

import de.codecrafters.tableview.TableDataAdapter;
import de.codecrafters.tableview.TableHeaderAdapter;
import de.codecrafters.tableview.model.TableColumnWeightModel;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.Calendar;
import java.util.List;


import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class HorarioActivity extends BaseActivity implements AdaptadorHorario.OnItemClickListener, AdaptadorHorarioDia.OnItemClickListener, AdaptadorHorarioDiaV2.OnItemClickListener {
    private AppController app;
    private Toolbar toolbar;
    /**
     * Kept so anonymous listeners and callbacks can pass the activity as a Context without writing
     * HorarioActivity.this.
     */
    private HorarioActivity activity = this;
    @BindView(R.id.horario_semana)
    LinearLayout parte_semana;
    @BindView(R.id.horario_dia)
    LinearLayout parte_dia;
    @BindView(R.id.mensaje_no_horaria)
    TextView mensaje_vacio;
    private ProgressDialog progressDialog;
    /**
     * Weekday names of the legacy response; llenarEncabezado appends an extra entry to it on each
     * call.
     */
    private JsonArray dias = new JsonArray();
    /**
     * Legacy "horario_hora" rows; each row is itself a JsonArray whose first element is the hour
     * label and whose later elements are subject names.
     */
    private JsonArray horario = new JsonArray();
    /**
     * Legacy "horarios" objects; llenarlistapordia filters them by their "dia_clase" string.
     */
    private JsonArray horario_dias = new JsonArray();
    private JsonObject tmatricu = new JsonObject();
    /**
     * Rows and columns built by llenarTabla for the weekly table adapter; cells not filled by a
     * row stay null.
     */
    private String[][] datosTabla;
    private String[] datosencabezado;
    /**
     * Flat cell list built by llenarDatosLista, about five entries per hour row, shown by
     * AdaptadorHorario.
     */
    private JsonArray lista_final = new JsonArray();
    /**
     * Subset of horario_dias for the current value of dia; it is rebuilt as a new array on each
     * filter.
     */
    private JsonArray lista_final_dia = new JsonArray();
    private JsonArray lista_final_dia_v2 = new JsonArray();
    /**
     * Must equal one of the two item strings in createMultipleListDialog, or no item is
     * preselected there.
     */
    private String tipoHorario = "HORARIO POR DIA";
    /**
     * Compared with "dia_clase" by exact, case-sensitive equality, so it must use the same
     * upper-case spelling the service sends.
     */
    private String dia = "LUNES";
    private JsonArray dias_estudio = new JsonArray();
    /**
     * Parsed login JSON; empresa and usuario are its "empresa" and "datos" members, and usuario's
     * "codalumn" is the student code sent to the service.
     */
    private JsonObject datos = new JsonObject();
    private JsonObject empresa = new JsonObject();
    private JsonObject usuario = new JsonObject();
    @BindView(R.id.recycler_horario)
    RecyclerView recycler;
    private AdaptadorHorario adaptador;
    @BindView(R.id.recycler_horario_dia)
    RecyclerView recycler_dia;
    private AdaptadorHorarioDia adaptadordia;
    private AdaptadorHorarioDiaV2 adaptadordiaV2;
    @BindView(R.id.segmento_horario_fecha)
    SegmentedGroup horario_dia;
    @BindView(R.id.segmento_horario_fecha_v2)
    SegmentedGroup horario_dia_v2;
    @BindView(R.id.nombre_dia)
    TextView txt_dia_nombre;
    @BindView(R.id.horario_notas)
    LinearLayout panel;
    @BindView(R.id.campo_estudiantes)
    LinearLayout plp_estudiante;
    @BindView(R.id.alumno_nombre)
    TextView txt_nombre;
    /**
     * Selectable students, loaded only when the user type is 4; each entry needs "codalumn" and
     * "descri".
     */
    private JsonArray estudiantes = new JsonArray();
    @BindView(R.id.dia_lunes)
    RadioButton r_lunes;
    @BindView(R.id.dia_martes)
    RadioButton r_martes;
    @BindView(R.id.dia_miercoles)
    RadioButton r_miercoles;
    @BindView(R.id.dia_jueves)
    RadioButton r_jueves;
    @BindView(R.id.dia_viernes)
    RadioButton r_viernes;
    @BindView(R.id.plp_horario_v2)
    LinearLayout plp_horario_v2;
    /**
     * v2 schedule entries, each with an integer "codigo" for its day and a "horario" array of that
     * day's classes.
     */
    JsonArray horariov2=new JsonArray();
    /**
     * v2 day catalogue whose "nombre" and "codigo" map a day name to the code used in horariov2.
     */
    JsonArray diasv2=new JsonArray();
    @BindView(R.id.dias_v2)
    LinearLayout plp_dias_v2;
    @BindView(R.id.dia_lunes_v2)
    RadioButton r_lunes_v2;
    @BindView(R.id.dia_martes_v2)
    RadioButton r_martes_v2;
    @BindView(R.id.dia_miercoles_v2)
    RadioButton r_miercoles_v2;
    @BindView(R.id.dia_jueves_v2)
    RadioButton r_jueves_v2;
    @BindView(R.id.dia_viernes_v2)
    RadioButton r_viernes_v2;
    /**
     * Empty until calcularfechaActualv2 runs, so the v2 filter must not run before it.
     */
    String dia_v2="";
    @BindView(R.id.recycler_horariov2)
    RecyclerView recycler_horariov2;
    /**
     * Submenu entries received from the launching screen and passed on unchanged to the screens
     * this one opens.
     */
    private JsonArray submenu=new JsonArray();
    /**
     * Set in onCreateOptionsMenu, so it stays null until the options menu has been created.
     */
    Menu menu;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horario);
        // Binding must happen before any @BindView field is touched below.
        ButterKnife.bind(this);
        // Must run before cargarDatosAlmacenadosPreferencias, which reads login data through app.
        load();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        // Fills usuario and empresa, which servicio_horario needs to build the request, so this
        // must come before the fetch.
        cargarDatosAlmacenadosPreferencias();
        parte_semana.setVisibility(View.GONE);
        parte_dia.setVisibility(View.VISIBLE);
        plp_dias_v2.setVisibility(View.GONE);
        plp_horario_v2.setVisibility(View.GONE);
        // The request is asynchronous; the lines after it run before any response arrives.
        servicio_horario();
        txt_dia_nombre.setText(dia);
        panel.setVisibility(View.VISIBLE);
        mensaje_vacio.setVisibility(View.GONE);
    }

    //cargar datos globales
    private void load() {
        // Casts the Application only once; any exception is swallowed and leaves app null.
        try {
            if (app == null) {
                app = (AppController) getApplication();
            }

        } catch (Exception e) {

        }
    }

    //Nombre estudiante
    public void fijarNombreEstudiante() {
        // Scans every student and does not stop early, so if several entries share the code, the
        // last one's name is shown; with no match the label keeps its previous text.
        int i;
        for (i = 0; i < estudiantes.size(); i++) {
            // Requires usuario to already hold "codalumn", which
            // cargarDatosAlmacenadosPreferencias sets just before calling this.
            if (usuario.get("codalumn").getAsString().equals(estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString())) {
                txt_nombre.setText(estudiantes.get(i).getAsJsonObject().get("descri").getAsString());
            }
        }
    }

    //Cambiar estudiante
    public void fijarCodigo(String nombre) {
        // Matches by display name, so two students with the same "descri" resolve to the later
        // one; with no match the previous code stays and the refetch reloads the same student.
        int i;
        for (i = 0; i < estudiantes.size(); i++) {
            if (estudiantes.get(i).getAsJsonObject().get("descri").getAsString().equals(nombre)) {
                usuario.addProperty("codalumn", estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString());
                // Also stores the code in the application object, so later screens and recreations
                // pick up the chosen student.
                app.setcodalumn(estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString());
            }
        }
    }

    /**
     * Order matters: the code must be updated before servicio_horario reads usuario's "codalumn"
     * for the request.
     */
    public void cambiarEstudiante(String estudiante) {
        txt_nombre.setText(estudiante);
        fijarCodigo(estudiante);
        servicio_horario();
    }

    /**
     * The option list comes from the stored students, and the option equal to the current name
     * label is preselected.
     */
    @OnClick(R.id.seleccionar_estudiante)
    public void createMultipleListDialogEstudiante() {
        LayoutInflater dialogInflater = LayoutInflater.from(activity);
        //Inflar la vista personalizada
        final View dialogView = dialogInflater.inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(dialogView);
        TextView title = (TextView) dialogView.findViewById(R.id.cabecera_alerdialog);
        title.setText("ESTUDIANTES");
        final CharSequence items[] = new CharSequence[estudiantes.size()];
        int i;
        for (i = 0; i < estudiantes.size(); i++) {
            items[i] = estudiantes.get(i).getAsJsonObject().get("descri").getAsString();
        }
        // -1 tells the single-choice list to start with nothing checked when the label matches no
        // student.
        int posicion = -1;
        for (i = 0; i < items.length; i++) {
            if (items[i].equals(txt_nombre.getText().toString())) {
                posicion = i;
            }
        }
        builder.setCancelable(false);
        // Picking an item applies it at once and closes the dialog; no confirm button is needed.
        builder.setSingleChoiceItems(items, posicion, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                cambiarEstudiante(items[whichButton].toString());
                dialog.cancel();
            }
        });
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    //cargar datos del login
    public void cargarDatosAlmacenadosPreferencias() {
        // Reads the login JSON stored in the application; it must contain "empresa" and "datos"
        // objects.
        datos = Utils.cadenaJsonObjet(app.get_login());
        empresa = datos.getAsJsonObject("empresa");
        usuario = datos.getAsJsonObject("datos");
        plp_estudiante.setVisibility(View.GONE);
        // The launching Intent must carry a "submenu" string extra, because length() is called on
        // it without a null check; an empty string leaves submenu as an empty array.
        String dat = getIntent().getStringExtra("submenu");
        if (dat.length() > 0) {
            submenu = Utils.cadenaJsonArray(dat);
        }
        // Only for user type 4 are students loaded, and the selector is shown only when there are
        // at least two; with one student the login's own code is used.
        if (app.getTipoUsuario() == 4) {
            estudiantes = Utils.cadenaJsonArray(app.getEstudiantes());
            if (estudiantes.size() > 1) {
                plp_estudiante.setVisibility(View.VISIBLE);
                // Replaces the login's code with the one remembered in the application, so the
                // last chosen student is shown again on return.
                usuario.addProperty("codalumn", app.getcodalumn());
                fijarNombreEstudiante();
            }
        }
    }

    //Consumir servicio de horario
    public void servicio_horario() {
        // With no connection, only an alert is shown and the current lists and views stay as they
        // were.
        if (Utils.isConnectingToInternet(activity)) {
            // Both sections are hidden while loading; processRespuestaHorario decides which to
            // show again.
            parte_semana.setVisibility(View.GONE);
            parte_dia.setVisibility(View.GONE);
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            // A new Retrofit client is built on every call, for example on each reload or student
            // change.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            Rest.getHorario Restweb = retrofit.create(Rest.getHorario.class);
            // "codalumn" must parse as an int; it is passed in both the first and third
            // parameters, with the company code between them.
            Call<JsonObject> call = Restweb.getdata(usuario.get("codalumn").getAsInt(), empresa.get("emp_codigo").getAsInt(), usuario.get("codalumn").getAsInt());
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    // The dialog is hidden before handling the response, so it is dismissed even
                    // when processing fails.
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaHorario(response);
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
     * Branches on the HTTP code, then on "estado" == 1, then on "v" == "v2"; a 200 response
     * without "estado" or "v" raises an exception that is not caught here.
     */
    public void processRespuestaHorario(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "Horarioooo: " + response.code() + "\nHorario: " + response.body() + response.raw());
        if (response.code() == 200) {
            JsonObject resultado = response.body();
            // Any other "estado" value is treated as no data for this student.
            if (resultado.get("estado").getAsInt() == 1) {
                try {
                    // The v2 layout uses its own day radio group and RecyclerView; the legacy
                    // panel is hidden.
                    if(resultado.get("v").getAsString().equals("v2")){
                        Menu menux=menu;
                        diasv2 = resultado.getAsJsonArray("dias_v2");
                        horariov2 = resultado.getAsJsonArray("horarios_v2");
                        plp_dias_v2.setVisibility(View.VISIBLE);
                        plp_horario_v2.setVisibility(View.VISIBLE);
                        panel.setVisibility(View.GONE);
                        mensaje_vacio.setVisibility(View.GONE);
                        System.out.println("llegan los datos");
                        System.out.println(diasv2);
                        System.out.println(horariov2);
                        System.out.println("llegan los datos");
                        // The day is chosen and the list filtered before the adapter is created,
                        // so the first display already shows today's classes.
                        calcularfechaActualv2();
                        llenarlistapordia_v2();
                        // The listener is attached after the radio buttons are set, so on a first
                        // load the programmatic check does not trigger a second filter.
                        CambiarDiaV2();
                        cargardatoshorarioDiaV2();

                        // An empty "horarios_v2" array overrides the views just made visible and
                        // shows the not-configured message.
                        if(horariov2.size()==0){
                            plp_dias_v2.setVisibility(View.GONE);
                            plp_horario_v2.setVisibility(View.GONE);
                            panel.setVisibility(View.GONE);
                            mensaje_vacio.setVisibility(View.VISIBLE);
                            nuevo_mensaje_peligro("HORARIO NO CONFIGURADO", activity);
                        }

                    }else {
                        plp_horario_v2.setVisibility(View.GONE);
                        plp_dias_v2.setVisibility(View.GONE);
                        Menu menux=menu;
                        parte_semana.setVisibility(View.GONE);
                        parte_dia.setVisibility(View.VISIBLE);
                        panel.setVisibility(View.VISIBLE);
                        mensaje_vacio.setVisibility(View.GONE);
                        horario = resultado.getAsJsonArray("horario_hora");
                        tmatricu = resultado.getAsJsonObject("tmatricu");
                        JsonArray horarios = resultado.getAsJsonArray("horarios");
                        // Both the hour rows and the per-day entries must be non-empty; a missing
                        // "horarios" member (null) counts as empty.
                        if (horario.size() > 0 && horarios != null && horarios.size() > 0) {
                            horario_dias = horarios;
                            dias = resultado.getAsJsonArray("dias");
                            panel.setVisibility(View.VISIBLE);
                            mensaje_vacio.setVisibility(View.GONE);
                            // The listener is attached before calcularfechaActual checks a radio
                            // button, so that check may fire it and refill the day list once
                            // before the explicit calls below.
                            CambiarDia();
                            calcularfechaActual();
                            llenarDatosLista();
                            llenarlistapordia();
                            cargardatoseventos();
                            cargardatoshorarioDia();
                        } else {
                            panel.setVisibility(View.GONE);
                            mensaje_vacio.setVisibility(View.VISIBLE);
                            nuevo_mensaje_peligro("HORARIO NO CONFIGURADO", activity);
                        }
                    }
                } catch (ClassCastException ex) {
                    mensaje_vacio.setVisibility(View.VISIBLE);
                    nuevo_mensaje_peligro("HORARIO NO CONFIGURADO", activity);
                }
            } else {
                panel.setVisibility(View.GONE);
                mensaje_vacio.setVisibility(View.VISIBLE);
                mensajeinfo(activity, "SIN DATOS");
            }
        } else {
            mensajeAlerta(activity, "Error de conexion");
        }
    }

    //Dia actual
    public void calcularfechaActual() {
        // Calendar numbers days from 1 for Sunday to 7 for Saturday; weekends fall back to Monday.
        // Example: on a Thursday the value is 5, so dia becomes "JUEVES".
        int dia_semana = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (dia_semana == 1) {
            dia = "LUNES";
        } else if (dia_semana == 2) {
            dia = "LUNES";
        } else if (dia_semana == 3) {
            dia = "MARTES";
        } else if (dia_semana == 4) {
            dia = "MIERCOLES";
        } else if (dia_semana == 5) {
            dia = "JUEVES";
        } else if (dia_semana == 6) {
            dia = "VIERNES";
        } else if (dia_semana == 7) {
            dia = "LUNES";
        }
        // Keeps the radio selection in step with the chosen day; the label text is changed only by
        // the listener.
        fijarDia(dia_semana);
    }

    /**
     * Same mapping as calcularfechaActual, but it writes dia_v2 and drives the v2 radio buttons.
     */
    public void calcularfechaActualv2() {
        int dia_semana = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (dia_semana == 1) {
            dia_v2 = "LUNES";
        } else if (dia_semana == 2) {
            dia_v2 = "LUNES";
        } else if (dia_semana == 3) {
            dia_v2 = "MARTES";
        } else if (dia_semana == 4) {
            dia_v2 = "MIERCOLES";
        } else if (dia_semana == 5) {
            dia_v2 = "JUEVES";
        } else if (dia_semana == 6) {
            dia_v2 = "VIERNES";
        } else if (dia_semana == 7) {
            dia_v2 = "LUNES";
        }
        fijarDiav2(dia_semana);
    }

    /**
     * Checks exactly one v2 button for the given Calendar day, with Saturday and Sunday mapped to
     * Monday like calcularfechaActualv2.
     */
    public void fijarDiav2(int dia_semana) {
        if (dia_semana == 1 || dia_semana == 2 || dia_semana == 7) {
            r_lunes_v2.setChecked(true);
            r_martes_v2.setChecked(false);
            r_miercoles_v2.setChecked(false);
            r_jueves_v2.setChecked(false);
            r_viernes_v2.setChecked(false);
        } else if (dia_semana == 3) {
            r_lunes_v2.setChecked(false);
            r_martes_v2.setChecked(true);
            r_miercoles_v2.setChecked(false);
            r_jueves_v2.setChecked(false);
            r_viernes_v2.setChecked(false);
        } else if (dia_semana == 4) {
            r_lunes_v2.setChecked(false);
            r_martes_v2.setChecked(false);
            r_miercoles_v2.setChecked(true);
            r_jueves_v2.setChecked(false);
            r_viernes_v2.setChecked(false);
        } else if (dia_semana == 5) {
            r_lunes_v2.setChecked(false);
            r_martes_v2.setChecked(false);
            r_miercoles_v2.setChecked(false);
            r_jueves_v2.setChecked(true);
            r_viernes_v2.setChecked(false);
        } else if (dia_semana == 6) {
            r_lunes_v2.setChecked(false);
            r_martes_v2.setChecked(false);
            r_miercoles_v2.setChecked(false);
            r_jueves_v2.setChecked(false);
            r_viernes_v2.setChecked(true);
        }
    }

    /**
     * Legacy counterpart of fijarDiav2; each branch checks one button and clears the other four.
     */
    public void fijarDia(int dia_semana) {
        if (dia_semana == 1 || dia_semana == 2 || dia_semana == 7) {
            r_lunes.setChecked(true);
            r_martes.setChecked(false);
            r_miercoles.setChecked(false);
            r_jueves.setChecked(false);
            r_viernes.setChecked(false);
        } else if (dia_semana == 3) {
            r_lunes.setChecked(false);
            r_martes.setChecked(true);
            r_miercoles.setChecked(false);
            r_jueves.setChecked(false);
            r_viernes.setChecked(false);
        } else if (dia_semana == 4) {
            r_lunes.setChecked(false);
            r_martes.setChecked(false);
            r_miercoles.setChecked(true);
            r_jueves.setChecked(false);
            r_viernes.setChecked(false);
        } else if (dia_semana == 5) {
            r_lunes.setChecked(false);
            r_martes.setChecked(false);
            r_miercoles.setChecked(false);
            r_jueves.setChecked(true);
            r_viernes.setChecked(false);
        } else if (dia_semana == 6) {
            r_lunes.setChecked(false);
            r_martes.setChecked(false);
            r_miercoles.setChecked(false);
            r_jueves.setChecked(false);
            r_viernes.setChecked(true);
        }
    }

    /**
     * Each case sets the day, updates the label, refilters horario_dias and replaces the adapter;
     * ids outside the five days are ignored.
     */
    public void CambiarDia() {
        horario_dia.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup v_group, int opcion)
            {
                switch(opcion){
                    case R.id.dia_jueves:
                        dia="JUEVES";
                        txt_dia_nombre.setText(dia);
                        llenarlistapordia();
                        cargardatoshorarioDia();
                        break;
                    case R.id.dia_lunes:
                        dia="LUNES";
                        txt_dia_nombre.setText(dia);
                        llenarlistapordia();
                        cargardatoshorarioDia();
                        break;
                    case R.id.dia_martes:
                        dia="MARTES";
                        txt_dia_nombre.setText(dia);
                        llenarlistapordia();
                        cargardatoshorarioDia();
                        break;
                    case R.id.dia_miercoles:
                        dia="MIERCOLES";
                        txt_dia_nombre.setText(dia);
                        llenarlistapordia();
                        cargardatoshorarioDia();
                        break;
                    case R.id.dia_viernes:
                        dia="VIERNES";
                        txt_dia_nombre.setText(dia);
                        llenarlistapordia();
                        cargardatoshorarioDia();
                        break;
                }
            }
        });
    }

    /**
     * Same as CambiarDia for the v2 group, except that no day label is updated.
     */
    public void CambiarDiaV2() {
        horario_dia_v2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup v_group, int opcion)
            {
                switch(opcion){
                    case R.id.dia_jueves_v2:
                        dia_v2="JUEVES";
                        llenarlistapordia_v2();
                        cargardatoshorarioDiaV2();
                        break;
                    case R.id.dia_lunes_v2:
                        dia_v2="LUNES";
                        llenarlistapordia_v2();
                        cargardatoshorarioDiaV2();
                        break;
                    case R.id.dia_martes_v2:
                        dia_v2="MARTES";
                        llenarlistapordia_v2();
                        cargardatoshorarioDiaV2();
                        break;
                    case R.id.dia_miercoles_v2:
                        dia_v2="MIERCOLES";
                        llenarlistapordia_v2();
                        cargardatoshorarioDiaV2();
                        break;
                    case R.id.dia_viernes_v2:
                        dia_v2="VIERNES";
                        llenarlistapordia_v2();
                        cargardatoshorarioDiaV2();
                        break;
                }
            }
        });
    }


    /**
     * Clicks on schedule items are received here but do nothing.
     */
    @Override public void onItemClickHorario(View view, JsonObject objeto, int posicion) {
    }

    /**
     * A new adapter is created on every call rather than updating the old one, so the RecyclerView
     * always shows the current lista_final.
     */
    public void cargardatoseventos() {
        adaptador = new AdaptadorHorario(lista_final, activity, 0);
        adaptador.setOnItemClickListener(this);
        recycler.setAdapter(adaptador);
    }

    /**
     * Must run after llenarlistapordia, because the adapter is given the array that
     * lista_final_dia refers to at this moment.
     */
    public void cargardatoshorarioDia() {
        adaptadordia = new AdaptadorHorarioDia(lista_final_dia, activity, 0);
        adaptadordia.setOnItemClickListener(this);
        recycler_dia.setAdapter(adaptadordia);
    }

    /**
     * Must run after llenarlistapordia_v2 for the same reason; lista_final_dia_v2 is replaced, not
     * modified, by the filter.
     */
    public void cargardatoshorarioDiaV2() {
        adaptadordiaV2 = new AdaptadorHorarioDiaV2(lista_final_dia_v2, activity, 0);
        adaptadordiaV2.setOnItemClickListener(this);
        recycler_horariov2.setAdapter(adaptadordiaV2);
    }

    /**
     * Header and body arrays must be built in this order, because llenarEncabezado appends to dias
     * and llenarTabla sizes its rows from the grown list.
     */
    public void cargartabla() {
        TableColumnWeightModel columnModel = new TableColumnWeightModel(dias.size());
        llenarEncabezado();
        llenarTabla();
        SimpleTableHeaderAdapterMod fichas = new SimpleTableHeaderAdapterMod(activity, datosencabezado);
        SimpleTableDataAdapterModificado datos=new SimpleTableDataAdapterModificado(activity, datosTabla);
    }

    public void llenarEncabezado() {
        // Sized before "Sabado" is appended, so n days give length n + 2: the label at 0, the days
        // at 1 to n, and Sabado at n + 1. Example: 5 days give length 7.
        datosencabezado = new String[dias.size() + 2];
        // Mutates the shared dias array, so every call adds one more "Sabado" entry.
        dias.add("Sabado");
        datosencabezado[0] = "HORARIO/DIA";
        for (int i = 0; i < dias.size(); i++) {
            datosencabezado[i + 1] = dias.get(i).getAsString();
        }
    }

    public void llenarTabla() {
        // Width is dias.size() + 2; a row longer than that throws, and a shorter row leaves its
        // trailing cells null.
        datosTabla = new String[horario.size()][dias.size() + 2];
        System.out.println("paso 1");
        for (int i = 0; i < horario.size(); i++) {
            System.out.println("paso 2");
            JsonArray fil = horario.get(i).getAsJsonArray();
            System.out.println(fil);
            for (int j = 0; j < fil.size(); j++) {
                System.out.println("paso 3");
                System.out.println(fil.get(j).getAsString());
                datosTabla[i][j] = "" + fil.get(j).getAsString();
            }
        }
    }

    /**
     * Keeps only entries whose "dia_clase" equals dia exactly; no match leaves an empty list and
     * an empty RecyclerView.
     */
    public void llenarlistapordia() {
        lista_final_dia = new JsonArray();
        for (int i = 0; i < horario_dias.size(); i++) {
            if (horario_dias.get(i).getAsJsonObject().get("dia_clase").getAsString().equals(dia)) {
                lista_final_dia.add(horario_dias.get(i).getAsJsonObject());
            }
        }
    }

    public void llenarlistapordia_v2() {
        lista_final_dia_v2 = new JsonArray();
        // Stays 0 if no day name matches, in which case a horariov2 entry whose "codigo" is 0, if
        // any, is selected.
        int dia_id=0;
        for(int j=0; j<diasv2.size();j++){
            // Name comparison ignores case, unlike the legacy filter; if several days match, the
            // last one's code wins.
            if(diasv2.get(j).getAsJsonObject().get("nombre").getAsString().toLowerCase().equals(dia_v2.toLowerCase())){
                dia_id=diasv2.get(j).getAsJsonObject().get("codigo").getAsInt();
            }
        }
        // The last entry with the matching code wins; with none the list stays the empty array
        // created above.
        for(int j=0; j<horariov2.size();j++){
            if(horariov2.get(j).getAsJsonObject().get("codigo").getAsInt()==dia_id){
                lista_final_dia_v2 = horariov2.get(j).getAsJsonObject().getAsJsonArray("horario");
                System.out.println("horario****");
                System.out.println(lista_final_dia_v2);
                System.out.println("???????????");
            }
        }

    }

    /**
     * Flattens each hour row into cells: elements 1 to 5 become subject cells carrying the hour
     * label and their column as "pos". Rows shorter than 6 elements are padded with blank cells of
     * pos -2, or "RECESO" cells of pos -1 when the hour label is "RECESO".
     */
    public void llenarDatosLista() {
        lista_final = new JsonArray();
        for (int i = 0; i < horario.size(); i++) {
            JsonArray fil = horario.get(i).getAsJsonArray();
            // Number of missing columns out of the 6 expected (hour plus five days); negative for
            // longer rows, which then get no padding.
            int espacios=(6-fil.size());
            String hora_int="";
            for (int j = 0; j < fil.size(); j++) {
                hora_int=""+fil.get(0).getAsString();
                // Index 0 is the hour label and indexes past 5 are dropped, so a row never yields
                // more than five subject cells.
                if (j != 0 && j < 6) {
                    JsonObject materia = new JsonObject();
                    materia.addProperty("hora", hora_int);
                    materia.addProperty("materia", ""+fil.get(j).getAsString());
                    materia.addProperty("pos", j);
                    lista_final.add(materia);
                }
            }
            // Example: ["07:00","MAT","LEN"] yields cells at pos 1 and 2 and three blank cells;
            // ["RECESO"] yields five "RECESO" cells. Any non-empty row therefore produces five
            // entries, and an empty row six blank ones.
            if(espacios>0){

                for(int e=1; e<=espacios; e++){
                    JsonObject materia = new JsonObject();
                    materia.addProperty("hora", "");
                    materia.addProperty("materia", "");
                    materia.addProperty("pos", -2);

                    if(hora_int.equals("RECESO")){
                        materia.addProperty("pos", -1);
                        materia.addProperty("materia", "RECESO");
                    }
                    lista_final.add(materia);
                }

            }


        }
    }

    public void cargarDatosActAnterior() {
        Utils.cadenaJsonObjet(getIntent().getStringExtra("respuesta"));
    }

    /**
     * The menu is cleared before inflating so repeated calls do not duplicate items, and it is
     * kept in the menu field.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_h, menu);
        this.menu=menu;
        System.out.println("menu tapado");
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.recargar_datos:
                servicio_horario();
                break;

            // Looks up the titles of the submenu entries with codes 21 and 22, the last match
            // winning; the sheet opens only when both titles are non-empty.
            case R.id.action_submenu:
                String titulo1 = "";
                String titulo2 = "";
                for (int s = 0; s < submenu.size(); s++) {
                    if (submenu.get(s).getAsJsonObject().get("mb_codmovil").getAsInt() == 21) {
                        titulo1 = submenu.get(s).getAsJsonObject().get("mb_titulo").getAsString();
                    }
                    if (submenu.get(s).getAsJsonObject().get("mb_codmovil").getAsInt() == 22) {
                        titulo2 = submenu.get(s).getAsJsonObject().get("mb_titulo").getAsString();
                    }
                }
                if(titulo1.length()>0 && titulo2.length()>0){
                    abrirMenu(titulo1, titulo2);
                }
                break;
        }
        // Every item, handled or not, is also passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    //Ir a horarios
    public void startHorarioactivity() {
        // Starts a new instance of this same screen, passing submenu so the new instance's
        // cargarDatosAlmacenadosPreferencias finds the required extra.
        try {
            Log.w("SOCIOS_ISYPLUS", "Ir actividad Horarios");
            Intent intent = new Intent();
            intent.putExtra("submenu", Utils.JsonArrayCadena(submenu));
            intent.setClass(activity, HorarioActivity.class);
            activity.startActivity(intent);
        } catch (Exception ex) {
            Log.e("SOCIOS_ISYPLUS", "Ir actividad Horarios" + ex);
        }
    }

    //Abrir menu
    public void abrirMenu(String titulo1, String titulo2) {
        // The views are looked up after setContentView and show, so findViewById searches the
        // inflated sheet layout; each option dismisses the sheet before navigating.
        final View view = getLayoutInflater().inflate(R.layout.menu_formulario, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.show();
        LinearLayout mesa = (LinearLayout) dialog.findViewById(R.id.menu_eliminar);
        LinearLayout mesa2 = (LinearLayout) dialog.findViewById(R.id.menu_editar);
        LinearLayout cancelar = (LinearLayout) dialog.findViewById(R.id.menu_cerrar);
        TextView tit1 = (TextView) dialog.findViewById(R.id.sub_menu_titulo1);
        TextView tit2 = (TextView) dialog.findViewById(R.id.sub_menu_titulo2);
        tit1.setText(titulo1);
        tit2.setText(titulo2);
        mesa.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
                startHorarioactivity();
            }
        });
        mesa2.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
                startHorarioDocente();
            }
        });
        cancelar.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //Ir a horario de docentes
    public void startHorarioDocente() {
        // Passes the user, company and submenu as JSON strings so the teacher screen can rebuild
        // them; any failure to start is only logged.
        try {
            Log.w("SOCIOS_ISYPLUS", "Ir actividad infromacion ");
            Intent intent = new Intent();
            String emp = Utils.JsonObjetCadena(empresa);
            intent.putExtra("usuario", Utils.JsonObjetCadena(usuario));
            intent.putExtra("empresa", emp);
            intent.putExtra("submenu", Utils.JsonArrayCadena(submenu));
            intent.setClass(activity, HorarioDocentesActivity.class);
            activity.startActivity(intent);
        } catch (Exception ex) {
            Log.e("SOCIOS_ISYPLUS", "Ir actividad informacion" + ex);
        }
    }



    /**
     * Offers the weekly and daily layouts, preselecting the one named by tipoHorario; a choice is
     * applied immediately and closes the dialog.
     */
    public void createMultipleListDialog() {
        LayoutInflater dialogInflater = LayoutInflater.from(activity);
        //Inflar la vista personalizada
        final View dialogView = dialogInflater.inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(dialogView);
        TextView title = (TextView) dialogView.findViewById(R.id.cabecera_alerdialog);
        title.setText("TIPO DE HORARIO");
        final CharSequence items[] = new CharSequence[]{"HORARIO POR SEMANA", "HORARIO POR DIA"};
        int posicion = -1;
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(tipoHorario)) {
                posicion = i;
            }
        }
        builder.setCancelable(false);
        builder.setSingleChoiceItems(items, posicion, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                cambiartipoHorario(items[whichButton].toString());
                dialog.cancel();
            }
        });
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Choosing the current type again does nothing; otherwise exactly one of the two sections is
     * made visible.
     */
    public void cambiartipoHorario(String tipo) {
        if (!tipoHorario.equals(tipo)) {
            tipoHorario = tipo;
            if (tipoHorario.equals("HORARIO POR SEMANA")) {
                parte_semana.setVisibility(View.VISIBLE);
                parte_dia.setVisibility(View.GONE);

            } else if (tipoHorario.equals("HORARIO POR DIA")) {
                parte_semana.setVisibility(View.GONE);
                parte_dia.setVisibility(View.VISIBLE);
            }
        }
    }


    //AdaptadorTabla
    public final class SimpleTableHeaderAdapterMod extends TableHeaderAdapter {

        /**
         * Header cells for the weekly table, built from an array of titles or from string resource
         * ids; columns past the last title get an empty but styled cell.
         */
        private int paddingLeft = 2;
        private int paddingTop = 5;
        private int paddingRight = 2;
        private int paddingBottom = 5;
        private int textSize = 12;
        private int typeface = Typeface.BOLD;


        private final String[] headers;
        /**
         * A color resource id, not a color value; getHeaderView resolves it through
         * getResources().
         */
        private int textColor = R.color.blanco;

        public SimpleTableHeaderAdapterMod(final Context context, final String... headers) {
            super(context);
            this.headers = headers;
        }

        /**
         * Resolves each id with context.getString, so every id must be a string resource.
         */
        public SimpleTableHeaderAdapterMod(final Context context, final int... headerIds) {
            super(context);
            this.headers = new String[headerIds.length];
            for (int i = 0; i < headerIds.length; i++) {
                this.headers[i] = context.getString(headerIds[i]);
            }
        }

        /**
         * A new TextView is created for each header cell, styled with this class's padding, bold
         * face, size and color, and ellipsized at the end.
         */
        @Override
        public View getHeaderView(final int columnIndex, final ViewGroup parentView) {
            final TextView textView = new TextView(getContext());
            if (columnIndex < this.headers.length) {
                textView.setText(this.headers[columnIndex]);
            }
            textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            textView.setTypeface(textView.getTypeface(), this.typeface);
            textView.setTextSize(this.textSize);
            textView.setTextColor(getResources().getColor(textColor));
            textView.setEllipsize(TextUtils.TruncateAt.END);

            return textView;
        }


    }

    /**
     * Data cells for the weekly table: each row is a String[] and each cell is a new bold
     * TextView.
     */
    public final class SimpleTableDataAdapterModificado extends TableDataAdapter<String[]> {

        private int paddingLeft = 2;
        private int paddingTop = 5;

        private int paddingRight = 2;

        private int paddingBottom = 5;
        private int textSize = 11;
        private int typeface = Typeface.BOLD;


        private int textColor = -1728053248;

        public SimpleTableDataAdapterModificado(final Context context, final List<String[]> data) {
            super(context, data);
        }

        /**
         * Lets datosTabla from llenarTabla be passed in directly as a two-dimensional array.
         */
        public SimpleTableDataAdapterModificado(final Context context, final String[][] data) {
            super(context, data);
        }

        @Override
        public View getCellView(final int rowIndex, final int columnIndex, final ViewGroup parentView) {

            final TextView textView = new TextView(getContext());
            textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            textView.setTypeface(textView.getTypeface(), this.typeface);
            textView.setTextSize(this.textSize);
            textView.setTextColor(this.textColor);
            //Pintar primera columna
            if (columnIndex == 0) {
                // The first column holds the hour labels and is drawn in white on the theme's
                // colorAccent, resolved at runtime from the theme.
                textView.setTextColor(activity.getResources().getColor(R.color.blanco));
                TypedValue typedValue = new TypedValue();
                activity.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
                int color = typedValue.data;
                textView.setBackgroundColor(color);
            }

            // A column past the row's length throws ArrayIndexOutOfBoundsException, a subclass of
            // IndexOutOfBoundsException, so it is logged and the cell stays blank.
            try {
                final String[] rowData = ((String[]) getItem(rowIndex));
                textView.setText(rowData[columnIndex]);
            } catch (final IndexOutOfBoundsException e) {
                Log.w("Error", "No Sting given for row " + rowIndex + ", column " + columnIndex + ". Caught exception: " + e.toString());
            }
            return textView;
        }
    }

}
