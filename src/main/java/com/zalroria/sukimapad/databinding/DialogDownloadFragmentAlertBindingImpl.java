/*
 * Keeps `txtMsg` and `txtProgress` in step with the dialog's `messageText` and `progress`
 * observable strings, using a bitmask of dirty flags. `setDialog` and `invalidateAll` set flags
 * and request a rebind. `onFieldChange` sets one flag when an observed field fires.
 * `executeBindings` takes and clears the flags under the object lock, re-registers listeners on
 * the current fields, reads their strings, and updates only the views whose inputs changed.
 * `mDirtyFlags` is the shared state; every read and write of it is guarded by
 * `synchronized(this)`.
 */
package com.zalroria.sukimapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogDownloadFragmentAlertBindingImpl extends DialogDownloadFragmentAlertBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-only views: every view this binding keeps is found through its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogDownloadFragmentAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: 0 is the root `RelativeLayout`, 1 is `txtMsg` and 2 is
        // `txtProgress`, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogDownloadFragmentAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: slot 0 for `dialog.progress` and slot 1 for
        // `dialog.messageText`, the ids later given to `updateRegistration`.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags used by `mapBindings` to locate views are cleared once the views are captured.
        this.mboundView0.setTag(null);
        this.txtMsg.setTag(null);
        this.txtProgress.setTag(null);
        setRootTag(root);
        // Forces a first `executeBindings` pass so both texts are populated from the current
        // dialog, even when it is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // `0x8` is the flag with no variable behind it. It lies in both masks `0xd`
                // (`0x1|0x4|0x8`) and `0xe` (`0x2|0x4|0x8`), so a full invalidation refreshes both
                // text views.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the `dialog` variable. Any other id returns false so the caller knows this
        // binding did not take the value.
        if (2 == variableId) {
            setDialog((com.zalroria.sukimapad.ui.dialog.DownloadAlertDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.zalroria.sukimapad.ui.dialog.DownloadAlertDialogFragment Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // `0x4` is part of both masks in `executeBindings`. A new dialog therefore rereads
            // both fields and moves both listeners to that dialog's observables.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that property 2 changed before the rebind is queued.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // `localFieldId` is the slot given to `updateRegistration`: 0 is progress and 1 is
            // message text.
            case 0 :
                return onChangeDialogProgress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDialogMessageText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogProgress(androidx.databinding.ObservableField<java.lang.String> DialogProgress, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change that `ObservableField.set` reports. Only that
            // marks the field dirty; other ids are ignored and return false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                // Returning true tells the base class that a rebind is needed.
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDialogMessageText(androidx.databinding.ObservableField<java.lang.String> DialogMessageText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change that arrives during binding
            // sets fresh flags and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dialogProgressGet = null;
        com.zalroria.sukimapad.ui.dialog.DownloadAlertDialogFragment dialog = mDialog;
        androidx.databinding.ObservableField<java.lang.String> dialogProgress = null;
        java.lang.String dialogMessageTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> dialogMessageText = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // `0xd` covers progress, dialog and the full-refresh flag. For example, `set` on
            // `progress` leaves flags at `0x1`, so this block runs and the `0xe` block is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (dialog != null) {
                        // read dialog.progress
                        dialogProgress = dialog.getProgress();
                    }
                    // Moves the slot-0 listener to the current progress field. With null, it only
                    // drops the listener on the previous field, so a replaced dialog stops
                    // triggering updates.
                    updateRegistration(0, dialogProgress);


                    if (dialogProgress != null) {
                        // read dialog.progress.get()
                        dialogProgressGet = dialogProgress.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (dialog != null) {
                        // read dialog.messageText
                        dialogMessageText = dialog.getMessageText();
                    }
                    // Same swap for slot 1 and the message field, so later `set` calls on it reach
                    // `onChangeDialogMessageText`.
                    updateRegistration(1, dialogMessageText);


                    if (dialogMessageText != null) {
                        // read dialog.messageText.get()
                        dialogMessageTextGet = dialogMessageText.get();
                    }
            }
        }
        // Uses the same mask as the read above, so the text is only written when
        // `dialogMessageTextGet` was actually computed in this pass.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMsg, dialogMessageTextGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtProgress, dialogProgressGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.progress
        flag 1 (0x2L): dialog.messageText
        flag 2 (0x4L): dialog
        flag 3 (0x8L): null
    flag mapping end*/
}
