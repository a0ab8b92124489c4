/*
 * Declares a POST to file that sends FileData serialized as a UTF-8 JSON body.
 */
package com.dordezo.farol.file;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface FileService {
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("file")
    Observable<Void> upload(@Body FileData fileData);
}
