/*
 * Calls each SDK repository against the local back end, blocks for its single result and compares
 * it with the seed data. The SDK is pointed at the server's URL before every test, and the server
 * lives for the whole class, so a message sent by one test stays in its chat for the others.
 */
package com.dordezo.farol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dordezo.farol.chat.ChatData;
import com.dordezo.farol.chat.ChatRepository;
import com.dordezo.farol.event.Event;
import com.dordezo.farol.event.EventRepository;
import com.dordezo.farol.message.MessageData;
import com.dordezo.farol.message.MessageRepository;
import com.dordezo.farol.speaker.Speaker;
import com.dordezo.farol.speaker.SpeakerRepository;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;
import okhttp3.HttpUrl;

@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {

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

    @Before
    public void initializeSdk() {
        // Runs before each test so the SDK singleton uses the running server's URL.
        FarolSdk.getInstance().initializeWithUrl(RuntimeEnvironment.getApplication(), "token",
                Locale.US, false, HttpUrl.parse(server.url()));
    }

    @Test
    public void speakersAreThoseOfTheEvent() {
        // single() blocks and fails unless the observable emits exactly one value, here the whole
        // list.
        List<Speaker> speakers = SpeakerRepository.getInstance().loadSpeakers(EVENT_ID)
                .toBlocking().single();
        assertEquals(3, speakers.size());
        // Index 0 relies on the order the back end returns.
        assertEquals("speaker-marina", speakers.get(0).id);
        assertEquals("Marina", speakers.get(0).firstName);
    }

    @Test
    public void userEventsCarryTheirOwner() {
        List<Event> events = EventRepository.getInstance().getUserEvents("user-ana")
                .toBlocking().single();
        assertEquals(1, events.size());
        assertEquals(EVENT_ID, events.get(0).getId());
        // user-ana's event is owned by another user, user-carla.
        assertEquals("user-carla", events.get(0).getOwner().getId());
    }

    @Test
    public void chatsListTheirMembersAndMessagesWhoReadThem() {
        ChatData[] chats = ChatRepository.getInstance().getChats("user-ana").toBlocking().single();
        assertEquals(1, chats.length);
        // Compared as a list, so the order of members matters.
        assertEquals(Arrays.asList("user-ana", "user-bruno"), chats[0].getMembers());
        assertTrue(chats[0].getDate() != null);

        MessageData[] messages = MessageRepository.getInstance().getList(chats[0].getId())
                .toBlocking().single();
        // Still the first message after the send test runs, since a sent message is read back
        // last.
        assertEquals("user-bruno", messages[0].getUserId());
        assertEquals("user-ana", messages[0].getReadBy().get(0).getUserId());
    }

    @Test
    public void aSentMessageIsReadBackInItsChat() {
        // Blocks for the stored message, returned with its id and chat id filled in.
        MessageData sent = MessageRepository.getInstance()
                .send("chat-ana-bruno", new MessageData("user-ana", "Lunch after the keynote?"))
                .toBlocking().single();
        assertEquals("chat-ana-bruno", sent.getChatId());

        MessageData[] messages = MessageRepository.getInstance().getList("chat-ana-bruno")
                .toBlocking().single();
        // The newest message is expected at the end of the list.
        MessageData last = messages[messages.length - 1];
        assertEquals(sent.getId(), last.getId());
        assertEquals("user-ana", last.getUserId());
        assertEquals("Lunch after the keynote?", last.getMessage());
    }
}
