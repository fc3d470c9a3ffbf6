/*
 * Declares the column alert layout's two buttons and its bound dialog variable. A concrete
 * subclass implements setDialog and the rebinding. This class only stores the buttons and hands
 * back the current dialog.
 */
package com.zalroria.sukimapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalroria.sukimapad.ui.dialog.ColumnAlertDialogFragment;

/**
 * Binding for dialog_column_fragment_alert: a message with confirm and cancel buttons.
 */
public abstract class DialogColumnFragmentAlertBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final AppCompatButton confirmBtn;

  /**
   * Read by the subclass each time it binds, and null until setDialog is first called.
   */
  @Bindable
  protected ColumnAlertDialogFragment mDialog;

  protected DialogColumnFragmentAlertBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton cancelBtn, AppCompatButton confirmBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
  }

  @Nullable
  public ColumnAlertDialogFragment getDialog() {
    return mDialog;
  }

  public abstract void setDialog(@Nullable ColumnAlertDialogFragment dialog);
}
