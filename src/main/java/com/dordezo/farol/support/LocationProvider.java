/*
 * Reads the device's last known location through the fused location client and keeps it as a
 * Location whose geometry holds latitude and longitude strings. One instance is shared, and it is
 * rebuilt when its weakly held context is gone. fetchLocation checks the coarse-location
 * permission and asks requestLocation for the last location. The success callback converts the
 * result and stores it in the location field.
 */
package com.dordezo.farol.support;

import android.Manifest;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.dordezo.farol.codebase.features.templates.interfaces.Lambda;
import com.dordezo.farol.location.Geometry;
import com.dordezo.farol.location.Location;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LocationProvider {
    public final static String TAG = "com.dordezo.farol.k.c.w";

    private static LocationProvider instance;
    /**
     * Static, so each new instance replaces the reference that getInstance checks.
     */
    private static WeakReference<Context> contextRef;

    private FusedLocationProviderClient locationClient;

    private Location location;

    private LocationProvider(Context context) {
        contextRef = new WeakReference(context);
        locationClient = LocationServices.getFusedLocationProviderClient(contextRef.get());
    }

    public static LocationProvider getInstance(Context context) {
        // The context argument is used only when an instance is built; otherwise the existing
        // instance and its context are returned.
        if ((contextRef != null && contextRef.get() == null) || instance == null) {
            instance = new LocationProvider(context);
        }

        return instance;
    }

    public void requestLocation(Lambda.Execute onLocation, Lambda.Execute onError) throws SecurityException {
        // Only a success listener is attached. A null last location calls onError, while a failed
        // task calls neither callback.
        locationClient.getLastLocation()
                .addOnSuccessListener(result -> {
                    if (result != null) {
                        onLocation.exec(result);
                    } else {
                        onError.exec("Location not found for user");
                    }
                });
    }


    public Location fetchLocation() {
        // Check for permission before requesting for current location
        if (PermissionChecker
                .getInstance(contextRef.get())
                .isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {

            try {
                // The callback runs asynchronously after the task completes, so the value returned
                // below may be one stored by an earlier request, or null.
                LocationProvider.getInstance(contextRef.get()).requestLocation(
                        result -> {
                            android.location.Location location = (android.location.Location) result;

                            String latitude = String.valueOf(location.getLatitude());
                            String longitude = String.valueOf(location.getLongitude());
                            Geometry geometry = new Geometry();
                            geometry.setCoordinates(new CoordinateList(latitude, longitude));
                            Location farolLocation = new Location();
                            farolLocation.geometry = geometry;
                            this.location = farolLocation;

                        },
                        error -> {
                            Log.e(TAG, "Missing user location?");
                        });

            } catch (SecurityException error) {
                Log.e(TAG, "Missing permission!");
            }

        } else {
            // Without permission the stored location is cleared, so null is returned.
            location = null;
        }

        return location;
    }

    /**
     * A list of two strings, latitude then longitude, in the order setCoordinates receives them.
     */
    static class CoordinateList extends ArrayList<String> {

        final String latitude;
        final String longitude;

        CoordinateList(String latitude, String longitude) {
            this.latitude = latitude;
            this.longitude = longitude;

            this.add(this.latitude);
            this.add(this.longitude);
        }
    }

}
