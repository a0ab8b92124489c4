package com.dordezo.farol.social;

import com.dordezo.farol.auth.SocialLoginType;

/**
 * Data class for define the result
 * of the social login process
 */
public class SocialLoginResult {

    private String message;
    private SocialLoginStatus status;

    /**
     * message holds a readable reason, such as the provider's error text or status string.
     */
    public SocialLoginResult(SocialLoginType type, String message, SocialLoginStatus status) {

        this.message = message;
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public SocialLoginStatus getStatus() {
        return status;
    }
}
