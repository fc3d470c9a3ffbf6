package com.common.app.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * <p>
 * 作用：整数处理
 * </p>
 */
public final class IntegerUtils {

    /**
     * 将16进制字符串转换为整型
     *
     * @param hex 16进制字符串
     *
     * @return  整型
     */
    public static int hex2Int(String hex) {
        // Throws NumberFormatException on null, empty or non-hex input, and on values above
        // 7FFFFFFF unless written with a leading minus sign.
        return Integer.parseInt(hex, 16);
    }

    /**
     * 将16进制字符串转换为整型(低位在前)
     *
     * @param hex 16进制字符串
     *
     * @return  整型
     */
    public static int hex2IntLittleEndian(String hex) {
        return ByteBuffer.wrap(hexTo4Bytes(hex)).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    /**
     * 将16进制字符串转换为整型(高位在前)
     *
     * @param hex 16进制字符串
     *
     * @return  整型
     */
    public static int hex2IntBigEndian(String hex) {
        return ByteBuffer.wrap(hexTo4Bytes(hex)).order(ByteOrder.BIG_ENDIAN).getInt();
    }

    /**
     * 十六进制字符串转换为4个byte数组，不足4个byte在末尾补零，超出4个byte只取前4个
     *
     * @param hex 输入的16进制字符串
     *
     * @return 16进制的byte数组
     */
    private static byte[] hexTo4Bytes(String hex) {
        // The string is padded or truncated to exactly 4 bytes, so "0102" becomes 01 02 00 00.
        // Big-endian reads that as 0x01020000, and little-endian reads it as 0x00000201.
        byte[] bytes = ByteUtils.hexString2Bytes(hex);
        final int length = bytes.length;
        final boolean isHex4Bytes = length == 4;
        // An input of exactly 4 bytes is reused as is. Any other length is copied into a new
        // zero-filled array, and bytes past the fourth are dropped.
        byte[] hex4Bytes = isHex4Bytes ? bytes : new byte[4];
        if (!isHex4Bytes) {
            for (int i = 0, len = hex4Bytes.length; i < len; i++) {
                hex4Bytes[i] = i < length ? bytes[i] : 0x00;
            }
        }
        return hex4Bytes;
    }

    private IntegerUtils() {
    }
}
