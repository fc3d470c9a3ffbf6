/*
 * Inspects every HTTP response in the OkHttp chain and, when its body is text that parses as a
 * BaseResponse with a failure code, posts an app-wide event on the event bus. The same response
 * object is returned on every path. The body is fully buffered and decoded from a clone, so the
 * caller can still read all of its bytes. Code 0001 raises a login-timeout event only for requests
 * whose path ends with one of the listed suffixes. Code 0104 raises a server-maintenance event
 * that carries the parsed response, and code 5003 raises an account-not-exist event.
 */
package com.zalroria.sukimapad.interceptor;

import com.common.app.manager.EventBusManager;
import com.common.app.model.entity.BaseResponse;
import com.common.app.utils.GsonUtils;
import com.zalroria.sukimapad.model.entity.event.AccountNotExistEventMessage;
import com.zalroria.sukimapad.model.entity.event.LoginTimeoutEventMessage;
import com.zalroria.sukimapad.model.entity.event.ServerMaintenanceMessage;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class HttpResponseInterceptor implements Interceptor {

    private static final Charset UTF8;
    private static final List<String> LOGIN_TIMEOUT_NAVIGATION_PATHS;

    static {
        UTF8 = StandardCharsets.UTF_8;
        // Each entry is matched as a suffix of the request's encoded path, so any prefix in front
        // of these segments still matches.
        LOGIN_TIMEOUT_NAVIGATION_PATHS = Collections.unmodifiableList(Arrays.asList(
                "capsule_machine/manager/store/list",
                "capsule_machine/manager/machine/list",
                "capsule_machine/manager/get_new_batch_code"));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        ResponseBody responseBody = response.body();
        if (responseBody == null) return response;

        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        // getBuffer exposes the source's own buffer, so reading it directly would consume bytes
        // meant for the app; the code below only reads clones and copies of it.
        Buffer buffer = source.getBuffer();

        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // charset(UTF8) falls back to UTF-8 when the Content-Type carries no charset
            // parameter.
            charset = contentType.charset(UTF8);
        }

        // Bodies that look binary skip parsing and event posting entirely.
        if (!isPlaintext(buffer)) {
            return response;
        }

        // contentLength is -1 when the length is unknown, which still passes this check; only a
        // declared empty body is skipped.
        if (responseBody.contentLength() != 0) {
            String content = charset != null ? buffer.clone().readString(charset) : "";
            BaseResponse baseResponse;
            try {
                baseResponse = GsonUtils.fromJson(content, BaseResponse.class);
            } catch (RuntimeException exception) {
                // Not a BaseResponse body; pass it through unchanged.
                return response;
            }
            if (baseResponse == null) return response;

            if (!baseResponse.isSuccessful()) {
                // Codes are compared as strings with the constant first, so a null code matches
                // nothing instead of throwing.
                if ("0001".equals(baseResponse.getCode())) {
                    if (isLoginTimeoutNavigationPath(request)) {
                        EventBusManager.post(new LoginTimeoutEventMessage());
                    }
                } else if ("0104".equals(baseResponse.getCode())) {
                    EventBusManager.post(new ServerMaintenanceMessage(baseResponse));
                } else if ("5003".equals(baseResponse.getCode())) {
                    EventBusManager.post(new AccountNotExistEventMessage());
                }
            }
        }

        return response;
    }

    /**
     * Suffix test on the encoded path: "/api/capsule_machine/manager/store/list" matches, while
     * ".../store/list/extra" does not.
     */
    private static boolean isLoginTimeoutNavigationPath(Request request) {
        String path = request.url().encodedPath();
        for (String suffix : LOGIN_TIMEOUT_NAVIGATION_PATHS) {
            if (path.endsWith(suffix)) return true;
        }
        return false;
    }

    /**
     * Copies at most the first 64 bytes into a separate buffer, leaving the original untouched,
     * and decodes up to 16 code points. Any ISO control character that is not whitespace (tab and
     * newline count as whitespace) marks the body as binary.
     */
    private boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }
}
