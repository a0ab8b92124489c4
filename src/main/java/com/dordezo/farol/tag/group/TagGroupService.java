/*
 * Retrofit call GET event/tag_group?event_id=<id>; the JSON list becomes TagGroup objects emitted
 * through an RxJava Observable.
 */
package com.dordezo.farol.tag.group;

import rx.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface TagGroupService {

    @Headers("Content-Encoding: gzip, deflate")
    @GET("event/tag_group")
    Observable<List<TagGroup>> getListAsObservable(@Query("event_id") String eventId);
}
