/*
 * Shows one record of parent data, passed in as a JSON string, in fourteen read-only TextViews.
 * newInstance stores the string under "param1" in the arguments. onCreate parses it into
 * talumnpad, and onCreateView inflates the layout, binds the views and calls fijarcampos to copy
 * one JSON key into each field. The hosting context must implement OnFragmentInteractionListener
 * or attaching the fragment fails, and the listener is held only between onAttach and onDetach.
 */
package com.valnovex.root.appacademico.fragmentos;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.util.Utils;

public class PapaFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    @BindView(R.id.padre_cedula)
    TextView txt_cedula;
    @BindView(R.id.padre_nombres)
    TextView txt_nombres;
    @BindView(R.id.padre_apellido)
    TextView txt_apellido;
    @BindView(R.id.padre_domicilio)
    TextView txt_domicilio;
    @BindView(R.id.padre_telefono)
    TextView txt_telefono;
    @BindView(R.id.padre_titulo)
    TextView txt_titulo;
    @BindView(R.id.padre_profecion)
    TextView txt_profesion;
    @BindView(R.id.padre_ocupacion)
    TextView txt_ocupacion;
    @BindView(R.id.padre_lugar_trabajo)
    TextView txt_lugar_trabajo;
    @BindView(R.id.padre_direccion_trabajo)
    TextView txt_direccion_trabajo;
    @BindView(R.id.padre_telefono_trabajo)
    TextView txt_telefono_trabajo;
    @BindView(R.id.padre_celular)
    TextView txt_celular;
    @BindView(R.id.padre_email)
    TextView txt_email;
    @BindView(R.id.padre_telefono_nacionalidad)
    TextView txt_nacional;
    /**
     * Starts as an empty object, so a fragment created without arguments still has an object for
     * fijarcampos to read from.
     */
    private JsonObject talumnpad = new JsonObject();

    public PapaFragment() {

    }

    /**
     * Arguments go in a Bundle because the framework rebuilds fragments through the empty
     * constructor and the Bundle survives that; param1 is the JSON text that onCreate later
     * parses.
     */
    public static PapaFragment newInstance(String param1, String param2) {
        PapaFragment fragment = new PapaFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
            // Parsing happens once per fragment creation, before any view exists; only param1
            // feeds the displayed fields.
            talumnpad = Utils.cadenaJsonObjet(mParam1);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_papa, container, false);
        // Binding must come before fijarcampos, because the TextView fields stay null until
        // ButterKnife assigns them from this view.
        ButterKnife.bind(this, view);
        fijarcampos();
        return view;
    }

    /**
     * Fields are filled in order. A missing key or a JSON null value leaves that field empty,
     * and the fields after it are still filled.
     */
    public void fijarcampos() {
        // All fourteen assignments share one try block, so an exception from any lookup or setText
        // ends the block at that point. The fields after it keep whatever text the layout gave
        // them, and the exception is neither rethrown nor logged.
        try {
            txt_cedula.setText(Utils.getStringValor(talumnpad, "cedruc"));
            txt_nombres.setText(Utils.getStringValor(talumnpad, "nompadre"));
            txt_apellido.setText(Utils.getStringValor(talumnpad, "apepadre"));
            txt_domicilio.setText(Utils.getStringValor(talumnpad, "domicilio"));
            txt_telefono.setText(Utils.getStringValor(talumnpad, "teledomi"));
            txt_titulo.setText(Utils.getStringValor(talumnpad, "titulo"));
            txt_profesion.setText(Utils.getStringValor(talumnpad, "profesion"));
            txt_ocupacion.setText(Utils.getStringValor(talumnpad, "ocupacion"));
            txt_lugar_trabajo.setText(Utils.getStringValor(talumnpad, "lugartra"));
            txt_direccion_trabajo.setText(Utils.getStringValor(talumnpad, "dirtrapad"));
            txt_telefono_trabajo.setText(Utils.getStringValor(talumnpad, "teletra"));
            txt_celular.setText(Utils.getStringValor(talumnpad, "tipotra"));
            txt_email.setText(Utils.getStringValor(talumnpad, "email"));
            txt_nacional.setText(Utils.getStringValor(talumnpad, "nacionpa"));

        } catch (Exception e) {
        }
    }


    /**
     * Forwards the Uri to the host only while attached; before onAttach or after onDetach the call
     * does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing fast here, with the context's toString in the message, means the listener is
        // always the host itself whenever it is set.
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
        // Dropping the reference keeps the fragment from holding on to a host that is being torn
        // down.
        mListener = null;
    }

    /**
     * Implemented by the host activity to receive the Uri passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
