/*
 * Lists day-timetable records as cards with two text lines. Cards are inflated with the adapter as
 * their click listener and bound from items, with each record stored as the card's tag. Clicks
 * forward that record through a listener whose callback has the same name as in AdaptadorHorario
 * but belongs to this class's own interface. setFilter replaces the list with a copy and redraws.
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

public class AdaptadorHorarioDia extends RecyclerView.Adapter<AdaptadorHorarioDia.ViewHolder> implements View.OnClickListener {
    private JsonArray items;
    private OnItemClickListener onItemClickListener;
    private Context context;
    public int art_codigo;
    public AdaptadorHorarioDia(JsonArray items, Context context,int art_codigo){
        this.items = items;
        this.context = context;
        this.art_codigo=art_codigo;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.card_view_horario_dia, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        v.setOnClickListener(this);
        return vh;
    }
    public void setFilter(JsonArray list){
        // Copying into a new array means later changes to the caller's list are not read; an empty
        // list leaves no cards.
        items = new JsonArray();
        items.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        JsonObject horario = items.get(i).getAsJsonObject();
        // The view with id horario_hora shows the 'nombre' member and horario_materia shows
        // 'hora_clase'; both members must be present in every record.
        viewHolder.txt_hora.setText(horario.get("nombre").getAsString());
        viewHolder.txt_materia.setText(horario.get("hora_clase").getAsString());
        viewHolder.itemView.setTag(horario);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // Passes the constant 1 as pos.
        onItemClickListener.onItemClickHorario(v,(JsonObject) v.getTag(),1);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.horario_materia)
        AppCompatTextView txt_materia;
        @BindView(R.id.horario_hora)
        AppCompatTextView txt_hora;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Separate from AdaptadorHorario.OnItemClickListener, so one object must implement both to
     * listen to both adapters.
     */
    public interface OnItemClickListener{
        void onItemClickHorario(View itemView,JsonObject registroitem,int pos);
    }
    public void setOnItemClickListener(AdaptadorHorarioDia.OnItemClickListener listener){
        this.onItemClickListener = listener;
    }
}
