/*
 * Closed set of one-way effects that the counting session sends outward for the UI: error and
 * dispenser-error popups, a completion dialog, an adjust dialog, uncertain-count notices,
 * vibration and per-slave count updates. CounterUseCase builds ShowError for failed commands and
 * forwards the others from the state machine.
 */
package com.zalroria.sukimapad.counter.model;

/**
 * 数币效果/副作用
 */
public abstract class CounterEffect {

    /**
     * A private constructor means only the nested classes in this file can extend CounterEffect.
     */
    private CounterEffect() {
    }

    /**
     * slaveAddress is a boxed Integer so an error can be tied to no slave; the one-argument
     * constructor leaves both action and slave null.
     */
    public static final class ShowError extends CounterEffect {
        private final String message;
        // 操作提示文案（可为 null）
        private final String action;

        private final Integer slaveAddress;

        public ShowError(String message) {
            this(message, null, null);
        }

        public ShowError(String message, Integer slaveAddress) {
            this(message, null, slaveAddress);
        }

        public ShowError(String message, String action, Integer slaveAddress) {
            this.message = message;
            this.action = action;
            this.slaveAddress = slaveAddress;
        }

        public String getAction() {
            return action;
        }

        public String getMessage() {
            return message;
        }

        public Integer getSlaveAddress() {
            return slaveAddress;
        }
    }

    /**
     * Carries only the final total count.
     */
    public static final class ShowCompletedDialog extends CounterEffect {
        private final int totalCount;

        public ShowCompletedDialog(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }

    public static final class ShowAdjustDialog extends CounterEffect {

        /**
         * The dialog's show flag is carried together with its message and an optional slave.
         */
        private final boolean show;
        private final String message;
        private final Integer slaveAddress;

        public ShowAdjustDialog(boolean show, String message, Integer slaveAddress) {
            this.show = show;
            this.message = message;
            this.slaveAddress = slaveAddress;
        }

        public String getMessage() {
            return message;
        }

        public Integer getSlaveAddress() {
            return slaveAddress;
        }

        public boolean isShow() {
            return show;
        }
    }

    /**
     * Unlike ShowError, slave and column are primitive ints, so both are always present.
     */
    public static final class CountUncertain extends CounterEffect {
        private final int slaveAddress;
        private final int column;
        private final String message;

        public CountUncertain(int slaveAddress, int column, String message) {
            this.slaveAddress = slaveAddress;
            this.column = column;
            this.message = message;
        }

        public int getColumn() {
            return column;
        }

        public String getMessage() {
            return message;
        }

        public int getSlaveAddress() {
            return slaveAddress;
        }
    }

    /**
     * Carries only the vibration duration.
     */
    public static final class Vibrate extends CounterEffect {
        private final long duration;

        public Vibrate(long duration) {
            this.duration = duration;
        }

        public long getDuration() {
            return duration;
        }
    }

    /**
     * 从机状态更新
     */
    public static final class SlaveStateUpdate extends CounterEffect {
        private final int slaveAddress;
        private final int column;
        private final int count;
        private final String status;

        /**
         * Reports one slave column's count together with a status string.
         */
        public SlaveStateUpdate(int slaveAddress, int column, int count, String status) {
            this.slaveAddress = slaveAddress;
            this.column = column;
            this.count = count;
            this.status = status;
        }

        public int getColumn() {
            return column;
        }

        public int getCount() {
            return count;
        }

        public int getSlaveAddress() {
            return slaveAddress;
        }
        public String getStatus() {
            return status;
        }
    }

    /**
     * 出币器错误
     */
    public static final class ShowDispenserError extends CounterEffect {
        private final String message;

        public ShowDispenserError(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
