package com.zalroria.sukimapad.rs485;

/**
 * RS485 main-machine command codes: the hex command names and their {@code CMD_H CMD_L} bytes.
 */
public final class Rs485Cmd {

    /**
     * Frame header {FH,FL} of RS485 content: {0xBB, 0xAA}.
     */
    public static final byte[] byteHeader = {(byte) 0xBB, (byte) 0xAA};

    /** CMD_H CMD_L bytes */
    public static final byte[] INITIATION_COMMAND_TYPE = {0x00, 0x04};//初始化 0004
    /**
     * Each two-byte array matches the String code of the same command below, for example {0x02,
     * 0x03} and QUERY_COUNT "0203"; edit the two together.
     */
    public static final byte[] SEND_COMPILATION_COMMAND_TYPE = {0x00, 0x03};//发送编译
    public static final byte[] STATUS_QUERY_COMMAND_TYPE = {0x00, 0x02};//状态查询命令
    /**
     * The byte pair {0x01, 0x03} is the same code as STOP "0103".
     */
    public static final byte[] QRCODE_BINDING_COMMAND_TYPE = {0x01, 0x03};//二维码绑定通知
    public static final byte[] COIN_COUNT_QUERY_COMMAND_TYPE = {0x02, 0x03};//硬币数查询
    public static final byte[] GYRO_ZERO_BIAS_COMMAND_TYPE = {0x01, 0x04};//陀螺仪零偏校准确认
    public static final byte[] PUSH_ROD_MOTOR_COMMAND_TYPE = {0x02, 0x04};//推杆电机上电确认
    public static final byte[] COIN_CALIBRATION_COMMAND_TYPE = {0x03, 0x04};//硬币校准完成确认
    public static final byte[] MACHINE_SHAKE_COMMAND_TYPE = {0x03, 0x03};//主机震动确认
    public static final byte []CHARGE_STATE_COMMAND_TYPE = {0x04, 0x03};//充电状态设置
    public static final byte[] CONTROL_SINGLE_PAUSE_DRIVE_COMMAND_TYPE = {0x05, 0x03};//控制硬币单元暂停驱入/恢复驱入确认
    public static final byte[] JAMMED_ACK_COMMAND_TYPE = {0x06, 0x03};//夹住认领
    public static final byte[] CLEAR_COMMAND_TYPE = {0x07, 0x03};//清除
    public static final byte[] CLEAR_DETECTION_ERROR_COMMAND_TYPE = {(byte) 0x08, (byte) 0x03};//清除检测模块异常


    /* CMD high byte and low byte as hex */
    /**
     * Initialize
     */
    public static final String INIT = "0004";
    /**
     * Count start
     */
    public static final String START = "0003";
    /**
     * Stop
     */
    public static final String STOP = "0103";
    /**
     * Clear
     */
    public static final String CLEAR = "0703";
    /**
     * Status inquiry
     */
    public static final String STATUS = "0002";
    /**
     * Count inquiry
     */
    public static final String QUERY_COUNT = "0203";
    /**
     * Shake
     */
    public static final String SHAKE = "0303";
    /**
     * Gyroscope zero deviation correction
     */
    public static final String GYRO_ZERO_BIAS = "0104";
    /**
     * Push rod motor init
     */
    public static final String PUSH_ROD_INIT = "0204";
    /**
     * Calibration
     */
    public static final String CALIBRATE = "0304";
    /**
     * Charging state setting
     */
    public static final String CHARGE = "0403";
    /**
     * Pause/resume driving
     */
    public static final String CONTROL = "0503";
    /**
     * Jam response
     */
    public static final String BLOCK_ACK = "0603";
    /**
     * Clear detection module error
     */
    public static final String CLEAR_DETECTION_ERROR = "0803";

    private Rs485Cmd() {
    }

    /**
     * Whether a command may be re-sent after a transport failure (reply lost, etc.); only status
     * inquiry and initialize are.
     */
    public static boolean isRetrySafe(String cmdHex) {
        // Case-insensitive so "000a"-style lowercase codes still match.
        return STATUS.equalsIgnoreCase(cmdHex) || INIT.equalsIgnoreCase(cmdHex);
    }

    /**
     * Display name for a command code. Matching is done on the upper-cased input, so any case
     * works; an unknown code comes back unchanged. A null code throws.
     */
    public static String name(String cmdHex) {
        switch (cmdHex.toUpperCase()) {
            case START:
                return "\u8a08\u6570\u958b\u59cb";
            case STOP:
                return "\u505c\u6b62";
            case CLEAR:
                return "\u30af\u30ea\u30a2";
            case STATUS:
                return "\u72b6\u614b\u7167\u4f1a";
            case QUERY_COUNT:
                return "\u679a\u6570\u7167\u4f1a";
            case SHAKE:
                return "\u632f\u52d5";
            case CALIBRATE:
                return "\u6821\u6b63";
            case CHARGE:
                return "\u5145\u96fb\u72b6\u614b";
            case CONTROL:
                return "\u4e00\u6642\u505c\u6b62/\u518d\u958b";
            case BLOCK_ACK:
                return "\u8a70\u307e\u308a\u5fdc\u7b54";
            case INIT:
                return "\u521d\u671f\u5316";
            case CLEAR_DETECTION_ERROR:
                return "\u691c\u51fa\u30e2\u30b8\u30e5\u30fc\u30eb\u7570\u5e38\u30af\u30ea\u30a2";
            default:
                return cmdHex;
        }
    }
}
