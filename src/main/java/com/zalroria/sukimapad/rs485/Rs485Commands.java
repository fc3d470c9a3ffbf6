/*
 * Maps app-level column ids onto 485 addresses before building frames. Per-column commands look up
 * the owning slave and that machine's column number through Rs485SlaveConfig. Whole-machine
 * commands go to primarySlave(). Lookups happen at call time against a config that discovery
 * replaces each time the gateway comes up, so a command built earlier may address a different
 * slave than one built later.
 */
package com.zalroria.sukimapad.rs485;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Builders for the 485 programming commands, addressed by column. */
public final class Rs485Commands {

    private Rs485Commands() {
    }

    /**
     * init, calibrate, shake and chargeState take no column and are addressed to primarySlave()
     * from the current config.
     */
    public static Rs485Frames.Command init() {
        return Rs485Frames.init(Rs485SlaveConfig.primarySlave());
    }

    public static Rs485Frames.Command statusForColumn(int slotId) {
        return Rs485Frames.status(Rs485SlaveConfig.slaveForColumn(slotId));
    }

    public static Rs485Frames.Command startCount(int slotId, int wants, boolean setCoin, String batchHex) {
        return Rs485Frames.startCount(Rs485SlaveConfig.slaveForColumn(slotId), Rs485SlaveConfig.machineColumnFor(slotId),
                wants, setCoin, batchHex);
    }

    public static Rs485Frames.Command stop(int slotId) {
        return Rs485Frames.stop(Rs485SlaveConfig.slaveForColumn(slotId), Rs485SlaveConfig.machineColumnFor(slotId));
    }

    public static Rs485Frames.Command queryCount(int slotId) {
        return Rs485Frames.queryCount(Rs485SlaveConfig.slaveForColumn(slotId), Rs485SlaveConfig.machineColumnFor(slotId));
    }

    public static Rs485Frames.Command control(int action, int slotId) {
        return Rs485Frames.control(Rs485SlaveConfig.slaveForColumn(slotId),
                Rs485SlaveConfig.machineColumnFor(slotId), action);
    }

    /**
     * The column only selects the slave here; no machine column goes into the frame.
     */
    public static Rs485Frames.Command blockAck(int slotId) {
        return Rs485Frames.blockAck(Rs485SlaveConfig.slaveForColumn(slotId));
    }

    public static Rs485Frames.Command clear(int slotId) {
        return Rs485Frames.clear(Rs485SlaveConfig.slaveForColumn(slotId));
    }
    /**
     * For each configured slave, in the order the config map iterates, this adds one count query
     * per column of that slave, followed by a single clear. For example, slave 1 with columns
     * {1,2} and slave 2 with {3} gives queryCount(1,…), queryCount(1,…), clear(1),
     * queryCount(2,…), clear(2). An empty config yields an empty list.
     */
    public static List<Rs485Frames.Command> startupInit() {
        List<Rs485Frames.Command> commands = new ArrayList<>();
        for (Map.Entry<Integer, int[]> entry : Rs485SlaveConfig.getSlaveConfig().entrySet()) {//每个从机：逐列查询枚数，再发 clear
            for(int slotId : entry.getValue()){
                // The slave comes from the map key rather than slaveForColumn, so each query goes
                // to the slave the config lists for that column.
                commands.add(Rs485Frames.queryCount(entry.getKey(), Rs485SlaveConfig.machineColumnFor(slotId)));
            }
            commands.add(Rs485Frames.clear(entry.getKey()));
        }
        return commands;
    }

    public static Rs485Frames.Command clearDetectionError(int slotId) {
        return Rs485Frames.clearDetectionError(Rs485SlaveConfig.slaveForColumn(slotId), Rs485SlaveConfig.machineColumnFor(slotId));
    }

    public static Rs485Frames.Command calibrate() {
        return Rs485Frames.calibrate(Rs485SlaveConfig.primarySlave());
    }

    public static Rs485Frames.Command shake() {
        return Rs485Frames.shake(Rs485SlaveConfig.primarySlave());
    }

    public static Rs485Frames.Command chargeState(boolean on) {
        return Rs485Frames.chargeState(Rs485SlaveConfig.primarySlave(), on);
    }
}
