/*
 * Shows a student's record on one screen. Three JSON strings passed as fragment arguments are
 * parsed in onCreate; onCreateView then binds the views and copies named fields from the parsed
 * objects into text views. Student, enrollment and contact data each feed different rows, and the
 * course row joins two enrollment fields. Three radio buttons switch between birth, medical and
 * home panels, with exactly one panel visible at a time and the birth panel shown first. The host
 * context must implement OnFragmentInteractionListener or attaching fails.
 */
package com.valnovex.root.appacademico.fragmentos;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.util.Utils;

public class DatosFragment extends Fragment {
    /**
     * Bundle keys for the three JSON strings. newInstance writes them and onCreate reads them, so
     * both must use the same key for each position.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    /**
     * Raw JSON strings as received in the arguments. fijarcampos reads only the parsed objects
     * below.
     */
    private String mParam1;
    private String mParam2;
    private String mParam3;

    /**
     * Host callback, set in onAttach and cleared in onDetach, so it is non-null only while the
     * fragment is attached.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * These views are assigned by ButterKnife in onCreateView and are null before that, so
     * fijarcampos may only run after ButterKnife.bind.
     */
    @BindView(R.id.estudiante_codigo)          TextView     txt_codigo;
    @BindView(R.id.estudiante_matricula)       TextView     txt_matricula;
    @BindView(R.id.estudiante_folio)           TextView     txt_folio;
    @BindView(R.id.estudiante_curso)           TextView     txt_curso;
    @BindView(R.id.estudiante_apellidos)       TextView     txt_apellidos;
    @BindView(R.id.estudiante_nombres)         TextView     txt_nombres;
    @BindView(R.id.estudiante_cedula)          TextView     txt_cedula;
    @BindView(R.id.estudiante_email)           TextView     txt_emial;
    @BindView(R.id.estudiante_militar)         TextView     txt_militar;
    @BindView(R.id.estudiante_fecha_nacimiento) TextView    txt_fecha_nacimeinto;
    @BindView(R.id.estudiante_provincia)       TextView     txt_provincia;
    @BindView(R.id.estudiante_ciudad)          TextView     txt_ciudad;
    @BindView(R.id.estudiante_nacionalidad)    TextView     txt_nacionalidad;
    @BindView(R.id.estudiante_tipo_sangre)     TextView     txt_tipo_sangre;
    @BindView(R.id.estudiante_discapacidad)      TextView     txt_discapacidad;
    @BindView(R.id.estudiante_telefono)          TextView     txt_telefono;
    @BindView(R.id.estudiante_alergias)          TextView     txt_alergias;
    @BindView(R.id.estudiante_asistencia_medica) TextView     txt_asistencia_medica;
    @BindView(R.id.estudiante_domicilio_provincia)        TextView   txt_estuduante_domicilio_provincia;
    @BindView(R.id.estudiante_domicilio_canton)        TextView   txt_estuduante_domicilio_canton;
    @BindView(R.id.estudiante_domicilio_parroquia)        TextView   txt_estuduante_domicilio_parroquia;
    @BindView(R.id.estudiante_domicilio_calle_proncipal)        TextView   txt_estuduante_domicilio_calle_principal;
    @BindView(R.id.estudiante_domicilio_calle_secundaria)        TextView   txt_estuduante_domicilio_calle_secundaria;
    @BindView(R.id.estudiante_domicilio_telefono)        TextView   txt_estuduante_domicilio_teledono;
    @BindView(R.id.estudiante_domicilio_numero_casa)        TextView   txt_estuduante_domicilio_numero_casa;
    @BindView(R.id.estudiante_domicilio_vive_con)        TextView   txt_estuduante_domicilio_vive_con;
    @BindView(R.id.estudiante_domicilio_celular)        TextView   txt_estuduante_domicilio_celular;

    /**
     * Parsed argument data: talumno holds the student's personal, medical and address fields,
     * talumntel the email and phone numbers, and matricu the enrollment number, folio, course and
     * parallel. They start as empty objects, so without arguments fijarcampos reads empty objects
     * rather than null references.
     */
    private JsonObject talumno  = new JsonObject();
    private JsonObject talumntel = new JsonObject();
    private JsonObject matricu  = new JsonObject();

    /**
     * The three detail panels and the radio buttons that select them. The click handlers below
     * keep exactly one panel VISIBLE and the other two GONE.
     */
    @BindView(R.id.info_domicilio)              LinearLayout plp_domicilio;
    @BindView(R.id.info_medica)                 LinearLayout plp_infoMedica;
    @BindView(R.id.info_nacimiento)             LinearLayout plp_infoNacimiento;
    @BindView(R.id.radio_nacimiento)            RadioButton radio;
    @BindView(R.id.radio_medico)                RadioButton radioMedido;
    @BindView(R.id.radio_domicilio)             RadioButton radioDomicilio;


    /**
     * Shows only the home-address panel. Hidden panels use GONE rather than INVISIBLE, so they
     * take no layout space.
     */
    @OnClick(R.id.radio_domicilio)
    public void radioDomicilio()
    {
        plp_domicilio.setVisibility(LinearLayout.VISIBLE);
        plp_infoMedica.setVisibility(LinearLayout.GONE);
        plp_infoNacimiento.setVisibility(LinearLayout.GONE);
    }

    /**
     * Shows only the medical panel, using the same pattern as radioDomicilio.
     */
    @OnClick(R.id.radio_medico)
    public void radioMedico()
    {
        plp_domicilio.setVisibility(LinearLayout.GONE);
        plp_infoMedica.setVisibility(LinearLayout.VISIBLE);
        plp_infoNacimiento.setVisibility(LinearLayout.GONE);
    }



    /**
     * Shows only the birth panel, which is also the initial state set in onCreateView.
     */
    @OnClick(R.id.radio_nacimiento)
    public void radioNacimiento()
    {
        plp_domicilio.setVisibility(LinearLayout.GONE);
        plp_infoMedica.setVisibility(LinearLayout.GONE);
        plp_infoNacimiento.setVisibility(LinearLayout.VISIBLE);
    }

    /**
     * The framework recreates fragments through this empty public constructor, which is why the
     * data travels in the arguments bundle instead of constructor parameters.
     */
    public DatosFragment() {

    }

    /**
     * Stores the three JSON strings as arguments. onCreate parses param1 into talumno, param2 into
     * matricu and param3 into talumntel, so callers must pass student, enrollment and contact data
     * in that order.
     */
    public static DatosFragment newInstance(String param1, String param2, String param3) {
        DatosFragment fragment = new DatosFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the bare constructor; the three
        // objects then stay empty.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
            // Parsing happens once per fragment creation, and fijarcampos reuses these objects
            // each time the view is rebuilt.
            talumno   =  Utils.cadenaJsonObjet(mParam1);
            matricu   =  Utils.cadenaJsonObjet(mParam2);
            talumntel  = Utils.cadenaJsonObjet(mParam3);
            // Prints the enrollment object to standard output for debugging.
            System.out.println("MATRICULA EN EL FRAGMENTO");
            System.out.println(matricu);
            System.out.println("=========================");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_datos, container, false);
        // Binding must come before any use of the view fields below, which are null until then.
        ButterKnife.bind(this, view);
        // Every new view starts on the birth panel with its radio button checked, so the visible
        // panel and the checked button agree.
        plp_domicilio.setVisibility(LinearLayout.GONE);
        plp_infoMedica.setVisibility(LinearLayout.GONE);
        plp_infoNacimiento.setVisibility(LinearLayout.VISIBLE);
        radio.setChecked(true);
        radioMedido.setChecked(false);
        radioDomicilio.setChecked(false);
        // Runs after binding and after onCreate has parsed the arguments, so both the views and
        // the data are ready.
        fijarcampos();
        return  view;
    }

    /**
     * Copies each JSON value into its text view by key, overwriting earlier text. Most keys come
     * from talumno. Email, home phone and mobile come from talumntel. Enrollment number, folio and
     * course come from matricu.
     */
    public void fijarcampos() {
           txt_codigo.setText(Utils.getStringValor(talumno, "codalumn"));
           txt_matricula.setText(Utils.getStringValor(matricu, "nummatri"));
           txt_folio.setText(Utils.getStringValor(matricu, "numfolio"));
           // The course label is the course name and the parallel joined by two spaces; for
           // example, values A and B give "A  B".
           txt_curso.setText(Utils.getStringValor(matricu, "nombrec")+ "  "+Utils.getStringValor(matricu, "paralelo"));
           txt_apellidos.setText(Utils.getStringValor(talumno, "apellido"));
           txt_nombres.setText(Utils.getStringValor(talumno, "nombre"));
           txt_cedula.setText( Utils.getStringValor(talumno, "numceduc"));
           txt_emial.setText(Utils.getStringValor(talumntel, "email"));
           txt_militar.setText(Utils.getStringValor(talumno, "libmilitar"));
           txt_fecha_nacimeinto.setText(Utils.getStringValor(talumno, "fechanac"));
           txt_provincia.setText(Utils.getStringValor(talumno, "provinci"));
           txt_ciudad.setText(Utils.getStringValor(talumno, "lugarnac"));
           txt_nacionalidad.setText(Utils.getStringValor(talumno, "nacionalidad"));
           txt_tipo_sangre.setText(Utils.getStringValor(talumno, "sangre"));
           txt_discapacidad.setText( Utils.getStringValor(talumno, "discap"));
           // This row is always set to an empty string instead of being read from the JSON.
           txt_telefono.setText("");
           txt_alergias.setText(Utils.getStringValor(talumno, "alergias"));
           txt_asistencia_medica.setText(Utils.getStringValor(talumno, "clinica"));
           txt_estuduante_domicilio_provincia.setText(Utils.getStringValor(talumno, "provin_resid"));
           txt_estuduante_domicilio_canton.setText(Utils.getStringValor(talumno, "canton_resid"));
           txt_estuduante_domicilio_parroquia.setText(Utils.getStringValor(talumno, "parroquia_resid"));
           txt_estuduante_domicilio_calle_principal.setText(Utils.getStringValor(talumno, "domicili"));
           txt_estuduante_domicilio_calle_secundaria.setText(Utils.getStringValor(talumno, "calle_secund"));
           txt_estuduante_domicilio_teledono.setText(Utils.getStringValor(talumntel, "telefono"));
           txt_estuduante_domicilio_numero_casa.setText(Utils.getStringValor(talumno, "num_casa"));
           txt_estuduante_domicilio_vive_con.setText(Utils.getStringValor(talumno, "vivecon"));
           txt_estuduante_domicilio_celular.setText(Utils.getStringValor(talumntel, "celular"));
    }


    /**
     * Forwards the Uri to the host only while attached; after onDetach the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Throws a RuntimeException when the host does not implement the listener, so the cast below
     * can only succeed.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the Uri passed to onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
