/*
 * Stand-in for me.goldze.mvvmhabit.crash.CaocConfig of the MVVMHabit library (its crash screen
 * settings), which no registry serves. It keeps the settings; when enabled, apply() installs an
 * uncaught-exception handler that logs the crash (with details if asked) and restarts the
 * restartActivity in a new task, unless the previous crash was less than minTimeBetweenCrashesMs
 * ago: then the handler that was installed before gets the crash.
 */
package me.goldze.mvvmhabit.crash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import me.goldze.mvvmhabit.utils.Utils;

public class CaocConfig {
    private static final String TAG = "CaocConfig";
    private static final String SP_FILE = "caoc_config";
    private static final String KEY_LAST_CRASH = "last_crash_timestamp";
    private static volatile CaocConfig sConfig = new CaocConfig();
    private static boolean sInstalled;

    /**
     * backgroundMode, showRestartButton, trackActivities and errorDrawable are stored but never
     * read in this stub. The library uses them to shape its error screen and its handling of
     * crashes in the background, and this stub shows no error screen at all.
     */
    private int backgroundMode;
    private boolean enabled = true;
    private boolean showErrorDetails = true;
    private boolean showRestartButton = true;
    private boolean trackActivities;
    private int minTimeBetweenCrashesMs = 3000;
    private Integer errorDrawable;
    private Class<? extends Activity> restartActivityClass;

    private static synchronized void install(CaocConfig config) {
        sConfig = config;
        if (!config.enabled || sInstalled) {
            return;
        }
        sInstalled = true;
        Context context = Utils.getContext();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            CaocConfig current = sConfig;
            SharedPreferences sp = context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
            long now = System.currentTimeMillis();
            long last = sp.getLong(KEY_LAST_CRASH, 0);
            sp.edit().putLong(KEY_LAST_CRASH, now).commit();
            if (!current.enabled || current.restartActivityClass == null
                    || now - last < current.minTimeBetweenCrashesMs) {
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
                return;
            }
            // Here showErrorDetails only chooses how much goes to the log; the library uses it to
            // offer the crash details on its error screen.
            if (current.showErrorDetails) {
                Log.e(TAG, "crash in " + thread.getName() + ", restarting", throwable);
            } else {
                Log.e(TAG, "crash, restarting: " + throwable);
            }
            Intent intent = new Intent(context, current.restartActivityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        });
    }

    public static class Builder {
        private final CaocConfig config = new CaocConfig();

        public static Builder create() {
            return new Builder();
        }

        public Builder backgroundMode(int backgroundMode) {
            config.backgroundMode = backgroundMode;
            return this;
        }

        public Builder enabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder showErrorDetails(boolean showErrorDetails) {
            config.showErrorDetails = showErrorDetails;
            return this;
        }

        public Builder showRestartButton(boolean showRestartButton) {
            config.showRestartButton = showRestartButton;
            return this;
        }

        public Builder trackActivities(boolean trackActivities) {
            config.trackActivities = trackActivities;
            return this;
        }

        public Builder minTimeBetweenCrashesMs(int minTimeBetweenCrashesMs) {
            config.minTimeBetweenCrashesMs = minTimeBetweenCrashesMs;
            return this;
        }

        public Builder errorDrawable(Integer errorDrawable) {
            config.errorDrawable = errorDrawable;
            return this;
        }

        public Builder restartActivity(Class<? extends Activity> restartActivityClass) {
            config.restartActivityClass = restartActivityClass;
            return this;
        }

        public void apply() {
            install(config);
        }
    }
}
