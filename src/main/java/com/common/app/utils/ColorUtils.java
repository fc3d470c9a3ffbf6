/*
 * Color helpers: resolve a color resource through the application instance, and darken a color
 * into an opaque one by mixing it with black.
 */
package com.common.app.utils;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.common.app.BaseApp;

/**
 * 颜色工具
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    @ColorInt
    public static int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(BaseApp.getInstance(), colorRes);
    }

    /**
     * 将颜色与黑色按 alpha（0-255）混合，得到不透明色；alpha 越大越暗
     */
    @ColorInt
    public static int calculateColor(@ColorInt int color, int alpha) {
        // Each channel is scaled by a = 1 - alpha/255 and rounded. With alpha 128, a is about
        // 0.498, so a red of 255 becomes 127. The input color's own alpha byte is dropped.
        float a = 1 - alpha / 255f;
        int red = (int) (((color >> 16) & 0xff) * a + 0.5);
        int green = (int) (((color >> 8) & 0xff) * a + 0.5);
        int blue = (int) ((color & 0xff) * a + 0.5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
