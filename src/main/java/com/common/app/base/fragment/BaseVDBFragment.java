/*
 * Adds a fragment-scoped ViewModel to the data binding fragment, taking its class from the second
 * generic argument and creating it in initViewModel during onCreate. A BaseModelViewModel is
 * attached to the view lifecycle before the parent's onViewCreated calls initViews, so its model's
 * pending requests are disposed when the view is destroyed.
 */
package com.common.app.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.common.app.base.viewmodel.BaseModelViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 基础 {@link ViewDataBinding} 的Fragment类
 *
 */
public abstract class BaseVDBFragment<VDB extends ViewDataBinding, VM extends ViewModel> extends BaseVDBCommonFragment<VDB> {
    protected VM viewModel;

    @Override
    protected void initViewModel() {
        viewModel = createViewModel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (viewModel instanceof BaseModelViewModel<?>) {
            ((BaseModelViewModel<?>) viewModel).addLifecycleObserver(getViewLifecycleOwner());
        }
        super.onViewCreated(view, savedInstanceState);
    }

    private VM createViewModel() {
        Type genericSuperclass = getClass().getGenericSuperclass();
        // Only a concrete class that extends BaseVDBFragment directly with both type arguments
        // yields a ParameterizedType here; otherwise viewModel stays null.
        if (genericSuperclass != null && genericSuperclass instanceof ParameterizedType) {
            Class<VM> vmClass =  (Class<VM>) ((ParameterizedType) genericSuperclass).getActualTypeArguments()[1];
            return new ViewModelProvider(this).get(vmClass);
        } else {
            return null;
        }
    }
}
