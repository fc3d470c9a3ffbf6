/*
 * Converts dp to pixels with the system-wide display density; the int overload only widens to
 * float and forwards.
 */
package com.common.app.utils;

import android.content.res.Resources;

/**
 * 尺寸换算（按系统屏幕密度）
 */
public final class AppSizeUtils {

    private AppSizeUtils() {
    }

    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5
        // + 0.5, giving 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2Px(int dpValue) {
        return dp2px(dpValue);
    }
}
