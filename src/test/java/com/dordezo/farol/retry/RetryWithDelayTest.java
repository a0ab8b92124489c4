/*
 * Checks RetryWithDelay used as the function passed to retryWhen. Observable.defer runs its lambda
 * again on every resubscription, so the AtomicInteger counts how many times the source actually
 * ran. One test makes the source fail every time and checks how many runs happen and which error
 * comes out. The other fails once and then succeeds, and checks that the value is delivered after
 * a single retry.
 */
package com.dordezo.farol.retry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class RetryWithDelayTest {

    @Test
    public void runsTheSourceMaxAttemptsTimesThenPassesTheLastErrorOn() {
        AtomicInteger runs = new AtomicInteger();
        IllegalStateException failure = new IllegalStateException("down");
        TestSubscriber<Object> subscriber = new TestSubscriber<>();

        Observable.defer(() -> {
            runs.incrementAndGet();
            return Observable.error(failure);
        }).retryWhen(new RetryWithDelay(3, 1)).toBlocking().subscribe(subscriber);

        // With 3 as the first argument the source runs three times in all, the first run plus two
        // retries, and then the error is passed on.
        assertEquals(3, runs.get());
        // assertSame shows that the subscriber gets the source's own exception object, not a
        // wrapper around it.
        assertSame(failure, subscriber.getOnErrorEvents().get(0));
    }

    @Test
    public void aSourceThatRecoversCompletesWithItsValue() {
        AtomicInteger runs = new AtomicInteger();

        // On the first run the counter becomes 1, which is below 2, so the source errors. On the
        // second run it becomes 2, so "ok" is emitted and the retry stops there.
        String value = Observable.defer(() -> runs.incrementAndGet() < 2
                ? Observable.<String>error(new IllegalStateException("once"))
                : Observable.just("ok"))
                .retryWhen(new RetryWithDelay(3, 1)).toBlocking().single();

        assertEquals("ok", value);
        assertEquals(2, runs.get());
    }
}
