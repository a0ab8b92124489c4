/*
 * Declares a GET to finance/order/{user_id}, substituting the user id into the path and sending
 * the entity id as the entity_id query parameter.
 */
package com.dordezo.farol.finance.order;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrderService {
    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("finance/order/{user_id}")
    Observable<OrderData[]> getList(@Path("user_id") String userId, @Query("entity_id") String entityId);
}
