/*
 * Carries one command's outcome: its state, the slave and hex code it was sent to, any reply data
 * and receive time, and an optional code string. acked builds a success with data and no code,
 * while of builds any other state with a code, no data and rxMs -1.
 */
package com.zalroria.sukimapad.rs485;

/**
 * コマンド 1 件の実行結果。
 */
public final class Rs485Result {

    public enum State {ACKED, TIMED_OUT, FAILED, AMBIGUOUS, REJECTED}

    private static final byte[] EMPTY = new byte[0];

    private final State state;
    private final int slave;
    private final String cmd;
    private final byte[] data;
    private final int rxMs;
    private final String code;

    public Rs485Result(State state, int slave, String cmd, byte[] data,
                       int rxMs, String code) {
        this.state = state;
        this.slave = slave;
        this.cmd = cmd;
        // null data is replaced by a shared empty array, so getData never returns null; a non-null
        // array is stored as given, not copied.
        this.data = data == null ? EMPTY : data;
        this.rxMs = rxMs;
        this.code = code;
    }

    public static Rs485Result acked(int slave, String cmd, byte[] data, int rxMs) {
        return new Rs485Result(State.ACKED, slave, cmd, data, rxMs, null);
    }

    public static Rs485Result of(State state, int slave, String cmd, String code) {
        return new Rs485Result(state, slave, cmd, null, -1, code);
    }

    public boolean isAcked() {
        return state == State.ACKED;
    }

    public String getCmd() {
        return cmd;
    }

    public String getCode() {
        return code;
    }

    public byte[] getData() {
        return data;
    }

    public int getRxMs() {
        return rxMs;
    }

    public int getSlave() {
        return slave;
    }

    public State getState() {
        return state;
    }

    @Override
    public String toString() {
        return "Rs485Result{" +
                state + (code != null ? "/" + code : "") +
                ", slave=" + slave +
                ", cmd=" + cmd +
                ", data=" + Rs485Frames.toHex(data) +
                ", rxMs=" + rxMs +
                '}';
    }
}
