/*
 * Exposes notification calls through a lazily created singleton. It forwards each request to a
 * NotificationService built from FarolSdk and passes the Retrofit observables back without extra
 * operators.
 */
package com.dordezo.farol.notification;

import com.dordezo.farol.FarolSdk;
import com.dordezo.farol.notification.model.Notification;

import rx.Observable;

import java.util.List;

public class NotificationRepository {
    private static NotificationRepository instance = null;

    private NotificationService service = FarolSdk.getInstance().createService(NotificationService.class);

    private NotificationRepository() {

    }

    /**
     * The first call creates the instance and, with it, the service; later calls return that same
     * object.
     */
    public static NotificationRepository getInstance() {
        if (instance == null) instance = new NotificationRepository();

        return instance;
    }

    public Observable<List<Notification>> listNotifications() {
        return service.list();
    }

    /**
     * attachEndpoint and detachEndpoint take the same two arguments and differ only in the HTTP
     * method the service uses.
     */
    public Observable<Void> attachEndpoint(String userId, String endpoint) {
        return service.attachEndpoint(userId, endpoint);
    }

    public Observable<Void> detachEndpoint(String userId, String endpoint) {
        return service.detachEndpoint(userId, endpoint);
    }
}
