package com.dordezo.farol.referral;

import i.e_2;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ReferralService {
    @POST("event/referral")
    e_2<Void> postReferralAsObservable(@Body Referral referralAsBody);

    /**
     * Shares its path with the POST. user_id is the only filter.
     */
    @GET("event/referral")
    e_2<List<Referral>> getReferralListAsObservable(@Query("user_id") String userId);
}
