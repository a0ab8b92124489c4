package com.dordezo.farol.entity;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

/**
 * Defines the API methods to request information about entity
 */
public interface EntityService {

    /**
     * The scheduleId argument fills the {entity_id} path segment, and the response is read as an
     * array.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("entity/{entity_id}")
    Observable<Entity[]> getList(@Path("entity_id") String scheduleId);
}
