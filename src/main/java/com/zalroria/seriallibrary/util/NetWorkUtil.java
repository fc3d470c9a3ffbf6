/*
 * Reads Android connectivity and telephony state and turns it into the codes and strings a caller
 * reports. The Wi-Fi and mobile queries return two-byte status pairs, getCurrentNetWorkType maps
 * the active network to the NETWORK_TYPE constants, and getWifiRssi reads the connected access
 * point's RSSI. getMobileNetworkSignal registers a one-shot PhoneStateListener that turns GSM ASU,
 * or the LTE and NR text parsed by getDbm and removeEquals, into a dBm string, then stops
 * listening. No state is kept between calls.
 */
package com.zalroria.seriallibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class NetWorkUtil {
    /**
     * 网络连接类型
     */
    public static final int NETWORK_TYPE_WIFI = 0x01;
    /**
     * NETWORK_TYPE_5G is returned for any mobile network that is not LTE, as decided in
     * isFastMobileNetwork.
     */
    public static final int NETWORK_TYPE_4G = 0x04;
    public static final int NETWORK_TYPE_5G = 0x05;
    public static final int NETWORK_TYPE_NONE = 0x09;

    // 判断网络是否连接
    public static boolean isNetworkConnected(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = false;
        // A network that is still connecting counts as connected.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            isConnected = true;
        }
        return isConnected;
    }

    /*
     * WiFi状态：{0x01, 0x00} 无法获取，{0x00, 0x01} 已连接，{0x00, 0x00} 未连接
     */
    public static byte[] getWifiInfo(Context context) {
        byte[] nCurrSta = {0x01, 0x00};
        if (null == context)
            return nCurrSta;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A missing or unavailable Wi-Fi network leaves the first pair, {0x01, 0x00}.
        if (wifiNetInfo != null && wifiNetInfo.isAvailable()) {
            if (wifiNetInfo.getState() == NetworkInfo.State.CONNECTED) {
                nCurrSta = new byte[]{0x00, 0x01};
            } else {
                nCurrSta = new byte[]{0x00, 0x00};
            }
        }

        return nCurrSta;
    }

    /**
     * Uses the same status pairs as getWifiInfo, but for the mobile network.
     */
    public static byte[] getMobileInfo(Context context) {
        byte[] nCurrSta = {0x01, 0x00};
        if (null == context)
            return nCurrSta;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mobileNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileNetInfo != null && mobileNetInfo.isAvailable()) {
            if (mobileNetInfo.getState() == NetworkInfo.State.CONNECTED) {
                nCurrSta = new byte[]{0x00, 0x01};
            } else {
                nCurrSta = new byte[]{0x00, 0x00};
            }
        }

        return nCurrSta;
    }

    /**
     * 去掉等号及其之前的内容，并去除首尾空白
     */
    private static String removeEquals(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (str.contains("=")) {
                // "=-95 " becomes "-95"; text with no '=' is only trimmed.
                str = str.substring(str.indexOf("=") + 1, str.length());
            }
        }
        return str.trim();
    }

    /**
     * @description : 获取手机信号强度
     */
    public static void getMobileNetworkSignal(Context context, PhoneSignalStrengthListener strengthLevelListener) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) return;
        // The listener fires on each signal change until it gets a known value, then unregisters
        // itself, so the callback is made once per call.
        PhoneStateListener phoneStateListener = new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                super.onSignalStrengthsChanged(signalStrength);
                String signalInfo = signalStrength.toString();
                // The space-split tokens are only used by getDbm on Android P and older.
                String[] parts = signalInfo.split(" ");

                int AsuLevel = signalStrength.getGsmSignalStrength();
                // ASU to dBm: ASU 20 gives -73 dBm. ASU 99 means unknown and is not reported.
                int dBm = AsuLevel * 2 - 113;
                String dBmValue = AsuLevel == 99 ? null : "" + dBm;

                // 4G/5G网络从信号信息中解析dBm
                if (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE ||
                        telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_NR) {
                    // getDbm never returns null, so on LTE or NR the first callback always reports
                    // and stops listening, whatever the ASU value is.
                    dBmValue = removeEquals(getDbm(telephonyManager, signalInfo, parts));
                }

                // 信号未知时继续监听，等待下一次回调
                if (dBmValue == null) return;

                // Listening stops before the report, so a later signal change does not call
                // strengthLevelListener again.
                telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
                strengthLevelListener.mobileNetworkSignalChange(dBmValue);
            }
        };
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    public interface PhoneSignalStrengthListener {
        void mobileNetworkSignalChange(String signalStrength);
    }


    // 获取dBm的值
    private static String getDbm(TelephonyManager telephonyManager, String signalInfo, String[] parts) {
        // "0" is kept on newer releases when the network is neither LTE nor NR.
        String dBmSignalStrength = "0";

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            // On Android P and older, the tenth space-separated token of SignalStrength.toString()
            // is taken as the value.
            dBmSignalStrength = parts[9];
        } else {
            if (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE) {//4g信号
                // 提取 rsrp 和 rsrq 之间的内容
                dBmSignalStrength = signalInfo.substring(
                        signalInfo.indexOf("rsrp") + 4,
                        signalInfo.indexOf("rsrq")
                );
            } else if (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_NR) {//5g信号
                dBmSignalStrength = signalInfo.substring(
                        signalInfo.indexOf("ssRsrp") + 6,
                        signalInfo.indexOf("ssRsrq")
                );
            }
        }

        return dBmSignalStrength;
    }


    public static int getWifiRssi(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // wifiNetworkInfo may be null on devices without Wi-Fi; -100 means not
        // connected.
        if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {
            // The RSSI is in dBm, as reported by WifiManager.
            return getWifiSignalStrength(context);
        }

        return -100;
    }

    // 获取Wifi信号强度
    private static int getWifiSignalStrength(Context context) {
        // The WifiManager is taken from the application context, not from the passed context.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        return wifiManager.getConnectionInfo().getRssi();
    }

    public static boolean hasWifi(Context context) {
        // Checks only whether the device has Wi-Fi hardware, not whether Wi-Fi is connected.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI);
    }


    /**
     * 获取当前网络类型
     *
     * @return 9：没有网络   1：WIFI网络   4：4G网络   5：其他移动网络   -1：其他
     */
    public static int getCurrentNetWorkType(Context context) {
        int netType = NETWORK_TYPE_NONE;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager
                .getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return netType;
        }
        String nType = networkInfo.getTypeName();
        // Type names are compared ignoring case; a connected network that is neither WIFI nor
        // MOBILE gives -1.
        if (nType.equalsIgnoreCase("WIFI")) {
            netType = NETWORK_TYPE_WIFI;
        } else if (nType.equalsIgnoreCase("MOBILE")) {
            netType = isFastMobileNetwork(context) ? NETWORK_TYPE_4G : NETWORK_TYPE_5G;

        } else {
            netType = -1;
        }
        return netType;
    }

    //  是否是4G网络
    private static boolean isFastMobileNetwork(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only LTE gives true; NR, unknown and every other type give false.
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_LTE:  // 4G 网络
                return true;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:  // 没有网络
                return false;
            default:
                return false;
        }
    }

}
