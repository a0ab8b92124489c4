/*
 * Holds one status record for Realm: a message, a numeric status, a time and a link to its user.
 * Getters and setters go through the realmGet$/realmSet$ pair instead of the fields. A managed
 * Realm proxy subclass can then override that pair to read and write the database, while an
 * instance made with new just uses the plain fields.
 */
package com.dordezo.farol.codebase.models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.StatusORMRealmProxyInterface;

import java.util.Date;

public class StatusORM extends RealmObject implements StatusORMRealmProxyInterface {
    /**
     * Field names as strings for Realm queries; each must match its field's name exactly.
     */
    public static final String MESSAGE = "message";
    public static final String STATUS = "status";
    public static final String TIME = "time";
    public static final String USER = "user";

    private String message;
    private Integer status;
    private Date time;
    private UserDataORM user;

    /**
     * Only a Realm-built proxy subclass passes this check and receives its object context; a plain
     * new StatusORM stays unmanaged.
     */
    public StatusORM() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getMessage() {
        return realmGet$message();
    }

    public Integer getStatus() {
        return realmGet$status();
    }

    public Date getTime() {
        return realmGet$time();
    }

    public UserDataORM getUser() {
        return realmGet$user();
    }

    public void setMessage(String str) {
        realmSet$message(str);
    }

    public void setStatus(Integer num) {
        realmSet$status(num);
    }

    public void setTime(Date date) {
        realmSet$time(date);
    }

    public void setUser(UserDataORM user) {
        realmSet$user(user);
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public Integer realmGet$status() {
        return status;
    }

    @Override
    public Date realmGet$time() {
        return time;
    }

    @Override
    public UserDataORM realmGet$user() {
        return user;
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }

    @Override
    public void realmSet$status(Integer status) {
        this.status = status;
    }

    @Override
    public void realmSet$time(Date time) {
        this.time = time;
    }

    @Override
    public void realmSet$user(UserDataORM user) {
        this.user = user;
    }
}
