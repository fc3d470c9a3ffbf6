/*
 * Keeps the alert layout in step with an AlertDialogFragment: the dialog's message, confirmText
 * and cancelText fields become the texts of messageTv, confirmBtn and cancelBtn, and its
 * onButtonClick handles clicks on both buttons. Each change sets a bit in mDirtyFlags (0x1
 * message, 0x2 confirm text, 0x4 cancel text, 0x8 dialog, 0x10 everything) and requests a rebind.
 * executeBindings then takes those bits and rewrites only the views whose inputs changed. Setters,
 * field callbacks and the bind pass share the flags under the instance lock.
 */
package com.common.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.app.BR;
import com.common.app.R;

/**
 * Binds message, confirm and cancel texts and one shared click handler into the alert layout.
 */
public class DialogFragmentAlertBindingImpl extends DialogFragmentAlertBinding {

    /**
     * No included layouts, so mapBindings receives null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // space has no expression and is only looked up by id, at slot 4.
        sViewsWithIds.put(R.id.space, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private com.common.app.databinding.DialogFragmentAlertBindingImpl.OnClickListenerImpl mDialogOnButtonClickAndroidViewViewOnClickListener;

    public DialogFragmentAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 5 slots: the root at 0, messageTv 1, cancelBtn 2, confirmBtn 3,
        // space 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogFragmentAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of watched observable fields, matching slots 0 to 2 in
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        // Clears the tags left by inflation so they are not read again as binding tags; setRootTag
        // then links the root view to this binding.
        this.cancelBtn.setTag(null);
        this.confirmBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageTv.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views show the dialog's values once the dialog is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone selects every block in executeBindings,
                // because each of the masks 0x19, 0x1a, 0x18 and 0x1c contains it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setter or invalidateAll until the next executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding untouched and returns false.
        if (BR.dialog == variableId) {
            setDialog((com.common.app.ui.dialog.AlertDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.common.app.ui.dialog.AlertDialogFragment Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // 0x8 appears in every mask, so a new dialog makes the next pass re-read all three
            // fields and the listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the first argument to updateRegistration in executeBindings: 0 for
        // message, 1 for confirmText, 2 for cancelText.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDialogConfirmText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDialogCancelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogMessage(androidx.databinding.ObservableField<java.lang.String> Dialog_message, int fieldId) {
        // An ObservableField reports a set with id BR._all (0), so only that id marks the view
        // dirty. For example, confirmText.set("OK") sets bit 0x2; of the masks, only 0x1a contains
        // it, so the next pass updates only confirmBtn's text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogConfirmText(androidx.databinding.ObservableField<java.lang.String> Dialog_confirmText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogCancelText(androidx.databinding.ObservableField<java.lang.String> Dialog_cancelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a change that arrives during the
        // pass sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dialogCancelTextViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> dialogMessage = null;
        androidx.databinding.ObservableField<java.lang.String> dialogConfirmText = null;
        androidx.databinding.ObservableField<java.lang.String> dialogCancelText = null;
        java.lang.String dialogMessageGet = null;
        // Read once, so a single pass works on one dialog even if setDialog runs meanwhile.
        com.common.app.ui.dialog.AlertDialogFragment dialog = mDialog;
        java.lang.String dialogConfirmTextGet = null;
        java.lang.String dialogCancelTextGet = null;
        boolean dialogCancelTextGetIsEmptyBoolean1 = false;
        com.common.app.databinding.DialogFragmentAlertBindingImpl.OnClickListenerImpl dialogOnButtonClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    // A null dialog leaves every value null, so the views get null text.
                    if (dialog != null) {
                        // read Dialog.message
                        dialogMessage = dialog.getMessage();
                    }
                    // Watches the current message field in slot 0 in place of the one watched
                    // before, so only the present dialog's message triggers onChangeDialogMessage.
                    updateRegistration(0, dialogMessage);


                    if (dialogMessage != null) {
                        // read Dialog.message.get()
                        dialogMessageGet = dialogMessage.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (dialog != null) {
                        // read Dialog.confirmText
                        dialogConfirmText = dialog.getConfirmText();
                    }
                    updateRegistration(1, dialogConfirmText);


                    if (dialogConfirmText != null) {
                        // read Dialog.confirmText.get()
                        dialogConfirmTextGet = dialogConfirmText.get();
                    }
            }
            if ((dirtyFlags & 0x18L) != 0) {

                    // One OnClickListenerImpl is created lazily and reused across passes; a null
                    // dialog leaves the listener null.
                    if (dialog != null) {
                        // read Dialog::onButtonClick
                        dialogOnButtonClickAndroidViewViewOnClickListener = (((mDialogOnButtonClickAndroidViewViewOnClickListener == null) ? (mDialogOnButtonClickAndroidViewViewOnClickListener = new com.common.app.databinding.DialogFragmentAlertBindingImpl.OnClickListenerImpl()) : mDialogOnButtonClickAndroidViewViewOnClickListener).setValue(dialog));
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (dialog != null) {
                        // read Dialog.cancelText
                        dialogCancelText = dialog.getCancelText();
                    }
                    updateRegistration(2, dialogCancelText);


                    // A null cancel text counts as not empty: null shows the button with no text,
                    // "" hides it with View.GONE, and "Cancel" shows it.
                    if (dialogCancelText != null) {
                        // read Dialog.cancelText.get()
                        dialogCancelTextGet = dialogCancelText.get();
                    }


                    // read Dialog.cancelText.get().isEmpty()
                    dialogCancelTextGetIsEmptyBoolean1 = ((dialogCancelTextGet) != null ? dialogCancelTextGet.isEmpty() : false);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(dialogCancelTextGetIsEmptyBoolean1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read Dialog.cancelText.get().isEmpty() ? View.GONE : View.VISIBLE
                    dialogCancelTextViewVISIBLEViewGONE = ((dialogCancelTextGetIsEmptyBoolean1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // The cancel button's text and visibility are both set from the cancel text in the
            // same block.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelBtn, dialogCancelTextGet);
            this.cancelBtn.setVisibility(dialogCancelTextViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Both buttons share one listener, so onButtonClick receives the clicked view and must
            // tell the two buttons apart itself.
            com.common.app.databinding.ViewAttributeBindingAdapter.setViewOnClick(this.cancelBtn, dialogOnButtonClickAndroidViewViewOnClickListener, false);
            com.common.app.databinding.ViewAttributeBindingAdapter.setViewOnClick(this.confirmBtn, dialogOnButtonClickAndroidViewViewOnClickListener, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmBtn, dialogConfirmTextGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTv, dialogMessageGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The dialog that onClick forwards to; each bind pass that reads the listener sets it
         * again.
         */
        private com.common.app.ui.dialog.AlertDialogFragment value;
        public OnClickListenerImpl setValue(com.common.app.ui.dialog.AlertDialogFragment value) {
            this.value = value;
            // Returning null for a null dialog means no listener gets installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because setValue hands out this listener only after storing
            // a non-null dialog.
            this.value.onButtonClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
