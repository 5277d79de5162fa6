/*
 * Shows a JsonArray of name/value pairs, one card_view_detalle_nota_anio row each. Markup tags are
 * stripped from the text before display. onBindViewHolder tags each row with its JsonObject, and
 * onClick hands that object to OnItemClickListener with action 1. The listener must be set through
 * setOnItemClickListener before rows are tapped. setFilter replaces the data and redraws.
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

public class AdaptadorDetalleNotaAnio extends RecyclerView.Adapter<AdaptadorDetalleNotaAnio.ViewHolder> implements View.OnClickListener {
    private JsonArray items;
    private Context context;
    private AdaptadorDetalleNotaAnio.OnItemClickListener onItemClickListener;
    public int art_codigo;

    public void setOnItemClickListener(AdaptadorDetalleNotaAnio.OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    public AdaptadorDetalleNotaAnio (JsonArray items, Context context, int art_codigo){
        this.items=items;
        this.context=context;
        this.art_codigo=art_codigo;
    }

    @Override
    public AdaptadorDetalleNotaAnio.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row's tap is routed to this adapter's onClick.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_detalle_nota_anio,parent,false);
        final AdaptadorDetalleNotaAnio.ViewHolder holder= new AdaptadorDetalleNotaAnio.ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }
    public void setFilter(JsonArray list){
        // Copies the elements into a new array, so later membership changes in list are not
        // reflected.
        items=new JsonArray();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final AdaptadorDetalleNotaAnio.ViewHolder holder, final int position) {
        final JsonObject item=items.get(position).getAsJsonObject();
        // "titulo" must be present and a string, or getAsString throws out of onBindViewHolder.
        // Both upper and lower case break tags become spaces, for example "Nota<BR>final" becomes
        // "Nota final".
        String titulo=item.get("titulo").getAsString().replaceAll("<BR>"," ").replaceAll("<br>"," ");

        holder.txt_nombre.setText(titulo);
        // Strips bold tags, for example "<strong>8.50</strong>" becomes "8.50". "valor" must also
        // be a present string.
        String valor=item.get("valor").getAsString().replaceAll("<strong>","").replaceAll("</strong>","");
        holder.txt_valor.setText(valor);
        // The tag is read back by onClick.
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // Rows expose only one action, so the code is always 1.
        onItemClickListener.onItemClickNota(v,(JsonObject) v.getTag(),1);
    }

    /**
     * ButterKnife.bind fills these two fields through
     * AdaptadorDetalleNotaAnio$ViewHolder_ViewBinding.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.detalle_nota_anio_nombre)
        AppCompatTextView txt_nombre;

        @BindView(R.id.detalle_nota_anio_valor)
        AppCompatTextView txt_valor;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
    public interface OnItemClickListener {
        void onItemClickNota(View view, JsonObject item,int accion);
    }

}
