package com.common.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    /**
     * @return "yyyy-MM-dd HH:mm:ss" in the device time zone: fixed width, so the strings sort as
     * the times do
     */
    public static String getDateToString(long millis) {
        // SimpleDateFormat holds mutable state, so each call makes its own. Locale.US keeps the
        // digits in ASCII.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
