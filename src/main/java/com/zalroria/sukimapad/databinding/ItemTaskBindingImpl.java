/*
 * Binds a CoinCounterPlanBean to a task row. Setting the bean marks a dirty bit and asks for a
 * rebind, and executeBindings later copies shelf, management code, layer and orientation into four
 * TextViews. The constructor resolves nine views through mapBindings: slots 0 to 4 come from
 * tagged views and slots 5 to 8 from the id table. mDirtyFlags is shared under the instance lock
 * between the setters and the binding pass.
 */
package com.zalroria.sukimapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalroria.sukimapad.R;

public class ItemTaskBindingImpl extends ItemTaskBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the bindings array; slots 0 through 4 are filled from view
        // tags, so these four start at 5 and the array needs 9 slots.
        sViewsWithIds.put(R.id.task_layout, 5);
        sViewsWithIds.put(R.id.tv_has_coin_500, 6);
        sViewsWithIds.put(R.id.coin500_switch, 7);
        sViewsWithIds.put(R.id.iv_select, 8);
    }

    public ItemTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ToggleButton) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Once mapBindings has found these views by their tags, the tags are cleared; setRootTag
        // then ties the root view to this binding.
        this.layout.setTag(null);
        this.tvLayer.setTag(null);
        this.tvOrientation.setTag(null);
        this.tvSerialNumber.setTag(null);
        this.tvShelf.setTag(null);
        setRootTag(root);
        // Starts with everything dirty, so the first binding pass fills all four text views even
        // if no bean is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x2 is the invalidate-all bit and replaces the
                // all-ones start value, and both bits fall inside the 0x3 mask that
                // executeBindings tests.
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
        // 3: planBean variable id
        if (3 == variableId) {
            setPlanBean((com.zalroria.sukimapad.model.entity.CoinCounterPlanBean) variable);
        }
        else {
            // Any other id is ignored and reported as unhandled by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlanBean(@Nullable com.zalroria.sukimapad.model.entity.CoinCounterPlanBean PlanBean) {
        // Only the dirty bit is set under the lock; executeBindings reads the field after it has
        // taken and cleared the flags.
        this.mPlanBean = PlanBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so this path never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setPlanBean that races with this
            // pass sets a fresh bit and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ManagementCodeJavaLangString = null;
        java.lang.String LayerJavaLangString = null;
        java.lang.String OrientationJavaLangString = null;
        java.lang.String ShelfJavaLangString = null;
        com.zalroria.sukimapad.model.entity.CoinCounterPlanBean planBean = mPlanBean;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean all four strings stay null; shelf and management code then go
                // through String.valueOf, which turns null into the text "null", while layer and
                // orientation are passed on as null.
                if (planBean != null) {
                    // read planBean.shelf
                    ShelfJavaLangString = planBean.getShelf();
                    // read planBean.managementCode
                    ManagementCodeJavaLangString = planBean.getManagementCode();
                    // read planBean.layer
                    LayerJavaLangString = planBean.getLayer();
                    // read planBean.orientation
                    OrientationJavaLangString = planBean.getOrientation();
                }


                // read String.valueOf(planBean.shelf)
                ShelfJavaLangString = java.lang.String.valueOf(ShelfJavaLangString);
                // read String.valueOf(planBean.managementCode)
                ManagementCodeJavaLangString = java.lang.String.valueOf(ManagementCodeJavaLangString);
        }
        // Example: after only setPlanBean the flags are 0x1, and 0x1 & 0x3 is non-zero, so all
        // four views are rewritten; after invalidateAll they are 0x2, which the mask also catches.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLayer, LayerJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrientation, OrientationJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSerialNumber, ManagementCodeJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShelf, ShelfJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): planBean
        flag 1 (0x2L): null
    flag mapping end*/
}
