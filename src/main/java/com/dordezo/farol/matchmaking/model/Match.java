/*
 * Holds one match read from JSON by Gson: the id comes from the "_id" key, start and end are
 * parsed as dates, and event and company are kept as plain strings.
 */
package com.dordezo.farol.matchmaking.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

@Keep
public class Match {
    @SerializedName("_id")
    public String id;
    public String name;
    public Date start;
    public Date end;
    public String event ;
    public String company ;
}
