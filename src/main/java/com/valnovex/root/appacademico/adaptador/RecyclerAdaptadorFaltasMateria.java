/*
 * Shows each subject row as a card with its "materia" in capitals, stores the row as the card's
 * tag, and passes it back through onItemClickFaltas when the card is tapped.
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
 * One card per subject with absences; a click hands the listener that subject's row.
 */
public class RecyclerAdaptadorFaltasMateria extends RecyclerView.Adapter<RecyclerAdaptadorFaltasMateria.ViewHolder> implements View.OnClickListener {

    private JsonArray items;
    private Context context;
    public int tipo;
    private OnItemClickListener onItemClickListener;

    public RecyclerAdaptadorFaltasMateria(JsonArray items, Context context, int tipo) {
        this.items = items;
        this.context = context;
        this.tipo = tipo;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // This must be called before the first click, because onClick uses the listener without a
        // null check.
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_faltas_materia, parent, false);
        // Every card shares this adapter as its click listener, and the tag tells the rows apart.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JsonObject object = items.get(position).getAsJsonObject();
        // The name is upper-cased with the device's default locale, so "Lengua" shows as "LENGUA";
        // a missing "materia" throws while binding.
        holder.txt_materia.setText(object.get("materia").getAsString().toUpperCase());
        // The whole row, not only the name, goes to the listener.
        holder.itemView.setTag(object);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // The position argument is always 1 rather than the card's index.
        onItemClickListener.onItemClickFaltas(v, (JsonObject) v.getTag(), 1);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_materia;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_materia = (TextView) itemView.findViewById(R.id.materia_nombre);
        }
    }

    public interface OnItemClickListener {
        void onItemClickFaltas(View view, JsonObject item, int position);
    }
}
