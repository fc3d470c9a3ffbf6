package com.zalroria.sukimapad.host;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import stub.backend.BackendServer;
import stub.rs485.Rs485Service;

/**
 * Starts the backend and RS485 stand-ins of stubs/ once per JVM on their loopback ports, and provisions
 * the app with the RS485 token as an installer would (files/namco485.token).
 */
public final class StandIns {

    /** The token the RS485 stand-in accepts; the app reads it from its files directory. */
    public static final String TOKEN = "5a3c1f0e9b7d4c2a8e6f1b3d5c7a9e0f2b4d6c8a1e3f5b7d9c0a2e4f6b8d1c3a";

    /**
     * The running stand-ins, kept in the system properties: Robolectric may load this class once per
     * sandbox in one JVM, and the ports are the JVM's.
     */
    private static final Map<Object, Object> RUNNING = System.getProperties();
    /**
     * Keys into the system properties. Properties holds Objects, so the value is the running
     * server itself, not a string.
     */
    private static final String BACKEND = "stand-ins.backend";
    private static final String RS485 = "stand-ins.rs485";

    private StandIns() {
    }

    /** Test classes that run a stand-in with their own settings on a default port call stop() first. */
    public static synchronized void start() throws Exception {
        start(new Rs485Service.Settings());
    }

    /** With the simulated machine's own settings: stop() first, and stop() and start() again after. */
    public static synchronized void start(Rs485Service.Settings machine) throws Exception {
        // Only the first call in a JVM starts a server. Later calls keep the running one even when
        // they pass other settings, which is why custom settings need stop() first.
        if (RUNNING.get(BACKEND) == null) {
            RUNNING.put(BACKEND, BackendServer.start(BackendServer.DEFAULT_PORT, new File(BackendServer.DEFAULT_DATA_DIR)));
        }
        if (RUNNING.get(RS485) == null) {
            RUNNING.put(RS485, Rs485Service.start(Rs485Service.DEFAULT_PORT, TOKEN, machine));
        }
    }

    public static synchronized void stop() {
        for (String key : new String[]{BACKEND, RS485}) {
            // Removed before stopping, so a failing stop leaves no entry behind and the next
            // start() starts afresh.
            Object running = RUNNING.remove(key);
            if (running == null) continue;
            try {
                // Called reflectively because the server may have been created in another
                // sandbox's class loader, where a cast to this loader's class would fail.
                running.getClass().getMethod("stop").invoke(running);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void provision(Context app) throws Exception {
        // Overwrites any earlier token file. The token is written as US-ASCII bytes with no
        // newline.
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "namco485.token"))) {
            out.write(TOKEN.getBytes(StandardCharsets.US_ASCII));
        }
    }
}
