/*
 * Holds typed references to the root LinearLayout and ten child views of the serial-number history
 * item layout, so callers reach them as fields instead of repeated lookups. Both inflate overloads
 * end in bind, which finds each child by id and then either builds the holder or throws, naming
 * the first id it could not find. The fields are final and set once in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalroria.sukimapad.R;

public final class ItemUpdateSerialNumberHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSerialnumberEdit;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvColumnNum;

  @NonNull
  public final TextView tvDischargeCount;

  @NonNull
  public final TextView tvLayer;

  @NonNull
  public final TextView tvOrientation;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvShelf;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUser;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is a found
   * view.
   */
  private ItemUpdateSerialNumberHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSerialnumberEdit, @NonNull TextView tvCoin,
      @NonNull TextView tvColumnNum, @NonNull TextView tvDischargeCount, @NonNull TextView tvLayer,
      @NonNull TextView tvOrientation, @NonNull TextView tvSerialNumber, @NonNull TextView tvShelf,
      @NonNull TextView tvTime, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.ivSerialnumberEdit = ivSerialnumberEdit;
    this.tvCoin = tvCoin;
    this.tvColumnNum = tvColumnNum;
    this.tvDischargeCount = tvDischargeCount;
    this.tvLayer = tvLayer;
    this.tvOrientation = tvOrientation;
    this.tvSerialNumber = tvSerialNumber;
    this.tvShelf = tvShelf;
    this.tvTime = tvTime;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdateSerialNumberHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdateSerialNumberHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so the view passed to bind is the
    // item's own root rather than the parent; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_update_serial_number_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateSerialNumberHistoryBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets each failed lookup break out while id still holds the id that
    // failed; reaching the return inside the block means all ten views were found.
    missingId: {
      id = R.id.iv_serialnumber_edit;
      ImageView ivSerialnumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivSerialnumberEdit == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_column_num;
      TextView tvColumnNum = ViewBindings.findChildViewById(rootView, id);
      if (tvColumnNum == null) {
        break missingId;
      }

      id = R.id.tv_discharge_count;
      TextView tvDischargeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeCount == null) {
        break missingId;
      }

      id = R.id.tv_layer;
      TextView tvLayer = ViewBindings.findChildViewById(rootView, id);
      if (tvLayer == null) {
        break missingId;
      }

      id = R.id.tv_orientation;
      TextView tvOrientation = ViewBindings.findChildViewById(rootView, id);
      if (tvOrientation == null) {
        break missingId;
      }

      id = R.id.tv_serialNumber;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = R.id.tv_shelf;
      TextView tvShelf = ViewBindings.findChildViewById(rootView, id);
      if (tvShelf == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemUpdateSerialNumberHistoryBinding((LinearLayout) rootView, ivSerialnumberEdit,
          tvCoin, tvColumnNum, tvDischargeCount, tvLayer, tvOrientation, tvSerialNumber, tvShelf,
          tvTime, tvUser);
    }
    // Example: if tv_time is absent, id still holds R.id.tv_time at the break, and the message
    // carries that id's full resource name as Resources reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
