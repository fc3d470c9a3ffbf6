/*
 * Stores two device-wide integer counts, for 100 and for 500 bags, in AppSPUtils under fixed keys;
 * each setter overwrites the previous value.
 */
package com.zalroria.sukimapad.manager;

import com.common.app.utils.AppSPUtils;

public final class CoinCountManager {
    public static void setCoin100BagCount(int count) {
        AppSPUtils.putInt("100_count", count);
    }

    public static int getCoin100BagCount() {
        return AppSPUtils.getInt("100_count");
    }

    public static void setCoin500BagCount(int count) {
        AppSPUtils.putInt("500_count", count);
    }

    public static int getCoin500BagCount() {
        return AppSPUtils.getInt("500_count");
    }

    private CoinCountManager() {
    }
}
