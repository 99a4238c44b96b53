/*
 * Runs one of three flows for the account handled by ParamountPlusManager (sign in, sign out, or
 * sign in and then play a live video) and closes itself when the flow ends. onCreate reads the
 * mode from intent extras and checks them, registers observers on the manager's user-info and
 * error LiveData, and then either logs out or calls startFlow. startFlow may first ask for
 * location permission and refresh stations, then refreshes user info or opens the login screen;
 * the login's auth code goes to completeSignIn in onActivityResult. Each user-info value decides
 * the outcome, and every branch ends in doFinishWork, either directly or when a dialog is
 * dismissed.
 */
package com.cydevia.paramountplus.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope

import com.cydevia.cbssn.AdobeHelper
import com.cydevia.cbssn.secureurl.SyncbakRequestError
import com.cydevia.cbssn.secureurl.SyncbakUrlInfo
import com.cydevia.cbssn.secureurl.SyncbakUrlRequestManager
import com.cydevia.common.CommonBaseActivity
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.hls.server.JwtTokenReqestManager
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.EventsRepo
import com.cydevia.data.video.model.LiveVideoData
import com.cydevia.debug.Diagnostics
import com.cydevia.paramountplus.ParamountPlusManager
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.PermissionUtils
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cydevia.utils.locations.LocationManager
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityAuthDelegateBinding

import kotlinx.coroutines.launch

/**
 * Per-launch state is read from the intent in onCreate and read again later by the observers and
 * player launchers, so those fields must be set before setupObservers runs.
 */
class ParamountPlusDelegateActivity : CommonBaseActivity() {

    companion object {
        /**
         * Passed to requestPermissions and matched again in onRequestPermissionsResult; both must
         * use the same value or the grant result is ignored.
         */
        private const val REQUEST_CODE_LOCATION_ACCESS = 9090

        const val RESULT_PARAMOUNT_PLUS_SIGN_IN = 9890
        // request code for login flow
        private const val LOGIN_REQUEST_CODE = 9010

        private const val TAG = "ParamountPlusDelegateActivity"

        /**
         * Key for the parcelable LiveVideoData; if it is present, onCreate treats the launch as
         * playback, even when a mode flag is also set.
         */
        private const val EXTRA_VIDEO_INTERFACE = "VIDEO_ITEM"

        /**
         * Read only when the secure-URL player is launched, with a default of true, so a launch
         * without this extra attempts casting.
         */
        private const val EXTRA_SHOULD_ATTEMPT_CASTING = "EXTRA_SHOULD_ATTEMPT_CASTING"

        /** this activity can be launched in multiple modes, one strategy is to simply use the task result **/
        private const val EXTRA_SIGN_IN_ONLY_MODE = "SIGN_IN_ONLY_MODE"

        /**
         * If neither mode flag is set and no video is passed, onCreate treats the launch as
         * invalid and finishes.
         */
        private const val EXTRA_SIGN_OUT_ONLY_MODE = "SIGN_OUT_ONLY_MODE"

        /**
         * Parcelable OmnitureData used to track login completion and handed to every player
         * launch; playback paths that need it skip the launch when it is null.
         */
        private const val EXTRA_OMNITURE_DATA = "omnitureData"

        /**
         * Both player launchers read this with getBooleanExtra and a default of false, so a null
         * Boolean put by launchActivityForPlayback reads as false.
         */
        private const val EXTRA_FROM_EVENT_TRACKER = "EXTRA_FROM_EVENT_TRACKER"

        /**
         * Every playback failure logs a non-fatal exception with this same message, while the
         * details of each case go to the breadcrumb instead.
         */
        private const val PPLUS_PLAYBACK_EVENT_ERROR = "P+ playback failure"

        /**
         * Starts the activity directly and expects no result, so any outcome of playback is seen
         * only through the player it launches; no FLAG_ACTIVITY_NEW_TASK is added on this path.
         */
        fun launchActivityForPlayback(context: Context, liveVideoData: LiveVideoData, omnitureData: OmnitureData, shouldAttemptCasting: Boolean = true, fromEventTracker: Boolean? = null) {
            val intent = Intent(context, ParamountPlusDelegateActivity::class.java)
            intent.putExtra(EXTRA_VIDEO_INTERFACE, liveVideoData)
            intent.putExtra(EXTRA_OMNITURE_DATA, omnitureData)
            intent.putExtra(EXTRA_SHOULD_ATTEMPT_CASTING, shouldAttemptCasting)
            // nullable boolean "" from intent will be false!!!
            intent.putExtra(EXTRA_FROM_EVENT_TRACKER, fromEventTracker)
            context.startActivity(intent)
        }

        /**
         * Returns the intent to the caller instead of starting it. In this mode onCreate sets
         * RESULT_CANCELED first, and the user-info observer replaces it with RESULT_OK and the
         * user info once a subscribed user is seen.
         */
        fun createIntentForSignIn(context: Context, omnitureData: OmnitureData): Intent {
            val intent = Intent(context, ParamountPlusDelegateActivity::class.java)
            intent.putExtra(EXTRA_SIGN_IN_ONLY_MODE, true)
            intent.putExtra(EXTRA_OMNITURE_DATA, omnitureData)
            // an application context needs a new task to start the activity
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }

        /**
         * Sign-out counterpart of createIntentForSignIn; the result becomes RESULT_OK once a
         * signed-out user-info value arrives. Unlike sign-in, it never adds
         * FLAG_ACTIVITY_NEW_TASK.
         */
        fun createIntentForSignOut(context: Context, omnitureData: OmnitureData): Intent {
            val intent = Intent(context, ParamountPlusDelegateActivity::class.java)
            intent.putExtra(EXTRA_SIGN_OUT_ONLY_MODE, true)
            intent.putExtra(EXTRA_OMNITURE_DATA, omnitureData)
            return intent
        }
    }

    /**
     * Null in sign-in and sign-out modes, which is why the observer branches read it only through
     * safe calls.
     */
    private var liveVideoData: LiveVideoData? = null
    /**
     * Copied from liveVideoData in onCreate; fetchSyncbakAndLaunchPlayer finishes early when this
     * is null, and the HLS and DRM paths pass it to getDefaultChannelName.
     */
    private var networkAbbreviation: String? = null
    /**
     * For playback type "syncbak", onCreate requires this to be non-empty; the secure-URL branch
     * also needs it non-null before it fetches.
     */
    private var syncbakResourceId: String? = null
    private var omnitureData: OmnitureData? = null

    /**
     * Set only after the login screen returns an auth code. The first signed-in user-info value
     * that follows tracks login completion and clears this flag, so later refreshes do not track
     * it again.
     */
    private var waitingToTrackSignInComplete: Boolean = false

    /**
     * Used only by fetchSyncbakAndLaunchPlayer to request the secure playback URL.
     */
    private val fetcher = SyncbakUrlRequestManager()

    /**
     * The observers in setupObservers listen to this instance. The calls refreshUserInfo,
     * completeSignIn and logOutUser made on it are what lead to those emissions, while isSignedIn
     * is checked on the companion.
     */
    private val paramountPlusManager: ParamountPlusManager = ParamountPlusManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAuthDelegateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // All extras are read before any branching, because the mode checks below depend on the
        // video item and both flags together.
        this.liveVideoData = intent.getParcelableExtra(EXTRA_VIDEO_INTERFACE)
        val signInOnlyMode = intent.getBooleanExtra(EXTRA_SIGN_IN_ONLY_MODE, false)
        val signOutOnlyMode = intent.getBooleanExtra(EXTRA_SIGN_OUT_ONLY_MODE, false)
        omnitureData = intent.getParcelableExtra(EXTRA_OMNITURE_DATA)

        // the video item is only needed for playback
        if (liveVideoData != null) {
            syncbakResourceId = liveVideoData?.getResourceId()
            networkAbbreviation = liveVideoData?.networkAbbreviation
        } else if (signOutOnlyMode || signInOnlyMode) {
            // no params needed for sign in and sign out
        } else {
            // In playback mode a missing video throws when Diagnostics is enabled; otherwise it
            // calls finish() directly, so the zero-animation transition of doFinishWork is not
            // applied here.
            Diagnostics.w(TAG, "Missing Video Item!")
            if (Diagnostics.getInstance().isEnabled) throw IllegalStateException("Missing Video Item!")
            finish()
            return
        }

        // A mode that is already satisfied ends at once without setting a result, so the caller
        // gets the default RESULT_CANCELED; with Diagnostics enabled this throws instead.
        if (signInOnlyMode && ParamountPlusManager.isSignedIn()) {
            if (Diagnostics.getInstance().isEnabled) throw IllegalStateException("User is already signed in: Returning from SignInOnly mode!")
            doFinishWork()
            return
        } else if (signOutOnlyMode && !ParamountPlusManager.isSignedIn()) {
            if (Diagnostics.getInstance().isEnabled) throw IllegalStateException("User is not yet signed in: Returning from SignOutOnly mode!")
            doFinishWork()
            return
        } else if (signInOnlyMode || signOutOnlyMode) {
            // we return result for sign in and sign out
            this.setResult(RESULT_CANCELED)
        } else if (liveVideoData?.playback == "syncbak") {
            // Checked up front so that the secure-URL branch later never runs with an empty
            // resource id or network; a video whose playback is not "syncbak" skips this check.
            if (syncbakResourceId.isNullOrEmpty() || networkAbbreviation.isNullOrEmpty()) {
                Diagnostics.w(TAG, "Missing params: $syncbakResourceId, $networkAbbreviation")
                if (Diagnostics.getInstance().isEnabled) throw IllegalStateException("Missing Params")
                doFinishWork()
                return
            }
        }

        // Observers are registered before logOutUser or startFlow is called, so the manager
        // updates those calls trigger have an observer to reach.
        setupObservers(signInOnlyMode, signOutOnlyMode)

        // In sign-out mode the activity stays open after logOutUser; the user-info observer
        // finishes it with RESULT_OK when a signed-out value arrives. startFlow is never reached
        // in this mode.
        if (signOutOnlyMode) {
            if (ParamountPlusManager.isSignedIn()) {
                paramountPlusManager.logOutUser()
            }
            return
        }

        // Reached only in playback or sign-in mode; in sign-in mode liveVideoData is null, so
        // startFlow goes straight to the sign-in check.
        startFlow(liveVideoData)
    }

    /**
     * Each user-info value is routed in order: not signed in, then signed in but not subscribed,
     * then subscribed, where the subscribed case either returns the sign-in result or chooses a
     * playback path. Null values are ignored. The mode flags are captured from onCreate, so the
     * same observer serves all three launch modes.
     */
    private fun setupObservers(signInOnlyMode: Boolean, signOutOnlyMode: Boolean) {
        paramountPlusManager.userInfoLiveData.observe(this){
            if (it != null) {
                // A signed-out value completes sign-out mode; in sign-in and playback modes the
                // same value opens the login screen again.
                if (!it.signedIn) {
                    if (signOutOnlyMode) {
                        setResult(RESULT_OK)
                        doFinishWork()
                    } else {
                        startSignInFlow()
                    }
                } else if(!it.subscribed) { // user is signed in but not subscribed to P+ // show non-subscriber message and exit
                    if (waitingToTrackSignInComplete) {
                        waitingToTrackSignInComplete = false
                        omnitureData?.trackAction_ParamountPlusLoginComplete()
                    } // show message regarding user is not authorized for paramount plus access
                    // The error dialog finishes the activity when it is dismissed, so a signed-in
                    // user without a subscription never reaches playback.
                    val message = getString(R.string.allaccess_unauthorized_access)
                    showErrorMessage(message)

                } else {
                    if (waitingToTrackSignInComplete) {
                        waitingToTrackSignInComplete = false
                        omnitureData?.trackAction_ParamountPlusLoginComplete()
                    }
                    // Sign-in mode stops here and returns the user info under EXTRA_USER_INFO, so
                    // the plan and playback checks below never run for it.
                    if (signInOnlyMode) {
                        val resultIntent = Intent()
                        resultIntent.putExtra("EXTRA_USER_INFO", it)
                        setResult(RESULT_OK, resultIntent)
                        doFinishWork()
                        return@observe
                    }
                    // check here for the LOW cost Plan, and show appropriate messaging.
                    if(liveVideoData?.isEssentialsPlanPlaybackAllowed == false && (it.isLowCostPlan || DebugSettingsRepository.isForcePplusUserToEssentials())) {
                        val alertDialogBuilder = AlertDialog.Builder(this)
                        alertDialogBuilder.setMessage(ParamountPlusManager.getParamountPlusUpgradeMessage())
                        alertDialogBuilder.setOnDismissListener {
                            this.doFinishWork()
                        }

                        alertDialogBuilder.setPositiveButton(
                            R.string.label_ok
                        ) { dialog, _ -> dialog.dismiss() }

                        alertDialogBuilder.show()
                        // do not continue
                        return@observe
                    }

                    when {
                        // Branch order matters: the syncbak check comes first, so a "syncbak"
                        // video never reaches the HLS branches. If safeLet yields null, the
                        // activity finishes instead of fetching. The fetch is a suspend call, so
                        // it runs in lifecycleScope.
                        liveVideoData?.isSyncbakFromMatrix == true || (liveVideoData?.playback == "syncbak") -> {
                            val secondarySource = ParamountPlusManager.getParamountPlusMvpdIdForSyncbak(it)
                            safeLet(syncbakResourceId, secondarySource, liveVideoData) { resourceId, mvpdId, liveVideo ->
                                lifecycleScope.launch {
                                    fetchSyncbakAndLaunchPlayer(resourceId, mvpdId, liveVideo)
                                }
                            } ?: doFinishWork()
                        }
                        "openHLS".equals( liveVideoData?.getPlaybackType(), true) -> {
                            Diagnostics.d(TAG, "Playing an open HLS stream")
                            playHlsStream(liveVideoData)
                        }
                        (liveVideoData?.playback == "hls_encryption" || liveVideoData?.playback == "fullDRM" || liveVideoData?.isDmaDaiOptInFromMatrix == true) -> {
                            // ask for JWT
                            ParamountPlusManager.paramountPlusUserId?.let { userId ->
                                val bread = "Requesting jwt for playback type ${liveVideoData?.getPlaybackType()}"
                                Diagnostics.i(TAG, bread)
                                Diagnostics.breadCrumb(bread)
                                // A new token manager and a new pair of observers are created for
                                // each subscribed user-info value that reaches this branch; both
                                // observers are tied to this activity's lifecycle.
                                val jwtTokenReqestManager = JwtTokenReqestManager().apply {
                                    // A token error shows a short generic toast and finishes; with
                                    // Diagnostics enabled it throws before the toast.
                                    this.jwtResponseErrorLiveData.observe(this@ParamountPlusDelegateActivity) { error ->
                                        error?.let {
                                            val msg = "Error playing ${liveVideoData?.title} when fetching JWT token - $error}"
                                            Diagnostics.breadCrumb(msg)
                                            Diagnostics.logNonFatalInFirebase(RuntimeException(PPLUS_PLAYBACK_EVENT_ERROR))
                                            if (Diagnostics.getInstance().isEnabled) throw IllegalStateException(RuntimeException(msg).toString())
                                            Toast.makeText(this@ParamountPlusDelegateActivity, R.string.mvpd_syncback_new_generic_message, Toast.LENGTH_SHORT).show()
                                            Diagnostics.w(TAG, msg)
                                            doFinishWork()
                                        }
                                    }
                                    // Each non-null response is routed on the playback type again,
                                    // because this lambda runs after the request rather than
                                    // inside the branch that started it.
                                    this.jwtResponseLiveData.observe(this@ParamountPlusDelegateActivity) { response ->
                                        response?.let { jwtTokenResponse ->
                                            when {
                                                (liveVideoData?.playback == "hls_encryption" || liveVideoData?.isDmaDaiOptInFromMatrix == true) -> {
                                                    // HLS-encrypted and DAI opt-in streams launch even
                                                    // with a null token. A fullDRM response with a null
                                                    // token finishes the activity.
                                                    playHlsStream(videoItem = liveVideoData, jwtToken = jwtTokenResponse.token)
                                                }
                                                (liveVideoData?.playback == "fullDRM" && jwtTokenResponse.token != null) -> {
                                                    // The null check is needed because playFullDrmStream
                                                    // takes a non-null token; a fullDRM response without
                                                    // a token drops to the else branch and finishes.
                                                    playFullDrmStream(videoItem = liveVideoData, jwtToken = jwtTokenResponse.token)
                                                }
                                                else -> doFinishWork()
                                            }
                                        }
                                    }
                                }

                                // DAI opt-in requests go to the station DAI token URL with no user
                                // id; the other types send the user id to the HLS token URL from
                                // EventsManager.
                                if (liveVideoData?.isDmaDaiOptInFromMatrix == true) {
                                    // start flow to get JWT token
                                    jwtTokenReqestManager.requestNewJwtToken(null, jwtTokenUrl = EventsRepo.stationDaiPlaybackHlsTokenUrl)
                                } else {
                                    // start flow to get JWT token
                                    jwtTokenReqestManager.requestNewJwtToken(userId, jwtTokenUrl = EventsManager.getHlsJWTTokenUrl())
                                }
                            } ?: run {
                                // Handles a signed-in, subscribed user with no user id: logs the
                                // failure, shows the generic toast and finishes; with Diagnostics
                                // enabled it throws instead.
                                val msg = "P+ User Id missing for playing a HLS_E stream!}"
                                Diagnostics.breadCrumb(msg)
                                Diagnostics.logNonFatalInFirebase(RuntimeException(PPLUS_PLAYBACK_EVENT_ERROR))
                                if (Diagnostics.getInstance().isEnabled) throw IllegalStateException(RuntimeException(msg).toString())
                                Toast.makeText(this@ParamountPlusDelegateActivity, R.string.mvpd_syncback_new_generic_message, Toast.LENGTH_SHORT).show()
                                Diagnostics.w(TAG, msg )
                                doFinishWork()
                            }
                        }
                        else -> {
                            // Any playback value not matched above ends here and finishes without
                            // a message to the user.
                            val msg = "Unknown stream type ${liveVideoData?.playback}"
                            Diagnostics.breadCrumb(msg)
                            Diagnostics.logNonFatalInFirebase(RuntimeException(PPLUS_PLAYBACK_EVENT_ERROR))
                            if (Diagnostics.getInstance().isEnabled) throw IllegalStateException(RuntimeException(msg).toString())
                            Diagnostics.w(TAG, msg )
                            doFinishWork()
                        }
                    }
                }
            }
        }

        // A "TOKEN_INVALID" error restarts login instead of failing; any other string is logged
        // and shown as it is, and the activity finishes when that dialog is dismissed.
        paramountPlusManager.errorLiveData.observe(this) {
            it?.let {
                if ("TOKEN_INVALID" == it) {
                    startSignInFlow()
                } else {
                    Diagnostics.breadCrumb(it)
                    Diagnostics.logNonFatalInFirebase(RuntimeException(PPLUS_PLAYBACK_EVENT_ERROR))
                    showErrorMessage(it)
                }
            }
        }
    }

    /**
     * Launches the live player only when the video, omnitureData and the video id are all
     * non-null. The activity finishes either way, so if any is missing it closes without playing.
     */
    private fun playHlsStream(videoItem: LiveVideoData?, jwtToken: String? = null) {
        safeLet(videoItem, omnitureData, videoItem?.id) { nonNullVideoItem, nonNullOmnitureData, videoId ->
            var defaultNetworkName =
                EventsManager.getDefaultChannelName(networkAbbreviation)
            // fall back to CBS when there is no channel name
            if (defaultNetworkName.isNullOrEmpty()) {
                // When getDefaultChannelName returns null or empty, for example because
                // networkAbbreviation is null, this fixed name is used so the player config always
                // gets a network name.
                defaultNetworkName = "CBS"
            }
            val config = VideoUtil.createConfigForAuthenticatedStreams(
                nonNullVideoItem.videoUrl,
                videoId,
                defaultNetworkName,
                nonNullOmnitureData
            )
            // The token is set only when one was fetched; open HLS playback reaches this with
            // null, so config.jwtToken keeps whatever createConfigForAuthenticatedStreams set.
            jwtToken?.let {
                config.jwtToken = jwtToken
                Diagnostics.d(TAG, "playHlsStream() - jwtTokenForHlsStream set")
            }
            VideoPlayerLaunchHelper.launchLivePlayer(
                this,
                config,
                nonNullOmnitureData,
                ViewGuidProvider.getInstance().get(),
                intent.getBooleanExtra(EXTRA_FROM_EVENT_TRACKER, false),
                nonNullVideoItem.league
            )
        }
        // Runs after the launch has been started, or in place of it, so this activity never stays
        // under the player.
        doFinishWork()
    }

    /**
     * Same launch guard as playHlsStream, but the token is required and is used both on the config
     * and to build the license URL.
     */
    private fun playFullDrmStream(videoItem: LiveVideoData?, jwtToken: String) {
        safeLet(videoItem, omnitureData, videoItem?.id) { nonNullVideoItem, nonNullOmnitureData, videoId ->
            var defaultNetworkName =
                EventsManager.getDefaultChannelName(networkAbbreviation)
            // fall back to CBS when there is no channel name
            if (defaultNetworkName.isNullOrEmpty()) {
                defaultNetworkName = "CBS"
            }
            val config = VideoUtil.createConfigForAuthenticatedStreams(
                nonNullVideoItem.videoUrl,
                videoId,
                defaultNetworkName,
                nonNullOmnitureData
            )
            // non-DAI streams use the dash source for full drm
            if (!nonNullVideoItem.isDaiEnabled) {
                // If the dash source is missing, the config keeps the videoUrl from the video item
                // and the launch goes ahead after a breadcrumb.
                val dashUrl = nonNullVideoItem.sources?.dash?.url
                if (dashUrl != null) {
                    Diagnostics.breadCrumb("Attempting fullDrm w/ dash source $dashUrl")
                    config.videoUrl = dashUrl
                } else {
                    Diagnostics.breadCrumb("Missing dash source for fullDRM non dai stream ${nonNullVideoItem.title}")
                }
            }
            // The token is set on the config before the license URL is derived, and both come from
            // the same token value.
            config.jwtToken = jwtToken
            // after getting JWT token, then extract and set wideVineLicenseUrl.
            config.wideVineLicenseUrl = nonNullVideoItem.getWidevineLicenseUrl(jwtToken)
            VideoPlayerLaunchHelper.launchLivePlayer(
                this,
                config,
                nonNullOmnitureData,
                ViewGuidProvider.getInstance().get(),
                intent.getBooleanExtra(EXTRA_FROM_EVENT_TRACKER, false),
                nonNullVideoItem.league
            )

        }
        doFinishWork()
    }

    /**
     * Videos that need location go through the permission prompt or fetchLocation, which do the
     * sign-in check themselves; the early return stops that check from also running here.
     */
    private fun startFlow(videoItem: LiveVideoData?) {
        Diagnostics.breadCrumb("start P+ flow for ${videoItem?.id}")
        if (videoItem?.isLocationRequired() == true) {
            val locationAccessPermission = Manifest.permission.ACCESS_FINE_LOCATION
            val sportCaster = SportCaster.getInstance()
            // The permission is checked against the SportCaster instance rather than this
            // activity.
            if (PermissionUtils.hasPermission(sportCaster, locationAccessPermission)) {
                fetchLocation(videoItem)
            } else {
                // ask for permission
                promptUserForLocationPermission(this)
            }
            return
        }

        if (ParamountPlusManager.isSignedIn()) {
            paramountPlusManager.refreshUserInfo() // sign-in flow not required
        } else {
            startSignInFlow()
        }
    }

    /**
     * When a rationale is due, a dialog that cannot be cancelled explains the request and asks
     * only after OK is pressed; otherwise the request is made at once. Either way the answer
     * arrives in onRequestPermissionsResult.
     */
    private fun promptUserForLocationPermission(context: Activity) {
        val locationAccessPermission = Manifest.permission.ACCESS_FINE_LOCATION

        if (ActivityCompat.shouldShowRequestPermissionRationale(context, locationAccessPermission)) {
            // explain the permission before asking again
            val builder = AlertDialog.Builder(context)
            builder.setMessage(R.string.adobe_pass_location_permission_message).setCancelable(false)
                .setPositiveButton(
                    R.string.label_ok
                ) { _, _ ->
                    // ask for permission
                    ActivityCompat.requestPermissions(
                        context,
                        arrayOf(locationAccessPermission),
                        REQUEST_CODE_LOCATION_ACCESS
                    )
                }
            val alert = builder.create()
            alert.show()
        } else {
            ActivityCompat.requestPermissions(
                context,
                arrayOf(locationAccessPermission),
                REQUEST_CODE_LOCATION_ACCESS
            )
        }
    }

    /**
     * If location services are off, the user is prompted, and the callback passed to that prompt
     * finishes the activity, so this flow is not resumed from here.
     */
    private fun fetchLocation(videoItem: LiveVideoData?) {
        if (!LocationManager.isLocationServicesEnabled()) {
            LocationManager.promptToEnableLocationServices(this) {
                doFinishWork()
            }
            return
        }

        lifecycleScope.launch {
            // Stations are refreshed and awaited before user info is refreshed, so the token
            // exchange that follows sees the updated station data.
            EventsManager.refreshStations()
            if (ParamountPlusManager.isSignedIn()) {
                // exchange tokens to retrieve stations pplus properties
                paramountPlusManager.refreshUserInfo() // sign-in flow is not invoked again
            } else {
                startSignInFlow()
            }
        }
    }

    /**
     * The login result comes back through onActivityResult under LOGIN_REQUEST_CODE.
     */
    private fun startSignInFlow() {
        // show sign in flow
        ParamountPlusLoginActivity.launchActivity(this, LOGIN_REQUEST_CODE)
    }

    /**
     * Only the location request code is handled here; every call also goes to super.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (REQUEST_CODE_LOCATION_ACCESS == requestCode) {
            // Only one permission is requested, so at most one result is handled. An empty array,
            // which Android delivers when the request is interrupted, finishes the activity.
            if (grantResults.isEmpty()) {
                doFinishWork()
            }
            for (grantResult in grantResults) {
                // A denial shows the permanently-denied message only when AdobeHelper reports it
                // as permanent; any other denial, or an unknown result, finishes without a
                // message.
                if (PackageManager.PERMISSION_DENIED == grantResult) {
                    if (AdobeHelper.isLocationPermanentlyDenied(this, true)) {
                        val message = getString(R.string.adobe_location_access_permanently_denied)
                        showErrorMessage(message)
                    } else {
                        doFinishWork()
                    }
                } else if (PackageManager.PERMISSION_GRANTED == grantResult) {
                    // A grant continues the same flow that startFlow would have run if the
                    // permission had already been held.
                    fetchLocation(liveVideoData)
                } else {
                    doFinishWork()
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Only the login request code is handled here; all results are also forwarded to super.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            LOGIN_REQUEST_CODE -> {
                when {
                    // Only RESULT_OK together with an auth code continues; completeSignIn then
                    // leads to user-info values that the observer handles, which is why the
                    // tracking flag is set first.
                    Activity.RESULT_OK == resultCode -> {
                        val authCode = data?.getStringExtra("EXTRA_AUTH_CODE_FROM_LOGIN")
                        if (authCode != null) {
                            Diagnostics.d(TAG, "LOGIN_REQUEST_CODE: RESULT_OK - auth code received")
                            waitingToTrackSignInComplete = true
                            paramountPlusManager.completeSignIn(authCode)
                        } else {
                            doFinishWork()
                            Diagnostics.d(TAG, "LOGIN_REQUEST_CODE: RESULT_OK - Missing Auth Code")
                        }
                    }
                    else -> {
                        // A cancelled login ends every mode, and in sign-in mode the result stays
                        // RESULT_CANCELED from onCreate.
                        doFinishWork()
                        Diagnostics.d(TAG, "LOGIN_REQUEST_CODE: RESULT_CANCELLED")
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The OK button dismisses the dialog, and the dismiss listener then finishes the activity; the
     * listener is attached after show(), on the dialog that show() returns.
     */
    private fun showErrorMessage(errorMessage: String) {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setMessage(errorMessage)
        alertDialogBuilder.setPositiveButton(
            R.string.label_ok
        ) { dialog, _ -> dialog.dismiss() }

        val dialog = alertDialogBuilder.show()
        dialog.setOnDismissListener {
            // Dismissal can also happen while the activity is already finishing, and this check
            // keeps doFinishWork from running a second time in that case.
            if (!isFinishing) {
                doFinishWork()
            }
        }
    }

    /**
     * Runs in lifecycleScope from the user-info observer. A success launches the player and
     * finishes; an error shows a dialog whose dismissal finishes.
     */
    private suspend fun fetchSyncbakAndLaunchPlayer(resourceId: String, mvpdId: String, liveVideoItem: LiveVideoData) {

        var defaultNetworkName =
            networkAbbreviation ?: run {
                doFinishWork()
                return
            }
        val secureUrlResult = fetcher.fetchSyncbakV3UrlForParamountPlus(
            resourceId,
            EventsRepo.syncbakV3Url,
            EventsRepo.syncbakV3Key,
            mvpdId, liveVideoItem.getStationCallSignId(), liveVideoItem.league
        )

        when (secureUrlResult) {
            is SyncbakUrlRequestManager.Result.Success -> {
                // A local copy shadows the field, so a missing OmnitureData is replaced only for
                // this launch; with Diagnostics enabled it throws instead.
                var omnitureData: OmnitureData? = omnitureData
                if (omnitureData == null) {
                    if (Diagnostics.getInstance().isEnabled) throw IllegalStateException("Null omniture Data!")
                    Diagnostics.w(TAG, "Null Omniture Data!")
                    omnitureData = OmnitureData.newInstance()
                }
                // api might not have channel name in result, use the default channel name instead
                var channel = secureUrlResult.urlInfo.channelName
                if (channel.isNullOrEmpty())
                    // The fallback can itself be null or empty; it is passed on unchanged as the
                    // channel name.
                    channel = EventsManager.getDefaultChannelName(networkAbbreviation)

                // overwrite some parameters received from secure url api with those from LiveVideoItem
                val syncbakUrlInfo = SyncbakUrlInfo(
                    secureUrlResult.urlInfo.syncbakUrl,
                    liveVideoItem.title,
                    liveVideoItem.id,
                    liveVideoItem.videoGuid,
                    channel
                )
                val bread = { "secureUrl retrieved!: \n video url: ${syncbakUrlInfo.syncbakUrl} \n title:'${syncbakUrlInfo.videoTitle}' \n mpxRefId:'${syncbakUrlInfo.videoId}' \n channelName:'${syncbakUrlInfo.channelName}'" }
                Diagnostics.w(TAG, bread )

                // Casting defaults to true and the event-tracker and matrix flags default to false
                // when they are absent.
                VideoPlayerLaunchHelper.launchParamountPlusPlayer(
                    this,
                    omnitureData,
                    syncbakUrlInfo,
                    defaultNetworkName,
                    intent.getBooleanExtra(EXTRA_SHOULD_ATTEMPT_CASTING, true),
                    intent.getBooleanExtra(EXTRA_FROM_EVENT_TRACKER, false),
                    liveVideoData?.isSyncbakFromMatrix ?: false
                )
                doFinishWork()
            }
            is SyncbakUrlRequestManager.Result.Error -> {
                handleSecureUrlError(secureUrlResult.error)
            }
        }
    }

    /**
     * When the response carries an error code, the code is formatted into the access-denied
     * string; otherwise the generic message is shown. Code 462 only adds a log line, and only when
     * Diagnostics is enabled.
     */
    private fun handleSecureUrlError(syncbakRequestError: SyncbakRequestError) {
        Diagnostics.v(TAG) { "fetch secure url failed! : ${syncbakRequestError.message} code=${syncbakRequestError.syncBackErrorCode}" }

        val errMsg: String
        if (syncbakRequestError.syncBackErrorCode != null) {
            if (Diagnostics.getInstance().isEnabled
                && syncbakRequestError.syncBackErrorCode == 462
            ) {
                Diagnostics.w(TAG, "Token expired - check your clock?" )
            }
            val sportCaster = SportCaster.getInstance()
            errMsg = sportCaster.getString(
                R.string.all_access_access_denied_message_code_x,
                syncbakRequestError.syncBackErrorCode
            )
        } else {
            errMsg = getString(R.string.mvpd_syncback_new_generic_message)
        }
        showErrorMessage(errMsg)
    }

    /**
     * Every completed or abandoned flow ends here; overridePendingTransition(0, 0) makes the
     * activity close without a transition animation.
     */
    private fun doFinishWork() {
        Diagnostics.d(TAG, "Finishing the activity manually!")
        finish()
        overridePendingTransition(0,0)
    }
}
