/*
 * Persists a status flag and an error column for each detection module id in AppSPUtils, under
 * keys made of a prefix plus the id.
 */
package com.zalroria.sukimapad.manager;

import com.common.app.utils.AppSPUtils;

public class DetectionModuleStatusManager {
    private static final String SP_KEY_PREFIX = "detection_module_status_";
    private static final String SP_KEY_COLUMN_PREFIX = "detection_module_column_";

    public static void saveStatus(int moduleId, boolean status) {
        String key = SP_KEY_PREFIX + moduleId;
        AppSPUtils.putBoolean(key, status);
    }

    public static boolean loadStatus(int moduleId) {
        String key = SP_KEY_PREFIX + moduleId;
        // A module with no saved status reads as true.
        return AppSPUtils.getBoolean(key, true);
    }

    /**
     * Removes both the flag and the column, so the module reads as true again.
     */
    public static void clearStatus(int moduleId) {
        AppSPUtils.remove(SP_KEY_PREFIX + moduleId);
        AppSPUtils.remove(SP_KEY_COLUMN_PREFIX + moduleId);
    }

    public static void saveErrorColumn(int moduleId, int column) {
        AppSPUtils.putInt(SP_KEY_COLUMN_PREFIX + moduleId, column);
    }

    public static int loadErrorColumn(int moduleId) {
        return AppSPUtils.getInt(SP_KEY_COLUMN_PREFIX + moduleId);
    }
}
