/*
 * HTTP request constants, plus a persisted flag recording whether the account was uploaded.
 */
package com.common.app.constant;

import com.common.app.utils.AppSPUtils;

/**
 * Http请求参数相关常量类
 *
 */
@SuppressWarnings({"unused"})
public final class ReqConstant {

    public static final String CONTENT_TYPE = "application/json";


    private static final String ACCOUNT_UPLOADED = "account_uploaded";
    public static boolean getAccountUploaded() {
        // Returns false when the flag has never been stored.
        return AppSPUtils.getBoolean(ACCOUNT_UPLOADED, false);
    }
    public static void setAccountUploaded(boolean value) {
        AppSPUtils.putBoolean(ACCOUNT_UPLOADED, value);
    }
}
