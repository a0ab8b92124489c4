/*
 * Exercises the multi-event home, flyer, search and help-topic screens under Robolectric against a
 * local BackendServer. Before each test the Realm App record is switched to the multi type and a
 * user is stored, and this shapes what MainActivity builds. Most tests capture the sync service
 * that MainActivity starts and run it synchronously with handleIntent. They then wait until Realm
 * or the lists hold the expected rows. Activities built through an ActivityController are paused,
 * stopped and destroyed at the end so they do not outlive their test.
 */
package com.dordezo.farol.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dordezo.farol.MainLooper;
import com.dordezo.farol.codebase.activity.DeepLinkActivity;
import com.dordezo.farol.codebase.activity.MainActivity;
import com.dordezo.farol.multi.activity.EventsSearchActivity;
import com.dordezo.farol.multi.activity.FlyerActivity;
import com.dordezo.farol.codebase.models.NextEventORM;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.multi.service.EventSyncIntentService;
import com.dordezo.farol.support.AppPreferences;
import com.farol.bridges.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class EventsListTest {

    private static final String EVENT_ID = "5d962fca90eba00012e9c389";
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
    public void multiEventApp() {
        ShadowLog.stream = System.out;
        // Written inside a transaction because Realm refuses changes outside one; it runs before
        // any activity is built so that the app starts as a multi-event app.
        Realm.getDefaultInstance().executeTransaction(realm -> App.get().setType("multi"));
        AppPreferences.getInstance(RuntimeEnvironment.getApplication())
                .setUser("ana@example.com", "user-ana", "Ana", "Souza");
    }

    @Test
    public void homeShowsNextAndUserEvents() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The sync MainActivity starts fills both pages.
        Intent sync = shadowOf(activity).getNextStartedService();
        // The service runs with the exact intent MainActivity queued, so it syncs with whatever
        // extras the activity set.
        Robolectric.buildIntentService(EventSyncIntentService.class, sync).create().handleIntent();
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.placeholder);
        // The home fragment holds its pages as child fragments, and both are expected to show the
        // single synced event.
        List<Fragment> pages = home.getChildFragmentManager().getFragments();
        assertEquals(2, pages.size());
        for (Fragment page : pages) {
            RecyclerView list = page.getView().findViewById(R.id.list);
            // Each page's list fills on its own, so the wait runs per page before that page's
            // first row is read.
            MainLooper.idleUntil(() -> list.getChildCount() == 1);
            TextView title = list.getChildAt(0).findViewById(R.id.eventTitle);
            assertEquals("Harbour Summit 2027", title.getText().toString());
        }
    }

    @Test
    public void aFlyerEventOpensItsFlyerWhereTheUserRemovesInterest() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent sync = shadowOf(activity).getNextStartedService();
        Robolectric.buildIntentService(EventSyncIntentService.class, sync).create().handleIntent();
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.placeholder);
        RecyclerView list = home.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.list);
        // Rows are dimmed until the network is reported connected.
        MainLooper.idleUntil(() -> list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.eventBanner).getAlpha() == 1f);
        // Clicking the row starts an activity whose intent is fed to DeepLinkActivity, which in
        // turn picks the screen to open; the assertion below checks that it picked the flyer.
        list.getChildAt(0).performClick();

        Intent link = shadowOf(activity).getNextStartedActivity();
        DeepLinkActivity deepLink = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();
        Intent open = shadowOf(deepLink).getNextStartedActivity();
        assertEquals(FlyerActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<FlyerActivity> controller = Robolectric.buildActivity(FlyerActivity.class, open).setup();
        FlyerActivity flyer = controller.get();
        assertEquals("Harbour Summit 2027", ((TextView) flyer.findViewById(R.id.eventName)).getText().toString());

        View remove = flyer.findViewById(R.id.actionRemoveInterestButton);
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        // Passes once the backend store has no registration left for this user.
        MainLooper.idleUntil(() -> server.store().first("registrations", "user_id", "user-ana") == null);
        // Its Realm listener goes with it, before the next test resets the store.
        controller.pause().stop().destroy();
    }

    @Test
    public void aUserNotRegisteredRegistersFromTheFlyer() {
        // Replaces the user stored before each test with one who, as the test name says, is not
        // registered, so the flyer offers registering instead of removing interest.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication())
                .setUser("bruno@example.com", "user-bruno", "Bruno", "Lima");
        // No MainActivity is built here, so the service is created from a default intent instead
        // of a captured one.
        Robolectric.buildIntentService(EventSyncIntentService.class).create().handleIntent();
        MainLooper.idleUntil(() -> Realm.getDefaultInstance().where(NextEventORM.class).count() == 1);
        // These two extras open the flyer the way a deep link would, by event id.
        ActivityController<FlyerActivity> controller = Robolectric.buildActivity(FlyerActivity.class, new Intent()
                .putExtra("is_deep_link_flag", true).putExtra("id", EVENT_ID)).setup();
        FlyerActivity flyer = controller.get();
        // registering opens the flyer's page, so the flyer fetched on opening must be in first
        MainLooper.idleUntil(() -> ReflectionHelpers.getField(flyer, "flyer") != null);

        View register = flyer.findViewById(R.id.actionRegisterButton);
        assertEquals(View.VISIBLE, register.getVisibility());
        register.performClick();
        MainLooper.idleUntil(() -> server.store().first("registrations", "user_id", "user-bruno") != null);
        controller.pause().stop().destroy();
    }

    @Test
    public void theHomeSearchNarrowsTheNextEventsByName() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent sync = shadowOf(activity).getNextStartedService();
        Robolectric.buildIntentService(EventSyncIntentService.class, sync).create().handleIntent();
        MainLooper.idleUntil(() -> Realm.getDefaultInstance().where(NextEventORM.class).count() == 1);
        // Clicking the search action starts EventsSearchActivity; its intent is then built into a
        // real activity.
        shadowOf(activity).clickMenuItem(R.id.action_search);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventsSearchActivity.class.getName(), intent.getComponent().getClassName());
        EventsSearchActivity search = Robolectric.buildActivity(EventsSearchActivity.class, intent).setup().get();

        ((EditText) search.findViewById(R.id.searchEditText)).setText("SUMMIT");
        // The typed text is uppercase, so getting one match shows that the name filter ignores
        // case.
        MainLooper.idleUntil(() -> ((RecyclerView) search.findViewById(R.id.list)).getChildCount() == 1);
        ((EditText) search.findViewById(R.id.searchEditText)).setText("gala");
        shadowOf(Looper.getMainLooper()).idle();
        // The result is read from the adapter after the looper is idled, so no layout pass is
        // needed to see that nothing matched.
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void theSpeakersFeatureOfAMultiEventAppListsTheHelpTopics() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // The App menu supplies the item id of the speakers feature, and performIdentifierAction
        // runs that drawer item as if it were tapped.
        navigation.getMenu().performIdentifierAction(App.get().getMenu().getOrderByFeatureId("speakers"), 0);
        // Idling lets the fragment swap commit before the placeholder's view is read.
        shadowOf(Looper.getMainLooper()).idle();
        View topics = activity.getSupportFragmentManager().findFragmentById(R.id.placeholder).getView();
        // Pulled down, as the user does to load the list.
        SwipeRefreshLayout pull = topics.findViewById(R.id.reloadSwipeRefresh);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        RecyclerView list = topics.findViewById(R.id.recyclerView);
        MainLooper.idleUntil(() -> !pull.isRefreshing() && list.getChildCount() == 2);
        List<String> headings = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            headings.add(((TextView) list.getChildAt(i).findViewById(R.id.heading)).getText().toString());
        }
        // containsAll keeps the check independent of the order in which the two topics arrive.
        assertTrue(headings.containsAll(Arrays.asList("How do I check in?", "Is there Wi-Fi?")));
        controller.pause().stop().destroy();
    }
}
