/*
 * Classifies the active network and reads Wi-Fi signal strength using the platform connectivity,
 * telephony and Wi-Fi services. getNetworkState first requires a connected active network. It then
 * returns 1 for Wi-Fi, or maps a mobile network's subtype to its generation. getNetworkWifiLevel
 * works on its own, sorting the RSSI of the current Wi-Fi connection into a small number of
 * levels.
 */
package com.zalroria.seriallibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * Kind and strength of the current network, numbered as NetWorksEnum.
 */
public class NetUtils {

    /**
     * Number of signal buckets: 5 gives levels 0 to 4.
     */
    private static final int WIFI_LEVELS = 5;

    /**
     * 0 no network, 1 Wi-Fi, 2 to 5 a 2G to 5G mobile network, -1 any other network.
     */
    public static int getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager is treated the same as having no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 1;
            case ConnectivityManager.TYPE_MOBILE:
                // For mobile networks the subtype is a TelephonyManager network type.
                return mobileGeneration(info.getSubtype());
            default:
                // Other network types, such as Ethernet, get -1.
                return -1;
        }
    }

    /**
     * Any subtype not listed, including unknown or newer ones, gives -1, the same code as an
     * unrecognised network type.
     */
    private static int mobileGeneration(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                // IWLAN is counted with LTE as 4G.
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            default:
                return -1;
        }
    }

    /** Wi-Fi signal level from 0 (weakest) to 4. */
    public static int getNetworkWifiLevel(Context context) {
        // The Wi-Fi service is taken from the application context, as the platform expects for
        // this service.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null || wifi.getConnectionInfo() == null) {
            return 0;
        }
        // The RSSI in dBm is divided into WIFI_LEVELS buckets, so stronger signals give higher
        // levels.
        return WifiManager.calculateSignalLevel(wifi.getConnectionInfo().getRssi(), WIFI_LEVELS);
    }
}
