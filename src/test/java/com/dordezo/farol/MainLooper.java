/*
 * Polls the condition, idling the main looper and sleeping 10 ms between checks, and fails after
 * about 10 s.
 */
package com.dordezo.farol;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Runs the main looper until a condition holds: the app's calls go out on rx's io threads and
 * come back on the main thread, which Robolectric only runs when asked.
 */
public final class MainLooper {

    private MainLooper() {
    }

    public static void idleUntil(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError("condition not met within 10 s");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            // Assertion errors, the timeout and any from the condition, pass through; other
            // exceptions from call() are wrapped.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // One last idle runs work posted after the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
