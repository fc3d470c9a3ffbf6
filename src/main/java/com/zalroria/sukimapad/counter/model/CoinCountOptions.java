/*
 * Validates and edits each coin's list of preset counts. normalize filters, sorts, de-duplicates
 * and caps a list, and resolve picks the user override, then the shipping list, then the defaults.
 * add, replace and remove change a caller's list in place and return an Error, or null on success.
 * The minimum count comes from CoinType.getCountPerTime().
 */
package com.zalroria.sukimapad.counter.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

/**
 * 计数预设选项规则。
 *
 * <ul>
 *   <li>基准数 = {@link CoinType#getCountPerTime()}（100円=50 / 500円=20）= 最少数。</li>
 *   <li>同值不可重复添加。</li>
 *   <li>单数范围上限 {@value #MAX_COUNT}；单数需 ≥ 基准数；预设最多 {@value #MAX_OPTIONS} 个。</li>
 *   <li>预设按升序去重保存。</li>
 * </ul>
 */
public final class CoinCountOptions {

    /** 单数可设置的最大值 */
    public static final int MAX_COUNT = 9999;

    /** 预设总数量上限 */
    public static final int MAX_OPTIONS = 24;

    /**
     * 增删改各操作的错误原因，供调用方按原因展示提示。
     */
    public enum Error {
        OUT_OF_RANGE,   // 含未达到该币种基准数（最少数）
        DUPLICATE,      // 同值已存在
        TOO_MANY,       // 预设总数量上限
        LAST_ONE        // 至少保留1个预设
    }

    /**
     * Kept unmodifiable; defaults() hands out copies so callers can edit them.
     */
    private static final List<Integer> DEFAULT_100 =
            Collections.unmodifiableList(Arrays.asList(1000, 2000, 3000));
    private static final List<Integer> DEFAULT_500 =
            Collections.singletonList(600);

    private CoinCountOptions() {
    }

    /**
     * 该币种的默认预设（未自定义时使用）
     */
    public static List<Integer> defaults(int coinValue) {
        // Any coinValue other than 500 gets the 100-yen defaults.
        return new ArrayList<>(coinValue == 500 ? DEFAULT_500 : DEFAULT_100);
    }

    /**
     * 该币种的基准数（= CoinType.getCountPerTime()，100円=50 / 500円=20），即最少数
     */
    public static int minCount(int coinValue) {
        // Unknown coin values resolve to COIN_100 in fromValue, so their minimum is 50.
        return CoinType.fromValue(coinValue).getCountPerTime();
    }

    /**
     * 该币种下的单个预设是否合法（≥ 基准数 且 ≤ 范围上限）
     */
    public static boolean isValidCount(int coinValue, int count) {
        // Example for 500 yen: 19 is rejected, 20 and 9999 pass, 10000 is rejected.
        return count >= minCount(coinValue) && count <= MAX_COUNT;
    }

    /**
     * 规范化：过滤非法值 → 按升序去重 → 超上限时截断到前 {@value #MAX_OPTIONS} 个。
     */
    public static List<Integer> normalize(int coinValue, List<Integer> options) {
        // TreeSet keeps ascending order and drops duplicates; null elements and a null list are
        // skipped, so the result can be empty.
        TreeSet<Integer> sorted = new TreeSet<>();
        if (options != null) {
            for (Integer option : options) {
                if (option != null && isValidCount(coinValue, option)) {
                    sorted.add(option);
                }
            }
        }
        List<Integer> result = new ArrayList<>(sorted);
        // Sorting happens first, so the cap keeps the 24 smallest valid values.
        if (result.size() > MAX_OPTIONS) {
            result = new ArrayList<>(result.subList(0, MAX_OPTIONS));
        }
        return result;
    }

    /**
     * 解析生效的预设：优先用户自定义，为空则用出荷设定；都无效则回退默认值。
     *
     * @param override 用户自定义
     * @param shipping 出荷设定预设
     */
    public static List<Integer> resolve(int coinValue, List<Integer> override, List<Integer> shipping) {
        // An override is used only if at least one entry survives; for example, 100-yen [10]
        // filters to empty and falls through to shipping.
        List<Integer> result = normalize(coinValue, override);
        if (!result.isEmpty()) {
            return result;
        }
        result = normalize(coinValue, shipping);
        if (!result.isEmpty()) {
            return result;
        }
        // Defaults are not normalized; [1000, 2000, 3000] and [600] are already within range.
        return defaults(coinValue);
    }

    /**
     * 添加：原地改并返回错误原因；成功返回 null。
     * 含「未达到该币种基准数（最少数）→ OUT_OF_RANGE」「同值 → DUPLICATE」「超上限 → TOO_MANY」。
     */
    public static Error add(List<Integer> list, int coinValue, int count) {
        // Checks run in order range, duplicate, size, so a duplicate on a full list returns
        // DUPLICATE, not TOO_MANY.
        if (!isValidCount(coinValue, count)) {
            return Error.OUT_OF_RANGE;
        }
        if (list.contains(count)) {
            return Error.DUPLICATE;
        }
        if (list.size() >= MAX_OPTIONS) {
            return Error.TOO_MANY;
        }
        list.add(count);
        // The list must be modifiable; lists from normalize, resolve and defaults are ArrayLists.
        Collections.sort(list);
        return null;
    }

    /**
     * 修改：原地改并返回错误原因；成功返回 null。
     * 范围外（含低于最少数）→ OUT_OF_RANGE；不在列表 → 退化为添加；同值 → no-op；新值已存在 → DUPLICATE。
     */
    public static Error replace(List<Integer> list, int coinValue, int oldCount, int newCount) {
        if (!isValidCount(coinValue, newCount)) {
            return Error.OUT_OF_RANGE;
        }
        int index = list.indexOf(oldCount);
        if (index < 0) {
            // If the old value is missing this acts as add, so DUPLICATE or TOO_MANY can also come
            // back.
            return add(list, coinValue, newCount);
        }
        // Replacing a value with itself succeeds with no change.
        if (newCount == oldCount) {
            return null;
        }
        if (list.contains(newCount)) {
            return Error.DUPLICATE;
        }
        list.set(index, newCount);
        Collections.sort(list);
        return null;
    }

    /**
     * 删除：原地改并返回错误原因；成功返回 null。
     * 至少保留1个预设 → LAST_ONE（可删到只剩1个，不强制等于基准数）。
     */
    public static Error remove(List<Integer> list, int count) {
        // Removing an absent value succeeds as a no-op, even on a one-element list.
        if (!list.contains(count)) {
            return null;
        }
        if (list.size() <= 1) {
            return Error.LAST_ONE;
        }
        // Boxing selects remove(Object); remove(600) on an int would be treated as an index.
        list.remove(Integer.valueOf(count));
        return null;
    }
}
