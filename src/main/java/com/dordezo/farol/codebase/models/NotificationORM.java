/*
 * Realm record of one notification: the message text and its time, each with a plain getter and
 * setter. A time that was never set reads as null.
 */
package com.dordezo.farol.codebase.models;

import io.realm.RealmObject;

import java.util.Date;

/**
 * A notification message kept for the notification list.
 */
public class NotificationORM extends RealmObject {
    private String id;
    private String message;
    private Date time;

    public String getMessage() {
        return message;
    }

    public Date getTime() {
        return time;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
