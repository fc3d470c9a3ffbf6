package com.common.app.base.activity;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.common.app.base.viewmodel.BaseModelViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 根据子类泛型创建 {@link ViewModel} 的 {@link ViewBinding} 支持类型的Activity类
 *
 */
public abstract class BaseVBActivity<VB extends ViewBinding, VM extends ViewModel> extends BaseVBCommonActivity<VB> {
    protected VM viewModel;

    @Override
    protected void initViewModel() {
        // Only the direct superclass is read; a further subclass without type arguments leaves
        // viewModel null.
        Type genericSuperclass = getClass().getGenericSuperclass();
        if (genericSuperclass instanceof ParameterizedType) {
            // Index 1 is the VM type argument; the activity's default factory supplies a
            // SavedStateHandle to view models that take one.
            Class<VM> vmClass = (Class<VM>) ((ParameterizedType) genericSuperclass).getActualTypeArguments()[1];
            // The provider returns the same instance across configuration changes of this
            // activity.
            viewModel = new ViewModelProvider(this).get(vmClass);
        }
        // A null viewModel fails instanceof, so no observer is added.
        if (viewModel instanceof BaseModelViewModel<?>) {
            ((BaseModelViewModel<?>) viewModel).addLifecycleObserver(this);
        }
    }
}
