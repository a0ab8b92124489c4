/*
 * Offers referral calls through a lazily created singleton. postReferral packs its 27 arguments
 * into a Referral and posts it, and listReferrals fetches the referrals for one user id. Both
 * return the Retrofit observable as it is, so the request goes out only when something subscribes.
 */
package com.dordezo.farol.referral;

import com.dordezo.farol.FarolSdk;

import rx.Observable;

import java.util.List;

public class ReferralRepository {
    private static ReferralRepository instance = null;

    /**
     * Created with the singleton from FarolSdk, so the SDK must be set up before the first call to
     * getInstance.
     */
    private ReferralService service = FarolSdk.getInstance().createService(ReferralService.class);

    private ReferralRepository() {
    }

    /**
     * Each call after the first returns the same instance and therefore the same service.
     */
    public static ReferralRepository getInstance() {
        if (instance == null)
            instance = new ReferralRepository();

        return instance;
    }

    /**
     * Parameters mirror the Referral constructor in the same order. Reordering either side without
     * the other shifts values into the wrong fields, and with so many Boolean and String slots the
     * compiler will not catch it.
     */
    public Observable<Void> postReferral(String userId,
                                        String eventId,
                                        Integer externalTickets,
                                        Integer internalTickets,
                                        String firstName,
                                        String lastName,
                                        String email,
                                        String company,
                                        List<String> comments,
                                        String industry,
                                        Boolean publicCompany,
                                        Boolean rfp,
                                        String totalPipelineK,
                                        Boolean a,
                                        Boolean b,
                                        Boolean c,
                                        Boolean d,
                                        Boolean e,
                                        Boolean f,
                                        Boolean q1,
                                        Boolean q2,
                                        Boolean q3,
                                        Boolean q4,
                                        Integer relationship,
                                        String solution,
                                        String function,
                                        String phone) {
        // Id, created, user, event and userStatus stay null on the posted object.
        Referral referral = new Referral(userId, eventId, externalTickets, internalTickets, firstName, lastName, email, company, comments, industry, publicCompany, rfp, totalPipelineK, a, b, c, d, e, f, q1, q2, q3, q4, relationship, solution, function, phone);
        return service.postReferralAsObservable(referral);
    }

    /**
     * The user id goes out as the user_id query parameter, and the response body is parsed into a
     * list of Referral objects.
     */
    public Observable<List<Referral>> listReferrals(String userId) {
        return service.getReferralListAsObservable(userId);
    }
}
