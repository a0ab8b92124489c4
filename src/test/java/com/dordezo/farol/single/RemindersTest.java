/*
 * Tests the two reminder services with a fixed Joda-Time clock, against a BackendServer started
 * once per class, with SyncedEvent preparing the event data before each test. Each test fixes the
 * clock, runs an intent service synchronously, and reads the result from the shadow
 * NotificationManager through notifications(). The first test checks the reminder for a session in
 * the user's agenda. The second checks the end-of-event feedback prompt: tapping it opens the poll
 * and clears it, and running the service again posts nothing. After each test the clock goes back
 * to system time.
 */
package com.dordezo.farol.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dordezo.farol.MainLooper;
import com.dordezo.farol.codebase.activity.WebViewActivity;
import com.dordezo.farol.codebase.models.event.AgendaORM;
import com.dordezo.farol.single.activity.SessionActivity;
import com.dordezo.farol.single.service.AgendaNotificationService;
import com.dordezo.farol.single.service.EventFeedbackFormNotificationService;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;

import backend.BackendServer;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void syncEvent() {
        ShadowLog.stream = System.out;
        SyncedEvent.sync();
    }

    @After
    public void resetClock() {
        // Without this reset, the fixed time would carry over into tests that run later in the
        // same JVM.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void aSessionInTheAgendaIsRemindedAQuarterOfAnHourAhead() {
        // Ana's agenda holds the keynote, 09:00 to 10:00 UTC on the event's first day.
        MainLooper.idleUntil(() -> Realm.getDefaultInstance().where(AgendaORM.class).count() == 1);
        // At 08:45 UTC the 09:00 keynote starts in exactly 15 minutes, the lead time this reminder
        // is expected to fire at.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2027, 3, 10, 8, 45, DateTimeZone.UTC).getMillis());
        // handleIntent runs the service's work on the test thread, so its notification is already
        // posted when the next line runs.
        Robolectric.buildIntentService(AgendaNotificationService.class).create().handleIntent();

        Notification reminder = notifications().getAllNotifications().get(0);
        // Exactly one notification: the agenda holds only the keynote, and nothing else is due at
        // this time.
        assertEquals(1, notifications().getAllNotifications().size());
        assertEquals("Opening keynote", reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent opened = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(SessionActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("schedule-keynote", opened.getStringExtra("com.dordezo.eventelis.schedule_id"));
    }

    @Test
    public void theFeedbackPromptAt18OnTheLastDayOpensThePollAndIsCleared() throws Exception {
        // 18:02 UTC on the event's last day is just after 18:00, the time at which the prompt
        // should show.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2027, 3, 11, 18, 2, DateTimeZone.UTC).getMillis());
        Robolectric.buildIntentService(EventFeedbackFormNotificationService.class).create().handleIntent();
        PendingIntent tap = notifications().getAllNotifications().get(0).contentIntent;

        // send() fires the notification's PendingIntent, as a tap would; the test then waits for
        // the notification to be cancelled.
        tap.send();
        MainLooper.idleUntil(() -> notifications().getAllNotifications().isEmpty());
        // The poll activity is recorded on the application's shadow, because a PendingIntent
        // starts it from the application context, not from an activity.
        Intent poll = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), poll.getComponent().getClassName());
        assertTrue(poll.getStringExtra("url"), poll.getStringExtra("url").endsWith("poll?user_id=user-ana"));

        // Running the service again at the same time posts nothing, so once the prompt has been
        // opened it does not come back.
        Robolectric.buildIntentService(EventFeedbackFormNotificationService.class).create().handleIntent();
        assertTrue(notifications().getAllNotifications().isEmpty());
    }

    /**
     * Reaches the shadow of the application's NotificationManager, which records every
     * notification posted or cancelled during the test.
     */
    private static org.robolectric.shadows.ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
