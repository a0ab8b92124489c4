/*
 * Calls EventApplication.startSession from a twelve-hour inexact repeating alarm.
 * setHalfDailyAlarm arms that alarm or cancels both it and its PendingIntent, and
 * isHalfDailyAlarmSet looks up the PendingIntent with FLAG_NO_CREATE; each delivered alarm runs
 * onHandleIntent on the IntentService worker thread.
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

import java.util.Random;

import org.joda.time.DateTime;

public class DataSyncHalfDailyNotificationService extends IntentService {
    private static final String TAG = DataSyncHalfDailyNotificationService.class.getSimpleName();

    public DataSyncHalfDailyNotificationService() {
        super(TAG);
    }

    public static void setHalfDailyAlarm(Context context, boolean enabled) {
        PendingIntent pi = PendingIntent.getService(context, 0, new Intent(context, DataSyncHalfDailyNotificationService.class), 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Log.d(TAG, "Notification/HalfDaily: " + enabled);
        if(enabled) {

            // Every 12 hours, starting 30 to 90 minutes from now
            Random r = new Random();
            // nextInt(60) yields 0 to 59, so the first run falls 30 to 89 minutes after the call;
            // setInexactRepeating lets the system shift later deliveries.
            DateTime start = DateTime.now().plusMinutes(30).plusMinutes(r.nextInt(60));
            Log.d(TAG, "Start: " + start.toString("HH:mm:ss"));
            am.setInexactRepeating(AlarmManager.RTC_WAKEUP, start.getMillis(), 12 * DateUtils.HOUR_IN_MILLIS, pi);
        } else {
            am.cancel(pi);
            // Cancelling the PendingIntent is what makes isHalfDailyAlarmSet report false
            // afterwards.
            pi.cancel();
        }
    }

    public static boolean isHalfDailyAlarmSet(Context context) {
        return PendingIntent.getService(context, 0, new Intent(context, DataSyncHalfDailyNotificationService.class), PendingIntent.FLAG_NO_CREATE) != null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, "onHandleIntent()");
        syncData();
    }

    private void syncData() {
        EventApplication.startSession();
    }
}
