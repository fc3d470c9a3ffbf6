/*
 * Drives CountingStateMachine by hand with recording doubles. The listener keeps the last state,
 * every command asked for and every effect. The scheduler only collects timers, so a timer runs
 * only when a test takes it from the list, and the clock stands still. Each test feeds status
 * frames and command replies as if from slave 1 and reads what the machine asks for next. setUp
 * configures the slave map, starts the machine and answers its calibration before any test runs.
 */
package com.zalroria.sukimapad.counter.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zalroria.sukimapad.counter.model.CoinType;
import com.zalroria.sukimapad.counter.model.CounterEffect;
import com.zalroria.sukimapad.counter.model.CounterState;
import com.zalroria.sukimapad.rs485.Rs485Frames;
import com.zalroria.sukimapad.rs485.Rs485Result;
import com.zalroria.sukimapad.rs485.Rs485SlaveConfig;
import com.zalroria.sukimapad.rs485.Rs485Status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The settle rounds of the counting state machine: one slave, columns 1-3, 100 yen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountingStateMachineTest {

    /**
     * Commands asked for and not yet taken; take removes the ones it returns.
     */
    private final List<Rs485Frames.Command> commands = new ArrayList<>();
    private final List<CounterEffect> effects = new ArrayList<>();
    /**
     * Timers posted and not yet run or removed; nothing runs them except the test.
     */
    private final List<Runnable> timers = new ArrayList<>();
    private CounterState last;
    private CountingStateMachine csm;

    @Before
    public void setUp() {
        // the map the app configures when slave 1 answers discovery; the count runs on columns 1-3
        Rs485SlaveConfig.setSlaveConfig(Rs485SlaveConfig.configForDiscovered(Collections.singletonList(1)));
        csm = new CountingStateMachine(Collections.singletonMap(1, new int[]{1, 2, 3}), CoinType.COIN_100, "0A0B",
                new CountingStateMachine.StateListener() {
                    @Override public void onStateChanged(CounterState state) { last = state; }
                    @Override public void onCommandNeeded(Rs485Frames.Command c) { commands.add(c); }
                    @Override public void onEffect(CounterEffect e) { effects.add(e); }
                },
                new TaskScheduler() {
                    @Override public void postDelayed(Runnable task, long delay) { timers.add(task); }
                    @Override public void remove(Runnable task) { timers.remove(task); }
                    // A fixed clock: no time passes unless a test runs a timer by hand.
                    @Override public long uptimeMillis() { return 100_000; }
                }, key -> key);
        csm.start();
        // the first command calibrates; status 1 = calibrated
        assertEquals("0304", commands.get(0).cmdHex());
        // The calibration command is removed before it is answered, so tests see only the commands
        // that follow it.
        reply(commands.remove(0), new byte[]{1});
    }

    @Test
    public void thresholdThenFinalSettleBookEachColumnOnce() {
        // A status of 700 coins makes the machine ask for the count of each of the 3 columns, as
        // the next assert shows.
        status(700, 3, 0);
        List<Rs485Frames.Command> queries = take("0203");
        assertEquals(3, queries.size());
        reply(queries.get(0), count(1, 300));
        reply(queries.get(0), count(1, 999));          // a second answer for column 1 is stale
        reply(queries.get(1), count(2, 400));
        reply(queries.get(2), count(3, 0));
        // 300 + 400 + 0 = 700, so the stale 999 was not counted.
        assertEquals(700, last.getTotalCount());
        assertTrue(take("0703").isEmpty());             // a threshold settle goes on counting

        timers.remove(0).run();                         // settle cooldown over
        status(750, 11, 0);                             // recycler timeout: final settle
        queries = take("0203");
        reply(queries.get(0), count(1, 350));
        reply(queries.get(1), count(2, 400));
        reply(queries.get(2), count(3, 0));
        assertEquals(1, take("0703").size());           // the slave is cleared
        assertEquals(CounterState.StateType.COMPLETED, last.getType());
        // The final total is 350 + 400 + 0 = 750, and column 1 holds its latest answer, 350, not
        // 300 + 350, so each column is booked once.
        assertEquals(750, last.getCoinCount100());
        assertEquals(350, last.getColumnDataMap().get(1).getCoinCount());
    }

    @Test
    public void jamIsReportedOncePerJam() {
        // The first dispenser reads 3, 3, 0, 3: two runs of a non-zero value, so two ShowError
        // effects and not one per status.
        status(10, 4, 3);
        status(12, 4, 3);
        status(14, 4, 0);
        status(16, 4, 3);
        int errors = 0;
        for (CounterEffect e : effects) if (e instanceof CounterEffect.ShowError) errors++;
        assertEquals(2, errors);
    }

    private void status(int coin100, int recycleStatus, int dispenser1) {
        // Only the 100 yen count, the recycle status and the first dispenser value vary; every
        // other field is fixed and the result is ACKED by slave 1.
        csm.handleStatus(new Rs485Status(1, Rs485Result.State.ACKED, 5, 80,
                new int[]{dispenser1, 0, 0, 0}, new int[4], new int[4], coin100, 0,
                recycleStatus, 0, 0, ""));
    }

    private void reply(Rs485Frames.Command c, byte[] data) {
        // Each reply is acked by slave 1 under the command's own cmd hex, which is how the machine
        // can match it to the command.
        csm.handleCommandResult(c, Rs485Result.acked(1, c.cmdHex(), data, 5));
    }

    private static byte[] count(int column, int coin100) {
        // The column byte, then the count low byte first: 300 becomes 44 and 1 (44 + 1 x 256).
        return new byte[]{(byte) column, (byte) coin100, (byte) (coin100 >> 8), 0, 0};
    }

    private List<Rs485Frames.Command> take(String cmd) {
        List<Rs485Frames.Command> out = new ArrayList<>();
        // Iterates over a copy so matching commands can be removed from the list on the way.
        for (Rs485Frames.Command c : new ArrayList<>(commands)) {
            if (c.is(cmd)) {
                out.add(c);
                commands.remove(c);
            }
        }
        return out;
    }
}
