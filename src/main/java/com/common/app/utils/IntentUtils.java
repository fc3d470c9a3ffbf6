/*
 * Opens URLs and builds system-setting intents. startCustomTabsBrowser tries a Custom Tab themed
 * from the app's color resources and, if no activity can show it, falls back to startBrowser,
 * which sends a plain ACTION_VIEW intent. Both report the outcome as a boolean instead of throwing
 * ActivityNotFoundException. The two getters only build intents for enabling Bluetooth and for
 * location settings; the caller must start them.
 */
package com.common.app.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import com.common.app.R;

/**
 * <p>
 * 作用：Intent工具类
 * </p>
 */
public final class IntentUtils {

    /**
     * 启动一个浏览器
     *
     * @param context 上下文
     * @param url     地址
     *
     * @return 返回true表示启动成功，反之失败
     */
    public static boolean startBrowser(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The new-task flag lets a non-Activity context, such as the application context,
            // start the activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // Only a missing handler is caught; other exceptions from parsing or starting still
            // propagate.
            return false;
        }
    }

    /**
     * 启动一个自定义Tabs浏览器，失败时退回普通浏览器
     *
     * @param context 上下文
     * @param url     地址
     *
     * @return 返回true表示启动成功，反之失败
     */
    public static boolean startCustomTabsBrowser(Context context, String url) {
        try {
            CustomTabColorSchemeParams params = new CustomTabColorSchemeParams.Builder() // 工具栏的颜色
                    .setToolbarColor(ColorUtils.getColor(R.color.main_color)) // 第二个工具栏的颜色
                    .setSecondaryToolbarColor(ColorUtils.getColor(R.color.main_color)) // 导航栏颜色
                    .setNavigationBarColor(ColorUtils.getColor(R.color.color_white)) // 导航栏分隔线
                    .setNavigationBarDividerColor(ColorUtils.getColor(R.color.color_D3D3D4)).build();
            // 是否显示标题
            new CustomTabsIntent.Builder().setDefaultColorSchemeParams(params).setShowTitle(true)
                    .build().launchUrl(context, Uri.parse(url));
            return true;
        } catch (ActivityNotFoundException e) {
            // Falls back to the plain browser, so false here means neither launch path found a
            // handler.
            return startBrowser(context, url);
        }
    }

    /**
     * 获取请求打开蓝牙Intent
     */
    public static Intent getRequestTurnOnBluetoothIntent() {
        // The intent has no flags or extras; the caller decides how to start it.
        Intent intent = new Intent();
        intent.setAction(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        return intent;
    }

    /**
     * 获取定位服务设置Intent
     */
    public static Intent getLocationSourceSettingsIntent() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        return intent;
    }

    private IntentUtils() {
    }
}
