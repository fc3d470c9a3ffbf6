/*
 * Subscribes a consumer to a PublishSubject, tied to the owner through AutoDisposeUtils. Events
 * pass through a Flowable with a bounded buffer and, unless the scheduler is trampoline, an
 * observeOn step onto the given scheduler.
 */
package com.common.app.rxjava;

import androidx.lifecycle.LifecycleOwner;

import com.common.app.utils.AutoDisposeUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureOverflowStrategy;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

public final class PublishSubjectSubscribe {

    private PublishSubjectSubscribe() {
    }

    public static <T> void subscribe(LifecycleOwner lifecycleOwner, PublishSubject<T> publishSubject, Consumer<T> onNext) {
        subscribe(lifecycleOwner, publishSubject, Schedulers.trampoline(), onNext);
    }

    public static <T> void subscribe(LifecycleOwner lifecycleOwner, PublishSubject<T> publishSubject, Scheduler observeOnScheduler, Consumer<T> onNext) {
        // MISSING applies no backpressure itself. The buffer after it holds up to 100 items that
        // have not yet been requested, and on overflow it drops the oldest, so a 101st waiting
        // event evicts the first.
        Flowable<T> flowable = publishSubject.toFlowable(BackpressureStrategy.MISSING)
                .onBackpressureBuffer(100L, Functions.EMPTY_ACTION, BackpressureOverflowStrategy.DROP_OLDEST);
        if (AndroidSchedulers.mainThread() == observeOnScheduler
                || Schedulers.trampoline() != observeOnScheduler) {
            flowable = flowable.observeOn(observeOnScheduler);
        }
        // RequestMax requests Long.MAX_VALUE. With trampoline no observeOn sits in between and the
        // buffer never fills; with another scheduler, observeOn's own bounded requests decide when
        // it does.
        flowable.to(AutoDisposeUtils.autoDispose(lifecycleOwner))
                .subscribe(new IgnoreErrorLambdaSubscriber<>(onNext, Functions.emptyConsumer(), Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE));
    }

}
