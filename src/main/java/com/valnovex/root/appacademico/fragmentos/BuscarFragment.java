/*
 * Inflates fragment_buscar and binds its results list and panel with ButterKnife; the fragment
 * sets no adapter itself.
 */
package com.valnovex.root.appacademico.fragmentos;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnovex.root.appacademico.R;

/**
 * Panel holding a list of search results (recycler_filtro) for the host to fill.
 */
public class BuscarFragment extends Fragment {

    /**
     * The field is left non-private so that ButterKnife's binding can assign it.
     */
    @BindView(R.id.recycler_filtro)
    RecyclerView contendor;
    @BindView(R.id.panel)
    LinearLayout liner;

    /**
     * This constructor is kept public and empty because Android re-creates fragments through the
     * no-argument constructor.
     */
    public BuscarFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buscar, container, false);
        // Until this bind runs in onCreateView, contendor and liner are null.
        ButterKnife.bind(this, view);
        return view;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
