/*
 * Wraps the view_toast_custom layout, whose RelativeLayout root holds a single TextView. inflate
 * inflates it without attaching, adds it to the parent when asked and passes the root to bind.
 * bind finds the TextView by id or throws a NullPointerException naming it.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.app.R;

public final class ViewToastCustomBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvText;

    private ViewToastCustomBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewToastCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewToastCustomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as this layout's root; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_toast_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewToastCustomBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // tvText is the only required child, so its id is the only one the error below can
            // report.
            id = R.id.tvText;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The cast assumes the root is a RelativeLayout; any other type throws
            // ClassCastException after the lookup has succeeded.
            return new ViewToastCustomBinding((RelativeLayout) rootView, tvText);
        }
        // Reached only when tvText is absent; getResourceName turns its id into a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
