/*
 * Carries the company and telephone that Gson reads from a user's "details" object.
 * UserData.toJsonBody reads both back through these getters.
 */
package com.dordezo.farol.user;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UserDetails {

    @SerializedName("company")
    private String company;

    @SerializedName("telephone")
    private String telephone;

    public String getCompany() {
        return company;
    }

    public String getTelephone() {
        return telephone;
    }
}
