/*
 * Stops TabLayout tabs from showing a tooltip on long press, either for one tab or for every tab
 * currently in the layout.
 */
package com.common.app.utils;

import android.os.Build;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout 工具类
 */
public final class TabLayoutUtils {

    /**
     * 隐藏 所有的Tab工具提示文本<br/>
     * 注：便捷调用方法
     *
     * @param tabLayout Tab布局
     */
    public static void hideAllToolTipText(TabLayout tabLayout) {
        // Only tabs present at this moment are covered; tabs added later keep their tooltip. Null
        // tabs are skipped.
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                hideToolTipText(tab);
            }
        }
    }

    /**
     * 隐藏 Tab工具提示文本<br/>
     * 注：便捷调用方法
     *
     * @param tab Tab
     */
    public static void hideToolTipText(TabLayout.Tab tab) {
        tab.view.setLongClickable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Tooltip text can only be set from Android 8.0 on, while turning off long clicks
            // applies on every version.
            tab.view.setTooltipText("");
        }
    }

    private TabLayoutUtils() {
    }
}
