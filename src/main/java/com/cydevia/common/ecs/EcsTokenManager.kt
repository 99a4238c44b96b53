/*
 * Hands out an ECS auth token string, reusing the one cached as JSON in preferences while it is
 * more than a minute from expiry and was issued for the current recommender ID, and otherwise
 * fetching a new one. checkToken drives the flow: it loads and validates the cached
 * StoredEcsToken, clears it if stale, then picks the logged-in exchange or the anonymous request
 * by login state and saves whatever comes back. Both network paths run on the IO dispatcher and
 * return null on IO errors, unsuccessful responses or missing fields, so callers get a token
 * string or null. The object also produces prefixed ULID strings for idempotency tokens and
 * impression IDs.
 */
package com.cydevia.common.ecs

import androidx.annotation.VisibleForTesting
import com.cydevia.data.persistence.common.PersistenceHelper
import com.cydevia.debug.Diagnostics
import com.cydevia.gson.GsonProvider
import com.cydevia.login.repository.UserManager
import com.cydevia.retrofit.OkHttpProvider
import com.cydevia.retrofit.zippy.ZippyBasicAuthInterceptor
import com.cydevia.retrofit.zippy.ZippyServiceProvider
import com.cydevia.utils.SafeLet
import com.github.f4b6a3.ulid.UlidCreator
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

private val TAG = "EcsTokenManager"

/**
 * Centralized entry point for acquiring and persisting ECS tokens.
 */
object EcsTokenManager {

    /**
     * Holds exactly one entry, under PREF_ECS_TOKEN, containing the whole StoredEcsToken
     * serialized by gson.
     */
    private val preferenceHelper = PersistenceHelper("ecs_token_manager_prefs")
    private const val PREF_ECS_TOKEN = "ecs_momento_token"
    private val gson = GsonProvider.getGson()
    private val zippyService = ZippyServiceProvider.createZippyService(
        OkHttpProvider.getOkHttpClientWithInterceptor(ZippyBasicAuthInterceptor())
    )
    /**
     * Treats a token as expired one minute early, so a token is not handed out just before it
     * lapses.
     */
    private const val TOKEN_EXPIRATION_BUFFER_MS = 60_000L

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Returns a usable ECS token (from storage if valid, otherwise by requesting a new one).
     */
    suspend fun checkToken(): String? = withContext(dispatcher) {
        val cachedToken = loadTokenFromPreferences()

        if (cachedToken != null) {
            // A token stored for a different recommender ID is rejected even if it has not
            // expired, so a change of recommender forces a new token.
            val isTokenValid = isTokenValid(cachedToken, UserManager.getRecommenderId())
            if (isTokenValid) {
                Diagnostics.d(TAG) { "Using cached ECS token" }
                return@withContext cachedToken.momentoAuthToken
            } else {
                Diagnostics.d(TAG) { "Cached ECS token is expired or invalid, clearing it" }
                // The stale entry is removed before fetching, so if the fetch fails nothing
                // invalid remains and the next call tries again.
                clearToken()
            }
        }

        val token = when {
            // Logged-in users exchange their access token, and everyone else gets an anonymous
            // token keyed only by recommender ID.
            UserManager.isUserLoggedIn() -> exchangeTokenForLoggedInUser()
            else -> requestAnonymousToken()
        }
        if (token != null) {
            Diagnostics.d(TAG) { "Obtained new ECS token" }
            // Only a non-null token is persisted, so a failed fetch never overwrites the cache.
            saveTokenToPreferences(token)
        } else {
            Diagnostics.w(TAG) { "Failed to obtain ECS token" }
        }
        token?.momentoAuthToken
    }

    fun clearToken() {
        preferenceHelper.removeKey(PREF_ECS_TOKEN)
    }

    @VisibleForTesting
    internal fun hasStoredToken(): Boolean = loadTokenFromPreferences() != null

    /**
     * Validates the stored token against expiration and recommender match.
     */
    @VisibleForTesting
    internal fun isTokenValid(token: StoredEcsToken, currentRecommenderId: String): Boolean {
        // expiresAtSeconds is in epoch seconds, while currentTimeMillis is in milliseconds, hence
        // the scaling.
        val tokenExpirationMs = token.expiresAtSeconds * 1000L
        val bufferedNow = System.currentTimeMillis() + TOKEN_EXPIRATION_BUFFER_MS
        // Example: expiresAtSeconds 1_700_000_000 gives 1_700_000_000_000 ms, so the token counts
        // as expired once now reaches 1_699_999_940_000 ms.
        val isExpired = bufferedNow >= tokenExpirationMs
        val isRecommenderMismatch = token.recommenderId != currentRecommenderId
        return !(isExpired || isRecommenderMismatch)
    }

    private fun loadTokenFromPreferences(): StoredEcsToken? {
        // A missing key short-circuits to null without calling gson.
        val json = preferenceHelper.readString(PREF_ECS_TOKEN, null) ?: return null
        return try {
            gson.fromJson(json, StoredEcsToken::class.java)
        } catch (e: JsonSyntaxException) {
            Diagnostics.w(TAG) { "Failed to parse stored token: ${e.message}" }
            null
        }
    }

    private fun saveTokenToPreferences(token: StoredEcsToken) {
        val json = gson.toJson(token)
        preferenceHelper.writeString(PREF_ECS_TOKEN, json)
    }

    /**
     * Uses the legacy access token to exchange for a Momento token via Zippy.
     */
    private suspend fun exchangeTokenForLoggedInUser(): StoredEcsToken? = withContext(dispatcher) {
        try {
            val rawAccessToken = UserManager.getRawAccessToken()
            // The recommender ID is read before the request, so the saved token is tied to the ID
            // in effect when the exchange started.
            val recommenderId = UserManager.getRecommenderId()
            Diagnostics.d(TAG) { "Exchanging token for logged in user with legacy access token" }
            val response = zippyService.exchangeToken(EcsTokenExchangeRequestBody(rawAccessToken))
            // A successful status alone is not enough, because the body must also carry both the
            // auth token and its expiry.
            if (response.isSuccessful) {
                val authToken = response.body()?.momento?.contentFeed?.let { contentFeed ->
                    SafeLet.safeLet(
                        contentFeed.authToken,
                        contentFeed.expiresAt
                    ) { authToken, expiresAt ->
                        StoredEcsToken(authToken, expiresAt, recommenderId)
                    }
                }
                if (authToken != null) {
                    authToken
                } else {
                    Diagnostics.w(TAG) { "Token exchange response missing token: ${response.body()}" }
                    null
                }
            } else {
                Diagnostics.w(TAG) { "Token exchange failed: $response" }
                null
            }
        } catch (e: IOException) {
            Diagnostics.w(TAG) { "Token exchange error: ${e.message}" }
            null
        }
    }

    /**
     * Fetches an anonymous Momento token for guest users.
     */
    private suspend fun requestAnonymousToken(): StoredEcsToken? = withContext(dispatcher) {
        try {
            val recommenderId = UserManager.getRecommenderId()
            val requestBody = AnonymousRequestBody(recommenderId)
            val response = ZippyServiceProvider.service.requestAnonymousToken(requestBody)

            val responseBody = response.body()
            // Both a successful status and a non-null body are required before the fields are
            // read.
            return@withContext if (response.isSuccessful && responseBody != null) {
                val authToken = responseBody.momento?.contentFeed?.authToken
                val expiresAt = responseBody.momento?.contentFeed?.expiresAt
                // Both fields must be present, since StoredEcsToken needs the expiry for
                // isTokenValid to work.
                if (authToken != null && expiresAt != null) {
                    Diagnostics.d(TAG) { "Anonymous Momento token request success" }
                    StoredEcsToken(
                        momentoAuthToken = authToken,
                        expiresAtSeconds = expiresAt,
                        recommenderId = recommenderId
                    )
                } else {
                    Diagnostics.w(TAG) { "Anonymous Momento token request failed: $responseBody" }
                    null
                }
            } else {
                Diagnostics.w(TAG) { "Anonymous Momento token request failed: $responseBody" }
                null
            }
        } catch (e: IOException) {
            Diagnostics.w(TAG) { "Anonymous Momento token request error: ${e.message}" }
            null
        }
    }

    // Generate a ULID string
    private fun generateUlid(): String {
        // The monotonic variant keeps ULIDs created within the same millisecond in creation order.
        return UlidCreator.getMonotonicUlid().toString()
    }

    // Generate a unique idempotency token, prefixed with `req_`
    fun generateIdempotencyToken(): String {
        // Produces "req_" followed by the 26-character ULID.
        return "req_${generateUlid()}"
    }

    // Generate a unique impression ID, prefixed with `ii_`
    fun generateImpressionId(): String {
        // Produces "ii_" followed by the 26-character ULID.
        return "ii_${generateUlid()}"
    }
}
