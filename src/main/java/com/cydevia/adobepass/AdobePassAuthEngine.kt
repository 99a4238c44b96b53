/*
 * Runs a pay-TV provider sign-in flow against AdobePassRepository and reports every outcome
 * through the emit callback as AdobePassFlowEvent values, while reading and writing selection and
 * sign-in state through StateAccess. A caller runs configure, then startFlow, which reuses a
 * cached profile when interactive login is not required, or else offers a provider list or
 * auto-selects the stored provider. Choosing a provider creates a session that either completes at
 * once (authorize action) or yields a login URL, after which onWebLoginComplete polls for the
 * profile. Completion caches the profile, marks the user signed in and may request resource
 * authorization, which can restart the whole flow with forced re-authentication.
 */
package com.cydevia.adobepass

import com.cydevia.adobepass.authorization.AdobePassAuthorizationManager
import com.cydevia.adobepass.cache.AdobeProfileStore
import com.cydevia.adobepass.model.AdobeAuthSessionResponse
import com.cydevia.adobepass.model.AdobePassProfile
import com.cydevia.adobepass.model.AdobePassProfileMapper
import com.cydevia.adobepass.session.AdobeSessionPoller
import com.cydevia.cbssn.ui.mvpdPicker.model.MvpdItem
import com.cydevia.common.utils.CookieUtils
import com.cydevia.data.video.EventsRepo
import com.cydevia.debug.Diagnostics

class AdobePassAuthEngine(
    private val stateAccess: StateAccess,
    private val emit: suspend (AdobePassFlowEvent) -> Unit
) {
    companion object {
        private const val TAG = "AdobePassAuthEngine"
    }

    /**
     * The host owns this state: the engine reads selectedMvpdId at the start of each flow and
     * changes selection or sign-in only through the two setters.
     */
    interface StateAccess {
        val selectedMvpdId: String?
        val selectedProviderName: String?
        val isSignedIn: Boolean
        /**
         * A blank resourceId makes requestAuthorizationIfNeeded return without authorizing.
         */
        val resourceId: String
        val accessDeniedMessage: String
        val genericErrorMessage: String

        fun setSelectedProvider(mvpdId: String?, displayName: String?)
        fun setSignedIn(signedIn: Boolean)
    }

    private val sessionPoller = AdobeSessionPoller()
    private val authorizationManager = AdobePassAuthorizationManager()

    /**
     * Both flags are set only by configure and start false, so calling startFlow without configure
     * emits UserAuthenticated(false) unless a cached profile is reused.
     */
    private var shouldSignIn = false
    private var supportsManualSelection = false
    /**
     * These hold the code and expiry from the last authenticate session action; onWebLoginComplete
     * polls with them and clearActiveSession resets both.
     */
    private var activeAuthCode: String? = null
    private var activeSessionExpiresAtMs: Long? = null
    /**
     * Set when a provider is chosen and preferred over the stored provider name at completion;
     * nothing clears them afterwards, so they carry over to later completions on this engine.
     */
    private var pendingMvpdDisplayName: String? = null
    private var pendingMvpdLogoUrl: String? = null
    /**
     * Set by handleReAuthenticationRequired so the next startFlow skips the cached-profile
     * shortcut.
     */
    private var forceReAuthentication = false

    fun configure(shouldSignIn: Boolean, supportsManualSelection: Boolean) {
        this.shouldSignIn = shouldSignIn
        this.supportsManualSelection = supportsManualSelection
    }

    /**
     * Shortcut example: stored id "x" and the existing profiles contain key "x", so authentication
     * completes with no UI; a failed profile fetch emits Failed and stops instead of falling
     * through to sign-in.
     */
    suspend fun startFlow() {
        val cachedMvpdId = stateAccess.selectedMvpdId
        if (!forceReAuthentication && !AdobePassRepository.requiresInteractiveAuthentication()) {
            val existingProfilesResult = AdobePassRepository.getExistingProfiles()
            if (existingProfilesResult.isFailure) {
                emit(AdobePassFlowEvent.Failed(existingProfilesResult.exceptionOrNull()?.message ?: stateAccess.genericErrorMessage))
                return
            }
            val profiles = existingProfilesResult.getOrNull()?.profiles ?: emptyMap()
            if (cachedMvpdId != null) {
                val profile = profiles[cachedMvpdId]
                if (profile != null) {
                    completeAuthentication(cachedMvpdId, profile, stateAccess.selectedProviderName, null)
                    return
                }
            }
        }

        // Reset here, so a forced re-authentication bypasses the cache for only one flow run.
        forceReAuthentication = false
        if (!shouldSignIn) {
            emit(AdobePassFlowEvent.UserAuthenticated(false))
            return
        }

        if (supportsManualSelection) {
            loadProviderPicker()
        } else {
            attemptAutoSelectProvider(cachedMvpdId)
        }
    }

    /**
     * The old session is cleared first so a later onWebLoginComplete cannot poll with a stale
     * code. ProviderSelected is emitted before the id check; a null id ends the call there without
     * creating a session.
     */
    suspend fun onProviderSelected(mvpd: MvpdItem) {
        clearActiveSession()
        // Cookies are cleared whether a different provider or the same one is picked; both branches
        // store the selection.
        if (stateAccess.selectedMvpdId != mvpd.id) {
            clearCookiesForProviderSwitch()
            stateAccess.setSelectedProvider(mvpd.id, mvpd.name)
        } else {
            clearCookiesForProviderSwitch()
            stateAccess.setSelectedProvider(mvpd.id, mvpd.name)
        }
        emit(AdobePassFlowEvent.ProviderSelected)
        pendingMvpdDisplayName = mvpd.name
        pendingMvpdLogoUrl = mvpd.logoUrl
        startAuthenticationSession(mvpd.id ?: return)
    }

    /**
     * Clears state and session only; cookies and the cached profile are left as they are.
     */
    fun clearProviderSelection() {
        clearActiveSession()
        stateAccess.setSignedIn(false)
        stateAccess.setSelectedProvider(null, null)
    }

    /**
     * Needs a prior authenticate action. On a polling Error the session is kept, so this can be
     * called again with the same code; SessionExpired clears it.
     */
    suspend fun onWebLoginComplete() {
        val authCode = activeAuthCode
        if (authCode.isNullOrBlank()) {
            emit(AdobePassFlowEvent.Failed(stateAccess.genericErrorMessage))
            return
        }

        when (val result = sessionPoller.pollUntilProfileReady(authCode, activeSessionExpiresAtMs)) {
            is AdobeSessionPoller.PollUntilProfileResult.Success -> {
                val mvpdId = stateAccess.selectedMvpdId
                if (mvpdId.isNullOrBlank()) {
                    emit(AdobePassFlowEvent.Failed(stateAccess.genericErrorMessage))
                } else {
                    clearActiveSession()
                    // Dropping the interactive requirement lets a later startFlow take the
                    // cached-profile shortcut again.
                    AdobePassRepository.clearRequireInteractiveAuthentication()
                    completeAuthentication(
                        mvpdId,
                        result.profile,
                        pendingMvpdDisplayName ?: stateAccess.selectedProviderName,
                        pendingMvpdLogoUrl
                    )
                }
            }
            is AdobeSessionPoller.PollUntilProfileResult.SessionExpired -> {
                clearActiveSession()
                emit(AdobePassFlowEvent.Failed(stateAccess.genericErrorMessage))
            }
            is AdobeSessionPoller.PollUntilProfileResult.Error -> {
                emit(AdobePassFlowEvent.Failed(result.message))
            }
        }
    }

    fun cancel() {
        clearActiveSession()
    }

    private fun clearActiveSession() {
        activeAuthCode = null
        activeSessionExpiresAtMs = null
    }

    /**
     * An empty provider list is reported as a failure, the same as a failed fetch.
     */
    private suspend fun loadProviderPicker() {
        val mvpdsResult = AdobePassRepository.getConfigurationMvpds()
        if (mvpdsResult.isFailure) {
            emit(AdobePassFlowEvent.Failed(mvpdsResult.exceptionOrNull()?.message ?: stateAccess.genericErrorMessage))
            return
        }

        val mvpds = mvpdsResult.getOrNull().orEmpty()
        if (mvpds.isEmpty()) {
            emit(AdobePassFlowEvent.Failed(stateAccess.genericErrorMessage))
            return
        }

        emit(AdobePassFlowEvent.ProviderListReady(AdobePassRepository.toMvpdItems(mvpds)))
    }

    /**
     * Every non-match path emits ProviderAutoSelectResult(false) rather than Failed, leaving the
     * fallback to the host.
     */
    private suspend fun attemptAutoSelectProvider(cachedMvpdId: String?) {
        if (cachedMvpdId.isNullOrBlank()) {
            emit(AdobePassFlowEvent.ProviderAutoSelectResult(false))
            return
        }

        val mvpdsResult = AdobePassRepository.getConfigurationMvpds()
        if (mvpdsResult.isFailure) {
            emit(AdobePassFlowEvent.ProviderAutoSelectResult(false))
            return
        }

        val mvpds = mvpdsResult.getOrNull().orEmpty()
        val matchedMvpd = mvpds.firstOrNull { it.id == cachedMvpdId }
        if (matchedMvpd == null) {
            emit(AdobePassFlowEvent.ProviderAutoSelectResult(false))
            return
        }

        // On a match, cookies are cleared and the selection is stored before the session is
        // created.
        emit(AdobePassFlowEvent.ProviderAutoSelectResult(true))
        clearCookiesForProviderSwitch()
        pendingMvpdDisplayName = matchedMvpd.displayName
        pendingMvpdLogoUrl = matchedMvpd.logoUrl
        stateAccess.setSelectedProvider(matchedMvpd.id, matchedMvpd.displayName)
        startAuthenticationSession(cachedMvpdId)
    }

    private suspend fun startAuthenticationSession(mvpdId: String) {
        val sessionResult = AdobePassRepository.createAuthenticationSession(mvpdId)
        if (sessionResult.isFailure) {
            emit(AdobePassFlowEvent.Failed(sessionResult.exceptionOrNull()?.message ?: stateAccess.genericErrorMessage))
            return
        }
        // getOrThrow cannot throw here because failure returned above; allowAuthorizeRetry true
        // permits one logout-and-retry.
        handleSessionResponse(mvpdId, sessionResult.getOrThrow(), allowAuthorizeRetry = true)
    }

    /**
     * Branches on the session action: authorize completes from an existing profile, authenticate
     * hands out a login URL, anything else fails.
     */
    private suspend fun handleSessionResponse(
        mvpdId: String,
        session: AdobeAuthSessionResponse,
        allowAuthorizeRetry: Boolean
    ) {
        if (session.isAuthorizeAction) {
            // With interactive login required, an authorize action is not accepted: the provider
            // is logged out, cookies are cleared and a new session is created with retries
            // disabled, so a second authorize action emits Failed instead of looping.
            if (AdobePassRepository.requiresInteractiveAuthentication()) {
                if (!allowAuthorizeRetry) {
                    emit(AdobePassFlowEvent.Failed(stateAccess.genericErrorMessage))
                    return
                }
                // Log out and retry the session once so the user goes through interactive login
                AdobePassRepository.initiateLogout(mvpdId)
                clearCookiesForProviderSwitch()
                val retrySessionResult = AdobePassRepository.createAuthenticationSession(mvpdId)
                if (retrySessionResult.isFailure) {
                    emit(AdobePassFlowEvent.Failed(retrySessionResult.exceptionOrNull()?.message ?: stateAccess.genericErrorMessage))
                    return
                }
                handleSessionResponse(mvpdId, retrySessionResult.getOrThrow(), allowAuthorizeRetry = false)
                return
            }

            val existingProfilesResult = AdobePassRepository.getExistingProfiles()
            if (existingProfilesResult.isFailure) {
                emit(AdobePassFlowEvent.Failed(existingProfilesResult.exceptionOrNull()?.message ?: stateAccess.genericErrorMessage))
                return
            }
            // Only the profile keyed by this mvpdId counts; a missing one is a failure even if
            // other providers have profiles.
            val profile = existingProfilesResult.getOrNull()?.profiles?.get(mvpdId)
            if (profile != null) {
                completeAuthentication(
                    mvpdId,
                    profile,
                    pendingMvpdDisplayName ?: stateAccess.selectedProviderName,
                    pendingMvpdLogoUrl
                )
            } else {
                emit(AdobePassFlowEvent.Failed(stateAccess.genericErrorMessage))
            }
            return
        }

        // Both a login URL and a code are required; the flow then waits for the host to call
        // onWebLoginComplete after the web login.
        if (session.isAuthenticateAction) {
            val authenticationUrl = AdobePassRepository.buildLoginUrl(session)
            if (authenticationUrl.isNullOrBlank() || session.code.isNullOrBlank()) {
                emit(AdobePassFlowEvent.Failed(stateAccess.genericErrorMessage))
                return
            }
            activeAuthCode = session.code
            activeSessionExpiresAtMs = session.sessionExpiresAtMs()
            emit(AdobePassFlowEvent.LoginUrlReady(authenticationUrl))
            return
        }

        // Any other action name is logged and reported with the generic message.
        Diagnostics.w(TAG, "Unhandled Adobe auth session action: ${session.actionName}")
        emit(AdobePassFlowEvent.Failed(stateAccess.genericErrorMessage))
    }

    /**
     * Order matters: the profile is cached, state is updated, SignedIn is emitted and
     * authorization is requested last.
     */
    private suspend fun completeAuthentication(
        mvpdId: String,
        profile: AdobePassProfile,
        displayName: String?,
        logoUrl: String?
    ) {
        AdobePassRepository.cacheProfile(mvpdId, profile, displayName, logoUrl)
        // Read before setSignedIn(true), so SignedIn carries true for a fresh sign-in and false
        // when the user was already signed in.
        val wasSignedOut = stateAccess.isSignedIn.not()
        stateAccess.setSignedIn(true)
        stateAccess.setSelectedProvider(mvpdId, displayName)
        emit(
            AdobePassFlowEvent.SignedIn(
                wasSignedOut,
                AdobePassProfileMapper.extractUserMetaData(profile)
            )
        )
        requestAuthorizationIfNeeded(mvpdId)
    }

    /**
     * Denied and Error both surface as AuthorizationDenied with their own message; Permitted
     * reports the resourceId returned by the manager.
     */
    private suspend fun requestAuthorizationIfNeeded(mvpdId: String) {
        val resourceId = stateAccess.resourceId
        if (resourceId.isBlank()) return

        Diagnostics.w(TAG, "request authZ for $resourceId")
        when (
            val authResult = authorizationManager.authorize(
                mvpdId,
                resourceId,
                stateAccess.accessDeniedMessage,
                stateAccess.genericErrorMessage
            )
        ) {
            is AdobePassAuthorizationManager.AuthorizationResult.Permitted -> {
                emit(AdobePassFlowEvent.AuthorizationComplete(authResult.resourceId))
            }
            is AdobePassAuthorizationManager.AuthorizationResult.Denied -> {
                emit(AdobePassFlowEvent.AuthorizationDenied(authResult.message))
            }
            is AdobePassAuthorizationManager.AuthorizationResult.ReAuthenticationRequired -> {
                handleReAuthenticationRequired()
            }
            is AdobePassAuthorizationManager.AuthorizationResult.Error -> {
                emit(AdobePassFlowEvent.AuthorizationDenied(authResult.message))
            }
        }
    }

    /**
     * Clears stored profiles and marks interactive login required, so the restarted startFlow
     * cannot reuse the expired profile; without shouldSignIn it reports UserAuthenticated(false)
     * instead.
     */
    private suspend fun handleReAuthenticationRequired() {
        Diagnostics.i(TAG) { "Profile expired, restart auth flow" }
        AdobeProfileStore.clear()
        stateAccess.setSignedIn(false)
        forceReAuthentication = true
        AdobePassRepository.markInteractiveAuthenticationRequired()
        if (shouldSignIn) {
            startFlow()
        } else {
            emit(AdobePassFlowEvent.UserAuthenticated(false))
        }
    }

    /**
     * The block passed to clearAllCookies re-adds the privacy cookie and a location cookie built
     * from the current value of EventsRepo.userDmaLiveData.
     */
    private fun clearCookiesForProviderSwitch() {
        CookieUtils.clearAllCookies {
            CookieUtils.updatePrivacyCookie()
            CookieUtils.setLocationCookie(CookieUtils.buildLocationCookie(EventsRepo.userDmaLiveData.value))
        }
    }
}
