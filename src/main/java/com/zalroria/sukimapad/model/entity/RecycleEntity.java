/*
 * Holds one recycle task row: coin counts for each face, discharged count, a status string, task
 * order, management code, and flags for selection, stop and clear signals, availability and
 * completion. The constructor sets only order, status, serial number and management code, so
 * counts start at 0 and flags start false. Unlike TaskBean, there is no default status, so
 * taskStatus is whatever the constructor was given.
 */
package com.zalroria.sukimapad.model.entity;

public class RecycleEntity {
    private int serialNumber;
    private int coinCount100; // 100硬币个数
    private int coinCount500; // 500硬币个数
    private int dischargeCount; // 排币个数
    /**
     * Free-form string; nothing here checks its value, and null is accepted.
     */
    private String taskStatus; // 任务状态
    private int taskIndex; // 任务顺序
    private String managementCode; // 管理编号
    private boolean isSelect; // 是否选中
    private boolean isSendStop; // 是否发送暂停
    private boolean isSendClear; // 是否发送清仓
    private boolean enable; // 是否可用
    private boolean isTaskFinish; // 任务是否完成

    /**
     * Argument order is taskIndex, taskStatus, serialNumber, managementCode, not the field order,
     * so positional callers must follow it.
     */
    public RecycleEntity(int taskIndex, String taskStatus, int serialNumber, String managementCode) {
        this.taskIndex = taskIndex;
        this.taskStatus = taskStatus;
        this.serialNumber = serialNumber;
        this.managementCode = managementCode;
    }

    public int getCoinCount100() {
        return coinCount100;
    }

    public int getCoinCount500() {
        return coinCount500;
    }

    public int getDischargeCount() {
        return dischargeCount;
    }

    public String getManagementCode() {
        return managementCode;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public int getTaskIndex() {
        return taskIndex;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isSendClear() {
        return isSendClear;
    }

    public boolean isSendStop() {
        return isSendStop;
    }

    public boolean isTaskFinish() {
        return isTaskFinish;
    }

    public void setCoinCount100(int coinCount100) {
        this.coinCount100 = coinCount100;
    }

    public void setCoinCount500(int coinCount500) {
        this.coinCount500 = coinCount500;
    }

    public void setDischargeCount(int dischargeCount) {
        this.dischargeCount = dischargeCount;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setManagementCode(String managementCode) {
        this.managementCode = managementCode;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Flag setters drop the is prefix: setSendClear, setSendStop, setTaskFinish and setSelect
     * write the isX fields.
     */
    public void setSendClear(boolean sendClear) {
        isSendClear = sendClear;
    }

    public void setSendStop(boolean sendStop) {
        isSendStop = sendStop;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setTaskFinish(boolean taskFinish) {
        isTaskFinish = taskFinish;
    }

    public void setTaskIndex(int taskIndex) {
        this.taskIndex = taskIndex;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }
}
