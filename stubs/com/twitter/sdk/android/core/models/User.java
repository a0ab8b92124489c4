package com.twitter.sdk.android.core.models;

/**
 * Stand-in for Twitter Kit's com.twitter.sdk.android.core.models.User, with the fields the app
 * reads.
 */
public class User {

    public final String email;
    public final String name;
    public final String profileImageUrl;

    public User(String email, String name, String profileImageUrl) {
        this.email = email;
        this.name = name;
        this.profileImageUrl = profileImageUrl;
    }
}
