/*
 * Binds each notice JSON object to a card and, on a tap, hands the listener a Menu built from that
 * notice instead of the JSON itself. The Menu is made at bind time and stored as the card's tag,
 * which onClick reads back.
 */
package com.valnovex.root.appacademico.adaptador;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.modelo.Menu;

/**
 * Lists the notice board ("cartelera" items): "titulo", "fecha" and "detalle". A tap passes the
 * notice to the listener as a Menu holding its title and position.
 */
public class RecyclerAdaptadorCartelera extends RecyclerView.Adapter<RecyclerAdaptadorCartelera.ViewHolder> implements View.OnClickListener {
    private JsonArray items;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public RecyclerAdaptadorCartelera(JsonArray items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // This is required before the first tap, since onClick does not check for null.
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_cartelera, parent, false);
        // The adapter is the single click listener for all cards.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // All three keys must be present as strings, or binding the card throws.
        JsonObject aviso = items.get(position).getAsJsonObject();
        holder.txt_titulo.setText(aviso.get("titulo").getAsString());
        holder.txt_fecha.setText(aviso.get("fecha").getAsString());
        holder.txt_detalle.setText(aviso.get("detalle").getAsString());
        // The Menu is rebuilt on every bind, so a recycled card reports the title and adapter
        // position of the notice it shows now; the third and fourth arguments are always an empty
        // array and 0.
        holder.itemView.setTag(new Menu(aviso.get("titulo").getAsString(), position, new JsonArray(), 0));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // The cast holds because onBindViewHolder tags every card with a Menu.
        onItemClickListener.onItemClickCartelera(v, (Menu) v.getTag());
    }

    public interface OnItemClickListener {
        void onItemClickCartelera(View view, Menu menu);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_titulo;
        TextView txt_fecha;
        TextView txt_detalle;

        public ViewHolder(View v) {
            super(v);
            txt_titulo = (TextView) v.findViewById(R.id.cartelera_titulo);
            txt_fecha = (TextView) v.findViewById(R.id.cartelera_fecha);
            txt_detalle = (TextView) v.findViewById(R.id.cartelera_detalle);
        }
    }
}
