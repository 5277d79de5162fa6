/*
 * Lists activities, each a Gson JsonObject, as cards in a RecyclerView and hands taps to a
 * listener. onBindViewHolder writes subject, topic, type and one date into the row, then tags the
 * card with its item so onClick can pass it on. tipo picks which date is shown. fechaLetras and
 * Stringfecha turn a numeric day into Spanish words; the adapter's own methods do not call them.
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

public class RecyclerAdaptadorActividades extends RecyclerView.Adapter<RecyclerAdaptadorActividades.ViewHolder> implements View.OnClickListener {
    private Context context;
    private OnItemClickListener onItemClickListener;
    private JsonArray items;
    /**
     * 0 shows fecha_envio after "Enviada el:"; any other value shows fecha_entrega after
     * "Presentar el:".
     */
    public int tipo;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RecyclerAdaptadorActividades(JsonArray items, Context contex, int tipo) {
        this.items =items;
        this.context=contex;
        this.tipo=tipo;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_actividades, parent, false);
        ViewHolder vh = new ViewHolder(view);
        // The adapter is the one click listener for all cards.
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerAdaptadorActividades.ViewHolder h, int position) {
        // Every item needs materia, tema, actividad_tipo and the date field that tipo selects; a
        // missing key makes get return null and the bind throw.
        final JsonObject item= items.get(position).getAsJsonObject();
        System.out.println("llega informacion tareas");
        System.out.println(item);
        System.out.println("=================");


        h.txt_materia.setText(item.get("materia").getAsString());
        h.txt_tema.setText(item.get("tema").getAsString());

        h.txt_tipo.setText(item.get("actividad_tipo").getAsString());


        if(tipo==0){
            h.txt_fecha.setText("Enviada el: "+item.get("fecha_envio").getAsString());
        }
        else{
            h.txt_fecha.setText("Presentar el: "+item.get("fecha_entrega").getAsString());
        }






        // Read back by onClick to find the tapped item.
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
        onItemClickListener.onItemClickActividades(view, (JsonObject) view.getTag(), 1);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.actividad_materia)
        TextView txt_materia;

        @BindView(R.id.actividad_tema)
        TextView txt_tema;

        @BindView(R.id.actividad_tipo)
        TextView txt_tipo;

        @BindView(R.id.actividad_fecha)
        TextView txt_fecha;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener{
        void onItemClickActividades(View v, JsonObject items, int art_codigo);
    }

    /**
     * Accepts a dd-MM-yyyy or dd/MM/yyyy day. Dashes become slashes so Stringfecha can parse the
     * text, and the result is written as weekday, day, month name and year in Spanish,
     * upper-cased. If parsing fails, Stringfecha returns null and format throws.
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
