/*
 * Concrete binding for the store-setup layout. It walks the inflated tree once, files each view
 * that has an id into an array slot, and hands those slots to the parent constructor in the order
 * its parameters expect. Both variables are stored without marking anything dirty, and
 * executeBindings only clears the dirty flag without touching any view, so this class holds
 * references but pushes no data into the layout. The dirty flag, guarded by synchronized(this), is
 * the only state that invalidateAll, hasPendingBindings and executeBindings share.
 */
package com.zalroria.sukimapad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalroria.sukimapad.R;

public class ActivityStoreSetBindingImpl extends ActivityStoreSetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is left for
        // the root, which is why the slots here run from 1 to 24.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_store_select, 1);
        sViewsWithIds.put(R.id.tv_mode_select, 2);
        sViewsWithIds.put(R.id.tv_coin_type, 3);
        sViewsWithIds.put(R.id.layout_coin, 4);
        sViewsWithIds.put(R.id.coinRecycleView, 5);
        sViewsWithIds.put(R.id.layout, 6);
        sViewsWithIds.put(R.id.tv_store_name, 7);
        sViewsWithIds.put(R.id.layout_store, 8);
        sViewsWithIds.put(R.id.iv_search, 9);
        sViewsWithIds.put(R.id.et_search, 10);
        sViewsWithIds.put(R.id.recycleView, 11);
        sViewsWithIds.put(R.id.layout_mode, 12);
        sViewsWithIds.put(R.id.layout_mode_2, 13);
        sViewsWithIds.put(R.id.tv_mode_2, 14);
        sViewsWithIds.put(R.id.iv_mode_select_2, 15);
        sViewsWithIds.put(R.id.iv_clear_detection_error, 16);
        sViewsWithIds.put(R.id.tv_sure, 17);
        sViewsWithIds.put(R.id.tv_history, 18);
        sViewsWithIds.put(R.id.tv_admin, 19);
        sViewsWithIds.put(R.id.iv_logout, 20);
        sViewsWithIds.put(R.id.flt_battery, 21);
        sViewsWithIds.put(R.id.iv_battery, 22);
        sViewsWithIds.put(R.id.tv_power, 23);
        sViewsWithIds.put(R.id.iv_charge, 24);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityStoreSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the array size: slot 0 for the root plus slots 1 to 24 from sViewsWithIds, so, for
        // example, R.id.tv_sure lands in slot 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityStoreSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indices must match sViewsWithIds. For example, coinRecycleView comes from slot
        // 5 because R.id.coinRecycleView was put at 5; a mismatch would hand the wrong view to a
        // field or fail the cast.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.EditText) bindings[10]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag links the root view to this binding
        // instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so a first binding pass follows
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets the flag to 0.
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
        // Only ids 1 and 4 are accepted, routed to setActivity and setViewModel. Any other id
        // returns false so the caller can tell the variable is not part of this layout.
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
        // Only the field changes. No dirty bit is set and no rebind is requested, so this call
        // does not refresh any view.
        this.mActivity = Activity;
    }
    @Override
    public void setViewModel(@Nullable com.zalroria.sukimapad.ui.store.StoreSetViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable is registered and there is no
        // change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; no view expressions are evaluated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
