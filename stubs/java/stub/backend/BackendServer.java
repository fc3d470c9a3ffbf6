/*
 * Stand-in for the management and upload backend that api/ApiService talks to (the real server
 * cannot be had). It serves the same POST endpoints on 127.0.0.1 from its own data files
 * (stubs/data/backend: users, stores, machines, app version, the APK, language packs), issues and
 * checks session tokens, and keeps what is uploaded in memory and in a JSON-lines file that it
 * names on start (replayed on the next start).
 *
 * From Java:  BackendServer server = BackendServer.start(18486, new File("stubs/data/backend"));
 *             ... server.stop();
 * From a shell (class path: the compiled stubs and gson):
 *             java -cp <classes>:<gson.jar> stub.backend.BackendServer [--port 18486]
 *                  [--data stubs/data/backend] [--uploads FILE] [--token-ttl SECONDS]
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    public static final int DEFAULT_PORT = 18486;
    public static final String DEFAULT_DATA_DIR = "stubs/data/backend";
    public static final long DEFAULT_TOKEN_TTL_MS = 8 * 60 * 60 * 1000L;

    private static final String UPLOAD_COUNTER = "capsule_machine/upload_counter";
    private static final String UPLOAD_SUMMARY = "capsule_machine/upload_summary_data";
    private static final String MODIFY_COUNTER = "capsule_machine/modify_counter";
    /** Files under this folder of the data dir are served by GET, e.g. the APK of app_version. */
    private static final String FILE_DIR = "apk";
    private static final Pattern PACK_FILE = Pattern.compile("pack_(\\d+)\\.json");
    private static final int PAGE_SIZE = 100;
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final ExecutorService executor;
    private final File dataDir;
    private final File uploadsFile;
    private final long tokenTtlMs;
    private final String baseUrl;
    private final JsonArray users;
    private final JsonArray stores;
    private final JsonArray machines;
    private final JsonArray appVersions;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** Uploaded counter records by communicate_id. */
    private final Map<Long, JsonObject> counters = new LinkedHashMap<>();
    /** Summaries by store_id/batch_code; a new upload for the same batch replaces the old one. */
    private final Map<String, JsonObject> summaries = new LinkedHashMap<>();
    private final AtomicInteger batchSeq = new AtomicInteger();
    private final SecureRandom random = new SecureRandom();

    private BackendServer(int port, File dataDir, File uploadsFile, long tokenTtlMs) throws IOException {
        this.dataDir = dataDir;
        this.uploadsFile = uploadsFile;
        this.tokenTtlMs = tokenTtlMs;
        this.users = readArray("users.json");
        this.stores = readArray("stores.json");
        this.machines = readArray("machines.json");
        this.appVersions = readArray("app_version.json");
        replayUploads();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port, File dataDir) throws IOException {
        return start(port, dataDir, defaultUploadsFile(port), DEFAULT_TOKEN_TTL_MS);
    }

    public static BackendServer start(int port, File dataDir, File uploadsFile, long tokenTtlMs) throws IOException {
        BackendServer backend = new BackendServer(port, dataDir, uploadsFile, tokenTtlMs);
        System.out.println("Backend stand-in on " + backend.baseUrl + " (data " + dataDir
                + "), uploads kept in " + uploadsFile);
        return backend;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = DEFAULT_PORT;
        File data = new File(DEFAULT_DATA_DIR);
        File uploads = null;
        long ttl = DEFAULT_TOKEN_TTL_MS;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[i + 1]); break;
                case "--data": data = new File(args[i + 1]); break;
                case "--uploads": uploads = new File(args[i + 1]); break;
                case "--token-ttl": ttl = Long.parseLong(args[i + 1]) * 1000L; break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        BackendServer backend = start(port, data, uploads != null ? uploads : defaultUploadsFile(port), ttl);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
    }

    private static File defaultUploadsFile(int port) {
        return new File(System.getProperty("java.io.tmpdir"), "backend-stand-in-uploads-" + port + ".jsonl");
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith(FILE_DIR + "/")) {
                serveFile(ex, path);
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                ex.sendResponseHeaders(405, -1);
                return;
            }
            JsonElement body = readBody(ex.getRequestBody());
            JsonElement reply;
            switch (path) {
                case "capsule_machine/manager/login": reply = login(body); break;
                case "capsule_machine/manager/logout": reply = logout(ex); break;
                case "capsule_machine/manager/store/list": reply = storeList(ex, body); break;
                case "capsule_machine/manager/machine/list": reply = machineList(ex, body); break;
                case "capsule_machine/manager/get_new_batch_code": reply = newBatchCode(ex, body); break;
                case "capsule_machine/manager/app_version": reply = appVersion(body); break;
                case "app/customer/international_resource": reply = languagePacks(body); break;
                case UPLOAD_COUNTER:
                case UPLOAD_SUMMARY:
                case MODIFY_COUNTER: reply = upload(path, body, false); break;
                default:
                    ex.sendResponseHeaders(404, -1);
                    return;
            }
            sendJson(ex, reply);
        } catch (BadRequest e) {
            sendJson(ex, error("1001", e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, error("9999", e.toString()));
        } finally {
            ex.close();
        }
    }

    // ---- session ----

    private JsonObject login(JsonElement body) {
        JsonObject request = object(body);
        JsonObject user = find(users, "user_code", string(request, "user_code"));
        if (user == null) {
            return error("5003", "アカウントが存在しません。");
        }
        if (!string(user, "password").equals(string(request, "password"))) {
            return error("1002", "IDまたはパスワードが正しくありません。");
        }
        if (user.get("user_status").getAsInt() != 1) {
            return error("1003", "このアカウントは利用停止中です。");
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        sessions.put(token.toString(), new Session(user, System.currentTimeMillis() + tokenTtlMs));
        JsonObject data = new JsonObject();
        data.add("is_admin", user.get("is_admin"));
        data.addProperty("str_token", token.toString());
        data.add("user_code", user.get("user_code"));
        data.add("user_id", user.get("user_id"));
        data.add("user_status", user.get("user_status"));
        data.add("user_type", user.get("user_type"));
        return ok(data);
    }

    private JsonObject logout(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("Signature");
        if (token != null) {
            sessions.remove(token);
        }
        return ok(JsonNull.INSTANCE);
    }

    /** The user of the request's Signature token, or null when the token is unknown or expired. */
    private JsonObject sessionUser(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("Signature");
        Session session = token == null ? null : sessions.get(token);
        if (session == null) {
            return null;
        }
        if (session.expiresAt <= System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        return session.user;
    }

    private static JsonObject loginTimeout() {
        return error("0001", "ログインの有効期限が切れました。再度ログインしてください。");
    }

    // ---- stores, machines, batch codes ----

    private JsonObject storeList(HttpExchange ex, JsonElement body) {
        if (sessionUser(ex) == null) {
            return loginTimeout();
        }
        int page = intOf(object(body), "page_index", 0);
        JsonArray data = new JsonArray();
        for (int i = page * PAGE_SIZE; i < stores.size() && i < (page + 1) * PAGE_SIZE; i++) {
            data.add(stores.get(i));
        }
        return ok(data);
    }

    private JsonObject machineList(HttpExchange ex, JsonElement body) {
        if (sessionUser(ex) == null) {
            return loginTimeout();
        }
        JsonObject store = find(stores, "store_id", string(object(body), "store_id"));
        if (store == null) {
            return storeNotFound();
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : machines) {
            JsonObject machine = element.getAsJsonObject();
            if (string(machine, "store_id").equals(string(store, "store_id"))) {
                JsonObject copy = machine.deepCopy();
                copy.add("store_name", store.get("store_name"));
                list.add(copy);
            }
        }
        JsonObject data = new JsonObject();
        data.add("capsule_machines_list", list);
        return ok(data);
    }

    /** A new code on every call: store id, seconds and a running number, as hex digits. */
    private JsonObject newBatchCode(HttpExchange ex, JsonElement body) {
        if (sessionUser(ex) == null) {
            return loginTimeout();
        }
        JsonObject store = find(stores, "store_id", string(object(body), "store_id"));
        if (store == null) {
            return storeNotFound();
        }
        String code = String.format("%04X%08X%04X", store.get("store_id").getAsInt() & 0xFFFF,
                (System.currentTimeMillis() / 1000) & 0xFFFFFFFFL, batchSeq.incrementAndGet() & 0xFFFF);
        JsonObject data = new JsonObject();
        data.addProperty("batch_code", code);
        return ok(data);
    }

    private static JsonObject storeNotFound() {
        return error("2001", "店舗が見つかりません。");
    }

    // ---- app version and its file ----

    private JsonObject appVersion(JsonElement body) {
        JsonObject request = object(body);
        for (JsonElement element : appVersions) {
            JsonObject version = element.getAsJsonObject();
            if (string(version, "app_name").equals(string(request, "app_name"))
                    && string(version, "os_type").equals(string(request, "os_type"))) {
                JsonObject data = version.deepCopy();
                data.remove("os_type");
                String path = string(version, "version_path");
                if (!path.startsWith("http://") && !path.startsWith("https://")) {
                    data.addProperty("version_path", baseUrl + path);
                }
                return ok(data);
            }
        }
        return error("3001", "アプリのバージョン情報がありません。");
    }

    /** Serves a file under the data dir's apk folder, honouring a single "bytes=" range. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        File dir = new File(dataDir, FILE_DIR).getCanonicalFile();
        File file = new File(dataDir, path).getCanonicalFile();
        if (!file.getPath().startsWith(dir.getPath() + File.separator) || !file.isFile()) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        long length = file.length();
        long start = 0;
        long end = length - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) {
                start = Math.max(0, length - Long.parseLong(m.group(2)));
            } else {
                start = Long.parseLong(m.group(1));
                if (!m.group(2).isEmpty()) {
                    end = Math.min(end, Long.parseLong(m.group(2)));
                }
            }
            if (start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        long count = end - start + 1;
        ex.sendResponseHeaders(status, count);
        try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = ex.getResponseBody()) {
            in.seek(start);
            byte[] buffer = new byte[8192];
            while (count > 0) {
                int n = in.read(buffer, 0, (int) Math.min(buffer.length, count));
                if (n < 0) {
                    break;
                }
                out.write(buffer, 0, n);
                count -= n;
            }
        }
    }

    // ---- language packs ----

    /**
     * Merges, per language, every pack newer than the client's version_code (later versions win
     * per masterID) and answers the pack JSON itself, not the envelope.
     */
    private JsonObject languagePacks(JsonElement body) throws IOException {
        int clientVersion = intOf(object(body), "version_code", 0);
        TreeMap<Integer, File> packs = new TreeMap<>();
        File[] files = new File(dataDir, "lang").listFiles();
        if (files != null) {
            for (File file : files) {
                Matcher m = PACK_FILE.matcher(file.getName());
                if (m.matches()) {
                    packs.put(Integer.parseInt(m.group(1)), file);
                }
            }
        }
        Map<String, JsonObject> languages = new LinkedHashMap<>();
        Map<String, Map<String, JsonElement>> resources = new LinkedHashMap<>();
        for (Map.Entry<Integer, File> pack : packs.tailMap(clientVersion, false).entrySet()) {
            JsonArray list = readJson(pack.getValue()).getAsJsonObject().getAsJsonArray("language_list");
            for (JsonElement element : list) {
                JsonObject language = element.getAsJsonObject();
                String code = string(language, "language_code");
                languages.put(code, language);
                Map<String, JsonElement> words = resources.computeIfAbsent(code, k -> new LinkedHashMap<>());
                for (JsonElement resource : language.getAsJsonArray("resource")) {
                    String id = string(resource.getAsJsonObject(), "masterID");
                    words.remove(id);
                    words.put(id, resource);
                }
            }
        }
        JsonArray languageList = new JsonArray();
        for (Map.Entry<String, JsonObject> entry : languages.entrySet()) {
            JsonObject language = new JsonObject();
            language.addProperty("language_code", entry.getKey());
            language.add("language", entry.getValue().get("language"));
            JsonArray resource = new JsonArray();
            resources.get(entry.getKey()).values().forEach(resource::add);
            language.add("resource", resource);
            languageList.add(language);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("is_success", 1);
        reply.addProperty("language_version_code", packs.isEmpty() ? clientVersion : packs.lastKey());
        reply.add("language_list", languageList);
        return reply;
    }

    // ---- uploads ----

    private synchronized JsonObject upload(String path, JsonElement body, boolean replaying) throws IOException {
        int accepted;
        if (UPLOAD_COUNTER.equals(path)) {
            if (!body.isJsonArray()) {
                throw new BadRequest("a JSON array of records is expected");
            }
            Map<Long, JsonObject> records = new LinkedHashMap<>();
            for (JsonElement element : body.getAsJsonArray()) {
                JsonObject record = object(element);
                records.put(communicateId(record), record);
            }
            counters.putAll(records);
            accepted = records.size();
        } else if (UPLOAD_SUMMARY.equals(path)) {
            JsonObject summary = object(body);
            if (string(summary, "batch_code").isEmpty()) {
                throw new BadRequest("batch_code is missing");
            }
            summaries.put(string(summary, "store_id") + "/" + string(summary, "batch_code"), summary);
            accepted = 1;
        } else {
            JsonObject record = object(body);
            long id = communicateId(record);
            if (!counters.containsKey(id)) {
                return error("4004", "対象の回収記録が見つかりません。");
            }
            counters.put(id, record);
            accepted = 1;
        }
        if (!replaying) {
            JsonObject line = new JsonObject();
            line.addProperty("path", path);
            line.addProperty("received_at", System.currentTimeMillis());
            line.add("body", body);
            try (Writer out = new OutputStreamWriter(new FileOutputStream(uploadsFile, true), StandardCharsets.UTF_8)) {
                out.write(GSON.toJson(line) + "\n");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("accepted", accepted);
        return ok(data);
    }

    private void replayUploads() throws IOException {
        if (!uploadsFile.isFile()) {
            return;
        }
        List<String> lines = Files.readAllLines(uploadsFile.toPath(), StandardCharsets.UTF_8);
        for (String text : lines) {
            if (text.trim().isEmpty()) {
                continue;
            }
            try {
                JsonObject line = JsonParser.parseString(text).getAsJsonObject();
                upload(line.get("path").getAsString(), line.get("body"), true);
            } catch (RuntimeException e) {
                System.out.println("skipped an unreadable line of " + uploadsFile + ": " + e);
            }
        }
    }

    private static long communicateId(JsonObject record) {
        try {
            return record.get("communicate_id").getAsLong();
        } catch (RuntimeException e) {
            throw new BadRequest("communicate_id is missing");
        }
    }

    // ---- JSON helpers ----

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "0000");
        reply.add("data", data);
        reply.addProperty("error_code", "");
        reply.addProperty("error_msg", "");
        return reply;
    }

    private static JsonObject error(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("error_code", code);
        reply.addProperty("error_msg", message);
        return reply;
    }

    /**
     * The body as JSON. A JSON string that holds JSON (a String body written by a JSON converter)
     * is unwrapped once; an empty body is JSON null.
     */
    private static JsonElement readBody(InputStream in) throws IOException {
        String text;
        try (InputStream stream = in) {
            text = new String(stream.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        if (text.isEmpty()) {
            return JsonNull.INSTANCE;
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
                String inner = element.getAsString().trim();
                return inner.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(inner);
            }
            return element;
        } catch (JsonParseException e) {
            throw new BadRequest("the request body is not JSON");
        }
    }

    private static JsonObject object(JsonElement element) {
        if (element == null || !element.isJsonObject()) {
            throw new BadRequest("a JSON object is expected");
        }
        return element.getAsJsonObject();
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int intOf(JsonObject object, String key, int fallback) {
        try {
            return Integer.parseInt(string(object, key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (string(element.getAsJsonObject(), key).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray readArray(String name) throws IOException {
        return readJson(new File(dataDir, name)).getAsJsonArray();
    }

    private static JsonElement readJson(File file) throws IOException {
        try (BufferedReader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    private static void sendJson(HttpExchange ex, JsonElement reply) throws IOException {
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final class Session {
        final JsonObject user;
        final long expiresAt;

        Session(JsonObject user, long expiresAt) {
            this.user = user;
            this.expiresAt = expiresAt;
        }
    }

    private static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }
}
