package com.dordezo.farol.multi;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dordezo.farol.MainLooper;
import com.dordezo.farol.codebase.activity.MainActivity;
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
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.List;

import backend.BackendServer;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class EventsListTest {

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
        Realm.getDefaultInstance().executeTransaction(realm -> App.get().setType("multi"));
        AppPreferences.getInstance(RuntimeEnvironment.getApplication())
                .setUser("ana@example.com", "user-ana", "Ana", "Souza");
    }

    @Test
    public void homeShowsNextAndUserEvents() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The sync MainActivity starts fills both pages.
        Intent sync = shadowOf(activity).getNextStartedService();
        Robolectric.buildIntentService(EventSyncIntentService.class, sync).create().handleIntent();
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.placeholder);
        List<Fragment> pages = home.getChildFragmentManager().getFragments();
        assertEquals(2, pages.size());
        for (Fragment page : pages) {
            RecyclerView list = page.getView().findViewById(R.id.list);
            MainLooper.idleUntil(() -> list.getChildCount() == 1);
            TextView title = list.getChildAt(0).findViewById(R.id.eventTitle);
            assertEquals("Harbour Summit 2027", title.getText().toString());
        }
    }
}
