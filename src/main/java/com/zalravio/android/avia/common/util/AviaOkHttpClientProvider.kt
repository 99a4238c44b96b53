/*
 * Builds one shared OkHttpClient with fixed timeouts and connection-pool limits, and exposes it as
 * an assignable property. The property's delegate gets its default from createClient, which logs
 * the creation and applies every constant in seconds through DEFAULT_TIME_UNIT.
 */
package com.zalravio.android.avia.common.util

import com.zalravio.android.avia.common.lazyMutable
import com.zalravio.android.avia.common.logging.AviaLog
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

/**
 * Configuration values & provider for initializing a default OkHttpClient instance
 */
object AviaOkHttpClientProvider {

    /**
     * The call timeout covers the whole call, so its 30 seconds is longer than the separate
     * 10-second connect, read and write limits.
     */
    private const val DEFAULT_CALL_TIMEOUT = 30
    private const val DEFAULT_CONNECT_TIMEOUT = 10
    private const val DEFAULT_READ_TIMEOUT = 10
    private const val DEFAULT_WRITE_TIMEOUT = 10
    /**
     * The pool keeps at most 10 idle connections and drops each one after 120 seconds of idling.
     */
    private const val DEFAULT_MAX_IDLE_CONNECTIONS = 10
    private const val DEFAULT_KEEP_ALIVE_DURATION = 120L

    private val DEFAULT_TIME_UNIT = TimeUnit.SECONDS

    var client: OkHttpClient by lazyMutable {
        createClient()
    }

    private fun createClient(): OkHttpClient {
        AviaLog.Loggers.d("Creating new OkHttpClient instance")
        return OkHttpClient.Builder()
            .callTimeout(DEFAULT_CALL_TIMEOUT.toLong(), DEFAULT_TIME_UNIT)
            .connectTimeout(DEFAULT_CONNECT_TIMEOUT.toLong(), DEFAULT_TIME_UNIT)
            .readTimeout(DEFAULT_READ_TIMEOUT.toLong(), DEFAULT_TIME_UNIT)
            .writeTimeout(DEFAULT_WRITE_TIMEOUT.toLong(), DEFAULT_TIME_UNIT)
            .connectionPool(ConnectionPool(
                DEFAULT_MAX_IDLE_CONNECTIONS,
                DEFAULT_KEEP_ALIVE_DURATION,
                DEFAULT_TIME_UNIT))
            .build()
    }
}
