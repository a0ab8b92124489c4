/*
 * Front for the three social providers. init builds the singleton, and its constructor initializes
 * the Facebook, Twitter and Google managers with the same activity, so their getInstance calls
 * work afterwards. login records the chosen SocialLoginType, which then routes startLogin,
 * onActivityResult and logout to the matching manager, and logout clears it again. isLoggedIn only
 * checks that a type is recorded, and the type is set as soon as login starts, not when it
 * succeeds.
 */
package com.dordezo.farol.social;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.dordezo.farol.auth.SocialLoginType;

/**
 * Handler for manage the process
 * of social media login
 */
public class SocialLoginManager {

    public static String TAG = "h";
    private static SocialLoginManager instance;

    private SocialLoginType loginType;

    public static void init(AppCompatActivity activity) {

        instance = new SocialLoginManager(activity);
    }

    public static SocialLoginManager getInstance() {

        if (instance != null) {
            return instance;
        } else {
            throw new RuntimeException("You must call initialize the instance " +
                    "using " + TAG + ".init() first!");
        }
    }

    /**
     * Lets callers check for an instance without the exception that getInstance throws.
     */
    public static Boolean isInitialized() {
        return instance != null;
    }

    private SocialLoginManager(AppCompatActivity activity) {
        FacebookManager.init(activity);
        TwitterManager.init(activity);
        GoogleManager.init(activity);
    }

    /**
     * Get if the user is logged in Facebook, Twitter or Google+
     *
     * @return boolean for the user logged or logout
     */
    public Boolean isLoggedIn() {

        return loginType != null;
    }

    private void startLogin(SocialLoginListener listener) {

        // A switch on a null enum throws NullPointerException, so loginType must be set, as login
        // does, before this runs.
        switch (loginType) {
            case FACEBOOK:
                FacebookManager.getInstance().login(listener);
                break;
            case TWITTER:
                TwitterManager.getInstance().login(listener);
                break;
            case GOOGLE:
                GoogleManager.getInstance().signIn(listener);
                break;
            default:
        }
    }

    public void login(SocialLoginType type, SocialLoginListener listener) {

        loginType = type;
        startLogin(listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Calling this before any login hits the same null switch and throws.
        switch (loginType) {
            case FACEBOOK:
                FacebookManager.getInstance().onActivityResult(requestCode, resultCode, data);
                break;
            case TWITTER:
                TwitterManager.getInstance().onActivityResult(requestCode, resultCode, data);
                break;
            case GOOGLE:
                GoogleManager.getInstance().onActivityResult(requestCode, resultCode, data);
                break;
            default:
        }
    }

    /**
     * Method for do a user logout from the current
     * logged social login
     */
    public void logout() {

        if (isLoggedIn()) {
            switch (loginType) {
                case FACEBOOK:
                    FacebookManager.getInstance().logout();
                    break;
                case TWITTER:
                    TwitterManager.getInstance().logout();
                    break;
                case GOOGLE:
                    GoogleManager.getInstance().signOut();
                    break;
                default:
            }
            // Cleared after the provider call, so a second logout finds isLoggedIn false and does
            // nothing.
            loginType = null;
        }
    }

    /**
     * Sets a listener for manage
     * the result of the current login
     * process
     *
     * @param listener queried listener
     */
    public void setListener(SocialResultListener listener) {

        // One listener is shared by all three managers, and each getInstance here needs init to
        // have run first.
        FacebookManager.getInstance().setListener(listener);
        TwitterManager.getInstance().setListener(listener);
        GoogleManager.getInstance().setListener(listener);
    }
}
