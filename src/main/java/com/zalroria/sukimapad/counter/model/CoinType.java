package com.zalroria.sukimapad.counter.model;

/**
 * Coin denominations with their yen value, the per-batch count (50 for 100 yen, 20 for 500 yen)
 * used as the minimum preset count, and a display label; fromValue returns COIN_100 when no value
 * matches.
 */
public enum CoinType {

    COIN_100(100, 50, "100円"),
    COIN_500(500, 20, "500円");

    private final int value;
    private final int countPerTime;

    private final String displayName;

    CoinType(int value, int perCount, String name) {
        this.value = value;
        this.countPerTime = perCount;
        this.displayName = name;
    }

    public int getValue() {
        return value;
    }

    public int getCountPerTime() {
        return countPerTime;
    }

    public String getDisplayName() {
        return displayName;
    }

    public static CoinType fromValue(int value) {
        for (CoinType c : values()) {
            if (c.value == value) return c;
        }
        return COIN_100; // 默认都是百円硬币
    }
}
