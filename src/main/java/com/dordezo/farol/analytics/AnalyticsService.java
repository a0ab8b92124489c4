/*
 * Retrofit interface posting one AnalyticsEntry as a UTF-8 JSON body to the analytics endpoint.
 */
package com.dordezo.farol.analytics;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AnalyticsService {
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("analytics")
    Observable<String> postAction(@Body AnalyticsEntry entry);
}
