/*
 * Defines what callers of an RS485 gateway rely on. connect and disconnect move it among the DOWN,
 * NOT_PROVISIONED, CONNECTING and UP states. Commands are addressed by slave and hex code, and
 * their results come back through callbacks. Listeners receive link, state, status and
 * unmatched-frame events, and Command objects from Rs485Frames can be sent directly through the
 * default cmd overload.
 */
package com.zalroria.sukimapad.rs485;

import java.util.List;
import java.util.Map;

/**
 * RS485 ゲートウェイの公開ライフサイクルとコマンドの契約。
 */
public interface Rs485Gateway {

    String CODE_GATEWAY_DOWN = "GATEWAY_DOWN";
    String CODE_NOT_PROVISIONED = "NOT_PROVISIONED";
    String CODE_LOCAL_TIMEOUT = "LOCAL_TIMEOUT";
    String CODE_NEW_BOOT = "NEW_BOOT";

    /** 現在のゲートウェイ状態。 */
    GatewayState getState();

    /** 最後に記録されたエラー コード。なければ null。 */
    String getLastError();

    /** ゲートウェイが稼働中か。 */
    boolean isUp();

    /** ゲートウェイのヘルス情報を照会します。 */
    void health(HealthCallback cb);

    void addListener(EventListener l);

    void removeListener(EventListener l);

    /**
     * Each event method has an empty default body, so a listener overrides only the events it
     * needs.
     */
    interface EventListener {
        default void onLink(boolean up, String reason) {
        }

        default void onGatewayState(GatewayState state, String detail) {
        }

        default void onStatus(Rs485Status status) {
        }

        default void onUnmatched(String frameHex) {
        }
    }

    /** 接続を開始します。 */
    void connect();

    /** 接続を閉じます。 */
    void disconnect();

    /**
     * 指定スレーブへコマンドを送信し、結果を {@link ResultCallback} で受け取ります。
     */
    void cmd(int slave, String cmdHex, String dataHex, int timeoutMs, ResultCallback cb);

    /**
     * ステータス ポーリングの有効 / 無効と間隔、対象スレーブを設定します。
     */
    void poll(boolean enable, int intervalMs, int[] slaves);

    /**
     * 時刻を同期します。
     */
    void syncClock(int slave, ResultCallback cb);

    /**
     * 候補スレーブのうち応答するものを列挙します。
     */
    void discover(int[] candidates, DiscoverCallback cb);

    enum GatewayState {
        DOWN, NOT_PROVISIONED, CONNECTING, UP
    }

    interface ResultCallback {
        void onResult(Rs485Result result);
    }

    interface HealthCallback {
        void onResult(Map<String, String> fields);
    }

    interface DiscoverCallback {
        void onResult(List<Integer> responsiveSlaves, Rs485Result probeResult);
    }

    /** {@link Rs485Frames.Command} の内容でコマンドを送信します。 */
    default void cmd(Rs485Frames.Command command, ResultCallback callback) {
        // Turns the command's byte arrays into uppercase hex strings, so the gateway receives the
        // same slave, code, data and timeout as through the string form.
        cmd(command.slave, command.cmdHex(), command.dataHex(), command.timeoutMs, callback);
    }

}
