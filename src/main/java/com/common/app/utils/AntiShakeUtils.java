/*
 * Two click guards: a per-view one that stores the last accepted click time in the view's own tag,
 * and a global one kept in static fields under the class lock. Both use
 * SystemClock.elapsedRealtime, so they are unaffected by wall-clock changes.
 */
package com.common.app.utils;

import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;

import com.common.app.R;

/**
 * 防抖（防重复点击）
 */
public final class AntiShakeUtils {
    private static final long INTERVAL_TIME = 500L;
    private static long sLastGlobalClickTime;
    private static boolean sGlobalClicked;

    private AntiShakeUtils() {
    }

    /**
     * 同一 View 在 500ms 内的再次点击视为无效；时间记在 View 的 tag（R.id.last_click_time）上
     */
    public static boolean isInvalidClick(@NonNull View target) {
        long now = SystemClock.elapsedRealtime();
        Object last = target.getTag(R.id.last_click_time);
        // A rejected click does not update the tag. Trace: accepted at 1000 ms, a click at 1300 ms
        // is rejected (300 < 500), and a click at 1550 ms is accepted (550 ≥ 500 measured from
        // 1000).
        if (last instanceof Long && now - (Long) last < INTERVAL_TIME) {
            return true;
        }
        // Only accepted clicks refresh the stored time.
        target.setTag(R.id.last_click_time, now);
        return false;
    }

    /**
     * 任意调用之间间隔不足 intervalMs 视为无效
     */
    public static synchronized boolean isGlobalInvalidClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        // sGlobalClicked makes the very first call valid even when elapsedRealtime is still below
        // intervalMs shortly after boot.
        if (sGlobalClicked && now - sLastGlobalClickTime < intervalMs) {
            return true;
        }
        sGlobalClicked = true;
        // One timestamp is shared by every caller, whatever interval each one passes.
        sLastGlobalClickTime = now;
        return false;
    }
}
