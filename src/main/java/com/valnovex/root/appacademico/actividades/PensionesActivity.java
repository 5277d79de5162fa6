/*
 * Lists a student's tuition payments and opens the detail of one payment. cargarDatosActAnterior
 * parses the "empresa" and "usuario" extras; for user type 4 with more than one student in
 * AppController, it also shows a student selector and uses the stored student code.
 * getDatosEstudiantes sends a first request for the student data. If the school's "emp_factura" is
 * "T", processRespuestaNotasAnio picks the matching student and that student's first year, and
 * getDatosEstudiantesPagos fetches the payments that processRespuestapagos hands to the
 * RecyclerView. One progress dialog stays open across both requests. Tapping a row starts
 * PensionDetalleActivity for a result.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorPagos;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest;
import com.valnovex.root.appacademico.util.Utils;


import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class PensionesActivity extends BaseActivity implements RecyclerAdaptadorPagos.OnItemClickListener {


    private Toolbar toolbar;
    /**
     * Reference to this instance, used inside the Retrofit callbacks and dialog listeners, where
     * this would mean the anonymous class.
     */
    private PensionesActivity activity = this;
    private JsonObject empresa = new JsonObject();
    private JsonObject usuario = new JsonObject();
    /**
     * Filled from AppController only for type 4 users; it feeds the selector dialog and the name
     * and code lookups, and stays empty for other user types.
     */
    private JsonArray estudiantes = new JsonArray();
    /**
     * The latest "pagos" array from the server, which cargarPagos hands to a new adapter.
     */
    JsonArray pagos = new JsonArray();
    @BindView(R.id.alumno)
    LinearLayout plp_estudiante;
    @BindView(R.id.alumno_nombre)
    TextView txt_nombre;
    @BindView(R.id.recycler_pagos)
    RecyclerView recyclerView;
    RecyclerAdaptadorPagos adaptador;
    @BindView(R.id.mensaje_no_presentar_informacion)
    TextView txt_mensaje;
    private ProgressDialog progressDialog;
    private AppController app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pensiones);
        ButterKnife.bind(this);
        load();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        // The toolbar arrow opens PrincipalActivity rather than just finishing, the same as
        // onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPrincipalActivity();
            }
        });
        // Both views stay hidden until the payments response decides which one to show.
        recyclerView.setVisibility(View.GONE);
        txt_mensaje.setVisibility(View.GONE);
        cargarDatosActAnterior();

    }

    public void cargarDatosActAnterior() {
        String res = getIntent().getStringExtra("respuesta");
        String emp = getIntent().getStringExtra("empresa");
        String use = getIntent().getStringExtra("usuario");
        String submenu = getIntent().getStringExtra("submenu");

        JsonObject json_respuesta = Utils.cadenaJsonObjet(res);
        empresa = Utils.cadenaJsonObjet(emp);
        usuario = Utils.cadenaJsonObjet(use);
        // The selector stays hidden unless the user is type 4 and has more than one student; with
        // exactly one student, the codalumn parsed from the extra is kept.
        plp_estudiante.setVisibility(View.GONE);
        if (app.getTipoUsuario() == 4) {
            estudiantes = Utils.cadenaJsonArray(app.getEstudiantes());
            if (estudiantes.size() > 1) {
                plp_estudiante.setVisibility(View.VISIBLE);
                // Replaces the parsed codalumn with app.getcodalumn(); fijarCodigo writes a newly
                // chosen code through app.setcodalumn.
                usuario.addProperty("codalumn", app.getcodalumn());
                fijarNombreEstudiante();

            }
        }
        getDatosEstudiantes();
    }

    public void getDatosEstudiantes() {
        if (Utils.isConnectingToInternet(activity)) {
            JsonObject json_pagos = new JsonObject();

            // The request body depends on the user type: type 1 sends its own codalumn with "est",
            // type 4 sends cedruc with "rprt", and any other type sends an empty object.
            if (app.getTipoUsuario() == 1) {
                json_pagos.addProperty("codalumn", usuario.get("codalumn").getAsString());
                json_pagos.addProperty("tipo_user", "est");
            }
            if (app.getTipoUsuario() == 4) {
                json_pagos.addProperty("codalumn", usuario.get("cedruc").getAsString());
                json_pagos.addProperty("tipo_user", "rprt");
            }
            // The dialog is not closed when this call succeeds; the chain continues into
            // getDatosEstudiantesPagos with activar_load 0, and that request's response closes it.
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit2 = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.datos_estudiante httpservices = retrofit2.create(Rest.datos_estudiante.class);
            // The path uses the company code as an int and usuario's codalumn, which for type 4 is
            // the selected student, while the body carries the representative's cedruc.
            Call<JsonObject> res_anio = httpservices.getdata(empresa.get("emp_codigo").getAsInt(), usuario.get("codalumn").getAsString(), json_pagos);
            res_anio.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {

                    // The dialog is not hidden here because the success path goes on to a second
                    // request; each branch of processRespuestaNotasAnio that stops the chain hides
                    // it itself.
                    processRespuestaNotasAnio(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "Error de Conexión 12");
                }
            });
        } else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }

    public void processRespuestaNotasAnio(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "get datos/estudios " + response.code() + "\nget datos/estudio" + response.body() + response.raw());
        // Any status other than 200, and an "estado" other than 1, both end the chain with a
        // message and close the dialog.
        if (response.code() == 200) {
            JsonObject res = response.body();

            if (res.get("estado").getAsInt() == 1) {
                // The local estudiantes and empresa hide the fields of the same name; the server's
                // list and company are used only inside this method, and the fields keep their
                // earlier values.
                JsonArray estudiantes = new JsonArray();
                estudiantes = res.getAsJsonArray("estudiantes");
                JsonObject empresa = res.getAsJsonObject("empresa");
                String fact_inte = empresa.get("emp_factura").getAsString();
                // Only the value "T" continues to the payments request; any other value shows the
                // message text in place of the list.
                if (fact_inte.equals("T")) {
                    JsonObject estudiante = new JsonObject();
                    // The loop keeps the last student whose codalumn equals usuario's; if none
                    // matches, estudiante stays the empty object created above.
                    for (int i = 0; i < estudiantes.size(); i++) {
                        JsonObject est = estudiantes.get(i).getAsJsonObject();

                        if (est.get("codalumn").getAsString().equals(usuario.get("codalumn").getAsString())) {
                            estudiante = est;
                        }
                    }
                    JsonArray anios = estudiante.getAsJsonArray("anios");
                    // Takes the first entry of "anios". Its "codanole" is added to the student
                    // object, which then becomes the whole body of the payments request.
                    String anio = anios.get(0).getAsJsonObject().get("codanole").getAsString();
                    System.out.println("LLEGA EL PRIMER AÑO PARA BUSCAR");
                    System.out.println(anio);
                    estudiante.addProperty("codanole", anio);
                    System.out.println("llega el primer anio para buscar");
                    // activar_load 0 reuses the dialog that getDatosEstudiantes already opened.
                    getDatosEstudiantesPagos(estudiante, 0);

                } else {
                    recyclerView.setVisibility(View.GONE);
                    txt_mensaje.setText("LA UNIDAD EDUCATIVA NO TIENE INTEGRADO ISYPLUS CONTABLE");
                    txt_mensaje.setVisibility(View.VISIBLE);
                    Utils.hideProgressDialog(progressDialog);
                }


            } else {
                mensajeinfo(activity, "SIN DATOS");
                Utils.hideProgressDialog(progressDialog);
            }
        } else {
            mensajeAlerta(activity, "Error de conexion ");
            Utils.hideProgressDialog(progressDialog);
        }
    }

    @OnClick(R.id.alumno)
    public void createMultipleListDialogEstudiante() {
        LayoutInflater li = LayoutInflater.from(activity);
        View promptsView = li.inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setCustomTitle(promptsView);
        TextView cabecera = (TextView) promptsView.findViewById(R.id.cabecera_alerdialog);
        cabecera.setText("ESTUDIANTES");
        // The dialog items are the "descri" names in the same order as estudiantes.
        final CharSequence[] items = new CharSequence[estudiantes.size()];
        for (int i = 0; i < estudiantes.size(); i++) {
            items[i] = estudiantes.get(i).getAsJsonObject().get("descri").getAsString();

        }
        // msg preselects the entry whose name equals the one shown in txt_nombre; -1 leaves
        // nothing checked, and with duplicate names the last match is checked.
        int msg = -1;
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(txt_nombre.getText().toString())) {
                msg = i;
            }
        }
        // The dialog cannot be dismissed by back or by an outside tap; only a choice or Cancelar
        // closes it.
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder
                .setSingleChoiceItems(items, msg, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // Choosing any name, even the current one, reloads the whole chain through
                        // cambiarEstudiante.
                        cambiarEstudiante(items[item].toString());
                        dialog.cancel();
                    }

                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Matches students by display name, not by code: with duplicate names, the last match's code
     * goes into usuario and AppController, and with no match both are left unchanged.
     */
    public void fijarCodigo(String nombre) {
        for (int i = 0; i < estudiantes.size(); i++) {
            if (estudiantes.get(i).getAsJsonObject().get("descri").getAsString().equals(nombre)) {
                usuario.addProperty("codalumn", estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString());
                app.setcodalumn(estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString());
            }
        }

    }

    public void cambiarEstudiante(String nombreEst) {
        txt_nombre.setText(nombreEst);
        // fijarCodigo must update usuario's codalumn before getDatosEstudiantes reads it for the
        // request path.
        fijarCodigo(nombreEst);

        getDatosEstudiantes();
    }

    /**
     * activar_load 1 opens a new dialog; any other value assumes a dialog is already open. The
     * offline branch hides whatever dialog progressDialog currently holds.
     */
    public void getDatosEstudiantesPagos(JsonObject estudiante, int activar_load) {

        if (Utils.isConnectingToInternet(activity)) {
            if (activar_load == 1) {
                progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            }
            Retrofit retrofit2 = new Retrofit.Builder()
                    .baseUrl(ApiConstantes.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.datos_estudiante_pagos httpservices = retrofit2.create(Rest.datos_estudiante_pagos.class);
            Call<JsonObject> res_anio = httpservices.getdata(empresa.get("emp_codigo").getAsInt(), usuario.get("codalumn").getAsString(), estudiante);
            res_anio.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    // The dialog is hidden before processing, so every outcome of
                    // processRespuestapagos runs with it closed.
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestapagos(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "Error de Conexión 12");
                }
            });
        } else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
            Utils.hideProgressDialog(progressDialog);
        }
    }

    public void processRespuestapagos(Response<JsonObject> response) {
        Log.v("SOCIOS_ISYPLUS", "get datos/pagos " + response.code() + "\nget datos/pagos" + response.body() + response.raw());
        if (response.code() == 200) {
            JsonObject res = response.body();

            if (res.get("estado").getAsInt() == 1) {

                pagos = res.getAsJsonArray("pagos");
                // An empty array shows "NO TIENE REGISTRADO PAGOS" in place of the list, and that
                // message replaces any earlier text.
                if (pagos.size() > 0) {
                    System.out.println(pagos);
                    recyclerView.setVisibility(View.VISIBLE);
                    txt_mensaje.setVisibility(View.GONE);
                    cargarPagos();
                } else {
                    recyclerView.setVisibility(View.GONE);
                    txt_mensaje.setVisibility(View.VISIBLE);
                    txt_mensaje.setText("NO TIENE REGISTRADO PAGOS");
                }
            } else {
                mensajeinfo(activity, "SIN DATOS");
            }
        } else {
            mensajeAlerta(activity, "Error de conexion ");
        }
    }

    public void cargarPagos() {
        // A new adapter is built on each load, so switching students replaces the list instead of
        // adding to it.
        adaptador = new RecyclerAdaptadorPagos(pagos, activity, 2);
        //Establecemos el "escuchador" de eventos
        adaptador.setOnItemClickListener(this);
        recyclerView.setAdapter(adaptador);

    }

    /**
     * Shows the name of the student whose code equals usuario's codalumn; if none matches,
     * txt_nombre keeps its current text.
     */
    public void fijarNombreEstudiante() {
        for (int i = 0; i < estudiantes.size(); i++) {
            if (usuario.get("codalumn").getAsString().equals(estudiantes.get(i).getAsJsonObject().get("codalumn").getAsString())) {
                txt_nombre.setText(estudiantes.get(i).getAsJsonObject().get("descri").getAsString());
            }
        }
    }

    @Override
    public void onBackPressed() {
        startPrincipalActivity();
    }

    /**
     * Opens PrincipalActivity and finishes this screen; the toolbar arrow and onBackPressed both
     * use it, and any exception is only logged.
     */
    private void startPrincipalActivity() {
        try {
            Log.w("SOCIOS_ISYPLUS", "Ir actividad Principal");
            Intent intent = new Intent();
            intent.setClass(activity, PrincipalActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            Log.e("SOCIOS_ISYPLUS", "Error al ir actividad Login" + e);
        }
    }

    private void load() {
        try {
            if (app == null) {
                app = (AppController) getApplication();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onItemClickpago(View view, JsonObject pago, int position) {
        try {
            Intent intent = new Intent();;
            // The whole payment object is sent as a JSON string; PensionDetalleActivity reads its
            // header keys and the "items" array from it. navegacion 1 becomes that screen's result
            // code, and the request code here is also 1.
            intent.putExtra("pension", Utils.JsonObjetCadena(pago));
            intent.putExtra("navegacion", 1);
            intent.setClass(activity, PensionDetalleActivity.class);
            startActivityForResult(intent, 1);
        } catch (Exception e) {
        }
    }

}
