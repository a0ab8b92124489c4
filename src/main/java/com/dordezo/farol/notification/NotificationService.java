/*
 * Declares the Retrofit calls for notifications: one GET for the list, and a POST/DELETE pair on
 * the same path that registers or removes an endpoint for a user.
 */
package com.dordezo.farol.notification;

import com.dordezo.farol.notification.model.Notification;

import rx.Observable;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Service to manage the Notifications.
 */

public interface NotificationService {
    /**
     * The response body is parsed into a list of Notification objects.
     */
    @GET("notification")
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<List<Notification>> list();

    /**
     * The user id fills the path segment, and the endpoint travels as a query parameter, so
     * Retrofit URL-encodes it.
     */
    @POST("notification/endpoint/{user_id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<Void> attachEndpoint(@Path("user_id") String userId, @Query("endpoint") String endpoint);

    /**
     * Same path and query as attachEndpoint; only the HTTP method differs.
     */
    @DELETE("notification/endpoint/{user_id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<Void> detachEndpoint(@Path("user_id") String userId, @Query("endpoint") String endpoint);
}
