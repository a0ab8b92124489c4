/*
 * Gson target for one entity record; id comes from the JSON key _id.
 */
package com.dordezo.farol.entity;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
@SuppressWarnings("unused")
public class Entity {

    @SerializedName("_id")
    public String id;
    public String name;
    public String details;
}
