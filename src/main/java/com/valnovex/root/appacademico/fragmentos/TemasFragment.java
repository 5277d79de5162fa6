/*
 * Shows a dialog listing nine colour themes in a RecyclerView and reports the chosen theme's id to
 * the host. onCreateView drops the dialog title and binds the cancel button. It then fills lsTemas
 * in cargarTemas and hands the list to a RecyclerAdaptadorTemas in cargardatosTemas, with this
 * fragment as item listener. Picking an item passes its id to the host through
 * OnFragmentInteractionListener and closes the dialog; cancelling, or the fragment being paused,
 * also closes it. The host context must implement that interface.
 */
package com.valnovex.root.appacademico.fragmentos;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorTemas;
import com.valnovex.root.appacademico.modelo.Temas;

import java.util.ArrayList;

public class TemasFragment extends DialogFragment implements RecyclerAdaptadorTemas.OnItemClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private int mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    /**
     * Rebuilt from scratch by cargarTemas each time the view is created, then shared with the
     * adapter.
     */
    private ArrayList<Temas> lsTemas = new ArrayList<>();
    private Temas tema;
    /**
     * The inflated root, kept so that cargardatosTemas can find the RecyclerView once onCreateView
     * has assigned it.
     */
    private View view;

    @Override
    public void onPause() {
        super.onPause();
        // Closing on pause means the dialog does not come back when the screen resumes, so a theme
        // must be picked in one go.
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("Se ejecuta OnResumen Fragmento");

    }

    public TemasFragment() {
        // Required empty public constructor
    }


    /**
     * param1 is an int here and is read back with getInt in onCreate.
     */
    public static TemasFragment newInstance(int param1, String param2) {
        TemasFragment fragment = new TemasFragment();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_temas, container, false);
        // The title feature must be requested before DialogFragment places this view into the
        // dialog, which happens after onCreateView returns; a request after that point is too
        // late.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ButterKnife.bind(this, view);
        // The field must be set before cargardatosTemas, which reads it, and cargarTemas must fill
        // the list before the adapter is built from it.
        this.view = view;
        cargarTemas();
        cargardatosTemas();
        return view;
    }

    /**
     * ButterKnife.bind in onCreateView attaches this method to the cancel view.
     */
    @OnClick(R.id.cancelartema)
    public void cancelar(View view) {
        dismiss();
    }

    /**
     * Reaches the host only while attached; otherwise the id is dropped.
     */
    public void onButtonPressed(int idColor) {
        if (mListener != null) {
            mListener.onFragmentInteraction(idColor);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rejecting a host without the interface at attach time means a chosen theme always has a
        // receiver while the fragment is attached.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * Ids run from 1 to 9 in list order. Two entries are named VERDE but carry ids 2 and 5, so the
     * id, not the name, tells them apart. Clearing first keeps a recreated view from doubling the
     * list.
     */
    public void cargarTemas() {
        lsTemas.clear();
        lsTemas.add(new Temas(R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimaryDark_5, 1, "AZUL"));
        lsTemas.add(new Temas(R.color.colorPrimaryDark_1, R.color.colorPrimary_1, R.color.colorAccent_1, R.color.colorPrimaryDark_5, 2, "VERDE"));
        lsTemas.add(new Temas(R.color.colorPrimaryDark_2, R.color.colorPrimary_2, R.color.colorAccent_2, R.color.colorPrimaryDark_5, 3, "NARANJA"));
        lsTemas.add(new Temas(R.color.colorPrimaryDark_3, R.color.colorPrimary_3, R.color.colorAccent_3, R.color.colorPrimaryDark_5, 4, "CAFE"));
        lsTemas.add(new Temas(R.color.colorPrimaryDark_4, R.color.colorPrimary_4, R.color.colorAccent_4, R.color.colorPrimaryDark_5, 5, "VERDE"));
        lsTemas.add(new Temas(R.color.colorPrimaryDark_5, R.color.colorPrimary_5, R.color.colorAccent_5, R.color.colorPrimaryDark_5, 6, "MORADO"));
        lsTemas.add(new Temas(R.color.colorPrimaryDark_6, R.color.colorPrimary_6, R.color.colorAccent_6, R.color.colorPrimaryDark_5, 7, "ROJO"));
        lsTemas.add(new Temas(R.color.colorPrimaryDark_7, R.color.colorPrimary_7, R.color.colorAccent_7, R.color.colorPrimaryDark_5, 8, "CELESTE"));
        lsTemas.add(new Temas(R.color.colorPrimaryDark_8, R.color.colorPrimary_8, R.color.colorAccent_8, R.color.colorPrimaryDark_5, 9, "Indingo"));

    }

    public void cargardatosTemas() {
        // Uses the stored root rather than a parameter, so it works only after onCreateView has
        // set view.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_temas);
        RecyclerAdaptadorTemas recyclerAdaptadorTemas = new RecyclerAdaptadorTemas(lsTemas, view.getContext());
        recyclerAdaptadorTemas.setOnItemClickListener(this);
        recyclerView.setAdapter(recyclerAdaptadorTemas);
    }





    @Override
    public void onItemClick(View view, Temas obj) {
        // The id is sent before dismiss, while the listener is still set; for example, tapping the
        // third entry sends 3 and then closes the dialog.
        onButtonPressed(obj.getIdColor());
        dismiss();

    }

    /**
     * Implemented by the host to receive the id of the picked theme from onItemClick.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int idColor);
    }

}
