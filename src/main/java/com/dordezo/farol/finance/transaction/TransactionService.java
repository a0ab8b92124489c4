/*
 * Declares the POST to finance/order, which sends TransactionData as a UTF-8 JSON body and yields
 * the parsed TransactionResultData.
 */
package com.dordezo.farol.finance.transaction;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface TransactionService {
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("finance/order")
    Observable<TransactionResultData> doTransaction(@Body TransactionData data);
}
