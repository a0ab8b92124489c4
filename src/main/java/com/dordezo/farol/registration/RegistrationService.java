package com.dordezo.farol.registration;

import i.e_2;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public abstract interface RegistrationService
{
  /**
   * The user id fills the first path segment and the event id the second, in argument order.
   */
  @DELETE("event/registration/unregister/{user_id}/{event_id}")
  public abstract e_2<Void> deleteUnregistrationAsObservable(@Path("user_id") String paramString1, @Path("event_id") String paramString2);

  /**
   * The query string is fixed, and this call takes no parameters.
   */
  @GET("event/registration?product=PRODUCT_ID")
  public abstract e_2<Register[]> getListAsObservable();

  /**
   * The body is a flat string map; checkIn sends only a "code" key.
   */
  @POST("lead_capture/record")
  public abstract e_2<Void> postCheckinAsObservable(@Body Map<String, String> paramMap);

  @POST("event/registration")
  public abstract e_2<Void> postRegistrationAsObservable(@Body Registration paramRegistration);
}
