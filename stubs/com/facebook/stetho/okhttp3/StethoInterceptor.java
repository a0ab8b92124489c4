package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stands in for Stetho's OkHttp network interceptor (com.facebook.stetho:stetho-okhttp3), which is
 * not served. Stetho only reports traffic to a desktop inspector; this one passes each request on.
 */
public class StethoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
