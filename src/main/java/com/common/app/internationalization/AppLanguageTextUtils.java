/*
 * Turns text keys and error codes into display strings through an II18n implementation found by
 * ServiceLoader. Both methods share the cached sI18n: whichever call first finds a provider whose
 * class simple name is AppModuleI18nImpl stores it, and later calls of either method skip the
 * scan.
 */
package com.common.app.internationalization;

import androidx.annotation.Nullable;

import com.common.spi.II18n;

import java.util.Iterator;
import java.util.ServiceLoader;

public final class AppLanguageTextUtils {

    private static II18n sI18n;

    @Nullable
    public static String getString(String str) {
        if (null != sI18n) {
            return sI18n.getString(str);
        }

        Iterator<II18n> iterator = ServiceLoader
                .load(II18n.class)
                .iterator();
        while (iterator.hasNext()) {
            II18n item = iterator.next();
            if ("AppModuleI18nImpl".equals(item.getClass().getSimpleName())) {
                sI18n = item;
                return item.getString(str);
            }
        }
        // With no matching provider nothing is cached, so every call scans again and returns an
        // empty string.
        return "";
    }

    @Nullable
    public static String getErrorMsg(String errCode, String msg) {
        if (null != sI18n) {
            return sI18n.getErrorMsg(errCode, msg);
        }

        Iterator<II18n> iterator = ServiceLoader
                .load(II18n.class)
                .iterator();
        while (iterator.hasNext()) {
            II18n item = iterator.next();
            if ("AppModuleI18nImpl".equals(item.getClass().getSimpleName())) {
                sI18n = item;
                return item.getErrorMsg(errCode, msg);
            }
        }
        // Without a matching provider the caller's own msg comes back unchanged.
        return msg;
    }

    private AppLanguageTextUtils() {
    }
}
