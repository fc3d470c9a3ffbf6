/*
 * Binds a DoorAlertDialogFragment to the door alert views. The dialog's message field goes to
 * messageTv, its confirmText field goes to confirmBtn's text, and its onButtonClick handler goes
 * to confirmBtn's click. Pending work is kept as bits in mDirtyFlags: 0x1 means message changed,
 * 0x2 means confirmText changed, 0x4 means the dialog was replaced, and 0x8 means everything.
 * setDialog, invalidateAll and the field-change callbacks set bits and request a rebind.
 * executeBindings then takes and clears the bits under the lock and refreshes only the views whose
 * mask matches. updateRegistration keeps the binding subscribed to the dialog's current
 * ObservableField objects, so later set calls on them arrive at onFieldChange.
 */
package com.common.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.app.BR;

/**
 * Binds the message, the confirm text and the click handler into the door alert layout.
 */
public class DialogFragmentDoorAlertBindingImpl extends DialogFragmentDoorAlertBinding {

    /**
     * Both tables are null: this layout has no included layouts and no id-only views for
     * mapBindings to collect.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private com.common.app.databinding.DialogFragmentDoorAlertBindingImpl.OnClickListenerImpl mDialogOnButtonClickAndroidViewViewOnClickListener;

    public DialogFragmentDoorAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 3 slots: the root at 0, messageTv 1, confirmBtn 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogFragmentDoorAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 watched fields are message (bit 0x1) and confirmText (0x2).
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The views have already been taken from the bindings array, so their tags are cleared
        // here.
        this.confirmBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageTv.setTag(null);
        // Stores this binding on the root view, so that it can later be found again from that
        // view.
        setRootTag(root);
        // Starting from the all bit makes the first executeBindings fill every view, even before
        // any dialog is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the "all" bit; every mask used in executeBindings includes it.
                mDirtyFlags = 0x8L;
        }
        // requestRebind schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit means a change that executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the dialog variable belongs to this layout. Any other id returns false, telling the
        // caller the variable was not accepted.
        if (BR.dialog == variableId) {
            setDialog((com.common.app.ui.dialog.DoorAlertDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.common.app.ui.dialog.DoorAlertDialogFragment Dialog) {
        // The field is written before the dirty bit is set. executeBindings reads mDialog once
        // into a local, so one pass sees a single dialog.
        this.mDialog = Dialog;
        synchronized(this) {
            // The dialog bit 0x4 is part of every mask below.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of the binding itself that the @Bindable dialog property changed.
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 match the slots passed to updateRegistration for message and confirmText in
        // executeBindings. An unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDialogConfirmText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogMessage(androidx.databinding.ObservableField<java.lang.String> Dialog_message, int fieldId) {
        // Only a whole-object change (BR._all) marks the message dirty. Any other field id returns
        // false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogConfirmText(androidx.databinding.ObservableField<java.lang.String> Dialog_confirmText, int fieldId) {
        // Same rule as for message, but it sets the confirmText bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives while views are
        // being updated sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> dialogMessage = null;
        androidx.databinding.ObservableField<java.lang.String> dialogConfirmText = null;
        java.lang.String dialogMessageGet = null;
        com.common.app.ui.dialog.DoorAlertDialogFragment dialog = mDialog;
        java.lang.String dialogConfirmTextGet = null;
        com.common.app.databinding.DialogFragmentDoorAlertBindingImpl.OnClickListenerImpl dialogOnButtonClickAndroidViewViewOnClickListener = null;

        // 0xf covers all four bits.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8|0x4|0x1, so the message is re-read on a full refresh, a new dialog or a
            // message change. Trace: after message.set, the flags are 0x1. Then 0x1 & 0xd is
            // non-zero, while 0x1 & 0xe and 0x1 & 0xc are zero, so only messageTv is rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (dialog != null) {
                        // read Dialog.message
                        dialogMessage = dialog.getMessage();
                    }
                    // Registers on the current message field. When the dialog is null or has no
                    // message, it passes null, which drops any listener left on a previous field.
                    updateRegistration(0, dialogMessage);


                    // With no field, dialogMessageGet stays null and the text view is given null.
                    if (dialogMessage != null) {
                        // read Dialog.message.get()
                        dialogMessageGet = dialogMessage.get();
                    }
            }
            // 0xe is 0x8|0x4|0x2: refresh everything, a new dialog, or a confirmText change.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (dialog != null) {
                        // read Dialog.confirmText
                        dialogConfirmText = dialog.getConfirmText();
                    }
                    // Slot 1 tracks confirmText the same way slot 0 tracks message.
                    updateRegistration(1, dialogConfirmText);


                    if (dialogConfirmText != null) {
                        // read Dialog.confirmText.get()
                        dialogConfirmTextGet = dialogConfirmText.get();
                    }
            }
            // 0xc is 0x8|0x4. The click listener depends only on which dialog is set, never on the
            // field values.
            if ((dirtyFlags & 0xcL) != 0) {

                    // One listener object is created lazily and reused across passes. setValue
                    // points it at the current dialog and returns it.
                    if (dialog != null) {
                        // read Dialog::onButtonClick
                        dialogOnButtonClickAndroidViewViewOnClickListener = (((mDialogOnButtonClickAndroidViewViewOnClickListener == null) ? (mDialogOnButtonClickAndroidViewViewOnClickListener = new com.common.app.databinding.DialogFragmentDoorAlertBindingImpl.OnClickListenerImpl()) : mDialogOnButtonClickAndroidViewViewOnClickListener).setValue(dialog));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // When the dialog is null, the adapter receives a null listener.
            com.common.app.databinding.ViewAttributeBindingAdapter.setViewOnClick(this.confirmBtn, dialogOnButtonClickAndroidViewViewOnClickListener, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The confirm text is applied whenever the confirmText mask matches, including when it
            // is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmBtn, dialogConfirmTextGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null message (no dialog, no field, or an empty field) is passed through to
            // messageTv.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTv, dialogMessageGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.common.app.ui.dialog.DoorAlertDialogFragment value;
        /**
         * For a null dialog, setValue returns null, so the caller installs no listener rather than
         * one that would have nothing to forward to.
         */
        public OnClickListenerImpl setValue(com.common.app.ui.dialog.DoorAlertDialogFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to whichever dialog was last given to setValue.
            this.value.onButtonClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
