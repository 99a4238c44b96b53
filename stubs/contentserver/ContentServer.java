// Stand-in for the app's content servers (the hosts behind com.cydevia.api.Api.host and the other server settings):
// an HTTP server on this machine that answers from the files of a folder, for the start and for tests.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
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

    public ContentServer(File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** The base URL to give the app's server settings. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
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

    @Override
    public void close() {
        server.stop(0);
    }
}
