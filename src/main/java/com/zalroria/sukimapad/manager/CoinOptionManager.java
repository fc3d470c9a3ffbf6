package com.zalroria.sukimapad.manager;

import android.text.TextUtils;

import com.common.app.utils.AppSPUtils;
import com.common.app.utils.GsonUtils;
import com.zalroria.sukimapad.counter.model.CoinCountOptions;
import com.zalroria.sukimapad.model.entity.StoreEntity;

import java.util.List;

/**
 * Per-store saved coin-count options for 100 and 500 coin machines.
 *
 * <p>The {@link #clearAdminOptions}/{@link #setAdminOptions} controls keep a
 * local admin override per store; {@link #getOptions} returns the effective
 * options for the counter.
 */
public final class CoinOptionManager {

    private CoinOptionManager() {
    }

    /**
     * Effective options for the counter, resolved from the admin override and
     * the store's own options; defaults when there is no store.
     */
    public static List<Integer> getOptions(StoreEntity store, int coinType) {
        // With no store the defaults are used and no admin override is consulted.
        if (store == null) return CoinCountOptions.defaults(coinType);
        List<Integer> backend = coinType == 500
                ? store.getCoin500Options()
                : store.getCoin100Options();
        // The admin override is passed alongside the store's list; CoinCountOptions.resolve
        // decides which one wins.
        return CoinCountOptions.resolve(coinType, getAdminOptions(store.getStoreId(), coinType), backend);
    }

    /**
     * Returns null when nothing is stored or the stored JSON cannot be parsed, so a corrupt value
     * behaves like no override.
     */
    public static List<Integer> getAdminOptions(int storeId, int coinType) {
        String value = AppSPUtils.getString(key(storeId, coinType));
        if (TextUtils.isEmpty(value)) return null;
        try {
            return GsonUtils.fromJsonList(value, Integer.class);
        } catch (Exception ignored) {
            return null;
        }
    }

    public static boolean hasAdminOptions(int storeId, int coinType) {
        return !TextUtils.isEmpty(AppSPUtils.getString(key(storeId, coinType)));
    }

    public static void setAdminOptions(int storeId, int coinType, List<Integer> options) {
        AppSPUtils.putString(key(storeId, coinType),
                GsonUtils.toJson(CoinCountOptions.normalize(coinType, options)));
    }

    public static void clearAdminOptions(int storeId, int coinType) {
        AppSPUtils.remove(key(storeId, coinType));
    }

    private static String key(int storeId, int coinType) {
        // Key per store and coin type, e.g. store 7 with 500 coins gives "coin_options_7_500".
        return "coin_options_" + storeId + "_" + coinType;
    }
}
