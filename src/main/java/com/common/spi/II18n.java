/*
 * Declares two text lookups: one takes an error code and a message, the other a single string.
 */
package com.common.spi;

public interface II18n {
    String getErrorMsg(String code, String msg);
    String getString(String str);
}
