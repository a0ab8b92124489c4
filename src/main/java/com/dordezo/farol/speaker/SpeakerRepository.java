/*
 * Gives one shared, lazily built repository whose Retrofit speaker service comes from
 * FarolSdk.createService. loadSpeakers forwards the event id to that service and returns its
 * Observable as is, so the request runs only once the caller subscribes. buildFileUrl is static
 * and only formats and parses a string, so it needs no instance.
 */
package com.dordezo.farol.speaker;

import android.util.Log;

import com.dordezo.farol.FarolSdk;

import rx.Observable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class SpeakerRepository {

    private static final String TAG = "a";

    private static SpeakerRepository instance;
    private SpeakerService service;

    private SpeakerRepository() {
        service = FarolSdk.getInstance().createService(SpeakerService.class);
    }

    public static SpeakerRepository getInstance() {
        if (instance == null) {
            instance = new SpeakerRepository();
        }

        return instance;
    }

    /**
     * With base B and arguments e1, banners, f1 and s, the result is Bfile/e1/banners/f1?format=s,
     * so B needs a trailing slash; a malformed result is logged and null is returned.
     */
    public static URL buildFileUrl(String eventId, String folder, String fileId, String sizeCode) {
        String fileUrl = String.format(
                "%sfile/%s/%s/%s?format=%s",
                FarolSdk.getInstance().getHttpUrl(),
                eventId,
                folder,
                fileId,
                sizeCode);

        if (FarolSdk.getInstance().getDebugEnabled()) {
            Log.d(TAG, "getBannerUrl: " + fileUrl);
        }

        URL url = null;
        try {
            url = new URL(fileUrl);
        } catch (MalformedURLException e) {
            Log.e(TAG, e.toString());
        }

        return url;
    }

    public Observable<List<Speaker>> loadSpeakers(String eventId) {
        return service.getListAsObservable(eventId);
    }
}
