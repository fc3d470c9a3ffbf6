package com.zalroria.sukimapad.model.entity;

/**
 * The state of the plan window: counting test, initial, or normal running.
 */
public enum TaskStateEnum {
    // 计划窗口任务状态
    TEST_MODE, // 计数测试状态
    INIT, // 初始状态
    NORMAL// 任务正常运行状态
}
