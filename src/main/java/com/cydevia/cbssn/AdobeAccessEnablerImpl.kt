/*
 * Runs an Adobe Pass sign-in and authorization flow for one resource, and turns the engine's flow
 * events into AdobeAccessEnablerEvent values for a single listener. Callers build an instance with
 * the nested Builder, set eventListener, then call startFlow. After user input,
 * continueAfterWebLogin or setManuallySelectedProvider resumes the flow. The AdobePassAuthEngine
 * reads the resource id and the cached provider and sign-in state through a StateAccess object
 * backed by AdobePassAuthPreferences, and reports back through handleFlowEvent. Once the
 * configured resource is authorized, the flow either signals HLS playback or fetches a Syncbak V3
 * URL, which needs user metadata captured from an earlier SignedIn event.
 */
package com.cydevia.cbssn

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cydevia.adobecm.AdobeCMUserData
import com.cydevia.adobepass.AdobePassAuthEngine
import com.cydevia.adobepass.AdobePassAuthPreferences
import com.cydevia.adobepass.AdobePassFlowEvent
import com.cydevia.adobepass.logout.AdobePassLogoutManager
import com.cydevia.cbssn.secureurl.SyncbakRequestError
import com.cydevia.cbssn.secureurl.SyncbakUrlRequestManager
import com.cydevia.cbssn.ui.mvpdPicker.model.MvpdItem
import com.cydevia.common.utils.ApplicationCoroutineScopeManager
import com.cydevia.data.video.EventsRepo
import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster
import com.cydevia.sportcaster.WebViewActivity
import com.cysario.sclib.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so instances come only from Builder; the companion members work on
 * shared preferences and need no instance.
 */
class AdobeAccessEnablerImpl private constructor() {
    companion object {
        private val TAG: String = AdobeAccessEnablerImpl::class.java.simpleName
        const val ACTION_PROVIDER_SELECTED: String = "tvProviderSelected"
        /**
         * Resolved once, when the companion is first initialized; it is the fallback message for
         * every Syncbak failure path below.
         */
        val SYNC_BAK_FAILED_ERROR: String =
            SportCaster.getInstance().getString(R.string.mvpd_syncback_new_generic_message)

        fun isSignedIn(): Boolean {
            return AdobePassAuthPreferences.isSignedIn()
        }

        /**
         * Read from preferences on every access; nothing here caches it, so a new selection shows
         * up at once.
         */
        val selectedMvpdId: String?
            get() = AdobePassAuthPreferences.getCachedMvpdId()

        val selectedProviderName: String
            get() = AdobePassAuthPreferences.getCachedProviderName()

        suspend fun signOut() {
            // The logout runs in the application scope and join makes the caller wait for it. If
            // the caller is cancelled, join stops waiting, but the launched job is not a child of
            // the caller and keeps running.
            ApplicationCoroutineScopeManager.applicationCoroutineScope.launch {
                when (val result = AdobePassLogoutManager.signOut()) {
                    is AdobePassLogoutManager.LogoutResult.NeedsWebView -> {
                        // Switches to the main dispatcher before starting the web view activity
                        // for the logout URL.
                        withContext(Dispatchers.Main) {
                            WebViewActivity.launchActivity(
                                SportCaster.getInstance(),
                                result.url,
                                result.title,
                            )
                        }
                    }
                    is AdobePassLogoutManager.LogoutResult.Complete -> {}
                }
            }.join()
        }

        /**
         * Setters mutate the single instance created with the Builder, and build returns that same
         * object. Calling build twice gives one shared instance, and setters called after build
         * still change it.
         */
        class Builder {
            private var adobeAccessEnablerImpl = AdobeAccessEnablerImpl()

            fun setResourceIdToAuthenticate(resourceId: String): Builder {
                adobeAccessEnablerImpl.resourceId = resourceId
                return this
            }

            /**
             * A null callSignId is logged as the national network when the Syncbak URL is fetched.
             */
            fun setSyncbakPlayback(
                isSyncbakPlayback: Boolean,
                callSignId: String?,
                videosLeague: String?,
            ): Builder {
                adobeAccessEnablerImpl.isSyncbakFlow = isSyncbakPlayback
                adobeAccessEnablerImpl.callSignId = callSignId
                adobeAccessEnablerImpl.videosLeague = videosLeague
                return this
            }

            fun setHlsEncryptionPlayback(isHlsPlayback: Boolean, tokenUrl: String?): Builder {
                // hlsTokenUrl is only stored and exposed read-only to callers; the HLS branch
                // after authorization does not read it.
                adobeAccessEnablerImpl.isHlsEncryptionPlayback = isHlsPlayback
                adobeAccessEnablerImpl.hlsTokenUrl = tokenUrl
                return this
            }

            fun shouldSignIn(shouldSignIn: Boolean): Builder {
                adobeAccessEnablerImpl.shouldSignIn = shouldSignIn
                return this
            }

            fun setSupportsManualSelection(supportsManualSelection: Boolean): Builder {
                adobeAccessEnablerImpl.supportsManualSelection = supportsManualSelection
                return this
            }

            fun build(): AdobeAccessEnablerImpl {
                return adobeAccessEnablerImpl
            }
        }
    }

    private var callSignId: String? = null
    var hlsTokenUrl: String? = null
        private set

    /**
     * shouldSignIn and supportsManualSelection are passed to the engine on each startFlow, so
     * setting them after a flow has started has no effect until the next start.
     */
    private var shouldSignIn = false
    private var isSyncbakFlow = false
    private var isHlsEncryptionPlayback = false
    private var supportsManualSelection = false
    /**
     * Set only by a SignedIn event. If authorization completes without one in this instance,
     * Syncbak playback ends in the generic error.
     */
    private var lastUserMetaData: AdobeCMUserData? = null

    /**
     * Empty until set through the Builder. Authorization results are accepted only when they match
     * this value exactly.
     */
    private var resourceId = ""
    private var videosLeague: String? = null
    private val syncbakUrlRequestManager = SyncbakUrlRequestManager()
    /**
     * The StateAccess getters read live values on every call, so the engine always sees the
     * current resource id and preference state.
     */
    private val adobePassAuthEngine = AdobePassAuthEngine(
        stateAccess = object : AdobePassAuthEngine.StateAccess {
            override val resourceId: String get() = this@AdobeAccessEnablerImpl.resourceId
            override val selectedMvpdId: String? get() = AdobeAccessEnablerImpl.selectedMvpdId
            override val selectedProviderName: String get() = AdobeAccessEnablerImpl.selectedProviderName
            override val isSignedIn: Boolean
                get() = AdobeAccessEnablerImpl.isSignedIn()
            override val genericErrorMessage: String
                get() = SYNC_BAK_FAILED_ERROR
            override val accessDeniedMessage: String
                get() = SportCaster.getInstance()
                    .getString(R.string.adobe_access_denied_error_message)

            override fun setSignedIn(value: Boolean) {
                AdobePassAuthPreferences.setSignedIn(value)
            }

            override fun setSelectedProvider(mvpdId: String?, displayName: String?) {
                AdobePassAuthPreferences.setSelectedProvider(
                    mvpdId,
                    displayName
                )
            }
        },
        emit = ::handleFlowEvent,
    )

    /**
     * With no listener set, events are dropped silently.
     */
    var eventListener: ((AdobeAccessEnablerEvent) -> Unit)? = null

    /**
     * Start the Adobe access enabler auth flow.
     * This will authenticate you if needed, and request access to the provided resourceId.
     *
     * After you call this you should expect an event from the listener.
     */
    suspend fun startFlow() {
        Diagnostics.w(TAG, "start adobe flow $resourceId, provider: `${selectedProviderName}`")
        // Configuration must come before startFlow, so the engine runs with the flags set by the
        // Builder.
        adobePassAuthEngine.configure(
            shouldSignIn = shouldSignIn,
            supportsManualSelection = supportsManualSelection,
        )
        adobePassAuthEngine.startFlow()
    }

    suspend fun continueAfterWebLogin() {
        adobePassAuthEngine.onWebLoginComplete()
    }

    suspend fun setManuallySelectedProvider(mvpd: MvpdItem?) {
        // A null item clears the current selection instead of being forwarded to the engine.
        if (mvpd == null) {
            clearProviderSelection()
            return
        }
        adobePassAuthEngine.onProviderSelected(mvpd)
    }

    fun clearProviderSelection() {
        adobePassAuthEngine.clearProviderSelection()
    }

    fun cancel() {
        adobePassAuthEngine.cancel()
    }

    private fun emit(event: AdobeAccessEnablerEvent) {
        eventListener?.invoke(event)
    }

    private suspend fun handleFlowEvent(event: AdobePassFlowEvent) {
        // Most engine events are forwarded unchanged, wrapped in Auth. Authorization results are
        // handled here, and only their outcome reaches the listener as PlaybackReady,
        // SyncbakPlaybackReady or Error.
        when (event) {
            is AdobePassFlowEvent.ProviderListReady -> emit(AdobeAccessEnablerEvent.Auth(event))
            is AdobePassFlowEvent.LoginUrlReady -> emit(AdobeAccessEnablerEvent.Auth(event))
            AdobePassFlowEvent.ProviderSelected -> {
                // Besides notifying the listener, a local broadcast tells other app components
                // that a provider was chosen.
                LocalBroadcastManager.getInstance(SportCaster.getInstance())
                    .sendBroadcast(Intent(ACTION_PROVIDER_SELECTED))
                emit(AdobeAccessEnablerEvent.Auth(event))
            }

            is AdobePassFlowEvent.ProviderAutoSelectResult -> emit(AdobeAccessEnablerEvent.Auth(event))
            is AdobePassFlowEvent.SignedIn -> {
                lastUserMetaData = event.userMetaData
                emit(AdobeAccessEnablerEvent.Auth(event))
            }

            is AdobePassFlowEvent.UserAuthenticated -> emit(AdobeAccessEnablerEvent.Auth(event))
            is AdobePassFlowEvent.AuthorizationComplete -> {
                startPlaybackAfterAuthorization(event.resourceId)
            }

            is AdobePassFlowEvent.AuthorizationDenied -> {
                emit(AdobeAccessEnablerEvent.Error(event.message))
            }

            is AdobePassFlowEvent.Failed -> {
                // A failure without a message produces no event, so the listener may never hear
                // the flow ended.
                event.message?.let { emit(AdobeAccessEnablerEvent.Error(it)) }
            }
        }
    }

    private suspend fun startPlaybackAfterAuthorization(authorizedResourceId: String?) {
        // A blank or null id is ignored. An id that differs from the configured resource is logged
        // as unexpected and also produces no event.
        if (authorizedResourceId.isNullOrBlank()) return
        if (resourceId != authorizedResourceId) {
            Diagnostics.w(TAG, RuntimeException("unexpected $authorizedResourceId"))
            return
        }

        when {
            isHlsEncryptionPlayback -> emit(AdobeAccessEnablerEvent.PlaybackReady)
            isSyncbakFlow -> fetchSyncbakUrl(authorizedResourceId)
        }
    }

    private suspend fun fetchSyncbakUrl(authorizedResourceId: String) {
        val syncbakUrl = EventsRepo.getSyncbakV3Url()
        val syncbakKey = EventsRepo.getSyncbakV3Key()

        // Only the URL is required here; the key is passed on as returned, even if null.
        if (syncbakUrl == null) {
            Diagnostics.e(TAG, "Syncbak V3 configuration unavailable — cannot start playback")
            emit(AdobeAccessEnablerEvent.Error(SYNC_BAK_FAILED_ERROR))
            return
        }

        Diagnostics.v(TAG) { "authorization complete, fetching syncbak V3 url (station: ${callSignId ?: "national network"})" }

        // The result is either Success with URL info or Error carrying a SyncbakRequestError that
        // is mapped to a user-facing message.
        when (val result = syncbakUrlRequestManager.fetchSyncbakV3UrlForMvpd(
            resourceId = authorizedResourceId,
            syncBackUrl = syncbakUrl,
            syncBackKey = syncbakKey,
            station = callSignId,
            videosLeague = videosLeague,
        )) {
            is SyncbakUrlRequestManager.Result.Success -> {
                Diagnostics.v(TAG) { "syncbak retrieved!: \n video url: ${result.urlInfo.syncbakUrl} \n channelName:'${result.urlInfo.channelName}' \n" }
                // Copied to a local value so the null check smart-casts for the event constructor.
                val userMetaData = lastUserMetaData
                if (userMetaData == null) {
                    emit(AdobeAccessEnablerEvent.Error(SYNC_BAK_FAILED_ERROR))
                    return
                }
                emit(
                    AdobeAccessEnablerEvent.SyncbakPlaybackReady(
                        syncbakUrlInfo = result.urlInfo,
                        userMetaData = userMetaData,
                    )
                )
            }

            is SyncbakUrlRequestManager.Result.Error -> {
                emit(AdobeAccessEnablerEvent.Error(mapSyncbakError(result.error)))
            }
        }
    }

    /**
     * Logs the raw failure, then picks a message by error code. A null code gives the generic
     * message. Codes 465, 467 and 468 give the access-denied text. Any other code is formatted
     * into the location message, so 470 yields that message with 470 in it.
     */
    private fun mapSyncbakError(syncbakRequestError: SyncbakRequestError): String {
        Diagnostics.w(
            TAG,
            "fetch syncbak url failed! : ${syncbakRequestError.message} code=${syncbakRequestError.syncBackErrorCode}"
        )

        val syncBakErrorCode = syncbakRequestError.syncBackErrorCode ?: return SYNC_BAK_FAILED_ERROR

        return when (syncBakErrorCode) {
            465, 467, 468 -> {
                SportCaster.getInstance().getString(R.string.adobe_access_denied_error_message)
            }

            // 462 yields the same formatted message as the default branch and adds only an extra
            // warning log.
            462 -> {
                Diagnostics.w(TAG, "Token expired - check your clock?")
                SportCaster.getInstance()
                    .getString(R.string.adobe_location_access_denied_message_code_x, syncBakErrorCode)
            }

            else -> {
                SportCaster.getInstance()
                    .getString(R.string.adobe_location_access_denied_message_code_x, syncBakErrorCode)
            }
        }
    }
}
