/*
 * Extends the ViewBinding fragment with a ViewModel whose class is the second generic argument. It
 * is created in initViewModel during onCreate and scoped to this fragment through
 * ViewModelProvider. When that ViewModel is a BaseModelViewModel, it is registered on the view
 * lifecycle before initViews runs, so its model's requests are disposed when the view is
 * destroyed.
 */
package com.common.app.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.common.app.base.viewmodel.BaseModelViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 根据子类泛型创建 {@link ViewModel} 的 {@link ViewBinding} 支持类型的Fragment类
 *
 */
public abstract class BaseVBFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseVBCommonFragment<VB> {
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
        if (genericSuperclass instanceof ParameterizedType) {
            // Index 1 is VM, which needs the concrete class to extend BaseVBFragment directly with
            // both type arguments; otherwise viewModel stays null.
            Class<VM> vmClass = (Class<VM>) ((ParameterizedType) genericSuperclass).getActualTypeArguments()[1];
            return new ViewModelProvider(this).get(vmClass);
        } else {
            return null;
        }
    }
}
