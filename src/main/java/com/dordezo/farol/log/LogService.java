/*
 * Retrofit interface for the log endpoint: the POST sends a raw JsonObject body, and the GET
 * fetches an event's log entries as untyped JSON objects.
 */
package com.dordezo.farol.log;

import com.google.gson.JsonObject;

import rx.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LogService {
    /**
     * A Void response type means the reply body is discarded; callers only see completion or
     * failure.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("log")
    Observable<Void> postLogAsObservable(@Body JsonObject body);

    @Headers("Content-Encoding: gzip, deflate")
    @GET("log")
    Observable<List<JsonObject>> getListAsObservable(@Query("event_id") String id);
}
