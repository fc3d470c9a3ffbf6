/*
 * Wraps the `dialog_edit_serial_number_alert` layout: a `FrameLayout` root holding a title, a
 * serial-number edit field, confirm and cancel buttons, and a spacer view. `inflate` always
 * inflates detached and then adds the root to the parent itself when asked. `bind` looks up each
 * child by id and builds the binding only when all five are present. Otherwise it throws, naming
 * the first id it could not find.
 */
package com.zalroria.sukimapad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalroria.sukimapad.R;

public final class DialogEditSerialNumberAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final AppCompatButton confirmBtn;

  @NonNull
  public final AppCompatEditText serialNumberEt;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View topSpace;

  private DialogEditSerialNumberAlertBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton cancelBtn, @NonNull AppCompatButton confirmBtn,
      @NonNull AppCompatEditText serialNumberEt, @NonNull TextView titleTv,
      @NonNull View topSpace) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.serialNumberEt = serialNumberEt;
    this.titleTv = titleTv;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditSerialNumberAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent layout params are applied and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditSerialNumberAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root rather than the parent. The
    // view is attached just below instead; `attachToParent` true with a null parent throws at
    // `addView`.
    View root = inflater.inflate(R.layout.dialog_edit_serial_number_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditSerialNumberAlertBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, for the error message
    int id;
    // Each failed lookup breaks out of this labelled block to the error path with `id` naming that
    // view. The lookups run in order, so only the first absent view is reported.
    missingId: {
      id = R.id.cancel_btn;
      AppCompatButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      AppCompatButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.serial_number_et;
      AppCompatEditText serialNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberEt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_space;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // `rootView` must be a `FrameLayout`, or this cast throws `ClassCastException`.
      return new DialogEditSerialNumberAlertBinding((FrameLayout) rootView, cancelBtn,
          confirmBtn, serialNumberEt, titleTv, topSpace);
    }
    // `getResourceName` turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
