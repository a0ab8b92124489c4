/*
 * Runs a Facebook login and fetches the user's profile. init stores the activity in a static
 * instance, and getInstance throws until init has run. login registers callbacks on a new
 * CallbackManager and asks for the read permissions. The host must forward its activity results to
 * onActivityResult, which needs login to have run first because callbackManager is only set there.
 * On success a Graph "me" request passes email and names to the SocialLoginListener, while cancel
 * and error go to the optional SocialResultListener inherited from SocialManager.
 */
package com.dordezo.farol.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.dordezo.farol.auth.SocialLoginType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Class for manage the login
 * process via Facebook
 */
public class FacebookManager extends SocialManager {

    public static String TAG = "d";
    private static FacebookManager instance;

    private Activity activity;
    private CallbackManager callbackManager;
    private GraphRequest request;

    public static FacebookManager getInstance() {

        if (instance != null) {
            return instance;
        } else {
            throw new RuntimeException("You must call initialize the instance " +
                    "using " + TAG + ".init() first!");
        }
    }

    /**
     * Initializer for the class
     *
     * @param activity
     */
    public static void init(Activity activity) {

        instance = new FacebookManager(activity);
    }

    private FacebookManager(Activity activity) {
        this.activity = activity;
    }

    public void login(SocialLoginListener listener) {

        // Each login creates a new CallbackManager, and onActivityResult feeds whichever one was
        // created last.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                // This lambda runs after executeAsync gets a response. A missing field makes
                // getString throw JSONException, which is only logged, so the listener is never
                // told.
                request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                        (object, response) -> {

                            try {
                                String email = object.getString("email");
                                String firstName = object.getString("first_name");
                                String lastName = object.getString("last_name");
                                listener.onLoggedIn(email, firstName, lastName, SocialLoginType.FACEBOOK);
                            } catch (JSONException e) {
                                Log.e(TAG, e.getLocalizedMessage());
                            }
                        });
                Bundle parameters = new Bundle();

                // The fields are named explicitly, so the response holds the email and name fields
                // read above.
                parameters.putString("fields", "email,first_name,last_name,picture");

                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "User canceled the login on Facebook");
                // The result listener is optional and comes from setListener, so cancel and error
                // outcomes are dropped when none is set.
                if (FacebookManager.this.listener != null)
                    FacebookManager.this.listener.onResult
                            (
                                    new SocialLoginResult(SocialLoginType.FACEBOOK,
                                            "User canceled the login on Facebook", SocialLoginStatus.CANCEL));
            }

            @Override
            public void onError(FacebookException error) {
                Log.e(TAG, error.getLocalizedMessage());
                if (FacebookManager.this.listener != null)
                    FacebookManager.this.listener.onResult(new SocialLoginResult(SocialLoginType.FACEBOOK,
                            error.toString(), SocialLoginStatus.FAILURE));
            }
        });

        List<String> permissionNeeds = new ArrayList<>();
        permissionNeeds.add("public_profile");
        permissionNeeds.add("email");

        LoginManager.getInstance().logInWithReadPermissions(activity, permissionNeeds);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Throws NullPointerException if login has not been called yet, since callbackManager is
        // still null.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void logout() {
        LoginManager.getInstance().logOut();
    }
}
