package com.zalroria.sukimapad.host;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import stub.backend.BackendServer;
import stub.rs485.Rs485Service;

/**
 * Starts the backend and RS485 stand-ins of stubs/ once per JVM on their loopback ports, and provisions
 * the app with the RS485 token as an installer would (files/namco485.token).
 */
public final class StandIns {

    /** The token the RS485 stand-in accepts; the app reads it from its files directory. */
    public static final String TOKEN = "5a3c1f0e9b7d4c2a8e6f1b3d5c7a9e0f2b4d6c8a1e3f5b7d9c0a2e4f6b8d1c3a";

    private static BackendServer backend;
    private static Rs485Service rs485;

    private StandIns() {
    }

    /** Test classes that run a stand-in with their own settings on a default port call stop() first. */
    public static synchronized void start() throws Exception {
        if (backend == null) {
            backend = BackendServer.start(BackendServer.DEFAULT_PORT, new File(BackendServer.DEFAULT_DATA_DIR));
        }
        if (rs485 == null) {
            rs485 = Rs485Service.start(Rs485Service.DEFAULT_PORT, TOKEN);
        }
    }

    public static synchronized void stop() {
        if (backend != null) backend.stop();
        if (rs485 != null) rs485.stop();
        backend = null;
        rs485 = null;
    }

    public static Rs485Service rs485() {
        return rs485;
    }

    public static BackendServer backend() {
        return backend;
    }

    public static void provision(Context app) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "namco485.token"))) {
            out.write(TOKEN.getBytes(StandardCharsets.US_ASCII));
        }
    }
}
