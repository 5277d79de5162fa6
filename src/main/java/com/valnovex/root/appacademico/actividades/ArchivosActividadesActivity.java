/*
 * Shows the attachments of a message passed as JSON in the launching intent, either as documents
 * previewed in a WebView through the Google Docs viewer or as images loaded with Glide, and lets
 * the user page through them. The open and share buttons reuse a copy already in the miacademico
 * folder on external storage. If there is no copy, they download the file with Retrofit and write
 * it to disk on an AsyncTask. That task's progress callbacks show a percentage and, on a
 * completion marker, run the open or share step chosen by accion. The fields url_final, archivo
 * and nombre_archivo are shared state: procesar_informacion sets the base URL, the loaders set the
 * current attachment, and the click handlers set the file name before any download, open or share.
 * Back navigation for the codes 2, 30 and 40 returns a result and finishes.
 */
package com.valnovex.root.appacademico.actividades;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.retrofit.ApiConstantes;
import com.valnovex.root.appacademico.retrofit.Rest2;
import com.valnovex.root.appacademico.util.GlideApp;
import com.valnovex.root.appacademico.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ArchivosActividadesActivity extends BaseActivity {
    private AppController app;
    private ArchivosActividadesActivity activity = this;
    private JsonObject usuario = new JsonObject();
    private JsonObject actividad = new JsonObject();
    private JsonObject mensaje = new JsonObject();
    private JsonArray archivos = new JsonArray();
    /**
     * Result code taken from the "navegacion" extra; navegacion() acts only on 2, 30 and 40 and
     * passes the value to setResult.
     */
    private int navegacion = 0;
    /**
     * Below 10 means document mode and 10 or above means image mode; procesar_informacion
     * overwrites it with 0 or 11 when the matching attachments exist.
     */
    private int numero=0;
    /**
     * Attachment currently on screen; the open and share handlers read its "src" to find the file
     * name and download URL.
     */
    private JsonObject archivo=new JsonObject();
    Animation animation;
    Toolbar toolbar;
    @BindView(R.id.parte_archivos)
    LinearLayout plp_archivos;
    @BindView(R.id.plp_abrir)
    LinearLayout plp_abrir;
    @BindView(R.id.plp_descargar)
    LinearLayout plp_descargar;
    @BindView(R.id.imagen)
    ImageView imagen;
    @BindView(R.id.wedview_archivo)
    WebView web_view;
    @BindView(R.id.id_mensaje)
    LinearLayout plp_mensaje;
    @BindView(R.id.progressBar)
    ProgressBar progressBar1;
    @BindView(R.id.archivo_nombre)
    TextView txt_archivo_nombre;
    @BindView(R.id.txtProgressPercent)
    TextView txtProgressPercent;
    @BindView(R.id.descargando_senial)
    LinearLayout plp_senial_descargar;
    ProgressBar progressBar;
    @BindView(R.id.plp_numero)
    LinearLayout plp_numero;
    @BindView(R.id.dato_numero)
    TextView txt_dato_numero;
    private ProgressDialog progressDialog;
    /**
     * Zero-based index into archivos of the attachment shown; the counter displays post+1.
     */
    private int post=0;
    /**
     * 1 means open and 2 means share once a download finishes; set by the click handlers and read
     * in onProgressUpdate.
     */
    int accion=0;
    DownloadZipFileTask downloadZipFileTask;
    /**
     * Last path segment of the current attachment's src, used as the local file name inside
     * miacademico.
     */
    String nombre_archivo;
    /**
     * Base URL prepended to relative src values and also used as the Retrofit base URL for
     * downloads.
     */
    String url_final="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archivos_actividades);
        // Views must be bound before procesar_informacion and the hide calls below touch them.
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        setSupportActionBar(toolbar);
        // The action bar must exist before procesar_informacion, which calls
        // getSupportActionBar().setTitle.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        load();
        // ir_atras uses the toolbar field assigned above, so it has to run after the toolbar
        // lookup.
        ir_atras();
        navegacion=getIntent().getIntExtra("navegacion",0);
        numero=getIntent().getIntExtra("numero",0);
        // procesar_informacion expects this object to hold an "archivos_adjuntos" array and reads
        // its first element.
        mensaje= Utils.cadenaJsonObjet(getIntent().getStringExtra("mensaje"));
        procesar_informacion();
        // Storage write permission is needed because downloads are saved under external storage;
        // the answer arrives in onRequestPermissionsResult with code 101.
        askForPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,101);
        // The progress row stays hidden until the first progress update with a known size makes it
        // visible.
        plp_senial_descargar.setVisibility(View.GONE);
        plp_abrir.setVisibility(View.GONE);
    }
    @OnClick(R.id.informe_deta_cerrar)
    public void cerrar_mensaje(){
        plp_mensaje.setVisibility(View.GONE);
    }
    /**
     * Builds a Retrofit instance with no converter, so the service methods it serves are expected
     * to return raw ResponseBody; URLs given to those methods resolve against baseUrl.
     */
    public <T> T createService(Class<T> serviceClass, String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .build();
        return retrofit.create(serviceClass);
    }
    /**
     * Returns true when the top level of the miacademico folder holds a regular file with exactly
     * this name; subdirectories are skipped. If the folder is missing, listFiles returns null and
     * the resulting exception is caught, giving false, as any other exception does.
     */
    public boolean yaExiste(String nombre_archivo){
        try{

            boolean tiene_archivo=false;
            File raiz = new File(Environment.getExternalStorageDirectory()+"/miacademico");
            File[] ListaArchivos = raiz.listFiles();
            for (int x=0; x<ListaArchivos.length; x++){
                if(ListaArchivos[x].isDirectory()){

                }else{
                    if(ListaArchivos[x].getName().equals(nombre_archivo)){
                        tiene_archivo=true;
                    }
                }
            }
            return  tiene_archivo;
        }catch(Exception ee){
            return false;
        }

    }
    /**
     * Requests the file from downloadFileByUrl with url_final as base. On a successful response it
     * starts a new DownloadZipFileTask with the body. A non-2xx response or a connection failure
     * only shows a warning message.
     */
    private void downloadZipFile(String url) {
        System.out.println("url final del archivo");
        System.out.println(url_final);
        System.out.println(url);
        Rest2.RetrofitInterface retrofitInterface =this.createService(Rest2.RetrofitInterface.class,url_final);
        Call<ResponseBody> request = retrofitInterface.downloadFileByUrl(url);
        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), "Descargando...", Toast.LENGTH_SHORT).show();
                    // The task is stored in a field because saveToDisk reports progress through
                    // downloadZipFileTask while it runs.
                    downloadZipFileTask = new DownloadZipFileTask();
                    downloadZipFileTask.execute(response.body());
                } else {
                    nuevo_mensaje_peligro("No se descargo archivo",activity);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                nuevo_mensaje_peligro("Error de conexión, verifique que tenga internet",activity);
            }
        });
    }

    /**
     * Writes a response body to disk in the background and publishes pairs of (bytes written,
     * total bytes). The pair (-2, -2) marks success and (-1, -1) marks failure.
     */
    private class DownloadZipFileTask extends AsyncTask<ResponseBody, Pair<Integer, Long>, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(ResponseBody... urls) {
            // saveToDisk runs here, off the main thread; the result is null and onPostExecute does
            // nothing with it.
            saveToDisk(urls[0], "imagen1.png");
            return null;
        }

        @Override
        protected void onProgressUpdate(Pair<Integer, Long>... progress) {

            Log.d("API123", progress[0].second + " ");

            // contentLength can be -1 when the server gives no size, and the marker pairs are
            // negative, so the percentage is skipped for those. Example: 2048 of 8192 bytes gives
            // 2048/8192*100 = 25 and shows "Descargando 25%".
            if (progress[0].second > 0) {
                int currentProgress = (int) ((double) progress[0].first / (double) progress[0].second * 100);
                progressBar1.setProgress(currentProgress);
                plp_senial_descargar.setVisibility(View.VISIBLE);
                txtProgressPercent.setText("Descargando " + currentProgress + "%");

            }

            // Completion marker: hides the progress row, then opens or shares the saved file
            // depending on accion; any other accion value does nothing further.
            if (progress[0].first == -2) {
                Toast.makeText(getApplicationContext(), "Descargado con exito", Toast.LENGTH_LONG).show();
                plp_senial_descargar.setVisibility(View.GONE);
                if(accion==1){
                    abrir_archivo();
                }else if(accion==2){
                    compartir_archivo();
                }
            }

            if (progress[0].first == -1) {
                Toast.makeText(getApplicationContext(), "Download failed", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Public wrapper so saveToDisk in the outer class can call the protected publishProgress
         * from the worker thread; each pair is delivered to onProgressUpdate on the UI thread.
         */
        public void doProgress(Pair<Integer, Long> progressDetails) {
            publishProgress(progressDetails);
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }

    /**
     * Creates the miacademico folder if needed (one level, via mkdir), then copies the body in
     * 4096-byte chunks, publishing the running total after every chunk.
     */
    private void saveToDisk(ResponseBody body, String filename) {
        try {
            File folder = new File(Environment.getExternalStorageDirectory()+"/miacademico");
            if (!folder.exists()) {
                folder.mkdir();
            }

            System.out.println("llega el nombre de la carpeta");
            System.out.println(folder.getAbsolutePath());
            System.out.println(folder.getPath());

            System.out.println("=============================");
            // The destination is named by the nombre_archivo field, which the click handler set
            // before starting the download; FileOutputStream overwrites any file with that name.
            File destinationFile = new File(folder.getPath(),nombre_archivo);
            InputStream is = null;
            OutputStream os = null;

            try {
                is = body.byteStream();
                os = new FileOutputStream(destinationFile);
                byte data[] = new byte[4096];
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                int count;
                while ((count = is.read(data)) != -1) {
                    os.write(data, 0, count);
                    fileSizeDownloaded += count;
                    downloadZipFileTask.doProgress(new Pair<>((int) fileSizeDownloaded, fileSize));
                }

                os.flush();
                // Fixed completion marker (-2, -2). onProgressUpdate treats first == -2 as
                // "finished" and then runs the open or share step chosen by accion.
                downloadZipFileTask.doProgress(new Pair<>(-2, -2L));
            } catch (Exception e) {
                e.printStackTrace();
                // The partial file is removed so yaExiste will not later report it as present, and
                // the -1 marker tells the UI that the download failed.
                destinationFile.delete();
                downloadZipFileTask.doProgress(new Pair<>(-1, -1L));
            } finally {
                if (is != null) {
                    is.close();
                }

                if (os != null) {
                    os.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    /**
     * Switches the buttons back to the download state by hiding the open row and showing the
     * download row.
     */
    public void despues_de_ladescarga(){
        plp_abrir.setVisibility(View.GONE);
        plp_descargar.setVisibility(View.VISIBLE);
        System.out.println("TERMINO LA DESCARGA");
    }
    /**
     * Asks for the permission when it is not yet granted, with the same request on both branches;
     * the answer arrives in onRequestPermissionsResult under requestCode.
     */
    private void askForPermission(String permission, Integer requestCode) {
        if (ContextCompat.checkSelfPermission(activity,
                permission)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    permission)) {
                //This is called if user has denied the permission before
                //In this case I am just asking the permission again
                ActivityCompat.requestPermissions(activity,
                        new String[]{permission},
                        requestCode);

            } else {
                ActivityCompat.requestPermissions(activity,
                        new String[]{permission},
                        requestCode);
            }
        } else {

            if (ContextCompat.checkSelfPermission(activity, permission)== PackageManager.PERMISSION_DENIED) {
                Toast.makeText(getApplicationContext(),"Permisos denegados, tiene que aceptar permisos para contunuar",Toast.LENGTH_LONG).show();
                navegacion();
            }

        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reads the current permission state instead of grantResults. An empty permissions array,
        // which comes back from a cancelled request, counts as a denial and leaves the screen
        // through navegacion().
        if (permissions.length > 0 && ActivityCompat.checkSelfPermission(this,permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 101:
                    Toast.makeText(this,"Permisos aceptados", Toast.LENGTH_SHORT).show();
                    break;
            }
        }else{
            navegacion();
            Toast.makeText(this,"Permisos denegados, tiene que aceptar permisos para contunuar", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * True only for a document Uri whose COLUMN_FLAGS value has FLAG_VIRTUAL_DOCUMENT set; a
     * non-document Uri or an empty cursor gives false.
     */
    private boolean isVirtualFile(Uri uri) {
        if (!DocumentsContract.isDocumentUri(this, uri)) {
            return false;
        }

        Cursor cursor = getContentResolver().query(
                uri,
                new String[] { DocumentsContract.Document.COLUMN_FLAGS },
                null, null, null);

        int flags = 0;
        if (cursor.moveToFirst()) {
            flags = cursor.getInt(0);
        }

        cursor.close();

        return (flags & DocumentsContract.Document.FLAG_VIRTUAL_DOCUMENT) != 0;
    }
    public void abrir_archivo(){
        try {

             File raiz3 = new File(Environment.getExternalStorageDirectory() + File.separator + "pverd");

            File f = new File(Environment.getExternalStorageDirectory() + "/miacademico/" + nombre_archivo);
            // The authority is the package name plus ".provider", so a FileProvider with that
            // authority has to cover the miacademico folder.
            Uri path = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", f);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Dots become semicolons so split can work on a plain character; the last piece is the
            // extension. Example: "tarea.final.pdf" gives ["tarea","final","pdf"], so the MIME
            // type is looked up for "pdf". A name with no dot yields the whole name.
            String nombre_archivo_separar=nombre_archivo.replace(".",";");
            System.out.println("Nombre del archivo");
            System.out.println(nombre_archivo_separar);
            System.out.println(nombre_archivo);
            String letras[] = nombre_archivo_separar.split(";");
            intent.setDataAndType(path, MimeTypeMap.getSingleton().getMimeTypeFromExtension(letras[letras.length-1]));
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // The read grant lets the chosen app open the content Uri without storage permission
            // of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Abrir"));
        } catch (ActivityNotFoundException noy) {
            nuevo_mensaje_peligro("No tiene una aplicación instalada para abrir el archivo",activity);
        } catch (Exception ww) {
            nuevo_mensaje_peligro("Ocurrio un error no se puede abrir el archivo",activity);
        }
    }
    /**
     * Open button. Sets accion=1 before any download so completion opens the file, then opens the
     * local copy directly if it exists. Example: src "tareas/Guia 1.pdf" gives the local name
     * "Guia 1.pdf" and the request path "tareas/Guia%201.pdf".
     */
    @OnClick(R.id.abrir_archivo)
    public void descargar_archivo(){
        accion=1;
        String url = archivo.get("src").getAsString().trim();
        System.out.println("Nombre del archivo");
        System.out.println(url);
        String letras[] = url.split("/");
          nombre_archivo = letras[letras.length - 1];
        String fu = url.replaceAll(" ", "%20");
          if (!yaExiste(nombre_archivo)) {
            downloadZipFile(fu);
        } else {
            abrir_archivo();
        }
    }
    /**
     * Sends the local copy to another app with ACTION_SEND, putting the FileProvider Uri both in
     * the data and in EXTRA_STREAM. The MIME type comes from the extension, as in abrir_archivo.
     */
    public void compartir_archivo(){
        try {
            File archivo_pwk = new File(Environment.getExternalStorageDirectory() + "/miacademico/" + nombre_archivo);
            System.out.println("datos de prueba para la iniformacion");
            System.out.println(nombre_archivo);
            Uri aaplicacion = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", archivo_pwk);
            Intent compartir = new Intent(Intent.ACTION_SEND);
            String nombre_archivo_separar=nombre_archivo.replace(".",";");
            String letras[] = nombre_archivo_separar.split(";");
            System.out.println("si toma el tipo de archivo");
            System.out.println(letras[letras.length-1]);
            compartir.setDataAndType(aaplicacion, MimeTypeMap.getSingleton().getMimeTypeFromExtension(letras[letras.length-1]));		//Que vamos a enviar
            compartir.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            compartir.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            compartir.putExtra(Intent.EXTRA_STREAM, aaplicacion);
            startActivity(Intent.createChooser(compartir, null));
        }catch(Exception w){
            nuevo_mensaje_peligro("No se pudo compratir el archivo",activity);
            w.printStackTrace();
        }
    }
    /**
     * Share button. Sets accion=2 so a finished download leads to compartir_archivo, and passes
     * the trimmed src to downloadZipFile as it is.
     */
    @OnClick(R.id.descargar_archivo)
    public void descargar_compartir(){
        accion=2;
        String url = archivo.get("src").getAsString().trim();
        System.out.println("Nombre del archivo");
        System.out.println(url);
        String letras[] = url.split("/");
        nombre_archivo = letras[letras.length - 1];
       if(yaExiste(nombre_archivo)){
           compartir_archivo();
       }else{
           downloadZipFile(url);
      }
    }
    /**
     * Steps back one attachment and reloads it with the loader for the current mode; at index 0 it
     * only shows a warning. The post-1 guard keeps the index within archivos.
     */
    @OnClick(R.id.izquierda)
    public void restar_archivos(){
        if(post>0){
            post--;
           txt_dato_numero.setText((post+1)+" de "+archivos.size());
            if(numero<10){
                cargar_archivo(archivos.get(post).getAsJsonObject());
            }else{
                cargar_imagen(archivos.get(post).getAsJsonObject());
            }
            plp_mensaje.setVisibility(View.VISIBLE);
        }else{
            nuevo_mensaje_peligro("No hay mas archivos",activity);
        }
    }
    /**
     * Steps forward while post is below the last index of archivos; past the end it only shows a
     * warning.
     */
    @OnClick(R.id.derecha)
    public void sumar_archivos(){
        if(post<(archivos.size()-1)){
            post++;
            txt_dato_numero.setText((post+1)+" de "+archivos.size());
            if(numero<10){
                cargar_archivo(archivos.get(post).getAsJsonObject());
            }else{
                cargar_imagen(archivos.get(post).getAsJsonObject());
            }
            plp_mensaje.setVisibility(View.VISIBLE);
        }else{
            nuevo_mensaje_peligro("No hay mas archivos",activity);
        }
    }
    /**
     * Picks url_final from the first attachment's estado and src, then splits the attachments into
     * documents and images and shows the first one of the chosen mode.
     */
    public void procesar_informacion(){
        System.out.println("datos de prueba");
        System.out.println(mensaje);
        JsonObject informe=mensaje.getAsJsonArray("archivos_adjuntos").get(0).getAsJsonObject();
        // For estado "N" or "E", a src on the media host switches the base to the media folder and
        // strips that base from src, and a src without "http" uses the site's tareas folder. Only
        // the first attachment's src is rewritten.
        if(informe.get("estado").getAsString().equals("N")||informe.get("estado").getAsString().equals("E")){
            if(informe.get("src").getAsString().contains("media.colegio-web.example")){
                url_final="https://media.colegio-web.example/static/media/tareas/";
                informe.addProperty("src",informe.get("src").getAsString().replace(url_final,""));
            }else if(!informe.get("src").getAsString().contains("http")){
                url_final = "https://www.colegio-web.example/media/tareas/";
                informe.addProperty("src",informe.get("src").getAsString().replace(url_final,""));
            }else{
                url_final = "https://www.colegio-web.example/media/tareas/";
            }
        }else{
            url_final="https://www.colegio-web.example/media/tareas/";
        }
        // Each attachment lands in exactly one of these two lists, because the image test in one
        // is the negation of the test in the other.
        JsonArray archivo=devuelve_archivos(mensaje.getAsJsonArray("archivos_adjuntos"));
        JsonArray informes=devuelve_imagenes(mensaje.getAsJsonArray("archivos_adjuntos"));
        if(archivo.size()>0){
            numero=0;
        }
        // This check runs after the document check, so when both kinds exist the screen uses image
        // mode and the documents are not listed.
        if(informes.size()>0){
            numero=11;
        }
        plp_archivos.setVisibility(View.GONE);
        imagen.setVisibility(View.GONE);
        System.out.println("llega el numero");
        System.out.println(numero);
        if(numero<10){
            getSupportActionBar().setTitle("Archivo detalle");
            plp_archivos.setVisibility(View.VISIBLE);
            archivos=devuelve_archivos(mensaje.getAsJsonArray("archivos_adjuntos"));
            System.out.println("lista de archivos");
            System.out.println(archivos);
            // The "n de m" pager appears only when the chosen list has more than one entry.
            plp_numero.setVisibility(archivos.size()>1?View.VISIBLE:View.GONE);
            txt_dato_numero.setText("1 de "+archivos.size());
            cargar_archivo(archivos.get(0).getAsJsonObject());
        }else{
            plp_archivos.setVisibility(View.GONE);
            imagen.setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle("Imagenes detalles");
            archivos=devuelve_imagenes(mensaje.getAsJsonArray("archivos_adjuntos"));
            System.out.println("llegan imagenes");
            System.out.println(archivos);
            plp_numero.setVisibility(archivos.size()>1?View.VISIBLE:View.GONE);
            txt_dato_numero.setText("1 de "+archivos.size());
            cargar_imagen(archivos.get(0).getAsJsonObject());
        }
    }
    /**
     * Shows an image attachment and makes it the current archivo for open and share. A src
     * containing "http" is used as is; otherwise it is appended to url_final. Glide shows the
     * error drawable if loading fails.
     */
    public void cargar_imagen(JsonObject imagen2){
        System.out.println("carga la imagen de prueba");
        System.out.println(imagen2);
        archivo=imagen2;
        txt_archivo_nombre.setText(imagen2.get("name").getAsString());
        String url=url_final+imagen2.get("src").getAsString();
        if(imagen2.get("src").getAsString().contains("http")){
            url=imagen2.get("src").getAsString();
        }
        System.out.println("informe de url");
        System.out.println(url);
        RequestOptions options=new RequestOptions().centerCrop().error(R.drawable.add_ic).dontTransform();
        GlideApp.with(imagen.getContext())
                .load(url)
                .apply(options)
                .into(imagen);
    }
    /**
     * Previews a document through the Google Docs viewer in embedded mode. The file URL is
     * url_final plus the trimmed src, or the src alone when it contains "http", with spaces turned
     * into %20.
     */
    public void cargar_archivo(JsonObject archivo2){
        archivo=archivo2;
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setBuiltInZoomControls(true);
        String url=archivo2.get("src").getAsString();
        txt_archivo_nombre.setText(archivo2.get("name").getAsString());
        String asas = "https://docs.google.com/viewerng/viewer?embedded=true&url="+url_final+url.trim().replaceAll(" ","%20");
        if(archivo2.get("src").getAsString().contains("http")){
            asas="https://docs.google.com/viewerng/viewer?embedded=true&url="+archivo2.get("src").getAsString().trim().replaceAll(" ","%20");
        }
        System.out.println("ver archivos");
        System.out.println(asas);
        web_view.loadUrl(asas);
        // The indeterminateBar view is looked up here, so progressBar is set only once a document
        // has been loaded.
        progressBar = (ProgressBar) findViewById(R.id.indeterminateBar);
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Each callback resets the bar and adds the WebView's percentage, so the bar shows
                // the latest value; it is hidden at 100. setProgress scales the percentage to the
                // 0–10000 range used for the activity's own progress.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                setProgress(progress * 1000);
                progressBar.incrementProgressBy(progress);
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                String summary = "<h1>NO SE PUDO CARGAR LA VISTA PREVIA DEL DOCUMENTO</h1>";
                view.loadData(summary, "text/html", null);
                System.out.println("No se gargo pa pagina");

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }
    /**
     * Keeps, in order, the entries whose lowercased name contains none of ".jpg", ".png", ".jpeg"
     * or ".gif" anywhere. The match is not only at the end: "foto.png.pdf" counts as an image and
     * is dropped here.
     */
    public JsonArray devuelve_archivos(JsonArray update_mensaje_archivo){
        JsonArray temporal=new JsonArray();
        for (int i = 0; i < update_mensaje_archivo.size(); i++) {
            JsonObject archi = update_mensaje_archivo.get(i).getAsJsonObject();
            if(!(archi.get("name").getAsString().toLowerCase().contains(".jpg")||
                    archi.get("name").getAsString().toLowerCase().contains(".png")||
                    archi.get("name").getAsString().toLowerCase().contains(".jpeg")||
                    archi.get("name").getAsString().toLowerCase().contains(".gif"))){
                temporal.add(archi);
            }

        }
        return temporal;
    }
    /**
     * Keeps, in order, the entries whose lowercased name contains one of the four image extensions
     * anywhere in it.
     */
    public JsonArray devuelve_imagenes(JsonArray update_mensaje_archivo){
        JsonArray temporal=new JsonArray();
        for (int i = 0; i < update_mensaje_archivo.size(); i++) {
            JsonObject archi = update_mensaje_archivo.get(i).getAsJsonObject();
            if((archi.get("name").getAsString().toLowerCase().contains(".jpg")||
                    archi.get("name").getAsString().toLowerCase().contains(".png")||
                    archi.get("name").getAsString().toLowerCase().contains(".jpeg")||
                    archi.get("name").getAsString().toLowerCase().contains(".gif"))){
                temporal.add(archi);
            }

        }
        return temporal;
    }
    /**
     * Maps the navegacion code to the screen it reports back to; any other value leaves the
     * activity open.
     */
    public void navegacion(){
        if(navegacion==2){
            staractividad();
        }else if(navegacion==30){
            staractividadAgenda2();
        }else if(navegacion==40){
            staractividad3();
        }
    }
    /**
     * Sets the result code to navegacion with an Intent naming DetalleActividadActivity and
     * finishes; the Intent is not started here but reaches the caller's onActivityResult.
     * Exceptions are swallowed.
     */
    public void staractividad() {
        try{
            Intent i = new Intent();
            i.setClass(activity, DetalleActividadActivity.class);
            setResult(navegacion, i);
            finish();
        }catch(Exception w){
        }

    }
    /**
     * Same as staractividad, with the result Intent naming MensajeDetalleAbrirActivity.
     */
    public void staractividadAgenda2() {
        try{
            Intent i = new Intent();
            i.setClass(activity,  MensajeDetalleAbrirActivity.class);
            setResult(navegacion, i);
            finish();
        }catch(Exception w){
        }

    }
    /**
     * Same as staractividad, with the result Intent naming DetalleRevisarActivity.
     */
    public void staractividad3() {
        try{
            Intent i = new Intent();
            i.setClass(activity, DetalleRevisarActivity.class);
            setResult(navegacion, i);
            finish();
        }catch(Exception w){
        }

    }
    /**
     * Routes the toolbar's up arrow through navegacion() so it behaves exactly like the back
     * button.
     */
    public void ir_atras(){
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
     * super is not called, so back does not finish by default; only the navegacion codes 2, 30 and
     * 40 close the screen.
     */
    @Override
    public void onBackPressed() {
        navegacion();
    }
    /**
     * Caches the Application cast to AppController on the first call; a failed cast leaves app
     * null.
     */
    private void load() {
        try {
            if (app==null)
            {
                app = (AppController) this.getApplication();
            }
        }catch (Exception w){
        }
    }
}
