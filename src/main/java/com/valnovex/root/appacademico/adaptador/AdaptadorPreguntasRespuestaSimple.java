/*
 * Renders question items from a Gson JsonArray as cards. Each card has a question text, a
 * radio-style mark chosen from 'respuesta_est', and an optional picture that Glide loads from
 * 'src'. Each bind resets the card to its no-image state, shows the picture area only when the
 * link is usable, and tags the row with its JsonObject. One adapter-wide click handler reads that
 * tag and hands the item to OnItemClickListener. retornar_lista exposes the current array, and
 * setFilter replaces it.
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

public class AdaptadorPreguntasRespuestaSimple extends RecyclerView.Adapter<AdaptadorPreguntasRespuestaSimple.ViewHolder> implements View.OnClickListener {
    private JsonArray items;
    private Context context;
    public int art_codigo;

    public AdaptadorPreguntasRespuestaSimple(JsonArray items, Context context,int art_codigo) {
        this.items = items;
        this.context = context;
        this.art_codigo=art_codigo;
    }
    /**
     * Receives the tapped row's JsonObject, taken from the tag that onBindViewHolder sets on the
     * row.
     */
    public interface OnItemClickListener {
        void onItemClickRespuestaSimple(View view, JsonObject item, int posición);
    }
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(final OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same card layout that AdaptadorPreguntasSeleccionmultiple uses, so both
        // ViewHolder classes bind the same ids.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_view_preguntas_seleccion_multiple, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    /**
     * Copies lista's elements into a new array, then rebinds all rows. Later edits to lista itself
     * do not reach the adapter.
     */
    public void setFilter(JsonArray lista) {
        items=new JsonArray();
        items.addAll(lista);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own array, not a copy. Edits made through it show on screen only after
     * a notify call.
     */
    public JsonArray retornar_lista(){
        return items;
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        JsonObject item = items.get(position).getAsJsonObject();



        System.out.println("lista de elementos aaaaa");
        System.out.println(item);

        // If 'detalle' is missing or not a string, the exception is swallowed and the text view
        // keeps whatever a recycled row last showed.
        try{
           holder.txt_pregunta .setText(item.get("detalle").getAsString());
        }catch (Exception e){}
        // Hidden on every bind, so a recycled card that showed a picture does not keep it. It
        // becomes visible again only when 'src' qualifies below.
        holder.parte_imagen.setVisibility(View.GONE);
        System.out.println("lista de informaciuon");
        System.out.println(item);
        try{
            // "T" shows radio_select, while "F", an empty string or a missing key shows radio. Any
            // other non-empty value, such as "X", leaves the image as it was.
            if(item.get("respuesta_est")!=null && item.get("respuesta_est").getAsString().length()!=0){
                if(item.get("respuesta_est").getAsString().equals("F")){
                    holder.imagen.setImageResource(R.drawable.radio);

                }else if(item.get("respuesta_est").getAsString().equals("T")){
                    holder.imagen.setImageResource(R.drawable.radio_select);


                }

            }else{

                holder.imagen.setImageResource(R.drawable.radio);
            }
        }catch(Exception e){

            holder.imagen.setImageResource(R.drawable.radio);
        }

        try {
            // The link must be longer than one character: "" and "a" are skipped and leave the
            // picture area hidden.
            if (item.get("src") != null && item.get("src").getAsString().length() > 1) {

                String link_imagen = item.get("src").getAsString();
                holder.parte_imagen.setVisibility(View.VISIBLE);
                // The bar stays visible from here until one of the Glide callbacks below runs.
                holder.progressBar.setVisibility(View.VISIBLE);
                RequestOptions myOptions = new RequestOptions()
                        .centerCrop()
                        .dontTransform();

                GlideApp.with(holder.imagen_pregunta.getContext())
                        .load(link_imagen)
                        .centerCrop()
                        .apply(myOptions)
                        .listener(new RequestListener<Drawable>() {
                            // Both callbacks hide the progress bar and return false, which lets
                            // Glide go on to update the target as usual.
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
                        })
                        .into(holder.imagen_pregunta);

            }
        }catch (Exception e){
        }






        // The click handler depends on this tag. It is set after the picture setup, so a failing
        // image load does not prevent tagging.
        holder.itemView.setTag(item);

    }





    @Override
    public int getItemCount() {
        return items.size();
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


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }



    @Override
    public void onClick(View view) {
        // Throws if no listener was registered. The third argument is always the literal 1, not
        // the row position.
        onItemClickListener.onItemClickRespuestaSimple(view, (JsonObject) view.getTag(),1);
    }
}
