/*
 * Realm record of one referral: the referred person's id and name, the event and company, a status
 * code, and when it was created. Values are written through setters and read through getters.
 */
package com.dordezo.farol.codebase.models;

import io.realm.RealmObject;

import java.util.Date;

/**
 * A referral made by the user, as listed by ReferralListFragment.
 */
public class ReferralORM extends RealmObject {
    private String id;
    private String userId;
    private String userName;
    private String eventName;
    private String company;
    /**
     * Boxed Integer whose codes are not defined in this class; it reads as null when never set.
     */
    private Integer userStatus;
    /**
     * Kept as a Date, so formatting it for display is up to whoever reads the record.
     */
    private Date created;

    public String getCompany() {
        return company;
    }

    public Date getCreated() {
        return created;
    }

    public String getEventName() {
        return eventName;
    }

    public String getUserName() {
        return userName;
    }

    public Integer getUserStatus() {
        return userStatus;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserStatus(Integer userStatus) {
        this.userStatus = userStatus;
    }
}
