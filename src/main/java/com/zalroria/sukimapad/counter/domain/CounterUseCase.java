/*
 * Runs one coin-counting session by wiring the RS485 gateway to a CountingStateMachine. start()
 * schedules a delayed kickoff that registers the gateway listener, starts the machine and syncs
 * polling to the slaves the machine reports active. Status pushes, unsolicited frames and command
 * results are passed to the machine, and polling is re-synced after each one. The machine reports
 * back through onStateChanged, onEffect and onCommandNeeded. The flags isRunning, started and
 * listening, with pendingStart and polledSlaves, gate every callback so that late events are
 * dropped, and stop() undoes only the steps that were actually taken.
 */
package com.zalroria.sukimapad.counter.domain;

import com.common.app.utils.LogUtils;
import com.zalroria.sukimapad.counter.model.CoinType;
import com.zalroria.sukimapad.counter.model.CounterEffect;
import com.zalroria.sukimapad.counter.model.CounterIntent;
import com.zalroria.sukimapad.counter.model.CounterState;
import com.zalroria.sukimapad.multiLang.util.MultiLangUtil;
import com.zalroria.sukimapad.rs485.Rs485;
import com.zalroria.sukimapad.rs485.Rs485Cmd;
import com.zalroria.sukimapad.rs485.Rs485Frames;
import com.zalroria.sukimapad.rs485.Rs485Gateway;
import com.zalroria.sukimapad.rs485.Rs485Result;
import com.zalroria.sukimapad.rs485.Rs485Status;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * 数币用例
 * 职责：协调 485 网关事件、状态机与命令下发
 * 流程说明：
 * 1. 延迟启动 → 注册 485 事件监听 → 启动状态机 → 按状态机需求轮询从机
 * 2. 485 事件与命令结果交给状态机处理，状态/效果经回调传递给外部
 * 3. 命令失败 → 记录错误日志，FAILED/REJECTED 时弹窗提示
 */
public class CounterUseCase implements CountingStateMachine.StateListener {

    /** 延迟启动时间（毫秒） */
    static final long START_DELAY_MS = 1000;

    /** 485 信号采样轮询间隔（毫秒） */
    static final int QUERY_INTERVAL_MS = 800;

    private final TaskScheduler scheduler;
    // 状态管理器
    private final CountingStateMachine stateMachine;
    /**
     * Outbound callbacks; the state-machine callbacks of the same names forward to these.
     */
    private final Consumer<CounterState> onStateChanged;
    private final Consumer<CounterEffect> onEffect;
    private final Rs485Gateway gateway;

    /**
     * Delayed kickoff task, kept so stop() can remove it and so the task can check that it is
     * still the current one.
     */
    private Runnable pendingStart;
    /**
     * Becomes true as soon as start() is called, before the delay; isRunning true with started
     * false means the session is in the start-delay window.
     */
    private boolean isRunning = false;
    /** 延迟启动任务是否已执行 */
    private boolean started = false;
    /** 是否已注册事件监听 */
    private boolean listening = false;
    /** 当前正在轮询的从机（为空表示未在轮询） */
    private int[] polledSlaves = new int[0];

    /**
     * 完整构造器。
     *
     * @param slaveColumnsMap 参与计数的从机及其参与列（slaveAddress → 列下标数组）
     * @param coinType        硬币类型
     * @param batchCode       交易批次号
     * @param onStateChanged  状态变更回调（更新UI）
     * @param onEffect        效果回调
     * @param gateway         485 网关
     * @param scheduler       定时调度器
     * @param translate       提示文案翻译函数
     */
    public CounterUseCase(Map<Integer, int[]> slaveColumnsMap,
                         CoinType coinType,
                         String batchCode,
                         Consumer<CounterState> onStateChanged,
                         Consumer<CounterEffect> onEffect,
                         Rs485Gateway gateway,
                         TaskScheduler scheduler,
                         Function<String, String> translate) {
        this.gateway = gateway;
        this.scheduler = scheduler;
        this.onStateChanged = onStateChanged;
        this.onEffect = onEffect;
        
        // 初始化状态管理器
        this.stateMachine = new CountingStateMachine(slaveColumnsMap, coinType, batchCode, this, scheduler, translate);
    }

    /**
     * 单设备构造函数
     * @param slaveAddress 参与列的从机地址
     * @param columnIndex  参与列
     */
    public CounterUseCase(int slaveAddress,
                         CoinType coinType,
                         int columnIndex,
                         String batchCode,
                         Consumer<CounterState> onStateChanged,
                         Consumer<CounterEffect> onEffect) {
        // Wraps the single slave/column pair in a one-entry immutable map and goes through the
        // multi-slave constructor, which adds the global gateway, main-thread scheduler and
        // MultiLangUtil translation.
        this(Collections.singletonMap(slaveAddress, new int[]{columnIndex}),
                coinType, batchCode, onStateChanged, onEffect);
    }

    /**
     * 多从机构造函数（全局网关 + 主线程调度 + 多语言翻译）
     */
    public CounterUseCase(Map<Integer, int[]> slaveColumnsMap,
                         CoinType coinType,
                         String batchCode,
                         Consumer<CounterState> onStateChanged,
                         Consumer<CounterEffect> onEffect) {
        // With TaskScheduler.mainThread() the delayed kickoff runs on the Android main looper.
        this(slaveColumnsMap, coinType, batchCode, onStateChanged, onEffect,
                Rs485.gateway(), TaskScheduler.mainThread(), MultiLangUtil::getString);
    }

    // ==================== 核心入口：启动数币流程（异步核心） ====================
    /**
     * 启动数币流程
     */
    public void start() {
        // A second start() while running, including during the delay window, is ignored and does
        // not reschedule the kickoff.
        if (isRunning) {
            LogUtils.state("数币任务运行中，忽略重复启动");
            return;
        }
        // Set before posting so that handleIntent can already accept Stop/Cancel during the delay.
        isRunning = true;
        
        // 延迟启动任务
        pendingStart = new Runnable() {
            @Override
            public void run() {
                // 校验 pendingStart 是否仍为本任务，避免旧任务残留
                if (pendingStart != this) {
                    // For example, a task that stop() removed and a later start() replaced returns
                    // here without touching the new session.
                    return;
                }
                // Cleared before the work so that a later stop() does not try to remove a task
                // that has already run.
                pendingStart = null;

                if (!isRunning) {
                    return;
                }

                // 注册 485 事件监听（服务端推送 → 状态机）
                gateway.addListener(events);
                // started is set before stateMachine.start(), so events or command results
                // produced during start() pass the started checks instead of being dropped.
                listening = true;
                started = true;

                // 启动状态机并同步轮询
                stateMachine.start();
                // Begins polling whatever slaves the freshly started machine reports active.
                updatePolling();
            }
        };

        // Runs after START_DELAY_MS (1000 ms); until then handleIntent only accepts Stop/Cancel.
        scheduler.postDelayed(pendingStart, START_DELAY_MS);
    }

    /**
     * 处理用户动作入口
     *
     * @param intent 用户动作
     */
    public void handleIntent(CounterIntent intent) {
        if (!isRunning) {
            return;
        }

        if (!started) {
            // 延迟启动期间，仅处理停止/取消结束任务
            if (intent instanceof CounterIntent.Stop || intent instanceof CounterIntent.Cancel) {
                // Cancels the pending kickoff; the machine was never started, so stop() skips its
                // reset.
                stop();
            }
            return;
        }

        // Start, StartMultiSlave and Retry match no branch and are ignored.
        if (intent instanceof CounterIntent.Pause) {
            stateMachine.pause();
        } else if (intent instanceof CounterIntent.Resume) {
            stateMachine.resume();
        } else if (intent instanceof CounterIntent.Stop) {
            // Unlike Cancel, Stop leaves the listener, polling and flags in place and lets the
            // state machine finish on its own.
            stateMachine.stop();
        } else if (intent instanceof CounterIntent.Cancel) {
            stop(); // 取消操作转 stop 处理
        }
    }

    /**
     * 确认卡币（仅在启动后有效）
     */
    public void acknowledgeJammed(int slaveAddress) {
        // Ignored during the start delay and after stop().
        if (!started) {
            return;
        }
        stateMachine.acknowledgeJammed(slaveAddress);
    }

    /**
     * 停止数币任务（取消/异常/正常结束 均在此处完成收尾）
     */
    public void stop() {
        LogUtils.state("停止数币");
        
        // Cleared first so that events or command results arriving during teardown are dropped by
        // their guards.
        isRunning = false;

        // 取消未执行的延迟启动任务
        if (pendingStart != null) {
            // Prevents the kickoff from registering the listener after the session has ended.
            scheduler.remove(pendingStart);
            pendingStart = null;
        }
        
        // 取消485相关操作
        if (listening) {
            gateway.removeListener(events);
            listening = false;
        }

        // Turns off polling for exactly the set that was turned on, then empties the set so the
        // next updatePolling compares against nothing.
        if (polledSlaves.length > 0) {
            gateway.poll(false, QUERY_INTERVAL_MS, polledSlaves);
            polledSlaves = new int[0];
        }
        
        // 重置状态机
        if (started) {
            started = false;
            stateMachine.reset();
        }
    }

    /**
     * 按状态机需求同步轮询集合：有活动从机即轮询这些从机，
     * 无活动从机即停止轮询。
     */
    private void updatePolling() {
        if (!isRunning || !started) {
            return;
        }
        int[] wanted = stateMachine.activeSlaves();
        // No gateway call when the active set is unchanged; Arrays.equals compares element by
        // element in order.
        if (Arrays.equals(wanted, polledSlaves)) {
            return;
        }
        // polledSlaves cannot be empty here, because an empty wanted would have equalled an empty
        // polledSlaves above.
        if (wanted.length == 0) {
            gateway.poll(false, QUERY_INTERVAL_MS, polledSlaves);
            LogUtils.serial("轮询结束");
        } else {
            // Example: polled [1] and wanted [1,2] gives poll(true, 800, [1,2]); a later empty
            // wanted gives poll(false, 800, [1,2]).
            gateway.poll(true, QUERY_INTERVAL_MS, wanted);
            LogUtils.serial("轮询从机 " + java.util.Arrays.toString(wanted));
        }
        // Recorded so that the next comparison and stop() know which set is being polled.
        polledSlaves = wanted;
    }

    // ==================== 485 服务端事件监听（事件 → 状态机） ====================

    /**
     * 485 事件监听器：接收服务端推送的信号采样与未匹配帧。
     * 这里只做分发，不做业务判断——业务判断一律交给状态机。
     */
    private final Rs485Gateway.EventListener events = new Rs485Gateway.EventListener() {
        @Override
        public void onStatus(Rs485Status status) {
            // Pushes arriving before the kickoff or after stop() are discarded.
            if (!isRunning || !started) {
                return;
            }
            stateMachine.handleStatus(status);
            // Handling a status may change the machine's active slaves, so polling is re-synced.
            updatePolling();
        }

        @Override
        public void onUnmatched(String hex) {
            if (!isRunning || !started) {
                return;
            }
            // Only frames of at least 9 bytes that start with 0xBB 0xAA go to the machine. The &
            // 0xFF mask turns a signed byte such as -69 into 187, so it can match the int literal
            // 0xBB.
            byte[] body = Rs485Frames.fromHex(hex);
            if (body.length >= 9 && (body[0] & 0xFF) == 0xBB && (body[1] & 0xFF) == 0xAA) {
                stateMachine.handleUnsolicited(
                        Rs485Frames.slaveOf(body), Rs485Frames.cmdOf(body), Rs485Frames.dataOf(body));
            } else {
                LogUtils.serial("未识别的未匹配帧: " + hex);
            }
        }

        @Override
        public void onLink(boolean linkUp, String portName) {
            // Link changes are only logged and do not affect the state machine.
            LogUtils.serial("485 总线 " + (linkUp ? "UP" : "DOWN") + " " + portName);
        }

        @Override
        public void onGatewayState(com.zalroria.sukimapad.rs485.Rs485Gateway.GatewayState state, String detail) {
            // Connection state of the gateway service is only logged.
            LogUtils.serial("485 服务连接 " + state + " " + detail);
        }
    };

    // ==================== 状态机回调实现 ====================
    @Override
    public void onStateChanged(CounterState state) {
        // 将状态变更回调传递给外部（更新UI）
        onStateChanged.accept(state);
    }

    @Override
    public void onCommandNeeded(Rs485Frames.Command command) {
        // Commands requested after stop() are not sent.
        if (!isRunning) {
            return;
        }
        // 下发485 命令，结果回传状态机
        gateway.cmd(command, result -> {
            // The result may arrive after stop() or during the start delay, so both flags are
            // checked again.
            if (!isRunning || !started) {
                // 会话已结束，忽略延迟命令结果
                LogUtils.serial("会话已结束，忽略结果: " + result);
                return;
            }
            // Failures are reported before the machine sees the result, and polling is re-synced
            // afterwards.
            reportIfFailed(command, result);
            stateMachine.handleCommandResult(command, result);
            updatePolling();
        });
    }

    /**
     * 命令未被确认时记录错误日志（0203 命令除外）；
     * FAILED/REJECTED 时额外通过弹窗提示用户。
     */
    private void reportIfFailed(Rs485Frames.Command command, Rs485Result result) {
        // Acknowledged results and every QUERY_COUNT command produce no log and no popup.
        if (result.isAcked() || command.is(Rs485Cmd.QUERY_COUNT)) {
            return;
        }
        String name = Rs485Cmd.name(command.cmdHex());
        // FAILED and REJECTED produce an error log plus a ShowError effect tied to the slave; any
        // other unacknowledged state is only logged.
        switch (result.getState()) {
            case FAILED:
            case REJECTED: {
                // code=NOT_PROVISIONED 是「485 服务未配置」，给出明确指引；其余失败码原样透出。
                String reason = Rs485Gateway.CODE_NOT_PROVISIONED.equals(result.getCode())
                        ? Rs485.MSG_NOT_PROVISIONED
                        : String.valueOf(result.getCode());
                // The user-facing message and the log text below are built separately from the
                // same slave, command name and reason.
                String msg = "スレーブ" + command.slave + " " + name + " コマンドが実行できませんでした（" + reason + "）";
                LogUtils.error(LogUtils.ErrorType.DEVICE, "CMD",
                        "从机" + command.slave + " " + name + " 命令失败: " + reason);
                onEffect.accept(new CounterEffect.ShowError(msg, command.slave));
                break;
            }
            default:
                LogUtils.error(LogUtils.ErrorType.DEVICE, "CMD",
                        "从机" + command.slave + " " + name + " 命令无应答: "
                                + result.getState() + "/" + result.getCode());
                break;
        }
    }

    /**
     * Effects raised by the state machine go straight out; ShowError effects for failed commands
     * come from reportIfFailed instead.
     */
    @Override
    public void onEffect(CounterEffect effect) {
        // 将效果回调传递给外部
        onEffect.accept(effect);
    }

    /**
     * 获取当前运行状态
     */
    public boolean isRunning() {
        // True from start() until stop(), including during the start delay.
        return isRunning;
    }
}
