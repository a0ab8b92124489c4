/*
 * Wraps the message HTTP service in a lazily created singleton, so all callers share one service
 * built by the SDK. Each method forwards its arguments unchanged and returns the service's
 * Observable.
 */
package com.dordezo.farol.message;

import com.dordezo.farol.FarolSdk;

import rx.Observable;

public class MessageRepository {

    private static MessageRepository instance;

    /**
     * Built when the single instance is constructed, so the SDK must be ready before the first
     * getInstance call.
     */
    private MessageService service = FarolSdk.getInstance().createService(MessageService.class);

    public static MessageRepository getInstance() {
        if (instance == null) {
            instance = new MessageRepository();
        }
        return instance;
    }

    private MessageRepository() {

    }

    public Observable<MessageData> send(String chat, MessageData messageSendingData) {
       return service.send(chat, messageSendingData);
    }

    public Observable<MessageData[]> getList(String chat) {
        return service.getList(chat);
    }

    public Observable<Void> read(String notificationId, ReadUserData readUserData) {
        return service.read(notificationId, readUserData);
    }
}
