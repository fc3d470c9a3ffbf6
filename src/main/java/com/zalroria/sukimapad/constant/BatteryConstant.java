/*
 * Maps a battery level to one of eleven icons in steps of ten, rounding up.
 */
package com.zalroria.sukimapad.constant;

import com.zalroria.sukimapad.R;

public class BatteryConstant {

    /**
     * The first matching upper bound wins: 35 fails the 30 test and matches 40, giving
     * icon_battery_40. Any level at or below 0 gives icon_battery_0, and any level above 90,
     * including over 100, gives icon_battery_100.
     */
    public static int getBatteryRes(int level) {
        if (level <= 0) {
            return R.drawable.icon_battery_0;
        } else if (level <= 10) {
            return R.drawable.icon_battery_10;
        } else if (level <= 20) {
            return R.drawable.icon_battery_20;
        } else if (level <= 30) {
            return R.drawable.icon_battery_30;
        } else if (level <= 40) {
            return R.drawable.icon_battery_40;
        } else if (level <= 50) {
            return R.drawable.icon_battery_50;
        } else if (level <= 60) {
            return R.drawable.icon_battery_60;
        } else if (level <= 70) {
            return R.drawable.icon_battery_70;
        } else if (level <= 80) {
            return R.drawable.icon_battery_80;
        } else if (level <= 90) {
            return R.drawable.icon_battery_90;
        } else {
            return R.drawable.icon_battery_100;
        }
    }
}
