/*
 * Gives typed access to the views of the activity_new_store_set layout and holds two layout
 * variables, a StoreSetActivity and a StoreSetViewModel. Callers get an instance from one of the
 * static inflate overloads, which inflate the layout, or from bind, which attaches to a view
 * already inflated from that layout. Every one of these routes passes the layout id to
 * ViewDataBinding. The concrete subclass fills the view fields in its constructor and implements
 * the abstract setters, while the getters here read the protected fields directly.
 */
package com.zalroria.sukimapad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.zalroria.sukimapad.ui.store.StoreSetActivity;
import com.zalroria.sukimapad.ui.store.StoreSetViewModel;

/**
 * Abstract, so only a subclass that maps the inflated views and implements the setters can be
 * created; every public view field is final and is set once in the constructor.
 */
public abstract class ActivityNewStoreSetBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView coinRecycleView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ImageView ivModeSelect1;

  @NonNull
  public final ImageView ivModeSelect2;

  @NonNull
  public final ImageView ivModeSelect3;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout layoutCoin;

  @NonNull
  public final LinearLayout layoutMode;

  @NonNull
  public final RelativeLayout layoutMode1;

  @NonNull
  public final RelativeLayout layoutMode2;

  @NonNull
  public final RelativeLayout layoutMode3;

  @NonNull
  public final LinearLayout layoutStore;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvMode1;

  @NonNull
  public final TextView tvMode2;

  @NonNull
  public final TextView tvMode3;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvSure;

  /**
   * Stays null until setActivity runs, and getActivity returns whatever was stored last, including
   * null.
   */
  @Bindable
  protected StoreSetActivity mActivity;

  @Bindable
  protected StoreSetViewModel mViewModel;

  /**
   * The parameter order is the contract with the subclass, which passes the views in exactly this
   * sequence. Some views share a type, such as the three mode TextViews, so swapping two of them
   * would still compile but would bind the wrong widgets.
   */
  protected ActivityNewStoreSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView coinRecycleView, EditText etSearch, ImageView ivLogout, ImageView ivModeSelect1,
      ImageView ivModeSelect2, ImageView ivModeSelect3, ImageView ivSearch,
      RelativeLayout layout, LinearLayout layoutCoin, LinearLayout layoutMode,
      RelativeLayout layoutMode1, RelativeLayout layoutMode2, RelativeLayout layoutMode3,
      LinearLayout layoutStore, RecyclerView recycleView, TextView tvHistory, TextView tvMode1,
      TextView tvMode2, TextView tvMode3, TextView tvStoreName, TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinRecycleView = coinRecycleView;
    this.etSearch = etSearch;
    this.ivLogout = ivLogout;
    this.ivModeSelect1 = ivModeSelect1;
    this.ivModeSelect2 = ivModeSelect2;
    this.ivModeSelect3 = ivModeSelect3;
    this.ivSearch = ivSearch;
    this.layout = layout;
    this.layoutCoin = layoutCoin;
    this.layoutMode = layoutMode;
    this.layoutMode1 = layoutMode1;
    this.layoutMode2 = layoutMode2;
    this.layoutMode3 = layoutMode3;
    this.layoutStore = layoutStore;
    this.recycleView = recycleView;
    this.tvHistory = tvHistory;
    this.tvMode1 = tvMode1;
    this.tvMode2 = tvMode2;
    this.tvMode3 = tvMode3;
    this.tvStoreName = tvStoreName;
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

  @NonNull
  public static ActivityNewStoreSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's app-wide default component, which stays null unless one was set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewStoreSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewStoreSetBinding>inflateInternal(inflater, R.layout.activity_new_store_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewStoreSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewStoreSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // itself, for example by passing binding.getRoot() to setContentView.
    return ViewDataBinding.<ActivityNewStoreSetBinding>inflateInternal(inflater, R.layout.activity_new_store_set, null, false, component);
  }

  public static ActivityNewStoreSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewStoreSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding for R.layout.activity_new_store_set, and the cast assumes
    // the view was inflated from that layout.
    return (ActivityNewStoreSetBinding)bind(component, view, R.layout.activity_new_store_set);
  }
}
