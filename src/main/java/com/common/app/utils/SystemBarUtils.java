/*
 * Static helpers that read, show, hide, tint and make transparent the status and navigation bars
 * of an Android window, each offered for an Activity and for its Window. The height getters make
 * the window edge-to-edge and install a one-shot insets listener on the decor view. They deliver
 * pixel sizes later through a callback. Show, hide and appearance changes use the platform
 * WindowInsetsController on Android 11 and newer and the androidx compat controller below that.
 * calculateSystemBarHeight instead measures by letting the content root fit system windows for a
 * moment and reading view positions after layout.
 */
package com.common.app.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.common.app.callback.OnValueCallback;

import java.util.Optional;

/**
 * 系统栏工具类
 */
public final class SystemBarUtils {

    /**
     * 默认状态栏透明度
     */
    private static final int DEFAULT_STATUS_BAR_ALPHA = 112;

    /**
     * 状态栏是否显示
     */
    public static boolean isStatusBarVisible(Activity activity) {
        // Each Activity overload only forwards its window, so behaviour is defined entirely by the
        // Window overload.
        return isStatusBarVisible(activity.getWindow());
    }

    /**
     * 状态栏是否显示
     */
    public static boolean isStatusBarVisible(Window window) {
        // Root insets are null until the decor view is attached and has received insets. In that
        // case the Optional falls back to true, so a window not yet laid out reports the status
        // bar as visible.
        return Optional.ofNullable(
                ViewCompat.getRootWindowInsets(window.getDecorView()))
                .map(v -> v.isVisible(WindowInsetsCompat.Type.statusBars()))
                .orElse(true);
    }

    /**
     * 导航栏是否显示
     */
    public static boolean isNavigationBarVisible(Activity activity) {
        return isNavigationBarVisible(activity.getWindow());
    }

    /**
     * 导航栏是否显示
     */
    public static boolean isNavigationBarVisible(Window window) {
        // Same null fallback as the status bar check: with no root insets yet, the navigation bar
        // is reported as visible.
        return Optional.ofNullable(
                ViewCompat.getRootWindowInsets(window.getDecorView()))
                .map(v -> v.isVisible(WindowInsetsCompat.Type.navigationBars()))
                .orElse(true);
    }

    /**
     * 获取状态栏高度<br/>
     * 注：只调用一次
     *
     * @param callback 回调
     */
    public static void getStatusBarHeight(Activity activity, OnValueCallback.ValueCallback<Integer> callback) {
        // The height is not returned here but arrives later, when the decor view next receives
        // insets. As a side effect the window is left edge-to-edge, because the Window overload
        // turns decor fitting off.
        getStatusBarHeight(activity.getWindow(), callback);
    }

    /**
     * 获取状态栏高度<br/>
     * 注：只调用一次
     *
     * @param callback 回调
     */
    public static void getStatusBarHeight(Window window, OnValueCallback.ValueCallback<Integer> callback) {
        //让contentView衬托到状态栏
        WindowCompat.setDecorFitsSystemWindows(window, false);
        //用于获取状态栏、导航栏、标题栏的高度
        final View decorView = window.getDecorView();
        // The status, navigation and system bar getters all use the decor view's single insets
        // listener slot. A call made before an earlier listener has run replaces it, and only the
        // latest callback fires.
        ViewCompat.setOnApplyWindowInsetsListener(decorView, null);
        // The listener removes itself before anything else, so at most one insets dispatch is
        // handled per call. Later dispatches, for example after rotation, reach no callback unless
        // the method is called again.
        ViewCompat.setOnApplyWindowInsetsListener(decorView, (v, insets) -> {
            // 只监听一次
            ViewCompat.setOnApplyWindowInsetsListener(decorView, null);
            // 防重复
            if (AntiShakeUtils.isInvalidClick(decorView)) {
                // When AntiShakeUtils.isInvalidClick rejects this dispatch, the insets pass on
                // untouched and the callback is never invoked, because the listener is already
                // gone.
                return insets;
            }
            // getInsetsIgnoringVisibility gives the space the bar takes even while it is hidden,
            // so a hidden status bar still yields its full height rather than 0.
            int statusBarHeight = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars()).top;
            //回调
            if (callback != null) {
                // A null callback is allowed. The insets are still consumed below, so child views
                // of the decor view receive none on this dispatch either way.
                callback.call(statusBarHeight);
            }
            //返回，这个WindowInsets已经被消费了
            return WindowInsetsCompat.CONSUMED;
        });
    }

    /**
     * 获取导航栏高度<br/>
     * 注：只调用一次
     *
     * @param callback 回调
     */
    public static void getNavigationBarHeight(Activity activity, OnValueCallback.ValueCallback<Integer> callback) {
        // Forwards to the Window overload, which reports the thickness of the navigation bar on
        // whichever edge it occupies.
        getNavigationBarHeight(activity.getWindow(), callback);
    }

    /**
     * 获取导航栏高度<br/>
     * 注：只调用一次
     *
     * @param callback 回调
     */
    public static void getNavigationBarHeight(Window window, OnValueCallback.ValueCallback<Integer> callback) {
        //让contentView衬托到导航栏
        WindowCompat.setDecorFitsSystemWindows(window, false);
        //用于获取状态栏、导航栏、标题栏的高度
        final View decorView = window.getDecorView();
        // 清除旧的监听
        ViewCompat.setOnApplyWindowInsetsListener(decorView, null);
        // Replaces any pending listener from the other height getters, since they share the decor
        // view's listener slot.
        ViewCompat.setOnApplyWindowInsetsListener(decorView, (v, insets) -> {
            // 只监听一次
            ViewCompat.setOnApplyWindowInsetsListener(decorView, null);
            // 防重复
            if (AntiShakeUtils.isInvalidClick(decorView)) {
                // A rejected dispatch yields no callback, because the listener was already
                // removed.
                return insets;
            }
            //获取屏幕翻转方向
            int rotation = window.getWindowManager().getDefaultDisplay().getRotation();
            // The thickness is read from the edge chosen by display rotation, with the bottom edge
            // as the fallback.
            int navigationBarHeight;

            // Example: with rotation 90 and a 48 px button bar on the right, right = 48 and bottom
            // = 0, so the result is 48. Rotations 0 and 180 read the bottom edge.
            if (rotation == Surface.ROTATION_90) {
                navigationBarHeight = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars()).right;
            } else if (rotation == Surface.ROTATION_270) {
                navigationBarHeight = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars()).left;
            } else {
                navigationBarHeight = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars()).bottom;
            }
            // A navigation bar that stays at the bottom edge in landscape has no side inset.
            if (navigationBarHeight == 0) {
                // Example: with rotation 90 and a 24 px gesture bar kept at the bottom, right = 0
                // and bottom = 24, so the result becomes 24. If both edges are 0, the callback
                // receives 0.
                navigationBarHeight = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars()).bottom;
            }
            //回调
            if (callback != null) {
                // The value is in pixels, ignoring whether the bar is currently shown.
                callback.call(navigationBarHeight);
            }
            //返回，这个WindowInsets已经被消费了
            return WindowInsetsCompat.CONSUMED;
        });
    }

    /**
     * 获取状态栏和导航栏高度<br/>
     * 注：只调用一次
     *
     * @param callback 回调
     */
    public static void getSystemBarHeight(Activity activity, OnValueCallback.Value2Callback<Integer, Integer> callback) {
        // The callback receives the status bar height first and the navigation bar height second.
        getSystemBarHeight(activity.getWindow(), callback);
    }

    /**
     * 获取状态栏和导航栏高度<br/>
     * 注：只调用一次
     *
     * @param callback 回调
     */
    public static void getSystemBarHeight(Window window, OnValueCallback.Value2Callback<Integer, Integer> callback) {
        //让contentView衬托到系统栏
        WindowCompat.setDecorFitsSystemWindows(window, false);
        //用于获取状态栏、导航栏、标题栏的高度
        final View decorView = window.getDecorView();
        //设置监听
        ViewCompat.setOnApplyWindowInsetsListener(decorView, null);
        // Both sizes come from the same single insets dispatch, so they always describe the same
        // insets snapshot.
        ViewCompat.setOnApplyWindowInsetsListener(decorView, (v, insets) -> {
            // 只监听一次
            ViewCompat.setOnApplyWindowInsetsListener(decorView, null);
            // 防重复
            if (AntiShakeUtils.isInvalidClick(decorView)) {
                // No callback fires after a rejected dispatch, as in the single-bar getters.
                return insets;
            }
            //获取屏幕翻转方向
            int rotation = window.getWindowManager().getDefaultDisplay().getRotation();
            // The status bar is read from the top edge whatever the rotation.
            int statusBarHeight = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars()).top;
            int navigationBarHeight;
            // The edge selection and the bottom fallback below match getNavigationBarHeight, so
            // both methods report the same navigation value for the same insets.
            if (rotation == Surface.ROTATION_90) {
                navigationBarHeight = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars()).right;
            } else if (rotation == Surface.ROTATION_270) {
                navigationBarHeight = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars()).left;
            } else {
                navigationBarHeight = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars()).bottom;
            }
            // A navigation bar that stays at the bottom edge in landscape has no side inset.
            if (navigationBarHeight == 0) {
                navigationBarHeight = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars()).bottom;
            }
            //回调
            if (callback != null) {
                // The order of arguments is status bar height, then navigation bar height.
                callback.call(statusBarHeight, navigationBarHeight);
            }
            //返回，这个WindowInsets已经被消费了
            return WindowInsetsCompat.CONSUMED;
        });
    }

    /**
     * 切换状态栏显示/隐藏
     */
    public static void switchStatusBar(Activity activity, boolean statusBar) {
        // Forwards to the Window overload. true shows the status bar and false hides it.
        switchStatusBar(activity.getWindow(), statusBar);
    }

    /**
     * 切换状态栏显示/隐藏
     */
    public static void switchStatusBar(Window window, boolean statusBar) {
        //android 9及以上，允许内容显示异形区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android 9, SHORT_EDGES lets content extend into a display cutout on the short
            // edges of the screen, including while the status bar is hidden.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // The attributes are edited in place and must be set back with setAttributes before
            // the window applies them.
            window.setAttributes(lp);
        }
        //android 11及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //让contentView衬托到系统栏
            window.setDecorFitsSystemWindows(false);

            // Showing leaves the swipe behaviour set by an earlier hide in place.
            if (statusBar) {
                window.getInsetsController().show(WindowInsets.Type.statusBars());
            } else {
                window.getInsetsController().hide(WindowInsets.Type.statusBars());
                // After hiding, a swipe from the edge brings the bars back only for a moment, over
                // the content, without relayout.
                window.getInsetsController().setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            //让contentView衬托到系统栏
            WindowCompat.setDecorFitsSystemWindows(window, false);
            //用于控制状态栏、导航栏的隐藏和显示
            WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());

            // Below Android 11 the androidx compat controller performs the same show and hide,
            // again after turning decor fitting off.
            if (statusBar) {
                windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
            } else {
                windowInsetsController.hide(WindowInsetsCompat.Type.statusBars());
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        }
    }

    /**
     * 设置状态栏浅色模式
     * 状态栏字体和图标颜色变深色
     */
    public static void setStatusBarLightMode(Activity activity, boolean lightMode) {
        // lightMode true gives dark status bar icons for light backgrounds, and false gives light
        // icons.
        setStatusBarLightMode(activity.getWindow(), lightMode);
    }

    /**
     * 设置状态栏浅色模式
     * 状态栏字体和图标颜色变深色
     */
    public static void setStatusBarLightMode(Window window, boolean lightMode) {
        //android 11及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The mask limits the change to the light-status-bar flag, so other appearance bits
            // are kept. Example: lightMode false gives appearance 0 with this mask, which clears
            // only that flag.
            int mask = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
            int appearance = lightMode ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0;
            //设置状态栏浅色模式
            window.getInsetsController().setSystemBarsAppearance(appearance, mask);
        } else {
            //设置状态栏浅色模式
            WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(lightMode);
        }
    }

    /**
     * 切换导航栏显示/隐藏
     */
    public static void switchNavigationBar(Activity activity, boolean navigationBar) {
        // Forwards to the Window overload. true shows the navigation bar and false hides it.
        switchNavigationBar(activity.getWindow(), navigationBar);
    }

    /**
     * 切换导航栏显示/隐藏
     */
    public static void switchNavigationBar(Window window, boolean navigationBar) {
        //android 11及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //让contentView衬托到系统栏
            window.setDecorFitsSystemWindows(false);

            // Unlike switchStatusBar, the display-cutout mode is not changed here.
            if (navigationBar) {
                window.getInsetsController().show(WindowInsets.Type.navigationBars());
            } else {
                window.getInsetsController().hide(WindowInsets.Type.navigationBars());
                // A hidden navigation bar can be swiped back for a moment, as with the status bar.
                window.getInsetsController().setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            //让contentView衬托到系统栏
            WindowCompat.setDecorFitsSystemWindows(window, false);
            //用于控制状态栏、导航栏的隐藏和显示
            WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());

            // Below Android 11 the compat controller performs the same show and hide.
            if (navigationBar) {
                windowInsetsController.show(WindowInsetsCompat.Type.navigationBars());
            } else {
                windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        }
    }

    /**
     * 设置导航栏浅色模式
     * 按钮和指示条颜色变深色
     */
    public static void setNavigationBarLightMode(Activity activity, boolean lightMode) {
        // lightMode true gives dark navigation buttons and a dark handle for light backgrounds.
        setNavigationBarLightMode(activity.getWindow(), lightMode);
    }

    /**
     * 设置导航栏浅色模式
     * 按钮和指示条颜色变深色
     */
    public static void setNavigationBarLightMode(Window window, boolean lightMode) {
        //android 11及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The flag serves as its own mask, so only the light-navigation-bar bit changes: 0
            // clears it and the flag sets it.
            int appearance = lightMode ? WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS : 0;
            //设置导航栏浅色模式
            window.getInsetsController().setSystemBarsAppearance(appearance, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
        } else {
            //设置导航栏浅色模式
            WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightNavigationBars(lightMode);
        }
    }

    /**
     * 设置状态栏透明
     */
    public static void transparentStatusBar(Activity activity) {
        // The Window overload also turns decor fitting off, so content draws beneath the now
        // transparent status bar.
        transparentStatusBar(activity.getWindow());
    }

    /**
     * 设置状态栏透明
     */
    public static void transparentStatusBar(Window window) {
        //android 11及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //让contentView衬托到状态栏
            window.setDecorFitsSystemWindows(false);
        } else {
            //让contentView衬托到状态栏
            WindowCompat.setDecorFitsSystemWindows(window, false);
        }
        //设置状态栏透明
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 设置导航栏透明
     */
    public static void transparentNavigationBar(Activity activity) {
        // Below Android 8.1 the Window overload paints the navigation bar black at alpha 112 of
        // 255, about 44 percent opaque, instead of fully transparent. From Android 9 and 10 it
        // also clears the divider and turns off the contrast scrim.
        transparentNavigationBar(activity.getWindow());
    }

    /**
     * 设置导航栏透明
     */
    public static void transparentNavigationBar(Window window) {
        //android 9及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //设置导航栏上拆分条透明
            window.setNavigationBarDividerColor(Color.TRANSPARENT);
        }
        //android 10及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //设置导航栏不添加默认遮罩
            window.setNavigationBarContrastEnforced(false);
        }

        //android 11及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //让contentView衬托到导航栏
            window.setDecorFitsSystemWindows(false);
        } else {
            //让contentView衬托到导航栏
            WindowCompat.setDecorFitsSystemWindows(window, false);
        }

        //Android 8.1以下设置遮罩颜色
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            //使用默认值
            window.setNavigationBarColor(Color.argb(DEFAULT_STATUS_BAR_ALPHA, 0x00, 0x00, 0x00));
        } else {
            //设置导航栏透明
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 设置状态栏和导航栏透明
     */
    public static void transparentSystemBar(Activity activity) {
        // Does the work of transparentStatusBar and transparentNavigationBar in one pass, with the
        // same version branches and the same partly opaque navigation bar below Android 8.1.
        transparentSystemBar(activity.getWindow());
    }

    /**
     * 设置状态栏和导航栏透明
     */
    public static void transparentSystemBar(Window window) {
        //android 9及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //设置导航栏上拆分条透明
            window.setNavigationBarDividerColor(Color.TRANSPARENT);
        }
        //android 10及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //设置导航栏不添加默认遮罩
            window.setNavigationBarContrastEnforced(false);
        }
        //android 11及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //让contentView衬托到系统栏
            window.setDecorFitsSystemWindows(false);
        } else {
            //让contentView衬托到系统栏
            WindowCompat.setDecorFitsSystemWindows(window, false);
        }
        //设置状态栏透明
        window.setStatusBarColor(Color.TRANSPARENT);

        //Android 8.1以下设置遮罩颜色
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            //使用默认值
            window.setNavigationBarColor(Color.argb(DEFAULT_STATUS_BAR_ALPHA, 0x00, 0x00, 0x00));
        } else {
            //设置导航栏透明
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 切换状态栏和导航栏显示/隐藏
     */
    public static void switchSystemBar(Activity activity, boolean systemBar) {
        // Forwards to the Window overload, which shows or hides both bars together.
        switchSystemBar(activity.getWindow(), systemBar);
    }

    /**
     * 切换状态栏和导航栏显示/隐藏
     */
    public static void switchSystemBar(Window window, boolean systemBar) {
        //android 9及以上，允许内容显示异形区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //允许内容显示异形区域
            WindowManager.LayoutParams lp = window.getAttributes();
            // The same short-edge cutout mode as switchStatusBar is applied before both bars are
            // toggled.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
        //android 11及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //让contentView衬托到系统栏
            window.setDecorFitsSystemWindows(false);

            // systemBars covers the status bar, the navigation bar and the caption bar together.
            if (systemBar) {
                window.getInsetsController().show(WindowInsets.Type.systemBars());
            } else {
                window.getInsetsController().hide(WindowInsets.Type.systemBars());
                // The swipe-to-reveal behaviour is set only when hiding.
                window.getInsetsController().setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            //让contentView衬托到系统栏
            WindowCompat.setDecorFitsSystemWindows(window, false);
            //用于控制状态栏、导航栏的隐藏和显示
            WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());

            // Below Android 11 the compat controller toggles the same set of bars.
            if (systemBar) {
                windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
            } else {
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        }
    }

    /**
     * 全屏<br/>
     * 及隐藏状态栏和导航栏
     */
    public static void fullScreen(Activity activity) {
        // Equivalent to switchSystemBar with false: both bars are hidden and come back only for a
        // moment on swipe.
        fullScreen(activity.getWindow());
    }

    /**
     * 全屏<br/>
     * 及隐藏状态栏和导航栏
     */
    public static void fullScreen(Window window) {
        //android 9及以上，允许内容显示异形区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //允许内容显示异形区域
            WindowManager.LayoutParams lp = window.getAttributes();
            // Content may extend into short-edge cutouts, so the whole screen is used once the
            // bars are hidden.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
        //android 11及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //让contentView衬托到系统栏
            window.setDecorFitsSystemWindows(false);

            // Hides every system bar and lets an edge swipe show them for a moment.
            window.getInsetsController().hide(WindowInsets.Type.systemBars());
            window.getInsetsController().setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        } else {
            //让contentView衬托到系统栏
            WindowCompat.setDecorFitsSystemWindows(window, false);
            //用于控制状态栏、导航栏的隐藏和显示
            WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());

            // Below Android 11 the compat controller hides the bars and sets the same swipe
            // behaviour.
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }

    /**
     * 退出全屏<br/>
     * 及显示状态栏和导航栏
     */
    public static void exitFullScreen(Activity activity) {
        // Reverses fullScreen for layout as well as visibility.
        exitFullScreen(activity.getWindow());
    }

    /**
     * 退出全屏<br/>
     * 及显示状态栏和导航栏
     */
    public static void exitFullScreen(Window window) {
        //android 9及以上，允许内容显示异形区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //允许内容显示异形区域
            WindowManager.LayoutParams lp = window.getAttributes();
            // The short-edge cutout mode is set here as well, so it stays in effect after leaving
            // full screen.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
        //android 11及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //contentView不再延伸到系统栏
            window.setDecorFitsSystemWindows(true);

            // Unlike the other helpers, decor fitting is turned back on first, so content is again
            // inset away from the bars instead of drawing under them.
            window.getInsetsController().show(WindowInsets.Type.systemBars());
        } else {
            //contentView不再延伸到系统栏
            WindowCompat.setDecorFitsSystemWindows(window, true);
            //用于控制状态栏、导航栏的隐藏和显示
            WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());

            // Below Android 11 the compat controller shows the same bars, after decor fitting is
            // restored.
            windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
        }
    }

    /**
     * 计算视图状态栏，导航栏高度
     *
     * @param activity         页面
     * @param targetView       要计算的视图
     * @param topView          目标视图顶部视图
     * @param bottomView       目标视图底部视图
     * @param heightsCallback  回调当前是所使用的：状态栏高度，导航栏高度
     */
    public static void calculateSystemBarHeight(Activity activity, View targetView, View topView, View bottomView, OnValueCallback.Value2Callback<Integer, Integer> heightsCallback) {
        // Forwards to the Window overload. The callback receives status height, then navigation
        // height, as measured from view positions.
        calculateSystemBarHeight(activity.getWindow(), targetView, topView, bottomView, heightsCallback);
    }

    /**
     * 计算视图状态栏，导航栏高度
     *
     * @param window           窗口
     * @param targetView       要计算的视图
     * @param topView          目标视图顶部视图
     * @param bottomView       目标视图底部视图
     * @param heightsCallback  回调当前是所使用的：状态栏高度，导航栏高度
     */
    public static void calculateSystemBarHeight(Window window, View targetView, View topView, View bottomView, OnValueCallback.Value2Callback<Integer, Integer> heightsCallback) {
        // The first child of the content frame is the root of the layout placed in the window.
        ViewGroup content = window.findViewById(android.R.id.content);
        if (content.getChildCount() == 0) {
            // With an empty content frame nothing is measured and the callback is never called.
            return;
        }
        final View contentChild = content.getChildAt(0);
        // Letting the root fit system windows makes it pad itself by the current visible insets,
        // which pushes topView and bottomView clear of the bars. requestApplyInsets starts that
        // pass, and the two nested posts that follow defer measuring until the resulting layout
        // has run.
        contentChild.setFitsSystemWindows(true);//根布局临时适配系统窗口
        contentChild.requestApplyInsets();
        //等布局完成后再计算
        contentChild.post(() -> targetView.post(() -> {
            //获取屏幕高
            int screenHeight = ScreenUtils.getScreenHeight();
            //计算当前状态栏高度，底部导航高度
            int currentStatusBarHeight = topView.getTop();
            // Example: if ScreenUtils.getScreenHeight() returns 2400 and bottomView.getBottom() is
            // 2352, the navigation value is 48. A topView.getTop() of 72 gives a status value of
            // 72. Both positions are relative to each view's parent, so they equal bar sizes only
            // when that parent spans the screen.
            int currentNavigationHeight = screenHeight - bottomView.getBottom();
            //恢复
            contentChild.setFitsSystemWindows(false);
            // Padding is set to zero rather than to any earlier value, so the root ends with no
            // padding and edge-to-edge layout again.
            contentChild.setPaddingRelative(0, 0, 0, 0);

            // A null callback is allowed, and the root is restored either way.
            if (heightsCallback != null) {
                heightsCallback.call(currentStatusBarHeight, currentNavigationHeight);
            }
        }));
    }

    /**
     * All members are static, so the class is never instantiated.
     */
    private SystemBarUtils() {
    }

}
