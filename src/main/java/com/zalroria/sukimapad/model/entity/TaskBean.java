/*
 * Couples a CoinCounterPlanBean with one run's progress: coin counts per face, discharged count, a
 * status string, and flags for completion, stop, clear and availability. The constructor takes the
 * plan and the starting completion flag; counts start at 0, the other flags false and the status
 * "01". The plan is held by reference, so edits through getPlanBean change the object passed in;
 * CoinCounterPlanBean.clone gives an independent copy.
 */
package com.zalroria.sukimapad.model.entity;

/**
 * 任务执行状态类
 */
public class TaskBean {
    /**
     * planBean is stored as given; nothing here checks it for null.
     */
    public TaskBean(CoinCounterPlanBean planBean,boolean isComplete) {
        this.planBean = planBean;
        this.isComplete = isComplete;
    }

    private CoinCounterPlanBean planBean;
    private int coin100Count;
    private int coin500Count;
    private int dischargeCount;
    // 任务状态
    private String taskStatus = "01";
    private boolean isComplete; // 该任务是否完成
    private boolean isSendStop; // 该任务是否停止
    private boolean isSendClear; // 该任务是否发送清仓
    private boolean enable; // 该任务是否可用

    public int getCoin100Count(){
        return coin100Count;
    }

    public int getCoin500Count(){
        return coin500Count;
    }

    public int getDischargeCount(){
        return dischargeCount;
    }

    public CoinCounterPlanBean getPlanBean() {
        return planBean;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isSendClear() {
        return isSendClear;
    }

    public boolean isSendStop() {
        return isSendStop;
    }

    public void setCoin100Count(int coin100Count) {
        this.coin100Count = coin100Count;
    }

    public void setCoin500Count(int coin500Count) {
        this.coin500Count = coin500Count;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public void setDischargeCount(int dischargeCount) {
        this.dischargeCount = dischargeCount;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setPlanBean(CoinCounterPlanBean planBean) {
        this.planBean = planBean;
    }

    public void setSendClear(boolean sendClear) {
        isSendClear = sendClear;
    }

    public void setSendStop(boolean sendStop) {
        isSendStop = sendStop;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }
}
