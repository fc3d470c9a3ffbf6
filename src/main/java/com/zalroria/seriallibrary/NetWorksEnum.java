/*
 * Enumerates network connection kinds (none, Wi-Fi, and 2G through 5G), each pairing a type code
 * from 0 to 5 in declaration order with a display message in Chinese.
 */
package com.zalroria.seriallibrary;

public enum NetWorksEnum {
    NETWORK_NONE(0, "没有网络连接"),
    NETWORK_WIFI(1, "wifi连接"),
    NETWORK_2G(2, "2G"),
    NETWORK_3G(3, "3G"),
    NETWORK_4G(4, "4G"),
    NETWORK_5G(5, "5G");

    private int networkType;
    private String statusMsg;

    NetWorksEnum(int networkType, String statusMsg) {
        this.networkType = networkType;
        this.statusMsg = statusMsg;
    }

    public int getNetworkType() {
        return networkType;
    }

    public String getStatusMsg() {
        return statusMsg;
    }
}
