/*
 * Help screen whose back arrow just finishes it. After setup it sets the application's bus code to
 * 1 through AppController, but only when the application object could be obtained as one.
 */
package com.valnovex.root.appacademico.actividades;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;

/**
 * Help screen. The home opens it by itself until it has been seen once ("informacion" key);
 * afterwards it opens only from the drawer's "Información".
 */
public class AyudaActivity extends BaseActivity {
    private AppController app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayuda);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Información");
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        // A zero inset keeps the title right next to the navigation icon instead of the toolbar's
        // default gap.
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        load();
        // load can leave app null if the cast fails, so the bus code is then skipped instead of
        // crashing.
        if (app != null) {
            app.set_bus_codigo(1);
        }
    }

    private void load() {
        try {
            // Any exception from the cast is swallowed; callers must check app for null
            // themselves.
            if (app == null) {
                app = (AppController) getApplication();
            }
        } catch (Exception ex) {
        }
    }
}
