/*
 * Declares the Retrofit endpoints that fetch event categories as an Observable list, either all of
 * them or those for a username placed in the URL path.
 */
package com.dordezo.farol.category;

import rx.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface CategoryService {

  @GET("event/category")
  @Headers("Content-Encoding: gzip, deflate")
  Observable<List<Category>> getListAsObservable();

  @GET("event/category/user/{user}")
  @Headers("Content-Encoding: gzip, deflate")
  Observable<List<Category>> getListForUserAsObservable(@Path("user") String username);

}
