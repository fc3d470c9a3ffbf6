/*
 * An input filter that accepts an edit only when the resulting text is empty or parses to an
 * integer between the two bounds, inclusive, given in either order.
 */
package com.zalroria.sukimapad.ui.history;

import android.text.InputFilter;
import android.text.Spanned;

public class RangeInputFilter implements InputFilter {
    private final int min; // 最小值
    private final int max; // 最大值

    public RangeInputFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // 拼接输入后的完整内容
            String newValue = dest.toString().substring(0, dstart) + source.toString() + dest.toString().substring(dend);

            // 检查内容是否为空
            if (newValue.isEmpty()) {
                return null; // 允许删除操作
            }

            // 解析新内容为数字
            int inputValue = Integer.parseInt(newValue);

            // 检查内容是否在范围内
            if (isInRange(min,max,inputValue)) {
                return null; // 合法输入
            }
        } catch (NumberFormatException e) {
            // 非数字输入或格式错误
        }

        // 如果不合法，返回空字符串阻止输入
        return "";
    }

    private boolean isInRange(int min, int max, int value) {
        // Example: bounds (10, 1) accept 5, and equal bounds accept only that one value.
        return max > min
                ? value >= min && value <= max
                : value >= max && value <= min;
    }
}
