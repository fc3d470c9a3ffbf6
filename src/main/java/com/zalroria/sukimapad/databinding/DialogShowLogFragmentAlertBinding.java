/*
 * Declares the message TextView and the dialog variable for the show-log dialog layout, with
 * static inflate and bind entry points. Every overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.dialog_show_log_fragment_alert. Each uses DataBindingUtil's
 * default component unless a component is passed. Subclasses supply setDialog and the rebinding
 * logic.
 */
package com.zalroria.sukimapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalroria.sukimapad.R;

public abstract class DialogShowLogFragmentAlertBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvMessage;

    /**
     * Holds the dialog whose texts and click handler the layout reads. Subclasses write it in
     * setDialog, and getDialog returns it unchanged.
     */
    @Bindable
    protected com.zalroria.sukimapad.ui.dialog.ShowLogAlertDialogFragment mDialog;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass will
     * register.
     */
    protected DialogShowLogFragmentAlertBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvMessage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMessage = tvMessage;
    }
    public abstract void setDialog(@Nullable com.zalroria.sukimapad.ui.dialog.ShowLogAlertDialogFragment Dialog);
    @Nullable
    public com.zalroria.sukimapad.ui.dialog.ShowLogAlertDialogFragment getDialog() {
        return mDialog;
    }
    @NonNull
    public static DialogShowLogFragmentAlertBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so any custom DataBindingComponent set through
        // DataBindingUtil applies to this layout.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogShowLogFragmentAlertBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<DialogShowLogFragmentAlertBinding>inflateInternal(inflater, R.layout.dialog_show_log_fragment_alert, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogShowLogFragmentAlertBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogShowLogFragmentAlertBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the view is inflated on its own and the caller
        // must add it to a container.
        return androidx.databinding.ViewDataBinding.<DialogShowLogFragmentAlertBinding>inflateInternal(inflater, R.layout.dialog_show_log_fragment_alert, null, false, bindingComponent);
    }
    public static DialogShowLogFragmentAlertBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogShowLogFragmentAlertBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The layout id lets ViewDataBinding build the binding for this layout. The cast fails if
        // the view was inflated from a different layout.
        return (DialogShowLogFragmentAlertBinding)bind(bindingComponent, view, R.layout.dialog_show_log_fragment_alert);
    }
}
