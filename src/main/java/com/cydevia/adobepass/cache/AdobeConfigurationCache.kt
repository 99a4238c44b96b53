/*
 * Keeps one configuration in memory with an injectable clock and TTL. put stamps the entry with
 * the clock's time, and get clears both fields once that stamp is stale, so every later read also
 * returns null until the next put. All three methods synchronize on the instance.
 */
package com.cydevia.adobepass.cache

import androidx.annotation.VisibleForTesting
import com.cydevia.adobepass.model.AdobePassConfiguration

/**
 * In-memory cache for [AdobePassConfiguration] with a 2.5-minute TTL.
 */
class AdobeConfigurationCache(
    private val ttlMs: Long = TTL_MS,
    private val clock: () -> Long = { System.currentTimeMillis() },
) {

    @Volatile private var cachedConfiguration: AdobePassConfiguration? = null
    @Volatile private var cachedAtMs: Long = 0L

    @Synchronized
    fun get(): AdobePassConfiguration? {
        val config = cachedConfiguration ?: return null
        if (isExpired(cachedAtMs, clock(), ttlMs)) {
            clear()
            return null
        }
        return config
    }

    @Synchronized
    fun put(configuration: AdobePassConfiguration) {
        cachedConfiguration = configuration
        cachedAtMs = clock()
    }

    @Synchronized
    fun clear() {
        cachedConfiguration = null
        cachedAtMs = 0L
    }

    companion object {
        const val TTL_MS = 150_000L

        /**
         * A stamp of zero or less always counts as expired. For example, with a stamp of 1000 and
         * a TTL of 150000, the entry is valid at 151000 and expired at 151001.
         */
        @VisibleForTesting
        internal fun isExpired(cachedAtMs: Long, nowMs: Long, ttlMs: Long): Boolean =
            cachedAtMs <= 0L || (nowMs - cachedAtMs) > ttlMs
    }
}
