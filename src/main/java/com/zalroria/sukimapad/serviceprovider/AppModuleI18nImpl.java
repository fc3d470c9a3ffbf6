/*
 * Implements II18n by passing each lookup straight to the static MultiLangUtil methods, with no
 * caching or logic of its own.
 */
package com.zalroria.sukimapad.serviceprovider;

import com.common.spi.II18n;
import com.zalroria.sukimapad.multiLang.util.MultiLangUtil;

public final class AppModuleI18nImpl implements II18n {
    @Override
    public String getString(String key) {
        return MultiLangUtil.getString(key);
    }

    @Override
    public String getErrorMsg(String errorCode, String defaultValue) {
        return MultiLangUtil.getErrorMsg(errorCode, defaultValue);
    }
}
