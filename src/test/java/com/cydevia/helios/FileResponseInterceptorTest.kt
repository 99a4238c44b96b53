/*
 * Drives FileResponseInterceptor with a hand-made Interceptor.Chain whose proceed counts its calls
 * and always throws IOException. The test then checks that exactly one call was made and that the
 * exception comes out of intercept.
 */
package com.cydevia.helios

import okhttp3.Call
import okhttp3.Connection
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.util.concurrent.TimeUnit

/** With a readable mock file, a request whose network call fails goes out once and its error reaches the caller. */
@RunWith(RobolectricTestRunner::class)
class FileResponseInterceptorTest {

    @Test
    fun aFailedCallIsNotSentAgain() {
        var sent = 0
        // Only request and proceed carry behaviour here; call() throws, and the timeout methods
        // return fixed values or this, so the fake ignores timeouts.
        val chain = object : Interceptor.Chain {
            override fun request() = Request.Builder().url("https://example.com/graphql").build()
            override fun proceed(request: Request): Response {
                sent++
                throw IOException("offline")
            }
            override fun connection(): Connection? = null
            override fun call(): Call = throw UnsupportedOperationException()
            override fun connectTimeoutMillis() = 0
            override fun withConnectTimeout(timeout: Int, unit: TimeUnit) = this
            override fun readTimeoutMillis() = 0
            override fun withReadTimeout(timeout: Int, unit: TimeUnit) = this
            override fun writeTimeoutMillis() = 0
            override fun withWriteTimeout(timeout: Int, unit: TimeUnit) = this
        }

        try {
            // If intercept returns instead of throwing, fail raises an AssertionError, which the
            // IOException catch below does not catch, so the test fails.
            FileResponseInterceptor("omniture_ontology.csv").intercept(chain)
            fail("the network error should reach the caller")
        } catch (e: IOException) {
            // A count of 1 shows there was no retry, since a second proceed would raise sent to 2.
            assertEquals(1, sent)
        }
    }
}
