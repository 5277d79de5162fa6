/*
 * Lists files chosen for sending as cards, in one of two modes fixed by tipo at construction. With
 * tipo 0, each record names an image under miacademico in external storage, which is shown in the
 * image panel. Otherwise a record is either a document, shown with its name, size and extension,
 * or an image carried inline as a base64 data URI, shown as a thumbnail with name and size. Row
 * clicks and the remove control both go to one OnItemClickListener with the record, marked 0 and 1
 * respectively.
 */
package com.valnovex.root.appacademico.adaptador;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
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

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecyclerAdaptadorEnviarArchivos extends RecyclerView.Adapter<RecyclerAdaptadorEnviarArchivos.ViewHolder> implements View.OnClickListener {

    private JsonArray items;
    private Context context;
    /**
     * 0 selects the stored-image mode and any other value the document/inline mode, for every row
     * alike.
     */
    public int tipo;
    private RecyclerAdaptadorEnviarArchivos.OnItemClickListener onItemClickListener;

    public RecyclerAdaptadorEnviarArchivos(JsonArray items, Context context, int tipo) {

        this.items = items;
        this.context = context;
        this.tipo = tipo;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerAdaptadorEnviarArchivos.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = (View) LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_enviar_imagenes, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The adapter handles every row click; onClick reads the record from the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerAdaptadorEnviarArchivos.ViewHolder holder, final int position) {
        final JsonObject item = items.get(position).getAsJsonObject();
        // Both panels start hidden because holders are reused; each branch reveals only the panel
        // it fills.
        holder.plp_archivos.setVisibility(View.GONE);
        holder.plp_imagenes.setVisibility(View.GONE);
        System.out.println("llega a esta parte");
        if (tipo == 0) {
            holder.plp_imagenes.setVisibility(View.VISIBLE);
            // The path is the external storage root plus /miacademico/ plus nombre; setImageURI
            // loads it from there.
            File imgFile = new File(Environment.getExternalStorageDirectory() +"/miacademico/"+ item.get("nombre").getAsString());
            holder.imagen.setImageURI(Uri.fromFile(imgFile));
        } else {
            holder.txt_datos.setVisibility(View.GONE);
            holder.imagen_datos.setVisibility(View.VISIBLE);
            // lugar equal to Documento means a non-image file, so the thumbnail gives way to the
            // extension text ex. The name comes from nombre here but from name in the other
            // branch.
            if (item.get("lugar").getAsString().equals("Documento")) {
                holder.plp_archivos.setVisibility(View.VISIBLE);

                holder.imagen_datos.setVisibility(View.GONE);
                holder.txt_datos.setVisibility(View.VISIBLE);
                holder.txt_materia.setText(item.get("nombre").getAsString());
                holder.txt_tipo.setText(item.get("peso").getAsString() + "Mb ");

                holder.txt_datos.setText(item.get("ex").getAsString());
            } else {

                String strImage = item.get("src").getAsString();
                // src is expected as a data URI such as data:image/png;base64,<data>; the part
                // after the marker is decoded, and a src without the marker makes index 1 throw.
                byte[] imageAsBytes = Base64.decode(strImage.split(";base64,")[1], android.util.Base64.DEFAULT);
                // decodeByteArray returns null when the bytes are not an image, which leaves the
                // view empty.
                Bitmap img = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                holder.imagen_datos.setImageBitmap(img);

                holder.plp_archivos.setVisibility(View.VISIBLE);
                holder.txt_materia.setText(item.get("name").getAsString());
                holder.txt_tipo.setText(item.get("peso").getAsString() + "Mb ");


            }
        }
        holder.plp_eliminar.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       // A fixed 1 marks the remove control, distinct from
                                                       // the 0 of a whole-row click.
                                                       onItemClickListener.onItemClicGestionar(v, item, 1);
                                                   }
                                               }

        );
        holder.itemView.setTag(item);
    }


    /**
     * Puts the given elements in a fresh array and redraws all rows.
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
        onItemClickListener.onItemClicGestionar(v, (JsonObject) v.getTag(), 0);
    }

    public interface OnItemClickListener {
        void onItemClicGestionar(View view, JsonObject item, int position);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.actividad_materia)
        TextView txt_materia;
        @BindView(R.id.actividad_tipo)
        TextView txt_tipo;
        @BindView(R.id.id_archivos)
        LinearLayout plp_archivos;
        @BindView(R.id.id_imagenes)
        LinearLayout plp_imagenes;

        @BindView(R.id.imagen_datos)
        ImageView imagen;

        @BindView(R.id.imagen)
        ImageView imagen_datos;

        @BindView(R.id.tipo_archivo)
        TextView txt_datos;

        @BindView(R.id.quitar_archivo)
        LinearLayout plp_eliminar;

        // Para acceder a los controles de la Card

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Same conversion as in RecyclerAdaptadorAsistenciasEstudiantes: - becomes /, the text is
     * parsed as dd/MM/yyyy and printed as an uppercase Spanish long date. An unparseable string
     * gives a null Date, and format throws.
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

    /**
     * Parsing is lenient; on ParseException the trace is printed and null is returned.
     */
    public Date Stringfecha(String dates) {
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        Date d = null;
        try {
            d = f.parse(dates);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return d;
    }

}
