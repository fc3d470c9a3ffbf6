/*
 * Maps the board's global column numbers to slave addresses and to each slave's own column
 * numbers, in static maps guarded by the class lock. configForDiscovered turns a list of
 * responding slave addresses into a configuration. setSlaveConfig rebuilds every lookup map from
 * such a configuration, and the conversion methods read those maps until the next call. With one
 * slave the columns keep their numbers; with several, each slave's columns are renumbered from 1.
 */
package com.zalroria.sukimapad.rs485;

import com.common.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 从机格子映射管理类
 * 支持单从机（多格子）和多从机（每个从机最多2个格子）两种模式
 */
public final class Rs485SlaveConfig {

    /** 从机配置统一存储容器，key=从机地址，value=格子列表 */
    private static final Map<Integer, int[]> slaveConfigMap = new TreeMap<>();

    /** 板级格子号 → 从机地址 映射 */
    private static final Map<Integer, Integer> columnToSlaveMap = new HashMap<>();

    /** 板级格子号 → 从机端机器格子号 映射 */
    private static final Map<Integer, Integer> columnToMachineMap = new HashMap<>();

    /** 从机地址 + 机器格子号 → 板级格子号 映射 */
    private static final Map<String, Integer> machineToColumnMap = new HashMap<>();

    private Rs485SlaveConfig() {
    }

    /**
     * One slave gets columns 1-4, and several slaves each get one column, numbered by ascending
     * address: [5, 3] gives {3=[1], 5=[2]}, and an empty list gives an empty map.
     */
    public static Map<Integer, int[]> configForDiscovered(List<Integer> discovered) {
        Map<Integer, int[]> target = new TreeMap<>();
        List<Integer> sorted = new ArrayList<>(discovered);
        Collections.sort(sorted);

        if (sorted.size() == 1) {
            target.put(sorted.get(0), new int[]{1, 2, 3, 4});
        } else {
            for (int i = 0; i < sorted.size(); i++) {
                target.put(sorted.get(i), new int[]{i + 1});
            }
        }
        return target;
    }

    /**
     * 统一配置从机格子映射（核心方法）
     *
     * @param map key=从机地址，value=格子数组
     */
    public static synchronized void setSlaveConfig(Map<Integer, int[]> map) {
        // All four maps are cleared first, so no old lookups survive a new call and an empty map
        // leaves the class unconfigured.
        slaveConfigMap.clear();
        columnToSlaveMap.clear();
        columnToMachineMap.clear();
        machineToColumnMap.clear();

        if (map.isEmpty()) {
            LogUtils.e("从机配置不能为空");
            return;
        }

        // The whole input is stored before validation, so slaves skipped below still count for
        // getSlaves and isConfigured even though none of their columns map anywhere.
        slaveConfigMap.putAll(map);

        // 模式自动判断：1个从机 → 单从机多格子 | 多个从机 → 每从机≤2格子
        boolean isSingle = map.size() == 1;
        if (isSingle) {
            // 单从机模式
            Map.Entry<Integer, int[]> entry = map.entrySet().iterator().next();
            int slave = entry.getKey();
            int[] cols = entry.getValue();
            if (cols == null || cols.length == 0) {
                LogUtils.e("单从机格子配置不能为空");
                return;
            }
            for (int board : cols) {
                columnToSlaveMap.put(board, slave);
                columnToMachineMap.put(board, board);
                // Keys join the slave and machine column as text, so slave 1 column 3 becomes
                // "1_3".
                machineToColumnMap.put(slave + "_" + board, board);
            }
        } else {
            // 多从机模式（核心：每个从机最多2个格子）
            for (Map.Entry<Integer, int[]> entry : map.entrySet()) {
                int slave = entry.getKey();
                int[] cols = entry.getValue();
                if (cols == null || cols.length == 0) {
                    LogUtils.e("从机" + slave + "的格子配置不能为空");
                    continue;
                }
                // 强制限制：每个从机最多只能配置2个格子
                if (cols.length > 2) {
                    LogUtils.e("从机" + slave + "最多只能配置2个格子");
                    continue;
                }
                // Example: {2=[3, 4], 7=[5]} maps column 3 to slave 2 machine 1, column 4 to slave
                // 2 machine 2 and column 5 to slave 7 machine 1, and "7_1" maps back to 5. A
                // column listed under two slaves keeps the later entry.
                for (int i = 0; i < cols.length; i++) {
                    int board = cols[i];
                    columnToSlaveMap.put(board, slave);
                    // 机器侧编号强制为 1 → cols.length
                    columnToMachineMap.put(board, i + 1);
                    machineToColumnMap.put(slave + "_" + (i + 1), board);
                }
            }
        }

        LogUtils.i("从机配置设置完成，模式：" + (isSingle ? "单从机" : "多从机") + ", 从机：" + map.keySet());
    }

    /** 获取完整从机配置 */
    public static synchronized Map<Integer, int[]> getSlaveConfig() {
        Map<Integer, int[]> copy = new TreeMap<>();
        for (Map.Entry<Integer, int[]> entry : slaveConfigMap.entrySet()) {
            copy.put(entry.getKey(), entry.getValue().clone());
        }
        return copy;
    }

    /** 是否已配置 */
    public static synchronized boolean isConfigured() {
        return !slaveConfigMap.isEmpty();
    }

    /** 获取所有从机地址 */
    public static synchronized int[] getSlaves() {
        int[] result = new int[slaveConfigMap.size()];
        int i = 0;
        for (int slave : slaveConfigMap.keySet()) {
            result[i++] = slave;
        }
        return result;
    }

    /** 主默认从机 */
    public static synchronized int primarySlave() {
        // Address 1 is returned whenever it is configured and also when nothing is configured;
        // otherwise the lowest address wins, because the TreeMap iterates in ascending order.
        if (slaveConfigMap.isEmpty() || slaveConfigMap.containsKey(1)) {
            return 1;
        }
        return slaveConfigMap.keySet().iterator().next();
    }

    // ==================== 格子号转换（核心）====================

    /** 板级格子号 → 所属从机地址 */
    public static synchronized int slaveForColumn(int column) {
        Integer slave = columnToSlaveMap.get(column);
        // Unmapped columns fall back to slave 1, while machineColumnFor returns such a column
        // unchanged and columnForMachine returns -1.
        return slave != null ? slave : 1;
    }

    /** 板级格子号 → 从机端机器格子号 */
    public static synchronized int machineColumnFor(int column) {
        Integer machine = columnToMachineMap.get(column);
        return machine != null ? machine : column;
    }

    /**
     * 从机反查：指定从机 + 机器格子号 → 全局板级格子号
     * 多从机核心方法，完全兼容单从机
     */
    public static synchronized int columnForMachine(int slave, int machineCol) {
        String key = slave + "_" + machineCol;
        Integer column = machineToColumnMap.get(key);
        return column != null ? column : -1;
    }
}
