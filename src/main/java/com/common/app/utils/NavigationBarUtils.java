package com.common.app.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * <p>
 * 作用：导航栏工具类
 * </p>
 */
public final class NavigationBarUtils {

    /**
     * 默认状态栏透明度
     */
    private static final int DEFAULT_STATUS_BAR_ALPHA = 112;

    /**
     * 设置导航栏的深色模式
     *
     * @param activity 界面
     * @param isDark   true 表示深色模式，false 表示浅色模式
     */
    public static void setBarDarkMode(Activity activity, boolean isDark) {
        final Window window = activity.getWindow();
        // A missing window makes this a no-op, with no error.
        if (window == null) {
            return;
        }
        if (isDark) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The dark branch ORs the light bar bits into the existing system UI flags, so
                // flags such as fullscreen or immersive are kept.
                window.getDecorView()
                        .setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            // The light bar bits are cleared (the navigation one from API 26). Other existing
            // flags are kept.
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.getDecorView().setSystemUiVisibility(systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(systemUiVisibility);
            }
        }
    }

    /**
     * 设置导航栏的颜色
     *
     * @param activity 界面
     * @param color    颜色值
     */
    public static void setNavigationBarColor(Activity activity, int color) {
        setNavigationBarColor(activity.getWindow(), color);
    }

    /**
     * 设置导航栏的颜色
     *
     * @param window 窗口对象
     * @param color  颜色值
     */
    public static void setNavigationBarColor(Window window, int color) {
        // Below API 27 the colour is first blended using alpha 112 through
        // ColorUtils.calculateColor. From API 27 on, the colour is applied unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            BarUtils.setNavBarColor(window, ColorUtils.calculateColor(color, DEFAULT_STATUS_BAR_ALPHA));
        } else {
            BarUtils.setNavBarColor(window, color);
        }
    }

    /**
     * 设置导航栏透明化 <br>
     * 包含导航栏和系统状态栏区域（如果状态栏已经透明化，无需再次设置透明化）
     *
     * @param activity 界面
     */
    public static void transparentNavigationBar(Activity activity) {
        transparentNavigationBar(activity.getWindow());
    }

    /**
     * 设置导航栏透明化 <br>
     * 包含导航栏和系统状态栏区域（如果状态栏已经透明化，无需再次设置透明化）
     *
     * @param window 窗口
     */
    public static void transparentNavigationBar(Window window) {

        // BarUtils makes the bar transparent first. Below API 27 the colour is then overridden
        // with black at alpha 112, about 44% opacity.
        BarUtils.transparentNavBar(window);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            // 小于 8.1 设置半透明黑色
            window.setNavigationBarColor(Color.argb(DEFAULT_STATUS_BAR_ALPHA, 0, 0, 0));
        }
    }

    /**
     * 设置导航栏图标是否亮色模式（Android 8.1 前是白色图标、Android 8.1 后支持黑色图标）
     * 调用该方法后会尽可能地切换图标颜色，但不保证亮色模式一定会生效
     *
     * @param activity 界面
     * @param isLight  true则图标为黑色色调(适用于亮色模式)，false则为白色色调(适用于暗色或半透明模式)
     */
    public static void setNavigationBarLightMode(Activity activity, boolean isLight) {
        setNavigationBarLightMode(activity.getWindow(), isLight);
    }

    /**
     * 设置导航栏图标是否亮色模式（Android 8.1 前是白色图标、Android 8.1 后支持黑色图标）
     * 调用该方法后会尽可能地切换图标颜色，但不保证亮色模式一定会生效
     *
     * @param window  窗口对象
     * @param isLight true则图标为黑色色调(适用于亮色模式)，false则为白色色调(适用于暗色或半透明模式)
     */
    public static void setNavigationBarLightMode(Window window, boolean isLight) {
        // Below API 27 this returns without doing anything, so the icons keep their system default
        // colour.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            return;
        }
        BarUtils.setNavBarLightMode(window, isLight);
    }

    /**
     * 获取导航栏的高度
     *
     * @return 导航栏的高度
     */
    public static int getNavigationBarHeight() {
        Resources resources = Resources.getSystem();
        // The value is read from the system resources, so it reports the configured dimension even
        // if the bar is hidden. It returns 0 when the resource does not exist.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId != 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    private NavigationBarUtils() {
    }
}
