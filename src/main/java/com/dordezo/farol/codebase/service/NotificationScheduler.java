/*
 * Turns the app's recurring background work on and off as a group: the hourly and half-daily sync
 * alarms, the agenda and feedback alarms, device or beacon monitoring, and the boot receiver.
 * Scheduling sets each alarm only when it is not already set, so repeated calls leave running
 * alarms alone. The agenda and feedback alarms depend on their features being present.
 * isServiceScheduled is the check NotificationRegistrationService uses to avoid starting twice.
 */
package com.dordezo.farol.codebase.service;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dordezo.farol.EventApplication;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.multi.service.BootCompleteBroadcastReceiver;
import com.dordezo.farol.single.service.AgendaNotificationService;
import com.dordezo.farol.single.service.DataSyncHalfDailyNotificationService;
import com.dordezo.farol.single.service.DataSyncHourlyNotificationService;
import com.dordezo.farol.single.service.EventFeedbackFormNotificationService;

public class NotificationScheduler {
    /**
     * Only PendingIntents built the same way are found, meaning this service class with request
     * code 0 and no differing action or data.
     */
    public static boolean isServiceScheduled(Context context, Class<? extends IntentService> clazz) {
        // FLAG_NO_CREATE: only checks for an existing pending intent
        if (PendingIntent.getService(context, 0, new Intent(context, clazz), 536870912) != null) {
            return true;
        }
        return false;
    }

    public static void scheduleBackgroundServices(Context context) {
        if (!DataSyncHourlyNotificationService.isHourlyAlarmSet(context)) {
            DataSyncHourlyNotificationService.setHourlyAlarm(context, true);
        }
        if (!DataSyncHalfDailyNotificationService.isHalfDailyAlarmSet(context)) {
            DataSyncHalfDailyNotificationService.setHalfDailyAlarm(context, true);
        }
        if (!AgendaNotificationService.isNotificationAlarmSet(context) && App.getFeature("myagenda") != null) {
            AgendaNotificationService.setNotificationAlarm(context, true);
        }
        if (!EventFeedbackFormNotificationService.isFeedbackAlarmSet(context) && App.getFeature("poll") != null) {
            EventFeedbackFormNotificationService.setFeedbackAlarm(context, true);
        }
        // Monitoring is refreshed only when it is not already running.
        if (!((EventApplication) context.getApplicationContext()).isMonitoring()) {
            ((EventApplication) context.getApplicationContext()).refreshDeviceMonitoring();
        }
    }

    /**
     * Unlike scheduling, cancelling clears the agenda alarm whether or not the myagenda feature
     * exists, but clears the feedback alarm only while the poll feature still exists.
     */
    public static void cancelBackgroundServices(Context context) {
        if (DataSyncHourlyNotificationService.isHourlyAlarmSet(context)) {
            DataSyncHourlyNotificationService.setHourlyAlarm(context, false);
        }
        if (DataSyncHalfDailyNotificationService.isHalfDailyAlarmSet(context)) {
            DataSyncHalfDailyNotificationService.setHalfDailyAlarm(context, false);
        }
        if (AgendaNotificationService.isNotificationAlarmSet(context)) {
            AgendaNotificationService.setNotificationAlarm(context, false);
        }
        if (EventFeedbackFormNotificationService.isFeedbackAlarmSet(context) && App.getFeature("poll") != null) {
            EventFeedbackFormNotificationService.setFeedbackAlarm(context, false);
        }
        // The boot receiver is disabled and beacon monitoring stopped without first checking their
        // state.
        BootCompleteBroadcastReceiver.setReceiverEnabled(context, false);
        ((EventApplication) context.getApplicationContext()).stopBeaconMonitoring();
    }
}
