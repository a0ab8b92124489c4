/*
 * The three social networks a user can sign in with.
 */
package com.dordezo.farol.auth;

/**
 * The social network a user signs in with.
 */
public enum SocialLoginType {
    FACEBOOK,
    TWITTER,
    GOOGLE
}
