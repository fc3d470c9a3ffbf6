/*
 * Declares the image, message and root-container handles and the dialog variable for the loading
 * overlay layout, plus static factories that inflate or bind R.layout.dialog_fragment_loading. The
 * factories without a component delegate to the deprecated ones using
 * DataBindingUtil.getDefaultComponent(), which then call inflateInternal or ViewDataBinding.bind.
 * setDialog is abstract, so the concrete behaviour comes from the subclass the runtime creates for
 * this layout.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.app.R;
import com.common.app.ui.dialog.LoadingDialogFragment;

/**
 * Base binding class for the loading overlay; the Impl subclass holds the binding logic.
 */
public abstract class DialogFragmentLoadingBinding extends ViewDataBinding {
    /**
     * ivImg, msgTv and rootCl are set once in the constructor from views the runtime found in the
     * layout.
     */
    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView msgTv;

    /**
     * The root ConstraintLayout is exposed here as a public field, so callers can reach the
     * container directly.
     */
    @NonNull
    public final ConstraintLayout rootCl;

    /**
     * Written only by the subclass's setDialog. Until that runs, getDialog returns null.
     */
    @Bindable
    protected LoadingDialogFragment mDialog;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass registers.
     */
    protected DialogFragmentLoadingBinding(Object _bindingComponent, View _root,
                                           int _localFieldCount, ImageView ivImg, TextView msgTv, ConstraintLayout rootCl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImg = ivImg;
        this.msgTv = msgTv;
        this.rootCl = rootCl;
    }

    public abstract void setDialog(@Nullable LoadingDialogFragment loadingDialogFragment);

    @Nullable
    public LoadingDialogFragment getDialog() {
        return mDialog;
    }

    @NonNull
    public static DialogFragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated tree is added to root or root only supplies
        // layout parameters.
        return ViewDataBinding.<DialogFragmentLoadingBinding>inflateInternal(inflater, R.layout.dialog_fragment_loading, root, attachToRoot, component);
    }

    @NonNull
    public static DialogFragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // No parent and no attach: the caller places the returned root view itself.
        return ViewDataBinding.<DialogFragmentLoadingBinding>inflateInternal(inflater, R.layout.dialog_fragment_loading, null, false, component);
    }

    @NonNull
    public static DialogFragmentLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogFragmentLoadingBinding bind(@NonNull View view,
                                                    @Nullable Object component) {
        // The cast holds only when view is the root of dialog_fragment_loading, since that layout
        // id selects the binding class.
        return (DialogFragmentLoadingBinding) bind(component, view, R.layout.dialog_fragment_loading);
    }
}
