/*
 * Packs a set of column numbers into one int by writing them as digits, and unpacks such an int
 * into a digit list or comma-separated text.
 */
package com.zalroria.sukimapad.constant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ColumnConvert {
    /**
     * 将 columns 列表转换为 int
     * (例如 [8,2] -> 28)
     */
    public static int columnsToInt(List<Integer> columns) {
        // Sorting a copy leaves the caller's list untouched and makes [8,2] and [2,8] encode
        // alike. Duplicates are kept, so [2,2] becomes 22.
        if (columns == null || columns.isEmpty()) return 0;

        // 先重新排一遍序
        List<Integer> sortedCols = new ArrayList<>(columns);
        Collections.sort(sortedCols);

        StringBuilder sb = new StringBuilder();
        // 先拼成字符串 "28"
        for (Integer c : sortedCols) {
            sb.append(c);
        }

        // Too many digits for an int, such as eleven columns, make parseInt throw, and the method
        // then returns 0, the same as for empty input.
        try {
            // 再变成整型 28
            return Integer.parseInt(sb.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 将 columns (int) 转换为列表
     * (例如 28 -> [2, 8])
     */
    public static List<Integer> intToColumns(int colInt) {
        List<Integer> list = new ArrayList<>();

        // Zero or negative input yields an empty list. Otherwise each digit becomes one element in
        // left-to-right order.
        if (colInt <= 0) return list;

        String s = String.valueOf(colInt);
        for (int i = 0; i < s.length(); i++) {
            list.add(Character.getNumericValue(s.charAt(i)));
        }

        return list;
    }

    /**
     * 将 columns (int) 转换为 逗号隔开的字符串
     * (例如 28 -> "2,8")
     */
    public static String intToCommaString(int colInt) {
        if (colInt <= 0) return "";
        String s = String.valueOf(colInt);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (i > 0) sb.append(",");
            sb.append(s.charAt(i));
        }
        return sb.toString();
    }
}
