package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Play services' GoogleSignInApi. As in Play services, sign-in is an intent
 * for Google's sign-in screen, started by the app for a result, and the result is read back from
 * the returned intent. Google sign-in can't be had here: every result reads as cancelled, with no
 * account.
 */
public final class GoogleSignInApi {

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .setClassName(client.getContext(), "com.google.android.gms.auth.api.signin.internal.SignInHubActivity");
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return new GoogleSignInResult(null, new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
    }
}
