/*
 * Prepares a request body: with a local backend the text is returned unchanged, otherwise it is
 * replaced by HttpDataRSAEncryptUtils.encodeToBase64String output.
 */
package com.zalroria.sukimapad.api;

import com.common.app.constant.BackendConfig;
import com.common.app.utils.HttpDataRSAEncryptUtils;

public final class RequestEncoder {
    public static String encode(String request) {
        if (BackendConfig.isLocalBackend()) {
            return request;
        } else {
            // 加密处理
            return HttpDataRSAEncryptUtils.encodeToBase64String(request);
        }
    }

    private RequestEncoder() {
        /* cannot be instantiated */
    }
}
