package com.dordezo.farol.social;

import com.dordezo.farol.auth.SocialLoginType;

/**
 * Interface that gives a callback method for
 * when a user has been logged
 */
public interface SocialLoginListener {

    /**
     * Receives the profile fields read after a provider login succeeds, tagged with its provider.
     */
    void onLoggedIn(String email, String firstName, String lastName, SocialLoginType loginType);
}
