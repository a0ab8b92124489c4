/*
 * Lazily created singleton that forwards agenda listing, adding and removing to a Retrofit
 * AgendaService and returns its RxJava Observables unchanged. The service comes from FarolSdk when
 * the instance is first built, so the SDK must be ready before the first getInstance call.
 */
package com.dordezo.farol.agenda;

import com.dordezo.farol.FarolSdk;

import rx.Observable;

public class AgendaManager {

    private static AgendaManager instance = null;
    private AgendaService service;

    /**
     * Runs once, and every later call reuses the service built here.
     */
    private AgendaManager() {
        this.service = FarolSdk.getInstance().createService(AgendaService.class);
    }

    public static AgendaManager getInstance() {
        if (instance == null) {
            instance = new AgendaManager();
        }
        return instance;
    }

    public Observable<AgendaEntry[]> getAgenda(String userId,
                                       String eventId) {
        return service.getListAsObservable(userId, eventId);
    }

    public Observable<AgendaEntry> addToAgenda(String userId,
                                            String scheduleId,
                                            String eventId) {
        return service.postAsObservable(userId, scheduleId, eventId);
    }

    public Observable<Void> removeFromAgenda(String userId,
                                          String scheduleId) {
        return service.deleteAsObservable(userId, scheduleId);
    }
}
