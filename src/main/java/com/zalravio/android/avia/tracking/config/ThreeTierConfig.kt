/*
 * Loads a configuration in up to three tiers: the remote URL first, then a cache file, then a
 * fallback string, each parsed by the subclass's parseBody. After a successful parse, source
 * records which tier supplied the data. A good remote body is saved to the cache file so a later
 * failed fetch can reuse it.
 */
package com.zalravio.android.avia.tracking.config

import com.zalravio.android.avia.common.logging.AviaLog
import com.zalravio.android.avia.common.util.AviaOkHttpClientProvider
import com.zalravio.avia.tracking.Parser
import com.zalravio.avia.tracking.data.DataSource
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

abstract class ThreeTierConfig(
    parser: Parser,
    dataSources: Map<String, DataSource> = ConcurrentHashMap(),
    client: OkHttpClient = AviaOkHttpClientProvider.client
) : UrlConfig(parser, dataSources, client) {

    abstract val cacheFileName: String

    abstract fun parseBody(body: String): Unit

    /**
     * Only the url is passed, so no cache file or fallback applies and a failed fetch just returns
     * Result.failure.
     */
    override suspend fun loadFromUrl(url: String) = loadConfig(url)

    suspend fun loadConfig(
        url: String,
        cacheFile: File? = null,
        fallback: String? = null,
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Result<Unit> {
        try {
            return withContext(ioDispatcher) {
                val body = getResponseBody(url)
                parseBody(body)
                // Source is set only after parseBody returns, so a body that fails to parse never
                // marks the config Remote.
                source = Config.Source.Remote

                try {
                    // Writing after parsing keeps an unparseable response out of the cache; a
                    // write error is only logged and does not fail the load.
                    cacheFile?.writeText(body)
                } catch (e: Exception) {
                    AviaLog.Loggers.w("Error writing to config cache", e)
                }

                Result.success(Unit)
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation is not handled as a load failure that would trigger the
            // cache or fallback tiers.
            throw e
        } catch (e: Exception) {
            AviaLog.Loggers.e("Unable to load config from $url", e)
            // Any other exception lands here, whether from the network, a non-2xx response or
            // parseBody.
            val success = loadFromCache(cacheFile, ioDispatcher)

            // A cached config still reports the remote failure to the caller
            return if (success) {
                Result.failure(e)
            } else if (fallback != null) {
                // This call sits outside the try, so a fallback that fails to parse throws to the
                // caller instead of returning Result.failure.
                loadFromFallback(fallback)
                Result.success(Unit)
            } else {
                Result.failure(e)
            }
        }
    }

    protected suspend fun loadFromCache(
        cacheFile: File?,
        ioDispatcher: CoroutineDispatcher
    ): Boolean {
        // With no cache file, the cache tier is skipped and loadConfig moves on to the fallback.
        if (cacheFile == null) return false

        if (!cacheFile.exists()) {
            AviaLog.Loggers.w("${cacheFile.path} doesn't exist. Can't load from cache.")
            return false
        }

        try {
            withContext(ioDispatcher) {
                parseBody(cacheFile.readText())
            }
        } catch (e: Exception) {
            AviaLog.Loggers.e("Error reading cached config", e)
            return false
        }

        return try {
            source = Config.Source.Cached
            AviaLog.Loggers.d("Successfully loaded a cached config")
            true
        } catch (e: Exception) {
            AviaLog.Loggers.e("Error reading cached config", e)
            false
        }
    }

    /**
     * Parses on the caller's dispatcher and sets Local only if parseBody does not throw.
     */
    protected fun loadFromFallback(fallback: String) {
        parseBody(fallback)
        source = Config.Source.Local
        AviaLog.Loggers.d("Successfully loaded a local config.")
    }
}
