/*
 * Shows a Gson JsonArray of entries as cards. Each card shows nombre and paralelo and is shaded by
 * the sign of aep_codigo. onCreateViewHolder inflates the card and registers the adapter as its
 * click listener. onBindViewHolder fills the card and tags it with its JsonObject, which onClick
 * passes to the OnItemClickListener with action 1. The listener has to be set before cards are
 * tapped, and setFilter swaps in a new list and redraws it.
 */
package com.valnovex.root.appacademico.adaptador;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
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

public class RecyclerAdaptadorEnviarMensaje extends RecyclerView.Adapter<RecyclerAdaptadorEnviarMensaje.ViewHolder> implements View.OnClickListener {

    private JsonArray items;
    private Context context;

    public interface OnItemClickListener {
        public void onItemClickEnviarMensaje(View view, JsonObject item, int action);
    }

    public int tipo=0;

    private OnItemClickListener onItemClickListener;

    public RecyclerAdaptadorEnviarMensaje(JsonArray items, Context context,int tipo) {
        this.items = items;
        this.context = context;
        this.tipo = tipo;
    }

    @Override
    public void onClick(final View view) {
        // Every card tap reports action 1; the item is the tag set in onBindViewHolder.
        onItemClickListener.onItemClickEnviarMensaje(view, (JsonObject) view.getTag(),1);
    }
    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.card_view_enviar_mensaje, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        v.setOnClickListener(this);
        return vh;

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final JsonObject item = items.get(i).getAsJsonObject();
        System.out.println("llega informacion");
        System.out.println(item);
        System.out.println("=================");
        // txt_materia receives nombre but is hidden on the next line, so nombre appears on screen
        // through txt_anio.
        viewHolder.txt_materia.setText(item.get("nombre").getAsString());
        viewHolder.txt_materia.setVisibility(View.GONE);
        viewHolder.txt_anio.setText(item.get("nombre").getAsString());
        // JsonObject.get returns null for a missing key, so nombre, paralelo and aep_codigo must
        // all be present or this bind throws NullPointerException.
        viewHolder.txt_paralelo.setText(item.get("paralelo").getAsString());
        // un aep_codigo negativo se resalta en negrita y con el color por defecto
        if(item.get("aep_codigo").getAsInt()<0){
            // Both branches set typeface and color because recycled holders keep the previous
            // item's styling. For example, aep_codigo -1 gives bold text on default_color, and 0
            // or above gives normal text on blanco.
            viewHolder.txt_anio.setTypeface(null, Typeface.BOLD);
            viewHolder.card.setCardBackgroundColor(context.getResources().getColor(R.color.default_color));
        }else{
            viewHolder.txt_anio.setTypeface(null, Typeface.NORMAL);
            viewHolder.card.setCardBackgroundColor(context.getResources().getColor(R.color.blanco));
        }

        // onClick reads this tag to know which item was tapped.
        viewHolder.itemView.setTag(item);
    }


    /**
     * Fills a fresh array from listitem, so later changes to listitem's membership don't reach the
     * rows, then redraws everything.
     */
    public void setFilter(JsonArray listitem) {
        items = new JsonArray();
        items.addAll(listitem);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.enviar_año)
        TextView txt_anio;
        @BindView(R.id.enviar_materia)
        TextView txt_materia;
        @BindView(R.id.enviar_paralelo)
        TextView txt_paralelo;
        @BindView(R.id.card_view_enviar)
        CardView card;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Rewrites dashes to slashes, parses dd/MM/yyyy through Stringfecha and formats the date as
     * upper-cased Spanish weekday, day, month name and year. A null from Stringfecha makes format
     * throw.
     */
    public String fechaLetras(String fecha) {
        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("EEEE ',' dd 'de' MMMM 'de' yyyy", new Locale("ES"));
        System.out.println("FECHA NUMEROS");
        System.out.println(fecha);
        fecha=fecha.replaceAll("-","/");
        System.out.println(fecha);
        System.out.println("FWECHA NUMEROS");
        return formatoDelTexto.format(Stringfecha(fecha)).toUpperCase();
    }

    /**
     * Returns null after printing the stack trace when the text does not match dd/MM/yyyy; parsing
     * is lenient, so out-of-range fields roll over.
     */
    public Date Stringfecha(String fecha) {
        SimpleDateFormat dateFormat;
        dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = null;
        try {
            date = dateFormat.parse(fecha);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }



}
