/*
 * Binds the show-log dialog layout to a ShowLogAlertDialogFragment. The fragment's messageText
 * goes into tvMessage, its confirmText into a second TextView, and taps on that TextView go to the
 * fragment's onButtonClick. Both texts are ObservableFields registered through updateRegistration,
 * so a later set on either reaches onFieldChange, marks its own dirty bit and requests a rebind.
 * executeBindings snapshots and clears mDirtyFlags, then uses bit masks so each target is
 * refreshed only when one of its inputs changed.
 */
package com.zalroria.sukimapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogShowLogFragmentAlertBindingImpl extends DialogShowLogFragmentAlertBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id; all three slots are found through binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private OnClickListenerImpl mDialogOnButtonClickAndroidViewViewOnClickListener;

    public DialogShowLogFragmentAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the ScrollView root, 1 the message TextView and 2 the confirm
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogShowLogFragmentAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves registration slots 0 and 1, for confirmText and
        // messageText.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone is enough for a full rebind, because every mask in executeBindings
                // includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 2 is the dialog variable
        if (2 == variableId) {
            setDialog((com.zalroria.sukimapad.ui.dialog.ShowLogAlertDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.zalroria.sukimapad.ui.dialog.ShowLogAlertDialogFragment Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x4 makes the listener and both texts be rebuilt, since a new fragment can hold
            // different ObservableField objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration: 0 for confirmText and 1
        // for messageText. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogConfirmText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDialogMessageText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogConfirmText(androidx.databinding.ObservableField<java.lang.String> DialogConfirmText, int fieldId) {
        // ObservableField.set notifies with BR._all, so only that id marks the text dirty.
        // Returning true makes ViewDataBinding schedule a rebind.
        if (fieldId == com.zalroria.sukimapad.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogMessageText(androidx.databinding.ObservableField<java.lang.String> DialogMessageText, int fieldId) {
        if (fieldId == com.zalroria.sukimapad.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> dialogConfirmText = null;
        java.lang.String dialogConfirmTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> dialogMessageText = null;
        com.zalroria.sukimapad.databinding.DialogShowLogFragmentAlertBindingImpl.OnClickListenerImpl dialogOnButtonClickAndroidViewViewOnClickListener = null;
        com.zalroria.sukimapad.ui.dialog.ShowLogAlertDialogFragment dialog = mDialog;
        java.lang.String dialogMessageTextGet = null;

        // 0xf covers all four bits, and each inner mask is a target's own bit plus 0x4 and 0x8.
        // For example, if only messageText changed, dirtyFlags is 0x2. Then 0x2 & 0xd is 0, so
        // confirmText is not reread. 0x2 & 0xe is nonzero, so messageText is reread. 0x2 & 0xc is
        // 0, so the listener is left alone.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (dialog != null) {
                        // read dialog.confirmText
                        dialogConfirmText = dialog.getConfirmText();
                    }
                    // Called even when the field is null, so the observer moves off any earlier
                    // field object. A later set on the new field reaches onFieldChange with id 0.
                    updateRegistration(0, dialogConfirmText);


                    // With no dialog or no field, the text stays null and the confirm TextView is
                    // set to null.
                    if (dialogConfirmText != null) {
                        // read dialog.confirmText.get()
                        dialogConfirmTextGet = dialogConfirmText.get();
                    }
            }
            if ((dirtyFlags & 0xcL) != 0) {

                    // read dialog::onButtonClick


                    if (dialog != null) {

                        // The listener is created once and only its target is swapped when the
                        // dialog changes.
                        if (mDialogOnButtonClickAndroidViewViewOnClickListener == null) {
                            mDialogOnButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        dialogOnButtonClickAndroidViewViewOnClickListener = mDialogOnButtonClickAndroidViewViewOnClickListener.setValue(dialog);
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (dialog != null) {
                        // read dialog.messageText
                        dialogMessageText = dialog.getMessageText();
                    }
                    // Same registration as for confirmText, in slot 1, so a set on messageText
                    // reaches onFieldChange with id 1.
                    updateRegistration(1, dialogMessageText);


                    if (dialogMessageText != null) {
                        // read dialog.messageText.get()
                        dialogMessageTextGet = dialogMessageText.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            com.common.app.databinding.ViewAttributeBindingAdapter.setViewOnClick(this.mboundView2, dialogOnButtonClickAndroidViewViewOnClickListener, false);
        }
        // The confirm TextView both shows confirmText and carries the click listener set just
        // above.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dialogConfirmTextGet);
        }
        // A null messageText, or no dialog, sets tvMessage to null.
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, dialogMessageTextGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Fragment that receives forwarded clicks; set by setValue.
         */
        private com.zalroria.sukimapad.ui.dialog.ShowLogAlertDialogFragment value;
        public OnClickListenerImpl setValue(com.zalroria.sukimapad.ui.dialog.ShowLogAlertDialogFragment value) {
            this.value = value;
            // A null target yields a null listener, so no handler is attached without a dialog.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onButtonClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.confirmText
        flag 1 (0x2L): dialog.messageText
        flag 2 (0x4L): dialog
        flag 3 (0x8L): null
    flag mapping end*/
}
