/*
 * Provides rating calls through a lazily created singleton over RateService. postRate splits a
 * RatingData into path ids and body, and listRatings returns the rating list as an array.
 */
package com.dordezo.farol.rate;

import com.dordezo.farol.FarolSdk;

import rx.Observable;

public class RateRepository {
    private static RateRepository instance = null;

    private RateService service = FarolSdk.getInstance().createService(RateService.class);

    private RateRepository() {
    }

    public static RateRepository getInstance() {
        if (instance == null)
            instance = new RateRepository();

        return instance;
    }

    /**
     * Reads the public fields directly; Retrofit rejects a null path value, so entityId and
     * entityItemId must be set.
     */
    public Observable<Void> postRate(RatingData ratingData) {
        return service.postRate(ratingData.entityId,
                                ratingData.entityItemId,
                                ratingData);
    }

    public Observable<RatingData[]> listRatings() {
        return service.getList();
    }
}
