/*
 * Lists subjects with their task counts as RecyclerView rows built from a Gson JsonArray, and
 * highlights selected rows. onCreateViewHolder inflates the row and makes the adapter its click
 * listener. onBindViewHolder fills the name and count, colours the row from the "select" flag, and
 * stores the JsonObject in the item view's tag. onClick sends that tag to the registered
 * listener's onItemClickMateriasTareas with option 1, so a listener must be set before rows are
 * tapped. setFilter replaces the list with a copy of the given array and redraws everything.
 */
package com.valnovex.root.appacademico.adaptador;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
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

public class RecyclerAdaptadorTareasMaterias extends RecyclerView.Adapter<RecyclerAdaptadorTareasMaterias.ViewHolder>
        implements View.OnClickListener {
    private JsonArray items;
    private Context context;
    private OnItemClickListener onItemClickListener;
    public int tipo;
    public RecyclerAdaptadorTareasMaterias(JsonArray items, Context context, int tipo) {
        this.items = items;
        this.context = context;
        this.tipo = tipo;
    }
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.onItemClickListener = mItemClickListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_vew_tareas_materia, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        v.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JsonObject iten =  items.get(position).getAsJsonObject();
        holder.txt_materia.setText(iten.get("nombre").getAsString());
        // "tareas" is read with getAsString, so a numeric JSON value 3 shows as the text "3";
        // "nombre" and "tareas" must both be present.
        holder.txt_numero_tareas.setText(iten.get("tareas").getAsString());
        if (iten.get("select")!= null){
            // A selected row takes its background from the theme's colorAccent attribute. The true
            // argument resolves references, so typedValue.data holds the final colour value, and
            // the name turns white for contrast.
            if (iten.get("select").getAsBoolean()) {
                TypedValue typedValue = new TypedValue();
                Resources.Theme theme = context.getTheme();
                theme.resolveAttribute(R.attr.colorAccent, typedValue, true);
                @ColorInt int color = typedValue.data;
                holder.liner.setBackgroundColor(color);
                holder.txt_materia.setTextColor(context.getResources().getColor(R.color.blanco));
            } else {
                holder.liner.setBackgroundColor(context.getResources().getColor(R.color.blanco));
                holder.txt_materia.setTextColor(context.getResources().getColor(R.color.negro_bajo));
            }
        } else {
            holder.liner.setBackgroundColor(context.getResources().getColor(R.color.blanco));
            holder.txt_materia.setTextColor(context.getResources().getColor(R.color.negro_bajo));
        }
        holder.itemView.setTag(iten);
    }
    /**
     * Builds a new JsonArray holding the given elements, so the adapter no longer refers to its
     * previous array.
     */
    public void setFilter(JsonArray countryModels) {
        items = new JsonArray();
        items.addAll(countryModels);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        onItemClickListener.onItemClickMateriasTareas(view, (JsonObject) view.getTag(), 1);
    }

    /**
     * The fields are package-private so the generated binding class can assign them during
     * ButterKnife.bind.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.nombre_materias)
        TextView txt_materia;
        @BindView(R.id.plp_materia)
        LinearLayout liner;
        @BindView(R.id.numero_tareas)
        TextView txt_numero_tareas;
        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
    public interface OnItemClickListener {
        void onItemClickMateriasTareas(View view, JsonObject jsonObject, int opcion);
    }
}
