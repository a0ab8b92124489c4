package com.google.android.gms.tasks;

/**
 * Stands in for Google Play services' Task (com.google.android.gms:play-services-tasks), which is
 * not served. Only tasks that are already complete are made here (Tasks.forResult), so a success
 * listener is called at once with the result.
 */
public abstract class Task<TResult> {

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);
}
