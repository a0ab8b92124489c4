/*
 * Lazily builds one shared repository whose service comes from FarolSdk.createService, then
 * forwards exhibitor list requests to it; callers reach it only through getInstance.
 */
package com.dordezo.farol.exhibitor;

import com.dordezo.farol.FarolSdk;

import rx.Observable;

import java.util.List;

public class ExhibitorRepository {
    private ExhibitorService service;
    private static ExhibitorRepository instance;

    private ExhibitorRepository() {
        this.service = FarolSdk.getInstance().createService(ExhibitorService.class);
    }

    /**
     * The first call creates the instance, and later calls return that same object.
     */
    public static ExhibitorRepository getInstance() {
        if (instance == null) {
            instance = new ExhibitorRepository();
        }
        return instance;
    }

    /**
     * Returns the service's Observable unchanged, with no caching or mapping here.
     */
    public Observable<List<Exhibitor>> listExhibitors(String eventId) {
        return service.getListAsObservable(eventId);
    }
}
