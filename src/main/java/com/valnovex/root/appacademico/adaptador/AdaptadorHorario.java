/*
 * Shows timetable rows, each with its 'hora' and 'materia' strings, and colours the subject text
 * by the integer 'pos' member. Cards are inflated with the adapter as their click listener and
 * bound from items, with the record kept as the card's tag, and clicks pass that record on.
 * setFilter copies a new list in and redraws everything. Colours are resolved through the Context
 * given to the constructor, so it must be non-null.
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

public class AdaptadorHorario extends RecyclerView.Adapter<AdaptadorHorario.ViewHolder> implements View.OnClickListener {
    private JsonArray items;
    private OnItemClickListener onItemClickListener;
    private Context context;
    public int art_codigo;
    public AdaptadorHorario(JsonArray items, Context context,int art_codigo){
        this.items = items;
        this.context = context;
        this.art_codigo=art_codigo;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.card_view_horario, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        // The listener must be set before a card is tapped, since onClick calls it directly.
        v.setOnClickListener(this);
        return vh;
    }
    public void setFilter(JsonArray list){
        items = new JsonArray();
        items.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        JsonObject horario = items.get(i).getAsJsonObject();
        viewHolder.txt_hora.setText(horario.get("hora").getAsString());
        viewHolder.txt_materia.setText(horario.get("materia").getAsString());
        // The chain maps pos to a colour: 0 and 4 give colorPrimary_4, 1 gives colorPrimary_5, 2
        // gives colorPrimary_3, 3 gives colorPrimary_2, 5 and 7 give colorPrimary_1, 6 gives
        // colorPrimary_6, 8 gives colorPrimary_8, and any other value, such as -1 or 9, gives
        // colorPrimary. 'pos' is read again at each test, so every record needs a numeric 'pos'
        // member.
        if(horario.get("pos").getAsInt()==0){
            // Every branch sets a colour, so a reused card never keeps the previous row's colour.
            viewHolder.txt_materia.setTextColor(context.getResources().getColor(R.color.colorPrimary_4));
        }else{
            if(horario.get("pos").getAsInt()==1){
                viewHolder.txt_materia.setTextColor(context.getResources().getColor(R.color.colorPrimary_5));
            }else{
                if(horario.get("pos").getAsInt()==2){
                    viewHolder.txt_materia.setTextColor(context.getResources().getColor(R.color.colorPrimary_3));
                }else{
                    if(horario.get("pos").getAsInt()==3){
                        viewHolder.txt_materia.setTextColor(context.getResources().getColor(R.color.colorPrimary_2));
                    }else{
                        if((horario.get("pos").getAsInt()==4)){
                            viewHolder.txt_materia.setTextColor(context.getResources().getColor(R.color.colorPrimary_4));
                        }else{
                            if(horario.get("pos").getAsInt()==5){
                                viewHolder.txt_materia.setTextColor(context.getResources().getColor(R.color.colorPrimary_1));
                            }else{
                                if(horario.get("pos").getAsInt()==6){
                                    viewHolder.txt_materia.setTextColor(context.getResources().getColor(R.color.colorPrimary_6));
                                }else{
                                    if(horario.get("pos").getAsInt()==7){
                                        // Example: pos 7 fails the seven earlier tests and matches
                                        // here, getting the same colour as pos 5.
                                        viewHolder.txt_materia.setTextColor(context.getResources().getColor(R.color.colorPrimary_1));
                                    }else{
                                        if(horario.get("pos").getAsInt()==8){
                                            viewHolder.txt_materia.setTextColor(context.getResources().getColor(R.color.colorPrimary_8));
                                        }else{
                                            // Reached for any pos outside 0 to 8.
                                            viewHolder.txt_materia.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
        // Keeps the record on the card for onClick; it is rewritten on each bind because cards are
        // reused.
        viewHolder.itemView.setTag(horario);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // Forwards the tagged record with pos 1, which is unrelated to the record's own 'pos'
        // member.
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
    public interface OnItemClickListener{
        void onItemClickHorario(View itemView,JsonObject registroitem,int pos);
    }
    public void setOnItemClickListener(AdaptadorHorario.OnItemClickListener listener){
        this.onItemClickListener = listener;
    }
}
