/*
 * Tracks running tasks in numbered slots, using an insertion-ordered map from slot index to a
 * TaskBean that wraps the plan and per-task flags: enable, send-clear, send-stop, complete,
 * discharge count and status string. A single shared instance is obtained through newInstance, so
 * every caller sees the same map. submitTask claims a slot and then runs the supplied Runnable on
 * the caller's thread. Getters return fixed defaults (null, 0, false, "01" or "") for an empty
 * slot, and setters do nothing for one. getCurTaskIndex chooses the incomplete task with the
 * smallest plan serial number.
 */
package com.zalroria.sukimapad.manager;

import com.zalroria.sukimapad.model.entity.CoinCounterPlanBean;
import com.zalroria.sukimapad.model.entity.TaskBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class TaskManager {
    /**
     * Created on the first newInstance call and reused after that.
     */
    private static TaskManager taskManager;
    /**
     * Кешированные задания Key：Integer
     * taskIndex
     */
    public Map<Integer, TaskBean> taskMap = new LinkedHashMap<>();
    /**
     * 最大并行任务数
     */
    public static final int MAX_CONCURRENT_TASKS = 4;

    private TaskManager() {
    }

    public static TaskManager newInstance() {
        // No locking is done here; later calls return the same object, so taskMap state is shared
        // by all callers.
        if (null == taskManager) {
            taskManager = new TaskManager();
        }
        return taskManager;
    }

    public void submitTask(CoinCounterPlanBean planBean, int taskIndex, Runnable runnable) {
        // Any task already in taskIndex is replaced along with its flags; the slot is filled
        // before the Runnable runs, so the Runnable sees it as occupied.
        this.taskMap.put(taskIndex, new TaskBean(planBean, false));
        runnable.run();
    }

    // 获取被任务占用的下标
    public List<Integer> getOccupiedTaskIndex() {
        // taskMap 中 key列表
        return new ArrayList<>(this.taskMap.keySet());
    }

    // 获取下一个可用的任务下标
    public int getAvailableTaskIndex() {
        // keySet is a live view of the map, not a copy.
        Set<Integer> occupiedTaskIndexes = this.taskMap.keySet();
        // Only slots 1 to MAX_CONCURRENT_TASKS - 1 are checked, so 1..3; with keys {1, 2} the
        // result is 3, and with {1, 2, 3} it is -1.
        for (int INDEX = 1; INDEX < TaskManager.MAX_CONCURRENT_TASKS; INDEX++) {
            if (occupiedTaskIndexes.contains(INDEX)) continue;
            return INDEX;
        }
        return -1;
    }

    // 当前下标是否未被占用
    public boolean isAvailableTaskIndex(int INDEX) {
        return !taskMap.containsKey(INDEX);
    }

    // 根据下标获取任务
    public TaskBean getTaskByTaskIndex(int INDEX) {
        // Returns null when the slot is empty.
        if (taskMap.containsKey(INDEX)) {
            return taskMap.get(INDEX);
        } else {
            return null;

        }
    }

    // 通过任务下标获取序号
    public int getSerialNumberByTaskIndex(int INDEX) {
        if (taskMap.containsKey(INDEX)) {
            // Assumes the stored TaskBean and its plan are non-null; an empty slot gives 0.
            return taskMap.get(INDEX).getPlanBean().getSerialNumber();
        } else {
            return 0;

        }
    }

    // 通过任务下标获取启用状态
    public boolean getEnableStatusByTaskIndex(int INDEX) {
        if (taskMap.containsKey(INDEX)) {
            TaskBean taskBean = taskMap.get(INDEX);
            // The guard makes a stored null read as disabled; the expression is never null, so
            // requireNonNullElse only passes it through.
            return Objects.requireNonNullElse(taskBean != null && taskBean.isEnable(), false);
        } else {
            return false;
        }
    }

    // 通过任务下标获取状态
    public String getTaskStatusByTaskIndex(int INDEX) {
        if (taskMap.containsKey(INDEX)) {
            String taskStatus = taskMap.get(INDEX).getTaskStatus();
            // A null or empty status falls back to "01", the same value an empty slot returns, so
            // callers cannot tell the two cases apart.
            if (taskStatus == null || taskStatus.isEmpty()) {
                taskStatus = "01";
            }
            return taskStatus;
        } else {
            return "01";
        }
    }

    // 通过任务下标获取管理号、流水号、计划管理号
    public String getManagementCodeByTaskIndex(int INDEX) {
        if (taskMap.containsKey(INDEX)) {
            return taskMap.get(INDEX).getPlanBean().getManagementCode();
        } else {
            return "";
        }
    }

    // 设置任务状态
    public void setTaskIndexStatus(int INDEX, String taskStatus) {
        // Like the other setters, this does nothing when the slot is empty.
        if (taskMap.containsKey(INDEX)) {
            taskMap.get(INDEX).setTaskStatus(taskStatus);
        }
    }

    // 设置已发送清除
    public void setSendClear(int INDEX) {
        if (taskMap.containsKey(INDEX)) {
            taskMap.get(INDEX).setSendClear(true);
        }
    }

    // 获取是否已发送清除
    public boolean getSendClear(int INDEX) {
        if (taskMap.containsKey(INDEX)) {
            TaskBean taskBean = taskMap.get(INDEX);
            if (taskBean != null) {
                return taskBean.isSendClear();
            }
        }
        return false;
    }

    // 设置已发送停止
    public void setSendStop(int INDEX) {
        if (taskMap.containsKey(INDEX)) {
            taskMap.get(INDEX).setSendStop(true);
        }
    }

    // 获取是否已发送停止
    public boolean getSendStop(int INDEX) {
        if (taskMap.containsKey(INDEX)) {
            TaskBean taskBean = taskMap.get(INDEX);
            if (taskBean != null) {
                return taskBean.isSendStop();
            }
        }
        return false;
    }

    public void setDischargeCount(int INDEX, int dischargeCount) {
        if (taskMap.containsKey(INDEX)) {
            taskMap.get(INDEX).setDischargeCount(dischargeCount);
        }
    }

    // 获取当前已完成数
    public int getDischargeCount(int INDEX) {
        // An empty slot or a null bean gives 0.
        if (taskMap.containsKey(INDEX)) {
            TaskBean taskBean = taskMap.get(INDEX);
            if (taskBean != null) {
                return taskBean.getDischargeCount();
            }
        }
        return 0;
    }

    public boolean isTaskComplete(int INDEX) {
        if (taskMap.containsKey(INDEX)) {
            return taskMap.get(INDEX).isComplete();
        }
        return false;
    }

    public void setTaskComplete(int INDEX) {
        if (taskMap.containsKey(INDEX)) {
            taskMap.get(INDEX).setComplete(true);
        }
    }

    // 未完成任务中序号最小的任务下标，无则返回 0
    public int getCurTaskIndex() {
        // Stays 0 when every task is complete or the map is empty.
        int curTaskIndex = 0;
        int minSerialNumber = Integer.MAX_VALUE;
        for (Map.Entry<Integer, TaskBean> taskBeanEntry : taskMap.entrySet()) {
            TaskBean taskBean = taskBeanEntry.getValue();
            if (!taskBean.isComplete()) {
                int serialNumber = taskBean.getPlanBean().getSerialNumber();
                // The strict less-than keeps the earliest inserted entry on a tie; with slot 1
                // (serial 5, complete), slot 2 (serial 3) and slot 3 (serial 3), the result is 2.
                if (serialNumber < minSerialNumber) {
                    minSerialNumber = serialNumber;
                    curTaskIndex = taskBeanEntry.getKey();
                }
            }
        }

        return curTaskIndex;

    }

    // 通过任务下标移除缓存
    public void clearTask(int INDEX) {
        // Frees the slot so getAvailableTaskIndex can return it again.
        taskMap.remove(INDEX);
    }

    // 设置启动执行
    public void enableTask(int INDEX) {
        if (taskMap.containsKey(INDEX)) {
            taskMap.get(INDEX).setEnable(true);
        }
    }

    // 清空任务
    public void clearTask() {
        // Empties every slot at once.
        taskMap.clear();
    }

}
