/*
 * A Flowable counterpart of the lambda observer. It stores the upstream Subscription in the
 * AtomicReference it extends and uses the CANCELLED sentinel as its finished or cancelled mark.
 * Exceptions from the onNext lambda go to the onError lambda while the subscription stays open.
 * onError and onComplete store CANCELLED before running their lambdas, so events after termination
 * are dropped or sent to RxJavaPlugins. The class is also the Subscription and Disposable its
 * users hold, so request, cancel and dispose all act on the stored upstream.
 */
package com.common.app.rxjava;

import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * Lambda {@link FlowableSubscriber} whose onNext failures are reported to onError but do not end
 * the stream, so one bad value does not stop later ones.
 */
public final class IgnoreErrorLambdaSubscriber<T> extends AtomicReference<Subscription> implements FlowableSubscriber<T>, Subscription, Disposable {
    private final Consumer<? super T> onNext;
    private final Consumer<? super Throwable> onError;
    private final Action onComplete;
    private final Consumer<? super Subscription> onSubscribe;

    public IgnoreErrorLambdaSubscriber(Consumer<? super T> onNext, Consumer<? super Throwable> onError,
                                       Action onComplete, Consumer<? super Subscription> onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // setOnce only stores s and requests nothing. No items flow until request is called, for
        // example by the onSubscribe lambda on the Subscription it is given.
        if (SubscriptionHelper.setOnce(this, s)) {
            try {
                onSubscribe.accept(this);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // The stored value is still s, not CANCELLED, so onError below gets past its check
                // and delivers ex to the error lambda.
                s.cancel();
                onError(ex);
            }
        }
    }

    @Override
    public void onNext(T t) {
        // Items after cancellation or a terminal event are discarded.
        if (isDisposed()) {
            return;
        }
        try {
            onNext.accept(t);
        } catch (Throwable e) {
            // Non-fatal errors are handed to the onError lambda without cancelling, so the next
            // items are still delivered.
            Exceptions.throwIfFatal(e);
            // Reported, but the upstream stays subscribed.
            try {
                onError.accept(e);
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                // A failing error lambda is combined with the original error and reported
                // globally.
                RxJavaPlugins.onError(new CompositeException(e, inner));
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // Matches isDisposed: a second terminal error goes to the global handler.
        if (get() == SubscriptionHelper.CANCELLED) {
            RxJavaPlugins.onError(t);
            return;
        }
        // Marks the subscriber finished before the lambda, so events that arrive during the lambda
        // are ignored.
        lazySet(SubscriptionHelper.CANCELLED);
        try {
            onError.accept(t);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(new CompositeException(t, e));
        }
    }

    @Override
    public void onComplete() {
        if (get() == SubscriptionHelper.CANCELLED) {
            return;
        }
        // Completion likewise stores CANCELLED first, and a throwing completion lambda is reported
        // globally.
        lazySet(SubscriptionHelper.CANCELLED);
        try {
            onComplete.run();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
        }
    }

    /**
     * After cancel or a terminal event, the stored value is CANCELLED, whose request does nothing.
     */
    @Override
    public void request(long n) {
        get().request(n);
    }

    @Override
    public void cancel() {
        // Swaps in CANCELLED and cancels the upstream that was stored before.
        SubscriptionHelper.cancel(this);
    }

    @Override
    public void dispose() {
        // Disposing and cancelling are the same operation here.
        cancel();
    }

    @Override
    public boolean isDisposed() {
        return get() == SubscriptionHelper.CANCELLED;
    }
}
