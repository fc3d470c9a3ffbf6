/*
 * Stand-in for the local RS485 service that rs485/TcpRs485Gateway talks to (the service and the
 * bus behind it cannot be had here). It speaks the same newline-delimited JSON on 127.0.0.1:
 * hello with the shared 64-hex token (and takeover), cmd, poll, resume, bye, discover, syncClock
 * and health, and pushes status, link and unmatched events with a running seq. Behind it one
 * simulated coin recycler answers as slave 1 (CoinRecycler); other addresses stay silent.
 *
 * From Java:  Rs485Service service = Rs485Service.start(18485, token);   ... service.stop();
 *             (Rs485Service.start(0, token, settings) picks a free port: service.port())
 * From a shell (class path: the compiled stubs and gson):
 *             java -cp <classes>:<gson.jar> stub.rs485.Rs485Service [--port 18485]
 *                  (--token HEX | --token-file FILE) [--speed 1] [--coins 200] [--reject-every 40]
 *                  [--jam-every 0] [--calibration 1] [--battery 60]
 *             --token-file reads the token from FILE, or writes a new random one there when the
 *             file does not exist (with --token too, it writes that token there). The other
 *             options are the fields of Settings; from a shell each command is printed.
 */
package stub.rs485;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class Rs485Service {
    public static final int DEFAULT_PORT = 18485;

    private static final long TICK_MS = 20;
    private static final int EVENT_BACKLOG = 256;
    private static final int MIN_POLL_MS = 50;

    /** How the simulated machine behaves; the defaults are a plain machine at real speed. */
    public static final class Settings {
        /** Simulated time per real time: 10 runs the machine ten times as fast. */
        public double speed = 1;
        /** Coins loaded in each column at start and after every clear (0703). */
        public int coins = 200;
        /** Every Nth coin is rejected into the discharge (0 = none). */
        public int rejectEvery = 40;
        /** A column jams after every Nth dispensed coin until 0603 (0 = never). */
        public int jamEvery = 0;
        /** The 0304 answer: 1 calibrated, 2 adjusting (03 follows unsolicited), 3 adjusted, 4 failed. */
        public int calibration = 1;
        /** Battery percent at start. */
        public int battery = 60;
        /** Prints each command and its answer. */
        public boolean log;
    }

    private final byte[] token;
    private final Settings settings;
    private final CoinRecycler recycler;
    private final String bootId;
    private final long startedAt = System.currentTimeMillis();
    private final ServerSocket server;
    private final ScheduledExecutorService scheduler;
    private final ArrayDeque<JsonObject> backlog = new ArrayDeque<>();
    private long seq;
    private Session active;
    private volatile boolean running = true;

    private Rs485Service(int port, String token, Settings settings) throws IOException {
        if (token == null || !token.matches("[0-9a-fA-F]{64}")) {
            throw new IllegalArgumentException("token must be 64 hex characters");
        }
        this.token = token.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.US_ASCII);
        this.settings = settings;
        this.recycler = new CoinRecycler(settings.coins, settings.rejectEvery, settings.jamEvery,
                settings.calibration, settings.battery);
        byte[] boot = new byte[6];
        new SecureRandom().nextBytes(boot);
        this.bootId = hex(boot).toLowerCase(Locale.ROOT);
        this.server = bind(port);
        this.scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "rs485-stub-sim");
            thread.setDaemon(true);
            return thread;
        });
        scheduler.scheduleAtFixedRate(this::tick, TICK_MS, TICK_MS, TimeUnit.MILLISECONDS);
        Thread acceptor = new Thread(this::acceptLoop, "rs485-stub-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /**
     * A service stopped just before may still hold the port for a moment (its socket is released once
     * the accepting thread has left accept), so binding is tried again for up to two seconds.
     */
    private static ServerSocket bind(int port) throws IOException {
        for (int attempt = 0; ; attempt++) {
            ServerSocket socket = new ServerSocket();
            socket.setReuseAddress(true);
            try {
                socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
                return socket;
            } catch (BindException e) {
                socket.close();
                if (attempt >= 40) throw e;
                try {
                    Thread.sleep(50);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }

    public static Rs485Service start(int port, String token) throws IOException {
        return start(port, token, new Settings());
    }

    public static Rs485Service start(int port, String token, Settings settings) throws IOException {
        return new Rs485Service(port, token, settings);
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() {
        running = false;
        try {
            server.close();
        } catch (IOException ignored) {
        }
        Session session;
        synchronized (this) {
            session = active;
            active = null;
        }
        if (session != null) session.close();
        scheduler.shutdownNow();
    }

    // ---- time and events ------------------------------------------------------

    private void tick() {
        recycler.advance(Math.round(TICK_MS * settings.speed));
        for (byte[] frame : recycler.takeUnsolicited()) {
            JsonObject data = new JsonObject();
            data.addProperty("hex", hex(frame));
            event("unmatched", data);
        }
    }

    /** Numbers the event, keeps it for resume and sends it to the client that holds the bus. */
    private void event(String type, JsonObject data) {
        JsonObject event = new JsonObject();
        event.addProperty("op", "event");
        event.addProperty("type", type);
        event.add("data", data);
        Session target;
        synchronized (this) {
            event.addProperty("seq", ++seq);
            backlog.add(event);
            if (backlog.size() > EVENT_BACKLOG) backlog.poll();
            target = active;
        }
        if (target != null) target.send(event);
    }

    private JsonObject statusEvent(int slave) {
        JsonObject data = new JsonObject();
        data.addProperty("slave", slave);
        if (slave != CoinRecycler.SLAVE) {
            data.addProperty("state", "TIMED_OUT");
            return data;
        }
        synchronized (recycler) {
            data.addProperty("state", "ACKED");
            data.addProperty("rxMs", busMillis(9, 9 + recycler.statusData().length));
            data.addProperty("battery", recycler.battery());
            JsonArray dispenser = new JsonArray();
            JsonArray dispensed = new JsonArray();
            JsonArray discharge = new JsonArray();
            for (int c = 1; c <= 4; c++) {
                dispenser.add(recycler.dispenserStatus(c));
                dispensed.add(recycler.dispensed(c));
                discharge.add(recycler.discharge(c));
            }
            data.add("dispenser", dispenser);
            data.add("dispensed", dispensed);
            data.add("discharge", discharge);
            data.addProperty("coin100", recycler.coin100());
            data.addProperty("coin500", recycler.coin500());
            data.addProperty("recycleStatus", recycler.status());
            data.addProperty("batteryFull", recycler.batteryFull());
            data.addProperty("shaking", recycler.shaking());
            data.addProperty("batch", hex(recycler.batch()));
        }
        return data;
    }

    /** Time on the wire for a request and its answer at 115200 baud, plus the turnaround. */
    private static int busMillis(int requestBytes, int replyBytes) {
        return 2 + (requestBytes + replyBytes) * 10 * 1000 / 115200;
    }

    // ---- connections ------------------------------------------------------------

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = server.accept();
                socket.setTcpNoDelay(true);
                Session session = new Session(socket);
                Thread reader = new Thread(session::readLoop, "rs485-stub-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                if (running) System.err.println("rs485 stand-in: accept failed: " + e.getMessage());
            }
        }
    }

    private final class Session {
        private final Socket socket;
        private final Writer out;
        private boolean authed;
        private ScheduledFuture<?> pollTask;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        }

        void readLoop() {
            try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null && !socket.isClosed()) {
                    if (!line.trim().isEmpty()) onLine(line);
                }
            } catch (IOException ignored) {
                // the client went away
            } finally {
                close();
            }
        }

        synchronized void send(JsonObject message) {
            try {
                out.write(message.toString());
                out.write('\n');
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            synchronized (Rs485Service.this) {
                if (active == this) active = null;
            }
            synchronized (this) {
                if (pollTask != null) pollTask.cancel(false);
                pollTask = null;
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        private void onLine(String line) {
            JsonObject msg;
            try {
                JsonElement parsed = JsonParser.parseString(line);
                if (!parsed.isJsonObject()) throw new IllegalStateException("not an object");
                msg = parsed.getAsJsonObject();
            } catch (RuntimeException e) {
                send(reply(null, "REJECTED", "BAD_JSON"));
                return;
            }
            String id = string(msg, "id");
            String op = string(msg, "op");
            if (number(msg, "v", 0) != 1) {
                send(reply(id, "REJECTED", "VERSION"));
                return;
            }
            if ("hello".equals(op)) {
                hello(msg);
                return;
            }
            if (!authed) {
                send(reply(id, "REJECTED", "HELLO_REQUIRED"));
                return;
            }
            switch (op == null ? "" : op) {
                case "cmd": cmd(id, msg); break;
                case "poll": poll(id, msg); break;
                case "resume": resume(id, msg); break;
                case "bye": send(reply(id, "ACKED", null)); close(); break;
                case "discover": discover(id, msg); break;
                case "syncClock": syncClock(id, msg); break;
                case "health": health(id); break;
                default: send(reply(id, "REJECTED", "UNKNOWN_OP")); break;
            }
        }

        private void hello(JsonObject msg) {
            String given = string(msg, "token");
            byte[] offered = given == null ? new byte[0]
                    : given.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.US_ASCII);
            if (!MessageDigest.isEqual(token, offered)) {
                send(reply(null, "REJECTED", "AUTH"));
                close();
                return;
            }
            Session previous;
            boolean busy;
            synchronized (Rs485Service.this) {
                previous = active;
                busy = previous != null && previous != this && !bool(msg, "takeover");
                if (!busy) active = this;
            }
            if (busy) {
                send(reply(null, "REJECTED", "BUSY"));
                close();
                return;
            }
            if (previous != null && previous != this) previous.close();
            authed = true;
            JsonObject ack = reply(null, "ACKED", null);
            ack.addProperty("bootId", bootId);
            synchronized (Rs485Service.this) {
                ack.addProperty("lastSeq", seq);
            }
            ack.addProperty("link", "UP");
            send(ack);
            JsonObject link = new JsonObject();
            link.addProperty("state", "UP");
            event("link", link);
        }

        private void cmd(String id, JsonObject msg) {
            int slave = (int) number(msg, "slave", -1);
            String cmd = string(msg, "cmd");
            String dataHex = string(msg, "data");
            byte[] data = dataHex == null ? new byte[0] : unhex(dataHex);
            if (slave < 1 || slave > 247 || cmd == null || !cmd.matches("[0-9a-fA-F]{4}") || data == null) {
                send(reply(id, "REJECTED", "BAD_REQUEST"));
                return;
            }
            cmd = cmd.toUpperCase(Locale.ROOT);
            answer(id, slave, cmd, data, (int) number(msg, "timeoutMs", 3000));
        }

        /** Slave 1 answers from its state; any other address stays silent until the timeout. */
        private void answer(String id, int slave, String cmd, byte[] data, int timeoutMs) {
            if (slave != CoinRecycler.SLAVE) {
                int attempts = "0002".equals(cmd) || "0004".equals(cmd) ? 3 : 1;
                JsonObject silent = reply(id, "TIMED_OUT", "NO_RESPONSE");
                silent.addProperty("slave", slave);
                silent.addProperty("cmd", cmd);
                scheduler.schedule(() -> send(silent),
                        (long) Math.max(100, Math.min(10000, timeoutMs)) * attempts, TimeUnit.MILLISECONDS);
                return;
            }
            CoinRecycler.Reply answer = recycler.execute(cmd, data);
            JsonObject reply = reply(id, answer.state, answer.code);
            reply.addProperty("slave", slave);
            reply.addProperty("cmd", cmd);
            reply.addProperty("data", hex(answer.data));
            reply.addProperty("rxMs", busMillis(9 + data.length, 9 + answer.data.length));
            if (settings.log) {
                System.out.println("cmd " + cmd + " " + hex(data) + " -> " + answer.state
                        + (answer.code != null ? " " + answer.code : "") + " " + hex(answer.data));
            }
            send(reply);
        }

        private void poll(String id, JsonObject msg) {
            boolean enable = bool(msg, "enable");
            int interval = (int) Math.max(MIN_POLL_MS, number(msg, "intervalMs", 800));
            List<Integer> slaves = ints(msg, "slaves");
            synchronized (this) {
                if (pollTask != null) pollTask.cancel(false);
                pollTask = null;
                if (enable && !slaves.isEmpty()) {
                    pollTask = scheduler.scheduleAtFixedRate(() -> {
                        for (int slave : slaves) event("status", statusEvent(slave));
                    }, interval, interval, TimeUnit.MILLISECONDS);
                }
            }
            send(reply(id, "ACKED", null));
        }

        /** Same boot: the events after the client's cursor are sent again. */
        private void resume(String id, JsonObject msg) {
            if (!bootId.equals(string(msg, "bootId"))) {
                send(reply(id, "REJECTED", "NEW_BOOT"));
                return;
            }
            long after = number(msg, "lastSeq", 0);
            List<JsonObject> missed = new ArrayList<>();
            synchronized (Rs485Service.this) {
                for (JsonObject event : backlog) {
                    if (event.get("seq").getAsLong() > after) missed.add(event);
                }
            }
            send(reply(id, "ACKED", null));
            for (JsonObject event : missed) send(event);
        }

        private void discover(String id, JsonObject msg) {
            JsonArray found = new JsonArray();
            for (int slave : ints(msg, "slaves")) {
                if (slave == CoinRecycler.SLAVE) found.add(slave);
            }
            JsonObject reply = reply(id, "ACKED", null);
            JsonObject data = new JsonObject();
            data.add("found", found);
            reply.add("data", data);
            send(reply);
        }

        private void syncClock(String id, JsonObject msg) {
            byte[] clock = CoinRecycler.clockData(System.currentTimeMillis());
            answer(id, (int) number(msg, "slave", -1), "0004", clock, 3000);
        }

        private void health(String id) {
            JsonObject reply = reply(id, "ACKED", null);
            JsonObject data = new JsonObject();
            data.addProperty("bootId", bootId);
            data.addProperty("uptimeMs", System.currentTimeMillis() - startedAt);
            synchronized (Rs485Service.this) {
                data.addProperty("lastSeq", seq);
            }
            data.addProperty("link", "UP");
            data.addProperty("slaves", String.valueOf(CoinRecycler.SLAVE));
            synchronized (this) {
                data.addProperty("polling", pollTask != null);
            }
            data.addProperty("speed", settings.speed);
            reply.add("data", data);
            send(reply);
        }
    }

    // ---- JSON and hex --------------------------------------------------------------

    private static JsonObject reply(String id, String state, String code) {
        JsonObject reply = new JsonObject();
        reply.addProperty("op", "reply");
        if (id != null) reply.addProperty("id", id);
        reply.addProperty("state", state);
        if (code != null) reply.addProperty("code", code);
        return reply;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static long number(JsonObject o, String key, long missing) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber() ? e.getAsLong() : missing;
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean() && e.getAsBoolean();
    }

    private static List<Integer> ints(JsonObject o, String key) {
        List<Integer> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (item.isJsonPrimitive() && item.getAsJsonPrimitive().isNumber()) out.add(item.getAsInt());
            }
        }
        return out;
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder(b.length * 2);
        for (byte x : b) s.append(String.format("%02X", x & 0xff));
        return s.toString();
    }

    /** Null when the text is not whole hex bytes. */
    private static byte[] unhex(String h) {
        if ((h.length() & 1) != 0) return null;
        byte[] b = new byte[h.length() / 2];
        for (int i = 0; i < b.length; i++) {
            int hi = Character.digit(h.charAt(2 * i), 16);
            int lo = Character.digit(h.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) return null;
            b[i] = (byte) (hi << 4 | lo);
        }
        return b;
    }

    // ---- command line ------------------------------------------------------------------

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = DEFAULT_PORT;
        String token = null;
        File tokenFile = null;
        Settings settings = new Settings();
        settings.log = true;
        for (int i = 0; i < args.length; i++) {
            String value = i + 1 < args.length ? args[i + 1] : null;
            switch (args[i]) {
                case "--port": port = Integer.parseInt(value); i++; break;
                case "--token": token = value; i++; break;
                case "--token-file": tokenFile = new File(value); i++; break;
                case "--speed": settings.speed = Double.parseDouble(value); i++; break;
                case "--coins": settings.coins = Integer.parseInt(value); i++; break;
                case "--reject-every": settings.rejectEvery = Integer.parseInt(value); i++; break;
                case "--jam-every": settings.jamEvery = Integer.parseInt(value); i++; break;
                case "--calibration": settings.calibration = Integer.parseInt(value); i++; break;
                case "--battery": settings.battery = Integer.parseInt(value); i++; break;
                default:
                    System.err.println("unknown option " + args[i]);
                    System.exit(2);
            }
        }
        if (tokenFile != null) {
            if (token == null && tokenFile.isFile()) {
                token = new String(Files.readAllBytes(tokenFile.toPath()), StandardCharsets.US_ASCII).trim();
            } else {
                if (token == null) {
                    byte[] random = new byte[32];
                    new SecureRandom().nextBytes(random);
                    token = hex(random).toLowerCase(Locale.ROOT);
                }
                File dir = tokenFile.getAbsoluteFile().getParentFile();
                if (dir != null) dir.mkdirs();
                Files.write(tokenFile.toPath(), token.getBytes(StandardCharsets.US_ASCII));
            }
        }
        if (token == null) {
            System.err.println("give --token HEX or --token-file FILE");
            System.exit(2);
        }
        Rs485Service service = start(port, token, settings);
        System.out.println("rs485 stand-in on 127.0.0.1:" + service.port() + " (slave 1, speed "
                + settings.speed + ", " + settings.coins + " coins per column)");
        Runtime.getRuntime().addShutdownHook(new Thread(service::stop));
        Thread.currentThread().join();
    }
}
