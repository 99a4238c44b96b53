/*
 * Adds HTTP basic auth from the QA user name and password to each outgoing request while either QA
 * debug setting is on, otherwise forwarding the request unchanged.
 */
package com.cydevia.retrofit

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.settings.debug.DebugSettingsRepository
import java.io.IOException
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class QAAuthInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // apply this basic auth in order to hit QA end points, but only if we've enabled
        // DebugSettingsRepository#useCbsQaForApiCallsExceptLiveVideo or DebugSettingsRepository#useCbsQaLiveVideos
        if (DebugSettingsRepository.useCbsQaForApiCallsExceptLiveVideo() || DebugSettingsRepository.useCbsQaLiveVideos()) {
            val builder = request.newBuilder()
            // Removing first leaves exactly one Authorization header, so any credentials already
            // on the request are replaced rather than appended alongside.
            builder.removeHeader(CBS_QA_AUTH_HEADER)
            builder.addHeader(
                CBS_QA_AUTH_HEADER,
                Credentials.basic(
                    AppConfigManager.getQAEnvUserName(),
                    AppConfigManager.getQAEnvPassword()
                )
            )
            request = builder.build()
        }
        // OkHttp requests are immutable, so the added header exists only on the rebuilt copy
        // passed here.
        return chain.proceed(request)
    }

    companion object {
        private const val CBS_QA_AUTH_HEADER = "Authorization"
    }
}
