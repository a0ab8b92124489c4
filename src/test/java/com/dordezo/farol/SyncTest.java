/*
 * Starts one local back end for the class and, before each test, waits for the sync round the
 * application's launch began, so every test starts from a settled store. Tests sign a user in
 * through AppPreferences, call a sync entry point, then poll store counts with MainLooper until
 * the asynchronous writes land before checking the links between stored records. Alarm tests read
 * the scheduled alarms from Robolectric's shadow AlarmManager. After each test the matchmaking key
 * and the user are cleared, while the server lives for the whole class unless the failure test
 * restarts it.
 */
package com.dordezo.farol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.MenuItem;

import com.dordezo.farol.codebase.activity.MainActivity;
import com.dordezo.farol.codebase.activity.MatchActivity;
import com.dordezo.farol.codebase.models.CategoryORM;
import com.dordezo.farol.codebase.models.CompanyORM;
import com.dordezo.farol.codebase.models.MatchORM;
import com.dordezo.farol.codebase.models.NextEventORM;
import com.dordezo.farol.codebase.models.NotificationORM;
import com.dordezo.farol.codebase.models.OrderORM;
import com.dordezo.farol.codebase.models.RegisterORM;
import com.dordezo.farol.codebase.models.UserEventORM;
import com.dordezo.farol.codebase.models.cloud.DeviceORM;
import com.dordezo.farol.codebase.models.cloud.LocationORM;
import com.dordezo.farol.codebase.models.cloud.TriggerORM;
import com.dordezo.farol.codebase.models.event.AgendaORM;
import com.dordezo.farol.codebase.models.event.ChatORM;
import com.dordezo.farol.codebase.models.event.ExhibitorORM;
import com.dordezo.farol.codebase.models.event.MessageORM;
import com.dordezo.farol.codebase.models.event.ScheduleORM;
import com.dordezo.farol.codebase.models.event.SessionORM;
import com.dordezo.farol.codebase.models.event.SpeakerORM;
import com.dordezo.farol.codebase.models.event.SponsorORM;
import com.dordezo.farol.codebase.models.event.TagGroupORM;
import com.dordezo.farol.codebase.models.event.TagORM;
import com.dordezo.farol.codebase.models.event.TrackORM;
import com.dordezo.farol.codebase.service.Callback;
import com.dordezo.farol.codebase.service.RealmSyncService;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.finance.transaction.TransactionData;
import com.dordezo.farol.k.navigation.FeatureDispatcher;
import com.dordezo.farol.message.MessageData;
import com.dordezo.farol.message.MessageRepository;
import com.dordezo.farol.finance.transaction.TransactionItem;
import com.dordezo.farol.finance.transaction.TransactionRepository;
import com.dordezo.farol.multi.service.BootCompleteBroadcastReceiver;
import com.dordezo.farol.multi.service.EventSyncIntentService;
import com.dordezo.farol.single.service.DataSyncHalfDailyNotificationService;
import com.dordezo.farol.single.service.DataSyncHourlyNotificationService;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.support.PreferenceUtil;
import com.farol.bridges.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;
import io.realm.Realm;

/**
 * Sync and background services: what they bring from the back end into the store, and how the
 * alarms and the boot receiver start them.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * The seeded event's id, expected as the id of the stored user event.
     */
    private static final String EVENT_ID = "5d962fca90eba00012e9c389";
    /**
     * Static so every test shares one back end; the failure test replaces it with a fresh one on
     * the same port.
     */
    private static BackendServer server;

    private Application app;
    private AppPreferences prefs;
    /**
     * The default Realm, opened per test; every count and query below reads through it.
     */
    private Realm realm;

    @BeforeClass
    public static void startServer() throws IOException {
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void awaitTheAppsOwnSync() {
        // Prints the app's log output; ShadowLog also keeps the entries, which the failure test
        // counts by tag and level.
        ShadowLog.stream = System.out;
        app = RuntimeEnvironment.getApplication();
        prefs = AppPreferences.getInstance(app);
        realm = Realm.getDefaultInstance();
        // The app's start ran a sync (the store held no schedule): let it end before a test's own.
        Boolean[] end = syncEnd();
        // Either outcome ends the wait, so setup does not fail when the launch sync fails.
        MainLooper.idleUntil(() -> end[0] != null);
    }

    @After
    public void signOut() {
        // Removal is guarded because PreferenceUtil may not have been initialized during this run.
        if (PreferenceUtil.isInitialized()) {
            PreferenceUtil.remove(MatchActivity.MATCHMAKING_KEY);
        }
        // Each test starts signed out; those that need the seeded user call signInAna.
        prefs.clearUser();
    }

    /** The user of the seed data, signed in to the event's chat (as the QR reader and login set). */
    private void signInAna() {
        prefs.setUser("ana@example.com", "user-ana", "Ana", "Souza");
        prefs.setChatAuthorized(true);
    }

    /** Set when the sync round under way ends: true when it ended well. */
    private Boolean[] syncEnd() {
        // A one-element array lets the anonymous callback write a result the caller polls; null
        // means the round has not ended.
        Boolean[] result = {null};
        RealmSyncService.addPendingListener(new Callback() {
            @Override
            public void onError(Object obj) {
                result[0] = false;
            }

            @Override
            public void onResult(Object obj) {
                result[0] = true;
            }
        });
        return result;
    }

    /**
     * Counts all stored objects of a model class through the test's Realm.
     */
    private long count(Class<? extends io.realm.RealmModel> table) {
        return realm.where(table).count();
    }

    @Test
    public void appStartSyncsTheAppsEventAndItsSponsors() {
        // No event chosen yet: the app's own event, with its beacons' devices, triggers and places.
        assertEquals(4, count(TrackORM.class));
        assertEquals(4, count(SessionORM.class));
        // Device, trigger and location are read through their links, so the launch sync stored
        // them linked to each other.
        assertEquals("Hall A", realm.where(DeviceORM.class).findFirst().getTriggers().first().getLocation().getName());
        // Sponsors are polled rather than asserted at once, as they may not be stored yet when
        // setup's wait ends.
        MainLooper.idleUntil(() -> count(SponsorORM.class) == 3);
        assertEquals("Gold", realm.where(SponsorORM.class).equalTo("id", "sponsor-acme").findFirst()
                .getCategory().getName());
        assertEquals(2, count(CategoryORM.class));
        // Notifications are polled too; the test fails if two are not stored within 10 s.
        MainLooper.idleUntil(() -> count(NotificationORM.class) == 2);
    }

    @Test
    public void syncServicesFillsTheStoreWithTheEventAndCallsBack() {
        signInAna();
        // The buyer's company, as the matchmaking text feature keeps it.
        PreferenceUtil.init(app);
        // init must run before putString; signOut removes this key again after the test.
        PreferenceUtil.putString(MatchActivity.MATCHMAKING_KEY, "11222333000181");
        // Only onResult sets the flag, so an error leaves it false and the wait ends at the 10 s
        // deadline.
        boolean[] done = {false};
        EventApplication.syncServices(app, new Callback() {
            @Override
            public void onError(Object obj) {
            }

            @Override
            public void onResult(Object obj) {
                done[0] = true;
            }
        });
        MainLooper.idleUntil(() -> done[0]);

        // track-cloud's parent resolves to track-main, so parent links between tracks are stored.
        assertEquals("track-main", realm.where(TrackORM.class).equalTo("id", "track-cloud").findFirst()
                .getParent().getId());
        assertEquals(4, count(TrackORM.class));
        assertEquals(4, count(SessionORM.class));
        // The keynote's session, track and location are each read through its stored links.
        ScheduleORM keynote = realm.where(ScheduleORM.class).equalTo("id", "schedule-keynote").findFirst();
        assertEquals("Opening keynote", keynote.getSession().getTitle());
        assertEquals("Main stage", keynote.getTrack().getName());
        assertEquals("Hall A", keynote.getLocation().getName());
        assertEquals(2, realm.where(SpeakerORM.class).equalTo("id", "speaker-marina").findFirst()
                .getSessions().size());
        assertEquals(2, realm.where(TagGroupORM.class).equalTo("id", "tag-group-level").findFirst()
                .getTags().size());
        assertEquals(4, count(TagORM.class));
        assertEquals("Expo floor", realm.where(ExhibitorORM.class).equalTo("id", "exhibitor-blue").findFirst()
                .getLocation().getName());
        // Three locations in all, although schedules, exhibitors and triggers each link one.
        assertEquals(3, count(LocationORM.class));
        assertEquals("Hall A", realm.where(TriggerORM.class).findFirst().getLocation().getName());

        // The signed-in user's agenda, chats with their messages, the other companies and the matches.
        MainLooper.idleUntil(() -> count(AgendaORM.class) == 1 && count(MessageORM.class) == 2
                && count(CompanyORM.class) == 2 && count(MatchORM.class) == 1);
        // These reads come after the poll above because the user's agenda, chats, companies and
        // matches land after the callback has fired.
        assertEquals("schedule-keynote", realm.where(AgendaORM.class).findFirst().getScheduleId());
        assertEquals(2, realm.where(ChatORM.class).findFirst().members().size());
        // The message's sender is resolved to a stored user.
        assertEquals("Bruno", realm.where(MessageORM.class).equalTo("_id", "message-1").findFirst()
                .getSender().getFirstName());
    }

    @Test
    public void aStoppedBackEndEndsTheSyncThroughItsFailure() throws IOException {
        signInAna();
        // With the server down, every request of both sync paths fails.
        server.stop();
        try {
            // Only onError is recorded: the round must end through its failure callback.
            boolean[] failed = {false};
            EventApplication.syncServices(app, new Callback() {
                @Override
                public void onError(Object obj) {
                    failed[0] = true;
                }

                @Override
                public void onResult(Object obj) {
                }
            });
            String[] eventSyncError = {null};
            // Starts the event sync too; its callback receives the error message, and null means
            // it has not failed yet.
            EventSyncIntentService.startSync(app, null, message -> eventSyncError[0] = message);
            MainLooper.idleUntil(() -> failed[0] && eventSyncError[0] != null);
            // The first step to give up ended the round; the others retry first. Let all nine end
            // before the back end is back, or their late answers would count in the next round.
            MainLooper.idleUntil(() -> ShadowLog.getLogsForTag("EventApplication").stream()
                    .filter(log -> log.type == Log.ERROR).count() == 9);
        } finally {
            // Runs even when an assertion fails; assigning the static field lets stopServer stop
            // the new instance.
            server = BackendServer.start(BackendServer.DEFAULT_PORT);
        }
    }

    @Test
    public void eventSyncServiceStoresTheEventsOfTheUser() {
        signInAna();
        // handleIntent runs the service's onHandleIntent on the test thread with this intent.
        Robolectric.buildIntentService(EventSyncIntentService.class,
                new Intent(app, EventSyncIntentService.class)).create().handleIntent();
        // User events and the next event are separate records, so both counts are polled.
        MainLooper.idleUntil(() -> count(UserEventORM.class) == 1 && count(NextEventORM.class) == 1);

        NextEventORM next = realm.where(NextEventORM.class).findFirst();
        assertEquals("Harbour Summit 2027", next.getName());
        assertEquals("Carla", next.getOwner().getFirstName());
        // The details are filled in later, so the test polls them on the same managed object.
        MainLooper.idleUntil(() -> next.getDetails() != null);
        assertEquals("Tickets on sale until March 1st.", next.getDetails());
        assertEquals(EVENT_ID, realm.where(UserEventORM.class).findFirst().getId());
        // The event sync also leaves two categories in the store.
        assertEquals(2, count(CategoryORM.class));
    }

    @Test
    public void registersAndOrdersOfTheUserAreStored() {
        signInAna();
        // Submits a purchase first so the back end holds an order for user-ana; toBlocking waits
        // until the server has answered.
        TransactionRepository.getInstance().submitTransaction(new TransactionData("app-summit", 1,
                "user-ana", 120.0, null, Collections.singletonList(
                        new TransactionItem("evt_event", EVENT_ID, 120.0)))).toBlocking().single();
        // One flag per step; the orders' sync starts only after the registers' sync has called
        // back.
        boolean[] done = {false, false};
        EventSyncIntentService.syncRegisters(() -> done[0] = true, null);
        MainLooper.idleUntil(() -> done[0]);
        EventSyncIntentService.syncOrders(app, () -> done[1] = true, null);
        MainLooper.idleUntil(() -> done[1]);

        RegisterORM register = realm.where(RegisterORM.class).findFirst();
        // The register links its user and consumer profile as stored records.
        assertEquals("Ana", register.getUser().getFirstName());
        assertEquals("Attendee", register.getConsumerProfile().getName());
        // The orders' sync, run after it, leaves the register's statuses in place.
        assertEquals(Integer.valueOf(1), register.getStatuses().get(0).getStatus());
        OrderORM order = realm.where(OrderORM.class).findFirst();
        assertEquals("Harbour Summit 2027", order.getEntityItem().getName());
        // The order links its item, and its own status list starts with code 3.
        assertEquals(Integer.valueOf(3), order.getOrderStatus().get(0).getStatus());
    }

    @Test
    public void appStartSetsTheAlarmsOfTheSyncServices() {
        // Reads the alarms as the launch left them; this test signs no one in.
        Map<String, Long> intervals = alarmIntervals();
        assertEquals(Long.valueOf(AlarmManager.INTERVAL_HOUR),
                intervals.get(DataSyncHourlyNotificationService.class.getName()));
        assertEquals(Long.valueOf(12 * AlarmManager.INTERVAL_HOUR),
                intervals.get(DataSyncHalfDailyNotificationService.class.getName()));
    }

    @Test
    public void scheduledServicesRunTheSync() {
        signInAna();
        Boolean[] end = syncEnd();
        // Runs the hourly service directly; the listener registered just before catches the end of
        // the round it starts.
        Robolectric.buildIntentService(DataSyncHourlyNotificationService.class,
                new Intent(app, DataSyncHourlyNotificationService.class)).create().handleIntent();
        MainLooper.idleUntil(() -> end[0] != null);
        // The round has to end well, not only end.
        assertTrue(end[0]);
        assertEquals(4, count(SessionORM.class));
        // The agenda is user data that lands later, so it is polled.
        MainLooper.idleUntil(() -> count(AgendaORM.class) == 1);

        // Deleting the sponsors means the count can only return to 3 if the half-daily service
        // fetches them again.
        realm.executeTransaction(r -> r.delete(SponsorORM.class));
        Robolectric.buildIntentService(DataSyncHalfDailyNotificationService.class,
                new Intent(app, DataSyncHalfDailyNotificationService.class)).create().handleIntent();
        MainLooper.idleUntil(() -> count(SponsorORM.class) == 3);
    }

    @Test
    public void bootCompletedSchedulesTheEventSyncForASignedInUser() {
        // The receiver is enabled first; this broadcast comes with no user signed in and must
        // schedule nothing.
        BootCompleteBroadcastReceiver.setReceiverEnabled(app, true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // A true condition still idles the looper once, letting the broadcast be handled before
        // the check.
        MainLooper.idleUntil(() -> true);
        assertFalse(EventSyncIntentService.isAlarmScheduled(app));

        signInAna();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // After sign-in the same broadcast schedules the event sync, polled since it may not be
        // set at once.
        MainLooper.idleUntil(() -> EventSyncIntentService.isAlarmScheduled(app));
        assertEquals(Long.valueOf(AlarmManager.INTERVAL_HOUR),
                alarmIntervals().get(EventSyncIntentService.class.getName()));
    }

    @Test
    public void loggingOutCancelsTheSyncAlarmsAndSyncsAgain() {
        signInAna();
        // setup() takes the screen through create, start, resume and visible; the event sync alarm
        // is expected set afterwards.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(alarmIntervals().containsKey(EventSyncIntentService.class.getName()));

        // Registered before logout so it catches the end of the sync round that logout leads to.
        Boolean[] end = syncEnd();
        new FeatureDispatcher(main.get(), R.id.placeholder).openFeature(App.getFeature("logout"));
        // Read straight after the call: the three alarms are expected cancelled by the time it
        // returns.
        Map<String, Long> intervals = alarmIntervals();
        assertFalse(intervals.containsKey(EventSyncIntentService.class.getName()));
        assertFalse(intervals.containsKey(DataSyncHourlyNotificationService.class.getName()));
        assertFalse(intervals.containsKey(DataSyncHalfDailyNotificationService.class.getName()));
        // The cleared store is filled again by the app's start.
        assertEquals(0, count(SponsorORM.class));
        MainLooper.idleUntil(() -> end[0] != null && count(SponsorORM.class) == 3);
        // Ends the screen's lifecycle before the next test.
        main.pause().stop().destroy();
    }

    /** The repeating alarms set, by the class of the service each starts. */
    private Map<String, Long> alarmIntervals() {
        // Keyed by service class, so two alarms for the same class keep only the last one's
        // interval.
        Map<String, Long> intervals = new HashMap<>();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // The pending intent's saved intent names the component it starts; the value is the
            // repeat interval in milliseconds.
            intervals.put(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName(),
                    alarm.getIntervalMs());
        }
        return intervals;
    }

    @Test
    public void theMainScreensTimerPinsTheChatOnceAnUnreadMessageArrives() {
        signInAna();
        // Syncs the user's chats first so the screen opens with both seeded messages already
        // stored.
        RealmSyncService.syncUsers("user-ana");
        MainLooper.idleUntil(() -> count(MessageORM.class) == 2);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Menu menu = ((NavigationView) main.get().findViewById(R.id.nav_view)).getMenu();
        MainLooper.idleUntil(() -> true);
        // The menu is read after one looper pass; no item is pinned with only the seeded messages.
        assertEquals(0, pinnedItems(menu));

        // Bruno writes while the screen is open: a later run of the repeating task shows the pin.
        MessageRepository.getInstance().send("chat-ana-bruno", new MessageData("user-bruno", "Here?"))
                .toBlocking().single();
        // Pulls the new message into the store; the menu is then polled for exactly one pinned
        // item.
        RealmSyncService.syncMessages("chat-ana-bruno");
        MainLooper.idleUntil(() -> pinnedItems(menu) == 1);
        main.pause().stop().destroy();
    }

    /**
     * Counts items that carry an action view, recursing into submenus; an item with a submenu
     * counts only through its children.
     */
    private static int pinnedItems(Menu menu) {
        int pinned = 0;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            pinned += item.hasSubMenu() ? pinnedItems(item.getSubMenu()) : item.getActionView() != null ? 1 : 0;
        }
        return pinned;
    }
}
