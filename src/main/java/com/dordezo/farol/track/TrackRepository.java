/*
 * Keeps one lazily created repository around a Retrofit TrackService from FarolSdk. Unlike the
 * other list loaders in this document, loadTracks also takes a user id, which it forwards along
 * with the event id.
 */
package com.dordezo.farol.track;

import com.dordezo.farol.FarolSdk;

import rx.Observable;

import java.util.List;

public class TrackRepository {

    private static TrackRepository instance;
    private TrackService service;

    private TrackRepository() {
        service = FarolSdk.getInstance().createService(TrackService.class);
    }

    public static TrackRepository getInstance() {
        if (instance == null) {
            instance = new TrackRepository();
        }
        return instance;
    }

    public Observable<List<Track>> loadTracks(String eventId, String userId) {
        return this.service.getListAsObservable(eventId, userId);
    }
}
