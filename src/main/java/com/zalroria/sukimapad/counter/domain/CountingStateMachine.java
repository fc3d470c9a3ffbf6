/*
 * Runs one coin-counting session across several RS485 slave devices, each with one or more
 * columns, and turns polled device status and command replies into counts, serial commands and
 * state snapshots. Each address gets a SlaveMachine that tracks per-column settled counts and the
 * uncommitted hardware count. handleStatus decides per poll whether to settle by querying counts
 * or to issue start commands. Replies come back through handleCommandResult and handleUnsolicited.
 * start() must run first, since polls are ignored until then. When every slave completes a FINAL
 * settlement, complete() sums all columns into the COMPLETED state; reset() returns everything to
 * idle.
 */
package com.zalroria.sukimapad.counter.domain;

import com.common.app.utils.LogUtils;
import com.zalroria.sukimapad.counter.model.CoinType;
import com.zalroria.sukimapad.counter.model.CounterEffect;
import com.zalroria.sukimapad.counter.model.CounterState;
import com.zalroria.sukimapad.rs485.Rs485Cmd;
import com.zalroria.sukimapad.rs485.Rs485Frames;
import com.zalroria.sukimapad.rs485.Rs485Result;
import com.zalroria.sukimapad.rs485.Rs485SlaveConfig;
import com.zalroria.sukimapad.rs485.Rs485Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * 数币状态机。
 *
 * 纯逻辑类，不依赖 LiveData 或 Handler。
 * 状态变化和需要发出的串口指令都通过 {@link StateListener} 回调给持有方。
 *
 * 多从机数币设计：多个从机地址，每个从机可能有多个格子；所有从机并行独立收敛。
 */
public class CountingStateMachine {

    /**
     * Callbacks are invoked synchronously from inside this class's methods. Commands passed to
     * onCommandNeeded are only requests, and their outcome must be fed back through
     * handleCommandResult for counts and calibration to advance.
     */
    public interface StateListener {
        void onStateChanged(CounterState state);

        void onCommandNeeded(Rs485Frames.Command command);

        void onEffect(CounterEffect effect);
    }

    /**
     * Uncommitted hardware count at which a slave asks for a THRESHOLD settlement; threshold()
     * uses 700 for COIN_100 sessions and 400 for every other coin type.
     */
    private static final int COUNT_THRESHOLD_500 = 400;
    private static final int COUNT_THRESHOLD_100 = 700;
    /**
     * Values compared against Rs485Status.getRecycleStatus(): 11 forces a FINAL settlement, 3
     * permits starting, stop-settling and threshold-settling, and 4 permits only the early start
     * gated by canSend04Command.
     */
    private static final int COIN_TIMEOUT = 11;
    private static final int START_COUNTER_ING = 4;
    private static final int PREPARE_COUNTER = 3;
    /**
     * In complete(), column 4 on any slave is booked as COIN_500 and every other column as
     * COIN_100.
     */
    private static final int COLUMN_500 = 4;
    /**
     * canSend04Command allows an early start only while dispensed minus discharged minus recycled
     * is at most 8.
     */
    private static final int DIFF_THRESHOLD = 8;

    /**
     * Minimum gap between start commands to the same column, measured with
     * scheduler.uptimeMillis().
     */
    static final long SEND_INTERVAL_MS = 5000;
    /**
     * After a THRESHOLD settlement or a query that was not executed, settle() refuses new requests
     * for this long.
     */
    static final long SETTLE_COOLDOWN_MS = 5000;

    /**
     * Filled in ascending address order, so every iteration here, and activeSlaves() and
     * getSlaveAddresses(), follows sorted addresses.
     */
    private final Map<Integer, SlaveMachine> slaveMachines = new LinkedHashMap<>();

    /**
     * Stored as passed and used only to shape the paused and stopping snapshots; each SlaveMachine
     * keeps its own clone of the column array.
     */
    private final Map<Integer, int[]> slaveColumnsMap;
    private final CoinType coinType;
    private final String batchCode;
    private final StateListener listener;
    private final TaskScheduler scheduler;
    private final Function<String, String> texts;

    /**
     * Last snapshot handed to the listener; updateTotalCount reads its type so that a COMPLETED,
     * PAUSED, STOPPING or ERROR state is not overwritten by a live COUNTING update.
     */
    private CounterState currentState = CounterState.idle();

    /**
     * Addresses flagged by canSend04Command when recycled plus discharged exceeds dispensed by
     * more than 5. Each address is added at most once. The list goes into the completed state and
     * is emptied by reset().
     */
    private final List<Integer> dispenserErrorSlaves = new ArrayList<>();

    /**
     * Set by start(), cleared when the last slave finishes or on reset(); handleStatus,
     * handleUnsolicited and updateTotalCount do nothing while it is false.
     */
    private boolean isRunning = false;

    public CountingStateMachine(Map<Integer, int[]> slaveColumnsMap,
                                CoinType coinType, String batchCode,
                                StateListener listener, TaskScheduler scheduler,
                                Function<String, String> textResolver) {
        this.slaveColumnsMap = slaveColumnsMap;
        this.coinType = coinType;
        this.batchCode = batchCode;
        this.listener = listener;
        this.scheduler = scheduler;
        this.texts = textResolver;

        // Sorting the keys fixes the insertion order of the LinkedHashMap, whatever the iteration
        // order of the caller's map.
        List<Integer> slaveAddresses = new ArrayList<>(slaveColumnsMap.keySet());
        Collections.sort(slaveAddresses);
        for (int addr : slaveAddresses) {
            int[] cols = slaveColumnsMap.get(addr);
            slaveMachines.put(addr, new SlaveMachine(addr, cols));
        }
    }

    public List<Integer> getSlaveAddresses() {
        return new ArrayList<>(slaveMachines.keySet());
    }

    /** 尚未完成的从机地址。 */
    public int[] activeSlaves() {
        // Order follows ascending address; the array is empty once every slave is finished.
        List<Integer> active = new ArrayList<>();
        for (SlaveMachine machine : slaveMachines.values()) {
            if (!machine.isFinished()) active.add(machine.slaveAddress);
        }
        int[] result = new int[active.size()];
        for (int i = 0; i < result.length; i++) result[i] = active.get(i);
        return result;
    }

    /** 从机未完成时才需要继续查询。 */
    public boolean needsQuery(int slave) {
        // Unknown addresses return false, so a poller stops querying them.
        SlaveMachine machine = slaveMachines.get(slave);
        return machine != null && !machine.isFinished();
    }

    public void start() {
        // Repeated calls while running are ignored. After completion isRunning is false again, and
        // a second call restarts the slaves without clearing their counts; only reset() clears
        // them.
        if (isRunning) return;

        isRunning = true;
        LogUtils.step("开始多从机数币，从机数: " + slaveMachines.size());

        // The INITIALIZING snapshot with every column at 0 is emitted before any slave sends a
        // calibrate command, so listeners see it first.
        CounterState.Builder builder = new CounterState.Builder(CounterState.StateType.INITIALIZING);
        for (SlaveMachine machine : slaveMachines.values()) {
            for (int col : machine.columns) {
                builder.addSlaveState(machine.slaveAddress, col,
                        new CounterState.SlaveState(CounterState.SlaveStatus.INITIALIZING, 0));
            }
        }
        transitionTo(builder.build());

        // Slave 1 sends a calibrate command and waits; every other slave marks itself calibrated
        // and RUNNING at once.
        for (SlaveMachine machine : slaveMachines.values()) {
            machine.start();
        }
    }

    /**
     * 处理轮询到的从机状态。
     */
    public void handleStatus(Rs485Status rs485Status) {
        if (!isRunning) return;

        int slave = rs485Status.getSlave();
        SlaveMachine machine = slaveMachines.get(slave);
        // Finished slaves ignore further polls, so a late status cannot reopen a settled slave.
        if (machine == null || machine.isFinished()) return;

        // A poll without acknowledgement only logs; counts keep their previous values until a
        // later acknowledged poll.
        if (!rs485Status.isAcked()) {
            LogUtils.serial("从机 " + slave + " 状态查询无应答: " + rs485Status.getState());
            return;
        }

        machine.handleStatus(rs485Status);
        updateTotalCount();
    }

    /**
     * 命令结果，按命令类型更新计数/状态。
     */
    public void handleCommandResult(Rs485Frames.Command command, Rs485Result result) {
        // No isRunning check here, so replies that arrive after completion still reach the slave;
        // the CLEAR sent by finishSlaveCounting is acknowledged this way and zeroes that slave's
        // baselines.
        SlaveMachine machine = slaveMachines.get(command.slave);
        if (machine == null) return;
        machine.handleCommandResult(command, result);
        // Returns early once the session is no longer running, so late replies do not emit a
        // COUNTING snapshot.
        updateTotalCount();
    }

    /**
     * 非命令应答帧分发到这里。
     * 目前只处理 0304 校准状态。
     */
    public void handleUnsolicited(int slave, String cmdHex, byte[] data) {
        if (!isRunning) return;
        SlaveMachine machine = slaveMachines.get(slave);
        if (machine == null) return;
        // Calibration frames are decoded and go to the same handler as a calibrate command reply;
        // any other command code is only logged.
        if (Rs485Cmd.CALIBRATE.equalsIgnoreCase(cmdHex)) {
            machine.handleCalibrateStatus(Rs485Frames.decodeCalibrateStatus(data));
        } else {
            LogUtils.serial("从机 " + slave + " 未匹配帧 " + cmdHex + " " + Rs485Frames.toHex(data));
        }
    }

    /**
     * 某从机最终结算完成后，标记该从机完成并发送清除指令。
     */
    private void finishSlaveCounting(SlaveMachine machine) {
        // Marking finished first cancels any cooldown and lets checkAllSlavesFinished count this
        // slave. The CLEAR goes out only after that.
        machine.setFinished();
        LogUtils.step("从机 " + machine.slaveAddress + " 数币结束，发送清除指令");
        machine.cleanup();
        checkAllSlavesFinished();
    }

    private void checkAllSlavesFinished() {
        for (SlaveMachine machine : slaveMachines.values()) {
            if (!machine.isFinished()) return;
        }
        // Cleared before complete() so that polls and count updates arriving during or after the
        // final snapshot are ignored.
        isRunning = false;
        LogUtils.step("所有从机数币完毕");
        complete();
    }

    /**
     * Builds a live COUNTING snapshot from every slave. Example: two slaves with totals 0 and 3
     * give total 3, so a snapshot is emitted. Before any coin is seen the total is 0 and the
     * INITIALIZING state stays.
     */
    private void updateTotalCount() {
        if (!isRunning) return;

        int total = 0;
        int dispenser = 0;
        int discharge = 0;
        for (SlaveMachine machine : slaveMachines.values()) {
            total += machine.getTotalCount();
            dispenser += machine.getDispenserTotal();
            discharge += machine.getDischargeTotal();
        }

        CounterState.StateType stateType = currentState.getType();
        if (total > 0
                && stateType != CounterState.StateType.COMPLETED
                && stateType != CounterState.StateType.PAUSED
                && stateType != CounterState.StateType.STOPPING
                && stateType != CounterState.StateType.ERROR) {

            Map<Integer, Map<Integer, CounterState.SlaveState>> slaveStates = new HashMap<>();
            for (SlaveMachine m : slaveMachines.values()) {
                Map<Integer, CounterState.SlaveState> colStates = new HashMap<>();
                CounterState.SlaveStatus status;
                // STOPPING has no case of its own, so a stopping slave is shown as IDLE here.
                switch (m.runState) {
                    case PAUSED:
                        status = CounterState.SlaveStatus.PAUSED;
                        break;
                    case FINISHED:
                        status = CounterState.SlaveStatus.COMPLETED;
                        break;
                    case RUNNING:
                        status = CounterState.SlaveStatus.COUNTING;
                        break;
                    case FIRST_START:
                    default:
                        status = CounterState.SlaveStatus.IDLE;
                }
                for (int col : m.columns) {
                    // Only the slave's activeColumn includes the uncommitted count; other columns
                    // show settled counts alone.
                    colStates.put(col, new CounterState.SlaveState(status, m.getLiveCount(col)));
                }
                slaveStates.put(m.slaveAddress, colStates);
            }
            transitionTo(CounterState.counting(slaveStates, dispenser, discharge));
        }
    }

    public void pause() {
        LogUtils.control("下发暂停指令(全部从机)");
        // The PAUSED snapshot is emitted before the pause commands. Finished slaves keep their
        // COMPLETED columns and receive no command.
        transitionTo(CounterState.paused(slaveColumnsMap, finishedSlaveStates()));
        for (SlaveMachine machine : slaveMachines.values()) {
            if (!machine.isFinished()) machine.pause();
        }
    }

    public void resume() {
        LogUtils.control("下发恢复指令(全部从机)");
        // Only finished slaves' columns are written into the COUNTING snapshot. Unfinished slaves
        // get control value 1 per column and reappear on the next updateTotalCount. The total
        // includes uncommitted counts.
        CounterState.Builder builder = new CounterState.Builder(CounterState.StateType.COUNTING);
        for (SlaveMachine machine : slaveMachines.values()) {
            if (!machine.isFinished()) {
                machine.resume();
            } else {
                for (int col : machine.columns) {
                    builder.addSlaveState(machine.slaveAddress, col,
                            new CounterState.SlaveState(CounterState.SlaveStatus.COMPLETED, machine.getSettled(col)));
                }
            }
        }
        builder.setTotalCount(getTotalCount());
        transitionTo(builder.build());
    }

    public void stop() {
        LogUtils.control("下发停止指令(全部从机)");
        // A stopping slave settles FINAL on its next poll showing recycle status 3, or on status
        // 11, and then finishes through the usual settlement path.
        transitionTo(CounterState.stopping(slaveColumnsMap, finishedSlaveStates()));
        for (SlaveMachine machine : slaveMachines.values()) {
            if (!machine.isFinished()) machine.stop();
        }
    }

    /**
     * Covers only finished slaves and reports their settled counts, so paused or stopping
     * snapshots keep completed results visible.
     */
    private Map<Integer, Map<Integer, CounterState.SlaveState>> finishedSlaveStates() {
        Map<Integer, Map<Integer, CounterState.SlaveState>> slaveStates = new HashMap<>();
        for (SlaveMachine machine : slaveMachines.values()) {
            if (machine.isFinished()) {
                Map<Integer, CounterState.SlaveState> colStates = new HashMap<>();
                for (int col : machine.columns) {
                    colStates.put(col, new CounterState.SlaveState(
                            CounterState.SlaveStatus.COMPLETED, machine.getSettled(col)));
                }
                slaveStates.put(machine.slaveAddress, colStates);
            }
        }
        return slaveStates;
    }

    public void complete() {
        // Totals use settled counts only; uncommitted hardware counts are left out. Example: slave
        // 1 with columns 1 and 4 settled at 30 and 12 gives totalCount 42, totalCount100 30 and
        // totalCount500 12.
        Map<CounterState.ColumnKey, CounterState.ColumnData> result = new HashMap<>();
        List<CounterState.ColumnKey> uncertain = new ArrayList<>();
        int totalCount = 0;
        int totalDispenser = 0;
        int totalDischarge = 0;
        int totalCount100 = 0;
        int totalCount500 = 0;

        for (SlaveMachine machine : slaveMachines.values()) {
            for (int column : machine.columns) {
                int settled = machine.getSettled(column);
                CoinType slaveCoinType = (column == COLUMN_500) ? CoinType.COIN_500 : CoinType.COIN_100;
                int dispensed = machine.getDispensed(column);
                int discharged = machine.getDischarge(column);
                totalDispenser += dispensed;
                totalDischarge += discharged;
                totalCount += settled;
                if (slaveCoinType == CoinType.COIN_100) {
                    totalCount100 += settled;
                } else {
                    totalCount500 += settled;
                }

                CounterState.ColumnKey key = new CounterState.ColumnKey(machine.slaveAddress, column);
                result.put(key, new CounterState.ColumnData(settled, dispensed, discharged, slaveCoinType));
                // Columns whose query reply was missing, short or ambiguous are reported alongside
                // their settled value rather than left out.
                if (machine.uncertainColumns.contains(column)) {
                    uncertain.add(key);
                }

                LogUtils.record("状态机: 从机 " + machine.slaveAddress + " 货道 " + column
                        + " - 硬币类型:" + slaveCoinType
                        + " 回收:" + settled
                        + " 出币:" + dispensed
                        + " 排出:" + discharged
                        + (machine.uncertainColumns.contains(column) ? " (计数不确定)" : ""));
            }
        }

        LogUtils.step("数币结算完毕，总计: " + totalCount + "枚"
                + (uncertain.isEmpty() ? "" : "，计数不确定: " + uncertain));
        LogUtils.record("状态机: 总计数据 - 出币:" + totalDispenser + " 排出:" + totalDischarge
                + " 100硬币:" + totalCount100 + " 500硬币:" + totalCount500);

        transitionTo(CounterState.completed(totalCount, totalDispenser, totalDischarge, totalCount100, totalCount500,
                result, dispenserErrorSlaves, uncertain));
    }

    /**
     * Slave machines and their column lists are kept; only counts, flags and scheduled tasks are
     * cleared, and the state returns to idle.
     */
    public void reset() {
        LogUtils.step("状态机重置");

        dispenserErrorSlaves.clear();
        isRunning = false;

        for (SlaveMachine machine : slaveMachines.values()) {
            machine.reset();
        }

        transitionTo(CounterState.idle());
    }

    /**
     * Includes each slave's uncommitted count, unlike complete(), which sums settled counts only.
     */
    private int getTotalCount() {
        int total = 0;
        for (SlaveMachine machine : slaveMachines.values()) {
            total += machine.getTotalCount();
        }
        return total;
    }

    private void transitionTo(CounterState newState) {
        // currentState is replaced before the callback, so a listener that calls getCurrentState()
        // sees the new state; the listener is notified even when the type does not change.
        LogUtils.fsm(currentState.getType() + " -> " + newState.getType());
        currentState = newState;
        listener.onStateChanged(newState);
    }

    public void acknowledgeJammed(int slave) {
        LogUtils.control("用户确认从机" + slave + " 阻塞，发送阻塞应答命令");
        // Unknown addresses are ignored; repeated acknowledgements within 3 seconds send a single
        // block-ack command.
        SlaveMachine machine = slaveMachines.get(slave);
        if (machine != null) machine.sendBlockAckCommand();
    }

    /**
     * Per-slave state, driven only through the outer class. It shares the outer listener,
     * scheduler, coinType, batchCode and dispenserErrorSlaves, and reports completion by calling
     * finishSlaveCounting.
     */
    private class SlaveMachine {
        final int slaveAddress;
        final int[] columns;
        /**
         * Last column given a start command; getLiveCount attributes the uncommitted count to this
         * column alone.
         */
        int activeColumn;

        enum RunState {
            FIRST_START,
            RUNNING,
            PAUSED,
            STOPPING,
            FINISHED
        }

        enum SettleKind { THRESHOLD, FINAL }

        /**
         * FIRST_START moves to RUNNING on any calibration status, or at once for slaves other than
         * 1. pause, resume and stop switch among PAUSED, RUNNING and STOPPING, and FINISHED is set
         * only after a FINAL settlement.
         */
        RunState runState = RunState.FIRST_START;
        /**
         * Hardware count above the settled baseline from the latest poll; applyDelta lowers it as
         * query replies are booked, never below zero.
         */
        int unsettledCount = 0;
        /**
         * Grows by the coin type's count per time on each acknowledged START; it is only logged.
         */
        int totalExpectedDispenserCount = 0;
        final Map<Integer, Integer> settledCounts = new HashMap<>();
        /**
         * Per-column hardware value at the last booked query; their sum is the baseline that
         * handleStatus subtracts from the polled count.
         */
        final Map<Integer, Integer> lastSettledHardwareCount = new HashMap<>();
        final Map<Integer, Integer> dispensedCounts = new HashMap<>();
        final Map<Integer, Integer> dischargeCounts = new HashMap<>();
        /**
         * Initialised to Long.MIN_VALUE / 2 so that now minus it cannot overflow and the first
         * start always passes the interval check; with Long.MIN_VALUE itself the subtraction would
         * wrap negative and block the send.
         */
        final Map<Integer, Long> columnLastSendTime = new HashMap<>();

        final Set<Integer> uncertainColumns = new HashSet<>();
        boolean jammed = false;
        boolean calibrated = false;
        boolean isCalibrating = false;
        boolean isBlockAckSending = false;
        boolean settling = false;
        SettleKind settleKind;
        /**
         * Columns whose count query is still outstanding in the current settlement; the settlement
         * ends when this empties.
         */
        final Set<Integer> awaitingCount = new HashSet<>();
        /**
         * Set when any query in the settlement came back in a state other than acknowledged,
         * ambiguous or timed out; the settlement then ends in a cooldown instead of finishing or
         * continuing.
         */
        boolean settleNotExecuted = false;
        boolean cooldownActive = false;

        Runnable cooldownTask;
        Runnable blockAckResetTask;

        SlaveMachine(int slaveAddress, int[] columns) {
            this.slaveAddress = slaveAddress;
            // The clone keeps later changes to the caller's array out of this slave. With no
            // columns, activeColumn falls back to 0.
            this.columns = columns.clone();
            this.activeColumn = columns.length > 0 ? columns[0] : 0;
            initColumns();
        }

        private void initColumns() {
            for (int col : columns) {
                settledCounts.put(col, 0);
                lastSettledHardwareCount.put(col, 0);
                dispensedCounts.put(col, 0);
                dischargeCounts.put(col, 0);
                columnLastSendTime.put(col, Long.MIN_VALUE / 2);
            }
        }

        /**
         * Converts a logical column to the device's column number for outgoing frames; replies are
         * mapped back with Rs485SlaveConfig.columnForMachine.
         */
        private int machineColumn(int logicalColumn) {
            return Rs485SlaveConfig.machineColumnFor(logicalColumn);
        }

        private boolean isOurColumn(int logicalColumn) {
            for (int c : columns) {
                if (c == logicalColumn) return true;
            }
            return false;
        }

        void start() {
            runState = RunState.FIRST_START;
            if (slaveAddress == 1) {
                LogUtils.step("从机" + slaveAddress + " 触发校准");
                isCalibrating = true;
                listener.onCommandNeeded(Rs485Frames.calibrate(slaveAddress));
            } else {
                LogUtils.step("从机" + slaveAddress + " 无需校准，直接运行");
                calibrated = true;
                runState = RunState.RUNNING;
            }
        }

        void handleStatus(Rs485Status status) {
            // The poll reports one hardware counter for the whole slave, chosen by the session
            // coin type.
            int currentCount = hardwareCount(status.getCoin100(), status.getCoin500());

            int baselineSum = 0;
            for (int col : columns) {
                baselineSum += lastSettledHardwareCount.getOrDefault(col, 0);
            }
            // A count below the baseline is taken as the device having been cleared. Example:
            // baseline 50 and poll 20 zero all baselines and give delta 20; otherwise a poll of
            // 120 against baseline 50 gives delta 70.
            if (baselineSum > 0 && currentCount < baselineSum) {
                LogUtils.state("从机 " + slaveAddress + " 硬件计数 " + currentCount
                        + " < 基线 " + baselineSum + "，计数已被清零");
                for (int col : columns) {
                    lastSettledHardwareCount.put(col, 0);
                }
                baselineSum = 0;
            }

            int newDelta = Math.max(0, currentCount - baselineSum);
            unsettledCount = newDelta;

            for (int col : columns) {
                int machineCol = machineColumn(col);
                // Only device columns 1 to 4 are copied; other columns keep their last values.
                if (machineCol >= 1 && machineCol <= 4) {
                    dispensedCounts.put(col, status.getDispensed(machineCol));
                    dischargeCounts.put(col, status.getDischarge(machineCol));
                }
            }

            int recycleStatus = status.getRecycleStatus();
            LogUtils.serialResult("从机 " + slaveAddress + "状态：出币:" + getDispenserTotal()
                    + " 硬件计数:" + currentCount
                    + " 已结算:" + getSettledTotal()
                    + " 未结算:" + unsettledCount
                    + " 排出:" + getDischargeTotal()
                    + " 回收机状态:" + recycleStatus);

            // Checks run in priority order: timeout, then stop, then threshold. Each returns
            // early, so jam, calibration and start checks are skipped while a settlement is
            // wanted.
            if (recycleStatus == COIN_TIMEOUT) {
                settle(SettleKind.FINAL, "回收机超时，触发结算");
                return;
            }

            if (runState == RunState.STOPPING && recycleStatus == PREPARE_COUNTER) {
                settle(SettleKind.FINAL, "用户点击停止，触发结算");
                return;
            }

            // Above the threshold the method returns even when status is not 3, so no new start
            // commands go out until a THRESHOLD settlement lowers the uncommitted count.
            if (newDelta >= threshold()) {
                LogUtils.control("从机" + slaveAddress + " 达到阈值");
                if (recycleStatus == PREPARE_COUNTER) {
                    settle(SettleKind.THRESHOLD, "达到阈值，触发结算");
                }
                return;
            }

            checkJammedStatus(status);
            checkCalibrationStatus();

            for (int col : columns) {
                checkAndStartCounting(col, recycleStatus);
            }
        }

        private void checkJammedStatus(Rs485Status status) {
            // The error effect fires only on the change into jammed; repeated jammed polls stay
            // silent, and a clear poll resets the flag without an effect.
            if (status.isJammed()) {
                if (!jammed) {
                    LogUtils.error(LogUtils.ErrorType.DEVICE, "COIN", "从机" + slaveAddress + " 出币机卡币阻塞");
                    listener.onEffect(new CounterEffect.ShowError(
                            "出金機に詰まりが発生しました。詰まりを取ったら「確定」を押して数え続けてください。",
                            texts.apply("Namco_Coin_recycle_02_14"),
                            slaveAddress));
                }
                jammed = true;
            } else if (jammed) {
                LogUtils.state("从机" + slaveAddress + " 阻塞已解除");
                jammed = false;
            }
        }

        private void checkCalibrationStatus() {
            // Retries calibration on polls while the slave is still FIRST_START. Example: a
            // calibrate command that was not acknowledged clears isCalibrating, so the next poll
            // sends it again.
            if (runState == RunState.FIRST_START && !calibrated && !isCalibrating) {
                LogUtils.step("从机" + slaveAddress + " 触发校准");
                isCalibrating = true;
                listener.onCommandNeeded(Rs485Frames.calibrate(slaveAddress));
            }
        }

        private void checkAndStartCounting(int column, int recycleStatus) {
            // Starts are blocked while paused or stopping, while jammed or uncalibrated, and
            // during a settlement; the post-settlement cooldown does not block them.
            if (runState == RunState.PAUSED || runState == RunState.STOPPING) return;
            if (jammed) return;
            if (!calibrated) return;
            if (settling) return;

            long now = scheduler.uptimeMillis();
            long lastSend = columnLastSendTime.getOrDefault(column, Long.MIN_VALUE / 2);
            if (now - lastSend < SEND_INTERVAL_MS) return;

            // canSend04Command is evaluated first and logs and flags dispenser errors on every
            // call that passes the gates, even when the status is neither 3 nor 4.
            if (canSend04Command() && (recycleStatus == PREPARE_COUNTER || recycleStatus == START_COUNTER_ING)) {
                LogUtils.control("从机" + slaveAddress + " 触发提前数币");
                startCounting(column);
                columnLastSendTime.put(column, now);
                return;
            }
            // With status 3 a start is sent even when the dispense balance check fails; status 4
            // needs the balance check to pass.
            if (recycleStatus == PREPARE_COUNTER) {
                startCounting(column);
                columnLastSendTime.put(column, now);
            }
        }

        private boolean canSend04Command() {
            // Example: dispensed 100, discharged 10, settled 70 and unsettled 15 give recycled 85
            // and diff 5, so this returns true. With recycled 80, diff is 10, above 8, so it
            // returns false. With nothing uncommitted it returns false without logging.
            if (unsettledCount == 0) return false;
            int settledTotal = getSettledTotal();
            int recycledCount = settledTotal + unsettledCount;
            int diff = getDispenserTotal() - getDischargeTotal() - recycledCount;

            LogUtils.state("从机 " + slaveAddress + " 出币数:" + getDispenserTotal()
                    + " 实际排出:" + getDischargeTotal()
                    + " 回收数:" + recycledCount
                    + " 差值:" + diff);

            // A diff below -5 means more coins recycled and discharged than dispensed; the slave
            // is flagged once for the completed state, and the start decision still follows the
            // diff.
            if (diff < -5) {
                LogUtils.error(LogUtils.ErrorType.DEVICE, "COIN",
                        "从机" + slaveAddress + " 出币异常: 出币(" + getDispenserTotal()
                                + ") < 回收(" + recycledCount + ") + 排出(" + getDischargeTotal() + ")");
                if (!dispenserErrorSlaves.contains(slaveAddress)) {
                    dispenserErrorSlaves.add(slaveAddress);
                }
            }
            return diff <= DIFF_THRESHOLD;
        }

        private void startCounting(int column) {
            LogUtils.step("从机" + slaveAddress + " 格子" + column + " 触发数币");
            // Moves the uncommitted count onto this column in live snapshots before the effect
            // below reports getLiveCount.
            activeColumn = column;

            listener.onCommandNeeded(Rs485Frames.startCount(slaveAddress, machineColumn(column),
                    coinType.getCountPerTime(), false, batchCode));

            listener.onEffect(new CounterEffect.SlaveStateUpdate(
                    slaveAddress, column, getLiveCount(column), "COUNTING"));
        }

        private void settle(SettleKind kind, String reason) {
            // The reason is logged even when the request is dropped. While settling or in cooldown
            // nothing happens, and the next qualifying poll asks again.
            LogUtils.timer("从机" + slaveAddress + reason);
            if (settling || cooldownActive) return;
            settling = true;
            settleKind = kind;
            settleNotExecuted = false;
            awaitingCount.clear();
            // Every column of the slave is awaited and queried, even when only one column received
            // start commands.
            for (int col : columns) awaitingCount.add(col);

            LogUtils.step("从机" + slaveAddress + " 触发查询结算 (" + kind + ")");
            for (int col : columns) {
                listener.onCommandNeeded(Rs485Frames.queryCount(slaveAddress, machineColumn(col)));
            }
        }

        /**
         * 查询计数应答。应答格子可能与请求不符（串口错位），优先按应答格子入账；
         * 无法识别时按请求格子处理，不污染其他格子。
         */
        private void handleQueryCountResult(Rs485Frames.Command command, Rs485Result result) {
            // The requested device column is the first data byte, or -1 when the command carried
            // no data; an unmapped value goes through columnForMachineFallback.
            int requestedMachineCol = command.data.length > 0 ? (command.data[0] & 0xFF) : -1;
            int requestedCol = Rs485SlaveConfig.columnForMachine(slaveAddress, requestedMachineCol);
            if (!isOurColumn(requestedCol)) {
                requestedCol = columnForMachineFallback(requestedMachineCol);
            }

            // Replies for columns not awaited, or arriving outside a settlement, are dropped so
            // they are not booked twice.
            if (!settling || !awaitingCount.contains(requestedCol)) {
                // 非本次结算等待中的过期回包，忽略，不误入账。
                LogUtils.serial("从机 " + slaveAddress + " 忽略过期的 0203 结果: " + result);
                return;
            }

            switch (result.getState()) {
                case ACKED: {
                    Rs485Frames.QueryCount count = Rs485Frames.decodeQueryCount(result.getData());
                    // A short reply still ends this column's wait but is booked as uncertain with
                    // no count change.
                    if (count == null) {
                        markUncertain(requestedCol, "应答长度不足");
                        break;
                    }
                    int respCol = Rs485SlaveConfig.columnForMachine(slaveAddress, count.machineColumn);
                    // 应答格子优先；若应答格子不属于本从机（明显串口错位），按请求格子兜底。
                    if (!isOurColumn(respCol)) {
                        LogUtils.serial("从机 " + slaveAddress + " 0203 应答格子 " + count.machineColumn
                                + " 无法映射，按请求格子 " + requestedCol + " 处理");
                        respCol = requestedCol;
                    }
                    int value = hardwareCount(count.coin100, count.coin500);
                    // Example: previous hardware value 40 and reply 55 add 15 to the settled
                    // count.
                    int delta = applyDelta(respCol, value);
                    LogUtils.serialResult("从机 " + slaveAddress + " 格子 " + respCol
                            + " 计数反馈 " + value + " 枚，本次新增 " + delta + "，累计 " + getSettled(respCol));
                    listener.onEffect(new CounterEffect.SlaveStateUpdate(
                            slaveAddress, respCol, getSettled(respCol),
                            settleKind == SettleKind.THRESHOLD ? "THRESHOLD_REACHED" : "COUNTING"));
                    break;
                }
                // The column is marked uncertain and not queried again; the settlement still
                // continues as if the column had answered.
                case AMBIGUOUS:
                case TIMED_OUT:
                    // 状态未知（已可能送达），不自动重发，交人工。
                    markUncertain(requestedCol, String.valueOf(result.getCode()));
                    break;
                default:
                    LogUtils.error(LogUtils.ErrorType.DEVICE, "COUNT",
                            "从机" + slaveAddress + " 格子" + requestedCol + " 0203 未执行: "
                                    + result.getState() + "/" + result.getCode());
                    // A column that was not executed still leaves awaitingCount, but the flag
                    // keeps onSettlementDone from finishing the slave.
                    settleNotExecuted = true;
                    break;
            }
            // The requested column, not the reply column, is removed, so a misaligned reply still
            // closes the request it answered.
            awaitingCount.remove(requestedCol);
            if (awaitingCount.isEmpty()) {
                onSettlementDone();
            }
        }

        /** 请求格子无法映射时：原始格子号属于本从机则直接用，否则取首个格子。 */
        private int columnForMachineFallback(int machineCol) {
            // With no columns at all, the raw number is returned unchanged.
            if (!isOurColumn(machineCol) && columns.length > 0) {
                return columns[0];
            }
            return machineCol;
        }

        private int applyDelta(int column, int value) {
            int previous = lastSettledHardwareCount.getOrDefault(column, 0);
            // A value below the previous one is taken as a device reset, and the whole value
            // counts. Example: previous 40 and value 10 add 10. The uncommitted count falls by the
            // delta but stops at zero.
            int delta = (value >= previous) ? (value - previous) : value;
            settledCounts.put(column, settledCounts.getOrDefault(column, 0) + delta);
            lastSettledHardwareCount.put(column, value);
            unsettledCount = Math.max(0, unsettledCount - delta);
            return delta;
        }

        private void markUncertain(int column, String reason) {
            LogUtils.error(LogUtils.ErrorType.DEVICE, "COUNT",
                    "从机" + slaveAddress + " 格子" + column + " 计数结果不确定(" + reason + ")，不重发");
            // Logged each time, but the user effect fires only the first time a column becomes
            // uncertain in a session; reset() clears the set.
            if (uncertainColumns.add(column)) {
                String message = "スレーブ" + slaveAddress + " コラム" + column
                        + "の計数結果が確認できませんでした（通信応答なし）。硬貨の枚数を確認してください。";
                listener.onEffect(new CounterEffect.CountUncertain(slaveAddress, column, message));
            }
        }

        private void onSettlementDone() {
            // After a failed query the slave keeps running and cools down, even for a FINAL
            // settlement; the next qualifying poll after the cooldown retries. A FINAL settlement
            // that succeeds finishes the slave, and a THRESHOLD one continues after a cooldown.
            settling = false;
            if (settleNotExecuted) {
                settleNotExecuted = false;
                startCooldown();
                return;
            }
            if (settleKind == SettleKind.FINAL) {
                finishSlaveCounting(this);
            } else {
                LogUtils.step("从机 " + slaveAddress + " 阈值结算完成，继续数币");
                startCooldown();
            }
        }

        private void startCooldown() {
            cancelCooldown();
            cooldownActive = true;
            // The identity check keeps a superseded task that still runs from clearing the flag of
            // a newer cooldown.
            cooldownTask = new Runnable() {
                @Override
                public void run() {
                    if (cooldownTask == this) {
                        cooldownTask = null;
                        cooldownActive = false;
                    }
                }
            };
            scheduler.postDelayed(cooldownTask, SETTLE_COOLDOWN_MS);
        }

        private void cancelCooldown() {
            if (cooldownTask != null) {
                scheduler.remove(cooldownTask);
                cooldownTask = null;
            }
            // Cleared even when no task exists, so pause, stop, finish and reset always reopen
            // settlement.
            cooldownActive = false;
        }

        void handleCommandResult(Rs485Frames.Command command, Rs485Result result) {
            // Only count queries, calibration, start and clear replies are handled; replies to
            // control, stop and block-ack commands change nothing.
            String cmd = command.cmdHex();
            if (Rs485Cmd.QUERY_COUNT.equals(cmd)) {
                handleQueryCountResult(command, result);
                return;
            }
            if (Rs485Cmd.CALIBRATE.equals(cmd)) {
                // 校准指令结果。
                if (result.isAcked()) {
                    handleCalibrateStatus(Rs485Frames.decodeCalibrateStatus(result.getData()));
                } else {
                    isCalibrating = false;
                }
                return;
            }
            if (Rs485Cmd.START.equals(cmd)) {
                if (result.isAcked()) {
                    totalExpectedDispenserCount += coinType.getCountPerTime();
                    LogUtils.state("从机 " + slaveAddress + " 数币命令确认，累计预期出币:" + totalExpectedDispenserCount);
                }
                return;
            }
            if (Rs485Cmd.CLEAR.equals(cmd)) {
                if (result.isAcked()) {
                    // Zeroing the baselines after the device clears its counters keeps the next
                    // poll from tripping the "count below baseline" branch; settled counts are
                    // kept.
                    for (int col : columns) {
                        lastSettledHardwareCount.put(col, 0);
                    }
                    LogUtils.state("从机 " + slaveAddress + " 清除指令已确认");
                } else {
                    LogUtils.error(LogUtils.ErrorType.DEVICE, "CLEAR",
                            "从机" + slaveAddress + " 清除指令未确认: " + result);
                }
            }
        }

        /** 校准状态处理（被动帧或查询结果复用）。 */
        void handleCalibrateStatus(int status) {
            // Statuses 1 and 3 mark the slave calibrated, 2 only logs, and 4 marks it
            // uncalibrated, which blocks starts.
            switch (status) {
                case 1:
                    LogUtils.state("从机" + slaveAddress + " 校准完成");
                    calibrated = true;
                    isCalibrating = false;
                    listener.onEffect(new CounterEffect.ShowAdjustDialog(
                            false, "硬币分拣机校准成功，可正常工作", slaveAddress));
                    break;
                case 2:
                    LogUtils.state("从机" + slaveAddress + " 分拣机调整中");
                    break;
                case 3:
                    LogUtils.state("从机" + slaveAddress + " 分拣机调整成功");
                    calibrated = true;
                    isCalibrating = false;
                    listener.onEffect(new CounterEffect.ShowAdjustDialog(
                            false, "硬币分拣机调整成功", slaveAddress));
                    break;
                case 4:
                    LogUtils.error(LogUtils.ErrorType.DEVICE, "CALIBRATE",
                            "从机" + slaveAddress + " 分拣机调整失败");
                    calibrated = false;
                    isCalibrating = false;
                    listener.onEffect(new CounterEffect.ShowAdjustDialog(
                            false, texts.apply("Namco_Coin_recycle_05_02"), slaveAddress));
                    break;
                default:
                    LogUtils.error(LogUtils.ErrorType.DEVICE, "CALIBRATE",
                            "从机" + slaveAddress + " 未知校准状态: " + status);
            }
            // Any status, including 2, 4 and unknown values, moves a slave out of FIRST_START,
            // which also ends the calibration retries in checkCalibrationStatus.
            if (runState == RunState.FIRST_START) {
                runState = RunState.RUNNING;
            }
        }

        void pause() {
            if (isFinished()) return;
            // Cancelling the cooldown lets a stop or final settlement be accepted right after
            // resuming.
            cancelCooldown();
            runState = RunState.PAUSED;
            for (int col : columns) {
                listener.onCommandNeeded(Rs485Frames.control(slaveAddress, machineColumn(col), 0));
            }
        }

        void resume() {
            if (isFinished()) return;
            // Resume does not restart a cancelled cooldown; starts resume on the next poll once
            // the send interval has passed.
            runState = RunState.RUNNING;
            for (int col : columns) {
                listener.onCommandNeeded(Rs485Frames.control(slaveAddress, machineColumn(col), 1));
            }
        }

        void stop() {
            if (isFinished()) return;
            cancelCooldown();
            // Start commands stop at once through checkAndStartCounting; the FINAL settlement
            // waits for a poll with status 3 or 11.
            runState = RunState.STOPPING;
            for (int col : columns) {
                listener.onCommandNeeded(Rs485Frames.stop(slaveAddress, machineColumn(col)));
            }
        }

        void sendBlockAckCommand() {
            // The flag is cleared by a task scheduled 3000 ms later, so acknowledgements inside
            // that window send nothing; the jammed flag is cleared only by a later poll.
            if (isBlockAckSending) return;
            LogUtils.control("从机" + slaveAddress + " 触发阻塞应答");
            isBlockAckSending = true;
            listener.onCommandNeeded(Rs485Frames.blockAck(slaveAddress));
            blockAckResetTask = () -> {
                isBlockAckSending = false;
                blockAckResetTask = null;
            };
            scheduler.postDelayed(blockAckResetTask, 3000);
        }

        boolean isFinished() { return runState == RunState.FINISHED; }

        void setFinished() {
            runState = RunState.FINISHED;
            cancelCooldown();
        }

        void cleanup() {
            // Only requests the clear; baselines are zeroed when the acknowledgement reaches
            // handleCommandResult.
            listener.onCommandNeeded(Rs485Frames.clear(slaveAddress));
        }

        void reset() {
            // activeColumn is kept. initColumns below restores every column to zero with a fresh
            // send-interval sentinel.
            cancelCooldown();
            if (blockAckResetTask != null) {
                scheduler.remove(blockAckResetTask);
                blockAckResetTask = null;
            }
            settledCounts.clear();
            lastSettledHardwareCount.clear();
            dispensedCounts.clear();
            dischargeCounts.clear();
            columnLastSendTime.clear();
            uncertainColumns.clear();
            awaitingCount.clear();
            initColumns();
            unsettledCount = 0;
            totalExpectedDispenserCount = 0;
            runState = RunState.FIRST_START;
            settling = false;
            settleKind = null;
            settleNotExecuted = false;
            jammed = false;
            calibrated = false;
            isCalibrating = false;
            isBlockAckSending = false;
        }

        int getSettled(int column) {
            return settledCounts.getOrDefault(column, 0);
        }

        int getSettledTotal() {
            int total = 0;
            for (int col : columns) total += getSettled(col);
            return total;
        }

        int getLiveCount(int column) {
            // The uncommitted count belongs to the slave as a whole and is shown only under the
            // last started column.
            return getSettled(column) + (column == activeColumn ? unsettledCount : 0);
        }

        int getTotalCount() {
            return getSettledTotal() + unsettledCount;
        }

        int getDispensed(int column) {
            return dispensedCounts.getOrDefault(column, 0);
        }

        int getDischarge(int column) {
            return dischargeCounts.getOrDefault(column, 0);
        }

        int getDispenserTotal() {
            int total = 0;
            for (int col : columns) total += getDispensed(col);
            return total;
        }

        int getDischargeTotal() {
            int total = 0;
            for (int col : columns) total += getDischarge(col);
            return total;
        }
    }

    private int threshold() {
        return coinType == CoinType.COIN_100 ? COUNT_THRESHOLD_100 : COUNT_THRESHOLD_500;
    }

    private int hardwareCount(int coin100, int coin500) {
        // Only the counter matching the session coin type is used; for a COIN_100 session the
        // coin500 value is ignored.
        return coinType == CoinType.COIN_100 ? coin100 : coin500;
    }

    public CounterState getCurrentState() {
        return currentState;
    }
}
