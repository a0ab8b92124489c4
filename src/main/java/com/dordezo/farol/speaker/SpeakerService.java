/*
 * Retrofit call GET event/speaker?event_id=<id>; the JSON list is converted to Speaker objects and
 * emitted as an RxJava Observable.
 */
package com.dordezo.farol.speaker;

import rx.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface SpeakerService {

    @Headers("Content-Encoding: gzip, deflate")
    @GET("event/speaker")
    Observable<List<Speaker>> getListAsObservable(@Query("event_id") String eventId);
}
