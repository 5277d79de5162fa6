/*
 * Shows one message thread passed in through the Intent as a chat-style list, and hands a result
 * back to the caller when the user leaves. onCreate parses the "mensaje" extra. It then builds
 * listamensaje from a leading marker object {"init":1} followed by every entry of the thread's
 * not_mensaje array, and sets the toolbar title and subtitle from not_user1. Only after that does
 * cargardatosActividasdes give the finished list to the adapter. The "navegacion" extra set by the
 * caller decides which finishing method runs on back or toolbar-up, and taps on list items open
 * the attendance or file screens.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.adaptador.AdaptadorMensajesDetalle;
import com.valnovex.root.appacademico.util.Utils;

public class DetalleRevisarActivity extends AppCompatActivity implements AdaptadorMensajesDetalle.OnItemClickListener{

    private AppController app;
    private ProgressDialog progressDialog;
    /**
     * Reference to this activity, used as the Context for intents and for the adapter.
     */
    private DetalleRevisarActivity activity= this;
    /**
     * Set from the "navegacion" extra. Only the values 1 and 3 lead to finish() in navegacion(),
     * and the same value is returned as the result code.
     */
    private int navegacion=0;
    private  JsonObject usuario;
    private  JsonObject mensaje;
    private  JsonObject empresa;
    private int tipo_usuario;
    private String nombre;
    AdaptadorMensajesDetalle adaptador;
    Toolbar toolbar;
    private Menu menu;

    @BindView(R.id.panel_info)  LinearLayout plp_panel;

    @BindView(R.id.rv_chat)
    RecyclerView recyclerView;

    @BindView(R.id.alumno_nombre)
    TextView txt_nombre;
    JsonArray listamensaje = new  JsonArray();
    /**
     * Request codes for startActivityForResult. IR_ACTIVIDAD_VISTOS is also sent as the
     * "navegacion" extra to MensajeVistoActivity.
     */
    private int IR_ACTIVIDAD_VISTOS=1;
    private int IR_ACTIVIDAD_ARCHIVO=40;
    /**
     * Becomes 1 when fecha_visto is 1 or when the thread's not_user2 has tipo 0.
     */
    private int mostrar=0;

    /**
     * When the "fecha_visto" extra is 1, each message entry is tagged with "fecha_visto_ver":1
     * before it goes to the adapter.
     */
    int fecha_visto=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_revisar);
        ButterKnife.bind(this);
        usuario= new JsonObject();
        mensaje=new JsonObject();
        empresa=new JsonObject();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        load();
        // ir_atras uses the toolbar field, so it must run after the toolbar is assigned above.
        ir_atras();
        fecha_visto=getIntent().getIntExtra("fecha_visto",0);
        navegacion=getIntent().getIntExtra("navegacion",0);
        // The code below expects this object to hold a not_mensaje array and not_user1/not_user2
        // objects. Gson returns null for an absent member, so a missing key makes the next
        // dereference throw.
        mensaje=Utils.cadenaJsonObjet(getIntent().getStringExtra("mensaje"));
        plp_panel.setVisibility(View.GONE);
        System.out.println("LLEGA EL OBJETO MENSAJE");
        System.out.println(mensaje);
        System.out.println("=======================");

        JsonArray mensajes = mensaje.getAsJsonArray("not_mensaje");
        listamensaje = new  JsonArray();
        // The marker entry sits at index 0, so the list has one more item than the thread. For
        // example, 3 messages give 4 items.
        JsonObject obj = new JsonObject();
        obj.addProperty("init",1);
        listamensaje.add(obj);
        for (int i=0; i<mensajes.size();i++){
                JsonObject obje = mensajes.get(i).getAsJsonObject();
                // The parsed objects are changed in place; they are not copied.
                if(fecha_visto==1){
                    obje.addProperty("fecha_visto_ver",1);
                }
                listamensaje.add(obje);
        }
        if(fecha_visto==1){
            mostrar=1;
        }

        // A recipient with tipo 0 forces the title to "Mensaje General" by overwriting not_user1's
        // nombre, so the check below then finds a string.
        if(mensaje.getAsJsonObject("not_user2").get("tipo").getAsInt()==0 ){
            mostrar=1;
            mensaje.getAsJsonObject("not_user1").addProperty("nombre","Mensaje General");
        }

        // get() returns Java null when the key is absent and JsonNull when it is present but null.
        // Both cases show "Sin nombre".
        if(mensaje.getAsJsonObject("not_user1").get("nombre")!=null){
            if(mensaje.getAsJsonObject("not_user1").get("nombre").isJsonNull()){
                getSupportActionBar().setTitle("Sin nombre");
            }else {
                getSupportActionBar().setTitle(mensaje.getAsJsonObject("not_user1").get("nombre").getAsString());
            }
        }else {
            getSupportActionBar().setTitle("Sin nombre");
        }

        // "perfil" must be present and non-null, or getAsString throws; it is shown in upper case.
        getSupportActionBar().setSubtitle(mensaje.getAsJsonObject("not_user1").get("perfil").getAsString().toUpperCase());
        // The adapter is created only here, after listamensaje is complete and the toolbar is set.
        cargardatosActividasdes();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps items from being added twice if the menu is rebuilt.
        menu.clear();
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_mensaje,menu);
        if(tipo_usuario==1){
            menu.getItem(0).setVisible(false);
        }else {
            menu.getItem(0).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()){
            // The "ir_lista_enviados" item opens the seen-list screen. Control then falls through
            // to super, which decides the return value.
            case R.id.ir_lista_enviados:
                startAgregar();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends empresa, usuario and mensaje as JSON strings and waits for a result under
     * IR_ACTIVIDAD_VISTOS. Any exception is swallowed, so a failure leaves this screen as it is.
     */
    private void startAgregar() {
        try {
            Intent intent = new Intent();
            intent.putExtra("empresa",Utils.JsonObjetCadena(empresa));
            intent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
            intent.putExtra("mensaje",Utils.JsonObjetCadena(mensaje));
            intent.putExtra("navegacion",IR_ACTIVIDAD_VISTOS);
            intent.setClass(activity,MensajeVistoActivity.class);
            startActivityForResult(intent,IR_ACTIVIDAD_VISTOS);
        }catch (Exception e){

        }
    }

    public void cargardatosActividasdes(){

        // This activity serves as both the context and the click listener for the rows.
        adaptador = new AdaptadorMensajesDetalle(listamensaje,activity,1);
        adaptador.setOnItemClickListener(this);
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        // Stack-from-end fills the list from the bottom, so the last entries are visible first, as
        // in a chat.
        llm.setStackFromEnd(true);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adaptador);


    }


    /**
     * Used when navegacion is 1. The component set on the Intent is not started: setResult only
     * hands the Intent back to the launching activity, with navegacion as the result code, before
     * finish().
     */
    public void staractividad()
    {
        try {
            Intent intent = new Intent();
            intent.setClass(activity,RevisarMensajesEstudiantesActivity.class);
            setResult(navegacion,intent);
            finish();
        }catch (Exception e){

        }
    }

    /**
     * Same as staractividad, for navegacion 3.
     */
    public void staractividad3()
    {
        try {
            Intent intent = new Intent();
            intent.setClass(activity,MensajeVistoActivity.class);
            setResult(navegacion,intent);
            finish();
        }catch (Exception e){

        }
    }

    /**
     * Sends the toolbar's up arrow through navegacion(), so it behaves exactly like the system
     * back button.
     */
    public void ir_atras()
    {
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navegacion();
            }
        });

    }

    /**
     * For any value other than 1 or 3 nothing happens, and the screen stays open.
     */
    public void navegacion(){
        if(navegacion==1){
            staractividad();
        }else if(navegacion==3){
            staractividad3();
        }
    }

    /**
     * super is not called, so back never closes the screen directly; only navegacion() can finish
     * it.
     */
    @Override
    public void onBackPressed() {
        navegacion();

    }

    /**
     * Caches the application object cast to AppController; a failed cast is swallowed and app
     * stays null.
     */
    private void load(){
        try{
            if (app == null) {
                app = (AppController) getApplication();
            }
        }catch (Exception e){

        }
    }


    @Override
    public void onItemClickDetalle(View view, JsonObject objeto,int posicion) {

    }

    /**
     * The tapped object and position are ignored; the tap only opens the attendance screen.
     */
    @Override
    public void onItemClickDetalleFalta(View view, JsonObject objeto, int posicion) {
        starEstudiante();
    }

    /**
     * Forwards the tapped entry and its adapter position to the files screen and waits for a
     * result under IR_ACTIVIDAD_ARCHIVO.
     */
    @Override
    public void onItemClickDetalleArchivos(View view, JsonObject objeto, int posicion) {

        System.out.println("lo que llego lo que toco");
        System.out.println(objeto);
        System.out.println(posicion);
        try {
            Intent intent = new Intent();
            intent.putExtra("mensaje",Utils.JsonObjetCadena(objeto));
            intent.putExtra("numero",posicion);
            intent.putExtra("navegacion",IR_ACTIVIDAD_ARCHIVO);
            intent.setClass(activity,ArchivosActivity.class);
            startActivityForResult(intent,IR_ACTIVIDAD_ARCHIVO);
        }catch (Exception e){

        }

    }

    /**
     * Started without waiting for a result. json_usuario holds the serialised empresa and is sent
     * as "empresa"; usuario is sent as "usuario".
     */
    public void starEstudiante(){
        try {
            Log.w("SOCIOS_ISYPLUS", "Ir actividad infromacion ");
            Intent intent = new Intent();
            String json_usuario= Utils.JsonObjetCadena(empresa);
            intent.putExtra("usuario",Utils.JsonObjetCadena(usuario));
            intent.putExtra("empresa",json_usuario);
            intent.setClass(activity,AsistenciaEstudianteActivity.class);
            activity.startActivity(intent);
        }catch (Exception e){
            Log.e("SOCIOS_ISYPLUS", "Ir actividad informacion" + e);
        }
    }
}
