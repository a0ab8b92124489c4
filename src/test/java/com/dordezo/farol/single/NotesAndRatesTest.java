/*
 * Checks that a session's note and rating reach the back end. SessionActivity is built directly
 * with a schedule id, the "good" rating is clicked and a note is typed, and then the activity is
 * paused. Pausing is the only step after the input, so it is what sends both values. The test then
 * waits until the server's "notes" and "ratings" collections each hold a row for the session and
 * checks their contents.
 */
package com.dordezo.farol.single;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.dordezo.farol.MainLooper;
import com.dordezo.farol.single.activity.SessionActivity;
import com.farol.bridges.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NotesAndRatesTest {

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

    @Test
    public void aSessionsNoteAndRatingArePostedToTheBackEnd() {
        ActivityController<SessionActivity> session = Robolectric.buildActivity(SessionActivity.class,
                new Intent().putExtra("com.dordezo.eventelis.schedule_id", "schedule-keynote")).setup();
        session.get().findViewById(R.id.rateGood).performClick();
        ((EditText) session.get().findViewById(R.id.notes)).setText("Ask about the pricing");
        // No save button is pressed; pause() is the lifecycle step that is expected to post the
        // note and the rating.
        session.pause();

        // The two collections use different field names for the same id, "entityItemId" for notes
        // and "entity_item_id" for ratings, and both rows must exist before the test goes on.
        MainLooper.idleUntil(() -> server.store().first("notes", "entityItemId", "session-keynote") != null
                && server.store().first("ratings", "entity_item_id", "session-keynote") != null);
        assertEquals("Ask about the pricing", server.store().first("notes", "entityItemId", "session-keynote")
                .get("note").getAsString());
        // The "good" rating button is stored as the value 5.
        assertEquals(5, server.store().first("ratings", "entity_item_id", "session-keynote")
                .get("rate").getAsInt());
    }
}
