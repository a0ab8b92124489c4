/*
 * Static access to the same private "com.farol.bridges" preferences file that AppPreferences uses,
 * so values written through either class are visible to both. init must run before any other
 * method except isInitialized; until then, reads and writes throw MessageException. Writes commit
 * synchronously and return whether they were stored.
 */
package com.dordezo.farol.support;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

    private static SharedPreferences preferences = null;

    public static void init(Context context){
        // Mode 0 is Context.MODE_PRIVATE; calling init again only replaces the handle, and stored
        // values stay.
        preferences = context.getSharedPreferences("com.farol.bridges", 0);
    }

    public static Boolean putString(String prefKey, String value){

        if(preferences != null){
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(prefKey, value);
            return editor.commit();
        }else{
            throw new MessageException("PreferenceUtil not initialized! Please call PreferenceUtil.init(context) before calling other static methods.");
        }
    }

    /**
     * Lets callers such as FeatureFragment initialise lazily instead of catching the exception.
     */
    public static Boolean isInitialized(){
        return preferences != null;
    }

    public static String getString(String prefKey, String defaultValue){
        if(preferences != null){
            return preferences.getString(prefKey, defaultValue);
        }else{
            throw new MessageException("PreferenceUtil not initialized! Please call PreferenceUtil.init(context) before calling other static methods.");
        }
    }

    public static boolean contains(String prefKey){
        if(preferences != null){
            return preferences.contains(prefKey);
        }else{
            throw new MessageException("PreferenceUtil not initialized! Please call PreferenceUtil.init(context) before calling other static methods.");
        }
    }

    public static boolean remove(String prefKey){
        if(preferences != null){
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(prefKey);
            // Removing a key that does not exist still commits and normally returns true.
            return editor.commit();
        }else{
            throw new MessageException("PreferenceUtil not initialized! Please call PreferenceUtil.init(context) before calling other static methods.");
        }
    }

}
