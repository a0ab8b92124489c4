package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterCore. API calls need the session
 * of a Twitter sign-in, and the stand-in authorization never opens one.
 */
public class TwitterCore {

    private static final TwitterCore instance = new TwitterCore();

    public static TwitterCore getInstance() {
        return instance;
    }

    public TwitterApiClient getApiClient() {
        // Always throws; Twitter Kit returns an API client.
        throw new IllegalStateException("Not signed in to Twitter: the Twitter API is not available in this build");
    }
}
