/*
 * Sets an activity's status bar to a solid color.
 */
package com.common.app.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

/**
 * 状态栏工具
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        Window window = activity.getWindow();
        // A translucent status flag would override the color, and the color only shows while the
        // window draws the system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
