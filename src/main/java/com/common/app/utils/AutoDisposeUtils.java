/*
 * Builds AutoDispose converters that end a subscription on an event of an androidx LifecycleOwner.
 * Both entry points wrap the owner's Lifecycle in a LifecycleScope. When AutoDispose asks for the
 * scope, LifecycleScope reads the current state and fixes the end event, which is the one given or
 * one derived from that state. It then returns a Completable that registers an observer and
 * completes on that event or on ON_DESTROY. Ending the subscription removes the observer again.
 */
package com.common.app.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.ScopeProvider;
import autodispose2.lifecycle.LifecycleEndedException;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;

/**
 * AutoDispose 与 androidx {@link Lifecycle} 的绑定：订阅在指定（或与当前状态对应的）生命周期事件时解除
 */
public final class AutoDisposeUtils {

    private AutoDisposeUtils() {
    }

    /**
     * 在与当前状态对应的结束事件时解除订阅（CREATED→ON_DESTROY，STARTED→ON_STOP，RESUMED→ON_PAUSE）
     */
    public static <T> AutoDisposeConverter<T> autoDispose(@NonNull LifecycleOwner owner) {
        return AutoDispose.autoDisposable(new LifecycleScope(owner.getLifecycle(), null));
    }

    /**
     * 在 untilEvent 事件时解除订阅
     */
    public static <T> AutoDisposeConverter<T> autoDispose(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event untilEvent) {
        return AutoDispose.autoDisposable(new LifecycleScope(owner.getLifecycle(), untilEvent));
    }

    /**
     * Scope that completes when the lifecycle reaches its end event. Must be requested on the main
     * thread, like any Lifecycle observer.
     */
    private static final class LifecycleScope implements ScopeProvider {
        private final Lifecycle lifecycle;
        private final Lifecycle.Event untilEvent;

        LifecycleScope(Lifecycle lifecycle, Lifecycle.Event untilEvent) {
            this.lifecycle = lifecycle;
            this.untilEvent = untilEvent;
        }

        @Override
        public CompletableSource requestScope() {
            // The state is read at scope request time, so the derived end event depends on when
            // subscribe runs, not when the converter was built.
            Lifecycle.State state = lifecycle.getCurrentState();
            if (state == Lifecycle.State.DESTROYED) {
                // A destroyed lifecycle will send no more events, so a scope built on it could
                // never complete; throwing ends the subscription at once instead.
                throw new LifecycleEndedException("Lifecycle has ended");
            }
            // The end event is fixed here. Requested while STARTED, it stays ON_STOP even if the
            // owner resumes before the subscription ends.
            final Lifecycle.Event endEvent = untilEvent != null ? untilEvent : endEventOf(state);
            return Completable.create(emitter -> {
                // addObserver replays the events up to the current state; only later ones count.
                boolean[] registered = {false};
                // The flag is a one-element array because a lambda can only capture effectively
                // final locals, yet it must see the change made after addObserver returns.
                LifecycleEventObserver observer = (source, event) -> {
                    // ON_DESTROY is always accepted as well, so a chosen untilEvent that never
                    // comes still ends the subscription when the owner is destroyed.
                    if (registered[0] && (event == endEvent || event == Lifecycle.Event.ON_DESTROY)) {
                        emitter.onComplete();
                    }
                };
                lifecycle.addObserver(observer);
                registered[0] = true;
                // The cancellable runs when the subscription is disposed or completes, so the
                // observer never outlives it.
                emitter.setCancellable(() -> lifecycle.removeObserver(observer));
            });
        }

        /**
         * INITIALIZED and CREATED both fall to the default case, so they end on ON_DESTROY.
         */
        private static Lifecycle.Event endEventOf(Lifecycle.State state) {
            switch (state) {
                case RESUMED:
                    return Lifecycle.Event.ON_PAUSE;
                case STARTED:
                    return Lifecycle.Event.ON_STOP;
                default:
                    return Lifecycle.Event.ON_DESTROY;
            }
        }
    }
}
