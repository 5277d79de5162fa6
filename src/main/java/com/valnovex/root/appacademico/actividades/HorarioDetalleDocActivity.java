/*
 * Shows one teacher's parent-attention schedule, built from the JSON object passed in the
 * "actividad" extra. onCreate binds the views, sets up the toolbar, reads the extras and hides
 * every optional view, then calls fijaratos. fijaratos reveals either a list of time slots, handed
 * to a RecyclerView adapter, or a single daily from–to range, plus the prior-appointment notice
 * when it applies. Back navigation from the toolbar arrow or the system button goes through
 * navegacion(), which closes the screen with a result only when the "navegacion" extra was 1.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorHorariosDocentesDetalle;
import com.valnovex.root.appacademico.util.Utils;

public class HorarioDetalleDocActivity extends BaseActivity implements RecyclerAdaptadorHorariosDocentesDetalle.OnItemClickListener{

    /**
     * Reference to this activity, handed to the adapter and used to set the result before
     * finishing.
     */
    private HorarioDetalleDocActivity activity = this;
    Toolbar toolbar;
    private ProgressDialog progressDialog;
    private AppController app;

    /**
     * Teacher record; it starts empty and is replaced in onCreate by the parsed "actividad" extra
     * before fijaratos reads it.
     */
    private JsonObject actividad = new JsonObject();

    RecyclerAdaptadorHorariosDocentesDetalle adaptador;
    /**
     * Value of the "navegacion" extra, 0 when absent; only 1 lets back navigation close the
     * screen, and the same value is returned as the result code.
     */
    private int navegacion = 0;

    @BindView(R.id.recycler_detalle_horio)
    RecyclerView recyclerView;
    @BindView(R.id.docente_nombre)
    TextView docente;



    @BindView(R.id.desde_horario)
    TextView txt_desde;
    @BindView(R.id.hasta_horario)
    TextView txt_hasta;

    @BindView(R.id.plp_atencion_diaria)
    LinearLayout plp_diaria;

    @BindView(R.id.mensaje)
    TextView txt_mensaje;  //no hay datos para mostrar

    @BindView(R.id.plp_atencion_horario)
    LinearLayout plp_horario;

    @BindView(R.id.mensaje1)
    TextView txt_mensaje1;  //cuando se requiere cita previa


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horario_detalle_doc);
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        //setear el icono de manera manual

        toolbar.setNavigationIcon(R.drawable.atras2_ic);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setContentInsetStartWithNavigation(0);
        load();
        // ir_atras runs before the extra is read below, which still works because its listener
        // reads the navegacion field only when tapped.
        ir_atras();


        navegacion  = getIntent().getIntExtra("navegacion",0);
        actividad = Utils.cadenaJsonObjet(getIntent().getStringExtra("actividad"));

        // Every optional view starts hidden, so only what fijaratos explicitly reveals is shown.
        plp_horario.setVisibility(View.GONE);
        plp_diaria.setVisibility(View.GONE);
        txt_mensaje.setVisibility(View.GONE);
        txt_mensaje1.setVisibility(View.GONE);

        fijaratos();




    }

    /**
     * A missing key or wrong JSON type anywhere here throws, and the catch then shows the no-data
     * message; views already set before the failure keep their state.
     */
    public   void fijaratos(){
        try {
            docente.setText(actividad.get("docente").getAsString());



            System.out.println("llega la lista de datos");
            System.out.println(actividad);
            System.out.println("llega la lista de datos");

            // previa_cita equal to "F" hides the prior-appointment notice; any other value shows
            // it.
            if(actividad.getAsJsonObject("atencion_padres").get("previa_cita").getAsString().equals("F")){
                txt_mensaje1.setVisibility(View.GONE);
            }else{
                txt_mensaje1.setVisibility(View.VISIBLE);
            }





            // atencion_diaria "F" selects slot-by-slot hours: the list panel is shown and bound to
            // the "horario" array; otherwise the daily panel shows the single hora_inicio–hora_fin
            // range from "semana".
            if(actividad.getAsJsonObject("atencion_padres").get("atencion_diaria").getAsString().equals("F")){
                plp_horario.setVisibility(View.VISIBLE);
                plp_diaria.setVisibility(View.GONE);
                cargardatosActividasdes(actividad.getAsJsonObject("atencion_padres").getAsJsonArray("horario"));
            }else{
                plp_horario.setVisibility(View.GONE);
                plp_diaria.setVisibility(View.VISIBLE);
                JsonObject  semana =actividad.getAsJsonObject("atencion_padres").getAsJsonObject("semana");
                txt_desde.setText(semana.get("hora_inicio").getAsString());
                txt_hasta.setText(semana.get("hora_fin").getAsString());
            }




        }catch (Exception e){
            txt_mensaje.setVisibility(View.VISIBLE);
        }
    }


    public void cargardatosActividasdes(JsonArray listaDocentes) {

        // A new adapter is built on each call, so the list shows exactly the given array; this
        // screen registers itself as the row click listener.
        adaptador = new RecyclerAdaptadorHorariosDocentesDetalle(listaDocentes, activity,2);
        adaptador.setOnItemClickListener(this);
        recyclerView.setAdapter(adaptador);


    }

    public void navegacion(){
        // Only 1 leads anywhere; with 0 (no extra) the toolbar arrow and back button leave the
        // screen open.
        if(navegacion==1){
            staractividadAgenda();
        }
    }


    public void staractividadAgenda(){
        try {


            android.content.Intent intent = new android.content.Intent();

            intent.setClass(activity,HorarioDocentesActivity.class);
            // The result code is the navegacion value, 1 when this screen was opened from the
            // teacher list, and is delivered to the activity that started this one for a result.
            activity.setResult(navegacion,intent);

            finish();


        }catch (Exception e){

        }
    }



    public  void  ir_atras(){



        toolbar.setNavigationIcon(R.drawable.atras2_ic);


        toolbar.setContentInsetStartWithNavigation(0);


        // The arrow takes the same path as the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navegacion();
            }
        });
    }




    /**
     * Default back handling is replaced without calling super, so the screen closes only through
     * staractividadAgenda.
     */
    @Override
    public void onBackPressed() {
        navegacion();
    }



    /**
     * Caches the Application cast to AppController; a failed cast is swallowed and leaves app
     * null.
     */
    private void load(){

        try {
            if(app == null) {
                app = (AppController)getApplication();
            }
        }catch (Exception e){
        }
    }

    @Override
    public void onItemClickHorarioDocente(View view, JsonObject actividad, int position) {

    }
}
