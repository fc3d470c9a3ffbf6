/*
 * Maps screen names to text objects; the only entry pairs the login screen key with a
 * MainPageText, and MAIN_ACTIVITY holds that same key.
 */
package com.zalroria.sukimapad.local;

import com.zalroria.sukimapad.model.entity.pagetext.MainPageText;

import java.util.Map;

public final class AppPageText {

    public static final String MAIN_ACTIVITY;
    public static final Map<String, Object> PAGE_TEXT_MAP;

    static {
        MAIN_ACTIVITY = "LoginActivity";
        PAGE_TEXT_MAP = Map.of(
                "LoginActivity", new MainPageText()
        );
    }

    /**
     * The cast is unchecked, so a type mismatch surfaces at the caller's assignment; an unknown
     * key gives null.
     */
    public static <T> T getPageTextFromMap(String key) {
        return (T) PAGE_TEXT_MAP.get(key);
    }

    private AppPageText() {
    }
}
