/*
 * Shows a one-time notification asking for event feedback at 18:00 on the last event day.
 * setFeedbackAlarm arms a repeating half-hour alarm or cancels it along with its PendingIntent;
 * each run calls showFeedbackNotification, which posts only when now is within seven minutes of
 * that target and FeedbackPreferences says nothing was shown yet. A tap goes to
 * EventFeedbackBroadcastReceiver, which gets the notification id so it can open the form and
 * dismiss the notification.
 */
package com.dordezo.farol.single.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;
import android.util.Log;

import com.farol.bridges.R;
import com.dordezo.farol.multi.service.FormsWebLauncher;
import com.dordezo.farol.single.util.FeedbackPreferences;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.support.ScheduleHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Interval;

public class EventFeedbackFormNotificationService extends IntentService {
    private static final String TAG = EventFeedbackFormNotificationService.class.getSimpleName();

    public EventFeedbackFormNotificationService() {
        super(TAG);
    }

    public static void setFeedbackAlarm(Context context, boolean enabled) {
        PendingIntent pi = PendingIntent.getService(context, 0, new Intent(context, EventFeedbackFormNotificationService.class), 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Log.d(TAG, "EventFeedback/Hourly: " + enabled);
        if(enabled) {

            // Every 30 minutes, starting at half past the current hour
            DateTime start = DateTime.now().withMinuteOfHour(30).withSecondOfMinute(0).withMillisOfSecond(0);
            Log.d(TAG, "Start: " + start.toString("HH:mm:ss"));
            // The start is half past the current hour with seconds cleared; after :30 that moment
            // is already past and the first run is due at once, and runs then fall roughly on
            // whole and half hours.
            am.setRepeating(AlarmManager.RTC_WAKEUP, start.getMillis(), 30 * DateUtils.MINUTE_IN_MILLIS, pi);
        } else {
            am.cancel(pi);
            // Cancelling the PendingIntent too is what makes isFeedbackAlarmSet return false.
            pi.cancel();
        }
    }

    public static boolean isFeedbackAlarmSet(Context context) {
        return PendingIntent.getService(context, 0, new Intent(context, EventFeedbackFormNotificationService.class), PendingIntent.FLAG_NO_CREATE) != null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, "onHandleIntent()");
        showFeedbackNotification();
    }

    private void showFeedbackNotification() {
        // Get last day of the event
        List<DateTime> dates = ScheduleHelper.INSTANCE.loadScheduleDates();
        // With no schedule date there is no last day, so nothing is shown.
        if (dates.size() == 0) {
            Log.w(TAG, "No date defined for event!");
            return;
        }

        // The last list element is taken as the final event day; only its year, month and day are
        // kept, and the target is rebuilt as 18:00 in the zone named by EVENT_TIMEZONE,
        // independent of the device zone.
        DateTime lastDay = dates.get(dates.size() - 1);

        // Set feedback notification time to the last day of the event, at 18:00, in the same timezone
        // as the event
        DateTime feedbackNotificationTime = new DateTime(
            lastDay.getYear(),
            lastDay.getMonthOfYear(),
            lastDay.getDayOfMonth(),
            18,
            0,
            DateTimeZone.forID(getResources().getString(R.string.EVENT_TIMEZONE)));

        Log.d(TAG, "Event feedback time: " + feedbackNotificationTime);

        // The window spans 14 minutes around now and Interval.contains excludes its end; for
        // example, a run at 17:55 checks 17:48 to just before 18:02 and matches.
        Interval interval = new Interval(DateTime.now().minusMinutes(7), DateTime.now().plusMinutes(7));
        Log.d(TAG, "Interval: " + interval);
        Log.d(TAG, "Time: " + feedbackNotificationTime);
        Log.d(TAG, "Now " + DateTime.now());

        // The shown flag, set after posting, stops later runs inside the same window from
        // notifying again.
        if (interval.contains(feedbackNotificationTime) && !FeedbackPreferences.getInstance(this).isNotificationShown()) {
            Log.d(TAG, "Show event feedback notification!");

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setTicker(getText(R.string.APP_NAME))
                   .setSmallIcon(R.drawable.feedback)
                   .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                   .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                   .setContentTitle(getText(R.string.APP_NAME))
                   .setContentText(getString(R.string.GIVE_YOUR_FEEDBACK))
                    .setAutoCancel(true)
                   .setOnlyAlertOnce(true)
                   .setPriority(Notification.PRIORITY_HIGH)
                   .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);

            String url = FormsWebLauncher.getInstance().buildUrl(new ArrayList<String>() {{
                add("poll");
            }}, new HashMap<String, String>() {{
                put("user_id", AppPreferences.getInstance(getBaseContext()).getUserId());
            }});

            // Without a URL the notification has no tap action and is posted with id 0.
            if (url != null) {
                Intent intent = new Intent(this, EventFeedbackBroadcastReceiver.class);
                // url.hashCode() serves as notification id, broadcast request code and extra, so
                // the receiver can cancel exactly this notification.
                intent.putExtra("com.dordezo.eventelis.notification_id", url.hashCode());

                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, url.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);
            }

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(getString(R.string.GIVE_YOUR_FEEDBACK));
            builder.setStyle(bigTextStyle);

            NotificationCompat.WearableExtender notWear = new NotificationCompat.WearableExtender();
            notWear.setHintHideIcon(true);
            notWear.setBackground(BitmapFactory.decodeResource(getResources(), R.drawable.wear_background));
            builder.extend(notWear);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(url != null ? url.hashCode() : 0, builder.build());

            FeedbackPreferences.getInstance(this).setNotificationShown(true);
        }
    }
}
