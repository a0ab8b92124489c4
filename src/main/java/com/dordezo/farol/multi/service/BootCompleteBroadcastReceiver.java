package com.dordezo.farol.multi.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.dordezo.farol.support.AppPreferences;

/**
 * Tells the system when to turn on the alarm system in case the phone reboots
 * This is necessary because if the phone reboots, the {@link EventSyncIntentService}
 * alarm gets turned off too
 */
public class BootCompleteBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = BootCompleteBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only BOOT_COMPLETED is acted on; any other action falls through with no effect.
        String action = intent.getAction();

        // If the boot has completed, we're logged in and no alarm is scheduled yet, schedule the sync alarm
        if (action.equals("android.intent.action.BOOT_COMPLETED")
                && AppPreferences.getInstance(context).isLoggedIn()
                && !EventSyncIntentService.isAlarmScheduled(context)) {

            // The isAlarmScheduled check stops a repeat broadcast from replacing an existing alarm
            // and re-rolling its random start time.
            EventSyncIntentService.setAlarmEnabled(context, true);
        }
    }

    /**
     * While disabled, this receiver gets no boot broadcasts at all. DONT_KILL_APP keeps the
     * running app process alive when the setting changes.
     */
    public static void setReceiverEnabled(Context context, boolean enabled) {
        ComponentName receiver = new ComponentName(context, BootCompleteBroadcastReceiver.class);
        PackageManager pm = context.getPackageManager();

        Log.d(TAG, "BroadcastReceiver/BootComplete: " + enabled);

        if (enabled) {
            pm.setComponentEnabledSetting(receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);

        } else {
            pm.setComponentEnabledSetting(receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }
}
