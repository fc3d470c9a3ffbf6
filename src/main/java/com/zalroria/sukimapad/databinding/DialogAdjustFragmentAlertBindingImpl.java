/*
 * Keeps three dialog texts on screen and routes confirm clicks to the dialog. setDialog, or a
 * change in any of the three observable fields, sets dirty bits. executeBindings takes and clears
 * those bits under the lock, re-reads only the parts whose bits are set, moves the observable
 * registrations, and then writes the matching views. Flag 3 (a new dialog) and flag 4
 * (invalidateAll) appear in every mask, so either one refreshes everything.
 */
package com.zalroria.sukimapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalroria.sukimapad.R;

/**
 * Title, message and the confirm button's text follow the dialog's observable texts; the confirm
 * button calls dialog.onButtonClick.
 */
public class DialogAdjustFragmentAlertBindingImpl extends DialogAdjustFragmentAlertBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 (title, message, confirm button) are tagged binding_1 to binding_3.
        sViewsWithIds = new android.util.SparseIntArray();
        // layout and iv_loading have IDs but no bound expression, so they are only looked up, at
        // slots 4 and 5.
        sViewsWithIds.put(R.id.layout, 4);
        sViewsWithIds.put(R.id.iv_loading, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private OnClickListenerImpl mDialogOnButtonClickAndroidViewViewOnClickListener;

    public DialogAdjustFragmentAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, the three tagged views and the two views with IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogAdjustFragmentAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 titleText, 1 messageText, 2 confirmText.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // The confirm button is found by its binding tag like the two texts, so its tag is cleared
        // as well, even though it is also exposed as confirmBtn.
        this.confirmBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, which every mask in executeBindings includes, so the first pass
                // sets all three texts and the click listener.
                mDirtyFlags = 0x10L;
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
        if (2 == variableId) {
            setDialog((com.zalroria.sukimapad.ui.dialog.AdjustAlertDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 3, which every mask includes, so the next pass re-reads all three fields and the
     * click target; notifyPropertyChanged(2) uses the same BR ID that setVariable routes here.
     */
    public void setDialog(@Nullable com.zalroria.sukimapad.ui.dialog.AdjustAlertDialogFragment Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications for slots 0 to 2 count; any other field ID or slot
        // returns false and sets nothing.
        if (fieldId != com.zalroria.sukimapad.BR._all || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        // For example, a messageText change arrives as slot 1 and sets 0x2, which only the 0x1a
        // masks share, so the next pass rewrites just the message view.
        synchronized(this) {
            // Slot n sets flag 1 << n.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalroria.sukimapad.ui.dialog.AdjustAlertDialogFragment dialog = mDialog;
        androidx.databinding.ObservableField<java.lang.String> dialogTitleText = null;
        androidx.databinding.ObservableField<java.lang.String> dialogMessageText = null;
        androidx.databinding.ObservableField<java.lang.String> dialogConfirmText = null;
        java.lang.String dialogTitleTextGet = null;
        java.lang.String dialogMessageTextGet = null;
        java.lang.String dialogConfirmTextGet = null;
        com.zalroria.sukimapad.databinding.DialogAdjustFragmentAlertBindingImpl.OnClickListenerImpl dialogOnButtonClickAndroidViewViewOnClickListener = null;

        // 0x19 combines titleText, dialog and invalidate-all; with a null dialog the field stays
        // null and the title view is given null.
        if ((dirtyFlags & 0x19L) != 0) {
                if (dialog != null) {
                    // read dialog.titleText
                    dialogTitleText = dialog.getTitleText();
                }
                // Moves slot 0's listener to the current field, or drops it when the field is
                // null, so later set calls on that field reach onFieldChange.
                updateRegistration(0, dialogTitleText);
                if (dialogTitleText != null) {
                    dialogTitleTextGet = dialogTitleText.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                if (dialog != null) {
                    // read dialog.messageText
                    dialogMessageText = dialog.getMessageText();
                }
                updateRegistration(1, dialogMessageText);
                if (dialogMessageText != null) {
                    dialogMessageTextGet = dialogMessageText.get();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                if (dialog != null) {
                    // read dialog.confirmText
                    dialogConfirmText = dialog.getConfirmText();
                }
                updateRegistration(2, dialogConfirmText);
                if (dialogConfirmText != null) {
                    dialogConfirmTextGet = dialogConfirmText.get();
                }
        }
        // 0x18: only a new dialog or invalidateAll changes the click target; a text change alone
        // keeps the current listener.
        if ((dirtyFlags & 0x18L) != 0) {
                // read dialog::onButtonClick
                if (dialog != null) {
                    // Created once and reused; later passes only swap its target through setValue.
                    if (mDialogOnButtonClickAndroidViewViewOnClickListener == null) {
                        mDialogOnButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // The dialog is non-null here, so setValue returns the cached listener; when
                    // the dialog is null this variable stays null, and null is passed to
                    // setViewOnClick.
                    dialogOnButtonClickAndroidViewViewOnClickListener = mDialogOnButtonClickAndroidViewViewOnClickListener.setValue(dialog);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dialogTitleTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dialogMessageTextGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmBtn, dialogConfirmTextGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            com.common.app.databinding.ViewAttributeBindingAdapter.setViewOnClick(this.confirmBtn, dialogOnButtonClickAndroidViewViewOnClickListener, false);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.zalroria.sukimapad.ui.dialog.AdjustAlertDialogFragment value;
        public OnClickListenerImpl setValue(com.zalroria.sukimapad.ui.dialog.AdjustAlertDialogFragment value) {
            this.value = value;
            // Returning null for a null target lets callers set no listener instead of one whose
            // onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the dialog set by the last setValue.
            this.value.onButtonClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.titleText
        flag 1 (0x2L): dialog.messageText
        flag 2 (0x4L): dialog.confirmText
        flag 3 (0x8L): dialog
        flag 4 (0x10L): null
    flag mapping end*/
}
