/*
 * Lists every port on every attached USB device that a serial driver can handle, as ListItem
 * entries. Each device goes first to the library's default prober and then to CustomProber. One
 * entry is added per driver port. The list is static and reused, so each refresh clears and
 * refills the instance that earlier calls returned.
 */
package com.zalroria.seriallibrary.util;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.common.app.utils.AppLogUtils;
import com.zalroria.seriallibrary.CustomProber;
import com.zalroria.seriallibrary.ListItem;
import com.zalroria.seriallibrary.driver.UsbSerialDriver;
import com.zalroria.seriallibrary.driver.UsbSerialProber;

import java.util.ArrayList;
import java.util.List;

public class SerialDeviceUtil {

    /**
     * The same list object is returned by every call, so a caller holding it sees it change on the
     * next refresh.
     */
    private static final List<ListItem> listItems = new ArrayList<>();

    public static List<ListItem> refreshDevice(Context context) {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        UsbSerialProber prober = UsbSerialProber.getDefaultProber();
        UsbSerialProber customProber = CustomProber.getCustomProber();
        int totalSize;
        listItems.clear();
        for (final UsbDevice device : usbManager.getDeviceList().values()) {
            UsbSerialDriver driver = prober.probeDevice(device);
            if (driver == null) {
                // CustomProber is consulted only when the default prober finds no driver.
                driver = customProber.probeDevice(device);
            }
            if (driver != null) {
                totalSize = driver.getPorts().size();
                AppLogUtils.i("totalSize:" + totalSize + " vendorId:" + device.getVendorId());
                // A driver with three ports adds items for port indices 0, 1 and 2.
                for (int port = 0; port < totalSize; port++)
                    listItems.add(new ListItem(device, port, driver));
            } else {
                AppLogUtils.i("No driver available for device: " + device.getDeviceName());
            }
        }
        return listItems;
    }

}
