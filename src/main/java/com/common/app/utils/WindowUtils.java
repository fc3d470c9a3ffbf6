/*
 * Looks up the window's content frame, android.R.id.content, and its first child, which is the
 * root of the layout placed there.
 */
package com.common.app.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 窗口工具类
 */
public final class WindowUtils {

    /**
     * 获取 contentView
     */
    public static View getContentView(Window window) {
        return window.findViewById(android.R.id.content);
    }

    /**
     * 通过窗口获取 根View
     */
    public static View getRootViewByWindow(Window window) {
        ViewGroup contentView = window.findViewById(android.R.id.content);
        if (contentView.getChildCount() > 0) {
            return contentView.getChildAt(0);
        } else {
            // An empty content frame raises an unchecked NullPointerException instead of returning
            // null, so callers must handle it.
            throw new NullPointerException();
        }
    }

    private WindowUtils() {
    }
}
