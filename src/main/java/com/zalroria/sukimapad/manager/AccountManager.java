/*
 * Keeps the signed-in user and per-user settings in AppSPUtils storage, with the user also cached
 * in a static field. getUser lazily parses the stored JSON, while setUser and removeUser update
 * storage and the cache together. Store, coin and batch-code entries append the current user's id
 * to their keys, so each account keeps its own values; without a loaded user these getters return
 * null or an empty string, and the setters do nothing.
 */
package com.zalroria.sukimapad.manager;

import com.common.app.utils.AppSPUtils;
import com.common.app.utils.GsonUtils;
import com.zalroria.sukimapad.model.entity.CoinTypeEntity;
import com.zalroria.sukimapad.model.entity.StoreEntity;
import com.zalroria.sukimapad.model.entity.User;

public final class AccountManager {

    /**
     * Volatile so the double-checked load in getUser publishes a fully built object to other
     * threads.
     */
    private static volatile User sUser;

    public static User getUser() {
        // The lock is taken only while the cache is empty; if parsing yields null, the cache stays
        // empty and the next call reads storage again.
        if (sUser == null) {
            synchronized (User.class) {
                if (sUser == null) {
                    String json = AppSPUtils.getString("user");
                    sUser = GsonUtils.fromJson(json, User.class);
                }
            }
        }
        return sUser;
    }

    public static void setUser(User newUser) {
        AppSPUtils.putString("user", GsonUtils.toJson(newUser));
        sUser = newUser;
    }

    public static void setLoggedIn(boolean loggedIn) {
        AppSPUtils.putBoolean("logged_in", loggedIn);
    }

    public static boolean isLoggedIn() {
        // Needs both the stored flag and a loadable user, so a flag still set after removeUser
        // reads as logged out.
        return AppSPUtils.getBoolean("logged_in") && getUser() != null;
    }

    /**
     * A null user or null token gives false.
     */
    public static boolean isLocalSession() {
        User user = getUser();
        return user != null
                && user.getToken() != null
                && user.getToken().startsWith("local.");
    }

    public static void removeUser() {
        AppSPUtils.remove("user");
        sUser = null;
    }

    private static String getUserIdOrNull() {
        User user = getUser();
        return user == null ? null : user.getUserId();
    }

    public static void setStore(StoreEntity storeEntity) {
        String userId = getUserIdOrNull();
        if (userId == null) return;
        // Key example: user id "42" gives "store_info42".
        AppSPUtils.putString("store_info" + userId, GsonUtils.toJson(storeEntity));
    }

    public static StoreEntity getStore() {
        String userId = getUserIdOrNull();
        if (userId == null) return null;
        String json = AppSPUtils.getString("store_info" + userId);
        return GsonUtils.fromJson(json, StoreEntity.class);
    }

    public static void setCoin(CoinTypeEntity coinType) {
        String userId = getUserIdOrNull();
        if (userId == null) return;
        AppSPUtils.putString("coin_info" + userId, GsonUtils.toJson(coinType));
    }

    public static CoinTypeEntity getCoin() {
        String userId = getUserIdOrNull();
        if (userId == null) return null;
        String json = AppSPUtils.getString("coin_info" + userId);
        return GsonUtils.fromJson(json, CoinTypeEntity.class);
    }

    public static void setChargeMode(boolean mode) {
        // Charge mode is stored device-wide, not per user.
        AppSPUtils.putBoolean("charge_mode", mode);
    }

    public static boolean getChargeMode() {
        return AppSPUtils.getBoolean("charge_mode");
    }

    public static void setBatchCode(int machineFaceValue, String batchCode) {
        String userId = getUserIdOrNull();
        if (userId == null) return;
        // User id and face value are joined with no separator: user "42" and value 100 give
        // "batch_code42100".
        AppSPUtils.putString("batch_code" + userId + machineFaceValue, batchCode);
    }

    public static String getBatchCode(int machineFaceValue) {
        String userId = getUserIdOrNull();
        if (userId == null) return "";
        String batchCode = AppSPUtils.getString("batch_code" + userId + machineFaceValue);
        // Never returns null: a missing user or a missing value both give an empty string.
        return batchCode != null ? batchCode : "";
    }

    private AccountManager() {
    }
}
