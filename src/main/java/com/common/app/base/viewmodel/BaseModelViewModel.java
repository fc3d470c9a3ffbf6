/*
 * ViewModel holding a model whose requests it cancels both when an observed view lifecycle reaches
 * onDestroy and when the ViewModel itself is cleared.
 */
package com.common.app.base.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.common.app.base.model.BaseCommonModel;

/**
 * 基础包含Model类的 {@link androidx.lifecycle.ViewModel}
 *
 */
public abstract class BaseModelViewModel<T extends BaseCommonModel> extends BaseCommonViewModel implements DefaultLifecycleObserver {
    protected T model;

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // model stays null unless a subclass assigns it, in which case both hooks skip it;
        // reaching dispose twice is harmless because it only clears the subscriptions.
        if (model == null) {
            return;
        }
        model.dispose();
    }

    @Override
    protected void onCleared() {
        if (model == null) {
            return;
        }
        model.dispose();
    }

    /**
     * 向相关容器添加生命周期观察
     *
     * @param viewLifecycleOwner {@link LifecycleOwner} 对象
     */
    public void addLifecycleObserver(LifecycleOwner viewLifecycleOwner) {
        viewLifecycleOwner.getLifecycle().addObserver(this);
    }
}
