package com.dordezo.farol.event;

import com.dordezo.farol.location.Location;

import rx.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Defines the API methods to request information about Event
 */
public interface EventService {

    /**
     * Gets all events by user
     */
    @Headers("Content-Encoding: gzip, deflate")
    @GET("event/event")
    Observable<List<Event>> getListAsObservable(@Query("user_id") String userId);

    /**
     * Gets all events by user
     */
    @Headers("Content-Encoding: gzip, deflate")
    @GET("event/event/user/{user_id}")
    Observable<List<Event>> getListUserAsObservable(@Path("user_id") String userId);

    /**
     * Gets an event by id
     */
    @Headers("Content-Encoding: gzip, deflate")
    @GET("event/event/{event_id}")
    Observable<Event> getAsObservable(@Path("event_id") String eventId);

    /**
     * Gets all next events around the location
     */
    @Headers("Content-Encoding: gzip, deflate")
    @GET("event/event/user/{user_id}/next")
    Observable<List<Event>> getListNextAsObservable(@Path("user_id") String userId, @Query("location") Location location);

    /**
     * Gets an event flyer
     */
    @Headers("Content-Encoding: gzip, deflate")
    @GET("event/event/{event_id}/flyer")
    Observable<Flyer> getFlyerAsObservable(@Path("event_id") String eventId);

    /**
     * Gets an event app
     */
    @Headers("Content-Encoding: gzip, deflate")
    @GET("event/event/{event_id}/app")
    Observable<App> getAppAsObservable(@Path("event_id") String eventId);
}
