/*
 * Gson model for the common response envelope, holding code, data, errCode and errMsg under the
 * JSON keys from RespConstant. isSuccessful is the only logic.
 */
package com.common.app.model.entity;

import com.common.app.constant.RespConstant;
import com.google.gson.annotations.SerializedName;

/**
 * 基础网络返回结构：{"code", "data", "error_code", "error_msg"}
 *
 * @param <T> data 的类型
 */
public class BaseResponse<T> {
    @SerializedName(RespConstant.RESP_CODE)
    private String code;
    @SerializedName(RespConstant.RESP_DATA)
    private T data;
    @SerializedName(RespConstant.RESP_ERROR_CODE)
    private String errCode;
    @SerializedName(RespConstant.RESP_ERROR_MSG)
    private String errMsg;

    public boolean isSuccessful() {
        // Only a code equal to RESP_SUCCESS counts as success; errCode and errMsg are not
        // consulted.
        return RespConstant.RESP_SUCCESS.equals(code);
    }

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
