/*
 * Stand-in for me.goldze.mvvmhabit.utils.KLog of the MVVMHabit library, which no registry serves.
 * Only init is called; it keeps whether logging is on.
 */
package me.goldze.mvvmhabit.utils;

public final class KLog {
    private static boolean sShowLog;

    private KLog() {
    }

    public static void init(boolean showLog) {
        sShowLog = showLog;
    }
}
