/*
 * Retrofit call GET trigger with no parameters, emitting the converted Trigger list as an
 * Observable.
 */
package com.dordezo.farol.trigger;

import rx.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface TriggerService {

    @Headers("Content-Encoding: gzip, deflate")
    @GET("trigger")
    Observable<List<Trigger>> getListAsObservable();
}
