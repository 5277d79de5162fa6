/*
 * Takes the representative as a JSON string through newInstance and parses it in onCreate. After
 * ButterKnife binds the twelve text views in onCreateView, fijarcampos copies one string key into
 * each of them. Parsing must happen before the view is created, since fijarcampos reads talumrep
 * during onCreateView.
 */
package com.valnovex.root.appacademico.fragmentos;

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
 * Shows the representative's record, passed as a JSON string in "param1", in read-only text
 * fields.
 */
public class RepresentanteFragment extends Fragment {

    /**
     * Holds the raw JSON text from the arguments, while talumrep holds its parsed form.
     */
    private String mParam1;

    @BindView(R.id.representante_cedula)
    TextView txt_cedula;
    @BindView(R.id.representante_nombres)
    TextView txt_nombres;
    @BindView(R.id.representante_apellido)
    TextView txt_apellido;
    @BindView(R.id.representante_calle_principal)
    TextView txt_calle_principal;
    @BindView(R.id.representante_calle_secundaria)
    TextView txt_calle_secundaria;
    @BindView(R.id.representante_numero_casa)
    TextView txt_numero_casa;
    @BindView(R.id.representante_paroquia)
    TextView txt_parroquia;
    @BindView(R.id.representante_telefono)
    TextView txt_telefono;
    @BindView(R.id.representante_profesion)
    TextView txt_prosion;
    @BindView(R.id.representante_parentezco)
    TextView txt_parentezco;
    @BindView(R.id.representante_email)
    TextView txt_email;
    @BindView(R.id.representante_celular)
    TextView txt_celular;

    /**
     * Starts empty, so a fragment made without arguments leaves every field blank: the first get
     * returns null and the resulting exception is swallowed.
     */
    private JsonObject talumrep = new JsonObject();

    /**
     * Android needs this public empty constructor to re-create the fragment, and newInstance is
     * the way to pass data in.
     */
    public RepresentanteFragment() {

    }

    public static RepresentanteFragment newInstance(String param1, String param2) {
        RepresentanteFragment fragment = new RepresentanteFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the plain constructor, which leaves
        // talumrep empty.
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            talumrep = Utils.cadenaJsonObjet(mParam1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_representante, container, false);
        ButterKnife.bind(this, view);
        // This is called after bind, since the text views are null before it.
        fijarcampos();
        return view;
    }

    /**
     * Fields are filled in order; a missing key stops at that field, as in PapaFragment.
     */
    public void fijarcampos() {
        // A key that holds JSON null throws as well and ends the filling at that field.
        try {
            // For example, if "calle_secund" is missing, the cedruc, names, surname and "domicili"
            // fields are shown and the remaining eight keep their layout text.
            txt_cedula.setText(talumrep.get("cedruc").getAsString());
            txt_nombres.setText(talumrep.get("nomrepre").getAsString());
            txt_apellido.setText(talumrep.get("aperepre").getAsString());
            txt_calle_principal.setText(talumrep.get("domicili").getAsString());
            txt_calle_secundaria.setText(talumrep.get("calle_secund").getAsString());
            txt_numero_casa.setText(talumrep.get("num_casa").getAsString());
            txt_parroquia.setText(talumrep.get("parroquia").getAsString());
            txt_telefono.setText(talumrep.get("telefono").getAsString());
            txt_prosion.setText(talumrep.get("profesion").getAsString());
            txt_parentezco.setText(talumrep.get("parentesco").getAsString());
            txt_email.setText(talumrep.get("email").getAsString());
            txt_celular.setText(talumrep.get("celurep").getAsString());
        } catch (Exception e) {
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
