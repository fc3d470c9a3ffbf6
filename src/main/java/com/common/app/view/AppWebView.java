/*
 * A WebView with JavaScript and DOM storage enabled that can follow a LifecycleOwner. Once
 * lifecycleInit registers it as an observer, the owner's resume and pause reach the WebView's own
 * onResume and onPause, and the owner's destroy tears the view down. Without lifecycleInit none of
 * these callbacks run, and the caller must pause and destroy it.
 */
package com.common.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * WebView whose pause, resume and release follow a lifecycle owner.
 */
public class AppWebView extends WebView implements DefaultLifecycleObserver {

    public AppWebView(@NonNull Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public AppWebView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    /**
     * 绑定生命周期：onResume/onPause 跟随宿主，宿主销毁时释放 WebView
     */
    public void lifecycleInit(@NonNull LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // This calls WebView's no-argument onResume, not the observer method, so it does not
        // recurse.
        onResume();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        onPause();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // The observer is removed first, so no further lifecycle callback reaches a destroyed
        // WebView.
        owner.getLifecycle().removeObserver(this);
        stopLoading();
        // The view is detached from its parent before destroy(), so no layout or drawing reaches
        // it afterwards.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }
}
