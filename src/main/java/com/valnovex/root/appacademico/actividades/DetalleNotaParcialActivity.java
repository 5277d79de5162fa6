/*
 * Shows one subject's partial grades grouped into titled sections. onCreate sets the layout, binds
 * the views and toolbar, then cargarDatosActAnterior reads the "materia", "tmatricu" and "titulo"
 * intent extras, fills the action bar and the subject and teacher labels, and finally calls
 * poblarAdaptador. That method walks the "notas" array, cuts it into runs of consecutive entries
 * sharing a "codigo", and adds one ContactsSection per run to a SectionedRecyclerViewAdapter. Each
 * section shows the code as an upper-cased header and one row per entry with its "titulo" and
 * "valor". The back arrow sets result code 1 and finishes.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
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

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

public class DetalleNotaParcialActivity extends AppCompatActivity {
    private DetalleNotaParcialActivity activity =this;
    private Toolbar toolbar;
    /**
     * Filled from the intent extras in cargarDatosActAnterior; lsnotas holds the entries that
     * poblarAdaptador splits into sections.
     */
    private JsonObject materia =new JsonObject();
    private JsonArray lsnotas =new JsonArray();
    private JsonObject tmatricu =new JsonObject();
    private ProgressDialog progressDialog;
    private AdaptadorDetalleNotaAnio adaptador;
    /**
     * Rebuilt on every poblarAdaptador call and set on the RecyclerView there.
     */
    private SectionedRecyclerViewAdapter sectionAdapter;


    @BindView(R.id.recycler_detalle_notas_anio)
    RecyclerView recyclerView;
    @BindView(R.id.detalle_nota_anio_materia)TextView txt_materia;
    @BindView(R.id.detalle_nota_anio_docente)TextView txt_docente;
    @BindView(R.id.informacion_detalle_nota)TextView txt_informacion;
    private AppController app;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // cargarDatosActAnterior runs last because it writes into the bound views and uses the
        // support action bar installed just before.
        setContentView(R.layout.activity_detalle_nota_parcial);
        ButterKnife.bind(this);
        toolbar= (Toolbar)this.findViewById(R.id.toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        load();
        ir_atras();
        cargarDatosActAnterior();
    }
    /**
     * Sections follow the order of lsnotas, and only adjacent entries with equal "codigo" are
     * merged. For example, codes A, A, B, A produce three sections: A with two rows, B with one
     * and A with one. Every entry needs a "codigo" string.
     */
    public void poblarAdaptador(){
        sectionAdapter = new SectionedRecyclerViewAdapter();
        JsonArray lista_trabajo=new JsonArray();
        // With an empty list ntratar stays null, but the loop body never runs and no section is
        // added, leaving an empty adapter.
        JsonObject ntratar=lsnotas.size()>0?lsnotas.get(0).getAsJsonObject():null;
        for (int i=0;i<lsnotas.size();i++) {
            // On the first pass ntratar is entry 0 itself, so the match branch adds it. As a
            // result, lista_trabajo is never empty when the else branch reads its first element.
            if((ntratar.get("codigo").getAsString()).equals(lsnotas.get(i).getAsJsonObject().get("codigo").getAsString())){
                lista_trabajo.add(lsnotas.get(i).getAsJsonObject());
            }else{
                // The run being closed is named by its own first entry's code, read before the
                // list is replaced, and the current entry starts the next run.
                ntratar=lsnotas.get(i).getAsJsonObject();
                //Como ya encontré uno nuevo debo adicionar al adaptador
                String codigo=lista_trabajo.get(0).getAsJsonObject().get("codigo").getAsString();
                sectionAdapter.addSection(new ContactsSection(codigo,lista_trabajo));
                lista_trabajo=new JsonArray();
                lista_trabajo.add(lsnotas.get(i).getAsJsonObject());
            }
        }
        // The last run is never closed inside the loop, so it is added here; the check skips it
        // only when lsnotas was empty.
        if(lista_trabajo.size()>0){
            String codigo=lista_trabajo.get(0).getAsJsonObject().get("codigo").getAsString();
            sectionAdapter.addSection(new ContactsSection(codigo,lista_trabajo));
        }
        // Looks the RecyclerView up again by the same id ButterKnife bound to recyclerView, then
        // gives it a vertical LinearLayoutManager before attaching the sectioned adapter.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_detalle_notas_anio);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(sectionAdapter);
    }
    public void cargarDatosActAnterior(){
        String jmateria=getIntent().getStringExtra("materia");
        String jtmatricu=getIntent().getStringExtra("tmatricu");
        String jtitulo=getIntent().getStringExtra("titulo");
        txt_informacion.setText(jtitulo);
        materia = Utils.cadenaJsonObjet(jmateria);
        tmatricu = Utils.cadenaJsonObjet(jtmatricu);
        // poblarAdaptador reads lsnotas, so it is called only at the end, after this assignment
        // and after the labels are set.
        lsnotas = materia.getAsJsonArray("notas");
        System.out.println("Materia Actividad");
        System.out.println(materia);

        cargardatos();
        getSupportActionBar().setTitle(tmatricu.get("nombrec").getAsString().toUpperCase());
        // For example, paralelo "b" and seccion "vespertina" give "Paralelo: B  Sección:
        // VESPERTINA", with two spaces as the separator.
        getSupportActionBar().setSubtitle("Paralelo: "+tmatricu.get("paralelo").getAsString().toUpperCase()+"  Sección: "+tmatricu.get("seccion").getAsString().toUpperCase()  );

        txt_materia.setText(materia.get("materia").getAsString().toUpperCase());
        txt_docente.setText("Docente: "+materia.get("docente").getAsString().toUpperCase());
        poblarAdaptador();
    }
    public void cargardatos(){

    }
    /*Metodos de la Actividad */
    private void load(){
        /*Datos de aplicaciones de android*/
        try{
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
            // Result code 1 returns to the caller. The intent names NotasAnioActivity but carries
            // no extras.
            setResult(1, intent);
            finish();
        }catch(Exception ex){}
    }
    public void ir_atras(){
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        toolbar.setContentInsetStartWithNavigation(0);
        // Overrides the toolbar's navigation click so the arrow runs star_activadad_NotasAnio
        // instead of the default up action.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                star_activadad_NotasAnio();
            }
        });
    }

    /**
     * Clase del adaptador de secciones
     */
    class ContactsSection extends StatelessSection {
        /**
         * One section of the list: title is the shared "codigo" shown in the header, and list
         * holds the grade entries shown as rows.
         */
        String title;
        JsonArray list;
        public ContactsSection(String title, JsonArray list) {
            // The library inflates section_ex1_header for the header and
            // card_view_detalle_nota_anio for each row, passing those views to the two holder
            // factories below.
            super(R.layout.section_ex1_header, R.layout.card_view_detalle_nota_anio);
            this.title = title;
            this.list = list;
        }
        @Override
        public int getContentItemsTotal() {
            // The row count comes straight from the run built in poblarAdaptador, which always
            // holds at least one entry.
            return list.size();
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new DetalleNotaParcialActivity.ItemViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // position is relative to this section, so it indexes list directly.
            JsonObject ldata=list.get(position).getAsJsonObject();
            String titulo=ldata.get("titulo").getAsString();
            // Line-break tags in the title become spaces, so "Nota<br>Final" shows as "Nota
            // Final". Only the all-upper and all-lower spellings are replaced.
            titulo=titulo.replaceAll("<BR>"," ");
            titulo=titulo.replaceAll("<br>"," ");
            itemHolder.txt_nombre.setText(titulo);
            itemHolder.txt_valor.setText(ldata.get("valor").getAsString());
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new DetalleNotaParcialActivity.HeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            DetalleNotaParcialActivity.HeaderViewHolder headerHolder = (DetalleNotaParcialActivity.HeaderViewHolder) holder;
            System.out.println("Titulo de la clase");
            System.out.println(title);
            // The header shows the section's code upper-cased, so "ab1" appears as "AB1".
            headerHolder.tvTitle.setText(title.toUpperCase());

        }

    }

    /**
     * Holds the name and value text views of one grade row, filled by ButterKnife from the row
     * view.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.detalle_nota_anio_nombre)
        AppCompatTextView txt_nombre;
        @BindView(R.id.detalle_nota_anio_valor)
        AppCompatTextView txt_valor;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Header holder. tvTitle is looked up directly in the header layout rather than through
     * ButterKnife.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;

        public HeaderViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        }
    }
}
