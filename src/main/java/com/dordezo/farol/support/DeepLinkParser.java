/*
 * Matches incoming URIs against a fixed table of deep link templates for the deeplinkdispatch
 * library and returns the first matching entry.
 */
package com.dordezo.farol.support;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;
import com.dordezo.farol.codebase.activity.LoginActivity;
import com.dordezo.farol.multi.activity.FlyerActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final public class DeepLinkParser implements Parser {

    /**
     * Entries are tried in list order; the braced segments are placeholders filled from the URI
     * and passed to the target activity.
     */
    public final static List<DeepLinkEntry> ENTRIES  = Collections.unmodifiableList(Arrays.asList(
            new DeepLinkEntry("bridges://flyer/{id}", DeepLinkEntry.Type.CLASS, FlyerActivity.class, null),
            new DeepLinkEntry("bridges://start/{email}", DeepLinkEntry.Type.CLASS, LoginActivity.class, null)));

    @Override
    public DeepLinkEntry parseUri(String uriString) {
        for(DeepLinkEntry entry : ENTRIES) {
            if (entry.matches(uriString)) {
                return entry;
            }
        }
        // A URI matching no template yields null.
        return null;
    }
}
