/*
 * Retrofit interface for the authentication and user endpoints. Login calls use form-encoded
 * fields, while user creation, password reset and update send JSON bodies.
 */
package com.dordezo.farol.auth;

import com.google.gson.JsonObject;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AuthService {
    /**
     * The app name and key travel in form fields named email and password.
     */
    @FormUrlEncoded
    @POST("auth/app/login")
    Observable<AppLogin> postAppLoginAsObservable(@Field("email") String appName,
                                               @Field("password") String appKey);


    /**
     * The email is sent in a field named username.
     */
    @FormUrlEncoded
    @POST("auth/user/login")
    Observable<UserLogin> postUserLoginAsObservable(@Field("username") String email,
                                                 @Field("password") String password);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("user/reset_password")
    Observable<Void> postForgotPasswordAsObservable(@Body UserForgotPassword data);

    /**
     * Same endpoint as postAddUserInfoAsObservable; this variant takes a prebuilt JsonObject such
     * as the output of UserData.toJsonBody.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("user")
    Observable<JsonObject> postUserCreate(@Body JsonObject data);


    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("user")
    Observable<UserInfo> postAddUserInfoAsObservable(@Body UserInfo body);

    /**
     * The user id goes in a request header, not the path, and flag fills the all_attributes query
     * parameter.
     */
    @GET("user")
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<UserInfo> getUserData(@Header("user_id") String userId,
                                  @Query("all_attributes") Boolean flag);

    /**
     * Sends a PUT with the id in the path and the given JsonObject as the body.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT("user/{user_id}")
    Observable<JsonObject> updateUserData(@Path("user_id") String userId,
                              @Body JsonObject data);

}
