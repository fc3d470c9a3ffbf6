/*
 * Delivers a BehaviorSubject's values to a consumer only while a lifecycle owner is started, in
 * the way LiveData is observed. subscribe registers a lifecycle observer. Each onStart calls
 * subscribeOnStart, which builds a fresh deduplicated subscription that is disposed at ON_STOP.
 * onDestroy removes the observer, so later starts do not subscribe again.
 */
package com.common.app.rxjava;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.common.app.utils.AutoDisposeUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public final class BehaviorSubjectJustLikeLiveDataSubscribe {


    private BehaviorSubjectJustLikeLiveDataSubscribe() {
    }

    public static <T> void subscribe(LifecycleOwner lifecycleOwner, BehaviorSubject<T> behaviorSubject, Consumer<T> onNext) {
        subscribe(lifecycleOwner, behaviorSubject, Schedulers.trampoline(), onNext);
    }

    public static <T> void subscribe(LifecycleOwner lifecycleOwner, BehaviorSubject<T> behaviorSubject, Scheduler observeOnScheduler, Consumer<T> onNext) {
        // Each start subscribes again, and the subject replays its latest value, much like
        // LiveData becoming active. An owner already started gets onStart replayed when the
        // observer is added, so that covers the first subscription too.
        lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {

            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                subscribeOnStart(lifecycleOwner, behaviorSubject, observeOnScheduler, onNext);
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                // Removing the observer on destroy means the lifecycle no longer holds it, so the
                // captured subject and consumer are released with it.
                lifecycleOwner.getLifecycle().removeObserver(this);
            }
        });
    }

    private static <T> void subscribeOnStart(LifecycleOwner lifecycleOwner, BehaviorSubject<T> behaviorSubject, Scheduler observeOnScheduler, Consumer<T> onNext) {
        // distinctUntilChanged keeps its last value per subscription. After a stop and a start,
        // the replayed latest value is therefore delivered again even if the consumer already saw
        // it; repeats are dropped only within one started period.
        Observable<T> observable = behaviorSubject.distinctUntilChanged();
        // observeOn is added for every scheduler except trampoline, so the shorter overload runs
        // onNext on the thread that emits into the subject.
        if (AndroidSchedulers.mainThread() == observeOnScheduler
                || Schedulers.trampoline() != observeOnScheduler) {
            observable = observable.observeOn(observeOnScheduler);
        }
        //Disposed on ON_STOP; the next onStart subscribes again
        observable.to(AutoDisposeUtils.autoDispose(lifecycleOwner, Lifecycle.Event.ON_STOP))
                .subscribe(new IgnoreErrorLambdaObserver<>(onNext, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

}
