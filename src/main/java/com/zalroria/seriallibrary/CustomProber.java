/*
 * Builds a USB serial prober from a table that maps one extra vendor and product ID pair to the
 * CDC ACM driver; SerialManager uses it only when the default prober finds no driver.
 */
package com.zalroria.seriallibrary;

import com.zalroria.seriallibrary.driver.CdcAcmSerialDriver;
import com.zalroria.seriallibrary.driver.ProbeTable;
import com.zalroria.seriallibrary.driver.UsbSerialProber;

/**
 * 要加上自定义的usb串口，自行添加
 */
public class CustomProber {

    /**
     * Creates a fresh table and prober on every call; nothing is cached between calls.
     */
    public static UsbSerialProber getCustomProber() {
        ProbeTable customTable = new ProbeTable();
        customTable.addProduct(0x16d0, 0x87e, CdcAcmSerialDriver.class);
        return new UsbSerialProber(customTable);
    }
}
