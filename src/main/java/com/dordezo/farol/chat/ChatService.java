/*
 * Declares the Retrofit chat endpoints: a JSON POST that sends one ChatData and yields a ChatData
 * response, and a GET that yields an array of chats for the user id in the path.
 */
package com.dordezo.farol.chat;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ChatService {

  @Headers({"Content-Type: application/json; charset=utf-8"})
  @POST("chat/user")
  Observable<ChatData> save(@Body ChatData chat);

  @Headers({"Content-Type: application/json; charset=utf-8"})
  @GET("chat/user/{user_id}")
  Observable<ChatData[]> getList(@Path("user_id") String loggedUserId);

}
