/*
 * Gives each request HTTP Basic credentials regardless of login state, replacing any existing
 * Authorization header before the request goes down the chain.
 */
package com.cydevia.retrofit.zippy

import com.cydevia.common.utils.KeyStore
import com.cydevia.settings.debug.DebugSettingsRepository
import java.io.IOException
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds HTTP Basic auth credentials to every request.
 */
class ZippyBasicAuthInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        request.removeHeader(AUTH_HEADER)
        // The debug setting chooses between the two client id and key pairs, the same choice
        // ZippyAuthInterceptor makes for logged-out users.
        if (DebugSettingsRepository.useCbsQaForAuthentication()) {
            request.addHeader(AUTH_HEADER, Credentials.basic("YOUR_LEGACY_CLIENT_ID", KeyStore.oauthClientKey))
        } else {
            request.addHeader(AUTH_HEADER, Credentials.basic("YOUR_CLIENT_ID", KeyStore.zippySecretKey))
        }
        return chain.proceed(request.build())
    }
}
