/*
 * Attaches or detaches the stored push endpoint for the stored user through
 * NotificationRepository. Both methods need a non-empty user id and endpoint ARN from
 * AppPreferences and do nothing otherwise. The call runs on a new thread and is retried under
 * RetryWithDelay(3, 2000). Its outcome is only logged on failure, so callers get no result.
 */
package com.dordezo.farol.support;

import android.content.Context;
import android.util.Log;

import com.dordezo.farol.notification.NotificationRepository;
import com.dordezo.farol.retry.RetryWithDelay;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class NotificationHelper {
    public static final String tag = "com.dordezo.farol.k.c.z";

    public static void registerDevice(Context context) {
        AppPreferences preferences = AppPreferences.getInstance(context);
        String userId = preferences.getUserId();

        // With no user there is nothing to attach; completeLogin calls this again once the user is
        // saved.
        if (userId == null || userId.isEmpty())
            return;

        String endpointArn = preferences.getEndpointArn();

        if (endpointArn == null || endpointArn.isEmpty())
            return;

        // Success is ignored. Once retries are exhausted, the error is only written to the log.
        NotificationRepository.getInstance()
                .attachEndpoint(userId, endpointArn)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 2000))
                .subscribe(result -> {
                        },
                        error -> {
                            Log.e(tag, error.toString());
                        });
    }

    public static void unregisterDevice(Context context) {
        AppPreferences preferences = AppPreferences.getInstance(context);
        String userId = preferences.getUserId();

        if (userId == null || userId.isEmpty())
            return;

        String endpointArn = preferences.getEndpointArn();

        if (endpointArn == null || endpointArn.isEmpty())
            return;

        // Mirrors registerDevice and has an effect only while the user id and endpoint ARN are
        // still stored.
        NotificationRepository.getInstance()
                .detachEndpoint(userId, endpointArn)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 2000))
                .subscribe(result -> {
                        },
                        error -> {
                            Log.e(tag, error.toString());
                        });
    }
}
