// Stand-in for the app's servers (not the real service): one small program that answers, on this
// machine, every *.example host the app calls, over https (443), http (80) and the classroom
// websocket (wss, see ClassroomSocket). The JVM that runs the app reaches it by settings only:
// -Djdk.net.hosts.file=stubs/hosts and the trust store stubs/server/truststore.p12.
//
// How a request is answered, in this order:
//  0. a "Bearer standin-..." Authorization this server did not issue (an expired login): 401,
//     except on the routes that need no login (openRoute: the login, registration, codes);
//  1. the route table (Routes): host + path -> handler (accounts, verification codes, ...);
//  2. a data file: data/<host>/<path> or data/<host>/<path>.json, then data/_any/<path>[.json]
//     (the path may also match by its trailing segments: data/_any/api/user/x.json answers
//     /usermediate/api/user/x on any host); file names match case-insensitively;
//  3. a path that names a file (has an extension) and has no data file: 404, or for a PUT (an
//     object-store upload, OssUploader) the object is kept (Part04.storeObject);
//  4. anything else: the generic "success, empty data" envelope (Routes.ok()).
// Every request is printed and kept in received(); posted things are kept in the store
// (collection(name)), persisted to a file when -Dstandin.store=FILE is given (main does).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class StandInServer {

    /** One request as the server received it ("what the server received"). */
    public static class Received {
        public final String method, host, path, query, contentType, body;
        public final long time = System.currentTimeMillis();

        Received(String method, String host, String path, String query, String contentType, String body) {
            this.method = method; this.host = host; this.path = path; this.query = query;
            this.contentType = contentType; this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + host + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    /** A request as handlers see it: the parameters of query, form, multipart text parts and JSON body. */
    public static class Call {
        public final String method, host, path, body;
        public final JsonObject json;
        /** Lower-cased parameter name -> value. */
        public final Map<String, String> params = new LinkedHashMap<>();
        /** Multipart file parts: part name -> file size in bytes. */
        public final Map<String, Integer> files = new LinkedHashMap<>();
        /** Multipart file parts: part name -> the file's bytes as sent. */
        public final Map<String, byte[]> fileBytes = new LinkedHashMap<>();
        public final Map<String, List<String>> headers;

        Call(String method, String host, String path, String body, JsonObject json, Map<String, List<String>> headers) {
            this.method = method; this.host = host; this.path = path; this.body = body; this.json = json; this.headers = headers;
        }

        /** The first present value among the given parameter names, case-insensitive; null if none. */
        public String p(String... names) {
            for (String n : names) {
                String v = params.get(n.toLowerCase());
                if (v != null) return v;
            }
            return null;
        }

        public int i(int dflt, String... names) {
            try {
                String v = p(names);
                return v == null ? dflt : (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }

    /** A raw reply, for what is not a 200 JSON answer. */
    public static class Reply {
        public final int status;
        public final String contentType;
        public final byte[] bytes;

        public Reply(int status, String contentType, byte[] bytes) {
            this.status = status; this.contentType = contentType; this.bytes = bytes;
        }
    }

    public interface Handler {
        /** Returns a JsonElement, a JSON String or a Reply. */
        Object handle(Call call, StandInServer server) throws Exception;
    }

    private static final class Route {
        final String host, path;
        final Handler handler;
        boolean open;

        Route(String host, String path, Handler handler) {
            this.host = host; this.path = path; this.handler = handler;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static StandInServer instance;

    private final List<Route> routes = new ArrayList<>();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private final Map<String, File> dataFiles = new TreeMap<>();
    private final Map<String, String> verifyCodes = new ConcurrentHashMap<>();
    private final java.util.Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> uploaded = new ConcurrentHashMap<>();
    private volatile String lastVerifyCode;
    private final Random random = new Random();
    private final File dataDir;
    private final File storeFile;
    private JsonObject state = new JsonObject();
    private final List<HttpServer> servers = new ArrayList<>();
    private ClassroomSocket socket;

    private StandInServer(File dataDir, File storeFile) {
        this.dataDir = dataDir;
        this.storeFile = storeFile;
        indexData(dataDir, "");
        if (storeFile != null && storeFile.isFile()) {
            state = JsonParser.parseString(read(storeFile)).getAsJsonObject();
        }
        if (!state.has("accounts")) {
            File accounts = dataFiles.get("accounts.json");
            state.add("accounts", accounts == null ? new JsonArray() : JsonParser.parseString(read(accounts)));
        }
        Routes.install(this);
    }

    /** Stops this server; handed to the servers of other class loaders as a plain Runnable. */
    private final Runnable stopper = this::stop;

    /**
     * Starts the stand-in once per JVM (later calls return the same instance). Each Robolectric
     * sandbox loads its own copy of this class: the copy that starts last stops the running one of
     * another sandbox (through a system property, which all of them share) and takes the ports.
     */
    public static synchronized StandInServer start() {
        Object owner = System.getProperties().get("standin.owner");
        if (instance != null && owner == instance.stopper) return instance;
        if (owner instanceof Runnable) ((Runnable) owner).run();
        String storePath = System.getProperty("standin.store");
        StandInServer s = new StandInServer(new File(System.getProperty("standin.data", "stubs/server/data")),
                storePath == null || storePath.isEmpty() ? null : new File(storePath));
        // Started from a daemon thread: the servers' threads take the daemon flag of the thread
        // that makes them, so they never keep a test JVM alive.
        Exception[] failed = new Exception[1];
        Thread starter = new Thread(() -> {
            try {
                s.listen();
            } catch (Exception e) {
                failed[0] = e;
            }
        }, "stand-in-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failed[0] != null) {
            s.stop();
            throw new IllegalStateException("stand-in server could not start: " + failed[0], failed[0]);
        }
        instance = s;
        System.getProperties().put("standin.owner", s.stopper);
        return s;
    }

    public static synchronized StandInServer get() {
        return instance;
    }

    public static void main(String[] args) throws Exception {
        if (System.getProperty("standin.store") == null) System.setProperty("standin.store", "target/standin-store.json");
        StandInServer s = start();
        System.out.println("[stand-in] running; verification codes and requests are printed here. Ctrl-C stops it.");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    private void listen() throws Exception {
        String bind = System.getProperty("standin.bind", "127.0.0.1");
        SSLContext ssl = sslContext();
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-http");
            t.setDaemon(true);
            return t;
        });
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(bind),
                Integer.getInteger("standin.port", 443)), 64);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        servers.add(https);
        int httpPort = Integer.getInteger("standin.httpPort", 80);
        if (httpPort > 0) servers.add(HttpServer.create(new InetSocketAddress(InetAddress.getByName(bind), httpPort), 64));
        for (HttpServer server : servers) {
            server.createContext("/", this::exchange);
            server.setExecutor(pool);
            server.start();
        }
        // The websocket hosts resolve to their own loopback address (stubs/hosts), since 443 on
        // 127.0.0.1 is already the https server's.
        socket = new ClassroomSocket(this, new InetSocketAddress(InetAddress.getByName(
                System.getProperty("standin.wsBind", "127.0.0.2")), Integer.getInteger("standin.wsPort", 443)), ssl);
        socket.start();
        log("listening: https " + bind + ":" + https.getAddress().getPort()
                + (httpPort > 0 ? ", http " + bind + ":" + httpPort : "") + ", wss " + socket.getAddress());
    }

    public synchronized void stop() {
        for (HttpServer server : servers) server.stop(0);
        servers.clear();
        if (socket != null) {
            try {
                socket.stop(500);
            } catch (InterruptedException ignored) {
            }
            socket = null;
        }
        synchronized (StandInServer.class) {
            if (instance == this) instance = null;
        }
    }

    private static SSLContext sslContext() throws Exception {
        char[] pass = System.getProperty("standin.keystorePassword", "standin").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "stubs/server/keystore.p12"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ---- route table -------------------------------------------------------------------

    /** Adds a route: host ("*" for any) and path; the path also matches a request path's trailing segments. */
    public void route(String host, String path, Handler handler) {
        routes.add(new Route(host.toLowerCase(), norm(path), handler));
    }

    /** A route that needs no login (the login itself, registration, codes): no token is checked there. */
    public void openRoute(String host, String path, Handler handler) {
        route(host, path, handler);
        routes.get(routes.size() - 1).open = true;
    }

    static String norm(String path) {
        String p = path.replaceAll("/{2,}", "/").toLowerCase();
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private Route findRoute(String host, String path) {
        Route best = null;
        for (Route r : routes) {
            boolean hostOk = r.host.equals("*") || r.host.equals(host);
            boolean pathOk = path.equals(r.path) || path.endsWith("/" + r.path)
                    || r.path.endsWith("/*") && path.contains("/") && ("/" + path.substring(0, path.lastIndexOf('/'))).endsWith("/" + r.path.substring(0, r.path.length() - 2));
            if (hostOk && pathOk && (best == null || better(r, best))) best = r;
        }
        return best;
    }

    private static boolean better(Route a, Route b) {
        if (!a.host.equals(b.host)) return !a.host.equals("*");
        return a.path.length() > b.path.length();
    }

    // ---- data files ----------------------------------------------------------------------

    private void indexData(File dir, String prefix) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) indexData(f, prefix + f.getName() + "/");
            else dataFiles.put((prefix + f.getName()).toLowerCase(), f);
        }
    }

    /** The data file for host + path, or null. */
    public File dataFile(String host, String path) {
        String p = norm(path);
        File f = firstOf(host + "/" + p, host + "/" + p + ".json");
        for (String s = p; f == null && !s.isEmpty(); s = s.contains("/") ? s.substring(s.indexOf('/') + 1) : "") {
            f = firstOf("_any/" + s, "_any/" + s + ".json");
        }
        return f;
    }

    private File firstOf(String... keys) {
        for (String k : keys) {
            File f = dataFiles.get(k);
            if (f != null) return f;
        }
        return null;
    }

    /** A data file's JSON by its name under data/ (e.g. "_ws/classInfo.json"), or null. */
    public JsonElement data(String name) {
        File f = dataFiles.get(name.toLowerCase());
        return f == null ? null : JsonParser.parseString(read(f));
    }

    static String read(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- store ---------------------------------------------------------------------------

    /** A named collection of kept things (created empty on first use). Change it inside synchronized (server). */
    public synchronized JsonArray collection(String name) {
        if (!state.has(name) || !state.get(name).isJsonArray()) state.add(name, new JsonArray());
        return state.getAsJsonArray(name);
    }

    /** Keeps a posted thing in a collection and saves the store. */
    public synchronized JsonObject keep(String collection, JsonObject item) {
        collection(collection).add(item);
        save();
        return item;
    }

    /** Writes the store to -Dstandin.store, when given. */
    public synchronized void save() {
        if (storeFile == null) return;
        try {
            File parent = storeFile.getAbsoluteFile().getParentFile();
            if (parent != null) parent.mkdirs();
            Files.write(storeFile.toPath(), GSON.toJson(state).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            log("could not save the store: " + e);
        }
    }

    // ---- verification codes ----------------------------------------------------------------

    /** Makes a new random 6-digit code for the phone and prints it (the tester reads it there). */
    public String newVerifyCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        verifyCodes.put(phone, code);
        lastVerifyCode = code;
        log("verification code for " + phone + ": " + code);
        return code;
    }

    /** True when the code is the one last sent to the phone; a matching code is used up. */
    public boolean useVerifyCode(String phone, String code) {
        if (phone == null || code == null || !code.trim().equals(verifyCodes.get(phone))) return false;
        verifyCodes.remove(phone);
        return true;
    }

    /** Notes a login's token; a "Bearer standin-..." token not issued by this server answers 401 (an expired login). */
    public void issue(String token) {
        sessions.add(token);
    }

    /** Serves BYTES at the address URL (an upload, served back as it was sent). */
    public void serve(String url, byte[] bytes) {
        uploaded.put(norm(url.replaceFirst("^https?://", "")), bytes);
    }

    /** Forgets every login it issued, as a restarted server does (the phone's saved token then gets 401). */
    public void forgetLogins() {
        sessions.clear();
    }

    public String lastVerifyCode() {
        return lastVerifyCode;
    }

    public String verifyCode(String phone) {
        return verifyCodes.get(phone);
    }

    // ---- what the server received ----------------------------------------------------------

    public List<Received> received() {
        return Collections.unmodifiableList(new ArrayList<>(received));
    }

    /** Received requests whose path contains the given text, case-insensitive. */
    public List<Received> received(String pathPart) {
        List<Received> out = new ArrayList<>();
        for (Received r : received) if (r.path.toLowerCase().contains(pathPart.toLowerCase())) out.add(r);
        return out;
    }

    public void clearReceived() {
        received.clear();
    }

    void record(Received r) {
        received.add(r);
        String s = r.toString();
        log(s.length() > 600 ? s.substring(0, 600) + "...(" + r.body.length() + " chars)" : s);
    }

    /** The classroom websocket: sends a message to every connected client (the teacher's side). */
    public void socketSend(String message) {
        socket.broadcast(message);
        log("WS sent " + message);
    }

    static void log(String s) {
        System.out.println("[stand-in] " + s);
    }

    // ---- http ------------------------------------------------------------------------------

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String host = hostOf(ex);
            String path = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] raw = readAll(ex.getRequestBody());
            Call call = parse(ex.getRequestMethod(), host, path, query, contentType, raw, ex.getRequestHeaders());
            record(new Received(ex.getRequestMethod(), host, path, query, contentType == null ? "" : contentType, call.body));
            Object answer = answer(call);
            Reply reply = answer instanceof Reply ? (Reply) answer : new Reply(200, "application/json; charset=utf-8",
                    (answer instanceof JsonElement ? GSON.toJson((JsonElement) answer) : String.valueOf(answer))
                            .getBytes(StandardCharsets.UTF_8));
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
            if (reply.bytes.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.bytes);
                }
            }
        } catch (Throwable t) {
            log("error answering " + ex.getRequestURI() + ": " + t);
            t.printStackTrace();
            byte[] b = String.valueOf(t).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, b.length);
            ex.getResponseBody().write(b);
        } finally {
            ex.close();
        }
    }

    private Object answer(Call call) throws Exception {
        String path = norm(call.path);
        List<String> auth = call.headers.get("Authorization");
        Route route = findRoute(call.host, path);
        if ((route == null || !route.open) && auth != null && auth.get(0).startsWith("Bearer standin-") && !sessions.contains(auth.get(0).substring(7))) {
            return new Reply(401, "text/plain", "login expired".getBytes(StandardCharsets.UTF_8));
        }
        if (route != null) return route.handler.handle(call, this);
        File f = dataFile(call.host, path);
        if (f != null) return new Reply(200, contentType(f.getName()), Files.readAllBytes(f.toPath()));
        byte[] up = uploaded.get(norm(call.host + "/" + path));
        if (up != null) return new Reply(200, contentType(path), up);
        String last = path.substring(path.lastIndexOf('/') + 1);
        if (last.contains(".") && "PUT".equals(call.method)) return Part04.storeObject(call, this);
        if (last.contains(".")) return new Reply(404, "text/plain", "no such file in the stand-in".getBytes(StandardCharsets.UTF_8));
        log("  (no route or data file: generic envelope)");
        return Routes.ok(null);
    }

    private static String hostOf(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        if (h == null) return "";
        h = h.toLowerCase();
        return h.contains(":") ? h.substring(0, h.indexOf(':')) : h;
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        Function<String, Boolean> e = n::endsWith;
        if (e.apply(".json")) return "application/json; charset=utf-8";
        if (e.apply(".png")) return "image/png";
        if (e.apply(".jpg") || e.apply(".jpeg")) return "image/jpeg";
        if (e.apply(".gif")) return "image/gif";
        if (e.apply(".mp3")) return "audio/mpeg";
        if (e.apply(".wav")) return "audio/wav";
        if (e.apply(".mp4")) return "video/mp4";
        if (e.apply(".html") || e.apply(".htm")) return "text/html; charset=utf-8";
        if (e.apply(".txt")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Call parse(String method, String host, String path, String query, String contentType, byte[] raw,
                      Map<String, List<String>> headers) {
        String ct = contentType == null ? "" : contentType.toLowerCase();
        String body;
        JsonObject json = null;
        Map<String, String> multipart = new LinkedHashMap<>();
        Map<String, Integer> files = new LinkedHashMap<>();
        Map<String, byte[]> fileBytes = new LinkedHashMap<>();
        if (ct.startsWith("multipart/")) {
            body = multipart(raw, ct, contentType, multipart, files, fileBytes);
        } else {
            body = new String(raw, StandardCharsets.UTF_8);
            String t = body.trim();
            if (t.startsWith("{")) {
                try {
                    json = JsonParser.parseString(t).getAsJsonObject();
                } catch (RuntimeException ignored) {
                }
            }
        }
        Call call = new Call(method, host, path, body, json, headers);
        form(query, call.params);
        if (ct.startsWith("application/x-www-form-urlencoded")) form(body, call.params);
        for (Map.Entry<String, String> m : multipart.entrySet()) call.params.put(m.getKey().toLowerCase(), m.getValue());
        call.files.putAll(files);
        call.fileBytes.putAll(fileBytes);
        if (json != null) {
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                JsonElement v = e.getValue();
                call.params.put(e.getKey().toLowerCase(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? null : v.toString());
            }
        }
        return call;
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8").toLowerCase(), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                into.put(k.toLowerCase(), v);
            }
        }
    }

    /** Reads the text parts; file parts are noted by name and size. Returns a readable summary as the body. */
    private static String multipart(byte[] raw, String ct, String contentType, Map<String, String> fields, Map<String, Integer> files,
                                    Map<String, byte[]> fileBytes) {
        int b = ct.indexOf("boundary=");
        if (b < 0) return "";
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        JsonObject summary = new JsonObject();
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep);
            String content = part.substring(sep + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                files.put(name.group(1), content.length());
                fileBytes.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                summary.addProperty(name.group(1), "<file " + file.group(1) + ", " + content.length() + " bytes>");
            } else {
                String v = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                fields.put(name.group(1), v);
                summary.addProperty(name.group(1), v);
            }
        }
        return summary.toString();
    }
}
