/*
 * Connects an RS-485 bus API to a daemon over TCP, sending and receiving one JSON object per line.
 * The session state (socket, pending map, generation, boot id, sequence cursor and poll settings)
 * is changed only by tasks on the single "rs485-gw" scheduled executor. Public methods only queue
 * tasks there, and each socket gets its own reader thread that passes every line back to that
 * executor. Each request is put in the pending map with a scheduled guard before it is written. A
 * reply, a guard firing, socket loss, a new boot or a disconnect removes the entry and completes
 * it through one path, which runs callbacks on the caller's executor. A hello must be ACKED before
 * caller ops are accepted, and while connect() is in effect, reconnects are scheduled with
 * backoff.
 */
package com.zalroria.sukimapad.rs485;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * {@link Rs485Gateway} over a TCP socket to a local RS-485 daemon:
 * newline-delimited JSON, default 127.0.0.1:18485.
 *
 * Every request carries an id and waits for its matching reply under a local
 * guard; replies for ids no longer pending are dropped. A guard that fires
 * completes the op TIMED_OUT when it is retry-safe, AMBIGUOUS otherwise.
 *
 * Reconnect: on socket loss POLL / HEALTH / RESUME ops fail with
 * "GATEWAY_DOWN" while CMD / SYNC_CLOCK / DISCOVER stay pending. If the daemon
 * greets again with the same bootId a {@code resume {bootId, lastSeq}} is sent;
 * a different bootId fails the surviving bus ops AMBIGUOUS("NEW_BOOT").
 * A missing or invalid token reports NOT_PROVISIONED and keeps retrying;
 * reconnects back off 1/2/4/8/15s.
 *
 * Socket writes happen on the I/O thread; every callback is dispatched on the
 * supplied Executor.
 */
public final class TcpRs485Gateway implements Rs485Gateway {

    /** Supplies the plaintext token; null/invalid → NOT_PROVISIONED. */
    public interface TokenSource { String readToken(); }

    public static final String DEFAULT_HOST = "127.0.0.1";
    public static final int DEFAULT_PORT = 18485;

    /**
     * Delay before each reconnect attempt, looked up by backoffIndex and clamped to the last
     * entry, so the fifth attempt and every later one wait 15000 ms until an ACKED hello resets
     * the index.
     */
    private static final long[] BACKOFF_MS = {1000, 2000, 4000, 8000, 15000};
    /**
     * How long a new socket may stay CONNECTING without a hello reply before it is torn down as
     * HELLO_TIMEOUT.
     */
    private static final long HELLO_TIMEOUT_MS = 5000;
    private static final int CONNECT_TIMEOUT_MS = 2000;
    private static final int DISCOVER_TIMEOUT_MS = 1000;
    /**
     * Slack added to each computed guard so the local timeout comes later than the timeoutMs
     * window sent to the daemon.
     */
    private static final long LOCAL_GUARD_EXTRA_MS = 2000;
    /**
     * Guard for ops with no bus window of their own: health, poll and resume.
     */
    private static final long IMMEDIATE_OP_GUARD_MS = 5000;
    /**
     * Must match the whole string: exactly 64 hex digits in either case, so 63 or 65 characters
     * fail.
     */
    private static final Pattern TOKEN_PATTERN = Pattern.compile("[0-9a-fA-F]{64}");

    private final String host;
    private final int port;
    private final String clientName;
    private final TokenSource tokenSource;
    private final Executor callbackExecutor;

    private final ScheduledExecutorService io;
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private volatile GatewayState state = GatewayState.DOWN;
    private volatile String lastError;

    private Socket socket;
    private Writer out;
    private int generation;              // bumped per opened/closed socket; stale callbacks ignored
    private boolean wanted;              // connect() called and not disconnect()/shutdown()
    /**
     * Boot id from the last ACKED hello, compared with the next greeting to choose between resume
     * and failing bus ops with NEW_BOOT; null before the first successful hello.
     */
    private String bootId;
    /**
     * Highest seq seen on any incoming message. It is sent in resume and reset to 0 when the boot
     * changes.
     */
    private long lastSeq;
    /**
     * Index of the next backoff delay; it grows on every scheduled attempt and is cleared only by
     * an ACKED hello.
     */
    private int backoffIndex;
    /**
     * Non-null while a reconnect is scheduled; connect() and scheduleReconnect() both check it, so
     * at most one attempt is queued.
     */
    private ScheduledFuture<?> reconnectFuture;
    /**
     * Timer that tears down a socket whose hello is never answered; cancelled on hello reply and
     * in closeSocket.
     */
    private ScheduledFuture<?> helloGuard;

    /**
     * Ops waiting for a reply, keyed by request id. Insertion order lets the bulk failure paths
     * complete them in send order. Used only on the io thread.
     */
    private final Map<String, Pending> pending = new LinkedHashMap<>();
    /**
     * Poll settings are kept here so they can be sent again after every hello; the defaults are an
     * 800 ms interval and slave 1.
     */
    private boolean pollEnabled;
    private int pollIntervalMs = 800;
    private int[] pollSlaves = {1};

    private long nextId;
    /**
     * The random per-instance prefix joined with the counter, so the third id from an instance is
     * the prefix followed by 3.
     */
    private final String idPrefix;

    public static boolean isValidToken(String token) {
        return token != null && TOKEN_PATTERN.matcher(token).matches();
    }

    /**
     * Nothing connects until connect(). The single io thread is a daemon thread, so it does not
     * keep the JVM alive.
     */
    public TcpRs485Gateway(String host, int port, String clientName,
                           TokenSource tokenSource, Executor callbackExecutor) {
        this.host = host;
        this.port = port;
        this.clientName = clientName;
        this.tokenSource = tokenSource;
        this.callbackExecutor = callbackExecutor;
        this.io = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "rs485-gw");
            thread.setDaemon(true);
            return thread;
        });
        // Three random bytes become a lowercase hex salt, so ids from separate instances talking
        // to one daemon are unlikely to match.
        byte[] salt = new byte[3];
        new SecureRandom().nextBytes(salt);
        this.idPrefix = "a" + Rs485Frames.toHex(salt).toLowerCase() + "-";
    }

    /**
     * Opens only when there is no socket and no reconnect pending, so repeated calls while
     * connected or waiting out a backoff do not open a second socket.
     */
    @Override public void connect() {
        io.execute(() -> {
            wanted = true;
            if (socket == null && reconnectFuture == null) openConnection();
        });
    }

    /**
     * Order matters. The bye is written only while UP. Closing the socket bumps generation, so the
     * reader's EOF is then ignored. After that, every pending op fails AMBIGUOUS with
     * DISCONNECTED, including CMD ops that a reconnect would have kept.
     */
    @Override public void disconnect() {
        io.execute(() -> {
            wanted = false;
            // Stops any queued backoff attempt; the scheduled task also checks wanted again before
            // opening.
            cancel(reconnectFuture);
            reconnectFuture = null;
            if (state == GatewayState.UP) {
                JsonObject bye = base("bye");
                bye.addProperty("id", newId());
                writeLine(bye);
            }
            closeSocket();
            failAllPending(Rs485Result.State.AMBIGUOUS, "DISCONNECTED");
            setState(GatewayState.DOWN, "disconnect");
        });
    }

    /** Best-effort clean bye, then stop the I/O thread (process teardown). */
    public void shutdown() {
        // disconnect() is queued before io.shutdown(), and already-queued tasks still run, so the
        // bye and the failure callbacks are still issued; the wait is at most 2 s.
        disconnect();
        io.shutdown();
        // Restores the interrupt flag swallowed by awaitTermination.
        try { io.awaitTermination(2, TimeUnit.SECONDS); } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override public boolean isUp() { return state == GatewayState.UP; }

    @Override public void cmd(int slave, String cmdHex, String dataHex, int timeoutMs,
                              ResultCallback callback) {
        String cmd = cmdHex.toUpperCase();
        // The window is clamped to 100..10000 ms before queuing, e.g. 50 becomes 100 and 30000
        // becomes 10000.
        int window = Math.max(100, Math.min(10000, timeoutMs));
        io.execute(() -> {
            // Not UP: fails at once with NOT_PROVISIONED or GATEWAY_DOWN and sends nothing.
            if (state != GatewayState.UP) {
                deliver(callback, Rs485Result.of(Rs485Result.State.FAILED, slave, cmd, downCode()));
                return;
            }
            boolean retrySafe = Rs485Cmd.isRetrySafe(cmd);
            String id = newId();
            Pending pending = new Pending(id, Kind.CMD, slave, cmd, retrySafe, callback, null, null);
            JsonObject op = base("cmd");
            op.addProperty("id", id);
            op.addProperty("slave", slave);
            op.addProperty("cmd", cmd);
            op.addProperty("data", dataHex.toUpperCase());
            op.addProperty("timeoutMs", window);
            // Guard example: a retrySafe command with a 2000 ms window gets 2000*3+2000 = 8000 ms,
            // and any other command gets 4000 ms. When it fires, the first completes TIMED_OUT and
            // the second AMBIGUOUS.
            long attempts = retrySafe ? 3 : 1;
            send(pending, op, window * attempts + LOCAL_GUARD_EXTRA_MS);
        });
    }

    @Override public void discover(int[] slaves, DiscoverCallback callback) {
        // Copied before queuing, so the caller may change its array after the call without
        // affecting the request.
        int[] ids = slaves.clone();
        io.execute(() -> {
            if (state != GatewayState.UP) {
                deliver(callback, Collections.<Integer>emptyList(),
                        Rs485Result.of(Rs485Result.State.FAILED, 0, Rs485Cmd.INIT, downCode()));
                return;
            }
            String id = newId();
            // Marked retrySafe, so a guard expiry reports TIMED_OUT rather than AMBIGUOUS.
            Pending pending = new Pending(id, Kind.DISCOVER, 0, Rs485Cmd.INIT, true, null, callback, null);
            JsonObject op = base("discover");
            op.addProperty("id", id);
            op.add("slaves", intArray(ids));
            op.addProperty("timeoutMs", DISCOVER_TIMEOUT_MS);
            // Guard grows with the slave count, e.g. 4 slaves give 4*3000+2000 = 14000 ms and an
            // empty array gives 2000 ms.
            send(pending, op, ids.length * 3000L + LOCAL_GUARD_EXTRA_MS);
        });
    }

    @Override public void syncClock(int slave, ResultCallback callback) {
        io.execute(() -> {
            if (state != GatewayState.UP) {
                deliver(callback, Rs485Result.of(Rs485Result.State.FAILED, slave, Rs485Cmd.INIT, downCode()));
                return;
            }
            String id = newId();
            Pending pending = new Pending(id, Kind.SYNC_CLOCK, slave, Rs485Cmd.INIT, true, callback, null, null);
            JsonObject op = base("syncClock");
            op.addProperty("id", id);
            op.addProperty("slave", slave);
            // Fixed 11 s guard; this request carries no timeoutMs of its own.
            send(pending, op, 11000L);
        });
    }

    @Override public void poll(boolean enable, int intervalMs, int[] slaves) {
        int[] ids = slaves.clone();
        io.execute(() -> {
            // Settings are stored even when not UP so the next ACKED hello sends them. An interval
            // of 0 or less, or an empty slave list, keeps the previous value. Disabling still
            // sends a poll op with enable false.
            pollEnabled = enable;
            if (intervalMs > 0) pollIntervalMs = intervalMs;
            if (ids.length > 0) pollSlaves = ids;
            if (state == GatewayState.UP) sendPoll();
        });
    }

    @Override public void health(HealthCallback callback) {
        io.execute(() -> {
            // A null map is the same result complete() hands to a failed health op.
            if (state != GatewayState.UP) { deliver(callback, null); return; }
            String id = newId();
            Pending pending = new Pending(id, Kind.HEALTH, 0, "", true, null, null, callback);
            JsonObject op = base("health");
            op.addProperty("id", id);
            send(pending, op, IMMEDIATE_OP_GUARD_MS);
        });
    }

    /**
     * addIfAbsent means registering the same listener twice still yields one callback per event.
     */
    @Override public void addListener(EventListener listener) { listeners.addIfAbsent(listener); }

    @Override public void removeListener(EventListener listener) { listeners.remove(listener); }

    // ---- Connection lifecycle --------------------------------------------

    private void openConnection() {
        // The token is read again on every attempt, so a token provisioned later is picked up by
        // the next backoff retry.
        String token = tokenSource.readToken();
        // Missing or malformed token: no socket is opened, the state becomes NOT_PROVISIONED and a
        // retry is scheduled.
        if (!isValidToken(token)) {
            lastError = CODE_NOT_PROVISIONED;
            setState(GatewayState.NOT_PROVISIONED, CODE_NOT_PROVISIONED);
            scheduleReconnect();
            return;
        }
        Socket fresh = new Socket();
        try {
            // Blocks the io thread for up to 2 s, and every other queued task waits meanwhile.
            fresh.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
            // Each line is flushed on its own, so Nagle's delay is turned off to send small frames
            // at once.
            fresh.setTcpNoDelay(true);
            socket = fresh;
            out = new BufferedWriter(new OutputStreamWriter(
                    fresh.getOutputStream(), StandardCharsets.UTF_8));
            // The new generation is captured by the reader and the hello guard. Any later
            // closeSocket bumps it, and their callbacks then do nothing.
            final int gen = ++generation;
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    fresh.getInputStream(), StandardCharsets.UTF_8));
            Thread reader = new Thread(() -> readLoop(gen, in), "rs485-gw-reader");
            reader.setDaemon(true);
            reader.start();
            // While CONNECTING, cmd, discover, syncClock and health fail at once, because they
            // require UP.
            setState(GatewayState.CONNECTING, null);
            JsonObject hello = base("hello");
            hello.addProperty("token", token);
            hello.addProperty("client", clientName);
            hello.addProperty("takeover", true);
            writeLine(hello);
            // Fires only if the same socket is still open and still CONNECTING; otherwise the
            // hello was answered or the socket is gone.
            helloGuard = io.schedule(() -> {
                if (gen == generation && state == GatewayState.CONNECTING) {
                    connectionLost(gen, "HELLO_TIMEOUT");
                }
            }, HELLO_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (IOException e) {
            closeQuietly(fresh);
            socket = null;
            out = null;
            lastError = e.getClass().getSimpleName() + ": " + e.getMessage();
            setState(GatewayState.DOWN, lastError);
            scheduleReconnect();
        }
    }

    /**
     * Runs on its own thread and never touches session state. Each line is queued to io tagged
     * with the generation, and the end of the stream or an IOException queues one connectionLost.
     */
    private void readLoop(final int gen, BufferedReader in) {
        String reason;
        try {
            String line;
            while ((line = in.readLine()) != null) {
                final String frame = line;
                io.execute(() -> onLine(gen, frame));
            }
            reason = "EOF";
        } catch (IOException e) {
            reason = e.getClass().getSimpleName() + ": " + e.getMessage();
        } catch (RuntimeException shutdown) {
            return;   // io executor already gone (process teardown)
        }
        final String finalReason = reason;
        // Also guarded because io may be shut down between the loop ending and this call.
        try { io.execute(() -> connectionLost(gen, finalReason)); }
        catch (RuntimeException ignore) {}
    }

    private void connectionLost(int gen, String reason) {
        // Returns when the generation is stale or the socket is already closed. A closed socket's
        // reader, a second write failure, or a hello guard after a disconnect therefore has no
        // effect.
        if (gen != generation || socket == null) return;   // stale socket
        lastError = reason;
        closeSocket();
        // Session-bound ops (POLL / HEALTH / RESUME) fail now; CMD / SYNC_CLOCK /
        // DISCOVER stay pending across the reconnect.
        Iterator<Pending> it = pending.values().iterator();
        // Collected first and completed afterwards so the map is not changed during iteration.
        // Their guards are left scheduled; onGuard later finds no entry and returns. CMD,
        // SYNC_CLOCK and DISCOVER entries resolve by a reply with their id on a later session, by
        // their guard, or by a NEW_BOOT failure.
        List<Pending> lostNow = new ArrayList<>();
        while (it.hasNext()) {
            Pending pend = it.next();
            if (pend.kind == Kind.POLL
                    || pend.kind == Kind.HEALTH
                    || pend.kind == Kind.RESUME) {
                it.remove();
                lostNow.add(pend);
            }
        }
        for (Pending pend : lostNow) {
            // For POLL and RESUME complete() does nothing; HEALTH callers receive null.
            complete(pend, Rs485Result.of(Rs485Result.State.FAILED, pend.slave, pend.cmdHex, CODE_GATEWAY_DOWN), null);
        }
        setState(GatewayState.DOWN, reason);
        scheduleReconnect();
    }

    private void scheduleReconnect() {
        // Returns when reconnecting is not wanted, an attempt is already queued, or the executor
        // is shut down, since schedule would throw then. Example: after three failed attempts
        // backoffIndex is 3, so the next wait is 8000 ms.
        if (!wanted || reconnectFuture != null || io.isShutdown()) return;
        long delay = BACKOFF_MS[Math.min(backoffIndex, BACKOFF_MS.length - 1)];
        backoffIndex++;
        reconnectFuture = io.schedule(() -> {
            // Cleared before opening so a failed openConnection can queue the next attempt.
            reconnectFuture = null;
            if (wanted && socket == null) openConnection();
        }, delay, TimeUnit.MILLISECONDS);
    }

    private void closeSocket() {
        cancel(helloGuard);
        helloGuard = null;
        Socket dying = socket;
        socket = null;
        out = null;
        // Nulling out makes writeLine a no-op. The close ends the old reader, and with generation
        // bumped its connectionLost is ignored.
        generation++;   // invalidate the dying reader's callbacks
        closeQuietly(dying);
    }

    private static void closeQuietly(Socket socket) {
        if (socket != null) try { socket.close(); } catch (IOException ignore) {}
    }

    // ---- Incoming protocol -------------------------------------------------

    private void onLine(int gen, String line) {
        // Runs on io. Lines from an earlier socket are dropped by generation.
        if (gen != generation) return;   // late line from a closed socket instance
        JsonObject msg;
        try {
            JsonElement parsed = new JsonParser().parse(line);
            // Valid JSON that is not an object is dropped silently, while a parse error is also
            // recorded in lastError.
            if (!parsed.isJsonObject()) return;
            msg = parsed.getAsJsonObject();
        } catch (RuntimeException e) {
            lastError = "BAD_JSON: " + e.getMessage();
            return;
        }
        // A message without a numeric seq gives -1 and never lowers the cursor.
        long seq = optLong(msg, "seq", -1);
        if (seq > lastSeq) lastSeq = seq;
        String op = optString(msg, "op");
        if ("event".equals(op)) { onEvent(msg); return; }
        if (!"reply".equals(op)) return;   // other ops are ignored

        String id = optString(msg, "id");
        // A reply without an id counts as the hello reply only while CONNECTING; at any other time
        // only its code is recorded.
        if (id == null) {
            if (state == GatewayState.CONNECTING) onHelloReply(gen, msg);
            else lastError = "UNSOLICITED: " + optString(msg, "code");
            return;
        }
        // Removed before dispatch, so a duplicate reply or a guard firing later finds nothing.
        // cancel(false) does not stop a guard already running, which then finds no entry.
        Pending pend = pending.remove(id);
        if (pend == null) return;          // stale reply for a resolved/absent op
        cancel(pend.guard);
        onReply(pend, msg);
    }

    private void onHelloReply(int gen, JsonObject reply) {
        cancel(helloGuard);
        helloGuard = null;
        String replyState = optString(reply, "state");
        // A refused hello is handled as a lost connection with the daemon's code, or with "HELLO_"
        // plus the state, e.g. REJECTED without a code gives HELLO_REJECTED, and it goes through
        // the backoff retry.
        if (!"ACKED".equals(replyState)) {
            String code = optString(reply, "code");
            lastError = code != null ? code : "HELLO_" + replyState;
            connectionLost(gen, lastError);
            return;
        }
        JsonObject data = optObject(reply, "data");
        // Greeting fields are read at the top level first and then under data.
        final String newBoot = firstString(reply, data, "bootId");
        long greetingLastSeq = firstLong(reply, data, "lastSeq", -1);
        String previousBoot = bootId;
        bootId = newBoot;
        // Backoff is reset only here, so a daemon that accepts sockets but never acks keeps
        // backing off up to 15 s.
        backoffIndex = 0;
        lastError = null;
        boolean sameBoot = previousBoot != null && previousBoot.equals(newBoot);
        // The first hello ever (previousBoot null) neither resumes nor fails anything. A later
        // greeting with no bootId counts as a new boot.
        if (previousBoot != null && !sameBoot) {
            failBusPending(Rs485Result.State.AMBIGUOUS, CODE_NEW_BOOT);
            lastSeq = 0;   // cursor belongs to the old boot
        }
        String link = firstString(reply, data, "link");
        // A link state in the greeting is passed to listeners like a link event.
        if (link != null) dispatchLink("UP".equalsIgnoreCase(link), "hello");
        setState(GatewayState.UP, null);
        // On the same boot, resume sends this client's own cursor. Otherwise the greeting's
        // lastSeq, if present and not negative, becomes the cursor.
        if (sameBoot) {
            String id = newId();
            Pending resume = new Pending(id, Kind.RESUME, 0, "", true, null, null, null);
            JsonObject op = base("resume");
            op.addProperty("id", id);
            op.addProperty("bootId", newBoot);
            op.addProperty("lastSeq", lastSeq);
            send(resume, op, IMMEDIATE_OP_GUARD_MS);
        } else if (greetingLastSeq >= 0) {
            lastSeq = greetingLastSeq;
        }
        // Re-send the poll settings on every new session.
        if (pollEnabled) sendPoll();
    }

    private void onReply(Pending pend, JsonObject reply) {
        String replyState = optString(reply, "state");
        String code = optString(reply, "code");
        // A missing or unknown state becomes FAILED.
        Rs485Result.State state = parseState(replyState);
        switch (pend.kind) {
            case CMD:
            case SYNC_CLOCK: {
                byte[] data = Rs485Frames.fromHex(optStringValue(reply, "data"));
                // slave and cmd from the reply override the request's values, data is kept only
                // when ACKED, and a missing rxMs gives -1.
                Rs485Result result = new Rs485Result(state,
                        (int) optLong(reply, "slave", pend.slave),
                        optString(reply, "cmd") != null ? optString(reply, "cmd").toUpperCase() : pend.cmdHex,
                        state == Rs485Result.State.ACKED ? data : null,
                        (int) optLong(reply, "rxMs", -1), code);
                complete(pend, result, null);
                break;
            }
            case DISCOVER: {
                List<Integer> found = new ArrayList<>();
                JsonObject data = optObject(reply, "data");
                // data.found is tried first and then top-level found. Non-numeric entries are
                // skipped, e.g. [1,"x",3] gives [1,3].
                JsonArray slaves = data != null ? optArray(data, "found") : null;
                if (slaves == null) slaves = optArray(reply, "found");
                if (slaves != null) {
                    for (JsonElement e : slaves) {
                        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
                            found.add(e.getAsInt());
                        }
                    }
                }
                complete(pend, Rs485Result.of(state, 0, Rs485Cmd.INIT, code), found);
                break;
            }
            case HEALTH: {
                // A failed health reply reaches the caller as a null map.
                if (state != Rs485Result.State.ACKED) {
                    complete(pend, Rs485Result.of(state, 0, "", code), null);
                    break;
                }
                // Top-level primitives (op, id, state and the rest) go in first. Same-named
                // primitives under data then overwrite them and keep the first position.
                LinkedHashMap<String, String> flat = new LinkedHashMap<>();
                flatten(reply, flat);
                JsonObject data = optObject(reply, "data");
                if (data != null) flatten(data, flat);
                deliver(pend.healthCallback, flat);
                break;
            }
            case RESUME: {
                // Only a NEW_BOOT refusal fails the surviving bus ops; other resume failures are
                // ignored.
                if (state != Rs485Result.State.ACKED && CODE_NEW_BOOT.equals(code)) {
                    failBusPending(Rs485Result.State.AMBIGUOUS, CODE_NEW_BOOT);
                    lastSeq = 0;   // cursor belongs to the old boot
                }
                break;
            }
            default: {   // POLL — nothing owed back; record failures for diagnosis
                if (state != Rs485Result.State.ACKED) {
                    // A missing state shows up as "POLL_null"; e.g. FAILED with code X gives
                    // "POLL_FAILED/X".
                    lastError = "POLL_" + replyState + (code != null ? "/" + code : "");
                }
                break;
            }
        }
    }

    private void onEvent(JsonObject event) {
        String type = optString(event, "type");
        JsonObject data = optObject(event, "data");
        // Events without a type or without an object data are dropped, as are unknown types.
        if (type == null || data == null) return;
        switch (type) {
            case "link": {
                String linkState = optString(data, "state");
                // The link state is read from data.state, then data.link. Anything other than "UP"
                // in any case, including missing, counts as down.
                if (linkState == null) linkState = optString(data, "link");
                dispatchLink("UP".equalsIgnoreCase(linkState), data.toString());
                break;
            }
            case "status": {
                Rs485Status status = parseStatus(data);
                for (EventListener listener : listeners) {
                    // Each listener gets its own task on the callback executor, so a slow listener
                    // delays only its own task.
                    callbackExecutor.execute(() -> safe(() -> listener.onStatus(status)));
                }
                break;
            }
            case "unmatched": {
                // The frame text is taken from hex, then frame, then the whole data object as JSON
                // text.
                String frameText = optString(data, "hex");
                if (frameText == null) frameText = optString(data, "frame");
                if (frameText == null) frameText = data.toString();
                final String finalFrame = frameText;
                for (EventListener listener : listeners) {
                    callbackExecutor.execute(() -> safe(() -> listener.onUnmatched(finalFrame)));
                }
                break;
            }
            default: break;
        }
    }

    /** Status event data → typed snapshot; tolerant of missing fields. */
    static Rs485Status parseStatus(JsonObject data) {
        int slave = (int) optLong(data, "slave", 0);
        Rs485Result.State state = parseState(optString(data, "state"));
        // A status that is not ACKED gives a zeroed snapshot with rxMs -1, three four-slot arrays
        // and an empty batch.
        if (state != Rs485Result.State.ACKED) {
            return new Rs485Status(slave, state, -1, 0,
                    new int[4], new int[4], new int[4], 0, 0, 0, 0, 0, "");
        }
        return new Rs485Status(
                slave,
                state,
                (int) optLong(data, "rxMs", -1),
                (int) optLong(data, "battery", 0),
                optInts(data, "dispenser"),
                optInts(data, "dispensed"),
                optInts(data, "discharge"),
                (int) optLong(data, "coin100", 0),
                (int) optLong(data, "coin500", 0),
                (int) optLong(data, "recycleStatus", 0),
                (int) optLong(data, "batteryFull", 0),
                (int) optLong(data, "shaking", 0),
                optString(data, "batch"));
    }

    // ---- Internals ---------------------------------------------------------

    private void send(Pending pend, JsonObject op, long guardMs) {
        // Registered before writing. If the write fails, connectionLost sees this entry: CMD-type
        // ops then wait for a reply or their guard, while poll, health and resume fail with
        // GATEWAY_DOWN. With no open writer the op just waits for its guard.
        pending.put(pend.id, pend);
        pend.guard = io.schedule(() -> onGuard(pend.id), guardMs, TimeUnit.MILLISECONDS);
        writeLine(op);
    }

    private void sendPoll() {
        String id = newId();
        // Each poll has a new id and is retrySafe. Its reply is only used to record a failure in
        // lastError.
        Pending pend = new Pending(id, Kind.POLL, 0, Rs485Cmd.STATUS, true, null, null, null);
        JsonObject op = base("poll");
        op.addProperty("id", id);
        op.addProperty("enable", pollEnabled);
        op.addProperty("intervalMs", pollIntervalMs);
        op.add("slaves", intArray(pollSlaves));
        send(pend, op, IMMEDIATE_OP_GUARD_MS);
    }

    private void writeLine(JsonObject op) {
        Writer w = out;
        // Without an open socket the message is dropped silently.
        if (w == null) return;
        try {
            w.write(op.toString());
            w.write('\n');
            w.flush();
        } catch (IOException e) {
            // A write error is treated as loss of the current socket; the generation check stops a
            // second report.
            connectionLost(generation, "WRITE: " + e.getMessage());
        }
    }

    private void onGuard(String id) {
        Pending pend = pending.remove(id);
        // Nothing to do when a reply or a bulk failure already removed the op.
        if (pend == null) return;
        complete(pend, Rs485Result.of(
                pend.retrySafe ? Rs485Result.State.TIMED_OUT : Rs485Result.State.AMBIGUOUS,
                pend.slave, pend.cmdHex, CODE_LOCAL_TIMEOUT), null);
    }

    private void failBusPending(Rs485Result.State state, String code) {
        List<Pending> victims = new ArrayList<>();
        Iterator<Pending> it = pending.values().iterator();
        while (it.hasNext()) {
            Pending pend = it.next();
            // Only bus ops are failed; POLL, HEALTH and RESUME stay pending.
            if (pend.kind == Kind.CMD || pend.kind == Kind.SYNC_CLOCK
                    || pend.kind == Kind.DISCOVER) {
                it.remove();
                victims.add(pend);
            }
        }
        for (Pending pend : victims) {
            cancel(pend.guard);
            complete(pend, Rs485Result.of(state, pend.slave, pend.cmdHex, code), null);
        }
    }

    private void failAllPending(Rs485Result.State state, String code) {
        // Copied and cleared before any completion, so the map is empty when the first callback is
        // queued.
        List<Pending> victims = new ArrayList<>(pending.values());
        pending.clear();
        for (Pending pend : victims) {
            cancel(pend.guard);
            complete(pend, Rs485Result.of(state, pend.slave, pend.cmdHex, code), null);
        }
    }

    /**
     * DISCOVER gets an empty list when no found list is passed, and HEALTH callers get null
     * whatever the result.
     */
    private void complete(Pending pend, Rs485Result result, List<Integer> found) {
        switch (pend.kind) {
            case CMD:
            case SYNC_CLOCK: deliver(pend.resultCallback, result); break;
            case DISCOVER:
                deliver(pend.discoverCallback,
                        found != null ? found : Collections.<Integer>emptyList(), result);
                break;
            case HEALTH: deliver(pend.healthCallback, null); break;
            default: break;   // POLL / RESUME have no caller
        }
    }

    private String downCode() {
        // Tells callers whether a failure came from a missing token or from a socket being down.
        return state == GatewayState.NOT_PROVISIONED ? CODE_NOT_PROVISIONED : CODE_GATEWAY_DOWN;
    }

    /**
     * Pre-increment, so the first id of an instance ends in 1.
     */
    private String newId() { return idPrefix + (++nextId); }

    private void setState(GatewayState next, String detail) {
        // A repeated state sends no event, so repeated failures while DOWN notify listeners once,
        // with only the first detail.
        if (state == next) return;
        state = next;
        for (EventListener listener : listeners) {
            callbackExecutor.execute(() -> safe(() -> listener.onGatewayState(next, detail)));
        }
    }

    private void dispatchLink(boolean up, String detail) {
        for (EventListener listener : listeners) {
            callbackExecutor.execute(() -> safe(() -> listener.onLink(up, detail)));
        }
    }

    private void deliver(ResultCallback callback, Rs485Result result) {
        if (callback != null) callbackExecutor.execute(() -> safe(() -> callback.onResult(result)));
    }

    private void deliver(DiscoverCallback callback, List<Integer> found, Rs485Result result) {
        if (callback != null) {
            final List<Integer> immutable =
                    Collections.unmodifiableList(new ArrayList<>(found));
            callbackExecutor.execute(() -> safe(() -> callback.onResult(immutable, result)));
        }
    }

    private void deliver(HealthCallback callback, Map<String, String> health) {
        if (callback != null) callbackExecutor.execute(() -> safe(() -> callback.onResult(health)));
    }

    private static void safe(Runnable action) {
        // A RuntimeException from a callback is printed rather than passed to the callback
        // executor.
        try { action.run(); } catch (RuntimeException e) { e.printStackTrace(); }
    }

    private static void cancel(ScheduledFuture<?> future) {
        // false means a task that is already running is not interrupted.
        if (future != null) future.cancel(false);
    }

    // ---- JSON helpers --------------------------------------------------------

    private static JsonObject base(String op) {
        JsonObject object = new JsonObject();
        // Every outgoing message carries protocol version 1 and its op name.
        object.addProperty("v", 1);
        object.addProperty("op", op);
        return object;
    }

    private static JsonArray intArray(int[] values) {
        JsonArray array = new JsonArray();
        for (int value : values) array.add(new JsonPrimitive(value));
        return array;
    }

    static Rs485Result.State parseState(String name) {
        // Case-sensitive: null, "acked" and any other unknown name all give FAILED.
        if (name == null) return Rs485Result.State.FAILED;
        switch (name) {
            case "ACKED": return Rs485Result.State.ACKED;
            case "REJECTED": return Rs485Result.State.REJECTED;
            case "FAILED": return Rs485Result.State.FAILED;
            case "TIMED_OUT": return Rs485Result.State.TIMED_OUT;
            case "AMBIGUOUS": return Rs485Result.State.AMBIGUOUS;
            default: return Rs485Result.State.FAILED;
        }
    }

    private static String optString(JsonObject object, String key) {
        JsonElement element = object.get(key);
        // Numbers and booleans come back as text, e.g. 5 gives "5"; a JSON null is not a primitive
        // and gives null.
        return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
    }

    /** String value, or "" when absent or not a JSON string. */
    private static String optStringValue(JsonObject object, String key) {
        JsonElement element = object.get(key);
        // Unlike optString, a number gives "" here.
        return element != null && element.isJsonPrimitive()
                && element.getAsJsonPrimitive().isString() ? element.getAsString() : "";
    }

    private static long optLong(JsonObject object, String key, long missing) {
        JsonElement element = object.get(key);
        // Numeric strings are not converted, e.g. "5" gives the missing value.
        return element != null && element.isJsonPrimitive()
                && element.getAsJsonPrimitive().isNumber() ? element.getAsLong() : missing;
    }

    private static JsonObject optObject(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    private static JsonArray optArray(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : null;
    }

    private static int[] optInts(JsonObject object, String key) {
        int[] result = new int[4];
        JsonArray array = optArray(object, key);
        if (array != null) {
            // Only the first four entries are read; missing or non-numeric ones stay 0.
            for (int i = 0; i < Math.min(4, array.size()); i++) {
                JsonElement element = array.get(i);
                if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
                    result[i] = element.getAsInt();
                }
            }
        }
        return result;
    }

    /** Looks up a key at the top level first, then in the optional second object. */
    private static String firstString(JsonObject a, JsonObject b, String key) {
        String value = optString(a, key);
        return value != null ? value : (b != null ? optString(b, key) : null);
    }

    private static long firstLong(JsonObject a, JsonObject b, String key, long missing) {
        // Long.MIN_VALUE marks a missing value, so a stored Long.MIN_VALUE is also treated as
        // missing.
        long value = optLong(a, key, Long.MIN_VALUE);
        if (value == Long.MIN_VALUE && b != null) value = optLong(b, key, Long.MIN_VALUE);
        return value != Long.MIN_VALUE ? value : missing;
    }

    /** Flatten primitive fields (and nothing else) into a string map. */
    private static void flatten(JsonObject object, Map<String, String> out) {
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            // Nested objects, arrays and JSON nulls are skipped.
            if (value.isJsonPrimitive()) out.put(entry.getKey(), value.getAsString());
        }
    }

    /** Package-private seam for tests: in-flight op count. */
    int pendingCountForTest() {
        // Reads the map on the io thread, waiting up to 2 s; a timeout or failure gives -1.
        Callable<Integer> task = pending::size;
        try {
            return io.submit(task).get(2, TimeUnit.SECONDS);
        } catch (Exception e) {
            return -1;
        }
    }

    @Override public GatewayState getState() { return state; }

    @Override public String getLastError() { return lastError; }

    private enum Kind { CMD, SYNC_CLOCK, DISCOVER, POLL, HEALTH, RESUME }

    /**
     * One in-flight request. Only the callback field for its kind is set, and guard is filled in
     * by send() after construction.
     */
    private static final class Pending {
        final String id;
        final Kind kind;
        final int slave;
        final String cmdHex;
        final boolean retrySafe;
        final ResultCallback resultCallback;
        final DiscoverCallback discoverCallback;
        final HealthCallback healthCallback;
        ScheduledFuture<?> guard;

        Pending(String id, Kind kind, int slave, String cmdHex, boolean retrySafe,
                ResultCallback resultCallback, DiscoverCallback discoverCallback,
                HealthCallback healthCallback) {
            this.id = id;
            this.kind = kind;
            this.slave = slave;
            this.cmdHex = cmdHex;
            this.retrySafe = retrySafe;
            this.resultCallback = resultCallback;
            this.discoverCallback = discoverCallback;
            this.healthCallback = healthCallback;
        }
    }
}
