/*
 * Shared fixture for the single-event screen tests. sync() first waits for the sync the
 * application starts on its own, then signs a user in and runs a second sync for that user.
 * start() launches activities through Robolectric controllers kept in one static list, and
 * finish() destroys them all and empties the list, so every test that calls start must call finish
 * afterwards. openFromDrawer fires the drawer item that belongs to a feature, as a tap would.
 */
package com.dordezo.farol.single;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;

import com.dordezo.farol.EventApplication;
import com.dordezo.farol.MainLooper;
import com.dordezo.farol.codebase.activity.MainActivity;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.service.Callback;
import com.dordezo.farol.codebase.service.RealmSyncService;
import com.dordezo.farol.support.AppPreferences;
import com.farol.bridges.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The seeded event of stubs/backend/data.json brought into the store by the app's own sync, with
 * Ana signed in as LoginActivity leaves her, and the main screen that opens its features.
 */
final class SyncedEvent {


    /**
     * Static, so activities started anywhere in a test are torn down by finish(); without finish,
     * they would build up from test to test.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    private SyncedEvent() {
    }

    /** Waits out the sync EventApplication starts, then syncs the seeded event. */
    static Context sync() {
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        // With a null context, this joins the sync already pending from the application's start
        // instead of starting a new one.
        waitForSync(null);
        AppPreferences prefs = AppPreferences.getInstance(context);
        // The user is set between the two syncs, so the second sync runs for this signed-in user.
        prefs.setUser("ana@example.com", "user-ana", "Ana", "Souza");
        waitForSync(context);
        return context;
    }

    private static void waitForSync(Context context) {
        // Set on either a result or an error, so a failed sync also ends the wait, and the test
        // then goes on with whatever the store holds.
        AtomicBoolean done = new AtomicBoolean();
        Callback callback = new Callback() {
            @Override
            public void onError(Object obj) {
                done.set(true);
            }

            @Override
            public void onResult(Object obj) {
                done.set(true);
            }
        };
        if (context == null) {
            RealmSyncService.addPendingListener(callback);
        } else {
            EventApplication.syncServices(context, callback);
        }
        // Returns once the callback has set the flag.
        MainLooper.idleUntil(done::get);
    }

    static MainActivity mainActivity() {
        return start(MainActivity.class, null);
    }

    /** Starts an activity, to be destroyed by finish() so its change listeners leave the store. */
    static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible, so it
        // is on screen when it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        started.add(controller);
        return controller.get();
    }

    static void finish() {
        for (ActivityController<?> controller : started) {
            // Pause, stop and destroy in lifecycle order; every controller in the list was fully
            // set up by start(), so each one is resumed when this runs.
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    /** Opens a feature as the drawer does when its item is tapped. */
    static void openFromDrawer(MainActivity activity, String featureId) {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // performIdentifierAction looks up a menu item by its id, and the id passed here is the
        // feature's order in the app menu. The drawer item is found only if its id equals that
        // order.
        navigation.getMenu().performIdentifierAction(App.get().getMenu().getOrderByFeatureId(featureId), 0);
        // Runs the tasks pending on the main looper, so the fragment swap or the activity start
        // the item triggers has happened before the caller looks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
