/*
 * Stand-in for the coin recycler board that answers as slave 1 on the RS485 bus behind the 485
 * service (the machine cannot be had here). It simulates four dispenser columns (1-3 hold 100-yen
 * coins, 4 holds 500-yen coins) feeding one coin recogniser, and answers each command from that
 * state: start-count orders coins from a column, the coins arrive after a short transit and are
 * counted (every Nth one is rejected into the discharge), the recogniser reports 4 while an order
 * is open, 3 when ready and 11 when the ordered coins stop coming (the column ran empty).
 * Query-count reads a column's count and zeroes it; clear zeroes everything and loads the next
 * lot of coins. Time runs at a settable multiple of real time.
 */
package stub.rs485;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

final class CoinRecycler {

    static final int SLAVE = 1;
    private static final int COLUMNS = 4;
    private static final int COLUMN_500 = 4;

    /** Simulated milliseconds (at speed 1 they are real ones). */
    private static final long COIN_INTERVAL_MS = 100;
    private static final long TRANSIT_MS = 400;
    private static final long TIMEOUT_MS = 3000;
    private static final long CHARGE_STEP_MS = 1000;
    private static final long SHAKE_MS = 2000;
    private static final long ADJUST_MS = 2000;
    private static final int COINS_PER_BATTERY_PERCENT = 100;

    private static final int READY = 3;
    private static final int COUNTING = 4;
    private static final int TIMEOUT = 11;

    /** One command's answer: state ACKED/REJECTED, a code for a rejection, the reply data. */
    static final class Reply {
        final String state;
        final String code;
        final byte[] data;

        Reply(String state, String code, byte[] data) {
            this.state = state;
            this.code = code;
            this.data = data;
        }

        static Reply acked(byte... data) {
            return new Reply("ACKED", null, data);
        }

        static Reply rejected(String code) {
            return new Reply("REJECTED", code, new byte[0]);
        }
    }

    private final int lot;
    private final int rejectEvery;
    private final int jamEvery;
    private final int calibration;

    private final int[] stock = new int[COLUMNS + 1];
    private final int[] ordered = new int[COLUMNS + 1];
    private final boolean[] paused = new boolean[COLUMNS + 1];
    private final boolean[] jammed = new boolean[COLUMNS + 1];
    private final long[] nextCoinAt = new long[COLUMNS + 1];
    private final int[] dispensed = new int[COLUMNS + 1];
    private final int[] discharge = new int[COLUMNS + 1];
    private final int[] counted = new int[COLUMNS + 1];
    /** Coins between a dispenser and the recogniser: {arrival time, column}. */
    private final ArrayDeque<long[]> transit = new ArrayDeque<>();
    private final List<byte[]> unsolicited = new ArrayList<>();

    private long now;
    private long lastActivity;
    private boolean timedOut;
    private int coinsSeen;
    private int coinsDispensed;
    private int battery;
    private boolean charging;
    private long chargeAccumulated;
    private long shakeUntil;
    private long adjustDoneAt = -1;
    private long clockOffsetMs;
    private byte[] batch = new byte[0];

    CoinRecycler(int lot, int rejectEvery, int jamEvery, int calibration, int battery) {
        this.lot = lot;
        this.rejectEvery = rejectEvery;
        this.jamEvery = jamEvery;
        this.calibration = calibration;
        this.battery = Math.max(0, Math.min(100, battery));
        loadLot();
    }

    private void loadLot() {
        for (int c = 1; c <= COLUMNS; c++) stock[c] = lot;
    }

    // ---- time ---------------------------------------------------------------

    /** Moves the machine on by dt simulated milliseconds. */
    synchronized void advance(long dt) {
        long end = now + dt;
        while (now < end) {
            long step = Math.min(end - now, COIN_INTERVAL_MS);
            now += step;
            dispenseDue();
            countArrivals();
            checkTimeout();
        }
        if (charging && battery < 100) {
            chargeAccumulated += dt;
            battery = (int) Math.min(100, battery + chargeAccumulated / CHARGE_STEP_MS);
            chargeAccumulated %= CHARGE_STEP_MS;
        }
        if (adjustDoneAt >= 0 && now >= adjustDoneAt) {
            adjustDoneAt = -1;
            unsolicited.add(frame(SLAVE, 0x03, 0x04, new byte[]{3}));
        }
    }

    private void dispenseDue() {
        for (int c = 1; c <= COLUMNS; c++) {
            while (dispensing(c) && nextCoinAt[c] <= now) {
                stock[c]--;
                ordered[c]--;
                dispensed[c]++;
                transit.add(new long[]{nextCoinAt[c] + TRANSIT_MS, c});
                lastActivity = nextCoinAt[c];
                nextCoinAt[c] += COIN_INTERVAL_MS;
                if (++coinsDispensed % COINS_PER_BATTERY_PERCENT == 0 && !charging && battery > 0) {
                    battery--;
                }
                if (jamEvery > 0 && coinsDispensed % jamEvery == 0) {
                    jammed[c] = true;
                }
            }
        }
    }

    private void countArrivals() {
        while (!transit.isEmpty() && transit.peek()[0] <= now) {
            long[] coin = transit.poll();
            int c = (int) coin[1];
            lastActivity = coin[0];
            if (rejectEvery > 0 && ++coinsSeen % rejectEvery == 0) {
                discharge[c]++;
            } else {
                counted[c]++;
            }
        }
    }

    /** The recogniser gives up on an order whose coins stopped coming. */
    private void checkTimeout() {
        if (timedOut || !transit.isEmpty()) return;
        boolean open = false;
        for (int c = 1; c <= COLUMNS; c++) {
            if (ordered[c] > 0) {
                if (paused[c] || jammed[c] || stock[c] > 0) return;
                open = true;
            }
        }
        if (open && now - lastActivity >= TIMEOUT_MS) {
            timedOut = true;
            for (int c = 1; c <= COLUMNS; c++) ordered[c] = 0;
        }
    }

    private boolean dispensing(int c) {
        return ordered[c] > 0 && stock[c] > 0 && !paused[c] && !jammed[c];
    }

    private int recycleStatus() {
        if (timedOut) return TIMEOUT;
        if (!transit.isEmpty()) return COUNTING;
        for (int c = 1; c <= COLUMNS; c++) {
            if (ordered[c] > 0) return COUNTING;
        }
        return READY;
    }

    /** Frames the board sent on its own since the last call (for "unmatched" events). */
    synchronized List<byte[]> takeUnsolicited() {
        List<byte[]> out = new ArrayList<>(unsolicited);
        unsolicited.clear();
        return out;
    }

    // ---- status ---------------------------------------------------------------

    synchronized int battery() {
        return battery;
    }

    synchronized int dispenserStatus(int c) {
        if (jammed[c]) return 3;
        return dispensing(c) ? 1 : 0;
    }

    synchronized int dispensed(int c) {
        return dispensed[c];
    }

    synchronized int discharge(int c) {
        return discharge[c];
    }

    synchronized int coin100() {
        int sum = 0;
        for (int c = 1; c <= COLUMNS; c++) {
            if (c != COLUMN_500) sum += counted[c];
        }
        return sum;
    }

    synchronized int coin500() {
        return counted[COLUMN_500];
    }

    synchronized int status() {
        return recycleStatus();
    }

    synchronized int batteryFull() {
        return battery >= 100 ? 1 : 0;
    }

    synchronized int shaking() {
        return now < shakeUntil ? 1 : 0;
    }

    synchronized byte[] batch() {
        return batch.clone();
    }

    /** The 0002 reply: battery, dispenser[4], dispensed[4] LE, discharge[4] LE, coin100, coin500,
     *  recycle status, battery full, shaking, then the batch of the last start-count. */
    synchronized byte[] statusData() {
        byte[] d = new byte[28 + batch.length];
        d[0] = (byte) battery;
        for (int c = 1; c <= COLUMNS; c++) {
            d[c] = (byte) dispenserStatus(c);
            putU16le(d, 5 + 2 * (c - 1), dispensed[c]);
            putU16le(d, 13 + 2 * (c - 1), discharge[c]);
        }
        putU16le(d, 21, coin100());
        putU16le(d, 23, coin500());
        d[25] = (byte) recycleStatus();
        d[26] = (byte) batteryFull();
        d[27] = (byte) shaking();
        System.arraycopy(batch, 0, d, 28, batch.length);
        return d;
    }

    // ---- commands -------------------------------------------------------------

    synchronized Reply execute(String cmd, byte[] data) {
        switch (cmd) {
            case "0004":
                return init(data);
            case "0002":
                return Reply.acked(statusData());
            case "0003":
                return startCount(data);
            case "0103":
                return perColumn(data, 1, c -> {
                    ordered[c] = 0;
                    timedOut = false;
                });
            case "0203":
                return queryCount(data);
            case "0303":
                shakeUntil = now + SHAKE_MS;
                return Reply.acked();
            case "0403":
                if (data.length != 1 || (data[0] != 0 && data[0] != 1)) return Reply.rejected("BAD_DATA");
                charging = data[0] == 1;
                chargeAccumulated = 0;
                return Reply.acked(data[0]);
            case "0503":
                return control(data);
            case "0603":
                for (int c = 1; c <= COLUMNS; c++) {
                    if (jammed[c]) nextCoinAt[c] = now + COIN_INTERVAL_MS;
                    jammed[c] = false;
                }
                lastActivity = now;
                return Reply.acked();
            case "0703":
                clear();
                return Reply.acked();
            case "0803":
                return perColumn(data, 1, c -> { });
            case "0304":
                if (calibration == 2) adjustDoneAt = now + ADJUST_MS;
                return Reply.acked((byte) calibration);
            case "0104":
            case "0204":
                return Reply.acked();
            default:
                return Reply.rejected("UNKNOWN_CMD");
        }
    }

    private interface ColumnAction {
        void apply(int column);
    }

    /** Commands whose data starts with a column; the reply echoes the data. */
    private Reply perColumn(byte[] data, int length, ColumnAction action) {
        if (data.length != length) return Reply.rejected("BAD_DATA");
        int c = data[0] & 0xff;
        if (c < 1 || c > COLUMNS) return Reply.rejected("BAD_COLUMN");
        action.apply(c);
        return Reply.acked(data);
    }

    /** data: year LE, month, day, hour, minute, second (Asia/Tokyo); the reply is the board's clock. */
    private Reply init(byte[] data) {
        if (data.length != 7) return Reply.rejected("BAD_DATA");
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));
        c.clear();
        c.set((data[0] & 0xff) | (data[1] & 0xff) << 8, (data[2] & 0xff) - 1, data[3] & 0xff,
                data[4] & 0xff, data[5] & 0xff, data[6] & 0xff);
        clockOffsetMs = c.getTimeInMillis() - System.currentTimeMillis();
        return Reply.acked(clockData(System.currentTimeMillis() + clockOffsetMs));
    }

    static byte[] clockData(long millis) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));
        c.setTimeInMillis(millis);
        byte[] d = new byte[7];
        putU16le(d, 0, c.get(Calendar.YEAR));
        d[2] = (byte) (c.get(Calendar.MONTH) + 1);
        d[3] = (byte) c.get(Calendar.DAY_OF_MONTH);
        d[4] = (byte) c.get(Calendar.HOUR_OF_DAY);
        d[5] = (byte) c.get(Calendar.MINUTE);
        d[6] = (byte) c.get(Calendar.SECOND);
        return d;
    }

    /** data: column, wanted coins LE, set-coin flag, batch bytes. */
    private Reply startCount(byte[] data) {
        if (data.length < 4) return Reply.rejected("BAD_DATA");
        int c = data[0] & 0xff;
        if (c < 1 || c > COLUMNS) return Reply.rejected("BAD_COLUMN");
        int wants = (data[1] & 0xff) | (data[2] & 0xff) << 8;
        if (!dispensing(c)) nextCoinAt[c] = now + COIN_INTERVAL_MS;
        ordered[c] = wants;
        timedOut = false;
        lastActivity = now;
        batch = Arrays.copyOfRange(data, 4, data.length);
        return Reply.acked((byte) c);
    }

    /** data: column; reply: column, 100-yen count LE, 500-yen count LE, recycle status. The
     *  column's count is handed over and starts again from zero. */
    private Reply queryCount(byte[] data) {
        if (data.length != 1) return Reply.rejected("BAD_DATA");
        int c = data[0] & 0xff;
        if (c < 1 || c > COLUMNS) return Reply.rejected("BAD_COLUMN");
        byte[] d = new byte[6];
        d[0] = (byte) c;
        putU16le(d, c == COLUMN_500 ? 3 : 1, counted[c]);
        d[5] = (byte) recycleStatus();
        counted[c] = 0;
        return Reply.acked(d);
    }

    /** data: column, mode (0 pause, 1 resume). */
    private Reply control(byte[] data) {
        if (data.length != 2 || (data[1] != 0 && data[1] != 1)) return Reply.rejected("BAD_DATA");
        int c = data[0] & 0xff;
        if (c < 1 || c > COLUMNS) return Reply.rejected("BAD_COLUMN");
        boolean pause = data[1] == 0;
        if (paused[c] && !pause) {
            nextCoinAt[c] = now + COIN_INTERVAL_MS;
            lastActivity = now;
        }
        paused[c] = pause;
        return Reply.acked(data);
    }

    private void clear() {
        for (int c = 1; c <= COLUMNS; c++) {
            ordered[c] = 0;
            paused[c] = false;
            jammed[c] = false;
            dispensed[c] = 0;
            discharge[c] = 0;
            counted[c] = 0;
        }
        transit.clear();
        timedOut = false;
        batch = new byte[0];
        loadLot();
    }

    // ---- frames -----------------------------------------------------------------

    /** BB AA, length LE (whole frame), slave, cmd, data, CRC-16/XMODEM LE over slave..data. */
    static byte[] frame(int slave, int cmdHigh, int cmdLow, byte[] data) {
        int len = 9 + data.length;
        byte[] f = new byte[len];
        f[0] = (byte) 0xBB;
        f[1] = (byte) 0xAA;
        putU16le(f, 2, len);
        f[4] = (byte) slave;
        f[5] = (byte) cmdHigh;
        f[6] = (byte) cmdLow;
        System.arraycopy(data, 0, f, 7, data.length);
        int crc = 0;
        for (int i = 4; i < len - 2; i++) {
            crc ^= (f[i] & 0xff) << 8;
            for (int b = 0; b < 8; b++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1 ^ 0x1021) & 0xffff : crc << 1 & 0xffff;
            }
        }
        putU16le(f, len - 2, crc);
        return f;
    }

    private static void putU16le(byte[] b, int o, int v) {
        b[o] = (byte) v;
        b[o + 1] = (byte) (v >> 8);
    }
}
