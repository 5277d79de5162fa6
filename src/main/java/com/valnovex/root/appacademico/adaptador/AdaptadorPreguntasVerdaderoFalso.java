/*
 * Shows a list of true/false questions, held as a Gson JsonArray, in a RecyclerView. Each row has
 * the question text, a radio icon that reflects the stored answer, and an optional image loaded
 * with Glide. Every row view uses the adapter as its click listener, and onBindViewHolder tags the
 * row with its JsonObject so that onClick can pass that object with type 1 to the registered
 * OnItemClickListener. setFilter swaps in a copied array and rebinds every row, and retornar_lista
 * hands out the current array.
 */
package com.valnovex.root.appacademico.adaptador;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.util.GlideApp;

public class AdaptadorPreguntasVerdaderoFalso extends RecyclerView.Adapter<AdaptadorPreguntasVerdaderoFalso.ViewHolder>  implements View.OnClickListener{
    private JsonArray items;
    private Context context;
    /**
     * Kept as given and public; nothing in this class reads it.
     */
    public int art_codigo;
    /**
     * Null until setOnItemClickListener runs; onClick uses it without a check, so it must be set
     * before any row can be clicked.
     */
    private AdaptadorPreguntasVerdaderoFalso.OnItemClickListener onItemClickListener;

    public AdaptadorPreguntasVerdaderoFalso(final JsonArray items, final Context context, final int art_codigo) {
        this.items = items;
        this.context = context;
        this.art_codigo = art_codigo;
    }
    public void setOnItemClickListener(AdaptadorPreguntasVerdaderoFalso.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public AdaptadorPreguntasVerdaderoFalso.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_preguntas_seleccion_multiple, parent, false);
        final AdaptadorPreguntasVerdaderoFalso.ViewHolder viewHolder = new AdaptadorPreguntasVerdaderoFalso.ViewHolder(v);
        // One adapter instance listens on every row; the clicked item is recovered from the view's
        // tag, not from the holder.
        v.setOnClickListener(this);

        return viewHolder;
    }
    /**
     * Copies the elements of listItems into a new array, so adding to or removing from the
     * caller's array later does not reach the adapter. The JsonObjects themselves are shared.
     * Every row is then rebound.
     */
    public void setFilter(final JsonArray listItems) {
        this.items = new JsonArray();
        this.items.addAll(listItems);
        notifyDataSetChanged();
    }
    /**
     * Returns the adapter's own array object, so changes made through it show only after a notify
     * call.
     */
    public JsonArray retornar_lista(){
        return items;
    }
    @Override
    public void onBindViewHolder(final AdaptadorPreguntasVerdaderoFalso.ViewHolder holder, final int position) {
        final JsonObject item = items.get(position).getAsJsonObject();
        holder.txt_pregunta.setText(item.get("detalle").getAsString());
        // Hidden first because holders are recycled: a row that showed an image must not keep
        // showing it for an item without one.
        holder.parte_imagen.setVisibility(View.GONE);
        try {
            // Maps respuesta_est to the radio icon. A missing or empty value, or "F", gives the
            // plain radio; "T" gives radio_select. Any other string sets nothing, so the icon
            // keeps whatever the holder last showed. A JSON null or non-text value throws in
            // getAsString and lands in the catch below.
            if ((item.get("respuesta_est") == null) || (item.get("respuesta_est").getAsString().length()==0)) {
                holder.imagen.setImageResource(R.drawable.radio);//vacio
            }
            else{
                if(item.get("respuesta_est").getAsString().equals("F")){
                    holder.imagen.setImageResource(R.drawable.radio);
                }
                else if(item.get("respuesta_est").getAsString().equals("T")){
                    holder.imagen.setImageResource(R.drawable.radio_select);
                }
            }

        } catch (Exception e) {
            holder.imagen.setImageResource(R.drawable.radio);
        }
        try {
            // An image is shown only when src is longer than one character, so an empty or
            // one-letter value leaves the panel hidden. A JSON null src throws before the panel is
            // made visible, and the empty catch keeps it hidden.
            if ((item.get("src") != null) && (item.get("src").getAsString().length() > 1)) {
                final String url_img = item.get("src").getAsString();
                holder.parte_imagen.setVisibility(View.VISIBLE);
                final RequestOptions RequestOptions = new RequestOptions()
                        .centerCrop()
                        .dontTransform();

                GlideApp.with(holder.imagen_pregunta.getContext())
                        .load(url_img)
                        .centerCrop()
                        .apply(RequestOptions).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(holder.imagen_pregunta);
            }
        }catch (Exception e){

        }

        holder.itemView.setTag(item);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        // Reports type 1 for every row; the JsonObject cast relies on the tag set at bind time.
        onItemClickListener.onItemClickverdaderofalso(view, (JsonObject) view.getTag(), 1);
    }
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pregunta_titulo)
        TextView txt_pregunta;
        @BindView(R.id.imagen_pregunta)
        ImageView imagen;
        @BindView(R.id.imagen_pregunta2)
        ImageView imagen_pregunta;
        @BindView(R.id.parte_imagen)
        RelativeLayout parte_imagen;
        @BindView(R.id.progress)
        ProgressBar progressBar;
        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        public void onItemClickverdaderofalso(View view, JsonObject item, int tipo);
    }
}
