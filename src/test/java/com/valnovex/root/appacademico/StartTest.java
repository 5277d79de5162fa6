package com.valnovex.root.appacademico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.valnovex.root.appacademico.actividades.MainActivity;
import com.valnovex.root.appacademico.actividades.WelcomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

/** Start: splash, the institution list from the server, and searching it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    static JsonArray institutions() throws IOException {
        return LoginTest.data().getAsJsonArray("empresas");
    }

    @Test
    public void splashOpensTheInstitutionList() throws IOException {
        MainActivity main = Screens.openList();
        JsonArray all = institutions();
        TextView count = main.findViewById(R.id.numero_instituciones);
        assertEquals("Lista instituciones educativas (" + all.size() + ")", count.getText().toString());
        RecyclerView list = main.findViewById(R.id.recycler_unidades_educativas);
        assertEquals(all.size(), list.getAdapter().getItemCount());
        // Each name only has to appear somewhere among the list's texts, so neither the order of
        // the rows nor duplicate rows are checked here.
        List<String> shown = Screens.texts(list);
        for (JsonElement institution : all) {
            assertTrue(shown.contains(institution.getAsJsonObject().get("emp_nombre").getAsString()));
        }
    }

    @Test
    public void leavingTheSplashEarlyOpensNothing() throws InterruptedException {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        splash.onBackPressed();
        // Sleeps 2.5 seconds before checking, so a start that comes some time after onBackPressed
        // would also be caught, not just one that comes at once.
        Thread.sleep(2500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void searchNarrowsByNameAndClosingRestoresTheList() throws IOException {
        MainActivity main = Screens.openList();
        int all = institutions().size();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        MenuItem search = toolbar.getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("sAn", false);
        RecyclerView list = main.findViewById(R.id.recycler_unidades_educativas);
        int found = 0;
        for (JsonElement institution : institutions()) {
            found += institution.getAsJsonObject().get("emp_nombre").getAsString().toLowerCase().contains("san") ? 1 : 0;
        }
        // Requires that some names, but not all, contain "san". If every name matched, an
        // unfiltered list would pass the count check below.
        assertTrue(found > 0 && found < all);
        assertEquals(found, list.getAdapter().getItemCount());
        TextView results = main.findViewById(R.id.total_busqueda);
        assertEquals("Resultados de Busqueda (" + found + ")", results.getText().toString());

        // Collapsing the search item must bring back the full list rather than keep the last
        // filter.
        search.collapseActionView();
        assertEquals(all, list.getAdapter().getItemCount());
    }
}
