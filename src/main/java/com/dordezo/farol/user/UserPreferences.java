/*
 * Request body for the user preferences POST, holding one nullable Boolean written under the JSON
 * key "chat".
 */
package com.dordezo.farol.user;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UserPreferences {

    @SerializedName("chat")
    private Boolean chat;

    public UserPreferences() {
    }

    public Boolean getChat() {
        return chat;
    }

    public void setChat(Boolean chat) {
        this.chat = chat;
    }
}
