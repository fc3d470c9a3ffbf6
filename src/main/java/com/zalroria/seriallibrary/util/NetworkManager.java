/*
 * Keeps one process-wide instance that watches mobile signal strength and reports it with a
 * network-type tag. init must come before registerListener, unRegisterListener and getContext,
 * since it supplies the context, the TelephonyManager and the listener. On each signal update,
 * PhoneStatListener logs the readings, asks NetUtils for the network state, and passes a
 * NetWorksEnum and a strength value to the callback set through setPhoneStatusChangeListener. That
 * callback must be set before updates arrive.
 */
package com.zalroria.seriallibrary.util;

import android.content.Context;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zalroria.seriallibrary.NetWorksEnum;

/**
 * 手机设备信号工具类
 */
public class NetworkManager {

    private Context application;
    private TelephonyManager mTelephonyManager;
    private PhoneStatListener mListener;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile NetworkManager manager = null;
    private PhoneStatusChangeListener mPhoneStatusChangeListener;

    public static NetworkManager getInstance() {
        if (null == manager) {
            synchronized (NetworkManager.class) {
                if (null == manager) {
                    manager = new NetworkManager();
                }
            }
        }
        return manager;
    }

    public void init(Context application) {
        this.application = application;
        mTelephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        mListener = new PhoneStatListener();
    }

    public Context getContext() {
        // Fails fast, so a missing init call shows up at the first signal callback that needs the
        // context.
        if (null == application) {
            throw new RuntimeException("please call init method in your app");
        }
        return application;
    }

    public void registerListener() {
        try {
            // Exceptions, including those from calling this before init, are printed and not
            // thrown to the caller.
            mTelephonyManager.listen(mListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unRegisterListener() {
        try {
            mTelephonyManager.listen(mListener, PhoneStateListener.LISTEN_NONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPhoneStatusChangeListener(PhoneStatusChangeListener phoneStatusChangeListener) {
        this.mPhoneStatusChangeListener = phoneStatusChangeListener;
    }

    public interface PhoneStatusChangeListener {
        void onPhoneStatusChange(NetWorksEnum netWorks, int signalStrength);
    }

    private class PhoneStatListener extends PhoneStateListener {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);

            Log.i("netsig", "================================================================");

            // CDMA / EVDO 信号强度
            int cdmaDbm = signalStrength.getCdmaDbm();
            int evdoDbm = signalStrength.getEvdoDbm();
            Log.i("netsig", "cdmaDbm=====" + cdmaDbm);
            Log.i("netsig", "evdoDbm=====" + evdoDbm);

            // GSM 信号强度（ASU）
            int asLevelGsm = signalStrength.getGsmSignalStrength();
            Log.i("netsig", "gsmSignalStrength =====" + asLevelGsm);

            // ASU 乘上2再减去113 换算为 dBm
            int dBm = asLevelGsm * 2 - 113;
            Log.i("netsig", "dbm=====" + dBm);

            // 获取网络类型
            switch (NetUtils.getNetworkState(getContext())) {
                case 1: {
                    // WIFI
                    int level = NetUtils.getNetworkWifiLevel(getContext());
                    mPhoneStatusChangeListener.onPhoneStatusChange(NetWorksEnum.NETWORK_WIFI, level);
                    break;
                }
                case 2: {
                    // 2G
                    mPhoneStatusChangeListener.onPhoneStatusChange(NetWorksEnum.NETWORK_2G, asLevelGsm);
                    break;
                }case  3: {
                    // 3G
                    mPhoneStatusChangeListener.onPhoneStatusChange(NetWorksEnum.NETWORK_3G, asLevelGsm);
                    break;
                }
                case 4: {
                    // 4G
                    mPhoneStatusChangeListener.onPhoneStatusChange(NetWorksEnum.NETWORK_4G, asLevelGsm);
                    break;
                }
                case 5: {
                    // 5G
                    String signalInfo = signalStrength.toString();
                    String[] parts = signalInfo.split(" ");
                    // 5G: ssRsrp 信号强度
                    int nrSignal = 0;
                    try {
                        String ssRsrp = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ? parts[9] : signalInfo.substring(
                                signalInfo.indexOf("ssRsrp") + 6,
                                signalInfo.indexOf("ssRsrq")
                        );
                        // Everything but minus signs and digits is removed, so "=-95 " parses to
                        // -95.
                        nrSignal = Integer.parseInt(ssRsrp.replaceAll("[^-0-9]", ""));
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }

                    mPhoneStatusChangeListener.onPhoneStatusChange(NetWorksEnum.NETWORK_5G, nrSignal);
                    break;
                }
                case 0:
                    // 无网络
                    mPhoneStatusChangeListener.onPhoneStatusChange(NetWorksEnum.NETWORK_NONE, asLevelGsm);
                    break;
                // Any other state sends no callback.
                default:
                    break;
            }

        }
    }
}
