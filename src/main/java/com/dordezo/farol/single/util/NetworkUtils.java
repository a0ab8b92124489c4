/*
 * Answers whether the device is online, through one shared instance that is created lazily.
 * getInstance builds it on the first call, and isConnected asks the ConnectivityManager for the
 * active network on every call.
 */
package com.dordezo.farol.single.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Singleton that tells whether the device has a network connection.
 */
public class NetworkUtils {

    private static NetworkUtils instance;

    private ConnectivityManager connectivityManager;

    private NetworkUtils(Context context) {
        // Taking the application context means the shared instance holds no reference to the
        // Activity or Service that first asked for it.
        this.connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static NetworkUtils getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkUtils(context);
        }

        return instance;
    }

    public boolean isConnected() {
        NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();
        // When there is no active network, the result is false rather than a NullPointerException.
        return networkInfo != null && networkInfo.isConnected();
    }
}
