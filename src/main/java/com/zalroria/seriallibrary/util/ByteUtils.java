/*
 * Holds copies of three ByteUtil helpers: the two-byte big-endian int encoding, the concatenation
 * of two arrays, and the upper-case hex rendering that turns null or empty input into an empty
 * string. They behave the same as the ByteUtil methods of the same name.
 */
package com.zalroria.seriallibrary.util;

public final class ByteUtils {

    private ByteUtils() {}

    // 将int转化成长度为2的byte数组
    public static byte[] convertIntToByteArray(int n) {
        byte[] b = new byte[2];
        b[0] = (byte) (n >> 8);
        b[1] = (byte) (n);
        return b;
    }

    /**
     * The result is A's bytes followed by B's; an empty argument gives a copy of the other.
     */
    public static byte[] mergeBytes(byte[] A, byte[] B) {
        byte[] refArray = new byte[A.length + B.length];
        System.arraycopy(A, 0, refArray, 0, A.length);
        System.arraycopy(B, 0, refArray, A.length, B.length);
        return refArray;
    }

    /**
     * java 将字节转换为十六进制字符串
     * 结果为大写且不含空格，比如 0302001B04A696EC
     */
    public static String bytes2HexString(byte[] b) {
        if (b == null || b.length == 0) return "";
        StringBuilder stringBuilder = new StringBuilder();
        char[] hexChar = new char[2];
        for (byte value : b) {
            hexChar[0] = Character.forDigit(value >>> 4 & 0xf, 16);
            hexChar[1] = Character.forDigit(value & 0xf, 16);
            stringBuilder.append(hexChar);
        }
        return stringBuilder.toString().toUpperCase();
    }

}
