/*
 * Shows a student's grades fetched from a REST service, in one of three layouts picked by the
 * grade type id (31, 32 or 33) marked as selected in the launching Intent. Loading is a chain of
 * asynchronous Retrofit calls: getnios fetches the years, then either getNotasAnio (type 33) or
 * getPeriodos, whose response fills periods and partials and calls getNotasParcial. Choices made
 * in the year, period, partial and student dialogs rewrite the shared fields anio, periodo,
 * parcial and usuario's codalumn and, depending on tipo, restart the chain from the matching step.
 * Each grades response is turned into the materias array that backs RecyclerAdaptadorNotasMateria,
 * and tapping a subject opens DetalleNotaParcialActivity with that subject.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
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
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorListaMenu;
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorNotasMateria;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.Utils;


import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class CalificacionesActivity extends BaseActivity implements RecyclerAdaptadorNotasMateria.OnItemClickListener, RecyclerAdaptadorListaMenu.OnItemClickListener {
    /**
     * Explicit reference to this Activity, so the anonymous listeners and Retrofit callbacks can
     * pass it as a Context.
     */
    private CalificacionesActivity activity = this;
    @BindView(R.id.notas_anio_curso)
    TextView txt_curso;
    @BindView(R.id.notas_anio_paralelo)
    TextView txt_paralelo;
    @BindView(R.id.notas_anio_seccion)
    TextView txt_seccion;
    @BindView(R.id.ficha_anio)
    TextView ficha_anio;
    @BindView(R.id.parcial_parcial)
    TextView txt_parcial;
    @BindView(R.id.periodo_periodo)
    TextView txt_periodo;
    // RecyclerView de materias
    @BindView(R.id.recycler_notas_parcial)
    RecyclerView recycler;
    //objetos para la concexion a internet
    private ProgressDialog progressDialog;
    RecyclerAdaptadorListaMenu adap;
    private AppController app;
    /**
     * Logged-in user parsed from the Intent. Every request reads its codalumn, getPeriodos reads
     * its codmetes, and codalumn is overwritten when another student is chosen.
     */
    private JsonObject usuario = new JsonObject();
    private JsonObject empresa = new JsonObject();
    private Toolbar toolbar;
    /**
     * Students list taken from AppController, filled only when the user type is 4. Otherwise it
     * stays empty, so the student lookups in fijarCodigo, fijarNombreEstudiante and getPeriodos
     * match nothing.
     */
    private JsonArray estudiantes = new JsonArray();
    private JsonArray anios = new JsonArray();
    /**
     * Currently selected year code (codanole), period and partial. Each starts at 0 and is set to
     * the first entry of the years or periods response. For type 33 no periods request runs, so
     * periodo and parcial keep their earlier values. All three go into requests and into the
     * detail title.
     */
    private int anio = 0;
    private int periodo = 0;
    private int parcial=0;
    private JsonArray periodos = new JsonArray();
    private JsonArray parciales = new JsonArray();
    /**
     * Summary header names from the partial-grades response. The keys parcial, comp, fj and fi,
     * when present, become trailing columns in procerarCabecera.
     */
    private JsonObject cabeceras_a = new JsonObject();
    /**
     * Grade rows from the last response. In each row, index 0 is the subject code, index 1 the
     * subject name, and the remaining entries are the grade values.
     */
    private JsonArray notas = new JsonArray();
    private JsonArray promedios = new JsonArray();
    private JsonArray docentes = new JsonArray();
    private JsonObject tmatricu = new JsonObject();
    /**
     * Per-subject objects built from notas and handed to the adapter. The adapter holds this same
     * array, so flags set by desacctivarTodos show up after notifyDataSetChanged. The field is
     * replaced by a new array before each rebuild.
     */
    private JsonArray materias = new JsonArray();
    /**
     * Column headers for the partial view. They are aligned by index with each notas row's grade
     * values, which start at index 2.
     */
    private JsonArray cabeceras_procesada = new JsonArray();
    private JsonArray metformdet = new JsonArray();
    /**
     * Year configuration. Its bloqreg and bloq_consulta_notas flags, together with valorAnio,
     * decide whether grades are shown.
     */
    private JsonObject tmetanio = new JsonObject();
    private RecyclerAdaptadorNotasMateria adaptador;
    // mensaje cuando no se deben presentar las notas
    @BindView(R.id.mensaje_no_presentar_notas)
    TextView mensajeNopresentarNotas;
    @BindView(R.id.alumno_nombre)
    TextView txt_nombre;
@BindView(R.id.campo_tipo)
LinearLayout plp_campo_anio;
    @BindView(R.id.campo_parcial)
    LinearLayout plp_campo_parcial;
    @BindView(R.id.campo_periodo)
    LinearLayout plp_campo_periodo;
    @BindView(R.id.nombre_tipo)
    TextView txt_tipo_calificacion;
@BindView(R.id.alumno)
LinearLayout plp_estudiante;
    /**
     * Grade types from the Intent. The one whose select flag is true sets tipo and the type label.
     */
    JsonArray tipos = new JsonArray();
    BottomSheetDialog dialog;
    /**
     * Id of the selected grade type. The values 31, 32 and 33 choose which filter fields are
     * visible and which request chain runs. It stays 0 if no type is marked as selected.
     */
    private int tipo=0;
    /**
     * Header titles for the per-year view. Grade column j of a row uses entry j-1.
     */
    private JsonArray cabeceras = new JsonArray();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calificaciones);
        ButterKnife.bind(this);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        myToolbar.setNavigationIcon(R.drawable.atras2_ic);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        myToolbar.setContentInsetStartWithNavigation(0);
        // load must run before cargarDatosActAnterior, because the latter reads app, which load
        // assigns.
        load();
        cargarDatosActAnterior();
    }

    public void cargarDatosActAnterior() {
        // All four extras are JSON strings. empresa must carry emp_codigo and usuario must carry
        // codalumn, since every request reads them with getAsInt.
        String resultado = getIntent().getStringExtra("respuesta");
        String sempresa = getIntent().getStringExtra("empresa");
        String susuario = getIntent().getStringExtra("usuario");
        String tiposs = getIntent().getStringExtra("tipos");
        Utils.cadenaJsonObjet(resultado);
       empresa = Utils.cadenaJsonObjet(sempresa);
      usuario = Utils.cadenaJsonObjet(susuario);
     tipos= Utils.cadenaJsonArray(tiposs);
        System.out.println("llega el usuario");
        System.out.println(usuario);
       // If several types carry select true, the last one wins, because each match overwrites the
       // label and tipo.
       for(int i=0;i<tipos.size();i++){
           JsonObject tra=tipos.get(i).getAsJsonObject();
           if(tra.get("select")!=null) {

               if(tra.get("select").getAsBoolean()==true){
                   txt_tipo_calificacion.setText(tra.get("nombre").getAsString());
                   tipo = tra.get("id").getAsInt();
               }
           }
        }
        // Type 31 shows year, period and partial; 32 hides the partial; 33 shows only the year.
        // Any other tipo leaves the fields as the layout inflated them.
        if(tipo==31){
            plp_campo_anio.setVisibility(View.VISIBLE);
            plp_campo_parcial.setVisibility(View.VISIBLE);
            plp_campo_periodo.setVisibility(View.VISIBLE);
        }else if(tipo==32){
            plp_campo_anio.setVisibility(View.VISIBLE);
            plp_campo_parcial.setVisibility(View.GONE);
            plp_campo_periodo.setVisibility(View.VISIBLE);
        }else if(tipo==33){
            plp_campo_anio.setVisibility(View.VISIBLE);
            plp_campo_parcial.setVisibility(View.GONE);
            plp_campo_periodo.setVisibility(View.GONE);
        }
     // The student selector stays hidden unless the user type is 4 and more than one student is
     // linked.
     plp_estudiante.setVisibility(View.GONE);
        if(app.getTipoUsuario() == 4){

            estudiantes = Utils.cadenaJsonArray(app.getEstudiantes());
            if(estudiantes.size()>1) {
                plp_estudiante.setVisibility(View.VISIBLE);
                // Replaces the Intent's codalumn with the one stored in AppController, so the
                // displayed name and all requests target the same student.
                usuario.addProperty("codalumn",app.getcodalumn());
                fijarNombreEstudiante();
            }
        }
        // Starts the load chain for every user type.
        getnios();
    }
    @OnClick(R.id.atras)
    public void  abrir_menu(){
        // Bottom sheet listing the grade types from tipos. Taps on its rows are reported through
        // onItemClickListaMenu.
        View view = getLayoutInflater().inflate(R.layout.lista_menu, null);
        dialog = new BottomSheetDialog(activity);
        dialog.setContentView(view);
        dialog.show();
        TextView txttitulo = (TextView) dialog.findViewById(R.id.titulo_menu);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView_menu);
        // definir un adaptador para el reciclador
        adap = new RecyclerAdaptadorListaMenu(tipos, activity, "nombre", "consultorios");
        adap.setOnItemClickListener(this);
        recyclerView.setAdapter(adap);

        txttitulo.setText("CALIFICACIONES");
    }
    @OnClick(R.id.caja_anio)
    public void cambiartipoModal() {
        // The dialog opens only when there is more than one choice; with one or none the tap does
        // nothing. Periods and partials below follow the same rule.
        if (anios.size() > 1)
            createMultipleListDialog();
    }

    @OnClick(R.id.caja_periodo)
    public void cambiarPeriodo() {
        if (periodos.size() > 1)
            createMultipleListDialogPerido();
    }
    @OnClick(R.id.caja_parcial)
    public void cambiarParcial() {
        if (parciales.size() > 1)
            createMultipleListDialogParcial();
    }
    public void createMultipleListDialogParcial() {
        View view = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(view);

        TextView textView = (TextView) view.findViewById(R.id.cabecera_alerdialog);
        textView.setText("PARCIALES ");


        // Labels are built in the same 'PARCIAL n' format that setText uses, so the loop below can
        // find the current choice.
        final CharSequence[] items = new CharSequence[parciales.size()];

        for (int i = 0; i < parciales.size(); i++) {
            items[i] = "PARCIAL " + parciales.get(i).getAsJsonObject().get("parcial").getAsString();
        }

        // Stays -1 when no label equals the current text, which shows the list with nothing
        // checked.
        int checkedItem = -1; // cual es elegido
        //cheking the selected item

        for (int i = 0; i < items.length; i++) {

            CharSequence item = items[i];
            if (item.equals(txt_parcial.getText().toString())) {
                checkedItem = i;
            }

        }

        // Not cancelable, so the dialog closes only through a choice or the Cancelar button.
        builder.setCancelable(false);

        builder.setSingleChoiceItems(items, checkedItem,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Passes the label, e.g. 'PARCIAL 2', which cambiarParcial splits to get
                        // 2.
                        cambiarParcial(items[which].toString());


                        dialog.cancel();

                    }

                });


        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }

        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    @Override
    public void onItemClickNotasMaterias1(View v, JsonObject obj, int posicion) {
        System.out.println("LLEGA LA MATERIA CON EL DETALLE DE LAS NOTAS");
    desacctivarTodos();
        obj.addProperty("select",true);
        adaptador.notifyDataSetChanged();
        System.out.println(obj);
        startDetalleNota(Utils.JsonObjetCadena(obj));
    }
    public void createMultipleListDialogPerido() {
        View view = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(view);

        TextView textView = (TextView) view.findViewById(R.id.cabecera_alerdialog);
        textView.setText("QUIMESTRES ");


        // Period labels use the 'QUIMESTRE n' format, matching txt_periodo, so the current period
        // is preselected.
        final CharSequence[] items = new CharSequence[periodos.size()];

        for (int i = 0; i < periodos.size(); i++) {
            items[i] = "QUIMESTRE " + periodos.get(i).getAsJsonObject().get("periodo").getAsString();
        }

        int checkedItem = -1; // cual es elegido
        //cheking the selected item

        for (int i = 0; i < items.length; i++) {

            CharSequence item = items[i];
            if (item.equals(txt_periodo.getText().toString())) {
                checkedItem = i;
            }

        }

        builder.setCancelable(false);

        builder.setSingleChoiceItems(items, checkedItem,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        cambiarPeriodot(items[which].toString());


                        dialog.cancel();

                    }

                });


        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }

        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    public void cambiarPeriodot(String nombre_r) {
        // Takes the second space-separated token as the number: 'QUIMESTRE 2' gives 2. Labels
        // built by the dialog always have this shape.
        periodo = Integer.parseInt(nombre_r.split(" ")[1]);
        txt_periodo.setText("QUIMESTRE " + periodo);
        System.out.println("llega al periodo diferente ");
        System.out.println(tipo);
        // A new period reloads partial grades for types 31 and 32 and keeps the current parcial.
        // For type 33 only the label changes.
        if(tipo==31 || tipo==32){
            getNotasParcial(0);
        }
    }
    public void cambiarParcial(String nombre_r) {
        // Parsed the same way as cambiarPeriodot. Only type 31 refetches, since the partial field
        // is hidden for the other types.
        parcial = Integer.parseInt(nombre_r.split(" ")[1]);
        txt_parcial.setText("PARCIAL " + parcial);
        if(tipo==31){
            getNotasParcial(0);
        }
    }
    public void cambiarTipo(String nombre_r) {
        // Year labels are 'AÑO n'. For types 31 and 32 the periods are refetched with a fresh
        // progress dialog (carga 0), and that response resets periodo and parcial to their first
        // entries. Type 33 reloads the whole-year grades instead.
        anio = Integer.parseInt(nombre_r.split(" ")[1]);
        ficha_anio.setText("AÑO " + anio);
        if(tipo==31 || tipo==32){
            getPeriodos(0);
        } else if(tipo==33){
            getNotasAnio();
        }

    }


    public void createMultipleListDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(view);

        TextView textView = (TextView) view.findViewById(R.id.cabecera_alerdialog);
        textView.setText("AÑOS ");


        final CharSequence[] items = new CharSequence[anios.size()];

        for (int i = 0; i < anios.size(); i++) {
            // codanole is read as a string for the label and parsed back to an int in cambiarTipo.
            items[i] = "AÑO " + anios.get(i).getAsJsonObject().get("codanole").getAsString();
        }

        int checkedItem = -1; // cual es elegido
        //cheking the selected item

        for (int i = 0; i < items.length; i++) {

            CharSequence item = items[i];
            if (item.equals(ficha_anio.getText().toString())) {
                checkedItem = i;
            }

        }

        builder.setCancelable(false);

        builder.setSingleChoiceItems(items, checkedItem,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        cambiarTipo(items[which].toString());


                        dialog.cancel();

                    }

                });


        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }

        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Matches students by display name (descri); if names repeat, the last match wins. Writes the
     * code to both usuario and AppController, so both hold the chosen student.
     */
    public void fijarCodigo(String nombre_r) {
        for (int i = 0; i < estudiantes.size(); i++) {
            if (estudiantes.get(i).getAsJsonObject().get("descri").getAsString().equals(nombre_r)) {
                usuario.addProperty("codalumn",estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString());
               app.setcodalumn(estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString());
            }
        }
    }
    /**
     * Sets the name first so the next dialog preselects it, then looks up the code and restarts
     * the load chain from the years request.
     */
    public void cambiarEstudiante(String nombre_r) {
        txt_nombre.setText(nombre_r);
        fijarCodigo(nombre_r);
         getnios();
    }
    @OnClick(R.id.alumno)
    public void createMultipleListDialogEstudiante() {
        View view = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(view);

        TextView textView = (TextView) view.findViewById(R.id.cabecera_alerdialog);
       textView.setText("ESTUDIANTES");


        final CharSequence[] items = new CharSequence[estudiantes.size()];

        for (int i = 0; i < estudiantes.size(); i++) {
            items[i] = estudiantes.get(i).getAsJsonObject().get("descri").getAsString();
        }

        int checkedItem = -1; // cual es elegido
        //cheking the selected item

        for (int i = 0; i < items.length; i++) {

            CharSequence item = items[i];
            if (item.equals(txt_nombre.getText().toString())) {
                checkedItem = i;
            }

        }

        builder.setCancelable(false);

        builder.setSingleChoiceItems(items, checkedItem,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        cambiarEstudiante(items[which].toString());


                        dialog.cancel();

                    }

                });


        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }

        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Shows the descri of the student whose codalumn equals usuario's. The text is left unchanged
     * if none matches.
     */
    public void fijarNombreEstudiante(){
        for (int i = 0; i < estudiantes.size(); i++) {
            if (usuario.get("codalumn").getAsString().equals(estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString())) {
                txt_nombre.setText(estudiantes.get(i).getAsJsonObject().get("descri").getAsString());
            }
        }
    }
    /**
     * Caches the Application cast to AppController. Any exception from the cast is swallowed, and
     * app then stays null.
     */
    private void load() {
        try {
            if (app == null) {
                app = (AppController) getApplication();
            }
        } catch (Exception e) {
        }
    }
    public void getnios() {
        // Hides the no-grades message before a new load. The grades response shows it again if
        // grades are blocked.
        mensajeNopresentarNotas.setVisibility(View.GONE);
        if (Utils.isConnectingToInternet(activity)) {
            // This dialog stays open through getPeriodos(1) and getNotasParcial(1). It is closed
            // by a later response or failure handler.
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit = null;
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.getAnios service = retrofit.create(Rest.getAnios.class);
            Call<JsonObject> call = null;
            call = service.getdata(usuario.get("codalumn").getAsInt(),empresa.get("emp_codigo").getAsInt(),usuario.get("codalumn").getAsInt());
            call.enqueue(new retrofit.Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuestaanios(response);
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
     * On 200 the years array is stored and its first entry becomes the selected year. Type 33
     * closes the dialog and loads whole-year grades, which opens its own dialog. Other types pass
     * carga 1, so getPeriodos keeps the existing dialog.
     */
    public void processRespuestaanios(Response<JsonObject> response) {
        int codigo = response.code();
        Log.v("SOCIOS_ISYPLUS", "anios: " + response.code() + "\n" + "anios: " + String.valueOf(response.body()) + response.raw());
        if (codigo == 200) {
            JsonObject respuesta = response.body();
            anios = respuesta.getAsJsonArray("anios");
            // An empty year list ends the chain here and closes the dialog.
            if (anios.size() == 0) {
                Utils.hideProgressDialog(progressDialog);
                mensajeinfo(activity, "SIN DATOS");
                return;
            }
            anio = anios.get(0).getAsJsonObject().get("codanole").getAsInt();
            ficha_anio.setText("AÑO " + anio);
            if (tipo == 33) {
                Utils.hideProgressDialog(progressDialog);
                getNotasAnio();
            } else {
                getPeriodos(1);
            }
        } else {
            Utils.hideProgressDialog(progressDialog);
            mensajeAlerta(activity, "Error de conexion");
        }
    }

    //traer los periodos
    public void getPeriodos(int carga) {
        System.out.println(estudiantes);
        // Defaults to the user's codmetes. When estudiantes holds the current codalumn, that
        // student's codmetes replaces it, with the last match winning.
        String cod = usuario.get("codmetes").getAsString();
        for (int i = 0; i < estudiantes.size(); i++) {
            if (usuario.get("codalumn").getAsString().equals(estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString())) {
                cod = estudiantes.get(i).getAsJsonObject().get("codmetes").getAsString();
                System.out.println(cod);
                System.out.println("codmetes");
            }
        }
        System.out.println("estudiantes ESTUDUIANTES");
        System.out.println(estudiantes);
        System.out.println(cod);
        System.out.println("codmetes");
        mensajeNopresentarNotas.setVisibility(View.GONE);
        if (Utils.isConnectingToInternet(activity)) {
            // carga 0 means the call came from a user selection and needs its own dialog. carga 1
            // means a dialog opened earlier in the chain is still showing.
            if (carga == 0)
                progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit = null;
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.getPeriodos service = retrofit.create(Rest.getPeriodos.class);
            Call<JsonObject> call = null;
            call = service.getdata(anio,cod,empresa.get("emp_codigo").getAsInt(),usuario.get("codalumn").getAsInt());
            call.enqueue(new retrofit.Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuestaPeriodos(response);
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

    public void processRespuestaPeriodos(Response<JsonObject> response) {
        int codigo = response.code();
        Log.v("SOCIOS_ISYPLUS", "Periodos: " + response.code() + "\n" + "Periodos: " + String.valueOf(response.body()) + response.raw());
        if (codigo == 200) {
            JsonObject respuesta = response.body();
            // Expects datos.periodos and datos.parciales in the response. If either is empty, the
            // chain ends with SIN DATOS.
            periodos = respuesta.getAsJsonObject("datos").getAsJsonArray("periodos");
            if (periodos.size() == 0 || respuesta.getAsJsonObject("datos").getAsJsonArray("parciales").size() == 0) {
                Utils.hideProgressDialog(progressDialog);
                mensajeinfo(activity, "SIN DATOS");
                return;
            }
            // Both selections reset to the first returned entries before partial grades are
            // fetched with the open dialog. For example, periods [{periodo:1},{periodo:2}] select
            // 1.
            periodo = periodos.get(0).getAsJsonObject().get("periodo").getAsInt();
            txt_periodo.setText("QUIMESTRE " + periodo);

            // parciales
            parciales = respuesta.getAsJsonObject("datos").getAsJsonArray("parciales");
            parcial = parciales.get(0).getAsJsonObject().get("parcial").getAsInt();
            txt_parcial.setText("PARCIAL " + parcial);
            getNotasParcial(1);
        } else {
            Utils.hideProgressDialog(progressDialog);
            mensajeAlerta(activity, "Error de conexion 12");
        }
    }

    public void getNotasParcial(int carga) {
        mensajeNopresentarNotas.setVisibility(View.GONE);
        if (Utils.isConnectingToInternet(activity)) {
            if (carga == 0)
                progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);

            // Request body sent along with the path values. codanole goes as a string, while
            // parcial and periodo go as numbers.
            JsonObject parametros = new JsonObject();
            parametros.addProperty("codalumn",usuario.get("codalumn").getAsInt());
            parametros.addProperty("codanole", ""+anio);
            parametros.addProperty("parcial", parcial);
            parametros.addProperty("periodo", periodo);

            Retrofit retrofit = null;
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.getNotasParcial service = retrofit.create(Rest.getNotasParcial.class);
            Call<JsonObject> call = null;
            call = service.getdata(empresa.get("emp_codigo").getAsInt(),usuario.get("codalumn").getAsInt(),parametros);
            call.enqueue(new retrofit.Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    // The dialog is closed before parsing, so it is gone whichever branch
                    // processRespuesMateriasTareas takes.
                    Utils.hideProgressDialog(progressDialog);
                    processRespuesMateriasTareas(response);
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Cleared first so repeated calls do not add duplicate items.
        menu.clear();
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.recargar_datos) {
            // Reload restarts from the years request, which resets year, period and partial to the
            // first entries.
            getnios();
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the response parts, fills the course labels from tmatricu, then builds headers,
     * subjects and the adapter in that order. The order matters because profesarNotas reads
     * cabeceras_procesada and cargardatosMateria reads materias.
     */
    public void processRespuesMateriasTareas(Response<JsonObject> response) {
        int codigo = response.code();
        Log.v("SOCIOS_ISYPLUS", "Notas parcial: " + response.code() + "\n" + "Notas Parcial: " + String.valueOf(response.body()) + response.raw());
        if (codigo == 200) {
            JsonObject respuesta = response.body();
            cabeceras_a = respuesta.getAsJsonObject("cabeceras");
            notas = respuesta.getAsJsonArray("notas");
            System.out.println("llegan las notas");
            System.out.println(notas);
            System.out.println("notas");
            promedios = respuesta.getAsJsonArray("promedios");
            docentes = respuesta.getAsJsonArray("docentes");
            tmatricu = respuesta.getAsJsonObject("tmatricu");
            tmetanio = respuesta.getAsJsonObject("tmetanio");
            metformdet = respuesta.getAsJsonArray("metformdet");
            System.out.println("llega a procesar");
            System.out.println(metformdet);
            txt_curso.setText(tmatricu.get("nombrec").getAsString().toUpperCase());
            txt_paralelo.setText(tmatricu.get("paralelo").getAsString().toUpperCase());
            txt_seccion.setText(tmatricu.get("seccion").getAsString().toUpperCase());
            //======== procesar las notas ===========
            materias = new JsonArray();
            int tt = valorAnio();
            // Grades are shown when bloqreg is T, when bloq_consulta_notas is F, or when the
            // selected year's anl_ingnotas is 0 or missing. Otherwise the list is hidden and the
            // message is shown.
            if (tmetanio.get("bloqreg").getAsString().equals("T") || tmetanio.get("bloq_consulta_notas").getAsString().equals("F") || tt == 0) {
                mensajeNopresentarNotas.setVisibility(View.GONE);
                recycler.setVisibility(View.VISIBLE);
                procerarCabecera();
                profesarNotas();
                cargardatosMateria();
                System.out.println("Mostrar notas");
                System.out.println(materias);
            } else {
                mensajeNopresentarNotas.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
                System.out.println("No Mostrar notas");
            }

        } else {
            mensajeAlerta(activity, "Error de conexion");
        }
    }

    /**
     * Returns anl_ingnotas of the year whose codanole equals anio, with the last match winning, or
     * 0 when none matches.
     */
    public int valorAnio() {
        int valor = 0;

        for (int i = 0; i < anios.size(); i++) {
            if (anios.get(i).getAsJsonObject().get("codanole").getAsInt() == anio) {
                valor = anios.get(i).getAsJsonObject().get("anl_ingnotas").getAsInt();
            }
        }
        return valor;
    }

    /**
     * Walks metformdet in order. A row with cabnotref c sets the current group, and each later row
     * with n or p becomes a header carrying that group as codigo. For example, c 'Q1', n 'T1', p
     * 'PAR1' yields [{Q1,T1},{Q1,PAR1}]. Headers seen before any c row get an empty codigo.
     */
    public void procerarCabecera() {
        cabeceras_procesada = new JsonArray();
        String cabecera = "";
        for (int i = 0; i < metformdet.size(); i++) {
            if (metformdet.get(i).getAsJsonObject().get("cabnotref").getAsString().equals("c")) {
                cabecera = metformdet.get(i).getAsJsonObject().get("descrinota").getAsString();
            } else if (metformdet.get(i).getAsJsonObject().get("cabnotref").getAsString().matches("[np]")) {
                String nombre = metformdet.get(i).getAsJsonObject().get("descrinota").getAsString();
                JsonObject ca = new JsonObject();
                ca.addProperty("codigo", cabecera);
                ca.addProperty("nombre", nombre);
                cabeceras_procesada.add(ca);
            }
        }
        // Summary headers are appended in the fixed order parcial, comp, fj, fi. profesarNotas
        // pairs headers with row values by position, so this order decides which value each header
        // gets.
        if (cabeceras_a.get("parcial") != null) {
            JsonObject ca = new JsonObject();
            ca.addProperty("codigo", "Promedio");
            ca.addProperty("nombre", cabeceras_a.get("parcial").getAsString());
            cabeceras_procesada.add(ca);
        }
        if (cabeceras_a.get("comp") != null) {
            JsonObject ca = new JsonObject();
            ca.addProperty("codigo", "Promedio");
            ca.addProperty("nombre", cabeceras_a.get("comp").getAsString());
            cabeceras_procesada.add(ca);
        }
        if (cabeceras_a.get("fj") != null) {
            JsonObject ca = new JsonObject();
            ca.addProperty("codigo", "Promedio");
            ca.addProperty("nombre", cabeceras_a.get("fj").getAsString());
            cabeceras_procesada.add(ca);
        }
        if (cabeceras_a.get("fi") != null) {
            JsonObject ca = new JsonObject();
            ca.addProperty("codigo", "Promedio");
            ca.addProperty("nombre", cabeceras_a.get("fi").getAsString());
            cabeceras_procesada.add(ca);
        }

    }

    /**
     * Collects every teacher whose codmater equals the subject code, as 'apepro nompro'. Each new
     * name goes before the earlier ones, so matches A then B give 'B\nA\n'. Returns 'Docente No
     * Asignado' when none match.
     */
    public String get_profesor(String codmaterias) {
        String nombre = "";
        boolean sw = false;
        for (int i = 0; i < docentes.size(); i++) {
         if (docentes.get(i).getAsJsonObject().get("codmater").getAsString().equals(codmaterias)) {
                nombre = docentes.get(i).getAsJsonObject().get("apepro").getAsString()+" "+docentes.get(i).getAsJsonObject().get("nompro").getAsString()+"\n" + nombre;
                sw = true;
            }

        }
        if (sw == false) {
            nombre = "Docente No Asignado";
        }
        return nombre;
    }

    // agragar lista de materias con docentes y nuevo las cabeceras de las notas
    public void profesarNotas() {
        // Each notas row becomes one subject object, with value j paired with header j-2. For a
        // row [code, name, v1, v2, v3] and two headers, only v1 and v2 are kept.
        for (int i = 0; i < notas.size(); i++) {
            JsonArray notass = notas.get(i).getAsJsonArray();
            JsonObject lista_notas = new JsonObject();
            JsonArray notasss = new JsonArray();

            for (int j = 2; j < notass.size(); j++) {
                if (j - 2 < cabeceras_procesada.size()) {
                    // codigo and materia are set only inside this branch. A row with no paired
                    // header therefore yields an object without them, which the null check below
                    // handles.
                    lista_notas.addProperty("codigo", notass.get(0).getAsString());
                    lista_notas.addProperty("materia", notass.get(1).getAsString());
                    JsonObject jnota = new JsonObject();
                    jnota.addProperty("titulo", cabeceras_procesada.get(j - 2).getAsJsonObject().get("nombre").getAsString());
                    jnota.addProperty("codigo", cabeceras_procesada.get(j - 2).getAsJsonObject().get("codigo").getAsString());
                    jnota.addProperty("valor", notass.get(j).getAsString());
                    // The value under a header whose name contains PAR becomes the subject's
                    // summary nota; a later match overwrites an earlier one.
                    if (cabeceras_procesada.get(j - 2).getAsJsonObject().get("nombre").getAsString().contains("PAR")) {
                        lista_notas.addProperty("nota", notass.get(j).getAsString());
                    }
                    notasss.add(jnota);
                }

            }
            lista_notas.add("notas", notasss);
            materias.add(lista_notas);
        }
        for (int k = 0; k < materias.size(); k++) {
            System.out.println("materias.get(k).getAsJsonObject().get(\"codigo\").getAsString()");
            // Default teacher text, replaced through get_profesor whenever the subject has a
            // codigo.
            materias.get(k).getAsJsonObject().addProperty("docente", "No asignado");
            if (materias.get(k).getAsJsonObject().get("codigo")!=null){
                String json = materias.get(k).getAsJsonObject().get("codigo").getAsString();

                materias.get(k).getAsJsonObject().addProperty("docente", get_profesor(json));
            }
            System.out.println("LISTA DE NOTAS");
            System.out.println(materias.get(k).getAsJsonObject());
            System.out.println("==============");
        }
    }

    public void cargardatosMateria() {
        System.out.println("carga el adaptador");
        // Mode 3 is passed for the partial layout; the per-year view passes 1.
        adaptador = new RecyclerAdaptadorNotasMateria(materias, activity, 3);
        adaptador.setOnItemClickListener(this);
        recycler.setAdapter(adaptador);
        System.out.println("sale del adaptadior");
    }
    /**
     * Clears select on every subject, so only the tapped one is marked afterwards.
     */
    public void desacctivarTodos() {
        for (int k = 0; k < materias.size(); k++) {
            materias.get(k).getAsJsonObject().addProperty("select",false);
        }
    }

    @Override
    public void onItemClickListaMenu(View v, JsonObject obj) {

    }

    @Override
    public void onItemClickNotasMaterias(View v, JsonObject obj, int posicion) {
        System.out.println("LLEGA LA MATERIA CON EL DETALLE DE LAS NOTAS");
        desacctivarTodos();
        obj.addProperty("select",true);
        adaptador.notifyDataSetChanged();
        System.out.println(obj);
        startDetalleNota(Utils.JsonObjetCadena(obj));
    }
    /**
     * Passes the subject, the enrollment data and a title built from the current anio, periodo and
     * parcial. Any exception while starting the activity is swallowed.
     */
    public void startDetalleNota(String materia){
        try
        {
            Intent i = new Intent();
            i.setClass(activity, DetalleNotaParcialActivity.class);
            i.putExtra("materia",materia);
            i.putExtra("tmatricu",Utils.JsonObjetCadena(tmatricu));
            i.putExtra("titulo","AÑO: "+anio+" | QUIMESTRE: "+ periodo+ "| PARCIAL :"+parcial);
            startActivityForResult(i, 1);
        }catch (Exception e){
        }
    }
    // ===================  por años ====================================================
    public void getNotasAnio() {
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit = null;
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.getNotasAnio service = retrofit.create(Rest.getNotasAnio.class);
            Call<JsonObject> call = null;

           call = service.getdata(usuario.get("codalumn").getAsInt(),anio,empresa.get("emp_codigo").getAsInt(),usuario.get("codalumn").getAsInt());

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
        } else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }

    public void processRespuestaNotasAnio(Response<JsonObject> response) {
        int codigo = response.code();
        Log.v("SOCIOS_ISYPLUS", "get Notas por año: " + response.code() + "\n" + "get datos por año: " + String.valueOf(response.body()) + response.raw());
        if (codigo == 200) {
            JsonObject respuesta = response.body();
            // The response is processed only when estado is 1; any other value shows SIN DATOS.
            if (respuesta.get("estado").getAsInt() == 1) {
                cabeceras = respuesta.getAsJsonArray("cabeceras");
                notas = respuesta.getAsJsonArray("notas");
                promedios = respuesta.getAsJsonArray("promedios");
                docentes = respuesta.getAsJsonArray("docentes");
                tmatricu = respuesta.getAsJsonObject("tmatricu");
                tmetanio = respuesta.getAsJsonObject("tmetanio");
                txt_curso.setText(tmatricu.get("nombrec").getAsString().toUpperCase());
                txt_paralelo.setText(tmatricu.get("paralelo").getAsString().toUpperCase());
                txt_seccion.setText(tmatricu.get("seccion").getAsString().toUpperCase());
                //======== procesar las notas ===========
                materias = new JsonArray();
                int tt = valorAnio();
                // Same visibility rule as the partial view.
                if (tmetanio.get("bloqreg").getAsString().equals("T") || tmetanio.get("bloq_consulta_notas").getAsString().equals("F") || tt == 0) {
                    mensajeNopresentarNotas.setVisibility(View.GONE);
                    recycler.setVisibility(View.VISIBLE);
                    // The per-year list takes its titles from the response's cabeceras rather than
                    // from metformdet.
                    profesarNotasA();
                    cargardatosMateriaA();
                    procesarPromediosA();
                } else {
                    mensajeNopresentarNotas.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.GONE);
                }
            } else {
                mensajeinfo(activity, "SIN DATOS");
            }
        } else {
            mensajeAlerta(activity, "Error de conexion ");
        }
    }

    /**
     * Unlike the partial version, codigo and materia are set for every row and all values are
     * kept. Value j takes title j-1, so a row of size 5 uses titles 1 to 3. cabeceras must
     * therefore have at least the row size minus one entries.
     */
    public void profesarNotasA() {
        for (int i = 0; i < notas.size(); i++) {
            JsonArray notass = notas.get(i).getAsJsonArray();
            JsonObject lista_notas = new JsonObject();
            JsonArray notasss = new JsonArray();


            lista_notas.addProperty("codigo", notass.get(0).getAsString());
            lista_notas.addProperty("materia", notass.get(1).getAsString());
            for (int j = 2; j < notass.size(); j++) {
                JsonObject jnota = new JsonObject();
                jnota.addProperty("titulo", cabeceras.get(j - 1).getAsString());
                jnota.addProperty("valor", notass.get(j).getAsString());
                // The value under a title containing NOTA FINAL becomes the summary nota; a later
                // match overwrites an earlier one.
                if (cabeceras.get(j - 1).getAsString().contains("NOTA FINAL")) {
                    lista_notas.addProperty("nota", notass.get(j).getAsString());
                }
                notasss.add(jnota);
            }
            lista_notas.add("notas", notasss);
            materias.add(lista_notas);
        }
        System.out.println("LISTA DE NOTAS");
        for (int k = 0; k < materias.size(); k++) {
            // Every subject gets its teacher names. codigo is set for every row here, so no null
            // check is needed.
            materias.get(k).getAsJsonObject().addProperty("docente", get_profesor(materias.get(k).getAsJsonObject().get("codigo").getAsString()));
            System.out.println(materias.get(k).getAsJsonObject());
        }
        System.out.println("==============");
    }

    public void procesarPromediosA() {
        for (int h = 0; h < cabeceras.size(); h++) {
            if (cabeceras.get(h).getAsString().contains("NOTA FINAL")) {
            }
        }
    }

    public void cargardatosMateriaA() {
        // Mode 1 is passed for the per-year layout.
        adaptador = new RecyclerAdaptadorNotasMateria(materias, activity, 1);
        adaptador.setOnItemClickListener(this);
        recycler.setAdapter(adaptador);
    }
    // ***************fin por año ************************************************
}
