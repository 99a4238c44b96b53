/*
 * Polls the Adobe Pass profile-by-code endpoint until a profile appears, a call fails, or the
 * session deadline passes. pollUntilProfileReady first requires a non-blank access token from the
 * injected provider. It then loops: it checks for cancellation and expiry, runs pollOnce on the IO
 * dispatcher, maps the PollResult to a PollUntilProfileResult, and waits pollIntervalMs after each
 * NotReady. pollOnce turns HTTP outcomes and exceptions into those three cases.
 */
package com.cydevia.adobepass.session

import com.cydevia.adobepass.AdobePassConfig
import com.cydevia.adobepass.api.AdobePassApiProvider
import com.cydevia.adobepass.api.AdobePassApiService
import com.cydevia.adobepass.auth.AdobeTokenManager
import com.cydevia.adobepass.model.AdobePassProfile
import com.cydevia.debug.Diagnostics
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class AdobeSessionPoller(
    private val pollIntervalMs: Long = POLL_INTERVAL_MS,
    private val apiService: AdobePassApiService = AdobePassApiProvider.apiService,
    private val accessTokenProvider: suspend () -> String? = {
        AdobeTokenManager.getAccessToken()
    }
) {
    private val tag = "AdobeSessionPoller"

    sealed class PollResult {
        data class Ready(val profile: AdobePassProfile) : PollResult()
        data class Error(val message: String) : PollResult()
        data object NotReady : PollResult()
    }

    sealed class PollUntilProfileResult {
        data class Success(val profile: AdobePassProfile) : PollUntilProfileResult()
        data class Error(val message: String) : PollUntilProfileResult()
        data object SessionExpired : PollUntilProfileResult()
    }

    suspend fun pollUntilProfileReady(
        code: String,
        sessionExpiresAtMs: Long?
    ): PollUntilProfileResult {
        val accessToken = accessTokenProvider()
        if (accessToken.isNullOrBlank()) {
            return PollUntilProfileResult.Error("Unable to obtain Adobe Pass access token")
        }

        while (true) {
            coroutineContext.ensureActive()
            // A null deadline means polling never expires on its own. The check is strict, so with
            // a deadline of 10000 and a current time of 10000 one more attempt still runs.
            if (sessionExpiresAtMs != null && System.currentTimeMillis() > sessionExpiresAtMs) {
                Diagnostics.i(tag) { "Session polling expired!" }
                return PollUntilProfileResult.SessionExpired
            }

            when (val result = withContext(Dispatchers.IO) { pollOnce(code) }) {
                is PollResult.Ready -> return PollUntilProfileResult.Success(result.profile)
                is PollResult.Error -> return PollUntilProfileResult.Error(result.message)
                PollResult.NotReady -> Unit
            }

            // Only NotReady reaches this delay, and the delay also ends early if the coroutine is
            // cancelled.
            delay(pollIntervalMs)
        }
    }

    internal suspend fun pollOnce(code: String): PollResult {
        return try {
            val response = apiService.getProfileByCode(
                AdobePassConfig.getRequestorId(),
                code
            )
            when {
                response.isSuccessful -> {
                    // The first value of the profiles map is used. A null body, a null map or an
                    // empty map all count as not ready yet.
                    val profile = response.body()?.profiles?.values?.firstOrNull()
                    if (profile != null) {
                        PollResult.Ready(profile)
                    } else {
                        PollResult.NotReady
                    }
                }
                // A 404 keeps the loop polling, while any other non-success status ends it with an
                // Error.
                response.code() == 404 -> PollResult.NotReady
                else -> PollResult.Error("Profile polling failed: HTTP ${response.code()}")
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the generic catch below does not turn it into a
            // PollResult.Error.
            throw e
        } catch (e: Exception) {
            Diagnostics.w(tag, e)
            PollResult.Error(e.message ?: "Profile polling failed")
        }
    }

    companion object {
        /**
         * This is the default wait between attempts, so each retry comes four seconds after the
         * previous response.
         */
        const val POLL_INTERVAL_MS = 4000L
    }
}
