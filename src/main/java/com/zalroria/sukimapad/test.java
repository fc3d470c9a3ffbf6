/*
 * Rebuilds framed packets from byte chunks that arrive in any split. processData appends each
 * chunk to a shared buffer, bytes before a 0x11 start byte are dropped, and once a full frame is
 * buffered it is logged and cut from the front. A frame's total length, counted from the 0x11,
 * comes from the byte at index 3. The buffer and startTime carry over between calls.
 */
package com.zalroria.sukimapad;

import com.common.app.utils.AppLogUtils;
import com.common.app.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class test {

    // 数据缓冲区
    private final ByteArrayOutputStream receivedDataBuffer = new ByteArrayOutputStream();
    /**
     * Time of the last call that found a 0x11. When it is 0, the timeout check passes at once, so
     * a chunk with no 0x11 clears the buffer right away.
     */
    private long startTime = 0;

    /**
     * 处理接收到的数据
     */
    public void processData(byte[] buffer) {
        // 如果数据长度为1且为FF，则直接返回
        if (isFF(buffer)) {
            return;
        }

        try {
            // 将接收到的数据写入缓冲区
            receivedDataBuffer.write(buffer);

            // 查找缓冲区中0x11起始字节的位置
            byte[] bufferArray = receivedDataBuffer.toByteArray();
            // The whole buffer is searched, so the 0x11 found may sit in bytes that were already
            // held before this chunk arrived.
            int startIndex = findBytes(bufferArray, BYTE_11);

            if (startIndex != -1) {
                processReceivedData(startIndex);
            } else {
                // 如果没有找到0x11起始字节，距上次收到起始字节超过1500ms则清空缓冲区
                resetBufferIfTimeout();
            }
        } catch (IOException e) {
            // 处理写入ByteArrayOutputStream时的异常
            AppLogUtils.e("数据写入缓冲区失败", e);
            resetBuffer(); // 重置缓冲区以清理数据
        }
    }

    private boolean isFF(byte[] buffer) {
        return buffer.length == 1 && Arrays.equals(buffer, BYTE_FF);
    }

    private void processReceivedData(int startIndex) {
        startTime = System.currentTimeMillis();

        byte[] bufferArray = receivedDataBuffer.toByteArray();

        // 确保数据长度合理，避免越界
        if (bufferArray.length - startIndex >= 4) {
            // 丢弃0x11之前的数据
            receivedDataBuffer.reset();
            receivedDataBuffer.write(bufferArray, startIndex, bufferArray.length - startIndex);

            handleCompleteData();
        }
    }

    /**
     * Handles at most one frame per call. Any further complete frames already in the buffer wait
     * for the next processData call.
     */
    private void handleCompleteData() {
        byte[] fullData = receivedDataBuffer.toByteArray();

        // 检查是否有足够的数据
        if (fullData.length >= 4) {
            try {
                // 读取完整数据的长度
                int length = ByteUtils.bytes2Int(Arrays.copyOfRange(fullData, 3, 4));
                if (length > 1500) {
                    // 长度异常，尝试丢弃首字节
                    receivedDataBuffer.reset();
                    receivedDataBuffer.write(fullData, 1, fullData.length);
                    AppLogUtils.i("处理长度异常后的数据: " + receivedDataBuffer.toByteArray().length + " ---" + ByteUtils.bytes2HexString(receivedDataBuffer.toByteArray()));
                } else if (fullData.length >= length) {
                    AppLogUtils.e("完整数据: " + length + " ---" + ByteUtils.bytes2HexString(Arrays.copyOfRange(fullData, 0, length)));
                    trimBufferAfterReceived(length);
                }
            } catch (IndexOutOfBoundsException e) {
                // 处理数组越界异常
                AppLogUtils.e("处理数据时出错", e);
                resetBuffer();
            }
        }
    }

    private void trimBufferAfterReceived(int length) {
        byte[] fullData = receivedDataBuffer.toByteArray();
        if (fullData.length > length) {
            receivedDataBuffer.reset();
            receivedDataBuffer.write(fullData, length, fullData.length - length);

            AppLogUtils.i("完整数据后的数据: " + receivedDataBuffer.toByteArray().length + " ---" + ByteUtils.bytes2HexString(receivedDataBuffer.toByteArray()));
        } else {
            // An exact fit empties the buffer and also zeroes startTime.
            resetBuffer();
        }
    }

    private void resetBufferIfTimeout() {
        if (System.currentTimeMillis() - startTime >= 1500) {
            resetBuffer();
        }
    }

    private void resetBuffer() {
        receivedDataBuffer.reset();
        startTime = 0;
    }

    // 按小端序读取两字节无符号整数
    private int fromBytes(byte[] bytes) {
        return ((bytes[1] & 0xFF) << 8) | (bytes[0] & 0xFF);
    }

    public static final byte[] BYTE_11 = new byte[]{0x11};
    public static final byte[] BYTE_FF = new byte[]{(byte) 0xFF};
    public static final byte[] byteEE = new byte[]{(byte) 0xEE};

    /**
     * Checks every start position in turn and returns the first match, or -1 when there is none,
     * including when subArray is longer than array.
     */
    private int findBytes(byte[] array, byte[] subArray) {
        for (int i = 0; i <= array.length - subArray.length; i++) {
            byte[] slice = Arrays.copyOfRange(array, i, i + subArray.length);
            if (Arrays.equals(slice, subArray)) {
                return i;
            }
        }
        return -1;
    }
}
