/*
 * Thin wrappers over the serial library's ByteUtil for hex text and for unsigned little-endian
 * integers read from the start of an array.
 */
package com.common.app.utils;

import com.zalroria.seriallibrary.util.ByteUtil;

/**
 * 字节工具：多字节数值按小端（低位在前）读取，与 RS485 帧一致
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    /**
     * 大写、无空格的十六进制字符串；null 或空数组返回 ""
     */
    public static String bytes2HexString(byte[] bytes) {
        return ByteUtil.bytes2HexString(bytes);
    }

    /**
     * 最多输出前 maxBytes 个字节，超出部分以 "..." 表示
     */
    public static String bytes2HexString(byte[] bytes, int maxBytes) {
        // The output is shortened only when the array is longer than maxBytes. For example, 10
        // bytes with maxBytes 4 gives the hex of the first 4 bytes followed by "...". A null array
        // falls through to the plain conversion.
        if (bytes != null && bytes.length > maxBytes) {
            byte[] head = new byte[maxBytes];
            System.arraycopy(bytes, 0, head, 0, maxBytes);
            return ByteUtil.bytes2HexString(head) + "...";
        }
        return ByteUtil.bytes2HexString(bytes);
    }

    /**
     * 无符号小端数值（1 至 4 字节），如 {0x2C, 0x01} 为 300
     */
    public static int bytes2Int(byte[] bytes) {
        // Math.min caps the read at 4 bytes, so bytes after the fourth are ignored. A null array
        // throws NullPointerException here, at bytes.length.
        return ByteUtil.bytes2IntLittleEndian(bytes, 0, Math.min(bytes.length, 4));
    }

    /**
     * 2 字节无符号小端数值（硬币数）
     */
    public static int byte2IntS(byte[] bytes) {
        // Always reads exactly the first two bytes, whatever the array length, so callers must
        // pass at least two.
        return ByteUtil.bytes2IntLittleEndian(bytes, 0, 2);
    }

    public static byte[] hexString2Bytes(String hex) {
        return ByteUtil.hexString2Bytes(hex);
    }
}
