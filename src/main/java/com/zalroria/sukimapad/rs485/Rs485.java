package com.zalroria.sukimapad.rs485;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.common.app.BaseApp;
import com.common.app.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Single process-wide 485 client. */
public final class Rs485 {

    public static final String TOKEN_FILE_NAME = "namco485.token";
    public static final String MSG_NOT_PROVISIONED = "485\u30b5\u30fc\u30d3\u30b9\u304c\u672a\u8a2d\u5b9a\u3067\u3059\uff08485 service not provisioned\uff09";

    private static volatile Rs485Gateway gateway;

    private Rs485() {
    }

    /**
     * The shared 485 client. First call builds the gateway and connects; the token is read from
     * {@code <app files>/namco485.token} through the supplied reader; replies and events are
     * delivered on the main thread.
     */
    public static Rs485Gateway gateway() {
        // Double-checked locking: the volatile read keeps the fast path lock-free, and the second
        // read inside the lock stops two threads from each building and connecting a gateway.
        Rs485Gateway current = gateway;
        if (current == null) {
            synchronized (Rs485.class) {
                current = gateway;
                if (current == null) {
                    Context app = BaseApp.getInstance();
                    // Handing main::post as the executor is what puts replies and events on the
                    // main thread.
                    Handler main = new Handler(Looper.getMainLooper());
                    current = new TcpRs485Gateway(
                            "127.0.0.1",
                            18485,
                            "coin-recycle-pad",
                            () -> readToken(app),
                            main::post);
                    // Each time the link comes up, the slaves that answer (at most one per
                    // column, so addresses 1-4) make up the column map.
                    Rs485Gateway gw = current;
                    current.addListener(new Rs485Gateway.EventListener() {
                        @Override
                        public void onGatewayState(Rs485Gateway.GatewayState state, String detail) {
                            if (state != Rs485Gateway.GatewayState.UP) return;
                            gw.discover(new int[]{1, 2, 3, 4}, (found, result) -> Rs485SlaveConfig
                                    .setSlaveConfig(Rs485SlaveConfig.configForDiscovered(found)));
                        }
                    });
                    // Connects before publishing, so other threads never see an unconnected
                    // gateway from this method.
                    current.connect();
                    gateway = current;
                }
            }
        }
        return current;
    }

    /** Human-readable reason the gateway is not usable (token/connect/auth/busy), or null when it is up. */
    public static String describeProblem(Rs485Gateway rs485) {
        // UP yields null and NOT_PROVISIONED a fixed message; every other state falls through to
        // the last error code.
        switch (rs485.getState()) {
            case UP:
                return null;
            case NOT_PROVISIONED:
                return MSG_NOT_PROVISIONED;
            default:
                break;
        }
        String code = rs485.getLastError();
        if ("AUTH".equals(code)) {
            return "485\u30b5\u30fc\u30d3\u30b9\u306b\u8a8d\u8a3c\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f\uff08token rejected\uff09";
        }
        if ("BUSY".equals(code)) {
            return "485\u30b5\u30fc\u30d3\u30b9\u306f\u4ed6\u306e\u30af\u30e9\u30a4\u30a2\u30f3\u30c8\u304c\u4f7f\u7528\u4e2d\u3067\u3059\uff08BUSY\uff09";
        }
        // A null error code shows as DOWN.
        return "485\u30b5\u30fc\u30d3\u30b9\u306b\u63a5\u7d9a\u3067\u304d\u307e\u305b\u3093\uff08" + (code != null ? code : "DOWN") + "\uff09";
    }

    /**
     * Reads the 64-char shared secret. Null when the file is missing, empty, unreadable, or does
     * not validate.
     */
    static String readToken(Context context) {
        File file = new File(context.getFilesDir(), TOKEN_FILE_NAME);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // One read of at most 256 bytes; a 64-character token plus whitespace fits, and
            // anything past the first chunk is ignored.
            byte[] buffer = new byte[256];
            int read = in.read(buffer);
            if (read <= 0) {
                return null;
            }
            // Trimmed so a trailing newline in the file does not fail validation.
            String token = new String(buffer, 0, read, StandardCharsets.US_ASCII).trim();
            if (TcpRs485Gateway.isValidToken(token)) {
                return token;
            }
            LogUtils.e("485 token file is not 64 hex characters");
            return null;
        } catch (IOException e) {
            LogUtils.e("485 token file unreadable: " + e.getMessage());
            return null;
        }
    }
}
