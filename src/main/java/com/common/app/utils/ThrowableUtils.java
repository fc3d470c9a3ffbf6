/*
 * Turns an exception into a display message, looking up localized texts by key through
 * AppLanguageTextUtils. Network, interruption and null-pointer failures, HTTP 500 and any
 * unmatched type share one key. Other HTTP status codes use a second key, and the JSON and parse
 * exceptions use a parsing key. An ApiException's own message is returned as is, null included.
 */
package com.common.app.utils;

import android.net.ParseException;

import com.common.app.exception.ApiException;
import com.common.app.internationalization.AppLanguageTextUtils;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 可抛出异常工具类
 */
public final class ThrowableUtils {

    /**
     * 通过 可抛出异常 返回 错误信息
     *
     * @param throwable 可抛出异常
     * @return 错误信息
     */
    public static String getErrorMsg(final Throwable throwable) {
        // Each of these first five checks returns the same key as the final else branch.
        if (throwable instanceof NullPointerException) {
            return AppLanguageTextUtils.getString("a0101300341");
        } else if (throwable instanceof UnknownHostException) {
            return AppLanguageTextUtils.getString("a0101300341");
        } else if (throwable instanceof ConnectException) {
            return AppLanguageTextUtils.getString("a0101300341");
        } else if (throwable instanceof InterruptedException) {
            return AppLanguageTextUtils.getString("a0101300341");
        } else if (throwable instanceof SocketTimeoutException) {
            return AppLanguageTextUtils.getString("a0101300341");
        } else if (throwable instanceof HttpException) {
            // Only status 500 maps to the shared key. Every other code, for example 404, gets the
            // second key.
            return ((HttpException) throwable).code() == 500 ?
                    AppLanguageTextUtils.getString("a0101300341")
                    : AppLanguageTextUtils.getString("a0101300141");
        } else if (throwable instanceof JsonParseException
                || throwable instanceof MalformedJsonException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            //均视为解析ERROR
            return AppLanguageTextUtils.getString("parsing_error_str");
        } else if (throwable instanceof ApiException) {
            //API的错误信息
            return throwable.getMessage();
        } else {
            // A null throwable matches no instanceof test and also ends here.
            return AppLanguageTextUtils.getString("a0101300341");
        }
    }

    private ThrowableUtils() {
    }

}
