/*
 * Shows student records as cards with a picture chosen by 'sexo', the full name, the
 * representative, the address and the phone, and shows a phone block only when art_codigo is 1.
 * onCreateViewHolder inflates a card and registers the adapter as its click listener.
 * onBindViewHolder fills the card from items and tags it with its record, and onClick forwards
 * that record. setFilter replaces the list and refreshes every row.
 */
package com.valnovex.root.appacademico.adaptador;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AdaptadorEstudiantes extends RecyclerView.Adapter<AdaptadorEstudiantes.ViewHolder> implements View.OnClickListener {
    private JsonArray items;
    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Public and read on each bind, so a changed value applies to cards bound afterwards.
     */
    public int art_codigo;
    public AdaptadorEstudiantes(JsonArray items, Context context,int art_codigo){
        this.items = items;
        this.context = context;
        this.art_codigo=art_codigo;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.card_view_lista_estudiantes, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        // The listener must be set before any card is tapped, since onClick calls it directly.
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
        JsonObject estudiante = items.get(i).getAsJsonObject();
        System.out.println("lista de datossssssssss");
        System.out.println(estudiante);
        // The match is exact and case sensitive: "F" gives the chica picture, while "f", "M" or
        // any other string gives chico.
        if(estudiante.get("sexo").getAsString().equals("F")){
            viewHolder.imagen.setImageResource(R.drawable.chica);
        }else {
            viewHolder.imagen.setImageResource(R.drawable.chico);
        }
        // Hidden first and shown only for art_codigo 1, so a reused card never keeps the
        // visibility from an earlier bind; with art_codigo 0, for example, every card hides it.
        viewHolder.plp_liner.setVisibility(View.GONE);
        if(this.art_codigo==1){
            viewHolder.plp_liner.setVisibility(View.VISIBLE);
        }
        // Surname comes first, so apellido "A" and nombre "B" give "A B". Each member read here
        // must be present, because get returns null for a missing key and the chained call then
        // fails.
        viewHolder.txt_nombre.setText(estudiante.get("apellido").getAsString()+" "+estudiante.get("nombre").getAsString());
        viewHolder.txt_representante.setText("Representante: "+estudiante.get("aperepre").getAsString()+" "+estudiante.get("nomrepre").getAsString());
        viewHolder.txt_direccion.setText(estudiante.get("domicili").getAsString());
        viewHolder.txt_movil.setText(estudiante.get("celurep").getAsString());
        // Rewritten on every bind so a reused card reports the record it now shows.
        viewHolder.itemView.setTag(estudiante);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // Hands over the record stored by onBindViewHolder, with the constant 1 as pos.
        onItemClickListener.onItemClickListaEstudiuantes(v,(JsonObject) v.getTag(),1);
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
        @BindView(R.id.estudiante_direccion)
        TextView txt_direccion;
        @BindView(R.id.estudiante_movil)
        TextView txt_movil;
        @BindView(R.id.plp_movil)
        LinearLayout plp_liner;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public interface OnItemClickListener{
        void onItemClickListaEstudiuantes(View itemView,JsonObject registroitem,int pos);
    }
    public void setOnItemClickListener(AdaptadorEstudiantes.OnItemClickListener listener){
        this.onItemClickListener = listener;
    }
}
