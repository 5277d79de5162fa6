/*
 * Lists attendance entries as cards and reports taps to a listener. onBindViewHolder resets each
 * card to white, tints it by mat_activa and shows nombre. The card's tag carries the item to
 * onClick, which hands it to the listener. setFilter replaces the list and redraws it. fechaLetras
 * and Stringfecha format a numeric day in Spanish; the adapter itself does not use them.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecyclerAdaptadorAsistencias extends RecyclerView.Adapter<RecyclerAdaptadorAsistencias.ViewHolder> implements View.OnClickListener {
    private Context context;
    private OnItemClickListener onItemClickListener;
    private JsonArray items;
    public int tipo;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RecyclerAdaptadorAsistencias(JsonArray items, Context contex, int tipo) {
        this.items =items;
        this.context=contex;
        this.tipo=tipo;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter is the one click listener for all cards.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_asistencias, parent, false);
        ViewHolder vh = new ViewHolder(view);
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerAdaptadorAsistencias.ViewHolder h, int position) {
        final JsonObject item= items.get(position).getAsJsonObject();
        System.out.println("llega informacion");
        System.out.println(item);
        System.out.println("=================");

        // The card is reset to white first because holders are reused; without this, a recycled
        // card would keep the tint of its previous item.
        h.card.setCardBackgroundColor(context.getResources().getColor(R.color.blanco));

        // mat_activa 1 and 2 each get their own colour. A missing key or any other value leaves
        // the card white. A non-numeric value makes getAsInt throw.
        if(item.get("mat_activa")!=null){

            if(item.get("mat_activa").getAsInt()==1) {
                h.card.setCardBackgroundColor(context.getResources().getColor(R.color.color_m));
            }
            else if(item.get("mat_activa").getAsInt()==2){
                h.card.setCardBackgroundColor(context.getResources().getColor(R.color.color_m1));
            }
        }
        // nombre is required; a missing key makes the bind throw.
        h.asistencias_nombre.setText(item.get("nombre").getAsString());
        h.itemView.setTag(item);

    }

    /**
     * Replaces the list with a new array holding the same elements and redraws all rows.
     */
    public void setFilter(JsonArray arrayList){
        this.items=new JsonArray();
        this.items.addAll(arrayList);
        notifyDataSetChanged();
    }




    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        // Requires a listener to be set first and always passes 1 as the code.
        onItemClickListener.onItemClickAsistencia(view, (JsonObject) view.getTag(), 1);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder{



        @BindView(R.id.asistencias_nombre)
        TextView asistencias_nombre;

        @BindView(R.id.card_asistencia)
        CardView card;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener{
        void onItemClickAsistencia(View v, JsonObject items, int art_codigo);
    }

    /**
     * Turns a dd-MM-yyyy or dd/MM/yyyy day into Spanish weekday, day, month name and year,
     * upper-cased. The text is parsed through Stringfecha, and if parsing fails, format throws on
     * the null it returns.
     */
    public String fechaLetras(String fechaN){
        SimpleDateFormat simpleDateFormat;
        simpleDateFormat= new SimpleDateFormat("EEEE ',' dd 'de' MMMM 'de' yyyy", new Locale("ES"));
        System.out.println("FECHA NUMEROS");
        System.out.println(fechaN);

        fechaN=fechaN.replaceAll("-","/");

        System.out.println(fechaN);



        System.out.println("FWECHA NUMEROS");


        String fecha = simpleDateFormat.format(Stringfecha(fechaN)).toUpperCase();
        return fecha;
    }


    /**
     * Prints the stack trace and returns null when the text is not dd/MM/yyyy.
     */
    public Date Stringfecha(String fecha) {
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        Date fechaDate = null;
        try {
            fechaDate = formato.parse(fecha);
        }
        catch (ParseException ex)
        {
            ex.printStackTrace();
        }
        return fechaDate;
    }
}
