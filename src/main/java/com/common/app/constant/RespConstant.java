/*
 * Response codes and response field keys, with every code kept as a string.
 */
package com.common.app.constant;

/**
 * Http返回参数相关常量类
 *
 */
@SuppressWarnings({"unused"})
public final class RespConstant {
    // Because the codes are strings, leading zeros survive, so they must be compared with equals,
    // for example against RESP_SUCCESS.
    public static final String ERROR_CODE_LOGIN_TIMEOUT = "0001";
    public static final String ERROR_CODE_SERVER_MAINTENANCE = "0104";

    public static final String RESP_SUCCESS = "0000";
    public static final String RESP_CODE = "code";
    public static final String RESP_DATA = "data";
    public static final String RESP_ERROR_CODE = "error_code";
    public static final String RESP_ERROR_MSG = "error_msg";

    //>>>以下是错误码<<<
    public static final String ACCOUNT_NOT_EXIST = "5003";

    private RespConstant() {}
}
