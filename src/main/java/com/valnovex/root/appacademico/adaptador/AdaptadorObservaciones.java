/*
 * Shows a Gson JsonArray of observation entries in a RecyclerView, one card per element with its
 * 'observa' text and a running number. onCreateViewHolder inflates each card. onBindViewHolder
 * fills it and tags the row view with its JsonObject. onClick reads that tag back and passes the
 * element to the registered OnItemClickListener. setFilter swaps in a new list and redraws every
 * row.
 */
package com.valnovex.root.appacademico.adaptador;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.R;

public class AdaptadorObservaciones extends RecyclerView.Adapter<AdaptadorObservaciones.ViewHolder> implements View.OnClickListener {
    private JsonArray items;
    private Context context;
    public int art_codigo;

    public AdaptadorObservaciones(JsonArray items, Context context,int art_codigo) {
        this.items = items;
        this.context = context;
        this.art_codigo=art_codigo;
    }
    /**
     * Callback for row taps. The item it receives is the JsonObject that onBindViewHolder stored
     * as the row's tag.
     */
    public interface OnItemClickListener {
        void onItemClickObservacion(View view, JsonObject item, int posición);
    }
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(final OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_view_observaciones, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // This one adapter instance listens to every row, so the row's tag is the only link from a
        // click back to its element.
        view.setOnClickListener(this);
        return viewHolder;


    }

    /**
     * Builds a fresh array that holds lista's elements, so the array given to the constructor is
     * no longer used. Then it rebinds every visible row.
     */
    public void setFilter(JsonArray lista) {
        items=new JsonArray();
        items.addAll(lista);
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        JsonObject item = items.get(position).getAsJsonObject();


        // Each element needs an 'observa' field that reads as a string; if the key is absent, get
        // returns null and the bind throws.
        String titulo = item.get("observa").getAsString();
        holder.txt_nombre.setText(titulo);


        // The number is 1-based and follows list order, not data: position 0 shows "1" and
        // position 4 shows "5".
        holder.txt_numero.setText((position+1)+"");

        holder.itemView.setTag(item);

    }





    @Override
    public int getItemCount() {
        return items.size();
    }


    protected static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.observacion_texto)
        AppCompatTextView txt_nombre;
        @BindView(R.id.observacion_numero)
        AppCompatTextView txt_numero;



        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }

    @Override
    public void onClick(View view) {

        // setOnItemClickListener must have been called before the first tap. The third argument is
        // the literal 1, whatever row was tapped.
        onItemClickListener.onItemClickObservacion(view, (JsonObject) view.getTag(),1);
    }
}
