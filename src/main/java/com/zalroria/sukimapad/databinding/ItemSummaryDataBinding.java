/*
 * Wraps the TextViews tv_100, tv_500 and tv_total of the summary item layout under a LinearLayout
 * root. It follows the same pattern as ItemHistoryBinding: inflate without attaching, add to the
 * parent when asked, then find each child by id and fail on the first one missing.
 */
package com.zalroria.sukimapad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalroria.sukimapad.R;

public final class ItemSummaryDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tv100;

    @NonNull
    public final TextView tv500;

    @NonNull
    public final TextView tvTotal;

    private ItemSummaryDataBinding(@NonNull LinearLayout rootView, @NonNull TextView tv100,
                                   @NonNull TextView tv500, @NonNull TextView tvTotal) {
        this.rootView = rootView;
        this.tv100 = tv100;
        this.tv500 = tv500;
        this.tvTotal = tvTotal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSummaryDataBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied as layout params until the
        // view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSummaryDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the item's own root, which bind
        // needs. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_summary_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSummaryDataBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the missing view for the
        // exception message.
        missingId: {
            id = R.id.tv_100;
            TextView tv100 = ViewBindings.findChildViewById(rootView, id);
            if (tv100 == null) {
                break missingId;
            }

            id = R.id.tv_500;
            TextView tv500 = ViewBindings.findChildViewById(rootView, id);
            if (tv500 == null) {
                break missingId;
            }

            id = R.id.tv_total;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
            // otherwise.
            return new ItemSummaryDataBinding((LinearLayout) rootView, tv100, tv500, tvTotal);
        }
        // getResourceName gives the id's full resource name and throws Resources.NotFoundException
        // for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
