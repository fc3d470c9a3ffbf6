/*
 * Keeps the loading layout's message TextView in step with a LoadingDialogFragment. The view shows
 * the dialog's observable message and is hidden when that text is empty. setDialog and changes to
 * the message field set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the lock, re-registers the message field in observed slot 0, and writes
 * text and visibility to msgTv. The bits are 0x1 for a message change, 0x2 for a replaced dialog
 * and 0x4 for everything invalidated.
 */
package com.common.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.app.BR;
import com.common.app.R;

public class DialogFragmentLoadingBindingImpl extends DialogFragmentLoadingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // iv_img has an id but no binding expression, so it is found by id and stored at index 2
        // of the bindings array; indices 0 and 1 are the root and msgTv.
        sViewsWithIds.put(R.id.iv_img, 2);
    }

    public DialogFragmentLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: the root, msgTv and iv_img.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogFragmentLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields, the dialog's message in slot 0; the array entries
        // are cast to the view types the base class expects.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clearing the binding tags on the bound views leaves the tags free for the app's own use.
        this.msgTv.setTag(null);
        this.rootCl.setTag(null);
        setRootTag(root);
        // Marks every binding dirty so the first pass writes the current message.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes the 0x7 mask in executeBindings, so every view is rewritten on
                // the next pass.
                mDirtyFlags = 0x4L;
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
        // Returns false for any other variable id, so the caller can tell this layout does not
        // declare it.
        if (BR.dialog == variableId) {
            setDialog((com.common.app.ui.dialog.LoadingDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.common.app.ui.dialog.LoadingDialogFragment Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // 0x2 marks the dialog as replaced; the next pass re-reads the message field from the
            // new dialog and re-registers it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogMessage(androidx.databinding.ObservableField<java.lang.String> Dialog_message, int fieldId) {
        // Only a whole-object change (BR._all) marks the message dirty; ObservableField.set
        // reports that id. Any other field id returns false and causes no rebind.
        if (fieldId == BR._all) {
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
            // The flags are copied and zeroed inside the lock. A change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dialogLoadingTitleVisibeGone = 0;
        androidx.databinding.ObservableField<java.lang.String> dialogMessage = null;
        java.lang.String dialogMessageGet = null;
        com.common.app.ui.dialog.LoadingDialogFragment dialog = mDialog;
        boolean dialogLoadingTitleIsEmptyBoolean = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (dialog != null) {
                    // read Dialog.message
                    dialogMessage = dialog.getMessage();
                }
                // Observes the current message field so that its later set() calls reach
                // onFieldChange; with a null dialog nothing is observed.
                updateRegistration(0, dialogMessage);


                // A null dialog or field leaves the text null, and the next step treats null as
                // not empty. So null or "Loading" keeps msgTv VISIBLE, while an empty string makes
                // it GONE.
                if (dialogMessage != null) {
                    // read Dialog.message.get()
                    dialogMessageGet = dialogMessage.get();
                }


                // read !(Dialog.message.get().isEmpty())
                dialogLoadingTitleIsEmptyBoolean = !((dialogMessageGet) != null ? dialogMessageGet.isEmpty() : false);
            if((dirtyFlags & 0x7L) != 0) {
                if(dialogLoadingTitleIsEmptyBoolean) {
                        // In the local copy only, 0x10 records that the visible branch was taken
                        // and 0x8 records the gone branch.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read !Dialog.message.get().isEmpty() ? View.VISIBLE : View.GONE
                dialogLoadingTitleVisibeGone = ((dialogLoadingTitleIsEmptyBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Text and visibility are written together because both come from the same message
            // value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msgTv, dialogMessageGet);
            this.msgTv.setVisibility(dialogLoadingTitleVisibeGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
