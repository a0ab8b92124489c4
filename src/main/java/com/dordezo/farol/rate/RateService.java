/*
 * Declares the Retrofit calls for ratings: a POST that sends one rating as JSON and a GET that
 * reads ratings back as an array.
 */
package com.dordezo.farol.rate;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RateService {
    /**
     * The same ids appear twice: in the path and again inside the serialized body.
     */
    @POST("rate/{entityId}/{entityItemId}")
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<Void> postRate(@Path("entityId") String entityId,
                             @Path("entityItemId") String entityItemId,
                             @Body RatingData ratingData);

    /**
     * Unlike the POST, this call sets a Content-Encoding header rather than a Content-Type.
     */
    @GET("rate")
    @Headers("Content-Encoding: gzip, deflate")
    Observable<RatingData[]> getList();
}
