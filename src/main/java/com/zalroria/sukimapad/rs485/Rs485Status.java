/*
 * Holds one slave's decoded status snapshot: the battery, four per-column dispenser states, the
 * dispensed and discharge counts, the coin counts, the recycle, battery-full and shaking flags,
 * and a trailing batch id as uppercase hex. fromData reads this from the first 28 reply bytes plus
 * any extra batch bytes, and toData writes the same layout back. timedOut builds an all-zero value
 * for a slave that did not answer. Arrays are copied in, and the getters return only ints.
 */
package com.zalroria.sukimapad.rs485;

import java.util.Arrays;

public final class Rs485Status {
    /**
     * 状态数据的最小长度（字节）；超出部分为批次数据。
     */
    public final static int MIN_DATA_LENGTH = 28;
    private final int slave;
    private final Rs485Result.State state;
    private final int rxMs;
    private final int battery;       // [0]
    private final int[] dispenser;   // [1-4]
    private final int[] dispensed;   // [5-12] 2LE x4
    private final int[] discharge;   // [13-20] 2LE x4
    private final int coin100;       // [21-22]
    private final int coin500;       // [23-24]
    private final int recycleStatus; // [25]
    private final int batteryFull;   // [26]
    private final int shaking;       // [27]
    private final String batchHex;   // [28-]

    public Rs485Status(int slave, Rs485Result.State state, int rxMs, int battery,
                       int[] dispenser, int[] dispensed, int[] discharge, int coinHundred,
                       int coin500, int recycleStatus, int batteryFull, int shaking, String batchHex) {
        this.slave = slave;
        this.state = state;
        this.rxMs = rxMs;
        this.battery = battery;
        this.dispenser = copy4(dispenser);
        this.dispensed = copy4(dispensed);
        this.discharge = copy4(discharge);
        this.coin100 = coinHundred;
        this.coin500 = coin500;
        this.recycleStatus = recycleStatus;
        this.batteryFull = batteryFull;
        this.shaking = shaking;
        this.batchHex = batchHex == null ? "" : batchHex.toUpperCase();
    }

    private static int[] copy4(int[] a) {
        int[] o = new int[4];
        // Always yields four entries: shorter input is padded with 0 and longer input is cut off;
        // a null array throws.
        System.arraycopy(a, 0, o, 0, Math.min(4, a.length));
        return o;
    }

    /**
     * {@code TIMED_OUT} 状態の値を作ります。データはすべて 0 です。
     */
    public static Rs485Status timedOut(int slave) {
        // One zero array serves all three count arrays, because the constructor copies each of
        // them.
        int[] z = new int[4];
        return new Rs485Status(slave, Rs485Result.State.TIMED_OUT, -1,
                0, z, z, z, 0, 0, 0, 0, 0, "");
    }

    /**
     * ステータス応答データをデコードします。{@value #MIN_DATA_LENGTH} バイト未満なら
     * {@code null}。{@code rxMs} は未設定 (-1)。
     */
    public static Rs485Status fromData(int slave, byte[] data) {
        // All 28 fixed bytes are required; a shorter reply gives null, not a partial status.
        if (data.length < MIN_DATA_LENGTH) return null;
        int[] disp = new int[4];
        int[] dispensed = new int[4];
        int[] dischLE = new int[4];
        // i walks the four columns while o steps by 2 through the 16-bit fields: column 1 reads
        // dispensed from bytes 5-6 and discharge from 13-14, and column 4 reads them from 11-12
        // and 19-20.
        for (int i = 0, o = 0; i < 4; i++, o += 2) {
            disp[i] = data[i + 1] & 0xff;
            dispensed[i] = Rs485Frames.u16le(data, 5 + o);
            dischLE[i] = Rs485Frames.u16le(data, 13 + o);
        }
        return new Rs485Status(slave, Rs485Result.State.ACKED, -1,
                data[0] & 0xff, disp, dispensed, dischLE,
                Rs485Frames.u16le(data, 21), Rs485Frames.u16le(data, 23),
                data[25] & 0xff, data[26] & 0xff, data[27] & 0xff,
                Rs485Frames.toHex(Arrays.copyOfRange(data, MIN_DATA_LENGTH, data.length)));
    }

    /**
     * {@link #fromData} と同じレイアウトでデータを組み立てます。
     */
    public byte[] toData() {
        // fromHex returns an empty array for odd-length or non-hex text, and then no batch bytes
        // follow the fixed 28.
        byte[] b = Rs485Frames.fromHex(batchHex);
        byte[] data = new byte[MIN_DATA_LENGTH + b.length];
        data[0] = (byte) battery;
        for (int i = 0, o = 0; i < 4; i++, o += 2) {
            data[i + 1] = (byte) dispenser[i];
            Rs485Frames.putU16le(data, 5 + o, dispensed[i]);
            Rs485Frames.putU16le(data, 13 + o, discharge[i]);
        }
        Rs485Frames.putU16le(data, 21, coin100);
        Rs485Frames.putU16le(data, 23, coin500);
        data[25] = (byte) recycleStatus;
        data[26] = (byte) batteryFull;
        data[27] = (byte) shaking;
        System.arraycopy(b, 0, data, MIN_DATA_LENGTH, b.length);
        return data;
    }

    public boolean isAcked() {
        return state == Rs485Result.State.ACKED;
    }

    public int getDispenserStatus(int column) {
        // column is 1-based: 1-4 are valid, and 0 or 5 throw ArrayIndexOutOfBoundsException.
        return dispenser[column - 1] & 0xff;
    }

    public int getDispensed(int column) {
        return dispensed[column - 1] & 0xffff;
    }

    public int getDischarge(int column) {
        return discharge[column - 1] & 0xffff;
    }

    /**
     * いずれかのディスペンサー状態が {@code 3} (詰まり) であるかを報告します。
     */
    public boolean isJammed() {
        // A single column at status 3 is enough for the whole slave to count as jammed.
        for (int s : dispenser) if ((s & 0xff) == 3) return true;
        return false;
    }

    public String getBatchHex() {
        return batchHex;
    }

    public int getBattery() {
        return battery & 0xff;
    }

    public int getCoin100() {
        return coin100 & 0xffff;
    }

    public int getCoin500() {
        return coin500 & 0xffff;
    }

    public int getRecycleStatus() {
        return recycleStatus & 0xff;
    }

    public boolean isBatteryFull() {
        // batteryFull must be exactly 1, while isShaking accepts any nonzero value.
        return (batteryFull & 0xff) == 1;
    }

    public boolean isShaking() {
        return (shaking & 0xff) != 0;
    }

    public int getRxMs() {
        return rxMs;
    }

    public int getSlave() {
        return slave;
    }

    public Rs485Result.State getState() {
        return state;
    }

    @Override
    public String toString() {
        return "Rs485Status{slave=" + slave + ", " + state +
                ", battery=" + getBattery() +
                ", dispenser=" + Arrays.toString(dispenser) +
                ", dispensed=" + Arrays.toString(dispensed) +
                ", discharge=" + Arrays.toString(discharge) +
                ", coin100=" + getCoin100() + ", coin500=" + getCoin500() +
                ", recycleStatus=" + getRecycleStatus() +
                ", batteryFull=" + batteryFull + ", shaking=" + shaking +
                ", batch=" + batchHex + "}";
    }
}
