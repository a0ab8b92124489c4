/*
 * Retrofit call GET event/tag?event_id=<id>, emitting the converted Tag list through an RxJava
 * Observable.
 */
package com.dordezo.farol.tag;

import rx.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface TagService {

    @Headers("Content-Encoding: gzip, deflate")
    @GET("event/tag")
    Observable<List<Tag>> getListAsObservable(@Query("event_id") String eventId);
}
