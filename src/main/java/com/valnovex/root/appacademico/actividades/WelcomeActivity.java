/*
 * Splash screen that shows the logo through Glide and starts MainActivity after a two-second wait
 * on a background thread. onPause finishes the screen, so it is not kept in the back stack, and
 * the delayed start is skipped if the screen is already finishing.
 */
package com.valnovex.root.appacademico.actividades;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.util.GlideApp;

public class WelcomeActivity extends AppCompatActivity{



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        ImageView ic_imagen =(ImageView)findViewById(R.id.ic_welcome);
        // A failure while loading the image is only printed, so the timed transition still runs.
        try {
            RequestOptions miOpcion = new RequestOptions()
                    .centerCrop()
                    .error(R.drawable.email_mensaje)
                    .dontTransform();

            GlideApp.with(ic_imagen.getContext())
                    .load(R.drawable.logo_acad)
                    .centerCrop()
                    .apply(miOpcion)
                    .into(ic_imagen);
        }catch (Exception e){
            System.out.println(e);
        }

        Thread background = new Thread() {
            @Override
            public void run() {
                try {
                    // 2 * 1000 milliseconds, a two-second wait.
                    sleep(2 * 1000);
                } catch (InterruptedException e) {

                    e.printStackTrace();

                } finally {
                    // Placed in finally so that an interrupted sleep still leads to MainActivity.
                    Intent i = new Intent(WelcomeActivity.this, MainActivity.class);
                    // Skips the start once the screen is finishing, for example after onPause has
                    // called finish.
                    if (!isFinishing()) {
                        startActivity(i);
                    }
                }
            }
        };
        background.start();
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Finishing on pause keeps the splash out of the back stack and cancels the pending start
        // through the isFinishing check.
        finish();


    }
}
