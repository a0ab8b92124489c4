/*
 * Runs a data sync from an hourly inexact repeating alarm, plus an agenda sync for a logged-in
 * user when the app has the myagenda feature. setHourlyAlarm arms the alarm or cancels both it and
 * its single PendingIntent, and isHourlyAlarmSet checks for that PendingIntent with
 * FLAG_NO_CREATE; each delivery runs syncHourlyData on the IntentService worker thread.
 */
package com.dordezo.farol.single.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.util.Log;

import com.dordezo.farol.EventApplication;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.service.RealmSyncService;
import com.dordezo.farol.support.AppPreferences;

import java.util.Random;

import org.joda.time.DateTime;

public class DataSyncHourlyNotificationService extends IntentService {
    private static final String TAG = DataSyncHourlyNotificationService.class.getSimpleName();

    public DataSyncHourlyNotificationService() {
        super(TAG);
    }

    public static void setHourlyAlarm(Context context, boolean enabled) {
        PendingIntent pi = PendingIntent.getService(context, 0, new Intent(context, DataSyncHourlyNotificationService.class), 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Log.d(TAG, "Notification/Hourly: " + enabled);
        if(enabled) {

            // Each hour at rand minute
            Random r = new Random();
            // The first run lands 15 to 74 minutes after the call, since nextInt(60) yields 0 to
            // 59; later runs are about an hour apart but may drift with inexact delivery.
            DateTime start = DateTime.now().plusMinutes(15).plusMinutes(r.nextInt(60));
            Log.d(TAG, "Start: " + start.toString("HH:mm:ss"));
            am.setInexactRepeating(AlarmManager.RTC_WAKEUP, start.getMillis(), 1 * DateUtils.HOUR_IN_MILLIS, pi);
        } else {
            am.cancel(pi);
            // Cancelling the PendingIntent as well is what makes isHourlyAlarmSet return false.
            pi.cancel();
        }
    }

    public static boolean isHourlyAlarmSet(Context context) {
        return PendingIntent.getService(context, 0, new Intent(context, DataSyncHourlyNotificationService.class), PendingIntent.FLAG_NO_CREATE) != null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, "onHandleIntent()");
        syncHourlyData();
    }

    private void syncHourlyData() {
        // The general sync is started first and unconditionally; the agenda sync below needs both
        // checks to pass and uses the stored event and user ids.
        EventApplication.sync(this);

        //if there is the feature of myagenda
        if (App.getFeature("myagenda") != null) {
            //and there is a logged in user
            if (AppPreferences.getInstance(this).isLoggedIn()) {
                //Sync its agenda
                RealmSyncService.syncAgenda(AppPreferences.getInstance(this).getEventId(), AppPreferences.getInstance(this).getUserId());
            }
        }
    }
}
