/*
 * Adds fetching over HTTP to Config using an OkHttpClient. Subclasses implement loadFromUrl on top
 * of getResponseBody.
 */
package com.zalravio.android.avia.tracking.config

import com.zalravio.android.avia.common.extensions.okhttp.call.await
import com.zalravio.android.avia.common.util.AviaOkHttpClientProvider
import com.zalravio.avia.tracking.Parser
import com.zalravio.avia.tracking.data.DataSource
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient
import okhttp3.Request

abstract class UrlConfig(
    parser: Parser,
    dataSources: Map<String, DataSource> = ConcurrentHashMap(),
    protected val client: OkHttpClient = AviaOkHttpClientProvider.client
) : Config(parser, dataSources) {

    /**
     * Starts as Remote before any load, and subclasses overwrite it to match where the data
     * actually came from.
     */
    override var source: Source = Source.Remote

    abstract suspend fun loadFromUrl(url: String): Result<Unit>

    protected suspend fun getResponseBody(url: String): String {
        val request = Request.Builder()
            .url(url)
            .build()

        // await suspends until the call completes, and use closes the response even when the
        // status check throws.
        return client.newCall(request).await().use { response ->
            if (!response.isSuccessful) throw IOException("unexpected response code: ${response}")

            // Reads the whole body into memory as one string before the response is closed.
            return response.body!!.string()
        }
    }
}
