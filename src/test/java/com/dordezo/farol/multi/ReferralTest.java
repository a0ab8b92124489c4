/*
 * Sends a referral from ReferActivity to a local BackendServer and checks both the posted record
 * and its later appearance in ReferralListActivity. The server is started once for the class. The
 * user is stored inside the test itself, since the class has no per-test setup. The form's button
 * stays disabled until every field and choice is filled, so the test waits for it before clicking
 * and then waits for the activity to finish before reading the store.
 */
package com.dordezo.farol.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dordezo.farol.MainLooper;
import com.dordezo.farol.multi.activity.ReferActivity;
import com.dordezo.farol.multi.activity.ReferralListActivity;
import com.dordezo.farol.support.AppPreferences;
import com.farol.bridges.R;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ReferralTest {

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

    @Test
    public void aReferralSentFromTheFormIsListedWithItsCompany() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication())
                .setUser("ana@example.com", "user-ana", "Ana", "Souza");
        // As FlyerActivity's refer button opens it.
        ReferActivity refer = Robolectric.buildActivity(ReferActivity.class,
                new Intent().putExtra("event_id", EVENT_ID)).setup().get();
        // The empty form starts with the refer button disabled.
        assertTrue(!refer.findViewById(R.id.actionReferButton).isEnabled());
        ((EditText) refer.findViewById(R.id.firstNameEditText)).setText("Dora");
        ((EditText) refer.findViewById(R.id.lastNameEditText)).setText("Alves");
        ((EditText) refer.findViewById(R.id.emailEditText)).setText("dora@example.com");
        ((EditText) refer.findViewById(R.id.phoneEditText)).setText("+55 11 5555-0404");
        ((EditText) refer.findViewById(R.id.companyEditText)).setText("Norte Labs");
        ((RadioButton) refer.findViewById(R.id.publicSelector)).setChecked(true);
        ((RadioButton) refer.findViewById(R.id.rfpYesSelector)).setChecked(true);
        // The button may become enabled only after the text changes are processed, so the test
        // waits for it instead of asserting directly.
        MainLooper.idleUntil(() -> refer.findViewById(R.id.actionReferButton).isEnabled());
        refer.findViewById(R.id.actionReferButton).performClick();
        MainLooper.idleUntil(refer::isFinishing);
        // The referral is looked up by the logged-in user's id, and its event_id must be the one
        // the activity was opened with.
        JsonObject posted = server.store().first("referrals", "user_id", "user-ana");
        assertEquals(EVENT_ID, posted.get("event_id").getAsString());
        // The choices made on the form, with the first relationship, "Customer", left selected.
        assertTrue(posted.get("public_company").getAsBoolean());
        assertTrue(posted.get("rfp").getAsBoolean());
        // The relationship left untouched is posted as 1, so the choices are numbered from 1.
        assertEquals(1, posted.get("relationship").getAsInt());

        ReferralListActivity list = Robolectric.buildActivity(ReferralListActivity.class).setup().get();
        SwipeRefreshLayout reload = list.findViewById(R.id.reloadSwipeRefresh);
        // The list loads only when its pull-to-refresh listener runs, so the private listener is
        // called directly.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(reload, "mListener").onRefresh();
        RecyclerView rows = list.findViewById(R.id.list);
        MainLooper.idleUntil(() -> rows.getChildCount() == 1);
        // The row shows the event's name, resolved from the posted event id, along with a company
        // name that comes from the backend's data.
        assertEquals("Harbour Summit 2027", ((TextView) rows.getChildAt(0).findViewById(R.id.eventName)).getText().toString());
        assertEquals("Acme Cloud", ((TextView) rows.getChildAt(0).findViewById(R.id.company)).getText().toString());
    }
}
