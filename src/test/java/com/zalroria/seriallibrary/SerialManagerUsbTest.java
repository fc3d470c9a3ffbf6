/*
 * Exercises SerialManager's frame reassembly on raw serial bytes. The first test goes through a
 * simulated CDC-ACM USB device whose endpoints carry eight bytes per read. The reader thread
 * passes each chunk to processData, and the listener should see only the two well-formed frames,
 * each whole. The second test calls processData directly with one buffer. That buffer starts with
 * noise shaped like a short frame, and both real frames that follow must still be recovered.
 */
package com.zalroria.seriallibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import com.zalroria.seriallibrary.driver.UsbSerialPort;
import com.zalroria.seriallibrary.util.SerialDeviceUtil;
import com.zalroria.seriallibrary.util.SerialInputOutputManager;
import com.zalroria.sukimapad.rs485.Rs485Frames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Frames read from a CDC-ACM device through Robolectric's USB shadows. The shadows feed bytes only
 * to UsbRequest reads (the reader thread's path); a bulkTransfer read (SerialManager's drain on
 * connect) cannot be fed, so the reader is wired to SerialManager.processData here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SerialManagerUsbTest {

    /**
     * Maximum packet size of the bulk endpoints, which limits each read to this many bytes.
     */
    private static final int PACKET = 8;

    @Test
    public void framesSplitAcrossReadsArriveAndABadCrcIsDropped() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UsbManager usb = context.getSystemService(UsbManager.class);
        UsbDevice device = cdcAcmDevice();
        // Passing true also grants the app permission to the device, so openDevice succeeds.
        shadowOf(usb).addOrUpdateUsbDevice(device, true);

        // The simulated device is the only one attached, so it is the first entry the driver probe
        // returns.
        ListItem item = SerialDeviceUtil.refreshDevice(context).get(0);
        UsbSerialPort port = item.driver.getPorts().get(item.port);
        UsbDeviceConnection connection = usb.openDevice(device);
        port.open(connection);
        // 115200 baud, 8 data bits, 1 stop bit and parity code 0, matching the rate given to
        // SerialManager.init.
        port.setParameters(115200, 8, 1, 0);

        List<byte[]> frames = new CopyOnWriteArrayList<>();
        // SerialManager is a singleton, so init re-registers this test's listener on the shared
        // instance.
        SerialManager manager = SerialManager.getInstance().init(context, 115200, 0, new SerialManager.Listener() {
            @Override
            public void onNewData(int deviceId, byte[] data) {
                frames.add(data);
            }

            @Override
            public void onUseStatus(int deviceId, UsbDeviceStatus status, String message) {
            }
        });
        // Each chunk the reader thread receives goes straight into the frame parser, as the class
        // comment explains.
        SerialInputOutputManager reader = new SerialInputOutputManager(port, new SerialInputOutputManager.Listener() {
            @Override
            public void onNewData(byte[] data) {
                manager.processData(data);
            }

            @Override
            public void onRunError(Exception e) {
            }
        });
        reader.start();

        // 13 + 10 + 17 bytes: five reads of one packet each, both good frames split across reads
        byte[] first = Rs485Frames.frame(1, new byte[]{0x02, 0x03}, new byte[]{1, 30, 0, 0});
        byte[] bad = Rs485Frames.frame(1, new byte[]{0x07, 0x03}, new byte[]{1});
        // Changing the last byte leaves the length intact but breaks the frame's check, so the
        // parser should discard the frame and move on.
        bad[bad.length - 1] ^= 0x55;
        byte[] second = Rs485Frames.frame(1, new byte[]{0x00, 0x03}, new byte[]{1, 50, 0, 0, 1, 2, 3, 4});
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(first);
        stream.write(bad);
        stream.write(second);
        // Queues all 40 bytes at once. The 8-byte packet limit then splits them into five reads.
        shadowOf(connection).writeIncomingData(stream.toByteArray());

        // Polls for up to five seconds because the reader runs on its own thread. Idling the main
        // looper runs any delivery SerialManager posts there.
        long end = System.currentTimeMillis() + 5_000;
        while (frames.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        reader.stop();
        port.close();
        // Exactly two frames arrive: the damaged frame is dropped and no partial frame gets
        // through.
        assertEquals(2, frames.size());
        assertArrayEquals(first, frames.get(0));
        assertArrayEquals(second, frames.get(1));
    }

    @Test
    public void twoFramesInOneReadBothArriveAfterAFalseFiveByteFrame() throws Exception {
        List<byte[]> frames = new CopyOnWriteArrayList<>();
        // No USB device here. The bytes are handed to processData directly in a single call.
        SerialManager manager = SerialManager.getInstance().init(RuntimeEnvironment.getApplication(), 115200, 0,
                new SerialManager.Listener() {
                    @Override
                    public void onNewData(int deviceId, byte[] data) {
                        frames.add(data);
                    }

                    @Override
                    public void onUseStatus(int deviceId, UsbDeviceStatus status, String message) {
                    }
                });
        byte[] first = Rs485Frames.frame(1, new byte[]{0x02, 0x03}, new byte[]{1, 30, 0, 0});
        byte[] second = Rs485Frames.frame(1, new byte[]{0x00, 0x03}, new byte[]{1, 50, 0, 0, 1, 2, 3, 4});
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        // The parser has to reject this false frame and resynchronise, instead of treating the
        // real frames after it as part of it.
        read.write(new byte[]{(byte) 0xBB, (byte) 0xAA, 5, 0, 0}); // line noise that reads as a 5-byte frame
        read.write(first);
        read.write(second);

        manager.processData(read.toByteArray());
        // Runs any listener delivery that processData queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, frames.size());
        assertArrayEquals(first, frames.get(0));
        assertArrayEquals(second, frames.get(1));
    }

    /** 16d0:087e with an ACM control interface and a data interface with bulk IN/OUT endpoints. */
    private static UsbDevice cdcAcmDevice() {
        // Communications-class control interface with subclass 2 and protocol 1, carrying one
        // interrupt IN endpoint at address 0x83.
        UsbInterface control = new UsbInterface(0, 0, "acm", UsbConstants.USB_CLASS_COMM, 2, 1);
        control.setEndpoints(new UsbEndpoint[]{new UsbEndpoint(0x83, UsbConstants.USB_ENDPOINT_XFER_INT, 16, 10)});
        UsbInterface data = new UsbInterface(1, 0, "data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0);
        // The data interface's bulk IN (0x81) and OUT (0x02) endpoints, each limited to PACKET
        // bytes per transfer.
        data.setEndpoints(new UsbEndpoint[]{
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, PACKET, 0),
                new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, PACKET, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, "serial", 0x80, 50);
        configuration.setInterfaces(new UsbInterface[]{control, data});
        // The serial-number reader returns the same serial string that is given to the builder.
        return new UsbDevice.Builder("/dev/bus/usb/001/002", 0x16d0, 0x087e, 0xEF, 2, 1, "maker", "recycler",
                "1.00", new UsbConfiguration[]{configuration}, "0001", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "0001";
                    }
                });
    }
}
