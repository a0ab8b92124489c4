/*
 * Robolectric tests cover the user's agenda against a BackendServer that is started once per
 * class. Each test runs after SyncedEvent.sync and before SyncedEvent.finish. One test opens
 * "myagenda" from the drawer, checks the single row and the SessionActivity intent its click
 * starts. Another toggles a session's agenda menu item twice, checking the local AgendaORM entry
 * and the server's "agenda" collection after each click. The last adds an agenda record for
 * another event on the server, selects that event, syncs, and expects Realm to hold only that
 * record, then restores the event id and the store.
 */
package com.dordezo.farol.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dordezo.farol.EventApplication;
import com.dordezo.farol.MainLooper;
import com.dordezo.farol.codebase.activity.MainActivity;
import com.dordezo.farol.codebase.models.event.AgendaORM;
import com.dordezo.farol.single.activity.SessionActivity;
import com.dordezo.farol.support.AppPreferences;
import com.farol.bridges.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import backend.BackendServer;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class AgendaTest {

    /**
     * Shared by all tests; records added here persist across tests unless removed, as the last
     * test does.
     */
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
        SyncedEvent.sync();
    }

    @After
    public void finishActivities() {
        SyncedEvent.finish();
    }

    @Test
    public void myAgendaListsTheUsersSessionsFromTheBackEndAndARowOpensTheSession() {
        MainActivity activity = SyncedEvent.mainActivity();
        SyncedEvent.openFromDrawer(activity, "myagenda");
        ListView agenda = activity.getSupportFragmentManager().findFragmentById(R.id.placeholder)
                .getView().findViewById(android.R.id.list);
        // The list fills asynchronously; the test waits for exactly one row before reading it.
        MainLooper.idleUntil(() -> agenda.getChildCount() == 1);
        assertEquals("Opening keynote",
                ((TextView) agenda.getChildAt(0).findViewById(R.id.sessionItemTitleTextView)).getText().toString());

        // Clicking the row starts SessionActivity with the session's schedule id under the
        // "com.dordezo.eventelis.schedule_id" extra.
        shadowOf(agenda).performItemClick(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SessionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("schedule-keynote", intent.getStringExtra("com.dordezo.eventelis.schedule_id"));
    }

    @Test
    public void theAgendaToggleStoresAndPostsTheEntryThenRemovesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SessionActivity.class)
                .putExtra("com.dordezo.eventelis.schedule_id", "schedule-serverless");
        SessionActivity session = SyncedEvent.start(SessionActivity.class, intent);

        // The first click adds the session to the agenda; the test waits until the Realm entry
        // exists, then checks that the server stored it too.
        shadowOf(session).clickMenuItem(R.id.session_to_agenda);
        MainLooper.idleUntil(() -> entry() != null);
        // The server record's event equals the id that the last test restores as the current
        // event.
        assertEquals("5d962fca90eba00012e9c389", server.store()
                .first("agenda", "user_id", "user-ana", "schedule_id", "schedule-serverless").get("event").getAsString());

        // The second click on the same item removes the entry, both locally and on the server.
        shadowOf(session).clickMenuItem(R.id.session_to_agenda);
        MainLooper.idleUntil(() -> entry() == null);
        assertNull(server.store().first("agenda", "user_id", "user-ana", "schedule_id", "schedule-serverless"));
    }

    @Test
    public void theSyncBringsTheAgendaOfTheEventChosen() {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject other = new JsonObject();
        other.addProperty("user_id", "user-ana");
        other.addProperty("event", "event-expo");
        other.addProperty("schedule_id", "schedule-expo");
        // A record that belongs only to "event-expo", the event chosen next, is added to the
        // shared store.
        server.store().add("agenda", other);
        // The event that a scanned QR code chooses, stored as QRcodeFragment stores it.
        AppPreferences.getInstance(context).setEventId("event-expo");
        try {
            EventApplication.syncServices(context, null);
            // Both conditions must hold: exactly one AgendaORM row, and that row is the
            // "event-expo" schedule.
            MainLooper.idleUntil(() -> Realm.getDefaultInstance().where(AgendaORM.class).count() == 1
                    && "schedule-expo".equals(Realm.getDefaultInstance().where(AgendaORM.class).findFirst().getScheduleId()));
        } finally {
            // Restores the event id and removes the added record even if the wait fails, because
            // the static server and the preferences carry over to other tests.
            AppPreferences.getInstance(context).setEventId("5d962fca90eba00012e9c389");
            server.store().remove("agenda", "event", "event-expo");
        }
    }

    /**
     * Returns null once the serverless session's entry has been removed.
     */
    private static AgendaORM entry() {
        return Realm.getDefaultInstance().where(AgendaORM.class).equalTo("scheduleId", "schedule-serverless").findFirst();
    }
}
