package com.zalroria.seriallibrary.driver;

import android.hardware.usb.UsbDevice;

import java.util.List;

/**
 * A driver bound to one USB device; it offers the device's serial ports.
 */
public interface UsbSerialDriver {

    UsbDevice getDevice();

    /** The serial ports of the device, index = port number. */
    List<UsbSerialPort> getPorts();
}
