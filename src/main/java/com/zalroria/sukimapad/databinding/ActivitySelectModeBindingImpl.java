/*
 * Implements the select-mode binding by mapping the root plus eleven id-carrying views into a
 * twelve-slot array and passing them, cast to their widget types, to the base constructor.
 * mDirtyFlags is guarded by the instance lock: invalidateAll sets it, hasPendingBindings tests it
 * and executeBindings clears it. The variables are only stored, because no view reads them.
 */
package com.zalroria.sukimapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalroria.sukimapad.R;

public class ActivitySelectModeBindingImpl extends ActivitySelectModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These ids take slots 1 to 11, and slot 0 belongs to the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ctl_select_mode, 1);
        sViewsWithIds.put(R.id.rlt_charge_mode, 2);
        sViewsWithIds.put(R.id.tv_charge_mode, 3);
        sViewsWithIds.put(R.id.rlt_work_mode, 4);
        sViewsWithIds.put(R.id.tv_work_mode, 5);
        sViewsWithIds.put(R.id.rll_charge, 6);
        sViewsWithIds.put(R.id.iv_switch, 7);
        sViewsWithIds.put(R.id.iv_charge_gif, 8);
        sViewsWithIds.put(R.id.tv_charge_state, 9);
        sViewsWithIds.put(R.id.iv_logout, 10);
        sViewsWithIds.put(R.id.iv_repair, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySelectModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root plus the eleven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySelectModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, iv_charge_gif sits in slot 8 and is cast to GifImageView for ivChargeGif,
        // and ctl_select_mode in slot 1 becomes ctlSelectMode, the first argument.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (pl.droidsonroids.gif.GifImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings has already read, before setRootTag stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the same lock that executeBindings and hasPendingBindings use, so
                // each sees the latest value. requestRebind runs after the lock is released.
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
        // Dispatches by variable id; an unknown id leaves both fields untouched and returns false.
        if (1 == variableId) {
            setActivity((com.zalroria.sukimapad.ui.main.SelectModeActivity) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.zalroria.sukimapad.ui.main.SelectModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.zalroria.sukimapad.ui.main.SelectModeActivity Activity) {
        this.mActivity = Activity;
    }

    @Override
    public void setViewModel(@Nullable com.zalroria.sukimapad.ui.main.SelectModeViewModel ViewModel) {
        // Only stores the view model. Nothing observes it, so later changes inside it do not reach
        // the views through this binding.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered for observation, so every change notification is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
