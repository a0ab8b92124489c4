/*
 * Retrofit interface: GET location filtered by the event_id query, whose JSON array Gson maps to
 * Location objects.
 */
package com.dordezo.farol.location;

import rx.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface LocationService {
    @Headers("Content-Encoding: gzip, deflate")
    @GET("location")
    Observable<List<Location>> getListAsObservable(@Query("event_id") String id);
}
