/*
 * Wraps one HttpURLConnection, opened with Firebase Performance instrumentation and a connect
 * timeout; closing it disconnects, so it fits use {}.
 */
package com.valtator.dynamicprice.internal

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.HttpURLConnection
import java.net.URL
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

@JvmInline
internal value class OneShotConnection private constructor(val connection: HttpURLConnection) : AutoCloseable {

    /**
     * Opens a one shot connection with the default connectTimeout of 30 seconds.
     */
    @Suppress("ktlint:standard:max-line-length")
    constructor(url: String, timeout: Duration = 30.seconds) : this(
        (FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection).apply {
            // The millisecond count is narrowed to Int, so the default of 30 seconds gives 30000.
            connectTimeout = timeout.inWholeMilliseconds.toInt()
        },
    )

    override fun close() = connection.disconnect()

    /**
     * Any exception while reading the code, such as a failed connect, yields -1.
     */
    val responseCode: Int get() = runCatching { connection.responseCode }.getOrDefault(-1)
}
