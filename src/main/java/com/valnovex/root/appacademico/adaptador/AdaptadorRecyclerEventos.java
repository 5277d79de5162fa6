/*
 * Shows events held in a JsonArray as rows with an uppercased title and the event date split
 * across three text views. Stringfechaformat2 parses the fechrealiza string as yyyy-MM-dd,
 * fechaLetras writes it out in long Spanish form, and onBindViewHolder cuts that text into
 * weekday, day number and month-plus-year. Each row view uses the adapter as its click listener
 * and carries its JsonObject as a tag. onClick passes that object with type 1 to the listener,
 * which must be set first.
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

public class AdaptadorRecyclerEventos extends RecyclerView.Adapter<AdaptadorRecyclerEventos.ViewHolder> implements View.OnClickListener {
    private JsonArray items;
    private Context context;
    private AdaptadorRecyclerEventos.OnItemClickListener onItemClickListener;
    public int art_codigo;

    public AdaptadorRecyclerEventos(final JsonArray items, final Context context, final int art_codigo) {
        this.items = items;
        this.context = context;
        this.art_codigo = art_codigo;
    }

    public void setOnItemClickListener(AdaptadorRecyclerEventos.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public AdaptadorRecyclerEventos.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_eventos, parent, false);
        final AdaptadorRecyclerEventos.ViewHolder viewHolder = new AdaptadorRecyclerEventos.ViewHolder(v);
        v.setOnClickListener(this);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final AdaptadorRecyclerEventos.ViewHolder holder, final int position) {
        JsonObject item = items.get(position).getAsJsonObject();
        holder.txt_tit_evento.setText(item.get("tit_evento").getAsString().toUpperCase());
        // fechaLetras yields "weekday , dd de month de yyyy". Splitting on "," leaves the weekday,
        // with a trailing space, in part 0 and the rest in part 1. Splitting that rest on "de"
        // gives " dd ", " month " and " yyyy", so mes becomes " month  DE  yyyy" with the spaces
        // kept.
        String[] arraystring = fechaLetras(item.get("fechrealiza").getAsString()).split(",");
        String evento_dia = arraystring[0];
        arraystring = arraystring[1].split("de");
        String evento_numero = arraystring[0];
        String evento_mes = arraystring[1] + " DE " + arraystring[2];

        holder.dia.setText(evento_dia.toUpperCase());
        holder.numero.setText(evento_numero);
        holder.mes.setText(evento_mes.toUpperCase());

        holder.itemView.setTag(item);
    }

    public String fechaLetras(String fecha){
        Date d = Stringfechaformat2(fecha);
        // The quoted ',' and 'de' are literal text; EEEE and MMMM give the full weekday and month
        // names in Spanish.
        SimpleDateFormat formatofecha = new SimpleDateFormat("EEEE" + " ',' " + "dd" + " 'de' " + "MMMM" + " 'de' " + "yyyy", new Locale("ES"));

        String datre = formatofecha.format(d);
        return datre;
    }
    /**
     * Returns null when the text does not match yyyy-MM-dd, after printing the stack trace.
     */
    public Date Stringfechaformat2(String fecha) {
        Date fechaaux = null;
        SimpleDateFormat formatofecha = new SimpleDateFormat("yyyy-MM-dd");
        try {
            fechaaux = formatofecha.parse(fecha);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return fechaaux;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        onItemClickListener.onItemClick(v, (JsonObject)v.getTag(), 1);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tit_evento)
        TextView txt_tit_evento;
        @BindView(R.id.evento_dia)
        TextView dia;
        @BindView(R.id.evento_numero)
        TextView numero;
        @BindView(R.id.evento_mes)
        TextView mes;
        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, JsonObject item, int tipo);
    }
}
