package com.cydevia.adobepass.api

import com.cydevia.adobepass.auth.AdobeTokenManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Attaches the `Authorization: Bearer {accessToken}` header to every outbound
 * Adobe Pass API service call. Operates on the secondary (authenticated)
 * OkHttpClient used for [AdobePassApiService]; the DCR + token retrieval
 * client stays untouched.
 *
 * When `AdobeTokenManager` has no cached token we fail fast with
 * [IllegalStateException].
 */
// === [MVPD] Start ===
class AdobePassAuthInterceptor(
    private val tokenManager: AdobeTokenManager = AdobeTokenManager
) : Interceptor {

    /**
     * The token is read on every call, so a token cached later is used by the requests that
     * follow.
     */
    override fun intercept(chain: Interceptor.Chain): Response {

        // No cached token means none was obtained yet - surface that explicitly.
        val accessToken = tokenManager.getCachedAccessToken()
            ?: throw IllegalStateException("Access token required before Adobe Pass API call")

        // header() replaces any Authorization value already on the request instead of adding a
        // second one.
        val request = chain.request().newBuilder()
            .header("Authorization", "Bearer $accessToken")
            .build()

        return chain.proceed(request)
    }
}
// === [MVPD] End ===
