/*
 * A category as Gson reads it from the keys _id, name and active. active is a boxed Boolean, so it
 * reads as null when the key is missing.
 */
package com.dordezo.farol.category;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Category {

    @SerializedName("_id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("active")
    private Boolean active;

    public Boolean getActive() {
        return active;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
