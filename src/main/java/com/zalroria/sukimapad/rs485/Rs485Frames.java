/*
 * Builds and parses the byte frames exchanged with RS485 slaves, laid out as BB AA, the total
 * length as 16-bit little-endian, the slave address, the command code, the data, and then a
 * little-endian CRC16-XMODEM. Each factory method packs one command's data bytes into a Command.
 * Command.toFrame hands slave, code and data to frame, which writes the header and appends the
 * CRC. For received frames, slaveOf, cmdOf and dataOf cut the frame apart, and the decode methods
 * turn its data part into counts or a status object. The class keeps no state beyond constant
 * tables, and its hex, CRC and 16-bit helpers are also used by the status and result classes.
 */
package com.zalroria.sukimapad.rs485;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * RS485 業務フレームを組み立てる静的な組み立て器。
 *
 * <p>業務フレームの構造は {@code BB AA <len16LE> <slave> <cmd> <data...> <crc16LE>}。
 * このクラスはフレーミングだけを扱い、接続もスレッドも持たない。
 */
public final class Rs485Frames {

    /** コマンドの既定応答タイムアウト (ミリ秒)。 */
    public static final int DEFAULT_TIMEOUT_MS = 3000;

    /** 業務フレーム内でデータ部が始まるバイト オフセット。 */
    public static final int DATA_OFFSET = 7;

    private Rs485Frames() {
    }

    // ====== コマンド生成 ======================================

    public static Command init(int slave) {
        // Takes the current time in the Asia/Tokyo zone, so the clock sent to the slave is Japan
        // time whatever the device's default zone is.
        return init(slave, Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo")));
    }

    /** 初期化。データ: year(2LE) month day hour min sec。 */
    public static Command init(int slave, Calendar c) {
        byte[] d = new byte[7];
        putU16le(d, 0, c.get(Calendar.YEAR));
        // Calendar months count from 0, so 1 is added to send 1 for January through 12 for
        // December.
        d[2] = (byte) (c.get(Calendar.MONTH) + 1);
        d[3] = (byte) c.get(Calendar.DAY_OF_MONTH);
        // HOUR_OF_DAY gives the 24-hour value 0-23, not the 12-hour HOUR field.
        d[4] = (byte) c.get(Calendar.HOUR_OF_DAY);
        d[5] = (byte) c.get(Calendar.MINUTE);
        d[6] = (byte) c.get(Calendar.SECOND);
        return new Command(slave, Rs485Cmd.INITIATION_COMMAND_TYPE, d);
    }

    /** ステータス照会。データなし。 */
    public static Command status(int slave) {
        return new Command(slave, Rs485Cmd.STATUS_QUERY_COMMAND_TYPE, EMPTY);
    }

    /** 計数開始: data = column(1) wants(2LE) set_coin(1) batch。 */
    public static Command startCount(int slave, int column, int wants, boolean setCoin, String batchHex) {
        // The batch bytes are appended raw after the four fixed bytes, so the data length is 4
        // plus half the hex length once spaces are removed; batch "AB CD" gives 6 data bytes.
        byte[] b = batchBytes(batchHex);
        byte[] d = new byte[4 + b.length];
        // column keeps only its low 8 bits and wants only its low 16, so wants 300 is written as
        // bytes 2C 01, and values above 255 or 65535 wrap instead of failing.
        d[0] = (byte) column;
        putU16le(d, 1, wants);
        d[3] = (byte) (setCoin ? 1 : 0);
        System.arraycopy(b, 0, d, 4, b.length);
        return new Command(slave, Rs485Cmd.SEND_COMPILATION_COMMAND_TYPE, d);
    }

    /** 停止: data = [column] */
    public static Command stop(int slave, int column) {
        return new Command(slave, Rs485Cmd.QRCODE_BINDING_COMMAND_TYPE, new byte[] { (byte) column });
    }

    /** 枚数照会: data = [column]。 */
    public static Command queryCount(int slave, int column) {
        return new Command(slave, Rs485Cmd.COIN_COUNT_QUERY_COMMAND_TYPE, new byte[] { (byte) column });
    }

    /** 振動。データなし。 */
    public static Command shake(int slave) {
        return new Command(slave, Rs485Cmd.MACHINE_SHAKE_COMMAND_TYPE, EMPTY);
    }

    /** 充電状態: data [1/0]。 */
    public static Command chargeState(int slave, boolean charging) {
        return new Command(slave, Rs485Cmd.CHARGE_STATE_COMMAND_TYPE, new byte[] { (byte) (charging ? 1 : 0) });
    }

    /** 制御: data = [column] [mode]。 */
    public static Command control(int slave, int column, int mode) {
        return new Command(slave, Rs485Cmd.CONTROL_SINGLE_PAUSE_DRIVE_COMMAND_TYPE, new byte[] { (byte) column, (byte) mode });
    }

    /** 詰まり ACK。データなし。 */
    public static Command blockAck(int slave) {
        return new Command(slave, Rs485Cmd.JAMMED_ACK_COMMAND_TYPE, EMPTY);
    }

    /** クリア。データなし。 */
    public static Command clear(int slave) {
        return new Command(slave, Rs485Cmd.CLEAR_COMMAND_TYPE, EMPTY);
    }

    /** 検出エラー クリア: data = [column]。 */
    public static Command clearDetectionError(int slave, int column) {
        return new Command(slave, Rs485Cmd.CLEAR_DETECTION_ERROR_COMMAND_TYPE, new byte[] { (byte) column });
    }

    /** 校正。データなし。 */
    public static Command calibrate(int slave) {
        return new Command(slave, Rs485Cmd.COIN_CALIBRATION_COMMAND_TYPE, EMPTY);
    }

    /** ジャイロ ゼロ バイアス。データなし。 */
    public static Command gyroZeroBias(int slave) {
        return new Command(slave, Rs485Cmd.GYRO_ZERO_BIAS_COMMAND_TYPE, EMPTY);
    }

    /** プッシュ ロッド初期化。データなし。 */
    public static Command pushRodInit(int slave) {
        return new Command(slave, Rs485Cmd.PUSH_ROD_MOTOR_COMMAND_TYPE, EMPTY);
    }

    // ====== 応答ペイロードのデコード ==============================================

    /** 枚数照会の応答データ: column, c100(2LE), c500(2LE)[, recycle_status(1)]。5 バイト未満なら null。 */
    public static QueryCount decodeQueryCount(byte[] data) {
        // Fewer than five bytes cannot hold the column and both 16-bit counts, so null marks a
        // short reply; a sixth byte, when present, is the recycle status, and any bytes after it
        // are ignored.
        if (data.length < 5) return null;
        // Example: data 02 0A 00 14 00 gives column 2, coin100 10, coin500 20 and recycleStatus
        // -1.
        return new QueryCount(data[0] & 0xff, u16le(data, 1), u16le(data, 3),
                data.length > 5 ? (data[5] & 0xff) : -1);
    }

    /** 校正ステータス: 先頭バイト、データが空なら -1。 */
    public static int decodeCalibrateStatus(byte[] data) {
        return data.length >= 1 ? (data[0] & 0xff) : -1;
    }

    /**
     * 状態スナップショットをデコードします。少なくとも
     * {@link Rs485Status#MIN_DATA_LENGTH} バイトが必要で、より短い場合は {@code null}。
     */
    public static Rs485Status decodeStatus(int slave, byte[] d) {
        return Rs485Status.fromData(slave, d);
    }

    // ====== RS485 フレーム ビルダー ====================================

    /**
     * {@code [cmd][data...]} を業務フレーム
     * {@code BB AA len16LE slave cmd data crc16LE} でラップします。{@code len} は合計フレーム
     * 長さ (xmodem CRC の対象は {@code frame[4 .. len-2)})。
     */
    public static byte[] frame(int slave, byte[] cmd, byte[] data) {
        // n is where the CRC starts: 5 header bytes (BB, AA, two length bytes, slave) plus the
        // code and the data; a 2-byte code with no data gives n 7 and a 9-byte frame.
        int n = 5 + cmd.length + data.length;
        int len = n + 2;
        byte[] f = new byte[len];
        f[0] = (byte) 0xBB;
        f[1] = (byte) 0xAA;
        // The length field counts the entire frame, header and CRC included, not just the payload.
        putU16le(f, 2, len);
        f[4] = (byte) slave;
        System.arraycopy(cmd, 0, f, 5, cmd.length);
        System.arraycopy(data, 0, f, 5 + cmd.length, data.length);
        // The CRC covers the slave, code and data, bytes 4 up to n, and leaves out the BB AA
        // marker and the length field; its two bytes fill the last two slots, low byte first.
        putU16le(f, n, crc16Xmodem(f, 4, 1 + cmd.length + data.length));
        return f;
    }

    // ====== フレームの読み取り ==================================================

    /** 業務フレームからスレーブ アドレス (バイト 4) を読み取り、短いフレームでは -1 を返します。 */
    public static int slaveOf(byte[] frame) {
        // The 0xff mask returns addresses above 127 as positive values instead of negative bytes.
        return frame.length > 4 ? (frame[4] & 0xff) : -1;
    }

    /** cmd 2 バイト (バイト 5-6) を大文字の 16 進数で返します。短いフレームの場合は {@code ""}。 */
    public static String cmdOf(byte[] frame) {
        // Expects a 2-byte code at bytes 5-6, the same layout DATA_OFFSET (5 + 2) assumes, so a
        // frame built with a code of another length would be split in the wrong place.
        return frame.length >= 7 ? toHex(Arrays.copyOfRange(frame, 5, 7)) : "";
    }

    /** 業務フレームからデータ部 (バイト
     *  {@value #DATA_OFFSET} .. {@code frame.length-2}; CRC を除外) を返します。短いフレームの場合は空。 */
    public static byte[] dataOf(byte[] frame) {
        // A frame needs the 7 header bytes plus 2 CRC bytes; anything shorter yields the shared
        // empty array, and a 9-byte frame yields an empty copy. The CRC is not checked here.
        if (frame.length < DATA_OFFSET + 2) return EMPTY;
        return Arrays.copyOfRange(frame, DATA_OFFSET, frame.length - 2);
    }

    // ====== プリミティブ ==============================================================

    /** CRC16-XMODEM (poly 0x1021 / init 0x0000 / MSB 先 / xorOut なし)。 */
    public static int crc16Xmodem(byte[] b, int off, int len) {
        // Starts at 0 with no final XOR; the standard check input "123456789" gives 0x31C3.
        int crc = 0;
        for (int i = off; i < off + len; i++) {
            // Each byte is XORed into the high half of the 16-bit register and then shifted out
            // one bit at a time, most significant bit first.
            crc ^= (b[i] & 0xff) << 8;
            for (int j = 0; j < 8; j++) {
                crc = ((crc & 0x8000) != 0) ? ((crc << 1) ^ 0x1021) : (crc << 1);
                // Java ints are 32 bits, so the left shift would carry bits past bit 15; masking
                // after each step keeps the register at 16 bits.
                crc &= 0xffff;
            }
        }
        return crc;
    }

    public static int u16le(byte[] b, int o) {
        // Reads an unsigned 0-65535 value, low byte first: bytes 34 12 give 0x1234 (4660). o + 1
        // must be inside the array.
        return (b[o] & 0xff) | ((b[o + 1] & 0xff) << 8);
    }

    public static void putU16le(byte[] b, int o, int v) {
        // Only the low 16 bits of v are written, so 70000 becomes 4464 (70000 - 65536), bytes 70
        // 11.
        b[o] = (byte) (v & 0xff);
        b[o + 1] = (byte) ((v >> 8) & 0xff);
    }

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();
    /**
     * A single shared zero-length array is returned for empty results, so callers get the same
     * instance each time.
     */
    private static final byte[] EMPTY = new byte[0];

    public static String toHex(byte[] b) {
        // null and empty input both give an empty string.
        if (b == null || b.length == 0) return "";
        char[] o = new char[b.length * 2];
        for (int i = 0; i < b.length; i++) {
            // The right shift sign-extends negative bytes, and the mask keeps only the high
            // nibble, so byte -1 (0xFF) becomes "FF".
            o[i * 2] = HEX[(b[i] >> 4) & 0xF];
            o[i * 2 + 1] = HEX[b[i] & 0xF];
        }
        return new String(o);
    }

    public static byte[] fromHex(String h) {
        // Odd lengths cannot split into byte pairs and are rejected as a whole, returning the
        // shared empty array.
        if (h == null || h.isEmpty() || (h.length() & 1) != 0) return EMPTY;
        byte[] o = new byte[h.length() / 2];
        for (int i = 0; i < o.length; i++) {
            // Character.digit accepts upper and lower case and returns -1 for any other character;
            // one bad pair discards the whole result, so no partial array is ever returned.
            int hi = Character.digit(h.charAt(i * 2), 16);
            int lo = Character.digit(h.charAt(i * 2 + 1), 16);
            if (hi < 0 || lo < 0) return EMPTY;
            o[i] = (byte) ((hi << 4) | lo);
        }
        return o;
    }

    /** 空白を除いた 16 進文字列をバイト列に変換します (検証なし)。 */
    public static byte[] batchBytes(String batchHex) {
        if (batchHex == null) return EMPTY;
        // Only plain spaces are removed, so "AB CD" becomes "ABCD", which is 2 bytes; other
        // whitespace stays in the string.
        String s = batchHex.replaceAll(" ", "");
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) (((Character.digit(s.charAt(i * 2), 16) & 0xff) << 4)
                    | (Character.digit(s.charAt(i * 2 + 1), 16) & 0xff));
        }
        return b;
    }

    // ====== コマンド ========================================================

    /**
     * 送信先スレーブ、コマンド コード、データ、応答タイムアウトをまとめた 1 件のコマンド。
     * {@link #toFrame()} で業務フレーム バイトを構築します。
     */
    public static final class Command {

        public final int slave;
        public final byte[] cmd;          // 業務コマンド コード
        public final byte[] data;         // 送信データ
        public final int timeoutMs;      // 応答タイムアウト (ミリ秒)

        public Command(int slave, byte[] cmd, byte[] data, int timeoutMs) {
            this.slave = slave;
            // Both arrays are cloned, so later changes to the caller's arrays do not alter the
            // command; cmd must not be null, while a null data becomes the empty array.
            this.cmd = cmd.clone();
            this.data = data == null ? EMPTY : data.clone();
            this.timeoutMs = timeoutMs;
        }

        public Command(int slave, byte[] cmd, byte[] data) {
            // Falls back to DEFAULT_TIMEOUT_MS, which is 3000 ms.
            this(slave, cmd, data, DEFAULT_TIMEOUT_MS);
        }

        /** 業務コマンド コードの 16 進数。 */
        public String cmdHex() {
            return toHex(cmd);
        }

        /** 送信データの 16 進数。 */
        public String dataHex() {
            return toHex(data);
        }

        /** コマンド コードが一致するか (大文字小文字を区別しない)。 */
        public boolean is(String cmdHex) {
            // Compares the uppercase hex of the code with the argument ignoring case, so "0a01"
            // matches the code bytes 0A 01; spaces or other separators in the argument make the
            // match fail.
            return cmdHex().equalsIgnoreCase(cmdHex);
        }

        /** このコマンドの業務フレーム:
         *  {@code BB AA len16LE slave cmd data crc16LE}. */
        public byte[] toFrame() {
            return Rs485Frames.frame(slave, cmd, data);
        }

        @Override
        public String toString() {
            return "slave " + slave + " cmd " + cmdHex()
                    + " (" + Rs485Cmd.name(cmdHex()) + ") data " + dataHex();
        }
    }

    /** 枚数照会応答のデコード結果。 */
    public static final class QueryCount {
        /**
         * recycleStatus is -1 when the reply carried only five bytes.
         */
        public final int machineColumn, coin100, coin500, recycleStatus;

        public QueryCount(int machineColumn, int coin100, int coin500, int recycleStatus) {
            this.machineColumn = machineColumn;
            this.coin100 = coin100;
            this.coin500 = coin500;
            this.recycleStatus = recycleStatus;
        }

        @Override
        public String toString() {
            return "QueryCount{col=" + machineColumn + ", coin100=" + coin100
                    + ", coin500=" + coin500 + ", recycleStatus=" + recycleStatus + "}";
        }
    }
}
