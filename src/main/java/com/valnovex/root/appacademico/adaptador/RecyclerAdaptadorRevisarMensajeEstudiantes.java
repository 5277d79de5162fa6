/*
 * Lists students or conversations from a JsonArray as cards with a name and an unread-message
 * badge. The tipo value passed to the constructor decides how each element is read. With -2, every
 * element is a notification whose name sits in a nested object and whose count is the length of a
 * message array. Any other tipo reads a flat name and numeric count. As in the sibling adapters,
 * each row's object is stored as its tag, and the adapter's own onClick passes it to the
 * registered OnItemClickListener.
 */
package com.valnovex.root.appacademico.adaptador;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class RecyclerAdaptadorRevisarMensajeEstudiantes extends RecyclerView.Adapter<RecyclerAdaptadorRevisarMensajeEstudiantes.ViewHolder> implements View.OnClickListener{
    private JsonArray items;
    private Context context;
    /**
     * Chooses the JSON shape in onBindViewHolder; only the value -2 selects the nested
     * notification form.
     */
    public int tipo;
    /**
     * Must be set before any row is tapped, as onClick calls it directly.
     */
    private OnItemClickListener onItemClickListener;

    public RecyclerAdaptadorRevisarMensajeEstudiantes(JsonArray data, Context context, int tipo) {
        this.items = data;
        this.context = context;
        this.tipo = tipo;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.onItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClickEnviarMensaje(View view, JsonObject objeto,int position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.card_view_revisar, viewGroup, false);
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
        // For example, tipo 1 takes this flat branch, while tipo -2 goes to the else branch that
        // reads "not_user2" and "not_mensaje".
        if(tipo != - 2){
            // "nombre" is optional here: when it is absent the name view is left as it was, while
            // "mensajes" must always be present and numeric.
            if(obj.get("nombre") != null)
                holder.txt_estudiante.setText(obj.get("nombre").getAsString());
            // The badge appears only when the count is positive. A count of 0 or less hides it, so
            // a recycled row never shows an old number.
            if(obj.get("mensajes").getAsInt() > 0){
                holder.txt_notificacion_mensaje.setVisibility(View.VISIBLE);
                holder.txt_notificacion_mensaje.setText(obj.get("mensajes").getAsString());
            }else
                holder.txt_notificacion_mensaje.setVisibility(View.GONE);
        } else {
            // "not_user2" must be an object with a "nombre" string, or this read fails.
            holder.txt_estudiante.setText(obj.getAsJsonObject("not_user2").get("nombre").getAsString());

            // The badge number is the element count of "not_mensaje". For example, three entries
            // show "3", and an empty array hides the badge.
            if(obj.getAsJsonArray("not_mensaje").size() > 0){
                holder.txt_notificacion_mensaje.setVisibility(View.VISIBLE);
                holder.txt_notificacion_mensaje.setText(obj.getAsJsonArray("not_mensaje").size()+"");
            }else
                holder.txt_notificacion_mensaje.setVisibility(View.GONE);
        }

        // This tag is how onClick finds the object behind the tapped card.
        holder.itemView.setTag(obj);
    }


    /**
     * Copies the elements into a new JsonArray, so the caller's array can change without touching
     * this list, then redraws every row.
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
        // The position argument is always 1, and the student or conversation comes from the row
        // tag.
        onItemClickListener.onItemClickEnviarMensaje(view,(JsonObject) view.getTag(),1);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.estudiante_nombre) TextView txt_estudiante;
        @BindView(R.id.imagen_estudiante) ImageView imagen;
        @BindView(R.id.mensaje_notificacion) TextView txt_notificacion_mensaje;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public String fechaLetras(String fecha){
        // Produces upper-case Spanish text shaped like "WEEKDAY , DD DE MONTH DE YYYY" from a
        // day-month-year string.
        SimpleDateFormat formatter = new SimpleDateFormat ("EEEE ',' dd 'de' MMMM 'de' yyyy",new Locale("ES"));
        System.out.println("FECHA NUMEROS");
        System.out.println(fecha);
        // Dashes are converted so that both separators fit the one dd/MM/yyyy pattern in
        // Stringfecha.
        fecha = fecha.replaceAll("-", "/");
        System.out.println(fecha);
        System.out.println("FWECHA NUMEROS");
        return formatter.format(Stringfecha(fecha)).toUpperCase();
    }

    /**
     * The lenient default parser rolls out-of-range values over. Unparseable input prints a stack
     * trace and yields null.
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
