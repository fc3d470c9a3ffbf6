/*
 * Lets a caller pass a status bar height, as an int, to whoever implements it.
 */
package com.zalroria.sukimapad.callback;

/**
 * 获取顶部Header高度
 */

public interface IStatusBarHeightCallback {
    void setStatusBarHeight(int height);
}
