package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Stands in for Google Play services' GcmPubSub (com.google.android.gms:play-services-gcm), which is
 * not served. No push server is reached: the topics a token subscribes to are kept in memory.
 */
public class GcmPubSub {
    private static GcmPubSub instance;
    private final Set<String> subscriptions = new HashSet<>();

    private GcmPubSub() {
    }

    public static synchronized GcmPubSub getInstance(Context context) {
        if (instance == null) {
            instance = new GcmPubSub();
        }
        return instance;
    }

    /**
     * Any topic is accepted here; Play services throws IllegalArgumentException for one not
     * starting with /topics/.
     */
    public void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        synchronized (subscriptions) {
            subscriptions.add(registrationToken + " " + topic);
        }
    }
}
