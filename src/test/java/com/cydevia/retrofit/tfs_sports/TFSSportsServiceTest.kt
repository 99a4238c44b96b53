/*
 * Requests a token through TFSSportsRequestManager against a LocalServer and checks that the
 * recorded login body is an empty JSON object.
 */
package com.cydevia.retrofit.tfs_sports

import com.cydevia.api.Api
import com.cydevia.teampage.tfs_sports.server.TFSSportsRequestManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.LocalServer

/** The login request for a TFS Sports token posts its JSON body as JSON. */
@RunWith(RobolectricTestRunner::class)
class TFSSportsServiceTest {

    @Test
    fun loginPostsAnEmptyJsonObject() {
        LocalServer().use { server ->
            Api.host = server.url
            server.on("POST /users/v1/users/login") { """{"token":"t"}""" }
            // runBlocking waits for the suspending call, so the request has been recorded before
            // the assertion. single also asserts that only one request was sent.
            runBlocking { TFSSportsRequestManager.requestTFSSportsToken() }

            assertEquals("{}", server.requests.single().body)
        }
    }
}
