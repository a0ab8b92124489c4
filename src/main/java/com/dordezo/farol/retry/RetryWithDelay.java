package com.dordezo.farol.retry;

import rx.Observable;
import rx.functions.Func1;

import java.util.concurrent.TimeUnit;

/**
 * Retries a failed source after a fixed delay until maxAttempts is reached,
 * then passes the last error on.
 */
public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

    /**
     * One instance serves one retry chain: the count lives on the instance, is set only in the
     * constructor and only grows.
     */
    private final int maxAttempts;
    private final int delayMillis;
    private int attemptCount;

    public RetryWithDelay(int maxAttempts, int delayMillis) {
        this.maxAttempts = maxAttempts;
        this.delayMillis = delayMillis;
        this.attemptCount = 0;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> inputObservable) {
        return inputObservable
                .flatMap(new Func1<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> call(Throwable throwable) {
                        // The first failure counts too. With maxAttempts 3 the source runs three
                        // times and the third error is passed on. A maxAttempts of 1 or less never
                        // retries.
                        if (++attemptCount < maxAttempts) {
                            // emits after the delay, which triggers the next attempt
                            return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
                        }
                        return Observable.error(throwable);
                    }
                });
    }
}
