/*
 * Shows a JsonArray of notification objects as card rows, one row per element, with only each
 * object's "titulo" visible. onCreateViewHolder inflates a row and makes the adapter itself the
 * click listener of that row's view. onBindViewHolder fills the row and stores its JsonObject as
 * the view tag. onClick reads that tag back and hands the object to the registered
 * OnItemClickListener. setFilter swaps in a new list, and the date helpers turn a day-month-year
 * string into a spelled-out Spanish date.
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

public class RecyclerAdaptadorNotificacionesMensajes extends RecyclerView.Adapter<RecyclerAdaptadorNotificacionesMensajes.ViewHolder> implements View.OnClickListener{
    private JsonArray items;
    private Context context;
    public int tipo;
    /**
     * Set this through setOnItemClickListener before the first row is tapped, since onClick calls
     * it directly.
     */
    private OnItemClickListener onItemClickListener;

    public RecyclerAdaptadorNotificacionesMensajes(JsonArray data, Context context, int tipo) {
        this.items = data;
        this.context = context;
        this.tipo = tipo;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.onItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClickNotificacion(View view, JsonObject objeto,int position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.card_view_notificaciones, viewGroup, false);
        ViewHolder recuperacionPLHV = new ViewHolder(v);
        // The row is wired once here, not per bind, so a recycled view keeps the same listener and
        // only its tag changes.
        v.setOnClickListener(this);
        return recuperacionPLHV;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JsonObject obj = items.get(position).getAsJsonObject();
        System.out.println("llega informacion");
        System.out.println(obj);
        System.out.println("=================");

        // The "titulo" key must be present, because get returns null for a missing key before
        // getAsString is called.
        holder.txt_titulo.setText(obj.get("titulo").getAsString());

        // The number view is cleared and hidden on every bind, so a recycled holder never keeps
        // text from an earlier row.
        holder.txt_numero.setText("");
        holder.txt_numero.setVisibility(View.GONE);

        // onClick reads this tag, which is how a click learns which object was tapped.
        holder.itemView.setTag(obj);
    }


    /**
     * Copies the given elements into a new JsonArray, so later changes to the caller's array do
     * not alter this list; notifyDataSetChanged then redraws every row.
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
        // The position argument is always the constant 1, and the tapped row's data comes only
        // from the tag.
        onItemClickListener.onItemClickNotificacion(view,(JsonObject) view.getTag(),1);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mensaje_titulo) TextView txt_titulo;
        @BindView(R.id.mensaje_numero) TextView txt_numero;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public String fechaLetras(String fecha){
        // The output looks like "WEEKDAY , DD DE MONTH DE YYYY", with Spanish day and month names
        // and the whole string upper-cased.
        SimpleDateFormat formatter = new SimpleDateFormat ("EEEE ',' dd 'de' MMMM 'de' yyyy",new Locale("ES"));
        System.out.println("FECHA NUMEROS");
        System.out.println(fecha);
        // Swapping dashes for slashes lets both dd-MM-yyyy and dd/MM/yyyy input reach the single
        // slash pattern that Stringfecha parses.
        fecha = fecha.replaceAll("-", "/");
        System.out.println(fecha);
        System.out.println("FWECHA NUMEROS");
        return formatter.format(Stringfecha(fecha)).toUpperCase();
    }

    /**
     * Parses with a lenient default SimpleDateFormat, so a day past the end of a month rolls into
     * the next one. Unparseable text prints the stack trace and returns null.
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
