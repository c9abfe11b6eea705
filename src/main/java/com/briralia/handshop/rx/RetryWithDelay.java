/*
 * Retry policy for retryWhen. Each upstream error becomes a timer of retryDelayMillis whose tick
 * resubscribes, until maxRetries errors have been retried. After that the error is passed
 * downstream.
 */
package com.briralia.handshop.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * For retryWhen: resubscribes up to maxRetries times, each after retryDelayMillis; then the last
 * error goes through.
 */
public class RetryWithDelay implements Function<Observable<? extends Throwable>, ObservableSource<?>> {
    private final int maxRetries;
    private final long retryDelayMillis;
    /**
     * retryCount is never reset, so one instance counts retries across every subscription that
     * shares it.
     */
    private int retryCount;

    public RetryWithDelay(int maxRetries, long retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public ObservableSource<?> apply(Observable<? extends Throwable> errors) {
        return errors.flatMap(throwable -> {
            if (++retryCount <= maxRetries) {
                return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
            }
            return Observable.error(throwable);
        });
    }
}
