/*
 * Holds one speaker as Gson fills it from JSON; fields with no @SerializedName, such as company or
 * bio, take their JSON key from the field name itself.
 */
package com.dordezo.farol.speaker;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class Speaker {

    @SerializedName("_id")
    public String id;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    public String company;

    public String title;

    public String location;

    public String photo;

    public String bio;

    public List<String> sessions;
}
