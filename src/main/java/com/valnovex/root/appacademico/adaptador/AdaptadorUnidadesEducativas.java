/*
 * Lists schools from a JsonArray, each row showing emp_nombre and a logo. Glide loads the logo
 * file named in emp_logo from a fixed media path, unless that name equals "blanco.jpg", in which
 * case the add_ic drawable is shown instead. Each row view has the adapter as its click listener
 * and its JsonObject as a tag. onClick forwards that object with type 1 to the listener, which
 * must be set before any click.
 */
package com.valnovex.root.appacademico.adaptador;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.util.GlideApp;

public class AdaptadorUnidadesEducativas extends RecyclerView.Adapter<AdaptadorUnidadesEducativas.ViewHolder> implements View.OnClickListener {
    private JsonArray items;
    private Context context;
    public int art_codigo;
    private OnItemClickListener onItemClickListener;

    public AdaptadorUnidadesEducativas(final JsonArray items, final Context context, final int art_codigo) {
        this.items = items;
        this.context = context;
        this.art_codigo = art_codigo;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_unidades_educativas, parent, false);
        final ViewHolder viewHolder = new ViewHolder(v);
        v.setOnClickListener(this);

        return viewHolder;
    }

    /**
     * Copies listItems into a new array before rebinding all rows, so the caller's array can
     * change afterwards without altering this list.
     */
    public void setFilter(final JsonArray listItems) {
        this.items = new JsonArray();
        this.items.addAll(listItems);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final JsonObject item = items.get(position).getAsJsonObject();
        System.out.println(" Cargar imagenes en el servidor de informacion");
        // Both emp_nombre and emp_logo must be present; a missing key makes get return null, and
        // binding throws.
        holder.textUnidadEducativa.setText(item.get("emp_nombre").getAsString());

        if(!(item.get("emp_logo").getAsString().equals("blanco.jpg"))){
            // The file name is appended to the fixed media path unchanged; add_ic is shown if the
            // download fails.
            String url_img = "https://www.portal-escolar.example/v2/media/logos/"+ item.get("emp_logo").getAsString();
            final RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .error(R.drawable.add_ic)
                    .dontTransform();
            GlideApp.with(holder.imagen.getContext()).load(url_img)
                    .apply(requestOptions)
                    .into(holder.imagen);
        }
        else{
            // Clearing cancels any logo load still pending for this recycled holder, so an earlier
            // school's logo cannot arrive later and replace add_ic.
            GlideApp.with(holder.imagen.getContext()).clear(holder.imagen);
            Drawable res = context.getResources().getDrawable(R.drawable.add_ic);
            holder.imagen.setImageDrawable(res);
        }

        // The tag is what onClick reads to know which school was picked.
        holder.itemView.setTag(item);
    }   @Override

    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        onItemClickListener.onItemClick(v, (JsonObject)v.getTag(), 1);
    }
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_view_unidades_educativas)
        CardView card;
        @BindView(R.id.imagen_unidad)
        ImageView imagen;
        @BindView(R.id.nombre_unidad_educativa)
        AppCompatTextView textUnidadEducativa;
        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, JsonObject item, int tipo);
    }
}
