/*
 * Shows a list of task records, held as a Gson JsonArray, as RecyclerView cards.
 * onCreateViewHolder inflates a card and registers the adapter itself as its click listener.
 * onBindViewHolder copies fields of the element into the holder and stores the JsonObject as the
 * item view's tag. onClick reads that tag back and passes it to the OnItemClickListener with
 * option 1, so a listener has to be set before any card can be tapped. setFilter swaps in a new
 * list and redraws every row.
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

public class RecyclerAdaptadorTarea extends RecyclerView.Adapter<RecyclerAdaptadorTarea.ViewHolder>
        implements View.OnClickListener {
    private JsonArray items;
    private Context context;
    private OnItemClickListener onItemClickListener;
    public int tipo;
    public RecyclerAdaptadorTarea(JsonArray items, Context context, int tipo) {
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
                .inflate(R.layout.card_view_tareas, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        v.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each element must be a JSON object with "fechentrega", "feching" and "tema" readable as
        // strings; a missing key yields null from get, and calling getAsString on it throws.
        JsonObject iten =  items.get(position).getAsJsonObject();
        holder.txt_fecha_entrega.setText(iten.get("fechentrega").getAsString());
        holder.txt_fecha_envio.setText(iten.get("feching").getAsString());
        holder.txt_tema.setText(iten.get("tema").getAsString().toUpperCase());
        // "select" is optional: only true gives the default_color background, and a false or
        // absent value gives white. Every branch sets a colour so that a recycled holder never
        // keeps the previous row's background.
        if (iten.get("select")!= null) {
            if (iten.get("select").getAsBoolean()) {
                holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.default_color));
            } else {
                holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.blanco));
            }
        } else  {
            holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.blanco));
        }
        // revtar stays 0 when the key is absent, or when getAsInt throws
        // UnsupportedOperationException (for example on a JSON null). So revtar 2 hides the label,
        // while 0, missing or null shows it.
        int revtar = 0;
        try {
            if (iten.get("revtar") != null) {
                revtar = iten.get("revtar").getAsInt();
            }
        } catch (UnsupportedOperationException e) {
            System.out.println("captura el error de campo");
        }
        if (revtar > 0) {
            holder.etiqueta.setVisibility(TextView.GONE);
        } else {
            holder.etiqueta.setVisibility(TextView.VISIBLE);
        }

        // The tag carries this row's object to onClick, which casts it back to JsonObject.
        holder.itemView.setTag(iten);
    }
    /**
     * Copies the given elements into a new array instead of keeping the caller's array, then
     * redraws every row. The elements themselves are shared, not cloned.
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
        onItemClickListener.onItemClickTarea(view, (JsonObject) view.getTag(), 1);
    }

    /**
     * The fields are package-private so the generated ViewBinding class can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.card_view_tareas)
        CardView card;
        @BindView(R.id.tarea_fecha_entrega)
        TextView txt_fecha_entrega;
        @BindView(R.id.tarea_fecha_envio)
        TextView txt_fecha_envio;
        @BindView(R.id.tarea_tema)
        TextView txt_tema;
        @BindView(R.id.etiqueta)
        TextView etiqueta;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
    public interface OnItemClickListener {
        void onItemClickTarea(View view, JsonObject jsonObject, int opcion);
    }
}
