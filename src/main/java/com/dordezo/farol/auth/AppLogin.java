/*
 * Holds the signed-in user from the app login reply. Gson fills it from the JSON keys user_id,
 * email, first_name and last_name; with no setters, only Gson's reflection writes the fields.
 * @Keep keeps the class out of code shrinking.
 */
package com.dordezo.farol.auth;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * Reply of the app login: the signed-in user.
 */
@Keep
public class AppLogin {

    @SerializedName("user_id")
    private String userId;

    @SerializedName("email")
    private String email;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        // Lists every field by reflection, so a field added later appears without changing this
        // method.
        return ReflectionToStringBuilder.toString(this);
    }
}
