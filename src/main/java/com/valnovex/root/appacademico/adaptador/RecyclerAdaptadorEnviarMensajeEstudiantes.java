/*
 * Shows a Gson JsonArray of entries as cards, each with a name and an image that reflects its
 * select flag. onBindViewHolder takes the name from estudiante, else nombre, else an empty string,
 * toggles the label txt_eti to match, picks the verdadero or falso drawable and tags the card with
 * its JsonObject. Every tap goes through onClick to the OnItemClickListener with action 1, so the
 * listener has to be set first. setFilter replaces the list and redraws all rows.
 */
package com.valnovex.root.appacademico.adaptador;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class RecyclerAdaptadorEnviarMensajeEstudiantes extends RecyclerView.Adapter<RecyclerAdaptadorEnviarMensajeEstudiantes.ViewHolder> implements View.OnClickListener {

    private JsonArray items;
    private Context context;

    public interface OnItemClickListener {
        public void onItemClickEnviarMensaje(View view, JsonObject item, int action);
    }

    public int tipo=0;

    private OnItemClickListener onItemClickListener;

    public RecyclerAdaptadorEnviarMensajeEstudiantes(JsonArray items, Context context, int tipo) {
        this.items = items;
        this.context = context;
        this.tipo = tipo;
    }

    @Override
    public void onClick(final View view) {
        // The item is the card's tag from onBindViewHolder; every tap is reported as action 1.
        onItemClickListener.onItemClickEnviarMensaje(view, (JsonObject) view.getTag(),1);
    }
    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.card_view_estudiantes, viewGroup, false);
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
        // get is null only when the key is absent; a JSON null is stored as JsonNull, whose
        // getAsString throws. txt_eti is shown for estudiante or for no name at all, and hidden
        // for nombre.
        if(item.get("estudiante")!=null) {
            viewHolder.txt_estudiante.setText(item.get("estudiante").getAsString());
            viewHolder.txt_eti.setVisibility(View.VISIBLE);
        }else{
            if(item.get("nombre")!=null) {
                viewHolder.txt_estudiante.setText(item.get("nombre").getAsString());
                viewHolder.txt_eti.setVisibility(View.GONE);
            }else{
                viewHolder.txt_estudiante.setText("");
                viewHolder.txt_eti.setVisibility(View.VISIBLE);
            }
        }
        // select must be present, or get returns null and this throws. Both branches set the image
        // so that a recycled row does not keep the previous state.
        if(item.get("select").getAsBoolean()){
            viewHolder.imagen.setImageResource(R.drawable.verdadero);
        }else{
            viewHolder.imagen.setImageResource(R.drawable.falso);

        }
        viewHolder.itemView.setTag(item);
    }


    /**
     * Builds a new array from listitem, so the caller's array can change size without affecting
     * the rows; then redraws all.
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
        @BindView(R.id.estudiante_nombre)
        TextView txt_estudiante;
        @BindView(R.id.estudiante)
        TextView txt_eti;
        @BindView(R.id.imagen_estudiante)
        ImageView imagen;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces dashes with slashes and formats the result of Stringfecha in Spanish long form,
     * upper-cased. Any text Stringfecha cannot parse leads to format receiving null and throwing.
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
     * Parses dd/MM/yyyy leniently in the default locale and returns null, after printing the
     * trace, when parsing fails.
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
