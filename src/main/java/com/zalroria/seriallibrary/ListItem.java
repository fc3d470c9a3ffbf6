package com.zalroria.seriallibrary;

import android.hardware.usb.UsbDevice;

import com.zalroria.seriallibrary.driver.UsbSerialDriver;

/**
 * One serial port of an attached device, as listed by SerialDeviceUtil.
 */
public class ListItem {
    public final UsbDevice device;
    /**
     * Index into driver.getPorts(), starting at 0.
     */
    public final int port;
    public final UsbSerialDriver driver;

    public ListItem(UsbDevice device, int port, UsbSerialDriver driver) {
        this.device = device;
        this.port = port;
        this.driver = driver;
    }
}
