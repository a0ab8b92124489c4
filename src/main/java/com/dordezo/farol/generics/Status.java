package com.dordezo.farol.generics;

import android.support.annotation.Keep;

import c.c.b.x.c_2;

import com.dordezo.farol.user.UserData;

import java.util.Date;

/**
 * Every field is a boxed or reference type, so a value absent from the payload stays null; check
 * getStatus for null before unboxing it.
 */
@Keep
public class Status {

    @c_2("message")
    private String message;
    @c_2("user")
    private UserData user;
    @c_2("status")
    private Integer status;
    @c_2("time")
    private Date time;

    public String getMessage() {
        return message;
    }

    public UserData getUser() {
        return user;
    }

    public Integer getStatus() {
        return status;
    }

    public Date getTime() {
        return time;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUser(UserData user) {
        this.user = user;
    }

    public void setStatus(Integer status){ this.status = status;}

    public void setTime(Date time) { this.time = time; }
}
