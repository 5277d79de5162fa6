/*
 * Initializes Firebase when the application process starts, logs lifecycle callbacks to standard
 * output, and serves as a typed key-value store for the rest of the app. Each getter and setter
 * pair binds one key string to one entry in a single private SharedPreferences file. All reads and
 * writes funnel through the generic string and int helpers near the end. Reads return an empty
 * string or 0 for keys never written, and writes commit synchronously. clearSharedPreferences and
 * finishApp wipe every entry at once, and finishApp also ends the process.
 */
package com.valnovex.root.appacademico;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;

import com.google.firebase.FirebaseApp;

public class   AppController extends Application {

    public AppController() {
        super();
    }

    @Override
    public void onCreate() {
        // Android requires the superclass call here, and Firebase is then initialized with this
        // application context before any activity or service is created, since
        // Application.onCreate runs first in the process.
        super.onCreate();
        FirebaseApp.initializeApp(this);
        System.out.println("oncreate Aplicacion");
    }

    // Called when the system is running low on memory.
    @Override
    public void onLowMemory() {
        // Only logs, because this class keeps no cached data in memory: its fields hold key
        // strings only, and all values live in SharedPreferences.
        super.onLowMemory();
        System.out.println("onLowMemory Aplicacion");
    }

    @Override
    public void onTerminate() {
        // This method is for use in emulated process environments.
        // It will never be called on a production Android device, where processes are removed by simply killing them.
        super.onTerminate();
        System.out.println("onTerminate Aplicacion");

    }
    /**
     * Each key constant names one entry in the shared file; editing the string makes values saved
     * under the old key unreachable, and the getter falls back to its default.
     */
    private final String CONSULTA = "consulta";
    /**
     * Example: before any set_consulta call this returns an empty string, because the helper
     * passes that as the default.
     */
    public String get_consulta() { return getStringSharedPreferences(CONSULTA); }
    public void set_consulta(String _consulta) { setStringSharedPreferences(CONSULTA, _consulta); }

    private final String DAT_CONSUL = "dat_consul";
    public String get_datos_cosultas() { return getStringSharedPreferences(DAT_CONSUL); }
    public void set_datos_cosultas(String _dat_consul) { setStringSharedPreferences(DAT_CONSUL, _dat_consul); }

    private final String GNET = "internet";
    /**
     * Int getters such as this one return 0 until the matching setter has stored a value.
     */
    public int getInternet() { return getIntSharedPreferences(GNET); }
    public void setInternet(int _gnet) { setIntSharedPreferences(GNET, _gnet); }

    /**
     * Kept apart from the tipousuario key below, so a value written with set_tipo_usuario is not
     * seen by getTipoUsuario, and the reverse.
     */
    private final String TIPO_USUARIO = "user_tipo";
    public int get_tipo_usuario() { return getIntSharedPreferences(TIPO_USUARIO); }
    public void set_tipo_usuario(int _tipo_usuario) { setIntSharedPreferences(TIPO_USUARIO, _tipo_usuario); }

    private final String USUARIO_CLP = "clp_codigo";
    public int get_clp_codigo() { return getIntSharedPreferences(USUARIO_CLP); }
    public void set_clp_codigo(int clp_codigo) { setIntSharedPreferences(USUARIO_CLP, clp_codigo); }

    private final String NUMERO_BUSES = "num_buses";
    public int get_numero_buses() { return getIntSharedPreferences(NUMERO_BUSES); }
    public void set_numero_buses(int numero_buses) { setIntSharedPreferences(NUMERO_BUSES, numero_buses); }

    private final String TITULO_NOTIFICACION = "titulo";
    public String get_titulo() { return getStringSharedPreferences(TITULO_NOTIFICACION); }
    public void set_titulo(String _titulo) { setStringSharedPreferences(TITULO_NOTIFICACION, _titulo); }

    private final String MENSAJE_NOTIFICACION = "mensaje";
    public String get_mensaje() { return getStringSharedPreferences(MENSAJE_NOTIFICACION); }
    public void set_mensaje(String _mensaje) { setStringSharedPreferences(MENSAJE_NOTIFICACION, _mensaje); }

    private final String NOTIFICACION_MENSAJES = "notificacio_mensajes";
    public String get_notificacion_mensajes() { return getStringSharedPreferences(NOTIFICACION_MENSAJES); }
    public void set_notificacion_mensajes(String _notificacion_mensajes) { setStringSharedPreferences(NOTIFICACION_MENSAJES, _notificacion_mensajes); }

    private final String NOTIFICACION_ACTIVIDADES = "notificacio_actividades";
    public String get_notificacion_actividades() { return getStringSharedPreferences(NOTIFICACION_ACTIVIDADES); }
    public void set_notificacion_actividades(String _notificacion_actividades) { setStringSharedPreferences(NOTIFICACION_ACTIVIDADES, _notificacion_actividades); }

    /**
     * The stored key string differs from the constant's name, so look up stored data by the
     * string, not by the constant.
     */
    private final String USUARIO_BUS_CODIGO = "informacion";
    public int get_bus_codigo() { return getIntSharedPreferences(USUARIO_BUS_CODIGO); }
    public void set_bus_codigo(int bus_codigo) { setIntSharedPreferences(USUARIO_BUS_CODIGO, bus_codigo); }

    private final String USUARIO_MENU = "menu";
    public String get_menu() { return getStringSharedPreferences(USUARIO_MENU); }
    public void set_menu(String _menu) { setStringSharedPreferences(USUARIO_MENU, _menu); }

    private final String UNIDAD = "unidad";
    public String get_unidad() { return getStringSharedPreferences(UNIDAD); }
    public void set_unidad(String _unidad) { setStringSharedPreferences(UNIDAD, _unidad); }

    private final String NOMBRE_EMPRESA = "empresa";
    public String get_nomEmpresa(){
        return getStringSharedPreferences(NOMBRE_EMPRESA);
    }
    public void set_nomEmpresa(String nomEmpresa) {setStringSharedPreferences(NOMBRE_EMPRESA,nomEmpresa);}

    private final String EXTENSION = "extenciones";
    public String getExtenciones(){
        return getStringSharedPreferences(EXTENSION);
    }
    public void setExtenciones(String extensiones){
        setStringSharedPreferences(EXTENSION,extensiones);
    }

    private final String PESO = "pesom";
    public String getPeso(){
        return getStringSharedPreferences(PESO);
    }
    public void setPeso(String pesom){
        setStringSharedPreferences(PESO,pesom);
    }

    private final String USUARIO_LOGIN = "login";
    public String get_login(){
        return getStringSharedPreferences(USUARIO_LOGIN);
    }
    public void set_login(String login) {setStringSharedPreferences(USUARIO_LOGIN,login);}

    /**
     * Stored under a different key from login, so the two values are set independently and are
     * only cleared together by a full clear.
     */
    private final String LOGIN_USUARIO = "l_usuario";
    public String get_lusuario(){
        return getStringSharedPreferences(LOGIN_USUARIO);
    }
    public void set_lusuario(String usuario){setStringSharedPreferences(LOGIN_USUARIO,usuario);}

    private final String LOGIN_TIPO = "l_tipo";
    public String get_usuario_tipo(){
        return getStringSharedPreferences(LOGIN_TIPO);
    }
    public void set_usuario_tipo(String tipo){setStringSharedPreferences(LOGIN_TIPO,tipo);}

    private final String ESTUDIANTES = "estudiantes1";
    public String getEstudiantes(){
        return getStringSharedPreferences(ESTUDIANTES);
    }
    public void setEstudiantes(String estudiantes){
        setStringSharedPreferences(ESTUDIANTES,estudiantes);
    }


    private final String CODALUMN = "codalumn";
    public String getcodalumn(){
        return getStringSharedPreferences(CODALUMN);
    }
    public void setcodalumn(String codalumn){
        setStringSharedPreferences(CODALUMN,codalumn);
    }


    private final String TIPOUSUARIO = "tipousuario";
    public int getTipoUsuario(){
        return getIntSharedPreferences(TIPOUSUARIO);
    }
    public void setTipoUsuario(int tipousuario){
        setIntSharedPreferences(TIPOUSUARIO,tipousuario);
    }

    private final String NUMEROMENSA = "nummensa";
    public int getNumero(){
        return getIntSharedPreferences(NUMEROMENSA);
    }
    public void setNumero(int numero){
        setIntSharedPreferences(NUMEROMENSA,numero);
    }

    private final String URL = "url";
    public String getUrl(){
        return getStringSharedPreferences(URL);
    }
    public void setUrl(String url){
        setStringSharedPreferences(URL,url);
    }

    private final String NOTASANIO = "anio";
    public int getNotasanio(){
        return getIntSharedPreferences(NOTASANIO);
    }
    public void setNotasanio(int numero){
        setIntSharedPreferences(NOTASANIO,numero);
    }

    private final String Quimestre = "quimestre";
    public int getNotasQuimestre(){
        return getIntSharedPreferences(Quimestre);
    }
    public void setNotasQuimestre(int numero){
        setIntSharedPreferences(Quimestre,numero);
    }

    private final String PARCIALES = "parcial";
    public int getNotasParcial(){
        return getIntSharedPreferences(PARCIALES);
    }
    public void setNotasParcial(int numero){
        setIntSharedPreferences(PARCIALES,numero);
    }


    /**
     * Reads through getStringSharedPreferences1, whose body matches the main string helper, so an
     * unset value still yields an empty string.
     */
    private final String BLOQUEO = "bloqueo";
    public String getBloqueo(){
        return getStringSharedPreferences1(BLOQUEO);
    }
    public void setBloqueo(String bloqueo){
        setStringSharedPreferences(BLOQUEO,bloqueo);
    }

    private final String ESTUDEN = "estuden";
    public int getEstuden(){
        return getIntSharedPreferences(ESTUDEN);
    }
    public void setEstuden(int posici){
        setIntSharedPreferences(ESTUDEN,posici);
    }

    private final String PERIODOASIS = "periodoAsistencia";
    public int getPeriodoAsistencia(){
        return getIntSharedPreferences(PERIODOASIS);
    }
    public void setPeriodoAsistencia(int periodoAsistenci){
        setIntSharedPreferences(PERIODOASIS,periodoAsistenci);
    }

    private final String PARCIALASIS = "parcialAsistencia";
    public int getParcialAsistencia(){
        return getIntSharedPreferences(PARCIALASIS);
    }
    public void setParcialAsistencia(int parcilaAsis){
        setIntSharedPreferences(PARCIALASIS,parcilaAsis);
    }

    /**
     * On first launch, or after any clear, this yields 0 because nothing is stored yet.
     */
    private final String THEME = "theme";
    public int getThemeApp(){
        return getIntSharedPreferences(THEME);
    }
    public void setThemeApp(int theme){
        setIntSharedPreferences(THEME,theme);
    }

    private final String TOKEN = "token";
    public String getToken(){
        return getStringSharedPreferences(TOKEN);
    }
    public void setToken(String token){
        setStringSharedPreferences(TOKEN,token);
    }



    /**
     * Every accessor opens this one file in private mode; renaming it would leave all previously
     * stored values behind in the old file.
     */
    private static final String SHARED_PREF_NAME="isyplus.data";

    /**
     * Looks the file up on every call instead of holding it in a field, so each read reflects the
     * latest committed writes.
     */
    public String getStringSharedPreferences(String key) {
        SharedPreferences sp=this.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        return sp.getString(key,"");
    }

    /**
     * Same lookup and default as getStringSharedPreferences; in this class only getBloqueo calls
     * it.
     */
    public String getStringSharedPreferences1(String key) {
        SharedPreferences sp=this.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        return sp.getString(key,"");
    }

    /**
     * getInt throws ClassCastException if the key currently holds a non-int value, so a key must
     * keep one type across its string and int accessors.
     */
    public int getIntSharedPreferences(String key){
        SharedPreferences sp= this.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        return sp.getInt(key,0);
    }

    /**
     * Passing null as the value removes the key, so a later read returns the default empty string
     * again.
     */
    public void setStringSharedPreferences(String key, String value) {
        SharedPreferences sp= getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        edit.putString(key,value);
        // commit writes to disk synchronously on the calling thread, so calling these setters on
        // the main thread performs file I/O there.
        edit.commit();
    }

    /**
     * Mirrors the string setter for int values; each call opens its own editor and commits just
     * one key.
     */
    public void setIntSharedPreferences(String key, int value){
        SharedPreferences sp= getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        edit.putInt(key,value);
        edit.commit();
    }

    /**
     * Removes every key in the file at once, so all string and int getters return their defaults
     * afterwards, while the key constants themselves stay unchanged.
     */
    public void clearSharedPreferences(){
        SharedPreferences sp= getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        edit.clear();
        edit.commit();
    }


    public void finishApp(){
        SharedPreferences sp= getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        // The synchronous commit finishes before System.exit runs, so the wipe reaches disk before
        // the process ends.
        edit.clear();
        edit.commit();
        // Ends the process with status 0 after the preferences are cleared, so code after a
        // finishApp call in the caller does not run.
        System.exit(0);
        Process.killProcess(Process.myPid());
    }
}
