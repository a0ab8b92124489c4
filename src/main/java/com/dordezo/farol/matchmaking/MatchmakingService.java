/*
 * Retrofit interface for matchmaking endpoints. The GETs identify the requester by the event_id,
 * document_number and user_id query parameters. The like POST sends a Gson-serialized Like as its
 * JSON body instead, and each call runs when its observable is subscribed.
 */
package com.dordezo.farol.matchmaking;

import com.dordezo.farol.matchmaking.model.Company;
import com.dordezo.farol.matchmaking.model.Like;
import com.dordezo.farol.matchmaking.model.Match;

import rx.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MatchmakingService {
    /**
     * This check is a GET with no body despite the JSON content-type header; its Void result
     * carries only success or failure.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("matchmaking/check")
    Observable<Void> checkMatchmaking(@Query("event_id") String id, @Query("document_number") String documentNumber, @Query("user_id") String userId);

    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("matchmaking")
    Observable<List<Company>> getList(@Query("event_id") String id, @Query("document_number") String documentNumber, @Query("user_id") String userId);

    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("matchmaking_agenda")
    Observable<List<Match>> getMatches(@Query("event_id") String id, @Query("document_number") String documentNumber, @Query("user_id") String userId);

    /**
     * Answers with a single Company rather than a list.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("matchmaking/like")
    Observable<Company> postLike(@Body Like like);
}
