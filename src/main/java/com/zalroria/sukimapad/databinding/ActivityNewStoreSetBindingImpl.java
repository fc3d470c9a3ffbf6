/*
 * Implements the store-set binding by collecting the root and the id-carrying views of the
 * inflated layout into an array, casting each slot to its widget type and passing the views to the
 * base constructor. A single long, mDirtyFlags, records whether a binding pass is pending:
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it, each under the
 * instance lock. The layout has no expressions and no observed fields, so executeBindings only
 * clears the flags and the variable setters only store their argument.
 */
package com.zalroria.sukimapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalroria.sukimapad.R;

public class ActivityNewStoreSetBindingImpl extends ActivityNewStoreSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root, so these ids
        // take slots 1 through 21.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_coin, 1);
        sViewsWithIds.put(R.id.coinRecycleView, 2);
        sViewsWithIds.put(R.id.layout, 3);
        sViewsWithIds.put(R.id.tv_store_name, 4);
        sViewsWithIds.put(R.id.layout_store, 5);
        sViewsWithIds.put(R.id.iv_search, 6);
        sViewsWithIds.put(R.id.et_search, 7);
        sViewsWithIds.put(R.id.recycleView, 8);
        sViewsWithIds.put(R.id.layout_mode, 9);
        sViewsWithIds.put(R.id.layout_mode_1, 10);
        sViewsWithIds.put(R.id.tv_mode_1, 11);
        sViewsWithIds.put(R.id.iv_mode_select_1, 12);
        sViewsWithIds.put(R.id.layout_mode_2, 13);
        sViewsWithIds.put(R.id.tv_mode_2, 14);
        sViewsWithIds.put(R.id.iv_mode_select_2, 15);
        sViewsWithIds.put(R.id.layout_mode_3, 16);
        sViewsWithIds.put(R.id.tv_mode_3, 17);
        sViewsWithIds.put(R.id.iv_mode_select_3, 18);
        sViewsWithIds.put(R.id.tv_sure, 19);
        sViewsWithIds.put(R.id.tv_history, 20);
        sViewsWithIds.put(R.id.iv_logout, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityNewStoreSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 22 covers the root plus the 21 mapped ids. For example, the view with
        // id tv_sure lands in slot 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityNewStoreSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot chosen in sViewsWithIds. Slot 2 holds coinRecycleView and
        // is passed first, and slot 19 holds the tv_sure view and is passed last as tvSure.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag after mapBindings has read it, before setRootTag records
        // this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags and requests the first pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 1 goes to setActivity and id 4 goes to setViewModel. Any other id returns
        // false, which tells the caller this layout does not declare that variable. A value of the
        // wrong type throws ClassCastException at the cast.
        if (1 == variableId) {
            setActivity((com.zalroria.sukimapad.ui.store.StoreSetActivity) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.zalroria.sukimapad.ui.store.StoreSetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.zalroria.sukimapad.ui.store.StoreSetActivity Activity) {
        // Only stores the reference and leaves mDirtyFlags unchanged, so no pass is requested.
        this.mActivity = Activity;
    }

    @Override
    public void setViewModel(@Nullable com.zalroria.sukimapad.ui.store.StoreSetViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the base constructor was
        // given a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags to 0 is the whole pass, because no view takes a value from the
            // variables.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
