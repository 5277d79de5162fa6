/*
 * Shows one card per JSON object describing a subject's attendance record: an optional date,
 * quimestre and parcial header, and up to five counter blocks (faltasj, faltasi, atrasos, fuga,
 * otros), each with a label and a value. onCreateViewHolder inflates a card and registers the
 * adapter as its click listener. onBindViewHolder fills the card from items and tags it with its
 * object, and onClick reads that tag back for the listener given through setOnItemClickListener,
 * which must be set before the first tap. setFilter swaps the data, and fechaLetras with
 * Stringfecha turn a numeric date into Spanish words.
 */
package com.valnovex.root.appacademico.adaptador;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The adapter itself is the click listener of every card, so one onClick serves all rows and tells
 * them apart only by the view's tag.
 */
public class RecyclerAdaptadorFaltasMateriadetalle extends RecyclerView.Adapter<RecyclerAdaptadorFaltasMateriadetalle.ViewHolder> implements View.OnClickListener{

    /**
     * Backing list; each element must be a JSON object, since binding calls getAsJsonObject on it.
     */
    private JsonArray items;
    private Context context; //Copia del activity
    public int numero_horas;
    /**
     * Receives card taps; null until setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;

    public RecyclerAdaptadorFaltasMateriadetalle(JsonArray items, Context context, int numero_horas){
        this.items = items;
        this.context = context;
        this.numero_horas = numero_horas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = (OnItemClickListener) listener;
    }

    @Override
    public RecyclerAdaptadorFaltasMateriadetalle.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout parameters, and RecyclerView
        // attaches the card itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_faltas_materia_detalle,parent,false);
        RecyclerAdaptadorFaltasMateriadetalle.ViewHolder vh = new RecyclerAdaptadorFaltasMateriadetalle.ViewHolder(v);
        v.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerAdaptadorFaltasMateriadetalle.ViewHolder holder, int position) {
        // RecyclerView passes a position from 0 to getItemCount()-1, so it indexes items directly.
        JsonObject object = items.get(position).getAsJsonObject();
        System.out.println("llega informacion");
        System.out.println(object);
        System.out.println("=================");
        // Header lines are hidden first because holders are reused. A card whose object lacks
        // "periodo" would otherwise still show the quimestre text left by an earlier row.
        holder.txt_fecha.setVisibility(View.GONE);
        holder.txt_quimestre.setVisibility(View.GONE);
        holder.txt_parcial.setVisibility(View.GONE);
        //quitar todas la plantillas
        if (object.get("fechatbl")!=null){
            // The key is only checked with get != null, so a key holding JSON null counts as
            // present and getAsString then throws. The value goes through fechaLetras and must be
            // day-month-year with dashes or slashes.
            holder.txt_fecha.setText(fechaLetras(object.get("fechatbl").getAsString()));
            holder.txt_fecha.setVisibility(View.VISIBLE);
        }

        if (object.get("periodo")!=null){
            // For example "periodo":"2" and "unidad":"1" show "Quimestre: 2" and "Parcial: 1".
            holder.txt_quimestre.setText("Quimestre: "+object.get("periodo").getAsString());
            holder.txt_quimestre.setVisibility(View.VISIBLE);
        }

        if (object.get("unidad")!=null){
            holder.txt_parcial.setText("Parcial: "+object.get("unidad").getAsString());
            holder.txt_parcial.setVisibility(View.VISIBLE);
        }

        // The "_o" key only decides whether the block shows; its value is never read. Once it is
        // present, "faltaj_nombre" and "faltaj" are required too, because getAsString is called on
        // them unchecked. The same pattern repeats for the four blocks below, and each else branch
        // hides its block for the same reuse reason as the header lines.
        if (object.get("faltaj_o")!=null){
            holder.plp_faltasj.setVisibility(View.VISIBLE);
            holder.txt_nombre_faltasj.setText(object.get("faltaj_nombre").getAsString());
            holder.txt_nombre_faltasj_valor.setText(object.get("faltaj").getAsString());
        }
        else
            holder.plp_faltasj.setVisibility(View.GONE);

        if (object.get("faltai_o")!=null){
            holder.plp_faltasi.setVisibility(View.VISIBLE);
            holder.txt_nombre_faltasi.setText(object.get("faltai_nombre").getAsString());
            holder.txt_nombre_faltasi_valor.setText(object.get("faltai").getAsString());
        }
        else
            holder.plp_faltasi.setVisibility(View.GONE);
        if (object.get("atrasos_o")!=null){
            holder.plp_atrasos.setVisibility(View.VISIBLE);
            holder.txt_nombre_atrasos.setText(object.get("atrasos_nombre").getAsString());
            holder.txt_nombre_atrasos_valor.setText(object.get("atrasos").getAsString());
        }
        else
            holder.plp_atrasos.setVisibility(View.GONE);
        if (object.get("fuga_o")!=null){
            holder.plp_fugas.setVisibility(View.VISIBLE);
            holder.txt_nombre_fuga.setText(object.get("fuga_nombre").getAsString());
            holder.txt_nombre_fugas_valor.setText(object.get("fuga").getAsString());
        }
        else
            holder.plp_fugas.setVisibility(View.GONE);
        if (object.get("otros_o")!=null){
            holder.plp_otros.setVisibility(View.VISIBLE);
            holder.txt_nombre_otros.setText(object.get("otros_nombre").getAsString());
            holder.txt_nombre_otros_valor.setText(object.get("otros").getAsString());
        }
        else
            holder.plp_otros.setVisibility(View.GONE);


        // The tag is the only link from a tapped card back to its data; onClick casts it to
        // JsonObject.
        holder.itemView.setTag(object);
    }

    //////////////////////Actualizar  datos
    public void setFilter(JsonArray newList){
        // A fresh array is filled from newList rather than storing newList itself, so later
        // additions or removals in newList don't change the adapter; the element objects are
        // shared. notifyDataSetChanged then rebinds every visible card.
        items = new JsonArray();
        items.addAll(newList);
        notifyDataSetChanged();
    }
    //////////////////////Fin Actualizar

    @Override
    public int getItemCount() {
        // Read on each layout pass, so it reflects the array swapped in by setFilter.
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // v is a card root registered in onCreateViewHolder, so its tag is the row's JsonObject
        // set during binding; the third argument is always 1.
        onItemClickListener.onItemClickFaltasDetalle(v,(JsonObject)v.getTag(),1);
    }

    //////////////////////////////CONVERTIRDOR FECHA
    public  String fechaLetras(String fechanueva){

        // Output pattern: Spanish day name, a comma set off by spaces, two-digit day, "de",
        // Spanish month name, "de", four-digit year. The whole result is then uppercased, so "de"
        // comes out as "DE".
        SimpleDateFormat formato2 = new SimpleDateFormat("EEEE ',' " +
                "dd 'de' MMMM 'de' yyyy",new Locale("ES"));
        System.out.println("FECHA NUMEROS");
        System.out.println(fechanueva);
        // Dashes become slashes so the text fits the dd/MM/yyyy pattern of Stringfecha; text
        // already using slashes passes unchanged.
        String cambioFecha = fechanueva.replaceAll("-","/");
        System.out.println( cambioFecha);
        System.out.println("FWECHA NUMEROS");
        String fe2= formato2.format(Stringfecha(cambioFecha)).toUpperCase();
        return fe2;
    }

    public Date Stringfecha(String fechanueva){
        // Day first, then month, then year, separated by slashes.
        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd/MM/yyyy");
        Date fecha = null;
        try {
            fecha = formatoDelTexto.parse(fechanueva);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On unparsable text the exception is printed and null is returned, so callers receive a
        // null Date.
        return fecha;
    }



    /**
     * Holds one card's views; the fields are package-visible so the binding class can assign them.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.materia_fecha)TextView txt_fecha;
        @BindView(R.id.materia_quimestre)TextView txt_quimestre;
        @BindView(R.id.materia_parcial)TextView txt_parcial;
        @BindView(R.id.plp_faltasj)LinearLayout plp_faltasj;
        @BindView(R.id.plp_faltasi)LinearLayout plp_faltasi;
        @BindView(R.id.plp_atrasos)LinearLayout plp_atrasos;
        @BindView(R.id.plp_fugas)LinearLayout plp_fugas;
        @BindView(R.id.plp_otros)LinearLayout plp_otros;
        @BindView(R.id.materia_faltasj)TextView txt_nombre_faltasj;
        @BindView(R.id.materia_faltasi)TextView txt_nombre_faltasi;
        @BindView(R.id.materia_atrasos)TextView txt_nombre_atrasos;
        @BindView(R.id.materia_fugas)TextView txt_nombre_fuga;
        @BindView(R.id.materia_otros)TextView txt_nombre_otros;


        @BindView(R.id.materia_faltasj_valor)TextView txt_nombre_faltasj_valor;
        @BindView(R.id.materia_faltasi_valor)TextView txt_nombre_faltasi_valor;
        @BindView(R.id.materia_atrasos_valor)TextView txt_nombre_atrasos_valor;
        @BindView(R.id.materia_fugas_valor)TextView txt_nombre_fugas_valor;
        @BindView(R.id.materia_otros_valor)TextView txt_nombre_otros_valor;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView and throws if any id is missing from the
            // inflated card.
            ButterKnife.bind(this,itemView);
        }
    }


    /**
     * Implemented by the screen hosting the list; receives the tapped card, its JSON object and a
     * number.
     */
    public  interface  OnItemClickListener{
        public void onItemClickFaltasDetalle(View view, JsonObject item, int numero_horas);
    }
}
