/*
 * Holds the running Application in a static field so code without a Context can reach it. It also
 * reports whether the current process is the app's main process and whether the build is
 * debuggable.
 */
package com.common.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Process;

/**
 * 基础Application：在 attachBaseContext 中保存实例，早于任何 ContentProvider 与 onCreate 可用
 *
 */
public class BaseApp extends Application {
    /**
     * Assigned in attachBaseContext, so getInstance returns null if called before that.
     */
    private static BaseApp sInstance;

    public static BaseApp getInstance() {
        return sInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sInstance = this;
    }

    /**
     * 当前进程是否为主进程（进程名与包名相同）
     */
    public boolean isAppMainProcess() {
        // If no process name is found, this compares the package name with null and returns false.
        return getPackageName().equals(currentProcessName());
    }

    /**
     * 是否为可调试（debug）构建
     */
    public boolean isAppDebug() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private String currentProcessName() {
        // From API 28 the platform reports the name directly; older versions search the running
        // processes for this pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null && activityManager.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // Reached when the service or its list is null, or when no entry has this pid.
        return null;
    }
}
