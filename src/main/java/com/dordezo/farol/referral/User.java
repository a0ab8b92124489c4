/*
 * Gson fills the three fields from snake_case keys. The class is read-only, with getters and no
 * setters, and @Keep protects the fields set by reflection from shrinking.
 */
package com.dordezo.farol.referral;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The user who made a referral, as nested in it.
 */
@Keep
public class User {
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("company")
    private String company;

    public String getCompany() { return company; }

    public String getFirstName() { return firstName; }

    public String getLastName() { return lastName; }
}
