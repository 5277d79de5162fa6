/*
 * Shows one subject's attendance records in a list, grouped under a header for each distinct
 * quimestre and parcial. The records and the attendance type definitions come in as JSON strings
 * in the launching intent. cargarDatosActAnterior parses them and adds each type's name and a
 * count to every record, defaulting the count to 0. cargarMateriaFaltas then builds one
 * ContactsSection per (periodo, unidad) pair, and each section binds its records into
 * ItemViewHolder rows. Back and the toolbar arrow both end the screen through
 * star_activadad_Asistencia, which sets a result code taken from the intent's "navegacion" extra.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorFaltasMateriadetalle;
import com.valnovex.root.appacademico.util.Utils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AsistenciaEstudianteDetalleActivity extends BaseActivity  implements RecyclerAdaptadorFaltasMateriadetalle.OnItemClickListener{


    private ProgressDialog progressDialog;
    private Toolbar toolbar;
    private AppController app;
    RecyclerAdaptadorFaltasMateriadetalle adaptadorFaltasMateriadetalle;
    /**
     * Used as the Context for the result intent and the list's layout manager.
     */
    private AsistenciaEstudianteDetalleActivity activity=this;
    /**
     * Attendance type definitions, matched below by their "especifica" code and shown by their
     * "nombre".
     */
    private JsonArray tactival= new JsonArray();
    /**
     * The attendance records, enriched in place; sections and rows read these same JsonObject
     * instances.
     */
    private JsonArray lista= new JsonArray();
    /**
     * Selects the result code on exit; the value 1 set here is replaced in onCreate by the intent
     * extra, which defaults to 0 when absent.
     */
    private int navegacion=1;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.materia_nombre)
    TextView txt_materia;

    private SectionedRecyclerViewAdapter sectionAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come before cargarDatosActAnterior, which writes to txt_materia
        // and recyclerView; those fields are null until bound.
        setContentView(R.layout.activity_asistencia_estudiante_detalle);
        ButterKnife.bind(this);
        load();
        toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        cargarDatosActAnterior();
        ir_atras();
    }
    /**
     * Values 0 and 1 both return result code 1 and 10 returns 10. Any other value matches no case,
     * so the screen stays open and back does nothing.
     */
    private void star_activadad_Asistencia(){
        switch (navegacion){
            case 0:
            case 1:
                try {
                    Intent intent = new Intent();
                    intent.setClass(activity, AsistenciaEstudianteActivity.class);
                    setResult(1, intent);
                    finish();
                } catch (Exception e) {
                }
                break;
            case 10:
                try {
                    Intent intent = new Intent();
                    intent.setClass(activity, AsistenciaEstudianteActivity.class);
                    setResult(10, intent);
                    finish();
                } catch (Exception e) {}
                break;
        }
    }
    @Override
    public void onBackPressed() {
        star_activadad_Asistencia();
    }
    /**
     * Repeats the icon and inset setup from onCreate, then routes the arrow through the same exit
     * path as the back button, so both give the caller the same result code.
     */
    public void  ir_atras(){
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                star_activadad_Asistencia();
            }
        });
    }
    /**
     * Fetches the application object only on the first call; a failed cast is swallowed and app
     * stays null.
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
     * Parses both extras, adds the per-type fields to every record, then builds the sections. It
     * must run after binding and before anything reads the added keys.
     */
    public void cargarDatosActAnterior(){
        String lista = getIntent().getStringExtra("lista");
        String tactival = getIntent().getStringExtra("tactival");
        navegacion= getIntent().getIntExtra("navegacion", 0);
        this.lista= Utils.cadenaJsonArray(lista);
        this.tactival = Utils.cadenaJsonArray(tactival);
        // The header takes the subject name from the first record, so the list is expected to
        // contain at least one record that has a "materia" field.
        txt_materia.setText(this.lista.get(0).getAsJsonObject().get("materia").getAsString().toUpperCase());


        for (int i = 0; i < this.lista.size(); i++) {
            boolean faltasj=false;
            boolean faltasi=false;
            boolean atrasos=false;
            boolean otros=false;
            boolean fuga=false;

            JsonObject t = this.lista.get(i).getAsJsonObject();
            // For each type whose code is J, I, A, F or "0", the record gets the whole type object
            // under the *_o key, its name under *_nombre, and a count defaulted to 0 when missing,
            // JSON null or empty. If two types share a code, the later one overwrites the earlier.
            for (int j = 0; j < this.tactival.size(); j++) {
                if(this.tactival.get(j).getAsJsonObject().get("especifica").getAsString().equals("J")){
                    t.add("faltaj_o", this.tactival.get(j).getAsJsonObject());
                    t.addProperty("faltaj_nombre", this.tactival.get(j).getAsJsonObject().get("nombre").getAsString());

                    // An existing non-empty count is left as it is; only a missing or blank one
                    // becomes 0.
                    if(t.get("faltaj")==null || t.get("faltaj").isJsonNull() || t.get("faltaj").getAsString().length()<=0){
                        t.addProperty("faltaj", 0);
                    }else{
                        t.get("faltaj").getAsInt();
                    }
                    faltasj=true;
                }if(this.tactival.get(j).getAsJsonObject().get("especifica").getAsString().equals("I")){
                    t.add("faltai_o", this.tactival.get(j).getAsJsonObject());
                    t.addProperty("faltai_nombre", this.tactival.get(j).getAsJsonObject().get("nombre").getAsString());
                    if(t.get("faltai")==null || t.get("faltai").isJsonNull() || t.get("faltai").getAsString().length()<=0){
                        t.addProperty("faltai", 0);
                    }else{
                        t.get("faltai").getAsInt();
                    }

                    faltasi=true;
                }if(this.tactival.get(j).getAsJsonObject().get("especifica").getAsString().equals("A")){
                    t.add("atrasos_o", this.tactival.get(j).getAsJsonObject());
                    t.addProperty("atrasos_nombre", this.tactival.get(j).getAsJsonObject().get("nombre").getAsString());
                    if(t.get("atrasos")==null || t.get("atrasos").isJsonNull() || t.get("atrasos").getAsString().length()<=0){
                        t.addProperty("atrasos", 0);
                    }else{
                        t.get("atrasos").getAsInt();
                    }
                    atrasos=true;
                }if(this.tactival.get(j).getAsJsonObject().get("especifica").getAsString().equals("F")){
                    t.add("fuga_o", this.tactival.get(j).getAsJsonObject());
                    t.addProperty("fuga_nombre", this.tactival.get(j).getAsJsonObject().get("nombre").getAsString());
                    if(t.get("fuga")==null || t.get("fuga").isJsonNull() || t.get("fuga").getAsString().length()<=0){
                        t.addProperty("fuga", 0);
                    }else{
                        t.get("fuga").getAsInt();
                    }
                    fuga=true;
                }if(this.tactival.get(j).getAsJsonObject().get("especifica").getAsString().equals("0")){
                    t.add("otros_o", this.tactival.get(j).getAsJsonObject());
                    t.addProperty("otros_nombre", this.tactival.get(j).getAsJsonObject().get("nombre").getAsString());
                    if(t.get("otros")==null || t.get("otros").isJsonNull() || t.get("otros").getAsString().length()<=0){
                        t.addProperty("otros", 0);
                    }else{
                        t.get("otros").getAsInt();
                    }
                    otros=true;
                }
            }
            // A type missing from tactival still gets a count of 0, but it gets no *_o key, and
            // the row binder uses that key to hide the row.
            if(!faltasj){t.addProperty("faltaj", 0);}
            if(!faltasi){t.addProperty("faltai", 0);}
            if(!atrasos){t.addProperty("atrasos", 0);}
            if(!otros){t.addProperty("otros", 0);}
            if(!fuga){t.addProperty("fuga", 0);}
        }


        cargarMateriaFaltas();

    }

    /**
     * Returns every record whose periodo and unidad equal those of t, as ints, in list order. Each
     * section's items come from here.
     */
    public JsonArray devolverlista(JsonObject t){
        JsonArray j= new JsonArray();
        for (int i = 0; i <this.lista.size() ; i++) {
            JsonObject t1 = this.lista.get(i).getAsJsonObject();
            if(t1.get("periodo").getAsInt()==t.get("periodo").getAsInt() && t1.get("unidad").getAsInt()==t.get("unidad").getAsInt()){
                //TIENE QUE IR EN UNA LISTA NUEVA
                j.add(t1);
            }
        }
        return j;
    }
    /**
     * First collects one record for each distinct (periodo, unidad) pair, keeping the order of
     * first appearance. It then adds one section per pair, filled by devolverlista. Example:
     * records with pairs (1,1), (1,2), (1,1) give the sections "Quimestre: 1 Parcial: 1" with two
     * items and "Quimestre: 1 Parcial: 2" with one item.
     */
    public void cargarMateriaFaltas(){
        sectionAdapter = new SectionedRecyclerViewAdapter();
        JsonArray jsonArray1 = new JsonArray();
        // The first record is added ahead of the loop, so at a=0 it matches itself and is not
        // added a second time.
        if(this.lista.size()>0){
           jsonArray1.add(this.lista.get(0).getAsJsonObject());
        }
        for (int a = 0; a < this.lista.size() ; a++) {
            JsonObject t1 = this.lista.get(a).getAsJsonObject();
            boolean aceptarnuevo=true;
            // Linear scan of the pairs collected so far; the whole grouping is quadratic in the
            // number of records.
            for (int j = 0; j < jsonArray1.size() ; j++) {
                JsonObject t2 = jsonArray1.get(j).getAsJsonObject();
                if(t1.get("periodo").getAsInt()==t2.get("periodo").getAsInt() && t1.get("unidad").getAsInt()==t2.get("unidad").getAsInt()){
                   //NO IR EN UNA LISTA NUEVA
                aceptarnuevo=false;
                }
            }
            if(aceptarnuevo){
                //SI IR EN UNA LISTA NUEVA
                jsonArray1.add(t1);
            }
        }
        // una seccion por cada combinacion de quimestre y parcial
        for (int i = 0; i < jsonArray1.size() ; i++) {
            JsonObject t1 = jsonArray1.get(i).getAsJsonObject();
            JsonArray jsonArray = devolverlista(t1);
            String dato = "Quimestre: "+t1.get("periodo").getAsInt()+" Parcial: "+t1.get("unidad").getAsInt();
            sectionAdapter.addSection(new ContactsSection(dato,jsonArray));
        }

        // A fresh adapter is attached on each call, so calling this again rebuilds the whole list
        // rather than adding to it.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(sectionAdapter);
    }
    @Override
    public void onItemClickFaltasDetalle(View view, JsonObject jsonObject, int position) {

    }
    /**
     * One header plus a list of records for a single quimestre and parcial pair. The title is
     * shown in upper case and each record becomes one card.
     */
    class ContactsSection extends StatelessSection {
        String title;
        JsonArray list;

        public ContactsSection(String title, JsonArray list) {
            // The header layout and the item card layout; the section library inflates these and
            // passes the views to the two get*ViewHolder methods.
            super(R.layout.section_ex1_header, R.layout.card_view_faltas_materia_detalle);

            this.title = title;
            this.list = list;
        }
        @Override
        public int getContentItemsTotal() {
            return list.size();
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new AsistenciaEstudianteDetalleActivity.ItemViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            AsistenciaEstudianteDetalleActivity.ItemViewHolder itemHolder = (AsistenciaEstudianteDetalleActivity.ItemViewHolder) holder;
            final JsonObject jsonObject = list.get(position).getAsJsonObject();
            System.out.println("llega informacion");
            System.out.println(jsonObject);
            System.out.println("=================");
            // All three text lines start hidden, because recycled holders may still be visible
            // from an earlier bind; each one is shown again only if its key is present.
            itemHolder.txt_fecha.setVisibility(View.GONE);
            itemHolder.txt_quimestre.setVisibility(View.GONE);
            itemHolder.txt_parcial.setVisibility(View.GONE);
            // The date shows only when "fechatbl" is present; it must be day-month-year separated
            // by '-' or '/' for Stringfecha to parse it.
            if(jsonObject.get("fechatbl")!=null){
                itemHolder.txt_fecha.setText(fechaLetras(jsonObject.get("fechatbl").getAsString()));
                itemHolder.txt_fecha.setVisibility(View.VISIBLE);
            }
            if(jsonObject.get("periodo")!=null){
                itemHolder.txt_quimestre.setText("Quimestre: "+jsonObject.get("periodo").getAsString());
                itemHolder.txt_quimestre.setVisibility(View.VISIBLE);
            }
            if(jsonObject.get("unidad")!=null){
                itemHolder.txt_parcial.setText("Parcial: "+jsonObject.get("unidad").getAsString());
                itemHolder.txt_parcial.setVisibility(View.VISIBLE);

            }
            itemHolder.txt_parcial.setVisibility(View.GONE);
            itemHolder.txt_quimestre.setVisibility(View.GONE);
            // Each type row is shown only when that record received the type's *_o object. The row
            // then displays the type name and the count, which is always present by that point.
            // Otherwise the whole row is hidden.
            if(jsonObject.get("faltaj_o")!=null){
                itemHolder.plp_faltasj.setVisibility(View.VISIBLE);
                itemHolder.txt_nombre_faltasj.setText(jsonObject.get("faltaj_nombre").getAsString());
                itemHolder.txt_nombre_faltasj_valor.setText(jsonObject.get("faltaj").getAsString());
            }else{
                itemHolder.plp_faltasj.setVisibility(View.GONE);

            }
            if(jsonObject.get("faltai_o")!=null){
                itemHolder.plp_faltasi.setVisibility(View.VISIBLE);
                itemHolder.txt_nombre_faltasi.setText(jsonObject.get("faltai_nombre").getAsString());
                itemHolder.txt_nombre_faltasi_valor.setText(jsonObject.get("faltai").getAsString());
            }else{
                itemHolder.plp_faltasi.setVisibility(View.GONE);
            }
            if(jsonObject.get("atrasos_o")!=null){
                itemHolder.plp_atrasos.setVisibility(View.VISIBLE);
                itemHolder.txt_nombre_atrasos.setText(jsonObject.get("atrasos_nombre").getAsString());
                itemHolder.txt_nombre_atrasos_valor.setText(jsonObject.get("atrasos").getAsString());
            }else{
                itemHolder.plp_atrasos.setVisibility(View.GONE);

            }

            if(jsonObject.get("fuga_o")!=null){
                itemHolder.plp_fugas.setVisibility(View.VISIBLE);
                itemHolder.txt_nombre_fuga.setText(jsonObject.get("fuga_nombre").getAsString());
                itemHolder.txt_nombre_fugas_valor.setText(jsonObject.get("fuga").getAsString());
            }else{
                itemHolder.plp_fugas.setVisibility(View.GONE);

            }

            if(jsonObject.get("otros_o")!=null){
                itemHolder.plp_otros.setVisibility(View.VISIBLE);
                itemHolder.txt_nombre_otros.setText(jsonObject.get("otros_nombre").getAsString());
                itemHolder.txt_nombre_otros_valor.setText(jsonObject.get("otros").getAsString());
            }else{
                itemHolder.plp_otros.setVisibility(View.GONE);
            }


        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new AsistenciaEstudianteDetalleActivity.HeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            AsistenciaEstudianteDetalleActivity.HeaderViewHolder headerHolder = (AsistenciaEstudianteDetalleActivity.HeaderViewHolder) holder;
            System.out.println("Titulo de la clase");
            System.out.println(title);
            headerHolder.tvTitle.setText(title.toUpperCase());
        }
        /**
         * Changes '-' to '/', parses the text as dd/MM/yyyy, and formats it with Spanish weekday
         * and month names as "EEEE , dd de MMMM de yyyy", all in upper case.
         */
        public String fechaLetras(String fecha){
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE ',' dd 'de' MMMM 'de' yyyy",new Locale("ES"));
            System.out.println("FECHA NUMEROS");
            System.out.println(fecha);
            String f=fecha.replaceAll("-","/");
            System.out.println(f);

            System.out.println("FWECHA NUMEROS");



            return sdf.format(Stringfecha(f)).toUpperCase();

        }
        /**
         * Parses with the device's default locale and SimpleDateFormat's default lenient mode.
         * When parsing fails it prints the stack trace and returns null.
         */
        public Date Stringfecha(String fech){
            String ex="";
            SimpleDateFormat sdf;
            ex="dd/MM/yyyy";
            sdf= new SimpleDateFormat(ex);
            Date fecha= null;
            try {
                fecha = sdf.parse(fech);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return fecha;
        }

    }
    /**
     * Holds one card's views: the date, quimestre and parcial lines, plus five rows (J, I, A, F,
     * "0"), each with a label and a count. The fields are filled when ButterKnife.bind runs in the
     * constructor.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.materia_fecha)
        TextView txt_fecha;

        @BindView(R.id.materia_quimestre)
        TextView txt_quimestre;

        @BindView(R.id.materia_parcial)
        TextView txt_parcial;

        @BindView(R.id.plp_faltasj)
        LinearLayout plp_faltasj;

        @BindView(R.id.plp_faltasi)
        LinearLayout plp_faltasi;

        @BindView(R.id.plp_atrasos)
        LinearLayout plp_atrasos;

        @BindView(R.id.plp_fugas)
        LinearLayout plp_fugas;

        @BindView(R.id.plp_otros)
        LinearLayout plp_otros;



        @BindView(R.id.materia_faltasj)
        TextView txt_nombre_faltasj;

        @BindView(R.id.materia_faltasi)
        TextView txt_nombre_faltasi;

        @BindView(R.id.materia_atrasos)
        TextView txt_nombre_atrasos;

        @BindView(R.id.materia_fugas)
        TextView txt_nombre_fuga;

        @BindView(R.id.materia_otros)
        TextView txt_nombre_otros;



        @BindView(R.id.materia_faltasj_valor)
        TextView txt_nombre_faltasj_valor;

        @BindView(R.id.materia_faltasi_valor)
        TextView txt_nombre_faltasi_valor;

        @BindView(R.id.materia_atrasos_valor)
        TextView txt_nombre_atrasos_valor;

        @BindView(R.id.materia_fugas_valor)
        TextView txt_nombre_fugas_valor;

        @BindView(R.id.materia_otros_valor)
        TextView txt_nombre_otros_valor;




        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * The header's single TextView is looked up directly by id and not through ButterKnife; it is
     * null if the layout lacks that id.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;

        public HeaderViewHolder(View view) {
            super(view);

            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        }
    }


}
