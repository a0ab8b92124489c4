package com.google.android.gms.tasks;

/**
 * Stands in for Google Play services' OnSuccessListener (com.google.android.gms:play-services-tasks),
 * which is not served.
 */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
