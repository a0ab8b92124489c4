/*
 * Runs a Google sign-in through a GoogleApiClient that the constructor builds with email
 * requested. signIn saves the SocialLoginListener and launches the sign-in intent with request
 * code 69. The host passes results to onActivityResult, which handles only that code.
 * handleSignInResult gives email and names to the saved listener on success or shows a toast on
 * failure. In both cases it reports a status to the SocialResultListener if one was set.
 */
package com.dordezo.farol.social;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.farol.bridges.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.dordezo.farol.auth.SocialLoginType;

/**
 * Class for manage the login
 * process via Google
 */
public class GoogleManager extends SocialManager {

    public static String TAG = "e";
    private static GoogleManager instance;

    private AppCompatActivity activity;
    private GoogleApiClient apiClient;
    private SocialLoginListener callback;

    public static void init(AppCompatActivity activity) {
        instance = new GoogleManager(activity);
    }

    /**
     * Throws until init has built the instance.
     */
    public static GoogleManager getInstance() {
        if (instance == null)
            throw new RuntimeException("You must call initialize the instance " +
                    "using" + TAG + ".init() first!");
        return instance;
    }

    private GoogleManager(AppCompatActivity activity) {

        this.activity = activity;

        GoogleSignInOptions options =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build();

        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity);
        builder.addApi(Auth.GOOGLE_SIGN_IN_API, options);
        apiClient = builder.build();
    }

    public void signIn(SocialLoginListener listener) {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(apiClient);
        // The listener is kept in a field because the answer arrives later through
        // onActivityResult, not from this call.
        this.callback = listener;
        activity.startActivityForResult(signInIntent, 69);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results with any other request code are ignored, so results meant for other activities
        // pass through untouched.
        if (requestCode == 69) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    private void handleSignInResult(GoogleSignInResult result) {

        Log.d(TAG, "handleSignInResult:" + result.isSuccess());

        if (result.isSuccess()) {
            GoogleSignInAccount account = result.getSignInAccount();

            // A NullPointerException in this block, for example from a null account or a null
            // saved listener, is only logged. The result report below still runs.
            try {
                String email = account.getEmail();
                String firstName = account.getGivenName();
                String lastName = account.getFamilyName();
                Uri imageUri = account.getPhotoUrl();

                String imageId = null;
                if (imageUri != null) {
                    imageId = imageUri.getEncodedPath();

                }
                callback.onLoggedIn(email, firstName, lastName, SocialLoginType.GOOGLE);
            } catch (NullPointerException e) {
                Log.e(TAG, e.getLocalizedMessage());
            }
        } else {
            Log.e(TAG, result.getStatus().toString());
            Toast.makeText(activity, R.string.LOGIN_ERROR, Toast.LENGTH_LONG).show();
        }
        if (listener != null) {
            // The message is the text for the status code, and the status is SUCCESS or FAILURE
            // according to isSuccess.
            String message = GoogleSignInStatusCodes.getStatusCodeString(result.getStatus().getStatusCode());
            listener.onResult(new SocialLoginResult(SocialLoginType.GOOGLE, message,
                    result.isSuccess() ? SocialLoginStatus.SUCCESS : SocialLoginStatus.FAILURE));
        }
    }

    public void signOut() {
    }
}
