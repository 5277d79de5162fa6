/*
 * Shows a Gson JsonArray of file entries as cards in a RecyclerView, either as image files read
 * from external storage or as uploaded documents and base64 images. onCreateViewHolder inflates
 * each card and makes the adapter its click handler. onBindViewHolder chooses the layout from tipo
 * and the item's lugar field, wires the remove button and tags the card with its JsonObject. Both
 * kinds of tap reach the single OnItemClickListener, so setOnItemClickListener has to be called
 * before the user can tap. setFilter replaces the whole list.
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

public class RecyclerAdaptadorEnviarArchivos2 extends RecyclerView.Adapter<RecyclerAdaptadorEnviarArchivos2.ViewHolder> implements View.OnClickListener {

    /**
     * Rows shown; setFilter replaces this array rather than editing it.
     */
    private JsonArray items;
    private Context context;

    // action: 0 al pulsar la tarjeta, 1 al pulsar quitar archivo
    public interface OnItemClickListener {
        public void onItemClicGestionar2(View view, JsonObject item, int action);
    }

    /**
     * 0 shows every item as an image file from storage; any other value shows documents or base64
     * images. It is public, so a change affects every later bind.
     */
    public int tipo=0;

    private OnItemClickListener onItemClickListener;

    public RecyclerAdaptadorEnviarArchivos2(JsonArray items, Context context,int tipo) {
        this.items = items;
        this.context = context;
        this.tipo = tipo;
    }

    @Override
    public void onClick(final View view) {
        // The JsonObject is the tag set at the end of onBindViewHolder, so a card reports the item
        // it was last bound to.
        onItemClickListener.onItemClicGestionar2(view, (JsonObject) view.getTag(),0);
    }
    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerAdaptadorEnviarArchivos2.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.card_view_enviar_imagenes2, viewGroup, false);
        RecyclerAdaptadorEnviarArchivos2.ViewHolder vh = new RecyclerAdaptadorEnviarArchivos2.ViewHolder(v);
        // One listener, the adapter itself, serves every card; the item is recovered from the
        // view's tag in onClick.
        v.setOnClickListener(this);
        return vh;

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final JsonObject item = items.get(i).getAsJsonObject();

        // Both panels are hidden first because holders are recycled and a previous item may have
        // left either one visible.
        viewHolder.plp_archivos.setVisibility(View.GONE);
        viewHolder.plp_imagenes.setVisibility(View.GONE);
        if(tipo==0){
            viewHolder.plp_imagenes.setVisibility(View.VISIBLE);
            // Path is the external storage root, then /miacademico/, then the item's nombre; for
            // example nombre "a.jpg" gives <root>/miacademico/a.jpg.
            File imgFile =new  File(Environment.getExternalStorageDirectory() + "/miacademico/"+item.get("nombre").getAsString());
            viewHolder.imagen.setImageURI(Uri.fromFile(imgFile));
        }else{
            viewHolder.txt_datos.setVisibility(View.GONE);
            viewHolder.imagen_datos.setVisibility(View.VISIBLE);
            // Only the exact string "Documento" takes the document branch; every other lugar value
            // is read as a base64 image.
            if(item.get("lugar").getAsString().equals("Documento")){
                viewHolder.plp_archivos.setVisibility(View.VISIBLE);
                viewHolder.imagen_datos.setVisibility(View.GONE);
                viewHolder.txt_datos.setVisibility(View.VISIBLE);
                viewHolder.txt_materia.setText(item.get("name").getAsString());
                try{
                    viewHolder.txt_tipo.setText("Archivo de actividad subido");
                    // la extensión es lo que sigue al último punto del nombre
                    String valor = item.get("name").getAsString().replaceAll("\\.",";");
                    System.out.println("archivo");
                    System.out.println(valor);
                    // For "informe.final.pdf" the value becomes "informe;final;pdf", split gives
                    // three parts and the last, "pdf", is shown. A name without a dot shows whole.
                    // A name made only of dots splits to an empty array, index -1 throws, and the
                    // catch shows "Arc".
                    String[] archivo = valor.split(";");
                    viewHolder.txt_datos.setText(archivo[archivo.length-1]);

                }catch (Exception e){
                    viewHolder.txt_datos.setText("Arc");

                }


            }else{
                // src must hold ";base64,". Only the text after it is decoded, so
                // "data:image/png;base64,XYZ" decodes "XYZ". Without the marker, index 1 throws
                // ArrayIndexOutOfBoundsException, which is not caught here.
                byte[] imagenByte = Base64.decode(item.get("src").getAsString().split(";base64,")[1], Base64.DEFAULT);
                Bitmap imagen = BitmapFactory.decodeByteArray(imagenByte, 0, imagenByte.length);
                viewHolder.imagen_datos.setImageBitmap(imagen);
                viewHolder.plp_archivos.setVisibility(View.VISIBLE);
                viewHolder.txt_materia.setText(item.get("name").getAsString());
                // peso is shown as given with "Mb " appended, so "2.5" becomes "2.5Mb ".
                viewHolder.txt_tipo.setText(item.get("peso").getAsString()+"Mb ");
            }
        }


        // A new listener is created on every bind and captures this row's item, so after recycling
        // the button reports the current item with action 1.
        viewHolder.plp_eliminar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClicGestionar2(v,item,1);
            }
        });

        viewHolder.itemView.setTag(item);
    }


    /**
     * Fills a fresh array, so later additions to or removals from listitem leave the rows
     * unchanged; the JsonObjects themselves are shared. Then it redraws every row.
     */
    public void setFilter(JsonArray listitem) {
        items = new JsonArray();
        items.addAll(listitem);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through
     * RecyclerAdaptadorEnviarArchivos2$ViewHolder_ViewBinding, which requires each id to exist in
     * the inflated card.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tipo_archivo)
        TextView txt_datos;
        @BindView(R.id.actividad_tipo)
        TextView txt_tipo;
        @BindView(R.id.actividad_materia)
        TextView txt_materia;
        @BindView(R.id.id_archivos)
        LinearLayout plp_archivos;
        @BindView(R.id.id_imagenes)
        LinearLayout plp_imagenes;
        @BindView(R.id.imagen_datos)
        ImageView imagen;
        @BindView(R.id.imagen)
        ImageView imagen_datos;
        @BindView(R.id.quitar_archivo)
        LinearLayout plp_eliminar;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Turns a dd-MM-yyyy or dd/MM/yyyy string into upper-cased Spanish long form: weekday, " , ",
     * day, " DE ", month name, " DE ", year. Dashes become slashes so Stringfecha's pattern can
     * parse the text. An unparsable string makes Stringfecha return null, and formatting null
     * throws.
     */
    public String fechaLetras(String fecha) {
        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("EEEE ',' dd 'de' MMMM 'de' yyyy", new Locale("ES"));
        System.out.println("FECHA NUMEROS");
        System.out.println(fecha);
        fecha=fecha.replaceAll("-","/");
        System.out.println(fecha);
        System.out.println("FWECHA NUMEROS");
        return formatoDelTexto.format(Stringfecha(fecha)).toUpperCase();
    }

    /**
     * Parses with the default locale and the default lenient rules, so an out-of-range day rolls
     * into the next month. A ParseException prints its stack trace and returns null instead of
     * throwing.
     */
    public Date Stringfecha(String fecha) {
        SimpleDateFormat dateFormat;
        dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = null;
        try {
            date = dateFormat.parse(fecha);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }



}
