/*
 * Lists stored files as cards in one of two modes, chosen once by the tipo passed to the
 * constructor. With tipo 0 each card shows an image loaded from a folder on external storage;
 * otherwise it shows the file's name, type, size and date as text. onCreateViewHolder inflates a
 * card and makes the adapter its click listener. onBindViewHolder fills and tags the card, and
 * onClick passes its JSON object and tipo to the listener from setOnItemClickListener.
 */
package com.valnovex.root.appacademico.adaptador;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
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

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecyclerAdaptadorGestionarArchivos extends RecyclerView.Adapter<RecyclerAdaptadorGestionarArchivos.ViewHolder> implements View.OnClickListener {

    private JsonArray items;
    private Context context; //Copia del activity
    private OnItemClickListener onItemClickListener;
    /**
     * Mode flag: 0 selects image cards and any other value selects text cards; it also goes out as
     * the third argument of each click.
     */
    public int tipo;


    public RecyclerAdaptadorGestionarArchivos(JsonArray items, Context context, int tipo){
        this.items = items;
        this.context = context;
        this.tipo = tipo;
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = (OnItemClickListener) listener;
    }
    @Override
    public RecyclerAdaptadorGestionarArchivos.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_gestionar_archivos,parent,false);
        ViewHolder vh = new ViewHolder(v);
        v.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerAdaptadorGestionarArchivos.ViewHolder holder, int position) {
        JsonObject object = items.get(position).getAsJsonObject();
        // Both sections start hidden so a reused card shows only the one picked below.
        holder.plp_archivos.setVisibility(View.GONE);
        holder.plp_imagenes.setVisibility(View.GONE);
        if (tipo==0){
            holder.plp_imagenes.setVisibility(View.VISIBLE);
            // The path is the external storage root, then "/miacademico/", then the "nombre"
            // value; a "nombre" of "a.jpg" gives <root>/miacademico/a.jpg. setImageURI reads the
            // file during binding.
            File file = new File(Environment.getExternalStorageDirectory() + "/miacademico/"+object.get("nombre").getAsString());
            holder.imagen.setImageURI(Uri.fromFile(file));
        }else{
            // imagens is hidden only in text mode; image mode leaves it as the layout defines it.
            holder.imagens.setVisibility(View.GONE);
            holder.plp_archivos.setVisibility(View.VISIBLE);
            holder.txt_materia.setText(object.get("nombre").getAsString());
            holder.txt_datos.setText(object.get("tipo").getAsString());
            // Text mode needs "nombre", "tipo", "peso" and "fecha" on every object; size and date
            // share one line, joined by a single space.
            holder.txt_tipo.setText(object.get("peso").getAsString()+" "+object.get("fecha").getAsString());
        }
        // onClick reads this tag back to find which object was tapped.
        holder.itemView.setTag(object);
    }

    //////////////////////Actualizar  datos
    public void setFilter(JsonArray newList){
        // Copies newList's elements into a new array, so later membership changes to newList don't
        // reach the adapter, then redraws every card.
        items = new JsonArray();
        items.addAll(newList);
        notifyDataSetChanged();
    }
    //////////////////////Fin Actualizar

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // Passing tipo tells the receiver which mode the tapped card came from.
        onItemClickListener.onItemClicGestionar(v,(JsonObject)v.getTag(),tipo);
    }
    //////////////////////////////CONVERTIRDOR FECHA
    public  String fechaLetras(String fechanueva){

        // Dashes are turned into slashes, Stringfecha parses the text as day/month/year, and the
        // date is written out in Spanish words, then uppercased.
        SimpleDateFormat formato2 = new SimpleDateFormat("EEEE ',' " +
                "dd 'de' MMMM 'de' yyyy",new Locale("ES"));
        System.out.println("FECHA NUMEROS");
        System.out.println(fechanueva);
        String cambioFecha = fechanueva.replaceAll("-","/");
        System.out.println( cambioFecha);
        System.out.println("FWECHA NUMEROS");
        String fe2= formato2.format(Stringfecha(cambioFecha)).toUpperCase();
        return fe2;
    }

    /**
     * Returns null after printing the stack trace when the text doesn't fit dd/MM/yyyy.
     */
    public Date Stringfecha(String fechanueva){
        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd/MM/yyyy");
        Date fecha = null;
        try {
            fecha = formatoDelTexto.parse(fechanueva);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return fecha;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.actividad_materia)TextView txt_materia;
        @BindView(R.id.actividad_tipo)TextView txt_tipo;
        @BindView(R.id.id_archivos)LinearLayout plp_archivos;
        @BindView(R.id.id_imagenes)LinearLayout plp_imagenes;


        @BindView(R.id.imagen_datos)ImageView imagen;
        @BindView(R.id.tipo_archivo)TextView txt_datos;
        @BindView(R.id.imagen)ImageView imagens;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    public  interface  OnItemClickListener{
        public void onItemClicGestionar(View view, JsonObject item,int index);
    }
}
