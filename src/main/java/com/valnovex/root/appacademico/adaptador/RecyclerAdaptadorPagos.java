/*
 * Lists payment records from a JsonArray as card rows, each showing a spelled-out date and the
 * amount paid. Rows are inflated with the adapter as their click listener. Each bind stores the
 * record as the row tag, and onClick passes that record to the registered OnItemClickListener.
 * setFilter replaces the list. fechaLetras and Stringfecha convert the record's numeric date into
 * the Spanish text shown.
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

public class RecyclerAdaptadorPagos extends RecyclerView.Adapter<RecyclerAdaptadorPagos.ViewHolder> implements View.OnClickListener{
    private JsonArray items;
    private Context context;
    public int tipo;
    /**
     * Must be registered before any row is tapped, because onClick calls it directly.
     */
    private OnItemClickListener onItemClickListener;

    public RecyclerAdaptadorPagos(JsonArray data, Context context, int tipo) {
        this.items = data;
        this.context = context;
        this.tipo = tipo;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.onItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClickpago(View view, JsonObject objeto,int position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.card_view_pagos, viewGroup, false);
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

        // "trn_fecreg" must hold a day-month-year date, split by dashes or slashes, for
        // fechaLetras to parse it.
        holder.txt_fecha.setText(fechaLetras(obj.get("trn_fecreg").getAsString()));
        // The amount is shown exactly as the string in "cuota_pagada", with no number formatting.
        holder.txt_valor.setText(obj.get("cuota_pagada").getAsString());

        // This tag is the only link between a clicked view and its record.
        holder.itemView.setTag(obj);
    }


    /**
     * The elements go into a fresh JsonArray, so later changes to the caller's array leave this
     * list as it is; every row is then redrawn.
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
        // The position argument is fixed at 1, and the record comes from the view tag.
        onItemClickListener.onItemClickpago(view,(JsonObject) view.getTag(),1);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pago_fecha) TextView txt_fecha;
        @BindView(R.id.pago_valor) TextView txt_valor;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public String fechaLetras(String fecha){
        // The result looks like "WEEKDAY , DD DE MONTH DE YYYY", with Spanish names, fully
        // upper-cased.
        SimpleDateFormat formatter = new SimpleDateFormat ("EEEE ',' dd 'de' MMMM 'de' yyyy",new Locale("ES"));
        System.out.println("FECHA NUMEROS");
        System.out.println(fecha);
        // Dashes become slashes so that the one dd/MM/yyyy parser in Stringfecha accepts either
        // separator.
        fecha = fecha.replaceAll("-", "/");
        System.out.println(fecha);
        System.out.println("FWECHA NUMEROS");
        return formatter.format(Stringfecha(fecha)).toUpperCase();
    }

    /**
     * The default SimpleDateFormat is lenient, so out-of-range days or months roll over instead of
     * failing. A ParseException is printed and null is returned.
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
