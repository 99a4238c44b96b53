/*
 * Lets a caller set the cache policy of one request through a private header. The interceptor
 * reads the header, removes it and turns its integer value into an OkHttp CacheControl before the
 * request continues down the chain. Positive values accept a cached response up to that many
 * seconds stale, and three negative codes select force-cache, force-network or no change. Requests
 * without the header pass through untouched.
 */
package com.cydevia.retrofit

import com.cydevia.debug.Diagnostics
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

class CacheDurationHeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val cacheDurationHeader: String? =
            request.header(CacheDurationHeaderInterceptor.MEDIA_APP_CACHE_DURATION_HEADER)

        if (!cacheDurationHeader.isNullOrEmpty()) {
            // Text that is not an integer falls back to -2, so a value like "abc" forces the
            // network.
            val cacheDuration = cacheDurationHeader.toIntOrNull() ?: -2
            // -1 forces the cache, -2 forces the network, -3 leaves cache control untouched
            if ((cacheDuration > 0 ||
                        cacheDuration == -1 ||
                        cacheDuration == -2 ||
                        cacheDuration == -3)
            ) {
                val newRequestBuilder: Request.Builder = request.newBuilder()
                newRequestBuilder.removeHeader(CacheDurationHeaderInterceptor.MEDIA_APP_CACHE_DURATION_HEADER)
                when (cacheDuration) {
                    -1 -> newRequestBuilder.cacheControl(CacheControl.FORCE_CACHE)
                    -2 -> newRequestBuilder.cacheControl(CacheControl.FORCE_NETWORK)
                    -3 -> {}
                    else -> newRequestBuilder.cacheControl(
                        CacheControl.Builder()
                            .maxStale(cacheDuration, TimeUnit.SECONDS)
                            .build()
                    )
                }
                request = newRequestBuilder.build()
            } else if (Diagnostics.getInstance().isEnabled()) {
                throw IllegalStateException("Invalid cache duration. cacheDuration: $cacheDuration")
            }
        }
        return chain.proceed(request)
    }

    companion object {
        const val MEDIA_APP_CACHE_DURATION_HEADER = "media_app_cache_duration_header"
    }
}
