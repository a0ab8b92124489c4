package com.facebook;

/**
 * Stand-in for the Facebook SDK's com.facebook.AccessToken. The stand-in login grants none.
 */
public final class AccessToken {
}
