package com.facebook;

import android.content.Context;

/**
 * Stands in for the Facebook SDK's FacebookSdk (com.facebook.android:facebook-core), which is not
 * served. Only what the app calls: it keeps the application context it is initialised with, as the
 * real one does (at start through FacebookInitProvider), and hands it out.
 */
public final class FacebookSdk {
    private static volatile Context applicationContext;

    private FacebookSdk() {
    }

    /**
     * This stub throws IllegalStateException; the SDK throws FacebookSdkNotInitializedException, a
     * FacebookException, with the same message.
     */
    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        if (applicationContext == null) {
            throw new IllegalStateException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
        }
        return applicationContext;
    }
}
