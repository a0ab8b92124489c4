/*
 * Gson data holder for one registration record, as returned in the register list. Each JSON key is
 * mapped explicitly, so renaming a Java field does not change the wire format.
 */
package com.dordezo.farol.registration;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.dordezo.farol.entity.Entity;
import com.dordezo.farol.generics.Status;
import com.dordezo.farol.user.UserData;

@Keep
public class Register {
    @SerializedName("_id")
    public String id;
    @SerializedName("entity")
    public String entity;
    @SerializedName("user")
    public UserData user;
    /**
     * The JSON key "app" is read into projectId.
     */
    @SerializedName("app")
    public String projectId;
    @SerializedName("entity_item")
    public Entity entityItem;
    @SerializedName("status")
    public Status[] statuses;
    @SerializedName("consumer_profile")
    public ConsumerProfile consumerProfile;
}
