/*
 * Keeps one lazily created repository around a Retrofit TriggerService from FarolSdk. loadTriggers
 * takes no arguments, so it sends no event id, and it returns the service's Observable.
 */
package com.dordezo.farol.trigger;

import com.dordezo.farol.FarolSdk;

import rx.Observable;

import java.util.List;

public class TriggerRepository {

    private static TriggerRepository instance;
    private TriggerService service;

    private TriggerRepository() {
        service = FarolSdk.getInstance().createService(TriggerService.class);
    }

    public static TriggerRepository getInstance() {
        if (instance == null) {
            instance = new TriggerRepository();
        }
        return instance;
    }

    public Observable<List<Trigger>> loadTriggers() {
        return service.getListAsObservable();
    }
}
