/*
 * Robolectric tests drive the matchmaking screens against a BackendServer that is started once for
 * the class on its default port and stopped after the last test. Before each test, a signed-in
 * user is stored and the saved matchmaking company number is cleared, so each test starts without
 * a chosen company. A test that needs one puts ACME under MatchActivity.MATCHMAKING_KEY first. The
 * tests then open a screen or run EventApplication.syncServices and wait in MainLooper.idleUntil
 * until a list or the Realm CompanyORM table reaches the expected size. After that they check
 * views, started intents, the server's store and Realm.
 */
package com.dordezo.farol.matchmaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dordezo.farol.EventApplication;
import com.dordezo.farol.MainLooper;
import com.dordezo.farol.codebase.activity.MatchActivity;
import com.dordezo.farol.codebase.activity.WhiteBoardActivity;
import com.dordezo.farol.codebase.models.CompanyORM;
import com.dordezo.farol.single.fragment.FeatureButtonsFragment;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.support.PreferenceUtil;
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

import java.io.IOException;

import backend.BackendServer;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class MatchmakingTest {

    /**
     * Company document numbers used in the tests: ACME is the company saved for the signed-in
     * user, and BLUE_HARBOR is the other company it browses and likes.
     */
    private static final String ACME = "11222333000181";
    private static final String BLUE_HARBOR = "44555666000172";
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
        // Sends Robolectric's log output to standard out so that app logs appear in the test
        // output.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance(context).setUser("ana@example.com", "user-ana", "Ana", "Souza");
        PreferenceUtil.init(context);
        // Clears any company number left by an earlier test; the first test relies on the key
        // being empty until its own input is saved.
        PreferenceUtil.remove(MatchActivity.MATCHMAKING_KEY);
    }

    @Test
    public void aValidCompanyNumberIsKeptAndOpensTheMatchmakingButtons() {
        WhiteBoardActivity activity = open("buyer_project");
        ((EditText) activity.findViewById(R.id.inputText)).setText(ACME);
        // Submits the typed number; the result is handled asynchronously, hence the wait below.
        activity.findViewById(R.id.button).performClick();

        // Waits until the placeholder holds a FeatureButtonsFragment, so the saved key is read
        // only after the submission has been handled.
        MainLooper.idleUntil(() -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.placeholder) instanceof FeatureButtonsFragment);
        assertEquals(ACME, PreferenceUtil.getString(MatchActivity.MATCHMAKING_KEY, null));
    }

    @Test
    public void theMatchmakingListShowsTheOtherCompaniesAndOpensOne() {
        PreferenceUtil.putString(MatchActivity.MATCHMAKING_KEY, ACME);
        WhiteBoardActivity activity = open("matchmaking");
        // The list fills from the sync; the test waits for exactly two rows before reading row 0.
        EventApplication.syncServices(activity, null);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        MainLooper.idleUntil(() -> list.getAdapter().getItemCount() == 2);

        // Binds row 0 by hand, because the RecyclerView has no real layout pass under Robolectric.
        RecyclerView.ViewHolder row = bind(list, 0);
        assertEquals("Blue Harbor", ((TextView) row.itemView.findViewById(R.id.name)).getText().toString());
        row.itemView.performClick();
        // The row click starts MatchActivity, and Robolectric records that intent instead of
        // launching it.
        Intent match = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchActivity.class.getName(), match.getComponent().getClassName());
        assertEquals(BLUE_HARBOR, match.getStringExtra(MatchActivity.EXTRA_ID));
    }

    @Test
    public void likingACompanyPostsTheLikeAndDisablesTheButton() {
        PreferenceUtil.putString(MatchActivity.MATCHMAKING_KEY, ACME);
        // Syncs with the application context because no activity is open yet; the two CompanyORM
        // rows must exist before MatchActivity opens, since its description is read from them.
        EventApplication.syncServices(RuntimeEnvironment.getApplication(), null);
        MainLooper.idleUntil(() -> Realm.getDefaultInstance().where(CompanyORM.class).count() == 2);
        // setup() takes the activity through create, start and resume, so its views are filled.
        MatchActivity activity = Robolectric.buildActivity(MatchActivity.class,
                new Intent().putExtra(MatchActivity.EXTRA_ID, BLUE_HARBOR)).setup().get();
        assertEquals("Ticketing and access control.",
                ((TextView) activity.findViewById(R.id.description)).getText().toString());

        activity.findViewById(R.id.matchButton).performClick();
        // The button turning disabled marks that the like's response was handled, so the server
        // store and Realm are read only after that point.
        MainLooper.idleUntil(() -> !activity.findViewById(R.id.matchButton).isEnabled());
        // The first like on the server whose target is BLUE_HARBOR must carry ACME, the saved
        // company, as its source.
        assertEquals(ACME, server.store().first("likes", "target_document_number", BLUE_HARBOR)
                .get("source_document_number").getAsString());
        // The like is also recorded locally on the liked company's Realm row.
        assertTrue(Realm.getDefaultInstance().where(CompanyORM.class).equalTo("id", BLUE_HARBOR)
                .findFirst().getLiked());
    }

    @Test
    public void leavingTheCompanyBeforeItsLikeIsAnsweredIsNoCrash() throws InterruptedException {
        PreferenceUtil.putString(MatchActivity.MATCHMAKING_KEY, ACME);
        EventApplication.syncServices(RuntimeEnvironment.getApplication(), null);
        MainLooper.idleUntil(() -> Realm.getDefaultInstance().where(CompanyORM.class).count() == 2);
        ActivityController<MatchActivity> controller = Robolectric.buildActivity(MatchActivity.class,
                new Intent().putExtra(MatchActivity.EXTRA_ID, BLUE_HARBOR)).setup();
        controller.get().findViewById(R.id.matchButton).performClick();
        // Tears the screen down right after the click, before the main looper has delivered the
        // like's response.
        controller.pause().stop().destroy();

        // The answer would come back to the main thread after the screen released its views; what
        // it throws there goes to the thread's uncaught-exception handler, which ends the app.
        Throwable[] crash = {null};
        // The current handler is saved so the finally block can restore it for later tests.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Records the throwable instead of ending the process; a one-slot array is used because
        // the lambda can only capture an effectively final variable.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            // Polls for two seconds, idling the main looper every 10 ms, so a response that
            // arrives late is still delivered while the handler is in place.
            long end = System.currentTimeMillis() + 2000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertNull(crash[0]);
    }

    @Test
    public void theMatchesFeatureListsTheCompanysMeetings() {
        PreferenceUtil.putString(MatchActivity.MATCHMAKING_KEY, ACME);
        WhiteBoardActivity activity = open("match");
        EventApplication.syncServices(activity, null);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for the single meeting row.
        MainLooper.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // The meeting title joins both company names with "and".
        assertEquals("Acme Cloud and Blue Harbor",
                ((TextView) bind(list, 0).itemView.findViewById(R.id.title)).getText().toString());
    }

    /**
     * Opens WhiteBoardActivity for a feature, passed as the "feature_id" extra, and runs it
     * through setup.
     */
    private static WhiteBoardActivity open(String featureId) {
        return Robolectric.buildActivity(WhiteBoardActivity.class,
                new Intent().putExtra("feature_id", featureId)).setup().get();
    }

    /**
     * The adapter from getAdapter is assigned to a parameterized type, which is an unchecked
     * conversion.
     */
    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Always creates a holder of view type 0, so this helper fits only adapters with a single
        // row type.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder;
    }
}
