/*
 * Lists event records as cards that show only the 'tit_evento' string. RecyclerView inflates cards
 * in onCreateViewHolder and fills them in onBindViewHolder, where each card is tagged with its
 * record. onClick is attached to every card and passes that record to the listener given through
 * setOnItemClickListener. setFilter replaces items with a copy of the given elements and redraws.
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

public class AdaptadorEventos extends RecyclerView.Adapter<AdaptadorEventos.ViewHolder> implements View.OnClickListener {
    private JsonArray items;
    private OnItemClickListener onItemClickListener;
    private Context context;
    public int art_codigo;
    public AdaptadorEventos(JsonArray items, Context context,int art_codigo){
        this.items = items;
        this.context = context;
        this.art_codigo=art_codigo;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.card_view_eventos_new, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        // The listener must be set before a card is tapped, as onClick calls it directly.
        v.setOnClickListener(this);
        return vh;
    }
    public void setFilter(JsonArray list){
        // A fresh array is used so the previous list is no longer read; an empty list clears all
        // cards.
        items = new JsonArray();
        items.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        JsonObject evento = items.get(i).getAsJsonObject();
        viewHolder.txt_evento.setText(evento.get("tit_evento").getAsString());
        // Refreshed on every bind so a reused card reports its current record.
        viewHolder.itemView.setTag(evento);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // pos is the constant 1 here.
        onItemClickListener.onItemClickEventos(v,(JsonObject) v.getTag(),1);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.evento_titulo)
        AppCompatTextView txt_evento;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public interface OnItemClickListener{
        void onItemClickEventos(View itemView,JsonObject registroitem,int pos);
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }
}
