package com.zalroria.seriallibrary.driver;

import android.hardware.usb.UsbDevice;

import java.lang.reflect.InvocationTargetException;

/**
 * Finds the driver for a USB device: first by its vendor and product id in the probe table,
 * then (default prober only) by the CDC-ACM interfaces the device declares.
 */
public class UsbSerialProber {

    private final ProbeTable probeTable;
    private final boolean byInterfaceClass;

    public UsbSerialProber(ProbeTable probeTable) {
        // A prober built this way only looks up the table and never detects CDC-ACM by interface.
        this(probeTable, false);
    }

    private UsbSerialProber(ProbeTable probeTable, boolean byInterfaceClass) {
        this.probeTable = probeTable;
        this.byInterfaceClass = byInterfaceClass;
    }

    /** Serves every device that declares a CDC-ACM interface. */
    public static UsbSerialProber getDefaultProber() {
        // The table is empty, so this prober finds drivers only by interface class.
        return new UsbSerialProber(new ProbeTable(), true);
    }

    /** A driver for the device, or null when none serves it. */
    public UsbSerialDriver probeDevice(UsbDevice device) {
        // A table entry takes precedence over interface detection, even for a CDC-ACM device.
        Class<? extends UsbSerialDriver> driverClass =
                probeTable.findDriver(device.getVendorId(), device.getProductId());
        if (driverClass != null) {
            try {
                // The driver class needs a public constructor that takes a UsbDevice; otherwise an
                // IllegalStateException is thrown.
                return driverClass.getConstructor(UsbDevice.class).newInstance(device);
            } catch (NoSuchMethodException | InstantiationException | IllegalAccessException
                     | InvocationTargetException e) {
                throw new IllegalStateException("Cannot create " + driverClass.getName(), e);
            }
        }
        if (byInterfaceClass && CdcAcmSerialDriver.hasAcmInterface(device)) {
            return new CdcAcmSerialDriver(device);
        }
        return null;
    }
}
