/*
 * Gson model for an account, holding its "_id" and name.
 */
package com.dordezo.farol.auth;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Account {

    @SerializedName("_id")
    public String id;

    @SerializedName("name")
    public String name;

}
