/*
 * Chooses between a local backend and remote servers on each init call, storing the result in a
 * volatile flag that the base URL getters read. init layers three sources in order: a built-in
 * default of local, a stored preference, and a properties file in the app's external files
 * directory, with each later source overriding the earlier one. setLocalBackend only writes the
 * preference, so the flag changes on the next init.
 */
package com.common.app.constant;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * 后端地址统一开关（本地/云端）。
 *
 * 默认走本地后端。
 *
 * 切换方式（任选其一）：
 *   1) 运行时开关：写入 SharedPreferences（{@link #setLocalBackend}），
 *      APP 重启后生效。
 *   2) override 文件：App 外部文件目录（getExternalFilesDir(null)）下的 backend.properties，
 *      内容：
 *          local_backend=false
 *   优先级 override 文件 > SP > 默认值。
 *
 * 切换后需重启 APP 生效。
 */
public final class BackendConfig {
    private static final String TAG = "BackendConfig";
    private static final String SP_FILE = "backend_config";
    private static final String KEY_LOCAL_BACKEND = "local_backend";
    private static final String OVERRIDE_FILE = "backend.properties";


    /** 本机后端地址 */
    public static final String LOCAL_BASE_URL = "http://127.0.0.1:18486/";

    /**
     * Declared volatile so that a value set by init on one thread is seen by the URL getters on
     * others; before init runs, it reads as local.
     */
    private static volatile boolean sLocalBackend = true;

    private BackendConfig() {}

    /** 初始化：先取默认值，再用 SP 与 override 文件覆盖。 */
    public static void init(Context context) {
        // 默认值：本地后端
        boolean local = true;
        try {
            SharedPreferences sp = context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
            // The preference is consulted only when the key exists, so an unset key keeps the
            // default.
            if (sp.contains(KEY_LOCAL_BACKEND)) {
                local = sp.getBoolean(KEY_LOCAL_BACKEND, local);
            }
        } catch (Exception e) {
            Log.w(TAG, "read prefs failed", e);
        }
        try {
            File externalFilesDir = context.getExternalFilesDir(null);
            File override = externalFilesDir != null
                    ? new File(externalFilesDir, OVERRIDE_FILE) : null;
            // A missing file or a missing external directory leaves the earlier result in place,
            // and a failure reading either source is only logged, keeping the previous value.
            if (override != null && override.isFile()) {
                    Properties p = new Properties();
                    // try-with-resources 关流，避免 FileInputStream fd 泄漏
                    try (InputStream in = new FileInputStream(override)) {
                        p.load(in);
                    }
                    String v = p.getProperty(KEY_LOCAL_BACKEND);
                    // parseBoolean treats only true, in any letter case, as true, so a value such
                    // as yes or 1 selects the remote servers; for example, a stored preference of
                    // false with a file value of true gives local.
                    if (v != null) local = Boolean.parseBoolean(v.trim());
            }
        } catch (Exception e) {
            Log.w(TAG, "read override file failed", e);
        }
        sLocalBackend = local;
        Log.i(TAG, "LOCAL_BACKEND=" + local
                + " mgmt=" + mgmtBaseUrl()
                + " upload=" + uploadBaseUrl());
    }

    /** 运行时写入开关，重启生效。 */
    public static void setLocalBackend(Context context, boolean local) {
        // commit writes synchronously, but sLocalBackend is not touched, so the URLs change only
        // after the next init.
        context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE)
                .edit().putBoolean(KEY_LOCAL_BACKEND, local).commit();
    }

    public static boolean isLocalBackend() {
        return sLocalBackend;
    }

    /** 管理接口 base url */
    public static String mgmtBaseUrl() {
        return sLocalBackend
                ? LOCAL_BASE_URL
                : "http://app-management-server.vendor-test.example:90/";
    }

    /** 文件上传 base url */
    public static String uploadBaseUrl() {
        return sLocalBackend
                ? LOCAL_BASE_URL
                : "http://mu-processor-server.vendor-test.example:90/";
    }

}
