/*
 * Lists Menu objects as rows, each showing its topic name and an icon with a round background
 * chosen by its id. onCreateViewHolder inflates a row and makes the adapter its click listener.
 * onBindViewHolder fills the row and tags the row view with its Menu. onClick reads that tag and
 * passes the Menu to the listener set through setOnItemClickListener, which must be set before the
 * first click.
 */
package com.valnovex.root.appacademico.adaptador;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.modelo.Menu;

import java.util.List;

public class RecyclerAdaptadorMenu extends RecyclerView.Adapter<RecyclerAdaptadorMenu.ViewHolder>
    implements View.OnClickListener {
    private OnItemClickListener onItemClickListener;
    private List<Menu> items;
    private Context context;

    public interface OnItemClickListener {
        void onItemClick(View view, Menu menu);
    }

    public void setOnItemClickListener(RecyclerAdaptadorMenu.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.titulo_menu) TextView txt_titulo;
        @BindView(R.id.imagen_menu) ImageView imagen;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The list is stored as given; getItemCount reads its size on every call, so changes to it
     * show once the adapter is notified.
     */
    public RecyclerAdaptadorMenu(List<Menu> items, Context context) {
        System.out.println("LLEGA AL CONSTRUCTOR MENU ");
        this.items = items;
        this.context = context;
        System.out.println("LLEGA AL CONSTRUCTOR PASO ");
    }

    @Override
    public RecyclerAdaptadorMenu.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        //Infla la vista desde el xml
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_view_menu, parent, false);
        RecyclerAdaptadorMenu.ViewHolder viewHolder = new RecyclerAdaptadorMenu.ViewHolder(view);
        // A single listener for all rows; the clicked row's Menu comes from its tag.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerAdaptadorMenu.ViewHolder viewHolder, int i) {
        Menu dato = items.get(i);
        viewHolder.txt_titulo.setText(dato.getNombreTema());
        // Ids 1 to 5 each pick an icon and a background; for example id 3 gets temas_icon on
        // circulo_primary_3, while ids 1 and 2 share circulo_primary_2. For any other id neither
        // call runs, so the holder keeps whatever image and background it last showed.
        if(dato.getId() == 1) {
            viewHolder.imagen.setImageResource(R.drawable.cambiar_clave);
            viewHolder.imagen.setBackgroundResource(R.drawable.circulo_primary_2);
        }else if(dato.getId() == 2){
            viewHolder.imagen.setImageResource(R.drawable.menu_cerrar_sesion);
            viewHolder.imagen.setBackgroundResource(R.drawable.circulo_primary_2);
        }else if(dato.getId() == 3){
            viewHolder.imagen.setImageResource(R.drawable.temas_icon);
            viewHolder.imagen.setBackgroundResource(R.drawable.circulo_primary_3);
        }else if(dato.getId() == 4){
            viewHolder.imagen.setImageResource(R.drawable.menu_ayuda_ic);
            viewHolder.imagen.setBackgroundResource(R.drawable.circulo_primary_4);
        }else if(dato.getId() == 5){
            viewHolder.imagen.setImageResource(R.drawable.menu_informacion);
            viewHolder.imagen.setBackgroundResource(R.drawable.circulo_primary_5);
        }

        // onClick casts this tag back to Menu, so it must always be a Menu.
        viewHolder.itemView.setTag(dato);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // Gives the listener the clicked row view and the Menu tagged on it during binding.
        onItemClickListener.onItemClick(v, (Menu)v.getTag());
    }
}
