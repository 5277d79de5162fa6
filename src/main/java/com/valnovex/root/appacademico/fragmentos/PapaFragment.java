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

/**
 * Shows the father's record, passed as a JSON string in "param1", in read-only text fields.
 */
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
     * Starts empty so fijarcampos has an object to read even when no arguments were set.
     */
    private JsonObject talumnpad = new JsonObject();

    public PapaFragment() {

    }

    /**
     * param1 is the record as a JSON string, which onCreate turns into talumnpad.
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
            // Parsed once per creation. The text fields are filled from it later, in onCreateView.
            talumnpad = Utils.cadenaJsonObjet(mParam1);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_papa, container, false);
        // Binding must come before fijarcampos, which writes to the bound fields.
        ButterKnife.bind(this, view);
        fijarcampos();
        return view;
    }

    /**
     * Fields are filled in order. A missing key or a JSON null value makes the getAsString call
     * throw, so that field and every one after it keep their layout text.
     */
    public void fijarcampos() {
        try {
            txt_cedula.setText(talumnpad.get("cedruc").getAsString());
            txt_nombres.setText(talumnpad.get("nompadre").getAsString());
            txt_apellido.setText(talumnpad.get("apepadre").getAsString());
            txt_domicilio.setText(talumnpad.get("domicilio").getAsString());
            txt_telefono.setText(talumnpad.get("teledomi").getAsString());
            txt_titulo.setText(talumnpad.get("titulo").getAsString());
            txt_profesion.setText(talumnpad.get("profesion").getAsString());
            txt_ocupacion.setText(talumnpad.get("ocupacion").getAsString());
            txt_lugar_trabajo.setText(talumnpad.get("lugartra").getAsString());
            txt_direccion_trabajo.setText(talumnpad.get("dirtrapad").getAsString());
            txt_telefono_trabajo.setText(talumnpad.get("teletra").getAsString());
            txt_celular.setText(talumnpad.get("tipotra").getAsString());
            txt_email.setText(talumnpad.get("email").getAsString());
            txt_nacional.setText(talumnpad.get("nacionpa").getAsString());

        } catch (Exception e) {
        }
    }


    /**
     * Does nothing while detached, since onDetach clears mListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener. Attaching to any other context throws
        // here.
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

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
