/*
 * Keeps one list of record ids per coin type as a comma-separated string in AppSPUtils; saving
 * appends, reading splits into a set, and clearing deletes the key.
 */
package com.zalroria.sukimapad.manager;

import com.common.app.utils.AppSPUtils;

import java.util.HashSet;
import java.util.Set;

public class CoinExceptionManager {

    private static final String KEY_100_COIN_IDS = "bag_record_100_coin_ids";
    private static final String KEY_500_COIN_IDS = "bag_record_500_coin_ids";

    public static void saveRecordId(long recordId, boolean is100Coin) {
        String key = is100Coin ? KEY_100_COIN_IDS : KEY_500_COIN_IDS;
        String currentIds = AppSPUtils.getString(key);
        // Append example: stored "7,9" plus id 12 becomes "7,9,12"; a repeated id is appended
        // again but collapses when read into a set.
        String newIds = currentIds.isEmpty() ? String.valueOf(recordId) : currentIds + "," + recordId;
        AppSPUtils.putString(key, newIds);
    }

    public static Set<Long> getRecordIds(boolean is100Coin) {
        String key = is100Coin ? KEY_100_COIN_IDS : KEY_500_COIN_IDS;
        String ids = AppSPUtils.getString(key);
        Set<Long> idSet = new HashSet<>();
        if (!ids.isEmpty()) {
            String[] idArray = ids.split(",");
            for (String id : idArray) {
                try {
                    // A fragment that fails to parse is skipped, so it does not drop the other
                    // ids.
                    idSet.add(Long.parseLong(id.trim()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return idSet;
    }

    public static void clearRecordIds(boolean is100Coin) {
        String key = is100Coin ? KEY_100_COIN_IDS : KEY_500_COIN_IDS;
        AppSPUtils.remove(key);
    }
}
