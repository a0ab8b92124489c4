/*
 * Declares Retrofit endpoints for chat messages: sending and listing share one path keyed by chat
 * id, and marking as read posts to a path keyed by notification id. Each call returns an RxJava
 * Observable, and the request runs when it is subscribed.
 */
package com.dordezo.farol.message;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MessageService {

    @POST("notification/chat/{chat_id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<MessageData> send(@Path("chat_id") String chatId, @Body MessageData messageSendingData);

    @GET("notification/chat/{chat_id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<MessageData[]> getList(@Path("chat_id") String chatId);

    @POST("notification/read/{notification_id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<Void> read(@Path("notification_id") String notification_id, @Body ReadUserData readUserData);
}
