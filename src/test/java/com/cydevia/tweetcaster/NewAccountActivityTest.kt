/*
 * Checks that NewAccountActivity asks for its sign-in token at whatever host Api.host names, here
 * a LocalServer on this machine.
 */
package com.cydevia.tweetcaster

import com.cydevia.api.Api
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.LocalServer

/** The tweet account screen asks the host setting's server (this machine's) for its sign-in token. */
@RunWith(RobolectricTestRunner::class)
class NewAccountActivityTest {

    @Test
    fun requestTokenIsAskedOfTheHostSetting() {
        LocalServer().use { server ->
            Api.host = server.url
            Robolectric.buildActivity(NewAccountActivity::class.java).setup()
            val end = System.currentTimeMillis() + 10_000
            // The main looper is never idled here, so the test polls the server's request log
            // every 100 ms for up to ten seconds. The assertion message lists every path seen.
            while (server.requests.none { it.path == "/oauth/request_token" } && System.currentTimeMillis() < end) Thread.sleep(100)
            assertTrue(server.requests.map { it.path }.toString(), server.requests.any { it.path == "/oauth/request_token" })
        }
    }
}
