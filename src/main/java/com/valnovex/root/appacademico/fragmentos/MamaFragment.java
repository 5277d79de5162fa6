/*
 * Shows the fields of one JSON record passed as the first argument. onCreate parses the record
 * into talummad, and onCreateView binds the text views and copies each known key into its view.
 * The second argument is stored but not read in this class. The host activity must implement
 * OnFragmentInteractionListener, which onAttach enforces.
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

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.util.Utils;

public class MamaFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    @BindView(R.id.madre_cedula)
    TextView txt_cedula;
    @BindView(R.id.madre_nombres)
    TextView txt_nombres;
    @BindView(R.id.madre_apellido)
    TextView txt_apellido;
    @BindView(R.id.madre_telefono)
    TextView txt_telefono;
    @BindView(R.id.madre_domicilio)
    TextView txt_domicilio;
    @BindView(R.id.madre_celular)
    TextView txt_celular;
    @BindView(R.id.madre_telefono_nacionalidad)
    TextView txt_nacional;
    @BindView(R.id.madre_titulo)
    TextView txt_titulo;
    @BindView(R.id.madre_profecion)
    TextView txt_profesion;
    @BindView(R.id.madre_ocupacion)
    TextView txt_ocupacion;
    @BindView(R.id.madre_lugar_trabajo)
    TextView txt_lugar_trabajo;
    @BindView(R.id.madre_direccion_trabajo)
    TextView txt_direccion_trabajo;
    @BindView(R.id.madre_telefono_trabajo)
    TextView txt_telefono_trabajo;
    @BindView(R.id.madre_email)
    TextView txt_email;

    /**
     * Stays empty if no arguments were set. fijarcampos then finds no keys and fills
     * nothing.
     */
    private JsonObject talummad = new JsonObject();


    public MamaFragment() {
        // Required empty public constructor
    }

    /**
     * param1 is the JSON that onCreate parses into talummad; param2 is only kept in the arguments.
     */
    public static MamaFragment newInstance(String param1, String param2) {
        MamaFragment fragment = new MamaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            // Parsing here, before the view exists, leaves talummad ready when fijarcampos runs
            // from onCreateView.
            talummad = Utils.cadenaJsonObjet(mParam1);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View vista = inflater.inflate(R.layout.fragment_mama, container, false);
        ButterKnife.bind(this, vista);
        // Must run after ButterKnife.bind, since fijar writes into the bound views.
        fijarcampos();
        return vista;
    }

    public void fijarcampos() {
        // A missing or null key leaves that field with the layout's text; the other fields
        // are still filled.
        try {

            // Key names do not follow the view names: for example, txt_celular takes tipotra and
            // txt_telefono takes teledomi.
            fijar(txt_cedula, "cedruc");
            fijar(txt_nombres, "nommadre");
            fijar(txt_apellido, "apemadre");
            fijar(txt_domicilio, "domicilio");
            fijar(txt_telefono, "teledomi");
            fijar(txt_titulo, "titulo");
            fijar(txt_profesion, "profesion");
            fijar(txt_ocupacion, "ocupacion");
            fijar(txt_lugar_trabajo, "lugartra");
            fijar(txt_direccion_trabajo, "dirtramad");
            fijar(txt_telefono_trabajo, "teletra");
            fijar(txt_celular, "tipotra");
            fijar(txt_email, "email");
            fijar(txt_nacional, "nacional");
        } catch (Exception e) {
        }
    }

    /**
     * An absent key or a JSON null is skipped. Any other element is shown through getAsString,
     * which throws for a JSON object; the catch in fijarcampos then skips every field after it.
     */
    private void fijar(TextView txt, String clave) {
        JsonElement valor = talummad.get(clave);
        if (valor != null && !valor.isJsonNull()) {
            txt.setText(valor.getAsString());
        }
    }

    /**
     * Calls the activity only while attached; between onDetach and the next onAttach mListener is
     * null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throwing here rejects a host that lacks the interface as soon as the fragment attaches.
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
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
