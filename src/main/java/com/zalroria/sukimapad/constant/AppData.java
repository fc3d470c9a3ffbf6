/*
 * Holds process-wide app state in a lazily created singleton and reads the device's Android ID.
 */
package com.zalroria.sukimapad.constant;

import android.provider.Settings;

import com.zalroria.sukimapad.MyApp;

public class AppData {
    /**
     * Volatile so that double-checked locking in getInstance never hands another thread a
     * half-built object. The inner null check stops two threads that both passed the outer check
     * from creating two instances.
     */
    private volatile static AppData Instance = null;
    private String power;

    //获取单例
    public static AppData getInstance() {
        if (Instance == null) {
            synchronized (AppData.class) {
                if (Instance == null) {
                    Instance = new AppData();
                }
            }
        }
        return Instance;
    }

    /**
     * 获得androidid
     */
    public static String getAndroidId(){
        return Settings.Secure.getString(MyApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }
}
