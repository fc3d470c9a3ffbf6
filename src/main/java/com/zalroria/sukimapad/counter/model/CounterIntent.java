/*
 * User actions for the counting flow; the private constructor limits subclasses to the nested
 * ones. CounterUseCase.handleIntent acts only on Pause, Resume, Stop and Cancel. Start and
 * StartMultiSlave carry the parameters of the single-slave and multi-slave constructors, and Retry
 * carries none.
 */
package com.zalroria.sukimapad.counter.model;

import java.util.Map;

/**
 * 用户事件
 */
public abstract class CounterIntent {

    private CounterIntent() {
    }

    /**
     * Holds coin type, column and batch code, but no slave address.
     */
    public static final class Start extends CounterIntent {
        private final CoinType coinType;
        private final int columnIndex;
        private final String batchCode;

        public Start(CoinType coinType, int columnIndex, String batchCode) {
            this.coinType = coinType;
            this.columnIndex = columnIndex;
            this.batchCode = batchCode;
        }

        public CoinType getCoinType() {
            return coinType;
        }

        public int getColumnIndex() {
            return columnIndex;
        }

        public String getBatchCode() {
            return batchCode;
        }
    }

    public static final class StartMultiSlave extends CounterIntent {
        private final Map<Integer, int[]> slaveColumnsMap;
        private final CoinType coinType;
        private final String batchCode;

        /**
         * The map and its arrays are stored as passed, not copied.
         */
        public StartMultiSlave(Map<Integer, int[]> slaveColumnsMap, CoinType coinType, String batchCode) {
            this.slaveColumnsMap = slaveColumnsMap;
            this.coinType = coinType;
            this.batchCode = batchCode;
        }

        public Map<Integer, int[]> getSlaveColumnsMap() {
            return slaveColumnsMap;
        }

        public CoinType getCoinType() {
            return coinType;
        }

        public String getBatchCode() {
            return batchCode;
        }
    }

    /**
     * Pause, Resume, Stop, Cancel and Retry are data-free markers matched by type.
     */
    public static final class Pause extends CounterIntent {
    }

    public static final class Resume extends CounterIntent {
    }

    public static final class Stop extends CounterIntent {
    }

    public static final class Cancel extends CounterIntent {
    }

    public static final class Retry extends CounterIntent {
    }
}
