package com.dordezo.farol.message;

import com.dordezo.farol.FarolSdk;

import i.e_2;

public class MessageRepository {

    private static MessageRepository instance;

    /**
     * Built when the singleton is first created, so FarolSdk.getInstance() runs at that moment.
     */
    private MessageService service = FarolSdk.getInstance().createService(MessageService.class);

    /**
     * The instance is created lazily on first call, and the null check takes no lock.
     */
    public static MessageRepository getInstance() {
        if (instance == null) {
            instance = new MessageRepository();
        }
        return instance;
    }

    private MessageRepository() {

    }

    public e_2<MessageData> send(String chat, MessageSendingData messageSendingData) {
       return service.send(chat, messageSendingData);
    }

    public e_2<MessageData[]> getList(String chat) {
        return service.getList(chat);
    }

    public e_2<Void> read(String notificationId, ReadUserData readUserData) {
        return service.read(notificationId, readUserData);
    }
}
