package com.common.app.rxjava.effect;

/**
 * Extend from ImmutablePublishSubject and offer publish event
 *
 * for a pipeline of event
 *
 * @param <T> the event type
 */
public final class MutablePublishSubject<T> extends ImmutablePublishSubject<T> {

    /**
     * Private so instances come only from useEffect.
     */
    private MutablePublishSubject() {
        super();
    }

    /**
     * publish a UI effect
     * @param event is the UI effect (one time event)
     */
    public void sendEffect(T event) {
        // A PublishSubject keeps no value, so an event sent while nobody is subscribed is lost.
        mPublishSubject.onNext(event);
    }

    /**
     * create a MutablePublishSubject
     */
    public static <T> MutablePublishSubject<T> useEffect() {
        return new MutablePublishSubject<>();
    }
}
