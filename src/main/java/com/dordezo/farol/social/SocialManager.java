/*
 * Holds the optional listener that provider managers report outcomes to.
 */
package com.dordezo.farol.social;

public abstract class SocialManager {

    protected SocialResultListener listener;

    public void setListener(SocialResultListener listener) {
        this.listener = listener;
    }
}
