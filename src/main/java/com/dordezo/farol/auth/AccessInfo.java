/*
 * Gson model for an authorization value, a numeric role and the associated Project.
 */
package com.dordezo.farol.auth;

import com.google.gson.annotations.SerializedName;

public class AccessInfo {

    @SerializedName("authorization")
    public String authorization;

    @SerializedName("role")
    public Integer role;

    @SerializedName("project")
    public Project project;

}
