/*
 * Logs each HTTP exchange passing through the OkHttp chain: the request URL first, then, for a
 * response with a body, the elapsed time, the headers and the body text if isPlaintext judges it
 * to be text. The body is read from a buffered copy, so the caller still gets it unconsumed.
 */
package com.common.app.retrofit;

import com.common.app.utils.AppLogUtils;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class HttpLogInterceptor implements Interceptor {

    private static final Charset UTF8 = StandardCharsets.UTF_8;
    private static final String TAG = "testLog";

    @Override
    public Response intercept(Chain chain) throws IOException {
        //请求拦截逻辑
        Request request = chain.request();
        AppLogUtils.d(TAG, "request:" + request.url());

        long startNs = System.nanoTime();
        Response response = chain.proceed(request);

        ResponseBody responseBody = response.body();
        if (null != responseBody) {
            long endNs = System.nanoTime();
            // Nanoseconds to milliseconds; for example, 1,240,000 ns gives 1.24, printed as 1.2ms
            // by %.1f.
            double tookMs = (endNs - startNs) / 1e6;
            AppLogUtils.d(TAG, String.format(
                    Locale.getDefault(),
                    "Received response for %s in %.1fms%n%s",
                    response.request().url(),
                    tookMs,
                    response.headers()
            ));

            BufferedSource source = responseBody.source();
            //Buffer the entire body.
            source.request(Long.MAX_VALUE);
            // Requesting Long.MAX_VALUE loads the whole body into this buffer without consuming
            // it, and reading a clone below leaves it in place for the caller.
            Buffer buffer = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (null != contentType) {
                charset = contentType.charset(UTF8);
            }

            //展示消息内容
            if (!isPlaintext(buffer)) {
                AppLogUtils.d(TAG, "response body:");
                return response;
            }else {
                // An unknown length of -1 still passes this check, so streamed bodies are logged;
                // only a body declared empty is skipped.
                if (responseBody.contentLength() != 0) {
                    String body = "";
                    if (charset != null) {
                        body = buffer.clone().readString(charset);
                    }
                    AppLogUtils.json(TAG,"response body:" + body);
                }
            }
        }
        return response;
    }

    private boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // At most 64 bytes and 16 code points are checked; for example, a leading NUL byte
            // fails, while tabs and newlines pass as whitespace.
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
            return false;
        }
    }
}
