/*
 * Shows one questionnaire in a dialog. onCreateView fills the text views from the JSON argument
 * and colours the status label. It then decides whether the action button reads INICIAR
 * CUESTIONARIO or REVISAR, or stays hidden, by comparing the reference time against windows built
 * from the start, end and query fields. Pressing the action button dismisses the dialog and sends
 * the JSON, with the button label added under accion, to the host activity. onAttach requires that
 * activity to implement OnFragmentInteractionListener.
 */
package com.valnovex.root.appacademico.fragmentos;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dialog that shows one questionnaire. mParam1 is its data as a JSON string. mParam2 is the
 * reference time, parsed with the same dd/MM/yyyy HH:mm pattern as the start and end. The action
 * button appears only when the questionnaire can be started or reviewed.
 */
public class DetallecuestionarioFragment extends DialogFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;


    @BindView(R.id.materia_tema)
    TextView txt_tema;
    @BindView(R.id.materia)
    TextView txt_materia;
    @BindView(R.id.detalle)
    TextView txt_detalle;
    @BindView(R.id.parcial)
    TextView txt_parcial;
    @BindView(R.id.periodo)
    TextView txt_periodo;
    @BindView(R.id.insumo)
    TextView txt_insumo;
    @BindView(R.id.duracion_1)
    TextView txt_duracion;
    @BindView(R.id.fecha_1)
    TextView txt_fecha;
    @BindView(R.id.hora_1)
    TextView txt_hora;
    @BindView(R.id.cues_estado)
    TextView txt_estado;

    @BindView(R.id.boton_acciones)
    Button boton_acciones;

    /**
     * Replaced by the parsed mParam1 in onCreateView; boton_acciones later adds the accion key to
     * that same object before passing it on.
     */
    JsonObject informacion = new JsonObject();

    public DetallecuestionarioFragment() {
        // Required empty public constructor
    }

    /**
     * param1 must be the questionnaire JSON. param2 must match dd/MM/yyyy HH:mm, because it is
     * compared against the questionnaire's start and end.
     */
    public static DetallecuestionarioFragment newInstance(String param1, String param2) {
        DetallecuestionarioFragment fragment = new DetallecuestionarioFragment();
        // Keeping the values in the arguments Bundle lets the fragment be re-created with them;
        // onCreate reads them back.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.plp_2)
    public void fijar() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment was built through the empty constructor
        // without setArguments, and then both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @OnClick(R.id.action_salir)
    public void salir() {
        dismiss();
    }

    @OnClick(R.id.boton_salir)
    public void salir2() {
        dismiss();
    }


    @OnClick(R.id.boton_acciones)
    public void boton_acciones() {
        // The dialog is dismissed first; the label is still read from the bound button, so the
        // listener receives INICIAR CUESTIONARIO or REVISAR.
        dismiss();
        informacion.addProperty("accion", boton_acciones.getText().toString());
        onButtonPressed(informacion);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View vista = inflater.inflate(R.layout.fragment_detallecuestionario, container, false);
        ButterKnife.bind(this, vista);
        System.out.println("llega la informacion dedededededededsdsdsdsdsdsd");

        // The keys read directly below, hora_inicio through estado_cuest, must be present: a
        // missing key makes get return null and the following call throws.
        informacion = Utils.cadenaJsonObjet(mParam1);
        System.out.println(informacion);

        txt_hora.setText(informacion.get("hora_inicio").getAsString());
        txt_fecha.setText(informacion.get("fecha_inicio").getAsString());
        txt_duracion.setText(informacion.get("duracion").getAsString() + " minutos");
        txt_insumo.setText(informacion.get("insumo").getAsString());
        txt_parcial.setText(informacion.get("unidad").getAsString());
        txt_periodo.setText(informacion.get("periodo").getAsString());
        txt_tema.setText(informacion.get("tema").getAsString());
        txt_materia.setText(informacion.get("materia").getAsString());
        txt_detalle.setText(informacion.get("detalle").getAsString());
        // Upper-cased so the comparisons below match; any status other than FINALIZADO, PENDIENTE
        // or INICIADO keeps the layout's default background and colour.
        txt_estado.setText(informacion.get("estado_cuest").getAsString().toUpperCase());

        if (txt_estado.getText().toString().equals("FINALIZADO")) {
            txt_estado.setBackgroundResource(R.drawable.finalizado);
            txt_estado.setTextColor(getActivity().getResources().getColor(R.color.verde));
        } else if (txt_estado.getText().toString().equals("PENDIENTE")) {
            txt_estado.setBackgroundResource(R.drawable.pendiente);
            txt_estado.setTextColor(getActivity().getResources().getColor(R.color.naranja));
        } else if (txt_estado.getText().toString().equals("INICIADO")) {
            txt_estado.setBackgroundResource(R.drawable.iniciado);
            txt_estado.setTextColor(getActivity().getResources().getColor(R.color.azul));
        }
        // Default state: hidden and labelled SIN ACCIONES unless a branch at the end shows it.
        boton_acciones.setVisibility(View.GONE);
        boton_acciones.setText("SIN ACCIONES");

        Date fechaactual = ParseFecha(mParam2);
        // The start is built by joining the separate date and time fields with a space, matching
        // the dd/MM/yyyy HH:mm pattern of ParseFecha.
        Date fechaincial = ParseFecha(informacion.get("fecha_inicio").getAsString() + " " + informacion.get("hora_inicio").getAsString());

        // accion first holds whether con_fecha_fin equals "T", and a missing key leaves it false;
        // the same variable then carries the final result.
        boolean accion = false;
        try {
            accion = informacion.get("con_fecha_fin").getAsString().equals("T");
        } catch (Exception e) {
        }
        // con_tiempo "T" with an end date, or con_tiempo "F", gives a window from the start to
        // fecha_fin plus hora_fin. con_tiempo "T" without an end date gives the start plus 15
        // minutes. Any other value allows no action. Both ends of each window are inclusive.
        if (informacion.get("con_tiempo").getAsString().equals("T")) {
            if (accion) {
                Date fechafinal = ParseFecha(informacion.get("fecha_fin").getAsString() + " " + informacion.get("hora_fin").getAsString());
                if ((fechaactual.equals(fechaincial) || fechaactual.after(fechaincial)) && (fechaactual.equals(fechafinal) || fechaactual.before(fechafinal))) {
                    accion = true;
                } else {
                    accion = false;
                }
            } else {
                // Without an end date the window is 15 minutes from the start
                Calendar cal = Calendar.getInstance();
                cal.setTime(fechaincial);
                cal.add(Calendar.MINUTE, 15);
                Date fechafinal = cal.getTime();
                if ((fechaactual.equals(fechaincial) || fechaactual.after(fechaincial)) && (fechaactual.equals(fechafinal) || fechaactual.before(fechafinal))) {
                    accion = true;
                } else {
                    accion = false;
                }

            }

        } else if (informacion.get("con_tiempo").getAsString().equals("F")) {

            Date fechafinal = ParseFecha(informacion.get("fecha_fin").getAsString() + " " + informacion.get("hora_fin").getAsString());
            if ((fechaactual.equals(fechaincial) || fechaactual.after(fechaincial)) && (fechaactual.equals(fechafinal) || fechaactual.before(fechafinal))) {
                accion = true;
            } else {
                accion = false;
            }

        } else {
            accion = false;
        }

        // acceder equal to 1 enables the action even when the reference time is outside the
        // window.
        if (informacion.get("acceder").getAsInt() == 1) {
            accion = true;
        }
        try {
            // A true termino_cronometro also forces the action; the catch ignores a missing or
            // non-boolean value.
            if (informacion.get("termino_cronometro").getAsBoolean()) {
                accion = true;
            }
        } catch (Exception e) {
        }

        // venta1 decides whether REVISAR appears; it matters only when accion ended false.
        boolean venta1 = false;
        // Compared with the raw estado_cuest value, not the upper-cased label; a finished
        // questionnaire with a non-empty nota_acv becomes reviewable.
        if (informacion.get("estado_cuest").getAsString().equals("Finalizado")) {
            try {
                if (informacion.get("nota_acv").getAsString().length() > 0) {
                    venta1 = true;
                }
            } catch (Exception e) {
            }
        }
        try {
            // A non-empty fecha_consulta overrides the result above. Review is then allowed only
            // from the start up to that day at 00:00, because the date is parsed without a time. A
            // reference time of 08:00 on that same day is therefore outside the window and sets
            // venta1 to false.
            if (informacion.get("fecha_consulta").getAsString().length() > 0) {
                Date fechafinal = ParseFechaSinHora(informacion.get("fecha_consulta").getAsString());
                if ((fechaactual.equals(fechaincial) || fechaactual.after(fechaincial)) && (fechaactual.equals(fechafinal) || fechaactual.before(fechafinal))) {
                    venta1 = true;
                } else {
                    venta1 = false;
                }
            }
        } catch (Exception e) {
        }


        if (accion) {
            // Only tipo_user 1 gets the start button; for other users an open window keeps the
            // button hidden, and REVISAR is not offered even if venta1 is true.
            if (informacion.get("tipo_user").getAsInt() == 1) {
                boton_acciones.setVisibility(View.VISIBLE);
                boton_acciones.setText("INICIAR CUESTIONARIO");
            } else {
                boton_acciones.setVisibility(View.GONE);
                boton_acciones.setText("SIN ACCION");
            }
        } else if (venta1) {
            boton_acciones.setVisibility(View.VISIBLE);
            boton_acciones.setText("REVISAR");
        }
        return vista;
    }

    /**
     * Parses in the default time zone; text that does not match the pattern is printed and yields
     * null.
     */
    public static Date ParseFecha(String fecha) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        Date fechaDate = null;
        try {
            fechaDate = inputFormat.parse(fecha);

        } catch (ParseException e) {
            System.out.println(e);
        }
        return fechaDate;
    }

    /**
     * Same as ParseFecha but with the date only, so the result is that day at 00:00.
     */
    public static Date ParseFechaSinHora(String fecha) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date fechaDate = null;
        try {
            fechaDate = inputFormat.parse(fecha);

        } catch (ParseException e) {
            System.out.println(e);
        }
        return fechaDate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view has to be focusable and focused to receive key events; otherwise the
        // listener below would never see the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {
                // Acting only on ACTION_UP dismisses once per press; returning true consumes the
                // event, and other keys pass through.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    dismiss();
                    return true;
                }
                return false;
            }
        } );
    }

    /**
     * Forwards only while attached; after onDetach mListener is null and the call does nothing.
     */
    public void onButtonPressed(JsonObject uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing at attach time lets onButtonPressed count on a listener for as long as the
        // fragment is attached.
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
        void onFragmentInteraction(JsonObject uri);
    }
}
