package com.dordezo.farol.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dordezo.farol.MainLooper;
import com.dordezo.farol.codebase.activity.WhiteBoardActivity;
import com.dordezo.farol.codebase.models.event.ChatORM;
import com.dordezo.farol.codebase.models.event.MessageORM;
import com.dordezo.farol.codebase.service.RealmSyncService;
import com.dordezo.farol.single.activity.ChatActivity;
import com.dordezo.farol.message.MessageData;
import com.dordezo.farol.message.MessageRepository;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;

import backend.BackendServer;
import com.google.gson.JsonObject;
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

    @Test
    public void decliningChatTellsTheBackEndAndAsksAgainNextTime() {
        Robolectric.buildActivity(WhiteBoardActivity.class,
                new Intent().putExtra("feature_id", "chat")).setup();
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        MainLooper.idleUntil(() -> !server.store().get("users", "user-ana").get("chat").getAsBoolean());

        WhiteBoardActivity again = Robolectric.buildActivity(WhiteBoardActivity.class,
                new Intent().putExtra("feature_id", "chat")).setup().get();
        assertTrue(ShadowAlertDialog.getLatestDialog() != prompt);
        assertTrue(again.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void aChatShowsItsMessagesFromTheBackEndUnderTheOtherMembersName() {
        ChatActivity activity = openChat().get();
        ListView list = activity.findViewById(R.id.list);
        MainLooper.idleUntil(() -> list.getAdapter().getCount() == storedMessages());
        assertEquals("Bruno Lima", ((TextView) activity.findViewById(R.id.chatTitleTextView)).getText().toString());
        assertEquals("Hi Ana, see you at the keynote?", messageText(list, 0));
        assertEquals("Sure, front row!", messageText(list, 1));
    }

    @Test
    public void aSentMessageIsPostedToTheBackEndAndShownInTheChat() {
        ChatActivity activity = openChat().get();
        ListView list = activity.findViewById(R.id.list);
        int before = storedMessages();
        MainLooper.idleUntil(() -> list.getAdapter().getCount() == before);
        EditText textBox = activity.findViewById(R.id.message);
        textBox.setText("Lunch after the keynote?");
        activity.findViewById(R.id.send).performClick();
        MainLooper.idleUntil(() -> list.getAdapter().getCount() == before + 1);

        assertEquals("Lunch after the keynote?", messageText(list, before));
        assertEquals("", textBox.getText().toString());
        JsonObject posted = server.store().find("messages", "chat", "chat-ana-bruno").get(before);
        assertEquals("user-ana", posted.get("user").getAsString());
        assertEquals("Lunch after the keynote?", posted.get("message").getAsString());
    }

    @Test
    public void leavingAChatMarksTheOtherMembersNewMessageReadOnTheBackEnd() {
        String id = MessageRepository.getInstance()
                .send("chat-ana-bruno", new MessageData("user-bruno", "Running late"))
                .toBlocking().single().getId();
        ActivityController<ChatActivity> chat = openChat();
        MainLooper.idleUntil(() -> Realm.getDefaultInstance().where(MessageORM.class).equalTo("_id", id).count() == 1);
        chat.pause();
        MainLooper.idleUntil(() -> server.store().get("messages", id).getAsJsonArray("read").size() == 1);
        assertEquals("user-ana", server.store().get("messages", id).getAsJsonArray("read")
                .get(0).getAsJsonObject().get("user").getAsString());
    }

    private static ActivityController<ChatActivity> openChat() {
        RealmSyncService.syncUsers("user-ana");
        MainLooper.idleUntil(() -> Realm.getDefaultInstance().where(ChatORM.class).count() == 1);
        return Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("com.dordezo.eventelis.chat_id", "chat-ana-bruno")).setup();
    }

    private static int storedMessages() {
        return server.store().find("messages", "chat", "chat-ana-bruno").size();
    }

    private static String messageText(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)
                .findViewById(R.id.messageBody)).getText().toString();
    }
}
