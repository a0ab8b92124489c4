/*
 * Reads a raw resource as UTF-8 text into one string.
 */
package com.dordezo.farol.codebase.models.util;

import android.content.Context;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Reads the JSON definitions shipped in res/raw (app, feature, menu, event, theme).
 */
public class JSONDefinition {

    /**
     * Returns an empty string when the resource is empty, because hasNext is then false. An id
     * with no matching resource makes openRawResource throw.
     */
    public static String load(Context context, int rawId) {
        InputStream stream = context.getResources().openRawResource(rawId);
        // "\\A" matches only the start of input, so next() returns the whole stream.
        Scanner scanner = new Scanner(stream, "UTF-8").useDelimiter("\\A");
        String text = scanner.hasNext() ? scanner.next() : "";
        scanner.close();
        return text;
    }
}
