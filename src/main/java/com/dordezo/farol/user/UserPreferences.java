package com.dordezo.farol.user;

import android.support.annotation.Keep;

import c.c.b.x.c_2;

@Keep
public class UserPreferences {

    /**
     * Boxed, so chat has three states: true, false, or null when unset.
     */
    @c_2("chat")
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
