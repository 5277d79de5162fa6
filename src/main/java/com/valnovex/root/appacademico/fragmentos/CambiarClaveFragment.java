/*
 * Shows a dialog where a student or representative changes their password. Clicking the change
 * button reads the three text fields, strips spaces and checks that none is empty. It then builds
 * a JSON request from the user JSON passed in the arguments and sends it asynchronously through
 * Retrofit, with a shared loading dialog shown meanwhile. The response decides which toast appears
 * and whether this dialog closes. The host activity must implement OnFragmentInteractionListener,
 * or attaching fails.
 */
package com.valnovex.root.appacademico.fragmentos;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.Utils;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class CambiarClaveFragment extends DialogFragment{
    /**
     * Keys under which newInstance stores the user JSON string and the user type in the fragment
     * arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private OnFragmentInteractionListener mListener;

    private String mParam1; // JSON del usuario con los objetos "empresa" y "datos"
    private int mParam2 ; // tipo de usuario: 1 estudiante, 4 representante
    /**
     * Loading dialog shown by cambiarUsuario and dismissed by cerrarModal and
     * processRespuestaCambioUsuario; one instance serves every request of this fragment.
     */
    private final DialogFragment dialogo  = new Dialogo();
    /**
     * Placeholders only; cambiarUsuario replaces all three with values parsed from mParam1.
     */
    private JsonObject datos = new JsonObject(), empresa = new JsonObject(), usuario = new JsonObject();
    /**
     * Filled by fijarDatos, then stripped of spaces by validateLogin; cambiarUsuario sends them as
     * they are.
     */
    private  String claveAnterior, claveNueva, claveConfirmar;
    @BindView(R.id.campo_clave_anterior) EditText txtclaveanterior;
    @BindView(R.id.campo_clave_nueva) EditText txtclavenueva;
    @BindView(R.id.campo_clave_confirmar) EditText txtclaveconfirmar;


    public CambiarClaveFragment() {}

    /**
     * The values go into the arguments Bundle so the framework restores them if the fragment is
     * recreated; onCreate reads them back.
     */
    public static CambiarClaveFragment newInstance(String param1, int param2) {
        CambiarClaveFragment fragment = new CambiarClaveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cambiar_clave, container, false);
        // Relies on getDialog(), so the fragment must be shown as a dialog; the no-title feature
        // has to be requested here, before the dialog's content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ButterKnife.bind(this, view);
        return view;
    }
    @OnClick(R.id.cancelar_cambiar_clave)
    public void cancelar(View view){
        dismiss();
    }

    /**
     * Example: with mParam2 1 the body is
     * {"datos":{"actual","nueva","confirma","num_user":0},"tipo_user":"est"} and the id comes from
     * codalumn; with 4 the id comes from cedruc and tipo_user is "rprt"; any other value sends an
     * empty id and no tipo_user.
     */
    private void cambiarUsuario(){
        if(Utils.isConnectingToInternet(getActivity())){
            dialogo.show(getActivity().getSupportFragmentManager(), "dialogo");
            // mParam1 is expected to hold "empresa" and "datos" objects, with emp_codigo and
            // codalumn or cedruc inside them; a missing key makes the get calls below throw.
            datos = Utils.cadenaJsonObjet(mParam1);
            empresa = datos.getAsJsonObject("empresa");
            usuario = datos.getAsJsonObject("datos");
            JsonObject data = new JsonObject();
            data.addProperty("actual", claveAnterior);
            data.addProperty("nueva", claveNueva);
            data.addProperty("confirma", claveConfirmar);
            data.addProperty("num_user", 0);
            JsonObject enviar = new JsonObject();
            enviar.add("datos", data);
            String cedruc = "";
            if (mParam2 == 1) {
                cedruc = usuario.get("codalumn").getAsString();
                enviar.addProperty("tipo_user", "est");
            } else if (mParam2 == 4) {
                cedruc = usuario.get("cedruc").getAsString();
                enviar.addProperty("tipo_user", "rprt");
            }
            System.out.println("SE ENVIA LA INFORMACION");
            System.out.println("INFORMACION");
            Rest.CambiarClave apiService = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(Rest.CambiarClave.class);
            // The same identifier fills the first and third arguments, and the company code is
            // read as an int.
            Call<JsonObject> callPostTest = apiService.getdata(cedruc, empresa.get("emp_codigo").getAsInt(), cedruc, enviar);
            // A response can arrive after the fragment was dismissed or detached, so the modal is
            // closed first and the rest runs only while isAdded(), when getActivity() is
            // available.
            callPostTest.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    cerrarModal();
                    if (isAdded()) {
                        processRespuestaCambioUsuario(response);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    cerrarModal();
                    if (isAdded()) {
                        mensajeAlerta(getActivity(), "Error de Conexión");
                    }

                }
            });
        }else{
            // Offline branch: the loading dialog was never shown here, and cerrarModal tolerates
            // that.
            cerrarModal();
            mensajeAlerta(getActivity(), "Verique que este conectado a una red");
        }
    }

    /**
     * On HTTP 200, estado 1 shows an info toast and closes this dialog, estado 0 shows an alert
     * and leaves the dialog open for another try, and any other estado shows nothing; any other
     * code shows a connection alert. A 200 body must contain estado.
     */
    public void processRespuestaCambioUsuario(Response<JsonObject > response){
        dialogo.dismiss();
        Log.v("SOCIOS_ISYPLUS", "code: " +response.code()+ "\nbody CAMBIAR USUARIO: " + String.valueOf(response.body()));
        if (response.code() == 200){
            JsonObject datos = response.body();
            if(datos.get("estado").getAsInt() == 1) {
                mensajeinfo(getActivity(), "Cambio realizado con exito");
                dismiss();
            }else if (datos.get("estado").getAsInt() == 0) {
                mensajeAlerta(getActivity(), "No se modifico la clave");
            }
        }else{
            mensajeAlerta(getActivity(), "Error de conexión");
        }
    }
    /**
     * Swallows any exception from dismiss, so it can be called whether or not the loading dialog
     * is showing.
     */
    public void cerrarModal(){
        try {
            if (dialogo != null ){
                dialogo.dismiss();
            }
        }catch (Exception e){}
    }

    @OnClick(R.id.cambiar_clave_action)
    public void canmbiarCalve(View view){
        if (validateLogin()){cambiarUsuario();}
    }

    public void fijarDatos() {
        claveAnterior    =  txtclaveanterior.getText().toString();
        claveNueva       =  txtclavenueva.getText().toString();
        claveConfirmar   =  txtclaveconfirmar.getText().toString();
    }


    /**
     * Checks the old, new and confirm fields in that order and reports only the first empty one,
     * focusing it; a field of only spaces such as "   " counts as empty.
     */
    private boolean validateLogin(){
        fijarDatos();
        claveAnterior    =  limpiarVacios( claveAnterior );
        claveNueva       =  limpiarVacios( claveNueva );
        claveConfirmar   =  limpiarVacios( claveConfirmar );

        if (claveAnterior.equals("")){
            txtclaveanterior.requestFocus();
            mensajeAlerta(getActivity(), "Campo Obligatorio (Clave Anterior)");
            return false;
        }else if (claveNueva.equals("")){
            mensajeAlerta(getActivity(), "Campo Obligatorio (Clave Nueva)");
            txtclavenueva.requestFocus();
            return false;
        } else if (claveConfirmar.equals("")){
            mensajeAlerta(getActivity(), "Campo Obligatorio (Confirmar Clave)");
            txtclaveconfirmar.requestFocus();
            return false;
        }
        return true;
    }
    /**
     * Removes every plain space character anywhere in the text, e.g. " a b " becomes "ab"; tabs
     * and other whitespace stay.
     */
    public String limpiarVacios(String data){
        String a =  "";
        for (int i = 0 ; i < data.length() ; i++){
            if (data.charAt(i) != ' '){
                a += data.charAt(i);
            }
        }
        return a;
    }

    /**
     * Shows a short custom toast from the alert layout, centred at the bottom and raised by 50;
     * getActivity() must be non-null as well as context.
     */
    public void mensajeAlerta(Context context, String data){
        LayoutInflater inflater = LayoutInflater.from(context);
        android.view.View layout = inflater.inflate(R.layout.toast_avisos_alert,(ViewGroup) getActivity().findViewById(R.id.toast_layout_avisos));
        TextView text = (TextView) layout.findViewById(R.id.text_mensaje);
        text.setText(data);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL,0,50);
        toast.show();
    }
    public void mensajeinfo(Context context, String data){
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.toast_avisos_info,(ViewGroup) getActivity().findViewById(R.id.toast_layout_info));
        TextView text = (TextView) layout.findViewById(R.id.text_mensaje_info);
        text.setText(data);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL,0,50);
        toast.show();
    }
    /**
     * Forwards the uri only while a listener is attached, between onAttach and onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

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


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
