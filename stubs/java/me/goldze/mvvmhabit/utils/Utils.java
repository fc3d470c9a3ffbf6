/*
 * Stand-in for me.goldze.mvvmhabit.utils.Utils of the MVVMHabit library, which no registry serves:
 * holds the application context set by BaseApplication.setApplication.
 */
package me.goldze.mvvmhabit.utils;

import android.content.Context;

public final class Utils {
    private static Context sContext;

    private Utils() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new NullPointerException("should be initialized in application");
        }
        return sContext;
    }
}
