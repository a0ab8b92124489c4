/*
 * Holds one entry of the notification list: a timestamp parsed into a Date and its message text.
 */
package com.dordezo.farol.notification.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

@Keep
public class Notification {
    @SerializedName("time")
    public Date time;

    @SerializedName("message")
    public String message;
}
