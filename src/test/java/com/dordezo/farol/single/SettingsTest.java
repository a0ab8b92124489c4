/*
 * Each test syncs the seeded event first and destroys its activities afterwards. preferences()
 * opens a feature from the drawer, starts the PreferencesActivity the drawer asked for and waits
 * until its list has an adapter. The tests then click entries by position, so they depend on the
 * order of the screen's entries. Dialogs are reached through the latest alert dialog Robolectric
 * recorded, and a date entry's picker through a private field, so chooseDate depends on that
 * field's name. Changes that must be read back are checked after finishing the activities and
 * reopening the screen.
 */
package com.dordezo.farol.single;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.dordezo.farol.MainLooper;
import com.dordezo.farol.codebase.activity.MainActivity;
import com.dordezo.farol.codebase.models.CategoryORM;
import com.dordezo.farol.multi.activity.EventIndicationGuideActivity;
import com.dordezo.farol.multi.activity.PreferencesActivity;
import com.dordezo.farol.multi.activity.ReferralListActivity;
import com.dordezo.farol.support.AppPreferences;
import com.farol.bridges.R;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import backend.BackendServer;
import io.realm.Realm;

/** The settings and filters screens, opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Shared by all tests in the class: started once before them and stopped after the last one.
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
        SyncedEvent.sync();
    }

    @After
    public void finishActivities() {
        SyncedEvent.finish();
    }

    @Test
    public void aPartnerUsersSettingsListTheirReferralsAndOpenTheGuide() {
        // Replaces the user that sync signed in before the settings screen is built; the next test
        // shows that the default user gets no entries at all.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication())
                .setUser("diego@partner.example", "user-diego", "Diego", "Prado");
        ListView settings = preferences("settings");
        // the referrals heading, then its list and its guide
        shadowOf(settings).performItemClick(1);
        ReferralListActivity list = SyncedEvent.start(ReferralListActivity.class, started(ReferralListActivity.class));
        SwipeRefreshLayout reload = list.findViewById(R.id.reloadSwipeRefresh);
        // Calls the refresh listener stored in the layout's private field mListener, which runs
        // the same reload a swipe down would. The field is found by name, so it must keep that
        // name in the support library.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(reload, "mListener").onRefresh();
        RecyclerView rows = list.findViewById(R.id.list);
        // Waits for the reloaded list to show its single referral row before reading the event
        // name.
        MainLooper.idleUntil(() -> rows.getChildCount() == 1);
        assertEquals("Harbour Summit 2027", ((TextView) rows.getChildAt(0).findViewById(R.id.eventName)).getText().toString());

        // Position 2 is the guide entry; starting its activity without an exception is all this
        // checks.
        shadowOf(settings).performItemClick(2);
        SyncedEvent.start(EventIndicationGuideActivity.class, started(EventIndicationGuideActivity.class));
    }

    @Test
    public void aNonPartnerUsersSettingsHaveNoReferralEntries() {
        // A count of 0 means the screen shows no entries at all, not just no referral entries.
        assertEquals(0, preferences("settings").getAdapter().getCount());
    }

    @Test
    public void aCategoryChosenInTheFiltersShowsInItsSummary() {
        ListView filters = preferences("filters");
        // the state filter, then the category filter
        shadowOf(filters).performItemClick(1);
        // The dialog that the category entry has just opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // the active categories by name: Design, Technology
        shadowOf(dialog.getListView()).performItemClick(0);
        // The choice is stored only on confirm; clicking the list item alone changes nothing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooper.idleUntil(() -> true);
        assertEquals("Design", ((TextView) filters.getChildAt(1).findViewById(android.R.id.summary)).getText().toString());

        // The chosen category is no longer active: the filters still open, without it.
        SyncedEvent.finish();
        // The activities are finished first, so no screen is still listening to the store when the
        // category is deactivated.
        Realm.getDefaultInstance().executeTransaction(realm ->
                realm.where(CategoryORM.class).equalTo("name", "Design").findFirst().setActive(false));
        ListView reopened = preferences("filters");
        // The stored choice still names the deactivated category, but the summary comes out empty
        // and the screen still opens.
        assertEquals("", ((TextView) reopened.getChildAt(1).findViewById(android.R.id.summary)).getText().toString());
    }

    @Test
    public void resettingTheFiltersStoresTheFixedDateRangeAndLaterDatesStillStore() {
        ListView filters = preferences("filters");
        // begin from, end until, then the reset entry
        chooseDate(filters, 2, 2027, 2, 1);
        // The dates picked here differ from the reset values, so the assertions below can tell
        // whether the reset stored its own range.
        chooseDate(filters, 3, 2027, 5, 30);
        // Position 4 is the reset entry; clicking it stores the fixed range over the dates just
        // chosen.
        shadowOf(filters).performItemClick(4);
        // Finishing before reopening makes the new screen read its summaries back from storage.
        SyncedEvent.finish();

        ListView reopened = preferences("filters");
        // Both summaries are formatted by dateSummary in the app's current date format, so the
        // expected text follows the locale the test runs under.
        assertEquals(dateSummary("1983-11-09"), ((Preference) reopened.getAdapter().getItem(2)).getSummary());
        assertEquals(dateSummary("2083-11-09"), ((Preference) reopened.getAdapter().getItem(3)).getSummary());
        chooseDate(reopened, 2, 2027, 2, 1);
        // The picker's month argument 2 counts from 0, while the stored string counts from 1, so
        // it is stored as 03.
        assertEquals("2027-03-01", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("pref_filter_begin_from", null));
    }

    /** Picks a date in a date entry's dialog (months from 0, as the picker counts them) and confirms it. */
    private static void chooseDate(ListView list, int position, int year, int month, int day) {
        shadowOf(list).performItemClick(position);
        // Sets the date on the picker that the preference keeps in its private field "picker",
        // without touching the dialog's views. The preference at that position must keep a field
        // with that name.
        ReflectionHelpers.<DatePicker>getField(list.getAdapter().getItem(position), "picker").updateDate(year, month, day);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooper.idleUntil(() -> true);
    }

    private static String dateSummary(String isoDate) {
        // LocalDate.toDate gives midnight of that day in the default time zone, so the formatted
        // day does not shift.
        return DateFormat.getDateFormat(RuntimeEnvironment.getApplication()).format(new LocalDate(isoDate).toDate());
    }

    /** Opens a feature from the drawer and returns the list of the preference screen it starts. */
    private static ListView preferences(String featureId) {
        MainActivity activity = SyncedEvent.mainActivity();
        SyncedEvent.openFromDrawer(activity, featureId);
        // The drawer only records a request to start PreferencesActivity; it is started here
        // through SyncedEvent, so finish() destroys it too.
        ListView list = SyncedEvent.start(PreferencesActivity.class, started(PreferencesActivity.class))
                .findViewById(android.R.id.list);
        // Returns only once an adapter is set, so callers can click and count rows straight away.
        MainLooper.idleUntil(() -> list.getAdapter() != null);
        return list;
    }

    private static Intent started(Class<?> activityClass) {
        // getNextStartedActivity removes the intent it returns, so each recorded start is read
        // once. If nothing was started, the intent is null and getComponent throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
