/*
 * View binding for a dialog layout with two parallel sides, each a RelativeLayout with an icon and
 * a label, plus confirm and cancel buttons and a spacer. Both inflate overloads funnel into bind,
 * which looks up nine required children in a fixed order. It then either builds the binding or
 * throws, naming the first view that is missing. The binding keeps no state beyond its final view
 * references, which point into the tree passed to bind.
 */
package com.zalroria.sukimapad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalroria.sukimapad.R;

public final class DialogActivitySelectCoinFaceAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final AppCompatButton confirmBtn;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final View topSpace;

  @NonNull
  public final TextView tvSide1;

  @NonNull
  public final TextView tvSide2;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogActivitySelectCoinFaceAlertBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton cancelBtn, @NonNull AppCompatButton confirmBtn,
      @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2, @NonNull RelativeLayout layout1,
      @NonNull RelativeLayout layout2, @NonNull View topSpace, @NonNull TextView tvSide1,
      @NonNull TextView tvSide2) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.topSpace = topSpace;
    this.tvSide1 = tvSide1;
    this.tvSide2 = tvSide2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivitySelectCoinFaceAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and its XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivitySelectCoinFaceAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself for bind. parent must be
    // non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_activity_select_coin_face_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivitySelectCoinFaceAlertBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id holding
    // that view's resource id. For example, if iv_icon_2 is absent, id is R.id.iv_icon_2 and the
    // later views are not searched.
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

      id = R.id.iv_icon_1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon_2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.layout_1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.top_space;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_side_1;
      TextView tvSide1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSide1 == null) {
        break missingId;
      }

      id = R.id.tv_side_2;
      TextView tvSide2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSide2 == null) {
        break missingId;
      }

      // Reaching this line means all nine lookups succeeded. The root cast requires the layout's
      // top view to be a FrameLayout.
      return new DialogActivitySelectCoinFaceAlertBinding((FrameLayout) rootView, cancelBtn,
          confirmBtn, ivIcon1, ivIcon2, layout1, layout2, topSpace, tvSide1, tvSide2);
    }
    // Throws a NullPointerException carrying the resource name rather than returning a partly
    // filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
