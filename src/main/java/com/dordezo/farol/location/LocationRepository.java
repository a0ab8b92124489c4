/*
 * Lazily created singleton that builds a Retrofit LocationService through FarolSdk on the first
 * getInstance call and reuses it for every later request for an event's locations.
 */
package com.dordezo.farol.location;

import com.dordezo.farol.FarolSdk;

import rx.Observable;

import java.util.List;

public class LocationRepository {

    private static LocationRepository instance;

    private LocationService locationService;

    private LocationRepository() {
        this.locationService = FarolSdk.getInstance().createService(LocationService.class);
    }

    public static LocationRepository getInstance() {
        if (instance == null) {
            instance = new LocationRepository();
        }

        return instance;
    }

    /**
     * eventId goes through unchanged as the event_id query parameter, and the request runs when
     * the observable is subscribed.
     */
    public Observable<List<Location>> getLocations(String eventId) {
        return locationService.getListAsObservable(eventId);
    }
}
