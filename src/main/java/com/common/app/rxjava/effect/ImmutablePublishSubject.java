package com.common.app.rxjava.effect;

import androidx.lifecycle.LifecycleOwner;

import com.common.app.rxjava.PublishSubjectSubscribe;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * For event subscription
 * See the MutablePublishSubject api for event delivery
 *
 * for a pipeline of event
 */
public class ImmutablePublishSubject<T> {

    /**
     * Starts as trampoline, so events are handled on the thread that published them until
     * observeOnMainThread switches it.
     */
    private Scheduler mScheduler;
    protected final PublishSubject<T> mPublishSubject;

    protected ImmutablePublishSubject() {
        mScheduler = Schedulers.trampoline();
        mPublishSubject = PublishSubject.create();
    }

    /**
     * deliver events to subscribers on the main thread
     */
    public ImmutablePublishSubject<T> observeOnMainThread() {
        mScheduler = AndroidSchedulers.mainThread();
        return this;
    }

    /**
     * subscribe with lifecycleOwner
     */
    public void subscribe(LifecycleOwner lifecycleOwner, Consumer<T> onSubscribeNext) {
        // The scheduler is read when subscribe is called, so observeOnMainThread must come first
        // to have any effect on this subscriber.
        PublishSubjectSubscribe.subscribe(lifecycleOwner, mPublishSubject, mScheduler, onSubscribeNext);
    }

    /**
     * subscribe without lifecycleOwner
     */
    public Disposable subscribe(Consumer<T> onSubscribeNext) {
        // The caller owns the returned Disposable and must dispose it; nothing ties this
        // subscription to a lifecycle.
        return mPublishSubject.observeOn(mScheduler).subscribe(onSubscribeNext);
    }
}
