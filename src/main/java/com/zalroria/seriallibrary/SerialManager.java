/*
 * Manages one USB serial connection on Android and turns its byte stream into checked frames. init
 * must come first: it stores the settings, registers a receiver for the permission broadcast and
 * creates the main-thread Handler. connect schedules connectDevice, which finds the device by id,
 * probes a driver, asks for permission if needed, opens the port, drains stale bytes, sets
 * parameters and starts a SerialInputOutputManager. Each incoming chunk goes to processData, which
 * appends it to a shared buffer, aligns the buffer on the BB AA header, reads a length from bytes
 * 2 and 3, and posts checksum-valid frames to the Listener. Writes run on a single-thread
 * executor, and state changes are reported through the same Listener.
 */
package com.zalroria.seriallibrary;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.common.app.utils.AppLogUtils;
import com.common.app.utils.ByteUtils;
import com.zalroria.seriallibrary.driver.UsbSerialDriver;
import com.zalroria.seriallibrary.driver.UsbSerialPort;
import com.zalroria.seriallibrary.driver.UsbSerialProber;
import com.zalroria.seriallibrary.util.ByteUtil;
import com.zalroria.seriallibrary.util.SerialInputOutputManager;
import com.king.zxing.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SerialManager {

    private Context mContext;
    private int mBaudRate;
    private int mCheckParity;
    private Listener mListener;
    private BroadcastReceiver broadcastReceiver;
    private UsbSerialPort usbSerialPort;
    private SerialInputOutputManager usbIoManager;
    private int mDeviceId, mPortNum;
    private Handler mainHandler;
    /**
     * Starts as Unknown; connectDevice sets Requested when it asks the user, and the receiver sets
     * Granted or Denied. connect schedules work only while the value is Unknown or Granted, so
     * after a denial no further attempt is made.
     */
    private UsbPermission usbPermission = UsbPermission.Unknown;
    /**
     * Set to true only after the I/O manager has started; disconnect clears it together with
     * isConnected.
     */
    private boolean connected = false;
    /**
     * A single worker runs writes one at a time in submission order, off the caller's thread.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * Returns a new instance on every call rather than a shared one, so callers must keep the
     * returned object.
     */
    public static SerialManager getInstance(){
        return new SerialManager();
    }

    /**
     * Must run before connect, send or disconnects, because those use the context and mainHandler
     * set here. When the grant broadcast arrives, the receiver records the result and retries
     * connect with the device id and port saved by the earlier call.
     */
    public SerialManager init(Context mContext, int mBaudRate, int mCheckParity, Listener mListener) {
        this.mContext = mContext;
        this.mBaudRate = mBaudRate;
        this.mListener = mListener;
        this.mCheckParity = mCheckParity;
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (INTENT_ACTION_GRANT_USB.equals(intent.getAction())) {
                    usbPermission = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                            ? UsbPermission.Granted : UsbPermission.Denied;
                    connect(mDeviceId,mPortNum);
                }
            }
        };
        onRegisterReceiver();
        mainHandler = new Handler(Looper.getMainLooper());
        return this;
    }

    /**
     * The flag stops a second call from registering the receiver again.
     */
    public void onRegisterReceiver() {
        if (!isReceiverRegistered) {
            mContext.registerReceiver(broadcastReceiver, new IntentFilter(INTENT_ACTION_GRANT_USB));
            isReceiverRegistered = true;
        }
    }

    public void onUnRegisterReceiver() {
        if (isReceiverRegistered) {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException;
                // catching it lets the flag still be reset.
                mContext.unregisterReceiver(broadcastReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            isReceiverRegistered = false;
        }
    }

    /**
     * Reports DISCONNECTED and closes the port only when a connection is open; the receiver is
     * unregistered in every case.
     */
    public void disconnects(){
        onUnRegisterReceiver();
        if (connected) {
            status(UsbDeviceStatus.USB_DEVICE_DISCONNECTED);
            disconnect();
        }
    }

    /**
     * When not connected, reports UNCONNECTED and starts connectDevice directly on the caller's
     * thread. The data is dropped, not queued, so the caller must send again after the CONNECTED
     * status arrives.
     */
    public void send(byte[] data) {
        if (!connected) {
            status(UsbDeviceStatus.USB_DEVICE_UNCONNECTED);
            if (!isConnected) {
                connectDevice();
            }
            return;
        }
        executorService.submit(() -> {
            writeCommand(data);
        });
    }

    /**
     * Uses a 2000 ms write timeout. Any exception goes to errors, which reports LOST and closes
     * the port on the main thread.
     */
    private void writeCommand(byte[] data) {
        try {
            AppLogUtils.i("发送数据: " + ByteUtils.bytes2HexString(data));
            usbSerialPort.write(data, 2000);
        } catch (Exception e) {
            errors(e);
        }
    }

    /**
     * Closes any open port before storing the new target. The 500 ms delayed post runs
     * connectDevice on the main thread; nothing is scheduled while permission is Requested or
     * Denied.
     */
    public void connect(int deviceId, int portNumber) {
        disconnect();
        mDeviceId = deviceId;
        mPortNum = portNumber;
        if (usbPermission == UsbPermission.Unknown || usbPermission == UsbPermission.Granted) {
            mainHandler.postDelayed(this::connectDevice, 500);
        }
    }

    /**
     * 连接对应的Usb串口设备
     */
    private boolean isConnected = false;
    /**
     * Reports each failure as a status and returns at once: device id not found, no driver from
     * either prober, port index out of range, permission missing, open failure, or an exception
     * during setup.
     */
    private void connectDevice() {
        isConnected = false;
        UsbManager usbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        UsbDevice device = null;
        // Keeps the last device whose id equals mDeviceId.
        for (UsbDevice v : usbManager.getDeviceList().values())
            if (v.getDeviceId() == mDeviceId) {
                device = v;
            }
        if (device == null) {
            status(UsbDeviceStatus.USB_DEVICE_NOT_FOUND);
            return;
        }
        // The default prober is tried first; the custom table is only a fallback.
        UsbSerialDriver driver = UsbSerialProber.getDefaultProber().probeDevice(device);
        if (driver == null) {
            driver = CustomProber.getCustomProber().probeDevice(device);
        }
        if (driver == null) {
            status(UsbDeviceStatus.USB_DEVICE_CONNECT_FAIL, "no driver for device");
            return;
        }
        // mPortNum is a zero-based index, so a driver with one port accepts only 0.
        if (driver.getPorts().size() <= mPortNum) {
            status(UsbDeviceStatus.USB_DEVICE_CONNECT_FAIL, "not enough ports at device");
            return;
        }
        usbSerialPort = driver.getPorts().get(mPortNum);
        UsbDeviceConnection usbConnection = usbManager.openDevice(driver.getDevice());
        // A failed open with Unknown permission and no grant asks the user and returns; the
        // receiver later resumes through connect. FLAG_MUTABLE lets the system add
        // EXTRA_PERMISSION_GRANTED to the broadcast.
        if (usbConnection == null && usbPermission == UsbPermission.Unknown && !usbManager.hasPermission(driver.getDevice())) {
            usbPermission = UsbPermission.Requested;
            int flags = PendingIntent.FLAG_MUTABLE;
            Intent grantIntent = new Intent(INTENT_ACTION_GRANT_USB).setPackage(mContext.getPackageName());
            PendingIntent usbPermissionIntent = PendingIntent.getBroadcast(mContext, 0, grantIntent, flags);
            usbManager.requestPermission(driver.getDevice(), usbPermissionIntent);
            return;
        }
        // Any other null connection is final, and the message tells a missing permission apart
        // from a failed open.
        if (usbConnection == null) {
            if (!usbManager.hasPermission(driver.getDevice()))
                status(UsbDeviceStatus.USB_DEVICE_CONNECT_FAIL, "permission denied");
            else
                status(UsbDeviceStatus.USB_DEVICE_CONNECT_FAIL, "open failed");
            return;
        }
        try {
            usbSerialPort.open(usbConnection);
            // 丢弃打开端口后可能收到的任何垃圾数据
            int retry = 10;
            byte[] buffer = new byte[1024];
            // Runs up to 10 reads of 100 ms each and stops at the first read that returns nothing,
            // so at most ten 1024-byte buffers are thrown away.
            while (retry-- > 0) {
                int bytesRead = usbSerialPort.read(buffer, 100); // 短时间读取可用数据
                if (bytesRead <= 0) break;
                Log.e("serial", "Discarding " + bytesRead + " bytes: " + bytesToHex(buffer, bytesRead));
            }
            // Uses 8 data bits, 1 stop bit, and the parity value as passed to init.
            usbSerialPort.setParameters(
                    mBaudRate,
                    8,
                    1,
                    mCheckParity
            );
            // Raw chunks go straight to processData on whatever thread the I/O manager calls from.
            // Run errors are moved to the main thread before reporting LOST and closing.
            usbIoManager = new SerialInputOutputManager(usbSerialPort, new SerialInputOutputManager.Listener() {
                @Override
                public void onNewData(byte[] data) {
                    processData(data);
                }

                @Override
                public void onRunError(Exception e) {
                    mainHandler.post(() -> {
                        status(UsbDeviceStatus.USB_DEVICE_LOST, e.getMessage());
                        disconnect();
                    });
                }
            });
            usbIoManager.start();
            // Both flags are set only after start succeeds; if anything above throws, disconnect
            // in the catch leaves them false.
            connected = true;
            isConnected = true;
            status(UsbDeviceStatus.USB_DEVICE_CONNECTED);
        } catch (Exception e) {
            AppLogUtils.i("连接异常:" + e.getMessage());
            status(UsbDeviceStatus.USB_DEVICE_CONNECT_FAIL, e.getMessage());
            disconnect();
        }
    }

    /**
     * Formats the first length bytes as two-digit uppercase hex, each followed by a space; for
     * example {0x0A, (byte) 0xFF} gives "0A FF ".
     */
    public String bytesToHex(byte[] bytes, int length) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < length; i++) {
            hex.append(String.format("%02X ", bytes[i]));
        }
        return hex.toString();
    }

    /**
     * Holds bytes across chunks until a whole frame can be cut out; the helpers below rewrite it
     * with the unconsumed tail.
     */
    private final ByteArrayOutputStream receivedDataBuffer = new ByteArrayOutputStream();
    /**
     * Time of the last chunk whose buffer held a header; 0 means no frame is being assembled, and
     * that stops the parse loop.
     */
    private long startTime = 0;
    /**
     * Milliseconds an incomplete frame may wait for more bytes before the buffer is dropped.
     */
    public final int interval = 1500;
    private final byte[] headerBytes = new byte[]{(byte) 0xBB, (byte) 0xAA};
    /**
     * A chunk made of only this byte is buffered but not parsed, since the rest of a header may
     * come in the next read.
     */
    private final byte[] byteHeaders = new byte[]{(byte) 0xBB};

    /**
     * When the buffer holds no header anywhere, it is discarded completely. Otherwise startTime is
     * refreshed and, if at least 4 bytes follow the header, the bytes before it are cut; for
     * example 01 BB AA 00 06 becomes BB AA 00 06.
     */
    public void processData(byte[] data) {
        LogUtils.i("收到数据: " + ByteUtil.bytes2HexString(data));
        long currentTime = System.currentTimeMillis();
        try {
            receivedDataBuffer.write(data);
        } catch (IOException e) {
            LogUtils.e("IOException occurred while writing to ByteArrayOutputStream: " + e.getMessage());
            resetBuffer();
        }
        if (Arrays.equals(data, byteHeaders)) {
            return;
        }
        byte[] completeData = receivedDataBuffer.toByteArray();
        LogUtils.i("累计数据: " + ByteUtil.bytes2HexString(completeData));
        int headerIndex = findBytes(completeData);
        if(headerIndex!=-1){
            startTime = currentTime;
            processValidData(headerIndex, completeData);
        }else{
            resetBuffer();
        }
        completeData = receivedDataBuffer.toByteArray();
        // Each pass handles the frame at the buffer start. It stops when nothing was consumed (a
        // partial frame) or no further header remains; otherwise it skips to the next header and
        // parses again.
        while (completeData.length >= 4 && startTime != 0) {
            checkAndProcessData(currentTime, completeData);
            byte[] remaining = receivedDataBuffer.toByteArray();
            int nextHeader = findBytes(remaining);
            if (remaining.length == completeData.length || nextHeader == -1) break;
            discardPrefixAndResetBuffer(remaining, nextHeader);
            completeData = receivedDataBuffer.toByteArray();
        }
    }

    private void processValidData(int headerIndex, byte[] completeData) {
        // With fewer than 4 bytes from the header, for example 01 BB AA 00, the buffer is left as
        // it is to wait for the length bytes.
        if (completeData.length - headerIndex < 4) {
            return;
        }
        discardPrefixAndResetBuffer(completeData,headerIndex);
    }

    /**
     * The length is used as the whole frame size, header included, because the frame is cut from
     * offset 0. A length over 500 is taken as a false header. An incomplete frame waits until
     * interval ms have passed since the last header, and then the buffer is cleared.
     */
    private void checkAndProcessData(long currentTime, byte[] completeData) {
        int length = ByteUtils.bytes2Int(Arrays.copyOfRange(completeData, 2, 4));
        if (length > 500) {
            handleAbnormalLength(completeData);
        } else if (completeData.length >= length) {
            processCompleteData(length,completeData);
        } else {
            if (currentTime - startTime >= interval) {
                resetBuffer();
            }
        }
    }

    private void handleAbnormalLength(byte[] completeData) {
        LogUtils.i("长度异常丢弃数据: " + ByteUtil.bytes2HexString(Arrays.copyOfRange(completeData, 0, 1)));
        // Drops only the first byte so the loop can resynchronise on a later header.
        discardPrefixAndResetBuffer(completeData, 1);
        LogUtils.i("处理长度异常后数据: " + ByteUtil.bytes2HexString(receivedDataBuffer.toByteArray()));
    }

    /**
     * A valid frame is posted and the bytes after it are kept. An invalid frame loses only its
     * first byte, so a header inside it can still be found.
     */
    private void processCompleteData(int length, byte[] completeData) {
        byte[] sendData = Arrays.copyOfRange(completeData, 0, length);
        LogUtils.i("完整数据: " + length + " ---" + ByteUtil.bytes2HexString(sendData));
        if (ByteUtil.onCheckValue(sendData)) {
            receive(sendData);
            handleRemainingData(length,completeData);
        } else {
            handleInvalidChecksum(completeData);
        }
    }

    private void handleRemainingData(int length,byte[] completeData) {
        // For example, a 12-byte buffer with length 8 keeps its last 4 bytes; an exact fit clears
        // the buffer and startTime.
        if (completeData.length > length) {
            discardPrefixAndResetBuffer(completeData,length);
            LogUtils.i("完整数据后面数据: " + ByteUtil.bytes2HexString(receivedDataBuffer.toByteArray()));
        } else {
            resetBuffer();
        }
    }

    private void handleInvalidChecksum(byte[] completeData) {
        LogUtils.i("效验异常丢弃数据: " + ByteUtil.bytes2HexString(Arrays.copyOfRange(completeData, 0, 1)));
        discardPrefixAndResetBuffer(completeData, 1);
        LogUtils.i("处理效验异常后数据: " + ByteUtil.bytes2HexString(receivedDataBuffer.toByteArray()));
    }

    /**
     * Replaces the buffer with data from discardLength onward and, unlike resetBuffer, keeps
     * startTime.
     */
    private void discardPrefixAndResetBuffer(byte[] data,  int discardLength) {
        receivedDataBuffer.reset();
        try {
            receivedDataBuffer.write(Arrays.copyOfRange(data, discardLength, data.length));
        } catch (IOException e) {
            LogUtils.e("IOException occurred while writing to ByteArrayOutputStream: " + e.getMessage());
            resetBuffer();
        }
    }

    /**
     * Clearing startTime as well stops the parse loop until the next header arrives.
     */
    private void resetBuffer() {
        receivedDataBuffer.reset();
        startTime = 0;
    }

    /**
     * Returns the index of the first BB AA pair, or -1; buffers shorter than two bytes skip the
     * loop.
     */
    private int findBytes(byte[] completeData) {
        for (int i = 0; i <= completeData.length - headerBytes.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(completeData, i, i + headerBytes.length), headerBytes)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Clears both flags first so that send stops submitting writes. Every step checks for null,
     * and close failures are ignored while the port reference is dropped anyway.
     */
    private void disconnect() {
        connected = false;
        isConnected = false;
        if (usbIoManager != null) {
            usbIoManager.setListener(null);
            usbIoManager.stop();
        }
        usbIoManager = null;
        try {
            if (usbSerialPort != null) usbSerialPort.close();
        } catch (IOException ignored) {
        }
        usbSerialPort = null;
    }

    /**
     * Posts to the main thread; the frame comes from copyOfRange, so later buffer changes do not
     * touch it.
     */
    private void receive(byte[] data) {
        mainHandler.post(() -> {
            if (mListener != null) {
                mListener.onNewData(mDeviceId, data);
            }
        });
    }

    private void errors(Exception e) {
        mainHandler.post(() -> {
            status(UsbDeviceStatus.USB_DEVICE_LOST, e.getMessage());
            disconnect();
        });
    }

    /**
     * Calls the listener on the calling thread without posting, and logs nothing when no listener
     * is set.
     */
    private void status(UsbDeviceStatus status, String message) {
        if (mListener != null) {
            AppLogUtils.i("状态信息:"+status.getStatusMsg()+" "+message);
            mListener.onUseStatus(mDeviceId, status, message);
        }
    }

    private void status(UsbDeviceStatus status) {
        status(status, "");
    }

    public interface Listener {
        /**
         * deviceId is the id stored by the last connect, or 0 before any connect.
         */
        void onNewData(int deviceId, byte[] data);

        void onUseStatus(int deviceId, UsbDeviceStatus status, String message);
    }

    public boolean isConnected() {
        return connected;
    }

    private enum UsbPermission {Unknown, Requested, Granted, Denied}

    /**
     * Action for the permission broadcast; setPackage limits the grant intent to this app.
     */
    private final String INTENT_ACTION_GRANT_USB = "com.zalroria.seriallibrary.GRANT_USB";
    private boolean isReceiverRegistered = false;
}
