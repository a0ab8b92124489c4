/*
 * Exercises push messaging against a local BackendServer that is started once for the class and
 * stopped after it. Before each test a user is written into AppPreferences, and the registration
 * and logout tests later look that user up by id in the server's store. Each test drives a service
 * or activity under Robolectric and then checks its effects in two places: the shadow
 * NotificationManager or started intents, and the server's "endpoints" collection. Asynchronous
 * back-end work is awaited with MainLooper.idleUntil before anything is asserted.
 */
package com.dordezo.farol.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dordezo.farol.MainLooper;
import com.dordezo.farol.codebase.activity.WhiteBoardActivity;
import com.dordezo.farol.codebase.service.NotificationInstanceIDListenerService;
import com.dordezo.farol.codebase.service.NotificationListenerService;
import com.dordezo.farol.codebase.service.NotificationRegistrationService;
import com.dordezo.farol.single.activity.ChatActivity;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.support.NotificationHelper;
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

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * One server is shared by every test in the class; it is static because the JUnit class hooks
     * that start and stop it are static.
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
        // Sends android.util.Log output from the code under test to the console, so its logs show
        // up next to a failing test.
        ShadowLog.stream = System.out;
        // The user id "user-ana" set here is the key that the registration test later searches for
        // in the "endpoints" collection.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication())
                .setUser("ana@example.com", "user-ana", "Ana", "Souza");
    }

    @Test
    public void aPushedChatMessageIsNotifiedAndOpensItsChat() {
        // The intent mimics a GCM receive broadcast; startCommand(0, 1) calls onStartCommand with
        // flags 0 and startId 1, so the message is handled before the next line runs.
        Robolectric.buildService(NotificationListenerService.class,
                new Intent("com.google.android.c2dm.intent.RECEIVE")
                        .putExtra("message", "Bruno: are you coming?")
                        .putExtra("key", "CHAT/chat-ana-bruno"))
                .create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Robolectric builds a fresh application for each test, so the first notification in the
        // list is the one this push produced.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Bruno: are you coming?", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent reads the intent inside the PendingIntent without sending it, which lets
        // the test check where a tap would lead.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        // The chat id is the part of the "key" extra after "CHAT/": "CHAT/chat-ana-bruno" yields
        // "chat-ana-bruno".
        assertEquals("chat-ana-bruno", opened.getStringExtra("com.dordezo.eventelis.chat_id"));
    }

    @Test
    public void aRefreshedTokenRegistersTheDeviceEndpointWithTheBackEnd() {
        // The instance-ID service does not register the device itself; it starts
        // NotificationRegistrationService. Robolectric only records that start, so the test takes
        // the recorded intent and runs the intent service by hand.
        Robolectric.buildService(NotificationInstanceIDListenerService.class,
                new Intent("com.google.android.gms.iid.InstanceID")).create().startCommand(0, 1);
        Intent registration = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotificationRegistrationService.class.getName(), registration.getComponent().getClassName());
        Robolectric.buildIntentService(NotificationRegistrationService.class, registration)
                .create().handleIntent();

        // Registration reaches the back end asynchronously, so the test waits for the row keyed by
        // the logged-in user before reading anything.
        MainLooper.idleUntil(() -> server.store().first("endpoints", "user_id", "user-ana") != null);
        // The endpoint read from preferences must match the one the server stored, so registration
        // has to write both.
        String endpoint = AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getEndpointArn();
        // An endpoint of the push feature's SNS application.
        assertTrue(endpoint, endpoint.startsWith("arn:aws:sns:us-east-1:123456789012:endpoint/GCM/farol/"));
        assertEquals(endpoint, server.store().first("endpoints", "user_id", "user-ana").get("endpoint").getAsString());
    }

    @Test
    public void loggingOutDetachesTheDeviceEndpointFromTheUser() {
        // A known endpoint is seeded instead of going through token registration. The test waits
        // for its row before logging out; otherwise the later wait for the row to disappear could
        // pass before the row ever existed.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setEndpointArn("arn:aws:sns:endpoint-ana");
        NotificationHelper.registerDevice(RuntimeEnvironment.getApplication());
        MainLooper.idleUntil(() -> server.store().first("endpoints", "endpoint", "arn:aws:sns:endpoint-ana") != null);

        // The "logout" feature id makes WhiteBoardActivity perform the logout; setup() takes the
        // activity through create, start and resume.
        Robolectric.buildActivity(WhiteBoardActivity.class, new Intent().putExtra("feature_id", "logout")).setup();
        MainLooper.idleUntil(() -> server.store().first("endpoints", "endpoint", "arn:aws:sns:endpoint-ana") == null);
        assertEquals(null, AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getUserId());
    }

    @Test
    public void theNotificationsFeatureListsTheBackEndsNotifications() {
        WhiteBoardActivity activity = Robolectric.buildActivity(WhiteBoardActivity.class,
                new Intent().putExtra("feature_id", "push")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter is filled from the back end asynchronously, so the test waits for the
        // expected two items before reading any of them.
        MainLooper.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Doors open at 8:30 on March 10th.", messageText(list, 0));
        assertEquals("Serverless in practice moved to Room 2.", messageText(list, 1));
    }

    @SuppressWarnings("unchecked")
    private static String messageText(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.messageTextView)).getText().toString();
    }
}
