/*
 * Shows the detail of one pension payment, which arrives as a JSON string in the intent extra
 * "pension". The header text views show the representative, receipt, date, email and total, and
 * the payment's "items" array fills a RecyclerView through RecyclerAdaptadorPagosDetalle. onCreate
 * binds the views, caches the application object and sets up the toolbar, then reads the extras
 * and installs the back handler. The toolbar arrow and the system back button both call
 * ir_actividad_atras, which returns the "navegacion" extra as the result code and closes the
 * screen.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorPagosDetalle;
import com.valnovex.root.appacademico.util.Utils;

public class PensionDetalleActivity extends BaseActivity implements RecyclerAdaptadorPagosDetalle.OnItemClickListener {


    private Toolbar toolbar;
    /**
     * Reference to this instance, for the adapter and for the anonymous click listener, where a
     * bare this would mean the listener.
     */
    private PensionDetalleActivity activity=this;
    private ProgressDialog progressDialog;
    @BindView(R.id.pension_detalle_representante) TextView txt_representante;
    @BindView(R.id.pension_detalle_fecha) TextView txt_fecha;
    @BindView(R.id.pension_detalle_comprobante) TextView txt_comprobante;
    @BindView(R.id.pension_detalle_email) TextView txt_email;
    @BindView(R.id.pension_total)  TextView txt_total;
    @BindView(R.id.recycler_detalles) RecyclerView recyclerView;
    RecyclerAdaptadorPagosDetalle adaptador;
    private JsonObject pension= new JsonObject();
    /**
     * Starts at 1, but cargarDatosActAnterior replaces it with the "navegacion" extra, or with 0
     * if the extra is absent.
     */
    private int navegacion=1;//codigo de resultado devuelto al volver atras
    private AppController app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pension_detalle);
        // Binding must happen before cargarDatosActAnterior, which writes straight into the bound
        // text views and the RecyclerView.
        ButterKnife.bind(this);
        load();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        cargarDatosActAnterior();
        ir_atras();

    }
    public void cargarDatosActAnterior(){
        String pens=getIntent().getStringExtra("pension");
        navegacion=getIntent().getIntExtra("navegacion",0);
        // Each header field is read with get(...).getAsString(), so every key must be present; for
        // example, a "cuota_pagada" of "45.50" is shown as "TOTAL: $45.50".
        pension=Utils.cadenaJsonObjet(pens);
        txt_representante.setText(pension.get("representante").getAsString());
        txt_comprobante.setText(pension.get("trn_compro").getAsString());
        txt_fecha.setText(pension.get("trn_fecreg").getAsString());
        txt_email.setText(pension.get("email_rep").getAsString());
        txt_total.setText("TOTAL: $"+pension.get("cuota_pagada").getAsString());
        cargarPagosDetalle(pension.getAsJsonArray("items"));
    }
    public void cargarPagosDetalle(JsonArray pagos) {
        // The activity serves as both the adapter's context and its click listener; the literal 2
        // is passed to the adapter unchanged.
        adaptador = new RecyclerAdaptadorPagosDetalle(pagos, activity,2);
        //Establecemos el "escuchador" de eventos
        adaptador.setOnItemClickListener(this);
        recyclerView.setAdapter(adaptador);

    }

    public void ir_atras() {
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ir_actividad_atras();
            }

        });
    }

    public void ir_actividad_atras() {
        try {
            Intent intent = new Intent();
            intent.setClass(activity, PensionesActivity.class);
            // PensionesActivity opens this screen with startActivityForResult and navegacion 1, so
            // on that path the result code is 1.
            setResult(navegacion, intent);
            finish();
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        ir_actividad_atras();
    }

    /**
     * Casts the Application to AppController once and keeps it in app; later calls leave an
     * existing value untouched.
     */
    private void load() {
        try {
            if (app == null) {
                app = (AppController) getApplication();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rows in the detail list have no click action; the method exists only to satisfy the
     * adapter's listener interface.
     */
    @Override
    public void onItemClickpagoDetalle(View view, JsonObject pago, int position) {

    }
}
