/*
 * Gives typed access to the views of activity_select_mode, including a GifImageView from the
 * droidsonroids gif library, and holds a SelectModeActivity and a SelectModeViewModel as layout
 * variables. Instances come from the inflate overloads or from bind on an existing view, and each
 * passes R.layout.activity_select_mode to ViewDataBinding. A concrete subclass maps the views and
 * stores the variables.
 */
package com.zalroria.sukimapad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.ui.main.SelectModeActivity;
import com.zalroria.sukimapad.ui.main.SelectModeViewModel;

import pl.droidsonroids.gif.GifImageView;

/**
 * Abstract: the view fields are final and are filled only through the protected constructor.
 */
public abstract class ActivitySelectModeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctlSelectMode;

  /**
   * Typed as GifImageView rather than ImageView, so callers can reach its GIF-specific methods.
   * The layout must declare that class for the subclass cast to succeed.
   */
  @NonNull
  public final GifImageView ivChargeGif;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ImageView ivRepair;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final RelativeLayout rllCharge;

  @NonNull
  public final LinearLayout rltChargeMode;

  @NonNull
  public final LinearLayout rltWorkMode;

  @NonNull
  public final TextView tvChargeMode;

  @NonNull
  public final TextView tvChargeState;

  @NonNull
  public final TextView tvWorkMode;

  /**
   * Null until setActivity runs in the subclass, so getActivity may return null.
   */
  @Bindable
  protected SelectModeActivity mActivity;

  @Bindable
  protected SelectModeViewModel mViewModel;

  /**
   * The argument order matters: several TextViews and ImageViews share a type, so a swapped
   * argument would still compile but would bind the wrong view.
   */
  protected ActivitySelectModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctlSelectMode, GifImageView ivChargeGif, ImageView ivLogout,
      ImageView ivRepair, ImageView ivSwitch, RelativeLayout rllCharge,
      LinearLayout rltChargeMode, LinearLayout rltWorkMode, TextView tvChargeMode,
      TextView tvChargeState, TextView tvWorkMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctlSelectMode = ctlSelectMode;
    this.ivChargeGif = ivChargeGif;
    this.ivLogout = ivLogout;
    this.ivRepair = ivRepair;
    this.ivSwitch = ivSwitch;
    this.rllCharge = rllCharge;
    this.rltChargeMode = rltChargeMode;
    this.rltWorkMode = rltWorkMode;
    this.tvChargeMode = tvChargeMode;
    this.tvChargeState = tvChargeState;
    this.tvWorkMode = tvWorkMode;
  }

  public abstract void setActivity(@Nullable SelectModeActivity activity);

  @Nullable
  public SelectModeActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable SelectModeViewModel viewModel);

  @Nullable
  public SelectModeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySelectModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into the given parent, and the inflated root is added to that parent only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivitySelectModeBinding>inflateInternal(inflater, R.layout.activity_select_mode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Like the overload above, but with no parent and no attaching.
    return ViewDataBinding.<ActivitySelectModeBinding>inflateInternal(inflater, R.layout.activity_select_mode, null, false, component);
  }

  public static ActivitySelectModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectModeBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from activity_select_mode, and the cast assumes that
    // layout.
    return (ActivitySelectModeBinding)bind(component, view, R.layout.activity_select_mode);
  }
}
