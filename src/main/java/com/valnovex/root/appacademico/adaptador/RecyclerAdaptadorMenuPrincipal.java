/*
 * Shows the main menu as cards. Each Menu gets its topic name, an icon chosen by its id, and, for
 * ids 10 and 8, a count badge fed by the message and task counts passed to the constructor.
 * onCreateViewHolder inflates a card and makes the adapter its click listener. onBindViewHolder
 * tags each card with its Menu, and onClick forwards that Menu to the listener given to
 * setOnItemClickListener.
 */
package com.valnovex.root.appacademico.adaptador;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.modelo.Menu;

import java.util.List;

public class RecyclerAdaptadorMenuPrincipal extends RecyclerView.Adapter<RecyclerAdaptadorMenuPrincipal.ViewHolder>
        implements View.OnClickListener {
    private OnItemClickListener onItemClickListener;
    private List<Menu> items;
    private Context context;
    /**
     * Counts shown in the badges of ids 10 and 8. No method here changes them after construction,
     * so showing new counts needs a new adapter.
     */
    private int mensajes = 0;
    private int tareas = 0;

    public interface OnItemClickListener {
        void onItemClickPrincipal(View view, Menu menu);
    }

    public void setOnItemClickListener(RecyclerAdaptadorMenuPrincipal.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.titulo_menu) TextView txt_titulo;
        @BindView(R.id.imagen_menu) ImageView imagen;
        @BindView(R.id.card_view_menu_principal) CardView card;
        @BindView(R.id.menu_notificaciones) RelativeLayout plp_relative;
        @BindView(R.id.menu_notificacion_numero) TextView txt_numeoro;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public RecyclerAdaptadorMenuPrincipal(List<Menu> items, Context context, int mensajes, int tareas) {
        this.items = items;
        this.context = context;
        this.mensajes = mensajes;
        this.tareas = tareas;
    }

    @Override
    public RecyclerAdaptadorMenuPrincipal.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        //Infla la vista desde el xml
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_principal, parent, false);
        RecyclerAdaptadorMenuPrincipal.ViewHolder viewHolder = new RecyclerAdaptadorMenuPrincipal.ViewHolder(view);
        // All cards share this listener; the card's tag identifies the Menu clicked.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerAdaptadorMenuPrincipal.ViewHolder viewHolder, int i) {
        Menu dato = items.get(i);
        viewHolder.txt_titulo.setText(dato.getNombreTema());
        // Ids 1 to 13 each map to one icon, and ids 4 and 8 share promosiones. Any other id leaves
        // the holder's image as it was.
        if(dato.getId() == 1) {
            viewHolder.imagen.setImageResource(R.drawable.menu_2_pedido_cliente);
        }else if(dato.getId() == 2){
            viewHolder.imagen.setImageResource(R.drawable.productos_menu);
        }else if(dato.getId() == 3){
            viewHolder.imagen.setImageResource(R.drawable.notas_ic);
        }else if(dato.getId() == 4){
            viewHolder.imagen.setImageResource(R.drawable.promosiones);
        }else if(dato.getId() == 5){
            viewHolder.imagen.setImageResource(R.drawable.menu_rutas);
        }else if(dato.getId() == 6){
            viewHolder.imagen.setImageResource(R.drawable.mis_ventas);
        }else if(dato.getId() == 7){
            viewHolder.imagen.setImageResource(R.drawable.observaciones);
        }else if(dato.getId() == 8){
            viewHolder.imagen.setImageResource(R.drawable.promosiones);
        }else if(dato.getId() == 9){
            viewHolder.imagen.setImageResource(R.drawable.informacion);
        }else if(dato.getId() == 10){
            viewHolder.imagen.setImageResource(R.drawable.icono_grande_mensaje);
        }else if(dato.getId() == 11){
            viewHolder.imagen.setImageResource(R.drawable.icono_tomar_lista);
        }else if(dato.getId() == 12){
            viewHolder.imagen.setImageResource(R.drawable.icono_facturas);
        }else if(dato.getId() == 13){
            viewHolder.imagen.setImageResource(R.drawable.aula_virtual);
        }
        // The badge is hidden first because holders are reused: a card that showed a count for id
        // 10 must not keep it when bound to another id.
        viewHolder.plp_relative.setVisibility(View.GONE);
        // For example, with mensajes = 3 an id-10 card shows the badge with "3", and with mensajes
        // = 0 the badge stays hidden.
        if(dato.getId() == 10) {
            if((this.mensajes)>0){
                viewHolder.plp_relative.setVisibility(View.VISIBLE);
                // The count is turned into a String because TextView.setText(int) would read the
                // number as a resource id.
                viewHolder.txt_numeoro.setText(""+this.mensajes);
            }
        }
        // Tasks use the same badge views as messages; one card has a single id, so at most one of
        // the two checks applies.
        if(dato.getId() == 8) {
            if((this.tareas)>0){
                viewHolder.plp_relative.setVisibility(View.VISIBLE);
                viewHolder.txt_numeoro.setText(""+this.tareas);
            }
        }
        // onClick casts this tag back to Menu.
        viewHolder.itemView.setTag(dato);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // Passes the clicked card view and its Menu to the listener.
        onItemClickListener.onItemClickPrincipal(v, (Menu)v.getTag());
    }
}
