/*
 * Binds each teacher JSON object to a card with a fixed teacher image, the name and an optional
 * subject line, and hands a tapped card's object to the listener. setFilter swaps in a new list,
 * so the list shown can be narrowed and restored while the same adapter stays attached.
 */
package com.valnovex.root.appacademico.adaptador;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.R;

/**
 * Lists the teachers whose parent-attention hours can be opened, one card per "docentes" item
 * ("docente", "materia"). A tap passes the whole item to the listener.
 */
public class RecyclerAdaptadorHorariosDocentes extends RecyclerView.Adapter<RecyclerAdaptadorHorariosDocentes.ViewHolder> implements View.OnClickListener {
    private JsonArray items;
    private Context context;
    public int tipo;
    private OnItemClickListener onItemClickListener;

    public RecyclerAdaptadorHorariosDocentes(JsonArray items, Context context, int tipo) {
        this.items = items;
        this.context = context;
        this.tipo = tipo;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // This is needed before any tap, since onClick calls the listener with no null check.
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_lista_docentes, parent, false);
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JsonObject docente = items.get(position).getAsJsonObject();
        holder.imagen.setImageResource(R.drawable.docente);
        // "docente" is required, and a missing key throws while binding.
        holder.txt_nombre.setText(docente.get("docente").getAsString());
        // With "materia" set to "Física" the line reads "Materia: Física"; without the key it is
        // blank.
        holder.txt_materia.setText(docente.get("materia") != null ? "Materia: " + docente.get("materia").getAsString() : "");
        holder.itemView.setTag(docente);
    }

    public void setFilter(JsonArray newList) {
        // A new array is filled with newList's elements, so later adds or removals on newList do
        // not change what the adapter shows, though the element objects themselves are shared.
        items = new JsonArray();
        items.addAll(newList);
        // This redraws every card; a filter that leaves 2 of 5 teachers makes getItemCount return
        // 2.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // Passes the tagged teacher object, with 1 always given as the index.
        onItemClickListener.onItemClickHorarioDocente(v, (JsonObject) v.getTag(), 1);
    }

    public interface OnItemClickListener {
        void onItemClickHorarioDocente(View view, JsonObject item, int index);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_nombre;
        TextView txt_materia;
        ImageView imagen;

        public ViewHolder(View v) {
            super(v);
            txt_nombre = (TextView) v.findViewById(R.id.estudiante_nombre);
            txt_materia = (TextView) v.findViewById(R.id.estudiante_representante);
            imagen = (ImageView) v.findViewById(R.id.imagen_estudiante);
        }
    }
}
