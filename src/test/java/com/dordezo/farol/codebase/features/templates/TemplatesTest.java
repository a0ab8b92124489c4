/*
 * Opens feature templates in WhiteBoardActivity, choosing each one by the feature_id extra through
 * open, with a user signed in before every test and a back end running for the whole class. The QR
 * check-in tests click the scan button through scan, then feed a result back as the barcode screen
 * would, and read the status through text. The other tests check the about screen's version and
 * policy link, the configured text, web and game content, the registration list's pull-to-refresh
 * and its rows, and the text feature's Wi-Fi button.
 */
package com.dordezo.farol.codebase.features.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.dordezo.farol.MainLooper;
import com.dordezo.farol.codebase.activity.RegistrationUserDetailsActivity;
import com.dordezo.farol.codebase.activity.WebViewActivity;
import com.dordezo.farol.codebase.features.templates.adapters.RegistrationUserAdapter;
import com.dordezo.farol.codebase.models.UserDataORM;
import com.dordezo.farol.codebase.service.RealmSyncService;
import com.dordezo.farol.codebase.activity.WhiteBoardActivity;
import com.dordezo.farol.codebase.util.barcode.BarcodeCaptureActivity;
import com.dordezo.farol.support.AppPreferences;
import com.facebook.internal.FacebookInitProvider;
import com.farol.bridges.R;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.lang.reflect.Field;
import io.realm.Realm;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {

    /**
     * Shared by all tests; the check-in test reads its lead_captures collection.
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
    public void logIn() {
        ShadowLog.stream = System.out;
        // Sets the same account that the back end holds, so every screen opens as signed in.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication())
                .setUser("ana@example.com", "user-ana", "Ana", "Souza");
    }

    @Test
    public void aScannedBadgeIsLetInAndItsCodeRecorded() {
        // The callbacks do nothing; the test instead waits until user-ana's row appears in Realm.
        RealmSyncService.syncUsers("user-ana", () -> {}, error -> {});
        MainLooper.idleUntil(() -> Realm.getDefaultInstance().where(UserDataORM.class).equalTo("_id", "user-ana").findFirst() != null);
        // The allowed-access result below depends on this sync; aBadgeOfNoKnownUserIsTurnedAway
        // has no such sync.
        WhiteBoardActivity activity = open("qrcodeReader");
        assertEquals(activity.getString(R.string.SCAN_QR_CODE), text(activity, R.id.scanButton));
        ShadowActivity.IntentForResult scan = scan(activity);
        assertEquals(BarcodeCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());

        // The badge carries the user id as its code.
        receiveBadge(activity, scan, "user-ana");
        assertEquals(activity.getString(R.string.ACCESS_ALLOWED), text(activity, R.id.accessStatusMessage));
        // The code also reaches the server as a lead capture, asynchronously, so the test polls
        // the store.
        MainLooper.idleUntil(() -> server.store().first("lead_captures", "code", "user-ana") != null);
    }

    @Test
    public void aBadgeOfNoKnownUserIsTurnedAway() {
        WhiteBoardActivity activity = open("qrcodeReader");
        receiveBadge(activity, scan(activity), "BADGE-0042");
        assertEquals(activity.getString(R.string.ACCESS_DENIED), text(activity, R.id.accessStatusMessage));
    }

    private static void receiveBadge(WhiteBoardActivity activity, ShadowActivity.IntentForResult scan, String code) {
        Barcode barcode = new Barcode();
        // Only displayValue is set, because that is the field the check-in reads as the badge's
        // code.
        barcode.displayValue = code;
        // Delivers SUCCESS together with the Barcode under the capture activity's extra key, as a
        // successful scan would.
        shadowOf(activity).receiveResult(scan.intent, CommonStatusCodes.SUCCESS,
                new Intent().putExtra(BarcodeCaptureActivity.BarcodeObject, barcode));
    }

    @Test
    public void aClosedScannerClearsTheCheckInScreen() {
        WhiteBoardActivity activity = open("qrcodeReader");
        ShadowActivity.IntentForResult scan = scan(activity);
        ((TextView) activity.findViewById(R.id.accessStatusMessage)).setText("previous badge");
        // A cancelled scan empties the status that was left by the earlier badge.
        shadowOf(activity).receiveResult(scan.intent, android.app.Activity.RESULT_CANCELED, null);
        assertEquals("", text(activity, R.id.accessStatusMessage));
    }

    @Test
    public void aboutShowsTheVersionAndOpensThePrivacyPolicy() {
        WhiteBoardActivity activity = open("about");
        // Matches "v", then the version name, then " / ", then a numeric code, for example "v1.2 /
        // 7".
        assertTrue(text(activity, R.id.versionNameTextView).matches("v.* / \\d+"));
        assertEquals(activity.getString(R.string.PRIVACY_POLICY), text(activity, R.id.button));
        activity.findViewById(R.id.button).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), policy.getComponent().getClassName());
        // The policy is opened as a file URL in WebViewActivity rather than in an external
        // browser.
        assertEquals("file:///privacy_policy.html", policy.getStringExtra("url"));
    }

    @Test
    public void textAndWebFeaturesShowTheirConfiguredContent() {
        // Each open builds a separate activity, one for each feature id.
        assertEquals("Welcome to the event.", text(open("text"), R.id.fragment_text_field));
        WebView web = open("web").findViewById(R.id.webView);
        assertEquals("https://example.com", shadowOf(web).getLastLoadedUrl());
        WebView game = open("game").findViewById(R.id.gameWebView);
        assertEquals("https://example.com/game", shadowOf(game).getLastLoadedUrl());
    }

    @Test
    public void pullingTheRegistrationListLoadsTheRegisteredUsersWhoseRowOpensTheirDetails() throws Exception {
        WhiteBoardActivity activity = open("registration_user_list");
        SwipeRefreshLayout pull = activity.findViewById(R.id.reloadSwipeRefresh);
        // Pulling has no public trigger, so the listener that is registered on the layout is read
        // by reflection and called as a pull gesture would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The refresh indicator turning off signals that the load has finished.
        MainLooper.idleUntil(() -> !pull.isRefreshing());

        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Creates and binds row 0 by hand, with view type 0, rather than reading children laid out
        // by the RecyclerView.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("Ana Souza", ((TextView) row.itemView.findViewById(R.id.textView)).getText().toString());
        row.itemView.findViewById(R.id.userView).performClick();
        // The row starts its details screen for a result, passing the user id.
        Intent details = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("user-ana", details.getStringExtra(RegistrationUserAdapter.USER_ID));

        RegistrationUserDetailsActivity user = Robolectric.buildActivity(RegistrationUserDetailsActivity.class, details)
                .setup().get();
        // The details screen reads the e-mail of the user with that id.
        assertEquals("ana@example.com", ((TextView) user.findViewById(R.id.emailTextView)).getText().toString());
    }

    @Test
    public void aTextFeaturesWifiButtonJoinsTheEventNetwork() {
        // Android creates the manifest's providers at start; Robolectric only when asked.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        // The text feature's button reads as a Wi-Fi connect button.
        WhiteBoardActivity activity = open("text");
        assertEquals(activity.getString(R.string.CONNECT_TO_WIFI), text(activity, R.id.button));
        activity.findViewById(R.id.button).performClick();

        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // The click adds the event network to the configured networks, and it is the first one
        // there.
        WifiConfiguration network = wifi.getConfiguredNetworks().get(0);
        // WifiConfiguration keeps string SSIDs and keys in double quotes.
        assertEquals("\"Harbour\"", network.SSID);
        assertEquals("\"harbour-2027\"", network.preSharedKey);
        // The connection info shows that the click also connected to the network it added.
        assertEquals(network.networkId, wifi.getConnectionInfo().getNetworkId());
    }

    private static WhiteBoardActivity open(String featureId) {
        // Every feature opens in the same activity; only the feature_id extra differs.
        return Robolectric.buildActivity(WhiteBoardActivity.class,
                new Intent().putExtra("feature_id", featureId)).setup().get();
    }

    private static ShadowActivity.IntentForResult scan(WhiteBoardActivity activity) {
        activity.findViewById(R.id.scanButton).performClick();
        // ButterKnife takes clicks again once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the request for a result started by the click, or null if no such request was
        // made.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static String text(WhiteBoardActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
