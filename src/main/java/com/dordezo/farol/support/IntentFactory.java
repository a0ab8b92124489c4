/*
 * Lazily creates one shared instance whose createIntent parses the string into a Uri and wraps it
 * in an ACTION_VIEW intent.
 */
package com.dordezo.farol.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intent that opens a url, web link or app deep link, in the app that handles it.
 */
public class IntentFactory {

    private static IntentFactory instance;

    public static IntentFactory getInstance(Context context) {
        if (instance == null) {
            instance = new IntentFactory();
        }

        return instance;
    }

    public Intent createIntent(String url) {
        // The string is not checked here. Android picks the handling app only when the caller
        // starts the intent.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
