/*
 * View binding for activity_web that holds its LinearLayout root, AppTitleBar, ProgressBar and
 * AppWebView. Both inflate overloads end in bind, which looks up the three children by id and
 * fails with the name of the first one missing. The one-argument inflate is the signature that
 * BaseVBCommonActivity looks up by reflection.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.app.R;
import com.common.app.view.AppTitleBar;
import com.common.app.view.AppWebView;

/**
 * View binding for activity_web: the title bar, the page progress bar and the web view.
 */
public final class ActivityWebBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppTitleBar appTitleBar;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppWebView webView;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull AppTitleBar appTitleBar,
            @NonNull ProgressBar progressBar, @NonNull AppWebView webView) {
        this.rootView = rootView;
        this.appTitleBar = appTitleBar;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then adding the view keeps the layout's own root
        // as the bound view rather than the parent. When attachToParent is true, parent must not
        // be null.
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so breaking out leaves id naming the missing
        // view; for example, an absent web_view leaves R.id.web_view in id.
        missingId: {
            id = R.id.app_title_bar;
            AppTitleBar appTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (appTitleBar == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.web_view;
            AppWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Reached only when all three views are found; the root must be a LinearLayout.
            return new ActivityWebBinding((LinearLayout) rootView, appTitleBar, progressBar, webView);
        }
        // getResourceName gives the full name in package:type/entry form, which is appended to the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
