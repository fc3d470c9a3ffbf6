package com.zalroria.sukimapad.ui.main;

import com.zalroria.sukimapad.rs485.Rs485Frames;
import com.zalroria.sukimapad.rs485.Rs485Status;

/**
 * A status reply frame (command 0002) read through the data layout of {@link Rs485Status}; a frame
 * whose data is too short reads as all zeros.
 */
public class DeviceStatusPacket {

    private final Rs485Status status;

    public DeviceStatusPacket(byte[] frame) {
        int slave = Rs485Frames.slaveOf(frame);
        Rs485Status decoded = Rs485Frames.decodeStatus(slave, Rs485Frames.dataOf(frame));
        // decodeStatus gives null for short data. The timed-out status keeps every getter below
        // free of null checks.
        status = decoded != null ? decoded : Rs485Status.timedOut(slave);
    }

    public int getPowerValue() {
        return status.getBattery();
    }

    /**
     * Dispenser status of column ch (1-4) as two hex digits: "00" idle, "01" working, "03" jammed.
     */
    public String getStatus(int ch) {
        // Two uppercase hex digits, zero padded. For example, code 3 gives "03" and 10 gives "0A".
        return String.format("%02X", status.getDispenserStatus(ch));
    }

    public int getCount(int ch) {
        return status.getDispensed(ch);
    }

    public int getDischarge(int ch) {
        return status.getDischarge(ch);
    }

    public int getCoin100Count() {
        return status.getCoin100();
    }

    public int getCoin500Count() {
        return status.getCoin500();
    }

    public int getRecyclingStatus() {
        return status.getRecycleStatus();
    }

    public boolean isBatteryFull() {
        return status.isBatteryFull();
    }

    public String getBatchCode() {
        return status.getBatchHex();
    }

    public boolean isJammed() {
        return status.isJammed();
    }

    /**
     * No field names the jam-detection module. Its error is cleared per column (0803) and the
     * caller files it under the running task's column, so, like isJammed, it is read from the
     * per-column dispenser statuses: a column reporting a code the screens do not act on (anything
     * but 00 idle, 01 working, 03 jammed) counts as a detection-module error.
     */
    public boolean detectionModuleNormal() {
        // A single column with an unhandled code makes the whole check fail.
        for (CoinChannel channel : CoinChannel.values()) {
            int code = status.getDispenserStatus(channel.getIndex());
            if (code != 0 && code != 1 && code != 3) {
                return false;
            }
        }
        return true;
    }
}
