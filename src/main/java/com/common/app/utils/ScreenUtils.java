/*
 * Reads the full physical display height from the default display of the application's
 * WindowManager.
 */
package com.common.app.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.common.app.BaseApp;

/**
 * 屏幕工具
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * 屏幕物理高度（含系统栏），单位 px
     */
    public static int getScreenHeight() {
        WindowManager windowManager = (WindowManager) BaseApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // getRealSize includes the system bars, unlike getSize. Its size follows the current
        // rotation, so the height changes in landscape.
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.y;
    }
}
