package com.common.app.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 工具
 */
public final class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * @return null for a null or empty string; malformed JSON throws JsonSyntaxException
     */
    public static <T> T fromJson(String json, Class<T> type) {
        // A string of only whitespace is not empty, so it is passed on to Gson.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GSON.fromJson(json, type);
    }

    /**
     * @return a new empty list for a null or empty string (or JSON null); malformed JSON throws
     * JsonSyntaxException
     */
    public static <T> List<T> fromJsonList(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // TypeToken keeps the element type. With a raw List, Gson would fill the list with maps
        // instead of T.
        List<T> list = GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
        return list != null ? list : new ArrayList<>();
    }
}
