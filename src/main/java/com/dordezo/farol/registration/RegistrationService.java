/*
 * Retrofit endpoints for registrations. Each call yields an RxJava Observable of the parsed body,
 * or of Void where the body is ignored.
 */
package com.dordezo.farol.registration;

import rx.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public abstract interface RegistrationService
{
  /**
   * The path takes the user id first, then the event id.
   */
  @DELETE("event/registration/unregister/{user_id}/{event_id}")
  public abstract Observable<Void> deleteUnregistrationAsObservable(@Path("user_id") String paramString1, @Path("event_id") String paramString2);

  /**
   * The query string is fixed in the annotation and sent exactly as written.
   */
  @GET("event/registration?product=PRODUCT_ID")
  public abstract Observable<Register[]> getListAsObservable();

  @POST("lead_capture/record")
  public abstract Observable<Void> postCheckinAsObservable(@Body Map<String, String> paramMap);

  @POST("event/registration")
  public abstract Observable<Void> postRegistrationAsObservable(@Body Registration paramRegistration);
}
