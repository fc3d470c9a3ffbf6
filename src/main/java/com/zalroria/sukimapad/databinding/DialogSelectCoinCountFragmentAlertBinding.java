/*
 * Exposes the seven views of the `dialog_select_coin_count_fragment_alert` layout: the two
 * buttons, the coin and blank images, the price row, the options list and the page text, together
 * with a bindable `SelectCoinCountAlertDialogFragment`. The static factories inflate or bind
 * through `ViewDataBinding`. Overloads without a component add
 * `DataBindingUtil.getDefaultComponent()`. `setDialog` is supplied by
 * `DialogSelectCoinCountFragmentAlertBindingImpl`.
 */
package com.zalroria.sukimapad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.ui.dialog.SelectCoinCountAlertDialogFragment;

public abstract class DialogSelectCoinCountFragmentAlertBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final AppCompatButton confirmBtn;

  @NonNull
  public final ImageView ivBlank;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TextView tvPage;

  /**
   * Set through `setDialog`. In the subclass, assigning it neither marks anything dirty nor
   * triggers a rebind, so no view depends on it.
   */
  @Bindable
  protected SelectCoinCountAlertDialogFragment mDialog;

  /**
   * `_localFieldCount` is the number of observable slots. The subclass passes 0 because it
   * observes nothing.
   */
  protected DialogSelectCoinCountFragmentAlertBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton cancelBtn, AppCompatButton confirmBtn,
      ImageView ivBlank, ImageView ivCoin, LinearLayout layoutPrice, RecyclerView rvOptions,
      TextView tvPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.ivBlank = ivBlank;
    this.ivCoin = ivCoin;
    this.layoutPrice = layoutPrice;
    this.rvOptions = rvOptions;
    this.tvPage = tvPage;
  }

  @NonNull
  public static DialogSelectCoinCountFragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectCoinCountFragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under `root`, attaching only when `attachToRoot` is true, and returns
    // the binding created for it.
    return ViewDataBinding.<DialogSelectCoinCountFragmentAlertBinding>inflateInternal(inflater, R.layout.dialog_select_coin_count_fragment_alert, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectCoinCountFragmentAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: delegates to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectCoinCountFragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<DialogSelectCoinCountFragmentAlertBinding>inflateInternal(inflater, R.layout.dialog_select_coin_count_fragment_alert, null, false, component);
  }

  @NonNull
  public static DialogSelectCoinCountFragmentAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectCoinCountFragmentAlertBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view. It must be this layout's root, or the cast or the lookup fails.
    return (DialogSelectCoinCountFragmentAlertBinding)bind(component, view, R.layout.dialog_select_coin_count_fragment_alert);
  }

  @Nullable
  public SelectCoinCountAlertDialogFragment getDialog() {
    return mDialog;
  }

  public abstract void setDialog(@Nullable SelectCoinCountAlertDialogFragment dialog);
}
