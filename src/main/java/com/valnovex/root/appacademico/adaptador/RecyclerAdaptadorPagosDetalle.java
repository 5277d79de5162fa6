/*
 * Shows the detail lines of a payment, one card per JsonArray element, each with the item name and
 * its value. The adapter listens for clicks on every row it inflates. Binding stores each row's
 * JsonObject as the tag, and onClick hands that object to the registered OnItemClickListener.
 * setFilter swaps the list for a copy of new data. The date helpers convert day-month-year text
 * into a Spanish long-form date.
 */
package com.valnovex.root.appacademico.adaptador;

import android.content.Context;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecyclerAdaptadorPagosDetalle extends RecyclerView.Adapter<RecyclerAdaptadorPagosDetalle.ViewHolder> implements View.OnClickListener{
    private JsonArray items;
    private Context context;
    public int tipo;
    /**
     * Set this before any row can be clicked, since onClick uses it directly.
     */
    private OnItemClickListener onItemClickListener;

    public RecyclerAdaptadorPagosDetalle(JsonArray data, Context context, int tipo) {
        this.items = data;
        this.context = context;
        this.tipo = tipo;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.onItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClickpagoDetalle(View view, JsonObject objeto,int position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.card_view_pagos_detalle, viewGroup, false);
        ViewHolder recuperacionPLHV = new ViewHolder(v);
        v.setOnClickListener(this);
        return recuperacionPLHV;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JsonObject obj = items.get(position).getAsJsonObject();
        System.out.println("llega informacion");
        System.out.println(obj);
        System.out.println("=================");

        // Both "art" and "valor" must exist in each element, because get returns null for absent
        // keys.
        holder.txt_item.setText(obj.get("art").getAsString());
        holder.txt_valor.setText(obj.get("valor").getAsString());

        // onClick recovers the bound object from this tag.
        holder.itemView.setTag(obj);
    }


    /**
     * A new JsonArray receives the given elements, keeping the adapter's list apart from the
     * caller's array, and all rows are then refreshed.
     */
    public void setFilter(JsonArray arrayMateria) {
        this.items = new JsonArray();
        items.addAll(arrayMateria);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public void onClick(View view) {
        // The position argument is always 1, and the clicked line's data is taken from the tag.
        onItemClickListener.onItemClickpagoDetalle(view,(JsonObject) view.getTag(),1);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pago_item) TextView txt_item;
        @BindView(R.id.pago_valor) TextView txt_valor;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public String fechaLetras(String fecha){
        // The output has the shape "WEEKDAY , DD DE MONTH DE YYYY", with Spanish names in upper
        // case.
        SimpleDateFormat formatter = new SimpleDateFormat ("EEEE ',' dd 'de' MMMM 'de' yyyy",new Locale("ES"));
        System.out.println("FECHA NUMEROS");
        System.out.println(fecha);
        // Turning dashes into slashes lets dd-MM-yyyy input pass through the slash-only parser
        // below.
        fecha = fecha.replaceAll("-", "/");
        System.out.println(fecha);
        System.out.println("FWECHA NUMEROS");
        return formatter.format(Stringfecha(fecha)).toUpperCase();
    }

    /**
     * Uses a lenient default parser, so out-of-range fields roll over. On a ParseException the
     * stack trace is printed and null is returned.
     */
    public Date Stringfecha(String fecha) {
        Date formatter = null;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        try {
            formatter = sdf.parse(fecha);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatter;
    }

}
