/*
 * Shows a student's record ("ficha") for one school year as four tabs: student data, father,
 * mother and representative. The user, company and submenu arrive as JSON strings in the launching
 * Intent and are parsed into fields. getnios then fetches the student's list of years, selects the
 * first one and calls get_ficha. get_ficha fetches that year's record and rebuilds the tabs
 * through datos and setupViewPager. Users with type 4 who have several students can switch
 * student, which writes the chosen codalumn into usuario and restarts the year lookup; changing
 * the year re-runs get_ficha only.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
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
import com.valnovex.root.appacademico.adaptador.ViewpageAdapter;
import com.valnovex.root.appacademico.fragmentos.DatosFragment;
import com.valnovex.root.appacademico.fragmentos.MamaFragment;
import com.valnovex.root.appacademico.fragmentos.PapaFragment;
import com.valnovex.root.appacademico.fragmentos.RepresentanteFragment;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Implements four fragment listener interfaces so each tab fragment can be attached to this
 * activity; all four are served by the single empty onFragmentInteraction below.
 */
public class FichaActivity extends BaseActivity implements PapaFragment.OnFragmentInteractionListener, MamaFragment.OnFragmentInteractionListener,DatosFragment.OnFragmentInteractionListener
        ,RepresentanteFragment.OnFragmentInteractionListener{

    /**
     * Explicit reference to this activity, used inside anonymous listeners and callbacks where
     * "this" would mean the inner object.
     */
    private FichaActivity activity = this;
    private ViewpageAdapter adapter;

    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private AppController app;
    /**
     * Years returned by the server, each an object with a "codanole" field; it feeds both the
     * initial selection and the year picker.
     */
    private JsonArray anios=new JsonArray();

    private ProgressDialog progressDialog;
    /**
     * Selected year code, sent with the record request; set from the first server year or from the
     * picker label.
     */
    private int anio=0;
    @BindView (R.id.ficha_anio)TextView ficha_anio;

    /**
     * Must hold "codalumn" and empresa must hold "emp_codigo" before any request, since both are
     * read with getAsInt.
     */
    private JsonObject usuario=new JsonObject();
    private JsonObject empresa=new JsonObject();

    /**
     * The six record sections from the last successful get_ficha response; they start empty and
     * are replaced only when "estado" is 1.
     */
    private JsonObject talumno=new JsonObject();
    private JsonObject matricu=new JsonObject();
    private JsonObject talumntel=new JsonObject();
    private JsonObject talumnpad=new JsonObject();
    private JsonObject talummad=new JsonObject();
    private JsonObject talumrep=new JsonObject();

    /**
     * Student list for the student picker, each entry with "descri" (display name) and "codalumn".
     */
    private JsonArray estudiantes=new JsonArray();
    @BindView (R.id.anios_datos)LinearLayout plp_datos;
    @BindView (R.id.alumno) LinearLayout plp_estudiante;
    @BindView (R.id.alumno_nombre) TextView txt_nombre;
    /**
     * Submenu entries passed in by the previous screen; "mb_codmovil" 91 and 92 supply the two
     * bottom-sheet titles.
     */
    private JsonArray submenu=new JsonArray();
    /**
     * Order matters: ButterKnife.bind must come before the bound views are used, and load must set
     * app before cargarDatosActAnterior reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ficha);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startPrincipalActivity();
            }
        });
        ButterKnife.bind(this);
        plp_datos.setVisibility(View.GONE);
        load();
        cargarDatosActAnterior();

    }

    /**
     * Back does not pop the stack; it always starts PrincipalActivity, the same as the toolbar
     * navigation icon.
     */
    @Override
    public void onBackPressed() {
        startPrincipalActivity();
    }

    /**
     * Any exception while starting the activity is caught and only logged, so navigation failures
     * leave the user on this screen.
     */
    private void startPrincipalActivity() {
        try {
            Log.w("SOCIOS_ISYPLUS", "Ir actividad Principal");
            Intent actividadIntent = new Intent();
            actividadIntent.setClass(activity, PrincipalActivity.class);
            activity.startActivity(actividadIntent);
        } catch (Exception e) {
            Log.e("SOCIOS_ISYPLUS", "Error al ir actividad Login" + e);
        }
    }

    /**
     * Restores state from the Intent extras, decides whether the student picker is shown, then
     * starts the year lookup.
     */
    public void cargarDatosActAnterior(){

        String respuesta=this.getIntent().getStringExtra("respuesta");
        String cad_empresa=this.getIntent().getStringExtra("empresa");
        String cad_usuario=this.getIntent().getStringExtra("usuario");
        String cad_submenu=this.getIntent().getStringExtra("submenu");
        Utils.cadenaJsonObjet(respuesta);
        empresa=Utils.cadenaJsonObjet(cad_empresa);
        usuario=Utils.cadenaJsonObjet(cad_usuario);
        submenu= Utils.cadenaJsonArray(cad_submenu);

        // Picker starts hidden; it is shown only for user type 4 with more than one student, so a
        // single student is never switchable.
        plp_estudiante.setVisibility(View.GONE);
        if(app.getTipoUsuario()==4){
            estudiantes=Utils.cadenaJsonArray(app.getEstudiantes());
            if(estudiantes.size() > 1){
                plp_estudiante.setVisibility(View.VISIBLE);
                // The application-wide selected student overrides the codalumn passed in the
                // Intent, so every request below uses that student.
                usuario.addProperty("codalumn",app.getcodalumn());
                fijarNombreEstudiante();
            }

        }
        // Runs for every user type, starting the years request and, on success, the record
        // request.
        getnios();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Clearing first keeps items from being duplicated if the menu is created again.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_ficha_datos, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        if (id ==R.id.recargar_datos ) {
            getnios();
        }else if(id==R.id.action_submenu){
            String titulo1="";
            String titulo2="";
            // Scans every entry; if several share code 91 or 92, the last one's title wins.
            for (int i=0;i<submenu.size();i++){

                if(submenu.get(i).getAsJsonObject().get("mb_codmovil").getAsInt()==91){

                    titulo1=submenu.get(i).getAsJsonObject().get("mb_titulo").getAsString();
                }
                if(submenu.get(i).getAsJsonObject().get("mb_codmovil").getAsInt()==92){
                    titulo2=submenu.get(i).getAsJsonObject().get("mb_titulo").getAsString();
                }
            }

            // The bottom sheet opens only when both titles were found and are non-empty; otherwise
            // the menu action does nothing.
            if(titulo1.length()>0 && titulo2.length()>0){
                abrirMenu(titulo1,titulo2);
            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a bottom sheet with two labeled actions and a close row: the menu_eliminar row
     * reopens this screen and the menu_editar row opens InformacionActivity.
     */
    public void abrirMenu(String titulo1,String titulo2){
        View vista=getLayoutInflater().inflate(R.layout.menu_formulario,null);
        BottomSheetDialog dialog=new BottomSheetDialog(this);
        dialog.setContentView(vista);
        dialog.show();
        LinearLayout layoutEliminar=(LinearLayout)dialog.findViewById(R.id.menu_eliminar);
        LinearLayout layoutEditar=(LinearLayout)dialog.findViewById(R.id.menu_editar);
        LinearLayout layoutCerrar=(LinearLayout)dialog.findViewById(R.id.menu_cerrar);
        TextView titu1=(TextView)dialog.findViewById(R.id.sub_menu_titulo1);
        TextView titu2=(TextView)dialog.findViewById(R.id.sub_menu_titulo2);

        titu1.setText(titulo1);
        titu2.setText(titulo2);

        // Each action dismisses the sheet before navigating, so it is not left showing over the
        // old screen.
        layoutEliminar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startFichaactivity();
            }
        });

        layoutEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startInformacion();
            }
        });

        layoutCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {dialog.dismiss();
            }
        });
    }

    /**
     * Forwards usuario, including any codalumn chosen here, with empresa and submenu as JSON
     * strings, the same extras this screen reads.
     */
    public void startInformacion(){
        try {
            Log.w("SOCIOS_ISYPLUS", "Ir actividad infromacion ");
            Intent actividadIntent = new Intent();
            String cad_empresa= Utils.JsonObjetCadena(empresa);
            String cad_usu= Utils.JsonObjetCadena(usuario);
            actividadIntent.putExtra("usuario",cad_usu);
            actividadIntent.putExtra("empresa",cad_empresa);
            actividadIntent.putExtra("submenu",Utils.JsonArrayCadena(submenu));
            actividadIntent.setClass(activity, InformacionActivity.class);
            activity.startActivity(actividadIntent);
        } catch (Exception e) {
            Log.e("SOCIOS_ISYPLUS", "Ir actividad informacion" + e);
        }
    }
    /**
     * Starts a new instance of this screen with the current user, company and submenu; no
     * "respuesta" extra is added.
     */
    public void startFichaactivity(){
        try {
            Log.w("SOCIOS_ISYPLUS", "Ir actividad Ficha ");
            Intent actividadIntent = new Intent();
            String cad_empresa= Utils.JsonObjetCadena(empresa);
            String cad_usu= Utils.JsonObjetCadena(usuario);
            actividadIntent.putExtra("usuario",cad_usu);
            actividadIntent.putExtra("empresa",cad_empresa);
            actividadIntent.putExtra("submenu",Utils.JsonArrayCadena(submenu));
            actividadIntent.setClass(activity, FichaActivity.class);
            activity.startActivity(actividadIntent);
        } catch (Exception e) {
            Log.e("SOCIOS_ISYPLUS", "Ir actividad Ficha" + e);
        }
    }

    /**
     * Finds the student whose display name equals descri and stores its codalumn in both usuario
     * and the app. With duplicate names the last match wins, and an unknown name changes nothing.
     */
    public void fijarCodigo(String descri){
        for(int i=0;i<estudiantes.size();i++){
            if(estudiantes.get(i).getAsJsonObject().get("descri").getAsString().equals(descri)){
                usuario.addProperty("codalumn",estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString());
                app.setcodalumn(estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString());
            }
        }
    }
    /**
     * Updates the label, then the code, then reloads years; the order matters because getnios
     * reads codalumn from usuario.
     */
    public void cambiarEstudiante(String nombres){
        txt_nombre.setText(nombres);
        fijarCodigo(nombres);
        getnios();
    }
    /**
     * Single-choice student picker; the row whose name equals the current label is shown checked.
     */
    @OnClick (R.id.alumno) public void createMultipleListDialogEstudiante() {

        View titleView = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo,null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(titleView);
        TextView title = (TextView) titleView.findViewById(R.id.cabecera_alerdialog);
        title.setText("ESTUDIANTES");
        final CharSequence[] items = new CharSequence[estudiantes.size()];
        for(int i=0;i<estudiantes.size();i++){
            items[i]=estudiantes.get(i).getAsJsonObject().get("descri").getAsString();
        }
        // Stays -1 (no row checked) when the label matches no student; with duplicate names the
        // last match is checked.
        int selecionado=-1;
        for(int i=0;i<items.length;i++){
            if(items[i].equals(txt_nombre.getText().toString())){
                selecionado=i;
            }
        }
        builder.setCancelable(false);
        // Picking a row applies it at once, with no confirm step; the dialog is non-cancelable, so
        // only a row or "Cancelar" closes it.
        builder.setSingleChoiceItems(items, selecionado, new DialogInterface.OnClickListener() {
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
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Requests the years available for the current student and company; without a connection it
     * only shows a warning.
     */
    public void getnios() {
        Boolean isConnected = Utils.isConnectingToInternet(activity);
        if(isConnected){

            // Kept in a field so the asynchronous callback can hide the same dialog it shows.
            progressDialog = Utils.showProgressDialog(activity,R.string.message_connect_server);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();

            Rest.getAnios request = retrofit.create(Rest.getAnios.class);
            // codalumn is passed twice, as the first and third arguments of the request.
            Call<JsonObject> call1 = request.getdata( usuario.get("codalumn").getAsInt(),
                    empresa.get("emp_codigo").getAsInt(),
                    usuario.get("codalumn").getAsInt());

            // Both outcomes hide the progress dialog before anything else so it never stays on
            // screen.
            call1.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaanios(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity,"Error de Conexión");
                }
            });
        }else {
            mensajeAlerta(activity,"Verique que este conectado a una red");
        }
    }
    /**
     * On HTTP 200 it reads the "anios" array and selects its first entry; any other status shows a
     * connection error.
     */
    public void processRespuestaanios(final Response<JsonObject> response){
        Log.v("SOCIOS_ISYPLUS", "anios: " + response.code()+"\nanios: " + response.body()
                + response.raw());
        if(response.code()==200){
            anios=response.body().getAsJsonArray("anios");
            // An empty list ends here, so anio and the tabs keep their previous values.
            if(anios.size()==0){
                mensajeinfo(activity,"SIN DATOS");
                return;
            }
            // The first year is used by default; for example codanole 7 sets the label "AÑO 7" and
            // requests that year's record.
            anio=anios.get(0).getAsJsonObject().get("codanole").getAsInt();
            ficha_anio.setText("AÑO "+anio);
            get_ficha();
        }else {
            mensajeAlerta(activity,"Error de conexion");
        }
    }
    /**
     * Shows the name of the student whose codalumn matches usuario; if none matches, the label is
     * left unchanged.
     */
    public void fijarNombreEstudiante(){
        for(int i=0;i<estudiantes.size();i++){
            if(usuario.get("codalumn").getAsString().equals(estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString())){
                txt_nombre.setText(estudiantes.get(i).getAsJsonObject().get("descri").getAsString());
            }
        }
    }
    @OnClick(R.id.campo_tipo) public void cambiartipoModal(){
        createMultipleListDialog();
    }
    /**
     * Recovers the year from the picker label: "AÑO 7".split(" ")[1] is "7", so anio becomes 7.
     * The label must therefore keep the "AÑO <code>" format built in createMultipleListDialog.
     */
    public void cambiarTipo(String nombre){
        anio=Integer.parseInt(nombre.split(" ")[1]);
        ficha_anio.setText("AÑO "+ anio);
        get_ficha();
    }
    /**
     * Year picker built from anios; each label matches the format written to ficha_anio, so the
     * current year can be found and checked.
     */
    public void createMultipleListDialog() {

        View titleView = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo,null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(titleView);
        TextView title = (TextView) titleView.findViewById(R.id.cabecera_alerdialog);
        title.setText("FICHA AÑOS ");
        final CharSequence[] items = new CharSequence[anios.size()];
        for(int i=0;i<anios.size();i++){
            items[i]="AÑO "+anios.get(i).getAsJsonObject().get("codanole").getAsString();
        }
        // -1 means no year is checked, for example before any years have loaded.
        int selecionado=-1;
        for(int i=0;i<items.length;i++){
            if(items[i].equals(ficha_anio.getText().toString())){
                selecionado=i;
            }
        }
        builder.setCancelable(false);
        builder.setSingleChoiceItems(items, selecionado, new DialogInterface.OnClickListener() {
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
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Caches the Application as AppController; an exception from the cast is swallowed.
     */
    private void load() {
        try {
            if (app == null) app = (AppController) this.getApplication();
        } catch (Exception e) {

        }
    }
    /**
     * Requests the record for the selected year and shows the result as tabs; it has the same
     * connection and progress handling as getnios.
     */
    public void get_ficha() {
        Boolean isConnected = Utils.isConnectingToInternet(activity);
        if(isConnected){

            progressDialog = Utils.showProgressDialog(activity,R.string.message_connect_server);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();

            Rest.getficha request = retrofit.create(Rest.getficha.class);
            // Arguments are codalumn, the selected year, the company code and codalumn again.
            Call<JsonObject> call1 = request.getdata(usuario.get("codalumn").getAsInt(),anio,
                    empresa.get("emp_codigo").getAsInt(),
                    usuario.get("codalumn").getAsInt());

            call1.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaHorario(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity,"Error de Conexión");
                }
            });
        }else {
            mensajeAlerta(activity,"Verique que este conectado a una red");
        }

    }
    /**
     * Only estado 1 replaces the six sections and rebuilds the tabs; any other estado shows "SIN
     * DATOS" and keeps the current tabs.
     */
    public void processRespuestaHorario(final Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "get ficha: "+response.code()+"\nget ficha: "+response.body()
                +response.raw());
        if(response.code()==200){
            JsonObject r=response.body();
            if(r.get("estado").getAsInt()==1){
                talumno=r.getAsJsonObject("talumno");
                matricu=r.getAsJsonObject("matricu");
                talumntel=r.getAsJsonObject("talumntel");
                talumnpad=r.getAsJsonObject("talumnpad");
                talummad=r.getAsJsonObject("talummad");
                talumrep=r.getAsJsonObject("talumrep");
                datos();
            }else {
                mensajeinfo(activity,"SIN DATOS");
            }
        }else {
            mensajeAlerta(activity,"Error de conexion");
        }
    }
    /**
     * Called after each successful load; it installs a new adapter so the tabs show the freshly
     * fetched sections.
     */
    public void datos(){
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
    }
    /**
     * Converts each section back to a JSON string and passes it to its fragment's factory. Tab
     * order is Datos, Padre, Madre, Represen, and Datos gets the student, enrollment and phone
     * sections.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewpageAdapter(getSupportFragmentManager());

        String jalumno= Utils.JsonObjetCadena(talumno);
        String jmatricu= Utils.JsonObjetCadena(matricu);
        String jtelefono= Utils.JsonObjetCadena(talumntel);
        String jpapa=Utils.JsonObjetCadena(talumnpad);
        String jmamma=Utils.JsonObjetCadena(talummad);
        String jrepresen=Utils.JsonObjetCadena(talumrep);


        new DatosFragment();
        adapter.addFrag(DatosFragment.newInstance(jalumno,jmatricu,jtelefono), "Datos");
        new PapaFragment();
        adapter.addFrag(PapaFragment.newInstance(jpapa,""), "Padre");
        new MamaFragment();
        adapter.addFrag(MamaFragment.newInstance(jmamma,""), "Madre");
        new RepresentanteFragment();
        adapter.addFrag(RepresentanteFragment.newInstance(jrepresen,""), "Represen");
        // Setting the adapter last makes the pager show all four tabs at once.
        viewPager.setAdapter(adapter);
    }
    /**
     * Pager adapter that keeps fragments and titles in two parallel lists, so one position indexes
     * both.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
        /**
         * Adds to both lists together, keeping fragment and title at the same index.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
    /**
     * Fragment callbacks carrying a Uri are accepted and ignored.
     */
    @Override
    public void onFragmentInteraction(Uri uri){

    }

    }
