package com.cydevia.adobepass.api

import com.cydevia.adobepass.AdobePassConfig
import com.cydevia.gson.GsonProvider
import com.cydevia.retrofit.OkHttpProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit instances used by the MVPD-flow Adobe Pass integration:
 * - `dcrService` - anonymous calls (DCR + token retrieval)
 * - `apiService` - client_credentials-authenticated calls (config, sessions, authorize, profiles)
 *
 * Services are cached as singletons; the cache is cleared and rebuilt
 * automatically when the API base URL changes.
 */
object AdobePassApiProvider {

    // === [MVPD] Start ===
    private var dcrServiceCache: AdobePassDcrService? = null
    private var apiServiceCache: AdobePassApiService? = null
    /**
     * Base URL the cached services were built against; null means none are cached, so there is
     * nothing to compare.
     */
    private var cachedBaseUrl: String? = null

    /**
     * Service for anonymous (unauthenticated) Adobe Pass API calls.
     * Includes `AdobePassDeviceHeadersInterceptor` but NOT `AdobePassAuthInterceptor`.
     */
    val dcrService: AdobePassDcrService
        @Synchronized get() {
            ensureServicesMatchEnvironment()
            return dcrServiceCache ?: createDcrService().also {
                dcrServiceCache = it
                cachedBaseUrl = AdobePassConfig.getApiBaseUrl()
            }
        }

    /**
     * Service for client_credentials-authenticated Adobe Pass API calls.
     * Includes `AdobePassDeviceHeadersInterceptor`, `AdobePassAuthInterceptor`, and `AdobePassTokenAuthenticator`.
     */
    val apiService: AdobePassApiService
        @Synchronized get() {
            ensureServicesMatchEnvironment()
            return apiServiceCache ?: createApiService().also {
                apiServiceCache = it
                cachedBaseUrl = AdobePassConfig.getApiBaseUrl()
            }
        }

    /**
     * Force-clean cached services so they are rebuilt with fresh configuration
     * on the next access.
     */
    @Synchronized
    fun clearServices() {
        dcrServiceCache = null
        apiServiceCache = null
        cachedBaseUrl = null
    }

    /**
     * A base URL change drops both services, including the one not being requested, so neither
     * keeps calling the old host.
     */
    private fun ensureServicesMatchEnvironment() {
        val currentBaseUrl = AdobePassConfig.getApiBaseUrl()
        if (cachedBaseUrl != null && cachedBaseUrl != currentBaseUrl) {
            clearServices()
        }
    }

    private fun createDcrService(): AdobePassDcrService {
        val okHttpClient = OkHttpProvider.getOkHttpClientWithInterceptor(
            AdobePassDeviceHeadersInterceptor()
        )
        return buildRetrofit(okHttpClient).create(AdobePassDcrService::class.java)
    }

    private fun createApiService(): AdobePassApiService {
        // newBuilder keeps the shared client's settings; the auth interceptor and token
        // authenticator are added only to this copy, so DCR calls never carry a Bearer header.
        val okHttpClient = OkHttpProvider.getOkHttpClientWithInterceptor(
            AdobePassDeviceHeadersInterceptor()
        ).newBuilder()
            .addInterceptor(AdobePassAuthInterceptor())
            .authenticator(AdobePassTokenAuthenticator())
            .build()
        return buildRetrofit(okHttpClient).create(AdobePassApiService::class.java)
    }

    /**
     * The base URL is read at build time; Retrofit rejects one not ending in '/', and the relative
     * endpoint paths resolve beneath it.
     */
    private fun buildRetrofit(okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(AdobePassConfig.getApiBaseUrl())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .build()
    // === [MVPD] End ===
}
