package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * Stand-in for Twitter Kit's TwitterAuthClient. As in Twitter Kit, authorizing starts the Kit's
 * OAuth screen for a result under the Kit's request code, and the activity hands that result back
 * through onActivityResult. No Twitter sign-in can be had here: every result of that screen fails
 * the authorization as cancelled, as the Kit does when the user backs out.
 */
public class TwitterAuthClient {

    /** Twitter Kit's TwitterAuthConfig.DEFAULT_AUTH_REQUEST_CODE. */
    static final int AUTH_REQUEST_CODE = 140;

    private Callback<TwitterSession> pending;

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        pending = callback;
        Intent intent = new Intent().setClassName(activity, "com.twitter.sdk.android.core.identity.OAuthActivity");
        activity.startActivityForResult(intent, AUTH_REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != AUTH_REQUEST_CODE || pending == null) {
            return;
        }
        Callback<TwitterSession> callback = pending;
        pending = null;
        callback.failure(new TwitterException("Authorization failed, request was canceled."));
    }

    public void cancelAuthorize() {
        pending = null;
    }
}
