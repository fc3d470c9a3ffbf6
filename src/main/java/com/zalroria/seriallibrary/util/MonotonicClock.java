/*
 * Reports milliseconds from System.nanoTime, whose origin is arbitrary, so the values are only
 * useful as differences between two calls.
 */
package com.zalroria.seriallibrary.util;

/**
 * 单调时钟工具类，基于System.nanoTime提供毫秒级单调递增时间
 */
public final class MonotonicClock {
    private static final long NS_PER_MS = 1_000_000;  // 纳秒到毫秒的转换因子

    private MonotonicClock() {
    }

    /**
     * 获取当前时间的毫秒数（基于单调时钟）
     * @return 毫秒时间戳
     */
    public static long millis() {
        // 使用System.nanoTime()获取高精度时间，转换为毫秒
        return System.nanoTime() / NS_PER_MS;
    }
}
