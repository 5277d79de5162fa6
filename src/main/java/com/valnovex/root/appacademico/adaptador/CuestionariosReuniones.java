/*
 * Shows questionnaires, each a Gson JsonObject, as cards in a RecyclerView and reports taps to a
 * listener. onBindViewHolder fills a card from the item's fields and colours the status badge. For
 * a pending questionnaire starting later on the same day as fecha, it also runs a per-second
 * CountDownTimer stored in the holder until the start time. onBindViewHolder puts the item in the
 * card's tag and onClick reads it back, so setOnItemClickListener must be called before any card
 * is tapped. setFilter swaps in a new list and redraws every row.
 */
package com.valnovex.root.appacademico.adaptador;

import android.content.Context;
import android.os.CountDownTimer;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CuestionariosReuniones extends RecyclerView.Adapter<CuestionariosReuniones.ViewHolder> implements View.OnClickListener {
    private Context context;
    private OnItemClickListener onItemClickListener;
    private JsonArray items;
    public int art_codigo;
    /**
     * Read on every bind, so a new value affects only rows bound afterwards.
     */
    public String fecha;



    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * f is treated as the current moment in "dd/MM/yyyy HH:mm". Its date part is compared as text
     * with each item's fecha_inicio, so both must write the day the same way.
     */
    public CuestionariosReuniones(JsonArray items, Context contex, int art_codigo, String f) {
        this.items =items;
        this.context=contex;
        this.art_codigo=art_codigo;
        this.fecha=f;
    }

    @Override
    public CuestionariosReuniones.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_cuestionario, parent, false);
        CuestionariosReuniones.ViewHolder vh = new CuestionariosReuniones.ViewHolder(view);
        // The adapter itself is the single click listener for every card; it finds the tapped item
        // through the view's tag.
        view.setOnClickListener(this);
        return vh;
    }

    /**
     * Builds a fresh JsonArray and adds the given elements to it. Later adding or removing in
     * arrayList does not change the shown list, but the JsonObjects themselves are the same
     * instances.
     */
    public void setFilter(JsonArray arrayList){
        this.items=new JsonArray();
        this.items.addAll(arrayList);
        notifyDataSetChanged();
    }


    /**
     * Returns null, after printing the exception, when the text does not match "dd/MM/yyyy HH:mm";
     * a date with no time part gives null.
     */
    public static Date ParseFecha(String fecha) {
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        Date fechaDate = null;


        try {
            fechaDate = formato.parse(fecha);
        } catch (ParseException ex) {
            System.out.println(ex);
        }
        return fechaDate;

    }





    @Override
    public void onBindViewHolder(final CuestionariosReuniones.ViewHolder h, int position) {
        // Every item needs tema, materia, fecha_inicio, estado_cuest and detalle. get returns null
        // for a missing key, and a call on it outside the try blocks makes the bind throw.
        final JsonObject item= items.get(position).getAsJsonObject();
        h.txt_tema.setText(item.get("tema").getAsString());
        h.txt_materia.setText(item.get("materia").getAsString());
        System.out.println(fecha);
        System.out.println(item.get("fecha_inicio"));
        // Holders are reused, so the timer and grade lines are hidden first and shown again only
        // when this item qualifies.
        h.txt_cues_tiempo.setVisibility(View.GONE);
        h.txt_cues_calificacion.setVisibility(View.GONE);


        // pc[0] is the date half of fecha, the text before the first space, in the same dd/MM/yyyy
        // form that fecha_inicio must use.
        String pc[]=fecha.split(" ");

        System.out.println("fechahahahahaa");

        System.out.println(item);



        try {

            // The countdown applies only when the item starts on the same day as fecha and its
            // status, ignoring case, is PENDIENTE.
            if (pc[0].equals(item.get("fecha_inicio").getAsString()) && item.get("estado_cuest").getAsString().toUpperCase().equals("PENDIENTE")) {
                System.out.println("activar cronometro");
                Date fecha_actual = ParseFecha(fecha);
                // The start time is hora_inicio on fecha_inicio.
                Date fechainicio = ParseFecha(item.get("fecha_inicio").getAsString() + " " + item.get("hora_inicio").getAsString());

                // Milliseconds from now to the start. With fecha at 10:00 and hora_inicio 11:30 on
                // the same day, resta is 5,400,000. If either parse returned null, getTime throws
                // and the catch below hides the timer line.
                long resta = fechainicio.getTime() - fecha_actual.getTime();
                System.out.println("resta");
                System.out.println(resta);


                if(resta>0) {
                    h.txt_cues_tiempo.setVisibility(View.VISIBLE);
                    // Ticks every 1000 ms. The timer is kept on the holder so onFinish can reach
                    // it through h.
                    h.timer = new CountDownTimer(resta, 1000) {
                        public void onTick(long millisUntilFinished) {
                            String hours, minutes, seconds;
                            long segundos = millisUntilFinished;
                            // Splits the remaining milliseconds into hours, minutes and seconds.
                            // For 5,400,000 that is 1 h, 30 min and 0 s, shown as 01:30:00.
                            int Hours = (int) (segundos / 3600000);
                            int Minutes = (int) (segundos - (Hours * 3600000)) / 60000;
                            int Seconds = (int) (segundos - (Hours * 3600000) - (Minutes * 60000)) / 1000;
                            // Pads values below 10 to two digits, so 5 becomes "05".
                            hours = Hours < 10 ? "0" + Hours : Hours + "";
                            minutes = Minutes < 10 ? "0" + Minutes : Minutes + "";
                            seconds = Seconds < 10 ? "0" + Seconds : Seconds + "";
                            String tiempototal = hours + ":" + minutes + ":" + seconds;
                            h.txt_cues_tiempo.setText("FALTA " + tiempototal + " PARA EL CUESTIONARIO ");
                        }

                        public void onFinish() {
                            h.timer.cancel();
                            h.txt_cues_tiempo.setText("YÁ INICIE EL CUESTIONARIO");
                            // Marks the bound JsonObject itself, the same object set as the card's
                            // tag, so the click listener can see that the countdown ended.
                            item.addProperty("termino_cronometro", true);

                        }


                    }.start();

                }
                else{
                    h.txt_cues_tiempo.setVisibility(View.GONE);
                }





            }
        }catch(Exception e){
            System.out.println("llega una ecepcion");
            h.txt_cues_tiempo.setVisibility(View.GONE);

        }



        try{
            // Duration is shown only when con_tiempo is "T". If any field read in this block is
            // missing, the catch only hides the duration line, and the date and instruction texts
            // set later in the block are skipped.
            if(item.get("con_tiempo")!=null && item.get("con_tiempo").getAsString().equals("T")){
                h.txt_duracion.setText("Duración "+item.get("duracion").getAsString()+"(mm)");
                h.txt_duracion.setVisibility(View.VISIBLE);
            }
            else{
                h.txt_duracion.setVisibility(View.GONE);
            }
            h.txt_fecha.setText("Fecha y hora inicio "+item.get("fecha_inicio").getAsString()+" "+item.get("hora_inicio").getAsString());
            h.txt_instrucciones.setText(item.get("detalle").getAsString());
        }catch (Exception e){
            h.txt_duracion.setVisibility(View.GONE);
        }




        // Instructions longer than 51 characters are cut to their first 50 plus " ...". A
        // 60-character detail shows 50 characters and the dots; exactly 51 stays whole.
        if(item.get("detalle").getAsString().length()>50+1){
            h.txt_instrucciones.setText(item.get("detalle").getAsString().substring(0,50)+" ...");
        }

        // The instructions line is hidden when detail is empty or a single character.
        if(item.get("detalle").getAsString().length()>1) {
            h.txt_instrucciones.setVisibility(View.VISIBLE);
        }else{
            h.txt_instrucciones.setVisibility(View.GONE);
        }

        // The badge text is upper-cased before the comparisons below, so status matching ignores
        // case. Other statuses get no background or colour change here.
        h.txt_estado.setText(item.get("estado_cuest").getAsString().toUpperCase());

        if(h.txt_estado.getText().toString().equals("FINALIZADO")){

            h.txt_estado.setBackgroundResource(R.drawable.finalizado);
            h.txt_estado.setTextColor(context.getResources().getColor(R.color.verde));

           try{
               // A missing or non-string nota_acv is swallowed, and an empty grade is skipped; in
               // both cases the grade line stays hidden from the reset above.
               String calificacion=item.get("nota_acv").getAsString();
                if(calificacion.length()>0){
                    h.txt_cues_calificacion.setText("CALIFICACIÓN "+calificacion);
                    h.txt_cues_calificacion.setVisibility(View.VISIBLE);
                }

           }catch (Exception e){

           }


        }
        else if(h.txt_estado.getText().toString().equals("PENDIENTE")){
            h.txt_estado.setBackgroundResource(R.drawable.pendiente);
            h.txt_estado.setTextColor(context.getResources().getColor(R.color.naranja));

        }

        else if(h.txt_estado.getText().toString().equals("INICIADO")){

            h.txt_estado.setBackgroundResource(R.drawable.iniciado);
            h.txt_estado.setTextColor(context.getResources().getColor(R.color.azul));

        }



        // The tag is how onClick gets this row's item.
        h.itemView.setTag(item);

    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        // Throws if no listener has been set. The third argument passed is always 1.
        onItemClickListener.onItemClickCuestionarios(view, (JsonObject) view.getTag(), 1);
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields from the listed ids. timer
     * holds the row's countdown when one was started.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder{

        CountDownTimer timer;

        @BindView(R.id.cues_tiempo)
        TextView txt_cues_tiempo;

        @BindView(R.id.cues_calificacion)
        TextView txt_cues_calificacion;

        @BindView(R.id.cues_tema)
        TextView txt_tema;

        @BindView(R.id.cues_estado)
        TextView txt_estado;

        @BindView(R.id.cues_materia)
        TextView txt_materia;

        @BindView(R.id.cues_fecha)
        TextView txt_fecha;

        @BindView(R.id.cues_duracion)
        TextView txt_duracion;

        @BindView(R.id.cues_instrcciones)
        TextView txt_instrucciones;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener{
        void onItemClickCuestionarios(View v, JsonObject items, int art_codigo);
    }
}
