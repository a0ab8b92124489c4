package com.google.android.gms.common.api;

/**
 * Stands in for play-services-basement's CommonStatusCodes, which is not served. Only the code
 * the app reads, with the library's value.
 */
public class CommonStatusCodes {

    public static final int SUCCESS = 0;
}
