/*
 * Retrofit call GET event/sponsor_category?event_id=<id>; the JSON list becomes
 * SponsorCategoryData objects with their nested sponsors, emitted as an Observable.
 */
package com.dordezo.farol.sponsor.category;

import rx.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface SponsorCategoryService {

    @Headers("Content-Encoding: gzip, deflate")
    @GET("event/sponsor_category")
    Observable<List<SponsorCategoryData>> getListAsObservable(@Query("event_id") String eventId);
}
