/*
 * Shows a JSON array of subject grades as cards. Each card shows the subject and teacher in upper
 * case, the grade colored by whether it is below 7, a "no grade" text when the grade is empty, and
 * a marker when "select" is true. Binding strips "&nbsp;" and "<strong>" tags from subject and
 * grade and writes the cleaned values back into the item. A click on the whole card reaches
 * onItemClickNotasMaterias with type 1, while clicks on the two inner sections reach
 * onItemClickNotasMaterias1 with the adapter's tipo. setFilter swaps in a new item list and
 * redraws.
 */
package com.valnovex.root.appacademico.adaptador;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.R;

public class RecyclerAdaptadorNotasMateria extends RecyclerView.Adapter<RecyclerAdaptadorNotasMateria.ViewHolder>
    implements View.OnClickListener {
    private OnItemClickListener onItemClickListener;
    private JsonArray items;
    private Context context;
    /**
     * Passed to the section-click callback. The listeners read it when a click happens, not when
     * the card is bound, so a later change applies to the next click.
     */
    public int tipo = 1;

    /**
     * The first callback serves whole-card clicks and the second serves the inner sections.
     */
    public interface OnItemClickListener {
        void onItemClickNotasMaterias(View view, JsonObject dato, int tipo);
        void onItemClickNotasMaterias1(View view, JsonObject dato, int tipo);
    }

    public void setOnItemClickListener(RecyclerAdaptadorNotasMateria.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
@BindView(R.id.parte_3) LinearLayout linearLayout;
        @BindView(R.id.id_materia) LinearLayout relativeLayout;
        @BindView(R.id.nota_materia_nombre) TextView txt_materia;
        @BindView(R.id.nota_materia_docente) TextView txt_docente;
        @BindView(R.id.nota_materia_nota) TextView txt_nota;
        @BindView(R.id.select_item) TextView txt_select;
        @BindView(R.id.nota_no_tiene) TextView texto;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public RecyclerAdaptadorNotasMateria(JsonArray items, Context context, int tipo) {
        this.items = items;
        this.context = context;
        this.tipo = tipo;
        System.out.println(items);
        System.out.println("se fija en el adaptador");
    }

    @Override
    public RecyclerAdaptadorNotasMateria.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        //Infla la vista desde el xml
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_notas_materia, parent, false);
        System.out.println("recorre¡¡¡");
        RecyclerAdaptadorNotasMateria.ViewHolder viewHolder = new RecyclerAdaptadorNotasMateria.ViewHolder(view);
        // Whole-card clicks go to onClick below; the inner sections get their own listeners in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    /**
     * True when Double.parseDouble accepts the text: "8.5" and " 7 " give true, "" and "A" give
     * false. Text such as "NaN" also parses. A null argument throws, since only
     * NumberFormatException is caught.
     */
    public static boolean isNumeric(String cadena){
		boolean resultado;
		try {
			Double.parseDouble(cadena);
			resultado = true;
		} catch (NumberFormatException excepcion) {
			resultado = false;
		}
		return resultado;
	}
    @Override
    public void onBindViewHolder(RecyclerAdaptadorNotasMateria.ViewHolder viewHolder, int i) {
        // Declared final so the click listeners created below can capture it.
        final JsonObject item = items.get(i).getAsJsonObject();
        System.out.println("llegan los item al adadtador");
        System.out.println(item);
        // A missing key falls back to a placeholder, and a missing grade becomes an empty string,
        // so the string steps below always have a value.
        String materia = item.get("materia")!=null? item.get("materia").getAsString():"No Materia";
        String docente = item.get("docente")!=null? item.get("docente").getAsString():"No Docente";
        String nota = item.get("nota")!=null? item.get("nota").getAsString():"";
        // These patterns contain no regex special characters, so each call removes the literal
        // text; for example "<strong>8.5</strong>&nbsp;" becomes "8.5".
        nota = nota.replaceAll("&nbsp;","");
        nota = nota.replaceAll("<strong>","");
        nota = nota.replaceAll("</strong>","");
        materia = materia.replaceAll("&nbsp;","");
        materia = materia.replaceAll("<strong>","");
        materia = materia.replaceAll("</strong>","");
        viewHolder.txt_materia.setText(materia.toUpperCase());
        viewHolder.txt_docente.setText("DOCENTE: "+docente.toUpperCase());

        // Stores the cleaned subject in the item, so both click callbacks receive it without the
        // markup.
        item.addProperty("materia", materia);
        System.out.println("LLEGA LA NOTA");
        System.out.println(nota);
        System.out.println("=============");
        // Hidden first because holders are reused, then shown only for an empty grade.
        viewHolder.texto.setVisibility(View.GONE);
        viewHolder.txt_nota.setText(nota);
        if(nota.length() == 0){
            viewHolder.texto.setVisibility(View.VISIBLE);
        }
        // A numeric grade below 7 gets colorPrimary and one of 7 or more gets negro_bajo; for
        // example "6.9" takes the first color and "7" the second. A non-numeric grade keeps the
        // holder's current color.
        if(isNumeric(nota)) {
            if(Double.parseDouble(nota)<7){
                System.out.println("menor a 7");
                viewHolder.txt_nota.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }else {
                System.out.println("mayora 7");
                viewHolder.txt_nota.setTextColor(context.getResources().getColor(R.color.negro_bajo));
            }
        }else {
            viewHolder.txt_nota.setText(nota);
        }
        // The cleaned grade is written back the same way as the subject.
        item.addProperty("nota", nota);
        if(this.tipo == 1){
        }
        // A missing "select" is treated like false and hides the marker.
        if(item.get("select") != null){
            if(item.get("select").getAsBoolean()){
                viewHolder.txt_select.setVisibility(View.VISIBLE);
            }else{
                viewHolder.txt_select.setVisibility(View.GONE);
            }
        }else{
            viewHolder.txt_select.setVisibility(View.GONE);
        }
        // New listeners are made on each bind so they capture this card's item. A click inside
        // either section is handled by that section's listener instead of the card's onClick.
        viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClickNotasMaterias1(view, item, tipo);
            }
        });
        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClickNotasMaterias1(view, item, tipo);
            }
        });
        // onClick casts this tag back to JsonObject.
        viewHolder.itemView.setTag(item);
    }

    /**
     * The adapter builds its own array from the elements, so adding to or removing from the passed
     * array later does not change the list; notifyDataSetChanged then rebinds every card.
     */
    public void setFilter(JsonArray objects){
		this.items = new JsonArray ();
        items.addAll(objects);
		notifyDataSetChanged();
	}
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // Whole-card clicks always pass 1 as the type, whatever the tipo field holds.
        onItemClickListener.onItemClickNotasMaterias(v, (JsonObject)v.getTag(), 1);
    }
}
