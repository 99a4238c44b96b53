/*
 * Makes sure a logged-in user has a stored MelmeTix access token by requesting a profile from the
 * Zippy service when none is stored, then reports the outcome as a MelmeTixProfileResult.
 * ensureProfile decides whether a request is needed and runs it on the IO dispatcher through
 * requestProfile. requestProfile sends a randomly chosen avatar color and stores the returned
 * nickname and avatar color. The remaining members read or write the stored avatar color,
 * onboarding flag and screen name through the data source and UserManager. Services and side
 * effects come in as constructor lambdas with production defaults, so each can be replaced.
 */
package com.cydevia.livelikecomments.data

import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.debug.Diagnostics
import com.cydevia.livelikecomments.model.MelmeTixAvatarColor
import com.cydevia.login.model.zippy.MelmeTixProfileAttribute
import com.cydevia.login.model.zippy.MelmeTixProfileRequestBody
import com.cydevia.login.model.zippy.MelmeTixProfileResponse
import com.cydevia.login.repository.UserManager
import com.cydevia.retrofit.zippy.ZippyService
import com.cydevia.retrofit.zippy.ZippyServiceProvider
import com.cydevia.settings.debug.DebugSettingsRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "ZippyMelmeTixProfileRepository"

class ZippyMelmeTixProfileRepository(
    private val zippyProvider: () -> ZippyService = { ZippyServiceProvider.service },
    private val melmeTixDataSource: MelmeTixDataSource = MelmeTixDataSource(),
    private val shouldForceProfileRequestFailed: () -> Boolean = DebugSettingsRepository::shouldForceMelmeTixProfileRequestFailed,
    private val addAirshipTag: () -> Unit = AlertsManager::addTagForMelmeTixSignedIn,
) : MelmeTixProfileRepository {
    override suspend fun ensureProfile(): MelmeTixProfileResult {
        // A request is made only when logged in and no token is stored; once a token is saved,
        // later calls take the else branch and make no network call.
        return if (UserManager.isUserLoggedIn() && !melmeTixDataSource.hasMelmeTixAccessToken()) {
            withContext(Dispatchers.IO) {
                // The debug flag short-circuits before any network call and yields the same
                // failure result as a real error.
                if (shouldForceProfileRequestFailed()) {
                    Diagnostics.i(TAG) { "MelmeTix profile request forced to fail (debug)" }
                    return@withContext MelmeTixProfileResult(
                        didStoreNewToken = false,
                        isNewProfile = false,
                        nickname = null,
                        profileRequestFailed = true,
                    )
                }
                // requestProfile returns null for a non-successful HTTP response or a thrown
                // exception, so both become profileRequestFailed = true.
                val response = requestProfile()
                    ?: return@withContext MelmeTixProfileResult(
                        didStoreNewToken = false,
                        isNewProfile = false,
                        nickname = null,
                        profileRequestFailed = true,
                    )
                // An empty token is handled the same as a missing one.
                val token = response.accessToken?.takeIf { it.isNotEmpty() }
                if (token != null) {
                    // The token is saved before the tag is added, so the tag is added only after a
                    // token exists.
                    melmeTixDataSource.saveMelmeTixAccessToken(token)
                    addAirshipTag()
                    MelmeTixProfileResult(
                        didStoreNewToken = true,
                        isNewProfile = response.isNewProfile,
                        nickname = response.nickname,
                        profileRequestFailed = false,
                    )
                } else {
                    // Treat missing token as failure/invalid response.
                    MelmeTixProfileResult(
                        didStoreNewToken = false,
                        isNewProfile = false,
                        nickname = null,
                        profileRequestFailed = true,
                    )
                }
            }
        } else {
            // Reaching here means the user is logged out or already has a token; only the second
            // case adds the tag, and neither counts as a failed request.
            if (UserManager.isUserLoggedIn() && melmeTixDataSource.hasMelmeTixAccessToken()) {
                addAirshipTag()
            }
            MelmeTixProfileResult(
                didStoreNewToken = false,
                isNewProfile = false,
                nickname = null,
                profileRequestFailed = false,
            )
        }
    }

    override fun getAvatarColorHex(): String? = melmeTixDataSource.getAvatarColor()

    override fun getUserScreenName(): String? {
        // Returns null while logged out, whatever screen name UserManager may still hold.
        if (!UserManager.isUserLoggedIn()) return null
        return UserManager.getUserScreenName()
    }

    override val isOnboardingComplete: Boolean get() = melmeTixDataSource.isOnboardingComplete()

    override fun setOnboardingComplete(isComplete: Boolean) {
        melmeTixDataSource.setOnboardingComplete(isComplete)
    }

    private suspend fun requestProfile(): MelmeTixProfileResponse? {
        // A new random color is picked on each request; it is the fallback if the response carries
        // no usable color.
        val requestedAvatarColor = MelmeTixAvatarColor.random()
        return try {
            val service = zippyProvider()
            val response = service.createOrGetMelmeTixProfile(
                MelmeTixProfileRequestBody(
                    attributes = listOf(
                        MelmeTixProfileAttribute(key = "avatar_color", value = requestedAvatarColor.hex),
                    ),
                ),
            )
            if (response.isSuccessful) {
                val body = response.body()
                // The nickname and avatar color are stored as soon as the call succeeds, even if
                // ensureProfile later rejects the response for lacking a token.
                body?.nickname?.let { UserManager.setUserScreenName(it) }
                saveAvatarColor(body, requestedAvatarColor)
                body
            } else {
                Diagnostics.i(TAG) { "MelmeTix profile request failed: $response" }
                null
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Diagnostics.i(TAG) { "MelmeTix profile request failed: ${e.message}" }
            null
        }
    }

    // Prefers the color the server reports; falls back to the one sent in the request.
    private fun saveAvatarColor(profile: MelmeTixProfileResponse?, requestedColor: MelmeTixAvatarColor) {
        // A null body, no "avatar_color" attribute, or a null result from fromHex each leave
        // savedColor null, so the requested color is stored.
        val savedColor = profile?.attributes
            ?.firstOrNull { it.key == "avatar_color" }
            ?.let { MelmeTixAvatarColor.fromHex(it.value) }
        melmeTixDataSource.saveAvatarColor((savedColor ?: requestedColor).hex)
    }
}
