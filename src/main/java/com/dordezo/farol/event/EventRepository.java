package com.dordezo.farol.event;

import android.util.Log;

import com.dordezo.farol.FarolSdk;
import com.dordezo.farol.location.Location;

import rx.Observable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * Manages data operations to and from the Farol API, related to Events ({@link Event})
 */
public class EventRepository {
    /**
     * Defines the type of target
     */
    public enum EventTarget {
        /**
         * These numbers are the target codes, and fromValue maps a code back to its constant.
         */
        Flyer(1),
        Schedule(2),
        Url(3),
        App(4);

        Integer value;

        EventTarget(Integer value) {
            this.value = value;
        }

        /**
         * Returns null for an unknown or null code. The loop does not stop early, but the codes
         * are unique, so at most one constant matches.
         */
        public static EventTarget fromValue(Integer value) {
            EventTarget result = null;
            for (EventTarget type: EventTarget.values()) {
                if (type.getValue().equals(value)) {
                    result = type;
                }
            }
            return result;
        }

        public Integer getValue() {
            return value;
        }
    }

    // region Constants

    private static final String logTag = "a";

    // endregion

    // region Singleton

    private static EventRepository instance;

    // endregion

    // region Fields

    private EventService service;

    // endregion

    // region Constructors

    private EventRepository() {
        // make service class available
        service = FarolSdk.getInstance().createService(EventService.class);
    }

    // endregion

    public static EventRepository getInstance() {
        if (instance == null) {
            instance = new EventRepository();
        }
        return instance;
    }

    // region Methods

    /**
     * Gets an event flyer.
     *
     * @param eventId The identifier of the Event
     *
     * @return Flyer for the specific Event
     */
    public Observable<Flyer> getFlyer(String eventId) {
        return service.getFlyerAsObservable(eventId);
    }

    /**
     * Gets a list of Events registered by the user.
     */
    public Observable<List<Event>> getUserEvents(String userId) {
        return service.getListUserAsObservable(userId);
    }

    /**
     * Gets a URL for an image from the file store
     */
    public static URL getImageUrl(String imageContainer, String scheduleId, String fileName) {
        // The format depends on whether fileName is null, and buildImageUrl passes the matching
        // number of arguments for it.
        String format = imageUrlFormat(fileName);
        String urlString = buildImageUrl(imageContainer, scheduleId, fileName, format);
        // keep the authorization token out of the log
        logDebug("getImageUrl: " + urlString.replaceAll("authorization=[^&]*", "authorization=***"));
        // Returns null when the string does not form a valid URL.
        return toUrl(urlString);
    }

    /**
     * Gets the upcoming events of the user near the given location
     */
    public Observable<List<Event>> getNextEvents(String userId, Location location) {
        return service.getListNextAsObservable(userId, location);
    }

    /**
     * Gets the app of an event
     */
    public Observable<App> getApp(String eventId) {
        return service.getAppAsObservable(eventId);
    }

    // endregion

    // region Private methods

    private static URL toUrl(String urlString) {
        URL url = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            // Any failure while building the URL is logged or swallowed, and null is returned.
            Log.e(logTag, e.toString());
        } catch (Throwable t) {
            // any other failure yields null
        }
        return url;
    }

    private static void logDebug(String message) {
        // Messages are written only while the SDK has debug enabled.
        if (FarolSdk.getInstance().getDebugEnabled()) {
            Log.d(logTag, message);
        }
    }

    private static String buildImageUrl(String imageContainer, String scheduleId, String fileName, String format) {
        if (fileName != null) {
            // Values are inserted as they are, without URL encoding. With base "B/", container
            // "img", schedule "42", token "T" and file "a.png" the result is
            // "B/download/img/42?authorization=T&ext=webp&path=a.png".
            return String.format(format,
                    FarolSdk.getInstance().getHttpUrl(),
                    imageContainer,
                    scheduleId,
                    FarolSdk.getInstance().getAuthToken(),
                    fileName);
        }
        else {
            return String.format(format,
                    FarolSdk.getInstance().getHttpUrl(),
                    imageContainer,
                    scheduleId,
                    FarolSdk.getInstance().getAuthToken());
        }
    }

    private static String imageUrlFormat(String fileName) {
        // The base URL sits directly before "download", so it must end with its own slash.
        if (fileName != null) {
            // format with a path that points to the file name
            return "%sdownload/%s/%s?authorization=%s&ext=webp&path=%s";
        }
        else {
            // format without a path
            return "%sdownload/%s/%s?authorization=%s&ext=webp";
        }
    }

    // endregion
}
