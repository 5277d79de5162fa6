/*
 * Binds each meeting JSON object to a card with its subject, hour range and means of
 * communication, and tags the card with that object. The adapter is registered as every card's
 * click listener and hands the tagged meeting to the listener set through setOnItemClickListener.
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

/**
 * Lists the meetings of one day ("formatoHorario" items): subject, hours and the means of
 * communication. A tap passes the meeting to the listener.
 */
public class AdaptadorReuniones extends RecyclerView.Adapter<AdaptadorReuniones.ViewHolder> implements View.OnClickListener {
    private JsonArray items;
    private Context context;
    public int art_codigo;
    private OnItemClickListener onItemClickListener;

    public AdaptadorReuniones(JsonArray items, Context context, int art_codigo) {
        this.items = items;
        this.context = context;
        this.art_codigo = art_codigo;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // This must be set before any card is tapped, because onClick calls it unchecked.
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_reuniones, parent, false);
        // One listener serves all cards, and which meeting was hit comes only from the view's tag.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JsonObject reunion = items.get(position).getAsJsonObject();
        // "materia" and "medio_comunicacion" must be objects holding a "nombre" string, and a
        // missing one throws while binding.
        holder.txt_materia.setText(reunion.getAsJsonObject("materia").get("nombre").getAsString());
        // For example, h_inicio "10:00" and h_fin "11:00" give "10:00 - 11:00".
        holder.txt_hora.setText(reunion.get("h_inicio").getAsString() + " - " + reunion.get("h_fin").getAsString());
        holder.txt_medio.setText(reunion.getAsJsonObject("medio_comunicacion").get("nombre").getAsString());
        // onClick reads this tag back, so it is replaced on each bind of a recycled holder.
        holder.itemView.setTag(reunion);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // The last argument is always 1, whichever card was tapped.
        onItemClickListener.onItemClickReuniuones(v, (JsonObject) v.getTag(), 1);
    }

    public interface OnItemClickListener {
        void onItemClickReuniuones(View v, JsonObject reunion, int position);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_materia;
        TextView txt_hora;
        TextView txt_medio;

        public ViewHolder(View v) {
            super(v);
            txt_materia = (TextView) v.findViewById(R.id.reunion_item_materia);
            txt_hora = (TextView) v.findViewById(R.id.reunion_item_hora);
            txt_medio = (TextView) v.findViewById(R.id.reunion_item_medio);
        }
    }
}
