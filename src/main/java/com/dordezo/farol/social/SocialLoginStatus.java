/*
 * Gives the three outcomes a login attempt can report, with no data attached.
 */
package com.dordezo.farol.social;

/**
 * How a social login ended.
 */
public enum SocialLoginStatus {
    SUCCESS,
    FAILURE,
    CANCEL
}
