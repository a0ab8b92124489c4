package com.dordezo.farol.auth;

import c.c.b.o;

import i.e_2;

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
    @FormUrlEncoded
    @POST("auth/app/login")
    e_2<AppLogin> postAppLoginAsObservable(@Field("email") String appName,
                                               @Field("password") String appKey);


    @FormUrlEncoded
    @POST("auth/user/login")
    e_2<UserLogin> postUserLoginAsObservable(@Field("username") String email,
                                                 @Field("password") String password);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("user/reset_password")
    e_2<Void> postForgotPasswordAsObservable(@Body UserForgotPassword data);

    /**
     * Same POST user endpoint as postAddUserInfoAsObservable, but it takes and returns o instead
     * of UserInfo.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("user")
    e_2<o> postUserCreate(@Body o data);


    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("user")
    e_2<UserInfo> postAddUserInfoAsObservable(@Body UserInfo body);

    @GET("user")
    @Headers("Content-Type: application/json; charset=utf-8")
    e_2<UserInfo> getUserData(@Header("user_id") String userId,
                                  @Query("all_attributes") Boolean flag);

    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT("user/{user_id}")
    e_2<o> updateUserData(@Path("user_id") String userId,
                              @Body o data);

}
