/*
 * Handler bound to a given Looper that holds its target only weakly and forwards each message to
 * the subclass together with that target.
 */
package com.common.app.base.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * 基础处理消息类
 *
 */
public abstract class BaseHandler<T> extends Handler {

    private final WeakReference<T> mReference;

    public BaseHandler(@NonNull T target, @NonNull Looper looper) {
        super(looper);
        mReference = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        T target = mReference.get();
        // Once the target has been garbage collected, pending messages are dropped instead of
        // handled.
        if (target == null) {
            return;
        }
        handleMessage(target, msg);
    }

    protected abstract void handleMessage(@NonNull T target, @NonNull Message msg);
}
