/*
 * Declares the GET request to event/exhibitor for Retrofit to implement, sending the event id as
 * the event_id query parameter and a fixed Content-Encoding header on each call.
 */
package com.dordezo.farol.exhibitor;

import rx.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface ExhibitorService {
    @Headers("Content-Encoding: gzip, deflate")
    @GET("event/exhibitor")
    Observable<List<Exhibitor>> getListAsObservable(@Query("event_id") String eventId);
}
