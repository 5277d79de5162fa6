/*
 * Shows the activities of one day as a list and prints that day in Spanish words. onCreate reads
 * the screen's title, navigation mode, search flag, JSON list, user and date from the launching
 * Intent, then gives the list to a RecyclerAdaptadorActividades. Tapping an item opens
 * DetalleActividadActivity for a result. The toolbar arrow, the back key and a detail result with
 * accion 1 all go through navegacion(), which closes the screen only when the mode is 2.
 */
package com.valnovex.root.appacademico.actividades;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorActividades;
import com.valnovex.root.appacademico.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ActActivity extends BaseActivity implements RecyclerAdaptadorActividades.OnItemClickListener{
    /**
     * Holds this same activity, used as the Context for the adapter and the Intents built below.
     */
    private ActActivity activity= this;
    @BindView(R.id.recycler_actividades)
    RecyclerView recyclerView;
    RecyclerAdaptadorActividades adaptador;
    private AppController app;
    private int navegacion = 0;
    private JsonArray lista = new JsonArray();
    private JsonObject usuario = new JsonObject();
    @BindView(R.id.fechadia)
    TextView txt_fecha;
    String fecha;
    String titulo;


    /**
     * Looked up by hand in onCreate rather than bound, and reused by ir_atras to attach the back
     * handler.
     */
    Toolbar toolbar;

    /**
     * Request code for the detail screen; onActivityResult matches it, and it is also sent to that
     * screen as its "navegacion" extra.
     */
    int IR_ACTIVIDAD_DETALLES = 2;
    int busqueda = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act);
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);

        // ir_atras needs toolbar, which is assigned just above.
        load();
        ir_atras();

        titulo = getIntent().getStringExtra("nombre");
        getSupportActionBar().setTitle(titulo);
        navegacion = getIntent().getIntExtra("navegacion", 0);
        busqueda = getIntent().getIntExtra("busqueda",0);
        // Must be read before cargardatosActividasdes runs, because the adapter gets this
        // JsonArray instance when it is built.
        lista = Utils.cadenaJsonArray(getIntent().getStringExtra("lista"));

        // If the user extra can't be turned into an object, usuario keeps the empty JsonObject
        // from its field initializer, and that empty object is what gets forwarded to the detail
        // screen.
        try{
            usuario = Utils.cadenaJsonObjet(getIntent().getStringExtra("usuario"));
        }catch(Exception e){

        }

        fecha = getIntent().getStringExtra("fecha");
        cargardatosActividasdes();


        // fecha is expected in day-month-year order, separated by hyphens or slashes.
        txt_fecha.setText(fechaLetras(fecha));


    }



    /**
     * Only mode 2 does anything; with any other mode, back presses and the toolbar arrow leave the
     * screen open.
     */
    public void navegacion(){
        if(navegacion == 2){
            staractividadAgenda();
        }
    }

    public void cargardatosActividasdes(){
        adaptador = new RecyclerAdaptadorActividades(lista,activity,busqueda);
        adaptador.setOnItemClickListener(this);
        recyclerView.setAdapter(adaptador);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("llega a ejecutar");
        // Both the request code and an accion extra equal to 1 are required before the screen may
        // close.
        if(requestCode == IR_ACTIVIDAD_DETALLES && data.getIntExtra("accion",0) == 1 ) {
            navegacion();
        }
    }


    /**
     * Returns navegacion as the result code, so a caller listening for mode 2 receives 2, and then
     * finishes this screen.
     */
    public void staractividadAgenda(){
        try{
            Intent intent = new Intent();
            intent.setClass(activity, ActividadesActivity.class);
            setResult(navegacion, intent);
            finish();
        }catch (Exception e){

        }

    }
    public void ir_atras(){
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navegacion();
            }
        });
    }
    @Override
    public void onBackPressed() {
        navegacion();
    }

    private void load(){
        try {
            if(app==null){
                app=(AppController)getApplication();
            }
        }catch (Exception e){

        }

    }

    /**
     * Hyphens become slashes so the string fits Stringfecha's dd/MM/yyyy pattern. The Date is then
     * written as weekday, day, month name and year in Spanish, and the whole text is upper-cased.
     */
    public String fechaLetras(String fecha){
        SimpleDateFormat dt = new SimpleDateFormat("EEEE ',' dd 'de' MMMM 'de' yyyy", new Locale("ES"));
        System.out.println("FECHA NUMEROS");
        System.out.println(fecha);
        fecha = fecha.replaceAll("-","/");
        System.out.println(fecha);
        System.out.println("FWECHA NUMEROS");
        String fecha_letras =  dt.format(Stringfecha(fecha)).toUpperCase();
        return fecha_letras;
    }


    /**
     * Parses with dd/MM/yyyy in the default locale; on a parse failure it prints the stack trace
     * and returns null.
     */
    public Date Stringfecha(String fecha){
        SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy");
        Date fecha_e = null;
        try {
            fecha_e = dt.parse(fecha);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return fecha_e;
    }

    @Override
    public void onItemClickActividades(View view, JsonObject objet, int position) {
        startAgregarEspecialidad(objet);
    }
    /**
     * Passes the user and the tapped activity as JSON strings, and starts the detail screen for a
     * result so onActivityResult can react to its accion.
     */
    private void startAgregarEspecialidad(JsonObject actividad) {
        JsonObject estudiante = new JsonObject();

        try{

            Intent detalles = new Intent();
            detalles.putExtra("usuario",Utils.JsonObjetCadena(usuario));
            detalles.putExtra("actividad",Utils.JsonObjetCadena(actividad));
            detalles.putExtra("navegacion", IR_ACTIVIDAD_DETALLES);
            detalles.setClass(activity,DetalleActividadActivity.class);

            startActivityForResult(detalles, IR_ACTIVIDAD_DETALLES);

        }catch (Exception e){


        }

    }
}
