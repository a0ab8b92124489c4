package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Play services' GoogleSignInStatusCodes, with Play services' codes and names.
 */
public final class GoogleSignInStatusCodes {

    public static final int SIGN_IN_FAILED = 12500;
    public static final int SIGN_IN_CANCELLED = 12501;
    public static final int SIGN_IN_CURRENTLY_IN_PROGRESS = 12502;

    private GoogleSignInStatusCodes() {
    }

    public static String getStatusCodeString(int statusCode) {
        switch (statusCode) {
            case SIGN_IN_FAILED:
                return "SIGN_IN_FAILED";
            case SIGN_IN_CANCELLED:
                return "SIGN_IN_CANCELLED";
            case SIGN_IN_CURRENTLY_IN_PROGRESS:
                return "SIGN_IN_CURRENTLY_IN_PROGRESS";
            default:
                // Here 0 reads as unknown; Play services falls back to CommonStatusCodes, where 0
                // is SUCCESS.
                return "unknown status code: " + statusCode;
        }
    }
}
