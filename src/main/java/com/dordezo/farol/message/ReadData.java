/*
 * Holds one read record that Gson fills from the "user" and "date" keys; @Keep stops code
 * shrinking from removing or renaming the fields that are set by reflection.
 */
package com.dordezo.farol.message;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One entry of a message's read list: who read it and when.
 */
@Keep
public class ReadData {

    @SerializedName("user") private String userId;
    @SerializedName("date") private Date date;

    public Date getDate() {
        return date;
    }

    public String getUserId() {
        return userId;
    }
}
