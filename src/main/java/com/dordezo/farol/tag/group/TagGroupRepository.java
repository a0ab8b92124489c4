/*
 * Keeps one lazily created repository around a Retrofit TagGroupService from FarolSdk.
 * loadTagGroups forwards the event id and returns the service's Observable untouched, so results
 * and errors reach the subscriber directly.
 */
package com.dordezo.farol.tag.group;

import com.dordezo.farol.FarolSdk;

import rx.Observable;

import java.util.List;

public class TagGroupRepository {

    private static TagGroupRepository instance;
    private TagGroupService service;

    private TagGroupRepository() {
        this.service = FarolSdk.getInstance().createService(TagGroupService.class);
    }

    public static TagGroupRepository getInstance() {
        if (instance == null) {
            instance = new TagGroupRepository();
        }

        return instance;
    }

    public Observable<List<TagGroup>> loadTagGroups(String eventId) {
        return this.service.getListAsObservable(eventId);
    }
}
