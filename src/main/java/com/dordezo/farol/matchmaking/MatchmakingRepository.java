/*
 * Singleton front for MatchmakingService that builds the Retrofit service once through FarolSdk
 * and shares it with every caller. The three read methods pass event id, document number and user
 * id straight through as query parameters. postLike packs the same ids plus the liked document
 * number into a Like body.
 */
package com.dordezo.farol.matchmaking;

import com.dordezo.farol.FarolSdk;
import com.dordezo.farol.matchmaking.model.Company;
import com.dordezo.farol.matchmaking.model.Like;
import com.dordezo.farol.matchmaking.model.Match;

import rx.Observable;

import java.util.List;

public class MatchmakingRepository {

    private static MatchmakingRepository instance;

    private MatchmakingService matchmakingService;

    private MatchmakingRepository() {
        this.matchmakingService = FarolSdk.getInstance().createService(MatchmakingService.class);
    }

    public static MatchmakingRepository getInstance() {
        if (instance == null) {
            instance = new MatchmakingRepository();
        }

        return instance;
    }

    public Observable<List<Company>> getCompanies(String eventId, String documentNumber, String userId) {
        return matchmakingService.getList(eventId, documentNumber, userId);
    }

    public Observable<List<Match>> getMatches(String eventId, String documentNumber, String userId) {
        return matchmakingService.getMatches(eventId, documentNumber, userId);
    }

    /**
     * Emits no value; the check's outcome reaches the subscriber only as completion or an error.
     */
    public Observable<Void> checkMatchmaking(String eventId, String documentNumber, String userId) {
        return matchmakingService.checkMatchmaking(eventId, documentNumber, userId);
    }

    /**
     * Like's constructor takes eventId, userId, documentNumber, likedDocumentNumber, which is not
     * this method's parameter order, so keep the arguments in step with that constructor when
     * changing either side.
     */
    public Observable<Company> postLike(String eventId, String documentNumber, String userId, String likedDocumentNumber) {
        return matchmakingService.postLike(new Like(eventId, userId, documentNumber, likedDocumentNumber));
    }
}
