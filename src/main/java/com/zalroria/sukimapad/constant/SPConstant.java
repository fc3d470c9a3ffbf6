/*
 * Gathers the key strings under which the app keeps its shared values, such as user, store, batch
 * code, login and coin count data. SP_COIN_OPTIONS is a prefix that needs a further part appended
 * to form a full key. SP_DELIMITER is the separator for values stored as one joined string.
 */
package com.zalroria.sukimapad.constant;

/**
 * 共享参数常量.
 */

public final class SPConstant {
    /**
     * The class only holds constants, so the private constructor keeps code outside it from
     * creating one.
     */
    private SPConstant() {
    }

    /**
     * 用户信息
     */
    public static final String SP_USER = "user";
    /**
     * 币信息
     */
    public static final String SP_COIN_INFO = "coin_info";
    /**
     * 充币模式
     */
    public static final String SP_CHARGE_MODE = "charge_mode";
    /**
     * StoreEntity
     */
    public static final String SP_STORE_INFO = "store_info";
    /**
     * 绑定的店铺
     */
    public static final String SP_STORE_BINDING = "store_binding";
    /**
     * 批次号
     */
    public static final String SP_BATCH_CODE = "batch_code";
    /**
     * 币选项key前缀
     */
    public static final String SP_COIN_OPTIONS = "coin_options_";
    /**
     * 是否已经登录
     */
    public static final String SP_LOGGED_IN = "logged_in";

    /**
     * 100币的累计个数
     */
    public static final String SP_100_COUNT = "100_count";

    /**
     * 500币的累计个数
     */
    public static final String SP_500_COUNT = "500_count";

    /**
     * 100币的id记录
     */
    public static final String SP_100_COIN_IDS = "bag_record_100_coin_ids";

    /**
     * 500币的id记录
     */
    public static final String SP_500_COIN_IDS = "bag_record_500_coin_ids";

    /**
     * 数据分隔符
     */
    public static final String SP_DELIMITER = ",";
}
