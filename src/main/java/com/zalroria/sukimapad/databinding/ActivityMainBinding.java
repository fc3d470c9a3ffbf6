/*
 * Exposes the main screen's views as fields: the settings and start icons, the plan list, and the
 * auto-select, finish, tip and two totals texts. It also holds the activity and view model for the
 * layout. Instances come from inflate or bind, and both go through ViewDataBinding with
 * R.layout.activity_main. The concrete subclass passes each view to the constructor and implements
 * both setters.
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
import com.zalroria.sukimapad.ui.main.MainActivity;
import com.zalroria.sukimapad.ui.main.MainViewModel;

/**
 * Binding for the activity_main layout; the view fields are final and set once in the constructor.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final RecyclerView planRecycleView;

  @NonNull
  public final TextView tvAutoSelect;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvPlanTip;

  @NonNull
  public final TextView tvTotal100;

  @NonNull
  public final TextView tvTotal500;

  /**
   * Written by the subclass's setActivity; null until then.
   */
  @Bindable
  protected MainActivity mActivity;

  @Bindable
  protected MainViewModel mViewModel;

  /**
   * _localFieldCount is how many observable slots the superclass tracks; the concrete subclass
   * passes 0.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSetting, ImageView ivStart, RecyclerView planRecycleView, TextView tvAutoSelect,
      TextView tvFinish, TextView tvPlanTip, TextView tvTotal100, TextView tvTotal500) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSetting = ivSetting;
    this.ivStart = ivStart;
    this.planRecycleView = planRecycleView;
    this.tvAutoSelect = tvAutoSelect;
    this.tvFinish = tvFinish;
    this.tvPlanTip = tvPlanTip;
    this.tvTotal100 = tvTotal100;
    this.tvTotal500 = tvTotal500;
  }

  /**
   * Implemented by the subclass, which also routes setVariable with BR ID 1 here.
   */
  public abstract void setActivity(@Nullable MainActivity activity);

  @Nullable
  public MainActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_main, attaching it to root or not according to attachToRoot, and
    // returns its binding.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the caller must add the root view somewhere itself, and
    // layout parameters on the XML root are ignored.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_main; the cast assumes the lookup returned this
    // layout's binding.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
