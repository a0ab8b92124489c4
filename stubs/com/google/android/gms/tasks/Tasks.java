package com.google.android.gms.tasks;

/**
 * Stands in for Google Play services' Tasks (com.google.android.gms:play-services-tasks), which is
 * not served: a task completed with a result.
 */
public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(final TResult result) {
        return new Task<TResult>() {
            @Override
            public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
                // Runs at once on the calling thread; Play services posts it to the main thread.
                listener.onSuccess(result);
                return this;
            }
        };
    }
}
