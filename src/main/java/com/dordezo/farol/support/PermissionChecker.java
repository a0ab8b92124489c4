/*
 * Checks runtime permissions against a context held through a static weak reference, so a checker
 * never keeps its context alive.
 */
package com.dordezo.farol.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.lang.ref.WeakReference;

public class PermissionChecker {

    private static WeakReference<Context> appContext;
    private static PermissionChecker instance;

    private PermissionChecker(Context context) {
        appContext = new WeakReference<>(context);
    }

    public static PermissionChecker getInstance(Context context) {
        // A new checker is created on the first call, when a different context is passed, or when
        // the held context has been collected and get() returns null.
        if ((appContext != null && appContext.get() != context) || instance == null) {
            instance = new PermissionChecker(context);
        }

        return instance;
    }

    public int checkPermissionState(String permission) {
        Context context = appContext.get();
        // A collected context gives -1, the same value as PackageManager.PERMISSION_DENIED, so
        // isPermissionGranted then returns false.
        return context != null ? ContextCompat.checkSelfPermission(context, permission) : -1;
    }

    public boolean isPermissionGranted(String permission) {
        return checkPermissionState(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
