/*
 * Routes an incoming launch to one of three detail screens and then closes itself. onCreate reads
 * codes and the serialized usuario and empresa from the intent, and the noti extra picks the
 * target. A value of 0 opens MensajeDetalleAbrirActivity with aep_codigo and not_codigo, and -1
 * opens ReunionesDetalleActivity with aep_codigo and the start time and date. Any other value
 * opens DetalleActividadActivity with noti and acv_codigo. Each start method re-serializes usuario
 * and empresa into the new intent, and it logs any exception instead of passing it on.
 */
package com.valnovex.root.appacademico.actividades;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.util.Utils;

public class PasoActivity extends BaseActivity {
    private JsonObject empresa = new JsonObject();
    private JsonObject usuario = new JsonObject();
    private int aep_codigo = 0;
    private int not_codigo = 0;
    private int acv_codigo = 0;
    /**
     * Selector read from the "noti" extra; when the extra is missing it is 0, which takes the
     * message branch.
     */
    private int noti = 0;
    private String hora_inicio = "";
    private String fecha_inicio = "";
    private PasoActivity activity = this;
    private JsonObject actividad = new JsonObject();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Each missing int extra defaults to 0.
        aep_codigo = getIntent().getIntExtra("aep_codigo", 0);
        not_codigo = getIntent().getIntExtra("not_codigo", 0);
        acv_codigo = getIntent().getIntExtra("not_codigo", 0);
        noti = getIntent().getIntExtra("noti", 0);
        acv_codigo = getIntent().getIntExtra("acv_codigo",0);

        usuario = Utils.cadenaJsonObjet(getIntent().getStringExtra("usuario"));
        empresa = Utils.cadenaJsonObjet(getIntent().getStringExtra("empresa"));

        // Prints the received values to standard output before routing.
        System.out.println("llega a lanzar la actividad");
        System.out.println(acv_codigo);
        System.out.println(aep_codigo);
        System.out.println(noti);
        System.out.println(not_codigo);
        System.out.println(usuario);
        System.out.println(empresa);


        if(noti == 0){
            startInformacion();
        } else if (noti == -1) {

            // Start time and date are read only in the meeting branch; otherwise they stay empty
            // strings.
            hora_inicio = getIntent().getStringExtra("hora_inicio");
            fecha_inicio = getIntent().getStringExtra("fecha_inicio");
            String respuestas = getIntent().getStringExtra("usuario");

            startReunion();
        }else {
            actividad = Utils.cadenaJsonObjet(getIntent().getStringExtra("actividad"));
            startInformaciondetalle();
        }

    }

    public void startInformacion(){
        System.out.println("se ejecuta IR_DETALLE");
        try {
            Log.w("SOCIOS_ISYPLUS", "Ir actividad IR DETALLE MENSAJE");
            Intent intent = new Intent();
            // The variable named usuarios holds the serialized empresa, which goes into the
            // "empresa" extra.
            String usuarios = Utils.JsonObjetCadena(empresa);
            intent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
            intent.putExtra("empresa",usuarios);
            intent.putExtra("aep_codigo",aep_codigo);
            intent.putExtra("not_codigo",not_codigo);
            intent.setClass(activity, MensajeDetalleAbrirActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("SOCIOS_ISYPLUS", "Ir actividad IR DETALLE MENSAJE" + e);
        }
    }

    public void startReunion() {
        System.out.println("se ejecuta Reunion");
        try {
            Log.w("SOCIOS_ISYPLUS", "Ir actividad IR DETALLE MENSAJE");
            Intent intent = new Intent();
            String usuarios = Utils.JsonObjetCadena(empresa);
            intent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
            intent.putExtra("empresa",usuarios);
            intent.putExtra("aep_codigo",aep_codigo);
            intent.putExtra("hora_inicio",hora_inicio);
            intent.putExtra("fecha_inicio",fecha_inicio);
            // The meeting screen always receives noti as -1, matching the branch that called this
            // method.
            intent.putExtra("noti",-1);
            intent.setClass(activity, ReunionesDetalleActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("SOCIOS_ISYPLUS", "Ir actividad IR DETALLE MENSAJE" + e);
        }
    }

    public void startInformaciondetalle() {
        System.out.println("se ejecuta IR_DETALLE");
        try {
            Log.w("SOCIOS_ISYPLUS", "Ir actividad IR DETALLE MENSAJE");
            Intent intent = new Intent();
            String usuarios = Utils.JsonObjetCadena(empresa);
            intent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
            intent.putExtra("empresa",usuarios);
            intent.putExtra("noti",noti);
            intent.putExtra("acv_codigo",acv_codigo);
            intent.setClass(activity, DetalleActividadActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("SOCIOS_ISYPLUS", "Ir actividad IR DETALLE MENSAJE" + e);
        }
    }
    @Override
    protected void onPause() {
        // Finishing on pause removes this routing screen once the detail screen covers it, so
        // going back does not land here again.
        super.onPause();
        finish();
    }
}
