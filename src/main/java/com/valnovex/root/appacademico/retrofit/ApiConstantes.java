/*
 * Keeps the server addresses, media folder prefixes and app version string shared by the Retrofit
 * clients; only BASE_URL is left non-final.
 */
package com.valnovex.root.appacademico.retrofit;

public class ApiConstantes {
    /**
     * Not final, so an assignment anywhere changes the host that every later read of this field
     * sees.
     */
    public static  String BASE_URL = "https://www.school-portal.example/";
    // Server key for the FCM send endpoint
    public static  final String BASE_SERVER = "key=YOUR_FCM_SERVER_KEY";
    public static  final String BASE_URL_IMAGENES = "https://www.school-portal.example/media/multimedia/";
    public static  final String BASE_URL_SERVIDOR = "https://203.0.113.10";
    public static  final String BASE_URL_TAREAS = "https://www.school-portal.example/media/tareas/";
    public static  final String BASE_URL_TAREAS_V2 = "https://media.school-portal.example/static/media/tareas/";


    public static final String APP_VERSION = "3.6";
}
