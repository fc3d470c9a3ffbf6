/*
 * Turns system Bluetooth broadcasts into two callback streams. Adapter power changes reach a
 * BluetoothStateChangeListener as on or off, and ACL link connects and disconnects reach a
 * BluetoothDeviceStateChangedListener as connected or not. The receiver must be registered with
 * getIntentFilter(), whose three actions are exactly the cases onReceive handles. Listeners are
 * attached afterwards through the setters; while one is null its events are dropped.
 */
package com.zalroria.sukimapad.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.common.app.utils.AppLogUtils;

import javax.inject.Inject;

public class BluetoothStateChangedBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "BluetoothStateChangedBroadcastReceiver";

    /**
     * Any action added here also needs a case in onReceive, or its broadcasts fall through the
     * switch unhandled.
     */
    public static IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        return intentFilter;
    }

    /**
     * Each stream holds one listener; a later setter call replaces the earlier one, and passing
     * null silences that stream.
     */
    private BluetoothDeviceStateChangedListener mBluetoothDeviceStateChangedListener;
    private BluetoothStateChangeListener mBluetoothStateChangedListener;

    @Inject
    public BluetoothStateChangedBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Switching on a null String throws NullPointerException, but intents matched by
        // getIntentFilter() always carry one of its actions.
        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                handleBluetoothState(intent);
                break;
            // Only a connected flag is passed on, not which device, so a link event from any
            // device triggers the same callback.
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                if (mBluetoothDeviceStateChangedListener != null) {
                    mBluetoothDeviceStateChangedListener.onBluetoothDeviceStateChanged(true);
                }
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                if (mBluetoothDeviceStateChangedListener != null) {
                    mBluetoothDeviceStateChangedListener.onBluetoothDeviceStateChanged(false);
                }
                break;
        }
    }

    private void handleBluetoothState(Intent intent) {
        // Returning here also skips the state logging below when no adapter listener is set.
        if (mBluetoothStateChangedListener == null) return;
        // The default 0 matches none of the four adapter states, so an intent without EXTRA_STATE
        // does nothing.
        int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
        switch (bluetoothState) {
            // Transitional states are only logged; the listener hears just the settled STATE_ON as
            // true and STATE_OFF as false.
            case BluetoothAdapter.STATE_TURNING_ON:
                AppLogUtils.dTag(TAG, "---------\u84dd\u7259\u6b63\u5728\u6253\u5f00\u4e2d");
                break;
            case BluetoothAdapter.STATE_ON:
                AppLogUtils.dTag(TAG, "---------\u84dd\u7259\u5df2\u7ecf\u6253\u5f00");
                mBluetoothStateChangedListener.onBluetoothStateChanged(true);
                break;
            case BluetoothAdapter.STATE_TURNING_OFF:
                AppLogUtils.dTag(TAG, "---------\u84dd\u7259\u6b63\u5728\u5173\u95ed\u4e2d");
                break;
            case BluetoothAdapter.STATE_OFF:
                AppLogUtils.dTag(TAG, "---------\u84dd\u7259\u5df2\u7ecf\u5173\u95ed");
                mBluetoothStateChangedListener.onBluetoothStateChanged(false);
                break;
        }
    }

    public void setOnBluetoothDeviceStateChangedListener(BluetoothDeviceStateChangedListener mBluetoothDeviceStateChangedListener) {
        this.mBluetoothDeviceStateChangedListener = mBluetoothDeviceStateChangedListener;
    }

    public void setOnBluetoothStateChangedListener(BluetoothStateChangeListener mBluetoothStateChangedListener) {
        this.mBluetoothStateChangedListener = mBluetoothStateChangedListener;
    }

    /**
     * isOpened is true after STATE_ON and false after STATE_OFF; turning-on and turning-off never
     * reach it.
     */
    public interface BluetoothStateChangeListener {
        void onBluetoothStateChanged(boolean isOpened);
    }

    public interface BluetoothDeviceStateChangedListener {
        //设备连接/断开时回调当前连接状态
        void onBluetoothDeviceStateChanged(boolean isConnected);
    }
}
