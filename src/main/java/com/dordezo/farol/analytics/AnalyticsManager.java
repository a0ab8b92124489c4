/*
 * Lazily created singleton that posts analytics entries through a Retrofit AnalyticsService
 * obtained from FarolSdk on first use.
 */
package com.dordezo.farol.analytics;

import com.dordezo.farol.FarolSdk;

import rx.Observable;

public class AnalyticsManager {

    private static AnalyticsManager instance = null;
    private AnalyticsService service;

    private AnalyticsManager() {
        this.service = FarolSdk.getInstance().createService(AnalyticsService.class);
    }

    public static AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    /**
     * Returns the service's Observable as is; the server reply is typed as a plain String.
     */
    public Observable<String> sendAction(AnalyticsEntry entry) {
        return this.service.postAction(entry);
    }


}
