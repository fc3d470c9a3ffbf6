package com.zalroria.seriallibrary.util;

import com.zalroria.seriallibrary.driver.UsbSerialPort;

import java.util.Arrays;

/**
 * Reads a serial port on its own thread and hands every read on unchanged; the caller does the
 * framing. Reads use a buffer of one packet of the port's bulk IN endpoint and wait until data
 * comes. A read error ends the thread and reaches onRunError, unless stop() came first.
 */
public class SerialInputOutputManager {

    private final UsbSerialPort mSerialPort;
    private Listener mListener;
    /**
     * Volatile because stop() writes this on the caller's thread while readLoop reads it without
     * the lock.
     */
    private volatile boolean mRunning;
    private Thread mThread;

    public SerialInputOutputManager(UsbSerialPort serialPort, Listener listener) {
        mSerialPort = serialPort;
        mListener = listener;
    }

    public synchronized void setListener(Listener listener) {
        mListener = listener;
    }

    private synchronized Listener getListener() {
        return mListener;
    }

    public synchronized void start() {
        // A manager starts only once: mThread is never cleared, so start() after stop() still
        // throws.
        if (mThread != null) {
            throw new IllegalStateException("already started");
        }
        mRunning = true;
        mThread = new Thread(this::readLoop, getClass().getSimpleName());
        // Daemon, so a read waiting with timeout 0 does not keep the JVM alive.
        mThread.setDaemon(true);
        mThread.start();
    }

    /** The thread ends after the read in progress returns (closing the port ends it at once). */
    public synchronized void stop() {
        mRunning = false;
    }

    private void readLoop() {
        byte[] buffer = new byte[mSerialPort.getReadEndpoint().getMaxPacketSize()];
        try {
            while (mRunning) {
                int len = mSerialPort.read(buffer, 0);
                // Fetched on every read, so a setListener call applies from the next read on; with
                // a null listener the data is dropped.
                Listener listener = getListener();
                // mRunning is checked again because a read that returns after stop() must not be
                // delivered.
                if (len > 0 && listener != null && mRunning) {
                    // Copy only len bytes; buffer is reused by the next read.
                    listener.onNewData(Arrays.copyOf(buffer, len));
                }
            }
        } catch (Exception e) {
            Listener listener = getListener();
            // An error after stop(), such as one caused by closing the port, is not reported.
            if (mRunning && listener != null) {
                listener.onRunError(e);
            }
        }
    }

    public interface Listener {
        /** One read, as the port returned it. */
        void onNewData(byte[] data);

        void onRunError(Exception e);
    }
}
