/*
 * Holds the confirm button, the loading icon and the layout views, plus the dialog variable. The
 * subclass fills the views once through the constructor and implements setDialog.
 */
package com.zalroria.sukimapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalroria.sukimapad.ui.dialog.AdjustAlertDialogFragment;

/**
 * Binding for dialog_adjust_fragment_alert: a spinning icon inside layout while the coin sorter
 * calibrates, and a confirm button that replaces it when calibration fails.
 */
public abstract class DialogAdjustFragmentAlertBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton confirmBtn;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout layout;

  /**
   * Read through getDialog; written only by the subclass's setDialog, and null until then.
   */
  @Bindable
  protected AdjustAlertDialogFragment mDialog;

  /**
   * The subclass passes 3 for _localFieldCount, one slot for each observable text it watches.
   */
  protected DialogAdjustFragmentAlertBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton confirmBtn, ImageView ivLoading, LinearLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmBtn = confirmBtn;
    this.ivLoading = ivLoading;
    this.layout = layout;
  }

  @Nullable
  public AdjustAlertDialogFragment getDialog() {
    return mDialog;
  }

  /**
   * Abstract so the implementation can mark the dialog dirty and request a rebind.
   */
  public abstract void setDialog(@Nullable AdjustAlertDialogFragment dialog);
}
