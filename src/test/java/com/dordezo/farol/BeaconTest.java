/*
 * Drives the application's region callbacks for a seeded beacon and checks the check-in and
 * check-out logs the back end stores. Before each test it waits for the launch sync to end and
 * signs a user in; each test then polls the server's logs by trigger id until the expected entry
 * appears.
 */
package com.dordezo.farol;

import static org.junit.Assert.assertEquals;

import com.dordezo.farol.codebase.service.Callback;
import com.dordezo.farol.codebase.service.RealmSyncService;
import com.dordezo.farol.support.AppPreferences;
import com.google.gson.JsonObject;

import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BeaconTest {

    /**
     * The seeded event's id, which a check-in log must carry.
     */
    private static final String EVENT_ID = "5d962fca90eba00012e9c389";
    // The Hall A beacon of the seeded devices, as BeaconManager2 makes its region.
    private static final Region HALL_A = new Region("device-hall-a",
            Identifier.parse("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6"), Identifier.parse("1"), Identifier.parse("1"));
    private static BackendServer server;
    private EventApplication app;

    @BeforeClass
    public static void startServer() throws IOException {
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void awaitTheAppsOwnSyncAndSignIn() {
        ShadowLog.stream = System.out;
        app = (EventApplication) RuntimeEnvironment.getApplication();
        // The app's start syncs its event's devices and triggers.
        AtomicBoolean done = new AtomicBoolean();
        // Either outcome ends the wait, so setup does not depend on the launch sync succeeding.
        RealmSyncService.addPendingListener(new Callback() {
            @Override
            public void onError(Object obj) {
                done.set(true);
            }

            @Override
            public void onResult(Object obj) {
                done.set(true);
            }
        });
        MainLooper.idleUntil(done::get);
        // Signed in after the sync; the logs are expected to carry this user's id.
        AppPreferences.getInstance(app).setUser("ana@example.com", "user-ana", "Ana", "Souza");
    }

    @Test
    public void enteringABeaconsRegionChecksTheUserInAtItsLocation() {
        app.didEnterRegion(HALL_A);
        // Polls for exactly one log; a second check-in would keep the condition false until the 10
        // s deadline.
        MainLooper.idleUntil(() -> logs("trigger-hall-a").size() == 1);
        JsonObject log = logs("trigger-hall-a").get(0);
        assertEquals("user-ana", log.get("user_id").getAsString());
        assertEquals(EVENT_ID, log.get("event_id").getAsString());
    }

    @Test
    public void leavingTheRegionChecksOutThroughTheDevicesCheckOutTriggerOnly() {
        // Counted before exiting: the server's store lasts for the whole class, so the other test
        // may already have added a check-in.
        int checkIns = logs("trigger-hall-a").size();
        app.didExitRegion(HALL_A);
        MainLooper.idleUntil(() -> logs("trigger-hall-a-out").size() == 1);
        assertEquals("user-ana", logs("trigger-hall-a-out").get(0).get("user_id").getAsString());
        assertEquals(checkIns, logs("trigger-hall-a").size());
    }

    /**
     * Reads the server's logs collection directly for entries with this trigger_id.
     */
    private static List<JsonObject> logs(String triggerId) {
        return server.store().find("logs", "trigger_id", triggerId);
    }
}
