/*
 * A test registers replies with on, points the client at url and checks requests afterwards;
 * handler threads read routes and append requests concurrently, hence the concurrent collections.
 * Closing stops the server at once.
 */
package testsupport

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/** An HTTP server on this machine for tests: answers "METHOD /path" from its routes (with any response headers given; 404 otherwise) and records each request. */
class LocalServer : AutoCloseable {
    class Request(val method: String, val path: String, val query: String?, val headers: Map<String, String>, val body: String)

    val requests = CopyOnWriteArrayList<Request>()
    private val routes = ConcurrentHashMap<String, Pair<Map<String, String>, () -> String>>()
    /**
     * Port 0 lets the system pick a free port, which url later reads from the bound address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val request = Request(
                exchange.requestMethod, exchange.requestURI.path, exchange.requestURI.rawQuery,
                exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString() },
                exchange.requestBody.readBytes().decodeToString(),
            )
            requests += request
            // The key must match what on was given exactly, e.g. "GET /v1/items", with no query
            // string, since the query is kept apart from the path.
            val route = routes["${request.method} ${request.path}"]
            val body = route?.second?.invoke().orEmpty().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            route?.first?.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
            // A length of -1 tells HttpServer there is no body, so a route whose body returns an
            // empty string also sends none.
            exchange.sendResponseHeaders(if (route == null) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        executor = Executors.newCachedThreadPool()
        start()
    }
    val url = "http://127.0.0.1:${server.address.port}"

    fun on(methodAndPath: String, headers: Map<String, String> = emptyMap(), body: () -> String) {
        routes[methodAndPath] = headers to body
    }

    override fun close() = server.stop(0)
}
