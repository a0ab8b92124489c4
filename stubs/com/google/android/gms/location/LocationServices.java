package com.google.android.gms.location;

import android.content.Context;

/**
 * Stands in for Google Play services' LocationServices (com.google.android.gms:play-services-location),
 * which is not served.
 */
public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
