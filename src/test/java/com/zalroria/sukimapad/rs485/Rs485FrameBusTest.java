package com.zalroria.sukimapad.rs485;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.common.app.BaseApp;
import com.zalroria.seriallibrary.util.ByteUtil;
import com.zalroria.sukimapad.host.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.rs485.Rs485Service;

/** The app's bus over the provisioned gateway and the RS485 stand-in (a bare BaseApp as the application). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class Rs485FrameBusTest {

    private Rs485Service service;

    @Before
    public void startService() throws Exception {
        StandIns.stop();
        service = Rs485Service.start(Rs485Service.DEFAULT_PORT, StandIns.TOKEN);
        // Writes the token file before the test first gets the bus.
        StandIns.provision(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopService() {
        service.stop();
    }

    @Test
    public void aPolledStatusArrivesAsA0002Frame() {
        Owner owner = new Owner();
        List<byte[]> frames = new ArrayList<>();
        Rs485FrameBus bus = Rs485FrameBus.get();
        bus.observeFrames(owner, frames::add);
        bus.startStatusPolling(this, 100, 1);
        // Frames are delivered on the main looper, so the wait has to run it.
        await(() -> !frames.isEmpty());

        byte[] frame = frames.get(0);
        assertEquals(Rs485Cmd.STATUS, Rs485Frames.cmdOf(frame));
        // The frame's checksum must pass the serial library's check, the check Rs485FramesTest
        // pairs with the frame CRC.
        assertTrue(ByteUtil.onCheckValue(frame));
        Rs485Status status = Rs485Status.fromData(Rs485Frames.slaveOf(frame), Rs485Frames.dataOf(frame));
        assertEquals(1, status.getSlave());
        assertEquals(60, status.getBattery());
        assertEquals(3, status.getRecycleStatus());
    }

    /**
     * Minimal LifecycleOwner set to RESUMED so that lifecycle-aware observation treats the
     * observer as active.
     */
    private static final class Owner implements LifecycleOwner {
        private final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    /** Runs the main looper (replies and events arrive on it) until the condition holds. */
    private static void await(BooleanSupplier condition) {
        // Unlike MainModelLoginTest.await, a timeout throws an AssertionError instead of
        // returning.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
