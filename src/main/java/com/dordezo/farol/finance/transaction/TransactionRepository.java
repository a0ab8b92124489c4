/*
 * Lazily creates a single shared repository with a TransactionService from FarolSdk.
 * submitTransaction forwards the TransactionData to the POST call and returns its Observable of
 * TransactionResultData.
 */
package com.dordezo.farol.finance.transaction;

import com.dordezo.farol.FarolSdk;

import rx.Observable;

public class TransactionRepository {
    private TransactionService service;
    private static TransactionRepository instance;

    private TransactionRepository() {
        this.service = FarolSdk.getInstance().createService(TransactionService.class);
    }

    public static TransactionRepository getInstance() {
        if (instance == null) {
            instance = new TransactionRepository();
        }
        return instance;
    }

    /**
     * Does no validation or retry; with Retrofit's Rx adapter, the request starts only when the
     * returned Observable is subscribed.
     */
    public Observable<TransactionResultData> submitTransaction(TransactionData data) {
        return service.doTransaction(data);
    }
}
