/*
 * Shows the attachments in a message's JSON "adjunto" array one at a time, with previous and next
 * buttons to step through them. Images load with Glide, and documents render in a WebView through
 * the Google Docs viewer. Intent extras choose the starting item and decide whether the list is
 * filtered once to documents or to images, or whether each item is classified when it is shown.
 * The open and share buttons fetch the file with Retrofit into the external-storage folder
 * "miacademico", or reuse a copy already saved there. An AsyncTask streams the download and
 * reports progress, then opens or shares the file through a FileProvider chooser according to
 * accion. The back key, the toolbar arrow and a denied storage permission all go through
 * navegacion(), which sets a result code taken from the intent and finishes.
 */
package com.valnovex.root.appacademico.actividades;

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
import retrofit2.Response;
import retrofit2.Retrofit;

public class ArchivosActivity extends BaseActivity  {
    private AppController app;
    /**
     * Kept as the context passed to the message, permission and intent helpers, including from
     * inside anonymous callbacks, where plain this would refer to the callback.
     */
    private ArchivosActivity activity=this;
    private JsonObject usuario=new JsonObject();
    private JsonObject actividad=new JsonObject();
    /**
     * Parsed from the "mensaje" extra in onCreate. procesar_informacion reads element 0 of its
     * "adjunto" array, so the extra needs at least one attachment.
     */
    private JsonObject mensaje=new JsonObject();
    private ProgressDialog progressDialog;
    //seccion archivos
    @BindView(R.id.parte_archivos)
    LinearLayout plp_archivos;

    @BindView(R.id.plp_descargar)
    LinearLayout plp_descargar;
    @BindView(R.id.plp_abrir)
    LinearLayout plp_abrir;
    @BindView(R.id.descargando_senial)
    LinearLayout plp_senial_descargar;
    @BindView(R.id.plp_numero)
    LinearLayout plp_numero;
    @BindView(R.id.id_mensaje)
    LinearLayout plp_mensaje;

    @BindView(R.id.archivo_nombre)
    TextView txt_archivo_nombre;
    @BindView(R.id.dato_numero)
    TextView txt_dato_numero;


    @BindView(R.id.wedview_archivo)
    WebView web_view;
    @BindView(R.id.imagen)
    ImageView imagen;
    /**
     * Looked up in cargar_archivo each time a document loads rather than bound by ButterKnife, so
     * it stays null until the first document is shown.
     */
    ProgressBar barraCarga;

    Animation animation;
    //numero del elemento
    private  int navegacion  = 0;
    /**
     * Starting-position code from the "numero" extra. Values below 10 select the document view and
     * values of 10 and up select the image view. When cargar is positive, this code and the step
     * buttons overwrite it.
     */
    private int numero=0;
    private JsonArray archivos=new JsonArray();
    /**
     * The attachment currently on screen; the open and share handlers read its "src".
     */
    private JsonObject archivo=new JsonObject();
    /**
     * Zero-based index into archivos of the attachment on screen; the counter shows post+1.
     */
    private int post=0;
    /**
     * Set to 1 by the open button and 2 by the share button, so the download task knows which
     * action to run once the file is saved.
     */
    int accion=0;
    //esta variable indica la carga
    int cargar=0;

    @BindView(R.id.progressBar)
    ProgressBar barraDescarga;
    @BindView(R.id.txtProgressPercent)
    TextView txtProgressPercent;

    //toolbar
    Toolbar toolbar;


    /**
     * ButterKnife must bind before any bound view is touched, and the toolbar is installed before
     * ir_atras replaces its click listener.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archivos);
        ButterKnife.bind(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        load();
        ir_atras();
        // The extras are read before procesar_informacion because it branches on numero and cargar
        // and reads the attachments from mensaje.
        navegacion=getIntent().getIntExtra("navegacion", 0);
        numero=(getIntent().getIntExtra("numero", 0));
        cargar=(getIntent().getIntExtra("cargar", 0));
        mensaje = Utils.cadenaJsonObjet(getIntent().getStringExtra("mensaje"));
        System.out.println("MENSAJE");
        System.out.println(mensaje);
        procesar_informacion();
        // Request code 101 is the one onRequestPermissionsResult checks before showing its
        // confirmation toast.
        askForPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 101);
        // The download indicator and the open panel start hidden; the first progress update with a
        // known size shows the indicator.
        plp_senial_descargar.setVisibility(View.GONE);
        plp_abrir.setVisibility(View.GONE);

    }

    /**
     * Hides the message panel; the step buttons show it again each time they change item.
     */
    @OnClick(R.id.btn_configuracion2)
    public void cerrar_mensaje(){
        plp_mensaje.setVisibility(View.GONE);
    }

        /**
         * Builds a Retrofit service on the inherited OkHttp client. No converter factory is added,
         * so responses stay as raw ResponseBody, which the download streams to disk.
         */
        public  <T> T createService(Class<T> serviceClass, String baseUrl) {
            Retrofit retrofit =
                    new Retrofit.Builder()
                            .baseUrl(baseUrl)
                            .client(getOkHttp3Client())
                            .build();
            return retrofit.create(serviceClass);
        }

    /**
     * Reports whether a regular file with exactly this name is already in the "miacademico"
     * folder, so the open and share buttons can skip the download.
     */
    public boolean yaExiste(String name){
        boolean existe=false;
        try{
        File file = new File(Environment.getExternalStorageDirectory()+ "/miacademico");
        boolean bandera=false;
        // listFiles returns null when the folder does not exist yet. The resulting exception is
        // swallowed by the catch and the method returns false, which makes the caller download.
        File[] listFile = file.listFiles();

            for (int i = 0; i < listFile.length; i++) {
                File fil = listFile[i];
                if (!fil.isDirectory()) {
                    if (fil.getName().equals(name)) {
                        bandera = true;
                    }


                }
            }

        existe=bandera;
        }catch (Exception e){

        }
        return existe;
    }



/**
 * Starts an asynchronous GET for the given path relative to the multimedia base URL; Retrofit
 * delivers the callbacks on the main thread, where the toast and the task start run.
 */
private void downloadZipFile(String url) {
    Call<ResponseBody> call = createService(Rest2.RetrofitInterface.class,"https://www.plataforma-escolar.example/media/multimedia/").downloadFileByUrl(url);
    call.enqueue(new retrofit2.Callback<ResponseBody>() {
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            if (response.isSuccessful()) {
                Toast.makeText(ArchivosActivity.this.getApplicationContext(), "Descargando...", Toast.LENGTH_SHORT).show();
                // The task is stored in the field before execute because saveToDisk, running on
                // the worker thread, reports progress through that field.
                downloadZipFileTask=new DownloadZipFileTask();
                downloadZipFileTask.execute(new ResponseBody[]{(ResponseBody)response.body()});
            }else{
                nuevo_mensaje_peligro("No se descargo archivo", activity);
            }
        }
        public void onFailure(Call<ResponseBody> call, Throwable throwable) {
            throwable.printStackTrace();
            nuevo_mensaje_peligro("Error de conexión, verifique que tenga internet", activity);
        }
    });
}



    /**
     * Writes the response body to disk on a worker thread and turns (bytes written, content
     * length) pairs into UI updates on the main thread.
     */
    private class DownloadZipFileTask extends AsyncTask<ResponseBody, Pair<Integer,Long>, String> {
        protected void onPreExecute() {
            super.onPreExecute();
        }
        protected String doInBackground(ResponseBody... urls) {
            // saveToDisk names the destination file from the nombre_archivo field set by the click
            // handler.
            saveToDisk(urls[0], "imagen1.png");
            return null;
        }

        protected void onProgressUpdate(Pair<Integer,Long>... progress) {
            Log.d("API123", progress[0].second + " ");
            // The content length is -1 when the server sends none, and the failure marker also
            // uses -1, so the bar only moves for a known positive size.
            if (progress[0].second > 0) {
                // Percentage of the content length written so far. For example, 2048 of 8192 bytes
                // gives 0.25 × 100 = 25, shown as "Descargando 25%".
                int currentProgress = (int) ((double) progress[0].first / (double) progress[0].second * 100);
                barraDescarga.setProgress(currentProgress);
                plp_senial_descargar.setVisibility(View.VISIBLE);
                txtProgressPercent.setText("Descargando " +currentProgress + "%");
            }
            // saveToDisk sends the pair (100, 100) after flushing as the completion signal; accion
            // then chooses between opening and sharing the saved file.
            if (progress[0].first == 100)
            {
                Toast.makeText(getApplicationContext(),  "Descargado con exito", Toast.LENGTH_LONG).show();
                plp_senial_descargar.setVisibility(View.GONE);
                if(accion==1){
                    abrir_archivo();
                }else if(accion==2){
                    compartir_archivo();
                }
            }

            // (-1, -1) is sent by saveToDisk when writing failed and the partial file was deleted.
            if (progress[0].first == -1) {
                Toast.makeText(getApplicationContext(),  "Download failed", Toast.LENGTH_SHORT).show();
            }
        }
        /**
         * Public bridge so saveToDisk, which lives outside the task, can reach the protected
         * publishProgress while doInBackground runs.
         */
        public void doProgress(Pair<Integer,Long> progressDetails) {
            publishProgress(progressDetails);
        }

        protected void onPostExecute(String result) {
        }
    }

    /**
     * Shared between downloadZipFile, which creates it, and saveToDisk, which reports through it.
     */
    DownloadZipFileTask downloadZipFileTask;
    /**
     * Last path segment of the selected attachment's src, set by the open and share handlers.
     * saveToDisk, yaExiste, abrir_archivo and compartir_archivo all use it to address the same
     * file.
     */
    String nombre_archivo;
    private void saveToDisk(ResponseBody body, String filename) {
        try {
            // mkdir creates only this one folder, so it relies on the external storage root
            // existing.
            File new_file = new File(Environment.getExternalStorageDirectory()+ "/miacademico");
            if (!new_file.exists()) {
                new_file.mkdir();

            }
            System.out.println("llega el nombre de la carpeta");
            System.out.println(new_file.getAbsolutePath());
            System.out.println(new_file.getPath());
            System.out.println("=============================");
            File destinationFile = new File(new_file.getPath(), nombre_archivo);
            InputStream is = null;
            OutputStream os = null;
            try {
                is = body.byteStream();
                os = new FileOutputStream(destinationFile);
                byte data[] = new byte[4096];
                // total counts the bytes written so far and is sent with the content length after
                // each read of up to 4096 bytes.
                long total = 0;
                int count;
                long fileSize = body.contentLength();
                while ((count = is.read(data)) != -1) {
                    os.write(data, 0, count);
                    total += count;
                    int progress = (int) total;
                        downloadZipFileTask.doProgress(new Pair<>(progress, fileSize));
                }
                os.flush();
                downloadZipFileTask.doProgress(new Pair<>(100, (long) 100));
            } catch (Exception e) {
                e.printStackTrace();
                downloadZipFileTask.doProgress(new Pair<>(-1, (long) -1));
                // Removing the partial file keeps yaExiste from later treating a truncated
                // download as already present.
                destinationFile.delete();
            } finally {
                // Both streams are closed whether or not the copy failed; a failure while closing
                // is caught by the outer IOException handler.
                if (is != null)
                    is.close();
                if (os != null)
                    os.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the panels to the state where the download button shows and the open button is
     * hidden.
     */
    public void despues_de_ladescarga() {
        plp_abrir.setVisibility(View.GONE);
        plp_descargar.setVisibility(View.VISIBLE);
        System.out.println("TERMINO LA DESCARGA");

    }

    /**
     * When the permission is not granted it is requested, with the same call on both rationale
     * branches, and the answer arrives in onRequestPermissionsResult with this request code.
     */
    private void askForPermission(String permission, Integer requestCode) {
    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            }

        }else {
        if (ContextCompat.checkSelfPermission(activity,permission)==PackageManager.PERMISSION_DENIED){
                Toast.makeText(getApplicationContext(), "Permisos denegados, tiene que aceptar permisos para contunuar", Toast.LENGTH_LONG).show();
               navegacion();
         }
        }
}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,int[]grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permissions array means the request was interrupted, so nothing is decided.
        if (permissions.length == 0) {
            return;
        }

        // The current permission state is checked rather than grantResults. On denial,
        // navegacion() closes the screen with its result code.
        if (ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {

            if (requestCode == 101) {
                Toast.makeText(this, "Permisos aceptados", Toast.LENGTH_SHORT).show();
            }
        } else {
            navegacion();
            Toast.makeText(this, "Permisos denegados, tiene que aceptar permisos para contunuar", Toast.LENGTH_LONG).show();

        }
    }
    /**
     * Asks the documents provider for the flags column and tests the virtual-document bit; any Uri
     * that is not a document Uri is reported as non-virtual.
     */
    private boolean isVirtualFile(Uri uri) {
        if (!DocumentsContract.isDocumentUri(this, uri)) {
            return false;
        }

        Cursor cursor = this.getContentResolver().query(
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

    /**
     * Opens the saved file in whichever app the user picks, or shows a message when no app handles
     * its type.
     */
    public void abrir_archivo(){
        try {
            String pathPverd = Environment.getExternalStorageDirectory() + File.separator + "pverd";
            File file = new File(Environment.getExternalStorageDirectory()+ "/miacademico/"+nombre_archivo);
            // A content Uri from the app's FileProvider (authority: package name plus ".provider")
            // is used because newer Android versions reject plain file Uris passed in intents.
            Uri apkUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider",file);
            Intent intent = new Intent(Intent.ACTION_VIEW);

            // The extension is the text after the last dot. "tarea.final.pdf" becomes
            // "tarea;final;pdf", split yields "pdf", and MimeTypeMap resolves "application/pdf";
            // an unknown extension gives a null type.
            String nombre=nombre_archivo.replace(".",";");
            System.out.println("Nombre del archivo");
            System.out.println(nombre);
            System.out.println(nombre_archivo);
            String[] pos=nombre.split(";");
            MimeTypeMap mine = MimeTypeMap.getSingleton();
            String mimeType = mine.getMimeTypeFromExtension(pos[pos.length-1]);
            intent.setDataAndType(apkUri, mimeType);
            intent.setFlags(1073741824);
            // Grants the chosen app temporary read access to the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // A chooser titled "Abrir" lets the user pick the viewer each time.
            Intent intent2 = Intent.createChooser(intent, "Abrir");

            startActivity(intent2);


        } catch (ActivityNotFoundException noAppException) {
            // No application exists for mime type.  Notify user
            nuevo_mensaje_peligro("No tiene una aplicación instalada para abrir el archivo",activity);
        } catch (Exception fallthrough) {
            nuevo_mensaje_peligro("Ocurrio un error no se puede abrir el archivo",activity);
        }
    }
    /**
     * Open button. It sets accion to 1 so that a fresh download ends by opening the file, or it
     * opens the file right away when it is already saved.
     */
    @OnClick(R.id.plp_abrir)
    public void descargar_archivo(){

        accion=1;
        String cadena=archivo.get("src").getAsString().trim();
        System.out.println("Nombre del archivo");
        System.out.println(cadena);
        String[] pos=cadena.split("/");
        // For example, src "docs/2/Guia tema.pdf" gives the file name "Guia tema.pdf" and the
        // request path "docs/2/Guia%20tema.pdf".
        nombre_archivo=pos[pos.length-1];
        String cadena2=cadena.replaceAll(" ", "%20");
        // The lookup uses the unescaped name because that is the name saveToDisk writes.
        if (!yaExiste(nombre_archivo)){
            downloadZipFile(cadena2);
        }else {
            abrir_archivo();
        }
    }
    /**
     * Follows the same content-Uri and extension-to-MIME steps as abrir_archivo, but sends
     * ACTION_SEND with the Uri in EXTRA_STREAM so the chosen app receives the file itself.
     */
    public void compartir_archivo() {
        try {
            File file = new File(Environment.getExternalStorageDirectory()+ "/miacademico/"+nombre_archivo);
            Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider",file);
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            MimeTypeMap mine = MimeTypeMap.getSingleton();
            String nombre=nombre_archivo.replace(".",";");
            String[] pos=nombre.split(";");

            sharingIntent.setDataAndType(uri, mine.getMimeTypeFromExtension(pos[pos.length-1]));
            sharingIntent.setFlags(1073741824);
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM,uri);
            startActivity(Intent.createChooser(sharingIntent, null));
        }catch (Exception e){
            System.out.println("error"+e);
            nuevo_mensaje_peligro("No se pudo compratir el archivo",activity);
            e.printStackTrace();
        }

    }
    /**
     * Share button. accion 2 makes a finished download continue into compartir_archivo; a file
     * already saved is shared at once.
     */
    @OnClick(R.id.plp_compartir)
    public void descargar_compartir(){
        accion=2;
        String cadena=archivo.get("src").getAsString().trim();
        System.out.println("Nombre del archivo");
        System.out.println(cadena);
        String[] pos=cadena.split("/");
        nombre_archivo=pos[pos.length-1];
        if (yaExiste(nombre_archivo)){
            compartir_archivo();
        }else {
            downloadZipFile(cadena);
        }

}
//=============================== seccion archivos================
    @OnClick(R.id.plp_comentario2)
    public void restar_archivos()
    {
        // Previous button. It moves back one position while post is above 0; at the first item it
        // shows "No hay mas archivos".
        if(post>0){
            post=post-1;
            int numm=this.post+1;

            txt_dato_numero.setText(numm+" de "+this.archivos.size());
            // With cargar positive the list mixes kinds, so each step reclassifies the new item
            // from mensaje's adjunto (the same array archivos holds in that mode). numero becomes
            // 10 for an image or 0 for a document.
            if (cargar>0){
               if(devuelve_archivos_1(this.mensaje.getAsJsonArray("adjunto").get(this.post).getAsJsonObject())){
                   numero=10;
                }else {
                   numero=0;
               }
            }
            // numero below 10 shows the WebView panel; otherwise the image view is shown. With
            // cargar at 0, numero is not changed here, so the whole list keeps the view chosen at
            // start.
            if (numero<10){
                plp_archivos.setVisibility(View.VISIBLE);
                imagen.setVisibility(View.GONE);

                cargar_archivo(this.archivos.get(this.post).getAsJsonObject());
            }else{
                plp_archivos.setVisibility(View.GONE);
                imagen.setVisibility(View.VISIBLE);
                cargar_imagen(this.archivos.get(this.post).getAsJsonObject());

            }
            this.plp_mensaje.setVisibility(View.VISIBLE);
        }else {
            nuevo_mensaje_peligro("No hay mas archivos",activity);
        }
    }
    @OnClick(R.id.plp_comentario3)
    public void sumar_archivos()
    {
        // Next button. It advances while another item exists; for 3 items, post goes 0 → 1 → 2 and
        // the counter reads "2 de 3", then "3 de 3".
        if(post<this.archivos.size()-1){

            post=post+1;
            int numeross=post+1;
            // Same per-item reclassification as in restar_archivos.
            if (cargar>0){
                if(devuelve_archivos_1(this.mensaje.getAsJsonArray("adjunto").get(post).getAsJsonObject())){
                    numero=10;
                }else {
                    numero=0;
                }
            }
            txt_dato_numero.setText(numeross+" de "+this.archivos.size());

            if (numero<10){
                plp_archivos.setVisibility(View.VISIBLE);
                imagen.setVisibility(View.GONE);

                cargar_archivo(this.archivos.get(post).getAsJsonObject());
            }else{
                plp_archivos.setVisibility(View.GONE);
                imagen.setVisibility(View.VISIBLE);
                cargar_imagen(this.archivos.get(post).getAsJsonObject());

            }

            this.plp_mensaje.setVisibility(View.VISIBLE);
        }else {
            nuevo_mensaje_peligro("No hay mas archivos",activity);
        }
    }


    /**
     * Chooses the starting view from numero and cargar, builds archivos and shows the initial
     * item.
     */
    public  void procesar_informacion(){
        plp_archivos.setVisibility(View.GONE);
        imagen.setVisibility(View.GONE);
        System.out.println("llega el numero");
        System.out.println(numero);
        // With cargar positive, only the first attachment decides: an image sets numero to 10 and
        // a document sets it to -1, which later selects index 0.
        if (cargar>0){
            if(devuelve_archivos_1(this.mensaje.getAsJsonArray("adjunto").get(0).getAsJsonObject())){
                numero=10;
            }else {
                numero=-1;
            }
        }
        System.out.println(this.mensaje.getAsJsonArray("adjunto"));
        if (numero<10){
            plp_archivos.setVisibility(View.VISIBLE);
            // With cargar at 0, the list keeps only non-image attachments; otherwise every
            // attachment is kept.
            if(cargar==0){
                this.archivos=devuelve_archivos(this.mensaje.getAsJsonArray("adjunto"));
            }else{
                this.archivos=this.mensaje.getAsJsonArray("adjunto");
            }

            plp_numero.setVisibility(View.GONE);
            if(this.archivos.size()>1){
                plp_numero.setVisibility(View.VISIBLE);
                // A numero from the intent is a 1-based position: numero 3 gives post 2 and the
                // label "3 de N".
                if(numero==-1){
                    post=0;
                }else {
                    post=numero-1;
                }
                int numeross=post+1;
                txt_dato_numero.setText(numeross+" de "+this.archivos.size());
                cargar_archivo(this.archivos.get(post).getAsJsonObject());
            }else {
                // A single document is shown with the counter row left hidden.
                System.out.println("llega archivos");
                System.out.println(this.archivos.size());
                System.out.println(this.archivos);
                cargar_archivo(this.archivos.get(0).getAsJsonObject());
            }
        }else {
            //es una imagen
            imagen.setVisibility(View.VISIBLE);

            getSupportActionBar().setTitle("Imagenes detalles");
            if(cargar==0){
                this.archivos=devuelve_imagenes(this.mensaje.getAsJsonArray("adjunto"));
            }else{
                this.archivos=this.mensaje.getAsJsonArray("adjunto");
            }
            System.out.println("llegan imagenes");
            System.out.println(this.archivos);
            plp_numero.setVisibility(View.GONE);
            if(this.archivos.size()>1){
                plp_numero.setVisibility(View.VISIBLE);
                // Image positions come encoded as 11 to 14 for the first to fourth image, so
                // numero 12 gives post 1 and "2 de N". Any other value leaves post unchanged,
                // which is 0 on a fresh start.
                if(numero==11){
                    post=0;
                }else if(numero==12){
                    post=1;
                }else if(numero==13){
                    post=2;
                }else if(numero==14){
                    post=3;
                }
                int numeross=post+1;
                txt_dato_numero.setText(numeross+" de "+this.archivos.size());
                cargar_imagen(this.archivos.get(post).getAsJsonObject());
            }else {
                cargar_imagen(this.archivos.get(0).getAsJsonObject());
            }
        }

    }

    /**
     * Shows an image attachment and records it in archivo so the open and share buttons act on it.
     */
    public void cargar_imagen(JsonObject reu){
        this.archivo=reu;
        this.txt_archivo_nombre.setText(reu.get("name").getAsString());
        String cadena1=reu.get("src").getAsString();
        String url="";
        // A src containing neither "http" nor "144" is treated as a relative path and prefixed
        // with the multimedia base URL; otherwise it is loaded as given.
        if(!cadena1.contains("http") && !cadena1.contains("144") ) {
            url="https://www.plataforma-escolar.example/media/multimedia/" + reu.get("src").getAsString();
        } else {
            url=reu.get("src").getAsString();
        }
        // Failed loads show the add_ic drawable in place of the image.
        final RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .error(R.drawable.add_ic).dontTransform();

        GlideApp.with(imagen.getContext())
                .load(url)
                .apply(requestOptions).into(imagen);
    }
    /**
     * Shows a document attachment in the WebView through the Google Docs viewer, which renders the
     * remote file as a page; archivo is updated for the buttons.
     */
    public void cargar_archivo(JsonObject reu){
        this.archivo=reu;
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setBuiltInZoomControls(true);
        String cadena=reu.get("src").getAsString();
        this.txt_archivo_nombre.setText(reu.get("name").getAsString());

        String url ="";
        cadena=cadena.trim();
        // Spaces are escaped before the source goes into the viewer's url parameter. The same
        // relative-path rule as in cargar_imagen picks the base URL.
        String cadena2=cadena.replaceAll(" ", "%20");
        if(!cadena2.contains("http") && !cadena2.contains("144") ) {
            url ="https://docs.google.com/viewerng/viewer?embedded=true&url=https://www.plataforma-escolar.example/media/multimedia/"+cadena2;
        } else {
            url ="https://docs.google.com/viewerng/viewer?embedded=true&url="+cadena2;
        }
        System.out.println("ver archivos");
        System.out.println(url);
        web_view.loadUrl(url);

        //progressbar
        barraCarga = (ProgressBar) findViewById(R.id.indeterminateBar);

        // The bar is reset and shown on every progress callback, and hidden once the page reports
        // 100.
        web_view.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                //mostrar el progressbar al cargar
                barraCarga.setProgress(0);
                barraCarga.setVisibility(View.VISIBLE);
                setProgress(progress * 1000);
                barraCarga.incrementProgressBy(progress);
                if(progress == 100){
                    barraCarga.setVisibility(View.GONE);
                }
            }
        });

        web_view.setWebViewClient(new WebViewClient() {

            // Any link the viewer tries to follow is intercepted. The page ends up showing the
            // fixed error heading passed to loadData, and returning true stops the WebView's own
            // navigation.
            @Override

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                String cadena="<h1>NO SE PUDO CARGAR LA VISTA PREVIA DEL DOCUMENTO</h1>";
                view.loadData(cadena, "text/html", null);
                System.out.println("No se gargo pa pagina");
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
    }
    //===========funcion para devolver los que son archivos sin imagenes===
    public JsonArray devuelve_archivos(JsonArray adjunto){
        // Keeps, in their original order, the attachments whose lower-cased name contains none of
        // ".jpg", ".png", ".jpeg" or ".gif". Matching is by substring, so "foto.PNG.pdf" counts as
        // an image and is dropped.
        JsonArray nuevo=new JsonArray();
        for(int i=0; i<adjunto.size(); ++i){
            JsonObject reu2=adjunto.get(i).getAsJsonObject();
            if(!reu2.get("name").getAsString().toLowerCase().contains(".jpg")){
                //revisar si es una imagen con png
                if(!reu2.get("name").getAsString().toLowerCase().contains(".png")){
                    //revisar si es una imagen con jpeg
                    if(!reu2.get("name").getAsString().toLowerCase().contains(".jpeg")){
                        //revisar si es una imagen con gif
                        if(!reu2.get("name").getAsString().toLowerCase().contains(".gif")){
                            nuevo.add(reu2);
                        }
                    }
                }
            }
        }
        return nuevo;
    }
    /**
     * True when the lower-cased name contains any of the four image extensions. It uses the same
     * substring test as the two list filters, so all three agree on any given name.
     */
    public boolean devuelve_archivos_1(JsonObject reu2){

        //revisar si es una imagen con jpg, png, jpeg o gif
        if(reu2.get("name").getAsString().toLowerCase().contains(".jpg")){
            return true;

        }else if(reu2.get("name").getAsString().toLowerCase().contains(".png")){
            return true;

        }else if(reu2.get("name").getAsString().toLowerCase().contains(".jpeg")){
            return true;

        }else if(reu2.get("name").getAsString().toLowerCase().contains(".gif")){
            return true;

        }else{
            return false;
        }
    }
    /**
     * Complement of devuelve_archivos: keeps exactly the attachments that method drops, in their
     * original order.
     */
    public JsonArray devuelve_imagenes(JsonArray adjunto){
        JsonArray nuevo=new JsonArray();
        for(int i=0; i<adjunto.size(); ++i){
            JsonObject reu2=adjunto.get(i).getAsJsonObject();
            //revisar si es una imagen con jpg
            if(reu2.get("name").getAsString().toLowerCase().contains(".jpg")){
                nuevo.add(reu2);
                //revisar si es una imagen con png
            }else if(reu2.get("name").getAsString().toLowerCase().contains(".png")){
                nuevo.add(reu2);
                //revisar si es una imagen con jpeg
            }else if(reu2.get("name").getAsString().toLowerCase().contains(".jpeg")){
                nuevo.add(reu2);
                //revisar si es una imagen con gif
            }else if(reu2.get("name").getAsString().toLowerCase().contains(".gif")){
                nuevo.add(reu2);

            }
        }
        return nuevo;
    }





    /**
     * Maps the navegacion code to the activity class placed in the result intent; 20, 30, 40, 5
     * and 50 each have a target. For any other code it does nothing, so the back key and a
     * permission denial leave the screen open.
     */
    public void navegacion(){
        if(this.navegacion==20){
            staractividad();
        }else if(this.navegacion==30){
            staractividadAgenda2();
        }else if(this.navegacion==40){
            staractividad3();
        }else if(this.navegacion==5){
            staractividad5();
        }else if(this.navegacion==50){
            staractividad50();
        }
    }
//accion
    public void staractividad(){
        // The intent only carries a class. setResult hands the navegacion code back as the result
        // code, and finish returns to the caller.
        try{
            Intent actividad_nueva=new Intent();
            actividad_nueva.setClass(activity, MensdajeDetalleActivity.class);
            setResult(navegacion, actividad_nueva);
            finish();
        }catch (Exception e){
        }
    }
    public void staractividadAgenda2(){
        try{
            Intent actividad_nueva=new Intent();
            actividad_nueva.setClass(activity, MensajeDetalleAbrirActivity.class);
            setResult(navegacion, actividad_nueva);
            finish();
        }catch (Exception e){
        }
    }

    public void staractividad3(){
        try{
            Intent actividad_nueva=new Intent();
            actividad_nueva.setClass(activity, DetalleRevisarActivity.class);
            setResult(navegacion, actividad_nueva);
            finish();
        }catch (Exception e){
        }
    }
    public void staractividad5(){
        try{
            Intent actividad_nueva=new Intent();
            actividad_nueva.setClass(activity, ReunionesDetalleActivity.class);
            setResult(navegacion, actividad_nueva);
            finish();
        }catch (Exception e){
        }
    }
    public void staractividad50(){
        try{
            Intent actividad_nueva=new Intent();
            actividad_nueva.setClass(activity, EvaluacionDetalleRespuestasActivity.class);
            setResult(navegacion, actividad_nueva);
            finish();
        }catch (Exception e){
        }
    }
    //metodo para regresar atras
    public void ir_atras(){
        // Replaces the toolbar's navigation click so that the arrow goes through navegacion(),
        // like the back key.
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
     * Back is routed through navegacion() instead of the default finish, so the caller receives
     * the result code.
     */
    @Override
    public void onBackPressed()
    {
        navegacion();
    }

    /**
     * Caches the Application as AppController; a failed cast is ignored and app stays null.
     */
    private void load() {
        try{
            if (this.app == null)this.app = (AppController) getApplication();
        }catch(Exception e) {}
    }



}
