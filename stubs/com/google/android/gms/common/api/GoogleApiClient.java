package com.google.android.gms.common.api;

import android.content.Context;

/**
 * Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient (not served
 * here). It connects to nothing; it only carries the context it was built with.
 */
public class GoogleApiClient {

    private final Context context;

    private GoogleApiClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public static final class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Ignores the API and its options; Play services records them for connecting.
         */
        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context);
        }
    }
}
