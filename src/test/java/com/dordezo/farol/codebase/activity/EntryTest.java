/*
 * Covers the app's other entry points under Robolectric with a BackendServer started once for the
 * class: DeepLinkActivity routing, WebViewActivity, pre-login onboarding, PermissionWizardActivity
 * and RegistrationUserDetailsActivity. signedOut runs before and after every test, clearing the
 * stored user and resetting MainActivity's static onboardingShown flag by reflection, because both
 * outlive a single test. routed builds a DeepLinkActivity for a link and returns the intent it
 * started, and the tests check that intent's target and extras.
 */
package com.dordezo.farol.codebase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.dordezo.farol.MainLooper;
import com.dordezo.farol.multi.activity.FlyerActivity;
import com.dordezo.farol.multi.service.EventSyncIntentService;
import com.dordezo.farol.single.activity.PermissionWizardActivity;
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

/** The other ways in: deep links, the web view, onboarding, the permission wizard, a user's details. */
@RunWith(RobolectricTestRunner.class)
public class EntryTest {

    private static BackendServer server;
    /**
     * Reassigned in signedOut before every test; tests use it to sign a user in.
     */
    private AppPreferences prefs;

    @BeforeClass
    public static void startServer() throws IOException {
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Also runs after each test, so a signed-in user or a set onboarding flag never leaks into
     * later tests in the same JVM.
     */
    @Before
    @After
    public void signedOut() throws Exception {
        ShadowLog.stream = System.out;
        prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.clearUser();
        // The field is private and static, so it is reached by reflection and set with a null
        // instance.
        Field shown = MainActivity.class.getDeclaredField("onboardingShown");
        shown.setAccessible(true);
        shown.set(null, false);
    }

    private static Intent routed(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Only create is run: the activity must route the link and finish itself immediately.
        DeepLinkActivity deepLink = Robolectric.buildActivity(DeepLinkActivity.class, view).create().get();
        assertTrue(deepLink.isFinishing());
        return shadowOf(deepLink).getNextStartedActivity();
    }

    @Test
    public void startLinkOpensLoginWithTheEmail() {
        // The email is percent-encoded in the link, and the login screen must show it decoded.
        Intent login = routed("bridges://start/ana%40example.com");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertEquals("ana@example.com",
                ((EditText) screen.findViewById(R.id.emailEditText)).getText().toString());
    }

    @Test
    public void flyerLinkOpensTheFlyer() {
        // The path segment after the host becomes the "id" extra, and the query parameter is
        // passed on as "ref".
        Intent flyer = routed("bridges://flyer/flyer-1?ref=mail");
        assertEquals(FlyerActivity.class.getName(), flyer.getComponent().getClassName());
        assertEquals("flyer-1", flyer.getStringExtra("id"));
        assertEquals("mail", flyer.getStringExtra("ref"));
    }

    @Test
    public void webViewLoadsItsUrlAndPollsAskForLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://example.com/poll");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The shadow WebView records the last URL it was asked to load.
        assertEquals("https://example.com/poll",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.activity_webview)).getLastLoadedUrl());
        // Opening this page also starts LoginActivity.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onboardingDoneOpensLoginAndEndsForGood() throws Exception {
        // Registers a preLoginOnboarding feature whose pages value is 2, so that a signed-out
        // launch goes to onboarding.
        StartTest.addFeature("preLoginOnboarding", "preLoginOnboarding", "pages", "2");
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).create().get();
        // With no user signed in, the launcher starts onboarding instead of login.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, intent).setup().get();
        // A slide per page, from the strings named by its index.
        assertTrue(LoginTest.shows(onboarding, R.string.PRE_LOGIN_ONBOARDING_0_TITLE));
        // The done button comes from the AppIntro library's layout.
        onboarding.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        assertTrue(onboarding.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());

        // The user and the static flag are reset again, so the launcher going straight to login
        // shows that finishing onboarding is remembered beyond that flag.
        signedOut(); // a later start of the app
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionWizardAsksLocationThenBluetoothOnce() {
        // A signed-in user with Bluetooth LE reported present, so the wizard goes on to its
        // Bluetooth step.
        prefs.setUser("ana@example.com", "user-ana", "Ana", "Souza");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        PermissionWizardActivity wizard = Robolectric.buildActivity(PermissionWizardActivity.class).setup().get();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION,
                shadowOf(wizard).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric does not answer a permission request by itself, so the test grants the
        // permission and then delivers the result callback by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        wizard.onRequestPermissionsResult(shadowOf(wizard).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // After location is granted, the wizard asks for Bluetooth to be enabled through
        // startActivityForResult.
        Intent bluetooth = shadowOf(wizard).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, bluetooth.getAction());
        // Declining Bluetooth still ends the wizard and hands over to MainActivity.
        shadowOf(wizard).receiveResult(bluetooth, Activity.RESULT_CANCELED, null);
        assertTrue(wizard.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());

        // Bluetooth still off, but the wizard was offered: the main screen now opens.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create();
        // Finding the drawer layout shows that MainActivity built its main screen instead of
        // redirecting again.
        assertEquals(R.id.drawer_layout, main.get().findViewById(R.id.drawer_layout).getId());
        // Destroys the activity so it does not stay alive past this test.
        main.destroy();
    }

    @Test
    public void registeredUserDetailsAreShown() {
        // A one-element array, because the lambda can only write to an effectively final local
        // through it.
        boolean[] synced = {false};
        EventSyncIntentService.syncRegisters(() -> synced[0] = true, error -> { });
        // The user's details are read from the synced registrations, so the test waits for the
        // sync's success callback.
        MainLooper.idleUntil(() -> synced[0]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistrationUserDetailsActivity.class)
                .putExtra("user_id", "user-ana");
        RegistrationUserDetailsActivity details =
                Robolectric.buildActivity(RegistrationUserDetailsActivity.class, intent).setup().get();
        assertEquals("Ana Souza", text(details, R.id.userNameTextView));
        assertEquals("ana@example.com", text(details, R.id.emailTextView));
        assertEquals("Acme Cloud", text(details, R.id.companyTextView));
        assertEquals("+55 11 5555-0101", text(details, R.id.phoneTextView));
        details.findViewById(R.id.checkRegistrationButton).performClick();
        assertTrue(details.isFinishing());
        // 0 is Activity.RESULT_CANCELED, yet the result intent still carries the user's id.
        assertEquals(0, shadowOf(details).getResultCode());
        assertEquals("user-ana", shadowOf(details).getResultIntent().getStringExtra("user_id"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
