/*
 * Tests the home screen, keynotes, event guide, external app and content guide features, against a
 * BackendServer started once per class. SyncedEvent prepares the event data before each test and
 * finishes activities after it. Most tests start MainActivity, open a feature, and inspect either
 * the fragment in R.id.placeholder (read through content()) or the intent that was started. Tests
 * that expect an external app first register a fake activity with a matching intent filter in the
 * shadow package manager, so the intent can be resolved. The content-guide test goes through the
 * wizard activity and then the per-day guide activity, starting each one from the intent captured
 * from the step before.
 */
package com.dordezo.farol.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dordezo.farol.MainLooper;
import com.dordezo.farol.codebase.activity.MainActivity;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.event.TagORM;
import com.dordezo.farol.single.activity.ContentGuideActivity;
import com.dordezo.farol.single.activity.ContentGuideWizardActivity;
import com.dordezo.farol.single.fragment.SpeakerListFragment;
import com.farol.bridges.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import backend.BackendServer;
import io.realm.Realm;

/** The home, keynote, event guide, app and content guide features of the single event. */
@RunWith(RobolectricTestRunner.class)
public class FeaturesTest {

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
    public void homeButtonsOpenTheMenuFeatures() {
        MainActivity activity = SyncedEvent.mainActivity();
        ViewGroup buttons = activity.findViewById(R.id.flowLayout);
        // The home flow layout has one button per home item whose feature the app has; here that
        // is four buttons.
        assertEquals(4, buttons.getChildCount());
        assertEquals("Speakers", ((TextView) buttons.getChildAt(1)).getText().toString());

        buttons.getChildAt(1).performClick();
        // idleUntil with a condition that is already true is used where there is nothing specific
        // to wait for, just before checking what the click changed.
        MainLooper.idleUntil(() -> true);
        assertTrue(content(activity) instanceof SpeakerListFragment);
    }

    @Test
    public void aHomeItemWhoseFeatureTheAppNoLongerHasGetsNoButton() {
        // Realm-managed lists can only change inside a write transaction. The feature is removed
        // before mainActivity() creates the activity, so the home screen is built without it.
        Realm.getDefaultInstance().executeTransaction(realm -> App.get().getFeatures().remove(App.getFeature("myagenda")));
        ViewGroup buttons = SyncedEvent.mainActivity().findViewById(R.id.flowLayout);
        // Four buttons minus the removed "myagenda" feature leaves three.
        assertEquals(3, buttons.getChildCount());
    }

    @Test
    public void keynotesShowTheirSpeakerAndSessions() {
        MainActivity activity = SyncedEvent.mainActivity();
        SyncedEvent.openFromDrawer(activity, "keynotes");
        View keynotes = content(activity).getView();
        assertEquals("Marina Costa", ((TextView) keynotes.findViewById(R.id.keynoteSpeakerTextView)).getText().toString());
        ListView sessions = keynotes.findViewById(android.R.id.list);
        // The keynote has exactly one session, and its title is read from the first laid-out row.
        assertEquals(1, sessions.getAdapter().getCount());
        assertEquals("Opening keynote", ((TextView) sessions.getChildAt(0).findViewById(R.id.sessionItemTitleTextView)).getText().toString());
    }

    @Test
    public void eventGuideOpensTheVenueOnAMap() {
        MainActivity activity = SyncedEvent.mainActivity();
        SyncedEvent.openFromDrawer(activity, "eventguide");
        // a maps app that shows geo: places
        ComponentName maps = new ComponentName("com.example.maps", "Maps");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        // The component has to exist before a filter can be attached to it; the "geo" scheme
        // filter is what lets the map intent resolve.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(maps, geo);
        content(activity).getView().findViewById(R.id.openMapButton).performClick();
        MainLooper.idleUntil(() -> true);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The venue's coordinates are written with six decimals, both after "geo:" and in the q=
        // query, followed by a parenthesised label: latitude -23.5614 becomes "-23.561400".
        assertTrue(intent.getDataString(), intent.getDataString().startsWith("geo:-23.561400,-46.655900?q=-23.561400,-46.655900("));
    }

    @Test
    public void theAppFeatureOpensItsAppWithTheUsersEmail() {
        MainActivity activity = SyncedEvent.mainActivity();
        // a browser that shows https pages
        ComponentName browser = new ComponentName("com.example.browser", "Browser");
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addDataScheme("https");
        // The browser is registered before the feature is opened, because selecting "app" in the
        // drawer starts the intent right away.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, https);
        SyncedEvent.openFromDrawer(activity, "app");
        // The user's email from the synced login goes into the query string URL-encoded, with "@"
        // written as "%40".
        assertEquals("https://example.com/app?email=ana%40example.com",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void contentGuideListsTheSessionsOfTheChosenInterests() {
        MainActivity activity = SyncedEvent.mainActivity();
        SyncedEvent.openFromDrawer(activity, "content_guide");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentGuideWizardActivity.class.getName(), intent.getComponent().getClassName());

        ContentGuideWizardActivity wizard = SyncedEvent.start(ContentGuideWizardActivity.class, intent);
        ListView tags = wizard.findViewById(android.R.id.list);
        MainLooper.idleUntil(() -> tags.getAdapter().getCount() == 4);
        // Tag order is not assumed, so the index of "Design" is found by scanning; the loop relies
        // on such a tag existing.
        int design = 0;
        while (!((TagORM) tags.getAdapter().getItem(design)).getName().equals("Design")) {
            design++;
        }
        // Clicking the row selects that interest, and the continue button then passes the
        // selection on to ContentGuideActivity.
        shadowOf(tags).performItemClick(design);
        wizard.findViewById(R.id.continueToContentGuideListButton).performClick();
        MainLooper.idleUntil(() -> true);
        intent = shadowOf(wizard).getNextStartedActivity();
        assertEquals(ContentGuideActivity.class.getName(), intent.getComponent().getClassName());

        // one page a day: the design session is on the second
        ContentGuideActivity guide = SyncedEvent.start(ContentGuideActivity.class, intent);
        List<Fragment> days = guide.getSupportFragmentManager().getFragments();
        // The guide has one fragment per event day; the event has two days.
        assertEquals(2, days.size());
        ListView sessions = days.get(1).getView().findViewById(android.R.id.list);
        MainLooper.idleUntil(() -> sessions.getAdapter().getCount() == 1);
        assertEquals("UX lab", ((TextView) sessions.getChildAt(0).findViewById(R.id.sessionItemTitleTextView)).getText().toString());
        // The first day's list is empty, because the only Design session is on the second day.
        assertEquals(0, ((ListView) days.get(0).getView().findViewById(android.R.id.list)).getAdapter().getCount());
    }

    private static Fragment content(MainActivity activity) {
        // Returns whatever fragment currently fills the main content container; it reflects the
        // most recent feature opened.
        return activity.getSupportFragmentManager().findFragmentById(R.id.placeholder);
    }
}
