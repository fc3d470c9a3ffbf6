/*
 * Enumerates six machine status constants, from NORMAL through JAMMED.
 */
package com.zalroria.sukimapad.model;

public enum MachineStatus {
    NORMAL,
    PAUSE,
    PAUSED,// 已经发送了暂停信号
    STOP,
    CONTINUE,
    JAMMED;

}
