/*
 * Gson model for a project: id, name, owning Account, code and the list of module names read from
 * the "modules" array.
 */
package com.dordezo.farol.auth;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class Project {

    @SerializedName("_id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("account")
    public Account account;

    @SerializedName("code")
    public String code;

    @SerializedName("modules")
    public List<String> modules;

}
