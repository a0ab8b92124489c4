/*
 * Stores one flag saying whether the event feedback notification has been shown, in a private
 * SharedPreferences file held by a process-wide singleton.
 */
package com.dordezo.farol.single.util;

import android.content.Context;
import android.content.SharedPreferences;

public class FeedbackPreferences {
    private static FeedbackPreferences instance;
    private Context context;
    private SharedPreferences preferences;

    private FeedbackPreferences(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("com.dordezo.eventelis.event_feedback", Context.MODE_PRIVATE);
    }

    /**
     * The first context passed is kept for the singleton's lifetime; later arguments are ignored.
     */
    public static FeedbackPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackPreferences(context);
        }
        return instance;
    }

    public Boolean setNotificationShown(Boolean shown) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("pref_notification_shown", shown);
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    public Boolean isNotificationShown() {
        // Defaults to false until a value is stored.
        return preferences.getBoolean("pref_notification_shown", false);
    }
}
