/*
 * Holds typed, final references to the views of the store-setup screen layout, plus two bindable
 * variables: an activity and a view model. Static factories produce an instance from that layout.
 * The inflate overloads pass R.layout.activity_store_set to ViewDataBinding.inflateInternal, and
 * the bind overloads attach to a view tree that is already inflated. Both paths use the default
 * binding component unless one is given. A subclass implements the abstract setters and supplies
 * the view references to the protected constructor, so the getters only return what those setters
 * stored.
 */
package com.zalroria.sukimapad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.ui.store.StoreSetActivity;
import com.zalroria.sukimapad.ui.store.StoreSetViewModel;

public abstract class ActivityStoreSetBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView coinRecycleView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout fltBattery;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivCharge;

  @NonNull
  public final ImageView ivClearDetectionError;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ImageView ivModeSelect2;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout layoutCoin;

  @NonNull
  public final ConstraintLayout layoutMode;

  @NonNull
  public final RelativeLayout layoutMode2;

  @NonNull
  public final LinearLayout layoutStore;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvAdmin;

  @NonNull
  public final TextView tvCoinType;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvMode2;

  @NonNull
  public final TextView tvModeSelect;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvStoreSelect;

  @NonNull
  public final TextView tvSure;

  /**
   * Set only through setActivity or setVariable on the subclass, and null until a caller supplies
   * it, which is why getActivity is nullable.
   */
  @Bindable
  protected StoreSetActivity mActivity;

  /**
   * Follows the same lifecycle as mActivity: it is null until setViewModel or setVariable stores a
   * value.
   */
  @Bindable
  protected StoreSetViewModel mViewModel;

  /**
   * Each view argument is assigned unchanged to its public final field, so every reference is
   * fixed for the life of the binding. _localFieldCount tells the base class how many observable
   * fields it tracks.
   */
  protected ActivityStoreSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView coinRecycleView, EditText etSearch, FrameLayout fltBattery, ImageView ivBattery,
      ImageView ivCharge, ImageView ivClearDetectionError, ImageView ivLogout,
      ImageView ivModeSelect2, ImageView ivSearch, RelativeLayout layout, LinearLayout layoutCoin,
      ConstraintLayout layoutMode, RelativeLayout layoutMode2, LinearLayout layoutStore,
      RecyclerView recycleView, TextView tvAdmin, TextView tvCoinType, TextView tvHistory,
      TextView tvMode2, TextView tvModeSelect, TextView tvPower, TextView tvStoreName,
      TextView tvStoreSelect, TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinRecycleView = coinRecycleView;
    this.etSearch = etSearch;
    this.fltBattery = fltBattery;
    this.ivBattery = ivBattery;
    this.ivCharge = ivCharge;
    this.ivClearDetectionError = ivClearDetectionError;
    this.ivLogout = ivLogout;
    this.ivModeSelect2 = ivModeSelect2;
    this.ivSearch = ivSearch;
    this.layout = layout;
    this.layoutCoin = layoutCoin;
    this.layoutMode = layoutMode;
    this.layoutMode2 = layoutMode2;
    this.layoutStore = layoutStore;
    this.recycleView = recycleView;
    this.tvAdmin = tvAdmin;
    this.tvCoinType = tvCoinType;
    this.tvHistory = tvHistory;
    this.tvMode2 = tvMode2;
    this.tvModeSelect = tvModeSelect;
    this.tvPower = tvPower;
    this.tvStoreName = tvStoreName;
    this.tvStoreSelect = tvStoreSelect;
    this.tvSure = tvSure;
  }

  public abstract void setActivity(@Nullable StoreSetActivity activity);

  @Nullable
  public StoreSetActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable StoreSetViewModel viewModel);

  @Nullable
  public StoreSetViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the process-wide default binding component. When attachToRoot is true the inflated layout
   * is added to root; otherwise root only lends layout parameters.
   */
  @NonNull
  public static ActivityStoreSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate variant ends here or at the parentless variant below. inflateInternal inflates
   * the store-set layout and returns the binding made for it, cast to this type.
   */
  @NonNull
  @Deprecated
  public static ActivityStoreSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStoreSetBinding>inflateInternal(inflater, R.layout.activity_store_set, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityStoreSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStoreSetBinding>inflateInternal(inflater, R.layout.activity_store_set, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of inflating a new one.
   */
  public static ActivityStoreSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoreSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind resolves the binding for the store-set layout id. The cast
    // holds only if the view really came from that layout.
    return (ActivityStoreSetBinding)bind(component, view, R.layout.activity_store_set);
  }
}
