/*
 * Shows a JsonArray of reply objects with the same card layout as the comment list. Taps go to
 * OnItemClickListener with an action code. onBindViewHolder chooses edit/delete visibility from
 * codigo versus art_codigo and vista, and hides cards whose estado is "D". It then fills name,
 * date, text and profile label. The listener set by setOnItemClickListener serves every tap, so it
 * must be set before interaction. setFilter replaces the list and redraws.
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

public class AdaptadorComentariosResponder extends RecyclerView.Adapter<AdaptadorComentariosResponder.ViewHolder> implements View.OnClickListener{

    /**
     * Elements must be JsonObjects, because onBindViewHolder calls getAsJsonObject on each one.
     */
    private JsonArray items;
    private Context context;
    private AdaptadorComentariosResponder.OnItemClickListener onItemClickListener;
    /**
     * Matched against each reply's "codigo" to decide whether edit and delete may appear.
     */
    public String art_codigo;
    /**
     * Only 0 shows edit and delete on matching replies.
     */
    public int vista=0;

    public void setOnItemClickListener(AdaptadorComentariosResponder.OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    public AdaptadorComentariosResponder(JsonArray items,Context context,String art_codigo,int vista){
        this.items=items;
        this.context=context;
        this.art_codigo=art_codigo;
        this.vista=vista;
    }

    @Override
    public AdaptadorComentariosResponder.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_comentarios,parent,false);
        final AdaptadorComentariosResponder.ViewHolder holder= new ViewHolder(view);
        // The card's tap is handled by this adapter's onClick, using the item stored in the view
        // tag.
        view.setOnClickListener(this);
        return holder;
    }
    public void setFilter(JsonArray list){
        // Copies into a new array, so later membership changes in list are not seen.
        items=new JsonArray();
        items.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(final AdaptadorComentariosResponder.ViewHolder holder, final int position) {
        final JsonObject item=items.get(position).getAsJsonObject();
        System.out.println(item);
        holder.cardView.setVisibility(View.VISIBLE);
        holder.txt_editar.setVisibility(View.GONE);
        holder.txt_eliminar.setVisibility(View.GONE);
        // txt_responder is set GONE here and no later branch shows it, so replies never offer the
        // respond link.
        holder.txt_responder.setVisibility(View.GONE);
        // These texts are blanked first, so a row whose data fails to parse shows empty fields
        // instead of a recycled holder's previous reply.
        holder.txt_nombre.setText("");
        holder.txt_fecha.setText("");
        holder.txt_contenido.setText("");
        System.out.println("fuuuuuuuuuuuuuuuuuuuuuuuuuuuuuu");
        try{
            // Example: art_codigo "7", codigo "7", vista 0 gives a visible card with edit and
            // delete. Any vista other than 0 gives a visible card with no links.
            if(item.get("codigo").getAsString().equals(art_codigo)){
                if(vista==0){
                    holder.txt_editar.setVisibility(View.VISIBLE);
                    holder.txt_eliminar.setVisibility(View.VISIBLE);
                }

                holder.cardView.setVisibility(View.VISIBLE);
            }else{
                // A reply from another user with estado "D" is hidden. Every other estado keeps
                // the card visible.
                if(item.get("estado").getAsString().equals("D")){
                    holder.cardView.setVisibility(View.GONE);
                }else{
                    holder.cardView.setVisibility(View.VISIBLE);
                }
            }
            holder.txt_nombre.setText(item.get("nombre").getAsString());
            holder.txt_fecha.setText(item.get("fecha").getAsString());
            holder.txt_contenido.setText(item.get("detalle").getAsString());
            // A perfil outside est, rprt, dcnt and atrd leaves txt_perfil as the recycled holder
            // last set it, since this label is not cleared above.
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

        }

        // Codes: 1 delete, 2 edit, 3 respond, 0 card. The respond listener exists even though that
        // link is always hidden.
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
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // Sends action 0 with the reply tagged on this row in onBindViewHolder.
        onItemClickListener.onItemClickComentarios(v,(JsonObject) v.getTag(),0);

    }

    /**
     * ButterKnife.bind fills these fields through
     * AdaptadorComentariosResponder$ViewHolder_ViewBinding.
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
    public interface OnItemClickListener {
        void onItemClickComentarios(View view, JsonObject item,int accion);
    }
}
