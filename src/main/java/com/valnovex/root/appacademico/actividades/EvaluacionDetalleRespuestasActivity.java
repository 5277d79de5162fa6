/*
 * Shows a submitted questionnaire as a sectioned list, with one section per question and one row
 * per answer option. onCreate binds the views, sets up the toolbar and then reads the
 * questionnaire, user and company JSON from the intent. It builds one ContactsSection per
 * question. Each section's header binding sets the shared fields tipo and mostrar_opciones, and
 * its row binding reads them, so rows look right only after their header has been bound. Back and
 * toolbar navigation both start EvalacionesActivity with the user and company strings and finish
 * this screen.
 */
package com.valnovex.root.appacademico.actividades;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.util.GlideApp;
import com.valnovex.root.appacademico.util.Utils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EvaluacionDetalleRespuestasActivity extends BaseActivity {
    /**
     * Explicit self reference used as the Context inside anonymous listeners and the inner section
     * class, where this would mean something else.
     */
    private EvaluacionDetalleRespuestasActivity activity = this;
    private AppController app;
    private int navegacion = 1;
    @BindView(R.id.recycler_respuesta)
    RecyclerView recyclerView;
    private SectionedRecyclerViewAdapter sectionAdapter;
    /**
     * Start as empty objects and are replaced by the parsed intent extras in
     * cargar_datos_anteriores.
     */
    private JsonObject cuestionario = new JsonObject();
    private JsonObject empresa = new JsonObject();
    private JsonObject usuario = new JsonObject();
    private Toolbar toolbar;
    /**
     * Used both as the navegacion extra and as the request code when ArchivosActivity is opened
     * from a file answer.
     */
    int IR_ACTIVIDAD_ARCHIVO=50;
    private ProgressDialog progressDialog;
    @BindView(R.id.calificacion_examen)
    TextView txt_calificacion;
    @BindView(R.id.calificacion_examen1)
    TextView txt_calificacion1;
    /**
     * Selects the data layout. 0 reads questions from resultado.preguntas and shows the
     * pending-verification message. 1 reads top-level preguntas and shows the final grade from the
     * nota extra. Each section receives this value as modo1.
     */
    int modo=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluacion_detalle_respuestas);
        // Must run before cargar_datos_anteriores, which writes to the bound TextViews and
        // RecyclerView.
        ButterKnife.bind(this);
        load();
        // The toolbar has to be assigned before ir_atras, which dereferences it.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        getSupportActionBar().setTitle("");
        // ir atras actividad anterior
        ir_atras();
        // Replaces the default of 1 with the extra, or 0 when the extra is absent.
        navegacion=getIntent().getIntExtra("navegacion",0);
        getSupportActionBar().setTitle(getIntent().getStringExtra("tema"));
        cargar_datos_anteriores();
    }

    public void cargar_datos_anteriores(){

        String cadena_cuestionario=getIntent().getStringExtra("cuestionario");
        String cadena_usuario=getIntent().getStringExtra("usuario");
        String cadena_empresa=getIntent().getStringExtra("empresa");
        // The three extras are JSON strings produced by the calling screen; usuario and empresa
        // are kept only to hand back on navigation.
        cuestionario= Utils.cadenaJsonObjet(cadena_cuestionario);
        usuario=Utils.cadenaJsonObjet(cadena_usuario);
        empresa=Utils.cadenaJsonObjet(cadena_empresa);
        System.out.println("primera prueba de informacion");
        System.out.println(cuestionario);
        // A missing nota key makes Gson's get return null, and the resulting exception is
        // swallowed, so the label keeps its layout text.
        try{
            txt_calificacion1.setText("NOTA: "+cuestionario.get("nota").getAsString());
        }catch (Exception exception){}
        modo=getIntent().getIntExtra("modo",0);
        if(modo==1){
            try {
                // Failures while building the list are swallowed, so a malformed questionnaire
                // leaves the RecyclerView without an adapter instead of crashing.
                cargarMateriaFaltas(cuestionario.getAsJsonArray("preguntas"));
            }catch (Exception exception){}
            txt_calificacion.setText("Resultado del cuestionario");
            // In mode 1 the summary line is hidden and only txt_calificacion1 with the final grade
            // stays visible.
            txt_calificacion.setVisibility(View.GONE);
            String nota=getIntent().getStringExtra("nota");
            txt_calificacion1.setText("CALIFICACIÓN FINAL: "+nota);
        }else{
            try{
                cargarMateriaFaltas(cuestionario.getAsJsonObject("resultado").getAsJsonArray("preguntas"));
            }catch (Exception exception){}
            txt_calificacion.setText("Datos Guardados Correctamente. Esta nota no es válida hasta que sea verificada por el docente. ");
        }
    }

    /**
     * Builds a new adapter on every call and attaches it only after all sections exist. If any
     * question lacks detalle, the exception leaves this method before setAdapter runs.
     */
    public void cargarMateriaFaltas(JsonArray lista){
        sectionAdapter = new SectionedRecyclerViewAdapter();
        JsonArray lista_nueva=new JsonArray();
        lista.size();
        for(int i=0;i<lista.size();i++){
            JsonObject jsonObject=lista.get(i).getAsJsonObject();
            for(int j=0;j<lista_nueva.size();j++){
                lista_nueva.get(j).getAsJsonObject();
            }
            lista_nueva.add(jsonObject);
        }
        // The index j is passed as pos, so the first question is numbered 1 in its header.
        for(int j=0;j<lista_nueva.size();j++){
            JsonObject pregunta=lista_nueva.get(j).getAsJsonObject();
            // Each question must carry a respuestas array; it becomes the section's rows. A
            // missing array gives a null list, and getContentItemsTotal then fails.
            JsonArray respuesta=pregunta.getAsJsonArray("respuestas");
            String detalle_pregunta=pregunta.get("detalle").getAsString();
            sectionAdapter.addSection(new ContactsSection(detalle_pregunta,respuesta,pregunta,modo,j));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(sectionAdapter);

    }

    /**
     * Repeats the icon and inset set in onCreate and routes the arrow to the same handler as the
     * system back button.
     */
    public void ir_atras(){
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ir_actividad_atras();
            }
        });
    }

    @Override
    public void onBackPressed(){
        ir_actividad_atras();
    }
    /**
     * Opens the evaluations list as a new activity and finishes this one. If serialisation or
     * startActivity throws, the exception is swallowed and the user stays here.
     */
    public void ir_actividad_atras(){
        try {
            Log.w("SOCIOS_ISYPLUS", "Ir actividad pensiones ");
            Intent intent1 = new Intent();
            String cadena_empresa = Utils.JsonObjetCadena(empresa);
            intent1.putExtra("usuario", Utils.JsonObjetCadena(usuario));
            intent1.putExtra("empresa", cadena_empresa);
            intent1.setClass(activity, EvalacionesActivity.class);
            activity.startActivity(intent1);
            activity.finish();
        } catch (Exception e) {
        }
    }

    /**
     * Caches the Application as AppController. A cast failure is swallowed and leaves app null.
     */
    private void load() {
        try {
            if (app == null) {
                app = (AppController) getApplication();
            }
        } catch (Exception e) {
        }
    }

    /**
     * One question: the header shows the statement, media, score and any free-form answer, and the
     * rows show the answer options. tipo and mostrar_opciones are written in
     * onBindHeaderViewHolder and read by every row of this section.
     */
    class ContactsSection extends StatelessSection {
        String title;
        JsonArray list;
        JsonObject objeto;
        int pos=0;
        int tipo=0;
        int modo1=0;

        public ContactsSection(String title, JsonArray list, JsonObject objeto, int modo, int pos) {
            // Header layout first, row layout second, as the section library's constructor
            // expects.
            super(R.layout.seccion_header_2, R.layout.card_view_respuestas);
            this.title = title;
            this.list = list;
            this.objeto = objeto;
            this.modo1 = modo;
            this.pos=pos;
        }

        @Override
        public int getContentItemsTotal() {
            return list.size();
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new ItemViewHolder(view);
        }

        /**
         * Wraps the answer array under "adjunto" and sends it serialised as "mensaje", together
         * with numero 0, cargar 1 and navegacion 50. It starts ArchivosActivity for result with
         * request code 50; exceptions are swallowed.
         */
        public void ir_a_detalle_archivo(JsonArray lista){

            JsonObject jsonObject=new JsonObject();
            jsonObject.add("adjunto",lista);
            try {
                Intent intent = new Intent();
                String cadena = Utils.JsonObjetCadena(jsonObject);
                intent.putExtra("mensaje", cadena);
                intent.putExtra("numero", 0);
                intent.putExtra("cargar", 1);
                intent.putExtra("navegacion",IR_ACTIVIDAD_ARCHIVO);
                intent.setClass(activity, ArchivosActivity.class);
                startActivityForResult(intent,IR_ACTIVIDAD_ARCHIVO);
            } catch (Exception e) {
            }

        }

        /**
         * False until the header is bound with type RM, VF or RS. Open-answer types keep the
         * option cards hidden because their answer appears in the header panel.
         */
        boolean mostrar_opciones;
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int posicion) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            JsonObject objeto_hijo = list.get(posicion).getAsJsonObject();

            // Each option needs detalle and marcado. Their absence throws out of this bind
            // because, unlike respuesta_est, they are not guarded.
            itemHolder.txt_titulo.setText(objeto_hijo.get("detalle").getAsString());
            // Hidden by default and re-shown further down only when the option has a src longer
            // than one character.
            itemHolder.parte_imagen.setVisibility(View.GONE);

            if(mostrar_opciones) {
                itemHolder.cardView.setVisibility(View.VISIBLE);
            }else{
                itemHolder.cardView.setVisibility(View.GONE);
            }
            // Colour and result icon are reset on every bind because holders are recycled, and a
            // previous green or red state would otherwise carry over.
            itemHolder.cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.blanco));
            itemHolder.imagen_respuesta.setVisibility(View.GONE);
            // marcado "T" paints the card green with the check icon whatever the student picked.
            // The red state below applies only when respuesta_est is "T" and marcado is "F". For
            // example, marcado T with respuesta_est T gives green with the selected icon, while
            // marcado T with respuesta_est F gives green with the unselected icon.
            if(objeto_hijo.get("marcado").getAsString().equals("T")){
                itemHolder.cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.verde_bajos));
                itemHolder.imagen_respuesta.setImageResource(R.drawable.verde_verdadero);
                itemHolder.imagen_respuesta.setVisibility(View.VISIBLE);
            }
            // tipo 0 (VF, RS, or not yet set) uses radio images, and tipo 1 (RM) uses the
            // falso/verdadero pair. An empty or "F" respuesta_est shows the unselected image.
            if(tipo==0) {
                try {
                    if (objeto_hijo.get("respuesta_est").getAsString().length() == 0) {
                        itemHolder.imagen.setImageResource(R.drawable.radio);
                    } else {
                        if (objeto_hijo.get("respuesta_est").getAsString().equals("F")) {
                            itemHolder.imagen.setImageResource(R.drawable.radio);
                        }
                        if (objeto_hijo.get("respuesta_est").getAsString().equals("T")) {
                            itemHolder.imagen.setImageResource(R.drawable.radio_select);
                            if (objeto_hijo.get("marcado").getAsString().equals("F")) {
                                itemHolder.cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.rojo_bajo));
                                itemHolder.imagen_respuesta.setVisibility(View.VISIBLE);
                                itemHolder.imagen_respuesta.setImageResource(R.drawable.falso_rojo);
                            }
                        }
                    }
                }catch (Exception exception){
                    itemHolder.imagen.setImageResource(R.drawable.radio);
                }
            }else{
                try {
                    if (objeto_hijo.get("respuesta_est").getAsString().length() == 0) {
                        itemHolder.imagen.setImageResource(R.drawable.falso);
                    } else {
                        if (objeto_hijo.get("respuesta_est").getAsString().equals("F")) {
                            itemHolder.imagen.setImageResource(R.drawable.falso);
                        }
                        if (objeto_hijo.get("respuesta_est").getAsString().equals("T")) {
                            itemHolder.imagen.setImageResource(R.drawable.verdadero);
                            if (objeto_hijo.get("marcado").getAsString().equals("F")) {
                                itemHolder.cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.rojo_bajo));
                                itemHolder.imagen_respuesta.setVisibility(View.VISIBLE);
                                itemHolder.imagen_respuesta.setImageResource(R.drawable.falso_rojo);
                            }
                        }
                    }
                }catch (Exception exception){
                    itemHolder.imagen.setImageResource(R.drawable.falso);
                }
            }

            // cargar imagen
            try {
                // The null check covers options without a src key. getAsString on a JSON null
                // still throws, and that is swallowed below.
                if(objeto_hijo.get("src")!=null) {
                    String url_2 = objeto_hijo.get("src").getAsString();
                    if (url_2.length() > 1) {
                        itemHolder.parte_imagen.setVisibility(View.VISIBLE);
                        RequestOptions options = new RequestOptions()
                                .centerCrop()
                                .dontTransform();
                        // The request is tied to the row image's context, so Glide follows that
                        // context's lifecycle.
                        GlideApp.with(itemHolder.imagen_pregunta.getContext())
                                .load(url_2)
                                .centerCrop()
                                .apply(options)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        // The spinner is hidden on both failure and success.
                                        // Returning false lets Glide continue its default handling
                                        // and update the target itself.
                                        itemHolder.progressBar.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        itemHolder.progressBar.setVisibility(View.GONE);
                                        return false;
                                    }
                                })
                                .into(itemHolder.imagen_pregunta);
                    }
                }
            }catch (Exception exception){

            }

        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new HeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.tvTitle.setText(title);
            headerHolder.parte_imagen.setVisibility(View.GONE);
            headerHolder.parte_video.setVisibility(View.GONE);
            procesar_archivos(objeto.getAsJsonObject("archivo"), headerHolder.parte_imagen, headerHolder.parte_video, headerHolder.imagen_video,headerHolder.progress_imagen,headerHolder.webView,headerHolder.progress_video);
            headerHolder.valor_nota.setVisibility(View.GONE);

            headerHolder.valor_nota1.setVisibility(View.GONE);
            try{
                // Mode 0 shows the question's value. Any other mode shows the student's score over
                // the value, for example nota_est 2 and nota 5 give "CALIFICACIÓN: 2/5". A missing
                // key is caught and printed, leaving both labels hidden.
                if(modo1==0){
                    headerHolder.valor_nota.setText("Valor pregunta: "+objeto.get("nota").getAsString());
                    headerHolder.valor_nota.setVisibility(View.VISIBLE);
                }else{
                    headerHolder.valor_nota1.setVisibility(View.VISIBLE);
                    headerHolder.valor_nota1.setText("CALIFICACIÓN: "+objeto.get("nota_est").getAsString()+"/"+objeto.get("nota").getAsString());
                }
            }catch (Exception exception){
                System.out.println(modo1);
                System.out.println(exception);
            }
            System.out.println("wefw2efwefwefwe");
            System.out.println(modo1);
            // pos is zero-based, so the number shown is pos + 1. Concatenating with "" turns the
            // int into text.
            headerHolder.tvTitlenumero.setText(""+(pos+1));
            // Instructions appear only when longer than one character. The key is required, since
            // its absence throws here.
            if(objeto.get("instrucciones").getAsString().length()>1){
                headerHolder.intrucciones.setText("INSTRUCCIONES: "+objeto.get("instrucciones").getAsString());
                headerHolder.intrucciones.setVisibility(View.VISIBLE);
            }else{
                headerHolder.intrucciones.setVisibility(View.GONE);
            }



            headerHolder.plp_pregunta_archivos.setVisibility(View.GONE);
            headerHolder.plp_pregunta_fechas.setVisibility(View.GONE);
            headerHolder.plp_pregunta_respuesta_corta.setVisibility(View.GONE);
            headerHolder.plp_pregunta_respuesta_larga.setVisibility(View.GONE);


            // Reset on each bind. RM also sets tipo to 1. VF and RS show options and leave tipo as
            // it was. Other types show no option cards and at most one answer panel.
            mostrar_opciones=false;
            if(objeto.get("tipo").getAsString().equals("RM")){
                tipo=1;
                mostrar_opciones=true;
            }else if(objeto.get("tipo").getAsString().equals("VF")){
                mostrar_opciones=true;
            }
            else if(objeto.get("tipo").getAsString().equals("RP")){
                headerHolder.plp_pregunta_respuesta_larga.setVisibility(View.VISIBLE);
                // RP, RF and RC show the detalle of the first answer only. An empty respuestas
                // array throws here, uncaught.
                String detalle=objeto.getAsJsonArray("respuestas").get(0).getAsJsonObject().get("detalle").getAsString();
                headerHolder.txt_respuesta_larga.setText(detalle);
            }
            else if(objeto.get("tipo").getAsString().equals("RF")){
                String detalle=objeto.getAsJsonArray("respuestas").get(0).getAsJsonObject().get("detalle").getAsString();
                headerHolder.txt_fecha.setText(detalle);
                headerHolder.plp_pregunta_fechas.setVisibility(View.VISIBLE);
            }
            else if(objeto.get("tipo").getAsString().equals("RA")){
                try {
                    String name_data = objeto.getAsJsonArray("respuestas").get(0).getAsJsonObject().get("name").getAsString();
                    if (name_data.length() > 0) {
                        headerHolder.archivo_nombre.setText(name_data);
                        headerHolder.actividad_tipo.setText("Presione para ver detalles del archivo");
                        // The file type label is the text after the last dot: "informe.final.pdf"
                        // gives "pdf", and a name without a dot shows whole.
                        String[] partes = name_data.split("\\.");
                        headerHolder.tipo_archivo.setText(partes[partes.length - 1]);
                        headerHolder.id_archivos.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Reads respuestas from objeto at click time and passes the whole
                                // array, not just the first file.
                                ir_a_detalle_archivo(objeto.getAsJsonArray("respuestas"));
                            }
                        });
                    } else {
                        headerHolder.archivo_nombre.setText("NO REGISTRO ARCHIVO");
                        headerHolder.actividad_tipo.setText("");
                    }
                }catch (Exception exception){}
                // Shown even when reading the file name failed, so the panel then keeps whatever
                // text the holder last had.
                headerHolder.plp_pregunta_archivos.setVisibility(View.VISIBLE);
            }else if(objeto.get("tipo").getAsString().equals("RS")){
                mostrar_opciones=true;
            }
            else if(objeto.get("tipo").getAsString().equals("RC")){
                String detalle=objeto.getAsJsonArray("respuestas").get(0).getAsJsonObject().get("detalle").getAsString();
                headerHolder.txt_respuesta_corta.setText(detalle);
                headerHolder.plp_pregunta_respuesta_corta.setVisibility(View.VISIBLE);
            }
        }

        /**
         * An empty src leaves both media areas hidden as the caller set them. A type containing
         * "ima" loads src as an image with Glide. Any other type loads src in the WebView with
         * JavaScript and zoom enabled.
         */
        public void procesar_archivos(JsonObject jsonObject, RelativeLayout parte_imagen, RelativeLayout parte_video, ImageView imagen_video, ProgressBar progress_imagen, WebView webView, ProgressBar progress2) {
            if (jsonObject.get("src").getAsString().length() > 0) {
                if (jsonObject.get("type").getAsString().contains("ima")) {
                    parte_imagen.setVisibility(View.VISIBLE);
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .dontTransform();
                    GlideApp.with(imagen_video.getContext())
                            .load(jsonObject.get("src").getAsString())
                            .centerCrop()
                            .apply(options)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Both outcomes hide the image spinner; returning false keeps
                                    // Glide's default handling of the target.
                                    progress_imagen.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    progress_imagen.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .into(imagen_video);
                } else {
                    parte_video.setVisibility(View.VISIBLE);
                    // cargando video
                    String url = jsonObject.get("src").getAsString();
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setBuiltInZoomControls(true);
                    // Returning true after loading the URL keeps link navigation inside this
                    // WebView instead of handing it to another app.
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl(url);
                            return true;
                        }
                    });
                    webView.loadUrl(url);

                    webView.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView view, int progress) {
                            // The bar is reset to 0 and then incremented by progress, so it ends
                            // at the current percentage. It is hidden once loading reaches 100.
                            progress2.setProgress(0);
                            progress2.setVisibility(View.VISIBLE);
                            setProgress(progress * 1000);
                            progress2.incrementProgressBy(progress);
                            if (progress == 100) {
                                progress2.setVisibility(View.GONE);
                            }
                        }
                    });

                }
            }
        }

        /**
         * Turns a dd-MM-yyyy or dd/MM/yyyy string into an upper-cased Spanish long date with the
         * weekday and month names. Dashes become slashes first so that a single parse pattern
         * handles both forms.
         */
        public String fechaLetras(String date) {
            SimpleDateFormat parseador = new SimpleDateFormat("EEEE ',' dd 'de' MMMM 'de' yyyy", new Locale("ES"));
            return parseador.format(Stringfecha(date.replaceAll("-", "/"))).toUpperCase();
        }

        /**
         * Returns null when parsing fails, after printing the stack trace. fechaLetras would then
         * hand null to format.
         */
        public Date Stringfecha(String fecha) {
            SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd/MM/yyyy");
            Date date = null;
            try {
                date = formatoDelTexto.parse(fecha);
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
            return date;
        }
    }

    /**
     * Row views are injected by ButterKnife through the generated binding class. The fields are
     * package-private so that class can assign them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_view_preguntas)
        CardView cardView;
        @BindView(R.id.pregunta_titulo)
        TextView txt_titulo;
        @BindView(R.id.imagen_pregunta)
        ImageView imagen;
        @BindView(R.id.imagen_resultado)
        ImageView imagen_respuesta;
        @BindView(R.id.imagen_pregunta2)
        ImageView imagen_pregunta;
        @BindView(R.id.parte_imagen)
        RelativeLayout parte_imagen;
        @BindView(R.id.progress)
        ProgressBar progressBar;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header views are looked up directly with findViewById from the section header layout instead
     * of through ButterKnife.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitlenumero;
        private final TextView tvTitle;
        private final RelativeLayout parte_video;
        private final RelativeLayout parte_imagen;
        private final ProgressBar progress_imagen;
        private final ProgressBar progress_video;
        private final ImageView imagen_video;
        private final WebView webView;
        private final TextView intrucciones;
        private final TextView valor_nota;
        private final TextView valor_nota1;
        private final LinearLayout plp_pregunta_archivos;
        private final LinearLayout plp_pregunta_fechas;
        private final LinearLayout plp_pregunta_respuesta_larga;
        private final LinearLayout plp_pregunta_respuesta_corta;
        private final TextView txt_respuesta_corta;
        private final TextView txt_respuesta_larga;
        private final TextView txt_fecha;
        private final TextView tipo_archivo;
        private final TextView actividad_tipo;
        private final TextView archivo_nombre;
        private final LinearLayout id_archivos;



        public HeaderViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.pregunta_texto);
            tvTitlenumero = view.findViewById(R.id.pregunta_texto1);
            parte_video = view.findViewById(R.id.parte_video);
            parte_imagen = view.findViewById(R.id.parte_imagen);
            // The image spinner uses the id progress, and the video spinner uses indeterminateBar.
            progress_imagen = view.findViewById(R.id.progress);
            progress_video = view.findViewById(R.id.indeterminateBar);
            imagen_video = view.findViewById(R.id.imagen_cuestionario);
            webView = view.findViewById(R.id.wedview_tarea);
            intrucciones = view.findViewById(R.id.intrucciones);
            valor_nota = view.findViewById(R.id.pregunta_valor);
            valor_nota1 = view.findViewById(R.id.pregunta_valor1);
            plp_pregunta_archivos = view.findViewById(R.id.cuerpo_preguntas_archivo);
            plp_pregunta_fechas = view.findViewById(R.id.cuerpo_preguntas_fecha);
            plp_pregunta_respuesta_larga = view.findViewById(R.id.cuerpo_preguntas_respuesta_larga);
            plp_pregunta_respuesta_corta = view.findViewById(R.id.cuerpo_preguntas_respuesta_corta);
            txt_respuesta_corta = view.findViewById(R.id.txt_respuesta_corta);
            txt_respuesta_larga = view.findViewById(R.id.txt_respuesta_larga);
            txt_fecha = view.findViewById(R.id.fecha_contestada);
            tipo_archivo = view.findViewById(R.id.tipo_archivo);
            actividad_tipo = view.findViewById(R.id.actividad_tipo);
            archivo_nombre = view.findViewById(R.id.archivo_nombre);
            id_archivos = view.findViewById(R.id.id_archivos);
        }
    }
}
