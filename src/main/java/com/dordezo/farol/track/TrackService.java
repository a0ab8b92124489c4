/*
 * Retrofit call GET event/track with query parameters event_id and user_id; Retrofit leaves out a
 * query parameter whose value is null.
 */
package com.dordezo.farol.track;

import rx.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface TrackService {

    @Headers("Content-Encoding: gzip, deflate")
    @GET("event/track")
    Observable<List<Track>> getListAsObservable(@Query("event_id") String eventId, @Query("user_id") String userId);
}
