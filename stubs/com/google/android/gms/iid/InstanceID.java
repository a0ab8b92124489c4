package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

/**
 * Stands in for Google Play services' InstanceID (com.google.android.gms:play-services-iid), which is
 * not served. No Google push server is reached here: the token is one made on this device and kept
 * for the life of the process, so the app's registration path runs with a token of its own.
 */
public class InstanceID {
    private static InstanceID instance;
    private final String token = UUID.randomUUID().toString();

    private InstanceID() {
    }

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceID();
        }
        return instance;
    }

    /**
     * The arguments are ignored, so every sender and scope gets the same token, unlike Play
     * services.
     */
    public String getToken(String authorizedEntity, String scope, Bundle options) throws IOException {
        return token;
    }
}
