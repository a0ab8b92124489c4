/*
 * Gives one shared, lazily built repository whose Retrofit sponsor service comes from
 * FarolSdk.createService. loadSponsors hands the event id to that service and returns its
 * Observable unchanged. buildFileUrl is static, needs no instance, and builds the same file URL
 * shape as the speaker repository.
 */
package com.dordezo.farol.sponsor;

import android.util.Log;

import com.dordezo.farol.FarolSdk;

import rx.Observable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class SponsorRepository {

    private static final String TAG = "a";

    private static SponsorRepository instance;
    private SponsorService service;

    private SponsorRepository() {
        service = FarolSdk.getInstance().createService(SponsorService.class);
    }

    public static SponsorRepository getInstance() {
        if (instance == null) {
            instance = new SponsorRepository();
        }
        return instance;
    }

    /**
     * With base B and arguments e1, logos, f1 and s, the result is Bfile/e1/logos/f1?format=s, so
     * B must end in a slash; when the URL is malformed, the error is logged and null is returned.
     */
    public static URL buildFileUrl(String eventId, String folderName, String fileId, String sizeCode) {
        String fileUrl = String.format(
                "%sfile/%s/%s/%s?format=%s",
                FarolSdk.getInstance().getHttpUrl(),
                eventId,
                folderName,
                fileId,
                sizeCode
        );

        if (FarolSdk.getInstance().getDebugEnabled()) {
            Log.d(TAG, "getLogoUrl: " + fileUrl);
        }

        URL url = null;
        try {
            url = new URL(fileUrl);
        } catch (MalformedURLException e) {
            Log.e(TAG, e.toString());
        }

        return url;
    }

    public Observable<List<SponsorData>> loadSponsors(String eventId) {
        return service.getListAsObservable(eventId);
    }
}
