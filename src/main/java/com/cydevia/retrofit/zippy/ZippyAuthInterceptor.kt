/*
 * Sets the Authorization header on each outgoing request, then passes the rebuilt request down the
 * OkHttp chain. A logged-in user gets the access token from FantasyHelper. Otherwise the request
 * carries HTTP Basic credentials, and a debug setting picks which client id and KeyStore key are
 * encoded.
 */
package com.cydevia.retrofit.zippy

import com.cydevia.common.utils.KeyStore
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.login.repository.UserManager
import com.cydevia.settings.debug.DebugSettingsRepository
import java.io.IOException
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

const val AUTH_HEADER = "Authorization"
private const val CLIENT_ID = "YOUR_CLIENT_ID"
private const val LEGACY_CLIENT_ID = "YOUR_LEGACY_CLIENT_ID"

class ZippyAuthInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        // Removing first leaves one Authorization value, because addHeader appends rather than
        // replaces.
        request.removeHeader(AUTH_HEADER)
        if (UserManager.isUserLoggedIn()) {
            request.addHeader(AUTH_HEADER, FantasyHelper.getAccessToken())
        } else {
            if (DebugSettingsRepository.useCbsQaForAuthentication()) {
                request.addHeader(AUTH_HEADER, Credentials.basic(LEGACY_CLIENT_ID, KeyStore.oauthClientKey))
            } else {
                request.addHeader(AUTH_HEADER, Credentials.basic(CLIENT_ID, KeyStore.zippySecretKey))
            }
        }
        return chain.proceed(request.build())
    }
}
