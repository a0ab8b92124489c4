/*
 * Retrofit interface describing the agenda HTTP endpoints; AgendaManager obtains an implementation
 * and calls these methods.
 */
package com.dordezo.farol.agenda;

import rx.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AgendaService {

    /**
     * user_id fills the path and event_id becomes a query parameter, e.g. "u1" and "e9" give
     * event/user/agenda/u1?event_id=e9.
     */
    @Headers("Content-Encoding: gzip, deflate")
    @GET("event/user/agenda/{user_id}")
    Observable<AgendaEntry[]> getListAsObservable(@Path("user_id") String userId,
                                               @Query("event_id") String eventId);

    /**
     * Sends the three ids as form-encoded body fields and expects the stored entry back.
     */
    @FormUrlEncoded
    @POST("event/user/agenda")
    Observable<AgendaEntry> postAsObservable(@Field("user_id") String userId,
                                          @Field("schedule_id") String scheduleId,
                                          @Field("event_id") String eventId);


    /**
     * Both ids go into the path, and the response body is not mapped to a model.
     */
    @Headers("Content-Encoding: gzip, deflate")
    @DELETE("event/user/agenda/{user_id}/{schedule_id}")
    Observable<Void> deleteAsObservable(@Path("user_id") String userId,
                                     @Path("schedule_id") String scheduleId);

}
