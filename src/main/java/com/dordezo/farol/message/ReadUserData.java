/*
 * Gson writes the single field under the "user" key; the constructor is the only way to set it,
 * and there is no getter.
 */
package com.dordezo.farol.message;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a read receipt: the user who read the notification.
 */
@Keep
public class ReadUserData {

    @SerializedName("user") private String userId;

    public ReadUserData(String userId) {
        this.userId = userId;
    }
}
