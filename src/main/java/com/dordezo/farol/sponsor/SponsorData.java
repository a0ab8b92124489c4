/*
 * Gson model of one sponsor; "_id" maps to id, and every other field uses its own name as the JSON
 * key.
 */
package com.dordezo.farol.sponsor;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SponsorData {

    @SerializedName("_id")
    public String id;

    public String name;

    public String url;

    public String category;

    public Integer order;
}
