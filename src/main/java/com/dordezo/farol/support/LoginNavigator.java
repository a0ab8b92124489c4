/*
 * Routes users into login and completes a successful login. openLoginFlow opens the pre-login
 * screen when any social provider feature is configured and the plain login screen otherwise.
 * requireLogin runs a callback only for a logged-in user. completeLogin saves the user, starts
 * background work and device registration, then replaces the current screen with the main one.
 */
package com.dordezo.farol.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dordezo.farol.EventApplication;
import com.dordezo.farol.analytics2.AnalyticsEvent;
import com.dordezo.farol.analytics2.AnalyticsTracker;
import com.dordezo.farol.codebase.activity.LoginActivity;
import com.dordezo.farol.codebase.activity.MainActivity;
import com.dordezo.farol.codebase.activity.PreLoginActivity;
import com.dordezo.farol.codebase.features.templates.interfaces.Lambda;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.service.NotificationScheduler;

public class LoginNavigator {

    public static void completeLogin(Activity activity, String userId, String email, String name, String photo) {
        // The user must be saved first, because registerDevice reads the user id from preferences
        // and returns early while it is empty.
        AppPreferences.getInstance(activity).setUser(userId, email, name, photo);

        NotificationScheduler.scheduleBackgroundServices(activity);
        EventApplication.start(activity);
        NotificationHelper.registerDevice(activity);
        MainActivity.launch(activity);
        // Finishing the calling activity removes it from the back stack once the main screen has
        // been launched.
        activity.finish();

        AnalyticsTracker.trackEvent(activity, AnalyticsEvent.login);
    }

    public static Boolean hasFacebookLogin() {
        // A provider counts as enabled whenever App has any feature entry under that key.
        return App.getFeature("facebookLogin") != null;
    }

    public static Boolean hasGoogleLogin() {
        return App.getFeature("googleLogin") != null;
    }

    public static Boolean hasTwitterLogin() {
        return App.getFeature("twitterLogin") != null;
    }

    public static void openLoginScreen(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void openPreLoginScreen(Context context) {
        Intent intent = new Intent(context, PreLoginActivity.class);
        context.startActivity(intent);
    }

    public static Boolean hasSocialLogin() {
        return hasFacebookLogin() || hasTwitterLogin() || hasGoogleLogin();
    }

    public static void openLoginFlow(Context context) {

        if (hasSocialLogin())
            openPreLoginScreen(context);
        else
            openLoginScreen(context);
    }

    public static void requireLogin(Context context, Lambda.Callback callback) {
        if (!AppPreferences.getInstance(context).isLoggedIn()) {
            // The callback does not run in this branch, not even after a later successful login.
            openLoginFlow(context);
        } else {
            if (callback != null)
                callback.run();
        }
    }
}
