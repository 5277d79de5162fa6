/*
 * Shows a schedule as cards holding one day and one hour each, taken from the "dia" and "hora"
 * keys of JSON objects. onCreateViewHolder inflates a card and registers the adapter as its click
 * listener. onBindViewHolder writes both texts and tags the card with its object, and onClick
 * hands that object to the listener set through setOnItemClickListener. setFilter replaces the
 * list, and fechaLetras with Stringfecha convert numeric dates into Spanish words.
 */
package com.valnovex.root.appacademico.adaptador;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class RecyclerAdaptadorHorariosDocentesDetalle extends RecyclerView.Adapter<RecyclerAdaptadorHorariosDocentesDetalle.ViewHolder> implements View.OnClickListener{

    private JsonArray items;
    private Context context; //Copia del activity
    public int tipo;
    private OnItemClickListener onItemClickListener;
    public RecyclerAdaptadorHorariosDocentesDetalle(JsonArray items, Context context, int tipo){
        this.items = items;
        this.context = context;
        this.tipo = tipo;

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = (OnItemClickListener) listener;
    }



    @Override
    public RecyclerAdaptadorHorariosDocentesDetalle.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card to the list itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_detalle_horario,parent,false);
        RecyclerAdaptadorHorariosDocentesDetalle.ViewHolder vh = new RecyclerAdaptadorHorariosDocentesDetalle.ViewHolder(v);
        v.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerAdaptadorHorariosDocentesDetalle.ViewHolder holder, int position) {
        JsonObject object = items.get(position).getAsJsonObject();
        System.out.println("llega informacion");
        System.out.println(object);
        System.out.println("=================");
        // Both "dia" and "hora" are required on every object; for a missing key get returns null
        // and the getAsString call on it throws.
        holder.txt_dia.setText(object.get("dia").getAsString());
        holder.txt_hora.setText(object.get("hora").getAsString());
        // Lets onClick recover the row's object from the tapped card.
        holder.itemView.setTag(object);
    }

    //////////////////////Actualizar  datos
    public void setFilter(JsonArray newList){
        // Builds a new array from newList's elements instead of keeping newList, then rebinds
        // every visible card.
        items = new JsonArray();
        items.addAll(newList);
        notifyDataSetChanged();
    }
    //////////////////////Fin Actualizar

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // The third argument is fixed at 1 for every card.
        onItemClickListener.onItemClickHorarioDocente(v,(JsonObject)v.getTag(),1);
    }

    //////////////////////////////CONVERTIRDOR FECHA
    public  String fechaLetras(String fechanueva){

        // The input must be day-month-year with dashes or slashes; dashes become slashes and
        // Stringfecha parses it. The result is the Spanish day name, a comma, the day, "DE", the
        // month name, "DE" and the year, all uppercase.
        SimpleDateFormat formato2 = new SimpleDateFormat("EEEE ',' " +
                "dd 'de' MMMM 'de' yyyy",new Locale("ES"));
        System.out.println("FECHA NUMEROS");
        System.out.println(fechanueva);
        String cambioFecha = fechanueva.replaceAll("-","/");
        System.out.println( cambioFecha);
        System.out.println("FWECHA NUMEROS");
        String fe2= formato2.format(Stringfecha(cambioFecha)).toUpperCase();
        return fe2;
    }

    /**
     * Gives null after printing the stack trace if the text is not in day/month/year form.
     */
    public Date Stringfecha(String fechanueva){
        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd/MM/yyyy");
        Date fecha = null;
        try {
            fecha = formatoDelTexto.parse(fechanueva);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return fecha;
    }

    public interface OnItemClickListener {
        public void onItemClickHorarioDocente(View view, JsonObject item, int index);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * Package-visible so the binding class can assign them when ButterKnife.bind runs in the
         * constructor.
         */
        @BindView(R.id.horario_dia_detalle)TextView txt_dia;
        @BindView(R.id.horario_hora_detalle)TextView txt_hora;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


}
