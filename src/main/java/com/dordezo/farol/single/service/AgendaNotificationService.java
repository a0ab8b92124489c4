/*
 * Posts a high-priority notification for each schedule on the user's agenda that starts soon.
 * setNotificationAlarm arms or cancels a repeating five-minute wakeup alarm that starts this
 * service, and isNotificationAlarmSet reports whether that alarm's PendingIntent still exists.
 * Each run opens the default Realm into the shared realm field, lets queryUpcomingSchedules pick
 * agenda schedules starting 11 to 19 minutes ahead, builds one notification per schedule with a
 * details action and, when coordinates exist, a map action, and then closes the Realm.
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
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.Log;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.cloud.LocationORM;
import com.dordezo.farol.codebase.models.event.AgendaORM;
import com.dordezo.farol.codebase.models.event.ScheduleORM;
import com.dordezo.farol.codebase.models.event.SessionORM;
import com.dordezo.farol.single.activity.EventMapActivity;
import com.dordezo.farol.single.activity.SessionActivity;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import org.joda.time.DateTime;
import org.joda.time.Interval;

public class AgendaNotificationService extends IntentService {
    private static final String TAG = AgendaNotificationService.class.getSimpleName();

    /**
     * Opened at the start of each onHandleIntent run and closed at its end; queryUpcomingSchedules
     * reads it, so it may only be called between those two steps.
     */
    private Realm realm;

    public AgendaNotificationService() {
        super(TAG);
    }

    public static void setNotificationAlarm(Context context, boolean enabled) {
        // Request code 0 and the bare service intent make every call resolve to the same
        // PendingIntent, so enabling replaces any earlier alarm and disabling finds the one to
        // cancel.
        PendingIntent pi = PendingIntent.getService(context, 0, new Intent(context, AgendaNotificationService.class), 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Log.d(TAG, "Notification/Agenda: " + enabled);
        if(enabled) {
            // Each 5 minutes
            DateTime start = DateTime.now().withHourOfDay(0).withMinuteOfHour(0);
            Log.d(TAG, "Start: " + start.toString("HH:mm:ss"));
            // The start is today's midnight with the current seconds kept, which is already past,
            // so the first run is due at once and later ones follow every five minutes.
            am.setRepeating(AlarmManager.RTC_WAKEUP, start.getMillis(), 5 * DateUtils.MINUTE_IN_MILLIS, pi);
        } else {
            am.cancel(pi);
            // Cancelling the PendingIntent itself, not just the alarm, is what makes
            // isNotificationAlarmSet return false afterwards.
            pi.cancel();
        }
    }

    public static boolean isNotificationAlarmSet(Context context) {
        return PendingIntent.getService(context, 0, new Intent(context, AgendaNotificationService.class), PendingIntent.FLAG_NO_CREATE) != null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, "onHandleIntent()");

        realm = Realm.getDefaultInstance();
        RealmResults schedules = queryUpcomingSchedules();
        Log.d(TAG, "AboutToStart/Schedules: " + schedules);

        for (Object obj : schedules) {
            ScheduleORM schedule = (ScheduleORM) obj;
            SessionORM session = schedule.getSession();
            Log.d(TAG, "Notification/Schedule: " + schedule);
            Log.d(TAG, "Schedule/Start: " + schedule.getStart());
            Log.d(TAG, "Notification/Session: " + session);

            Intent sessionIntent = new Intent(this, SessionActivity.class);
            sessionIntent.putExtra("com.dordezo.eventelis.schedule_id", schedule.getId());
            // The details and map PendingIntents share the request code schedule.hashCode() but
            // target different activities, so they stay distinct; FLAG_UPDATE_CURRENT refreshes
            // the extras of an existing one.
            PendingIntent intent2 = PendingIntent.getActivity(this, schedule.hashCode(), sessionIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            LocationORM location = schedule.getLocation();
            String locationName = location!=null?location.getName():"";

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setTicker(String.format(getString(R.string.ABOUT_TO_START_TICKER), session.getTitle()))
                     .setSmallIcon(R.drawable.alarm)
                     .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                     .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                     .setContentTitle(session.getTitle())
                     .setContentText(String.format(getString(R.string.about_to_start_text), DateFormat.getTimeFormat(this).format(schedule.getStart()), DateFormat.getTimeFormat(this).format(schedule.getEnd())))
                     .setSubText(locationName)
                     .setContentIntent(intent2)
                     .setAutoCancel(true)
                     .setPriority(Notification.PRIORITY_HIGH)
                     .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                     .addAction(R.drawable.details, getString(R.string.SESSION_DETAILS), intent2);

            // The map action is added only when the location and both coordinates are present;
            // otherwise the notification carries just the details action.
            if(schedule.getLocation()!=null && schedule.getLocation().getX()!=null && schedule.getLocation().getY()!=null) {
                Intent mapIntent = new Intent(this, EventMapActivity.class);
                mapIntent.putExtra("com.dordezo.eventelis.map_name", schedule.getLocation().getMapId());
                mapIntent.putExtra("com.dordezo.eventelis.coord.x", schedule.getLocation().getX());
                mapIntent.putExtra("com.dordezo.eventelis.coord.y", schedule.getLocation().getY());

                PendingIntent mapPendingIntent = PendingIntent.getActivity(this, schedule.hashCode(), mapIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                builder.addAction(R.drawable.place, getString(R.string.LOCATION), mapPendingIntent);
            }
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(session.getDesc());
            builder.setStyle(bigTextStyle);

            NotificationCompat.WearableExtender notWear = new NotificationCompat.WearableExtender();
            notWear.setHintHideIcon(true);
            notWear.setBackground(BitmapFactory.decodeResource(getResources(), R.drawable.wear_background));
            builder.extend(notWear);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The query window is eight minutes wide while runs are five minutes apart, so one
            // schedule can match on two consecutive runs.
            notificationManager.notify(schedule.hashCode(), builder.build());
        }


        // Closed only after the loop, because the live results and the objects read from them need
        // the open Realm.
        realm.close();
    }

    private RealmResults<ScheduleORM> queryUpcomingSchedules() {
        // Example: a run at 10:00 looks for starts from 10:11 to 10:19.
        Interval interval = new Interval(DateTime.now().plusMinutes(11), DateTime.now().plusMinutes(19));
        Log.d(TAG, "Interval: " + interval);
        Log.d(TAG, "Now " + DateTime.now());

        RealmResults<AgendaORM> agendas = realm.where(AgendaORM.class).findAll();

        RealmQuery<ScheduleORM> query = realm.where(ScheduleORM.class);
        query.beginGroup();
        // Builds (id == A or id == B or ... or id == "") from the agenda schedule ids; every
        // equalTo in the loop is followed by or(), so the final equalTo after the loop closes the
        // chain.
        for (AgendaORM agenda : agendas) {
            query.equalTo("id", agenda.getScheduleId());
            query.or();
        }
        // With no agendas the group holds only this condition.
        query.equalTo("id", "");

        query.endGroup();
        // These come after endGroup, so they are joined by AND to the whole group: only schedules
        // with both start and end set and a start inside the window match.
        query.isNotNull("start");
        query.isNotNull("end");

        query.between("start", interval.getStart().toDate(), interval.getEnd().toDate());

        RealmResults<ScheduleORM> results = query.findAll();
        // sort returns a new result set instead of sorting in place, hence the reassignment;
        // notifications are posted in start order.
        results = results.sort("start", Sort.ASCENDING);

        return results;
    }
}
