/*
 * Wraps the Adobe Pass calls for the rest of the app and keeps local sign-in state in step with
 * them. Each network method first checks for a usable access token, then runs the service call on
 * Dispatchers.IO with the configured requestor ID. It turns the HTTP outcome into a Result,
 * building an AdobePassException from the parsed error body on failure. Coroutine cancellation is
 * rethrown, while any other exception is logged and returned as a failure. The local-state methods
 * hand off to the preference and profile stores, and clearing auth state also resets the TV
 * provider sign-in status used by alerts.
 */
package com.cydevia.adobepass

import com.cydevia.adobepass.api.AdobePassApiProvider
import com.cydevia.adobepass.api.AdobePassApiService
import com.cydevia.adobepass.auth.AdobeTokenManager
import com.cydevia.adobepass.cache.AdobeProfileStore
import com.cydevia.adobepass.configuration.AdobePassConfigurationManager
import com.cydevia.adobepass.error.AdobePassErrorHandler
import com.cydevia.adobepass.model.AdobeAuthSessionResponse
import com.cydevia.adobepass.model.AdobePassException
import com.cydevia.adobepass.model.AdobePassLogoutResponse
import com.cydevia.adobepass.model.AdobePassMvpd
import com.cydevia.adobepass.model.AdobePassProfile
import com.cydevia.adobepass.model.AdobePassProfilesResponse
import com.cydevia.cbssn.ui.mvpdPicker.model.MvpdItem
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.debug.Diagnostics
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Facade used by higher level Adobe Pass workflows (profile retrieval, authentication, logout).
 */
object AdobePassRepository {

    /**
     * The getter reads the provider on every access and keeps no copy, so a service swapped in the
     * provider is used by the next call.
     */
    private val apiService: AdobePassApiService
        get() = AdobePassApiProvider.apiService

    /**
     * Returns whether a non-blank Adobe access token is available.
     */
    suspend fun ensureAccessToken(): Boolean {
        val token = AdobeTokenManager.getAccessToken()
        // Null, empty and whitespace-only tokens all count as unavailable, so a token of " "
        // yields false.
        return !token.isNullOrBlank()
    }

    /**
     * A 2xx response with an empty body still succeeds, with a null value, so callers must handle
     * null.
     */
    suspend fun getExistingProfiles(): Result<AdobePassProfilesResponse?> {
        // The token check runs before the dispatcher switch, so a missing token fails without any
        // network call.
        if (!ensureAccessToken()) {
            return Result.failure(AdobePassException("Unable to obtain Adobe Pass access token"))
        }
        return withContext(Dispatchers.IO) {
            try {
                val response = apiService.getProfiles(AdobePassConfig.getRequestorId())
                if (response.isSuccessful) {
                    Result.success(response.body())
                } else {
                    val error = AdobePassErrorHandler.parseError(response)
                    // If the error body cannot be parsed or has no message, the message falls back
                    // to the status code, for example "Profiles request failed: HTTP 500". The
                    // parsed error is still attached when present.
                    Result.failure(AdobePassException(error?.message ?: "Profiles request failed: HTTP ${response.code()}", error))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Diagnostics.w(TAG, e)
                Result.failure(e)
            }
        }
    }

    /**
     * A failed configuration lookup passes through unchanged, and a missing requestor or MVPD list
     * becomes an empty list.
     */
    suspend fun getConfigurationMvpds(): Result<List<AdobePassMvpd>> {
        return AdobePassConfigurationManager.getConfiguration()
            .map { configuration ->
                configuration.requestor?.mvpds.orEmpty()
            }
    }

    suspend fun createAuthenticationSession(mvpdId: String): Result<AdobeAuthSessionResponse> {
        if (!ensureAccessToken()) {
            return Result.failure(AdobePassException("Unable to obtain Adobe Pass access token"))
        }
        return withContext(Dispatchers.IO) {
            try {
                val response = apiService.createAuthenticationSession(
                    serviceProvider = AdobePassConfig.getRequestorId(),
                    mvpd = mvpdId,
                    domainName = AdobePassConfig.getDomainName(),
                    redirectUrl = AdobePassConfig.getSessionRedirectUrl()
                )
                // A 2xx response with a null body counts as a failure here, so a successful Result
                // always holds a session.
                if (response.isSuccessful && response.body() != null) {
                    Result.success(response.body()!!)
                } else {
                    val error = AdobePassErrorHandler.parseError(response)
                    Result.failure(AdobePassException(error?.message ?: "Authentication session failed: HTTP ${response.code()}", error))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Diagnostics.w(TAG, e)
                Result.failure(e)
            }
        }
    }

    /**
     * Returns null when the session has no URL; otherwise the session's URL is passed to the
     * config's URL builder.
     */
    fun buildLoginUrl(session: AdobeAuthSessionResponse): String? {
        return session.url?.let { AdobePassConfig.buildApiUrl(it) }
    }

    suspend fun getProfileForMvpd(mvpdId: String): Result<AdobePassProfile?> {
        if (!ensureAccessToken()) {
            return Result.failure(AdobePassException("Unable to obtain Adobe Pass access token"))
        }
        return withContext(Dispatchers.IO) {
            try {
                val response = apiService.getProfileForMvpd(
                    serviceProvider = AdobePassConfig.getRequestorId(),
                    mvpd = mvpdId
                )
                if (response.isSuccessful) {
                    // Takes the first entry of the profiles map, so a null body or an empty map
                    // gives success(null).
                    val profile = response.body()?.profiles?.values?.firstOrNull()
                    Result.success(profile)
                } else if (response.code() == 404) {
                    Result.success(null)
                } else {
                    val error = AdobePassErrorHandler.parseError(response)
                    Result.failure(AdobePassException(error?.message ?: "Profile request failed: HTTP ${response.code()}", error))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Diagnostics.w(TAG, e)
                Result.failure(e)
            }
        }
    }

    suspend fun initiateLogout(mvpdId: String): Result<AdobePassLogoutResponse?> {
        if (!ensureAccessToken()) {
            return Result.failure(AdobePassException("Unable to obtain Adobe Pass access token"))
        }
        return withContext(Dispatchers.IO) {
            try {
                val response = apiService.initiateLogout(
                    serviceProvider = AdobePassConfig.getRequestorId(),
                    mvpd = mvpdId,
                    redirectUrl = AdobePassConfig.getSessionRedirectUrl()
                )
                if (response.isSuccessful) {
                    Result.success(response.body())
                } else {
                    val error = AdobePassErrorHandler.parseError(response)
                    // Only logout logs the HTTP failure itself, with the code and parsed message,
                    // before returning it.
                    Diagnostics.w(TAG) { "Logout request failed: HTTP ${response.code()} ${error?.message}" }
                    Result.failure(AdobePassException(error?.message ?: "Logout request failed: HTTP ${response.code()}", error))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Diagnostics.w(TAG, e)
                Result.failure(e)
            }
        }
    }

    fun toMvpdItems(mvpds: List<AdobePassMvpd>): ArrayList<MvpdItem> {
        return MvpdItem.fromAdobePassMvpds(mvpds)
    }

    /**
     * The display name and logo URL may be null and are stored with the profile under the given
     * MVPD ID.
     */
    fun cacheProfile(mvpdId: String, profile: AdobePassProfile, displayName: String?, logoUrl: String?) {
        AdobeProfileStore.saveFromApiProfile(
            mvpdId = mvpdId,
            profile = profile,
            displayName = displayName,
            logoUrl = logoUrl
        )
    }

    fun getCachedMvpdId(): String? = AdobePassAuthPreferences.getCachedMvpdId()

    fun getCachedProviderName(): String = AdobePassAuthPreferences.getCachedProviderName()

    /**
     * Local preferences are cleared first, then the alerts sign-in flag is set to false, so alerts
     * stop treating the user as signed in to a TV provider.
     */
    fun clearLocalAuthState() {
        AdobePassAuthPreferences.clearLocalAuthState()
        AlertsManager.setTvProviderSignInStatus(false)
    }

    /**
     * Reads the flag that markInteractiveAuthenticationRequired sets and
     * clearRequireInteractiveAuthentication resets, both kept in AdobePassAuthPreferences.
     */
    fun requiresInteractiveAuthentication(): Boolean =
        AdobePassAuthPreferences.requiresInteractiveAuthentication()

    fun clearRequireInteractiveAuthentication() {
        AdobePassAuthPreferences.clearRequireInteractiveAuthentication()
    }

    fun markInteractiveAuthenticationRequired() {
        AdobePassAuthPreferences.markInteractiveAuthenticationRequired()
    }

    /**
     * Log tag passed to every Diagnostics warning in this object.
     */
    private val TAG = "AdobePassRepository"
}
