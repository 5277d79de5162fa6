/*
 * Shows the yearly grade detail of one subject. onCreate inflates the layout, binds the views,
 * installs the toolbar and its back handler, then calls cargarDatosActAnterior, which reads three
 * intent extras: "materia", "tmatricu" and "titulo". The "materia" JSON supplies the subject name,
 * the teacher and its "notas" array, which cargardatos hands to an AdaptadorDetalleNotaAnio on the
 * bound RecyclerView. The "tmatricu" JSON fills the action bar title and subtitle. Pressing the
 * toolbar's navigation icon sets result code 1 and closes the screen.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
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
import com.valnovex.root.appacademico.adaptador.AdaptadorDetalleNotaAnio;
import com.valnovex.root.appacademico.util.Utils;

/**
 * Registered as the adapter's item-click listener in cargardatos.
 */
public class DetalleNotaAnioActivity extends BaseActivity implements AdaptadorDetalleNotaAnio.OnItemClickListener{

    private DetalleNotaAnioActivity activity =this;
    private Toolbar toolbar;

    private JsonObject materia =new JsonObject();
    private JsonArray lsnotas =new JsonArray();
    private JsonObject tmatricu =new JsonObject();
    private ProgressDialog progressDialog;
    private AdaptadorDetalleNotaAnio adaptador;

    @BindView(R.id.recycler_detalle_notas_anio)RecyclerView recyclerView;
    @BindView(R.id.detalle_nota_anio_materia)TextView txt_materia;
    @BindView(R.id.detalle_nota_anio_docente)TextView txt_docente;
    @BindView(R.id.informacion_detalle_nota)TextView txt_informacion;
    private AppController app;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so that the annotated views exist.
        // cargarDatosActAnterior runs last because it writes into those views and into the support
        // action bar installed here.
        setContentView(R.layout.activity_detalle_nota_anio);
        ButterKnife.bind(this);
        toolbar= (Toolbar)this.findViewById(R.id.toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        // setSupportActionBar must run before getSupportActionBar() is used, both on the next
        // lines and later for the title and subtitle.
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        load();
        // ir_atras reads the toolbar field, so it must come after the toolbar is looked up above.
        ir_atras();
        cargarDatosActAnterior();
    }
    public void cargarDatosActAnterior(){
        String jmateria=getIntent().getStringExtra("materia");
        String jtmatricu=getIntent().getStringExtra("tmatricu");
        String jtitulo=getIntent().getStringExtra("titulo");
        txt_informacion.setText(jtitulo);
        // Both extras hold JSON text. "materia" must carry "notas", "materia" and "docente", and
        // "tmatricu" must carry "nombrec", "paralelo" and "seccion", each read with getAsString
        // below.
        materia = Utils.cadenaJsonObjet(jmateria);
        tmatricu = Utils.cadenaJsonObjet(jtmatricu);
        lsnotas = materia.getAsJsonArray("notas");
        System.out.println("Materia Actividad");
        System.out.println(materia);

        // lsnotas must be assigned first, because cargardatos passes it to the new adapter.
        cargardatos();
        // Title and subtitle are upper-cased. For example, paralelo "a" and seccion "matutina"
        // give the subtitle "Paralelo: A / Sección: MATUTINA".
        getSupportActionBar().setTitle(tmatricu.get("nombrec").getAsString().toUpperCase());
        getSupportActionBar().setSubtitle("Paralelo: "+tmatricu.get("paralelo").getAsString().toUpperCase()+" / Sección: "+tmatricu.get("seccion").getAsString().toUpperCase()  );

        txt_materia.setText(materia.get("materia").getAsString().toUpperCase());
        txt_docente.setText("Docente: "+materia.get("docente").getAsString().toUpperCase());
    }
    public void cargardatos(){
        adaptador =new AdaptadorDetalleNotaAnio(lsnotas,activity,0);
        adaptador.setOnItemClickListener(this);
        recyclerView.setAdapter(adaptador);

    }
    /*Metodos de la Actividad */
    private void load(){
        /*Datos de aplicaciones de android*/
        try{
            // Caches the Application cast to AppController once. Any exception from the cast is
            // swallowed, leaving app null.
            if(app==null){
                app=((AppController)getApplication());
            }
        }catch (Exception ex){

        }
    }
    private void star_activadad_NotasAnio(){
        try {
            Intent intent = new Intent();
            intent.setClass(activity, NotasAnioActivity.class);
            // Result code 1 is what the calling screen receives. The intent only names
            // NotasAnioActivity as its class and carries no extras.
            setResult(1, intent);
            finish();
        }catch(Exception ex){}
    }
    public void ir_atras(){
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        toolbar.setContentInsetStartWithNavigation(0);
        // This listener replaces the default up action, so the back arrow goes through
        // star_activadad_NotasAnio and returns result code 1.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                star_activadad_NotasAnio();
            }
        });
    }
    /*Metodos Para el adaptador de Notas Anio*/

    @Override
    public void onItemClickNota(View v, JsonObject lista, int statu) {

    }
}
