/*
 * View binding for the grid layout that exposes only its RelativeLayout root, because it binds no
 * child views.
 */
package com.zalroria.sukimapad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalroria.sukimapad.R;

public final class ActivityGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityGridBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that attaching is done only by the explicit addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child lookups to dereference rootView, the explicit check is what turns a null
   * argument into a NullPointerException. The cast then requires a RelativeLayout root.
   */
  @NonNull
  public static ActivityGridBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityGridBinding((RelativeLayout) rootView);
  }
}
