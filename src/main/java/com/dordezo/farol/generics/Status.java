/*
 * Holds a status reply read by Gson: each private field is bound through @SerializedName to a JSON
 * key of the same name, and @Keep stops the Android shrinker from removing or renaming the class.
 * The getters and setters only read and write the four fields and never check their values.
 */
package com.dordezo.farol.generics;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.dordezo.farol.user.UserData;

import java.util.Date;

@Keep
public class Status {

    @SerializedName("message")
    private String message;
    @SerializedName("user")
    private UserData user;
    @SerializedName("status")
    private Integer status;
    @SerializedName("time")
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
