/*
 * Obtains an Adobe Pass access token with the client_credentials grant and caches it both in
 * memory and in persisted storage under an environment-specific key. getAccessToken and
 * refreshAccessToken both go through one mutex. They reuse a still-valid cached token or fetch a
 * new one, registering a client first when no credentials are stored. A 401 or invalid_client
 * reply clears the credentials, registers again and retries exactly once. IOExceptions during
 * fetching are logged and turn into a null token, while registration failures raise
 * AdobePassException.
 */
package com.cydevia.adobepass.auth

import com.cydevia.adobepass.AdobePassConfig
import com.cydevia.adobepass.api.AdobePassApiProvider
import com.cydevia.adobepass.api.AdobePassDcrService
import com.cydevia.adobepass.error.AdobePassErrorHandler
import com.cydevia.adobepass.model.AdobeAccessTokenResponse
import com.cydevia.adobepass.model.AdobeClientRegisterRequest
import com.cydevia.adobepass.model.AdobePassException
import com.cydevia.adobepass.model.StoredAdobeAccessToken
import com.cydevia.data.persistence.common.PersistenceHelper
import com.cydevia.debug.Diagnostics
import com.cydevia.gson.GsonProvider
import com.google.gson.JsonSyntaxException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object AdobeTokenManager {
    private const val PREF_ACCESS_TOKEN = "ADOBE_PASS_V2_ACCESS_TOKEN"
    /**
     * Margin passed to isValid with every check: 60 * 1000 = 60000 ms.
     */
    private const val TOKEN_EXPIRATION_BUFFER_MS = 60 * 1000L
    private const val TAG = "AdobeTokenManager"

    private val persistenceHelper = PersistenceHelper("adobe_pass_v2_token")
    private val refreshMutex = Mutex()

    /**
     * Volatile so that a token written under the mutex is visible to getCachedAccessToken callers,
     * which read without locking.
     */
    @Volatile
    private var inMemoryToken: StoredAdobeAccessToken? = null

    suspend fun getAccessToken(): String? = withContext(Dispatchers.IO) {
        // Holding the mutex across the check and the fetch makes concurrent callers wait, so a
        // later caller finds the token the first one saved instead of fetching again.
        refreshMutex.withLock {
            val cachedToken = getCachedAccessToken()
            if (cachedToken != null) {
                return@withLock cachedToken
            }

            return@withLock fetchAndStoreAccessToken()?.accessToken
        }
    }

    /**
     * Takes no lock and may read storage on the caller's thread. When memory is empty, for example
     * after clearInMemoryCache, it loads the persisted token and promotes it to memory only if it
     * is still valid.
     */
    fun getCachedAccessToken(): String? {
        val token = inMemoryToken ?: loadTokenFromStorage()
        if (token?.isValid(System.currentTimeMillis(), TOKEN_EXPIRATION_BUFFER_MS) == true) {
            inMemoryToken = token
            return token.accessToken
        }
        return null
    }

    suspend fun refreshAccessToken(): String? = withContext(Dispatchers.IO) {
        refreshMutex.withLock {
            // Clearing first means a failed fetch leaves no token at all, so the rejected token is
            // never handed out again.
            clearAccessToken()
            fetchAndStoreAccessToken()?.accessToken
        }
    }

    fun clearAccessToken() {
        inMemoryToken = null
        persistenceHelper.removeKey(accessTokenKey())
    }

    /**
     * The persisted copy stays, so the next read reloads it from storage.
     */
    fun clearInMemoryCache() {
        inMemoryToken = null
    }

    fun clearAll() {
        clearAccessToken()
        AdobeCredentialsStore.clearCredentials()
    }

    internal fun isTokenValid(
        token: StoredAdobeAccessToken,
        nowMs: Long
    ): Boolean {
        return token.isValid(nowMs, TOKEN_EXPIRATION_BUFFER_MS)
    }

    /**
     * expiresIn is taken as seconds and createdAt as milliseconds. For example, createdAt
     * 1_000_000 with expiresIn 3600 gives an expiry of 1_000_000 + 3_600_000 = 4_600_000. When
     * createdAt is missing, nowMs is used instead.
     */
    internal fun toStoredToken(
        response: AdobeAccessTokenResponse,
        nowMs: Long
    ): StoredAdobeAccessToken? {
        val accessToken = response.accessToken
        val expiresIn = response.expiresIn
        if (accessToken.isNullOrBlank() || expiresIn == null) {
            return null
        }
        val createdAt = response.createdAt ?: nowMs
        return StoredAdobeAccessToken(
            accessToken,
            createdAt + expiresIn * 1000L
        )
    }

    private suspend fun fetchAndStoreAccessToken(
        allowCredentialRefresh: Boolean = true
    ): StoredAdobeAccessToken? {
        return try {
            // Without a software statement no client can be registered, so the method gives up
            // before making any network call.
            if (AdobePassConfig.getSoftwareStatement().isNullOrBlank()) {
                Diagnostics.w(TAG) { "Adobe Pass V2 software statement is not configured" }
                null
            } else {
                ensureClientCredentials()
                val clientId = AdobeCredentialsStore.clientId
                val clientSecret = AdobeCredentialsStore.clientSecret

                if (clientId.isNullOrBlank() || clientSecret.isNullOrBlank()) {
                    Diagnostics.w(TAG) { "Adobe Pass client credentials are unavailable" }
                    null
                } else {
                    val response =
                        getDcrService().retrieveAccessToken(clientId, clientSecret, "client_credentials")

                    if (response.isSuccessful) {
                        val token = response.body()?.let { toStoredToken(it, System.currentTimeMillis()) }
                        if (token != null) {
                            saveToken(token)
                            token
                        } else {
                            Diagnostics.w(TAG) {
                                "Adobe Pass token response missing access_token or expires_in"
                            }
                            // token is null on this branch, so the caller gets null.
                            token
                        }
                    } else if (allowCredentialRefresh &&
                        (response.code() == 401 ||
                            AdobePassErrorHandler.parseDcrError(response)?.error == "invalid_client")
                    ) {
                        // Credentials were rejected: register again and retry once without further refresh.
                        Diagnostics.w(TAG) { "Adobe Pass client credentials rejected; re-registering" }
                        AdobeCredentialsStore.clearCredentials()
                        ensureClientCredentials(forceRegister = true)
                        // Passing false stops a second rejection from recursing again, which
                        // bounds the work to one re-registration and one retry.
                        fetchAndStoreAccessToken(allowCredentialRefresh = false)
                    } else {
                        Diagnostics.w(TAG) { "Adobe Pass token request failed: HTTP ${response.code()}" }
                        null
                    }
                }
            }
        } catch (e: IOException) {
            Diagnostics.w(TAG, e)
            null
        }
    }

    @Throws(IOException::class)
    private suspend fun ensureClientCredentials(forceRegister: Boolean = false) {
        // Stored credentials are reused unless a caller forces a fresh registration after a
        // rejection.
        if (!forceRegister && AdobeCredentialsStore.hasCredentials()) return

        val response = getDcrService().registerClient(
            AdobeClientRegisterRequest(
                AdobePassConfig.getSoftwareStatement().orEmpty(),
                AdobePassConfig.getDcrRedirectUri()
            )
        )

        // The parsed DCR error code, when present, becomes the exception message in place of the
        // generic HTTP text.
        if (!response.isSuccessful) {
            val dcrError = AdobePassErrorHandler.parseDcrError(response)?.error
            throw AdobePassException(dcrError ?: "Adobe Pass client registration failed: HTTP ${response.code()}")
        }

        val body = response.body()
        val clientId = body?.clientId
        val clientSecret = body?.clientSecret
        if (clientId.isNullOrBlank() || clientSecret.isNullOrBlank()) {
            throw AdobePassException("Adobe Pass client registration response missing credentials")
        }

        // Credentials are saved only after both values are known to be non-blank.
        AdobeCredentialsStore.saveCredentials(clientId, clientSecret)
    }

    private fun saveToken(token: StoredAdobeAccessToken) {
        inMemoryToken = token
        persistenceHelper.writeString(
            accessTokenKey(),
            GsonProvider.getGson().toJson(token)
        )
    }

    private fun loadTokenFromStorage(): StoredAdobeAccessToken? {
        // A missing key yields null, and the caller treats that like an expired token.
        val tokenJson = persistenceHelper.readString(accessTokenKey(), null) ?: return null

        return try {
            GsonProvider.getGson().fromJson(tokenJson, StoredAdobeAccessToken::class.java)
        } catch (e: JsonSyntaxException) {
            // Unparseable stored JSON is logged and treated as no token, so the next
            // getAccessToken call fetches a fresh one.
            Diagnostics.w(TAG, e)
            null
        }
    }

    private fun getDcrService(): AdobePassDcrService {
        return AdobePassApiProvider.dcrService
    }

    /**
     * The environment suffix keeps tokens for different environments under separate keys, so
     * switching environments never reuses another environment's token.
     */
    private fun accessTokenKey(): String {
        return "$PREF_ACCESS_TOKEN${AdobePassConfig.getEnvironmentStorageSuffix()}"
    }
}
