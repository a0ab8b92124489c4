/*
 * Declares the Retrofit calls that post one referral and list referrals filtered by user.
 */
package com.dordezo.farol.referral;

import rx.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ReferralService {
    @POST("event/referral")
    Observable<Void> postReferralAsObservable(@Body Referral referralAsBody);

    /**
     * A null userId makes Retrofit omit the user_id query parameter.
     */
    @GET("event/referral")
    Observable<List<Referral>> getReferralListAsObservable(@Query("user_id") String userId);
}
