/*
 * Retrofit call GET event/sponsor?event_id=<id>; the JSON list is turned into SponsorData objects
 * and emitted through an RxJava Observable.
 */
package com.dordezo.farol.sponsor;

import rx.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface SponsorService {

    @Headers("Content-Encoding: gzip, deflate")
    @GET("event/sponsor")
    Observable<List<SponsorData>> getListAsObservable(@Query("event_id") String eventId);
}
