/*
 * Declares the Retrofit endpoint that posts a note as JSON.
 */
package com.dordezo.farol.note;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface NoteService {
    /**
     * Both ids fill the path, and the whole NoteData, ids included, is also serialized into the
     * body.
     */
    @POST("note/{entityId}/{entityItemId}")
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<Void> postNote(@Path("entityId") String entityId,
                             @Path("entityItemId") String entityItemId,
                             @Body NoteData note);
}
