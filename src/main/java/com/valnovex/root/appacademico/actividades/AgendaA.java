/*
 * Opens a screen with the activity_agenda2 layout and makes its toolbar the action bar with the up
 * arrow shown; nothing else is set up here.
 */
package com.valnovex.root.appacademico.actividades;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.valnovex.root.appacademico.R;

public class AgendaA extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println();
        setContentView(R.layout.activity_agenda2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);





    }


}
