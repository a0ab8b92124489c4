/*
 * Makes a view intent holding a geo URI from a name and stored coordinates; one lazily created
 * shared instance serves all callers.
 */
package com.dordezo.farol.multi.util;

import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * Builds the intent that opens a place in a maps app.
 */
public class MapIntentFactory {

    private static MapIntentFactory instance;

    public static MapIntentFactory getInstance() {
        if (instance == null) {
            instance = new MapIntentFactory();
        }

        return instance;
    }

    /**
     * x and y are the location's coordinates as stored from the API: x the longitude, y the
     * latitude. For example "Centro", -46.63, -23.55 gives "geo:-23.550000,-46.630000?q=-23.550000,-46.630000(Centro)".
     */
    public Intent buildIntent(String name, Double x, Double y) {
        // y comes first because a geo URI puts latitude before longitude. Locale.ENGLISH keeps a
        // dot as the decimal separator whatever the device locale, and the name is encoded so that
        // spaces and brackets don't break the query.
        String uriString = String.format(Locale.ENGLISH, "geo:%1$f,%2$f?q=%1$f,%2$f(%3$s)", y, x, Uri.encode(name));

        return new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
    }
}
