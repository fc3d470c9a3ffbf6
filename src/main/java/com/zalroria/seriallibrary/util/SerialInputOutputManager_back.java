/*
 * Runs a background loop that reads from a USB serial port, rebuilds incoming bytes into frames
 * that start with two 0xAA bytes followed by a little-endian length, and hands each complete frame
 * to a listener. Each pass of the loop also sends any bytes queued for output. Callers set
 * buffers, timeouts and priority, then call start(), which runs run() on a new thread. run() calls
 * step() repeatedly until stop() sets STOPPING or an exception ends the loop. State and listener
 * are guarded by the object monitor, and each buffer has its own lock, so caller threads and the
 * worker can share them.
 */
package com.zalroria.seriallibrary.util;

import android.os.Process;
import android.util.Log;

import com.common.app.utils.AppLogUtils;
import com.zalroria.seriallibrary.driver.UsbSerialPort;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class SerialInputOutputManager_back implements Runnable {

    private static final String TAG = "SerialInputOutputManager";
    private static final int BUFSIZ = 4096;  // 最大支持数据设置
    /**
     * Public and mutable; it only switches on the debug log of write lengths in step().
     */
    public static boolean DEBUG = false;

    private int mReadTimeout = 0;
    private int mWriteTimeout = 0;
    private final UsbSerialPort mSerialPort;
    /**
     * Separate locks let callers resize buffers or queue writes without contending for the object
     * monitor that guards state and listener.
     */
    private final Object mReadBufferLock = new Object();
    private final Object mWriteBufferLock = new Object();
    // 读取数据
    private ByteBuffer mReadBuffer;
    // 写入数据
    private ByteBuffer mWriteBuffer = ByteBuffer.allocate(BUFSIZ);
    /**
     * The worker thread applies this to itself at the start of run(), so it takes effect only if
     * set before start().
     */
    private int mThreadPriority = Process.THREAD_PRIORITY_URGENT_AUDIO;
    private Listener mListener;
    private State mState = State.STOPPED;


    /**
     * Holds bytes not yet turned into a frame across steps; each read builds a new array rather
     * than appending in place.
     */
    private byte[] receivedDataBuffer = new byte[0]; // 存储接收的数据片段
    /**
     * Measured from startTime, and checked only when a read returns data, so a stalled stream
     * keeps its partial frame until more bytes arrive.
     */
    private final int interval = 1 * 1000; // 数据包超时时间，单位：毫秒
    /**
     * Zero means no header is pending; otherwise it is the time of the read that first found the
     * current header.
     */
    private long startTime = 0;
    private final byte[] headerBytes = new byte[]{(byte) 0xAA, (byte) 0xAA};

    public SerialInputOutputManager_back(UsbSerialPort serialPort) {
        mSerialPort = serialPort;
        // Sized to one USB packet of the read endpoint, whereas the other constructor uses BUFSIZ.
        mReadBuffer = ByteBuffer.allocate(mSerialPort.getReadEndpoint().getMaxPacketSize());
    }

    public SerialInputOutputManager_back(UsbSerialPort serialPort, Listener listener) {
        mSerialPort = serialPort;
        mListener = listener;
        mReadBuffer = ByteBuffer.allocate(BUFSIZ);
    }

    public synchronized void setListener(Listener listener) {
        mListener = listener;
    }

    public synchronized Listener getListener() {
        return mListener;
    }

    // 设置线程执行优先级
    public void setThreadPriority(int threadPriority) {
        if (mState != State.STOPPED) {
            throw new IllegalStateException("threadPriority only configurable before SerialInputOutputManager is started");
        }
        mThreadPriority = threadPriority;
    }

    // 设置读取超时时间
    public void setReadTimeout(int timeout) {
        // Only a change from zero to a non-zero timeout is refused while not stopped; any other
        // change, including back to zero, is accepted at any time.
        if (mReadTimeout == 0 && timeout != 0 && mState != State.STOPPED) {
            throw new IllegalStateException("readTimeout only configurable before SerialInputOutputManager is started");
        }
        mReadTimeout = timeout;
    }

    public void setReadBufferSize(int bufferSize) {
        if (getReadBufferSize() == bufferSize) {
            return;
        }
        synchronized (mReadBufferLock) {
            // A read already under way keeps the old array, because step() fetches the array under
            // this lock but reads outside it; the new size applies from the next step.
            mReadBuffer = ByteBuffer.allocate(bufferSize);
        }
    }

    public int getReadBufferSize() {
        return mReadBuffer.capacity();
    }

    public void setWriteBufferSize(int bufferSize) {
        if (getWriteBufferSize() == bufferSize) {
            return;
        }
        synchronized (mWriteBufferLock) {
            ByteBuffer tmp = ByteBuffer.allocate(bufferSize);
            // Queued, unsent bytes carry over; if the new size is smaller than the queued count,
            // put throws BufferOverflowException and the old buffer stays.
            if(mWriteBuffer.position() > 0) {
                tmp.put(mWriteBuffer.array(), 0, mWriteBuffer.position());
            }
            mWriteBuffer = tmp;
        }

    }

    public int getWriteBufferSize() {
        return mWriteBuffer.capacity();
    }


    /**
     * 添加数据到发送缓冲区。（每次触发读数据时，循环发送数据缓存队列中的所有数据）
     * queue data for asynchronous writing 异步
     */
    public void writeAsync(byte[] data) {
        synchronized (mWriteBufferLock) {
            // Bytes accumulate until the next step flushes them; data larger than the remaining
            // space makes put throw BufferOverflowException with nothing queued.
            mWriteBuffer.put(data);
        }
    }

    /**
     * start the SerialInputOutputManager in separate thread
     */
    public void start() {
        if (mState == State.STOPPED) {
            final String threadName = getClass().getSimpleName();
            // The state becomes RUNNING only once the new thread enters run(), so getState() may
            // still report STOPPED right after this returns.
            new Thread(this, threadName).start();
        } else {
            throw new IllegalStateException("already started");
        }
    }

    /**
     * stop the running SerialInputOutputManager
     */
    public synchronized void stop() {
        if (getState() == State.RUNNING) {
            Log.i(TAG, "Stop requested");
            // Only requests the stop; the worker sees it at the top of its loop once the current
            // step, including its read, returns.
            mState = State.STOPPING;
        }
    }

    public synchronized State getState() {
        return mState;
    }

    @Override
    public void run() {
        synchronized (this) {
            if (getState() != State.STOPPED) {
                // Thrown before the try block, so it neither reaches onRunError nor resets the
                // state.
                throw new IllegalStateException("Already running");
            }
            mState = State.RUNNING;
        }
        AppLogUtils.i("Running ...");
        try {
            // 设置当前线程执行的优先级
            if (mThreadPriority != Process.THREAD_PRIORITY_DEFAULT) {
                Process.setThreadPriority(mThreadPriority);
            }

            while (true) {
                if (getState() != State.RUNNING) {
                    AppLogUtils.i("Stopping mState=" + getState());
                    break;
                }
                step();
            }
        } catch (Exception e) {
            // Any exception from step(), such as an IOException from the port, ends the loop and
            // is reported to the listener on the worker thread.
            AppLogUtils.w("Run ending due to exception: " + e.getMessage(), e);
            final Listener listener = getListener();
            if (listener != null) {
                listener.onRunError(e);
            }
        } finally {
            synchronized (this) {
                // Resetting to STOPPED lets start() be called again after a stop or an error.
                mState = State.STOPPED;
                AppLogUtils.i("Stopped");
            }
        }
    }

    private void step() throws IOException {
        byte[] buffer;
        synchronized (mReadBufferLock) {
            buffer = mReadBuffer.array();
        }

        // 每次触发read，该SDK内部默认会读满所有可读取的数据 【默认超时时间为：0 阻止读取数据】
        int len = mSerialPort.read(buffer, mReadTimeout);

        // 若读取的数据长度为0，跳过解析，直接发送待发送数据
        if (len > 0) {
            // Only len bytes are copied, because the reused array may still hold older data beyond
            // them.
            final byte[] readData = new byte[len];
            System.arraycopy(buffer, 0, readData, 0, len);
            AppLogUtils.i("Read data =" + ByteUtils.bytes2HexString(readData));
            long currentTime = System.currentTimeMillis();

            //step 1: 新数据追加到缓冲区
            byte[] newBuffer = new byte[receivedDataBuffer.length + readData.length];
            System.arraycopy(receivedDataBuffer, 0, newBuffer, 0, receivedDataBuffer.length);
            System.arraycopy(readData, 0, newBuffer, receivedDataBuffer.length, readData.length);

            receivedDataBuffer = newBuffer;

            //step 2: 按照帧头进行分割
            int headerIndex = findHeader(receivedDataBuffer, headerBytes);
            if (headerIndex != -1) {
                // Keeps the earliest header time, so the one-second limit runs from the first read
                // that showed this frame's header.
                if (startTime == 0) startTime = currentTime;
                // 删除帧头之前的无效数据
                int newLen = receivedDataBuffer.length - headerIndex;
                // Returning here leaves any bytes before the header untrimmed; the next read
                // appends to them and the search runs again.
                if (newLen < 4) return;
                byte[] validBuffer = new byte[newLen];
                System.arraycopy(receivedDataBuffer, headerIndex, validBuffer, 0, newLen);
                receivedDataBuffer = validBuffer;
            }
            // startTime is non-zero only after a header has been seen. Otherwise the buffer is
            // discarded, except a lone trailing 0xAA that may begin the next header.
            if (receivedDataBuffer.length >= 4 && startTime != 0) {
                byte[] lengthBytes = Arrays.copyOfRange(receivedDataBuffer, 2, 4);
                // Example: bytes AA AA 0A 00 give packetLen 10, so the frame is the first 10
                // bytes, header and length field included.
                int packetLen = fromBytes(lengthBytes);
                AppLogUtils.i("数据长度: " + packetLen + " --- total:" + lengthBytes.length);
                // Only the first packetLen bytes go to the listener; any extra bytes from the same
                // read are kept for the next frame.
                if (receivedDataBuffer.length >= packetLen) {
                    //走到这里说明数据完整了，可以丢给解析逻辑去处理了
                    byte[] packet = Arrays.copyOfRange(receivedDataBuffer, 0, packetLen);
                    AppLogUtils.i("完整数据: " + packetLen + " ---" + ByteUtils.bytes2HexString(packet));
                    resultCallback(packet);
                    // 删除已处理的数据包，保留其后的数据
                    receivedDataBuffer = Arrays.copyOfRange(receivedDataBuffer, Math.max(packetLen, headerBytes.length), receivedDataBuffer.length);
                    startTime = 0;
                } else {
                    // 缓冲区超过1秒没有新数据达到，丢弃缓冲区
                    if ((currentTime - startTime) >= interval) {
                        // Example: a header is seen at t=1000 and the frame is still short at a
                        // read at t=2000 or later, so the partial frame is dropped.
                        receivedDataBuffer = new byte[0];
                        startTime = 0;
                    }
                }
            } else {
                // Example: buffer 01 02 AA keeps only AA, so an AA arriving next completes a
                // header split across two reads.
                receivedDataBuffer = (receivedDataBuffer.length > 0 && receivedDataBuffer[receivedDataBuffer.length - 1] == headerBytes[0])
                        ? new byte[]{headerBytes[0]} : new byte[0];
                startTime = 0;
            }
        }


        // 继续添加同步【每次触发循环发送待发送缓冲区中的所有待发送数据】
        final byte[] writeBuffer;
        // Pending writes are sent on every step, except one that returns early while the frame
        // length is not readable yet.
        int writeLen = 0;
        synchronized (mWriteBufferLock) {
            // position() equals the count of queued bytes, because writeAsync only puts and never
            // flips the buffer.
            writeLen = mWriteBuffer.position();
            if (writeLen > 0) {
                // Rewind to index 0, copy out, then clear so writeAsync starts again at zero; the
                // copy is sent after the lock is released.
                writeBuffer = new byte[writeLen];
                ((Buffer) mWriteBuffer).rewind();  // 不能写入 byte[] dst 值。
                mWriteBuffer.get(writeBuffer, 0, writeLen);
                ((Buffer) mWriteBuffer).clear();
            } else {
                writeBuffer = null;
            }
        }

        // 发送数据到串口 说明：【建议另起一个线程来写数据】
        if (writeBuffer != null) {
            if (DEBUG) {
                Log.d(TAG, "Writing data len=" + writeLen);
            }
            // Runs outside the write lock, so a slow write does not block writeAsync; an
            // IOException here ends run().
            mSerialPort.write(writeBuffer, mWriteTimeout);
        }
    }

    // 找到帧头位置
    private int findHeader(byte[] buffer, byte[] headerBytes) {
        // Returns the first match; when the buffer is shorter than the header the loop never runs
        // and -1 results. Example: 01 AA AA 05 returns 1.
        for (int i = 0; i <= buffer.length - headerBytes.length; i++) {
            boolean found = true;
            for (int j = 0; j < headerBytes.length; j++) {
                if (buffer[i + j] != headerBytes[j]) {
                    found = false;
                    break;
                }
            }
            if (found) {
                return i;
            }
        }
        return -1;
    }


    private void resultCallback(byte[] data) {
        final Listener listener = getListener();
        // Called on the worker thread; with no listener set, the frame is dropped.
        if (listener != null) {
            listener.onNewData(data);
        }
    }

    private int fromBytes(byte[] byteArray) {
        // Index 0 is the low byte. Example: 34 12 gives 0x1234, which is 4660.
        return (byteArray[1] & 0xFF) << 8 | (byteArray[0] & 0xFF);
    }

    public int getReadTimeout() {
        return mReadTimeout;
    }

    public int getWriteTimeout() {
        return mWriteTimeout;
    }

    public void setWriteTimeout(int mWriteTimeout) {
        this.mWriteTimeout = mWriteTimeout;
    }

    // Enumeration
    public enum State {
        /**
         * STOPPING lasts only from stop() until the worker leaves its loop.
         */
        STOPPED, RUNNING, STOPPING
    }

    /**
     * Both callbacks run on the worker thread, not the thread that called start().
     */
    public interface Listener {
        /**
         * 数据回调
         */
        void onNewData(byte[] data);

        /**
         * 错误回调
         */
        void onRunError(Exception e);
    }


}
