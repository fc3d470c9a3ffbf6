/*
 * Keeps the message TextView in step with the bound fragment's observable message text. setDialog
 * and changes to that observable each set a bit in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears the bits under the lock, rereads the observable,
 * registers with it again and writes its text. The constructor maps the layout's views into an
 * array whose slots feed the base class and the private view fields, then invalidates everything
 * so the first pass runs.
 */
package com.zalroria.sukimapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalroria.sukimapad.R;

/**
 * The message follows dialog.messageText; the buttons are wired and labelled by the fragment.
 */
public class DialogColumnFragmentAlertBindingImpl extends DialogColumnFragmentAlertBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1, the message, is tagged binding_1.
        sViewsWithIds = new android.util.SparseIntArray();
        // These become slots 2 and 3 of the bindings array, which the constructor passes to the
        // base class as cancelBtn and confirmBtn.
        sViewsWithIds.put(R.id.cancel_btn, 2);
        sViewsWithIds.put(R.id.confirm_btn, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public DialogColumnFragmentAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array: 0 the root layout, 1 the message, 2 and 3 the buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogColumnFragmentAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: 0 messageText.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag the layout gave this view, since the view has now been located.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x4 bit, which the 0x7 mask in executeBindings includes, so the
                // message is rewritten even when no dialog is set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a bind is owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the dialog variable. Any other id is refused by returning false.
        if (2 == variableId) {
            setDialog((com.zalroria.sukimapad.ui.dialog.ColumnAlertDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.zalroria.sukimapad.ui.dialog.ColumnAlertDialogFragment Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // 0x2 marks the dialog itself as changed, and the OR keeps bits that are still
            // pending.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Only slot 0 (messageText) with a whole-object change counts. Returning true makes the base
     * class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == com.zalroria.sukimapad.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step keeps any flag set during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalroria.sukimapad.ui.dialog.ColumnAlertDialogFragment dialog = mDialog;
        androidx.databinding.ObservableField<java.lang.String> dialogMessageText = null;
        java.lang.String dialogMessageTextGet = null;

        // All three flags lead to the message. For example, after setDialog dirtyFlags is 0x2, 0x2
        // & 0x7 is nonzero, so the text is read again.
        if ((dirtyFlags & 0x7L) != 0) {
                if (dialog != null) {
                    // read dialog.messageText
                    dialogMessageText = dialog.getMessageText();
                }
                // Runs even when the observable is null, which drops the listener left from an
                // earlier dialog. With a new observable, it listens to that one under slot 0.
                updateRegistration(0, dialogMessageText);
                if (dialogMessageText != null) {
                    // A null dialog or observable leaves this null, so the TextView shows nothing.
                    dialogMessageTextGet = dialogMessageText.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dialogMessageTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.messageText
        flag 1 (0x2L): dialog
        flag 2 (0x4L): null
    flag mapping end*/
}
