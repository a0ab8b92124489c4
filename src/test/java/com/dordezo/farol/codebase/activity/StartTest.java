/*
 * Checks MainActivity's routing as the launcher and the contents of its drawer. A signed-out
 * launch goes to login, to pre-login when a social feature exists, or first to onboarding once per
 * process; a signed-in launch goes to the permission wizard when Bluetooth LE is present.
 * freshProcess resets the stored user and MainActivity's static onboarding flag before and after
 * each test, so the routing sees a new, signed-out process. addFeature and signIn edit the stored
 * app and the preferences directly, and LoginTest uses addFeature too. The sync tests wait on
 * RealmSyncService listeners or on Realm contents while the main looper runs.
 */
package com.dordezo.farol.codebase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import org.robolectric.shadows.ShadowDialog;

import com.dordezo.farol.EventApplication;
import com.dordezo.farol.MainLooper;
import com.dordezo.farol.codebase.models.event.ScheduleORM;
import com.dordezo.farol.codebase.service.Callback;
import com.dordezo.farol.codebase.service.RealmSyncService;
import com.dordezo.farol.single.activity.SpeakerActivity;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.codebase.models.app.AppFeatureAttribute;
import com.dordezo.farol.support.AppPreferences;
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
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.lang.reflect.Field;

import backend.BackendServer;
import io.realm.Realm;
import io.realm.RealmList;

/** The launcher's routing and the main screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * One back end for the whole class; the sync tests and the login read their data from it.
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

    /**
     * Also runs after each test, so the flag and the user are left reset for other classes.
     */
    @Before
    @After
    public void freshProcess() throws Exception {
        ShadowLog.stream = System.out;
        // AppPreferences outlives a test's application: signed out.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).clearUser();
        // A new process: onboarding not yet shown in it.
        Field shown = MainActivity.class.getDeclaredField("onboardingShown");
        shown.setAccessible(true);
        // Static state survives between tests within one JVM, so it has to be cleared by hand.
        shown.set(null, false);
    }

    /** Adds a feature to the stored app, as app.json's feature list would hold it. */
    static void addFeature(String id, String template, String... keyValues) {
        // Writes inside a Realm transaction on the default instance, so the next activity that is
        // created reads the feature from the stored app.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            AppFeature feature = new AppFeature();
            feature.setId(id);
            feature.setName(id);
            feature.setTemplate(template);
            feature.setAccess("public");
            RealmList<AppFeatureAttribute> attributes = new RealmList<>();
            // keyValues is read in pairs, as key then value: ("pages", "2") gives one attribute,
            // pages = 2. An odd count throws ArrayIndexOutOfBoundsException at i + 1.
            for (int i = 0; i < keyValues.length; i += 2) {
                AppFeatureAttribute attribute = new AppFeatureAttribute();
                attribute.setKey(keyValues[i]);
                attribute.setValue(keyValues[i + 1]);
                attributes.add(attribute);
            }
            feature.setAttributes(attributes);
            // Appended to the end of the stored app's feature list.
            App.get().getFeatures().add(feature);
        });
    }

    /**
     * Writes the same account that the back end holds, without calling the server, so the routing
     * treats the user as signed in.
     */
    static void signIn() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication())
                .setUser("ana@example.com", "user-ana", "Ana", "Souza");
    }

    private static String launchedBy(MainActivity main) {
        // getNextStartedActivity removes the intent it returns, so each call reads one start; when
        // nothing was started, the null result throws here.
        Intent next = shadowOf(main).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void signedOutLaunchOpensLogin() {
        // Only create() is run, because the redirect and finish already happen in onCreate.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(LoginActivity.class.getName(), launchedBy(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void socialLoginOpensPreLogin() {
        addFeature("googleLogin", "googleLogin");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        // A googleLogin feature is enough to send a signed-out launch to pre-login.
        assertEquals(PreLoginActivity.class.getName(), launchedBy(main));
    }

    @Test
    public void onboardingComesFirstOncePerProcess() {
        addFeature("preLoginOnboarding", "preLoginOnboarding", "pages", "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        // The pages attribute "2" becomes a slide count of 2; -1 would mean the extra is missing.
        assertEquals(2, next.getIntExtra(OnboardingActivity.EXTRA_NUMBER_OF_SLIDES, -1));

        // A second launch in the same process skips onboarding, because the static flag stayed set
        // after the first launch.
        main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(LoginActivity.class.getName(), launchedBy(main));
    }

    @Test
    public void signedInOpensPermissionWizardWhenBeaconsNeedIt() {
        signIn();
        // Declaring Bluetooth LE support makes the signed-in launch need the permission wizard
        // first.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(com.dordezo.farol.single.activity.PermissionWizardActivity.class.getName(),
                launchedBy(main));
    }

    @Test
    public void drawerItemsOpenTheirFeatures() {
        signIn();
        // With the event's schedule synced.
        EventApplication.sync(RuntimeEnvironment.getApplication());
        // Waits until the synced schedule is in Realm, so the drawer and the fragments have event
        // data to open.
        MainLooper.idleUntil(() -> Realm.getDefaultInstance().where(ScheduleORM.class).count() > 0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // The side menu of menu.json, each item under its feature's name from feature.json.
        List<MenuItem> items = new ArrayList<>();
        // Flattens one level of submenus, in drawer order, so that each entry is opened once.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).hasSubMenu()) {
                for (int j = 0; j < menu.getItem(i).getSubMenu().size(); j++) {
                    items.add(menu.getItem(i).getSubMenu().getItem(j));
                }
            } else {
                items.add(menu.getItem(i));
            }
        }
        StringBuilder opened = new StringBuilder();
        for (MenuItem item : items) {
            if (item.getTitle().toString().equals("Logout")) continue; // LoginTest signs out
            // The fragment in the placeholder is compared by identity, so opening the same
            // fragment class again still counts as a change.
            Fragment before = main.getSupportFragmentManager().findFragmentById(R.id.placeholder);
            menu.performIdentifierAction(item.getItemId(), 0);
            // Idles the main looper so that the fragment transaction commits before the
            // placeholder is read again.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment after = main.getSupportFragmentManager().findFragmentById(R.id.placeholder);
            Intent started = shadowOf(main).getNextStartedActivity();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Each entry is recorded by the first of these that applies: a started activity's
            // simple class name (the regex strips the package), or its action when the intent has
            // no component (as for Contact's chooser); then "dialog" if a dialog is showing; then
            // the new fragment's class; otherwise "-".
            opened.append(item.getTitle()).append('=')
                    .append(started != null ? (started.getComponent() != null
                            ? started.getComponent().getClassName().replaceAll(".*\\.", "")
                            : started.getAction())
                            : dialog != null && dialog.isShowing() ? "dialog"
                            : after != before ? after.getClass().getSimpleName() : "-")
                    .append(", ");
            // After dismissal the same latest dialog reads as not showing, so later entries are
            // not recorded as "dialog".
            if (dialog != null) dialog.dismiss();
        }
        // The expected string also fixes the drawer's order. "App=-" means that entry changed
        // nothing, and each floor plan replaces the previous EventMapFragment with a new instance.
        assertEquals("Home=HomeSingleFragment, About=AboutFragment, Sessions=TrackTabsFragment, "
                + "Keynotes=KeynoteFragment, Speakers=SpeakerListFragment, Exhibitors=ExhibitorListFragment, "
                + "Sponsors=SponsorListFragment, My agenda=AgendaFragment, Event guide=EventGuideFragment, "
                + "Content guide=ContentGuideWizardActivity, Event map=EventMapFragment, "
                + "Floor plan 1=EventMapFragment, Floor plan 2=EventMapFragment, Social=SocialFragment, "
                + "Notifications=ListFragment, Chat=dialog, Check-in=QRcodeFragment, "
                + "Registrations=ListFragment, Matchmaking=ListFragment, Matches=ListFragment, "
                + "Search=SearchFilterFragment, Buyer project=TextFragment, Leave matchmaking=TextFragment, "
                + "Shortcuts=FeatureButtonsFragment, Information=TextFragment, Website=WebFragment, "
                + "Game=GameFragment, Poll=WebViewActivity, Profile=WebViewActivity, "
                + "Request a slot=WebViewActivity, Settings=PreferencesActivity, Filters=PreferencesActivity, "
                + "Orders=ListFragment, Contact=android.intent.action.CHOOSER, "
                + "App=-, Back to home=HomeSingleFragment, ", opened.toString());
        // Its screens' store listeners go with it.
        controller.pause().stop().destroy();
    }

    @Test
    public void signingInShowsTheEventThatTheAppNames() {
        // The app's start syncs its event; signing in syncs it again for the user.
        MainLooper.idleUntil(syncEnded());
        // Registered after the launch sync has ended, so it fires only for the round that signing
        // in starts.
        Callable<Boolean> signedInSyncEnded = syncEnded();
        LoginActivity login = LoginTest.typeLogin("ana@example.com", "ana-secret-1");
        MainLooper.idleUntil(signedInSyncEnded);
        // Built from the intent the login started, so MainActivity receives the login's extras.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        MainActivity main = controller.get();

        // Each row comes from the event as synced for the signed-in user, read through a different
        // feature of the drawer.
        assertEquals("Main stage", firstRow(main, "sessions", R.id.trackItemNameTextView));
        assertEquals("Opening keynote", firstRow(main, "keynotes", R.id.sessionItemTitleTextView));
        assertEquals("Opening keynote", firstRow(main, "myagenda", R.id.sessionItemTitleTextView));
        assertEquals("Marina Costa", firstRow(main, "speakers", R.id.speakerNameTextView));
        ListView speakers = main.findViewById(R.id.placeholder).findViewById(android.R.id.list);
        // Tapping the first speaker starts SpeakerActivity, which is then built from that intent.
        shadowOf(speakers).performItemClick(0);
        ActivityController<SpeakerActivity> speaker = Robolectric.buildActivity(SpeakerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ListView sessions = speaker.get().findViewById(android.R.id.list);
        // That speaker's list loads asynchronously until it has two rows.
        MainLooper.idleUntil(() -> sessions.getChildCount() == 2);
        speaker.pause().stop().destroy();
        // Tears down the speaker screen before the main screen that started it.
        controller.pause().stop().destroy();
    }

    /** Whether the sync round under way has ended, from now on. */
    private static Callable<Boolean> syncEnded() {
        // A one-element array lets both the listener and the returned Callable share a flag that
        // can be changed.
        boolean[] ended = {false};
        // An error and a result both end the round, so a failed sync still ends the wait instead
        // of hanging it.
        RealmSyncService.addPendingListener(new Callback() {
            @Override
            public void onError(Object obj) {
                ended[0] = true;
            }

            @Override
            public void onResult(Object obj) {
                ended[0] = true;
            }
        });
        return () -> ended[0];
    }

    /** Opens a feature from the drawer and reads its list's first row once it shows. */
    private static String firstRow(MainActivity main, String featureId, int textId) {
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // The drawer's item id for a feature is its menu order, so the feature id is turned into
        // that order.
        menu.performIdentifierAction(App.get().getMenu().getOrderByFeatureId(featureId), 0);
        // Commits the fragment transaction, so that the placeholder holds the new feature's view.
        shadowOf(Looper.getMainLooper()).idle();
        ListView[] list = {null};
        // The lambda stores the list it finds, and waits for the list to exist and for it to have
        // at least one row.
        MainLooper.idleUntil(() -> (list[0] = main.findViewById(R.id.placeholder).findViewById(android.R.id.list)) != null
                && list[0].getChildCount() > 0);
        // Reads the text view with the given id inside the first row.
        return ((TextView) list[0].getChildAt(0).findViewById(textId)).getText().toString();
    }

    @Test
    public void notificationTapOpensTheNotifications() {
        signIn();
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.DEEP_LINK_EXTRA, "notification-doors");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, tap).setup();
        assertEquals("ListFragment", controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.placeholder).getClass().getSimpleName());
        RecyclerView list = controller.get().findViewById(R.id.placeholder).findViewById(R.id.recyclerView);
        // The notifications load asynchronously until the adapter holds two items from the back
        // end.
        MainLooper.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        controller.pause().stop().destroy();
    }
}
