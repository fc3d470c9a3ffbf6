/*
 * Fragment base that inflates its view through DataBindingUtil from getDataBindingLayoutResId and
 * returns the binding root, keeping the binding until onDestroyView nulls it. getLayoutResId is
 * fixed to NO_LAYOUT_RES_ID, so the parent class never inflates a second layout.
 */
package com.common.app.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * 基础 {@link ViewDataBinding} 公共Fragment类
 *
 */
public abstract class BaseVDBCommonFragment<VDB extends ViewDataBinding> extends BaseCommonFragment {
    protected VDB binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding != null) {
            ViewParent viewParent = binding.getRoot().getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(binding.getRoot());
            }
        } else {
            binding = DataBindingUtil.inflate(inflater, getDataBindingLayoutResId(), container, false);
        }
        // The binding is tied to the view lifecycle owner on every call, so LiveData bound in the
        // layout stops updating once the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    protected final int getLayoutResId() {
        return NO_LAYOUT_RES_ID;
    }

    /**
     * 获取DataBinding布局资源ID
     */
    @LayoutRes
    protected abstract int getDataBindingLayoutResId();
}
