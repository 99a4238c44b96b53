/*
 * Interprets Adobe Pass errors: the parse methods map a Retrofit error body to AdobePassError or
 * AdobePassDcrError, giving null for an empty or malformed body, and the helper checks decide on
 * retrying, re-authentication and the message shown.
 */
package com.cydevia.adobepass.error

import com.cydevia.adobepass.model.AdobePassDcrError
import com.cydevia.adobepass.model.AdobePassError
import com.cydevia.gson.GsonProvider
import com.google.gson.JsonSyntaxException

import java.io.IOException

import retrofit2.Response

object AdobePassErrorHandler {
    const val CODE_AUTHENTICATED_PROFILE_MISSING = "authenticated_profile_missing"
    const val CODE_AUTHENTICATED_PROFILE_EXPIRED = "authenticated_profile_expired"
    const val ACTION_RETRY = "retry"
    const val MAX_RETRY_ATTEMPTS = 3

    /**
     * The action must equal retry and the attempt must be below 3. Attempts 0, 1 and 2 retry,
     * attempt 3 does not, and a null action never retries.
     */
    fun shouldRetry(action: String?, attempt: Int): Boolean {
        return action == ACTION_RETRY && attempt < MAX_RETRY_ATTEMPTS
    }

    /**
     * A null error or any other code returns false.
     */
    fun requiresReAuthentication(error: AdobePassError?): Boolean {
        return error?.code == CODE_AUTHENTICATED_PROFILE_MISSING ||
            error?.code == CODE_AUTHENTICATED_PROFILE_EXPIRED
    }

    fun getUserFacingMessage(error: AdobePassError?, fallback: String): String {
        // A null error, a null message or a blank message all give the fallback.
        return error?.message?.takeIf { it.isNotBlank() } ?: fallback
    }

    fun parseError(response: Response<*>): AdobePassError? {
        // Reading the error body with string() consumes it, so a response can be parsed only once,
        // and an IOException from the read reaches the caller.
        val errorJson = response.errorBody()?.string()
        return parseErrorJson(errorJson)
    }

    fun parseErrorJson(json: String?): AdobePassError? {
        // Only JsonSyntaxException is caught; a body that parses to some other shape still yields
        // an object.
        if (json.isNullOrBlank()) return null
        return try {
            GsonProvider.getGson().fromJson(json, AdobePassError::class.java)
        } catch (_: JsonSyntaxException) {
            null
        }
    }

    @Throws(IOException::class)
    fun parseDcrError(response: Response<*>): AdobePassDcrError? {
        val errorJson = response.errorBody()?.string()
        return parseDcrErrorJson(errorJson)
    }

    fun parseDcrErrorJson(json: String?): AdobePassDcrError? {
        if (json.isNullOrBlank()) return null
        return try {
            GsonProvider.getGson().fromJson(json, AdobePassDcrError::class.java)
        } catch (_: JsonSyntaxException) {
            null
        }
    }
}
