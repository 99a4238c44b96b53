/*
 * Authorizes one resource for an MVPD through an API service and reduces every outcome to one of
 * four results. authorize checks its inputs and the stored access token, then loops over
 * authorizeOnce, which runs the request on the IO dispatcher and classifies the response. Only
 * errors that the error handler marks retryable go back to the loop, which waits a fixed delay and
 * increments the attempt count until shouldRetry refuses. parseSuccessfulResponse picks the
 * decision for the resource, and getDenyMessage picks its denial text.
 */
package com.cydevia.adobepass.authorization

import com.cydevia.adobepass.AdobePassConfig
import com.cydevia.adobepass.api.AdobePassApiProvider
import com.cydevia.adobepass.api.AdobePassApiService
import com.cydevia.adobepass.auth.AdobeTokenManager
import com.cydevia.adobepass.error.AdobePassErrorHandler
import com.cydevia.adobepass.model.AdobeAuthorizationRequest
import com.cydevia.adobepass.model.AdobePassAuthorizationDecision
import com.cydevia.adobepass.model.AdobePassError
import com.cydevia.debug.Diagnostics
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AdobePassAuthorizationManager(
    private val apiService: AdobePassApiService = AdobePassApiProvider.apiService
) {

    private val tag = "AdobePassAuthorizationManager"

    /**
     * Permitted echoes the requested resource ID. Denied carries text taken from the decision.
     * ReAuthenticationRequired is returned when the error handler says the session must be
     * renewed. Error covers bad input, a missing token, non-retryable or exhausted errors, and
     * exceptions.
     */
    sealed class AuthorizationResult {
        data class Permitted(val resourceId: String) : AuthorizationResult()
        data class Denied(val message: String) : AuthorizationResult()
        data object ReAuthenticationRequired : AuthorizationResult()
        data class Error(val message: String) : AuthorizationResult()
    }

    /**
     * Authorizes [resourceId] for [mvpdId].
     *
     * Retryable errors are retried after [RETRY_DELAY_MS] for as long as
     * [AdobePassErrorHandler.shouldRetry] allows it for the current attempt number.
     */
    suspend fun authorize(
        mvpdId: String,
        resourceId: String,
        accessDeniedFallbackMessage: String,
        genericErrorMessage: String,
    ): AuthorizationResult {
        // Blank IDs fail before any token lookup or network call.
        if (mvpdId.isBlank() || resourceId.isBlank()) {
            return AuthorizationResult.Error(genericErrorMessage)
        }

        // Without a usable access token there is nothing to authorize with.
        AdobeTokenManager.getAccessToken()
            ?.takeIf { it.isNotBlank() }
            ?: return AuthorizationResult.Error(genericErrorMessage)

        var lastError: AdobePassError? = null
        var attempt = 1

        while (true) {
            // Every branch returns except Retryable, so the loop only repeats after a retryable
            // error and its delay.
            return when (val attemptResult = authorizeOnce(
                mvpdId = mvpdId,
                resourceId = resourceId,
                accessDeniedFallbackMessage = accessDeniedFallbackMessage,
                genericErrorMessage = genericErrorMessage
            )) {
                is AuthorizeAttemptResult.Success -> attemptResult.result
                is AuthorizeAttemptResult.Retryable -> {
                    lastError = attemptResult.error
                    // The attempt number starts at 1, so the first retryable failure is checked
                    // with 1 and the second with 2. When retries stop, the user-facing message
                    // comes from the most recent error.
                    if (!AdobePassErrorHandler.shouldRetry(lastError?.action, attempt)) {
                        return AuthorizationResult.Error(
                            AdobePassErrorHandler.getUserFacingMessage(
                                error = lastError,
                                fallback = genericErrorMessage
                            )
                        )
                    }
                    // Each retry waits 1 second. The wait suspends rather than blocking, so
                    // cancelling the caller also ends the wait.
                    delay(RETRY_DELAY_MS)
                    attempt += 1
                    continue
                }
            }
        }
    }

    private suspend fun authorizeOnce(
        mvpdId: String,
        resourceId: String,
        accessDeniedFallbackMessage: String,
        genericErrorMessage: String,
    ): AuthorizeAttemptResult = withContext(Dispatchers.IO) {
        try {
            // The request names only the single resource. The result is read back by matching on
            // that same ID.
            val response = apiService.authorize(
                serviceProvider = AdobePassConfig.getRequestorId(),
                mvpd = mvpdId,
                request = AdobeAuthorizationRequest(resources = listOf(resourceId)),
            )

            if (response.isSuccessful) {
                return@withContext AuthorizeAttemptResult.Success(
                    parseSuccessfulResponse(
                        decisions = response.body()?.decisions,
                        resourceId = resourceId,
                        accessDeniedFallbackMessage = accessDeniedFallbackMessage,
                    )
                )
            }

            // The parsed error is nullable, and every check below receives it as is.
            val error = AdobePassErrorHandler.parseError(response)
            return@withContext when {
                // Re-authentication is checked before retryability, so a session error is never
                // retried.
                AdobePassErrorHandler.requiresReAuthentication(error) ->
                    AuthorizeAttemptResult.Success(AuthorizationResult.ReAuthenticationRequired)
                // Attempt 1 is passed only to decide whether this error is retryable at all. The
                // running attempt count is judged in authorize.
                AdobePassErrorHandler.shouldRetry(error?.action, attempt = 1) ->
                    AuthorizeAttemptResult.Retryable(error)
                else -> AuthorizeAttemptResult.Success(
                    AuthorizationResult.Error(
                        AdobePassErrorHandler.getUserFacingMessage(
                            error = error,
                            fallback = genericErrorMessage,
                        )
                    )
                )
            }
        } catch (cancelled: CancellationException) {
            // Structured-concurrency contract: never swallow cancellation
            throw cancelled
        } catch (bodyError: Exception) {
            // Any failure of the request or its handling ends as a final error
            Diagnostics.w(tag, bodyError)
            // The exception's own message is preferred. The generic message is used only when the
            // exception has none.
            AuthorizeAttemptResult.Success(
                AuthorizationResult.Error(bodyError.message ?: genericErrorMessage)
            )
        }
    }

    internal fun parseSuccessfulResponse(
        decisions: List<com.cydevia.adobepass.model.AdobePassAuthorizationDecision>?,
        resourceId: String,
        accessDeniedFallbackMessage: String,
    ): AuthorizationResult {
        // Prefers the decision for the requested resource and otherwise takes the first one. A
        // null or empty list yields Error with the access-denied text, not Denied.
        val decision = decisions
            ?.firstOrNull { it.resource == resourceId }
            ?: decisions?.firstOrNull()
            ?: return AuthorizationResult.Error(accessDeniedFallbackMessage)

        // authorized is nullable, and only an explicit true permits. Both false and null produce
        // Denied.
        return if (decision.authorized == true) {
            AuthorizationResult.Permitted(resourceId = resourceId)
        } else {
            AuthorizationResult.Denied(message = getDenyMessage(decision, accessDeniedFallbackMessage))
        }
    }

    /** Private outcome of one [authorizeOnce] attempt; not exposed to callers. */
    private sealed class AuthorizeAttemptResult {
        /**
         * Success wraps any final result, including errors that should not be retried.
         */
        data class Success(val result: AuthorizationResult) : AuthorizeAttemptResult()
        /**
         * Retryable keeps the error so that authorize can judge further attempts and build the
         * final message.
         */
        data class Retryable(val error: AdobePassError?) : AuthorizeAttemptResult()
    }

    companion object {
        private const val RETRY_DELAY_MS = 1_000L

        /** Prefers the error message, then the error details, then [fallback]. */
        fun getDenyMessage(decision: AdobePassAuthorizationDecision, fallback: String): String {
            // Blank strings count as missing. For example, an error with a blank message and
            // non-blank details yields the details.
            return decision.error?.message?.takeIf { it.isNotBlank() }
                ?: decision.error?.details?.takeIf { it.isNotBlank() }
                ?: fallback
        }
    }
}
