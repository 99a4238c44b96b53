/*
 * Runs the Adobe pay-TV sign-in flow, either to start an authenticated live stream or only to sign
 * the user in, and then finishes itself. The companion builds intents carrying a mode, the video
 * data and analytics data. onCreate reads them, gets location permission and refreshes stations
 * when the video needs location, and then calls startFlow. startFlow builds an
 * AdobeAccessEnablerImpl whose events pass through handleAdobeAccessEnablerEvent. The provider
 * picker, the login browser and the browser callback report back through onActivityResult,
 * onNewIntent and onResume, which continue the flow, reopen the picker or finish. loginPhase and
 * the two custom-tab flags track progress, and most exits go through doFinishWork.
 */
package com.cydevia.cbssn.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.IntDef
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.cydevia.adobecm.AdobeCMLogger
import com.cydevia.adobecm.AdobeCMUserData
import com.cydevia.adobepass.AdobePassConfig
import com.cydevia.adobepass.AdobePassFlowEvent
import com.cydevia.adobepass.AdobePassRepository
import com.cydevia.adobepass.ui.AdobePassLoginBrowser
import com.cydevia.cbssn.AdobeAccessEnablerEvent
import com.cydevia.cbssn.AdobeAccessEnablerImpl
import com.cydevia.cbssn.AdobeHelper
import com.cydevia.cbssn.secureurl.SyncbakUrlInfo
import com.cydevia.cbssn.ui.mvpdPicker.TopAdobeProvidersActivity
import com.cydevia.cbssn.ui.mvpdPicker.model.MvpdItem
import com.cydevia.common.CommonBaseActivity
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.hls.server.JwtTokenReqestManager
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.EventsRepo
import com.cydevia.data.video.model.LiveVideoData
import com.cydevia.debug.Diagnostics
import com.cydevia.paramountplus.ParamountPlusManager
import com.cydevia.paramountplus.ui.ParamountPlusDelegateActivity
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.PermissionUtils
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cydevia.utils.locations.LocationManager
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityAuthDelegateBinding
import kotlin.annotation.AnnotationRetention
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Only customTabLoginLaunched and pausedAfterCustomTabLaunch survive recreation. On recreation,
 * onCreate rereads the launch intent and runs the location check or startFlow again, so a new
 * enabler is built.
 */
class AdobePassDelegateActivity : CommonBaseActivity() {

    companion object {
        private const val TAG = "AdobePassDelegateActivity"

        /**
         * Used as the message of the non-fatal exception logged on both HLS failures: a missing
         * token URL in PlaybackReady and a JWT error in startHlsEncryptionPlayback.
         */
        private const val ERROR_DMA_DAI_ADOBE_HLS = "DmaDaiOptIn-Adobe-Hls"

        private const val EXTRA_VIDEO_INTERFACE = "VIDEO_ITEM"
        private const val EXTRA_OMNITURE_DATA = "omnitureData"
        private const val EXTRA_SHOULD_ATTEMPT_CASTING = "EXTRA_SHOULD_ATTEMPT_CASTING"
        /**
         * Carries a DelegateMode int. When the extra is absent it reads as -1, and startFlow then
         * matches neither mode and calls doFinishWork.
         */
        private const val DELEGATION_MODE = "delegationMode"

        /**
         * Read back with getBooleanExtra and a default of false wherever it is used, so an absent
         * or null value counts as false.
         */
        private const val EXTRA_FROM_EVENT_TRACKER = "EXTRA_FROM_EVENT_TRACKER"

        //Request Codes
        private const val REQUEST_CODE_LOCATION_ACCESS = 9090
        /**
         * Passed to the login browser as the WebView request code. A custom-tab login does not
         * come back here; it is detected through the login-complete intent in onNewIntent and
         * onResume.
         */
        private const val REQUEST_CODE_WEBVIEW_SIGNIN = 9009
        /**
         * TopAdobeProvidersActivity returns on this code, and its result data carries a
         * "selectedMvpdId" extra, which onActivityResult handles.
         */
        const val REQUEST_CODE_PROVIDER_SELECTED = 9999
        /**
         * In milliseconds. The timeout is armed only while loginPhase is WAITING_FOR_LOGIN_URL. If
         * it fires while the user is still not signed in, the activity finishes.
         */
        private const val TIMEOUT_DURATION_WHILE_WAITING_ON_LOGIN = 5000L

        private const val STATE_CUSTOM_TAB_LOGIN_LAUNCHED = "customTabLoginLaunched"
        private const val STATE_PAUSED_AFTER_CUSTOM_TAB_LAUNCH = "pausedAfterCustomTabLaunch"

        /**
         * Does nothing apart from the warning in getAuthenticatedPlayerModeIntent when the video
         * data is invalid, because a null intent skips the apply block.
         */
        fun launchVideoPlayerForAuthenticatedStream(
            context: Context,
            omnitureData: OmnitureData,
            liveVideoData: LiveVideoData,
            shouldAttemptCasting: Boolean = true,
            fromEventTracker: Boolean? = null
        ) {
            val intent =
                getAuthenticatedPlayerModeIntent(context, omnitureData, liveVideoData, shouldAttemptCasting)
            intent?.apply {
                // A null fromEventTracker is still put. getBooleanExtra(EXTRA_FROM_EVENT_TRACKER,
                // false) then returns the default, false.
                putExtra(EXTRA_FROM_EVENT_TRACKER, fromEventTracker)
                context.startActivity(this)
            }
        }

        /**
         * Builds a sign-in-mode intent with no video data; the caller starts it. NEW_TASK is added
         * for an Application context, because starting an activity from a non-Activity context
         * requires it.
         */
        fun createIntentForSigninFlow(context: Context, omnitureData: OmnitureData): Intent {
            val intent = Intent(context, AdobePassDelegateActivity::class.java)
            intent.putExtra(DELEGATION_MODE, DelegateMode.SIGN_IN_MODE)
            intent.putExtra(EXTRA_OMNITURE_DATA, omnitureData)
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }

        /**
         * Started for a result. startFlow first sets RESULT_CANCELED, and only a SignedIn event in
         * sign-in mode replaces it with RESULT_OK.
         */
        fun launchActivityForVideoSpecificSignIn(
            context: Activity,
            liveVideoData: LiveVideoData,
            requestCode: Int,
            omnitureData: OmnitureData
        ) {
            val intent = Intent(context, AdobePassDelegateActivity::class.java)
            intent.putExtra(DELEGATION_MODE, DelegateMode.SIGN_IN_MODE)
            intent.putExtra(EXTRA_VIDEO_INTERFACE, liveVideoData)
            intent.putExtra(EXTRA_OMNITURE_DATA, omnitureData)
            context.startActivityForResult(intent, requestCode)
        }

        /**
         * Returns null unless both the resource id and the network abbreviation are non-empty. The
         * intent always selects AUTHENTICATED_PLAYER_MODE.
         */
        private fun getAuthenticatedPlayerModeIntent(
            context: Context,
            omnitureData: OmnitureData,
            liveVideoData: LiveVideoData,
            shouldAttemptCasting: Boolean
        ): Intent? {

            val videoId = liveVideoData.getResourceId()
            if (!videoId.isNullOrEmpty() && liveVideoData.networkAbbreviation.isNotEmpty()) {

                val intent = Intent(context, AdobePassDelegateActivity::class.java)

                if (!AdobeAccessEnablerImpl.isSignedIn()) {
                    // These flags are added only when the user is not signed in. With SINGLE_TOP,
                    // a relaunch while this activity is on top arrives in onNewIntent.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }

                // An upcoming item throws only when diagnostics are enabled and the debug override
                // that treats all live videos as upcoming is off. Otherwise the intent is built as
                // usual.
                if (liveVideoData.isUpcoming && !DebugSettingsRepository.areAllLiveVideosUpcoming() && Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("Can not launch live video player for upcoming item ${liveVideoData.title} ")
                }

                intent.putExtra(DELEGATION_MODE, DelegateMode.AUTHENTICATED_PLAYER_MODE)
                intent.putExtra(EXTRA_VIDEO_INTERFACE, liveVideoData)
                intent.putExtra(EXTRA_OMNITURE_DATA, omnitureData)
                intent.putExtra(EXTRA_SHOULD_ATTEMPT_CASTING, shouldAttemptCasting)
                return intent
            }
            Diagnostics.w(TAG, "Invalid live video data!")
            return null
        }
    }

    /**
     * SOURCE retention means the IntDef only restricts values at compile time. At runtime, mode
     * can still hold -1 or any other int taken from the intent.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(value = [DelegateMode.AUTHENTICATED_PLAYER_MODE, DelegateMode.SIGN_IN_MODE])
    annotation class DelegateMode {
        companion object {
            const val AUTHENTICATED_PLAYER_MODE = 0 // Default mode . to launch an authenticated stream
            const val SIGN_IN_MODE = 1
        }
    }

    /**
     * Among these values, only WAITING_FOR_LOGIN_URL changes behaviour: onPostResume and
     * scheduleLoginTimeoutIfNeeded compare against it to arm the timeout. The other values are
     * only assigned.
     */
    private enum class AdobeLoginPhase {
        IDLE,
        WAITING_FOR_LOGIN_URL,
        IN_WEBVIEW,
        POLLING_FOR_PROFILE
    }

    /**
     * Stays null if onCreate returns before inflation. The timeout helpers use safe calls so they
     * are no-ops in that case.
     */
    private var binding: ActivityAuthDelegateBinding? = null
    private var omnitureData: OmnitureData? = null

    @DelegateMode
    private var mode: Int = -1 // -1 is no mode

    private var liveVideoData: LiveVideoData? = null

    /**
     * Built in startFlow and set to null in doFinishWork. Every later call on it uses a safe call,
     * so events that arrive after finishing do nothing.
     */
    private var adobeAccessEnabler: AdobeAccessEnablerImpl? = null
    /**
     * Holds only the latest job from launchAdobeFlow. A new launch overwrites the reference
     * without cancelling the earlier job.
     */
    private var flowJob: Job? = null
    /**
     * Saved from ProviderListReady so that onActivityResult can resolve the picked id, and so that
     * the picker can be reopened after a cancelled login. It is not saved across recreation.
     */
    private var availableProviders: ArrayList<MvpdItem>? = null
    private var loginPhase: AdobeLoginPhase = AdobeLoginPhase.IDLE
    private var loginTimeoutRunnable: Runnable? = null
    /**
     * Set from the return value of launchCustomTabOrWebView. Both the login-complete handling and
     * the cancel detection in onResume require it.
     */
    private var customTabLoginLaunched: Boolean = false
    /**
     * Set in onPause once the browser has been launched. If a resume finds both flags set and no
     * completion intent, the user came back without finishing the login.
     */
    private var pausedAfterCustomTabLaunch: Boolean = false

    private var locationNeeded = false
    /**
     * After doFinishWork runs, the callback disables itself, so any further back press falls
     * through to the default dispatcher handling.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            doFinishWork()
            isEnabled = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flags are restored before the check below, so a recreated instance whose browser
        // launch is still in flight keeps accepting the login-complete callback.
        customTabLoginLaunched =
            savedInstanceState?.getBoolean(STATE_CUSTOM_TAB_LOGIN_LAUNCHED, false) ?: false
        pausedAfterCustomTabLaunch =
            savedInstanceState?.getBoolean(STATE_PAUSED_AFTER_CUSTOM_TAB_LAUNCH, false) ?: false
        // A login-complete callback that starts a fresh instance with no launched flag finishes at
        // once, before any layout or flow is set up.
        if (AdobePassConfig.isAdobeLoginCompleteIntent(intent) && !customTabLoginLaunched) {
            // Do not keep delegate alive for browser callback without an in-flight delegate session.
            finish()
            return
        }
        binding = ActivityAuthDelegateBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // The mode defaults to -1 when the extra is absent.
        mode = intent.getIntExtra(DELEGATION_MODE, -1)
        omnitureData = intent.getParcelableExtra(EXTRA_OMNITURE_DATA)
        liveVideoData = intent.getParcelableExtra(EXTRA_VIDEO_INTERFACE)

        // If Launch Mode is Video Player mode and we don't receive a valid video item then
        // bail out and log the error
        if (mode != DelegateMode.SIGN_IN_MODE && liveVideoData == null) {
            Diagnostics.w(TAG, "Missing Video Item!")
            // With diagnostics enabled, the missing item crashes here. Otherwise the activity
            // finishes without setting any result and without registering the back callback.
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Missing Video Item!")
            } else {
                finish()
                return
            }
        }

        // When location is required, startFlow runs only after permission and location services
        // are in place: either directly through fetchLocation, or later through
        // onRequestPermissionsResult.
        locationNeeded = liveVideoData?.isLocationRequired() ?: false
        if (locationNeeded) {
            if (PermissionUtils.hasPermission(
                    SportCaster.getInstance(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                fetchLocation()
            } else {
                promptUserForLocationPermission(this)
            }
        } else {
            startFlow()
        }

        // This is reached only when onCreate did not return early, so the early-finish paths never
        // register the callback.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the two custom-tab flags are saved. mode and the video data are reread from the
        // intent, while the providers and loginPhase start over.
        outState.putBoolean(STATE_CUSTOM_TAB_LOGIN_LAUNCHED, customTabLoginLaunched)
        outState.putBoolean(STATE_PAUSED_AFTER_CUSTOM_TAB_LAUNCH, pausedAfterCustomTabLaunch)
    }

    private fun promptUserForLocationPermission(context: Activity) {
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        // The rationale dialog cannot be cancelled, so its only way forward is OK, which issues
        // the same permission request. Both branches report back in onRequestPermissionsResult
        // with REQUEST_CODE_LOCATION_ACCESS.
        if (ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
            val builder = AlertDialog.Builder(context)
            builder.setMessage(R.string.adobe_pass_location_permission_message)
            builder.setCancelable(false)
            builder.setPositiveButton(
                R.string.label_ok
            ) { _, _ ->
                ActivityCompat.requestPermissions(context,
                    arrayOf(permission), REQUEST_CODE_LOCATION_ACCESS)
            }
            builder.show()
        } else {
            ActivityCompat.requestPermissions(
                context, arrayOf(permission),
                REQUEST_CODE_LOCATION_ACCESS
            )
        }
    }

    private fun fetchLocation() {
        // When location services are off, doFinishWork is handed to the prompt as its callback,
        // and this branch never calls startFlow.
        if (!LocationManager.isLocationServicesEnabled()) {
            LocationManager.promptToEnableLocationServices(this) {
                doFinishWork()
            }
        } else {
            // startFlow waits for refreshStations to return. Because this runs in lifecycleScope,
            // it is skipped if the activity is destroyed first.
            lifecycleScope.launch {
                //refresh station in case for TVE flow
                EventsManager.refreshStations()
                startFlow()
            }
        }
    }

    private fun startFlow() {
        // This is an empty string when there is no video data, which is normal in sign-in mode.
        val resourceId = liveVideoData?.getResourceId() ?: ""
        // If Launch Mode is Video Player mode and we don't receive a valid video item then
        // bail out and log the error
        if (resourceId.isEmpty() && mode != DelegateMode.SIGN_IN_MODE) {
            Diagnostics.w(TAG, "Missing resource id, cannot proceed!")
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Missing resource id, cannot proceed!")
            } else {
                finish()
                return
            }
        }

        if (mode == DelegateMode.SIGN_IN_MODE) {
            // The default result is cancelled, so any exit before a SignedIn event reports
            // RESULT_CANCELED to a caller that asked for a result.
            setResult(Activity.RESULT_CANCELED)
        }

        // Any other mode value, such as the -1 default, skips the enabler and finishes.
        if (mode == DelegateMode.AUTHENTICATED_PLAYER_MODE || mode == DelegateMode.SIGN_IN_MODE) {
            val network = liveVideoData?.networkAbbreviation.orEmpty()
            // Syncbak and HLS playback are enabled only outside sign-in mode, and HLS additionally
            // needs isDmaDaiOptInFromMatrix. For example, player mode with that flag true sets
            // both isSyncbakPlayback and isHlsPlayback to true, while sign-in mode sets both to
            // false.
            adobeAccessEnabler =
                AdobeAccessEnablerImpl.Companion.Builder()
                    .setSyncbakPlayback(
                        isSyncbakPlayback = mode != DelegateMode.SIGN_IN_MODE,
                        callSignId = liveVideoData?.getStationCallSignId(),
                        videosLeague = liveVideoData?.league
                    )
                    .setHlsEncryptionPlayback(
                        isHlsPlayback = (mode != DelegateMode.SIGN_IN_MODE) && (liveVideoData?.isDmaDaiOptInFromMatrix
                            ?: false),
                        tokenUrl = EventsRepo.getStationDaiPlaybackHlsTokenUrl()
                    )
                    .setSupportsManualSelection(true)
                    .shouldSignIn(true)
                    .apply {
                        // A resource id to authenticate is set only in player mode. Sign-in mode
                        // only signs in.
                        if (mode == DelegateMode.AUTHENTICATED_PLAYER_MODE) {
                            setResourceIdToAuthenticate(resourceId)
                        }
                    }
                    .build()
            // The listener captures network as it was at build time, and every event handler that
            // needs it receives this value.
            adobeAccessEnabler?.eventListener = { event ->
                handleAdobeAccessEnablerEvent(event, network)
            }

            launchAdobeFlow {
                adobeAccessEnabler?.startFlow()
            }
        } else {
            doFinishWork()
        }
    }

    private fun handleAdobeAccessEnablerEvent(
        event: AdobeAccessEnablerEvent,
        network: String,
    ) {
        // PlaybackReady leads to the HLS JWT path and SyncbakPlaybackReady to the Syncbak player.
        // Error shows a dialog and finishes, and Auth goes on to handleAuthFlowEvent.
        when (event) {
            is AdobeAccessEnablerEvent.PlaybackReady -> {
                cancelLoginTimeout()
                loginPhase = AdobeLoginPhase.IDLE
                AdobeCMLogger.log(this, "Ready to launch: ${liveVideoData?.title}")
                val hlsTokenUrl = adobeAccessEnabler?.hlsTokenUrl
                // PlaybackReady needs a non-blank token URL from the enabler. If it is null or
                // blank, the error dialog's callback finishes the activity instead.
                if (hlsTokenUrl == null || hlsTokenUrl.isBlank()) {
                    Diagnostics.w(TAG, "Unable to locate dmaDaiOptin tokenUrl")
                    Diagnostics.logNonFatalInFirebase(RuntimeException(ERROR_DMA_DAI_ADOBE_HLS))
                    AdobeHelper.showErrorDialog(
                        this
                    ) { if (!isFinishing) doFinishWork() }
                } else {
                    startHlsEncryptionPlayback(network, hlsTokenUrl)
                }
            }

            is AdobeAccessEnablerEvent.SyncbakPlaybackReady -> {
                startSyncBakPlayback(event.syncbakUrlInfo, event.userMetaData, network)
            }

            is AdobeAccessEnablerEvent.Error -> {
                showAdobeFlowError(event.message)
            }

            is AdobeAccessEnablerEvent.Auth -> {
                handleAuthFlowEvent(event.event)
            }
        }
    }

    private fun handleAuthFlowEvent(event: AdobePassFlowEvent) {
        when (event) {
            is AdobePassFlowEvent.ProviderListReady -> {
                // An empty provider list finishes at once, without showing the picker.
                if (event.providers.isEmpty()) {
                    doFinishWork()
                } else {
                    availableProviders = event.providers
                    // The picker reports back in onActivityResult under
                    // REQUEST_CODE_PROVIDER_SELECTED.
                    TopAdobeProvidersActivity.launchActivityForResult(
                        this,
                        event.providers,
                        liveVideoData,
                        REQUEST_CODE_PROVIDER_SELECTED,
                        intent.getBooleanExtra(EXTRA_FROM_EVENT_TRACKER, false)
                    )
                }
            }
            is AdobePassFlowEvent.LoginUrlReady -> {
                // The URL has arrived, so the wait timeout armed during WAITING_FOR_LOGIN_URL is
                // no longer needed.
                cancelLoginTimeout()
                loginPhase = AdobeLoginPhase.IN_WEBVIEW
                // The browser launch is deferred to the root view's queue, and it is skipped if
                // the activity started finishing or was destroyed in the meantime.
                binding?.root?.post {
                    if (isFinishing || isDestroyed) return@post
                    customTabLoginLaunched = AdobePassLoginBrowser.launchCustomTabOrWebView(
                        activity = this,
                        url = event.url,
                        title = AdobeAccessEnablerImpl.selectedProviderName,
                        webViewRequestCode = REQUEST_CODE_WEBVIEW_SIGNIN
                    )
                }
            }
            // The timeout is not armed here. It is armed in onPostResume on the next resume while
            // this phase holds.
            AdobePassFlowEvent.ProviderSelected -> {
                loginPhase = AdobeLoginPhase.WAITING_FOR_LOGIN_URL
                Diagnostics.i(TAG) {"Provider selected ${AdobeAccessEnablerImpl.selectedProviderName}"}
            }
            is AdobePassFlowEvent.ProviderAutoSelectResult -> {
                Diagnostics.i(TAG) {"Provider Status Change ${event.supported}"}
            }
            is AdobePassFlowEvent.SignedIn -> {
                loginPhase = AdobeLoginPhase.IDLE
                Diagnostics.i(TAG) {"Sign In state changed. Signed in:${AdobeAccessEnablerImpl.isSignedIn()}"}
                Diagnostics.i(TAG) {"User Meta Data ${event.userMetaData}"}
                // Only a first sign-in is tracked as a login-complete analytics action.
                if (event.firstSignIn) {
                    omnitureData?.trackAction_AdobeLoginComplete()
                }
                // In player mode, the activity stays open after signing in and waits for a
                // playback-ready or error event.
                if (mode == DelegateMode.SIGN_IN_MODE) {
                    setResult(Activity.RESULT_OK)
                    doFinishWork()
                }
            }
            is AdobePassFlowEvent.UserAuthenticated -> {
                Diagnostics.i(TAG) { "AuthN state: ${event.authenticated}" }
            }
            is AdobePassFlowEvent.AuthorizationComplete,
            is AdobePassFlowEvent.AuthorizationDenied,
            is AdobePassFlowEvent.Failed,
            -> Unit
        }
    }

    private fun showAdobeFlowError(message: String) {
        cancelLoginTimeout()
        loginPhase = AdobeLoginPhase.IDLE
        Diagnostics.w(TAG, message)
        // The full message goes only to the local log. The non-fatal exception carries a generic
        // text.
        Diagnostics.logNonFatalInFirebase(RuntimeException("Adobe TVE error"))
        AdobeHelper.showErrorDialog(this) { if (!isFinishing) doFinishWork() }
    }

    private fun launchAdobeFlow(block: suspend () -> Unit) {
        // lifecycleScope cancels this job when the activity is destroyed. cancelAdobeFlow also
        // cancels it explicitly.
        flowJob = lifecycleScope.launch {
            block()
        }
    }

    private fun cancelAdobeFlow() {
        flowJob?.cancel()
        flowJob = null
        // The enabler is cancelled as well as the coroutine, so that work started inside it also
        // stops.
        adobeAccessEnabler?.cancel()
    }

    private fun startHlsEncryptionPlayback(network: String, tokenUrl: String?) {
        // A new manager is created for each call. Both observers are tied to this activity's
        // lifecycle, and the request is sent only after both are attached.
        JwtTokenReqestManager().apply {
            jwtResponseErrorLiveData.observe(this@AdobePassDelegateActivity) { error ->
                if (error != null) {
                    val message = "Error playing ${liveVideoData?.title} when fetching JWT token - $error}"
                    Diagnostics.breadCrumb(message)
                    Diagnostics.logNonFatalInFirebase(RuntimeException(ERROR_DMA_DAI_ADOBE_HLS))
                    // With diagnostics enabled, a JWT error crashes. Otherwise a toast is shown
                    // and the activity finishes.
                    if (Diagnostics.getInstance().isEnabled) {
                        throw IllegalStateException(RuntimeException(message).toString())
                    } else {
                        Toast.makeText(
                            this@AdobePassDelegateActivity,
                            R.string.mvpd_syncback_new_generic_message,
                            Toast.LENGTH_SHORT
                        ).show()
                        Diagnostics.w(TAG, message)
                        doFinishWork()
                    }
                }
            }

            jwtResponseLiveData.observe(this@AdobePassDelegateActivity) {
                // The player is launched only when the video data, the analytics data and the
                // video id are all non-null. doFinishWork runs after any non-null response either
                // way.
                if (it != null) {
                    safeLet(liveVideoData, omnitureData, liveVideoData?.id) { li, omni, vId ->
                        var callSign = EventsManager.getDefaultChannelName(network)
                        // When the network has no default channel name, the call sign falls back
                        // to the literal "CBS".
                        if (TextUtils.isEmpty(callSign)) {
                            callSign = "CBS"
                        }
                        val config = VideoUtil.createConfigForAuthenticatedStreams(
                            li.videoUrl,
                            vId,
                            callSign,
                            omni
                        )

                        // A null token leaves config.jwtToken unset, and the player is still
                        // launched.
                        it.token?.let { jwtToken ->
                            Diagnostics.i(TAG) { "playHlsStream() - jwtTokenForHlsStream set" }
                            config.jwtToken = jwtToken
                        }
                        VideoPlayerLaunchHelper.launchLivePlayer(
                            this@AdobePassDelegateActivity,
                            config,
                            omni,
                            ViewGuidProvider.getInstance().get(),
                            fromEventTracker = intent.getBooleanExtra(EXTRA_FROM_EVENT_TRACKER, false),
                            league = li.league
                        )
                    }
                    doFinishWork()
                }
            }
            requestNewJwtToken(null, tokenUrl)
        }

    }

    private fun startSyncBakPlayback(
        syncbakUrlInfo: SyncbakUrlInfo,
        userCMMetaData: AdobeCMUserData?,
        network: String
    ) {
        cancelLoginTimeout()
        loginPhase = AdobeLoginPhase.IDLE
        AdobeCMLogger.log(this, "Ready to launch: ${liveVideoData?.title}")
        Diagnostics.i(TAG) { "Fetched Live Video Successfully${liveVideoData?.title}" }
        // Only the URL and the channel come from the event. The title, id and guid in the new
        // SyncbakUrlInfo come from liveVideoData.
        val channel = if (syncbakUrlInfo.channelName.isNullOrEmpty()) {
            // Fall back to the default channel name for the network when none is provided
            EventsManager.getDefaultChannelName(network)
        } else syncbakUrlInfo.channelName

        val urlInfo = SyncbakUrlInfo(syncbakUrlInfo.syncbakUrl, liveVideoData?.title, liveVideoData?.id,
            liveVideoData?.videoGuid, channel)

        // When the URL is not valid, the code only leaves a breadcrumb, and it still sets
        // RESULT_OK and finishes below.
        if (urlInfo.isValidPlaybackUrl) {

            // With diagnostics enabled, missing analytics data crashes. Otherwise a new instance
            // is created and also stored in the field.
            val omnitureDataNonNull = omnitureData ?: if (Diagnostics.getInstance().isEnabled){
                throw IllegalStateException("Missing Omniture Data in AdobePassDelegate Activity!")
            } else {
                Diagnostics.w(TAG, "Missing omniture data param")
                OmnitureData.newInstance().also {
                    omnitureData = it
                }
            }

            VideoPlayerLaunchHelper.launchAuthenticatedPlayer(
                this, omnitureDataNonNull, urlInfo, userCMMetaData,
                network,
                shouldAttemptCasting = intent.getBooleanExtra(EXTRA_SHOULD_ATTEMPT_CASTING, true),
                fromEventTracker = intent.getBooleanExtra(EXTRA_FROM_EVENT_TRACKER, false)
            )
        } else {
            Diagnostics.breadCrumb("Playback info, not valid w/ url:${urlInfo.syncbakUrl}")
        }
        setResult(Activity.RESULT_OK)
        doFinishWork()
    }

    /**
     * The order matters. Timers and jobs stop first, the provider selection is cleared only when
     * not signed in, and the listener is detached before the enabler is dropped, so late events
     * reach nothing. On a second call only the timeout cancel and finish repeat.
     */
    private fun doFinishWork() {
        cancelLoginTimeout()
        loginPhase = AdobeLoginPhase.IDLE
        cancelAdobeFlow()
        if (!AdobeAccessEnablerImpl.isSignedIn()) {
            adobeAccessEnabler?.clearProviderSelection()
        }
        adobeAccessEnabler?.eventListener = null
        adobeAccessEnabler = null
        finish()
        // Passing zero for both animations removes the close transition.
        overridePendingTransition(0, 0)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent lets isAdobeLoginCompleteIntent and the later onResume see the
        // browser callback instead of the launch intent. The launch extras are carried over, so
        // those read afterwards, such as EXTRA_FROM_EVENT_TRACKER, keep their values unless the
        // new intent sets them.
        getIntent().extras?.let { launchExtras ->
            intent.extras?.let { launchExtras.putAll(it) }
            // putAll lets the new intent's extras win when the same key appears in both.
            intent.replaceExtras(launchExtras)
        }
        setIntent(intent)
        // When this handles the callback it clears customTabLoginLaunched, so the onResume that
        // follows finds nothing to do and does not treat the return as a cancel.
        handleCustomTabLoginCompleteIfNeeded()
    }

    override fun onPause() {
        // Leaving for the custom tab pauses this activity. The flag marks that the browser
        // actually took the foreground.
        if (customTabLoginLaunched) {
            pausedAfterCustomTabLaunch = true
        }
        super.onPause()
    }

    /**
     * Example: the tab opens, onPause sets the paused flag, and the user closes the tab. onResume
     * then finds no completion intent while both flags are set, so the provider picker reopens.
     */
    override fun onResume() {
        super.onResume()
        if (handleCustomTabLoginCompleteIfNeeded()) return
        if (customTabLoginLaunched && pausedAfterCustomTabLaunch) {
            returnToProviderPickerAfterLoginCancelled()
        }
    }

    /**
     * After recreation, availableProviders is null, so this path finishes instead of reopening the
     * picker.
     */
    private fun returnToProviderPickerAfterLoginCancelled() {
        cancelLoginTimeout()
        customTabLoginLaunched = false
        pausedAfterCustomTabLaunch = false
        loginPhase = AdobeLoginPhase.IDLE
        // User left the login flow without completing — do not carry this forward.
        AdobePassRepository.clearRequireInteractiveAuthentication()
        adobeAccessEnabler?.clearProviderSelection()
        val providers = availableProviders
        if (!providers.isNullOrEmpty()) {
            TopAdobeProvidersActivity.launchActivityForResult(
                this,
                providers,
                liveVideoData,
                REQUEST_CODE_PROVIDER_SELECTED,
                intent.getBooleanExtra(EXTRA_FROM_EVENT_TRACKER, false)
            )
        } else {
            doFinishWork()
        }
    }

    /**
     * Returns true only when a browser was launched and the current intent is the login-complete
     * callback. Clearing both flags makes it act once per launch, and the true result tells
     * onResume to skip the cancel check.
     */
    private fun handleCustomTabLoginCompleteIfNeeded(): Boolean {
        if (!customTabLoginLaunched) return false
        if (!AdobePassConfig.isAdobeLoginCompleteIntent(intent)) return false
        cancelLoginTimeout()
        customTabLoginLaunched = false
        pausedAfterCustomTabLaunch = false
        loginPhase = AdobeLoginPhase.POLLING_FOR_PROFILE
        launchAdobeFlow {
            adobeAccessEnabler?.continueAfterWebLogin()
        }
        return true
    }

    override fun onPostResume() {
        // The timeout is armed or rearmed on each resume while the flow waits for a login URL.
        if (loginPhase == AdobeLoginPhase.WAITING_FOR_LOGIN_URL) {
            scheduleLoginTimeoutIfNeeded()
        }
        super.onPostResume()
    }

    private fun scheduleLoginTimeoutIfNeeded() {
        // Any pending runnable is cancelled before a new one is scheduled, so at most one is
        // pending.
        cancelLoginTimeout()
        if (loginPhase != AdobeLoginPhase.WAITING_FOR_LOGIN_URL) return
        loginTimeoutRunnable = Runnable {
            if (!AdobeAccessEnablerImpl.isSignedIn() && !isFinishing && !isDestroyed) {
                doFinishWork()
            }
        }
        // The runnable is posted on the loading view. If binding is null, nothing is scheduled
        // even though the runnable is stored.
        binding?.activityAuthLoading?.postDelayed(
            loginTimeoutRunnable!!,
            TIMEOUT_DURATION_WHILE_WAITING_ON_LOGIN
        )
    }

    private fun cancelLoginTimeout() {
        loginTimeoutRunnable?.let { binding?.activityAuthLoading?.removeCallbacks(it) }
        loginTimeoutRunnable = null
    }

    override fun onDestroy() {
        cancelLoginTimeout()
        cancelAdobeFlow()
        // The provider selection is kept across configuration changes and whenever the user is
        // signed in.
        if (!AdobeAccessEnablerImpl.isSignedIn() && !isChangingConfigurations) {
            adobeAccessEnabler?.clearProviderSelection()
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

        if (REQUEST_CODE_LOCATION_ACCESS == requestCode) {
            // One permission is requested, so there is normally one result. A grant continues
            // through fetchLocation.
            for (result in grantResults) {
                when (result) {
                    PackageManager.PERMISSION_GRANTED -> {
                        fetchLocation()
                    }
                    PackageManager.PERMISSION_DENIED -> {
                        //Only show the error if the user selects "Don't Ask Again"
                        if (AdobeHelper.isLocationPermanentlyDenied(this, true)) {
                            showLocationError(getString(R.string.adobe_location_access_permanently_denied))
                        } else {
                            doFinishWork()
                        }
                    }
                    else -> {
                        // fallback
                        doFinishWork()
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun showLocationError(message: String) {
        AdobeHelper.showErrorDialog(this, message) {
            if (!isFinishing) {
                doFinishWork()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A WebView login that returns OK continues by polling for the profile. Any other result
        // code counts as a cancelled login and reopens the picker.
        if (requestCode == REQUEST_CODE_WEBVIEW_SIGNIN) {
            if (resultCode == Activity.RESULT_OK) {
                cancelLoginTimeout()
                loginPhase = AdobeLoginPhase.POLLING_FOR_PROFILE
                launchAdobeFlow {
                    adobeAccessEnabler?.continueAfterWebLogin()
                }
            } else {
                returnToProviderPickerAfterLoginCancelled()
            }
        }

        if (requestCode == REQUEST_CODE_PROVIDER_SELECTED) {
            if (resultCode == Activity.RESULT_OK &&
                data?.hasExtra("selectedMvpdId") == true
            ) {
                val mvpdId = data.getStringExtra("selectedMvpdId")
                // The Paramount+ id is handed to ParamountPlusDelegateActivity according to mode,
                // and this needs both the video data and the analytics data. Sign-in mode without
                // video data therefore takes the run branch. Either way, the code then falls
                // through to clear the selection and finish.
                if (ParamountPlusManager.paramountPlusMvpdId == mvpdId) {

                    safeLet(liveVideoData, omnitureData) { li, ose ->
                        if (mode == DelegateMode.SIGN_IN_MODE) {
                            startActivity(
                                ParamountPlusDelegateActivity.createIntentForSignIn(
                                    this,
                                    ose
                                )
                            )
                        } else if (mode == DelegateMode.AUTHENTICATED_PLAYER_MODE) {
                            ParamountPlusDelegateActivity.launchActivityForPlayback(
                                this,
                                li,
                                ose,
                                fromEventTracker = intent.getBooleanExtra(
                                    EXTRA_FROM_EVENT_TRACKER,
                                    false
                                )
                            )
                        }
                    } ?: run {
                        setResult(9890)
                    }
                } else {
                    // A known provider id continues the Adobe flow in a new job and returns early,
                    // which also skips super.onActivityResult. An unknown id falls through to
                    // clear the selection and finish.
                    val provider = availableProviders?.firstOrNull { it.id == mvpdId }
                    if (provider != null) {
                        launchAdobeFlow {
                            adobeAccessEnabler?.setManuallySelectedProvider(provider)
                        }
                        return
                    }
                }
                adobeAccessEnabler?.clearProviderSelection()
                doFinishWork()
            } else {
                // A cancelled picker, or a result with no selectedMvpdId extra, clears the
                // selection and finishes.
                adobeAccessEnabler?.clearProviderSelection()
                doFinishWork()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}
