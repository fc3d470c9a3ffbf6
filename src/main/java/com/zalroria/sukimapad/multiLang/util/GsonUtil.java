/*
 * Turns JSON text into an object of the given class using one shared Gson instance.
 */
package com.zalroria.sukimapad.multiLang.util;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson gson = new Gson();

    /**
     * An empty string gives null.
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        // Malformed JSON makes Gson throw rather than return null.
        return gson.fromJson(json, cls);
    }
}
