/*
 * Holds one company as read from JSON by Gson, with the server's "_id" key mapped to id; like
 * starts false.
 */
package com.dordezo.farol.matchmaking.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Company {
    @SerializedName("_id")
    public String id;
    public String name;
    public String description;
    public boolean like = false;
}
