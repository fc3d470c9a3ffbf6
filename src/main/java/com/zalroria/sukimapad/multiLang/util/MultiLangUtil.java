package com.zalroria.sukimapad.multiLang.util;

import android.text.TextUtils;

import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.multiLang.MyLang;

/**
 * Screen texts: the language pack first, then the strings.xml entry of the same name.
 */
public class MultiLangUtil {

    public static String getString(String key) {
        return MyLang.getString(key, getStringId(key));
    }

    /**
     * The pack's text for an error code, else the given message.
     */
    public static String getErrorMsg(String code, String defaultValue) {
        if (TextUtils.isEmpty(code)) {
            return defaultValue;
        }
        String value = getString(code);
        // A result starting with LOC_ERR: is taken as no text for this code, so the caller's
        // message is used instead.
        return value.startsWith("LOC_ERR:") ? defaultValue : value;
    }

    /**
     * The R.string id of that name, 0 when there is none.
     */
    private static int getStringId(String key) {
        try {
            // The id is looked up by reflection on R.string. Any failure, such as an unknown name,
            // gives 0.
            return R.string.class.getField(key).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}
