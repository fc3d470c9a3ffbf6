/*
 * Maps the coin-count dialog's views for the abstract binding, but binds no expressions.
 * `mapBindings` fills eight slots: the root tagged view at 0 and seven views found by id through
 * `sViewsWithIds`. The constructor hands these to the parent, `invalidateAll` marks the binding
 * dirty, and `executeBindings` only clears that flag. `setDialog` just stores the dialog, and
 * `onFieldChange` always returns false.
 */
package com.zalroria.sukimapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalroria.sukimapad.R;

public class DialogSelectCoinCountFragmentAlertBindingImpl extends DialogSelectCoinCountFragmentAlertBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slot indices in the `bindings` array. For example, `iv_coin` goes to
        // slot 1, which the constructor casts and passes as `ivCoin`.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_coin, 1);
        sViewsWithIds.put(R.id.iv_blank, 2);
        sViewsWithIds.put(R.id.layout_price, 3);
        sViewsWithIds.put(R.id.rv_options, 4);
        sViewsWithIds.put(R.id.tv_page, 5);
        sViewsWithIds.put(R.id.cancel_btn, 6);
        sViewsWithIds.put(R.id.confirm_btn, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogSelectCoinCountFragmentAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus the seven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogSelectCoinCountFragmentAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor, not slot order: `cancelBtn` comes
        // first from slot 6, and `ivBlank` from slot 2 precedes `ivCoin` from slot 1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root carries a binding tag to clear; the other seven views were found by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // `0x2` is a flag that no expression reads. It only keeps `hasPendingBindings`
                // true until the next `executeBindings`.
                mDirtyFlags = 0x2L;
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
        // Id 2 is the `dialog` variable. Other ids return false to signal that the value was not
        // accepted.
        if (2 == variableId) {
            setDialog((com.zalroria.sukimapad.ui.dialog.SelectCoinCountAlertDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.zalroria.sukimapad.ui.dialog.SelectCoinCountAlertDialogFragment Dialog) {
        // No dirty flag, notification or rebind follows, so setting the dialog changes no view.
        this.mDialog = Dialog;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are registered, so no field change ever asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass; afterwards `hasPendingBindings`
            // returns false until `invalidateAll` runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
