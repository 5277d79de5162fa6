/*
 * Reads the summary JSON from its arguments and fills the dialog's counts and question lists in
 * onCreateView. On boton_acciones it dismisses itself and passes the same parsed object to the
 * host. The host is set in onAttach, which rejects a context that does not implement
 * OnFragmentInteractionListener, and it is cleared in onDetach.
 */
package com.valnovex.root.appacademico.fragmentos;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.util.Utils;

/**
 * Summary shown before a questionnaire is sent: how many questions were answered and which were
 * not. mParam1 is {tema, total, contestadas:[numbers], no_contestadas:[numbers]} as a JSON string.
 * The send button hands that object back to the host.
 */
public class ResumenCuestionarioFragment extends DialogFragment {
    /**
     * newInstance writes this key and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    private String mParam1;
    private OnFragmentInteractionListener mListener;
    /**
     * Empty until onCreateView parses mParam1, and boton_acciones sends whatever it holds at that
     * moment.
     */
    JsonObject resumen = new JsonObject();

    TextView textView_titulo;
    TextView textView_numero;
    TextView txt_numero_no_contestadas;
    TextView txt_no_contestadas;
    TextView txt_numero_contestadas;
    TextView txt_contestadas;
    LinearLayout plp_no_contestadas;

    public ResumenCuestionarioFragment() {
        // Required empty public constructor
    }

    public static ResumenCuestionarioFragment newInstance(String param1) {
        ResumenCuestionarioFragment fragment = new ResumenCuestionarioFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vista = inflater.inflate(R.layout.fragment_resumen_cuestionario, container, false);
        ButterKnife.bind(this, vista);
        resumen = Utils.cadenaJsonObjet(mParam1);
        JsonArray contestadas = resumen.getAsJsonArray("contestadas");
        JsonArray no_contestadas = resumen.getAsJsonArray("no_contestadas");
        textView_titulo.setText(resumen.get("tema").getAsString());
        // "total" is shown as given, so a total of 10 reads "10 preguntas"; it is not checked
        // against the two list sizes.
        textView_numero.setText(resumen.get("total").getAsString() + " preguntas");
        // The counts come from the array sizes, so 7 answered and 3 unanswered show 7 and 3.
        txt_numero_contestadas.setText("" + contestadas.size());
        txt_contestadas.setText(numeros(contestadas));
        txt_numero_no_contestadas.setText("" + no_contestadas.size());
        txt_no_contestadas.setText(numeros(no_contestadas));
        // The unanswered block is hidden when no_contestadas is empty.
        plp_no_contestadas.setVisibility(no_contestadas.size() > 0 ? View.VISIBLE : View.GONE);
        return vista;
    }

    /** [1,3,4] gives "Preguntas: 1, 3, 4". */
    private String numeros(JsonArray lista) {
        // The array's JSON text, such as "[2,5]", loses its brackets and gets a space after each
        // comma to become "2, 5"; an empty list gives an empty string without the "Preguntas:"
        // label.
        return lista.size() == 0 ? "" : "Preguntas: " + lista.toString().replaceAll("[\\[\\]]", "").replace(",", ", ");
    }

    public void fijar() {
    }

    public void salir() {
        dismiss();
    }

    public void salir1() {
        dismiss();
    }

    public void boton_acciones() {
        // Dismisses before calling back, and the null check covers a call after onDetach has
        // cleared the listener.
        dismiss();
        if (mListener != null) {
            mListener.onFragmentInteraction(resumen);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // A host that does not implement the interface fails at attach time rather than at the
            // first send.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is dropped so the dialog keeps no reference to a detached host.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(JsonObject resumen);
    }
}
