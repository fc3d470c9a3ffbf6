/*
 * DialogFragment base that holds a data binding assigned by the subclass and releases it when the
 * view is destroyed.
 */
package com.common.app.base.dialog;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 基础 {@link ViewDataBinding} 公共DialogFragment类（子类在 onCreateView 中创建 binding）
 *
 */
public abstract class BaseVDBCommonDialogFragment<VDB extends ViewDataBinding> extends DialogFragment {
    protected VDB binding;

    /**
     * 以类名为 tag 显示
     */
    public void show(@NonNull FragmentManager manager) {
        // Using the simple class name as the tag lets findFragmentByTag locate the dialog by that
        // name.
        show(manager, getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment keeps no reference to the destroyed view tree; binding stays
        // null until the next onCreateView.
        binding = null;
    }
}
