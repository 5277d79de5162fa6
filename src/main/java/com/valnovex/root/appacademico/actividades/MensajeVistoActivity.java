/*
 * Reads the user, company and message from intent extras as JSON strings, fills the header, counts
 * the recipients who have seen the message and lists them with this activity as the click
 * listener. A tapped recipient is turned into a two-party conversation object and opened in
 * DetalleRevisarActivity for result. Leaving by the toolbar arrow or by back both go through
 * navegacion(), which sets the result and finishes.
 */
package com.valnovex.root.appacademico.actividades;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorVistosMensajes;
import com.valnovex.root.appacademico.util.Utils;

/**
 * Shows one sent message and its recipients ("lista_2" of the "mensaje" extra) with the date each
 * one read it. A recipient opens the thread as that recipient got it. Back returns the
 * "navegacion" extra as the result code.
 */
public class MensajeVistoActivity extends BaseActivity implements RecyclerAdaptadorVistosMensajes.OnItemClickListener {
    private MensajeVistoActivity activity = this;
    private JsonObject mensaje = new JsonObject();
    private JsonObject usuario = new JsonObject();
    private JsonObject empresa = new JsonObject();
    private int navegacion = 0;
    /**
     * Used both as the request code for DetalleRevisarActivity and as the "navegacion" extra sent
     * to it.
     */
    private int IR_ACTIVIDAD_DETALLE = 3;
    Toolbar toolbar;
    RecyclerView recyclerView;
    RecyclerAdaptadorVistosMensajes adaptador;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mensaje_visto);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navegacion();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycler_vistos);
        // This value also becomes the result code on leaving, and it defaults to 0 when the extra
        // is absent.
        navegacion = getIntent().getIntExtra("navegacion", 0);
        usuario = Utils.cadenaJsonObjet(getIntent().getStringExtra("usuario"));
        empresa = Utils.cadenaJsonObjet(getIntent().getStringExtra("empresa"));
        mensaje = Utils.cadenaJsonObjet(getIntent().getStringExtra("mensaje"));

        getSupportActionBar().setTitle("Mensaje enviado");
        // The header comes from the first entry of "not_mensaje", so an absent or empty array
        // throws here; "titulo" and "fecha" are required, while "mensaje" may be missing.
        JsonObject primero = mensaje.getAsJsonArray("not_mensaje").get(0).getAsJsonObject();
        ((TextView) findViewById(R.id.visto_titulo)).setText(primero.get("titulo").getAsString());
        if (primero.get("mensaje") != null) {
            ((TextView) findViewById(R.id.visto_texto)).setText(primero.get("mensaje").getAsString());
        }
        ((TextView) findViewById(R.id.visto_fecha)).setText(primero.get("fecha").getAsString());

        // A message without "lista_2" shows an empty list and "Visto por 0 de 0".
        JsonArray destinatarios = mensaje.get("lista_2") != null ? mensaje.getAsJsonArray("lista_2") : new JsonArray();
        int vistos = 0;
        for (int i = 0; i < destinatarios.size(); i++) {
            int estado = destinatarios.get(i).getAsJsonObject().get("estado").getAsInt();
            // An estado of 1 or 2 counts as seen, so recipients with estados 0, 1 and 2 give
            // "Visto por 2 de 3".
            if (estado == 1 || estado == 2) {
                vistos++;
            }
        }
        ((TextView) findViewById(R.id.visto_resumen)).setText("Visto por " + vistos + " de " + destinatarios.size());
        adaptador = new RecyclerAdaptadorVistosMensajes(destinatarios, activity, 1);
        adaptador.setOnItemClickListener(this);
        recyclerView.setAdapter(adaptador);
    }

    /**
     * Opens the thread as this recipient got it: the sent messages carry the recipient's read
     * state and date.
     */
    @Override
    public void onItemClickVisto(View view, JsonObject destinatario, int opcion) {
        // Takes "mensajes" when present, otherwise "not_mensaje", and passes it through its string
        // form before the recipient's read state is written into each item.
        JsonArray mensajes = Utils.cadenaJsonArray(Utils.JsonArrayCadena(mensaje.get("mensajes") != null
                ? mensaje.getAsJsonArray("mensajes") : mensaje.getAsJsonArray("not_mensaje")));
        for (int i = 0; i < mensajes.size(); i++) {
            JsonObject item = mensajes.get(i).getAsJsonObject();
            // Every message item gets this recipient's "estado" and "fecha_visto", replacing any
            // values it already had.
            item.add("estado", destinatario.get("estado"));
            item.add("fecha_visto", destinatario.get("fecha_visto"));
        }
        JsonObject conversacion = new JsonObject();
        // The sender stays as not_user1 and the tapped recipient becomes not_user2, so the detail
        // screen receives a two-party conversation as its "mensaje" extra.
        conversacion.add("not_user1", mensaje.getAsJsonObject("not_user1"));
        conversacion.add("not_user2", destinatario);
        conversacion.add("not_mensaje", mensajes);
        try {
            Intent intent = new Intent();
            intent.putExtra("empresa", Utils.JsonObjetCadena(empresa));
            intent.putExtra("usuario", Utils.JsonObjetCadena(usuario));
            intent.putExtra("mensaje", Utils.JsonObjetCadena(conversacion));
            intent.putExtra("fecha_visto", 1);
            intent.putExtra("navegacion", IR_ACTIVIDAD_DETALLE);
            intent.setClass(activity, DetalleRevisarActivity.class);
            startActivityForResult(intent, IR_ACTIVIDAD_DETALLE);
        } catch (Exception e) {
            // A failure to start the detail screen is only logged, and the list stays open.
            Log.e("SOCIOS_ISYPLUS", "Ir actividad detalle" + e);
        }
    }

    public void navegacion() {
        try {
            Intent intent = new Intent();
            // The result intent names DetalleRevisarActivity when navegacion is 1 and
            // EnviarMensajeActivity otherwise; the result code is navegacion itself, so the
            // default 0 reaches the caller as RESULT_CANCELED.
            intent.setClass(activity, navegacion == 1 ? DetalleRevisarActivity.class : EnviarMensajeActivity.class);
            setResult(navegacion, intent);
            finish();
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        navegacion();
    }
}
