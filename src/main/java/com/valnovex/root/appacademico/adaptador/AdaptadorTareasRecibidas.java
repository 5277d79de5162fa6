/*
 * Lists shared files from a JsonArray, one row per element, showing a numbered label and the
 * element's name. Each row uses the adapter as its click listener and carries its JsonObject as a
 * tag, so onClick can hand that object, with type 1, to the registered listener. setFilter swaps
 * in a copied array and rebinds every row.
 */
package com.valnovex.root.appacademico.adaptador;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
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

public class AdaptadorTareasRecibidas extends RecyclerView.Adapter<AdaptadorTareasRecibidas.ViewHolder> implements View.OnClickListener {
    private JsonArray items;
    private Context context;
    private AdaptadorTareasRecibidas.OnItemClickListener onItemClickListener;
    public int art_codigo;

    public AdaptadorTareasRecibidas(final JsonArray items, final Context context, final int art_codigo) {
        this.items = items;
        this.context = context;
        this.art_codigo = art_codigo;
    }

    public void setOnItemClickListener(AdaptadorTareasRecibidas.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public AdaptadorTareasRecibidas.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_tareas_recibidas, parent, false);
        final AdaptadorTareasRecibidas.ViewHolder viewHolder = new AdaptadorTareasRecibidas.ViewHolder(v);
        v.setOnClickListener(this);

        return viewHolder;
    }

    /**
     * Copies the elements into a fresh array, so later changes to which elements the caller's
     * array holds do not affect this list; notifyDataSetChanged then rebinds every row.
     */
    public void setFilter(final JsonArray listItems) {
        this.items = new JsonArray();
        this.items.addAll(listItems);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final AdaptadorTareasRecibidas.ViewHolder holder, final int position) {
        JsonObject item = items.get(position).getAsJsonObject();
        // The label numbers rows from 1 by position, so position 0 ends with " 1". The number
        // follows the on-screen order, not any field of the item.
        holder.txt_nombre.setText("Archivos compartidos por el Docente "+(position+1));
        // Each element needs a "name" field; without it, get returns null and binding fails.
        holder.txt_representante.setText(item.get("name").getAsString());
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // Throws if no listener was set; the cast relies on the tag set during binding.
        onItemClickListener.onItemClickListaTareasrecibidas(v, (JsonObject)v.getTag(), 1);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.detalle_tareas_descargar)
        AppCompatTextView txt_representante;
        @BindView(R.id.plp_nombre)
        TextView txt_nombre;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        public void onItemClickListaTareasrecibidas(View view, JsonObject item, int tipo);
    }
}
