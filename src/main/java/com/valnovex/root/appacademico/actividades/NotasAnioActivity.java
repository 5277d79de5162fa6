/*
 * Shows one student's grades for a chosen school year. onCreate reads the company and user JSON
 * from the launching intent, and getnios fetches the list of years. processRespuestaanios picks
 * the first year and calls getNotasAnio; its response fills the course labels and, unless the year
 * is blocked, builds the materias array that backs the RecyclerView adapter. The year dialog
 * re-enters this chain at the grades request and the student dialog re-enters it at the years
 * request. Tapping a subject marks it selected and opens DetalleNotaAnioActivity with that
 * subject's JSON.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorNotasMateria;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.Utils;


import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class NotasAnioActivity extends BaseActivity implements RecyclerAdaptadorNotasMateria.OnItemClickListener{

    /**
     * Lets anonymous callbacks and dialog builders reach this activity as a Context without
     * qualifying this.
     */
    private NotasAnioActivity activity = this;
    /**
     * Parsed from the intent. Its codalumn is the student code sent in both requests, and the
     * student chooser overwrites it.
     */
    private JsonObject usuario = new JsonObject();
    private JsonObject empresa = new JsonObject();
    private JsonArray estudiantes = new JsonArray();
    /**
     * Replaced by each years response; every entry is read for codanole, and valorAnio also reads
     * anl_ingnotas.
     */
    private JsonArray anios = new JsonArray();
    /**
     * Selected year code, 0 until the first years response sets it; it is sent with the grades
     * request and shown in the detail title.
     */
    private int anio = 0;
    /**
     * These three arrays line up by column: header i names promedios entry i, while in each notas
     * row header j-1 names column j.
     */
    private JsonArray cabeceras = new JsonArray();
    private JsonArray notas = new JsonArray();
    private JsonArray promedios = new JsonArray();
    /**
     * One object per subject, rebuilt from notas on every shown grades response; it is the
     * adapter's backing list.
     */
    private JsonArray materias = new JsonArray();
    private JsonArray docentes = new JsonArray();
    private JsonObject tmatricu = new JsonObject();
    private ProgressDialog progressDialog;
    private String nota_final = "";
    /**
     * Its bloqreg and bloq_consulta_notas flags decide whether the grades are shown or the
     * blocking message appears.
     */
    private JsonObject tmetanio = new JsonObject();
    private RecyclerAdaptadorNotasMateria adaptador;
    @BindView(R.id.alumno_nombre)       TextView txt_nombre;
    @BindView(R.id.ficha_anio)  TextView ficha_anio;
    @BindView(R.id.recycler_notas_anio)    RecyclerView recycler;
    @BindView(R.id.notas_anio_seccion)  TextView txt_seccion;
    @BindView(R.id.notas_anio_paralelo) TextView txt_paralelo;
    @BindView(R.id.notas_anio_curso)    TextView txt_curso;
    @BindView(R.id.notas_anio_final)    TextView txt_final;
    @BindView(R.id.mensaje_no_presentar_notas)  TextView mensajeNopresentarNotas;
    @BindView(R.id.alumno)                 LinearLayout plp_estudiante;
    private Toolbar toolbar;
    private AppController app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notas_anio);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar); // Attaching the layout to the toolbar object
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        setSupportActionBar(toolbar); // Setting toolbar as the ActionBar with setSupportActionBar() call
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        // load must run first because cargarDatosActAnterior reads app.getTipoUsuario().
        load();
        cargarDatosActAnterior();

    }

    /**
     * Caches the AppController. If the cast throws, the exception is swallowed and app stays null.
     */
    private void load() {
        try {
            if (app == null) {
                app = (AppController) NotasAnioActivity.this.getApplication();
            }
        } catch (Exception e) {
        }
    }

    /**
     * With one year or none the tap does nothing, since there is nothing to switch to.
     */
    @OnClick(R.id.campo_tipo)
    public void cambiartipoModal(){
        if( anios.size()>1)
        createMultipleListDialog();
    }

    /**
     * Parses the year from the dialog label, so "AÑO 2" splits into ["AÑO","2"] and anio becomes
     * 2. Only the grades are reloaded; the years list is kept.
     */
    public void cambiarTipo(String i) {
        anio = Integer.parseInt(i.split(" ")[1]);
        ficha_anio.setText("AÑO "+anio);
        getNotasAnio();
    }

    /**
     * Builds one label "AÑO " + codanole per year and preselects the one equal to the current
     * ficha_anio text. If none matches, -1 leaves every item unchecked.
     */
    public void createMultipleListDialog() {
        final CharSequence[] items;
        LayoutInflater ly = LayoutInflater.from(activity);
        View rowList = ly.inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(rowList);
        ((TextView) rowList.findViewById(R.id.cabecera_alerdialog)).setText("AÑOS ");
        items = new CharSequence[anios.size()];
        for (int i = 0; i < anios.size(); i++) {
            items[i] = "AÑO "+anios.get(i).getAsJsonObject().get("codanole").getAsString();
        }
        int seleccionado=-1;
        for (int j = 0; j < items.length; j++) {
            if( items[j].equals(ficha_anio.getText().toString()))
                seleccionado=j;
        }
        // Not cancelable, so only a pick or Cancelar closes it.
        builder.setCancelable(false);

        // A pick reloads at once and then closes the dialog.
        builder.setSingleChoiceItems(items, seleccionado, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int indice) {
                cambiarTipo(items[indice].toString());
                dialog.cancel();
            }
        });
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Parses empresa and usuario from the intent extras. For user type 4 with more than one
     * student, the chooser appears and codalumn is replaced by the code stored in app, so the last
     * chosen student is requested. Then the years are fetched.
     */
    public void cargarDatosActAnterior(){
        String respuesta=getIntent().getStringExtra("respuesta");
        String jempresa=getIntent().getStringExtra("empresa");
        String juser=getIntent().getStringExtra("usuario");
        Utils.cadenaJsonObjet(respuesta);
        empresa=Utils.cadenaJsonObjet(jempresa);
        usuario=Utils.cadenaJsonObjet(juser);

        // Hidden by default; only the multi-student case shows it.
        plp_estudiante.setVisibility(View.GONE);
        if( app.getTipoUsuario()==4){
            estudiantes=Utils.cadenaJsonArray( app.getEstudiantes());
            if( estudiantes.size()>1) {
                plp_estudiante.setVisibility(View.VISIBLE);
                usuario.addProperty("codalumn",app.getcodalumn());
                fijarNombreEstudiante();
            }

        }

        getnios();

    }

    /**
     * Shows the descri of the student whose codalumn matches usuario. With no match the label is
     * left unchanged, and with duplicates the last match wins.
     */
    public void fijarNombreEstudiante(){
        for (int i = 0; i < estudiantes.size(); i++) {
            if( usuario.get("codalumn").getAsString().equals(estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString())){
                txt_nombre.setText(estudiantes.get(i).getAsJsonObject().get("descri").getAsString());
            }
        }
    }

    /**
     * Maps a displayed name back to its code. Names are compared as text, so two students with the
     * same descri resolve to the later one. The code is also stored in app so
     * cargarDatosActAnterior restores it next time.
     */
    public void fijarCodigo(String nombre){
        for (int i = 0; i < estudiantes.size(); i++) {
            if( estudiantes.get(i).getAsJsonObject().get("descri").getAsString().equals(nombre)){
                usuario.addProperty("codalumn",estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString());
                app.setcodalumn(estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString());
            }
        }
    }

    public void cambiarEstudiante(String i) {
        txt_nombre.setText(i);
        fijarCodigo(i);
        // Restarts from the years request because another student may have other years.
        getnios();
    }

    /**
     * Works like the year dialog but lists student names and preselects the one shown in
     * txt_nombre.
     */
    @OnClick(R.id.alumno)
    public void createMultipleListDialogEstudiante() {
        final CharSequence[] items;
        LayoutInflater ly = LayoutInflater.from(activity);
        View rowList = ly.inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(rowList);
        ((TextView) rowList.findViewById(R.id.cabecera_alerdialog)).setText("ESTUDIANTES");
        items = new CharSequence[estudiantes.size()];
        for (int i = 0; i < estudiantes.size(); i++) {
            items[i] = estudiantes.get(i).getAsJsonObject().get("descri").getAsString();
        }
        int seleccionado=-1;
        for (int j = 0; j < items.length; j++) {
            if( items[j].equals(txt_nombre.getText().toString()))
                seleccionado=j;
        }
        builder.setCancelable(false);

        builder.setSingleChoiceItems(items, seleccionado, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int indice) {
                cambiarEstudiante(items[indice].toString());
                dialog.cancel();
            }
        });
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Hides the blocking message, checks connectivity, shows a progress dialog and posts the years
     * request asynchronously. A fresh Retrofit instance is built on each call.
     */
    public void getnios() {
        mensajeNopresentarNotas.setVisibility(View.GONE);
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();


            Rest.getAnios service = retrofit.create(Rest.getAnios.class);

            // codalumn is sent as both the first and third argument. getAsInt needs it and
            // emp_codigo to hold numeric values.
            Call<JsonObject> call = service.getdata(usuario.get("codalumn").getAsInt(),
                    empresa.get("emp_codigo").getAsInt(),
                    usuario.get("codalumn").getAsInt());

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    // The progress dialog is hidden on both success and failure, so it never stays
                    // on screen.
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaanios(response);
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
     * Only status 200 is processed; any other status shows an alert. The anios array replaces the
     * field, so valorAnio later searches this list.
     */
    public void processRespuestaanios(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "anios: " + response.code() + "\n" + "anios: " + response.body() + "" + response.raw());
        if (response.code() == 200) {
            JsonObject object = response.body();
            anios = object.getAsJsonArray("anios");
            // The first entry becomes the selected year. An empty "anios" array shows SIN DATOS.
            if (anios.size() == 0) {
                mensajeinfo(activity, "SIN DATOS");
                return;
            }
            // Example: anios [{codanole:3},{codanole:2}] selects 3 and shows "AÑO 3".
            anio = anios.get(0).getAsJsonObject().get("codanole").getAsInt();

            ficha_anio.setText("AÑO "+anio);
            getNotasAnio();
        } else
            mensajeAlerta(activity, "Error de conexion");
    }

    /**
     * Same pattern as getnios, with the selected anio added to the request.
     */
    public void getNotasAnio() {
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            Rest.getNotasAnio service = retrofit.create(Rest.getNotasAnio.class);
            Call<JsonObject> call = service.getdata(usuario.get("codalumn").getAsInt(),
                    anio,
                    empresa.get("emp_codigo").getAsInt(),
                    usuario.get("codalumn").getAsInt());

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
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }

    /**
     * On estado 1 it replaces every response array, fills the course labels and rebuilds the
     * subjects. Any other estado shows SIN DATOS and leaves the previous list on screen.
     */
    public void processRespuestaNotasAnio(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "get Notas por año: " + response.code() + "\n" + "get datos por año: " + response.body() + "" + response.raw());
        if (response.code() == 200) {
            JsonObject object = response.body();
            if( object.get("estado").getAsInt()==1) {

                cabeceras = object.getAsJsonArray("cabeceras");
                notas = object.getAsJsonArray("notas");
                promedios = object.getAsJsonArray("promedios");
                docentes = object.getAsJsonArray("docentes");
                tmatricu = object.getAsJsonObject("tmatricu");
                tmetanio = object.getAsJsonObject("tmetanio");

                txt_curso.setText(tmatricu.get("nombrec").getAsString().toUpperCase());
                txt_paralelo.setText(tmatricu.get("paralelo").getAsString().toUpperCase());
                txt_seccion.setText(tmatricu.get("seccion").getAsString().toUpperCase());
                // Reset because profesarNotasA appends, and rows from the previous year or student
                // would otherwise accumulate.
                materias = new JsonArray();

                int da=valorAnio();
                // Grades show when bloqreg is "T", or bloq_consulta_notas is "F", or the year's
                // anl_ingnotas is 0. Example: "F", "T" and 1 hide the list and show "-----".
                if (tmetanio.get("bloqreg").getAsString().equals("T") || tmetanio.get("bloq_consulta_notas").getAsString().equals("F") || da==0) {
                    mensajeNopresentarNotas.setVisibility(View.GONE);
                    recycler.setVisibility(View.VISIBLE);
                    // profesarNotasA must fill materias before cargardatosMateriaA hands it to a
                    // new adapter.
                    profesarNotasA();
                    cargardatosMateriaA();
                    procesarPromediosA();
                }else {
                    txt_final.setText("-----");
                    mensajeNopresentarNotas.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.GONE);
                }
            }else{
                mensajeinfo( activity,"SIN DATOS");
            }
        } else
            mensajeAlerta(activity, "Error de conexion ");
    }

    /**
     * Returns anl_ingnotas of the year whose codanole equals anio. If no year matches it returns
     * 0, which the caller treats as showing the grades.
     */
    public int valorAnio(){
        int valor=0;
        for (int j = 0; j < anios.size(); j++) {
            if(anios.get(j).getAsJsonObject().get("codanole").getAsInt()==anio){
               valor= anios.get(j).getAsJsonObject().get("anl_ingnotas").getAsInt();

            }
        }
        return valor;
    }

    /**
     * Uses the same index in cabeceras and promedios, unlike the j-1 offset of notas rows. With
     * headers ["MATERIA","P1","NOTA FINAL"] and promedios ["","7","8.5"] it shows "8.5". If there
     * is no match the label keeps its old text.
     */
    public void procesarPromediosA() {
        for (int i = 0; i < cabeceras.size(); i++) {
            if( cabeceras.get(i).getAsString().contains( "NOTA FINAL")){
                nota_final=promedios.get(i).getAsString();
                txt_final.setText(nota_final);
            }
        }

    }

    /**
     * A new adapter in mode 1 is created for each load, with this activity as the click listener.
     */
    public void cargardatosMateriaA() {
        adaptador = new RecyclerAdaptadorNotasMateria(materias,activity,1);
        adaptador.setOnItemClickListener(this);
        recycler.setAdapter(adaptador);
    }

    /**
     * Each row is [codigo, materia, grade...]. The grade at index j pairs with header j-1.
     * Example: row ["M1","Lengua","8","9"] with headers ["MATERIA","P1","NOTA FINAL"] gives notas
     * [{P1,8},{NOTA FINAL,9}] and nota "9". A row with no grade columns yields codigo, materia and
     * an empty "notas" array.
     */
    public void profesarNotasA() {
        for (int i = 0; i < notas.size(); i++) {
            JsonArray array = notas.get(i).getAsJsonArray();
            JsonObject object = new JsonObject();
            JsonArray arr = new JsonArray();
            object.addProperty("codigo", array.get(0).getAsString());
            object.addProperty("materia", array.get(1).getAsString());
            for (int j = 2; j < array.size(); j++) {
                JsonObject object1 = new JsonObject();

                object1.addProperty("titulo", cabeceras.get(j - 1).getAsString());
                object1.addProperty("valor", array.get(j).getAsString());
                if( cabeceras.get(j - 1).getAsString().contains( "NOTA FINAL")){
                    object.addProperty("nota", array.get(j).getAsString());
                }

                arr.add(object1);
            }
            object.add("notas", arr);
            materias.add(object);

        }



        // Once all rows are built, each subject gets its teacher names, looked up by codigo.
        System.out.println("LISTA DE NOTAS");
        for (int i = 0; i < materias.size(); i++) {
            materias.get(i).getAsJsonObject().addProperty("docente", get_profesor(materias.get(i).getAsJsonObject().get("codigo").getAsString()));
            System.out.println(materias.get(i).getAsJsonObject());
        }

        System.out.println("==============");

    }

    /**
     * Joins "apepro nompro" for each docente whose codmater matches. Each new match is prepended
     * and ends with a newline, so matches A then B give "B\nA\n". With no match it returns
     * "Docente No Asignado".
     */
    public String get_profesor(String mat) {
        String cad = "";
        boolean flag = false;
        for (int i = 0; i < docentes.size(); i++) {
            if (docentes.get(i).getAsJsonObject().get("codmater").getAsString().equals(mat)) {
                cad = docentes.get(i).getAsJsonObject().get("apepro").getAsString() + " " + docentes.get(i).getAsJsonObject().get("nompro").getAsString() + "\n" + cad;
                flag = true;
            }
        }
        if (flag == false) {
            cad = "Docente No Asignado";

        }
        return cad;
    }

    /**
     * Clears select on every subject so only the tapped one stays marked.
     */
    public void desacctivarTodos(){
        for (int i = 0; i < materias.size(); i++) {
            materias.get(i).getAsJsonObject().addProperty("select",false);
        }

    }

    /**
     * Clears every select flag, marks p, refreshes the list so the highlight shows, then opens the
     * detail with p serialized.
     */
    @Override
    public void onItemClickNotasMaterias(View caller, JsonObject p, int alumno_estado) {
        System.out.println("LLEGA LA MATERIA CON EL DETALLE DE LAS NOTAS");
        desacctivarTodos();
        p.addProperty("select",true);
        adaptador.notifyDataSetChanged();
        System.out.println(p);
        startDetalleNota(Utils.JsonObjetCadena(p));
    }

    /**
     * Handled exactly like the first click callback.
     */
    @Override
    public void onItemClickNotasMaterias1(View caller, JsonObject p, int alumno_estado) {
        System.out.println("LLEGA LA MATERIA CON EL DETALLE DE LAS NOTAS");
        desacctivarTodos();
        p.addProperty("select",true);
        adaptador.notifyDataSetChanged();
        System.out.println(p);
        startDetalleNota(Utils.JsonObjetCadena(p));
    }

    /**
     * Passes the subject JSON, the enrolment JSON and the title "AÑO: " + anio with request code
     * 1. Any exception while starting it is swallowed.
     */
    public void startDetalleNota(String cadena) {
        try {
            Intent i = new Intent();
            i.setClass(activity, DetalleNotaAnioActivity.class);
            i.putExtra("materia",cadena );
            i.putExtra("tmatricu",  Utils.JsonObjetCadena(tmatricu ));
            i.putExtra("titulo",  "AÑO: " +anio  );
            startActivityForResult(i, 1);
        } catch (Exception e) {
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Cleared first so menu items are not duplicated when the menu is created again.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reloading restarts at the years request, so the selection returns to the first year.
        if (item.getItemId() == R.id.recargar_datos) {
            getnios();
        }
        return super.onOptionsItemSelected(item);
    }
}
