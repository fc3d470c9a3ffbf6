package com.zalroria.sukimapad.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of get_new_batch_code: a new batch code (hex digits) for the store on every call.
 */
public class BatchCodeEntity {
    /**
     * This is null when the reply has no batch_code key.
     */
    @SerializedName("batch_code")
    private String batchCode;

    public String getBatchCode() {
        return batchCode;
    }
}
