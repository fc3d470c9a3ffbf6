/*
 * Typed references to the views of a counter dialog layout: a message, a loading image, counter
 * and discharge-count texts, and a control row with stop and single-control buttons. It declares
 * no bindable variables, so callers read or drive these views directly. The static inflate
 * overloads pass R.layout.dialog_activity_counter_alert to inflateInternal, and the bind overloads
 * wrap a tree that is already inflated.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalroria.sukimapad.R;

public abstract class DialogActivityCounterAlertBinding extends ViewDataBinding {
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

  @NonNull
  public final TextView tvDischargeCount;

  @NonNull
  public final TextView tvMessage;

  /**
   * Fields are set once from the arguments and never reassigned; the subclass decides which
   * inflated view goes into each.
   */
  protected DialogActivityCounterAlertBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLoading, LinearLayout layoutControl,
      AppCompatButton singleControlBtn, AppCompatButton stopBtn, TextView tvCounter,
      TextView tvDischargeCount, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.layoutControl = layoutControl;
    this.singleControlBtn = singleControlBtn;
    this.stopBtn = stopBtn;
    this.tvCounter = tvCounter;
    this.tvDischargeCount = tvDischargeCount;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static DialogActivityCounterAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. attachToRoot decides whether root receives the
    // inflated layout or only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogActivityCounterAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogActivityCounterAlertBinding>inflateInternal(inflater, R.layout.dialog_activity_counter_alert, root, attachToRoot, component);
  }

  @NonNull
  public static DialogActivityCounterAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned root is detached and must be added by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogActivityCounterAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogActivityCounterAlertBinding>inflateInternal(inflater, R.layout.dialog_activity_counter_alert, null, false, component);
  }

  public static DialogActivityCounterAlertBinding bind(@NonNull View view) {
    // Binds to a view tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogActivityCounterAlertBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from dialog_activity_counter_alert.
    return (DialogActivityCounterAlertBinding)bind(component, view, R.layout.dialog_activity_counter_alert);
  }
}
