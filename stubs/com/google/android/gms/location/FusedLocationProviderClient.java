package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stands in for Google Play services' FusedLocationProviderClient
 * (com.google.android.gms:play-services-location), which is not served. The last location comes
 * from Android's LocationManager: the newest last known fix of its providers, or null when there
 * is none. Without location permission LocationManager throws SecurityException, as the real
 * client does.
 */
public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Location> getLastLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        if (locationManager != null) {
            for (String provider : locationManager.getProviders(false)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
        }
        return Tasks.forResult(last);
    }
}
