/*
 * Two string codes, which their comments label as confirm and cancel.
 */
package com.common.app.constant;

public class LangConstant {
    // 确認
    public static final String CONFIRM = "a0101500101";
    // 取消
    public static final String CANCEL = "a0101200151";
}
