/*
 * View binding for the capture screen layout. Inflating or binding looks up seven required child
 * views once and holds them as fields, so callers reach them without repeated findViewById calls.
 * Both inflate overloads end in bind, which is the one place the view tree is checked.
 */
package com.zalroria.sukimapad.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.qrcode.view.ViewfinderView;

/**
 * Instances come only from inflate or bind, so every field is non-null once built.
 */
public final class ActivityCaptureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomLayouts;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final TextView flashLightTvs;

  @NonNull
  public final ImageView lightIv;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final TextView txtOk;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityCaptureBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat bottomLayouts, @NonNull AppCompatButton btnCancel,
      @NonNull TextView flashLightTvs, @NonNull ImageView lightIv,
      @NonNull SurfaceView previewView, @NonNull TextView txtOk,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.bottomLayouts = bottomLayouts;
    this.btnCancel = btnCancel;
    this.flashLightTvs = flashLightTvs;
    this.lightIv = lightIv;
    this.previewView = previewView;
    this.txtOk = txtOk;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent still supplies layout params, then added by
    // hand. Passing attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump to the error path while id still holds the ID
    // that was not found.
    missingId: {
      id = R.id.bottomLayouts;
      // The generic result type comes from the variable, so a view of another class under this ID
      // fails with ClassCastException rather than returning null.
      LinearLayoutCompat bottomLayouts = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayouts == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.flashLightTvs;
      TextView flashLightTvs = ViewBindings.findChildViewById(rootView, id);
      if (flashLightTvs == null) {
        break missingId;
      }

      id = R.id.lightIv;
      ImageView lightIv = ViewBindings.findChildViewById(rootView, id);
      if (lightIv == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.txt_ok;
      TextView txtOk = ViewBindings.findChildViewById(rootView, id);
      if (txtOk == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityCaptureBinding((RelativeLayout) rootView, bottomLayouts, btnCancel,
          flashLightTvs, lightIv, previewView, txtOk, viewfinderView);
    }
    // Turns the numeric ID into its resource name so the message names the view. Checks run in
    // field order, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
