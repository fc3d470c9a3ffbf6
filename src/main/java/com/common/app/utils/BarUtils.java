/*
 * Adjusts a window's navigation bar: a solid color, a transparent bar with content laid out
 * beneath it, or dark or light icons. Each method changes the window flags or the decor view's
 * system UI visibility bits in place. The methods can therefore be combined, and a later color
 * call replaces an earlier one.
 */
package com.common.app.utils;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * 导航栏工具
 */
public final class BarUtils {

    private BarUtils() {
    }

    public static void setNavBarColor(@NonNull Window window, @ColorInt int color) {
        // The navigation bar color only takes effect while the window draws the system bar
        // backgrounds itself.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(color);
    }

    /**
     * 导航栏透明，内容延伸到导航栏下
     */
    public static void transparentNavBar(@NonNull Window window) {
        // The translucent flag would override the color set below, so it is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        // The new bits are ORed into the existing ones, so a light-icon setting made earlier is
        // kept. LAYOUT_STABLE keeps the layout insets from changing when bars show or hide.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * isLight 为 true 时导航栏图标为深色
     */
    public static void setNavBarLightMode(@NonNull Window window, boolean isLight) {
        View decorView = window.getDecorView();
        int vis = decorView.getSystemUiVisibility();
        if (isLight) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            // Only the light bit is cleared; every other visibility bit stays as it was.
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decorView.setSystemUiVisibility(vis);
    }
}
