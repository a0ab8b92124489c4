/*
 * Gson model of one trigger; "_id" and "app_id" map to id and appId, and the other keys match
 * field names.
 */
package com.dordezo.farol.trigger;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Trigger {

    @SerializedName("_id")
    public String id;

    public Integer type;

    public String location;

    public String device;

    @SerializedName("app_id")
    public String appId;
}
