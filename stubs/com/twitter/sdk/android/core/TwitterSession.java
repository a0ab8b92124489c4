package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterSession. The stand-in
 * authorization never opens one.
 */
public class TwitterSession {
}
