/*
 * Holds typed references to the frame_include_title layout: a RelativeLayout root with back and
 * right icons, a back container, a divider line and four text views. inflate inflates the layout
 * without attaching it and adds it to the parent itself when asked. bind then casts the root and
 * looks up the eight children by id in a fixed order. It throws a NullPointerException naming the
 * first child it cannot find.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.app.R;

public final class FrameIncludeTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout frameTitleRoot;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final RelativeLayout layoutBack;

    @NonNull
    public final View titleLine;

    @NonNull
    public final TextView tvLeftName;

    @NonNull
    public final TextView tvRightExtra;

    @NonNull
    public final TextView tvRightName;

    @NonNull
    public final TextView tvTitleName;

    /**
     * rootView and frameTitleRoot receive the same object from bind.
     */
    private FrameIncludeTitleBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout frameTitleRoot, @NonNull ImageView ivBack,
            @NonNull ImageView ivRight, @NonNull RelativeLayout layoutBack, @NonNull View titleLine,
            @NonNull TextView tvLeftName, @NonNull TextView tvRightExtra,
            @NonNull TextView tvRightName, @NonNull TextView tvTitleName) {
        this.rootView = rootView;
        this.frameTitleRoot = frameTitleRoot;
        this.ivBack = ivBack;
        this.ivRight = ivRight;
        this.layoutBack = layoutBack;
        this.titleLine = titleLine;
        this.tvLeftName = tvLeftName;
        this.tvRightExtra = tvRightExtra;
        this.tvRightName = tvRightName;
        this.tvTitleName = tvTitleName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameIncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameIncludeTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return this layout's root, which bind expects; the
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.frame_include_title, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameIncludeTitleBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves its own id in id before breaking out, so the error below names
        // exactly that view.
        missingId: {
            // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
            // ClassCastException, never with the missing-id error.
            RelativeLayout frameTitleRoot = (RelativeLayout) rootView;

            // Lookups run in this order, so if both the back icon and the title text are absent,
            // only iv_back is reported.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.layout_back;
            RelativeLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
            if (layoutBack == null) {
                break missingId;
            }

            // titleLine is typed as a plain View, so a view of any type with this id passes.
            id = R.id.titleLine;
            View titleLine = ViewBindings.findChildViewById(rootView, id);
            if (titleLine == null) {
                break missingId;
            }

            id = R.id.tv_leftName;
            TextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftName == null) {
                break missingId;
            }

            id = R.id.tv_rightExtra;
            TextView tvRightExtra = ViewBindings.findChildViewById(rootView, id);
            if (tvRightExtra == null) {
                break missingId;
            }

            id = R.id.tv_rightName;
            TextView tvRightName = ViewBindings.findChildViewById(rootView, id);
            if (tvRightName == null) {
                break missingId;
            }

            // Last check; reaching the return below means all eight children were found.
            id = R.id.tv_titleName;
            TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleName == null) {
                break missingId;
            }

            // The root is passed twice: once as the ViewBinding root that getRoot returns, and
            // once as the named frameTitleRoot field.
            return new FrameIncludeTitleBinding((RelativeLayout) rootView, frameTitleRoot, ivBack,
                    ivRight, layoutBack, titleLine, tvLeftName, tvRightExtra, tvRightName,
                    tvTitleName);
        }
        // getResourceName gives the full resource name of the missing id for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
