/*
 * Full-screen activity that hosts the video player fragment and handles casting hand-off,
 * picture-in-picture and closing. onCreate copies VideoPlayerExtras from the intent into
 * VideoPlayerViewModel; if a cast session is connected it starts casting and finishes, otherwise
 * it builds the fragment, first fetching VOD data for deep links when needed. It then observes
 * cast state, player state and notification events, routing PLAYER_START_PIP to goPip and
 * PLAYER_EXIT to closeVideoPlayer. The flags wentPip, restoredFromPip, pipMode and isStopped are
 * read together in onStop and onPictureInPictureModeChanged to close the player once a
 * picture-in-picture window is dismissed. finish is overridden to remove the whole task.
 */
package com.cydevia.videoplayer.player.ui

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.PersistableBundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import com.cydevia.cast.CastUtils
import com.cydevia.common.CommonBaseActivity
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.airship.AirshipScreenTracker
import com.cydevia.common.video.VODFetcher
import com.cydevia.common.video.VideoType
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.VodModel
import com.cydevia.debug.Diagnostics
import com.cydevia.mainscreen.MainActivity
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.videoplayer.player.PictureInPictureManager
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cydevia.videoplayer.player.ui.model.VideoPlayerExtras
import com.cydevia.videoplayer.player.ui.model.VideoPlayerState
import com.cydevia.videoplayer.player.util.PipUtils
import com.cydevia.videoplayer.viewmodel.VideoPlayerViewModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityVideoPlayerBinding

 internal const val tag = "VideoPlayerActivity"

private val TAG = VideoPlayerActivity::class.java.simpleName

class VideoPlayerActivity : CommonBaseActivity() {
    private lateinit var binding : ActivityVideoPlayerBinding
    private var videoPlayerViewModel: VideoPlayerViewModel? = null
    /**
     * Set when the activity enters picture-in-picture and kept across recreation through the saved
     * state bundle.
     */
    private var wentPip = false
    /**
     * Set on every resume and cleared on entering picture-in-picture, so in onStop true means the
     * user came back to full screen.
     */
    private var restoredFromPip = false
    /**
     * Mirrors the latest picture-in-picture mode reported by the platform.
     */
    private var pipMode = false
    /**
     * True between onStop and onStart; lets onPictureInPictureModeChanged tell a dismissed window
     * from a return to full screen.
     */
    private var isStopped = false

    private val mainFragmentTag = "videoPlayerFragment"
    private val wentPipStateTag = "wentPip"

    /**
     * Back always closes the player, which also sends the exit tracking event.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeVideoPlayer()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)

        // FLAG_SECURE blocks screenshots and screen recording of the player unless a debug setting
        // allows them.
        if (!DebugSettingsRepository.isVideoRecordingAllowed()) {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        setContentView(binding.root)

        // The view model outlives configuration changes, so extras stored in it survive rotation.
        videoPlayerViewModel = ViewModelProvider(this)[VideoPlayerViewModel::class.java]

        if (savedInstanceState != null) {
            // Restoring here as well as in onRestoreInstanceState lets the flag be right before
            // the observers below can fire.
            wentPip = savedInstanceState.getBoolean(wentPipStateTag, false)
        }

        // A missing extra or one of another type gives null and leads to the close path below.
        val videoPlayerExtras: VideoPlayerExtras? = intent.getParcelableExtra<Parcelable>(
            "EXTRA_VIDEO_PLAYER_EXTRAS"
        ) as? VideoPlayerExtras

        if (videoPlayerExtras != null) {

            videoPlayerViewModel?.videoPlayerExtras = videoPlayerExtras

            // With a cast session already up, playback moves to the cast device; super.finish
            // bypasses the overridden finish, so the task is not removed.
            if (CastUtils.isConnected) {
                VideoPlayerLaunchHelper.launchCasting(this, videoPlayerViewModel?.videoPlayerExtras)
                Diagnostics.d(TAG, "Video Player Launch aborted, Casting instead!")
                super.finish()
                return
            }

            createVideoPlayerFragment()

            // Casting that starts mid-playback ends the player; a player opened from a
            // notification keeps its task, any other one removes it.
            CastUtils.liveState.observe(this) { isCasting ->
                if (isCasting == true) {
                    val currentExtras = videoPlayerViewModel?.videoPlayerExtras
                    if (currentExtras?.launchedPlayerFromNotification == true) {
                        Diagnostics.d(TAG, "Video Player Launch aborted, Casting instead!")
                        super.finish()
                    } else {
                        finish()
                    }
                }
            }

            videoPlayerViewModel?.playerStateLiveData?.observe(this) { playerState ->
                if (playerState == VideoPlayerState.PLAYER_START_PIP) {
                    goPip()
                } else if (playerState == VideoPlayerState.PLAYER_EXIT) {
                    closeVideoPlayer()
                }
            }

            // Observing replays the value already held, so it is consumed first to keep a stale
            // notification event from moving the player into picture-in-picture.
            videoPlayerViewModel?.notificationOpenedLiveData?.value?.consume()
            videoPlayerViewModel?.notificationOpenedLiveData?.observe(this) { cardData ->
                if (cardData.isConsumed()) {
                    return@observe
                }
                // Each event is acted on at most once; a false payload asks for
                // picture-in-picture.
                if (cardData.data == false) {
                    videoPlayerViewModel?.moveToState(VideoPlayerState.PLAYER_START_PIP)
                }
                cardData.consume()
            }

            onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        } else {
            Diagnostics.w(TAG, "Missing VideoPlayerExtras - unable to launch video player!")

            // Throwing only when diagnostics are enabled; otherwise the player just closes.
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Missing VideoPlayerExtras - unable to launch video player!")
            }

            closeVideoPlayer()

        }
    }

    /**
     * A new intent replaces the extras and rebuilds the fragment without the playlist animation,
     * or closes the player when the extras are missing.
     */
    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)

        val videoPlayerExtrasReceived: VideoPlayerExtras? = newIntent.getParcelableExtra<Parcelable>(
            "EXTRA_VIDEO_PLAYER_EXTRAS") as? VideoPlayerExtras

        videoPlayerExtrasReceived?.let { receivedExtras ->
            if (CastUtils.isConnected) {
                VideoPlayerLaunchHelper.launchCasting(this, receivedExtras)
                Diagnostics.d(TAG, "Video Player Launch aborted, Casting instead!")
                super.finish()
                return
            }
            videoPlayerViewModel?.videoPlayerExtras = receivedExtras
            createVideoPlayerFragment(false)
        }?: run {
            Diagnostics.w(TAG, "Missing VideoPlayerExtras - unable to launch video player!")

            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Missing VideoPlayerExtras - unable to launch video player!")
            }

            closeVideoPlayer()
        }
    }

    /**
     * Resume continues the view section from the caller, or starts a new one and stores its id in
     * the extras so later resumes continue it.
     */
    override fun onResume() {
        super.onResume()
        restoredFromPip = true
        val previousViewGuid = videoPlayerViewModel?.videoPlayerExtras?.previousViewGuid
        if (!previousViewGuid.isNullOrEmpty()) {
            ViewGuidProvider.getInstance().continueSection(this, previousViewGuid)
        } else {
            Diagnostics.w(TAG, "Video player has an empty prevViewGuid, so generating a new one!")
            ViewGuidProvider.getInstance().startSection(this)
            videoPlayerViewModel?.videoPlayerExtras?.previousViewGuid = ViewGuidProvider.getInstance().get()
        }
    }

    override fun onStart() {
        super.onStart()
        isStopped = false
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
        // Finishes only when the activity has been in picture-in-picture, has not been resumed
        // since, is not in it now and is not already finishing, as when the window is swiped away.
        if (wentPip && !restoredFromPip && !pipMode && !isFinishing){
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Both save overloads write wentPip so it survives whichever one the platform calls.
        outState.putBoolean(wentPipStateTag, wentPip)
        super.onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        outState.putBoolean(wentPipStateTag, wentPip)
        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        wentPip = savedInstanceState.getBoolean(wentPipStateTag, false)
    }

    /**
     * Sends a live or VOD exit event when a video id is known, reopens the home watch screen for
     * notification launches, then finishes.
     */
    private fun closeVideoPlayer() {
        videoPlayerViewModel?.videoPlayerExtras?.let { videoPlayerExtras ->
            if (videoPlayerExtras.playVideoConfig?.isLive == true) {
                videoPlayerExtras.playVideoConfig?.videoId?.let {
                    AirshipScreenTracker.trackVideoPlayerContentExitLive(it, videoPlayerExtras.liveLeague)
                }
            } else {
                videoPlayerExtras.playVideoConfig?.videoId?.let {
                    AirshipScreenTracker.trackVideoPlayerContentExitVod(it, videoPlayerExtras.vodSlug)
                }
            }
        }
        val videoPlayerExts = videoPlayerViewModel?.videoPlayerExtras
        if (videoPlayerExts?.launchedPlayerFromNotification == true) {
            // The new task flag lets the home screen open even though this activity's task is
            // being removed.
            val mainActivityIntent = MainActivity.buildIntent(this, Uri.parse(
                InternalLinkHandler.getAppLink("home", "watch")))
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(mainActivityIntent)
        }
        finish()

        // Skips the close animation when leaving after picture-in-picture.
        if (wentPip && !isInPictureInPictureMode) {
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Every finish call, including those from the platform, also drops the task from recents; only
     * the explicit super.finish calls above keep it.
     */
    override fun finish() {
        super.finishAndRemoveTask()
    }

    override fun enterPictureInPictureMode(pipParams: PictureInPictureParams) : Boolean{
        // Records the request before the platform call, so it is recorded even if the call throws.
        PictureInPictureManager.getInstance().setPipRequested()
        return super.enterPictureInPictureMode(pipParams)
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        pipMode = isInPictureInPictureMode
        PictureInPictureManager.getInstance().setIsPip(pipMode)

        // Leaving picture-in-picture tells the view model; if the activity is also stopped the
        // window was dismissed rather than expanded, so the player closes.
        if(!isInPictureInPictureMode) {
            videoPlayerViewModel?.moveToState(VideoPlayerState.PLAYER_PIP_OFF)
        }
        if (isInPictureInPictureMode) {
            wentPip = true
            restoredFromPip = false
        }
        if(!isInPictureInPictureMode && isStopped){
            closeVideoPlayer()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation shrinks to picture-in-picture where supported and closes otherwise.
        if(PipUtils.isPipCapable()) {
            videoPlayerViewModel?.moveToState(VideoPlayerState.PLAYER_START_PIP)
        }else {
            closeVideoPlayer()
        }
        return true
    }

    private fun createVideoPlayerFragment(animatePlayList: Boolean = true) {
        // While a VOD fetch is pending only the loading view shows; the fetch observer calls this
        // method again with the same flag.
        if (shouldWaitForVODFetch(animatePlayList)) {
            binding.videoPlayerActivityLoading.visibility = View.VISIBLE
            return
        }

        binding.videoPlayerActivityLoading.visibility = View.GONE
        videoPlayerViewModel?.animatePlayListOnLaunch = animatePlayList
        // The player state is reset before the fragment is replaced, so the new fragment starts
        // from a fresh state.
        videoPlayerViewModel?.resetPlayerState()

        // The tag must match the lookup in goPip, which needs the fragment to exist.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.video_activity_fragment_container,
                VideoPlayerFragment.newInstance(),
                mainFragmentTag,
            )
            .commit()
    }

    /* Deep Linking VOD flow: fetch video information to provide a playVideoConfig to the video player */
    private fun shouldWaitForVODFetch(animatePlayList: Boolean): Boolean {
        // Decides whether fragment creation must wait; it starts a fetch only for a VOD with an id
        // but no play config.
        val currentExtras = videoPlayerViewModel?.videoPlayerExtras ?: return false
        if (currentExtras.videoType == VideoType.VOD) {
            if (currentExtras.playVideoConfig == null && !currentExtras.vodId.isNullOrEmpty()) {
                val fetcher = VODFetcher()
                val requestedVodId = currentExtras.vodId ?: return false
                fetcher.fetchVideoInfoByIdWithPlaylist(requestedVodId, currentExtras.vodPlaylistSpec)
                // Any non-null error closes the player.
                fetcher.errorLiveData.observe(this) {
                    it?.let {
                        Diagnostics.w(TAG, "Error trying to fetch the VOD info for a VOD Deep Link flow!")
                        closeVideoPlayer()
                    }
                }
                fetcher.relatableVideoListLiveData.observe(this) { fetchedVideos ->
                    val relatableVideos = fetchedVideos.orEmpty()
                    // Missing tracking data throws when diagnostics are enabled and otherwise
                    // falls back to a new instance.
                    val omnitureData =  currentExtras.omnitureData ?:
                    if (Diagnostics.getInstance().isEnabled) {
                        throw IllegalStateException("OmnitureData missing")
                    } else OmnitureData.newInstance()


                    // Plays the requested id when the server returns it, else the first video:
                    // asking for b and getting [a, c] plays a; an empty list closes the player.
                    val video = relatableVideos.firstOrNull { it.id == requestedVodId }
                    if (video != null) {
                        currentExtras.playVideoConfig = VideoUtil.createVodConfig(video, omnitureData)
                    } else {
                        Diagnostics.w(TAG, "Server failed to return video requested, playing first item available")
                        if(relatableVideos.isNotEmpty()){
                            currentExtras.playVideoConfig = VideoUtil.createVodConfig(relatableVideos[0], omnitureData)
                        }else{
                            closeVideoPlayer()
                            return@observe
                        }
                    }
                    // The whole fetched list becomes the playlist, whichever video is played.
                    currentExtras.vodPlaylist = relatableVideos.map { video ->
                        VodModel.from(video)
                    }
                    // The play config is now set, so this second call passes the check and builds
                    // the fragment.
                    createVideoPlayerFragment(animatePlayList)
                }
                return true
            } else if (currentExtras.playVideoConfig == null && currentExtras.vodId.isNullOrEmpty()) {
                // Logs only; false is returned, so the fragment is built without a play config.
                Diagnostics.w(TAG, "Empty playlist spec and VOD ID in the VOD Deep Link flow!")
            }
        }
        return false
    }

    fun goPip() {
        // Does nothing when picture-in-picture is unsupported or already active; safeLet is given
        // the fragment found by tag and the aspect ratio.
        if(PipUtils.isPipCapable() && !isInPictureInPictureMode) {
            val fragmentId = supportFragmentManager.findFragmentByTag(mainFragmentTag)
            val aspectRatio = videoPlayerViewModel?.videoPlayerAspectRatio
            SafeLet.safeLet(fragmentId, aspectRatio) { _, aspectRatio ->
                try {
                    // The state moves to PLAYER_PIP_ON before entering and back to PLAYER_PIP_OFF
                    // if the platform rejects the request, for example an aspect ratio outside its
                    // limits.
                    videoPlayerViewModel?.moveToState(VideoPlayerState.PLAYER_PIP_ON)

                    val builder = PictureInPictureParams.Builder()
                    builder.setAspectRatio(aspectRatio)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // On Android 12 and later the system may enter picture-in-picture by
                        // itself when the user leaves the app.
                        builder.setAutoEnterEnabled(true)
                    }
                    val pipParams = builder.build()
                    // Goes through the override above, so the request is recorded with
                    // PictureInPictureManager.
                    enterPictureInPictureMode(pipParams)

                } catch (ise: IllegalStateException) {
                    videoPlayerViewModel?.moveToState(VideoPlayerState.PLAYER_PIP_OFF)
                    Diagnostics.e(TAG, ise.localizedMessage)
                } catch (iae: IllegalArgumentException) {
                    videoPlayerViewModel?.moveToState(VideoPlayerState.PLAYER_PIP_OFF)
                    Diagnostics.e(TAG, iae.localizedMessage)
                }

            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Bars shown by a swipe or a dialog are hidden again each time focus returns.
        if (hasFocus) hideSystemUI()
    }

    private fun hideSystemUI() {
        val windowInsetsController = WindowCompat.getInsetsController(window, binding.videoActivityFragmentContainer)
        windowInsetsController.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
        // Swiping shows the bars briefly without leaving full screen.
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}
