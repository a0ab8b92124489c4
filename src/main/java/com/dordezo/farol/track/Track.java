/*
 * Gson model of one track; "parent_id" fills parent, and order is a nullable Integer.
 */
package com.dordezo.farol.track;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Track {

    @SerializedName("_id")
    public String id;

    public String name;

    public Integer order;

    @SerializedName("parent_id")
    public String parent;
}
