package com.valnovex.root.appacademico.adaptador;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.util.GlideApp;

/**
 * Inbox rows: one conversation per row with its sender, its last message and the number of unread
 * messages. A tap on the row reports onItemClickMensajes, a tap on the picture onItemClickMensajes2.
 */
public class AdaptadorHorarioMensajes extends RecyclerView.Adapter<AdaptadorHorarioMensajes.ViewHolder> implements View.OnClickListener {
    private JsonArray items;
    private Context context;
    public int tipo;
    private String emp_logo;
    private OnItemClickListener onItemClickListener;

    public AdaptadorHorarioMensajes(JsonArray items, Context context, int tipo, String emp_logo) {
        this.items = items;
        this.context = context;
        this.tipo = tipo;
        this.emp_logo = emp_logo;
    }

    public interface OnItemClickListener {
        void onItemClickMensajes(View view, JsonObject objeto, int position);
        void onItemClickMensajes2(View view, JsonObject objeto, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_view_mensajes, viewGroup, false);
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final JsonObject item = items.get(position).getAsJsonObject();
        JsonObject remitente = item.getAsJsonObject("not_user1");
        // General messages (not_user2.tipo 0) come from the school and are never marked as read.
        boolean general = item.getAsJsonObject("not_user2").get("tipo").getAsInt() == 0;
        if (general) {
            holder.txt_nombre.setText("Mensaje General");
            RequestOptions options = new RequestOptions().centerCrop().error(R.drawable.logo_acad).dontTransform();
            GlideApp.with(holder.imagen.getContext())
                    .load("https://www.escuela.example/v2/media/logos/" + emp_logo)
                    .apply(options)
                    .into(holder.imagen);
        } else {
            if (remitente.get("nombre") == null || remitente.get("nombre").isJsonNull()) {
                holder.txt_nombre.setText("Sin nombre");
            } else {
                holder.txt_nombre.setText(remitente.get("nombre").getAsString());
            }
            holder.imagen.setImageResource(remitente.get("tipo") != null && remitente.get("tipo").getAsInt() == 2 ? R.drawable.docente : R.drawable.email_mensaje);
        }
        holder.txt_perfil.setText(remitente.get("perfil") != null ? remitente.get("perfil").getAsString().toUpperCase() : "");

        // A representative's list holds only the selected child's messages in not_mensaje_res.
        JsonArray mensajes = item.getAsJsonArray("not_mensaje");
        if (item.get("not_mensaje_res") != null && item.getAsJsonArray("not_mensaje_res").size() > 0) {
            mensajes = item.getAsJsonArray("not_mensaje_res");
        }
        holder.txt_titulo.setText("");
        holder.txt_mensaje.setText("");
        holder.txt_fecha.setText("");
        int sin_leer = 0;
        if (mensajes.size() > 0) {
            JsonObject ultimo = mensajes.get(mensajes.size() - 1).getAsJsonObject();
            holder.txt_titulo.setText(ultimo.get("titulo").getAsString());
            if (ultimo.get("mensaje") != null) {
                holder.txt_mensaje.setText(ultimo.get("mensaje").getAsString());
            }
            holder.txt_fecha.setText(ultimo.get("fecha").getAsString().replace("\"", ""));
            for (int i = 0; i < mensajes.size(); i++) {
                if (mensajes.get(i).getAsJsonObject().get("estado").getAsInt() == 0) {
                    sin_leer++;
                }
            }
        }
        if (sin_leer > 0 && !general) {
            holder.txt_numero.setVisibility(View.VISIBLE);
            holder.txt_numero.setText(String.valueOf(sin_leer));
        } else {
            holder.txt_numero.setVisibility(View.GONE);
        }
        holder.imagen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickMensajes2(v, item, position);
            }
        });
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        onItemClickListener.onItemClickMensajes(v, (JsonObject) v.getTag(), 1);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imagen;
        TextView txt_nombre, txt_perfil, txt_titulo, txt_mensaje, txt_fecha, txt_numero;

        public ViewHolder(View v) {
            super(v);
            imagen = (ImageView) v.findViewById(R.id.mensaje_imagen);
            txt_nombre = (TextView) v.findViewById(R.id.mensaje_nombre);
            txt_perfil = (TextView) v.findViewById(R.id.mensaje_perfil);
            txt_titulo = (TextView) v.findViewById(R.id.mensaje_titulo);
            txt_mensaje = (TextView) v.findViewById(R.id.mensaje_texto);
            txt_fecha = (TextView) v.findViewById(R.id.mensaje_fecha);
            txt_numero = (TextView) v.findViewById(R.id.mensaje_numero);
        }
    }
}
