/*
 * Gives typed access to five views of activity_repair_hardware (two ImageViews, a RecyclerView and
 * two TextViews) and holds a RepairHardwareActivity and a RepairHardwareViewModel as layout
 * variables. Instances come from the static inflate overloads or from bind on a view that is
 * already inflated, and each of these passes the layout id to ViewDataBinding. The concrete
 * subclass supplies the views and implements the setters.
 */
package com.zalroria.sukimapad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.ui.repair.RepairHardwareActivity;
import com.zalroria.sukimapad.ui.repair.RepairHardwareViewModel;

public abstract class ActivityRepairHardwareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvStoreSelect;

  @NonNull
  public final TextView tvSure;

  /**
   * Both variables stay null until their setters run, so either getter can return null.
   */
  @Bindable
  protected RepairHardwareActivity mActivity;

  @Bindable
  protected RepairHardwareViewModel mViewModel;

  /**
   * The subclass passes the views in this order. ivBack and ivLogout share a type, as do
   * tvStoreSelect and tvSure, so swapping them would still compile but would bind the wrong
   * widgets.
   */
  protected ActivityRepairHardwareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivLogout, RecyclerView recycleView,
      TextView tvStoreSelect, TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivLogout = ivLogout;
    this.recycleView = recycleView;
    this.tvStoreSelect = tvStoreSelect;
    this.tvSure = tvSure;
  }

  public abstract void setActivity(@Nullable RepairHardwareActivity activity);

  @Nullable
  public RepairHardwareActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable RepairHardwareViewModel viewModel);

  @Nullable
  public RepairHardwareViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRepairHardwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and inflates against root. When attachToRoot is
    // false, the parent only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRepairHardwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRepairHardwareBinding>inflateInternal(inflater, R.layout.activity_repair_hardware, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRepairHardwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRepairHardwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<ActivityRepairHardwareBinding>inflateInternal(inflater, R.layout.activity_repair_hardware, null, false, component);
  }

  public static ActivityRepairHardwareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRepairHardwareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_repair_hardware.
    return (ActivityRepairHardwareBinding)bind(component, view, R.layout.activity_repair_hardware);
  }
}
