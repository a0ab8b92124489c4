package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * Stand-in for Google Play services' GoogleSignInAccount. The stand-in sign-in never yields one.
 */
public final class GoogleSignInAccount {

    private String email;
    private String givenName;
    private String familyName;
    private Uri photoUrl;

    private GoogleSignInAccount() {
    }

    public String getEmail() {
        return email;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
