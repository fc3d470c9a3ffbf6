/*
 * Runs CounterUseCase end to end against the stub RS485 service, over a real TCP gateway on
 * loopback, with one slave column and 100 yen coins. The gateway callbacks, the timers and the
 * start call all run on one single-thread scheduled executor, so the use case is touched only from
 * that thread. The service holds 30 coins and rejects every tenth one. The test waits for the
 * COMPLETED state and checks its counts.
 */
package com.zalroria.sukimapad.counter.domain;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.zalroria.sukimapad.counter.model.CoinType;
import com.zalroria.sukimapad.counter.model.CounterState;
import com.zalroria.sukimapad.host.StandIns;
import com.zalroria.sukimapad.rs485.TcpRs485Gateway;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import stub.rs485.Rs485Service;

/** A whole count over the gateway against the simulated recycler, until it runs out of coins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CounterUseCaseStandInTest {

    /**
     * The one thread for gateway callbacks, timers and the use case; it is shut down after each
     * test so no task outlives it.
     */
    private final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
    private Rs485Service service;
    private TcpRs485Gateway gateway;

    @After
    public void stopAll() {
        // The gateway goes first, then the service it is connected to, then the thread its
        // callbacks ran on; each is skipped if the test failed before creating it.
        if (gateway != null) gateway.shutdown();
        if (service != null) service.stop();
        thread.shutdownNow();
    }

    @Test
    public void aCountEndsWhenTheRecyclerTimesOut() throws Exception {
        Rs485Service.Settings machine = new Rs485Service.Settings();
        machine.speed = 20;
        machine.coins = 30;
        machine.rejectEvery = 10;
        // The port is read back from the service and not fixed here.
        service = Rs485Service.start(0, StandIns.TOKEN, machine);
        // thread::execute makes the gateway deliver its callbacks on the test's single thread.
        gateway = new TcpRs485Gateway("127.0.0.1", service.port(), "test", () -> StandIns.TOKEN, thread::execute);
        gateway.connect();

        CompletableFuture<CounterState> completed = new CompletableFuture<>();
        // Slave 1, counting on its column 1 only.
        Map<Integer, int[]> columns = Collections.singletonMap(1, new int[]{1});
        CounterUseCase useCase = new CounterUseCase(columns, CoinType.COIN_100, "0A0B",
                state -> {
                    if (state.getType() == CounterState.StateType.COMPLETED) completed.complete(state);
                },
                effect -> { }, gateway, scheduler(), key -> key);
        // Started on the executor like every later callback, never on the test thread.
        thread.execute(useCase::start);

        // Waits at most 20 seconds; a count that never completes fails with a timeout.
        CounterState end = completed.get(20, TimeUnit.SECONDS);
        // 30 coins pass the dispenser and every tenth is discharged: 30 / 10 = 3 discharged and 30
        // - 3 = 27 counted, all as 100 yen.
        assertEquals(30, end.getDispenserCount());
        assertEquals(3, end.getDischargeCount());
        assertEquals(27, end.getTotalCount());
        assertEquals(27, end.getCoinCount100());
    }

    /** The use case's clock and timers on the same thread that gets the gateway's callbacks. */
    private TaskScheduler scheduler() {
        // Maps each posted task to its future so remove can cancel it; a task drops its own entry
        // when it runs.
        Map<Runnable, ScheduledFuture<?>> pending = new ConcurrentHashMap<>();
        return new TaskScheduler() {
            @Override
            public void postDelayed(Runnable task, long delayMillis) {
                pending.put(task, thread.schedule(() -> {
                    pending.remove(task);
                    task.run();
                }, delayMillis, TimeUnit.MILLISECONDS));
            }

            @Override
            public void remove(Runnable task) {
                ScheduledFuture<?> future = pending.remove(task);
                // cancel(false) does not interrupt a task that has already started.
                if (future != null) future.cancel(false);
            }

            @Override
            public long uptimeMillis() {
                // nanoTime is monotonic, so this clock never jumps when the wall clock is changed.
                return TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
            }
        };
    }
}
