/*
 * Holds direct references to the views of the history item layout, whose root is a LinearLayout,
 * with no bound values or dirty tracking. inflate always inflates with attachToRoot false so that
 * bind gets the new root, then adds that root to the parent itself when asked. bind looks up each
 * child by id in a fixed order. It stops at the first one it cannot find and throws a
 * NullPointerException that names that view's resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalroria.sukimapad.R;

public final class ItemHistoryBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot, which returns it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSerialnumberEdit;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final TextView tvCoin;

    @NonNull
    public final TextView tvColumnNum;

    @NonNull
    public final TextView tvDischargeCount;

    @NonNull
    public final TextView tvLayer;

    @NonNull
    public final TextView tvMode;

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
     * Private, so instances come only from bind, after every view has been found.
     */
    private ItemHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSerialnumberEdit,
                               @NonNull RecyclerView recycleView, @NonNull TextView tvCoin, @NonNull TextView tvColumnNum,
                               @NonNull TextView tvDischargeCount, @NonNull TextView tvLayer, @NonNull TextView tvMode,
                               @NonNull TextView tvOrientation, @NonNull TextView tvSerialNumber,
                               @NonNull TextView tvShelf, @NonNull TextView tvTime, @NonNull TextView tvUser) {
        this.rootView = rootView;
        this.ivSerialnumberEdit = ivSerialnumberEdit;
        this.recycleView = recycleView;
        this.tvCoin = tvCoin;
        this.tvColumnNum = tvColumnNum;
        this.tvDischargeCount = tvDischargeCount;
        this.tvLayer = tvLayer;
        this.tvMode = tvMode;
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
    public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params until
        // the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params from it, while
        // leaving the add to the step below.
        View root = inflater.inflate(R.layout.item_history, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistoryBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: each lookup writes its id first. A break therefore leaves id holding the
        // first view that was not found, and control drops to the throw after the block.
        missingId: {
            id = R.id.iv_serialnumber_edit;
            // findChildViewById searches the children of rootView and their descendants, so a
            // matching id on rootView itself is not found.
            ImageView ivSerialnumberEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivSerialnumberEdit == null) {
                break missingId;
            }

            id = R.id.recycleView;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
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

            id = R.id.tv_mode;
            TextView tvMode = ViewBindings.findChildViewById(rootView, id);
            if (tvMode == null) {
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

            // rootView is cast without a check; a root that is not a LinearLayout fails here with
            // ClassCastException.
            return new ItemHistoryBinding((LinearLayout) rootView, ivSerialnumberEdit, recycleView, tvCoin,
                    tvColumnNum, tvDischargeCount, tvLayer, tvMode, tvOrientation, tvSerialNumber, tvShelf, tvTime,
                    tvUser);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message. It
        // throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
