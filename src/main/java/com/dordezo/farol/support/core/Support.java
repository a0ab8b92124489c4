/*
 * Detects a first run or a version change by comparing the installed version code with the one
 * last saved in shared preferences, saving the new code whenever they differ.
 */
package com.dordezo.farol.support.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public class Support {

    private static final String LAST_VERSION_CODE = "lastVersionCode";

    /**
     * True on the first launch and on the first launch after the app's version changed; it then
     * records the running version, so later launches answer false.
     */
    public static boolean needsFullReset(Context context) {
        int versionCode;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package asks for a reset but saves nothing, so the next call checks again.
            return true;
        }
        // Mode 0 is MODE_PRIVATE, the same "com.farol.bridges" store that PreferenceUtil uses.
        SharedPreferences preferences = context.getSharedPreferences("com.farol.bridges", 0);
        // The default of -1 means an empty store never matches, so the first launch returns true.
        // For example, saved 12 and running 13 stores 13 and returns true, and the next launch
        // returns false.
        if (preferences.getInt(LAST_VERSION_CODE, -1) == versionCode) {
            return false;
        }
        // commit writes synchronously, so the new code is stored before true is returned.
        preferences.edit().putInt(LAST_VERSION_CODE, versionCode).commit();
        return true;
    }
}
