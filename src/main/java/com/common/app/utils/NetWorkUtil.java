/*
 * Tells whether the application currently has an active network that is connected, by asking the
 * ConnectivityManager obtained from the application instance.
 */
package com.common.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.common.app.BaseApp;

/**
 * 网络状态
 */
public final class NetWorkUtil {

    private NetWorkUtil() {
    }

    /**
     * 是否有已连接的网络
     */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null and so false. A network that is still connecting also
        // counts as not connected.
        return info != null && info.isConnected();
    }
}
