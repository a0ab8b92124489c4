package com.twitter.sdk.android.core;

import android.content.Context;

/**
 * Stand-in for Twitter Kit's com.twitter.sdk.android.core.Twitter (twitter-core is not served
 * here).
 */
public class Twitter {

    public static void initialize(Context context) {
        // Nothing to set up: no Twitter Kit runs here.
    }
}
