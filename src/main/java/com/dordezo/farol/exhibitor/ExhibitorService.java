package com.dordezo.farol.exhibitor;

import i.e_2;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface ExhibitorService {
    @Headers("Content-Encoding: gzip, deflate")
    @GET("event/exhibitor")
    e_2<List<Exhibitor>> getListAsObservable(@Query("event_id") String eventId);
}
