/*
 * A USB serial driver for CDC-ACM devices, built on Android's USB host API. The constructor walks
 * the interfaces once and creates one port per data interface, keeping only interface indexes.
 * open claims the interfaces on a connection the caller passes in, prepares a reusable UsbRequest
 * for reads that wait without a limit, and raises DTR and RTS. close drops both lines and releases
 * everything, including that connection. read, write and setParameters need an open port and throw
 * IOException otherwise.
 */
package com.zalroria.seriallibrary.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Driver for USB CDC-ACM devices (communications class, abstract control model). Each data
 * interface with a bulk IN and a bulk OUT endpoint is one port; the ACM control interface before
 * it takes the class requests. A device without ACM interfaces (matched by id) uses every
 * interface with bulk endpoints, and takes the class requests on that interface itself.
 */
public class CdcAcmSerialDriver implements UsbSerialDriver {

    /**
     * Together with the communications class, this subclass marks an ACM control interface.
     */
    private static final int SUBCLASS_ACM = 2;

    /** Class request bmRequestType: host to device, class, interface. */
    private static final int REQUEST_TYPE_CLASS_OUT = 0x21;
    private static final int SET_LINE_CODING = 0x20;
    private static final int SET_CONTROL_LINE_STATE = 0x22;
    /**
     * Bits of the SET_CONTROL_LINE_STATE value: open sends both set, close sends 0.
     */
    private static final int LINE_STATE_DTR = 0x01;
    private static final int LINE_STATE_RTS = 0x02;
    private static final int CONTROL_TIMEOUT_MS = 5000;
    /**
     * Each bulk transfer in write carries at most this many bytes. A 40000-byte write therefore
     * goes out as at least three transfers, for example 16384, 16384 and 7232.
     */
    private static final int MAX_WRITE_CHUNK = 16384;

    private final UsbDevice device;
    /**
     * Filled only by the constructor, in interface order, so a port's index is its port number.
     */
    private final List<UsbSerialPort> ports = new ArrayList<>();

    public CdcAcmSerialDriver(UsbDevice device) {
        this.device = device;
        // This is decided before the loop, because it changes which interfaces may become ports:
        // with any ACM control present, only CDC data interfaces qualify.
        boolean acm = hasAcmInterface(device);
        // -1 means no control interface is waiting for its data interface.
        int control = -1;
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface intf = device.getInterface(i);
            if (isAcmControl(intf)) {
                // A later control interface replaces an earlier one that found no data interface.
                control = i;
            } else if ((!acm || intf.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA)
                    && bulkEndpoint(intf, UsbConstants.USB_DIR_IN) != null
                    && bulkEndpoint(intf, UsbConstants.USB_DIR_OUT) != null) {
                // With interfaces 0 (ACM control), 1 (data), 2 (ACM control) and 3 (data), the
                // ports are (0,1) and (2,3). If no control interface is waiting, the data
                // interface takes the class requests itself, as (i,i).
                ports.add(new CdcAcmSerialPort(control >= 0 ? control : i, i));
                // Resetting the index keeps one control interface from serving two data
                // interfaces. With 0 control, 1 data, 2 data, the ports are (0,1) and (2,2).
                control = -1;
            }
        }
    }

    static boolean hasAcmInterface(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            if (isAcmControl(device.getInterface(i))) return true;
        }
        return false;
    }

    private static boolean isAcmControl(UsbInterface intf) {
        return intf.getInterfaceClass() == UsbConstants.USB_CLASS_COMM
                && intf.getInterfaceSubclass() == SUBCLASS_ACM;
    }

    /**
     * Returns the first bulk endpoint in that direction, or null if there is none.
     */
    private static UsbEndpoint bulkEndpoint(UsbInterface intf, int direction) {
        for (int i = 0; i < intf.getEndpointCount(); i++) {
            UsbEndpoint ep = intf.getEndpoint(i);
            if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && ep.getDirection() == direction) {
                return ep;
            }
        }
        return null;
    }

    @Override
    public UsbDevice getDevice() {
        return device;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        // Callers get a read-only view, so the port list can't change after construction.
        return Collections.unmodifiableList(ports);
    }

    private final class CdcAcmSerialPort implements UsbSerialPort {
        private final int controlIndex;
        private final int dataIndex;
        /**
         * connection is non-null exactly while the port is open; read, write and classRequest test
         * it.
         */
        private UsbDeviceConnection connection;
        private UsbInterface controlInterface;
        private UsbInterface dataInterface;
        private UsbEndpoint readEndpoint;
        private UsbEndpoint writeEndpoint;
        private UsbRequest readRequest;

        CdcAcmSerialPort(int controlIndex, int dataIndex) {
            this.controlIndex = controlIndex;
            this.dataIndex = dataIndex;
        }

        @Override
        public void open(UsbDeviceConnection connection) throws IOException {
            // Opening twice fails without changing anything, and so does passing a null
            // connection.
            if (this.connection != null) throw new IOException("Already open");
            if (connection == null) throw new IOException("No connection");
            // The connection is stored before anything is claimed, so a failure below lets
            // release() undo the partial open through it. That also closes the caller's
            // connection.
            this.connection = connection;
            boolean opened = false;
            try {
                controlInterface = device.getInterface(controlIndex);
                dataInterface = device.getInterface(dataIndex);
                if (!connection.claimInterface(controlInterface, true)) {
                    throw new IOException("Could not claim control interface " + controlInterface.getId());
                }
                // Without ACM the control and data interface are the same one, so it is claimed
                // only once.
                if (dataInterface != controlInterface && !connection.claimInterface(dataInterface, true)) {
                    throw new IOException("Could not claim data interface " + dataInterface.getId());
                }
                readEndpoint = bulkEndpoint(dataInterface, UsbConstants.USB_DIR_IN);
                writeEndpoint = bulkEndpoint(dataInterface, UsbConstants.USB_DIR_OUT);
                readRequest = new UsbRequest();
                if (!readRequest.initialize(connection, readEndpoint)) {
                    throw new IOException("Could not set up the read request");
                }
                // Many devices send only while the host signals it is ready.
                classRequest(SET_CONTROL_LINE_STATE, LINE_STATE_DTR | LINE_STATE_RTS, null);
                opened = true;
            } finally {
                // On any exception, release() returns the port to the closed state, so open can be
                // tried again with a new connection.
                if (!opened) release();
            }
        }

        @Override
        public void close() throws IOException {
            // The port is released even if the device rejects the request, so close always leaves
            // it closed.
            if (connection == null) throw new IOException("Already closed");
            try {
                classRequest(SET_CONTROL_LINE_STATE, 0, null);
            } catch (IOException ignored) {
                // the device may be gone already
            }
            release();
        }

        /**
         * The read request is cancelled and closed, then the interfaces are released and the
         * connection closed. All fields are cleared so later calls see a closed port.
         */
        private void release() {
            if (readRequest != null) {
                readRequest.cancel();
                readRequest.close();
                readRequest = null;
            }
            if (dataInterface != null) connection.releaseInterface(dataInterface);
            if (controlInterface != null && controlInterface != dataInterface) {
                connection.releaseInterface(controlInterface);
            }
            connection.close();
            connection = null;
            controlInterface = null;
            dataInterface = null;
            readEndpoint = null;
            writeEndpoint = null;
        }

        @Override
        public int read(byte[] dest, int timeoutMillis) throws IOException {
            // Each field is read once into a local, so the checks and the transfer below use the
            // same objects.
            UsbDeviceConnection conn = connection;
            UsbRequest request = readRequest;
            if (conn == null || request == null) throw new IOException("Not open");
            if (dest.length == 0) throw new IllegalArgumentException("Read buffer is empty");
            // A non-zero timeout uses a synchronous bulk transfer. A negative result, from a
            // timeout or an error, is returned as 0 bytes.
            if (timeoutMillis != 0) {
                int n = conn.bulkTransfer(readEndpoint, dest, dest.length, timeoutMillis);
                return Math.max(n, 0);
            }
            // A timeout of 0 queues the shared request and blocks in requestWait until a read
            // finishes. The byte count is the buffer position: a 64-byte dest that receives 10
            // bytes returns 10.
            ByteBuffer buffer = ByteBuffer.wrap(dest);
            if (!request.queue(buffer)) throw new IOException("Queueing the read failed");
            if (conn.requestWait() == null) throw new IOException("Waiting for the read failed");
            return buffer.position();
        }

        @Override
        public void write(byte[] src, int timeoutMillis) throws IOException {
            UsbDeviceConnection conn = connection;
            if (conn == null) throw new IOException("Not open");
            // The deadline covers the whole write, not each chunk. With 1000 ms and a first chunk
            // taking 700 ms, the next chunk gets about 300 ms.
            long deadline = System.currentTimeMillis() + timeoutMillis;
            int offset = 0;
            while (offset < src.length) {
                // With timeoutMillis 0 the wait stays 0, which bulkTransfer takes as no limit.
                int wait = 0;
                if (timeoutMillis != 0) {
                    wait = (int) (deadline - System.currentTimeMillis());
                    if (wait <= 0) throw new IOException("Write timed out after " + offset + " of " + src.length + " bytes");
                }
                int n = conn.bulkTransfer(writeEndpoint, src, offset,
                        Math.min(src.length - offset, MAX_WRITE_CHUNK), wait);
                // A failed or empty transfer ends the write. The message gives how many bytes had
                // already gone out.
                if (n <= 0) throw new IOException("Write failed after " + offset + " of " + src.length + " bytes");
                offset += n;
            }
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            if (baudRate <= 0) throw new IllegalArgumentException("Invalid baud rate " + baudRate);
            // Accepted data bits are 5 to 8, or 16.
            if (dataBits < 5 || (dataBits > 8 && dataBits != 16)) {
                throw new IllegalArgumentException("Invalid data bits " + dataBits);
            }
            byte charFormat;
            // The stop-bit codes map to the line coding values 0, 1 and 2, with 3 standing for 1.5
            // stop bits.
            switch (stopBits) {
                case 1: charFormat = 0; break;
                case 3: charFormat = 1; break;
                case 2: charFormat = 2; break;
                default: throw new IllegalArgumentException("Invalid stop bits " + stopBits);
            }
            // Parity codes 0 to 4 go unchanged into the parity byte.
            if (parity < 0 || parity > 4) throw new IllegalArgumentException("Invalid parity " + parity);
            // Line coding: dwDTERate (LE), bCharFormat, bParityType, bDataBits.
            byte[] coding = {
                    (byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24),
                    charFormat, (byte) parity, (byte) dataBits};
            // At 9600 baud (0x2580) with 8 data bits, 1 stop bit and no parity, the coding is 80
            // 25 00 00 00 00 08.
            classRequest(SET_LINE_CODING, 0, coding);
        }

        /**
         * Class requests go to the control interface, whose id is the wIndex. Any result of 0 or
         * more counts as success.
         */
        private void classRequest(int request, int value, byte[] data) throws IOException {
            UsbDeviceConnection conn = connection;
            if (conn == null) throw new IOException("Not open");
            int length = data == null ? 0 : data.length;
            int n = conn.controlTransfer(REQUEST_TYPE_CLASS_OUT, request, value, controlInterface.getId(),
                    data, length, CONTROL_TIMEOUT_MS);
            if (n < 0) throw new IOException("Class request 0x" + Integer.toHexString(request) + " failed");
        }

        @Override
        public UsbEndpoint getReadEndpoint() {
            // null while the port is closed, because release() clears it.
            return readEndpoint;
        }
    }
}
