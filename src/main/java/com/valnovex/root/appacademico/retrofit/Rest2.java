/*
 * Declares Retrofit interfaces that take a full URL on each call, so requests can post uploads or
 * stream downloads outside the base URL.
 */
package com.valnovex.root.appacademico.retrofit;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;

public class Rest2 {
    private static final String url = "";
    public interface subir_tareas_2{
        @POST()
        Call<JsonObject> getdata(@Url  String url,
                                 @Body JsonObject json);
    }
    /**
     * Streaming leaves the body unbuffered, so the caller must read and close the ResponseBody.
     */
    public interface RetrofitInterface {
        @GET
        @Streaming
        Call<ResponseBody> downloadFileByUrl(@retrofit2.http.Url String fileUrl);
    }
}
