/*
 * Gson-mapped consumer profile; the JSON key "_id" fills id, and "name" fills name.
 */
package com.dordezo.farol.registration;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ConsumerProfile {
    @SerializedName("_id")
    public String id;
    public String name;
}
