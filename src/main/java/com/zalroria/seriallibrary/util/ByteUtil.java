/*
 * Converts between ints, shorts, byte arrays and hex strings, and checks received frames.
 * Multi-byte integers are written and read in both big-endian and little-endian order, and the
 * concatenation helpers build frames from parts. onCheckValue cuts out a frame's body by going
 * through bytes2HexString and hexString2Bytes, computes a CRC of it with genCheckNumber, and
 * compares that CRC, laid out by short2Bytes, with the frame's last two bytes. onCheckValues
 * instead checks a one-byte sum complement. Every method is static and no state is kept.
 */
package com.zalroria.seriallibrary.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

public final class ByteUtil {

    private ByteUtil() {}

    // 将int转化成长度为2的byte数组
    public static byte[] convertIntToByteArray(int n) {
        // Only the low 16 bits survive, high byte first: 0x1234 gives {0x12, 0x34}, and 70000
        // (0x11170) gives {0x11, 0x70}.
        byte[] b = new byte[2];
        b[0] = (byte) (n >> 8);
        b[1] = (byte) (n);
        return b;
    }

    public static byte[] int2Bytes(int values) {
        byte[] buffer = new byte[0];
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
             DataOutputStream dos = new DataOutputStream(bos)) {

            // DataOutputStream.writeInt writes four bytes high byte first, so the result matches
            // int2BytesBigEndian.
            dos.writeInt(values);
            buffer = bos.toByteArray();

        } catch (IOException ex) {
            return new byte[0];
        }
        return buffer;
    }

    /**
     * 高位在前，低位在后
     *
     * int转换 byte数组 （大端模式）
     *
     * @param A int值
     */
    public static byte[] int2BytesBigEndian(int A) {
        byte[] targets = new byte[4];
        targets[0] = (byte) (A >> 24);// 最高位，右移。
        targets[1] = (byte) (A >> 16);// 次高位，右移。
        targets[2] = (byte) (A >> 8);// 次低位，右移。
        targets[3] = (byte) A;// 最低位
        return targets;
    }

    /**
     * 低位在前，高位在后
     *
     * int转换 byte数组 （小端模式）
     *
     * @param A int值
     */
    public static byte[] int2BytesLittleEndian(int A) {
        byte[] targets = new byte[4];
        targets[0] = (byte) A;// 最低位
        targets[1] = (byte) (A >> 8);// 次低位，右移。
        targets[2] = (byte) (A >> 16);// 次高位，右移。
        targets[3] = (byte) (A >> 24);// 最高位，右移。
        return targets;
    }

    public static byte[] concatenateArrays(byte[]... arrays) {
        // 计算总长度
        int totalLength = 0;
        // Lengths are summed first so that a single array is allocated; passing no arrays gives an
        // empty array.
        for (byte[] array : arrays) {
            totalLength += array.length;
        }

        // 创建结果数组
        byte[] result = new byte[totalLength];
        int currentIndex = 0;

        // 合并数据
        for (byte[] array : arrays) {
            System.arraycopy(array, 0, result, currentIndex, array.length);
            currentIndex += array.length;
        }

        return result;
    }


    /**
     * short --> byte[]
     *
     * @param s 低位在前，高位右移8位放在后
     */
    public static byte[] short2Bytes(short s) {
        // 0x1234 gives {0x34, 0x12}; onCheckValue uses this order to compare the CRC with a
        // frame's trailing bytes.
        return new byte[]{(byte) (s & 0xff), (byte) ((s & 0xff00) >> 8)};
    }

    /**
     * @param s 高位右移8位后先输出，低位再输出
     */
    public static byte[] short2BytesB(short s) {
        return new byte[]{(byte) ((s & 0xff00) >> 8), (byte) (s & 0xff)};
    }

    public static int bytes2IntBigEndian(byte[] bytes) {
        int addr = 0;
        for (int i = 0; i < 4; i++) {
            // Reads exactly bytes[0..3]. The & 0xff keeps negative bytes from sign-extending, so
            // {0x01, 0x02, 0x03, 0x04} gives 0x01020304.
            addr = addr << 8 | bytes[i] & 0xff;// 左移8位，移动出来的补补0，然后或的移位后de八位赋值
            //0xff  ：1111 1111 八个1，转换成整形让前面24位全位0
        }
        return addr;
    }

    public static int bytes2IntLittleEndian(byte[] b) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            int shift = i * 8;
            value = value | (b[i] & 0xff) << shift;// 往高位游
        }
        return value;
    }

    public static int bytes2IntLittleEndian(byte[] b, int BytRec, int BytLen) {
        int value = 0;
        // Byte i - BytRec lands at bit (i - BytRec) * 8; {0x01, 0x02} with BytRec 0 and BytLen 2
        // gives 0x0201 = 513.
        for (int i = BytRec; i < (BytRec + BytLen); i++) {
            int shift = (i - BytRec) * 8;
            value = value | (b[i] & 0xff) << shift;// 往高位游
        }
        return value;
    }

    public static int bytes2IntBigEndian(byte[] b, int BytRec, int BytLen) {
        int value = 0;
        for (int i = BytRec; i < (BytRec + BytLen); i++) {
            // The same bytes read this way give 0x0102 = 258, because each earlier byte is shifted
            // further left.
            value = value << 8 | b[i] & 0xff;
        }
        return value;
    }

    public static int bytes2Int(byte[] values) {
        int result = 0;
        try (ByteArrayInputStream bis = new ByteArrayInputStream(values);
             DataInputStream dis = new DataInputStream(bis)) {
            // DataInputStream.read returns only the first byte as 0 to 255, or -1 for an empty
            // array.
            result = dis.read();
        } catch (IOException ex) {
            return 0;
        }
        return result;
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
            // >>> acts on the byte promoted to int, and & 0xf keeps only the high nibble, so -1
            // becomes "ff" before upper-casing.
            hexChar[0] = Character.forDigit(value >>> 4 & 0xf, 16);
            hexChar[1] = Character.forDigit(value & 0xf, 16);
            stringBuilder.append(hexChar);
        }
        return stringBuilder.toString().toUpperCase();
    }

    /**
     * 将hex字符串转换成字节数组  比如：字符串为"ff"，对应字节{0xff}
     */
    public static byte[] hexString2Bytes(String hexstr) {
        // Spaces are dropped first, so "0A FF" gives {0x0A, 0xFF}; with an odd length the last
        // character is ignored because the size is length / 2.
        hexstr = hexstr.replaceAll(" ", "");
        byte[] b = new byte[hexstr.length() / 2];
        int j = 0;
        for (int i = 0; i < b.length; i++) {
            char c0 = hexstr.charAt(j++);
            char c1 = hexstr.charAt(j++);
            b[i] = (byte) ((byte) (Character.digit(c0, 16) & 0xff) << 4);
            b[i] |= (byte) (Character.digit(c1, 16) & 0xff);
        }
        return b;
    }

    public static byte[] mergeBytes(byte[] A, byte[] B) {
        byte[] refArray = new byte[A.length + B.length];
        System.arraycopy(A, 0, refArray, 0, A.length);
        System.arraycopy(B, 0, refArray, A.length, B.length);
        return refArray;
    }
    /**
     * 将16进制转换为过字符串  比如src是字符串的acill码为"68656c6c6f20776f726c64"
     */
    public static String hexToAscii(String hexString) {
        //使用StringBuilder 来避免不必要的字符串拼接
        StringBuilder output = new StringBuilder();
        //使用步骤增量 为2使用subString 函数进行分割十六进制字符串拼接结果
        for (int i = 0; i < hexString.length(); i = i + 2) {
            //截取其中的两个十六进制字符
            String str = hexString.substring(i, i + 2);
            //使用parseInt 进行转译字符串为16机制的数字
            //转译的结果是 ascii码
            output.append((char) Integer.parseInt(str, 16));
        }
        // Each pair of hex digits becomes one char, so the input is read two characters at a time.
        return output.toString();
    }

    /**
     * 生成CRC16校验值（多项式0x1021，初始值0）
     */
    public static short genCheckNumber(byte[] bytes) {
        final short genXor = (short) 0x1021;
        // 初始默认值
        short defaultch = (short) 0x0000;
        for (byte b : bytes) {
            // 字节左移8位后与当前值异或
            defaultch ^= (((short) b) << 8);
            for (int j = 0; j < 8; j++) {
                // 如果 key的首位为1 先左移1然后再异或，
                if ((defaultch & 0x8000) != 0) {
                    // The polynomial is XORed in only when the top bit was set before the shift;
                    // empty input returns 0.
                    defaultch = (short) ((defaultch << 1) ^ genXor);
                } else {
                    defaultch = (short) (defaultch << 1);
                }
            }
        }
        return defaultch;
    }

    /**
     * 校验接收到的数据是否是正确的
     */
    public static boolean onCheckValue(byte[] bytes) {
        // Skips the first 4 bytes (8 hex chars) and the last 2 CRC bytes, and compares the CRC
        // with those 2 bytes in little-endian order. Fewer than 6 bytes gives false.
        if (bytes != null && bytes.length > 5) {
            String mString = bytes2HexString(bytes);
            // The hex round trip gives bytes[4..length-3]; for a 6-byte frame the body is empty,
            // its CRC is 0, and the last two bytes must both be 0.
            byte[] bytes2 = hexString2Bytes(mString.substring(8, mString.length() - 4));
            short s1 = genCheckNumber(bytes2);
            byte[] s = short2Bytes(s1);
            byte[] sTemp = {bytes[bytes.length - 2], bytes[bytes.length - 1]};

            return Arrays.equals(s, sTemp);
        }
        return false;
    }

    /**
     * 校验接收到的数据是否是正确的
     */
    public static boolean onCheckValues(byte[] bytes) {
        boolean checkValue = false;
        if (bytes != null && bytes.length > 0) {
            // Fewer than 5 bytes always gives false.
            if (bytes.length > 4) {// 含校验和至少 大于4个字节
                // For {a, b, c, 0x10, 0x20, x}, only 0x10 and 0x20 are added, giving 48; the
                // expected last byte is 255 - 48 = 207 (0xCF).
                int sum = 0;
                for (int i = 0; i < bytes.length; i++) {
                    // 指令标识和校验和不参与校验
                    if (i > 2 && i < bytes.length - 1) {
                        // 按无符号值（0~255）累加，所以要 & 0xff
                        int value = bytes[i] & 0xff;
                        sum = sum + value;
                    }
                }
                // 取 256 的余数
                int YUShu = sum % 256;
                // 用255 减余数 得到的值就是 校验和
                int he = 255 - YUShu;
                // 校验和在最后一位
                // 强制转 int 解决 byte 与进制不同的问题
                int value = bytes[bytes.length - 1] & 0xff;
                checkValue = he == value;

            }
        }
        return checkValue;
    }


    /**
     * 检查一个字节数组是否包含另一个字节数组
     *
     * @param array       主数组
     * @param subArray    子数组
     * @return 如果包含子数组返回true，否则返回false
     */
    public static boolean contains(byte[] array, byte[] subArray) {
        // An empty subArray counts as found, even inside an empty array.
        if (subArray.length == 0) {
            return true;
        }
        if (array.length < subArray.length) {
            return false;
        }

        for (int i = 0; i <= array.length - subArray.length; i++) {
            // Each window is copied and compared, so the cost grows with the array length times
            // the subArray length.
            if (Arrays.equals(Arrays.copyOfRange(array, i, i + subArray.length), subArray)) {
                return true;
            }
        }
        return false;
    }
}
