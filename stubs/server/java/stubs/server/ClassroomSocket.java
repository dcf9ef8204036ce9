// Stand-in for the app's classroom websocket server (wss://ws.sample-school.example/q and
// wss://ws.example/q), part of the stand-in for the app's servers. Every message from the app is
// kept in StandInServer.received() (method "WS"); a message {"action":"X",...} is answered with
// data/_ws/X.json when that file exists. Tests play the teacher's side with socketSend(...).
// A class with a lesson (data/_ws/class-<classId>.json, by the classId of the app's "connectioned";
// for a client that sends no classId, data/_ws/<host>.json, by the host it opened) is played
// from it: the lesson is a list of steps, each a list of teacher messages; step 0 is sent on the
// student's "signin" (a host-lesson client is asked to sign in when it opens), and each next step
// after the student's next "click" (the answer) or "uploaded" (the end of a streamed recording).
// Streamed audio (binary frames) is kept in received() as "WS-BIN" with its byte count.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.java_websocket.WebSocket;
import org.java_websocket.WebSocketImpl;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.SSLParametersWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class ClassroomSocket extends WebSocketServer {
    private final StandInServer server;
    /** Each connection's lesson and the next step of it to send. */
    private final Map<WebSocket, JsonArray> lessons = new ConcurrentHashMap<>();
    private final Map<WebSocket, Integer> steps = new ConcurrentHashMap<>();

    ClassroomSocket(StandInServer server, InetSocketAddress address, SSLContext ssl) {
        super(address);
        this.server = server;
        setReuseAddr(true);
        setConnectionLostTimeout(0);
        // TLS 1.2 only: the library's TLS channel stalls on TLS 1.3's post-handshake messages.
        SSLParameters params = ssl.getDefaultSSLParameters();
        params.setProtocols(new String[]{"TLSv1.2"});
        setWebSocketFactory(new SSLParametersWebSocketServerFactory(ssl, params));
    }

    private static String host(WebSocket conn) {
        ClientHandshake h = conn.getAttachment();
        return h == null ? "" : h.getFieldValue("Host").replaceAll(":.*", "").toLowerCase();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(handshake);
        JsonElement lesson = server.data("_ws/" + host(conn) + ".json");
        if (lesson != null) {
            lessons.put(conn, lesson.getAsJsonArray());
            steps.put(conn, 0);
            conn.send("{\"action\":\"signin\"}"); // such a client signs in when asked to
        }
        server.record(new StandInServer.Received("WS-OPEN", host(conn), handshake.getResourceDescriptor(), null, "", ""));
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        ClientHandshake h = conn.getAttachment();
        server.record(new StandInServer.Received("WS", host(conn), h == null ? "/q" : h.getResourceDescriptor(), null, "", message));
        try {
            JsonElement json = JsonParser.parseString(message);
            if (json.isJsonObject() && json.getAsJsonObject().has("action")) {
                play(conn, json.getAsJsonObject());
                JsonElement reply = server.data("_ws/" + json.getAsJsonObject().get("action").getAsString() + ".json");
                if (reply != null) conn.send(reply.toString());
            }
        } catch (RuntimeException ignored) {
            // not JSON: kept, not answered
        }
    }

    @Override
    public void onMessage(WebSocket conn, java.nio.ByteBuffer bytes) {
        server.record(new StandInServer.Received("WS-BIN", host(conn), "/q", null, "", String.valueOf(bytes.remaining())));
    }

    /** Plays the class's lesson: picks it on connectioned, sends a step on signin and after each click. */
    private void play(WebSocket conn, JsonObject message) {
        String action = message.get("action").getAsString();
        if (action.equals("connectioned") && message.has("classId")) {
            JsonElement lesson = server.data("_ws/class-" + message.get("classId").getAsString() + ".json");
            if (lesson != null) {
                lessons.put(conn, lesson.getAsJsonArray());
                steps.put(conn, 0);
            }
        }
        JsonArray lesson = lessons.get(conn);
        int step = steps.getOrDefault(conn, 0);
        boolean next = step == 0 ? action.equals("signin") : action.equals("click") || action.equals("uploaded");
        if (lesson == null || !next || step >= lesson.size()) return;
        steps.put(conn, step + 1);
        for (JsonElement m : lesson.get(step).getAsJsonArray()) {
            conn.send(m.toString());
            StandInServer.log("WS sent " + m);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        lessons.remove(conn);
        steps.remove(conn);
        server.record(new StandInServer.Received("WS-CLOSE", host(conn), "/q", null, "", code + " " + reason));
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        StandInServer.log("websocket error: " + ex);
    }

    /**
     * Java-WebSocket's server (1.5.3) can leave what a worker thread sends queued with no write asked of its selector
     * (its doWrite sets read-only interest after it found the queue empty, racing that send), and the app then never
     * gets it; seen as a teacher's endquestion that never came. A watcher asks again for any queue left standing.
     */
    @Override
    public void onStart() {
        Thread watcher = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                for (WebSocket conn : getConnections()) {
                    if (!((WebSocketImpl) conn).outQueue.isEmpty()) onWriteDemand(conn);
                }
            }
        }, "stand-in-socket-writes");
        watcher.setDaemon(true);
        watcher.start();
    }
}
