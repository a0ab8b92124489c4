/*
 * Retrofit description of the session list endpoint, which passes the event and user ids as query
 * parameters.
 */
package com.dordezo.farol.session;

import rx.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public abstract interface SessionService
{
  @GET("event/session")
  @Headers({"Content-Encoding: gzip, deflate"})
  public abstract Observable<List<Session>> getListAsObservable(@Query("event_id") String paramString1, @Query("user_id") String paramString2);
}
