/*
 * Exposes the views of the `dialog_select_column_fragment_alert` layout: the cancel and confirm
 * buttons, the coin, blank and three icon images, three relative layouts, the price and
 * `layout100` linear layouts, and three side texts. It also carries a bindable
 * `SelectColumnAlertDialogFragment`. The static `inflate` and `bind` factories route through
 * `ViewDataBinding`. Overloads without a component add `DataBindingUtil.getDefaultComponent()`.
 * Storing the dialog is left to the subclass's `setDialog`.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.ui.dialog.SelectColumnAlertDialogFragment;

public abstract class DialogSelectColumnFragmentAlertBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final AppCompatButton confirmBtn;

  @NonNull
  public final ImageView ivBlank;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final LinearLayout layout100;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final RelativeLayout layout3;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final TextView tvSide1;

  @NonNull
  public final TextView tvSide2;

  @NonNull
  public final TextView tvSide3;

  /**
   * The dialog variable: `getDialog` returns it as last stored, or null before any `setDialog`.
   */
  @Bindable
  protected SelectColumnAlertDialogFragment mDialog;

  /**
   * The views arrive already located and cast by the subclass. Each is stored in a final field, so
   * they stay fixed for the binding's lifetime; `_localFieldCount` sizes the observable slots in
   * the base class.
   */
  protected DialogSelectColumnFragmentAlertBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton cancelBtn, AppCompatButton confirmBtn,
      ImageView ivBlank, ImageView ivCoin, ImageView ivIcon1, ImageView ivIcon2, ImageView ivIcon3,
      RelativeLayout layout1, LinearLayout layout100, RelativeLayout layout2, RelativeLayout layout3,
      LinearLayout layoutPrice, TextView tvSide1, TextView tvSide2, TextView tvSide3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.ivBlank = ivBlank;
    this.ivCoin = ivCoin;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.layout1 = layout1;
    this.layout100 = layout100;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layoutPrice = layoutPrice;
    this.tvSide1 = tvSide1;
    this.tvSide2 = tvSide2;
    this.tvSide3 = tvSide3;
  }

  @NonNull
  public static DialogSelectColumnFragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Three-argument form: it adds the default binding component and delegates to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectColumnFragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout under `root`, attaching only when `attachToRoot` is true, and returns
    // the binding created for the inflated views.
    return ViewDataBinding.<DialogSelectColumnFragmentAlertBinding>inflateInternal(inflater, R.layout.dialog_select_column_fragment_alert, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectColumnFragmentAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectColumnFragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment: the returned root gets no parent layout params and must be
    // added to a hierarchy by the caller.
    return ViewDataBinding.<DialogSelectColumnFragmentAlertBinding>inflateInternal(inflater, R.layout.dialog_select_column_fragment_alert, null, false, component);
  }

  @NonNull
  public static DialogSelectColumnFragmentAlertBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectColumnFragmentAlertBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, or the cast or the lookup fails.
    return (DialogSelectColumnFragmentAlertBinding)bind(component, view, R.layout.dialog_select_column_fragment_alert);
  }

  @Nullable
  public SelectColumnAlertDialogFragment getDialog() {
    return mDialog;
  }

  /**
   * The subclass decides whether storing the dialog also marks bindings dirty and refreshes views.
   */
  public abstract void setDialog(@Nullable SelectColumnAlertDialogFragment dialog);
}
