/*
 * Shows a Gson JSON array as a list of rows, each with a text read from a caller-chosen property
 * and an icon from the item's "select" flag. onCreateViewHolder inflates a row and registers the
 * adapter itself as that row's click listener. onBindViewHolder fills the row and tags its view
 * with the JSON object, so onClick can read that object back from the tag and pass it to the
 * listener given to setOnItemClickListener. That listener has to be set before any row is clicked,
 * since onClick calls it without a check.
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

public class RecyclerAdaptadorListaMenu extends RecyclerView.Adapter<RecyclerAdaptadorListaMenu.ViewHolder>
    implements View.OnClickListener {
    private OnItemClickListener onItemClickListener;
    private JsonArray items;
    private Context context;
    /**
     * Key looked up in every item for the row text; the constructor replaces this empty default.
     */
    private String nombre_propiedad = "";
    private String listado = "";

    public interface OnItemClickListener {
        void onItemClickListaMenu(View view, JsonObject dato);
    }

    public void setOnItemClickListener(RecyclerAdaptadorListaMenu.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nombre) TextView txt_nombre;
        @BindView(R.id.select_lista) ImageView imagen;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public RecyclerAdaptadorListaMenu(JsonArray items, Context context, String nombre, String listado) {
        this.items = items;
        this.context = context;
        nombre_propiedad = nombre;
        this.listado = listado;
    }

    @Override
    public RecyclerAdaptadorListaMenu.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        //Infla la vista desde el xml
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_lista_menu, parent, false);
        RecyclerAdaptadorListaMenu.ViewHolder viewHolder = new ViewHolder(view);
        // One adapter instance listens to every row; rows are told apart only by the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerAdaptadorListaMenu.ViewHolder viewHolder, int i) {
        // Each element must be a JSON object holding the nombre_propiedad key as a primitive, or
        // the getAs calls below throw.
        JsonObject item = items.get(i).getAsJsonObject();
        System.out.println(item);
        System.out.println("llega el item");
        viewHolder.txt_nombre.setText(item.get(nombre_propiedad).getAsString());
        // A missing "select" counts as false: {"select":true} gets verdadero, {"select":false} or
        // no key gets falso. Every branch sets an image, so a recycled row never keeps the
        // previous item's icon.
        if(item.get("select")!=null){
            if(item.get("select").getAsBoolean()){
                viewHolder.imagen.setImageResource(R.drawable.verdadero);
            }else{
                viewHolder.imagen.setImageResource(R.drawable.falso);
            }
        }else{
            viewHolder.imagen.setImageResource(R.drawable.falso);
        }

        // This tag is the object onClick hands to the listener.
        viewHolder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        onItemClickListener.onItemClickListaMenu(v, (JsonObject)v.getTag());
    }
}
