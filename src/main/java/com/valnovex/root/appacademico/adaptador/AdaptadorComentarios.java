/*
 * Shows a JsonArray of comment objects in a RecyclerView, one card_view_comentarios card per
 * element, and reports taps through OnItemClickListener with an action code. onBindViewHolder
 * reads codigo, estado, respuestas, nombre, fecha, detalle and perfil from each object. It chooses
 * which links to show by comparing codigo with art_codigo and checking vista. Every tap, on the
 * card or on a link, goes to the single listener stored by setOnItemClickListener, so that setter
 * has to run before the user can tap. setFilter swaps the whole list and redraws.
 */
package com.valnovex.root.appacademico.adaptador;

import android.content.Context;
import android.support.v7.widget.CardView;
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

public class AdaptadorComentarios extends RecyclerView.Adapter<AdaptadorComentarios.ViewHolder> implements View.OnClickListener{

    /**
     * Each element must be a JsonObject, because onBindViewHolder calls getAsJsonObject on it.
     */
    private JsonArray items;
    private Context context;
    private AdaptadorComentarios.OnItemClickListener onItemClickListener;
    /**
     * Compared with each comment's "codigo" to choose the owner branch in onBindViewHolder.
     */
    public String art_codigo;
    /**
     * Only 0 lets the edit and delete links appear on matching comments; any other value keeps
     * them hidden.
     */
    public int vista=0;

    public void setOnItemClickListener(AdaptadorComentarios.OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    public AdaptadorComentarios(JsonArray items,Context context,String art_codigo,int vista){
        this.items=items;
        this.context=context;
        this.art_codigo=art_codigo;
        this.vista=vista;
    }

    @Override
    public AdaptadorComentarios.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_comentarios,parent,false);
        final AdaptadorComentarios.ViewHolder holder= new ViewHolder(view);
        // Taps on the card itself reach this adapter's onClick, which reads the JsonObject that
        // onBindViewHolder stores in the view tag.
        view.setOnClickListener(this);
        return holder;
    }
    public void setFilter(JsonArray list){
        // Copies the elements into a fresh array, so later additions to or removals from list do
        // not reach the adapter.
        items=new JsonArray();
        items.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(final AdaptadorComentarios.ViewHolder holder, final int position) {
        final JsonObject item=items.get(position).getAsJsonObject();
        System.out.println("respuesta======================");
        System.out.println(item);
        // Holders are recycled, so visibility is reset before each bind; otherwise a card hidden
        // or showing links for an earlier item would keep that state.
        holder.cardView.setVisibility(View.VISIBLE);
        holder.txt_editar.setVisibility(View.GONE);
        holder.txt_eliminar.setVisibility(View.GONE);
        holder.txt_responder.setVisibility(View.GONE);
        System.out.println("respuesta======================");
        try{
            // Owner branch. For example, with art_codigo "15", codigo "15" and vista 0, edit and
            // delete show. The respond link appears only when respuestas is a non-empty array,
            // labelled for example "RESPONDER (3)".
            if(item.get("codigo").getAsString().equals(art_codigo)){
                if(vista==0){
                    holder.txt_editar.setVisibility(View.VISIBLE);
                    holder.txt_eliminar.setVisibility(View.VISIBLE);
                }

                holder.cardView.setVisibility(View.VISIBLE);
                try{
                    if(item.get("respuestas")!=null && item.getAsJsonArray("respuestas").size()>0){
                        holder.txt_responder.setVisibility(View.VISIBLE);
                        holder.txt_responder.setText("RESPONDER ("+item.getAsJsonArray("respuestas").size()+")");
                    }
                }catch (Exception e){
                    // If respuestas is not a JSON array, getAsJsonArray throws and the respond
                    // link stays hidden.
                    holder.txt_responder.setVisibility(View.GONE);
                }
            }else{
                // For other users' comments, estado "D" hides the whole card. Any other estado
                // shows the respond link.
                if(item.get("estado").getAsString().equals("D")){
                    holder.cardView.setVisibility(View.GONE);
                }else{
                    holder.txt_responder.setVisibility(View.VISIBLE);
                }

                try{
                    // The plain label is set before the count check, so a recycled holder does not
                    // keep a previous item's count.
                    holder.txt_responder.setText("RESPONDER");
                    if(item.get("respuestas")!=null && item.getAsJsonArray("respuestas").size()>0){
                        holder.txt_responder.setText("RESPONDER ("+item.getAsJsonArray("respuestas").size()+")");
                    }
                }catch (Exception e){

                }

            }
            // A missing or non-string field throws and is caught below, so the remaining texts
            // keep whatever the holder last showed. A perfil outside the four codes also leaves
            // txt_perfil unchanged.
            holder.txt_nombre.setText(item.get("nombre").getAsString());
            holder.txt_fecha.setText(item.get("fecha").getAsString());
            holder.txt_contenido.setText(item.get("detalle").getAsString());
            if(item.get("perfil").getAsString().equals("est")){
                holder.txt_perfil.setText("ESTUDIANTE");
            }else if(item.get("perfil").getAsString().equals("rprt")){
                holder.txt_perfil.setText("REPRESENTANTE");
            }else if(item.get("perfil").getAsString().equals("dcnt")){
                holder.txt_perfil.setText("DOCENTE");
            }else if(item.get("perfil").getAsString().equals("atrd")){
                holder.txt_perfil.setText("ADMINISTRATIVO");
            }
        }catch (Exception e){
            System.out.println("un error de datos****************");
        }

        // Action codes sent to the listener: 1 delete, 2 edit, 3 respond, 0 whole card. The
        // listeners are attached even when the links are GONE, but hidden views receive no taps.
        holder.txt_eliminar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickComentarios(v,item,1);
            }
        });
        holder.txt_editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickComentarios(v,item,2);
            }
        });
        holder.txt_responder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickComentarios(v,item,3);
            }
        });
        // The tag is read back by onClick when the card itself is tapped.
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // Sends action 0 with the item that onBindViewHolder last stored on this row.
        onItemClickListener.onItemClickComentarios(v,(JsonObject) v.getTag(),0);

    }

    /**
     * ButterKnife.bind fills these fields from card_view_comentarios through
     * AdaptadorComentarios$ViewHolder_ViewBinding.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comentario_perfil)
        TextView txt_perfil;

        @BindView(R.id.comentario_fecha)
        TextView txt_fecha;

        @BindView(R.id.comentario_nombre)
        TextView txt_nombre;

        @BindView(R.id.comentario_contenido)
        TextView txt_contenido;

        @BindView(R.id.comentario_editar)
        TextView txt_editar;

        @BindView(R.id.comentario_eliminar)
        TextView txt_eliminar;

        @BindView(R.id.comentario_responder)
        TextView txt_responder;

        @BindView(R.id.card_view_comentarios)
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Receives the tapped view, its comment object and the action code (0 to 3) chosen in
     * onBindViewHolder or onClick.
     */
    public interface OnItemClickListener {
        void onItemClickComentarios(View view, JsonObject item,int accion);
    }
}
