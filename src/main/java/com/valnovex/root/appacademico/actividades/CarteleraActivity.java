/*
 * Shows a list of bulletin board entries passed in by the previous screen. onCreate sets the
 * layout, binds the views, installs the toolbar as the action bar, fetches the application object,
 * and then reads the "cartelera" intent extra into a JsonArray. That array is handed to a new
 * adapter on the bound RecyclerView, with this activity as its item-click listener.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorCartelera;
import com.valnovex.root.appacademico.util.Utils;

public class CarteleraActivity extends BaseActivity implements RecyclerAdaptadorCartelera.OnItemClickListener{

    @BindView(R.id.recycler_cartelera)
    RecyclerView recycler_cartelera;

    private Toolbar toolbar;
    private CarteleraActivity activity = this;
    private AppController app;
    private ProgressDialog progressDialog;

    private RecyclerAdaptadorCartelera adaptador;
    private JsonArray cartelera = new JsonArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cartelera);
        // Binding must follow setContentView, because the views it looks up exist only after the
        // layout is inflated.
        ButterKnife.bind(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);

        // Caches the application as AppController; the cast runs only while app is still null.
        load();

        // Runs after binding and toolbar setup, because cargardatosCartelera uses both
        // recycler_cartelera and toolbar.
        cargarDatosActAnterior();
    }

    public void cargardatosCartelera(){
        // Builds a new adapter from whatever array is current at call time, so call this only
        // after cartelera has been replaced with the intent data.
        adaptador = new RecyclerAdaptadorCartelera(cartelera, activity);
        adaptador.setOnItemClickListener(this);
        recycler_cartelera.setAdapter(adaptador);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
    }

    public void cargarDatosActAnterior() {
        // Replaces the empty array from the field initializer with the parsed intent extra.
        cartelera = Utils.cadenaJsonArray(getIntent().getStringExtra("cartelera"));
        System.out.println("cartelera actividad");
        System.out.println(cartelera);

        cargardatosCartelera();
    }

    private void load() {

        try {
            if (app == null) {
                app = (AppController) getApplication();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first means repeated calls to this method do not stack a second copy of
        // menu_main's items.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClickCartelera(View view, com.valnovex.root.appacademico.modelo.Menu menu) {

    }

}
