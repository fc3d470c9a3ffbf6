/*
 * Binds the counting dialog's title, message and counter texts to three observable fields of the
 * bound fragment. Each field has its own listener slot and dirty bit. The dialog change (0x8) and
 * a full invalidate (0x10) sit in every text's mask. A change to one observable therefore rewrites
 * only its own TextView, while a new dialog or invalidateAll rewrites all three. executeBindings
 * does all reads first, then all view writes.
 */
package com.zalroria.sukimapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalroria.sukimapad.R;

/**
 * Title, message and counter follow the dialog's observable texts; the icon and the control row
 * are driven from code.
 */
public class DialogCounterFragmentAlertBindingImpl extends DialogCounterFragmentAlertBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 (title, message, counter) are tagged binding_1 to binding_3 in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 7: stop_btn is 6 and single_control_btn is 7, and the constructor passes them
        // to the base class in that swapped order.
        sViewsWithIds.put(R.id.iv_loading, 4);
        sViewsWithIds.put(R.id.layout_control, 5);
        sViewsWithIds.put(R.id.stop_btn, 6);
        sViewsWithIds.put(R.id.single_control_btn, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public DialogCounterFragmentAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An 8-slot array: 0 the root, 1 to 3 the bound texts, 4 to 7 the views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogCounterFragmentAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 titleText, 1 messageText, 2 countValueText.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // tvCounter is bound slot 3, so its binding tag is cleared like the other bound texts.
        this.tvCounter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 sits in each of the masks 0x19, 0x1a and 0x1c, so all three texts rebind on
                // the next pass.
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
            setDialog((com.zalroria.sukimapad.ui.dialog.CounterAlertDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.zalroria.sukimapad.ui.dialog.CounterAlertDialogFragment Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // 0x8 is also in all three masks, so a new dialog triggers a fresh read of every
            // observable text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes in slots 0 to 2 count. Anything else returns false and
        // schedules nothing.
        if (fieldId != com.zalroria.sukimapad.BR._all || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized(this) {
            // Slot n sets flag 1 << n.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing in one locked step keeps flags set during this pass for the next
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalroria.sukimapad.ui.dialog.CounterAlertDialogFragment dialog = mDialog;
        androidx.databinding.ObservableField<java.lang.String> dialogTitleText = null;
        androidx.databinding.ObservableField<java.lang.String> dialogMessageText = null;
        androidx.databinding.ObservableField<java.lang.String> dialogCountValueText = null;
        java.lang.String dialogTitleTextGet = null;
        java.lang.String dialogMessageTextGet = null;
        java.lang.String dialogCountValueTextGet = null;

        // Each mask is the slot's own bit plus 0x8 and 0x10, so for the title 0x1|0x8|0x10 = 0x19.
        // If only countValueText changes, only 0x4 is set, and only 0x1c catches it, so just the
        // counter is read and written.
        if ((dirtyFlags & 0x19L) != 0) {
                if (dialog != null) {
                    // read dialog.titleText
                    dialogTitleText = dialog.getTitleText();
                }
                // A null observable drops slot 0's earlier listener. A non-null one is observed
                // from now on.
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
                    // read dialog.countValueText
                    dialogCountValueText = dialog.getCountValueText();
                }
                updateRegistration(2, dialogCountValueText);
                if (dialogCountValueText != null) {
                    dialogCountValueTextGet = dialogCountValueText.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // Title goes to mboundView1, message to mboundView2 and counter to tvCounter. A null
            // text shows as empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dialogTitleTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dialogMessageTextGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCounter, dialogCountValueTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.titleText
        flag 1 (0x2L): dialog.messageText
        flag 2 (0x4L): dialog.countValueText
        flag 3 (0x8L): dialog
        flag 4 (0x10L): null
    flag mapping end*/
}
