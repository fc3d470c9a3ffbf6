package com.zalroria.sukimapad.rs485;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalroria.sukimapad.host.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stub.rs485.Rs485Service;

/** The gateway against the RS485 stand-in of stubs/ (on a free port). */
public class TcpRs485GatewayTest {

    private Rs485Service service;
    private TcpRs485Gateway gateway;

    @Before
    public void startService() throws Exception {
        service = Rs485Service.start(0, StandIns.TOKEN);
    }

    @After
    public void stopAll() {
        // gateway is still null if a test failed before connecting.
        if (gateway != null) gateway.shutdown();
        service.stop();
    }

    @Test
    public void helloWithTheTokenGoesUpAndACommandIsAcked() throws Exception {
        gateway = connect(StandIns.TOKEN);
        await(gateway::isUp);
        CompletableFuture<Rs485Result> result = new CompletableFuture<>();
        // The callback completes the future on whatever thread the reply comes, and get bounds the
        // wait to five seconds.
        gateway.cmd(Rs485Frames.calibrate(1), result::complete);
        Rs485Result calibrated = result.get(5, TimeUnit.SECONDS);
        assertEquals(Rs485Result.State.ACKED, calibrated.getState());
        assertArrayEquals(new byte[]{1}, calibrated.getData());
    }

    @Test
    public void aWrongTokenIsRefusedWithAuth() {
        // Replacing every 'a' changes the token, and the test expects AUTH as the gateway's last
        // error.
        gateway = connect(StandIns.TOKEN.replace('a', 'b'));
        await(() -> "AUTH".equals(gateway.getLastError()));
        assertTrue(Rs485.describeProblem(gateway).contains("token rejected"));
    }

    private TcpRs485Gateway connect(String token) {
        // With Runnable::run as the last argument, anything the gateway hands to it runs at once
        // on the calling thread, so no looper has to be run.
        TcpRs485Gateway gw = new TcpRs485Gateway("127.0.0.1", service.port(), "test", () -> token, Runnable::run);
        gw.connect();
        return gw;
    }

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
