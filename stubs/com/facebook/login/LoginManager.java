package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

/**
 * Stand-in for the Facebook SDK's com.facebook.login.LoginManager. As in the SDK, a login starts
 * the SDK's login screen for a result under the login request code, and that result reaches the
 * registered callback through the CallbackManager. No Facebook login can be had here: every
 * result of that screen reports the login as cancelled.
 */
public class LoginManager {

    /** The SDK's request code for login (CallbackManagerImpl.RequestCodeOffset.Login). */
    static final int LOGIN_REQUEST_CODE = 0xface;

    private static LoginManager instance;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * In this stub, a manager not made by the Factory fails with ClassCastException; the SDK
     * throws FacebookException for it.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            callback.onCancel();
            return true;
        });
    }

    /**
     * The permissions are ignored here; the SDK requests them at login.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent().setClassName(activity, "com.facebook.FacebookActivity");
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    public void logOut() {
        // Nothing to sign out of: the stand-in signs no one in.
    }
}
