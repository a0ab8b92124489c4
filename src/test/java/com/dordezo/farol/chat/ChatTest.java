package com.dordezo.farol.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.dordezo.farol.MainLooper;
import com.dordezo.farol.codebase.activity.WhiteBoardActivity;
import com.dordezo.farol.codebase.models.event.ChatORM;
import com.dordezo.farol.single.activity.ChatActivity;
import com.dordezo.farol.support.AppPreferences;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;

import backend.BackendServer;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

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
        AppPreferences.getInstance(RuntimeEnvironment.getApplication())
                .setUser("ana@example.com", "user-ana", "Ana", "Souza");
    }

    @Test
    public void agreeingToChatLoadsTheUsersChatsIntoTheChatList() {
        Robolectric.buildActivity(WhiteBoardActivity.class,
                new Intent().putExtra("feature_id", "chat")).setup();
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooper.idleUntil(() -> Realm.getDefaultInstance().where(ChatORM.class).count() == 1);

        WhiteBoardActivity activity = Robolectric.buildActivity(WhiteBoardActivity.class,
                new Intent().putExtra("feature_id", "chat")).setup().get();
        ListView list = (ListView) activity.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(1, list.getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("chat-ana-bruno", started.getStringExtra("com.dordezo.eventelis.chat_id"));
    }
}
