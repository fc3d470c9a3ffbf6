/*
 * Fragment base that builds its view from a ViewBinding class, found through the subclass's
 * generic type argument, by calling that class's static inflate method through reflection.
 * getLayoutResId is fixed to NO_LAYOUT_RES_ID, so the parent's layout inflation is bypassed. The
 * binding is dropped in onDestroyView, so the next view is inflated anew.
 */
package com.common.app.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 基础 {@link ViewBinding} 公共Fragment类
 *
 */
public abstract class BaseVBCommonFragment<VB extends ViewBinding> extends BaseCommonFragment {
    protected VB binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding != null) {
            ViewParent viewParent = binding.getRoot().getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(binding.getRoot());
            }
        } else {
            try {
                // The binding type is read from the first type argument of the direct superclass,
                // so it resolves only when the concrete class itself extends with a concrete VB;
                // otherwise binding stays null, and the parent's onCreateView, given
                // NO_LAYOUT_RES_ID, returns null.
                Type genericSuperclass = getClass().getGenericSuperclass();
                if (genericSuperclass instanceof ParameterizedType) {
                    Class<VB> vbClass = (Class<VB>) ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
                    Method inflateMethod = vbClass.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    binding = (VB) inflateMethod.invoke(null, getLayoutInflater(), container, false);
                    if (binding == null) {
                        throw new NullPointerException("binding is null");
                    }
                }
            } catch (Exception e) {
                // Any reflection or inflation failure, including a null binding, surfaces as a
                // RuntimeException rather than as an empty view.
                throw new RuntimeException("Failed to inflate view binding", e);
            }
        }
        return binding != null ? binding.getRoot() : super.onCreateView(inflater, container, savedInstanceState);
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
}
