/*
 * Subscribes a consumer to a BehaviorSubject, tied to the owner through AutoDisposeUtils. The
 * consumer receives the subject's latest value, if any, then each later one, including repeats,
 * until the subscription is disposed.
 */
package com.common.app.rxjava;

import androidx.lifecycle.LifecycleOwner;

import com.common.app.utils.AutoDisposeUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public final class BehaviorSubjectSubscribe {

    private BehaviorSubjectSubscribe() {
    }

    public static <T> void subscribe(LifecycleOwner lifecycleOwner, BehaviorSubject<T> behaviorSubject, Consumer<T> onNext) {
        subscribe(lifecycleOwner, behaviorSubject, Schedulers.trampoline(), onNext);
    }

    public static <T> void subscribe(LifecycleOwner lifecycleOwner, BehaviorSubject<T> behaviorSubject, Scheduler observeOnScheduler, Consumer<T> onNext) {
        // Unlike the LiveData-like variant there is no distinctUntilChanged and no resubscribe on
        // start; one subscription lasts until disposal.
        Observable<T> observable = behaviorSubject;
        // observeOn is added for every scheduler except trampoline, so the default overload
        // delivers on the emitting thread.
        if (AndroidSchedulers.mainThread() == observeOnScheduler
                || Schedulers.trampoline() != observeOnScheduler) {
            observable = observable.observeOn(observeOnScheduler);}
        observable.to(AutoDisposeUtils.autoDispose(lifecycleOwner))
                .subscribe(new IgnoreErrorLambdaObserver<>(onNext, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

}
