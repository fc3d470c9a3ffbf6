/*
 * Immutable snapshot of a counter run's phase, per-slave states, aggregate counts, per-column
 * results and error details, built only through the nested Builder. Each static factory fills the
 * Builder for one phase. counting sums slave counts into the total. paused and stopping supply
 * placeholders for enabled ids that have no known state. completed carries the final counts and
 * per-column data, and error carries a code, a message and a recoverable flag. Collections are
 * copied when set on the Builder, again in the constructor and again in each getter, so callers
 * cannot alter a built snapshot and later changes to their own inputs do not reach it.
 */
package com.zalroria.sukimapad.counter.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CounterState {
    
    /**
     * Phase of the whole counter; isIdle, isCounting, isError and isCompleted compare against it,
     * and the other values have no matching check.
     */
    public enum StateType {
        IDLE,           // 待機
        INITIALIZING,   // 初期化中
        CALIBRATING,    // キャリブレーション中
        COUNTING,       // カウント中
        CLEARING,       // クリア中
        PAUSED,         // 一時停止中
        STOPPING,       // 停止中
        COMPLETED,      // 完了
        ERROR          // エラー
    }
    
    /**
     * Per-slave phase held in SlaveState; paused and stopping use PAUSED and STOPPING for enabled
     * ids that have no supplied state.
     */
    public enum SlaveStatus {
        IDLE,           // スレーブ待機
        INITIALIZING,   // スレーブ初期化中
        CALIBRATING,    // スレーブキャリブレ中
        COUNTING,       // スレーブカウント中
        PAUSED,         // スレーブ一時停止中
        STOPPING,       // スレーブ停止中
        COMPLETED,      // スレーブ完了
        ERROR          // スレーブエラー
    }
    
    /**
     * スレーブの個別状態
     */
    public static final class SlaveState {
        private final SlaveStatus status;
        private final int count;
        /**
         * Null when built through the two-argument constructor.
         */
        private final String errorMessage;
        
        public SlaveState(SlaveStatus status, int count) {
            this(status, count, null);
        }
        
        public SlaveState(SlaveStatus status, int count, String errorMessage) {
            this.status = status;
            this.count = count;
            this.errorMessage = errorMessage;
        }
        
        public SlaveStatus getStatus() { return status; }
        public int getCount() { return count; }
        public String getErrorMessage() { return errorMessage; }
    }
    
    /**
     * スレーブID + 列IDの複合キー
     */
    public static final class ColumnKey {
        /**
         * Together with column, identifies one result row; equals and hashCode both use exactly
         * these two fields, so separately built keys with the same pair find the same map entry.
         */
        private final int slaveAddress;
        private final int column;
        
        public ColumnKey(int slaveAddress, int column) {
            this.slaveAddress = slaveAddress;
            this.column = column;
        }
        
        public int getSlaveAddress() { return slaveAddress; }
        public int getColumn() { return column; }
        
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // instanceof also rejects null, so equals(null) returns false.
            if (!(o instanceof ColumnKey)) return false;
            ColumnKey that = (ColumnKey) o;
            return slaveAddress == that.slaveAddress && column == that.column;
        }
        
        @Override
        public int hashCode() {
            // Example: slave 2, column 5 gives 67; different pairs can share a hash, which only
            // affects bucket placement because equals still compares both fields.
            return slaveAddress * 31 + column;
        }
        
        @Override
        public String toString() {
            // Renders as address:column, e.g. 2:5.
            return slaveAddress + ":" + column;
        }
    }
    
    private final StateType type;
    /**
     * Flattened by generateKey, e.g. slave 3 with id 7 is stored under 307.
     */
    private final Map<Integer, SlaveState> slaveStates; // key: slaveId * 100 + id
    private final int totalCount;           // 全体のカウント
    private final int dispenserCount;       // 払出数カウント
    private final int dischargeCount;       // 投入数カウント
    private final int coinCount100;         // 100円硬貨カウント
    private final int coinCount500;         // 500円硬貨カウント
    
    // スレーブ・列ID別のカウントデータ（複合キー）
    private final Map<ColumnKey, ColumnData> slaveColumnDataMap; 
    
    // 信頼性が低い列のリスト
    private final List<ColumnKey> uncertainColumns;
    
    // 払出エラーが発生しているスレーブのリスト
    private final List<Integer> dispenserErrorSlaves;
    
    private final String errorMessage;
    private final String errorCode;
    private final boolean recoverable;
    /**
     * Taken from the Builder, which reads the clock when it is created unless setStartTime
     * overrides it.
     */
    private final long startTime;
    

    private CounterState(Builder builder) {
        this.type = builder.type;
        // Shallow copies, so changing or reusing the Builder after build does not touch this
        // instance, though the contained value objects are shared.
        this.slaveStates = new HashMap<>(builder.slaveStates);
        this.totalCount = builder.totalCount;
        this.dispenserCount = builder.dispenserCount;
        this.dischargeCount = builder.dischargeCount;
        this.coinCount100 = builder.coinCount100;
        this.coinCount500 = builder.coinCount500;
        this.slaveColumnDataMap = new HashMap<>(builder.slaveColumnDataMap);
        this.uncertainColumns = new ArrayList<>(builder.uncertainColumns);
        this.errorMessage = builder.errorMessage;
        this.errorCode = builder.errorCode;
        this.recoverable = builder.recoverable;
        this.startTime = builder.startTime;
        this.dispenserErrorSlaves = new ArrayList<>(builder.dispenserErrorSlaves);
    }
    
    /**
     * 待機状態
     */
    public static CounterState idle() {
        // Every count is zero, every collection is empty and the error fields are null.
        return new Builder(StateType.IDLE).build();
    }
    
    /**
     * カウント状態
     */
    public static CounterState counting(Map<Integer, Map<Integer, SlaveState>> slaveStatesMap, int counterDispenserCount, int counterDischargeCount) {
        // Flattens the nested slave-to-id map into the Builder and sums every SlaveState count
        // into total; e.g. slave 1 ids 0 and 1 with counts 3 and 4, plus slave 2 id 0 with count
        // 5, give 12. Coin counts, column data and error lists stay zero or empty.
        Builder builder = new Builder(StateType.COUNTING);
        int total = 0;
        
        for (Map.Entry<Integer, Map<Integer, SlaveState>> slaveEntry : slaveStatesMap.entrySet()) {
            int slaveId = slaveEntry.getKey();
            Map<Integer, SlaveState> idStates = slaveEntry.getValue();
            
            for (Map.Entry<Integer, SlaveState> idEntry : idStates.entrySet()) {
                int id = idEntry.getKey();
                SlaveState state = idEntry.getValue();
                
                // An empty inner map adds nothing for that slave.
                builder.addSlaveState(slaveId, id, state);
                total += state.getCount();
            }
        }
        
        return builder
                .setTotalCount(total)
                .setDispenserCount(counterDispenserCount)
                .setDischargeCount(counterDischargeCount)
                .build();
    }
    
    /**
     * 一時停止状態
     */
    public static CounterState paused(Map<Integer, int[]> enabledIds, 
                                    Map<Integer, Map<Integer, SlaveState>> pausedStates) {
        // Only ids listed in enabledIds appear in the result. States in pausedStates for other ids
        // are dropped, and an enabled id without a state gets a PAUSED placeholder with count 0.
        // The total and the other counts stay zero.
        Builder builder = new Builder(StateType.PAUSED);
        
        for (Map.Entry<Integer, int[]> slaveEntry : enabledIds.entrySet()) {
            int slaveId = slaveEntry.getKey();
            int[] enabledIdArray = slaveEntry.getValue();
            
            for (int id : enabledIdArray) {
                // Both checks are needed because the slave may be absent entirely, or present
                // without this id.
                if (pausedStates.containsKey(slaveId) && pausedStates.get(slaveId).containsKey(id)) {
                    builder.addSlaveState(slaveId, id, pausedStates.get(slaveId).get(id));
                } else {
                    builder.addSlaveState(slaveId, id, new SlaveState(SlaveStatus.PAUSED, 0));
                }
            }
        }
        
        return builder.build();
    }
    
    /**
     * 停止中状態
     */
    public static CounterState stopping(Map<Integer, int[]> enabledIds, 
                                      Map<Integer, Map<Integer, SlaveState>> currentStates) {
        // Same selection as paused, but an enabled id without a current state gets a STOPPING
        // placeholder with count 0.
        Builder builder = new Builder(StateType.STOPPING);
        
        for (Map.Entry<Integer, int[]> slaveEntry : enabledIds.entrySet()) {
            int slaveId = slaveEntry.getKey();
            int[] enabledIdArray = slaveEntry.getValue();
            
            for (int id : enabledIdArray) {
                if (currentStates.containsKey(slaveId) && currentStates.get(slaveId).containsKey(id)) {
                    builder.addSlaveState(slaveId, id, currentStates.get(slaveId).get(id));
                } else {
                    builder.addSlaveState(slaveId, id, new SlaveState(SlaveStatus.STOPPING, 0));
                }
            }
        }
        
        return builder.build();
    }
    
    /**
     * 完了状態
     */
    public static CounterState completed(int totalCount, int dispenser, int discharge, int coin100, int coin500,
                                        Map<ColumnKey, ColumnData> slaveColumnDataMap,
                                        List<Integer> dispenserErrorSlaves,
                                        List<ColumnKey> uncertainColumns) {
        // Only this factory fills column data, uncertain columns and dispenser error slaves; the
        // setters copy each, so passing a null map or list throws NullPointerException here.
        return new Builder(StateType.COMPLETED)
                .setTotalCount(totalCount)
                .setDispenserCount(dispenser)
                .setDischargeCount(discharge)
                .setCoinCount100(coin100)
                .setCoinCount500(coin500)
                .setSlaveColumnDataMap(slaveColumnDataMap)
                .setDispenserErrorSlaves(dispenserErrorSlaves)
                .setUncertainColumns(uncertainColumns)
                .build();
    }
    
    /**
     * エラー状態
     */
    public static CounterState error(String errorCode, String errorMessage) {
        // Defaults to not recoverable.
        return error(errorCode, errorMessage, false);
    }
    
    /**
     * エラー状態（回復可能フラグ付き）
     */
    public static CounterState error(String errorCode, String errorMessage, boolean recoverable) {
        return new Builder(StateType.ERROR)
                .setErrorCode(errorCode)
                .setErrorMessage(errorMessage)
                .setRecoverable(recoverable)
                .build();
    }
    
    // Getters
    public StateType getType() { return type; }
    
    /**
     * スレーブ状態を取得
     */
    public Map<Integer, SlaveState> getSlaveStates() { 
        // Keys in the returned copy are the flattened generateKey values, not slave/id pairs.
        return new HashMap<>(slaveStates); 
    }
    
    /**
     * 特定スレーブの状態を取得
     */
    public SlaveState getSlaveState(int slaveId, int id) {
        // Null when no state was added for that pair, which holds for every idle, completed and
        // error snapshot.
        return slaveStates.get(generateKey(slaveId, id));
    }

    /**
     * 列IDごとにマージされたカウントデータのマップを取得
     * スレーブが異なっていても同じ列IDの場合はマージしてかえす
     */
    public Map<Integer, ColumnData> getColumnDataMap() {
        // Groups per-slave entries by column alone and sums their coin, dispenser and discharge
        // counts; e.g. slave 1 column 3 with 5 coins and slave 2 column 3 with 2 coins yield one
        // column 3 entry with 7 coins. A new map is built on each call.
        Map<Integer, ColumnData> mergedMap = new HashMap<>();
        
        for (Map.Entry<ColumnKey, ColumnData> entry : slaveColumnDataMap.entrySet()) {
            int column = entry.getKey().getColumn();
            ColumnData data = entry.getValue();
            
            ColumnData existing = mergedMap.get(column);
            if (existing == null) {
                // A column seen once keeps its original ColumnData object rather than a copy.
                mergedMap.put(column, data);
            } else {
                // マージ処理: 取得個数の合計 + 各種カウントの合計
                ColumnData merged = new ColumnData(
                    existing.getCoinCount() + data.getCoinCount(),
                    existing.getDispenserCount() + data.getDispenserCount(),
                    existing.getDischargeCount() + data.getDischargeCount(),
                    existing.getCoinType()
                );
                // The coin type of whichever entry HashMap iteration meets first is kept; a
                // different coin type under another slave does not appear in the merged entry.
                mergedMap.put(column, merged);
            }
        }
        
        return mergedMap;
    }
    
    /**
     * スレーブ・列ID別のカウントデータマップを取得
     */
    public Map<ColumnKey, ColumnData> getSlaveColumnDataMap() {
        return new HashMap<>(slaveColumnDataMap);
    }
    
    /**
     * 信頼性が低い列のリストを取得
     */
    public List<ColumnKey> getUncertainColumns() {
        return new ArrayList<>(uncertainColumns);
    }
    
    /**
     * カウント結果に不確実性があるかチェック
     */
    public boolean isCountUncertain() {
        // True when any column was flagged, which only the completed factory can supply.
        return !uncertainColumns.isEmpty();
    }
    
    /**
     * 払出エラーが発生しているスレーブのリストを取得
     */
    public List<Integer> getDispenserErrorSlaves() {
        return new ArrayList<>(dispenserErrorSlaves);
    }
    
    /**
     * 払出エラーが発生しているかチェック
     */
    public boolean hasDispenserError() {
        // True when any slave was listed, which only the completed factory can supply.
        return !dispenserErrorSlaves.isEmpty();
    }
    public int getTotalCount() { return totalCount; }
    public int getDispenserCount() { return dispenserCount; }
    public int getDischargeCount() { return dischargeCount; }
    public int getCoinCount100() { return coinCount100; }
    public int getCoinCount500() { return coinCount500; }
    public String getErrorMessage() { return errorMessage; }
    public String getErrorCode() { return errorCode; }
    public boolean isRecoverable() { return recoverable; }
    public long getStartTime() { return startTime; }
    

    /**
     * 状態チェック
     */
    public boolean isIdle() { return type == StateType.IDLE; }
    public boolean isCounting() { return type == StateType.COUNTING; }
    public boolean isError() { return type == StateType.ERROR; }
    public boolean isCompleted() { return type == StateType.COMPLETED; }
    
    /**
     * スレーブのIDのカウントデータ
     */
    public static class ColumnData {
        /**
         * Counts for one slave column; getColumnDataMap creates summed instances when a column
         * appears under several slaves.
         */
        private final int coinCount;
        private final int dispenserCount;
        private final int dischargeCount;
        private final CoinType coinType;
        
        public ColumnData(int coinCount, int dispenserCount, int dischargeCount, CoinType coinType) {
            this.coinCount = coinCount;
            this.dispenserCount = dispenserCount;
            this.dischargeCount = dischargeCount;
            this.coinType = coinType;
        }
        
        public int getCoinCount() { return coinCount; }
        public int getDispenserCount() { return dispenserCount; }
        public int getDischargeCount() { return dischargeCount; }
        public CoinType getCoinType() { return coinType; }
    }

    /**
     * スレーブ状態更新用のキー生成
     */
    private static int generateKey(int slaveId, int id) {
        // Builder.addSlaveState and getSlaveState both go through this, so stored and looked-up
        // keys are computed the same way.
        return slaveId * 100 + id;
    }
    
    /**
     * ビルダークラス
     */
    public static class Builder {
        /**
         * Fixed at construction; each factory chooses it, and no setter changes it.
         */
        private final StateType type;
        private final Map<Integer, SlaveState> slaveStates = new HashMap<>();
        private Map<ColumnKey, ColumnData> slaveColumnDataMap = new HashMap<>();
        private List<ColumnKey> uncertainColumns = new ArrayList<>();
        private List<Integer> dispenserErrorSlaves = new ArrayList<>();
        private int totalCount;
        private int dispenserCount;
        private int dischargeCount;
        private int coinCount100;
        private int coinCount500;
        private String errorMessage;
        private String errorCode;
        private boolean recoverable;
        private long startTime;
        
        public Builder(StateType type) {
            this.type = type;
            // No factory calls setStartTime, so every snapshot it builds carries the moment its
            // Builder was made.
            this.startTime = System.currentTimeMillis();
        }
        
        /**
         * Returns void and cannot be chained; adding the same slave/id again replaces the earlier
         * state.
         */
        public void addSlaveState(int slaveId, int id, SlaveState state) {
            slaveStates.put(generateKey(slaveId, id), state);
        }
        
        public Builder setSlaveColumnDataMap(Map<ColumnKey, ColumnData> slaveColumnDataMap) {
            // Copied so that later changes to the caller's map do not leak into the snapshot.
            this.slaveColumnDataMap = new HashMap<>(slaveColumnDataMap);
            return this;
        }
        
        public Builder setUncertainColumns(List<ColumnKey> uncertainColumns) {
            this.uncertainColumns = new ArrayList<>(uncertainColumns);
            return this;
        }
        
        public Builder setDispenserErrorSlaves(List<Integer> dispenserErrorSlaves) {
            this.dispenserErrorSlaves = new ArrayList<>(dispenserErrorSlaves);
            return this;
        }
        
        public Builder setTotalCount(int totalCount) {
            this.totalCount = totalCount;
            return this;
        }
        
        public Builder setDispenserCount(int dispenserCount) {
            this.dispenserCount = dispenserCount;
            return this;
        }
        
        public Builder setDischargeCount(int dischargeCount) {
            this.dischargeCount = dischargeCount;
            return this;
        }
        
        public Builder setCoinCount100(int coinCount100) {
            this.coinCount100 = coinCount100;
            return this;
        }
        
        public Builder setCoinCount500(int coinCount500) {
            this.coinCount500 = coinCount500;
            return this;
        }
        
        public Builder setErrorMessage(String message) {
            this.errorMessage = message;
            return this;
        }
        
        public Builder setErrorCode(String code) {
            this.errorCode = code;
            return this;
        }
        
        public Builder setRecoverable(boolean recoverable) {
            this.recoverable = recoverable;
            return this;
        }
        
        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public CounterState build() {
            // The constructor copies the collections again, so one Builder can produce several
            // independent snapshots.
            return new CounterState(this);
        }
    }
}
