package com.dordezo.farol.social;

/**
 * Interface that gives a callback method for
 * when a login has been done
 */
public interface SocialResultListener {

    /**
     * Receives the outcome of a login attempt, including cancel and failure cases.
     */
    void onResult(SocialLoginResult result);
}
