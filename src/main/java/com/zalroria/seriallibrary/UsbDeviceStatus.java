/*
 * Lists the USB connection states that SerialManager reports to its Listener, each pairing a
 * numeric code with a Chinese display message. The codes do not follow declaration order:
 * CONNECTED is 200, NOT_FOUND 400 and DISCONNECTED 500.
 */
package com.zalroria.seriallibrary;

public enum UsbDeviceStatus {
    USB_DEVICE_ATTACHED(100, "usb设备已接入"),
    USB_DEVICE_LOST(101, "usb连接丢失"),
    USB_DEVICE_NOT_FOUND(400, "usb设备未发现"),
    USB_DEVICE_CONNECTED(200, "usb已连接"),
    USB_DEVICE_DISCONNECTED(500, "usb连接断开"),
    USB_DEVICE_UNCONNECTED(202, "usb未连接"),
    USB_DEVICE_CONNECT_FAIL(201, "usb连接失败");

    private int code;
    private String statusMsg;

    UsbDeviceStatus(int code, String statusMsg) {
        this.code = code;
        this.statusMsg = statusMsg;
    }

    public int getCode() {
        return code;
    }

    public String getStatusMsg() {
        return statusMsg;
    }
}
