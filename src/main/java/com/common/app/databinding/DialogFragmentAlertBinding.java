/*
 * Abstract data binding for dialog_fragment_alert that exposes its cancel and confirm buttons,
 * message text and spacer view, and keeps the bound AlertDialogFragment in mDialog. Its static
 * inflate and bind methods go through ViewDataBinding with this layout id. The app's mapper chain
 * then turns that id into DialogFragmentAlertBindingImpl, which implements setDialog and the view
 * updates.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.app.R;
import com.common.app.ui.dialog.AlertDialogFragment;

/**
 * Base binding class for the confirm/cancel alert dialog; the Impl subclass holds the binding logic.
 */
public abstract class DialogFragmentAlertBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton cancelBtn;

    @NonNull
    public final AppCompatButton confirmBtn;

    @NonNull
    public final TextView messageTv;

    @NonNull
    public final View space;

    @Bindable
    protected AlertDialogFragment mDialog;

    /**
     * _localFieldCount is the number of observable slots the subclass watches; the Impl passes 3.
     */
    protected DialogFragmentAlertBinding(Object _bindingComponent, View _root,
                                                 int _localFieldCount, AppCompatButton cancelBtn, AppCompatButton confirmBtn,
                                                 TextView messageTv, View space) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
        this.messageTv = messageTv;
        this.space = space;
    }

    /**
     * Implementations store the dialog and schedule a rebind; a null dialog is accepted.
     */
    public abstract void setDialog(@Nullable AlertDialogFragment alertDialogFragment);

    @Nullable
    public AlertDialogFragment getDialog() {
        return mDialog;
    }

    @NonNull
    public static DialogFragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component set on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects the mapper entry; with attachToRoot false, the returned root is
        // not added to root.
        return ViewDataBinding.<DialogFragmentAlertBinding>inflateInternal(inflater, R.layout.dialog_fragment_alert, root, attachToRoot, component);
    }

    @NonNull
    public static DialogFragmentAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object component) {
        return ViewDataBinding.<DialogFragmentAlertBinding>inflateInternal(inflater, R.layout.dialog_fragment_alert, null, false, component);
    }

    @NonNull
    public static DialogFragmentAlertBinding bind(@NonNull View view) {
        // Requires a view inflated from dialog_fragment_alert whose root still carries its layout
        // tag.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogFragmentAlertBinding bind(@NonNull View view,
                                                          @Nullable Object component) {
        // Binds a view already inflated from dialog_fragment_alert; a view from any
        // other layout does not match the layout id.
        return (DialogFragmentAlertBinding) bind(component, view, R.layout.dialog_fragment_alert);
    }
}
