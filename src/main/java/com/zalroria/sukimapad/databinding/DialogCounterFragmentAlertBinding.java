/*
 * Holds the counting dialog's views that code drives directly: loading icon, control row, the two
 * control buttons and the counter text. It also holds the bound dialog fragment. A subclass
 * implements setDialog and keeps the texts bound.
 */
package com.zalroria.sukimapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalroria.sukimapad.ui.dialog.CounterAlertDialogFragment;

/**
 * Binding for dialog_counter_fragment_alert: the loading icon, the live counter and the
 * pause/stop row of the counting dialog.
 */
public abstract class DialogCounterFragmentAlertBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout layoutControl;

  @NonNull
  public final AppCompatButton singleControlBtn;

  @NonNull
  public final AppCompatButton stopBtn;

  @NonNull
  public final TextView tvCounter;

  /**
   * Null until setDialog runs, and getDialog returns it exactly as stored.
   */
  @Bindable
  protected CounterAlertDialogFragment mDialog;

  /**
   * Receives views already cast from the subclass's bindings array. The argument order differs
   * from the array index order, so both sides must change together.
   */
  protected DialogCounterFragmentAlertBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLoading, LinearLayout layoutControl,
      AppCompatButton singleControlBtn, AppCompatButton stopBtn, TextView tvCounter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.layoutControl = layoutControl;
    this.singleControlBtn = singleControlBtn;
    this.stopBtn = stopBtn;
    this.tvCounter = tvCounter;
  }

  @Nullable
  public CounterAlertDialogFragment getDialog() {
    return mDialog;
  }

  public abstract void setDialog(@Nullable CounterAlertDialogFragment dialog);
}
