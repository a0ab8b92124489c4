/*
 * Keeps one lazily created repository holding a Retrofit SponsorCategoryService from FarolSdk.
 * loadSponsorCategories just passes the event id through and returns the service's Observable, so
 * the request runs only when subscribed.
 */
package com.dordezo.farol.sponsor.category;

import com.dordezo.farol.FarolSdk;

import rx.Observable;

import java.util.List;

public class SponsorCategoryRepository {

    private static SponsorCategoryRepository instance;
    private SponsorCategoryService service;

    private SponsorCategoryRepository() {
        service = FarolSdk.getInstance().createService(SponsorCategoryService.class);
    }

    public static SponsorCategoryRepository getInstance() {
        if (instance == null) {
            instance = new SponsorCategoryRepository();
        }
        return instance;
    }

    public Observable<List<SponsorCategoryData>> loadSponsorCategories(String eventId) {
        return service.getListAsObservable(eventId);
    }
}
