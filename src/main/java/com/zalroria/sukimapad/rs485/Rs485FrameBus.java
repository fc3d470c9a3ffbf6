package com.zalroria.sukimapad.rs485;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.common.app.utils.AppLogUtils;

import java.lang.ref.WeakReference;

/**
 * Process-wide publisher for RS485 frames passing through the 485 gateway.
 *
 * <ul>
 *   <li>{@link #observeFrames}: reply frames of acknowledged commands sent via {@link #send},
 *       built as {@code header + slave + cmd + data}, plus polled status frames and frames the
 *       slaves sent unasked.</li>
 *   <li>{@link #observeFailures}: command sends that were not acknowledged.</li>
 *   <li>{@link #startStatusPolling}: idle 0x0002 status polling; polled frames are dropped while a
 *       programming command is in flight.</li>
 * </ul>
 *
 * <p>Observers only receive events published after they subscribed (sequence numbers), so a value
 * still held by the LiveData is not replayed into a new round.
 */
public final class Rs485FrameBus {

    /**
     * A frame as consumed by the result interface, stamped with a sequence number so latest-only
     * LiveData delivery cannot replay a pre-subscription frame into a new round.
     */
    private static final class Frame {
        /**
         * Strictly increasing per stream, which lets an observer subscribed at baseline N accept
         * only seq > N.
         */
        final int seq;
        final byte[] bytes;

        Frame(int seq, byte[] bytes) {
            this.seq = seq;
            this.bytes = bytes;
        }
    }

    public static final class Failure {
        final int seq;
        public final Rs485Frames.Command command;
        public final Rs485Result result;

        Failure(int seq, Rs485Frames.Command command, Rs485Result result) {
            this.seq = seq;
            this.command = command;
            this.result = result;
        }

        /**
         * Whether this is an ambiguous result of 枚数照会, i.e. the per-drawer count is uncertain.
         */
        public boolean isCountUncertain() {
            // Only an AMBIGUOUS result counts; a clean failure of the same query does not make the
            // count uncertain.
            return command.is(Rs485Cmd.QUERY_COUNT)
                    && result.getState() == Rs485Result.State.AMBIGUOUS;
        }
    }

    private static volatile Rs485FrameBus instance;

    private final MutableLiveData<Frame> frames = new MutableLiveData<>();
    private final MutableLiveData<Failure> failures = new MutableLiveData<>();
    /**
     * The counters never reset; observers compare against the value captured when they subscribed.
     */
    private int frameSeq;
    private int failureSeq;

    private final Rs485Gateway gateway;
    /** Programming commands sent and not yet answered; status polling stays silent while > 0. */
    private int inFlight;

    /**
     * Held weakly so the bus does not keep a released owner alive; a collected owner means polled
     * frames are dropped.
     */
    private WeakReference<Object> pollOwner;
    private int[] pollSlaves = new int[0];

    public static Rs485FrameBus get() {
        if (instance == null) {
            synchronized (Rs485FrameBus.class) {
                if (instance == null) {
                    // The first get() also creates and connects the shared gateway.
                    instance = new Rs485FrameBus(Rs485.gateway());
                }
            }
        }
        return instance;
    }

    private Rs485FrameBus(Rs485Gateway gateway) {
        this.gateway = gateway;
        // The gateway keeps this listener for the life of the process, which suits a singleton
        // bus.
        gateway.addListener(new Rs485Gateway.EventListener() {
            @Override
            public void onStatus(Rs485Status status) {
                onStatusEvent(status);
            }

            @Override
            public void onUnmatched(String frameHex) {
                // A frame the slave sent on its own (e.g. the 0304 calibration result after 02)
                // reaches the frame observers like a reply.
                publishFrame(Rs485Frames.fromHex(frameHex));
            }
        });
    }

    // region frames

    /** Observes only frames produced after subscription. Pass the returned observer to {@link #removeFrameObserver}. */
    public Observer<?> observeFrames(LifecycleOwner owner, Observer<byte[]> observer) {
        // Captures the current sequence so the value already held by LiveData (seq <= baseline) is
        // skipped when observe redelivers it.
        int baseline = frameSeq;
        Observer<Frame> wrapper = frame -> {
            if (frame != null && frame.seq > baseline) {
                observer.onChanged(frame.bytes);
            }
        };
        frames.observe(owner, wrapper);
        return wrapper;
    }

    /**
     * Pass the wrapper returned by observeFrames; the caller's own observer was never registered.
     */
    public void removeFrameObserver(Observer<?> observer) {
        if (observer != null) {
            frames.removeObserver((Observer<? super Frame>) observer);
        }
    }

    // endregion

    // region failures

    public Observer<?> observeFailures(LifecycleOwner owner, Observer<Failure> observer) {
        // Failures use their own counter, separate from frames, so the two streams cannot affect
        // each other's baselines.
        int baseline = failureSeq;
        Observer<Failure> wrapper = failure -> {
            if (failure != null && failure.seq > baseline) {
                observer.onChanged(failure);
            }
        };
        failures.observe(owner, wrapper);
        return wrapper;
    }

    // endregion

    // region commands

    public void send(Rs485Frames.Command command) {
        send(command, null);
    }

    /**
     * Sends a command via the 485 gateway and publishes its result: an acknowledged command's
     * reply data is published as a frame; any other result is published as a failure. The
     * optional callback is invoked afterwards.
     */
    public void send(Rs485Frames.Command command, Rs485Gateway.ResultCallback callback) {
        // Incremented before the send, so a status event arriving in the meantime is already
        // suppressed.
        inFlight++;
        AppLogUtils.i("485 \u53d1\u9001 " + command);
        gateway.cmd(command, result -> {
            inFlight = Math.max(0, inFlight - 1);
            if (result.isAcked()) {
                // The reply is rebuilt as a full frame (header, slave, cmd, data) so observers
                // parse the same layout as polled status frames.
                publishFrame(Rs485Frames.frame(command.slave, command.cmd, result.getData()));
            } else {
                AppLogUtils.e("485 \u6307\u4ee4\u672a\u786e\u8ba4 " + command + " -> " + result);
                failures.setValue(new Failure(++failureSeq, command, result));
            }
            // The callback runs after publication, so observers have seen the frame or failure
            // before the caller reacts.
            if (callback != null) {
                callback.onResult(result);
            }
        });
    }

    // endregion

    // region idle status polling

    /**
     * Starts idle 0x0002 status polling for the given slaves. At most one owner; a stop from an
     * owner that has since been replaced is ignored.
     */
    public void startStatusPolling(Object owner, int pollMillis, int... slaves) {
        // A new owner replaces the previous one without notice, and that previous owner's stop
        // becomes a no-op.
        pollOwner = new WeakReference<>(owner);
        pollSlaves = slaves.clone();
        gateway.poll(true, pollMillis, pollSlaves);
    }

    public void stopStatusPolling(Object owner) {
        // Reference comparison; once the owner is collected this is null and a non-null caller
        // cannot stop polling.
        Object current = pollOwner != null ? pollOwner.get() : null;
        if (current != owner) {
            return;
        }
        pollOwner = null;
        gateway.poll(false, 0, pollSlaves);
    }

    // endregion

    // region internals

    private void onStatusEvent(Rs485Status status) {
        Object owner = pollOwner != null ? pollOwner.get() : null;
        // Drops replies that were not acknowledged or come from slaves outside the current poll
        // set.
        if (owner == null || !status.isAcked() || !contains(pollSlaves, status.getSlave())) {
            return;
        }
        if (inFlight > 0) {
            // A programming command is in flight; a polled reply must not interfere with it.
            return;
        }
        // A polled status is published like an acknowledged 0x0002 reply, so frame observers
        // cannot tell the two apart.
        publishFrame(Rs485Frames.frame(status.getSlave(), Rs485Cmd.STATUS_QUERY_COMMAND_TYPE, status.toData()));
    }

    private void publishFrame(byte[] frame) {
        frames.setValue(new Frame(++frameSeq, frame));
    }

    private static boolean contains(int[] slaves, int slave) {
        for (int candidate : slaves) {
            if (candidate == slave) {
                return true;
            }
        }
        return false;
    }

    // endregion

    /** The underlying gateway, for callers that need its state/problem. */
    public Rs485Gateway gateway() {
        return gateway;
    }

    /** Why the gateway cannot be used (token, connect, auth, busy), or null while it is up. */
    public String problem() {
        return Rs485.describeProblem(gateway);
    }

    /** Whether a programming command is currently awaiting its confirmation. */
    public boolean isBusy() {
        return inFlight > 0;
    }
}
