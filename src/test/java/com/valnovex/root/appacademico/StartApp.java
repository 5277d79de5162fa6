package com.valnovex.root.appacademico;

import com.valnovex.root.appacademico.actividades.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command (README): launcher → splash → institution list, printed as the screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        StandInServer.start();
        MainActivity main = Screens.openList();
        System.out.println("Screen: " + main.getClass().getSimpleName());
        for (String text : Screens.texts(main.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
