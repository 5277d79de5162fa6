/*
 * Declares the Retrofit endpoint interfaces for the academic server, one single-method interface
 * per operation, each returning a Call whose response is parsed into a Gson JsonObject. A client
 * builds a Retrofit instance on a base URL, passes one of these nested interfaces to create, then
 * runs the returned Call; a Call runs only once, so a retry needs clone. Most methods send an int
 * code and a code_1 value as query parameters, fill path placeholders with ids and post request
 * data as a JsonObject body. The converter must therefore map JsonObject in both directions, since
 * no other type appears.
 */
package com.valnovex.root.appacademico.retrofit;

import com.google.gson.JsonObject;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Serves only as a namespace; the nested interfaces share no state, so each is created and used on
 * its own.
 */
public class Rest {
    private static final String url = "";
    /**
     * The path already fixes code_1 at 0, so Retrofit appends code after that fixed pair, and the
     * JSON body is sent as is.
     */
    public interface  recuperar{
        @POST("/academic2.0/public/contrasenia?code_1=0")
        Call<JsonObject> getPost(@Query("code") int code,
                                 @Body JsonObject data1);
    }
    /**
     * Here code_1 is the literal text null written into the path, not a parameter, so only code
     * and the JSON body vary per call.
     */
    public interface login{
        @POST("/academic2.0/public/valida?code_1=null")
        Call<JsonObject> getPost(@Query("code") int code,
                                 @Body JsonObject data);

    }
    /**
     * Takes no body and a fixed 1 in the path, so every call reads the same resource and only code
     * changes.
     */
    public interface cargarDatosEmpresa{
        @GET("/academic2.0/public/inicio/1?code_1=null")
        Call<JsonObject> getdata(@Query("code") int code);
    }
    /**
     * paralelo fills the {code_2} placeholder and code_1 is a String, unlike the int used by most
     * interfaces; Retrofit leaves a null String query value out of the URL.
     */
    public interface cargarListaEstudiantes{
        @GET("/academic2.0/public/estudiantes_tipo/{code_2}/rprt?")
        Call<JsonObject> getdata(@Path("code_2") String paralelo,@Query("code") int code,
                                 @Query("code_1") String code_1);
    }
    /**
     * Sends no query parameters and no body; the tokenserviestudios header value is the only
     * per-call input.
     */
    public interface datosInit{
        @GET("/academic2.0/public/home")
        Call<JsonObject> getdata(@Header("tokenserviestudios") String tokneserviestudios);
    }
    /**
     * Both values go out as int query parameters, code then code_1, with no path placeholder or
     * body.
     */
    public interface get_cartelera{
        @GET("/academic2.0/public/cartelera?")
        Call<JsonObject> getdata(@Query("code") int code,
                                 @Query("code_1") int code_1);
    }
    /**
     * For example, getdata(7, 1, 0) puts 7 into {id} and sends code=1 and code_1=0 as query
     * parameters.
     */
    public interface getHorario{
        @GET("/academic2.0/public/horario_estudiante/{id}?")
        Call<JsonObject> getdata(@Path("id") int id,
                                 @Query("code") int code,
                                 @Query("code_1") int code_1);
    }
    /**
     * Targets the same update_fecha_revisa path with the same parameter shape as
     * actividad_actualizar, so a change to that route must be made in both interfaces.
     */
    public interface getTareaEstado{
        @GET("/academic2.0/public/update_fecha_revisa/{id}?")
        Call<JsonObject> getdata(@Path("id") int id,
                                 @Query("code") int code,
                                 @Query("code_1") int code_1);
    }
    /**
     * Carries the most query parameters of any interface here; the wire names come from the
     * annotations, so app_2 is sent as app and codigo_8 as codanole.
     */
    public interface getMenu{
        @GET("/academic2.0/public/menu_movil/{id}?")
        Call<JsonObject> getdata(@Path("id") int id,
                                 @Query("code") int code,
                                 @Query("code_1") int code_1,
                                 @Query("app") String app_2,
                                 @Query("codigo") String codigo,
                                 @Query("codanole") String codigo_8);
    }
    /**
     * Shares the code, code_1 and JsonObject body shape that most of the POST interfaces below
     * use; only the path differs.
     */
    public interface registrar_token{
        @POST("/academic2.0/public/token_movil?")
        Call<JsonObject> getdata(@Query("code") int code,
                @Query("code_1") int code_1,
                @Body JsonObject json);
    }
    /**
     * Same id, code and code_1 shape as getHorario and getDocente, differing only in the path
     * segment.
     */
    public interface getAnios{
        @GET("/academic2.0/public/anios_estudiante/{id}?")
        Call<JsonObject> getdata(@Path("id") int id,
                                 @Query("code") int code,
                                 @Query("code_1") int code_1);
    }
    public interface getDocente{
        @GET("/academic2.0/public/ficha_docente/{id}?")
        Call<JsonObject> getdata(@Path("id") int id,
                                 @Query("code") int code,
                                 @Query("code_1") int code_1);
    }
    /**
     * Adds an app query value after code_1; unlike subir_tareas_22, app is chosen per call instead
     * of fixed to android in the path.
     */
    public interface init_notificaciones{
        @POST("/academic2.0/public/revisar_mensajes?")
        Call<JsonObject> getdata(@Query("code") int code,
                @Query("code_1") int code_1,
                @Query("app") String app,
                @Body JsonObject json);
    }
    public interface comentarios{
        @POST("/academic2.0/public/enviar_comentarios?")
        Call<JsonObject> getdata(@Query("code") int code,
                                 @Query("code_1") int code_1,
                                 @Body JsonObject json);
    }
    /**
     * Posts to datos_tarea, the same path as getTareasdetalle and getReunion; the first two take
     * an int code_1, getReunion a String.
     */
    public interface actividad{
        @POST("/academic2.0/public/datos_tarea?")
        Call<JsonObject> getdata(@Query("code") int code,
                @Query("code_1") int code_1,
                @Body JsonObject json);
    }
    /**
     * The fields to be checked are sent in the JSON body, and the outcome comes back only inside
     * the JSON response.
     */
    public interface actividad_fecha{
        @POST("/academic2.0/public/validar_fechas?")
        Call<JsonObject> getdata(@Query("code") int code,
                @Query("code_1") int code_1,
                @Body JsonObject json);
    }
    /**
     * A GET, so no body is sent; code_4 fills the {codigo} placeholder, giving the same route as
     * getTareaEstado.
     */
    public interface actividad_actualizar{
        @GET("/academic2.0/public/update_fecha_revisa/{codigo}?")
        Call<JsonObject> getdata(@Path("codigo") int code_4,
                                 @Query("code") int code,
                                 @Query("code_1") int code_1);

    }
    public interface subir_tareas {
        @POST("/academic2.0/public/actualizar_actividad?")
        Call<JsonObject> getdata(@Query("code") int code,
                                 @Query("code_1") int code_1,
                                 @Body JsonObject json);
    }
    /**
     * Posts outside the academic2.0 prefix and sends no code or code_1, so all request data
     * travels in the JSON body; Rest2 has a same-named interface that takes a full URL instead.
     */
    public interface subir_tareas_2{
        @POST("/media/rest/upload/0?")
        Call<JsonObject> getdata(@Body JsonObject json);
    }
    /**
     * app=android is fixed in the path, and Retrofit appends code and code_1 after it.
     */
    public interface subir_tareas_22{
        @POST("/academic2.0/public/subir_archivos?app=android")
        Call<JsonObject> getdata(@Query("code") int code,
                                 @Query("code_1") int code_1,
                                 @Body JsonObject json);
    }
    /**
     * Sends the usual code and code_1 query pair; the selection for the list is read from the JSON
     * body.
     */
    public interface get_materias{
        @POST("/academic2.0/public/lista_paralelos?")
        Call<JsonObject> getdata(@Query("code") int code,
                                 @Query("code_1") int code_1,
                                 @Body JsonObject json);
    }
    public interface get_estudiantes{
        @POST("/academic2.0/public/lista_estudiantes?")
        Call<JsonObject> getdata(@Query("code") int code,
                                 @Query("code_1") int code_1,
                                 @Body JsonObject json);
    }
    /**
     * Shares the get_lista_notificaciones path with getMensajes; this one sends code_1 as an int,
     * getMensajes as a String.
     */
    public interface get_notificaciones{
        @POST("/academic2.0/public/get_lista_notificaciones?")
        Call<JsonObject> getdata(@Query("code") int code,
                                 @Query("code_1") int code_1,
                                 @Body JsonObject data);
    }
    public interface registrar_notificacion_estudiante{
        @POST("/academic2.0/public/registrar_notificacion_estudiante?")
        Call<JsonObject> getdata(@Query("code") int code,
                                 @Query("code_1") int code_1,
                                 @Body JsonObject data);
    }
    /**
     * Same parameters as registrar_notificacion_estudiante but posts to
     * registrar_notificacion_lista, so the interface name and the path name differ.
     */
    public interface registrar_notificacion_estudiante_grupo{
        @POST("/academic2.0/public/registrar_notificacion_lista?")
        Call<JsonObject> getdata(@Query("code") int code,
                                 @Query("code_1") int code_1,
                                 @Body JsonObject data);
    }
    /**
     * Its path belongs to the FCM send service, not the academic server, so it only resolves
     * correctly from a Retrofit instance whose base URL is that service; the authorization header
     * takes a key string such as ApiConstantes.BASE_SERVER.
     */
    public interface firebase{
        @POST("/fcm/send")
        Call<JsonObject>  getdata(@Header("authorization") String token,
                                  @Body JsonObject data1);
    }
    /**
     * code_2 fills {id}, which sits after the fixed consulta segment of the path.
     */
    public interface getMateriasTareas{
        @GET("/academic2.0/public/consulta_tareas/consulta/{id}?")
        Call<JsonObject> getdata(  @Path("id") int code_2,
                                   @Query("code") int code,
                                   @Query("code_1") int code_1);
    }
    /**
     * Two placeholders, matched by name rather than argument order: code_2 fills {id} and code_3
     * fills {anio}.
     */
    public interface getficha{
        @GET("/academic2.0/public/ficha_estudiante/{id}/{anio}?")
        Call<JsonObject> getdata(  @Path("id") int code_2,
                                   @Path("anio") int code_3,
                                   @Query("code") int code,
                                   @Query("code_1") int code_1);

    }
    /**
     * A POST that mixes a path id with a JSON body, so the id travels in the URL and the remaining
     * data in the body.
     */
    public interface getTareas{
        @POST("/academic2.0/public/tareas_materia/{id}?")
        Call<JsonObject> getdata(  @Path("id") int code_2,
                                   @Query("code") int code,
                                   @Query("code_1") int code_1,
                                   @Body JsonObject data);
    }
    /**
     * Identical in path and parameters to actividad, so both build the same request.
     */
    public interface getTareasdetalle{
        @POST("/academic2.0/public/datos_tarea?")
        Call<JsonObject> getdata(  @Query("code") int code,
                                   @Query("code_1") int code_1,
                                   @Body JsonObject data);
    }
    /**
     * For example, getdata(12, 3, 1, 0) fills {id} with 12 and {anio} with 3 and sends code=1 and
     * code_1=0 as query parameters.
     */
    public interface getNotasAnio{
        @GET("/academic2.0/public/notas_anio/{id}/{anio}?")
        Call<JsonObject> getdata(  @Path("id") int code_2,
                                   @Path("anio") int code_3,
                                   @Query("code") int code,
                                   @Query("code_1") int code_1);
    }
    /**
     * One of three interfaces with a String path value; Retrofit URL-encodes it before placing it
     * in {letra}.
     */
    public interface getPeriodos{
        @GET("/academic2.0/public/periodo_parciales/{anio}/{letra}?")
        Call<JsonObject> getdata(  @Path("anio") int code_2,
                                   @Path("letra") String id,
                                   @Query("code") int code,
                                   @Query("code_1") int code_1);
    }
    /**
     * Three int placeholders, {id}, {anio} and {periodo}, filled from code_2, code_3 and code_4,
     * then the usual two query values.
     */
    public interface getNotasPeriodo{
        @GET("/academic2.0/public/notas_periodo/{id}/{anio}/{periodo}?")
        Call<JsonObject> getdata(  @Path("id") int code_2,
                                   @Path("anio") int code_3,
                                   @Path("periodo") int code_4,
                                   @Query("code") int code,
                                   @Query("code_1") int code_1);

    }
    public interface getNotasParcial{
        @POST("/academic2.0/public/notas_parcial?")
        Call<JsonObject> getdata(  @Query("code") int code,
                                   @Query("code_1") int code_1,
                                    @Body JsonObject data1);

    }
    /**
     * tipo and busqueda are int query values sent after code and code_1; getActividadesTareasTodas
     * takes the same four values and body but posts to lista_completa_actividades.
     */
    public interface getActividadesTareas{
        @POST("/academic2.0/public/actividades_fecha?")
        Call<JsonObject> getdata(  @Query("code") int code,
                                   @Query("code_1") int code_1,
                                   @Query("tipo") int code_2,
                                   @Query("busqueda") int code_3,
                                   @Body JsonObject data1);
    }
    public interface getActividadesTareasTodas{
        @POST("/academic2.0/public/lista_completa_actividades?")
        Call<JsonObject> getdata(  @Query("code") int code,
                                   @Query("code_1") int code_1,
                                   @Query("tipo") int code_2,
                                   @Query("busqueda") int code_3,
                                   @Body JsonObject data1);
    }
    public interface getEventos{
        @POST("/academic2.0/public/get_agenda_fecha?")
        Call<JsonObject> getdata(  @Query("code") int code,
                                   @Query("code_1") int code_1,
                                   @Body JsonObject data);
    }
    public interface getInformacion{
        @POST("/academic2.0/public/lista_estudiantes_movil?")
        Call<JsonObject> getdata(  @Query("code") int code,
                                   @Query("code_1") int code_1,
                                   @Body JsonObject data);
    }
    public interface getFaltas{
        @POST("/academic2.0/public/faltas_por_estudiante?")
        Call<JsonObject> getdata(  @Query("code") int code,
                                   @Query("code_1") int code_1,
                                   @Body JsonObject data);
    }
    /**
     * Like subir_tareas_22, app=android is fixed in the path and code and code_1 are appended
     * after it.
     */
    public interface datosInitAsistencia{
        @POST("/academic2.0/public/get_datos_iniciales?app=android")
        Call<JsonObject> getdata(  @Query("code") int code,
                                   @Query("code_1") int code_1,
                                   @Body JsonObject data);
    }
    public interface datostactival{
        @POST("/academic2.0/public/lista_tactival?")
        Call<JsonObject> getdata(  @Query("code") int code,
                                   @Query("code_1") int code_1,
                                   @Body JsonObject data);
    }
    public interface estudiantesLista{
        @POST("/academic2.0/public/estudiantes_faltas?")
        Call<JsonObject> getdata(  @Query("code") int code,
                                   @Query("code_1") int code_1,
                                   @Body JsonObject data);
    }
    public interface guardarFaltas{
        @POST("/academic2.0/public/guarda_faltas_diarias?")
        Call<JsonObject> getdata(  @Query("code") int code,
                                   @Query("code_1") int code_1,
                                   @Body JsonObject data);
    }
    public interface asistenciaslistacursos{
        @POST("/academic2.0/public/listas_cursos_configuraciones?app=android")
        Call<JsonObject> getdata(  @Query("code") int code,
                                   @Query("code_1") int code_1,
                                   @Body JsonObject data);
    }
    /**
     * code_1 is a String here, so passing null drops it from the query instead of sending a
     * number.
     */
    public interface getMensajes{
        @POST("/academic2.0/public/get_lista_notificaciones?")
        Call<JsonObject> getdata(  @Query("code") int code,
                                   @Query("code_1") String code_1,
                                   @Body JsonObject data);
    }
    /**
     * The interface name and the config_horario path differ, so match server routes by path rather
     * than by name.
     */
    public interface getReuniones{
        @POST("/academic2.0/public/config_horario?")
        Call<JsonObject> getdata(  @Query("code") int code,
                                   @Query("code_1") String code_1,
                                   @Body JsonObject data);
    }
    /**
     * Another call with app=android fixed in the path and a String code_1.
     */
    public interface get_cuestionarios{
        @POST("/academic2.0/public/get_cuestionarios?app=android")
        Call<JsonObject> getdata(  @Query("code") int code,
                                   @Query("code_1") String code_1,
                                   @Body JsonObject data);
    }
    /**
     * Posts to datos_tarea like actividad, but with a String code_1, so a null value omits that
     * parameter.
     */
    public interface getReunion{
        @POST("/academic2.0/public/datos_tarea?")
        Call<JsonObject> getdata(  @Query("code") int code,
                                   @Query("code_1") String code_1,
                                   @Body JsonObject data);
    }
    public interface getMensajesCambiarestado{
        @POST("/academic2.0/public/update_tnotificacion?")
        Call<JsonObject> getdata(  @Query("code") int code,
                                   @Query("code_1") int code_1,
                                   @Body JsonObject data);
    }
    public interface get_notificacion{
        @POST("/academic2.0/public/get_notificacion?")
        Call<JsonObject> getdata(  @Query("code") int code,
                                   @Query("code_1") int code_1,
                                   @Body JsonObject data);
    }
    /**
     * Same id and anio placeholder shape as getficha and getNotasAnio; only the path segment
     * differs.
     */
    public interface getObservaciones{
        @GET("/academic2.0/public/observa/{id}/{anio}?")
        Call<JsonObject> getdata(  @Path("id") int code_2,
                                   @Path("anio") int code_3,
                                   @Query("code") int code,
                                   @Query("code_1") int code_1);

    }

    /**
     * Both the path id and code_1 are Strings; the id is URL-encoded into the path, while the
     * request data travels in the JSON body.
     */
    public interface CambiarClave{
        @POST("/academic2.0/public/estudiante_newpass/{id}?")
        Call<JsonObject> getdata(  @Path("id") String code_2,
                                   @Query("code") int code,
                                   @Query("code_1") String code_1,
                                   @Body JsonObject data);

    }
    public interface datos_estudiante {
        @POST("/academic2.0/public/estudiante_datos?")
        Call<JsonObject> getdata(   @Query("code") int code,
                                    @Query("code_1") String code_1,
                                    @Body JsonObject data);

    }
    /**
     * Same String code_1 and body shape as datos_estudiante; only the path differs.
     */
    public interface datos_estudiante_pagos {
        @POST("/academic2.0/public/lista_pagos_estudiante?")
        Call<JsonObject> getdata(   @Query("code") int code,
                                    @Query("code_1") String code_1,
                                    @Body JsonObject data);

    }
}
