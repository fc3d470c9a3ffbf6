package com.zalroria.sukimapad.ui.main;

/**
 * The four dispenser columns: 1 to 3 hold 100-yen coins, 4 holds 500-yen coins.
 */
public enum CoinChannel {
    COIN_100_1(1),
    COIN_100_2(2),
    COIN_100_3(3),
    COIN_500(4);

    private final int index;

    CoinChannel(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * The column with that index, or null when there is none (0 means no task).
     */
    public static CoinChannel fromIndex(int index) {
        // Linear search over the four columns. Any index outside 1-4, including 0, returns null,
        // so callers must check.
        for (CoinChannel channel : values()) {
            if (channel.index == index) {
                return channel;
            }
        }
        return null;
    }
}
