/*
 * Holds one exhibitor as Gson reads it from the exhibitor list response; @Keep keeps the class and
 * fields through code shrinking, so reflection still finds them.
 */
package com.dordezo.farol.exhibitor;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class Exhibitor {
    @SerializedName("_id")
    public String id;
    public String bio;
    @SerializedName("first_name")
    public String firstName;
    @SerializedName("last_name")
    public String lastName;
    public List<String> sessions;
    public String title;
    public String company;
    public String photo;
    public String location;
}
