/*
 * Holds the dashboard login reply that Gson builds from JSON: the user's id under the "_id" key,
 * the email and name, and the project access entries under "projects". Nothing here sets the
 * fields besides Gson, so a reply without a key leaves that field null.
 */
package com.dordezo.farol.auth;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;

/**
 * Reply of the dashboard login: the user and the projects it may access.
 */
@Keep
public class UserLogin {

    @SerializedName("_id")
    private String id;

    @SerializedName("email")
    private String email;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("projects")
    private List<AccessInfo> projectAuthorizationList;

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes it for every holder of
     * this object.
     */
    public List<AccessInfo> getProjectAuthorizationList() {
        return projectAuthorizationList;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
