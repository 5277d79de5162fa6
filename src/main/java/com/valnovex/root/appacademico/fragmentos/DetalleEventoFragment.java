/*
 * Shows one event in a dialog. The second argument is a JSON string that onCreate parses;
 * onCreateView binds the views and fills the title, date, time, place, organizer, person in charge
 * and an HTML description in a WebView. The date is rewritten in Spanish words. A download row
 * appears only when the event names an attachment, and tapping it opens the file's URL in another
 * app. The close control dismisses the dialog.
 */
package com.valnovex.root.appacademico.fragmentos;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DetalleEventoFragment extends DialogFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.detalle_evento_titulo)      TextView txt_titulo;
    @BindView(R.id.detalle_evento_fecha)       TextView txt_fecha;
    @BindView(R.id.detalle_evento_hora)        TextView txt_hora;
    @BindView(R.id.detalle_evento_lugar)       TextView txt_lugar;
    @BindView(R.id.detalle_evento_organiza)    TextView txt_organiza;
    @BindView(R.id.detalle_evento_responsable) TextView txt_responsable;
    @BindView(R.id.wedview_evento)             WebView  webview;

    @BindView(R.id.descargar_evento)            LinearLayout plp_descargar;
    @BindView(R.id.detalle_evento_descarga)     TextView txt_descarga;



    /**
     * evento holds the parsed second argument. It starts empty, so fijarcampos reads an empty
     * object when no arguments were given.
     */
    private String mParam1;
    private String mParam2;
    private JsonObject evento = new JsonObject();

    private OnFragmentInteractionListener mListener;

    public DetalleEventoFragment() {

    }

    public static DetalleEventoFragment newInstance(String param1, String param2) {
        DetalleEventoFragment fragment = new DetalleEventoFragment();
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
            // Only the second argument is parsed; the first is kept as a raw string.
            evento = Utils.cadenaJsonObjet(mParam2);
        }
    }

    /**
     * Builds the attachment URL by appending the media upload path and the event's imagen value to
     * the API base URL, then hands it to any app that can view it. fijarcampos shows this row only
     * when imagen has more than one character.
     */
    @OnClick(R.id.descargar_evento)
    public void descargarArchivo(){
        Uri url=Uri.parse(ApiConstantes.BASE_URL+"media/upload/"+evento.get("imagen").getAsString());
        Intent i =new Intent(Intent.ACTION_VIEW,url);
        startActivity(i);
    }

    /**
     * Closes the dialog. It is bound to the close view in the dialog layout.
     */
    @OnClick(R.id.salirnoticiadetalle)
    public void salir(){
        dismiss();
    }

    /**
     * Converts a yyyy-MM-dd string into Spanish words: the weekday name, a comma with spaces
     * around it, a two-digit day, "de", the month name, "de" and the year. If parsing fails, the
     * input is returned unchanged, so the caller still shows the raw text.
     */
    public String fechaLetras(String fecha){
        SimpleDateFormat sdf2 = new SimpleDateFormat("EEEE ',' dd 'de' MMMM 'de' yyyy", new Locale("ES"));
        Date fechaDate = Stringfechaformat2(fecha);
        if (fechaDate == null) return fecha;
        String fechaFormateada = sdf2.format(fechaDate);
        return fechaFormateada;
    }

    /**
     * Returns null instead of throwing when the text does not parse, and only prints the
     * exception. A new formatter is created on each call, so no SimpleDateFormat instance is
     * shared.
     */
    public Date Stringfechaformat2(String fecha) {
        SimpleDateFormat formateador = new SimpleDateFormat("yyyy-MM-dd");
        Date fechaDate = null;
        try {
            fechaDate = formateador.parse(fecha);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return fechaDate;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detalle_evento, container, false);
        // Binding must come before fijarcampos, which reads the bound views.
        ButterKnife.bind(this, view);
        fijarcampos();
        return view;
    }


    public void fijarcampos(){
        // A NullPointerException anywhere inside stops the rest silently. Fields set before it
        // keep their new text, and later ones keep their layout defaults.
        try {
            txt_titulo.setText(Utils.getStringValor(evento, "tit_evento").toUpperCase());
            txt_hora.setText(Utils.getStringValor(evento, "hora_inicio"));
            // JavaScript and built-in zoom are enabled before the description HTML is loaded into
            // the WebView.
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setBuiltInZoomControls(true);
            webview.loadData(Utils.getStringValor(evento, "detalle"), "text/html", null);
            // The date is converted to words and then uppercased, matching the uppercased title.
            txt_fecha.setText(this.fechaLetras(Utils.getStringValor(evento, "fechrealiza")).toUpperCase());
            // The test is a length greater than one, so an empty or one-character imagen hides the
            // download row.
            if(Utils.getStringValor(evento, "imagen").length()>1) {
                txt_descarga.setText("DESCARGAR ARCHIVO ADJUNTO");
                plp_descargar.setVisibility(LinearLayout.VISIBLE);
            }else{
                plp_descargar.setVisibility(LinearLayout.GONE);
            }
            // Each label is a fixed Spanish prefix followed by the JSON value.
            txt_lugar.setText("Lugar: "+Utils.getStringValor(evento, "lugar"));
            txt_organiza.setText("Organiza: "+Utils.getStringValor(evento, "organiza"));
            txt_responsable.setText("Responsable: "+Utils.getStringValor(evento, "responsable"));
        }catch (NullPointerException e){

        }

    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Attaching to a host that does not implement the listener throws, as in DatosFragment.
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
        void onFragmentInteraction(Uri uri);
    }
}
