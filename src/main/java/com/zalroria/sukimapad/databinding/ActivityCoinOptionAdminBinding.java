/*
 * View binding for the coin option admin layout. It holds the root LinearLayout and eleven
 * required children, two RecyclerViews and nine TextViews, each resolved once. The inflate
 * overloads build the view tree from activity_coin_option_admin and hand it to bind, which checks
 * that every child exists before constructing the binding.
 */
package com.zalroria.sukimapad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalroria.sukimapad.R;

/**
 * All view fields are final, so a binding always refers to the tree it was created from; a fresh
 * inflate or bind is needed for a new tree.
 */
public final class ActivityCoinOptionAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final RecyclerView rvStores;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvBindings;

  @NonNull
  public final TextView tvFace100;

  @NonNull
  public final TextView tvFace500;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, and only after all eleven lookups succeed.
   */
  private ActivityCoinOptionAdminBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvOptions, @NonNull RecyclerView rvStores, @NonNull TextView tvAdd,
      @NonNull TextView tvBack, @NonNull TextView tvBindings, @NonNull TextView tvFace100,
      @NonNull TextView tvFace500, @NonNull TextView tvHint, @NonNull TextView tvReset,
      @NonNull TextView tvSource, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvOptions = rvOptions;
    this.rvStores = rvStores;
    this.tvAdd = tvAdd;
    this.tvBack = tvBack;
    this.tvBindings = tvBindings;
    this.tvFace100 = tvFace100;
    this.tvFace500 = tvFace500;
    this.tvHint = tvHint;
    this.tvReset = tvReset;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinOptionAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form creates a detached tree with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinOptionAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the parent provides layout params
    // before the explicit addView. That addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_coin_option_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinOptionAdminBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step assigns id before searching, so leaving the block through any break carries the ID
    // of the first absent view.
    missingId: {
      id = R.id.rv_options;
      // A view found under this ID but of a different class fails at the assignment with
      // ClassCastException.
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.rv_stores;
      RecyclerView rvStores = ViewBindings.findChildViewById(rootView, id);
      if (rvStores == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_bindings;
      TextView tvBindings = ViewBindings.findChildViewById(rootView, id);
      if (tvBindings == null) {
        break missingId;
      }

      id = R.id.tv_face_100;
      TextView tvFace100 = ViewBindings.findChildViewById(rootView, id);
      if (tvFace100 == null) {
        break missingId;
      }

      id = R.id.tv_face_500;
      TextView tvFace500 = ViewBindings.findChildViewById(rootView, id);
      if (tvFace500 == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new ActivityCoinOptionAdminBinding((LinearLayout) rootView, rvOptions, rvStores,
          tvAdd, tvBack, tvBindings, tvFace100, tvFace500, tvHint, tvReset, tvSource, tvTitle);
    }
    // The resource name, not the raw integer, goes into the exception message, which helps when a
    // layout edit removes or renames one of these IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
