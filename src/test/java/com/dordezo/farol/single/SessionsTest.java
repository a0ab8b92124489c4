/*
 * Robolectric tests cover the sessions feature, session details and the event map against a
 * BackendServer that is started once per class. Each test runs after SyncedEvent.sync and before
 * SyncedEvent.finish. Screens are reached by clicking list rows or menu items, reading the intent
 * Robolectric records, and starting that activity through SyncedEvent.start. One test first sets
 * "sessions.filterByShift" to "false" in Realm, so the schedule shows a page per day rather than
 * per shift. The map tests check where the room pin sits on the plan, and that a fragment whose
 * overlay resource is 0 still lays out its tile view.
 */
package com.dordezo.farol.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import com.dordezo.farol.codebase.models.app.AppFeatureAttribute;
import io.realm.Realm;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.dordezo.farol.single.activity.EventMapActivity;
import com.dordezo.farol.single.fragment.EventMapFragment;
import com.dordezo.farol.codebase.models.app.App;
import android.widget.ListView;
import android.widget.TextView;

import com.dordezo.farol.codebase.activity.MainActivity;
import com.dordezo.farol.single.activity.SessionActivity;
import com.dordezo.farol.single.activity.SubtrackListActivity;
import com.dordezo.farol.single.activity.SessionTabsActivity;
import com.dordezo.farol.single.fragment.TrackTabsFragment;
import com.dordezo.farol.MainLooper;
import org.robolectric.RuntimeEnvironment;
import com.farol.bridges.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SessionsTest {

    /**
     * Shared by every test in the class.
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
        // Sends Robolectric's log output to standard out.
        ShadowLog.stream = System.out;
        SyncedEvent.sync();
    }

    @After
    public void finishActivities() {
        SyncedEvent.finish();
    }

    @Test
    public void sessionsFeatureListsTheTopTracksOfTheShiftAndATrackOpensItsSubtracks() {
        MainActivity activity = SyncedEvent.mainActivity();
        SyncedEvent.openFromDrawer(activity, "sessions");
        // The placeholder holds the sessions fragment that the drawer opened; its list shows the
        // tracks of the current page.
        ListView tracks = list(activity.getSupportFragmentManager().findFragmentById(R.id.placeholder).getView());
        // filterByShift pages the first day by shift: the keynote's track in the morning
        assertEquals(1, tracks.getAdapter().getCount());
        assertEquals("Main stage", text(tracks.getChildAt(0), R.id.trackItemNameTextView));
        // the next day's sessions don't count as that day's evening, so the morning is its only page
        ViewPager pager = activity.getSupportFragmentManager().findFragmentById(R.id.placeholder).getView()
                .findViewById(R.id.tabViewPager);
        // One page in total: the page count comes from the same shift grouping.
        assertEquals(1, pager.getAdapter().getCount());

        // Opening a top track starts SubtrackListActivity; its child tracks load asynchronously,
        // so the test waits for one row.
        shadowOf(tracks).performItemClick(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubtrackListActivity.class.getName(), intent.getComponent().getClassName());
        SubtrackListActivity subtracks = SyncedEvent.start(SubtrackListActivity.class, intent);
        MainLooper.idleUntil(() -> list(subtracks.getWindow().getDecorView()).getChildCount() == 1);
        ListView children = list(subtracks.getWindow().getDecorView());
        assertEquals("Cloud", text(children.getChildAt(0), R.id.trackItemNameTextView));

        shadowOf(children).performItemClick(0);
        intent = shadowOf(subtracks).getNextStartedActivity();
        assertEquals(SessionTabsActivity.class.getName(), intent.getComponent().getClassName());
        // The subtrack's id travels under TrackTabsFragment.trackIdArg, the same key the third
        // test uses to open that screen directly.
        assertEquals("track-cloud", intent.getStringExtra(TrackTabsFragment.trackIdArg));
    }

    @Test
    public void withoutShiftsTheScheduleHasAPagePerDayWhoseTrackLeadsThroughItsSubtrackToItsSession() {
        // Realm writes must run in a transaction. The flag is changed before the main activity
        // opens so that the sessions fragment reads the new value.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.where(AppFeatureAttribute.class)
                .equalTo("id", "sessions.filterByShift").findFirst().setValue("false"));
        MainActivity activity = SyncedEvent.mainActivity();
        SyncedEvent.openFromDrawer(activity, "sessions");
        View tabs = activity.getSupportFragmentManager().findFragmentById(R.id.placeholder).getView();
        ViewPager pager = tabs.findViewById(R.id.tabViewPager);
        // Without shift filtering there is one page per event day, titled "10/3" and "11/3".
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("10/3", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("11/3", pager.getAdapter().getPageTitle(1).toString());

        pager.setCurrentItem(1);
        MainLooper.idleUntil(() -> true);
        // The fragment for page 1 is fetched through instantiateItem, so its track list can be
        // read after switching pages.
        ListView tracks = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView().findViewById(android.R.id.list);
        assertEquals(1, tracks.getAdapter().getCount());
        assertEquals("Workshops", text(tracks.getChildAt(0), R.id.trackItemNameTextView));

        shadowOf(tracks).performItemClick(0);
        // The chain continues with the same pattern at each level: track, then subtrack, then the
        // session list, starting each recorded intent and waiting for one row.
        SubtrackListActivity subtracks = SyncedEvent.start(SubtrackListActivity.class, shadowOf(activity).getNextStartedActivity());
        MainLooper.idleUntil(() -> list(subtracks.getWindow().getDecorView()).getChildCount() == 1);
        ListView children = list(subtracks.getWindow().getDecorView());
        assertEquals("Prototyping", text(children.getChildAt(0), R.id.trackItemNameTextView));
        shadowOf(children).performItemClick(0);
        SessionTabsActivity sessions = SyncedEvent.start(SessionTabsActivity.class, shadowOf(subtracks).getNextStartedActivity());
        MainLooper.idleUntil(() -> list(sessions.getWindow().getDecorView()).getChildCount() == 1);
        assertEquals("UX lab", text(list(sessions.getWindow().getDecorView()).getChildAt(0), R.id.sessionItemTitleTextView));
    }

    @Test
    public void aTrackListsItsSessionsAndASessionOpensItsDetails() {
        // Opens a track's session tabs directly, without going through the drawer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SessionTabsActivity.class)
                .putExtra(TrackTabsFragment.trackIdArg, "track-cloud");
        SessionTabsActivity tabs = SyncedEvent.start(SessionTabsActivity.class, intent);
        MainLooper.idleUntil(() -> list(tabs.getWindow().getDecorView()).getChildCount() == 1);
        ListView sessions = list(tabs.getWindow().getDecorView());
        View row = sessions.getChildAt(0);
        assertEquals("Serverless in practice", text(row, R.id.sessionItemTitleTextView));
        assertEquals("Room 2", text(row, R.id.sessionItemLocationTextView));

        shadowOf(sessions).performItemClick(0);
        intent = shadowOf(tabs).getNextStartedActivity();
        // A session row passes its schedule id to SessionActivity, which shows the title, the
        // track name and the abstract.
        assertEquals("schedule-serverless", intent.getStringExtra("com.dordezo.eventelis.schedule_id"));
        SessionActivity session = SyncedEvent.start(SessionActivity.class, intent);
        assertEquals("Serverless in practice", text(session.getWindow().getDecorView(), R.id.titleTextView));
        assertEquals("Cloud", text(session.getWindow().getDecorView(), R.id.trackTextView));
        assertEquals("Lessons from a year in production.", text(session.getWindow().getDecorView(), R.id.abstractTextView));
    }

    @Test
    public void aSessionShowsItsRoomOnTheEventMap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SessionActivity.class)
                .putExtra("com.dordezo.eventelis.schedule_id", "schedule-serverless");
        SessionActivity session = SyncedEvent.start(SessionActivity.class, intent);
        // The map menu item starts EventMapActivity with the map name "eventmap".
        shadowOf(session).clickMenuItem(R.id.session_map);
        intent = shadowOf(session).getNextStartedActivity();
        assertEquals(EventMapActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("eventmap", intent.getStringExtra("com.dordezo.eventelis.map_name"));

        EventMapActivity map = SyncedEvent.start(EventMapActivity.class, intent);
        // The map container's first child holds the tiles, and its last child is the layer that
        // holds the markers.
        ViewGroup tiles = (ViewGroup) ((ViewGroup) map.findViewById(R.id.eventMapContainerLayout)).getChildAt(0);
        ViewGroup markers = (ViewGroup) tiles.getChildAt(tiles.getChildCount() - 1);
        assertEquals(1, markers.getChildCount());
        View pin = markers.getChildAt(0);
        assertTrue(pin instanceof ImageView);
        // Room 2's place on the plan, 42 % across and 31 % down: the pin's tip points there.
        MainLooper.idleUntil(() -> markers.getWidth() > 0);
        // Horizontal position of the pin's centre as a fraction of the layer: for a 1000 px layer,
        // a 30 px pin at left 405 gives (405 + 15) / 1000 = 0.42, within 0.01.
        assertEquals(0.42, (pin.getLeft() + pin.getWidth() / 2.0) / markers.getWidth(), 0.01);
        // The pin's bottom edge is its tip, so bottom over height gives the vertical fraction, for
        // example 310 / 1000 = 0.31.
        assertEquals(0.31, pin.getBottom() / (double) markers.getHeight(), 0.01);
    }

    @Test
    public void aMapWithoutAnOverlayStillShowsItsTiles() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventMapActivity.class)
                .putExtra("com.dordezo.eventelis.map_name", "eventmap");
        EventMapActivity map = SyncedEvent.start(EventMapActivity.class, intent);
        // The fragment is built by hand: it copies the arguments from
        // EventMapFragment.newInstance, then sets the map id, the feature and the map size before
        // it is attached.
        PlainMapFragment fragment = new PlainMapFragment();
        fragment.setArguments(EventMapFragment.newInstance("eventmap", null).getArguments());
        fragment.setMapId("eventmap");
        fragment.setFeature(App.getFeature("eventmap"));
        fragment.loadMapSize(map);
        // commitNow attaches the fragment synchronously, so its views exist for the assertion on
        // the next line.
        map.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
        // With no overlay, the container still has its one child, the tile view.
        assertEquals(1, ((ViewGroup) map.findViewById(R.id.eventMapContainerLayout)).getChildCount());
    }

    /** A map whose subclass gives no overlay image. */
    public static class PlainMapFragment extends EventMapFragment {
        @Override
        protected Integer getOverlayResource(Context context) {
            return 0;
        }
    }

    /**
     * Finds the standard android.R.id.list view anywhere under the given root.
     */
    private static ListView list(View root) {
        return root.findViewById(android.R.id.list);
    }

    /**
     * Reads the text of the TextView with the given id inside a row or window.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
