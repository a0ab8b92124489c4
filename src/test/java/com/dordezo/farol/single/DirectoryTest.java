/*
 * Tests the speakers, exhibitors and sponsors lists against a BackendServer started once per
 * class, with SyncedEvent preparing the event data before each test and finishing activities after
 * it. Every test opens its feature from the drawer with open(), which waits until the list in the
 * placeholder fragment shows the expected number of rows. Speakers are checked for their order by
 * first name and for the details screen that a tapped row opens. Exhibitors are checked the same
 * way. Sponsors are checked for the category header, which shows only on the first row of each
 * category, and for the website a tapped row opens. Detail screens are started from the intent
 * captured from the main activity.
 */
package com.dordezo.farol.single;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dordezo.farol.MainLooper;
import com.dordezo.farol.codebase.activity.MainActivity;
import com.dordezo.farol.single.activity.ExhibitorActivity;
import com.dordezo.farol.single.activity.SpeakerActivity;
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

/** Speakers, exhibitors and sponsors of the event, as their features list them. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {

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
    public void speakersAreListedByFirstNameAndOneOpensHerDetails() {
        MainActivity activity = SyncedEvent.mainActivity();
        // The list is expected to hold three speakers: the first and third rows are checked, and
        // the third is tapped below.
        ListView speakers = open(activity, "speakers", 3);
        assertEquals("Marina Costa", text(speakers.getChildAt(0), R.id.speakerNameTextView));
        assertEquals("Paula Mendes", text(speakers.getChildAt(2), R.id.speakerNameTextView));

        shadowOf(speakers).performItemClick(2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpeakerActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent is used to start SpeakerActivity, and its decor view serves as the
        // root for finding its text views.
        View speaker = SyncedEvent.start(SpeakerActivity.class, intent).getWindow().getDecorView();
        assertEquals("Paula Mendes", text(speaker, R.id.speakerNameTextView));
        assertEquals("Studio Norte", text(speaker, R.id.speakerCompanyTextView));
    }

    @Test
    public void exhibitorsAreListedAndOneOpensItsDetails() {
        MainActivity activity = SyncedEvent.mainActivity();
        ListView exhibitors = open(activity, "exhibitors", 2);
        assertEquals("Acme Cloud", text(exhibitors.getChildAt(0), R.id.exhibitorNameTextView));

        // Row 1 is tapped, not row 0, so the details shown must belong to the second exhibitor,
        // not the first.
        shadowOf(exhibitors).performItemClick(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExhibitorActivity.class.getName(), intent.getComponent().getClassName());
        View exhibitor = SyncedEvent.start(ExhibitorActivity.class, intent).getWindow().getDecorView();
        assertEquals("Blue Harbor", text(exhibitor, R.id.exhibitorNameTextView));
    }

    @Test
    public void sponsorsAreGroupedByCategoryAndOneOpensItsSite() {
        MainActivity activity = SyncedEvent.mainActivity();
        ListView sponsors = open(activity, "sponsors", 3);
        // Row 0 starts the first group, so it shows both the category header and the sponsor's
        // name.
        assertEquals("Gold", text(sponsors.getChildAt(0), R.id.exhibitorItemHeaderTextView));
        assertEquals("Acme Cloud", text(sponsors.getChildAt(0), R.id.exhibitorItemNameTextView));
        assertEquals("Silver", text(sponsors.getChildAt(1), R.id.exhibitorItemHeaderTextView));
        // Row 2 belongs to the same category as row 1, so its header is hidden with GONE rather
        // than shown a second time.
        assertEquals(View.GONE, sponsors.getChildAt(2).findViewById(R.id.exhibitorItemHeaderTextView).getVisibility());

        // a browser to open it
        ResolveInfo browser = new ResolveInfo();
        // A ResolveInfo for a made-up browser, registered for exactly the sponsor's site intent,
        // so that a lookup for a handler of that intent finds one.
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://norte.example.com")), browser);
        // Tapping the sponsor row should fire an ACTION_VIEW intent whose data is the sponsor's
        // site.
        shadowOf(sponsors).performItemClick(2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://norte.example.com", intent.getDataString());
    }

    private static ListView open(MainActivity activity, String featureId, int rows) {
        SyncedEvent.openFromDrawer(activity, featureId);
        ListView list = activity.getSupportFragmentManager().findFragmentById(R.id.placeholder)
                .getView().findViewById(android.R.id.list);
        // The wait is on laid-out children, not on the adapter count, so callers can use
        // getChildAt on every row up to rows - 1.
        MainLooper.idleUntil(() -> list.getChildCount() == rows);
        return list;
    }

    /**
     * Assumes the view with the given id exists under root and is a TextView; otherwise the cast
     * or getText fails.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
