/*
 * Shows one student's attendance counts in a dialog for five categories: "faltaj", "faltai",
 * "atrasos", "fuga" and "otros". When allowed, the user can step each count up or down with
 * buttons, and the edited counts go back to the host activity. newInstance packs a user-type
 * string and a student JSON string into the arguments, and onCreate copies them into fields.
 * onCreateView parses them and, for each category, decides whether its panel is shown and whether
 * it can be edited. The click handlers then move the counters between 0 and the shared cap in
 * horas. aceptarAsistencia attaches a "cambios" array to the student object, passes it to the
 * listener bound in onAttach and dismisses the dialog.
 */
package com.valnovex.root.appacademico.fragmentos;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.util.Utils;

/**
 * Each category has three bound views: a name label, a count label and a container panel. Two
 * flags per category set the panel's visibility and background color.
 */
public class AsistenciaFragment extends DialogFragment {
    @BindView(R.id.nombre_estudiante_asistencia)
    TextView textView_estudiante;
    @BindView(R.id.numero_horas)
    TextView nuemero_horas;
    @BindView(R.id.horas)
    TextView faltas_justificadas;
    @BindView(R.id.plp_justificadas)
    LinearLayout plp_justificadas;
    @BindView(R.id.nombre_justificadas)
    TextView txt_nombre_justificados;
    @BindView(R.id.nombre_injustificadas)
    TextView txt_nombre_injustificadas;
    @BindView(R.id.horas_faltas)
    TextView txt_faltas_injustificadas;
    @BindView(R.id.plp_injustificadas)
    LinearLayout plp_injustificadas;
    @BindView(R.id.horas_atrasos)
    TextView txt_atrasos;
    @BindView(R.id.plp_atrasos)
    LinearLayout plp_atrasos;
    @BindView(R.id.nombre_atrasos)
    TextView txt_nombre_atrasos;

    @BindView(R.id.nombre_fugas)
    TextView txt_nombre_fugas;
    @BindView(R.id.horas_fugas)
    TextView txt_fugas;
    @BindView(R.id.plp_fugas)
    LinearLayout plp_fugas;

    @BindView(R.id.nombre_otros)
    TextView txt_nombre_otros;
    @BindView(R.id.horas_otros)
    TextView txt_otros;
    @BindView(R.id.plp_otros)
    LinearLayout plp_otros;


    /**
     * Argument keys. Param1 carries the user type as a numeric string, and param2 carries the
     * student object as a JSON string.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Replaced in onCreateView by the parsed param2. This same object is the one sent back on
     * accept, with "cambios" added.
     */
    private JsonObject estudiante = new JsonObject();

    /**
     * Working counter for "faltaj". Each mostrar flag decides whether its panel is visible, and
     * each editar flag gates its plus and minus buttons.
     */
    int fj = 0;
    boolean mostrarfj = false;
    boolean editarfj = false;

    boolean mostrarfi = false;
    boolean editarfi = false;

    boolean mostraratrasos = false;
    boolean editaratrasos = false;

    boolean mostrarfugas = false;
    boolean editarfugas = false;

    boolean mostrarotros = false;
    boolean editaraotros = false;
    int fi = 0;
    /**
     * Upper bound shared by every counter's increment button. It is 1000 when "valeriable_editar"
     * is true, otherwise the student's "horas" value.
     */
    int horas = 0;
    int atrasos = 0;
    int fugas = 0;
    int otros = 0;
    /**
     * Parsed from param1 in onCreateView. Only the values 3 and 6 unlock editing, for tiporef 0
     * and tiporef 1 respectively.
     */
    int tipo_usuario = 0;


    private OnFragmentInteractionListener mListener;

    public AsistenciaFragment() {
        // Required empty public constructor
    }

    /**
     * Param1 must parse as an int and param2 must be JSON with at least "estudiante" and
     * "valeriable_editar". Otherwise onCreateView throws.
     */
    public static AsistenciaFragment newInstance(String param1, String param2) {
        AsistenciaFragment fragment = new AsistenciaFragment();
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
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View vw = inflater.inflate(R.layout.fragment_asistencia, container, false);
        // Binding must come before any annotated view field is touched, or those fields are still
        // null.
        ButterKnife.bind(this, vw);
        estudiante = Utils.cadenaJsonObjet(mParam2);
        tipo_usuario = Integer.parseInt(mParam1);
                System.out.println("llega el estudiante");
        System.out.println(estudiante);
        // "estudiante" and "valeriable_editar" are read with no null check, so the student object
        // must contain both keys.
        textView_estudiante.setText(estudiante.get("estudiante").getAsString().toUpperCase());
        // Editing-variable mode hides the hours label and uses 1000 as the cap. So each counter
        // can range from 0 to 1000 instead of being limited by the student's hours.
        if (estudiante.get("valeriable_editar").getAsBoolean()) {
            nuemero_horas.setText("");
            nuemero_horas.setVisibility(View.GONE);
            horas = 1000;

        } else {
            nuemero_horas.setVisibility(View.VISIBLE);
            // For example, "horas": 4 shows "Horas: 4" and caps every counter at 4.
            nuemero_horas.setText("Horas: " + estudiante.get("horas").getAsInt());
            horas = estudiante.get("horas").getAsInt();

        }

        // The category shows only if "faltaj" is present, not JSON null and has non-empty text,
        // and "faltaj_o" also exists. A numeric 0 still passes because its text "0" has length 1.
        if (estudiante.get("faltaj") != null && !estudiante.get("faltaj").isJsonNull() && estudiante.get("faltaj").getAsString().length() > 0) {
            if (estudiante.get("faltaj_o") != null) {
                mostrarfj = true;
                txt_nombre_justificados.setText(estudiante.get("faltaj_nombre").getAsString());
            }
            // Edit rule, repeated for every category: tiporef 2 is editable by any user, tiporef 0
            // only when tipo_usuario is 3, and tiporef 1 only when tipo_usuario is 6. For example,
            // tiporef 1 with tipo_usuario 3 stays read-only.
            if (mostrarfj) {
                if (estudiante.getAsJsonObject("faltaj_o").get("tiporef").getAsInt() == 2) {
                    editarfj = true;
                } else {
                    if (estudiante.getAsJsonObject("faltaj_o").get("tiporef").getAsInt() == 0 && tipo_usuario == 3) {
                        editarfj = true;
                    }
                    if (estudiante.getAsJsonObject("faltaj_o").get("tiporef").getAsInt() == 1 && tipo_usuario == 6) {
                        editarfj = true;
                    }
                }
            }

        }
        if (mostrarfj){
            plp_justificadas.setVisibility(View.VISIBLE);
            // The counter starts from the student's stored value. A hidden category keeps its
            // counter at 0.
            fj = estudiante.get("faltaj").getAsInt();
            faltas_justificadas.setText("" + fj);
        }else{
            plp_justificadas.setVisibility(View.GONE);
        }
        // Read-only panels get default_color, while editable ones keep the layout's own
        // background. Hidden panels are recolored too when not editable.
        if (!editarfj) {
            plp_justificadas.setBackgroundColor(getActivity().getResources().getColor(R.color.default_color));

        }

        // Same show and edit rules as "faltaj", applied to "faltai" with "faltai_o" and
        // "faltai_nombre".
        if (estudiante.get("faltai") != null && !estudiante.get("faltai").isJsonNull() && estudiante.get("faltai").getAsString().length() > 0) {

            if (estudiante.get("faltai_o") != null) {
                mostrarfi = true;
                txt_nombre_injustificadas.setText(estudiante.get("faltai_nombre").getAsString());
            }
            if (mostrarfi) {
                if (estudiante.getAsJsonObject("faltai_o").get("tiporef").getAsInt() == 2) {
                    editarfi = true;
                } else {
                    if (estudiante.getAsJsonObject("faltai_o").get("tiporef").getAsInt() == 0 && tipo_usuario == 3) {
                        editarfi = true;
                    }
                    if (estudiante.getAsJsonObject("faltai_o").get("tiporef").getAsInt() == 1 && tipo_usuario == 6) {
                        editarfi = true;
                    }
                }
            }

        }

        // The unjustified counter is loaded only for a visible panel, so a hidden one submits 0.
        if (mostrarfi){
            plp_injustificadas.setVisibility(View.VISIBLE);
            fi = estudiante.get("faltai").getAsInt();
            txt_faltas_injustificadas.setText("" + fi);
        }else{
            plp_injustificadas.setVisibility(View.GONE);
        }
        if (!editarfi) {
            plp_injustificadas.setBackgroundColor(getActivity().getResources().getColor(R.color.default_color));


        }

        // Same rules for lateness, keyed on "atrasos", "atrasos_o" and "atrasos_nombre".
        if (estudiante.get("atrasos") != null && !estudiante.get("atrasos").isJsonNull() && estudiante.get("atrasos").getAsString().length() > 0) {
            if (estudiante.get("atrasos_o") != null) {
                mostraratrasos = true;
                txt_nombre_atrasos.setText(estudiante.get("atrasos_nombre").getAsString());
            }
            if (mostraratrasos) {
                if (estudiante.getAsJsonObject("atrasos_o").get("tiporef").getAsInt() == 2) {
                    editaratrasos = true;
                } else {
                    if (estudiante.getAsJsonObject("atrasos_o").get("tiporef").getAsInt() == 0 && tipo_usuario == 3) {
                        editaratrasos = true;
                    }
                    if (estudiante.getAsJsonObject("atrasos_o").get("tiporef").getAsInt() == 1 && tipo_usuario == 6) {
                        editaratrasos = true;
                    }
                }
            }
        }
        if (mostraratrasos){
            plp_atrasos.setVisibility(View.VISIBLE);
            atrasos = estudiante.get("atrasos").getAsInt();
            txt_atrasos.setText("" + atrasos);

        }else{
            plp_atrasos.setVisibility(View.GONE);
        }
    if (!editaratrasos) {
        plp_atrasos.setBackgroundColor(getActivity().getResources().getColor(R.color.default_color));

    }
        // Same rules keyed on "fuga", "fuga_o" and "fuga_nombre". Here the label is set before the
        // flag, which has the same effect.
        if (estudiante.get("fuga") != null && !estudiante.get("fuga").isJsonNull() && estudiante.get("fuga").getAsString().length() > 0) {
            if (estudiante.get("fuga_o") != null) {

                txt_nombre_fugas.setText(estudiante.get("fuga_nombre").getAsString());
                mostrarfugas = true;
            }
            if (mostrarfugas) {
                if (estudiante.getAsJsonObject("fuga_o").get("tiporef").getAsInt() == 2) {
                    editarfugas = true;
                } else {
                    if (estudiante.getAsJsonObject("fuga_o").get("tiporef").getAsInt() == 0 && tipo_usuario == 3) {
                        editarfugas = true;
                    }
                    if (estudiante.getAsJsonObject("fuga_o").get("tiporef").getAsInt() == 1 && tipo_usuario == 6) {
                        editarfugas = true;
                    }
                }
            }
        }
        if (mostrarfugas){
            plp_fugas.setVisibility(View.VISIBLE);
            fugas = estudiante.get("fuga").getAsInt();
            txt_fugas.setText("" + fugas);
        }else{
            plp_fugas.setVisibility(View.GONE);
        }
    if (!editarfugas) {
        plp_fugas.setBackgroundColor(getActivity().getResources().getColor(R.color.default_color));

    }

        // Same rules keyed on "otros", "otros_o" and "otros_nombre".
        if (estudiante.get("otros") != null && !estudiante.get("otros").isJsonNull() && estudiante.get("otros").getAsString().length() > 0) {
            if (estudiante.get("otros_o") != null) {

                txt_nombre_otros.setText(estudiante.get("otros_nombre").getAsString());
                mostrarotros = true;
            }
            if (mostrarotros) {
                if (estudiante.getAsJsonObject("otros_o").get("tiporef").getAsInt() == 2) {
                    editaraotros = true;
                } else {
                    if (estudiante.getAsJsonObject("otros_o").get("tiporef").getAsInt() == 0 && tipo_usuario == 3) {

                        editaraotros = true;
                    }
                    if (estudiante.getAsJsonObject("otros_o").get("tiporef").getAsInt() == 1 && tipo_usuario == 6) {
                        editaraotros = true;
                    }
                }
            }
        }
        // The count is filled before the panel is shown, unlike the other categories, but the
        // result is the same.
        if (mostrarotros){
            otros = estudiante.get("otros").getAsInt();
            txt_otros.setText("" + otros);
            plp_otros.setVisibility(View.VISIBLE);
        }else{
            plp_otros.setVisibility(View.GONE);
        }

    if (!editaraotros) {
        plp_otros.setBackgroundColor(getActivity().getResources().getColor(R.color.default_color));

    }

        return vw;
    }

    /**
     * Decrements stop at 0, so no counter ever goes negative. Without editarfj the click does
     * nothing.
     */
    @OnClick(R.id.restar_justificadas)
    public void restarfaltas_justificadas() {
        if (editarfj && fj > 0) {
            fj--;
            faltas_justificadas.setText("" + fj);
        }
    }

    @OnClick(R.id.sumar_justificadas)
    public void sumartarfaltas_justificadas() {
        // Increments stop at horas. For example, with horas 4 and fj already 4, the click leaves
        // the value unchanged.
        if (editarfj && fj < horas) {
            fj++;
            faltas_justificadas.setText("" + fj);
        }
    }

    /**
     * Same floor-at-zero rule for the unjustified counter, gated by editarfi.
     */
    @OnClick(R.id.restar_injusttificadas)
    public void restarfaltas_injust() {
        if (editarfi && fi > 0) {
            fi--;
            txt_faltas_injustificadas.setText("" + fi);
        }
    }

    @OnClick(R.id.sumar_injustificadas)
    public void sumartarfaltas_injusti() {
        // Capped by the same shared horas as every other category.
        if (editarfi && fi < horas) {
            fi++;
            txt_faltas_injustificadas.setText("" + fi);
        }
    }

    @OnClick(R.id.atrasos_restar)
    public void atrasos_restar() {
        // Lateness decrement, gated by editaratrasos and floored at 0.
        if (editaratrasos && atrasos > 0) {
            atrasos--;
            txt_atrasos.setText("" + atrasos);
        }

    }

    @OnClick(R.id.sumas_atrasos)
    public void sumar_atrasos() {
        // Lateness increment, capped at horas.
        if (editaratrasos && atrasos < horas) {
            atrasos++;
            txt_atrasos.setText("" + atrasos);
        }
    }

    @OnClick(R.id.fuga_restar)
    public void fuga_restar() {
        // Fuga decrement, gated by editarfugas.
        if (editarfugas && fugas > 0) {
            fugas--;
            txt_fugas.setText("" + fugas);
        }
    }

    @OnClick(R.id.sumas_fugas)
    public void sumar_fuga() {
        // Fuga increment, capped at horas.
        if (editarfugas && fugas<horas) {
            fugas++;
            txt_fugas.setText("" + fugas);
        }
    }

    @OnClick(R.id.otros_restar)
    public void otros_restar() {
        // Otros decrement, gated by editaraotros.
        if (editaraotros && otros > 0) {
            otros--;
            txt_otros.setText("" + otros);

        }
    }

    @OnClick(R.id.sumar_otros)
    public void sumar_otros() {
        // Otros increment, capped at horas.
        if (editaraotros && otros < horas) {
            otros++;
            txt_otros.setText("" + otros);

        }
    }

    @OnClick(R.id.cancelar_asistencia)
    public void salirAsistencia() {
        // Cancel dismisses without calling the listener, so any counter changes are discarded.
        dismiss();
    }

    @OnClick(R.id.aceptar_asistencia)
    public void aceptarAsistencia() {
        //  guaradar los artibutos de cada parte acumulativos
        JsonArray array = new JsonArray();
        // Counters never drop below 0, so each of these checks passes. "cambios" therefore always
        // holds five entries, including categories whose panel was hidden. Each entry is {"valor":
        // n, "nombre": key}, using the same key names read from the student object.
        if (fj >= 0) {
            JsonObject o = new JsonObject();
            o.addProperty("valor", fj);
            o.addProperty("nombre", "faltaj");
            array.add(o);
        }
        if (fi >= 0) {
            JsonObject o = new JsonObject();
            o.addProperty("valor", fi);
            o.addProperty("nombre", "faltai");
            array.add(o);
        }
        if (atrasos >= 0) {
            JsonObject o = new JsonObject();
            o.addProperty("valor", atrasos);
            o.addProperty("nombre", "atrasos");
            array.add(o);
        }
        if (fugas >= 0) {
            JsonObject o = new JsonObject();
            o.addProperty("valor", fugas);
            o.addProperty("nombre", "fuga");
            array.add(o);
        }
        if (otros >= 0) {
            JsonObject o = new JsonObject();
            o.addProperty("valor", otros);
            o.addProperty("nombre", "otros");
            array.add(o);
        }
        // Gson's JsonObject.add replaces any existing "cambios" member rather than adding a second
        // one.
        estudiante.add("cambios",array);

        // The listener is notified before dismissal. If the fragment is detached, mListener is
        // null and nothing is delivered.
        onButtonPressed(estudiante);
        dismiss();
    }



    /**
     * Hands the whole student object, not just the changes, to the host activity.
     */
    public void onButtonPressed(JsonObject uri) {
        if (null != mListener) {
            // Se llama al metodo que define la comunicación a través de la interfaz
            // con la actividad.
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable in touch mode and hold focus, or it never receives key
        // events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Back is handled on key release, and returning true consumes it. Key-down events
                // and other keys return false so normal handling continues.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        dismiss();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener. Otherwise attaching fails at once with a
        // RuntimeException.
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
        // Cleared so that an accept after detach is skipped by the null check in onButtonPressed.
        mListener = null;
    }


    /**
     * Receives the student object with its "cambios" array of five {"valor", "nombre"} entries.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(JsonObject o);
    }



}
