/*
 * Realm record with an id, an action and a time, all read-only in this class. It has getters only,
 * so the values come from what Realm has stored.
 */
package com.dordezo.farol.codebase.models;

import io.realm.RealmObject;

import java.util.Date;

/**
 * A check-in waiting to be sent: the register it belongs to, its analytics action and when it
 * happened.
 */
public class RegisterIndexORM extends RealmObject {
    private String id;
    private String action;
    private Date time;

    public String getAction() {
        return action;
    }

    public String getId() {
        return id;
    }

    public Date getTime() {
        return time;
    }
}
