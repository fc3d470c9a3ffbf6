/*
 * Abstract data binding for the history layout. It declares twenty-two view fields plus two
 * @Bindable variables, a HistoryActivity and a HistoryViewModel. Its static inflate and bind
 * methods go through ViewDataBinding with the activity_history layout ID and a binding component,
 * using DataBindingUtil's default component in the non-deprecated overloads. Because the class is
 * abstract, what those calls return is a subclass that implements the two setters.
 */
package com.zalroria.sukimapad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.ui.history.HistoryActivity;
import com.zalroria.sukimapad.ui.history.HistoryViewModel;

public abstract class ActivityHistoryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fltBattery;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final LinearLayout rltTitle;

  @NonNull
  public final TextView tvCoinCount;

  @NonNull
  public final TextView tvColumn;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvDischargeCount;

  @NonNull
  public final TextView tvLayer;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvShelf;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotal100;

  @NonNull
  public final TextView tvTotal500;

  @NonNull
  public final TextView tvUser;

  /**
   * These fields are protected so subclass setters can write them; the getters read them directly.
   */
  @Bindable
  protected HistoryActivity mActivity;

  @Bindable
  protected HistoryViewModel mViewModel;

  /**
   * _bindingComponent, _root and _localFieldCount are forwarded unchanged to ViewDataBinding
   * before the view fields are assigned.
   */
  protected ActivityHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fltBattery, ImageView ivBattery, ImageView ivLeft, ImageView ivRight,
      RelativeLayout layoutBottom, RecyclerView recycleView, LinearLayout rltTitle,
      TextView tvCoinCount, TextView tvColumn, TextView tvDirection, TextView tvDischargeCount,
      TextView tvLayer, TextView tvLeft, TextView tvMode, TextView tvPower, TextView tvRight,
      TextView tvSerialNumber, TextView tvShelf, TextView tvTime, TextView tvTotal100,
      TextView tvTotal500, TextView tvUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fltBattery = fltBattery;
    this.ivBattery = ivBattery;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.layoutBottom = layoutBottom;
    this.recycleView = recycleView;
    this.rltTitle = rltTitle;
    this.tvCoinCount = tvCoinCount;
    this.tvColumn = tvColumn;
    this.tvDirection = tvDirection;
    this.tvDischargeCount = tvDischargeCount;
    this.tvLayer = tvLayer;
    this.tvLeft = tvLeft;
    this.tvMode = tvMode;
    this.tvPower = tvPower;
    this.tvRight = tvRight;
    this.tvSerialNumber = tvSerialNumber;
    this.tvShelf = tvShelf;
    this.tvTime = tvTime;
    this.tvTotal100 = tvTotal100;
    this.tvTotal500 = tvTotal500;
    this.tvUser = tvUser;
  }

  /**
   * Abstract; the concrete binding type supplies how the value is stored. getActivity reads
   * mActivity directly.
   */
  public abstract void setActivity(@Nullable HistoryActivity activity);

  @Nullable
  public HistoryActivity getActivity() {
    return mActivity;
  }

  /**
   * Same arrangement as the activity variable; getViewModel returns mViewModel.
   */
  public abstract void setViewModel(@Nullable HistoryViewModel viewModel);

  @Nullable
  public HistoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with DataBindingUtil's default component, so callers
    // need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_history under root and attaches it only when attachToRoot
    // is true.
    return ViewDataBinding.<ActivityHistoryBinding>inflateInternal(inflater, R.layout.activity_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false gives a detached tree with no parent layout params.
    return ViewDataBinding.<ActivityHistoryBinding>inflateInternal(inflater, R.layout.activity_history, null, false, component);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind works from the layout ID and returns the base ViewDataBinding type, so
    // the cast narrows it to this class.
    return (ActivityHistoryBinding)bind(component, view, R.layout.activity_history);
  }
}
