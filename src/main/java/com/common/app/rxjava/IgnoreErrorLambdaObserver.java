/*
 * An RxJava 3 Observer driven by four lambdas, which also serves as its own Disposable. The
 * AtomicReference it extends holds the upstream Disposable, and the DISPOSED sentinel marks it as
 * finished or disposed. A throw from the onNext lambda is passed to the onError lambda while the
 * stream continues. A real onError or onComplete stores DISPOSED before running its lambda, so
 * every later event is dropped or sent to RxJavaPlugins.
 */
package com.common.app.rxjava;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * Lambda {@link Observer} whose onNext failures are reported to onError but do not end the stream,
 * so one bad value does not stop later ones.
 */
public final class IgnoreErrorLambdaObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {
    private final Consumer<? super T> onNext;
    private final Consumer<? super Throwable> onError;
    private final Action onComplete;
    private final Consumer<? super Disposable> onSubscribe;

    public IgnoreErrorLambdaObserver(Consumer<? super T> onNext, Consumer<? super Throwable> onError,
                                     Action onComplete, Consumer<? super Disposable> onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce accepts only the first upstream. A second onSubscribe has its Disposable
        // disposed and the violation reported through RxJavaPlugins.
        if (DisposableHelper.setOnce(this, d)) {
            try {
                // The lambda receives this, so it can dispose the subscription.
                onSubscribe.accept(this);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // The stored reference is still d rather than DISPOSED after d.dispose(), so the
                // onError call below passes its check and delivers ex to the error lambda.
                d.dispose();
                onError(ex);
            }
        }
    }

    @Override
    public void onNext(T t) {
        // Values that arrive after disposal or a terminal event are dropped.
        if (isDisposed()) {
            return;
        }
        try {
            onNext.accept(t);
        } catch (Throwable e) {
            // Fatal JVM errors are rethrown. Everything else goes to the onError lambda without
            // ending the subscription.
            Exceptions.throwIfFatal(e);
            // Reported, but the upstream stays subscribed.
            try {
                onError.accept(e);
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                // If the error lambda also throws, both failures go to the global handler as one
                // CompositeException.
                RxJavaPlugins.onError(new CompositeException(e, inner));
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (isDisposed()) {
            // An error after termination still reaches the global handler instead of being lost.
            RxJavaPlugins.onError(t);
            return;
        }
        // lazySet marks the observer finished before the lambda runs, so anything arriving during
        // or after the lambda sees it as disposed.
        lazySet(DisposableHelper.DISPOSED);
        try {
            onError.accept(t);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(new CompositeException(t, e));
        }
    }

    @Override
    public void onComplete() {
        if (isDisposed()) {
            // A completion after termination is ignored without a report.
            return;
        }
        lazySet(DisposableHelper.DISPOSED);
        try {
            onComplete.run();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void dispose() {
        // Swaps in DISPOSED and disposes the previously stored upstream, if any.
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
