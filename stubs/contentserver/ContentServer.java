// Stand-in for the app's content servers (the hosts behind com.cydevia.api.Api.host and the other server settings):
// an HTTP server on this machine that answers from the files of a folder, for the start and for tests; on the same
// port, the Torq websocket (Api.host + "/torq") that sends the live draft feed from the folder's files.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers each request from a file of {@code dir}, found by the request's path:
 * <ol>
 * <li>{@code dir/PATH?QUERY}: a file named by the path, "?" and some of the request's query parameters (in any
 * order) answers the requests to that path that carry all of them; the file naming the most of them wins. So
 * {@code appconfig/api/codes/model?configType=navigation} answers
 * {@code GET /appconfig/api/codes/model?configType=navigation&client=cydevia&platform=android}; a path ending in "/"
 * takes a file named "?..." in its folder.</li>
 * <li>otherwise {@code dir/PATH}, {@code dir/PATH.json} or {@code dir/PATH/index.json}, whatever the query.</li>
 * </ol>
 * Any other request gets 404. Every request is recorded with its status and its body (POST, PUT, ...).
 * <p>
 * A websocket upgrade of {@code /torq} on the same port speaks the Torq protocol: {@code login} is answered
 * {@code "authorized":"ok"}; {@code subscribe} answers each of its topics (a {@code topics} list, or one {@code topic}) {@code "result":"ok"} when the folder
 * {@code dir/torq/TOPIC/} exists ("not found" otherwise), then sends one frame {@code {"topic", "eventType", "body"}}
 * for each file of that folder in name order: a file {@code NAME.TYPE.json} (or {@code TYPE.json}) is the body of an
 * event of type TYPE ({@code setState} frames are left out when the subscribe asks {@code noStateFile});
 * {@code unsubscribe} is acknowledged. Each command is recorded as a request "WS /torq CMD" (404: a topic the folder
 * lacks, or an unknown command).
 */
public class ContentServer implements AutoCloseable {

    public static class Request {
        public final String method;
        public final String uri;
        public final int status;
        public final String body;

        Request(String method, String uri, int status, String body) {
            this.method = method;
            this.uri = uri;
            this.status = status;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + uri + " -> " + status + (body.isEmpty() ? "" : " body: " + body);
        }
    }

    public final List<Request> requests = new CopyOnWriteArrayList<>();
    private final File dir;
    private final HttpServer server;
    private final ServerSocket front;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();

    public ContentServer(File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.setExecutor(executor);
        server.start();
        front = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        executor.execute(this::accept);
    }

    /** The base URL to give the app's server settings. */
    public String getUrl() {
        return "http://127.0.0.1:" + front.getLocalPort();
    }

    /** The requests answered 404: the data not given in the folder. */
    public List<Request> unanswered() {
        List<Request> list = new ArrayList<>();
        for (Request r : requests) if (r.status == 404) list.add(r);
        return list;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        File file = find(path, query);
        byte[] bytes = file == null ? new byte[0] : Files.readAllBytes(file.toPath());
        requests.add(new Request(exchange.getRequestMethod(), exchange.getRequestURI().toString(), file == null ? 404 : 200, body));
        String type = file == null ? null : URLConnection.guessContentTypeFromName(file.getName());
        exchange.getResponseHeaders().add("Content-Type", type == null ? "application/json" : type);
        exchange.sendResponseHeaders(file == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private File find(String path, String query) {
        if (path.contains("..")) return null;
        File named = new File(dir, path);
        List<String> params = query == null ? List.of() : Arrays.asList(query.split("&"));
        File best = null;
        int most = 0;
        File[] siblings = new File(dir, path.substring(0, path.lastIndexOf('/') + 1)).listFiles();
        String prefix = path.substring(path.lastIndexOf('/') + 1) + "?";
        for (File f : siblings == null ? new File[0] : siblings) {
            if (!f.isFile() || !f.getName().startsWith(prefix)) continue;
            List<String> wanted = Arrays.asList(f.getName().substring(prefix.length()).split("&"));
            if (params.containsAll(wanted) && wanted.size() > most) {
                best = f;
                most = wanted.size();
            }
        }
        if (best != null) return best;
        for (File f : new File[] {named, new File(dir, path + ".json"), new File(named, "index.json")}) {
            if (f.isFile()) return f;
        }
        return null;
    }

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket socket = front.accept();
                sockets.add(socket);
                executor.execute(() -> connection(socket));
            } catch (IOException closed) {
                return;
            }
        }
    }

    /** One connection: a websocket upgrade of /torq is answered here, anything else is passed to the HTTP server. */
    private void connection(Socket socket) {
        Socket http = new Socket();
        try (socket; http) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String head = readHead(in);
            String key = header(head, "Sec-WebSocket-Key");
            if (head.matches("(?s)GET /torq[ ?].*") && key != null) {
                torq(socket.getOutputStream(), new DataInputStream(in), key);
                return;
            }
            sockets.add(http);
            http.connect(server.getAddress());
            http.getOutputStream().write(head.getBytes(StandardCharsets.ISO_8859_1));
            executor.execute(() -> {
                try {
                    in.transferTo(http.getOutputStream());
                    http.shutdownOutput();
                } catch (IOException closed) {
                    // the connection is over
                }
            });
            http.getInputStream().transferTo(socket.getOutputStream());
        } catch (IOException closed) {
            // the connection is over
        } finally {
            sockets.remove(socket);
            sockets.remove(http);
        }
    }

    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        for (int c; head.indexOf("\r\n\r\n") < 0 && (c = in.read()) != -1; ) {
            head.append((char) c);
        }
        return head.toString();
    }

    private static String header(String head, String name) {
        for (String line : head.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    /** The websocket handshake, then the client's frames (masked) read and answered until it closes. */
    private void torq(OutputStream out, DataInputStream in, String key) throws IOException {
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        requests.add(new Request("GET", "/torq", 101, ""));
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        for (int first; (first = in.read()) != -1; ) {
            int second = in.readUnsignedByte();
            long length = second & 0x7f;
            if (length == 126) {
                length = in.readUnsignedShort();
            } else if (length == 127) {
                length = in.readLong();
            }
            byte[] mask = new byte[4];
            if ((second & 0x80) != 0) {
                in.readFully(mask);
            }
            byte[] payload = new byte[(int) length];
            in.readFully(payload);
            for (int i = 0; i < payload.length; i++) {
                payload[i] ^= mask[i % 4];
            }
            int opcode = first & 0x0f;
            if (opcode == 8) {
                send(out, 8, payload);
                return;
            } else if (opcode == 9) {
                send(out, 10, payload);
            } else if (opcode == 1) {
                command(out, new String(payload, StandardCharsets.UTF_8));
            }
        }
    }

    private void command(OutputStream out, String text) throws IOException {
        try {
            JSONObject message = new JSONObject(text);
            String cmd = message.optString("cmd");
            int status = 200;
            if ("login".equals(cmd)) {
                send(out, new JSONObject().put("cmd", cmd).put("authorized", "ok"));
            } else if ("subscribe".equals(cmd)) {
                // the older draft tracker subscribes one "topic" a command
                JSONArray topics = message.has("topics") ? message.getJSONArray("topics") : new JSONArray().put(message.getString("topic"));
                for (int i = 0; i < topics.length(); i++) {
                    String topic = topics.getString(i);
                    File[] files = topic.contains("..") ? null : new File(dir, "torq" + topic).listFiles(File::isFile);
                    send(out, new JSONObject().put("cmd", cmd).put("topic", topic).put("result", files == null ? "not found" : "ok"));
                    if (files == null) {
                        status = 404;
                        continue;
                    }
                    Arrays.sort(files);
                    for (File file : files) {
                        String type = file.getName().replaceFirst("\\.json$", "");
                        type = type.substring(type.lastIndexOf('.') + 1);
                        if (!("setState".equals(type) && message.optBoolean("noStateFile"))) {
                            send(out, new JSONObject().put("topic", topic).put("eventType", type)
                                    .put("body", new JSONObject(Files.readString(file.toPath()))));
                        }
                    }
                }
            } else if ("unsubscribe".equals(cmd)) {
                send(out, new JSONObject().put("cmd", cmd).put("topics", message.optJSONArray("topics")).put("result", "ok"));
            } else {
                status = 404;
            }
            requests.add(new Request("WS", "/torq " + cmd, status, text));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void send(OutputStream out, JSONObject message) throws IOException {
        send(out, 1, message.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** One unmasked frame, as a server sends it. */
    private static void send(OutputStream out, int opcode, byte[] payload) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream frame = new DataOutputStream(bytes);
        frame.writeByte(0x80 | opcode);
        if (payload.length < 126) {
            frame.writeByte(payload.length);
        } else if (payload.length < 65536) {
            frame.writeByte(126);
            frame.writeShort(payload.length);
        } else {
            frame.writeByte(127);
            frame.writeLong(payload.length);
        }
        frame.write(payload);
        out.write(bytes.toByteArray());
        out.flush();
    }

    @Override
    public void close() {
        try {
            front.close();
        } catch (IOException ignored) {
            // already closed
        }
        for (Socket socket : sockets) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
        server.stop(0);
    }
}
