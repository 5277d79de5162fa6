package com.valnovex.root.appacademico.actividades;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import android.widget.Button;
import android.widget.DatePicker;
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
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorAsistenciasEstudiantes;
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorListaMenu;
import com.valnovex.root.appacademico.fragmentos.AsistenciaFragment;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.OkHttpClient;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Attendance screen that receives four kinds of callbacks. The search view filters the roster. The
 * roster adapter reports single taps and detail taps. AsistenciaFragment returns edited marks. The
 * subject bottom sheet reports subject toggles. All four write into the same JSON arrays held in
 * the fields below, so the adapters and the save requests see each change without any copying.
 */
public class AsistenciaDetalleActivity extends BaseActivity
        implements SearchView.OnQueryTextListener,
        RecyclerAdaptadorAsistenciasEstudiantes.OnItemClickListener,
        AsistenciaFragment.OnFragmentInteractionListener,
        RecyclerAdaptadorListaMenu.OnItemClickListener
        {


    /**
     * Set by load() before anything else runs in onCreate. It holds the last chosen quimestre and
     * parcial, so a reopened screen resumes with them, and the user type that decides the "perfil"
     * sent to the server: 3 gives "dcnt" and 6 gives "atrd".
     */
    private AppController app;
    /**
     * Reference to this activity, used as the Context inside the many anonymous listeners and
     * callbacks, where a bare this would point at the listener instead.
     */
    private AsistenciaDetalleActivity activity = this;
    /**
     * Parsed from the "empresa" extra; its "emp_codigo" is the first path argument of every server
     * call.
     */
    private JsonObject empresa = new JsonObject();
    /**
     * Parsed from the "usuario" extra. Its "codalumn" goes into the roster request. Its num_user,
     * prf_codigo, nombre, perfil, apepro and nompro fields describe the sender in notification
     * payloads.
     */
    private JsonObject usuario = new JsonObject();
    /**
     * Parsed from the "codanole" extra; its "codanole" value is sent with tip 3 roster requests
     * and inside every notification payload.
     */
    private JsonObject codanole = new JsonObject();


    private DatePickerDialog datePickerDialog;

    /**
     * Each of these arrays starts empty and is replaced from an intent extra in
     * cargarDatosActAnterior, or from a server reply.
     */
    private JsonArray secciones = new JsonArray();
    /**
     * Parsed from the "seccion" extra; only its "codsecci" is read, when notification payloads are
     * built.
     */
    private JsonObject seccion = new JsonObject();
    private JsonArray tmetanio = new JsonArray();
    private JsonArray cursos = new JsonArray();
    private JsonArray materias = new JsonArray();
    private JsonArray proyectos = new JsonArray();
    private JsonArray lista = new JsonArray();
    /**
     * Activity types. Each entry has an "especifica" code (J, I, A, F or 0) and a "nombre". The
     * code maps the entry to one student mark field, and the whole array is sent with every roster
     * and save request.
     */
    private JsonArray tactival = new JsonArray();
    /**
     * Days on which the class is held, each with a "codigo" compared against dia; used by
     * verificar_datos when the schedule does not fix hours per day.
     */
    private JsonArray dias_estudio = new JsonArray();
    /**
     * Schedule entries with "codigo_dia", "codmater" and, when present, "num_horas". Whether the
     * first entry has "num_horas" decides which rule verificar_datos applies.
     */
    private JsonArray horario = new JsonArray();
    /**
     * Current roster as JSON objects. The adapter, the search filter, the tap handlers and the
     * save requests all share these same objects, so an edit made anywhere shows up in the next
     * save.
     */
    private JsonArray estudiantes = new JsonArray();
    RecyclerAdaptadorAsistenciasEstudiantes adaptador;
    /**
     * Independent deep copy of the roster taken right after a successful load, made by serialising
     * to a string and parsing it back.
     */
    private JsonArray estudiantes1 = new JsonArray();
    /**
     * The chosen course or subject. Its "tip" (1, 2 or 3) selects which fields the roster and save
     * requests carry. Its "nombre" may hold two lines, shown as title and subtitle. Its
     * "modalidad" holds the periods and "tipofalta".
     */
    private JsonObject seleccionado = new JsonObject();
    /**
     * Periods from seleccionado.modalidad; each holds a "periodo" number and its own "parciales"
     * array.
     */
    private JsonArray periodos = new JsonArray();
    /**
     * Parciales of the currently chosen period, each with a "parcial" number; replaced whenever
     * cambiarPeriodot finds a new period.
     */
    private JsonArray parciales = new JsonArray();
    /**
     * Other subjects that the same marks can be copied to. validar_asociar rebuilds it from the
     * intent extra, and items carry a "select" flag that the subject bottom sheet toggles.
     */
    private JsonArray lista_materias = new JsonArray();

    /**
     * Newline-separated "materia" names of associated saves answered with estado 2 (no_asocio) or
     * estado 1 (si_asocio). They are returned to the caller as the "mensaje" and "mensaje1"
     * extras.
     */
    private String no_asocio = "";
    private String si_asocio = "";

    private Toolbar toolbar;
    private ProgressDialog progressDialog;

    /**
     * Weekday index of the date in force when the screen opened, computed like dia.
     * validar_asociar compares dia to it to decide whether class times must also be compared.
     */
    private int diaaux = -1;
    /**
     * Selected date as "dd/MM/yyyy"; it is sent to the server as is and re-parsed whenever the
     * weekday or the picker needs it.
     */
    private String fecha = "";
    /**
     * Chosen quimestre and parcial numbers, sent with every request. Zero in AppController means
     * none stored yet.
     */
    private int periodo = 0;
    private int parcial = 0;
    /**
     * Weekday of fecha as Calendar.DAY_OF_WEEK minus 2, so Monday is 0, Saturday 5 and Sunday -1.
     * A Sunday only matches a schedule entry whose code is -1.
     */
    int dia = -1;
    int tipo = 0;
    /**
     * Becomes true once the user marks an absence or returns edits from the detail fragment; from
     * then on, changing date, quimestre or parcial first asks for confirmation.
     */
    boolean variable_cambio = false;

    /**
     * Whether the hours stepper may be shown. verificar_datos clears it when the schedule supplies
     * hours per day, because numero_horas then comes from the schedule.
     */
    private boolean mostrar_horas = true;
    /**
     * Hours stamped into each student's "horas" field and written into "faltai" when a student is
     * marked absent. The minus button keeps it at 1 or more.
     */
    private int numero_horas = 1;
    /**
     * True when the loaded roster already has a positive value in some mark field, meaning an
     * existing record is being edited. This hides the stepper, skips subject association and
     * changes the confirmation header.
     */
    private boolean editar = false;
    /**
     * The single save counts notification replies in contador_servicio against limite_servicios.
     * The associated save counts save replies in contador_servicio_1 against numero_servicio,
     * which is the number of associated subjects plus one for the main one.
     */
    int limite_servicios = 0;
    int contador_servicio = 0;
    int numero_servicio = 0;
    int contador_servicio_1 = 0;

    @BindView(R.id.recycler_asistencias)
    RecyclerView recyclerView;

    @BindView(R.id.accion_aceptar_registro)
    Button bt_guardar;

    /**
     * Shows fecha, the selected date.
     */
    @BindView(R.id.noti_seccion)
    TextView txtFecha;

    @BindView(R.id.mensaje_no_mejajes)
    TextView txt_mensaje;

    @BindView(R.id.noti_parcial)
    TextView txt_parcial;

    @BindView(R.id.noti_periodo)
    TextView txt_periodo;

    @BindView(R.id.horas)
    TextView txt_horas;

    /**
     * Panel with the date, quimestre and parcial; hidden while the search view is expanded.
     */
    @BindView(R.id.plp_informacion)
    LinearLayout plp_informacion;

    /**
     * Panel with the hours stepper; shown only when mostrar_horas is set and the roster is not
     * being edited.
     */
    @BindView(R.id.plp_hora)
    LinearLayout plp_hora;


    SearchView searchView;
    EditText searchBox;

    /**
     * Subject chooser sheet, kept in a field so its continue button can dismiss it after
     * processing the selection.
     */
    BottomSheetDialog dialog;
    RecyclerAdaptadorListaMenu adap;
    /**
     * lista_final holds the associated subjects the user ticked. lista_final2 gathers the
     * recipient objects returned by every successful associated save, which are sent in one group
     * notification.
     */
    JsonArray lista_final = new JsonArray();
    JsonArray lista_final2 = new JsonArray();

    @BindView(R.id.panel_busqueda)
    LinearLayout plp_busqueda;
    @BindView(R.id.txt_busqueda)
    TextView txt_busqueda;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before load and cargarDatosActAnterior, because those write
        // to the bound TextViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asistencia_detalle);
        ButterKnife.bind(this);

        // app has to exist before cargarDatosActAnterior, which reads the stored quimestre and
        // parcial from it.
        load();
        toolbar = findViewById(R.id.toolbar);
        // The toolbar must be the support action bar before cargarDatosActAnterior, because that
        // method sets the title through getSupportActionBar().
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        // The search results header stays hidden until the search action is expanded.
        plp_busqueda.setVisibility(View.GONE);

        // Loads the extras, fills the header and triggers the first roster request through
        // calculardia.
        cargarDatosActAnterior();
        // Makes the toolbar arrow return a result the same way the back key does.
        ir_atras();
    }


    /**
     * Inflates the search action. Expanding it hides both info panels and darkens the toolbar;
     * collapsing it restores them and gives the adapter the full roster again.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_buscar_2, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);

        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Buscar ...");

        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                plp_busqueda.setVisibility(View.GONE);
                toolbar.setBackgroundColor(getResources().getColor(R.color.blanco));
                plp_informacion.setVisibility(View.VISIBLE);
                // The stepper comes back only if the schedule did not take over the hour count.
                if (mostrar_horas) {
                    plp_hora.setVisibility(View.VISIBLE);
                }

                // The adapter exists once any roster has loaded, so a non-empty roster is a safe
                // test before resetting the filter.
                if (estudiantes.size() > 0) {
                    adaptador.setFilter(estudiantes);
                }


                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                abrirBusqueda();
                plp_informacion.setVisibility(View.GONE);
                plp_hora.setVisibility(View.GONE);
                toolbar.setBackgroundColor(getResources().getColor(R.color.negro_bajo));

                return true;
            }
        });

        return true;
    }

    /**
     * Shows the results header with the adapter's current item count, or "Cero resultados" when no
     * roster has loaded yet.
     */
    public void abrirBusqueda() {
        plp_busqueda.setVisibility(View.VISIBLE);
        if (adaptador != null) {
            txt_busqueda.setText("Resultados de Busqueda (" + (adaptador.getItemCount()) + ")");
        } else {
            txt_busqueda.setText("Cero resultados");
        }


    }

    /**
     * Case-insensitive substring match on the string field named by tipo, for example text "an"
     * keeps "JUAN PEREZ" because "juan perez" contains "an". An empty text keeps every element.
     * Each element must have that field as a string.
     */
    private JsonArray filter(JsonArray array, String text, String tipo) {
        text = text.toLowerCase();
        JsonArray filteredMovieModelList = new JsonArray();
        for (int ct = 0; ct < array.size(); ct++) {
            final String text2 = array.get(ct).getAsJsonObject().get(tipo).getAsString().toLowerCase();
            if (text2.contains(text)) {
                filteredMovieModelList.add(array.get(ct).getAsJsonObject());
            }
        }
        return filteredMovieModelList;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * With one period or fewer there is nothing to switch to, so the tap does nothing.
     */
    @OnClick(R.id.cambiar_periodo)
    public void cambiarPeriodo() {
        if (periodos.size() > 1) {
            createMultipleListDialogPerido();
        }


    }

    /**
     * Builds labels of the form "QUIMESTRE n" and pre-checks the one equal to the header text.
     * Picking one hands the label to cambiarPeriodot, which parses the number back out.
     */
    public void createMultipleListDialogPerido() {
        final View layout = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(layout);
        TextView cabecera = (TextView) layout.findViewById(R.id.cabecera_alerdialog);
        cabecera.setText("QUIMESTRES ");
        final CharSequence[] items = new CharSequence[periodos.size()];
        /* include your items into the list*/
        for (int i = 0; i < periodos.size(); i++) {
            items[i] = "QUIMESTRE " + (periodos.get(i).getAsJsonObject().get("periodo").getAsString());
        }
        // Stays -1 when no label matches the header, so the list opens with nothing checked.
        int selected = -1; // does not select anything
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(txt_periodo.getText().toString())) {
                selected = i;
            }
        }

        builder.setCancelable(false);
        builder.setSingleChoiceItems(items, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                cambiarPeriodot(items[item].toString());
                dialog.cancel();
            }

        });
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Label "QUIMESTRE 2" splits on spaces to "2". The method finds that period, adopts its
     * parciales and makes the first one the current parcial, then reloads directly or after
     * confirming if marks were changed. A period without parciales, or with malformed data caught
     * below, only raises the alert.
     */
    public void cambiarPeriodot(final String per) {
        int num_periodo = Integer.parseInt(per.split(" ")[1]);
        boolean bandera = false;
        try {
            for (int i = 0; i < periodos.size(); i++) {
                JsonObject body = periodos.get(i).getAsJsonObject();
                if (body.get("periodo").getAsInt() == num_periodo) {
                    // Swapped in immediately so the parcial chooser lists the new period's
                    // parciales.
                    parciales = body.getAsJsonArray("parciales");
                    if (parciales.size() > 0) {
                        parcial = parciales.get(0).getAsJsonObject().get("parcial").getAsInt();
                        bandera = true;
                        txt_parcial.setText("PARCIAL " + parcial);
                        bandera = true;
                    } else {
                        mensajeAlerta(activity, "Quimestre seleccionado no tiene periodos activados");
                    }

                }
            }
        } catch (Exception e) {
            mensajeAlerta(activity, "Quimestre seleccionado no tiene periodos activados");
        }

        if (bandera) {
            if (variable_cambio == false) {
                periodo = Integer.parseInt(per.split(" ")[1]);
                txt_periodo.setText("QUIMESTRE " + periodo);
                // Persisted in AppController so this screen reopens on the same quimestre.
                app.setPeriodoAsistencia(periodo);
                // The new period changes the roster request, so the list is reloaded and the gate
                // is checked again.
                cargar_servicio();
            } else {
                final View layout = LayoutInflater.from(activity).inflate(R.layout.mensaje_confimacion, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(layout);
                TextView mensaje_pantalla = (TextView) layout.findViewById(R.id.mensaje_pantalla);
                mensaje_pantalla.setText("¿Está seguro que quiere cambiar de QUIMESTRE, puede perder información que registro?");
                builder.setCancelable(false).setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String[] per1 = per.split(" ");
                        periodo = Integer.parseInt(per1[1]);
                        txt_periodo.setText("QUIMESTRE " + periodo);
                        app.setPeriodoAsistencia(periodo);
                        cargar_servicio();
                    }
                })
                        .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                builder.create().show();
            }
        } else {
            mensajeAlerta(activity, "Quimestre seleccionado no tiene periodos activados");
        }
    }

    /**
     * The chooser opens only when there is more than one parcial to pick from.
     */
    @OnClick(R.id.cambiar_parcial)
    public void cambiarParcial() {
        if (parciales.size() > 1) {
            createMultipleListDialogParcial();
        }
    }

    /**
     * Same dialog as the period chooser, with "PARCIAL n" labels checked against txt_parcial; the
     * choice goes to cambiarParcial(String).
     */
    public void createMultipleListDialogParcial() {
        final View layout = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(layout);
        TextView cabecera = (TextView) layout.findViewById(R.id.cabecera_alerdialog);
        cabecera.setText("PARCIALES ");
        final CharSequence[] items = new CharSequence[parciales.size()];
        /* include your items into the list*/
        for (int i = 0; i < parciales.size(); i++) {
            items[i] = "PARCIAL " + (parciales.get(i).getAsJsonObject().get("parcial").getAsString());
        }
        int selected = -1; // does not select anything
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(txt_parcial.getText().toString())) {
                selected = i;
            }
        }
        builder.setCancelable(false);
        builder.setSingleChoiceItems(items, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                cambiarParcial(items[item].toString());
                dialog.cancel();
            }

        });

        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Parses "PARCIAL 3" into 3, stores it in AppController, updates the header and reloads. When
     * marks were already changed, all of this waits for the user to accept the warning.
     */
    public void cambiarParcial(final String parci) {
        if (variable_cambio == false) {

            parcial = Integer.parseInt(parci.split(" ")[1]);
            app.setParcialAsistencia(parcial);
            txt_parcial.setText("PARCIAL " + parcial);
            cargar_servicio();
        } else {
            final View layout = LayoutInflater.from(activity).inflate(R.layout.mensaje_confimacion, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(layout);
            TextView mensaje_pantalla = (TextView) layout.findViewById(R.id.mensaje_pantalla);
            mensaje_pantalla.setText("¿Está seguro que quiere cambiar de PARCIAL, puede perder información que registro?");
            builder.setCancelable(false).setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    String[] parci1 = parci.split(" ");
                    parcial = Integer.parseInt(parci1[1]);
                    app.setParcialAsistencia(parcial);
                    txt_parcial.setText("PARCIAL " + parcial);
                    cargar_servicio();
                }
            })
                    .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            builder.create().show();
        }
    }

    @OnClick(R.id.cambiar_fecha)
    public void seleccionarFecha() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Calendar cal = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        try {
            cal.setTime(dateFormat.parse(fecha));
        } catch (ParseException e) {
            e.printStackTrace();

        }
        int anio = cal.get(Calendar.YEAR);
        int mes = cal.get(Calendar.MONTH);
        // This local only seeds the picker; the field dia is recomputed in calculardia.
        int dia = cal.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, so month index 2 becomes "03"; day 5 becomes
                // "05", giving "05/03/<year>".
                String mes1 = month + 1 + "";
                String dia1 = dayOfMonth + "";
                if (dayOfMonth < 10) {
                    dia1 = "0" + dayOfMonth + "";
                }
                if ((month + 1) < 10) {
                    mes1 = "0" + (month + 1) + "";
                }
                if (variable_cambio == false) {
                    fecha = dia1 + "/" + mes1 + "/" + year;
                    txtFecha.setText(fecha);
                    calculardia();
                } else {

                    final String fecha1 = dia1 + "/" + mes1 + "/" + year;
                    final View layout = LayoutInflater.from(activity).inflate(R.layout.mensaje_confimacion, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setView(layout);
                    TextView mensaje_pantalla = (TextView) layout.findViewById(R.id.mensaje_pantalla);
                    mensaje_pantalla.setText("¿Está seguro que quiere cambiar de FECHA, puede perder información que registró?");
                    builder.setCancelable(false).setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            fecha = fecha1;
                            txtFecha.setText(fecha);
                            calculardia();
                        }
                    })
                            .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    builder.create().show();
                }


            }
        }, anio, mes, dia);
        // Future dates cannot be chosen.
        datePickerDialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        datePickerDialog.show();

    }

    /**
     * Puts the two subject-name lists in an intent, sets result code 1 and finishes; any exception
     * is swallowed, so a return attempt never crashes the screen.
     */
    private void star_activadad_Asistencia() {
        try {
            Intent intent = new Intent();
            intent.putExtra("mensaje", no_asocio);
            intent.putExtra("mensaje1", si_asocio);
            intent.setClass(activity, AsistenciaActivity.class);
            setResult(1, intent);
            finish();
        } catch (Exception e) {
        }

    }

    @Override
    public void onBackPressed() {
        star_activadad_Asistencia();

    }

    /**
     * Re-applies the back icon and points the toolbar's navigation click at
     * star_activadad_Asistencia.
     */
    public void ir_atras() {
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                star_activadad_Asistencia();

            }
        });
    }


    @OnClick(R.id.horas_sumar)
    public void sumar_horas() {
        numero_horas = numero_horas + 1;
        txt_horas.setText("" + numero_horas);
        if (adaptador != null) {
            cambiar_dias_lista();
            adaptador.notifyDataSetChanged();
        }

    }

    @OnClick(R.id.horas_restar)
    public void restar_horas() {
        if (numero_horas > 1) {
            numero_horas = numero_horas - 1;
            txt_horas.setText("" + numero_horas);
            if (adaptador != null) {
                cambiar_dias_lista();
                adaptador.notifyDataSetChanged();
            }
        } else {
            nuevo_mensaje_peligro("Número de horas no puede ser menor a 1", activity);
        }
    }

    /**
     * Parses every extra from its JSON string, sets the title, picks the starting quimestre and
     * parcial, and sets fecha to today. It ends by running calculardia, which makes the first
     * roster request.
     */
    public void cargarDatosActAnterior() {
        empresa = Utils.cadenaJsonObjet(getIntent().getStringExtra("empresa"));
        usuario = Utils.cadenaJsonObjet(getIntent().getStringExtra("usuario"));
        seleccionado = Utils.cadenaJsonObjet(getIntent().getStringExtra("seleccionado"));
        codanole = Utils.cadenaJsonObjet(getIntent().getStringExtra("codanole"));
        seccion = Utils.cadenaJsonObjet(getIntent().getStringExtra("seccion"));
        tmetanio = Utils.cadenaJsonArray(getIntent().getStringExtra("tmetanio"));
        secciones = Utils.cadenaJsonArray(getIntent().getStringExtra("secciones"));
        cursos = Utils.cadenaJsonArray(getIntent().getStringExtra("cursos"));
        materias = Utils.cadenaJsonArray(getIntent().getStringExtra("materias"));
        tactival = Utils.cadenaJsonArray(getIntent().getStringExtra("tactival"));
        dias_estudio = Utils.cadenaJsonArray(getIntent().getStringExtra("dias_estudio"));
        horario = Utils.cadenaJsonArray(getIntent().getStringExtra("horario"));
        lista_materias = Utils.cadenaJsonArray(getIntent().getStringExtra("lista_materias"));

        getSupportActionBar().setTitle(seleccionado.get("nombre").getAsString());
        // A two-line "nombre" such as "A\nB" shows A as the title and B as the subtitle.
        if (seleccionado.get("nombre").getAsString().contains("\n")) {
            String[] itemsq = seleccionado.get("nombre").getAsString().split("\n");
            try {
                getSupportActionBar().setTitle(itemsq[0]);
                getSupportActionBar().setSubtitle(itemsq[1]);
            } catch (Exception e) {

            }
        }


        /*============ Carga Periodos y parciales =========*/
        periodos = seleccionado.getAsJsonObject("modalidad").getAsJsonArray("periodos");
        // The parcial list starts as that of the first period; cambiarPeriodot replaces it when
        // the period changes.
        parciales = periodos.get(0).getAsJsonObject().getAsJsonArray("parciales");
        System.out.println("llega una informacion");
        System.out.println(seleccionado);
        // A non-zero value stored by an earlier visit wins; otherwise the first parcial of the
        // list is used.
        if (app.getParcialAsistencia() != 0) {
            parcial = app.getParcialAsistencia();
        } else {
            try {
                parcial = parciales.get(0).getAsJsonObject().get("parcial").getAsInt();
            } catch (Exception e) {
                ir_atras();
                // Reached when the first period has no parcial. The alert is shown, and the screen
                // stays open with parcial left at 0.
                mensajeAlerta(activity, "No tiene habilitado un pacial para el registro de asistencia");
            }
        }
        // Same rule as the parcial: a stored non-zero quimestre wins over the first period.
        if (app.getPeriodoAsistencia() != 0) {
            periodo = app.getPeriodoAsistencia();
        } else {
            periodo = periodos.get(0).getAsJsonObject().get("periodo").getAsInt();
        }


        txt_periodo.setText("QUIMESTRE " + periodo);
        txt_parcial.setText("PARCIAL " + parcial);


        // fecha sistema
        Calendar now = Calendar.getInstance();
        // fecha starts as today's date.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        fecha = dateFormat.format(now.getTime());
        txtFecha.setText(fecha);

        // Both the list and the empty message stay hidden until the first roster reply decides
        // which one to show.
        recyclerView.setVisibility(View.GONE);
        txt_mensaje.setVisibility(View.GONE);

        // Computes dia and starts the first roster load.
        calculardia();

        SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd/MM/yyyy");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(dateFormat1.parse(fecha));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Computed from the same fecha as dia, so right after opening diaaux equals dia.
        diaaux = (cal.get(Calendar.DAY_OF_WEEK)) - 2;
        txt_horas.setText("" + numero_horas);


    }


    /**
     * Parses fecha into a Calendar, takes DAY_OF_WEEK minus 2 as dia and always calls
     * cargar_servicio, so every date change reloads the roster. An unparsable fecha leaves the
     * current day.
     */
    public void calculardia() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(dateFormat.parse(fecha));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // weekday index with Monday as 0
        dia = (cal.get(Calendar.DAY_OF_WEEK)) - 2;
        cargar_servicio();
    }

    /**
     * Only a day that verificar_datos accepts gets a roster and a save button; otherwise the list
     * is hidden and both an inline message and a warning are shown.
     */
    public void cargar_servicio() {
        if (verificar_datos()) {
            bt_guardar.setVisibility(View.VISIBLE);
            getlista_estudiantes();

        } else {
            bt_guardar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            txt_mensaje.setVisibility(View.VISIBLE);
            txt_mensaje.setText("No se permite el registro de asistencia");
            nuevo_mensaje_peligro("No se permite el  registro de Asistencias", activity);

        }
    }

    /**
     * Builds the roster request from seleccionado.tip. For tip 2, codmater is the subject's code;
     * otherwise it is "-0001". Tips 1 and 2 add tipo_lista "C" and aep_codigo, while other tips
     * use "M". Tips 1 to 3 add tipofalta from modalidad. Tip 3 also adds the whole selection and
     * codanole. The parcial travels here under the key "unidad", while save requests use
     * "parcial".
     */
    public void getlista_estudiantes() {
        if (Utils.isConnectingToInternet(activity)) {
            JsonObject envio = new JsonObject();
            if (seleccionado.get("tip").getAsInt() == 2) {
                envio.addProperty("codmater", seleccionado.get("codmater").getAsString());
            } else {
                envio.addProperty("codmater", "-0001");
            }
            if (seleccionado.get("tip").getAsInt() == 2 || seleccionado.get("tip").getAsInt() == 1) {
                envio.addProperty("tipo_lista", "C");
                envio.addProperty("aep_codigo", seleccionado.get("aep_codigo").getAsString());
            } else {
                envio.addProperty("tipo_lista", "M");
            }
            envio.addProperty("fecha", fecha);
            envio.addProperty("periodo",periodo);
            envio.addProperty("unidad", parcial);
            if (seleccionado.get("tip").getAsInt() == 2 || seleccionado.get("tip").getAsInt() == 1 || seleccionado.get("tip").getAsInt() == 3) {
                envio.addProperty("tipofalta", seleccionado.getAsJsonObject("modalidad").get("tipofalta").getAsInt());
            }
            if (seleccionado.get("tip").getAsInt() == 3) {
                envio.add("materia", seleccionado);
                envio.addProperty("codanole", codanole.get("codanole").getAsString());
            }
            // User types other than 3 and 6 send no perfil.
            if (app.getTipoUsuario() == 3) {
                envio.addProperty("perfil", "dcnt");
            } else if (app.getTipoUsuario() == 6) {
                envio.addProperty("perfil", "atrd");
            }
            envio.add("tactival", tactival);
            // Stored in the field so either callback can hide it.
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            new OkHttpClient.Builder();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.estudiantesLista servicio = retrofit.create(Rest.estudiantesLista.class);
            // Path arguments are the company code and the user's codalumn; the body is the envio
            // built above.
            Call<JsonObject> calendarioCall = servicio.getdata(empresa.get("emp_codigo").getAsInt(), usuario.get("codalumn").getAsInt(), envio);
            calendarioCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaEstudiantes(response);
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
     * On estado 1 it normalises every student against tactival, stamps the hours and builds the
     * adapter. On estado 0 it shows the returned list with saving disabled. Any other status code
     * only alerts.
     */
    public void processRespuestaEstudiantes(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "get estudiantes " + response.code() + "\n" + "get estadiantes" + String.valueOf(response.body()) + response.raw());
        if (response.code() == 200) {
            JsonObject estados = response.body();
            if (estados.get("estado").getAsInt() == 1) {
                // Reset for each load, then set again if any student already has a positive mark.
                editar = false;
                estudiantes = estados.getAsJsonArray("estudiantes");
                if (estudiantes.size() > 0) {
                    for (int i = 0; i < estudiantes.size(); i++) {
                        JsonObject objetito = estudiantes.get(i).getAsJsonObject();
                        boolean falta_j = false;
                        boolean falta_i = false;
                        boolean atraso = false;
                        boolean fuga = false;
                        boolean otro = false;
                        for (int m = 0; m < tactival.size(); m++) {
                            if (tactival.get(m).getAsJsonObject().get("especifica").getAsString().equals("J")) {
                                objetito.add("faltaj_o", tactival.get(m).getAsJsonObject());
                                objetito.addProperty("faltaj_nombre", tactival.get(m).getAsJsonObject().get("nombre").getAsString());
                                if (objetito.get("faltaj") != null && !objetito.get("faltaj").isJsonNull() && objetito.get("faltaj").getAsString().length() > 0) {
                                    if (objetito.get("faltaj").getAsInt() > 0) {
                                        editar = true;
                                    }
                                } else {
                                    objetito.addProperty("faltaj", 0);
                                    objetito.addProperty("faltaj_aux", 0);
                                }
                                falta_j = true;
                            }
                            if (tactival.get(m).getAsJsonObject().get("especifica").getAsString().equals("I")) {
                                objetito.add("faltai_o", tactival.get(m).getAsJsonObject());
                                objetito.addProperty("faltai_nombre", tactival.get(m).getAsJsonObject().get("nombre").getAsString());
                                if (objetito.get("faltai") != null && !objetito.get("faltai").isJsonNull() && objetito.get("faltai").getAsString().length() > 0) {
                                    if (objetito.get("faltai").getAsInt() > 0) {
                                        // A positive faltai marks the student with tiene_faltas.
                                        // It also lifts numero_horas to that value when it is at
                                        // least the current count, so students with 2 and 3 leave
                                        // the count at 3.
                                        objetito.addProperty("tiene_faltas", true);
                                        if (objetito.get("faltai").getAsInt() >= numero_horas) {
                                            numero_horas = objetito.get("faltai").getAsInt();
                                            txt_horas.setText("" + numero_horas);
                                        }
                                        editar = true;

                                    }
                                } else {
                                    objetito.addProperty("faltai", 0);
                                    objetito.addProperty("faltai_aux", 0);
                                }
                                falta_i = true;
                            }
                            if (tactival.get(m).getAsJsonObject().get("especifica").getAsString().equals("A")) {
                                objetito.add("atrasos_o", tactival.get(m).getAsJsonObject());
                                objetito.addProperty("atrasos_nombre", tactival.get(m).getAsJsonObject().get("nombre").getAsString());
                                if (objetito.get("atrasos") != null && !objetito.get("atrasos").isJsonNull() && objetito.get("atrasos").getAsString().length() > 0) {
                                    if (objetito.get("atrasos").getAsInt() > 0) {
                                        editar = true;
                                    }
                                } else {
                                    objetito.addProperty("atrasos", 0);
                                    objetito.addProperty("atrasos_aux", 0);
                                }
                                atraso = true;
                            }
                            if (tactival.get(m).getAsJsonObject().get("especifica").getAsString().equals("F")) {
                                objetito.add("fuga_o", tactival.get(m).getAsJsonObject());
                                objetito.addProperty("fuga_nombre", tactival.get(m).getAsJsonObject().get("nombre").getAsString());
                                if (objetito.get("fuga") != null && !objetito.get("fuga").isJsonNull() && objetito.get("fuga").getAsString().length() > 0) {
                                    if (objetito.get("fuga").getAsInt() > 0) {
                                        editar = true;
                                    }
                                } else {
                                    objetito.addProperty("fuga", 0);
                                    objetito.addProperty("fuga_aux", 0);
                                }
                                fuga = true;
                            }
                            if (tactival.get(m).getAsJsonObject().get("especifica").getAsString().equals("0")) {
                                objetito.add("otros_o", tactival.get(m).getAsJsonObject());
                                objetito.addProperty("otros_nombre", tactival.get(m).getAsJsonObject().get("nombre").getAsString());
                                if (objetito.get("otros") != null && !objetito.get("otros").isJsonNull() && objetito.get("otros").getAsString().length() > 0) {
                                    if (objetito.get("otros").getAsInt() > 0) {
                                        editar = true;
                                    }
                                } else {
                                    objetito.addProperty("otros", 0);
                                    objetito.addProperty("otros_aux", 0);
                                }
                                otro = true;
                            }

                        }
                        // Mark types missing from tactival still get zero fields, so the adapter
                        // and the save payload always find all five keys.
                        if (falta_j == false) {
                            objetito.addProperty("faltaj", 0);
                            objetito.addProperty("faltaj_aux", 0);

                        }
                        if (falta_i == false) {
                            objetito.addProperty("faltai", 0);
                            objetito.addProperty("faltai_aux", 0);

                        }
                        if (atraso == false) {
                            objetito.addProperty("atrasos", 0);
                            objetito.addProperty("atrasos_aux", 0);

                        }
                        if (otro == false) {
                            objetito.addProperty("otros", 0);
                            objetito.addProperty("otros_aux", 0);
                        }
                        if (fuga == false) {
                            objetito.addProperty("fuga", 0);
                            objetito.addProperty("fuga_aux", 0);

                        }
                    }
                    // An existing record hides the stepper, because its hour values are already
                    // set.
                    if (editar) {
                        plp_hora.setVisibility(View.GONE);
                    } else {
                        if (mostrar_horas) {
                            plp_hora.setVisibility(View.VISIBLE);
                        }
                    }

                }

                // Done after normalisation, so a count lifted from existing marks reaches every
                // student.
                for (int i = 0; i < estudiantes.size(); i++) {
                    estudiantes.get(i).getAsJsonObject().addProperty("horas", numero_horas);
                }
                // Round-trip through a string so later edits to estudiantes do not reach this
                // copy.
                estudiantes1 = Utils.cadenaJsonArray(Utils.JsonArrayCadena(estudiantes));
                cargardatosActividasdes();
                bt_guardar.setVisibility(View.VISIBLE);
            } else if (estados.get("estado").getAsInt() == 0) {
                // The server refused registration; the list is still shown but the save button is
                // hidden.
                estudiantes = estados.getAsJsonArray("estudiantes");
                cargardatosActividasdes();
                bt_guardar.setVisibility(View.GONE);
                mensajeinfo(activity, "No se puede registrar Asistencia");

            }
        } else {
            mensajeAlerta(activity, "Error de conexion ");
        }
    }


    /**
     * Creates a fresh adapter on each load with the current numero_horas and shows either the list
     * or the empty message.
     */
    public void cargardatosActividasdes() {
        adaptador = new RecyclerAdaptadorAsistenciasEstudiantes(estudiantes, activity, numero_horas);
        adaptador.setOnItemClickListener(this);
        recyclerView.setAdapter(adaptador);
        if (estudiantes.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            txt_mensaje.setVisibility(View.GONE);
        } else {
            txt_mensaje.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        }
    }

    /**
     * Writes the current numero_horas into every student's "horas" so the next absence tap uses
     * it.
     */
    public void cambiar_dias_lista() {
        for (int i = 0; i < estudiantes.size(); i++) {
            estudiantes.get(i).getAsJsonObject().addProperty("horas", numero_horas);
        }
    }

    /**
     * Returns whether attendance may be registered on dia. For a tip 2 subject whose schedule has
     * hours per day, there must be an entry for that day and subject; its num_horas becomes
     * numero_horas and the stepper is hidden. Otherwise a matching dias_estudio "codigo" allows
     * it, and empty horario and dias_estudio allow any day. For example, dia 0 with an entry
     * {codigo_dia 0, codmater M1, num_horas 2} for subject M1 gives true and 2 hours.
     */
    public boolean verificar_datos() {
        boolean band = false;
        boolean ban_correlativa = false;
        System.out.println("verificar los datos");
        System.out.println(horario);
        System.out.println(dias_estudio);
        System.out.println(dia);
        System.out.println("verificar los datos");
        // Only the first schedule entry is checked for "num_horas" to decide which rule applies.
        if (horario.size() > 0 && seleccionado.get("tip").getAsInt() == 2) {
            if (horario.get(0).getAsJsonObject().get("num_horas") != null) {
                // the schedule carries hours per day, so it alone decides
                ban_correlativa = true;
                mostrar_horas = false;
                for (int i = 0; i < horario.size(); i++) {
                    JsonObject objetito = horario.get(i).getAsJsonObject();
                    if (objetito.get("codigo_dia").getAsInt() == dia && seleccionado.get("tip").getAsInt() == 2 && objetito.get("codmater").getAsString().equals(seleccionado.get("codmater").getAsString())) {
                        numero_horas = objetito.get("num_horas").getAsInt();
                        band = true;
                    }
                }
            } else if (dias_estudio.size() == 0) {
                band = true;
            }
        }
        // Skipped once the schedule rule applied, so dias_estudio cannot override a missing
        // schedule match.
        if (ban_correlativa == false) {
            if (dias_estudio.size() > 0) {
                for (int i = 0; i < dias_estudio.size(); i++) {
                    JsonObject objetito = dias_estudio.get(i).getAsJsonObject();
                    if (objetito.get("codigo").getAsInt() == dia) {
                        band = true;
                    }
                }
            }

        }


        if (horario.size() == 0 && dias_estudio.size() == 0) {
            band = true;
        }
        // Sets the stepper's visibility on every check, whichever rule decided the result.
        if (mostrar_horas) {
            plp_hora.setVisibility(View.VISIBLE);
        } else {
            plp_hora.setVisibility(View.GONE);
        }
        return band;
    }

    /**
     * Same day test as verificar_datos, applied to a candidate associated subject, but it changes
     * neither numero_horas nor the stepper. When the schedule has hours per day, only a tip 2
     * subject with an entry for dia can pass. When the schedule lacks hours, the subject passes on
     * an empty dias_estudio or a matching "codigo".
     */
    public boolean verificar_datos_asociar(JsonObject seleccionado) {
        boolean band = false;
        boolean ban = false;
        if (horario.size() > 0) {
            if (horario.get(0).getAsJsonObject().get("num_horas") != null) {
                ban = true;
                for (int i = 0; i < horario.size(); i++) {
                    JsonObject objetito = horario.get(i).getAsJsonObject();
                    if (objetito.get("codigo_dia").getAsInt() == dia && seleccionado.get("tip").getAsInt() == 2 && objetito.get("codmater").getAsString().equals(seleccionado.get("codmater").getAsString())) {
                        band = true;
                    }
                }
            } else {
                if (dias_estudio.size() == 0) {
                    band = true;
                }
            }
        } else {
            if (dias_estudio.size() == 0) {
                band = true;
                ban = true;
            }
        }
        if (ban == false) {
            if (dias_estudio.size() > 0) {
                for (int i = 0; i < dias_estudio.size(); i++) {
                    JsonObject objetito = dias_estudio.get(i).getAsJsonObject();
                    if (objetito.get("codigo").getAsInt() == dia) {
                        band = true;
                    }
                }
            }

        }


        if (horario.size() == 0 && dias_estudio.size() == 0) {
            band = true;
        }
        return band;
    }

    /**
     * Caches the Application cast to AppController; a failed cast is swallowed and leaves app
     * null.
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
     * Returning false lets the SearchView handle the submit itself; results already update while
     * typing.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {

        return false;
    }

    /**
     * Filters the roster by the "estudiante" field on every keystroke and refreshes the results
     * count.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (estudiantes.size() > 0) {
            // The filtered list contains the same objects as estudiantes, so marks set while
            // filtering land in the full roster.
            JsonArray listaFiltrada = filter(estudiantes, newText, "estudiante");
            adaptador.setFilter(listaFiltrada);
        }
        if (adaptador != null) {
            txt_busqueda.setText("Resultados de Busqueda (" + (adaptador.getItemCount()) + ")");
        } else {
            txt_busqueda.setText("Cero resultados");
        }
        return false;
    }

    /**
     * Toggles an unjustified absence: faltai goes from 0 to the student's "horas", and from any
     * other value to 0. With horas 2, one tap gives 2 and the next gives 0. Only marking sets
     * variable_cambio. Students without a usable faltai just trigger a refresh.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onItemClickAsistencias(View v, JsonObject datos, int position) {
        if (datos.get("faltai") != null && !datos.get("faltai").isJsonNull() && datos.get("faltai").getAsString().length() > 0) {


            if (editar == false) {
                if (datos.get("faltai").getAsInt() == 0) {
                    datos.addProperty("faltai", datos.get("horas").getAsInt());
                    variable_cambio = true;
                } else {
                    datos.addProperty("faltai", 0);
                }


            } else {
                if (datos.get("faltai").getAsInt() == 0) {
                    variable_cambio = true;
                    datos.addProperty("faltai", datos.get("horas").getAsInt());
                } else {
                    datos.addProperty("faltai", 0);
                }


            }
        }
        adaptador.notifyDataSetChanged();
    }

    /**
     * Opens AsistenciaFragment full screen over the content view, passing the user type and the
     * student as a JSON string. The editing flag is first written into the live student object, so
     * it is included in that string. Edits come back through onFragmentInteraction.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onItemClickAsistencias2(View v, JsonObject datos, int position) {
        FragmentManager manager = getSupportFragmentManager();
        datos.addProperty("valeriable_editar", editar);
        AsistenciaFragment myDialog = new AsistenciaFragment();
        myDialog = myDialog.newInstance(app.getTipoUsuario() + "", Utils.JsonObjetCadena(datos));
        FragmentTransaction ft = manager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(android.R.id.content, myDialog, "FullScreenFragment").commit();


    }

    /**
     * Expects {codalumn, cambios:[{nombre, valor}]} and writes each valor as an integer into the
     * student field named by nombre. For example {nombre "atrasos", valor 1} sets atrasos to 1. An
     * unknown codalumn changes nothing, but the list still refreshes and variable_cambio is set.
     */
    @Override
    public void onFragmentInteraction(JsonObject date) {
        int estudiante = getEstudiante(date.get("codalumn").getAsString());
        if (estudiante != -1) {
            JsonArray informacion = date.getAsJsonArray("cambios");
            for (int i = 0; i < informacion.size(); i++) {
                JsonObject objetito = informacion.get(i).getAsJsonObject();
                estudiantes.get(estudiante).getAsJsonObject().addProperty(objetito.get("nombre").getAsString(), objetito.get("valor").getAsInt());
            }

        }
        adaptador.notifyDataSetChanged();
        variable_cambio = true;
    }

    /**
     * Linear scan that returns the last index whose codalumn matches, or -1 if none matches.
     */
    public int getEstudiante(String codalumn) {
        int pos = -1;
        for (int i = 0; i < estudiantes.size(); i++) {
            JsonObject objetito = estudiantes.get(i).getAsJsonObject();
            if (objetito.get("codalumn").getAsString().equals(codalumn)) {
                pos = i;
            }
        }
        return pos;

    }


    /**
     * Save button. A new record first re-filters the associable subjects; if any remain, a sheet
     * offers plain saving or picking subjects to associate. Editing, or having no candidates, goes
     * straight to the plain confirmation.
     */
    @OnClick(R.id.accion_aceptar_registro)
    public void cargarDatos() {
        if (!editar) {
            validar_asociar();
        }
        if (lista_materias.size() > 0 && !editar) {
            abrir_menu("Guardar", "Asociar materias");
        } else {
            mensajeconfirmacion();
        }
    }

    /**
     * Rebuilds lista_materias from the intent extra on every call, so "select" flags from an
     * earlier pass are dropped. A subject is kept when verificar_datos_asociar accepts it. If dia
     * is still the opening weekday and both the current and the candidate subject have "hora"
     * lists, verificar_horas must also pass.
     */
    public void validar_asociar() {
        if (lista_materias.size() > 0) {
            JsonArray lista_copia = new JsonArray();
            JsonArray horario_1 = new JsonArray();
            try {
                // A missing or non-array "hora" is caught and treated as no class times.
                if (seleccionado.get("hora") != null && seleccionado.getAsJsonArray("hora").size() > 0) {
                    horario_1 = seleccionado.getAsJsonArray("hora");
                }
            } catch (Exception e) {
                horario_1 = new JsonArray();
            }
            lista_copia = Utils.cadenaJsonArray(getIntent().getStringExtra("lista_materias"));
            lista_materias = new JsonArray();
            for (int x = 0; x < lista_copia.size(); x++) {
                JsonObject objeto = lista_copia.get(x).getAsJsonObject();
                if (verificar_datos_asociar(objeto)) {
                    if (dia == diaaux) {
                        if (horario_1.size() > 0) {
                            JsonArray horario_actualiza = new JsonArray();
                            try {
                                if (objeto.get("hora") != null && objeto.getAsJsonArray("hora").size() > 0) {
                                    horario_actualiza = objeto.getAsJsonArray("hora");
                                }
                            } catch (Exception e) {
                                horario_actualiza = new JsonArray();
                            }
                            if (horario_actualiza.size() > 0) {
                                if (verificar_horas(horario_1, horario_actualiza)) {
                                    lista_materias.add(objeto);
                                }
                            } else {
                                lista_materias.add(objeto);
                            }
                        } else {
                            lista_materias.add(objeto);
                        }
                    } else {
                        lista_materias.add(objeto);
                    }
                }
            }
        }
    }

    /**
     * Each entry must begin with an "HH:mm" time; the text before the first "a" is taken as the
     * start. Returns true if any new start is later than any original start; for example "08:20 a
     * 09:00" against "07:00 a 07:40" gives true. An unparsable time yields null and makes the
     * comparison throw.
     */
    public boolean verificar_horas(JsonArray horario_original, JsonArray horario_nuevo) {
        boolean bandera = false;
        for (int i = 0; i < horario_original.size(); i++) {
            String hr_original = horario_original.get(i).getAsString().split("a")[0].trim();
            Date hora_o = StringfechaHora(hr_original);
            for (int m = 0; m < horario_nuevo.size(); m++) {
                String hr_nuevo = horario_nuevo.get(m).getAsString().split("a")[0].trim();
                Date hora_oo = StringfechaHora(hr_nuevo);
                if (hora_oo.after(hora_o)) {
                    bandera = true;
                }
            }
        }
        return bandera;
    }

    /**
     * Parses "HH:mm" and returns null when parsing fails.
     */
    public Date StringfechaHora(String fecha) {
        Date date1 = null;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

        try {
            date1 = sdf.parse(fecha);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1;
    }

    /**
     * Bottom sheet with three rows. menu_eliminar runs the plain save confirmation, menu_editar
     * opens the subject chooser, and menu_cerrar just closes. tipo and seleccion are only the two
     * header texts.
     */
    public void abrir_menu(final String tipo, String seleccion) {
        View v = getLayoutInflater().inflate(R.layout.menu_acciones_guardar, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(v);
        dialog.show();

        LinearLayout menu_eliminar = (LinearLayout) dialog.findViewById(R.id.menu_eliminar);
        LinearLayout menu_editar = (LinearLayout) dialog.findViewById(R.id.menu_editar);
        LinearLayout menu_cerrar = (LinearLayout) dialog.findViewById(R.id.menu_cerrar);
        TextView titulo_menu = (TextView) dialog.findViewById(R.id.sub_menu_titulo1);
        TextView cantidad_menu = (TextView) dialog.findViewById(R.id.sub_menu_titulo2);


        titulo_menu.setText(tipo);
        cantidad_menu.setText(seleccion);

        menu_eliminar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mensajeconfirmacion();
            }
        });

        menu_editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                seleccionarDatos();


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
     * Returns the subjects whose "select" is true; every item must carry a boolean "select".
     */
    public JsonArray getMateriasAsociar() {
        JsonArray listaObservaciones = new JsonArray();
        for (int i = 0; i < lista_materias.size(); i++) {
            JsonObject datos = lista_materias.get(i).getAsJsonObject();
            if (datos.get("select").getAsBoolean()) {
                listaObservaciones.add(datos);
            }
        }
        return listaObservaciones;
    }

    /**
     * With nothing ticked it falls back to the plain save; otherwise it confirms the save together
     * with the ticked subjects.
     */
    public void procesarAsociaciar() {
        lista_final = getMateriasAsociar();
        if (lista_final.size() == 0) {
            mensajeconfirmacion();
        } else {
            mensajeconfirmacionAsociar(lista_final);

        }
    }

    /**
     * Summarises the combined save. The detail line holds the first line of the main name, then
     * the first line of each associated name, then the main name's second line if any. For example
     * "A\nB" with "C\nD" gives "A\nC\n B". This path is reached only for a new record, so the
     * hours line stays hidden.
     */
    public void mensajeconfirmacionAsociar(final JsonArray asociar) {
        final View layout = LayoutInflater.from(activity).inflate(R.layout.mensaje_confirmacion_asistencia, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(layout);
        TextView mensaje_pantalla = (TextView) layout.findViewById(R.id.mensaje_pantalla);
        TextView info_extra = (TextView) layout.findViewById(R.id.info_extra);
        TextView info_quimestre = (TextView) layout.findViewById(R.id.info_quimestre);
        TextView info_parcial = (TextView) layout.findViewById(R.id.info_parcial);
        TextView info_fecha = (TextView) layout.findViewById(R.id.info_fecha);
        TextView info_numero_horas = (TextView) layout.findViewById(R.id.info_numero_horas);
        TextView info_cabecera = (TextView) layout.findViewById(R.id.info_cabecera);
        if (editar) {
            info_cabecera.setText("Usted está EDITANDO la asistencia con la siguiente información:");
        } else {
            info_cabecera.setText("Usted está REGISTRANDO la asistencia con la siguiente información:");
        }
        mensaje_pantalla.setText("¿Desea continuar?");
        String[] msj_info = seleccionado.get("nombre").getAsString().split("\n");
        String frase = msj_info[0];
        for (int i = 0; i < asociar.size(); i++) {
            String[] info = asociar.get(i).getAsJsonObject().get("nombre").getAsString().split("\n");
            frase = frase + "\n" + info[0];
        }
        info_extra.setText(frase + (msj_info.length > 1 ? "\n " + msj_info[1] : ""));


        info_quimestre.setText("Quimestre: " + periodo);
        info_parcial.setText("Parcial: " + parcial);
        info_fecha.setText("Fecha: " + fechaLetras(fecha));
        if (editar) {
            info_numero_horas.setVisibility(View.VISIBLE);
        } else {
            info_numero_horas.setVisibility(View.GONE);
        }
        info_numero_horas.setText("Número horas: " + numero_horas);
        // Not cancellable, so only the two buttons close it; Registrar starts the parallel saves.
        builder.setCancelable(false)
                .setPositiveButton("Registrar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        registrar_asistencia_asociar(asociar);
                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    /**
     * Lists lista_materias through RecyclerAdaptadorListaMenu. The adapter gets these same
     * objects, so onItemClickListaMenu toggles the "select" flags that getMateriasAsociar later
     * reads. Continuing processes the selection and closes the sheet.
     */
    public void seleccionarDatos() {
        View v = getLayoutInflater().inflate(R.layout.lista_menu, null);
        dialog = new BottomSheetDialog(activity);
        dialog.setContentView(v);
        dialog.show();
        TextView titulo = (TextView) dialog.findViewById(R.id.titulo_menu);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView_menu);
        Button continuar = (Button) dialog.findViewById(R.id.guardar_elementos);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                procesarAsociaciar();
                dialog.dismiss();
            }
        });

        adap = new RecyclerAdaptadorListaMenu(lista_materias, activity, "materia", "Lista de materias");
        adap.setOnItemClickListener(AsistenciaDetalleActivity.this);
        recyclerView.setAdapter(adap);
        titulo.setText("LISTA DE MATERIAS");
    }

    /**
     * Confirmation for a save without associated subjects; it shows the full name, quimestre,
     * parcial and date in words. The hours line is shown only when editing, and Registrar calls
     * registrar_asistencia.
     */
    public void mensajeconfirmacion() {
        final View layout = LayoutInflater.from(activity).inflate(R.layout.mensaje_confirmacion_asistencia, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(layout);
        TextView mensaje_pantalla = (TextView) layout.findViewById(R.id.mensaje_pantalla);
        TextView info_extra = (TextView) layout.findViewById(R.id.info_extra);
        TextView info_quimestre = (TextView) layout.findViewById(R.id.info_quimestre);
        TextView info_parcial = (TextView) layout.findViewById(R.id.info_parcial);
        TextView info_fecha = (TextView) layout.findViewById(R.id.info_fecha);
        TextView info_numero_horas = (TextView) layout.findViewById(R.id.info_numero_horas);
        TextView info_cabecera = (TextView) layout.findViewById(R.id.info_cabecera);
        if (editar) {
            info_cabecera.setText("Usted está EDITANDO la asistencia con la siguiente información:");
        } else {
            info_cabecera.setText("Usted está REGISTRANDO la asistencia con la siguiente información:");
        }
        mensaje_pantalla.setText("¿Desea continuar?");
        info_extra.setText(seleccionado.get("nombre").getAsString());

        info_quimestre.setText("Quimestre: " + periodo);
        info_parcial.setText("Parcial: " + parcial);
        info_fecha.setText("Fecha: " + fechaLetras(fecha));
        if (editar) {
            info_numero_horas.setVisibility(View.VISIBLE);
        } else {
            info_numero_horas.setVisibility(View.GONE);
        }
        info_numero_horas.setText("Número horas: " + numero_horas);
        builder.setCancelable(false)
                .setPositiveButton("Registrar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        registrar_asistencia();

                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                });
        builder.create().show();
    }

    /**
     * Hours for an associated subject: the num_horas of the last schedule entry with the same
     * codmater, whatever its day, or numero_horas when none has one. For example, an entry for M2
     * with num_horas 3 gives 3.
     */
    public int num_horas(JsonObject seleccionado) {
        int num_horas1 = numero_horas;
        for (int i = 0; i < horario.size(); i++) {
            JsonObject objetito = horario.get(i).getAsJsonObject();
            if (objetito.get("codmater").getAsString().equals(seleccionado.get("codmater").getAsString())) {
                if (objetito.get("num_horas") != null) {
                    num_horas1 = objetito.get("num_horas").getAsInt();
                }
            }
        }
        return num_horas1;
    }

    /**
     * Sends one save for the main selection and one for each associated subject, all enqueued at
     * once; numero_servicio is their total, so two subjects give 3. Each subject gets its own deep
     * copy of the roster with faltaj, atrasos, fuga and otros zeroed, and any positive faltai
     * replaced by that subject's hours. With numero_horas 2 and M2 at 3 hours, a student absent
     * for 2 is sent as 3 for M2.
     */
    public void registrar_asistencia_asociar(final JsonArray datos1) {
        // The main save reads its students from "list", so the live roster is attached to
        // seleccionado itself.
        seleccionado.add("list", estudiantes);
        numero_servicio = datos1.size() + 1;
        // The counter and the recipient list are reset before any request is enqueued, because
        // their replies can arrive in any order.
        contador_servicio_1 = 0;
        Integer insti = 0;
        lista_final2 = new JsonArray();
        System.out.println("datos para registrara");
        System.out.println(datos1.size());
        System.out.println(numero_servicio);
        System.out.println(contador_servicio_1);
        System.out.println("datos para registrara ");
        registrar_asistenciaAso(seleccionado, 0);
        for (int m = 0; m < datos1.size(); m++) {
            JsonObject materia = datos1.get(m).getAsJsonObject();
            JsonArray lista = Utils.cadenaJsonArray(Utils.JsonArrayCadena(estudiantes));
            int hora = num_horas(materia);
            for (int i = 0; i < lista.size(); i++) {
                JsonObject estudiantess = lista.get(i).getAsJsonObject();
                estudiantess.addProperty("faltaj", insti);
                estudiantess.addProperty("atrasos", insti);
                estudiantess.addProperty("fuga", insti);
                estudiantess.addProperty("otros", insti);
                if (estudiantess.get("faltai").getAsInt() > 0) {
                    estudiantess.addProperty("faltai", hora);
                }

            }
            materia.add("list", lista);
            registrar_asistenciaAso(materia, 1);
        }
    }

    /**
     * Posts one save. aso 0 marks the main save: asociada false, and it opens the progress dialog.
     * aso 1 marks an associated one: asociada true plus the subject's aep_codigo. The replies go
     * to processRespuestaguardarAso, which hides the dialog only once every reply has been
     * counted.
     */
    public void registrar_asistenciaAso(final JsonObject datos, final int aso) {
        if (Utils.isConnectingToInternet(activity)) {
            JsonObject envio = new JsonObject();
            envio.addProperty("materia", "");
            // For tip 2 the subject's code and name are sent; other tips send codmater "-0001" and
            // an empty materia.
            if (datos.get("tip").getAsInt() == 2) {
                envio.addProperty("codmater", datos.get("codmater").getAsString());
                envio.addProperty("materia", datos.get("materia").getAsString());
            } else {
                envio.addProperty("codmater", "-0001");
            }
            if (datos.get("tip").getAsInt() == 2 || datos.get("tip").getAsInt() == 1) {
                envio.addProperty("tipo_lista", "C");
            } else {
                envio.addProperty("tipo_lista", "M");
            }
            if (app.getTipoUsuario() == 3) {
                envio.addProperty("perfil", "dcnt");
            } else if (app.getTipoUsuario() == 6) {
                envio.addProperty("perfil", "atrd");
            }
            envio.addProperty("fecha", fecha);
            envio.addProperty("periodo", periodo);
            envio.addProperty("parcial", parcial);
            envio.addProperty("asistencia", "1");
            envio.addProperty("editar", "T");
            envio.add("tactival", tactival);
            envio.add("estudiantes", datos.getAsJsonArray("list"));
            if (aso == 0) {
                envio.addProperty("asociada", false);
                progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            } else {
                envio.addProperty("asociada", true);
                envio.addProperty("aep_codigo", datos.get("aep_codigo").getAsInt());
            }
            System.out.println("llega la informacion para enviar");
            System.out.println(envio);
            System.out.println("================================");
            new OkHttpClient.Builder();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.guardarFaltas servicio = retrofit.create(Rest.guardarFaltas.class);
            // The second path argument is 0 here, unlike the roster request, which passes the
            // user's codalumn.
            Call<JsonObject> calendarioCall = servicio.getdata(empresa.get("emp_codigo").getAsInt(), 0, envio);
            calendarioCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuestaguardarAso(response, datos);
                }

                @Override
                public void onFailure(Throwable t) {
                    // Any single failure hides the shared dialog and alerts, and that request is
                    // never counted.
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "Error de Conexión 12");
                }
            });

        } else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }

    /**
     * Estado 1 counts the reply, adds the subject name to si_asocio, and turns each returned
     * recipient into a notification entry through cargardatosASO, which edits the recipient object
     * in place. Estado 2 counts the reply and adds the name to no_asocio. Only these two estados
     * advance contador_servicio_1.
     */
    public void processRespuestaguardarAso(Response<JsonObject> response, JsonObject seleccionado) {
        Log.v("SOCIOS_ISYPLUS", "getguardar2 " + response.code() + "\n" + "getguardar2" + String.valueOf(response.body()) + response.raw());
        if (response.code() == 200) {
            JsonObject servicios = response.body();
            if (servicios.get("estado").getAsInt() == 1) {
                contador_servicio_1++;
                seleccionado.addProperty("aceptar", true);
                si_asocio = si_asocio + "\n" + seleccionado.get("materia").getAsString();
                JsonArray datos = servicios.getAsJsonArray("destinatarios");
                for (int i = 0; i < datos.size(); i++) {
                    JsonObject lista = datos.get(i).getAsJsonObject();
                    cargardatosASO(lista, lista.getAsJsonObject("mensaje").get("mensaje").getAsString(), lista.getAsJsonObject("mensaje").get("titulo").getAsString(), seleccionado);
                    lista_final2.add(lista);
                }
            } else if (servicios.get("estado").getAsInt() == 2) {
                contador_servicio_1++;
                seleccionado.addProperty("aceptar", false);
                no_asocio = no_asocio + "\n" + seleccionado.get("materia").getAsString();
            }
            // After the last expected reply, all recipients go out in one group request whose
            // "datos" is taken from the first recipient; with no recipients the screen returns at
            // once.
            if (contador_servicio_1 == numero_servicio) {
                Utils.hideProgressDialog(progressDialog);
                JsonArray envio_JsonArray = new JsonArray();
                if (lista_final2.size() > 0) {
                    for (int x = 0; x < lista_final2.size(); x++) {

                        JsonObject body = lista_final2.get(x).getAsJsonObject();
                    }
                    JsonObject envio = new JsonObject();
                    envio.add("destinatarios", lista_final2);
                    envio.add("datos", lista_final2.get(0).getAsJsonObject().getAsJsonObject("datos"));
                    System.out.println("SE VA EL SERVICIO ENVIARNOTI");
                    enviarNotificacionASO(envio);
                } else {
                    star_activadad_Asistencia();
                }

            }

        } else {
            Utils.hideProgressDialog(progressDialog);
            mensajeAlerta(activity, "Error de conexion ");
        }
    }

    /**
     * Adds three objects to the given recipient in place. "datos" holds the sender code and
     * profile, codsecci, codanole and flags. "mensaje" holds the not_user1 sender description.
     * "not_mensaje" holds the notice record with title, text and a "dd/MM/yyyy HH:mm" timestamp.
     * Subject fields come from materia_asociar. Token keys are ensured as strings. The user type
     * must be 3 or 6, because "codigo" and "tipo_user" are read back unconditionally.
     */
    public void cargardatosASO(JsonObject estudiantes, String men, String titulo, JsonObject materia_asociar) {
        JsonObject datos = new JsonObject();
        JsonObject mensaje = new JsonObject();
        JsonObject nombre = new JsonObject();
        System.out.println("Nombre User");
        System.out.println(usuario);
        if (app.getTipoUsuario() == 6) {
            System.out.println("llegan los datos del estudiante");
            System.out.println(usuario);
            datos.addProperty("codigo", usuario.get("num_user").getAsString());
            datos.addProperty("perfil", "atrd");
            datos.addProperty("tipo_user", "atrd");
        } else if (app.getTipoUsuario() == 3) {
            datos.addProperty("codigo", usuario.get("prf_codigo").getAsString());
            datos.addProperty("perfil", "dcnt");
            datos.addProperty("tipo_user", "dcnt");
        }
        datos.addProperty("codsecci", seccion.get("codsecci").getAsString());
        datos.addProperty("estud", 0);
        datos.addProperty("repre", 1);
        datos.addProperty("codanole", codanole.get("codanole").getAsString());
        datos.addProperty("atrd", 0);
        datos.addProperty("dcnt", 0);
        datos.addProperty("admin", 0);
        datos.addProperty("todos", "F");
        /*--------------------------------*/
        mensaje.addProperty("codanole", codanole.get("codanole").getAsInt());
        mensaje.addProperty("not_codigo", 0);
        mensaje.add("not_mensaje", new JsonArray());
        mensaje.addProperty("not_user2", "");
        nombre.addProperty("aep_codigo", estudiantes.get("aep_codigo").getAsInt());
        // The sender code, stored as a string above, must be numeric here.
        nombre.addProperty("codigo", datos.get("codigo").getAsInt());
        nombre.addProperty("codmater", "");
        nombre.addProperty("materia", "");
        // For tip 2 and 3 subjects the sender description also names the subject; missing fields
        // are caught and leave the empty defaults.
        if (app.getTipoUsuario() == 3 || app.getTipoUsuario() == 6) {
            try {
                if (materia_asociar.get("tip").getAsInt() == 2) {
                    System.out.println("llega la materia");
                    nombre.addProperty("codmater", materia_asociar.get("codmater").getAsString());
                    nombre.addProperty("materia", materia_asociar.get("materia").getAsString());
                }
            } catch (Exception e) {

            }
            try {
                if (materia_asociar.get("tip").getAsInt() == 3) {
                    System.out.println("llega la materia");
                    System.out.println(materia_asociar);
                    nombre.addProperty("codmater", materia_asociar.get("codmater").getAsString());
                    nombre.addProperty("materia", materia_asociar.get("materia").getAsString());
                }
            } catch (Exception e) {

            }
        }
        nombre.addProperty("respuesta", "F");
        System.out.println("perfil*");
        // Type 6 users are described with their own name and perfil, type 3 users as "DOCENTE"
        // with apepro and nompro.
        if (datos.get("tipo_user").getAsString().equals("atrd")) {
            nombre.addProperty("tipo", 1);
            nombre.addProperty("nombre", usuario.get("nombre").getAsString());
            nombre.addProperty("perfil", usuario.get("perfil").getAsString());
        } else {
            nombre.addProperty("tipo", 2);
            nombre.addProperty("perfil", "DOCENTE");
            nombre.addProperty("nombre", usuario.get("apepro").getAsString() + " " + usuario.get("nompro").getAsString());
        }
        mensaje.add("not_user1", nombre);
        JsonObject not_mensaje = new JsonObject();
        try {
            not_mensaje.addProperty("aep_codigo", estudiantes.get("aep_codigo").getAsInt());
        } catch (Exception e) {
            not_mensaje.addProperty("aep_codigo", 0);
        }
        not_mensaje.addProperty("codmater", "");
        not_mensaje.addProperty("curso", "");
        not_mensaje.addProperty("materia", "");
        // Tip 1 and 3 use the selection's name as "curso"; for tip 2 and 3 the block below
        // overwrites it with "descripcion" when that field exists.
        if (materia_asociar.get("tip").getAsInt() == 1 || materia_asociar.get("tip").getAsInt() == 3) {
            not_mensaje.addProperty("curso", materia_asociar.get("nombre").getAsString());
        }
        if (app.getTipoUsuario() == 3 || app.getTipoUsuario() == 6) {
            try {
                if (materia_asociar.get("tip").getAsInt() == 2) {
                    not_mensaje.addProperty("curso", materia_asociar.get("descripcion").getAsString());
                    not_mensaje.addProperty("codmater", materia_asociar.get("codmater").getAsString());
                    not_mensaje.addProperty("materia", materia_asociar.get("materia").getAsString());
                }
            } catch (Exception e) {

            }
            try {
                if (materia_asociar.get("tip").getAsInt() == 3) {
                    not_mensaje.addProperty("curso", materia_asociar.get("descripcion").getAsString());
                    not_mensaje.addProperty("codmater", materia_asociar.get("codmater").getAsString());
                    not_mensaje.addProperty("materia", materia_asociar.get("materia").getAsString());
                }
            } catch (Exception e) {

            }
        }
        not_mensaje.addProperty("estado", 0);
        not_mensaje.addProperty("fecha_visto", "");
        not_mensaje.addProperty("envia", "not_user1");
        not_mensaje.addProperty("secuencia", 0);
        not_mensaje.addProperty("titulo", titulo);
        not_mensaje.addProperty("mensaje", men);
        Calendar date = Calendar.getInstance();
        SimpleDateFormat hourFormat1 = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        String fecha1 = hourFormat1.format(date.getTime());
        System.out.println("fecha");
        System.out.println(fecha1);
        not_mensaje.addProperty("fecha", fecha1);


        JsonObject usuarios = new JsonObject();
        JsonArray destinatarios = new JsonArray();
        String token_est = "";
        String token_repre = "";
        String token_ios = "";

        // Each token key is forced to exist as a string, so later readers of the recipient always
        // find it.
        try {
            if (estudiantes.get("token_est") == null) {
                estudiantes.addProperty("token_est", "");
            }
            token_est = estudiantes.get("token_est").getAsString();
        } catch (Exception e) {
            estudiantes.addProperty("token_est", "");
        }
        try {
            if (estudiantes.get("token_repre") == null) {
                estudiantes.addProperty("token_repre", "");
            }
            token_repre = estudiantes.get("token_repre").getAsString();
        } catch (Exception e) {
            estudiantes.addProperty("token_repre", "");
        }
        try {
            if (estudiantes.get("token") == null) {
                estudiantes.addProperty("token", "");
            }
            token_ios = estudiantes.get("token").getAsString();

        } catch (Exception e) {
            estudiantes.addProperty("token", "");
        }
        System.out.println("despues del proceso");
        System.out.println(estudiantes);
        destinatarios.add(estudiantes);

        estudiantes.add("datos", datos);
        estudiantes.add("mensaje", mensaje);
        estudiantes.add("not_mensaje", not_mensaje);
        System.out.println("datos para enviar en la notificacion");
        System.out.println(datos);
        System.out.println(mensaje);
        System.out.println(not_mensaje);
        System.out.println(destinatarios);
        System.out.println("=====================================");


    }

    /**
     * Posts the roster for the chosen course or subject with fecha, periodo, parcial and the
     * activity types. The body has the same shape as the main associated save, with asociada
     * false. The reply goes to processRespuestaguardar.
     */
    public void registrar_asistencia() {
        if (Utils.isConnectingToInternet(activity)) {
            JsonObject envio = new JsonObject();
            envio.addProperty("materia", "");
            if (seleccionado.get("tip").getAsInt() == 2) {
                envio.addProperty("codmater", seleccionado.get("codmater").getAsString());
                envio.addProperty("materia", seleccionado.get("materia").getAsString());
            } else {
                envio.addProperty("codmater", "-0001");
            }
            if (seleccionado.get("tip").getAsInt() == 2 || seleccionado.get("tip").getAsInt() == 1) {
                envio.addProperty("tipo_lista", "C");
            } else {
                envio.addProperty("tipo_lista", "M");
            }
            if (app.getTipoUsuario() == 3) {
                envio.addProperty("perfil", "dcnt");
            } else if (app.getTipoUsuario() == 6) {
                envio.addProperty("perfil", "atrd");
            }
            envio.addProperty("fecha", fecha);
            envio.addProperty("periodo", periodo);
            envio.addProperty("parcial", parcial);
            envio.addProperty("asistencia", "1");
            envio.addProperty("editar", "T");
            envio.add("tactival", tactival);
            envio.add("estudiantes", estudiantes);
            envio.addProperty("asociada", false);

            System.out.println("llega la informacion para enviar");
            System.out.println(envio);
            System.out.println("================================");
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            new OkHttpClient.Builder();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.guardarFaltas servicio = retrofit.create(Rest.guardarFaltas.class);
            Call<JsonObject> calendarioCall = servicio.getdata(empresa.get("emp_codigo").getAsInt(), 0, envio);
            calendarioCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaguardar(response);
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
     * On estado 1 it expects one notification registration per returned recipient.
     * contador_servicio is reset and limite_servicios set to the recipient count before
     * cargardatos starts each registration. With no recipients the screen returns at once.
     */
    public void processRespuestaguardar(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "guardar1 " + response.code() + "\n" + "guardar1" + String.valueOf(response.body()) + response.raw());
        if (response.code() == 200) {
            JsonObject servicios = response.body();
            if (servicios.get("estado").getAsInt() == 1) {

                JsonArray datos = servicios.getAsJsonArray("destinatarios");
                contador_servicio = 0;
                limite_servicios = datos.size();
                if (datos.size() > 0) {
                    for (int i = 0; i < datos.size(); i++) {
                        JsonObject lista = datos.get(i).getAsJsonObject();
                        cargardatos(lista, lista.getAsJsonObject("mensaje").get("mensaje").getAsString(), lista.getAsJsonObject("mensaje").get("titulo").getAsString());
                    }
                } else {
                    star_activadad_Asistencia();
                }

            } else {
                mensajeinfo(activity, "SIN DATOS");
            }
        } else {
            mensajeAlerta(activity, "Error de conexion ");
        }
    }

    /**
     * Builds the same payload as cargardatosASO, but from seleccionado. It wraps the payload with
     * a one-element "destinatarios" into its own request and calls enviarNotificacion, so each
     * recipient gets a separate registration. The user type must be 3 or 6 for the same reasons.
     */
    public void cargardatos(JsonObject estudiantes, String men, String titulo) {
        JsonObject datos = new JsonObject();
        JsonObject mensaje = new JsonObject();
        JsonObject nombre = new JsonObject();
        System.out.println("Nombre User");
        System.out.println(usuario);
        if (app.getTipoUsuario() == 6) {
            System.out.println("llegan los datos del estudiante");
            System.out.println(usuario);
            datos.addProperty("codigo", usuario.get("num_user").getAsString());
            datos.addProperty("perfil", "atrd");
            datos.addProperty("tipo_user", "atrd");
        } else if (app.getTipoUsuario() == 3) {
            datos.addProperty("codigo", usuario.get("prf_codigo").getAsString());
            datos.addProperty("perfil", "dcnt");
            datos.addProperty("tipo_user", "dcnt");
        }
        datos.addProperty("codsecci", seccion.get("codsecci").getAsString());
        datos.addProperty("estud", 0);
        datos.addProperty("repre", 1);
        datos.addProperty("codanole", codanole.get("codanole").getAsString());
        datos.addProperty("atrd", 0);
        datos.addProperty("dcnt", 0);
        datos.addProperty("admin", 0);
        datos.addProperty("todos", "F");
        /*--------------------------------*/
        mensaje.addProperty("codanole", codanole.get("codanole").getAsInt());
        mensaje.addProperty("not_codigo", 0);
        mensaje.add("not_mensaje", new JsonArray());
        mensaje.addProperty("not_user2", "");
        nombre.addProperty("aep_codigo", estudiantes.get("aep_codigo").getAsInt());
        nombre.addProperty("codigo", datos.get("codigo").getAsInt());
        nombre.addProperty("codmater", "");
        nombre.addProperty("materia", "");
        if (app.getTipoUsuario() == 3 || app.getTipoUsuario() == 6) {
            try {
                if (seleccionado.get("tip").getAsInt() == 2) {
                    System.out.println("llega la materia");
                    System.out.println(seleccionado);
                    nombre.addProperty("codmater", seleccionado.get("codmater").getAsString());
                    nombre.addProperty("materia", seleccionado.get("materia").getAsString());
                }
            } catch (Exception e) {

            }
            try {
                if (seleccionado.get("tip").getAsInt() == 3) {
                    System.out.println("llega la materia");
                    System.out.println(seleccionado);
                    nombre.addProperty("codmater", seleccionado.get("codmater").getAsString());
                    nombre.addProperty("materia", seleccionado.get("materia").getAsString());
                }
            } catch (Exception e) {

            }
        }
        nombre.addProperty("respuesta", "F");
        System.out.println("perfil*");
        if (datos.get("tipo_user").getAsString().equals("atrd")) {
            nombre.addProperty("tipo", 1);
            nombre.addProperty("nombre", usuario.get("nombre").getAsString());
            nombre.addProperty("perfil", usuario.get("perfil").getAsString());
        } else {
            nombre.addProperty("tipo", 2);
            nombre.addProperty("perfil", "DOCENTE");
            nombre.addProperty("nombre", usuario.get("apepro").getAsString() + " " + usuario.get("nompro").getAsString());
        }
        mensaje.add("not_user1", nombre);
        JsonObject not_mensaje = new JsonObject();
        try {
            not_mensaje.addProperty("aep_codigo", estudiantes.get("aep_codigo").getAsInt());
        } catch (Exception e) {
            not_mensaje.addProperty("aep_codigo", 0);
        }
        not_mensaje.addProperty("codmater", "");
        not_mensaje.addProperty("curso", "");
        not_mensaje.addProperty("materia", "");
        if (seleccionado.get("tip").getAsInt() == 1 || seleccionado.get("tip").getAsInt() == 3) {
            not_mensaje.addProperty("curso", seleccionado.get("nombre").getAsString());
        }
        if (app.getTipoUsuario() == 3 || app.getTipoUsuario() == 6) {
            try {
                if (seleccionado.get("tip").getAsInt() == 2) {
                    not_mensaje.addProperty("curso", seleccionado.get("descripcion").getAsString());
                    not_mensaje.addProperty("codmater", seleccionado.get("codmater").getAsString());
                    not_mensaje.addProperty("materia", seleccionado.get("materia").getAsString());
                }
            } catch (Exception e) {

            }
            try {
                if (seleccionado.get("tip").getAsInt() == 3) {
                    not_mensaje.addProperty("curso", seleccionado.get("descripcion").getAsString());
                    not_mensaje.addProperty("codmater", seleccionado.get("codmater").getAsString());
                    not_mensaje.addProperty("materia", seleccionado.get("materia").getAsString());
                }
            } catch (Exception e) {

            }
        }
        not_mensaje.addProperty("estado", 0);
        not_mensaje.addProperty("fecha_visto", "");
        not_mensaje.addProperty("envia", "not_user1");
        not_mensaje.addProperty("secuencia", 0);
        not_mensaje.addProperty("titulo", titulo);
        not_mensaje.addProperty("mensaje", men);
        Calendar date = Calendar.getInstance();
        SimpleDateFormat hourFormat1 = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        String fecha1 = hourFormat1.format(date.getTime());
        System.out.println("fecha");
        System.out.println(fecha1);
        not_mensaje.addProperty("fecha", fecha1);
        JsonObject envio = new JsonObject();

        JsonArray destinatarios = new JsonArray();
        String token_est = "";
        String token_repre = "";
        String token_ios = "";

        try {
            if (estudiantes.get("token_est") == null) {
                estudiantes.addProperty("token_est", "");
            }
            token_est = estudiantes.get("token_est").getAsString();
        } catch (Exception e) {
            estudiantes.addProperty("token_est", "");
        }
        try {
            if (estudiantes.get("token_repre") == null) {
                estudiantes.addProperty("token_repre", "");
            }
            token_repre = estudiantes.get("token_repre").getAsString();
        } catch (Exception e) {
            estudiantes.addProperty("token_repre", "");
        }
        try {
            if (estudiantes.get("token") == null) {
                estudiantes.addProperty("token", "");
            }
            token_ios = estudiantes.get("token").getAsString();

        } catch (Exception e) {
            estudiantes.addProperty("token", "");
        }
        System.out.println("despues del proceso");
        System.out.println(estudiantes);
        destinatarios.add(estudiantes);

        envio.add("datos", datos);
        envio.add("mensaje", mensaje);
        envio.add("not_mensaje", not_mensaje);
        envio.add("destinatarios", destinatarios);
        System.out.println("datos para enviar en la notificacion");
        System.out.println(datos);
        System.out.println(mensaje);
        System.out.println(not_mensaje);
        System.out.println(destinatarios);
        System.out.println("=====================================");
        enviarNotificacion(envio, men, titulo);

    }

    /**
     * Ensures every student has the three token keys as strings and returns those whose "select"
     * is true; each student must carry a boolean "select".
     */
    public JsonArray filtrarLista() {
        JsonArray listaObservaciones = new JsonArray();
        for (int i = 0; i < estudiantes.size(); i++) {
            JsonObject datos = estudiantes.get(i).getAsJsonObject();
            if (datos.get("token_est") == null) {
                datos.addProperty("token_est", "");
            }
            if (datos.get("token_repre") == null) {
                datos.addProperty("token_repre", "");
            }
            if (datos.get("token") == null) {
                datos.addProperty("token", "");
            }
            if (datos.get("select").getAsBoolean()) {
                listaObservaciones.add(datos);
            }
        }
        return listaObservaciones;
    }

    /**
     * Registers the group notification for all associated-save recipients; its own progress dialog
     * is hidden in either callback.
     */
    public void enviarNotificacionASO(final JsonObject datos_envio) {
        if (Utils.isConnectingToInternet(activity)) {
            System.out.println("llegaa a registrar la asistencia");
            System.out.println(datos_envio);
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            new OkHttpClient.Builder();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.registrar_notificacion_estudiante_grupo servicio = retrofit.create(Rest.registrar_notificacion_estudiante_grupo.class);
            Call<JsonObject> calendarioCall = servicio.getdata(empresa.get("emp_codigo").getAsInt(), 0, datos_envio);
            calendarioCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuestaestudiantesASO(response);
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
     * For each registered notification it sends one push. A non-empty "token" gets a data-only
     * message. Otherwise a non-empty "token_ios" gets the same data plus a notification block with
     * title and body. Entries without either token are skipped. The text is the server's
     * mensaje.mensaje under a fixed title. Afterwards the screen returns its result.
     */
    public void processRespuestaestudiantesASO(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "lista de estudiantes: " + response.code() + "\n" + "lista de estudiantes: " + String.valueOf(response.body()) + response.raw());
        if (response.code() == 200) {
            JsonObject estados = response.body();
            if (estados.get("estado").getAsInt() == 1) {
                JsonArray usuarios = estados.getAsJsonArray("notificaciones");
                for (int i = 0; i < usuarios.size(); i++) {
                    JsonObject notificacion = usuarios.get(i).getAsJsonObject();
                    System.out.println("notificacion");
                    System.out.println(notificacion);
                    System.out.println("============");
                    if (notificacion.get("token") != null && !notificacion.get("token").isJsonNull() && notificacion.get("token").getAsString().length() > 0) {
                        JsonArray usuario = new JsonArray();
                        JsonObject envio = new JsonObject();
                        JsonObject mensaje = new JsonObject();
                        usuario.add(notificacion.get("token").getAsString());
                        mensaje.addProperty("titulo", "Notificación de asistencia");
                        mensaje.addProperty("mensaje", notificacion.get("mensaje").getAsJsonObject().get("mensaje").getAsString());
                        mensaje.addProperty("fecha", "");
                        mensaje.addProperty("not_codigo", notificacion.get("not_codigo").getAsInt());
                        mensaje.addProperty("secuencia", notificacion.get("secuencia").getAsInt());
                        mensaje.addProperty("aep_codigo", seleccionado.get("aep_codigo").getAsInt());
                        mensaje.addProperty("mb_codmovil", 10);
                        envio.add("data", mensaje);
                        envio.add("registration_ids", usuario);
                        envio.addProperty("content_available", true);
                        enviarNotificacionFIrebase(envio);
                    } else if (notificacion.get("token_ios") != null && !notificacion.get("token_ios").isJsonNull() && notificacion.get("token_ios").getAsString().length() > 0) {
                        JsonArray usuario = new JsonArray();
                        JsonObject envio = new JsonObject();
                        JsonObject mensaje = new JsonObject();
                        JsonObject notification = new JsonObject();
                        usuario.add(notificacion.get("token_ios").getAsString());
                        notification.addProperty("body", notificacion.get("mensaje").getAsJsonObject().get("mensaje").getAsString());
                        notification.addProperty("title", "Notificación de asistencia");
                        mensaje.addProperty("titulo", "Notificación de asistencia");
                        mensaje.addProperty("mensaje", notificacion.get("mensaje").getAsJsonObject().get("mensaje").getAsString());
                        mensaje.addProperty("fecha", "");
                        mensaje.addProperty("not_codigo", notificacion.get("not_codigo").getAsInt());
                        mensaje.addProperty("secuencia", notificacion.get("secuencia").getAsInt());
                        mensaje.addProperty("aep_codigo", seleccionado.get("aep_codigo").getAsInt());
                        mensaje.addProperty("mb_codmovil", 10);
                        envio.add("data", mensaje);
                        envio.add("notification", notification);
                        envio.add("registration_ids", usuario);
                        envio.addProperty("content_available", true);
                        enviarNotificacionFIrebase(envio);
                    }
                }
                Utils.hideProgressDialog(progressDialog);
                star_activadad_Asistencia();
                mensajeinfo(activity, "NOTIFICACIÓN ENVIADA CON ÉXITO");
            } else {
                Utils.hideProgressDialog(progressDialog);
            }
        } else {
            Utils.hideProgressDialog(progressDialog);
            mensajeAlerta(activity, "Error de conexion");
        }
    }

    /**
     * Registers the notification for one recipient; the reply, carrying the same title and text,
     * goes to processRespuestaestudiantes.
     */
    public void enviarNotificacion(final JsonObject datos_envio, final String mensaje, final String titulo) {
        if (Utils.isConnectingToInternet(activity)) {
            new OkHttpClient.Builder();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.registrar_notificacion_estudiante servicio = retrofit.create(Rest.registrar_notificacion_estudiante.class);
            Call<JsonObject> calendarioCall = servicio.getdata(empresa.get("emp_codigo").getAsInt(), 0, datos_envio);
            calendarioCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaestudiantes(response, mensaje, titulo);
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
     * Sends pushes like processRespuestaestudiantesASO, but with the given title and text. Each
     * estado 1 reply advances contador_servicio, and the screen returns when it reaches
     * limite_servicios. With 3 recipients, the third such reply ends the screen.
     */
    public void processRespuestaestudiantes(Response<JsonObject> response, String mensaje, String titulo) {
        Log.v("SOCIOS_ISYPLUS", "lista de estudiantes: " + response.code() + "\n" + "lista de estudiantes: " + String.valueOf(response.body()) + response.raw());
        if (response.code() == 200) {
            JsonObject estados = response.body();
            if (estados.get("estado").getAsInt() == 1) {
                JsonArray usuarios = estados.getAsJsonArray("notificaciones");
                for (int i = 0; i < usuarios.size(); i++) {
                    JsonObject notificacion = usuarios.get(i).getAsJsonObject();
                    System.out.println("notificacion");
                    System.out.println(notificacion);
                    System.out.println("============");
                    if (notificacion.get("token") != null && !notificacion.get("token").isJsonNull() && notificacion.get("token").getAsString().length() > 0) {
                        JsonArray usuario = new JsonArray();
                        JsonObject envio = new JsonObject();
                        JsonObject mensaje1 = new JsonObject();
                        usuario.add(notificacion.get("token").getAsString());
                        mensaje1.addProperty("titulo", titulo);
                        mensaje1.addProperty("mensaje", mensaje);
                        mensaje1.addProperty("fecha", "");
                        mensaje1.addProperty("not_codigo", notificacion.get("not_codigo").getAsInt());
                        mensaje1.addProperty("secuencia", notificacion.get("secuencia").getAsInt());
                        mensaje1.addProperty("aep_codigo", seleccionado.get("aep_codigo").getAsInt());
                        mensaje1.addProperty("mb_codmovil", 10);
                        envio.add("data", mensaje1);
                        envio.add("registration_ids", usuario);
                        envio.addProperty("content_available", true);
                        enviarNotificacionFIrebase(envio);
                    } else if (notificacion.get("token_ios") != null && !notificacion.get("token_ios").isJsonNull() && notificacion.get("token_ios").getAsString().length() > 0) {
                        JsonArray usuario = new JsonArray();
                        JsonObject envio = new JsonObject();
                        JsonObject mensaje1 = new JsonObject();
                        JsonObject notification = new JsonObject();
                        usuario.add(notificacion.get("token_ios").getAsString());
                        notification.addProperty("body", mensaje);
                        notification.addProperty("title", titulo);
                        mensaje1.addProperty("titulo", titulo);
                        mensaje1.addProperty("mensaje", mensaje);
                        mensaje1.addProperty("fecha", "");
                        mensaje1.addProperty("not_codigo", notificacion.get("not_codigo").getAsInt());
                        mensaje1.addProperty("secuencia", notificacion.get("secuencia").getAsInt());
                        mensaje1.addProperty("aep_codigo", seleccionado.get("aep_codigo").getAsInt());
                        mensaje1.addProperty("mb_codmovil", 10);
                        envio.add("data", mensaje1);
                        envio.add("notification", notification);
                        envio.add("registration_ids", usuario);
                        envio.addProperty("content_available", true);
                        enviarNotificacionFIrebase(envio);
                    }
                }
                contador_servicio++;
                if (contador_servicio == limite_servicios) {
                    star_activadad_Asistencia();
                }
                mensajeinfo(activity, "NOTIFICACIÓN ENVIADA CON ÉXITO");
            }


        } else {
            mensajeAlerta(activity, "Error de conexion");
        }
    }

    /**
     * Uses a separate Retrofit instance without the app's OkHttp client and posts the message to
     * the push service with a "key=" authorization value. The result is only logged, and an alert
     * appears on failure.
     */
    public void enviarNotificacionFIrebase(JsonObject envio) {
        if (Utils.isConnectingToInternet(activity)) {
            System.out.println("firebase");
            System.out.println(envio);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://fcm.googleapis.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            Rest.firebase servicio = retrofit.create(Rest.firebase.class);

            Call<JsonObject> calendarioCall = servicio.getdata("key=YOUR_FCM_SERVER_KEY", envio);
            calendarioCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    System.out.println("valores de retrofit");
                    System.out.println(retrofit.baseUrl());
                    System.out.println(retrofit.toString());
                    processRespuesta(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    mensajeAlerta(activity, "Error de Conexión");
                }
            });

        } else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }

    /**
     * Any status other than 200 raises an alert; the body of a successful reply is not used.
     */
    public void processRespuesta(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "FIREBASE " + response.code() + "\n" + "FIREBASE" + String.valueOf(response.body()) + response.raw());
        if (response.code() != 200) {
            mensajeAlerta(activity, "Error de conexion");
        }
    }


    /**
     * Turns "dd/MM/yyyy" or "dd-MM-yyyy" into an upper-case Spanish long date. "05/03/<year>"
     * becomes "<WEEKDAY> , 05 DE MARZO DE <year>", with a space before the comma from the pattern.
     * The input must parse, since a null Date cannot be formatted.
     */
    public String fechaLetras(final String f) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE ',' dd 'de' MMMM 'de' yyyy", new Locale("ES"));
        System.out.println("FECHA NUMEROS");
        System.out.println(f);
        String fec = f.replaceAll("-", "/");
        System.out.println(fec);
        System.out.println("FWECHA NUMEROS");
        return sdf.format(Stringfecha(fec)).toUpperCase();
    }

    /**
     * Parses "dd/MM/yyyy" and returns null when parsing fails.
     */
    public Date Stringfecha(String fecha) {
        Date date1 = null;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        try {
            date1 = sdf.parse(fecha);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1;
    }

    /**
     * Flips the subject's "select" flag, which must already exist, and redraws the sheet;
     * getMateriasAsociar reads the same objects.
     */
    @Override
    public void onItemClickListaMenu(View item, JsonObject objeto) {
        if (objeto.get("select").getAsBoolean()) {
            objeto.addProperty("select", false);
        } else {
            objeto.addProperty("select", true);
        }
        adap.notifyDataSetChanged();

    }
}
