package com.common.app.rxjava.uistate;

/**
 * Extend from ImmutableBehaviorSubject and offer setState
 * <p>
 * for a pipeline of UI state(can not be concurrency reason)
 * <p>
 *
 * @param <T> the state
 */
public final class MutableBehaviorSubject<T> extends ImmutableBehaviorSubject<T> {

    /**
     * Private so instances come only from useState.
     */
    private MutableBehaviorSubject(T initialState) {
        super(initialState);
    }

    /**
     * set state
     *
     * @param state the new state
     */
    public void setState(T state) {
        // Every call is emitted, even when state equals the current value; a null state makes
        // onNext throw.
        mBehaviorSubject.onNext(state);
    }

    /**
     * create a MutableBehaviorSubject
     *
     * @param initialState initial state must be non-null
     * @param <T>          state
     */
    public static <T> MutableBehaviorSubject<T> useState(T initialState) {
        // initialState must be non-null, since the base constructor passes it to
        // BehaviorSubject.createDefault.
        return new MutableBehaviorSubject<T>(initialState);
    }
}
