/*
 * Lists the files kept in the miacademico folder of external storage, split into an images tab and
 * a documents tab, and lets the user open or delete a file. onCreate asks for storage write
 * permission and scans the folder into two JSON arrays. marca then draws the selected tab and
 * builds a fresh adapter over the matching array. Tapping a row stores it in archivo and shows a
 * bottom sheet whose actions either open archivo through FileProvider or delete it from disk and
 * from its list. The back key, the toolbar arrow and a refused permission all return to
 * PrincipalActivity.
 */
package com.valnovex.root.appacademico.actividades;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovex.root.appacademico.AppController;
import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.adaptador.RecyclerAdaptadorGestionarArchivos;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Acts as the click listener for every adapter it creates, so each row tap lands in
 * onItemClicGestionar.
 */
public class Gestionar_archivosActivity extends BaseActivity implements RecyclerAdaptadorGestionarArchivos.OnItemClickListener {
    private Toolbar toolbar;
    private AppController app;
    /**
     * Kept so code inside anonymous listeners and helpers can pass the activity as a context
     * without qualifying this.
     */
    private Gestionar_archivosActivity activity = this;
    private ProgressDialog progressDialog;

    @BindView(R.id.marca_docentes)
    TextView txt_marca_docentes;
    @BindView(R.id.docentes)
    TextView txt_docentes;
    @BindView(R.id.estudiantes)
    TextView txt_estudiantes;
    @BindView(R.id.marca_estudiantes)
    TextView txt_marca_estudiantes;
    /**
     * Selected tab: 0 shows images and 1 shows documents. Both marca and eliminar_archivo branch
     * on it, and the screen starts on images.
     */
    int tipo=0;

    @BindView(R.id.recycler_archivos)
    RecyclerView recyclerView;
    RecyclerAdaptadorGestionarArchivos adaptador;

    /**
     * Both lists are filled in onCreate and again once the storage permission is granted.
     * Deleting a file removes it from its list, but nothing rescans the folder.
     */
    private JsonArray documentos=new JsonArray();
    private JsonArray imagenes=new JsonArray();
    /**
     * Row last tapped. It is set in onItemClicGestionar and read by abrir_archivo and
     * eliminar_archivo, and its "nombre" property is the file name inside the miacademico folder.
     */
    private JsonObject archivo=new JsonObject();
    /**
     * Stored from the click callback; in the code shown it is only logged.
     */
    private int opcion=-1;

    @BindView(R.id.mensaje_no_presentar_informacion)
    TextView txt_mensajes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gestionar_archivos);
        // Binding must happen before obtenerListaArchivos and marca below, because both write to
        // the bound TextViews and RecyclerView.
        ButterKnife.bind(this);
        load();
        toolbar= findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);//eliminar el espacio fantasma del icon de navegacion
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);//para cambiar el icon de navegacion
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPrincipalActivity();
            }
        });
        // The permission request is asynchronous, so the scan below still runs right away. If
        // access is not yet granted the scan may find nothing, and onRequestPermissionsResult
        // scans again once access is granted.
        askForPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,101);

        obtenerListaArchivos();
        // Draws the tab state and fills the list for the starting tab, which is images because
        // tipo starts at 0.
        marca();
    }

    /**
     * Builds a new adapter on every call, so switching tabs or rescanning always shows the current
     * contents of imagenes. Adapter mode 0 with a three-column grid is the image layout.
     */
    public void cargardatosImagenes() {
        System.out.println("cargar los archivos");
        System.out.println(imagenes);

        adaptador = new RecyclerAdaptadorGestionarArchivos(imagenes,activity,0);
        adaptador.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.setAdapter(adaptador);

        // With no images the list is hidden and the empty-state message is shown in its place.
        if (imagenes.size()>0){
            recyclerView.setVisibility(View.VISIBLE);
            txt_mensajes.setVisibility(View.GONE);
        }else{
            recyclerView.setVisibility(View.GONE);
            txt_mensajes.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Works like cargardatosImagenes but over documentos, in a single-column list with adapter
     * mode 1.
     */
    public void cargardatosArchivos() {
        System.out.println("cargar los archivos");
        System.out.println(imagenes);

        adaptador = new RecyclerAdaptadorGestionarArchivos(documentos,activity,1);
        adaptador.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this,1));
        recyclerView.setAdapter(adaptador);

        if (documentos.size()>0){
            recyclerView.setVisibility(View.VISIBLE);
            txt_mensajes.setVisibility(View.GONE);
        }else{
            recyclerView.setVisibility(View.GONE);
            txt_mensajes.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Reads only the top level of the miacademico folder. Each file with an extension is appended
     * to imagenes or documentos as a JSON object holding nombre, peso (readable size), fecha
     * (dd/MM/yyyy of last change) and tipo (the extension). The method appends to the existing
     * arrays, so a caller that rescans must reset them first. If the folder is missing or
     * unreadable, listFiles returns null and the loop throws; the catch then leaves the arrays and
     * tab counts as they were.
     */
    private void obtenerListaArchivos() {
        try {
            String path = Environment.getExternalStorageDirectory() + "/miacademico";
            File directory = new File(path);
            File[] files = directory.listFiles();
            for (int i = 0; i < files.length; i++) {

                // Subfolders are skipped, so nothing below the top level is listed.
                if (!files[i].isDirectory()){
                    JsonObject object=new JsonObject();
                    object.addProperty("nombre",files[i].getName());
                    object.addProperty("peso",getSize(files[i].length()));
                    long lastmodify=files[i].lastModified();

                    Date fecha=new Date(lastmodify);
                    SimpleDateFormat date=new SimpleDateFormat("dd/MM/yyyy");
                    object.addProperty("fecha",date.format(fecha));
                    // Dots become semicolons so split can work on a plain character; for example
                    // "tarea.final.pdf" gives [tarea, final, pdf] and the extension is pdf. A name
                    // with no dot gives one part and is left out of both lists, while ".nomedia"
                    // gives ["", nomedia] and is kept as a document.
                    String nombre=files[i].getName().replace(".",";");
                    String split[]=nombre.split(";");
                    if (split.length>1){
                        // la extension es la ultima parte del nombre
                        String extension=split[split.length-1];
                        object.addProperty("tipo",extension);
                        if (tipo_de_archivo(extension)==1){
                            imagenes.add(object);
                        }else{
                            documentos.add(object);
                        }
                    }

                }
            }

            System.out.println("datos_iamge");
            System.out.println(imagenes);
            System.out.println(documentos);

            // The tab labels carry the counts: txt_docentes shows documents and txt_estudiantes
            // shows images.
            txt_docentes.setText("Documentos ("+documentos.size()+")");
            txt_estudiantes.setText("Imagenes ("+imagenes.size()+")");
        }catch (Exception e){
            System.out.println("ocurrio un error");
        }
    }

    /**
     * Returns 1 for images and 2 for everything else. The test is a case-insensitive substring
     * match, so "PNG" and "JPEG" count as images, and so does any extension that merely contains
     * one of the four strings.
     */
    public int tipo_de_archivo(String nombre){
        if (nombre.toLowerCase().contains("jpg") || nombre.toLowerCase().contains("png")
                || nombre.toLowerCase().contains("jpeg") || nombre.toLowerCase().contains("gif")){
            return 1;
        }

        //sino es imagen sera un documento
        return  2;

    }

    /**
     * Turns a byte count into text using decimal steps of 1000, not 1024. For example, 1536000
     * bytes falls in the MB range and prints as 1.54 MB, while 999 prints as "999 Bytes" with no
     * decimals. String.format uses the default locale, so the decimal separator may be a comma.
     */
    public static String getSize(long size) {
        String s = "";
        double bytes = (double)size;
        double kilobytes = (bytes / 1000);
        double megabytes = (kilobytes / 1000);
        double gigabytes = (megabytes / 1000);
        double terabytes = (gigabytes / 1000);
        if ( bytes < 1000 )
        {
            s = size + " Bytes";
        }
        else if ( ( bytes >= 1000 ) && ( bytes < 1000000 ) )
        {
            s = String.format( "%.2f", kilobytes)+" KB";
        }
        else if ( ( bytes >= 1000000 ) && ( bytes < 1000000000 ) )
        {
            s = String.format( "%.2f", megabytes)+" MB";
        }
        else if ( ( bytes >= 1000000000 ) && ( bytes < 1000000000000L ) )
        {
            s =String.format( "%.2f", gigabytes)+" GB";
        }
        else if ( bytes >= 1000000000000L )
        {
            s = String.format( "%.2f", terabytes)+" TB";
        }
        return  s;
    }

    /**
     * Switches to the images tab.
     */
    @OnClick(R.id.noti_plp_nuevas)
    public void nuevas(){
        tipo=0;
        marca();
    }

    /**
     * Switches to the documents tab.
     */
    @OnClick(R.id.noti_plp_leidas)
    public void leidas(){
        tipo=1;
        marca();
    }

    /**
     * Highlights the chosen tab by colouring its label and its underline view and greying out the
     * other tab, then rebuilds the list for the chosen tab.
     */
    public void marca(){
        if (tipo==0){
            txt_estudiantes.setTextColor(getResources().getColor(R.color.colorPrimary));
            txt_docentes.setTextColor(getResources().getColor(R.color.defaul_android));

            txt_marca_estudiantes.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            txt_marca_docentes.setBackgroundColor(getResources().getColor(R.color.blanco));
            cargardatosImagenes();
        }else{
            txt_estudiantes.setTextColor(getResources().getColor(R.color.defaul_android));
            txt_docentes.setTextColor(getResources().getColor(R.color.colorPrimary));

            txt_marca_estudiantes.setBackgroundColor(getResources().getColor(R.color.blanco));
            txt_marca_docentes.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            cargardatosArchivos();
        }
    }

    @Override
    public void onBackPressed() {
        startPrincipalActivity();
    }

    /**
     * Opens PrincipalActivity and finishes this one, so neither the back key nor the toolbar arrow
     * comes back here. Any failure is only logged.
     */
    private void startPrincipalActivity() {
        try{
            Log.w("SOCIOS_ISYPLUS","Ir actividad Principal");
            Intent intent = new Intent();
            intent.setClass(activity,PrincipalActivity.class);
            activity.startActivity(intent);
            activity.finish();

            return;
        }
        catch(Exception e){
            Log.e("SOCIOS_ISYPLUS","Error al ir actividad Login"+e);
        }
    }

    /**
     * Caches the Application cast to AppController; a failed cast is ignored and leaves app null.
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
     * Requests the permission when it is not granted, and both inner branches make the same
     * request. The answer arrives later in onRequestPermissionsResult under the given request
     * code.
     */
    private void askForPermission(String permission, Integer requestCode) {

        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {

                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            } else {

                //And finally ask for the permission
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            }

        } else if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {

            startPrincipalActivity();
            Toast.makeText(getApplicationContext(),"Permisos denegados, tiene que aceptar permisos para contunuar", Toast.LENGTH_LONG).show();
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty array means the request was interrupted, so nothing is decided.
        if (permissions.length == 0) {
            return;
        }

        // The current permission state is checked here instead of grantResults.
        if (ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 101) {
                Toast.makeText(this, "Permisos aceptados", Toast.LENGTH_SHORT).show();
                // The arrays are replaced before rescanning because obtenerListaArchivos appends;
                // otherwise files found by the scan in onCreate would be listed twice.
                imagenes = new JsonArray();
                documentos = new JsonArray();
                obtenerListaArchivos();
                marca();
            }

        } else {
            // Without storage access the screen cannot list files, so the user is sent back to
            // PrincipalActivity.
            startPrincipalActivity();
            Toast.makeText(this, "Permisos denegados, tiene que aceptar permisos para contunuar", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Deletes the file named by archivo from the miacademico folder. On success it removes that
     * entry from the list of the current tab, updates both tab counts and tells the adapter to
     * redraw. If delete returns false, only a message is shown and the lists stay unchanged.
     */
    public void eliminar_archivo(){
       try{
           System.out.println("el archivo");
           System.out.println(archivo);
           File file=new File(Environment.getExternalStorageDirectory() + "/miacademico/".concat(archivo.get("nombre").getAsString()));
           boolean delete= file.delete();
           if (delete){
               nuevo_mensaje_exito("Se ha eliminado el archivo exitosamente",activity);
               if (tipo==0){
                   imagenes.remove(archivo);
               }else{
                   if (tipo==1){
                       documentos.remove(archivo);
                   }
               }
               txt_docentes.setText("Documentos (" + documentos.size() + ")");
               txt_estudiantes.setText("Imagenes (" + imagenes.size() + ")");
               adaptador.notifyDataSetChanged();
           }else{
               nuevo_mensaje_exito("No se elimino el archivo",activity);
           }

       }catch (Exception e){
           System.out.println(e);
       }
    }

    @Override
    public void onItemClicGestionar(View view, JsonObject item, int opcion) {
        System.out.println("llega el archivo");
        archivo=item;
        this.opcion=opcion;
        System.out.println(item);
        System.out.println(opcion);
        if (opcion==0){
            System.out.println("Es una imagen");
        }else{
            if (opcion==1){
                System.out.println("es un archivo");
            }
        }
        System.out.println("");
        abrir_menu("Abrir","Eliminar");
    }

    /**
     * Opens archivo in another app through a content URI that FileProvider builds under the
     * authority package name plus ".provider". The MIME type is taken from the extension, parsed
     * the same way as in the scan.
     */
    public void abrir_archivo(){
        try{
            File pdfFile = new File(Environment.getExternalStorageDirectory() + File.separator + "pverd");
            File file = new File(Environment.getExternalStorageDirectory() + "/miacademico/".concat(archivo.get("nombre").getAsString()));
            Uri uri = FileProvider.getUriForFile(Gestionar_archivosActivity.this, getApplicationContext().getPackageName() + ".provider", file);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            String nombre=archivo.get("nombre").getAsString().replace(".",";");
            System.out.println("Nombre del archivo");
            System.out.println(nombre);
            System.out.println(archivo.get("nombre").getAsString());
            String split[]=nombre.split(";");

            // getMimeTypeFromExtension returns null for an extension it does not know, and then
            // the intent carries no type.
            intent.setDataAndType(uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(split[split.length-1]));
            // setFlags replaces all flags, so it must come before addFlags; otherwise it would
            // wipe the read grant that lets the chosen app open the URI.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(Intent.createChooser(intent, "Abrir"));
        }catch (ActivityNotFoundException noactivity){
            nuevo_mensaje_peligro("No tiene una aplicación instalada para abrir el archivo",activity);
        }catch (Exception e){
            nuevo_mensaje_peligro("Ocurrio un error no se puede abrir el archivo",activity);
        }

    }

    /**
     * Shows a bottom sheet with two action rows labelled by the arguments. A new dialog is built
     * for each tap, and its listeners read archivo only when clicked.
     */
    public void abrir_menu(String titulo1,String titulo2){
        View vista = getLayoutInflater().inflate(R.layout.menu_gestionar_archivo, null);
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(vista);
        mBottomSheetDialog.show();

        // In this layout the menu_eliminar row runs abrir_archivo and the menu_editar row runs
        // eliminar_archivo, which matches the labels Abrir and Eliminar passed in from
        // onItemClicGestionar.
        LinearLayout menu_eliminar = mBottomSheetDialog.findViewById(R.id.menu_eliminar);
        LinearLayout menu_editar = mBottomSheetDialog.findViewById(R.id.menu_editar);
        LinearLayout menu_cerrar = mBottomSheetDialog.findViewById(R.id.menu_cerrar);

        TextView sub_titulo1=mBottomSheetDialog.findViewById(R.id.sub_menu_titulo1);
        TextView sub_titulo2=mBottomSheetDialog.findViewById(R.id.sub_menu_titulo2);

        sub_titulo1.setText(titulo1);
        sub_titulo2.setText(titulo2);

        menu_eliminar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each action dismisses the sheet first and then acts.
                mBottomSheetDialog.dismiss();
                abrir_archivo();
            }
        });

        menu_editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                System.out.println("elimonando el archivo");
                eliminar_archivo();
            }
        });

        menu_cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });
    }
}
