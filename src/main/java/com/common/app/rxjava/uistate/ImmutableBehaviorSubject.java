package com.common.app.rxjava.uistate;

import androidx.lifecycle.LifecycleOwner;

import com.common.app.rxjava.BehaviorSubjectJustLikeLiveDataSubscribe;
import com.common.app.rxjava.BehaviorSubjectSubscribe;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * For the state(lives as long as the page) that can be subscribed but cannot be published
 * See the MutableBehaviorSubject api for state publishing
 * <p>
 * for a pipeline of UI state(can not be concurrency reason)
 */
public class ImmutableBehaviorSubject<T> {

    /**
     * Trampoline by default, so state is delivered on the thread that called setState unless
     * observeOnMainThread is called first.
     */
    private Scheduler mScheduler;
    protected final BehaviorSubject<T> mBehaviorSubject;

    protected ImmutableBehaviorSubject(T initState) {
        mScheduler = Schedulers.trampoline();
        // The subject starts with initState, so a subscriber gets it at once; a null initState
        // makes createDefault throw.
        mBehaviorSubject = BehaviorSubject.createDefault(initState);
    }


    /**
     * get state
     * <p>
     * if you want do something when state changes, use @link subscribe or onState
     *
     * @return T state
     */
    public T getState() {
        T result = mBehaviorSubject.getValue();
        // getValue returns null once the subject has terminated or holds no value, which is
        // reported here as an error.
        if (result == null) {
            throw new IllegalStateException("value is null. Have you initialized?");
        }
        return result;
    }

    /**
     * deliver state changes to subscribers on the main thread
     */
    public ImmutableBehaviorSubject<T> observeOnMainThread() {
        mScheduler = AndroidSchedulers.mainThread();
        return this;
    }

    /**
     * observe the changes of state
     * <p>
     * use instead of {@link androidx.lifecycle.LiveData}
     * <p>
     */
    public void observe(LifecycleOwner lifecycleOwner, Consumer<T> onState) {
        // mScheduler is captured now, so observeOnMainThread has to be called before observe for
        // it to apply.
        BehaviorSubjectJustLikeLiveDataSubscribe.subscribe(lifecycleOwner, mBehaviorSubject, mScheduler, onState);
    }

    /**
     * observe the changes of state
     * <p>
     * similar to {@link androidx.lifecycle.LiveData}
     * <p>
     * it is a good habit to make both subscribe and observeOn run on the fixed thread
     *
     * @param lifecycleOwner if unsubscribed
     * @param onState        the function that changes the state, and thus changes the view
     */
    public void subscribe(LifecycleOwner lifecycleOwner, Consumer<T> onState) {
        // Like observe, this uses the scheduler set at the moment of subscribing; later changes do
        // not reach existing subscribers.
        BehaviorSubjectSubscribe.subscribe(lifecycleOwner, mBehaviorSubject, mScheduler, onState);
    }
}
