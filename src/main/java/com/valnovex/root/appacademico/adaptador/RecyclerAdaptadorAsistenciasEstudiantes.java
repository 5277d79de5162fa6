/*
 * Shows one card per student from a JsonArray of attendance records. Each row shows the student's
 * name and up to five count lines; each line appears only when its count is positive, and the
 * default image is replaced when the faltai count is positive. The whole row and its mas_acciones
 * area pass the row's JsonObject to a single OnItemClickListener, told apart by the third
 * argument. setFilter swaps in a new list, and fechaLetras with Stringfecha turns a numeric date
 * string into Spanish long text.
 */
package com.valnovex.root.appacademico.adaptador;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class RecyclerAdaptadorAsistenciasEstudiantes extends RecyclerView.Adapter<RecyclerAdaptadorAsistenciasEstudiantes.ViewHolder> implements View.OnClickListener {

    /**
     * Records shown, one JsonObject per row; setFilter replaces this array.
     */
    private JsonArray items;
    private Context context;
    public int numero_horas;
    /**
     * Receives both kinds of click; it must be set before the first click, because both handlers
     * call it without a null check.
     */
    private RecyclerAdaptadorAsistenciasEstudiantes.OnItemClickListener onItemClickListener;

    public RecyclerAdaptadorAsistenciasEstudiantes(JsonArray items, Context context, int numero_horas)
    {
        this.items = items;
        this.context = context;
        this.numero_horas = numero_horas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerAdaptadorAsistenciasEstudiantes.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = (View) LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_asistencia_estudiantes, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The adapter is the row listener for every card; onClick finds the row's record through
        // the tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerAdaptadorAsistenciasEstudiantes.ViewHolder holder, final int position) {
        final JsonObject item = items.get(position).getAsJsonObject();
        System.out.println("llega informacion");
        System.out.println(item);
        System.out.println("=================");

        // Holders are reused for other students, so every message line is hidden and the image
        // reset before this record is applied; otherwise a row could keep lines from a previous
        // student.
        holder.txt_mensaje.setVisibility(View.GONE);
        holder.txt_mensaje_1.setVisibility(View.GONE);
        holder.txt_mensaje_2.setVisibility(View.GONE);
        holder.txt_mensaje_3.setVisibility(View.GONE);
        holder.txt_mensaje_4.setVisibility(View.GONE);
        holder.txt_mensaje_5.setVisibility(View.GONE);
        holder.imagen.setImageResource(R.drawable.verdadero);

        // A field that is absent, JSON null or an empty string is skipped before getAsInt, which
        // would throw on empty text. For example, faltai 3 with faltai_nombre X shows "X: 3 " and
        // the other image, while 0 or a negative count shows nothing. Only this count changes the
        // image.
        if (item.get("faltai") == null || item.get("faltai").isJsonNull() || item.get("faltai").getAsString().length() <= 0 || item.get("faltai").getAsInt() == 0) {
        } else if (item.get("faltai").getAsInt() > 0) {
            holder.txt_mensaje_1.setText(item.get("faltai_nombre").getAsString() + ": " + item.get("faltai").getAsInt() + " ");
            holder.txt_mensaje_1.setVisibility(View.VISIBLE);
            holder.imagen.setImageResource(R.drawable.falso);
        }

        // The same pattern applies to faltaj, atrasos, fuga and otros, each on its own line; a
        // non-numeric string in any count still makes getAsInt throw.
        if (item.get("faltaj") == null || item.get("faltaj").isJsonNull() || item.get("faltaj").getAsString().length() <= 0) {
        } else if (item.get("faltaj").getAsInt() > 0) {
            holder.txt_mensaje_2.setText(item.get("faltaj_nombre").getAsString() + ": " + item.get("faltaj").getAsInt() + " ");
            holder.txt_mensaje_2.setVisibility(View.VISIBLE);
        }

        if (item.get("atrasos") == null || item.get("atrasos").isJsonNull() || item.get("atrasos").getAsString().length() <= 0) {

        } else if (item.get("atrasos").getAsInt() > 0) {
            holder.txt_mensaje_3.setText(item.get("atrasos_nombre").getAsString() + ": " + item.get("atrasos").getAsInt() + " ");
            holder.txt_mensaje_3.setVisibility(View.VISIBLE);
        }

        if (item.get("fuga") == null || item.get("fuga").isJsonNull() || item.get("fuga").getAsString().length() <= 0) {
        } else if (item.get("fuga").getAsInt() > 0) {
            holder.txt_mensaje_4.setText(item.get("fuga_nombre").getAsString() + ": " + item.get("fuga").getAsInt() + " ");
            holder.txt_mensaje_4.setVisibility(View.VISIBLE);
        }

        if (item.get("otros") == null || item.get("otros").isJsonNull() || item.get("otros").getAsString().length() <= 0) {
        } else if (item.get("otros").getAsInt() > 0) {
            holder.txt_mensaje_5.setText(item.get("otros_nombre").getAsString() + ": " + item.get("otros").getAsInt() + " ");
            holder.txt_mensaje_5.setVisibility(View.VISIBLE);
        }
        // estudiante is required: a missing key makes get return null and this line throw.
        holder.txt_estudiante.setText(item.get("estudiante").getAsString());
        holder.plp_masacciones.setOnClickListener(new View.OnClickListener() {
                                                      @Override
                                                      public void onClick(View v) {
                                                          // The third argument is a fixed 0 marking a
                                                          // mas_acciones click, not the adapter position.
                                                          onItemClickListener.onItemClickAsistencias2(v, item, 0);
                                                      }
                                                  }
        );

        // Ties the card view to its record so the shared onClick can pass the record on.
        holder.itemView.setTag(item);
    }

    /**
     * Copies the given elements into a fresh array, so later adds or removals on the argument
     * don't change the list, then redraws every row.
     */
    public void setFilter(JsonArray listaMyServicios) {
        items = new JsonArray();
        items.addAll(listaMyServicios);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public void onClick(View v) {
        // A fixed 1 marks a whole-row click; the tag holds the record bound most recently to this
        // view.
        onItemClickListener.onItemClickAsistencias(v, (JsonObject) v.getTag(), 1);
    }

    public interface OnItemClickListener {
        void onItemClickAsistencias(View view, JsonObject item, int position);

        void onItemClickAsistencias2(View view, JsonObject item, int position);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imagen_estudiante)
        ImageView imagen;

        @BindView(R.id.estudiante_nombre)
        TextView txt_estudiante;

        @BindView(R.id.estudiante_mensaje)
        TextView txt_mensaje;
        @BindView(R.id.estudiante_mensaje_1)
        TextView txt_mensaje_1;
        @BindView(R.id.estudiante_mensaje_2)
        TextView txt_mensaje_2;
        @BindView(R.id.estudiante_mensaje_3)
        TextView txt_mensaje_3;
        @BindView(R.id.estudiante_mensaje_4)
        TextView txt_mensaje_4;
        @BindView(R.id.estudiante_mensaje_5)
        TextView txt_mensaje_5;

        @BindView(R.id.mas_acciones)
        LinearLayout plp_masacciones;

        // Para acceder a los controles de la Card

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Turns a day-month-year string with - or / separators into a Spanish long date. dd-MM-yyyy
     * becomes dd/MM/yyyy and prints as weekday , dd de month de yyyy, all uppercase. If parsing
     * fails, Stringfecha returns null and format throws.
     */
    public String fechaLetras(String fecha) {
        SimpleDateFormat formatofecha = new SimpleDateFormat("EEEE ',' dd 'de' MMMM 'de' yyyy", new Locale("ES"));
        System.out.println("FECHA NUMEROS");
        System.out.println(fecha);
        fecha = fecha.replaceAll("-", "/");
        System.out.println(fecha);
        System.out.println("FWECHA NUMEROS");
        String fl = formatofecha.format(Stringfecha(fecha)).toUpperCase();
        return fl;
    }

    public Date Stringfecha(String dates) {
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        Date d = null;
        try {
            // Parsing is lenient, so out-of-range days or months roll over instead of failing; on
            // ParseException the trace is printed and null is returned.
            d = f.parse(dates);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return d;
    }

}
