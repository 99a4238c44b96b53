/*
 * Supplies the Adobe Pass configuration as a Result, reading the in-memory cache first and
 * otherwise fetching on the IO dispatcher. A fetch needs a non-blank access token and requests the
 * configuration for the current requestor id. Only a successful, non-empty body is cached.
 */
package com.cydevia.adobepass.configuration

import com.cydevia.adobepass.AdobePassConfig
import com.cydevia.adobepass.api.AdobePassApiProvider
import com.cydevia.adobepass.auth.AdobeTokenManager
import com.cydevia.adobepass.cache.AdobeConfigurationCache
import com.cydevia.adobepass.error.AdobePassErrorHandler
import com.cydevia.adobepass.model.AdobePassConfiguration
import com.cydevia.adobepass.model.AdobePassException
import com.cydevia.debug.Diagnostics
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches and caches Adobe Pass configuration from the Adobe Pass API.
 */
object AdobePassConfigurationManager {

    private val TAG = "AdobePassConfigurationManager"

    private val cache = AdobeConfigurationCache()

    /** Clears the cached configuration. */
    fun clearCache() = cache.clear()

    /**
     * Returns configuration from cache if valid, otherwise fetches from the API.
     * Caches the response in memory for [AdobeConfigurationCache.TTL_MS].
     */
    suspend fun getConfiguration(forceRefresh: Boolean = false): Result<AdobePassConfiguration> {
        // forceRefresh skips the cache read, but a successful fetch still replaces the cached
        // value.
        if (!forceRefresh) {
            cache.get()?.let { return Result.success(it) }
        }

        return withContext(Dispatchers.IO) {
            return@withContext try {
                // A null token and a blank token fail separately, with different messages, before
                // any configuration request is made.
                val accessToken = AdobeTokenManager.getAccessToken()
                    ?: return@withContext Result.failure(AdobePassException("Unable to obtain Adobe Pass access token"))
                if (accessToken.isBlank()) {
                    return@withContext Result.failure(AdobePassException("Adobe Pass access token is empty"))
                }

                val service = AdobePassApiProvider.apiService
                val requestorId = AdobePassConfig.getRequestorId()
                val response = service.getConfiguration(requestorId)

                if (response.isSuccessful) {
                    val config = response.body()
                        ?: return@withContext Result.failure(AdobePassException("Adobe Pass configuration response was empty"))
                    cache.put(config)
                    Result.success(config)
                } else {
                    val errorInfo = AdobePassErrorHandler.parseError(response)
                    // When the error body yields no message, the status code goes into the text,
                    // e.g. "Adobe Pass configuration request failed: HTTP 503".
                    val message = errorInfo?.message ?: "Adobe Pass configuration request failed: HTTP ${response.code()}"
                    Result.failure(AdobePassException(message, errorInfo))
                }
            } catch (e: IOException) {
                Diagnostics.w(TAG, e)
                Result.failure(e)
            }
        }
    }
}
