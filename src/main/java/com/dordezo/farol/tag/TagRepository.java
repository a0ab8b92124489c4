/*
 * Keeps one lazily created repository around a Retrofit TagService from FarolSdk. loadTags
 * forwards the event id and returns the service's Observable without transforming it.
 */
package com.dordezo.farol.tag;

import com.dordezo.farol.FarolSdk;

import rx.Observable;

import java.util.List;

public class TagRepository {

    private static TagRepository instance;
    private TagService service;

    private TagRepository() {
        service = FarolSdk.getInstance().createService(TagService.class);
    }

    public static TagRepository getInstance() {
        if (instance == null) {
            instance = new TagRepository();
        }
        return instance;
    }

    public Observable<List<Tag>> loadTags(String eventId) {
        return service.getListAsObservable(eventId);
    }
}
