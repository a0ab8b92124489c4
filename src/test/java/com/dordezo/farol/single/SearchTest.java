/*
 * Tests the session search against a BackendServer started once per class, with SyncedEvent
 * preparing the event data before each test and finishing activities after it. The search menu
 * item on the "sessions" feature starts SearchSessionsActivity, which is then started from the
 * captured intent. With no query the list shows all four sessions. Typing in the search field
 * narrows the list: a query in capitals still matches a speaker's name, and a tag name matches
 * every session linked to that tag.
 */
package com.dordezo.farol.single;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dordezo.farol.MainLooper;
import com.dordezo.farol.codebase.activity.MainActivity;
import com.dordezo.farol.single.activity.SearchSessionsActivity;
import com.farol.bridges.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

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
    public void theScheduleSearchNarrowsTheSessionsByTitleSpeakerOrTag() {
        MainActivity activity = SyncedEvent.mainActivity();
        SyncedEvent.openFromDrawer(activity, "sessions");
        // The search is a menu action of the sessions screen, so the feature has to be open before
        // the item can be clicked.
        shadowOf(activity).clickMenuItem(R.id.search);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchSessionsActivity.class.getName(), intent.getComponent().getClassName());

        SearchSessionsActivity search = SyncedEvent.start(SearchSessionsActivity.class, intent);
        ListView sessions = search.findViewById(android.R.id.list);
        // Four results with an empty query shows that the unfiltered list holds every session of
        // the event.
        MainLooper.idleUntil(() -> sessions.getAdapter().getCount() == 4);

        EditText text = search.findViewById(R.id.searchEditText);
        // The query is in capitals but still finds the session whose speaker's name it matches, so
        // matching ignores case.
        text.setText("PAULA");
        MainLooper.idleUntil(() -> sessions.getAdapter().getCount() == 1);
        assertEquals("UX lab", title(sessions, 0));

        // the tags linked to the sessions once the sync merged them
        text.setText("cloud");
        // Two sessions are linked to the "cloud" tag, and they are expected in the order checked
        // below.
        MainLooper.idleUntil(() -> sessions.getAdapter().getCount() == 2);
        assertEquals("Opening keynote", title(sessions, 0));
        assertEquals("Serverless in practice", title(sessions, 1));
    }

    private static String title(ListView list, int row) {
        // Reads the title from a laid-out row; the waits above, on the adapter count, are what let
        // this call follow them.
        return ((TextView) list.getChildAt(row).findViewById(R.id.sessionItemTitleTextView)).getText().toString();
    }
}
