package com.zalroria.seriallibrary.driver;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import java.io.IOException;

/**
 * One serial port of a USB device.
 */
public interface UsbSerialPort {

    /** Claims the port's interfaces on an opened connection; close() gives them back. */
    void open(UsbDeviceConnection connection) throws IOException;

    /**
     * In CdcAcmSerialDriver this also closes the connection given to open(), so that connection
     * must not be reused.
     */
    void close() throws IOException;

    /**
     * Reads what the device sends into dest. A timeout of 0 waits until data comes; otherwise
     * it waits at most timeoutMillis and returns 0 when nothing came.
     */
    int read(byte[] dest, int timeoutMillis) throws IOException;

    /** Writes all of src, failing when that takes longer than timeoutMillis (0 = no limit). */
    void write(byte[] src, int timeoutMillis) throws IOException;

    /**
     * Line settings. stopBits: 1, 2, or 3 for 1.5; parity: 0 none, 1 odd, 2 even, 3 mark, 4 space.
     */
    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    /** The bulk IN endpoint, whose packet size suits a read buffer. */
    UsbEndpoint getReadEndpoint();
}
