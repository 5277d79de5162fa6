/*
 * Binds each JSON timetable entry of one day to a card, hides the teacher line when the entry has
 * no usable teacher, and forwards a tapped card's entry to the registered listener. The adapter
 * itself is the click listener of every card, and the entry reaches onClick through the view tag
 * set in onBindViewHolder.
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
 * Shows one day of a "v2" timetable, one card per "horario" item: "hora_inicio" - "hora_fin",
 * "materia" and, when present, "docente".
 */
public class AdaptadorHorarioDiaV2 extends RecyclerView.Adapter<AdaptadorHorarioDiaV2.ViewHolder> implements View.OnClickListener {
    private JsonArray items;
    private Context context;
    public int art_codigo;
    private OnItemClickListener onItemClickListener;

    public AdaptadorHorarioDiaV2(JsonArray items, Context context, int art_codigo) {
        this.items = items;
        this.context = context;
        this.art_codigo = art_codigo;
    }

    /**
     * This must be set before the first tap, since onClick calls the listener without a check.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_horario_dia_v2, parent, false);
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JsonObject horario = items.get(position).getAsJsonObject();
        // Both hour keys are required; "07:00" and "07:45" show as "07:00 - 07:45".
        holder.txt_hora.setText(horario.get("hora_inicio").getAsString() + " - " + horario.get("hora_fin").getAsString());
        holder.txt_materia.setText(horario.get("materia").getAsString());
        // An absent key and a JSON null both count as no teacher.
        boolean docente = horario.get("docente") != null && !horario.get("docente").isJsonNull();
        // Text and visibility are set on every bind because holders are recycled and may still
        // carry the previous entry's teacher.
        holder.txt_docente.setText(docente ? horario.get("docente").getAsString() : "");
        holder.txt_docente.setVisibility(docente ? View.VISIBLE : View.GONE);
        holder.itemView.setTag(horario);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // The third argument is always 1, not the card's position.
        onItemClickListener.onItemClickHorario(v, (JsonObject) v.getTag(), 1);
    }

    public interface OnItemClickListener {
        void onItemClickHorario(View itemView, JsonObject registroitem, int pos);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_hora;
        TextView txt_materia;
        TextView txt_docente;

        public ViewHolder(View v) {
            super(v);
            txt_hora = (TextView) v.findViewById(R.id.horario_v2_hora);
            txt_materia = (TextView) v.findViewById(R.id.horario_v2_materia);
            txt_docente = (TextView) v.findViewById(R.id.horario_v2_docente);
        }
    }
}
