/*
 * Binds the select-column dialog layout to a SelectColumnAlertDialogFragment, so that tapping any
 * of three RelativeLayouts calls the fragment's onButtonClick with the tapped view. Setting the
 * dialog, or calling invalidateAll, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those flags under the lock. If either bit was set, it
 * rebuilds the shared OnClickListenerImpl and hands it to
 * ViewAttributeBindingAdapter.setViewOnClick for each layout. No observable fields are registered,
 * so onFieldChange never reports a change.
 */
package com.zalroria.sukimapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalroria.sukimapad.R;

public class DialogSelectColumnFragmentAlertBindingImpl extends DialogSelectColumnFragmentAlertBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views with no bound values to their slot in the array built by
        // mapBindings. Slot 0 is the root and slots 1 to 3 are the three RelativeLayouts, so the
        // highest slot is 15 and the array needs 16 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_coin, 4);
        sViewsWithIds.put(R.id.iv_blank, 5);
        sViewsWithIds.put(R.id.layout_price, 6);
        sViewsWithIds.put(R.id.layout_100, 7);
        sViewsWithIds.put(R.id.tv_side_1, 8);
        sViewsWithIds.put(R.id.iv_icon_1, 9);
        sViewsWithIds.put(R.id.tv_side_2, 10);
        sViewsWithIds.put(R.id.iv_icon_2, 11);
        sViewsWithIds.put(R.id.tv_side_3, 12);
        sViewsWithIds.put(R.id.iv_icon_3, 13);
        sViewsWithIds.put(R.id.cancel_btn, 14);
        sViewsWithIds.put(R.id.confirm_btn, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mDialogOnButtonClickAndroidViewViewOnClickListener;

    public DialogSelectColumnFragmentAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 16-slot array. The root and the
        // bound layouts are found by their binding tags, and the other views by id through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DialogSelectColumnFragmentAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed up is the local field count, meaning no observable fields are watched. Each
        // slot is cast to the view type the base constructor expects, so slot numbers must agree
        // with sViewsWithIds and the layout's tags.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the binding tags that mapBindings used to find these views, leaving them with no
        // tag.
        this.layout1.setTag(null);
        this.layout2.setTag(null);
        this.layout3.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // Queues the first full bind. At this point mDirtyFlags holds the all-ones value from its
        // field initializer, and this call replaces it with the single invalidate bit 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending dialog bit is dropped. That is
                // harmless because the 0x3 mask in executeBindings treats 0x1 and 0x2 alike.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings for a later frame rather than binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the invalidate bit alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than the dialog's, telling the caller the layout
        // has no such variable.
        boolean variableSet = true;
        // variable id 2 is the dialog variable
        if (2 == variableId) {
            setDialog((com.zalroria.sukimapad.ui.dialog.SelectColumnAlertDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.zalroria.sukimapad.ui.dialog.SelectColumnAlertDialogFragment Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Only the flag update is locked; executeBindings reads mDialog after taking its
            // snapshot of the flags.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 2, the dialog, changed, then queues
        // executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together means a change that arrives during this pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalroria.sukimapad.ui.dialog.SelectColumnAlertDialogFragment dialog = mDialog;
        // Stays null when mDialog is null, so each layout is then given a null listener.
        com.zalroria.sukimapad.databinding.DialogSelectColumnFragmentAlertBindingImpl.OnClickListenerImpl dialogOnButtonClickAndroidViewViewOnClickListener = null;

        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // read dialog::onButtonClick
            if (dialog != null) {

                // One listener object is created lazily and reused on every bind; only its target
                // is swapped.
                if (mDialogOnButtonClickAndroidViewViewOnClickListener == null) {
                    mDialogOnButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                dialogOnButtonClickAndroidViewViewOnClickListener = mDialogOnButtonClickAndroidViewViewOnClickListener.setValue(dialog);
            }
            // replace setOnClickListener with view attribute.
            com.common.app.databinding.ViewAttributeBindingAdapter.setViewOnClick(this.layout1, dialogOnButtonClickAndroidViewViewOnClickListener, false);
            com.common.app.databinding.ViewAttributeBindingAdapter.setViewOnClick(this.layout2, dialogOnButtonClickAndroidViewViewOnClickListener, false);
            com.common.app.databinding.ViewAttributeBindingAdapter.setViewOnClick(this.layout3, dialogOnButtonClickAndroidViewViewOnClickListener, false);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Fragment that receives forwarded clicks; replaced by setValue on each bind.
         */
        private com.zalroria.sukimapad.ui.dialog.SelectColumnAlertDialogFragment value;
        public OnClickListenerImpl setValue(com.zalroria.sukimapad.ui.dialog.SelectColumnAlertDialogFragment value) {
            this.value = value;
            // Returning null for a null target means a listener with no dialog is never attached.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onButtonClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
