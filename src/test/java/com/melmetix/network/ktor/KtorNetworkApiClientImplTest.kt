/*
 * Checks that the comments SDK's HTTP client tells an answered request from a refused one. A path
 * registered on LocalServer comes back as Success holding the raw body. An unregistered path,
 * which the server answers with 404 and an empty body, comes back as HttpError(404, "").
 */
package com.melmetix.network.ktor

import android.app.Application
import com.melmetix.network.NetworkClientConfig
import com.melmetix.network.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.LocalServer

/** The comments SDK's HTTP client tells a page the server answered from one it refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KtorNetworkApiClientImplTest {
    private val server = LocalServer()

    @After
    fun tearDown() = server.close()

    @Test
    fun aRefusedRequestComesBackAsAnHttpErrorWithItsStatus() = runBlocking {
        server.on("GET /boards/b1/") { """{"id":"b1"}""" }
        // Dispatchers.IO is passed as the client's dispatcher.
        val client = KtorNetworkApiClientImpl(NetworkClientConfig("test"), dispatcher = Dispatchers.IO)
        assertEquals(NetworkResult.Success("""{"id":"b1"}"""), client.get("${server.url}/boards/b1/"))
        assertEquals(NetworkResult.Error.HttpError(404, ""), client.get("${server.url}/boards/b2/"))
    }
}
