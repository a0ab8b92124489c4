/*
 * Gson model of one tag; JSON "group_id" fills group, "_id" fills id, and sessions arrive as plain
 * strings.
 */
package com.dordezo.farol.tag;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class Tag {

    @SerializedName("_id")
    public String id;

    public String name;

    @SerializedName("group_id")
    public String group;

    public List<String> sessions;
}
