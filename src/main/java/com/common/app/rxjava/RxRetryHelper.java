/*
 * Builds retryWhen handlers for Observable and Flowable that retry only IOException failures, with
 * growing delays. Each error is paired with an attempt number from 1 to 3, and any other exception
 * type is rethrown, which ends the stream with that error.
 */
package com.common.app.rxjava;

import androidx.core.util.Pair;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

/**
 * rx retry helper
 */
public final class RxRetryHelper {

    private RxRetryHelper() {
    }

    public static Function<Observable<Throwable>, ObservableSource<?>> observableHttpRetry() {
        return throwableObservable -> throwableObservable
                .zipWith(Observable.range(1, 3),
                        (throwable, i) -> {
                            if (throwable instanceof IOException) {
                                return Pair.create(i, throwable);
                            } else {
                                // Throwing here makes zipWith fail, so retryWhen ends with this
                                // non-IO error and makes no retry.
                                throw throwable;
                            }
                        }).flatMap((Function<Pair<Integer, Throwable>, ObservableSource<?>>) pair -> {
                    Integer i = pair.first;
                    Throwable throwable = pair.second;
                    // Attempt numbers 1 and 2 wait 2 and 4 seconds before resubscribing. The third
                    // IOException is passed on as the final error, so a request runs at most three
                    // times.
                    if (i >= 3) {
                        return Observable.error(throwable);
                    } else {
                        return Observable.timer((long) Math.pow(2, i), TimeUnit.SECONDS);
                    }
                });
    }

    public static Function<Flowable<Throwable>, Publisher<?>> flowableHttpRetry() {
        return throwableFlowable -> throwableFlowable
                .zipWith(Flowable.range(1, 3),
                        (throwable, i) -> {
                            if (throwable instanceof IOException) {
                                return Pair.create(i, throwable);
                            } else {
                                throw throwable;
                            }
                        }).flatMap((Function<Pair<Integer, Throwable>, Publisher<?>>) pair -> {
                    Integer i = pair.first;
                    Throwable throwable = pair.second;
                    // Same schedule as the Observable version: 2 s, then 4 s, then the error.
                    if (i >= 3) {
                        return Flowable.error(throwable);
                    } else {
                        return Flowable.timer((long) Math.pow(2, i), TimeUnit.SECONDS);
                    }
                });
    }

}
