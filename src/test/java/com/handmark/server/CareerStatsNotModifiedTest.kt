/*
 * Runs a small HTTP server on a loopback socket. It tags its career-stats answer with the ETag
 * "v1" and answers a request carrying a matching If-None-Match with an empty 304.
 * CbsCareerSeasonStats then runs twice for the same league and player, and both runs must leave a
 * non-empty cache. So even when the second request is answered 304, it must still end with stats.
 */
package com.handmark.server

import com.cydevia.api.Api
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

/** A player's career stats show again when they are asked for a second time on the same day. */
@RunWith(RobolectricTestRunner::class)
class CareerStatsNotModifiedTest {
    @Test
    fun secondRequestSameDayStillHasStats() {
        val body = """<career><player games_played="40"/><seasons>
            <season year="2024"><stats passing_yards="3000"/></season>
            <season year="2025"><stats passing_yards="3500"/></season></seasons></career>""".toByteArray()
        // an ordinary server: it tags its answer with an ETag and answers a matching If-None-Match with 304
        val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        // A daemon thread, so it cannot keep the JVM alive. It serves one connection at a time
        // until the socket is closed.
        thread(isDaemon = true) {
            while (!server.isClosed) {
                // accept throws once the socket is closed in finally, and that ends the loop.
                val socket = try { server.accept() } catch (e: Exception) { break }
                socket.use { s ->
                    val reader = BufferedReader(InputStreamReader(s.getInputStream()))
                    var notModified = false
                    // Reads header lines up to the blank line that ends them, never reading a
                    // body. The header name is matched case-insensitively, and the quoted tag only
                    // has to appear somewhere in the line.
                    while (true) {
                        val line = reader.readLine() ?: break
                        if (line.isEmpty()) break
                        if (line.lowercase().startsWith("if-none-match:") && line.contains("\"v1\"")) notModified = true
                    }
                    val out = s.getOutputStream()
                    if (notModified) {
                        out.write("HTTP/1.1 304 Not Modified\r\nETag: \"v1\"\r\nConnection: close\r\n\r\n".toByteArray())
                    } else {
                        // Content-Length and Connection: close tell the client where the body
                        // ends.
                        out.write(("HTTP/1.1 200 OK\r\nETag: \"v1\"\r\nContent-Type: text/xml\r\nContent-Length: ${body.size}\r\nConnection: close\r\n\r\n").toByteArray())
                        out.write(body)
                    }
                    out.flush()
                }
            }
        }
        try {
            // Api.host points at this server before either run.
            Api.host = "http://localhost:${server.localPort}"
            val first = CbsCareerSeasonStats(null, "nfl", "123")
            first.run()
            assertTrue(first.cache.size() > 0)

            val second = CbsCareerSeasonStats(null, "nfl", "123")
            second.run()
            assertTrue(second.cache.size() > 0)
        } finally {
            // Closing the socket also ends the server thread through the accept failure.
            server.close()
        }
    }
}
