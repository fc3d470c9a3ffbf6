package com.zalroria.sukimapad.model.entity.event;

import com.common.app.model.entity.BaseResponse;

/**
 * Posted for code "0104" (server maintenance) with the response that carried it.
 */
public class ServerMaintenanceMessage {
    /**
     * The response is held as passed in, not copied, and may be null.
     */
    private final BaseResponse response;

    public ServerMaintenanceMessage(BaseResponse response) {
        this.response = response;
    }
}
