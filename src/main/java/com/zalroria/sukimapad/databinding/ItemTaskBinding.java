/*
 * Declares the view references and the bound CoinCounterPlanBean for the task item layout, with
 * static inflate and bind entry points. Every overload resolves to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.item_task. Each falls back to DataBindingUtil's default
 * component when no component is passed. Subclasses implement setPlanBean and the bind logic that
 * reads mPlanBean.
 */
package com.zalroria.sukimapad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.model.entity.CoinCounterPlanBean;

public abstract class ItemTaskBinding extends ViewDataBinding {
    @NonNull
    public final ToggleButton coin500Switch;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final LinearLayout taskLayout;

    @NonNull
    public final TextView tvHasCoin500;

    @NonNull
    public final TextView tvLayer;

    @NonNull
    public final TextView tvOrientation;

    @NonNull
    public final TextView tvSerialNumber;

    @NonNull
    public final TextView tvShelf;

    /**
     * Plan this item shows; written by subclasses in setPlanBean and returned unchanged by
     * getPlanBean.
     */
    @Bindable
    protected CoinCounterPlanBean mPlanBean;

    /**
     * Views arrive already resolved from the subclass's binding array. _localFieldCount is the
     * number of observable fields that subclass registers.
     */
    protected ItemTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ToggleButton coin500Switch, ImageView ivSelect, RelativeLayout layout,
                              LinearLayout taskLayout, TextView tvHasCoin500, TextView tvLayer,
                              TextView tvOrientation, TextView tvSerialNumber, TextView tvShelf) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coin500Switch = coin500Switch;
        this.ivSelect = ivSelect;
        this.layout = layout;
        this.taskLayout = taskLayout;
        this.tvHasCoin500 = tvHasCoin500;
        this.tvLayer = tvLayer;
        this.tvOrientation = tvOrientation;
        this.tvSerialNumber = tvSerialNumber;
        this.tvShelf = tvShelf;
    }

    public abstract void setPlanBean(@Nullable CoinCounterPlanBean planBean);

    @Nullable
    public CoinCounterPlanBean getPlanBean() {
        return mPlanBean;
    }

    @NonNull
    public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, so any custom DataBindingComponent set through
        // DataBindingUtil applies here too.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null root and attachToRoot false, so the item is inflated without layout params
        // from a container and the caller must add it.
        return ViewDataBinding.<ItemTaskBinding>inflateInternal(inflater, R.layout.item_task, null, false,
                bindingComponent);
    }

    @NonNull
    public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a root and attachToRoot false, the root supplies layout params but the item is not
        // added to it.
        return ViewDataBinding.<ItemTaskBinding>inflateInternal(inflater, R.layout.item_task, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ItemTaskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTaskBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets ViewDataBinding build the binding for item_task. The cast fails if
        // the view came from another layout.
        return (ItemTaskBinding) bind(bindingComponent, view, R.layout.item_task);
    }
}
