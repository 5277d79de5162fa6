/*
 * Displays one assignment passed as a JSON string in the "tarea" extra. The topic is shown in
 * upper case, the due date is rewritten in Spanish words, and the instructions are rendered as
 * HTML in a WebView. A download panel appears only when a file name is present. onCreate binds the
 * views and sets up the toolbar, then cargarDatosActAnterior parses the extra and fills the views.
 * The up arrow finishes with result code 1, and the download control opens the file's address in
 * an outside viewer.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DetalleTareaActivity extends BaseActivity {

    @BindView(R.id.tarea_detalle_tema)
    TextView txt_tema;
    @BindView(R.id.wedview_tarea)
    WebView web_view;
    @BindView(R.id.tarea_detalle_tiempo)
    TextView txt_tiempo;
    @BindView(R.id.detalle_tareas_descargar )
    TextView txt_descargar;

    @BindView(R.id.archivo_descarga)
    LinearLayout plp_descarga;

    private AppController app;
    private Toolbar toolbar;
    private ProgressDialog progressDialog;
    /**
     * Starts empty and is replaced in cargarDatosActAnterior; descargar_archivo reads it later.
     */
    private JsonObject tarea= new JsonObject();

    private DetalleTareaActivity activity= this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_tarea);
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        load();
        cargarDatosActAnterior();
        ir_atras();
    }

    public void cargarDatosActAnterior()
    {
        tarea= Utils.cadenaJsonObjet(getIntent().getStringExtra("tarea"));
        System.out.println("llega la tarea de la actividad");
        System.out.println(tarea);
        cargarlosdatos();
    }

    /**
     * Splits on single spaces: the first part is treated as the date and the second, if any, is
     * appended after " Hora ", while any further parts are dropped. Two spaces in a row make the
     * second part empty, so the text ends in " Hora ".
     */
    private String procesarfechaEntrega(String cadena){

        String cadenaFinal;
        String limpio=cadena.trim();
        String[]separar=limpio.split(" ");
        cadenaFinal=separar[0].trim();
        cadenaFinal=fechaLetras(cadenaFinal);
        if(separar.length>1){
            cadenaFinal=cadenaFinal+" Hora "+separar[1];
        }



        return cadenaFinal;
    }

    /**
     * The Spanish locale gives the weekday, a comma, the day, "de", the month name, "de" and the
     * year. Text that cannot be parsed is returned unchanged.
     */
    public String fechaLetras(String fecha) {
        SimpleDateFormat Fdate = new SimpleDateFormat("EEEE ',' dd 'de' MMMM 'de' yyyy", new Locale("ES"));
        Date fechaDate = Stringfechaformat2(fecha);
        if (fechaDate == null) {
            return fecha;
        }
        return Fdate.format(fechaDate);
    }


    /**
     * Returns null when parsing fails, after printing the stack trace. parse reads from the start
     * of the text and can succeed without using all of it.
     */
    public Date Stringfechaformat2(String fecha) {

        SimpleDateFormat  formato = new SimpleDateFormat("yyyy-MM-dd");
        Date fechaDate = null;
        try {
            fechaDate = formato.parse(fecha);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        return fechaDate;
    }


    private void cargarlosdatos()
    {
        // "tema", "fechentrega", "archivo" and "tarea" must all exist with string values; a
        // missing one makes get() return null and the call throws.
        txt_tema.setText(tarea.get("tema").getAsString().toUpperCase());
        String cadena=procesarfechaEntrega(tarea.get("fechentrega").getAsString());
        txt_tiempo.setText(cadena);
        txt_descargar.setText(tarea.get("archivo").getAsString());
        // Texts of two characters or fewer count as empty, and a placeholder paragraph is shown
        // instead. The same threshold hides the download panel below.
        if(tarea.get("tarea").getAsString().length()>2){
            web_view.loadData(tarea.get("tarea").getAsString(), "text/html", null);
        }else {
            web_view.loadData("<p>Sin Instrucciones !!!</p>", "text/html", null);
        }
        if(tarea.get("archivo").getAsString().length()>2){
            plp_descarga.setVisibility(View.VISIBLE);
        }else {
            plp_descarga.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.descargar_tarea )
    public void descargar_archivo(){
        // The file name is appended as is to a fixed base address.
        String destino="https://www.plataforma-escolar.example/academic2.0/media/upload/"+tarea.get("archivo").getAsString();
        Uri url = Uri.parse(destino);
        // ACTION_VIEW lets the system choose the app that opens the address.
        Intent i = new Intent(Intent.ACTION_VIEW, url);
        startActivity(i);
    }

    private void load(){
        try{
            if (app == null) {
                app = (AppController) getApplication();
            }
        }catch (Exception e){

        }
    }

    /**
     * Returns result code 1 and finishes; the TareaActivity class set on the Intent is not started
     * here.
     */
    private void star_activadad_Tareas(){
        try {
            Intent intent = new Intent();
            intent.setClass(activity, TareaActivity.class);
            setResult(1, intent);
            finish();
        }catch (Exception e){

        }
    }

    /**
     * Only the toolbar arrow is routed to star_activadad_Tareas here.
     */
    public void ir_atras()
    {
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                star_activadad_Tareas();
            }
        });


    }

}
