/*
 * Declares the two view handles and the dialog variable for the confirm-only door alert layout,
 * and offers static factories that inflate or bind R.layout.dialog_fragment_door_alert through the
 * data binding runtime. Each overload that takes no component passes
 * DataBindingUtil.getDefaultComponent() on to its deprecated counterpart, so all inflation ends in
 * inflateInternal and all binding ends in ViewDataBinding.bind. setDialog is abstract, so the
 * object these factories return is the subclass the runtime creates for this layout, and that
 * subclass decides how the dialog reaches the views.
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
import com.common.app.ui.dialog.DoorAlertDialogFragment;

/**
 * Base binding class for the confirm-only door alert dialog; the Impl subclass holds the binding
 * logic.
 */
public abstract class DialogFragmentDoorAlertBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton confirmBtn;

    @NonNull
    public final TextView messageTv;

    /**
     * Only the subclass's setDialog writes this field. getDialog therefore returns null until a
     * dialog has been set.
     */
    @Bindable
    protected DoorAlertDialogFragment mDialog;

    /**
     * _localFieldCount is the number of observable fields the subclass watches. The two views
     * arrive already cast from the runtime's bindings array and stay fixed for the life of the
     * binding.
     */
    protected DialogFragmentDoorAlertBinding(Object _bindingComponent, View _root,
                                             int _localFieldCount, AppCompatButton confirmBtn, TextView messageTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmBtn = confirmBtn;
        this.messageTv = messageTv;
    }

    public abstract void setDialog(@Nullable DoorAlertDialogFragment doorAlertDialogFragment);

    @Nullable
    public DoorAlertDialogFragment getDialog() {
        return mDialog;
    }

    @NonNull
    public static DialogFragmentDoorAlertBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFragmentDoorAlertBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root. With false, root only
        // supplies layout parameters and may be null.
        return ViewDataBinding.<DialogFragmentDoorAlertBinding>inflateInternal(inflater, R.layout.dialog_fragment_door_alert, root, attachToRoot, component);
    }

    @NonNull
    public static DialogFragmentDoorAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFragmentDoorAlertBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view somewhere itself.
        return ViewDataBinding.<DialogFragmentDoorAlertBinding>inflateInternal(inflater, R.layout.dialog_fragment_door_alert, null, false, component);
    }

    @NonNull
    public static DialogFragmentDoorAlertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogFragmentDoorAlertBinding bind(@NonNull View view,
                                                      @Nullable Object component) {
        // The cast relies on view being the root of dialog_fragment_door_alert, because the layout
        // id passed in decides which binding class the runtime creates.
        return (DialogFragmentDoorAlertBinding) bind(component, view, R.layout.dialog_fragment_door_alert);
    }
}
