/*
 * Holds typed references to the two text views of the `dialog_download_fragment_alert` layout and
 * a bindable `DownloadAlertDialogFragment` that supplies their text. The static `inflate` and
 * `bind` factories route through `ViewDataBinding`, which builds the concrete subclass. Overloads
 * without a component pass `DataBindingUtil.getDefaultComponent()`. Storing the dialog and
 * scheduling the text refresh is left to the subclass's `setDialog`.
 */
package com.zalroria.sukimapad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.ui.dialog.DownloadAlertDialogFragment;

public abstract class DialogDownloadFragmentAlertBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtProgress;

  /**
   * Source of the message and progress text. `setDialog` in
   * `DialogDownloadFragmentAlertBindingImpl` assigns it, and `executeBindings` reads it. It is
   * null until a dialog is set, in which case both text views are given null text.
   */
  @Bindable
  protected DownloadAlertDialogFragment mDialog;

  protected DialogDownloadFragmentAlertBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txtMsg, TextView txtProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtMsg = txtMsg;
    this.txtProgress = txtProgress;
  }

  /**
   * Three-argument form: it adds the default binding component and delegates to the four-argument
   * overload.
   */
  @NonNull
  public static DialogDownloadFragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDownloadFragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // `inflateInternal` inflates the layout resource into `root` (attached only when
    // `attachToRoot` is true) and returns the binding created for it.
    return ViewDataBinding.<DialogDownloadFragmentAlertBinding>inflateInternal(inflater, R.layout.dialog_download_fragment_alert, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDownloadFragmentAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDownloadFragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<DialogDownloadFragmentAlertBinding>inflateInternal(inflater, R.layout.dialog_download_fragment_alert, null, false, component);
  }

  @NonNull
  public static DialogDownloadFragmentAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDownloadFragmentAlertBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view. The view must be the root of this layout, or the cast or the
    // lookup fails.
    return (DialogDownloadFragmentAlertBinding)bind(component, view, R.layout.dialog_download_fragment_alert);
  }

  @Nullable
  public DownloadAlertDialogFragment getDialog() {
    return mDialog;
  }

  /**
   * The implementation stores the dialog, marks it dirty and requests a rebind so both texts
   * refresh.
   */
  public abstract void setDialog(@Nullable DownloadAlertDialogFragment dialog);
}
