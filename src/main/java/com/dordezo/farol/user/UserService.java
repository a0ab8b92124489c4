/*
 * Retrofit user calls: GET user/chat yields a UserData array, and POST user/{user_id}/preferences
 * puts the id in the path, sends the preferences as the body and returns Void.
 */
package com.dordezo.farol.user;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UserService {

    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("user/chat")
    Observable<UserData[]> getList();

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("user/{user_id}/preferences")
    Observable<Void> changePreferences(@Path("user_id") String userId, @Body UserPreferences userPreferences);
}
