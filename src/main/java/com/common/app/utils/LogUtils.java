package com.common.app.utils;

import android.util.Log;

/**
 * <p>
 * 作用：日志工具(状态机专用)
 * </p>
 * <p>
 * 使用建议：
 * 1. 通过 LogUtils.isEnable 控制日志开关
 * 2. 优先使用专用方法（network/pageEnter/ui等）而非通用方法
 * 3. 不要过度使用日志，避免日志泛滥
 * </p>
 *
 * <p>
 * 方法分级：
 * - 通用方法：i/v/d/w/e（基础工具方法）
 * - 状态机专用：network/pageEnter/ui/timer等（状态机业务语义）
 * - 串口相关：serialSend/serialReceive等（串口通信）
 * - 控制流程：fsm/control/action（流程控制）
 *
 * 调用规则：
 * ✅ 应该：优先调用状态机专用方法
 * ❌ 禁止：新代码不要使用 i/v/d/w/e
 * ⚠️  例外：仅在特殊场景下使用通用方法
 * </p>
 */
public class LogUtils {

    /**
     * TAG常量
     */
    private static final String DEFAULT_TAG = "MACHINE";

    /**
     * 是否开启日志
     */
    public static boolean isEnable = true;

    /**
     * 全局TAG，支持自定义设置
     */
    private static String tag = DEFAULT_TAG;

    // ==================== 通用日志方法 ====================

    /**
     * 基础INFO日志方法
     *
     * @param msg 日志信息
     */
    public static void i(String msg) {
        // Every method except resetFlow and the flow methods checks this flag. Turning it off
        // silences all other output.
        if (isEnable) {
            // The one-argument general methods always use DEFAULT_TAG, not the field set through
            // setTag.
            Log.i(DEFAULT_TAG, msg);
        }
    }

    /**
     * INFO日志方法，同时指定TAG信息
     *
     * @param tag 日志标识
     * @param msg 日志信息
     */
    public static void i(String tag, String msg) {
        if (isEnable) {
            Log.i(tag, msg);
        }
    }

    /**
     * 基础VERBOSE日志方法
     *
     * @param msg 日志信息
     */
    public static void v(String msg) {
        if (isEnable) {
            Log.v(DEFAULT_TAG, msg);
        }
    }

    /**
     * VERBOSE日志方法,指定TAG信息
     *
     * @param tag 日志标识
     * @param msg 日志信息
     */
    public static void v(String tag, String msg) {
        if (isEnable) {
            Log.v(tag, msg);
        }
    }

    /**
     * 基础DEBUG日志方法
     *
     * @param msg 日志信息
     */
    public static void d(String msg) {
        if (isEnable) {
            Log.d(DEFAULT_TAG, msg);
        }
    }

    /**
     * DEBUG日志方法,指定TAG信息
     *
     * @param tag 日志标识
     * @param msg 日志信息
     */
    public static void d(String tag, String msg) {
        if (isEnable) {
            Log.d(tag, msg);
        }
    }

    /**
     * 基础WARN日志方法
     *
     * @param msg 日志信息
     */
    public static void w(String msg) {
        if (isEnable) {
            Log.w(DEFAULT_TAG, msg);
        }
    }

    /**
     * WARN日志方法,指定TAG信息
     *
     * @param tag 日志标识
     * @param msg 日志信息
     */
    public static void w(String tag, String msg) {
        if (isEnable) {
            Log.w(tag, msg);
        }
    }

    /**
     * 基础ERROR日志方法
     *
     * @param msg 日志信息
     */
    public static void e(String msg) {
        if (isEnable) {
            Log.e(DEFAULT_TAG, msg);
        }
    }

    /**
     * ERROR日志方法，指定TAG信息
     *
     * @param tag 日志标识
     * @param msg 日志信息
     */
    public static void e(String tag, String msg) {
        if (isEnable) {
            Log.e(tag, msg);
        }
    }

    // ==================== 状态机专用日志方法 ====================

    /**
     * 网络相关日志
     *
     * @param msg 网络相关消息
     */
    public static void network(String msg) {
        if (isEnable) {
            Log.i(DEFAULT_TAG, "[NETWORK] " + msg);
        }
    }

    /**
     * 页面进入日志（生命周期可视化）
     *
     * @param pageName 页面名称
     *
     * @sampleCode
     * <pre>
     * {@code
     *         LogUtils.pageEnter("灌装页面");
     * }
     * </pre>
     */
    public static void pageEnter(String pageName) {
        if (isEnable) {
            Log.i(DEFAULT_TAG, "━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━");
            Log.i(DEFAULT_TAG, "[PAGE] 进入 → " + pageName);
            Log.i(DEFAULT_TAG, "━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━");
        }
    }

    /**
     * 页面进入（带初始状态）
     *
     * @param pageName     页面名称
     * @param initialState 初始状态
     */
    public static void pageEnter(String pageName, String initialState) {
        if (isEnable) {
            Log.i(DEFAULT_TAG, "━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━");
            Log.i(DEFAULT_TAG, "[PAGE] 进入 → " + pageName + " | " + initialState);
            Log.i(DEFAULT_TAG, "━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━");
        }
    }

    /**
     * 页面离开日志（生命周期可视化）
     *
     * @param pageName 页面名称
     *
     * @sampleCode
     * <pre>
     * {@code
     *         LogUtils.pageExit("灌装页面");
     * }
     * </pre>
     */
    public static void pageExit(String pageName) {
        if (isEnable) {
            Log.i(DEFAULT_TAG, "━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━");
            Log.i(DEFAULT_TAG, "[PAGE] 离开 ← " + pageName);
            Log.i(DEFAULT_TAG, "━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━");
        }
    }

    /**
     * UI层面操作记录（仅简单文本）
     *
     * @param action UI动作描述
     *
     * @apiNote 使用原则：
     * - 只记录简单的UI交互（点击、显示、输入等）
     * - 不记录复杂对象和详细内部逻辑
     * @sampleCode
     * <pre>
     * {@code
     *         LogUtils.ui("点击删除按钮");
     * }
     * </pre>
     */
    public static void ui(String action) {
        if (isEnable) {
            Log.i(DEFAULT_TAG, "[UI] " + action);
        }
    }

    /**
     * UI层面操作（带格式化）
     *
     * @param format 格式化摘要
     * @param args   参数
     *
     * @apiNote 禁止事项：
     * - ❌ 禁止打印对象内容
     * - ❌ 禁止打印原始数据，如（如：payload, response, rawData, responseStr）
     * - ✅ 可打印简单的文本、数字、布尔值
     * @sampleCode
     * <pre>
     * {@code
     *         LogUtils.ui("显示Button: %s", buttonText);
     * }
     * </pre>
     */
    public static void ui(String format, Object... args) {
        if (isEnable) {
            // String.format runs only when logging is enabled. A format string that does not match
            // its arguments throws IllegalFormatException at this point.
            Log.i(DEFAULT_TAG, "[UI] " + String.format(format, args));
        }
    }

    /**
     * 弹窗日志（仅简单文本）
     *
     * @param msg 弹窗信息
     */
    public static void dialog(String msg) {
        if (isEnable) {
            Log.i(DEFAULT_TAG, "[DIALOG] " + msg);
        }
    }

    /**
     * 弹窗日志（带格式化）
     *
     * @param format 格式化摘要
     * @param args   参数
     */
    public static void dialog(String format, Object... args) {
        if (isEnable) {
            Log.i(DEFAULT_TAG, "[DIALOG] " + String.format(format, args));
        }
    }

    /**
     * 记录日志（仅简单文本）
     *
     * @param msg 记录信息
     */
    public static void record(String msg) {
        if (isEnable) {
            Log.i(DEFAULT_TAG, "[RECORD] " + msg);
        }
    }

    /**
     * 记录日志（带格式化）
     *
     * @param format 格式化摘要
     * @param args   参数
     */
    public static void record(String format, Object... args) {
        if (isEnable) {
            Log.i(DEFAULT_TAG, "[RECORD] " + String.format(format, args));
        }
    }

    /**
     * 状态变化日志
     *
     * @param msg 状态摘要
     */
    public static void state(String msg) {
        if (isEnable) {
            Log.i(DEFAULT_TAG, "[STATE] " + msg);
        }
    }

    /**
     * 错误日志（仅简单文本）
     *
     * @param msg 错误信息
     *
     * @sampleCode
     * <pre>
     * {@code
     *         LogUtils.error("转账失败, errorCode=5");
     * }
     * </pre>
     */
    public static void error(String msg) {
        if (isEnable) {
            // There is no space after the [ERROR] prefix here, unlike the two-argument overload.
            Log.e(DEFAULT_TAG, "[ERROR]" + msg);
        }
    }

    /**
     * 错误日志（指定TAG与详细信息）
     *
     * @param tag 日志标识
     * @param msg 错误信息
     *
     * @sampleCode
     * <pre>
     * {@code
     *         LogUtils.error("解析错误", "响应数据包格式有误");
     * }
     * </pre>
     */
    public static void error(String tag, String msg) {
        if (isEnable) {
            Log.e(tag, "[ERROR] " + msg);
        }
    }

    /**
     * 错误日志（指定TAG、标签与描述错误详情）
     *
     * @param tag      日志标识，用于过滤日志
     * @param errorTag 错误标签（如：DEVICE、PROTOCOL）
     * @param msg      错误描述
     */
    public static void error(String tag, String errorTag, String msg) {
        if (isEnable) {
            Log.e(tag, "[" + errorTag + "] " + msg);
        }
    }

    /**
     * 错误详情（带错误类型）
     *
     * @param type 错误类型
     * @param tag  错误标签
     * @param msg  错误描述
     */
    public static void error(ErrorType type, String tag, String msg) {
        if (isEnable) {
            // The enum's tag becomes the Android log tag. The caller's tag only appears as a
            // bracketed prefix inside the message.
            Log.e(type.tag, "[" + tag + "] " + msg);
        }
    }

    /**
     * 步骤日志（仅简单文本）
     *
     * @param msg 步骤描述
     */
    public static void step(String msg) {
        if (isEnable) {
            Log.i(DEFAULT_TAG, ">>> [STEP] " + msg);
        }
    }

    // ==================== 流程日志方法（逐步编号） ====================

    private static int flowStep = 0;

    /**
     * 流程开始日志（重置序号）
     *
     * @param flowName 流程名称
     *
     * @apiNote 使用场景：
     * - 在核心流程起点调用
     * - 自动重置流程步骤序号
     * - 为后续flow方法提供编号基础
     * @sampleCode
     * <pre>
     * {@code
     *         LogUtils.resetFlow("打印机初始化");
     * }
     * </pre>
     */
    public static void resetFlow(String flowName) {
        // This resets numbering so the next flow() prints FLOW-01. It logs even when isEnable is
        // false.
        flowStep = 0;
        Log.i(DEFAULT_TAG, "[FLOW] ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━");
        Log.i(DEFAULT_TAG, String.format("[FLOW] %s流程开始", flowName));
        Log.i(DEFAULT_TAG, "[FLOW] ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━");
    }

    /**
     * 核心流程业务日志（带自动编号）
     *
     * @param msg 追加的流程摘要
     *
     * @apiNote 使用原则：
     * - 仅在核心业务流程中调用
     * - 自动递增序号 [FLOW-01], [FLOW-02], ...
     * @sampleCode
     * <pre>
     * {@code
     *         LogUtils.flow("初始化状态");
     * }
     * </pre>
     */
    public static void flow(String msg) {
        // There is no isEnable check, and the counter grows on every call. After 99 steps, %02d
        // simply widens to three digits, giving FLOW-100.
        Log.i(DEFAULT_TAG, String.format("[FLOW-%02d] %s", ++flowStep, msg));
    }

    /**
     * 核心流程业务日志（格式化，无参数时直接输出）
     *
     * @param format 格式化摘要
     * @param args   参数
     */
    public static void flow(String format, Object... args) {
        // With no arguments, the format is printed literally. A message containing '%' is
        // therefore not parsed as a format specifier.
        String message = args.length > 0 ? String.format(format, args) : format;
        Log.i(DEFAULT_TAG, String.format("[FLOW-%02d] %s", ++flowStep, message));
    }

    /**
     * 状态机重要操作
     *
     * @param msg 状态机操作摘要
     */
    public static void fsm(String msg) {
        if (isEnable) {
            Log.i(DEFAULT_TAG, "[MACHINE_FSM] " + msg);
        }
    }

    /**
     * 设备控制操作
     *
     * @param msg 控制业务逻辑操作摘要
     */
    public static void control(String msg) {
        if (isEnable) {
            Log.i(DEFAULT_TAG, "[CONTROL] " + msg);
        }
    }

    /**
     * 动作执行日志
     *
     * @param msg 动作摘要
     *
     * @sampleCode
     * <pre>
     * {@code
     *         LogUtils.action("send user cancel pay payload");
     * }
     * </pre>
     */
    public static void action(String msg) {
        if (isEnable) {
            Log.i(DEFAULT_TAG, "[ACTION] " + msg);
        }
    }

    /**
     * 定时器日志
     *
     * @param msg 超时等待详情/定时器结果记录
     */
    public static void timer(String msg) {
        if (isEnable) {
            Log.i(DEFAULT_TAG, "[TIMER] " + msg);
        }
    }

    // ==================== 串口通信日志 ====================

    /**
     * 串口日志（通用）
     *
     * @param msg 串口相关信息
     */
    public static void serial(String msg) {
        if (isEnable) {
            // Serial logs use the fixed tag "SERIAL" instead of DEFAULT_TAG, so they are filtered
            // separately.
            Log.i("SERIAL", "[SERIAL] " + msg);
        }
    }

    /**
     * 串口日志（带格式化）
     *
     * @param format 格式化摘要
     * @param args   参数
     */
    public static void serial(String format, Object... args) {
        if (isEnable) {
            Log.i("SERIAL", "[SERIAL] " + String.format(format, args));
        }
    }

    /**
     * 串口发送日志
     *
     * @param msg 发送数据
     */
    public static void serialSend(String msg) {
        if (isEnable) {
            Log.d("SERIAL", "[SERIAL_SEND] " + msg);
        }
    }

    /**
     * 串口接收日志
     *
     * @param msg 接收数据
     */
    public static void serialReceive(String msg) {
        if (isEnable) {
            Log.d("SERIAL", "[SERIAL_RECV] " + msg);
        }
    }

    /**
     * 串口结果日志
     *
     * @param msg 操作结果
     */
    public static void serialResult(String msg) {
        if (isEnable) {
            Log.d("SERIAL", "[SERIAL_RESULT] " + msg);
        }
    }

    // ==================== 驱动层日志 ====================

    /**
     * 驱动发送日志
     *
     * @param msg 发送信息
     */
    public static void driverWrite(String msg) {
        if (isEnable) {
            Log.d("DRIVER_TX", "[DRIVER_TX] " + msg);
        }
    }

    /**
     * 驱动接收数据日志（HEX格式）
     *
     * @param data 接收的数据
     */
    public static void driverRead(byte[] data) {
        // Null or empty buffers are skipped silently. The hex dump is capped by the 200 passed to
        // ByteUtils.bytes2HexString.
        if (isEnable && data != null && data.length > 0) {
            Log.d("DRIVER_RX", "[DRIVER_RX] " + ByteUtils.bytes2HexString(data, 200));
        }
    }

    /**
     * 驱动错误日志
     *
     * @param msg 错误信息
     */
    public static void driverError(String msg) {
        // Driver errors are written at DEBUG level, not ERROR.
        if (isEnable) {
            Log.d("DRIVER_ERR", "[DRIVER_ERR] " + msg);
        }
    }

    /**
     * 驱动Framer日志（粘包处理）
     *
     * @param msg Framer相关信息
     */
    public static void driverFramer(String msg) {
        if (isEnable) {
            Log.i("DRIVER_FRAMER", "[DRIVER_FRAMER] " + msg);
        }
    }

    // ==================== 日志类型枚举 ====================

    /**
     * 错误类型枚举（用于类型安全的错误日志）
     */
    public enum ErrorType {
        DEVICE("DEVICE"),           // 设备错误
        SERIAL("SERIAL"),           // 串口异常
        QUERY("QUERY"),             // 查询阶段错误
        PROTOCOL("PROTOCOL");        // 协议错误

        public final String tag;

        ErrorType(String tag) {
            this.tag = tag;
        }
    }

    /**
     * 设置全局TAG
     *
     * @param newTag 日志标识
     */
    public static void setTag(String newTag) {
        // Only the tag field changes. No method shown logs with it, so this does not affect the
        // tags of existing output.
        tag = newTag;
    }

    /**
     * 恢复默认TAG
     */
    public static void resetTag() {
        tag = DEFAULT_TAG;
    }
}
