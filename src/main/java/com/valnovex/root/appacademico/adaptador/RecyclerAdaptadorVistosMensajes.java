/*
 * Lists who has seen a message, using a Gson JsonArray: each row shows a name, a role label taken
 * from "tipo", and a "Visto:" line with the seen date when "estado" says the item was seen. Rows
 * are inflated in onCreateViewHolder with the adapter as click listener, and onBindViewHolder
 * stores each JsonObject as the row's tag. onClick forwards that tag with option 1 to
 * onItemClickVisto, which needs a listener set first. setFilter swaps in a copy of a new array.
 * fechaLetras and Stringfecha turn a day-month-year string into a spelled-out Spanish date.
 */
package com.valnovex.root.appacademico.adaptador;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecyclerAdaptadorVistosMensajes extends RecyclerView.Adapter<RecyclerAdaptadorVistosMensajes.ViewHolder>
        implements View.OnClickListener {
    private JsonArray items;
    private Context context;
    private OnItemClickListener onItemClickListener;
    public int tipo;
    public RecyclerAdaptadorVistosMensajes(JsonArray items, Context context, int tipo) {
        this.items = items;
        this.context = context;
        this.tipo = tipo;
    }
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.onItemClickListener = mItemClickListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.section_ex4_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        v.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JsonObject iten =  items.get(position).getAsJsonObject();
        String nombre = iten.get("nombre").getAsString();
        holder.tvItem.setText(nombre);
        // Role codes map as 1 ADMINISTRATIVO, 2 DOCENTE, 3 REPRESENTANTE, 4 ESTUDIANTE; other
        // codes set no text on tvItem1 here. "tipo" must be present, or getAsInt on null throws.
        if (iten.get("tipo").getAsInt() == 1) {
            holder.tvItem1.setText("ADMINISTRATIVO");
        } else if (iten.get("tipo").getAsInt() == 2) {
            holder.tvItem1.setText("DOCENTE");
        } else if (iten.get("tipo").getAsInt() == 3) {
            holder.tvItem1.setText("REPRESENTANTE");
        } else if (iten.get("tipo").getAsInt() == 4) {
            holder.tvItem1.setText("ESTUDIANTE");
        }
        // Only estado 1 or 2 reads "fecha_visto", so that key is needed only for those rows. Any
        // other estado clears the line so that a recycled row does not keep an old date.
        if (iten.get("estado").getAsInt() == 1 || iten.get("estado").getAsInt() == 2) {
            holder.tvItem2.setText("Visto: "+iten.get("fecha_visto").getAsString());
        } else {
            holder.tvItem2.setText("");
        }
        holder.itemView.setTag(iten);
    }
    /**
     * Copies the elements of the given array into a fresh JsonArray and redraws all rows.
     */
    public void setFilter(JsonArray countryModels) {
        items = new JsonArray();
        items.addAll(countryModels);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        onItemClickListener.onItemClickVisto(view, (JsonObject) view.getTag(), 1);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder{
        private View rootView;
        private TextView tvItem;
        private TextView tvItem1;
        private TextView tvItem2;
        private LinearLayout liner;
        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            this.rootView = v;
            tvItem = (TextView) v.findViewById( R.id.tvItem );
            tvItem1 = (TextView) v.findViewById( R.id.tvItem_1 );
            tvItem2 = (TextView) v.findViewById( R.id.tvItem_2 );
            liner = (LinearLayout) v.findViewById(R.id.rootView);
        }
    }
    public interface OnItemClickListener {
        void onItemClickVisto(View view, JsonObject jsonObject, int opcion);
    }

    /**
     * Dashes become slashes so that input written day-month-year with dashes matches Stringfecha's
     * dd/MM/yyyy pattern. The parsed date is formatted as weekday, day "de" month "de" year with
     * Spanish names, in upper case. If parsing fails, the original string is returned unchanged.
     */
    public String fechaLetras(String fechaT){
        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("EEEE ',' dd 'de' MMMM 'de' yyyy", new Locale("ES"));
        System.out.println("FECHA NUMEROS");
        System.out.println(fechaT);
        String fecha = fechaT.replaceAll("-","/");
        System.out.println(fecha);
        System.out.println("FWECHA NUMEROS");
        Date myDate = Stringfecha(fecha);
        if (myDate == null) {
            return fechaT;
        }
        String resultado = formatoDelTexto.format(myDate).toUpperCase();
        return resultado;
    }

    /**
     * Returns null instead of throwing when the text does not match dd/MM/yyyy. The format is
     * lenient by default, so an out-of-range day or month rolls over into the next month or year
     * rather than failing.
     */
    public Date Stringfecha(String fecha){
        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd/MM/yyyy");
        Date date = null;
        try {
            date = formatoDelTexto.parse(fecha);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
