package com.cydevia.adobepass.api

import com.cydevia.adobepass.auth.AdobeTokenManager
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Refreshes the Adobe access token and retries a failed Adobe Pass
 * API call. Runs only on the secondary (authenticated) OkHttpClient.
 *
 * Workflow:
 * 1. Check the retry budget (see below).
 * 2. Call `AdobeTokenManager.refreshAccessToken()`.
 * 3. Return a copy of the failed request with the new `Authorization` header.
 * 4. If refresh returned null, return `null` -- OkHttp surfaces the failure to
 *    the caller.
 *
 * Retry budget: the chain of responses (this one plus its prior responses) is
 * counted; once it reaches 3, give up.
 */
// === [MVPD] Start ===
class AdobePassTokenAuthenticator(
    private val tokenManager: AdobeTokenManager = AdobeTokenManager
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // The count is this response plus its priorResponse chain: the first challenge gives 1,
        // the second 2, the third 3 and stops, so at most two refresh-and-retry rounds.
        if (responseCount(response) >= MAX_ATTEMPTS) {
            return null
        }

        // authenticate is synchronous, so the OkHttp thread blocks until the refresh finishes; a
        // null token returns null and the caller gets the failed response.
        val newAccessToken = runBlocking { tokenManager.refreshAccessToken() } ?: return null

        // Follow-ups are not re-run through interceptors added with addInterceptor, so the new
        // header is set here.
        return response.request.newBuilder()
            .header("Authorization", "Bearer $newAccessToken")
            .build()
    }

    private fun responseCount(response: Response): Int {
        var result = 1
        var r: Response? = response.priorResponse
        while (r != null) {
            result++
            r = r.priorResponse
        }
        return result
    }

    private companion object {
        /** Response chain length at which no further retry is attempted. */
        private const val MAX_ATTEMPTS = 3
    }
}
// === [MVPD] End ===
