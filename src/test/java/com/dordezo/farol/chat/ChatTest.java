/*
 * Drives the chat feature end to end under Robolectric against a BackendServer started once for
 * the class. It covers the consent prompt shown by WhiteBoardActivity, the chat list, the messages
 * in ChatActivity, sending, read marks, and the contact list's search and rows. Every test starts
 * signed in through AppPreferences with chat not yet authorized, so the first opening of the chat
 * feature always shows the prompt. Asynchronous results are awaited with MainLooper.idleUntil on a
 * Realm count or on the server's store before anything is asserted. The helpers chain these steps:
 * openChatList agrees and reopens, openContacts goes on from it, and openChat syncs and opens a
 * chat directly.
 */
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
import com.dordezo.farol.single.activity.ContactListActivity;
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
        // Routes the app's log output to the console, where it can be read when a test fails.
        ShadowLog.stream = System.out;
        // Sets the signed-in user whose id the chat sync and sends below use.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication())
                .setUser("ana@example.com", "user-ana", "Ana", "Souza");
        // AppPreferences outlives each test's app: start as a user the chat prompt has not asked yet.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setChatAuthorized(false);
    }

    @Test
    public void agreeingToChatLoadsTheUsersChatsIntoTheChatList() {
        // The first opening finds chat unauthorized, so it shows the prompt instead of the list.
        Robolectric.buildActivity(WhiteBoardActivity.class,
                new Intent().putExtra("feature_id", "chat")).setup();
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the sync started by agreeing has stored the user's one chat in Realm.
        MainLooper.idleUntil(() -> Realm.getDefaultInstance().where(ChatORM.class).count() == 1);

        // A second opening now finds chat authorized and adds the list fragment.
        WhiteBoardActivity activity = Robolectric.buildActivity(WhiteBoardActivity.class,
                new Intent().putExtra("feature_id", "chat")).setup().get();
        // The fragment's root view is the ListView itself.
        ListView list = (ListView) activity.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(1, list.getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        // This extra key is the one openChat below also passes to open a chat.
        assertEquals("chat-ana-bruno", started.getStringExtra("com.dordezo.eventelis.chat_id"));
    }

    @Test
    public void decliningChatTellsTheBackEndAndAsksAgainNextTime() {
        Robolectric.buildActivity(WhiteBoardActivity.class,
                new Intent().putExtra("feature_id", "chat")).setup();
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining is checked on the server side: the loop waits until the user's stored chat
        // flag turns false.
        MainLooper.idleUntil(() -> !server.store().get("users", "user-ana").get("chat").getAsBoolean());

        WhiteBoardActivity again = Robolectric.buildActivity(WhiteBoardActivity.class,
                new Intent().putExtra("feature_id", "chat")).setup().get();
        // A different dialog means the prompt was raised again rather than the old one being
        // reused.
        assertTrue(ShadowAlertDialog.getLatestDialog() != prompt);
        // No fragment is added while chat stays unauthorized.
        assertTrue(again.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void aChatShowsItsMessagesFromTheBackEndUnderTheOtherMembersName() {
        ChatActivity activity = openChat().get();
        ListView list = activity.findViewById(R.id.list);
        // Waits until the adapter holds as many messages as the server stores for this chat.
        MainLooper.idleUntil(() -> list.getAdapter().getCount() == storedMessages());
        // The title uses the other member's full name.
        assertEquals("Bruno Lima", ((TextView) activity.findViewById(R.id.chatTitleTextView)).getText().toString());
        assertEquals("Hi Ana, see you at the keynote?", messageText(list, 0));
        assertEquals("Sure, front row!", messageText(list, 1));
    }

    @Test
    public void aSentMessageIsPostedToTheBackEndAndShownInTheChat() {
        ChatActivity activity = openChat().get();
        ListView list = activity.findViewById(R.id.list);
        // Counted from the server, so the test holds for whatever number of messages is seeded.
        int before = storedMessages();
        MainLooper.idleUntil(() -> list.getAdapter().getCount() == before);
        EditText textBox = activity.findViewById(R.id.message);
        textBox.setText("Lunch after the keynote?");
        activity.findViewById(R.id.send).performClick();
        MainLooper.idleUntil(() -> list.getAdapter().getCount() == before + 1);

        assertEquals("Lunch after the keynote?", messageText(list, before));
        // The text box is cleared once the message is sent.
        assertEquals("", textBox.getText().toString());
        // The new message is expected at index before, right after the earlier messages, in the
        // server's list for this chat.
        JsonObject posted = server.store().find("messages", "chat", "chat-ana-bruno").get(before);
        assertEquals("user-ana", posted.get("user").getAsString());
        assertEquals("Lunch after the keynote?", posted.get("message").getAsString());
    }

    @Test
    public void leavingAChatMarksTheOtherMembersNewMessageReadOnTheBackEnd() {
        ActivityController<ChatActivity> chat = openChat();
        // Sent after the chat opened, so its opening did not mark it: the app's next sync brings it.
        String id = MessageRepository.getInstance()
                .send("chat-ana-bruno", new MessageData("user-bruno", "Running late"))
                .toBlocking().single().getId();
        // The sync pulls the new message into Realm, where the open chat can see it.
        RealmSyncService.syncUsers("user-ana");
        MainLooper.idleUntil(() -> Realm.getDefaultInstance().where(MessageORM.class).equalTo("_id", id).count() == 1);
        // Pausing, which leaving the screen does, is the step that sends the read mark.
        chat.pause();
        // Waits for exactly one read entry, so a mark left by the chat's opening would make the
        // count wrong.
        MainLooper.idleUntil(() -> server.store().get("messages", id).getAsJsonArray("read").size() == 1);
        assertEquals("user-ana", server.store().get("messages", id).getAsJsonArray("read")
                .get(0).getAsJsonObject().get("user").getAsString());
    }

    @Test
    public void theChatListNamesAChatWithoutANameByItsOtherMember() {
        ListView list = (ListView) openChatList().getSupportFragmentManager().getFragments().get(0).getView();
        // Each row in this list is a single TextView.
        assertEquals("Bruno Lima", ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void theChatListsContactsActionOpensTheContacts() {
        WhiteBoardActivity activity = openChatList();
        // The contacts action has to be visible in the chat list's options menu.
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.contacts).isVisible());
        shadowOf(activity).clickMenuItem(R.id.contacts);
        assertEquals(ContactListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchingTheContactsByFirstNameLastNameOrCompanyNarrowsTheList() {
        ContactListActivity contacts = openContacts();
        EditText search = contacts.findViewById(R.id.searchEditText);
        ListView list = contacts.findViewById(android.R.id.list);
        // Both seeded users are listed, including the signed-in one. The search ignores case and
        // matches the first name, the last name or the company, and text that matches nobody
        // empties the list.
        assertEquals(2, list.getAdapter().getCount());
        search.setText("bru");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Bruno Lima", contactName(list, 0));
        search.setText("SOUZA");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Ana Souza", contactName(list, 0));
        search.setText("harbor");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Bruno Lima", contactName(list, 0));
        search.setText("nobody");
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aContactsRowOpensTheChatWithThatUser() {
        ContactListActivity contacts = openContacts();
        ListView list = contacts.findViewById(android.R.id.list);
        // Row 1 is the other member, so the signed-in user sorts first here.
        assertEquals("Bruno Lima", contactName(list, 1));
        // Choosing that contact opens the existing chat with them instead of a new one.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent started = shadowOf(contacts).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("chat-ana-bruno", started.getStringExtra("com.dordezo.eventelis.chat_id"));
    }

    // Opens the chat feature as a new user does: agrees in the prompt, waits for the chats, opens it again.
    private static WhiteBoardActivity openChatList() {
        Robolectric.buildActivity(WhiteBoardActivity.class,
                new Intent().putExtra("feature_id", "chat")).setup();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooper.idleUntil(() -> Realm.getDefaultInstance().where(ChatORM.class).count() == 1);
        // Returns the second, authorized opening, whose fragment holds the list.
        return Robolectric.buildActivity(WhiteBoardActivity.class,
                new Intent().putExtra("feature_id", "chat")).setup().get();
    }

    private static ContactListActivity openContacts() {
        WhiteBoardActivity chats = openChatList();
        shadowOf(chats).clickMenuItem(R.id.contacts);
        // Builds the contacts screen from the intent the menu action started, so it gets the same
        // extras the app would pass.
        return Robolectric.buildActivity(ContactListActivity.class,
                shadowOf(chats).getNextStartedActivity()).setup().get();
    }

    private static String contactName(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row, so this works for positions that
        // are not laid out on screen.
        return ((TextView) list.getAdapter().getView(position, null, list)
                .findViewById(R.id.contactName)).getText().toString();
    }

    private static ActivityController<ChatActivity> openChat() {
        // Skips the prompt: syncing directly stores the chat in Realm, which ChatActivity needs
        // before it opens.
        RealmSyncService.syncUsers("user-ana");
        MainLooper.idleUntil(() -> Realm.getDefaultInstance().where(ChatORM.class).count() == 1);
        // Returns the controller, not the activity, so a caller can pause it later.
        return Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("com.dordezo.eventelis.chat_id", "chat-ana-bruno")).setup();
    }

    private static int storedMessages() {
        // Counts the server's messages whose chat field equals this chat id.
        return server.store().find("messages", "chat", "chat-ana-bruno").size();
    }

    private static String messageText(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)
                .findViewById(R.id.messageBody)).getText().toString();
    }
}
