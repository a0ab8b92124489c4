package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' com.google.android.gms.common.api.Api (not served here): the
 * name of an API added to a GoogleApiClient.
 */
public final class Api<O> {

    private final String name;

    public Api(String name) {
        this.name = name;
    }
}
