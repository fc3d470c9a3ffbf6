/*
 * Holds typed references to the frame_base_container layout: a LinearLayout root with a TitleBar
 * and a ViewStub as children. inflate inflates the layout without attaching it and adds it to the
 * parent itself when asked. It then hands the root to bind, which looks up both children by id and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.app.R;
import com.common.app.view.TitleBar;

public final class FrameBaseContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewStub frameBaseContainerLayout;

    @NonNull
    public final LinearLayout frameBaseRoot;

    @NonNull
    public final TitleBar titleBar;

    private FrameBaseContainerBinding(@NonNull LinearLayout rootView,
            @NonNull ViewStub frameBaseContainerLayout, @NonNull LinearLayout frameBaseRoot,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.frameBaseContainerLayout = frameBaseContainerLayout;
        this.frameBaseRoot = frameBaseRoot;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameBaseContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameBaseContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the call returns this layout's root rather than the parent,
        // which bind needs; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.frame_base_container, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameBaseContainerBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id looked up, so breaking out of the block reports the view
        // that was not found.
        missingId: {
            id = R.id.frame_base_container_layout;
            // Checked first, so when both children are missing the error names
            // frame_base_container_layout.
            ViewStub frameBaseContainerLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameBaseContainerLayout == null) {
                break missingId;
            }

            // The root itself is frameBaseRoot; a root of another type fails this cast with
            // ClassCastException instead of raising the missing-id error.
            LinearLayout frameBaseRoot = (LinearLayout) rootView;

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new FrameBaseContainerBinding((LinearLayout) rootView,
                    frameBaseContainerLayout, frameBaseRoot, titleBar);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
