/*
 * Runs a Twitter login and reads the account profile. init builds the singleton, whose constructor
 * initializes the Twitter kit with the application and creates a TwitterAuthClient. getInstance
 * throws until init has run. login authorizes through that client, and the host must forward
 * activity results to onActivityResult so the client can finish. After authorization,
 * verifyCredentials loads the user, whose name is split into first and last name and passed with
 * the email to the SocialLoginListener. A failed authorization goes to the SocialResultListener.
 */
package com.dordezo.farol.social;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dordezo.farol.auth.SocialLoginType;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.services.AccountService;

/**
 * Class for manage the login
 * process via Twitter
 */
public class TwitterManager extends SocialManager {

    private static TwitterManager instance;

    private Activity activity;
    private TwitterAuthClient twitterAuthClient;

    public static void init(Activity activity) {

        instance = new TwitterManager(activity);
    }

    public static TwitterManager getInstance() {

        if (instance != null) {
            return instance;
        } else {
            throw new RuntimeException("You must call initialize the instance using FacebookManager.init() first!");
        }
    }

    private TwitterManager(Activity activity) {

        this.activity = activity;
        // The kit must be initialized before TwitterCore.getInstance is used in login.
        Twitter.initialize(activity.getApplication());
        twitterAuthClient = new TwitterAuthClient();
    }

    public void login(SocialLoginListener listener) {

        twitterAuthClient.authorize(activity, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {

                AccountService accountService = TwitterCore.getInstance().getApiClient().getAccountService();
                // The arguments are includeEntities, skipStatus and includeEmail, so the third
                // one, true, asks for the email read below.
                accountService.verifyCredentials(false, false, true)
                        .enqueue(new Callback<User>() {
                            @Override
                            public void success(Result<User> response) {
                                String fullName = response.data.name;
                                // Splits at the first space, so "First Middle Last" gives "First"
                                // and "Middle Last".
                                int index = fullName.indexOf(" ");
                                // A name without a space has no last name
                                String firstName = index >= 0 ? fullName.substring(0, index) : fullName;
                                String lastName = index >= 0 ? fullName.substring(index + 1) : "";
                                String email = response.data.email;
                                String imageSrc = response.data.profileImageUrl;
                                imageSrc = imageSrc.replace("_normal", "_bigger");
                                imageSrc = imageSrc.replace("_normal", "_mini");
                                imageSrc = imageSrc.replace("_normal", "");
                                listener.onLoggedIn(email, firstName, lastName, SocialLoginType.TWITTER);
                            }

                            // A failed credential check is only logged, and neither listener is
                            // told.
                            public void failure(TwitterException exception) {
                                Log.d("TwitterKit", "Verify Credentials Failure", exception);
                            }
                        });
            }

            @Override
            public void failure(TwitterException exception) {
                // The result listener is optional, so without one a failed authorization is only
                // printed.
                if (TwitterManager.this.listener != null)
                    TwitterManager.this.listener.onResult(
                            new SocialLoginResult(SocialLoginType.TWITTER, exception.getMessage(),
                                    SocialLoginStatus.FAILURE));
                exception.printStackTrace();
            }
        });
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to the same client that began the authorization, so it can finish the
        // login.
        twitterAuthClient.onActivityResult(requestCode, resultCode, data);
    }

    public void logout() {

        TwitterAuthClient twitterLogoutClient = new TwitterAuthClient();
        twitterLogoutClient.cancelAuthorize();
    }
}
