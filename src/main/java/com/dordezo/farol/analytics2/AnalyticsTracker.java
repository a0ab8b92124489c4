/*
 * Sends analytics actions through AnalyticsManager on a background thread and retries failures.
 * Every public overload funnels into the String-based trackEvent. Start and finish events are
 * paired through preferences: the response to an app or entity start is stored, and the matching
 * finish event carries it back as its "start" parameter. The singleton exists only so that
 * PreferenceUtil is initialised before any preference is read or written.
 */
package com.dordezo.farol.analytics2;

import android.content.Context;
import android.util.Log;

import com.dordezo.farol.analytics.AnalyticsEntry;
import com.dordezo.farol.analytics.AnalyticsManager;
import com.dordezo.farol.codebase.features.templates.interfaces.Lambda;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.retry.RetryWithDelay;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.support.PreferenceUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.adapter.rxjava.HttpException;

import rx.schedulers.Schedulers;

public class AnalyticsTracker {

    private static final String LOG_TAG = "c";
    private static AnalyticsTracker instance = null;

    private AnalyticsTracker(Context context) {
        PreferenceUtil.init(context);
    }

    /**
     * Created lazily on first use. Only the first context reaches PreferenceUtil.init, and later
     * contexts are ignored.
     */
    private static AnalyticsTracker getInstance(Context context) {
        if(instance == null)
            instance = new AnalyticsTracker(context);

        return instance;
    }

    /**
     * A fresh mutable map is passed because the String overload adds keys to it.
     */
    public static Boolean trackEvent(Context context, AnalyticsEvent event) {
        return trackEvent(context, event, new HashMap<>());
    }

    public static Boolean trackEvent(Context context, AnalyticsEvent event, Map<String, String> map) {
        // Null callbacks mean the caller is not notified of success or failure.
        return trackEvent(context, event, map, null, null);
    }

    public static Boolean trackEvent(Context context, AnalyticsEvent event, Map<String, String> map,
                                  Lambda.Success success, Lambda.Error error) {
        return trackEvent(context, event.toString(), map, success, error);
    }

    public static Boolean trackEvent(Context context, String event, Map<String, String> map,
                                  Lambda.Success success, Lambda.Error error) {
        // Called only to make sure PreferenceUtil is initialised before getPreference or storeFlag
        // run.
        AnalyticsTracker.getInstance(context);

        // False means nothing was sent because the "analytics" feature is absent. True only means
        // the request was scheduled, not that it was delivered.
        if(App.getFeature("analytics") == null)
            return false;

        // Finish events read the flag stored by the matching start event. If none was stored, the
        // empty default is sent.
        if(event.equals(AnalyticsEvent.appFinish.toString()))
            map.put("start", getPreference("app"));
        else
        if(event.equals(AnalyticsEvent.entityFinish.toString()))
            map.put("start", getPreference("entity"));

        // The caller's map is modified in place, so it keeps the "start" and "platform" keys after
        // the call.
        map.put("platform", "and");

        AnalyticsEntry entry = new AnalyticsEntry();
        entry.setAction(event);
        if(map.size() > 0)
            entry.setParameters(map);
        entry.setUserId(AppPreferences.getInstance(context).getUserId());

        // The request runs on a new thread and its results are delivered on the Android main
        // thread. On failure it is resubscribed as configured by RetryWithDelay(3, 2000), so the
        // error handler only runs after retries stop.
        AnalyticsManager.getInstance().sendAction(entry)
            .subscribeOn(Schedulers.newThread())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .retryWhen(new RetryWithDelay(3, 2000))
            .subscribe(response -> {
                // Persist the flag
                if(event.equals(AnalyticsEvent.appStart.toString()))
                    storeFlag("app", response);
                else
                if(event.equals(AnalyticsEvent.entityStart.toString()))
                    storeFlag("entity", response);

                // The start flag is persisted before the success callback runs, so a callback can
                // already rely on it.
                if(success != null)
                    success.method();
            }, throwable -> {
                Log.e(LOG_TAG, throwable.toString());
                // For HTTP failures the exception message is logged as well as the throwable's
                // string form.
                if (throwable instanceof HttpException) {
                    HttpException httpException = (HttpException) throwable;
                    Log.e(LOG_TAG, httpException.getMessage());
                }

                // The error callback receives the throwable's string form, not the exception
                // itself.
                if(error != null)
                    error.method(throwable.toString());
            });

        return true;
    }

    /**
     * Saves a start event's response under the key "app" or "entity". The caller ignores the
     * Boolean result.
     */
    private static Boolean storeFlag(String start, String flag) {
        return PreferenceUtil.putString(start, flag);
    }

    private static String getPreference(String id) {
        return PreferenceUtil.getString(id, "");
    }
}
