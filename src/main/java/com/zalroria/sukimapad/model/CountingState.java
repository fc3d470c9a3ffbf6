package com.zalroria.sukimapad.model;

/**
 * 硬币计数机状态枚举
 */
public enum CountingState {
    /**
     * 空闲状态 - 设备未启动或正处于待机状态
     */
    IDLE,

    /**
     * 初始化状态 - 设备正在启动过程中
     */
    INITIALIZING,

    /**
     * 校准状态
     */
    CALIBRATING,

    /**
     * 计数状态 - 设备正在进行硬币计数操作
     */
    COUNTING,

    /**
     * 停止状态
     */
    STOPPING,

    /**
     * 继续状态
     */
    CONTINUE,

    /**
     * 装满状态 - 需要取走硬币包
     */
    BAG_FULL,

    /**
     * 清理状态
     */
    CLEARING,

    /**
     * 正在更换钱袋状态
     */
    CHANGING_BAG,

    /**
     * 等待状态 - 等待用户确认
     */
    WAITING_USER_CONFIRM
}
