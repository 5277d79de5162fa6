/*
 * Shows a list of JSON records as cards, each with a fixed picture, the 'docente' string as its
 * title and the 'materia' string after a "Materia: " prefix. RecyclerView calls onCreateViewHolder
 * to inflate a card and onBindViewHolder to fill it from items. The record is stored as the card's
 * tag so that onClick, registered on every card, can hand it to the listener. setFilter swaps in a
 * new list and redraws all rows.
 */
package com.valnovex.root.appacademico.adaptador;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AdaptadorDocente extends RecyclerView.Adapter<AdaptadorDocente.ViewHolder> implements View.OnClickListener {
    private JsonArray items;
    private OnItemClickListener onItemClickListener;
    private Context context;
    public int art_codigo;
    /**
     * items is kept by reference, so getItemCount and onBindViewHolder read the caller's array
     * until setFilter replaces it.
     */
    public AdaptadorDocente(JsonArray items, Context context,int art_codigo){
        this.items = items;
        this.context = context;
        this.art_codigo=art_codigo;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.card_view_lista_docentes, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        // The adapter itself handles clicks for every card, so setOnItemClickListener must be
        // called before the first click reaches onClick.
        v.setOnClickListener(this);
        return vh;
    }
    public void setFilter(JsonArray list){
        // Copies the elements into a fresh array so the adapter stops reading the previous one; an
        // empty list leaves zero rows.
        items = new JsonArray();
        items.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        JsonObject estudiante = items.get(i).getAsJsonObject();
        viewHolder.imagen.setImageResource(R.drawable.docente);

        // Each record must hold 'docente' and 'materia' members that convert to strings.
        viewHolder.txt_nombre.setText(estudiante.get("docente").getAsString());
        viewHolder.txt_representante.setText("Materia: "+estudiante.get("materia").getAsString());
        // The tag is rewritten on each bind because cards are reused for other positions; onClick
        // reads it back.
        viewHolder.itemView.setTag(estudiante);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // Passes the constant 1 as pos, not the card's position.
        onItemClickListener.onItemClickListaDocentes(v,(JsonObject) v.getTag(),1);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.estudiante_representante)
        AppCompatTextView txt_representante;
        @BindView(R.id.estudiante_nombre)
        AppCompatTextView txt_nombre;
        @BindView(R.id.imagen_estudiante)
        CircleImageView imagen;
        @BindView(R.id.parte_imagen)
        RelativeLayout relativeLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public interface OnItemClickListener{
        void onItemClickListaDocentes(View itemView,JsonObject registroitem,int pos);
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }
}
