/*
 * Abstract here; Twitter Kit's client is a concrete class.
 */
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.services.AccountService;

/**
 * Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterApiClient.
 */
public abstract class TwitterApiClient {

    public abstract AccountService getAccountService();
}
