package com.zalroria.sukimapad.ui.main;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.common.app.base.viewmodel.BaseCommonViewModel;
import com.zalroria.sukimapad.rs485.Rs485Commands;
import com.zalroria.sukimapad.rs485.Rs485FrameBus;
import com.zalroria.sukimapad.rs485.Rs485SlaveConfig;

import javax.inject.Inject;

/**
 * ViewModel for handling the logic related to selecting between charge mode and work mode.
 * Manages RS485 communication via the hardware bus.
 */
public class SelectModeViewModel extends BaseCommonViewModel {

    /** Polling interval for charge status queries, in milliseconds. */
    private static final int CHARGE_STATUS_INTERVAL_MS = 3000;

    private final Rs485FrameBus bus = Rs485FrameBus.get();

    @Inject
    public SelectModeViewModel() {
    }

    /**
     * Registers a lifecycle-aware observer for frames received via the RS485 bus.
     *
     * @param owner    The LifecycleOwner (e.g., an Activity or Fragment) to observe within.
     * @param consumer An Observer to handle the received frame byte array.
     * @return The created Observer instance, needed for later removal.
     */
    public Observer<?> observeFrames(LifecycleOwner owner, Observer<byte[]> consumer) {
        // The returned observer must be kept by the caller, since it is needed to remove it later.
        return bus.observeFrames(owner, consumer);
    }

    /**
     * Removes a frame observer that was previously added.
     *
     * @param observer The Observer instance to remove.
     */
    public void removeFrameObserver(Observer<?> observer) {
        bus.removeFrameObserver(observer);
    }

    /**
     * Registers a lifecycle-aware observer for command failures from the RS485 bus.
     *
     * @param owner    The LifecycleOwner to observe within.
     * @param consumer An Observer to handle the command failure details.
     * @return The created Observer instance.
     */
    public Observer<?> observeFailures(LifecycleOwner owner, Observer<Rs485FrameBus.Failure> consumer) {
        return bus.observeFailures(owner, consumer);
    }

    /**
     * Constructs and sends the command to set the device state to charging or working mode.
     */
    public void sendChargeStateCommand(boolean isCharging) {
        bus.send(Rs485Commands.chargeState(isCharging));
    }

    /**
     * Starts the periodic polling task to query the device's charging/battery status via RS485.
     *
     * @param owner The Object that owns the polling task, used to stop it later.
     */
    public void startChargeStatusPolling(Object owner) {
        // Queries slave 1's column every 3000 ms; the owner key lets stopChargeStatusPolling
        // cancel only this task.
        bus.startStatusPolling(owner, CHARGE_STATUS_INTERVAL_MS,
                Rs485SlaveConfig.slaveForColumn(1));
    }

    /**
     * Stops the periodic polling task for charge status if it is running.
     *
     * @param owner The Object that owns the polling task.
     */
    public void stopChargeStatusPolling(Object owner) {
        bus.stopStatusPolling(owner);
    }

    /**
     * Must match the slave polled above, or the activity filters out every status reply.
     */
    public int chargeStatusSlave() {
        return Rs485SlaveConfig.slaveForColumn(1);
    }

    public String connectionProblem() {
        // May be null when no connection problem is known; callers then use their own message.
        return bus.problem();
    }
}
