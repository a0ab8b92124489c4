package com.dordezo.farol.device;

import rx.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * Defines the API methods to request information about Device
 */
public interface DeviceService {

    /**
     * Gets all registered devices
     */
    @Deprecated
    @Headers("Content-Encoding: gzip, deflate")
    @GET("device")
    Call<String> getList();
    /**
     * Same endpoint as getList, but the body is converted into a list of devices.
     */
    @Headers("Content-Encoding: gzip, deflate")
    @GET("device")
    Observable<List<Device>> getListAsObservable();
}
