/*
 * Shows a list of chat messages, held as a Gson JsonArray, in a RecyclerView. onCreateViewHolder
 * inflates one of two card layouts depending on art_codigo and makes the adapter the click handler
 * of the whole card. onBindViewHolder fills the texts, an optional "Visto" line, up to three file
 * rows with a "more" row, and up to four Glide thumbnails with a counter, after splitting the
 * attachments with devuelve_archivos and devuelve_imagenes. Every tap is forwarded to the
 * OnItemClickListener with the message's JsonObject and an int code. setFilter replaces the data
 * and redraws the list.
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

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.util.GlideApp;

/**
 * Adaptador para el detalle de mensajes
 * */
public class AdaptadorMensajesDetalle extends RecyclerView.Adapter<AdaptadorMensajesDetalle.ViewHolder> implements View.OnClickListener {

    /**
     * items arreglo de datos
     * */
    private JsonArray items;
    private Context context;
    /**
     * A value of 2 selects card_view_chat and any other value card_view_chat_2; it is read only
     * when a holder is created, so changing it affects only holders inflated afterwards.
     */
    public int art_codigo;

    /**
     * Clase constructor de la vista del detalle de mensajes
     * */
    public AdaptadorMensajesDetalle(JsonArray items, Context _context, int _art_codigo) {
        // The array passed in is kept by reference, unlike setFilter, which copies the elements
        // into a new array.
        this.items = items;
        this.context = _context;
        this.art_codigo = _art_codigo;
    }

    /**
     * Listener de los clics sobre los elementos
     * */
    private OnItemClickListener onItemClickListener;

    /**
     * Asigna el listener de la interface OnItemClickListener
     * onItemClicListener debe tener un valor
     * */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // The click handlers read this field when a tap happens, not when a row is bound, so
        // setting it after binding still takes effect; it has to be set before the first tap.
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Clase viewHolder, inicia los componentes de la vista
     * */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The fields are not private so the binding class can assign them directly; each id must
         * exist in both card layouts.
         */
        @BindView(R.id.chat_mensaje) TextView txt_materia;
        @BindView(R.id.chat_fecha) TextView txt_fecha;
        @BindView(R.id.chat_titulo) TextView txt_titulo;
        @BindView(R.id.mensaje1) LinearLayout mensaje1;
        @BindView(R.id.mensaje2) LinearLayout mensaje2;
        @BindView(R.id.mensaje_principal) LinearLayout plp_principal;
        @BindView(R.id.chat_fecha_visto) TextView txt_fecha_visto;
        @BindView(R.id.chat_mensaje_detalle) TextView txt_detalle;

        /*IMAGENES*/
        @BindView(R.id.albumView1) ImageView imagen1;
        @BindView(R.id.albumView2) ImageView imagen2;
        @BindView(R.id.albumView3) ImageView imagen3;
        @BindView(R.id.albumView4) ImageView imagen4;
        @BindView(R.id.imagenes) LinearLayout plp_imagenes;
        @BindView(R.id.albumView4OverlayText) TextView txt_numero;
        /**
         * Dark overlay over the fourth thumbnail, shown together with txt_numero only when there
         * are more than four images.
         */
        @BindView(R.id.albumView4Overlay) View view;

        /*ARCHIVOS*/
        @BindView(R.id.archivo_1) TextView txt_archivo1;
        @BindView(R.id.archivo_1_e) TextView txt_archivo1_e;
        @BindView(R.id.plp_archivo_1) LinearLayout plp_archivo_1;

        @BindView(R.id.archivo_2) TextView txt_archivo2;
        @BindView(R.id.archivo_2_e) TextView txt_archivo2_e;
        @BindView(R.id.plp_archivo_2) LinearLayout plp_archivo_2;

        @BindView(R.id.archivo_3) TextView txt_archivo3;
        @BindView(R.id.archivo_3_e) TextView txt_archivo3_e;
        @BindView(R.id.plp_archivo_3) LinearLayout plp_archivo_3;

        @BindView(R.id.archivo_mas) TextView txt_archivoMas;
        @BindView(R.id.archivo_mas_e) TextView txt_archivomas_e;
        @BindView(R.id.plp_archivo_mas) LinearLayout plp_archivo_mas;
        @BindView(R.id.archivos) LinearLayout plp_archivo;

        /**
         * Clase public con el view
         * */
        public ViewHolder(View v) {
            super(v);
            // Fills every @BindView field from v through the binding class; it fails if the
            // inflated layout lacks one of the ids.
            ButterKnife.bind(this, v);
        }
    }

    /**
     * create view para cargar componentes
     * */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //se elige el layout de la tarjeta segun art_codigo
        View v;
        // Example: art_codigo 2 gives card_view_chat, while 0, 1 or 3 all give card_view_chat_2.
        if(art_codigo==2){
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_view_chat, parent, false);
        }else{
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_view_chat_2, parent, false);
        }

        ViewHolder vh = new ViewHolder(v);
        // Taps on the card itself go to onClick below, which reads the message from the tag set at
        // the end of onBindViewHolder.
        v.setOnClickListener(this);
        return vh;
    }

    /**
     * Reemplaza los datos por los filtrados
     * */
    public void setFilter(JsonArray new_items) {
        // A fresh array receives the elements, so later additions to or removals from new_items do
        // not change what the adapter shows.
        items = new JsonArray();
        items.addAll(new_items);
        // Redraws every row, since no finer change is tracked.
        notifyDataSetChanged();
    }

    /**
     * bind view holder, enlaza al adaptador, cada objeto holder, arma las vistas
     * si el item tiene "init" se ocultan ambos bloques de mensaje
     * */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Each element of items must be a JSON object; the final keyword lets the click handlers
        // below keep this message.
        final JsonObject item = items.get(position).getAsJsonObject();
        // Debug output to standard out on every bind, including the whole list.
        System.out.println("lista final de mensajes");
        System.out.println(items);
        System.out.println("llega la lista de mensajes");
        System.out.println(art_codigo);
        System.out.println("llega el mensaje");
        // Only the presence of "init" matters, not its value.
        if(item.get("init")==null){
            holder.mensaje1.setVisibility(View.VISIBLE);
            holder.mensaje2.setVisibility(View.GONE);

            // Holders are reused for other rows, so the optional blocks are hidden first and
            // reopened below only when this message needs them.
            holder.txt_detalle.setVisibility(View.GONE);
            holder.plp_imagenes.setVisibility(View.GONE);
            holder.plp_archivo.setVisibility(View.GONE);

            System.out.println("DETALLE DE CHAT ESTUDIANTE ");
            System.out.println(item);
            System.out.println("=======================================");

            /**
             *
             * Recibe datos
             *
             * */
            holder.txt_materia.setText("");
            if(item.get("mensaje")!=null){
                holder.txt_materia.setText(item.get("mensaje").getAsString());
            }

            // "fecha" and "titulo" must be present; every double-quote character in the date text
            // is removed before display.
            holder.txt_fecha.setText(item.get("fecha").getAsString().replace("\"",""));
            holder.txt_titulo.setText(item.get("titulo").getAsString());

            // The line stays empty unless fecha_visto_ver is 1 and estado is 1 or 2; for example
            // estado 3 leaves it blank even with a date present.
            holder.txt_fecha_visto.setText("");
            if(item.get("fecha_visto_ver")!=null){
                if(item.get("fecha_visto_ver").getAsInt()==1){
                    if(item.get("estado").getAsInt()==1 || item.get("estado").getAsInt()==2){
                        holder.txt_fecha_visto.setText("Visto: "+item.get("fecha_visto").getAsString());
                    }

                }
            }


            System.out.println("TITULO SS");
            System.out.println(item.get("titulo").getAsString().toUpperCase());
            // The title is upper-cased before comparing, so case does not matter, but the accented
            // text must match exactly; only then is txt_detalle shown, and its tap goes to
            // onItemClickDetalleFalta.
            if(item.get("titulo").getAsString().toUpperCase().equals("NOTIFICACIÓN DE ASISTENCIA")){
                holder.txt_detalle.setVisibility(View.VISIBLE);
            }

            // Recibe y setea los adjuntos (archivos e imagenes)
            if(item.get("adjunto")!=null){
                // Each attachment needs a "name"; the two helpers split the same array into files
                // and images, so every attachment appears in exactly one of the two lists.
                JsonArray data = item.getAsJsonArray("adjunto");
                JsonArray solo_archivos = devuelve_archivos(data);
                // All four file rows are hidden first, then each size test below opens one more
                // row, so the rows shown always follow the count.
                if(solo_archivos.size()>0){
                    holder.plp_archivo.setVisibility(View.VISIBLE);
                    holder.plp_archivo_1.setVisibility(View.GONE);
                    holder.plp_archivo_2.setVisibility(View.GONE);
                    holder.plp_archivo_3.setVisibility(View.GONE);
                    holder.plp_archivo_mas.setVisibility(View.GONE);

                    /**
                     * Recibe datos de los archivos que no son imagenes (jpg, png, jpeg, gif)
                     * */

                    if (1 <= solo_archivos.size()) {
                        try{
                            // The name is split at the last dot, so "tarea.pdf" shows "tarea" and
                            // ".PDF". A name with no dot leaves one part, so partes[1] throws and
                            // the catch shows the full name with ">".
                            String[] partes =solo_archivos.get(0).getAsJsonObject().get("name").getAsString().split("\\.(?=[^.]*$)");
                            holder.txt_archivo1.setText(""+partes[0]);
                            holder.txt_archivo1_e.setText("." + partes[1].toUpperCase());
                        }catch (Exception e){
                            holder.txt_archivo1.setText(""+ solo_archivos.get(0).getAsJsonObject().get("name").getAsString());
                            holder.txt_archivo1_e.setText(">");
                        }

                        holder.plp_archivo_1.setVisibility(View.VISIBLE);
                    }

                    if (2 <= solo_archivos.size()) {
                        try{
                            // Same last-dot split as the first file; a name without a dot falls
                            // back to the full name and ">".
                            String[] partes =solo_archivos.get(1).getAsJsonObject().get("name").getAsString().split("\\.(?=[^.]*$)");
                            holder.txt_archivo2.setText(""+partes[0]);
                            holder.txt_archivo2_e.setText("." + partes[1].toUpperCase());
                        }catch (Exception e){
                            holder.txt_archivo2.setText(""+ solo_archivos.get(1).getAsJsonObject().get("name").getAsString());
                            holder.txt_archivo2_e.setText(">");
                        }

                        holder.plp_archivo_2.setVisibility(View.VISIBLE);
                    }

                    if (3 <= solo_archivos.size()) {
                        try{
                            String[] partes =solo_archivos.get(2).getAsJsonObject().get("name").getAsString().split("\\.(?=[^.]*$)");
                            holder.txt_archivo3.setText(""+partes[0]);
                            holder.txt_archivo3_e.setText("." + partes[1].toUpperCase());
                        }catch (Exception e){
                            holder.txt_archivo3.setText(""+ solo_archivos.get(2).getAsJsonObject().get("name").getAsString());
                            holder.txt_archivo3_e.setText(">");
                        }

                        holder.plp_archivo_3.setVisibility(View.VISIBLE);
                    }

                    if (4 <= solo_archivos.size()) {
                        // The first three files have their own rows, so the rest is counted: 5
                        // files show three rows plus "+2".
                        int num = solo_archivos.size()-3;
                        holder.plp_archivo_mas.setVisibility(View.VISIBLE);
                        holder.txt_archivoMas.setText("Más archivos");
                        holder.txt_archivomas_e.setText("+"+num);

                    }
                }

                JsonArray solo_imagenes = devuelve_imagenes(data);
                // Same pattern as the files: the image block opens, all thumbnails and the overlay
                // are hidden, then the size tests show up to four.
                if(solo_imagenes.size()>0){
                    holder.plp_imagenes.setVisibility(View.VISIBLE);
                    holder.imagen1.setVisibility(View.GONE);
                    holder.imagen2.setVisibility(View.GONE);
                    holder.imagen3.setVisibility(View.GONE);
                    holder.imagen4.setVisibility(View.GONE);
                    holder.txt_numero.setVisibility(View.GONE);
                    holder.view.setVisibility(View.GONE);

                    /**
                     * Recibe las imagenes y setea la visibilidad de las imagenes
                     * **/
                    if (1 <= solo_imagenes.size()) {
                        holder.imagen1.setVisibility(View.VISIBLE);
                        // The image address is the fixed media path followed by the attachment's
                        // "src" value.
                        String url = "https://www.escuela-portal.example/media/multimedia/";
                        url += solo_imagenes.get(0).getAsJsonObject().get("src").getAsString();
                        // A failed load shows the add_ic drawable in place of the picture.
                        RequestOptions options = new RequestOptions().centerCrop().error(R.drawable.add_ic).dontTransform();
                        GlideApp.with(holder.imagen1.getContext())
                                .load(url)
                                .apply(options)
                                .into(holder.imagen1);
                        // Each thumbnail is given a fixed 300 by 300 size and stretched to fill it
                        // with FIT_XY.
                        holder.imagen1.getLayoutParams().height = 300;
                        holder.imagen1.getLayoutParams().width = 300;
                        holder.imagen1.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                    if (2 <= solo_imagenes.size()) {
                        holder.imagen2.setVisibility(View.VISIBLE);
                        String url = "https://www.escuela-portal.example/media/multimedia/";
                        url += solo_imagenes.get(1).getAsJsonObject().get("src").getAsString();
                        RequestOptions options = new RequestOptions().centerCrop().error(R.drawable.add_ic).dontTransform();
                        GlideApp.with(holder.imagen2.getContext())
                                .load(url)
                                .apply(options)
                                .into(holder.imagen2);
                        holder.imagen2.getLayoutParams().height = 300;
                        holder.imagen2.getLayoutParams().width = 300;
                        holder.imagen2.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                    if (3 <= solo_imagenes.size()) {
                        holder.imagen3.setVisibility(View.VISIBLE);
                        String url = "https://www.escuela-portal.example/media/multimedia/";
                        url += solo_imagenes.get(2).getAsJsonObject().get("src").getAsString();
                        RequestOptions options = new RequestOptions().centerCrop().error(R.drawable.add_ic).dontTransform();
                        GlideApp.with(holder.imagen3.getContext())
                                .load(url)
                                .apply(options)
                                .into(holder.imagen3);
                        holder.imagen3.getLayoutParams().height = 300;
                        holder.imagen3.getLayoutParams().width = 300;
                        holder.imagen3.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                    if (4 <= solo_imagenes.size()) {
                        holder.imagen4.setVisibility(View.VISIBLE);
                        String url = "https://www.escuela-portal.example/media/multimedia/";
                        url += solo_imagenes.get(3).getAsJsonObject().get("src").getAsString();
                        RequestOptions options = new RequestOptions().centerCrop().error(R.drawable.add_ic).dontTransform();
                        GlideApp.with(holder.imagen4.getContext())
                                .load(url)
                                .apply(options)
                                .into(holder.imagen4);
                        holder.imagen4.getLayoutParams().height = 300;
                        holder.imagen4.getLayoutParams().width = 300;
                        holder.imagen4.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                    if (5 <= solo_imagenes.size()) {
                        // Four thumbnails are shown, so the overlay counts the rest: 7 images show
                        // "+ 3" over the fourth.
                        int num = solo_imagenes.size()-4;
                        holder.txt_numero.setVisibility(View.VISIBLE);
                        holder.view.setVisibility(View.VISIBLE);
                        holder.txt_numero.setText("+ "+num);

                    }

                    // A lone image replaces the 300 size set above with 550 by 550, so it fills
                    // more of the card.
                    if(solo_imagenes.size()==1){
                        holder.imagen1.getLayoutParams().height = 550;
                        holder.imagen1.getLayoutParams().width = 550;
                        holder.imagen1.setScaleType(ImageView.ScaleType.FIT_XY);
                    }

                }
            }
        }else{
            // Both message blocks are hidden, but the handlers below are still attached to the
            // hidden views.
            holder.mensaje1.setVisibility(View.GONE);
            holder.mensaje2.setVisibility(View.GONE);
        }

        /**
         * OnClick, item
         * */
        holder.imagen1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickDetalleArchivos(v, item, 11);
            }
        });

        /**
         * OnClick, item
         * */
        holder.imagen2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickDetalleArchivos(v, item, 12);
            }
        });

        /**
         * OnClick, item
         * */
        holder.imagen3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickDetalleArchivos(v, item, 13);
            }
        });

        /**
         * OnClick, item
         * */
        holder.imagen4.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickDetalleArchivos(v, item, 14);
            }
        });

        /**
         * OnClick, item
         * */
        holder.plp_archivo_1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickDetalleArchivos(v, item, 1);
            }
        });

        /**
         * OnClick, item
         * */
        holder.plp_archivo_2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickDetalleArchivos(v, item, 2);
            }
        });

        /**
         * OnClick, item
         * */
        holder.plp_archivo_3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickDetalleArchivos(v, item, 3);
            }
        });

        /**
         * OnClick, item
         * */
        holder.plp_archivo_mas.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickDetalleArchivos(v, item, -1);
            }
        });

        /**
         * OnClick, item
         * */
        holder.txt_titulo.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickDetalle(v, item, 0);
            }
        });

        /**
         * OnClick, item
         * */
        holder.txt_materia.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickDetalle(v, item, 0);
            }
        });

        /**
         * OnClick, item
         * */
        holder.txt_fecha.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickDetalle(v, item, 0);
            }
        });

        /**
         * OnClick, FALTA
         * */
        holder.txt_detalle.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickDetalleFalta(v, item, 0);
            }
        });

        // onClick reads this tag, so the card's own tap always reports the message last bound to
        // it.
        holder.itemView.setTag(item);
    }

    /**
     * Devuelve las imagenes según su ext
     * Devuelve dato en JsonArray
     *
     * */
    public JsonArray devuelve_imagenes(JsonArray data){
        // A name counts as an image when its lower-cased text contains .jpg, .png, .jpeg or .gif
        // anywhere, so "FOTO.PNG" matches; the order of the input is kept.
        JsonArray nData = new JsonArray();
        for (int i = 0; i < data.size(); i++) {
            JsonObject item = data.get(i).getAsJsonObject();
            if(item.get("name").getAsString().toLowerCase().contains(".jpg") || item.get("name").getAsString().toLowerCase().contains(".png") || item.get("name").getAsString().toLowerCase().contains(".jpeg") || item.get("name").getAsString().toLowerCase().contains(".gif")){
                nData.add(item);
            }
        }
        return nData;
    }

    /**
     * Devuelve los archivos que no son imagenes según su ext
     * Devuelve dato en JsonArray
     * */

    public JsonArray devuelve_archivos(JsonArray data){
        System.out.println("llenar lista de datos ");
        System.out.println(data);
        JsonArray nData = new JsonArray();
        for (int i = 0; i < data.size(); i++) {
            JsonObject item = data.get(i).getAsJsonObject();
            // Exact opposite of the test in devuelve_imagenes, so no attachment is dropped or
            // counted twice.
            if(!item.get("name").getAsString().toLowerCase().contains(".jpg") && !item.get("name").getAsString().toLowerCase().contains(".png") && !item.get("name").getAsString().toLowerCase().contains(".jpeg") && !item.get("name").getAsString().toLowerCase().contains(".gif")){
                nData.add(item);
            }
        }
        return nData;
    }

    /**
     * Interface OnItemClickListener
     * */
    public interface OnItemClickListener {
        /**
         * The int carries the code that tells which element was tapped, as set by the handlers in
         * onBindViewHolder and onClick.
         */
        void onItemClickDetalle(View view, JsonObject item, int opciones);
        void onItemClickDetalleArchivos(View view, JsonObject item, int opciones);
        void onItemClickDetalleFalta(View view, JsonObject item, int opciones);
    }

    /**
     * Cantidad de items
     * */
    @Override
    public int getItemCount() {
        // Follows the current array, so after setFilter it is the size of the copied list.
        return items.size();
    }

    /**
     * onClick
     * */
    @Override
    public void onClick(View v) {
        // The tag is the JsonObject stored at the end of onBindViewHolder; code 1 separates a card
        // tap from the code 0 sent by the text fields.
        onItemClickListener.onItemClickDetalle(v, (JsonObject) v.getTag(), 1);
    }
}
