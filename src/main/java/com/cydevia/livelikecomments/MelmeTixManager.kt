package com.cydevia.livelikecomments

import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.livelikecomments.data.MelmeTixDataSource
import com.cydevia.livelikecomments.data.MelmeTixProfileRepository
import com.cydevia.livelikecomments.data.ReactionPacksCache
import com.cydevia.livelikecomments.data.ZippyMelmeTixProfileRepository
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.melmetix.common.AccessTokenDelegate
import com.melmetix.common.MelmeTixKotlin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object MelmeTixManager {
    @Volatile
    private var melmeTixSdk: MelmeTixKotlin? = null
    private var resetCount = 0
    private val melmeTixDataSource = MelmeTixDataSource()
    private val profileRepository: MelmeTixProfileRepository = ZippyMelmeTixProfileRepository(
        melmeTixDataSource = melmeTixDataSource
    )
    private val initMutex = Mutex()

    fun isInitialized(): Boolean = melmeTixSdk != null

    /**
     * Closes the MelmeTix SDK. Safe to call when not initialized.
     * After calling, [isInitialized] returns false and the next [ensureInitialized] rebuilds a fresh instance.
     */
    fun reset() {
        synchronized(this) {
            resetCount++
            melmeTixSdk?.let { sdk ->
                sdk.close()
            }
            melmeTixSdk = null
        }
    }

    /**
     * Clears MelmeTix credentials and resets the SDK singleton.
     * Use this when the user signs out so a subsequent sign-in gets a fresh SDK instance.
     * Also removes the MelmeTix signed-in tag from Airship.
     *
     * @param removeAirshipTag defaults to the Airship tag removal.
     */
    fun onUserSignedOut(
        removeAirshipTag: () -> Unit = AlertsManager::removeTagForMelmeTixSignedIn
    ) {
        // Credentials are cleared before reset(), so the next ensureInitialized() builds an SDK
        // that sees no profile token.
        removeAirshipTag()
        melmeTixDataSource.clearMelmeTixAccessToken()
        melmeTixDataSource.clearAvatarColor()
        melmeTixDataSource.clearOnboardingComplete()
        reset()
    }

    /**
     * `true` when a MelmeTix profile access token is present (user has signed in to MelmeTix).
     */
    fun isSignedIn(): Boolean = melmeTixDataSource.hasMelmeTixAccessToken()

    /**
     * Call when MelmeTix client environment changes.
     * Clears anonymous access token, reaction packs cache, and MelmeTix credentials; resets SDK.
     */
    fun onClientEnvChanged() {
        melmeTixDataSource.clearSdkAnonymousAccessToken()
        ReactionPacksCache.clear()
        // This runs the default Airship tag removal too, and it resets the SDK, so the next build
        // picks up the new client id.
        onUserSignedOut()
    }

    /**
     * Returns the MelmeTix SDK, building it once (including profile ensure) if needed.
     */
    suspend fun ensureInitialized(): MelmeTixKotlin {
        melmeTixSdk?.let { return it }
        // The unlocked check lets callers skip the mutex once the SDK exists. The check is
        // repeated under the lock because another coroutine may have built it while this one
        // waited.
        initMutex.withLock {
            melmeTixSdk?.let { return it }
            var sdk: MelmeTixKotlin
            do {
                val count = synchronized(this) { resetCount }
                sdk = buildSdk()
                val stored = synchronized(this) {
                    (resetCount == count).also { if (it) melmeTixSdk = sdk }
                }
                if (!stored) sdk.close()
            } while (!stored)
            return sdk
        }
    }

    private suspend fun buildSdk(): MelmeTixKotlin {
        // The profile is ensured first so the token delegate below can find a profile token on the
        // SDK's first request.
        profileRepository.ensureProfile()
        val clientId = getClientId()
        val accessTokenDelegate = object : AccessTokenDelegate {
            // A non-empty profile token always wins. The anonymous token is used only when no
            // profile token is stored.
            override fun getAccessToken(): String? =
                melmeTixDataSource.getMelmeTixAccessToken()
                    ?: melmeTixDataSource.getSdkAnonymousAccessToken()

            override fun storeAccessToken(accessToken: String?) {
                // Any token the SDK hands back is stored as the anonymous one. A null is ignored,
                // so it never erases a stored token.
                accessToken?.let { melmeTixDataSource.saveSdkAnonymousAccessToken(it) }
            }
        }

        return MelmeTixKotlin(
            clientId = clientId,
            accessTokenDelegate = accessTokenDelegate,
            networkDispatcher = Dispatchers.IO,
            workDispatcher = Dispatchers.Default,
            uiDispatcher = Dispatchers.Main
        )
    }

    private fun getClientId(): String {
        // The environment is read only at build time. Changing it has no effect until the SDK is
        // reset.
        val env = DebugSettingsRepository.getMelmeTixClientEnv()
        return SportCaster.getInstance().getString(env.clientIdRes)
    }
}
