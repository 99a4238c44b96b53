/*
 * Runs one video playback screen: it reads the play config from a VideoPlayerViewModel shared with
 * the hosting activity, drives the SportsVideoView, and adds a playlist child fragment that
 * matches the video type. Playback starts in onStart along one of three routes (a live-event
 * lookup for notification launches, a CM session for authenticated video, or a direct start), and
 * each route reaches startVideoPlayback unless the view is already configured to play. From there
 * setUpPlayer and setUpPlayerWith build the helpers, apply pre-roll and tracking rules and call
 * play. Player callbacks come in through one cached StateListener and become VideoPlayerState
 * changes on the view model, which the state observer turns into picture-in-picture, playlist,
 * error and exit handling. The view bindings exist only between onViewCreated and onDestroyView,
 * so most steps reach them through null-safe calls and quietly do nothing without a view.
 */
package com.cydevia.videoplayer.player.ui

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Rational
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cydevia.adobecm.AdobeCMLogger
import com.cydevia.adobecm.AdobeCMUserData
import com.cydevia.adobecm.AdobeCMViewModel
import com.cydevia.cast.CastUtils
import com.cydevia.cbssn.AdobeHelper
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.utils.isOpenFoldingDevice
import com.cydevia.common.video.TrackingUtils
import com.cydevia.common.video.VideoType
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.data.Configuration
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.data.video.model.EventsPayload
import com.cydevia.data.video.model.LiveVideoData
import com.cydevia.data.video.transforms.ActiveEventsTransform
import com.cydevia.data.video.transforms.applyTransform
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.soccer.common.keymoments.KeyMomentsWatchedManager
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.home.player.HomeVideoPlayerManager
import com.cydevia.rundown.RundownManager
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.shorts.ShortsManager
import com.cydevia.utils.FragmentExtensions.runIfViewExists
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences
import com.cydevia.utils.SafeLet
import com.cydevia.utils.alerttracking.AlertTrackingDetails
import com.cydevia.utils.url.ImageHelper
import com.cydevia.uvpvideowrapper.IPlayVideoConfig
import com.cydevia.uvpvideowrapper.IVideoPlayer
import com.cydevia.uvpvideowrapper.SportsVideoView
import com.cydevia.videoplayer.player.PictureInPictureManager
import com.cydevia.videoplayer.player.ui.model.VideoPlayerState
import com.cydevia.videoplayer.player.util.PipUtils
import com.cydevia.videoplayer.playlists.common.strategy.StrategyImpl
import com.cydevia.videoplayer.playlists.hq.HQPlaylistFragment
import com.cydevia.videoplayer.playlists.keymoments.ui.KeyMomentsPlaylistFragment
import com.cydevia.videoplayer.playlists.live.LivePlaylistFragment
import com.cydevia.videoplayer.playlists.vod.VODPlaylistFragment
import com.cydevia.videoplayer.viewmodel.VideoPlayerViewModel
import com.cydevia.belsario.SmartPlayAdapter
import com.cydevia.widget.ClosedCaptionButton
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentVideoPlayerBinding
import com.cysario.sclib.databinding.VideoPlayerContainerBinding
import com.cysario.sclib.databinding.VideoPlayerMetaDataLayoutBinding
import com.cysario.sclib.databinding.VideoPlaylistFragmentBodyWithCoordinatorBinding
import com.cysario.sclib.databinding.VideoPlaylistFragmentBodyWithNestedscrollBinding
import com.zalravio.android.avia.tracking.AviaTracking
import java.util.HashMap
import java.util.Locale
import tv.belsario.api.RemoteButton

class VideoPlayerFragment : Fragment() {

    /**
     * Access playConfig from this getter only!
     *
     * This triggers the diagnostics tool in case the playConfig is null,
     * which should not be null in a playing fragment.
     */
    private var playConfig: PlayVideoConfigWrapper? = null
        get() {
            // Throws only while the Diagnostics tool is enabled; otherwise it logs a warning and
            // still returns null, so every caller here goes through a null-safe call.
            if (field == null) {
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("Playconfig seems to be null!")
                } else {
                    Diagnostics.w(TAG) { "Playconfig seems to be null!" }
                }
            }

            return field
        }

    /**
     * Root binding, set in onCreateView and cleared in onDestroyView; the playlist body stubs and
     * the player container are reached through it.
     */
    private var fragmentBinding: FragmentVideoPlayerBinding? = null
    /**
     * Fetched from the activity's ViewModelProvider in onAttach, so it outlives this fragment's
     * view and holds the extras, the current config, the next-video config and the player state
     * LiveData.
     */
    internal var videoPlayerViewModel: VideoPlayerViewModel? = null

    /**
     * Caches the listener built by getPlayerStateListener, so repeated calls hand the video view
     * the same object.
     */
    private var videoViewStateListener: SportsVideoView.StateListener? = null

    /**
     * Counts videos set up in this fragment instance; checkPrerollAdLogic compares it against
     * configAdCounter to decide which videos may request a pre-roll.
     */
    private var adCounter = 0
    /**
     * Set by playNextVideo so the next onPlayerReady skips its usual controls toggle;
     * onPlayerReady clears it again.
     */
    private var hideControlsOnce = false

    private var metaDataBinding: VideoPlayerMetaDataLayoutBinding? = null
    /**
     * Built during construction, before any context exists; the listener only reads context when a
     * share is clicked, so building it this early is fine.
     */
    private val shareClickListener: ShareClickedListener = buildShareClickListener()
    private var videoPlayerControlsHelper: VideoPlayerControlsHelper? = null
    private var videoMetadataViewBindHelper: VideoMetadataViewBindHelper? = null
    private var videoPlaylistBodyNestedscrollBinding: VideoPlaylistFragmentBodyWithNestedscrollBinding? = null
    private var videoPlaylistBodyCoordinatorBinding: VideoPlaylistFragmentBodyWithCoordinatorBinding? = null
    /**
     * Readable from outside but only assigned here: set in onViewCreated from the root binding,
     * cleared in onDestroyView.
     */
    var videoPlayerBinding: VideoPlayerContainerBinding? = null
        private set
    private var adobeCMViewModel: AdobeCMViewModel? = null
    /**
     * Registered in onViewCreated with the RESUMED state, so these menu items exist only while the
     * fragment is resumed and go away with the view lifecycle.
     */
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_video_player_fragment, menu)

            // Links the toolbar's closed-caption action view to the player controls;
            // setUpPlayerWith links it again from the toolbar menu for each new video.
            this@VideoPlayerFragment.videoPlayerBinding?.videoPlayerControl?.setClosedCaption(
                menu.findItem(R.id.video_player_menu_cc)?.actionView as? ClosedCaptionButton
            )

            // The cast button is wired up separately from the other menu items.
            CastUtils.setupCasting()
            val button = menu.findItem(R.id.media_route_menu_item).actionView as RemoteButton
            button.setOnClickListener {
                if (CastUtils.isConnected()) {
                    // Connected: let the remote button handle the click
                    button.click()
                } else {
                    // Not connected: hand over the current video and position
                    videoPlayerBinding?.let {
                        // With no remote session, the click carries the shared extras and the
                        // local playback position, converted to a Long, so the remote side gets
                        // the video and the point reached.
                        button.click(
                            videoPlayerViewModel?.videoPlayerExtras,
                            it.videoPlayerVideoView.currentPosition.toLong()
                        )
                    }
                }
            }
        }

        override fun onPrepareMenu(menu: Menu) {
            super.onPrepareMenu(menu)
            // The share item is shown only when the view model says sharing is available for the
            // current video; setUpPlayerWith invalidates the menu, so this is checked again for
            // each new video.
            val shareMenuItem = menu.findItem(R.id.video_player_share)
            shareMenuItem?.let {
                it.isVisible = videoPlayerViewModel?.isShareAvailableForCurrentVideo() ?: false
            }
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.video_player_share -> {
                    // Returns true only when there is a play config to share; with no view model,
                    // no extras or no config it falls through and reports the item as not handled.
                    videoPlayerViewModel?.let {playerViewModel ->
                        playerViewModel.videoPlayerExtras?.playVideoConfig?.let { videoConfig ->
                            shareClickListener.onVodShareClicked(videoConfig, true)
                            return true
                        }
                    }
                    false
                }

                else -> {
                    false
                }
            }
        }
    }

    private var firstVideo = true
    /**
     * Number of videos between pre-roll requests within one session, read once at construction; a
     * missing or non-positive value lets every video request one.
     */
    private val configAdCounter: Int
    /**
     * Same cadence rule as configAdCounter, but counted across notification launches through a
     * stored preference.
     */
    private val configAlertsAdCounter: Int

    private val adobeCMErrorObserver: Observer<String?>
    private val adobeCMInitResponseObserver: Observer<Boolean>

    init {
        // Both counters come from app config as nullable values; a missing value becomes 0, which
        // checkPrerollAdLogic treats as no throttling.
        configAdCounter = AppConfigManager.getVideoPlaylistPreRollCounter()?.toInt() ?: 0
        configAlertsAdCounter = AppConfigManager.getVideoPlaylistAlertsPreRollCounter()?.toInt() ?: 0
        // On a CM session error, logs it and shows an error dialog whose callback finishes the
        // activity; nothing happens if the activity is gone or already finishing.
        adobeCMErrorObserver = Observer { error ->
            activity?.let { activity ->
                if (!activity.isFinishing) {
                    AdobeCMLogger.log(activity, error)
                    AdobeHelper.showErrorDialog(activity) {
                        // The dialog callback may run after the activity began finishing on its
                        // own, so it finishes only if that has not happened yet.
                        if (activity.isFinishing) Unit
                        else activity.finish()
                    }
                }
            }
        }
        // Starts playback once the CM session reports success; a false response starts nothing, so
        // the player stays idle until a later success.
        adobeCMInitResponseObserver = Observer { response ->
            activity?.let { activity ->
                if (!activity.isFinishing) {
                    if (response) {
                        AdobeCMLogger.log(context, "Session started successfully")
                        // Skips the start when the video view is already configured to play, for
                        // example when the session restarts on a later onStart while playback is
                        // still set up.
                        if (videoPlayerBinding?.videoPlayerVideoView?.isConfiguredToPlay != true) {
                            startVideoPlayback()
                        }
                    }

                }
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to the activity, so every ViewModelProvider lookup on the same activity gets this
        // same instance.
        videoPlayerViewModel = activity?.let {
            ViewModelProvider(it)[VideoPlayerViewModel::class.java]
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentBinding = FragmentVideoPlayerBinding.inflate(inflater, container, false)
        return fragmentBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.videoPlayerBinding = fragmentBinding?.videoPlayerContainerInclude
        // Key-moments video inflates the coordinator body and every other type the nested-scroll
        // body; metaDataBinding then points at the metadata layout inside whichever body was
        // inflated.
        videoPlayerViewModel?.let { playerViewModel ->
            when (playerViewModel.videoPlayerExtras?.videoType) {
                VideoType.KEY_MOMENTS -> {
                    fragmentBinding?.let { binding ->
                        binding.playlistBodyWithCoordinator?.let { viewStub ->
                            viewStub.inflate()?.let { viewRoot ->
                                videoPlaylistBodyCoordinatorBinding = VideoPlaylistFragmentBodyWithCoordinatorBinding.bind(viewRoot)
                                metaDataBinding = videoPlaylistBodyCoordinatorBinding?.videoPlayerMetaDataLayout
                                // Only the coordinator layout hides the trailing metadata spacer.
                                metaDataBinding?.videoPlayerMetadataEndSpace?.visibility = View.GONE
                            }
                        }
                    }
                }
                else -> {
                    fragmentBinding?.playlistBodyWithNestedscroll?.let {viewStub ->
                        viewStub.inflate()?.let{ root ->
                            videoPlaylistBodyNestedscrollBinding = VideoPlaylistFragmentBodyWithNestedscrollBinding.bind(root)
                            metaDataBinding = videoPlaylistBodyNestedscrollBinding?.videoPlayerMetaDataLayout
                        }
                    }
                }
            }

            // State changes come back from the listener callbacks and child fragments through this
            // LiveData and are handled by getPlayerStateObserver while the view exists.
            playerViewModel.playerStateLiveData?.observe(
                viewLifecycleOwner,
                getPlayerStateObserver()
            )
        }

        // On recreation, removes alert tracking details from the shared context data, because
        // firstVideo starts true again and setUpPlayerWith would otherwise add them a second time.
        if (savedInstanceState != null) {
            val args = videoPlayerViewModel?.videoPlayerExtras?.omnitureData?.contextData
            val extras = videoPlayerViewModel?.videoPlayerExtras?.alertTrackingDetails
            SafeLet.safeLet(args, extras) { contextMap, details ->
                VideoUtil.removeAlertTrackingDetailsFromTrackingData(
                    contextMap,
                    details
                )
            }
        }

        // Uses the view lifecycle as owner, so the menu provider is removed when the view is
        // destroyed and added again with the next view.
        activity?.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
        // Runs after the bindings above are set, since init and the helpers it leads to read
        // videoPlayerBinding and metaDataBinding.
        init()

        setupInsets()
    }

    private fun setupInsets() {
        // Ensure content within the videoPlayerStub is not overlapped by any display cutouts on certain devices
        val videoPlayerRoot = videoPlayerBinding?.topLevelContainerRoot ?: return
        // Only the display-cutout insets are applied, as top and bottom padding; left and right
        // padding keep their current values.
        ViewCompat.setOnApplyWindowInsetsListener(videoPlayerRoot) { view, windowInsetsCompat ->
            // Pad the player by the display cutout insets.
            val insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.displayCutout())
            val top = insets.top
            val bottom = insets.bottom
            view.setPadding(view.paddingLeft, top, view.paddingRight, bottom)
            // Consumes the insets, so the player's children get none and do not pad again.
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun initAdobeCM(nonNullAdobeCMUserData: AdobeCMUserData) {
        // The CM view model is scoped to this fragment and created once; observers are bound to
        // the view lifecycle, so they stop with the view.
        if (adobeCMViewModel == null) {
            adobeCMViewModel =
                ViewModelProvider(
                    this,
                    AdobeCMViewModel.Companion.AdobeCMViewModelFactory(viewLifecycleOwnerLiveData)
                )[AdobeCMViewModel::class.java]
            adobeCMViewModel?.setCMUserMetaData(nonNullAdobeCMUserData)
            adobeCMViewModel?.adobeCMSessionInitResponseLiveData?.observe(
                viewLifecycleOwner,
                adobeCMInitResponseObserver
            )
            adobeCMViewModel?.adobeCMSessionErrorLiveData?.observe(
                viewLifecycleOwner,
                adobeCMErrorObserver
            )
        }
        // A session is started on every onStart that takes the CM route, and onStop stops it
        // whenever the view model exists.
        AdobeCMLogger.log(context, "onStart, starting session")
        adobeCMViewModel?.startSession()
    }

    override fun onStart() {
        super.onStart()

        val videoType = videoPlayerViewModel?.videoPlayerExtras?.videoType
        // A live video opened from a notification first waits for the events payload, to find out
        // whether the stream is the HQ version before playback and the playlist are set up.
        if (videoPlayerViewModel != null &&
            videoPlayerViewModel?.videoPlayerExtras != null &&
            videoPlayerViewModel?.videoPlayerExtras?.launchedPlayerFromNotification == true &&
            videoType == VideoType.LIVE
        ) {
            // Using the events manager to load the hq version of this stream.
            EventsManager.listenForVideoUpdates(this) { eventsPayload: EventsPayload ->
                val events = eventsPayload.events.applyTransform(ActiveEventsTransform)
                // Matches the active event whose tracking id equals the config's reference id;
                // only an HQ match changes the type, which then picks the HQ playlist and loading
                // image in startVideoPlayback and setUpPlayerWith.
                for (item: EventData in events.filterNotNull()) {
                    if (item.trackingId == playConfig?.mpxRefId && item.isHq) {
                        videoPlayerViewModel?.videoPlayerExtras?.videoType = VideoType.HQ
                        break
                    }
                }

                // Unregisters after the first payload, so the lookup and the playback start happen
                // once and not on every later update.
                EventsManager.removeLifecycleOwner(this@VideoPlayerFragment)
                startVideoPlayback()
            }
        } else if (videoType == VideoType.AUTHENTICATED && AdobeHelper.isCMSupported(videoPlayerViewModel?.videoPlayerExtras?.adobeCMUserData)) {
            // Authenticated video with CM support defers playback to adobeCMInitResponseObserver;
            // requireNotNull holds because isCMSupported was just given the same user data.
            initAdobeCM(requireNotNull(videoPlayerViewModel?.videoPlayerExtras?.adobeCMUserData))
        } else {
            // Returning to a started fragment whose view is still configured to play does not set
            // the player up again.
            if (videoPlayerBinding?.videoPlayerVideoView?.isConfiguredToPlay == true) {
                return
            }
            startVideoPlayback()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the CM session only if initAdobeCM has created the view model.
        if (adobeCMViewModel != null) {
            AdobeCMLogger.log(context, "OnStop, stopping session")
            adobeCMViewModel?.stopSession()
        }

        activity?.let {
            // Only when the activity is finishing does it report leaving picture-in-picture, or
            // fullscreen in landscape, so the player's state tracking closes out.
            if (it.isFinishing) {
                if (isInPictureInPictureMode) {
                    videoPlayerBinding?.videoPlayerVideoView?.sendStateChange(
                        "pictureInPicture",
                        false
                    )
                } else if (Configuration.isLandscape(requireContext())) {
                    videoPlayerBinding?.videoPlayerVideoView?.sendStateChange(
                        "fullscreen",
                        false
                    )
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the aspect ratio and hides or shows the metadata and playlist containers for
        // the new orientation before the controls helper updates.
        setOrientationConstraints(newConfig)
        videoPlayerControlsHelper?.updateOrientation()
        // In picture-in-picture the fullscreen state is left alone; otherwise it follows
        // landscape.
        if (!isInPictureInPictureMode) {
            videoPlayerBinding?.videoPlayerVideoView?.sendStateChange(
                "fullscreen",
                Configuration.isLandscape(requireContext())
            )
        }
    }

    private fun init() {
        // Uses the player's own toolbar as the action bar, with a custom back icon and no title.
        val activity = activity as? AppCompatActivity
        activity?.setSupportActionBar(videoPlayerBinding?.videoFragmentToolbar)
        val appBar = activity?.supportActionBar
        appBar?.apply {
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_video_player_back)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            title = null
        }

        val config = videoPlayerViewModel?.videoPlayerExtras?.playVideoConfig
        // A missing view model, extras or config is fatal unless the video is VOD with a non-empty
        // playlist spec, in which case the playlist supplies the first config later.
        if (videoPlayerViewModel == null ||
            videoPlayerViewModel?.videoPlayerExtras == null ||
            config == null
        ) {
            // Not an error for VOD when a playlist spec will be loaded.
            if (videoPlayerViewModel?.videoPlayerExtras?.videoType != VideoType.VOD ||
                videoPlayerViewModel?.videoPlayerExtras?.vodPlaylistSpec.isNullOrEmpty()
            ) {
                // Warns, throws while Diagnostics is enabled, and otherwise finishes the activity
                // and stops here.
                Diagnostics.w(TAG) { "No playable config!" }
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("No playable config!")
                }
                this@VideoPlayerFragment.activity?.let {
                    if (!it.isFinishing && !it.isDestroyed) {
                        it.finish()
                    }
                }
                return
            }
        } else {
            // Seeds playConfig so getters used before setUpPlayerWith do not see null.
            playConfig = config

            // Marks this as the first item of the playlist unless a retained tracking session is
            // being carried over; setUpPlayerWith warns when this key is missing.
            if (retainedTracking == null) {
                // Now that this is ready, updated the tracking params accordingly
                videoPlayerViewModel?.videoPlayerExtras?.omnitureData?.contextData?.set(
                    "mediaPlaylistState",
                    "first"
                )
            }
        }

        videoPlayerBinding?.apply {
            // Every player callback goes through the cached listener, and the view follows this
            // fragment's lifecycle.
            videoPlayerVideoView.setStateListener(getPlayerStateListener())
            this.videoPlayerVideoView.setLifecycleOwner(this@VideoPlayerFragment)
            // Runs on every layout pass, so the picture-in-picture layout params follow the
            // player's current size.
            videoPlayerVideoView.viewTreeObserver.addOnGlobalLayoutListener {
                videoPlayerControlsHelper?.apply {
                    // This will help us with setting our pictureinpicture layout params
                    this.setPictureInPictureLayoutParams()
                }
            }
        }

        // The first emission is skipped and only flips the flag to true; later emissions do the
        // work and leave through return@observe before the assignment, so the flag stays true.
        PictureInPictureManager.getInstance().isPipLiveData.observe(viewLifecycleOwner) { isInPipMode: Boolean? ->
            ignoredFirstPipManagerFire = if (ignoredFirstPipManagerFire) {
                videoPlayerBinding?.videoPlayerVideoView?.apply {
                    // Captions are turned off in picture-in-picture and otherwise follow the
                    // caption button's state.
                    setClosedCaptionsEnabled(!isInPipMode!! && (videoPlayerBinding?.videoPlayerControl?.isClosedCaptioned() ?: false))
                }
                // Entering picture-in-picture hides the playlists and metadata so only the video
                // shows; they come back through setOrientationConstraints on the next
                // configuration change.
                if (isInPipMode!!) {
                    videoPlaylistBodyNestedscrollBinding?.videoFragmentPlaylistContainer?.let { container ->
                        if (container.visibility == View.VISIBLE) {
                            videoPlaylistBodyNestedscrollBinding?.videoFragmentPlaylistContainer?.visibility =
                                View.GONE
                            videoPlaylistBodyNestedscrollBinding?.videoFragmentAuxilaryPlaylistContainer?.visibility =
                                View.GONE
                        }
                    }
                    videoPlaylistBodyCoordinatorBinding?.videoFragmentPlaylistContainer?.let { container ->
                        if (container.visibility == View.VISIBLE) {
                            videoPlaylistBodyCoordinatorBinding?.videoFragmentPlaylistContainer?.visibility =
                                View.GONE
                        }
                    }
                    metaDataBinding?.let { binding ->
                        binding.root?.let { container ->
                            if (container.visibility == View.VISIBLE) {
                                metaDataBinding?.root?.visibility = View.GONE
                            }
                        }
                    }
                }

                // Re-applies the ad margin for the new mode, because adjustVideoMarginForLearnMore
                // sets it directly in picture-in-picture and animates it otherwise.
                adjustVideoMarginForLearnMore(
                    videoPlayerBinding?.videoPlayerVideoView?.isAdPlaying ?: false
                )
                // Toggles the controls for the current mode.
                videoPlayerControlsHelper?.toggleVideoControl(isInPictureInPictureMode)
                return@observe
            } else {
                // The initial onChanged() it fires, we want to ignore
                // This will be fired when the view is initially rendered if in PIP mode.
                true
            }
        }

        videoPlayerViewModel?.metaDataExpanded?.observe(viewLifecycleOwner) {
            videoPlaylistBodyCoordinatorBinding?.appBarWithMetadata?.setExpanded(it)
        }

        videoPlayerBinding?.let {
            // The frame can be swiped only on devices capable of picture-in-picture, and the view
            // model is passed along either way.
            it.videoPlayerFrameLayout?.let { view ->
                if (PipUtils.isPipCapable()) {
                    view.setIsSwipeable(true, videoPlayerViewModel)
                } else {
                    view.setIsSwipeable(false, videoPlayerViewModel)
                }
            }
        }

        // Taps toggle the controls only once content has started, so they are ignored during
        // pre-roll ads and loading.
        videoPlayerBinding?.videoPlayerFrameLayout?.setOnClickListener {
            videoPlayerBinding?.let { binding ->
                if (binding.videoPlayerVideoView.isContentStarted) {
                    videoPlayerControlsHelper?.toggleVideoControl(isInPictureInPictureMode)
                }
            }
        }

        // The toolbar uses the same rule, since it overlaps the top of the player.
        videoPlayerBinding?.videoFragmentToolbar?.setOnClickListener {
            videoPlayerBinding?.let { binding ->
                if (binding.videoPlayerVideoView.isContentStarted) {
                    videoPlayerControlsHelper?.toggleVideoControl(isInPictureInPictureMode)
                }
            }
        }

        // Any non-zero error code makes the player set up again; posting 0 afterwards stops the
        // LiveData from re-delivering the same code to the next observer.
        SmartPlayAdapter.errorCodeLiveData.observe(viewLifecycleOwner) { error: Int ->
            if (error != 0) {
                setUpPlayer()
                SmartPlayAdapter.errorCodeLiveData.postValue(0)
            }
        }

        // Reacts to the cast connection: local playback pauses while connected and resumes or
        // starts again on disconnect.
        CastUtils.getLiveState().observe(viewLifecycleOwner) { isConnected: Boolean? ->
            isConnected?.let {
                // Since we aren't connected, check if we were, and if we should be playing again.
                if (!isConnected) {
                    // If the view was already configured, it resumes from the stored seek position
                    // instead of starting over; with no stored position it plays from 0.
                    videoPlayerBinding?.videoPlayerVideoView?.let { binding ->
                        if (binding.isConfiguredToPlay) {
                            // Inform the player the seek pos before we carry on
                            videoPlayerViewModel?.videoPlayerExtras?.playVideoConfig?.seekToPosition =
                                videoPlayerViewModel?.videoPlayerExtras?.playerSeekPos ?: 0
                            videoPlayerBinding?.videoPlayerVideoView?.play(
                                videoPlayerViewModel?.videoPlayerExtras?.playVideoConfig
                            )
                            return@observe
                        }
                    }
                    // If the view was never configured, it goes through the full start path, which
                    // also adds the playlist fragments.
                    startVideoPlayback()
                } else {
                    // While casting, local playback is paused, not torn down.
                    videoPlayerBinding?.videoPlayerVideoView?.pause()
                }
            }
        }
    }

    /**
     * Used only by the picture-in-picture observer in init to skip its first emission.
     */
    private var ignoredFirstPipManagerFire = false

    /**
     * Shows more or less content depending on the orientation.
     * Open folding devices always use the portrait layout.
     */
    private fun setOrientationConstraints(newConfig: android.content.res.Configuration) {
        // Copies the container's current constraints, so only the frame's dimension ratio changes.
        val set = ConstraintSet()
        set.clone(videoPlayerBinding?.videoPlayerVideoContainer)
        // True only in landscape on a device that is not an open foldable; foldables keep the
        // portrait layout even when wide.
        val host = (newConfig.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE &&
                !isOpenFoldingDevice(requireContext()))

        if (host) {
            set.setDimensionRatio(
                R.id.video_player_frame_layout,
                getString(R.string.video_player_land_dimen_ratio)
            )
        } else {
            set.setDimensionRatio(
                R.id.video_player_frame_layout,
                getString(R.string.video_player_portrait_dimen_ratio)
            )
        }

        videoPlayerBinding?.videoPlayerVideoContainer?.setConstraintSet(set)

        // Landscape hides metadata and both playlist containers so the player fills the screen;
        // portrait shows them again.
        metaDataBinding?.root?.visibility = if (host) View.GONE else View.VISIBLE
        videoPlaylistBodyNestedscrollBinding?.videoFragmentAuxilaryPlaylistContainer?.visibility =
            if (host) View.GONE else View.VISIBLE
        videoPlaylistBodyNestedscrollBinding?.videoFragmentPlaylistContainer?.visibility =
            if (host) View.GONE else View.VISIBLE
        videoPlaylistBodyCoordinatorBinding?.videoFragmentPlaylistContainer?.visibility =
            if (host) View.GONE else View.VISIBLE
        // Stores the video view's measured size as a Rational aspect ratio in the view model, for
        // use outside this file.
        videoPlayerBinding?.videoPlayerVideoView?.measuredWidth?.let {
            videoPlayerBinding?.videoPlayerVideoView?.measuredHeight?.let { height ->
                videoPlayerViewModel?.videoPlayerAspectRatio = Rational(it, height)
            }
        }
    }

    private fun startVideoPlayback() {
        // Configures and plays the current video first, then fixes the layout for the orientation
        // and attaches the playlist.
        setUpPlayer()

        //Ensure the landscape on tablet view shows as asked.
        val config = resources.configuration
        setOrientationConstraints(config)

        videoMetadataViewBindHelper?.setupProviderLogo()
        // The playlist is added only if no fragment with this tag exists, so later starts, cast
        // reconnects and restored child fragments do not add duplicates.
        if (childFragmentManager.findFragmentByTag(PLAYLIST_FRAGMENT_TAG) == null) {
            when (videoPlayerViewModel?.videoPlayerExtras?.videoType) {
                // VOD gets the VOD playlist plus, unless app config suppresses it, a live playlist
                // in the auxiliary container.
                VideoType.VOD -> {
                    childFragmentManager.beginTransaction()
                        .add(
                            R.id.video_fragment_playlist_container,
                            VODPlaylistFragment.newInstance(),
                            PLAYLIST_FRAGMENT_TAG
                        )
                        .commit()

                    // LivePlaylistFragment.newInstance(0) is passed 0 here; the argument's meaning
                    // is inside that fragment.
                    if (!AppConfigManager.isMoreSuppressedInLivePlaylist()) {
                        childFragmentManager.beginTransaction()
                            .add(
                                R.id.video_fragment_auxilary_playlist_container,
                                LivePlaylistFragment.newInstance(0),
                                AUX_PLAYLIST_FRAGMENT_TAG
                            )
                            .commit()
                    }
                }

                // HQ and HQ DVR use the same layout as VOD, with the HQ playlist in the main
                // container.
                VideoType.HQ, VideoType.HQDVR -> {
                    childFragmentManager.beginTransaction()
                        .add(
                            R.id.video_fragment_playlist_container,
                            HQPlaylistFragment.newInstance(),
                            PLAYLIST_FRAGMENT_TAG
                        ).commit()

                    if (!AppConfigManager.isMoreSuppressedInLivePlaylist()) {
                        childFragmentManager.beginTransaction()
                            .add(
                                R.id.video_fragment_auxilary_playlist_container,
                                LivePlaylistFragment.newInstance(0),
                                AUX_PLAYLIST_FRAGMENT_TAG
                            )
                            .commit()
                    }
                }

                // Authenticated, all-access and plain live video show only the live playlist; if
                // app config suppresses it, these types get no playlist at all.
                VideoType.AUTHENTICATED,
                VideoType.ALL_ACCESS,
                VideoType.LIVE -> {
                    if (!AppConfigManager.isMoreSuppressedInLivePlaylist()) {
                        videoPlaylistBodyNestedscrollBinding?.videoFragmentPlaylistDivider?.visibility =
                            View.GONE

                        childFragmentManager.beginTransaction()
                            .add(
                                R.id.video_fragment_playlist_container,
                                LivePlaylistFragment.newInstance(),
                                PLAYLIST_FRAGMENT_TAG
                            )
                            .commit()

                    }
                }
                // Key-moments video always gets its own playlist and hides the divider.
                VideoType.KEY_MOMENTS -> {
                    videoPlaylistBodyNestedscrollBinding?.videoFragmentPlaylistDivider?.visibility =
                        View.GONE

                    childFragmentManager.beginTransaction()
                        .add(
                            R.id.video_fragment_playlist_container,
                            KeyMomentsPlaylistFragment.newInstance(),
                            PLAYLIST_FRAGMENT_TAG
                        )
                        .commit()
                }

                else -> {
                    // Any other or missing type adds nothing and only logs.
                    Diagnostics.w(TAG) { "Unknown video type: ${videoPlayerViewModel?.videoPlayerExtras?.videoType}" }
                }
            }
        }
    }

    private fun getPlayerStateListener(): SportsVideoView.StateListener {
        // The listener is built once and stored through also, so later init calls reuse it.
        return videoViewStateListener ?: object : SportsVideoView.StateListener {

            override fun onPrerollAdRequested(adUrlToAvia: String) {
                Diagnostics.i(TAG) {
                    "adUrl:${adUrlToAvia}"
                }
            }

            override fun onDaiAdRequested(paramMap: MutableMap<String, String>) {
                Diagnostics.i(TAG) {
                    "daiParams:${paramMap}"
                }
            }

            // Starts from the view's own obstruction list with nulls removed, then adds the player
            // overlays, controls, toolbar and pre-event decorator.
            override fun getObstructions(view: SportsVideoView?): MutableList<View> {
                val viewList =
                    view?.coreAdObstructionList?.filterNotNull()?.toMutableList() ?: mutableListOf()
                videoPlayerBinding?.let {
                    with(viewList) {
                        add(it.videoPlayerControl)
                        add(it.videoPlayerProgress)
                        add(it.videoPlayerOverlay)
                        add(it.videoPlayerPlaybackControlContainer)
                        add(it.videoFragmentToolbar)
                        add(it.videoPlayerPreEventDecorator)
                    }
                }
                return viewList
            }

            override fun onPlayerRecreated(player: IVideoPlayer) {
                // Nothing to do.
            }

            override fun onAdTimeUpdated(adLengthInMilli: Long, adCurrentTimeInMilli: Long, formattedTimeRemaining: String?) {
                // Ad time is shown only when a formatted remaining time comes with it.
                if (formattedTimeRemaining != null) {
                    videoPlayerBinding?.videoPlayerControl?.setAdDuration(adLengthInMilli, adCurrentTimeInMilli, formattedTimeRemaining)
                }
            }

            override fun onContentProgress(currentPositionMs: Int, durationMs: Long) {
                // Live content has no fixed duration, so only on-demand progress updates the
                // duration tag.
                if (playConfig?.isLive == true) return
                videoMetadataViewBindHelper?.updateDurationTag(durationMs.toInt())
            }

            // Ad start and end move the video below the toolbar or back, and swap the controls
            // between ad mode and content mode.
            override fun onVideoAdStateChanged(isAdPlaying: Boolean) {
                videoPlayerBinding?.run {
                    videoPlayerLoadingImage.visibility = View.GONE

                    // During an ad, the controls are forced visible, the go-live button and
                    // playback overlay are hidden, and the top margin grows to the toolbar height.
                    if (isAdPlaying) {
                        adjustVideoMarginForLearnMore(true)
                        if (videoPlayerControl.visibility != View.VISIBLE) {
                            videoPlayerControlsHelper?.toggleVideoControl(isInPictureInPictureMode)
                        }
                        videoPlayerControl.setAdPlayStarted()
                        videoMetadataViewBindHelper?.setGoLiveButton(false)
                        videoPlayerOverlay.visibility = View.GONE
                        videoPlayerPlaybackControls.visibility = View.GONE
                    } else {
                        // After an ad, the margin returns to zero, visible controls are toggled
                        // off, go-live is restored by shouldGoLiveDisplay and a visible toolbar is
                        // hidden.
                        adjustVideoMarginForLearnMore(false)
                        if (videoPlayerControl.visibility != View.GONE) {
                            videoPlayerControlsHelper?.toggleVideoControl(isInPictureInPictureMode)
                        }
                        videoPlayerControl.setAdPlayComplete()
                        videoMetadataViewBindHelper?.setGoLiveButton(shouldGoLiveDisplay())
                        if (videoFragmentToolbar.visibility != View.GONE) {
                            videoPlayerControlsHelper?.hideToolbar()
                        }
                    }
                }
            }

            override fun onPauseVideo(userRequested: Boolean) {
                // We don't do anything so far
            }

            override fun onId3DataEvent(type: String?, owner: String?, event: String?) {
                // An ID3 tag can end a mid-event stream early: this checks the live metadata
                // against the end-transition rule from app config.
                videoPlayerViewModel?.videoPlayerExtras?.apply {
                    this.midEventVideoData?.let {
                        val postTransId = it.getPostEventVideoId()
                        // Applies only while a mid-event item has a post-event programmed and a
                        // post-event id.
                        if (postTransId != null && it.hasPostEventProgrammed()) {
                            AppConfigManager.id3Events?.apply {
                                val transition = this.endTransition
                                // A transition rule with a null enabled flag counts as enabled,
                                // but the rule must list tags.
                                if (transition?.enabled != false && transition?.tags != null) {
                                    val ownerMatch = transition.owner
                                    val tagsList = transition.tags!!
                                    Diagnostics.i(TAG) {
                                        "playingMidEvent item waiting for endTransition - got id3:`${owner}:${event}`"
                                    }
                                    // A null configured owner matches any owner; the transition
                                    // fires only when the event value is one of the tags.
                                    if (ownerMatch == null || owner == ownerMatch) {
                                        if (tagsList.contains(event)) {
                                            performTransitionToPostEvent(postTransId, it)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            override fun onPlayerDestroyed() {
                Diagnostics.v(TAG) { "onPlayerDestroyed" }
            }

            override fun onPlayerReady() {
                Diagnostics.v(TAG) { "onPlayerReady" }
                // Shows the controls once at start unless an ad is playing or the view is in
                // picture-in-picture; after playNextVideo the toggle is skipped once.
                if (!hideControlsOnce) {
                    videoPlayerBinding?.videoPlayerVideoView?.let {
                        if (it.isAdPlaying || isInPictureInPictureMode) {
                            return@let
                        }
                        videoPlayerControlsHelper?.toggleVideoControl(isInPictureInPictureMode)
                    }
                }

                videoPlayerBinding?.videoPlayerLoadingImage?.visibility = View.GONE
                // Reset so only the one ready callback after playNextVideo is affected.
                hideControlsOnce = false
                // Reports picture-in-picture when in that mode, else whether the player is
                // fullscreen, which here means landscape.
                if (isInPictureInPictureMode) {
                    videoPlayerBinding?.videoPlayerVideoView?.sendStateChange(
                        "pictureInPicture", true
                    )
                } else {
                    videoPlayerBinding?.videoPlayerVideoView?.sendStateChange(
                        "fullscreen",
                        Configuration.isLandscape(requireContext())
                    )
                }
            }

            override fun onPlaybackComplete() {
                Diagnostics.v(TAG) { "onPlaybackComplete" }
                // Completion is forwarded only for configs with a reference id.
                if (playConfig?.mpxRefId != null) {
                    videoPlayerViewModel?.moveToState(VideoPlayerState.PLAYER_PLAYBACK_COMPLETE)
                }
            }

            override fun onBuffer(isBuffering: Boolean) {
                Diagnostics.v(TAG) { "onBuffer: $isBuffering" }
                // The spinner follows buffering, and buffering maps to PAUSED, so the audio
                // indicator animation stops while data loads.
                videoPlayerBinding?.videoPlayerProgress?.visibility = if (isBuffering) View.VISIBLE else View.GONE
                videoPlayerViewModel?.moveToState(
                    if (isBuffering) {
                        VideoPlayerState.PLAYER_PAUSED
                    } else {
                        VideoPlayerState.PLAYER_PLAYING
                    }
                )
            }

            override fun onError(errorMsg: String?) {
                Diagnostics.breadCrumb("Player critical error $errorMsg")
                videoPlayerViewModel?.moveToState(VideoPlayerState.PLAYER_PLAYBACK_ERROR)
                // Error UI is reset only while the activity is not finishing and the fragment is
                // not being removed.
                activity?.let { activity ->
                    if (!activity.isFinishing && !isRemoving) {
                        videoPlayerBinding?.let {
                            it.videoPlayerControl.setAdPlayComplete()
                            it.videoPlayerProgress.visibility = View.INVISIBLE
                            it.videoPlayerLoadingImage.visibility = View.INVISIBLE
                        }
                    }
                }
            }

            override fun onContentStarted() {
                videoPlayerBinding?.apply {
                    videoPlayerControl.setAdPlayComplete()
                }
            }

            override fun onAudioFocusLost() {
                Diagnostics.v(TAG) { "onAudioFocusLost" }
                // Runs only while the view exists, because it reaches view-bound helpers.
                runIfViewExists {
                    videoPlayerBinding?.videoPlayerControl?.pauseVideo()
                    videoPlayerControlsHelper?.showPlayButton()
                }
            }

            override fun onResumeVideo(userRequested: Boolean) {
                // Picture-in-picture keeps controls hidden, so resuming there changes nothing;
                // otherwise the controls are shown.
                if (isInPictureInPictureMode) {
                    return
                } else {
                    videoPlayerControlsHelper?.toggleVideoControl(false, true)
                }
            }

            override fun getTrackingContextMap(config: IPlayVideoConfig): Map<String, Any?>? {
                var videoExtras = videoPlayerViewModel?.videoPlayerExtras
                var omnitureData = videoExtras?.omnitureData
                if (videoPlayerViewModel == null || videoExtras == null || omnitureData == null) {
                    if (Diagnostics.getInstance().isEnabled) {
                        throw IllegalStateException("Omniture Data cannot be null when loading Tracking Params!")
                    } else {
                        omnitureData = OmnitureData.newInstance()
                    }
                }

                // Copies the context data, so the one-off parameters merged below do not end up in
                // the stored tracking data.
                val context = HashMap(omnitureData.contextData)

                videoPlayerViewModel?.videoPlayerExtras?.let { extras ->
                    extras.extraTrackingParams?.let {
                        // Extra tracking params are merged once and then cleared, so only the next
                        // tracking load carries them.
                        context.putAll(it)
                        // Remove these once they've been used
                        videoPlayerViewModel?.videoPlayerExtras?.extraTrackingParams = null
                    }
                }

                // Assumes the config is a PlayVideoConfigWrapper, which is the type this fragment
                // passes to play.
                return TrackingUtils.loadTrackers(config as PlayVideoConfigWrapper, context)
            }
        }.also { videoViewStateListener = it }
    }

    /**
     * True only for non-live configs of HQ or HQ DVR type, so go-live shows when an HQ stream is
     * being watched from a non-live position; VOD or a live config gives false.
     */
    private fun shouldGoLiveDisplay(): Boolean {
        playConfig?.apply {
            if (!isLive &&
                (videoPlayerViewModel?.videoPlayerExtras?.videoType == VideoType.HQ ||
                        videoPlayerViewModel?.videoPlayerExtras?.videoType == VideoType.HQDVR)
            ) {
                return true
            }
        }

        return false
    }

    /**
     * Decides whether the upcoming video may request a pre-roll, combining the debug switch, the
     * config flag, the notification launch cadence and the in-session cadence, then writes the
     * result into the config flag.
     */
    private fun checkPrerollAdLogic() {
        // Check if Preroll Ads are disabled in debug settings or AppConfig
        var adRequested = !DebugSettingsRepository.isVideoAdsDisabled() && playConfig?.isPreRollAdAllowed == true

        // Launched from a notification: only request the ad every configAlertsAdCounter launches.
        videoPlayerViewModel?.videoPlayerExtras?.let { extras ->
            if (extras.launchedPlayerFromNotification && firstVideo) {
                // The counter is stored across launches; with configAlertsAdCounter 3 the launches
                // see 0,1,2,3,1,2,3..., so ads go to the first launch and then every third one.
                var count = Preferences.getSimplePref(PREF_LAUNCH_VIDEO_PLAYER_FROM_NOTIF_COUNT, 0)
                adRequested = if (adRequested) {
                    // A non-positive alerts counter keeps the earlier decision unchanged.
                    configAlertsAdCounter <= 0 || count % configAlertsAdCounter == 0
                } else {
                    false
                }

                // Wraps to 1 once the count reaches the limit; with a non-positive limit it is
                // always reset to 1.
                count = if (count >= configAlertsAdCounter) 1 else count + 1
                Preferences.setSimplePref(PREF_LAUNCH_VIDEO_PLAYER_FROM_NOTIF_COUNT, count)
            }
        }

        firstVideo = false
        // With configAdCounter 2, adCounter values 0, 2, 4 may request an ad and 1, 3 may not, so
        // the first video and every second one after it qualify.
        if (configAdCounter <= 0 || adCounter % configAdCounter == 0) {
            playConfig?.isPreRollAdAllowed = adRequested
        } else {
            playConfig?.isPreRollAdAllowed = false
        }

        // Incremented after the decision, so the first video in a fragment always checks against
        // 0.
        adCounter++
        Diagnostics.v(TAG) {
            "Pre-Roll Ads: Counter: $adCounter request sent: " +
                    if (playConfig?.isPreRollAdAllowed == true)
                        "true" else "false"
        }
    }

    /**
     * Whether the hosting activity is in picture-in-picture mode.
     */
    private val isInPictureInPictureMode: Boolean
        get() {
            // Devices without picture-in-picture support always report false, whatever the
            // activity says.
            if (!PipUtils.isPipCapable()) {
                return false
            }

            return activity?.isInPictureInPictureMode == true
        }

    /**
     * Moves the video down by the toolbar height while an ad plays outside picture-in-picture; in
     * any other case the top margin goes back to 0.
     */
    private fun adjustVideoMarginForLearnMore(isAdPlaying: Boolean) {
        var margin = 0
        videoPlayerBinding?.let {
            if (!isInPictureInPictureMode && isAdPlaying) {
                margin = it.videoFragmentToolbar.measuredHeight
            }

            Diagnostics.v(TAG) {
                "adjustVideoMarginForLearnMore ad:${isAdPlaying} pip:${isInPictureInPictureMode}, set margin: $margin"
            }

            val lp = it.videoPlayerVideoContainer.layoutParams as ViewGroup.MarginLayoutParams
            // In picture-in-picture the margin is set on the next frame without animation.
            if (isInPictureInPictureMode) {
                it.videoPlayerVideoContainer.post {
                    lp.topMargin = margin
                    it.videoPlayerVideoContainer.layoutParams = lp
                }
                return
            }

            // Otherwise the margin animates over 200 ms from its current value, for example 0 to a
            // 168 px toolbar when an ad starts.
            ValueAnimator.ofInt(lp.topMargin, margin).apply {
                duration = 200L
                addUpdateListener { anim: ValueAnimator ->
                    val value = anim.animatedValue as Int
                    lp.topMargin = value
                    it.videoPlayerVideoContainer.layoutParams = lp
                }
            }.start()
        }
    }

    private fun playNextVideo() {
        // Does nothing but warn, or throw while Diagnostics is enabled, when the view model has no
        // next config.
        videoPlayerViewModel?.nextVideoConfig?.let {
            videoPlayerBinding?.videoPlayerPlaybackControls?.visibility = View.GONE
            // The current control session is closed before the config is replaced, taking the
            // controls out of ad mode if needed.
            completePlayerControlSession()
            videoPlayerViewModel?.videoPlayerExtras?.playVideoConfig = it
            val mpxId = it.videoId
            if (mpxId != null) {
                // If the next video is a known live event, its network abbreviation replaces the
                // stored one.
                val event = EventsManager.getLiveEventById(mpxId, false)
                if (event?.getVideo() != null) {
                    event.getVideo()?.let {
                        videoPlayerViewModel?.videoPlayerExtras?.networkAbbreviation =
                            it.networkAbbreviation
                    }
                }
            }
            videoPlayerViewModel?.videoPlayerExtras?.apply {
                // The new video starts from the beginning instead of the previous video's
                // position.
                playerSeekPos = 0
            }

            // Keeps onPlayerReady from toggling the controls for this handover.
            hideControlsOnce = true
            setUpPlayer()
            videoMetadataViewBindHelper?.setupProviderLogo()
            // Cleared so a repeated PLAY_NEXT state cannot replay the same config.
            videoPlayerViewModel?.nextVideoConfig = null
        } ?: kotlin.run {
            Diagnostics.w(TAG) { "Trying to play an empty next video!" }
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Trying to play an empty next video!")
            }
        }
    }

    private fun getPlayerStateObserver(): Observer<in VideoPlayerState?> {
        return Observer<VideoPlayerState?> { playerState ->
            if (activity == null || !isAdded || view == null || playerState == null) {
                // States that arrive without an attached activity, while the fragment is detached
                // or without a view, are ignored, since most branches touch view bindings.
                Diagnostics.d(TAG) { "ignoring state $playerState" }
                return@Observer
            }
            when (playerState) {
                // Playing refreshes the duration tag and, if the audio indicator is visible,
                // starts its frame animation; paused does the same but stops it.
                VideoPlayerState.PLAYER_PLAYING -> {
                    videoMetadataViewBindHelper?.updateDurationTag(durationInt)
                    metaDataBinding?.videoPlayerMetaDataAudioIndicator?.let { indicator ->
                        if (indicator.visibility == View.VISIBLE) {
                            (metaDataBinding?.videoPlayerMetaDataAudioIndicator?.drawable as? AnimationDrawable)?.start()
                        }
                    }
                }

                VideoPlayerState.PLAYER_PAUSED -> {
                    videoMetadataViewBindHelper?.updateDurationTag(durationInt)
                    metaDataBinding?.videoPlayerMetaDataAudioIndicator?.let { indicator ->
                        if (indicator.visibility == View.VISIBLE) {
                            (metaDataBinding?.videoPlayerMetaDataAudioIndicator?.drawable as? AnimationDrawable)?.stop()
                        }
                    }
                }

                // Entering picture-in-picture: while another player (rundown, shorts or home
                // player) is active this video pauses, and it resumes when that player ends.
                VideoPlayerState.PLAYER_PIP_ON -> {
                    val runDownActiveLiveData = RundownManager.getRunDownActiveLiveData()
                    // LiveData delivers its current value when observed, so each of these checks
                    // runs once at once as well as on later changes.
                    runDownActiveLiveData.observe(viewLifecycleOwner) { isRunDownAlive: Boolean? ->
                        if (isRunDownAlive == true) {
                            pauseVideoForAlternativePlayer()
                        } else {
                            resumeVideoForAlternativePlayer()
                        }
                    }

                    val shortsActiveLiveData = ShortsManager.getShortsActiveLiveData()
                    shortsActiveLiveData.observe(viewLifecycleOwner) { isShortsActive: Boolean? ->
                        if (isShortsActive == true) {
                            pauseVideoForAlternativePlayer()
                        } else {
                            resumeVideoForAlternativePlayer()
                        }
                    }

                    val homeVideoPlayerActiveLiveData = HomeVideoPlayerManager.homeVideoPlayerActiveLiveData
                    homeVideoPlayerActiveLiveData.observe(viewLifecycleOwner) { isHomeVideoPlayerActive: Boolean? ->
                        if (isHomeVideoPlayerActive == true) {
                            pauseVideoForAlternativePlayer()
                        } else {
                            resumeVideoForAlternativePlayer()
                        }
                    }

                    // Clear any pending animations if we are fading out and would be showing things
                    videoPlayerControlsHelper?.clearPendingAnimations()
                    // Hands the video view ON_STOP and ON_START as its controlling events,
                    // replacing the ON_PAUSE and ON_RESUME pair restored on PIP_OFF; in
                    // picture-in-picture the activity is paused while still visible.
                    videoPlayerBinding?.videoPlayerVideoView?.setControllingLifeCycleEvents(
                        Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_START
                    )
                    videoPlayerBinding?.videoPlayerVideoView?.sendStateChange(
                        "pictureInPicture", true
                    )
                    //We dont show landscape in Pip.
                    if (Configuration.isLandscape(requireContext())) {
                        videoPlayerBinding?.videoPlayerVideoView?.sendStateChange(
                            "fullscreen", false
                        )
                    }

                    // UI cleanup
                    videoPlayerViewModel?.trackActionGoPip()
                    // All overlay chrome is hidden so the small window shows only video.
                    videoPlayerBinding?.let {
                        with(it) {
                            videoPlayerPlaybackControls.visibility = View.GONE
                            videoPlayerOverlay.visibility = View.GONE
                            videoPlayerControl.visibility = View.GONE
                            videoFragmentToolbar.visibility = View.GONE
                        }
                    }
                }

                VideoPlayerState.PLAYER_PIP_OFF -> {
                    // Removes every observer this view lifecycle put on the three other-player
                    // LiveData, undoing the registrations made on PIP_ON.
                    RundownManager.getRunDownActiveLiveData().removeObservers(viewLifecycleOwner)
                    ShortsManager.getShortsActiveLiveData().removeObservers(viewLifecycleOwner)
                    HomeVideoPlayerManager.homeVideoPlayerActiveLiveData.removeObservers(viewLifecycleOwner)
                    videoPlayerBinding?.videoPlayerVideoView?.setControllingLifeCycleEvents(
                        Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_RESUME
                    )
                    // If picture-in-picture closed while the fragment is below STARTED, the player
                    // is told its container is paused.
                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        videoPlayerBinding?.videoPlayerVideoView?.onContainerPaused()
                    } else if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        videoPlayerBinding?.videoPlayerVideoView?.destroy(true)
                    }
                    videoPlayerBinding?.videoPlayerVideoView?.sendStateChange(
                        "pictureInPicture", false
                    )

                    // UI cleanup
                    videoPlayerBinding?.videoFragmentToolbar?.visibility = View.VISIBLE
                    // A video paused by another player during picture-in-picture resumes when
                    // picture-in-picture ends.
                    resumeVideoForAlternativePlayer()
                }

                VideoPlayerState.PLAYER_PLAY_NEXT -> {
                    // The next video is chosen elsewhere and stored in the view model's next
                    // config before this state arrives.
                    playNextVideo()
                }

                VideoPlayerState.PLAYER_PLAYLIST_FINISH -> {
                    when (videoPlayerViewModel?.videoPlayerExtras?.videoType) {
                        // Only VOD exits when its playlist runs out; other types just log.
                        VideoType.VOD -> {
                            videoPlayerViewModel?.moveToState(VideoPlayerState.PLAYER_EXIT)
                        }

                        else -> {
                            Diagnostics.w(TAG) { "In the Playlist finished state without any handling!" }
                        }
                    }
                }

                VideoPlayerState.PLAYER_HANDLE_DEFAULT_ERROR -> {
                    // Each default error is logged as non-fatal before it is handled.
                    Diagnostics.logNonFatalInFirebase(Throwable("Video Player error", null))
                    val context = context ?: return@Observer
                    // In picture-in-picture the player is torn down and exits without a dialog.
                    if (isInPictureInPictureMode) {
                        if (videoPlayerBinding?.videoPlayerVideoView?.isConfiguredToPlay == true) {
                            videoPlayerBinding?.videoPlayerVideoView?.destroy(true)
                        }
                        videoPlayerViewModel?.moveToState(VideoPlayerState.PLAYER_EXIT)
                    } else {
                        // Otherwise a dialog that cannot be cancelled waits for OK, then tears
                        // down the player and exits.
                        val builder = AlertDialog.Builder(context)
                        builder.setMessage(getString(R.string.video_playback_generic_error))
                        builder.setCancelable(false)
                        builder.setPositiveButton(R.string.label_ok) { _, _ ->
                            if (videoPlayerBinding?.videoPlayerVideoView?.isConfiguredToPlay == true) {
                                videoPlayerBinding?.videoPlayerVideoView?.destroy(true)
                            }
                            videoPlayerViewModel?.moveToState(VideoPlayerState.PLAYER_EXIT)
                        }
                        builder.show()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Reports 0 while an ad plays, so the duration tag never shows the ad's length.
     */
    private val durationInt: Int
        get() = videoPlayerBinding?.let {
            if (it.videoPlayerVideoView.isAdPlaying) 0 else it.videoPlayerVideoView.duration
        }?: 0

    /**
     * Pauses only if the video is playing and records in the view model that another player caused
     * it, so resumeVideoForAlternativePlayer can tell this from a user pause.
     */
    private fun pauseVideoForAlternativePlayer() = runIfViewExists {
        videoPlayerBinding?.let {
            if (it.videoPlayerVideoView != null && it.videoPlayerVideoView.isPlaying) {
                videoPlayerViewModel?.isVideoPlayerPausedByAnotherPlayer = true

                if (!isInPictureInPictureMode) {
                    videoPlayerControlsHelper?.showPlayButton()
                }

                videoPlayerBinding?.videoPlayerControl?.pauseVideo()
            }
        }
    }

    /**
     * Resumes only when the video is paused and the pause came from
     * pauseVideoForAlternativePlayer; the flag is cleared first so one resume matches one pause.
     */
    private fun resumeVideoForAlternativePlayer() = runIfViewExists {
        videoPlayerBinding?.let {
            if (it.videoPlayerVideoView != null && it.videoPlayerVideoView.isUserPaused) {
                videoPlayerViewModel?.let {
                    if (it.isVideoPlayerPausedByAnotherPlayer) {
                        videoPlayerViewModel?.isVideoPlayerPausedByAnotherPlayer = false
                        if (!isInPictureInPictureMode) {
                            videoPlayerControlsHelper?.showPauseButton()
                        }
                        videoPlayerBinding?.videoPlayerControl?.resumeVideo()
                    }
                }

            }
        }
    }

    /**
     * If an ad is still playing, the controls are toggled off when visible and taken out of ad
     * mode before the session ends.
     */
    private fun completePlayerControlSession() {
        videoPlayerBinding?.let {
            if (it.videoPlayerVideoView?.isAdPlaying == true) {
                if (it.videoPlayerControl?.visibility != View.GONE) {
                    videoPlayerControlsHelper?.toggleVideoControl(isInPictureInPictureMode)
                }

                it.videoPlayerControl?.setAdPlayComplete()
            }
        }
        videoPlayerBinding?.videoPlayerControl?.endSession()
    }

    /**
     * Runs setUpPlayerWith with the current config and tracking data; a null result finishes the
     * activity unless VOD is still waiting for its playlist to supply a config.
     */
    private fun setUpPlayer() {
        val config = videoPlayerViewModel?.videoPlayerExtras?.playVideoConfig
        val omnitureData = videoPlayerViewModel?.videoPlayerExtras?.omnitureData
        val result = if (config != null && omnitureData != null) setUpPlayerWith(config, omnitureData) else null
        if (result == null) {
            // Not an error for VOD when a playlist spec will be loaded.
            if (videoPlayerViewModel?.videoPlayerExtras?.videoType == VideoType.VOD &&
                !videoPlayerViewModel?.videoPlayerExtras?.vodPlaylistSpec.isNullOrEmpty()
            ) {
                // VOD with a playlist spec is expected to have no config yet; the playlist plays
                // its first item later.
                Diagnostics.d(TAG) { "No playable config! - VOD playlist will be loaded and first item will be played!" }
                return
            }

            // Missing config or tracking data for any other case closes the player.
            Diagnostics.e(TAG, "No playable config!")
            activity?.let {
                if (!it.isFinishing) {
                    it.finish()
                }
            }
        }
    }

    /**
     * Sets the player up for one config: rebuilds the helpers, updates tracking data and ad
     * eligibility, shows the loading image and calls play; returns Unit when extras exist and null
     * otherwise.
     */
    private fun setUpPlayerWith(
        currentConfig: PlayVideoConfigWrapper,
        omnitureData: OmnitureData
    ): Unit? {
        // Updated first so the menu, shouldGoLiveDisplay and the pre-roll logic see the new
        // config.
        playConfig = currentConfig

        // Refresh the menu for the new video.
        activity?.invalidateMenu()

        videoPlayerViewModel?.apply {
            // Pending control animations from the last video are dropped before the helpers are
            // rebuilt.
            videoPlayerControlsHelper?.clearPendingAnimations()

            // A new metadata helper is built for each video, and only when both the metadata
            // layout and the logo view exist.
            metaDataBinding?.let { metaDataLayoutBinding ->
                fragmentBinding?.videoPlayerMvpdLogo?.let { logoBinding ->
                    videoMetadataViewBindHelper = VideoMetadataViewBindHelper(
                        this@VideoPlayerFragment,
                        this,
                        shouldGoLiveDisplay(),
                        logoBinding,
                        metaDataLayoutBinding,
                        shareClickListener
                    )
                }
            }

            // The controls helper depends on the metadata helper, so without one the old controls
            // helper is kept.
            videoMetadataViewBindHelper?.let {
                videoPlayerBinding?.let { binding ->
                    videoPlayerControlsHelper =
                        VideoPlayerControlsHelper(
                            this@VideoPlayerFragment,
                            this,
                            it,
                            binding
                        )
                }
            }
        }

        // init sets this key for the first video; a missing key is only logged.
        if (!omnitureData.contextData.containsKey("mediaPlaylistState")) {
            Diagnostics.w(TAG) { "No mediaPlaylistState defined!" }
        }

        // Tracking always reports rundown mode off and picture-in-picture mode as uppercase TRUE
        // or FALSE.
        omnitureData.contextData.put("rundownmode", "false")
        omnitureData.contextData.put(
            "pipmode",
            if (isInPictureInPictureMode) {
                "true".uppercase(Locale.US)
            } else {
                "false".uppercase(Locale.US)
            }
        )
        // Must run before play, since it sets the config's pre-roll flag that play reads.
        checkPrerollAdLogic()

        // Resumes from the stored seek position, which playNextVideo resets to 0; a missing value
        // also gives 0.
        val seekPos = videoPlayerViewModel?.videoPlayerExtras?.playerSeekPos ?: 0

        currentConfig.seekToPosition = seekPos

        // Now start play
        videoPlayerBinding?.let { binding ->
            // Loading image
            if (videoPlayerViewModel?.videoPlayerExtras?.videoType == VideoType.HQ) {
                // HQ video always shows the fixed HQ thumbnail while loading.
                binding.videoPlayerLoadingImage.setImageResource(R.drawable.cbs_sports_hq_video_thumbnail)
            } else {
                // Other videos load their image at a size limited for this device, and fall back
                // to the HQ thumbnail when there is no image URL.
                val imageUrl = currentConfig.videoImageUrl?.let { bigImage ->
                    ImageHelper.getImageUrlLimitingSize(
                        requireContext(), bigImage
                    )
                }
                imageUrl?.let {
                    GlideWrapper.loadWith(requireContext(), it)
                        .into(binding.videoPlayerLoadingImage)
                        ?: binding.videoPlayerLoadingImage.setImageResource(R.drawable.cbs_sports_hq_video_thumbnail)
                } ?: run {
                    binding.videoPlayerLoadingImage.setImageResource(R.drawable.cbs_sports_hq_video_thumbnail)
                }
            }

            binding.videoPlayerLoadingImage.visibility = View.VISIBLE
            binding.videoPlayerVideoView.requestFocus()

            // Turns silent autoplay off for every config played here.
            currentConfig.setSilentAutoPlay(false)
            Diagnostics.v(TAG) { "video url " + currentConfig.videoUrl }

            // The controls attach to the video view with the live flag and the view lifecycle, so
            // they stop with the view.
            binding.videoPlayerControl.setPlayer(
                binding.videoPlayerVideoView, currentConfig.isLive, viewLifecycleOwner
            )

            // Add the alert tracking details to the tracking data.
            val videoConfig = omnitureData.contextData
            // Alert tracking details go only with the first video of this fragment; later videos
            // pass null.
            val extras = videoPlayerViewModel?.videoPlayerExtras
            val alertTracking: AlertTrackingDetails? =
                if (firstVideo && extras != null) {
                    extras.alertTrackingDetails
                } else {
                    null
                }

            // Pre-, mid- and post-event handling is set up before play, so its tracking values are
            // already in place.
            VideoUtil.addAlertTrackingDetailsToTrackingData(videoConfig, alertTracking)
            // Track our pre and post in or out.
            initPrePostSetup()

            //whenever we call play on the player we should have the current extras configured first
            //like extraTrackingParams.
            binding.videoPlayerVideoView.play(
                currentConfig,
                existingAviaTracking = retainedTracking
            )
            // The retained tracking session is used by exactly one play and then dropped.
            retainedTracking = null
            // Links the caption button again from the toolbar menu, since the menu may have been
            // rebuilt after invalidateMenu.
            binding.videoPlayerControl.setClosedCaption(
                binding.videoFragmentToolbar.menu.findItem(R.id.video_player_menu_cc)?.actionView as? ClosedCaptionButton
            )
            // Go-live visibility and metadata are refreshed for the new config after play starts.
            videoMetadataViewBindHelper?.setGoLiveButton(shouldGoLiveDisplay())
            videoMetadataViewBindHelper?.setPlayerMetaData(binding.videoPlayerPreEventDecorator.countDownRemainingStringLiveData)
        }

        return videoPlayerViewModel?.videoPlayerExtras?.let {
            // Key moments are marked watched as soon as they are set up, keyed by video id.
            if (it.videoType == VideoType.KEY_MOMENTS) {
                it.playVideoConfig?.videoId?.let { videoId ->
                    KeyMomentsWatchedManager.setMomentWatched(videoId)
                }
            }
            Unit
        }
    }

    /**
     * Resets any earlier countdown and pre-event UI, then for live video works out whether the
     * pre, mid or post part of a scheduled event is on screen and wires up tracking and the next
     * transition.
     */
    private fun initPrePostSetup() {
        // Old countdown observers are removed first, so a previous video's timer cannot fire a
        // switch.
        videoPlayerBinding?.videoPlayerPreEventDecorator?.countDownLiveData?.apply {
            removeObservers(viewLifecycleOwner)
        }
        videoPlayerControlsHelper?.clearPreEventUI()

        playConfig?.apply {
            // Non-live configs stop here after the reset; a null config continues.
            if (isLive == false) {
                // Pre-Event only works for live videos
                return
            }
        }
        videoPlayerViewModel?.videoPlayerExtras?.apply {
            midEventVideoData?.let {
                val hasPreEvent: Boolean = it.hasPreEventProgrammed()
                val hasPostEvent: Boolean = it.hasPostEventProgrammed()
                // Does nothing unless the mid-event item has a pre- or post-event programmed.
                if (hasPreEvent || hasPostEvent) {
                    val postVideoId = it.getPostEventVideoId()

                    val event: EventData? =
                        if (postVideoId != null) {
                            EventsManager.getLiveEventById(
                                postVideoId,
                                false
                            )
                        } else {
                            null
                        }

                    // A pre or post part counts as playing only when the current video is not the
                    // mid-event item itself.
                    val isPreEventPlaying = it.isPreEventPlaying() && it.id != playConfig?.videoId
                    val isPostEventPlaying = it.isPostEventPlaying() && it.id != playConfig?.videoId
                    // When neither pre nor post applies, the mid event is taken to be playing.
                    val isMidEventPlaying = !isPreEventPlaying && !isPostEventPlaying

                    // Non-null only when a post-event id exists and resolves to a known live
                    // event.
                    val transitionDataFound: String? = event?.id

                    when {
                        isMidEventPlaying -> {
                            // Mid event playing
                            it.videoGuid?.let {
                                videoPlayerViewModel?.setMidEventTracking(it)
                            }

                            // Only count down when a post event with a start time exists.
                            if (transitionDataFound.isNullOrEmpty() ||
                                (it.getPostEventStartTimeInSeconds() ?: -1L) <= 0L
                            ) {
                                // The post-event countdown needs a resolved post event and a start
                                // time above 0 seconds; a missing time counts as -1 and stops
                                // here.
                                return
                            }

                            Diagnostics.d(TAG) { "Starting to count down to post event start!" }
                            // Switches to the post event as soon as the validator reports the live
                            // event no longer valid.
                            LiveEventStatusValidator(it).observe(viewLifecycleOwner) { isValid: Boolean ->
                                if (!isValid) {
                                    performTransitionToPostEvent(transitionDataFound, it)
                                }
                            }
                            return
                        }

                        isPreEventPlaying -> {
                            it.videoGuid?.let {
                                videoPlayerViewModel?.setPreEventTracking(it)
                            }

                            // The decorator gets the mid-event item and the pre-event UI is shown
                            // before the countdown is observed.
                            videoPlayerBinding?.videoPlayerPreEventDecorator?.setMidEventItem(it)
                            videoPlayerControlsHelper?.setUpPreEventUI()
                            videoPlayerBinding?.videoPlayerPreEventDecorator?.countDownLiveData?.apply {
                                observe(viewLifecycleOwner) { isDone ->
                                    // The counter timer has finished
                                    if (isDone == true) {
                                        it.id?.let { midEventId ->
                                            Diagnostics.d(TAG) { "Time to switch to the actual live event" }

                                            // Observers are removed first, so the switch runs once
                                            // even if the countdown emits again.
                                            videoPlayerBinding?.videoPlayerPreEventDecorator?.countDownLiveData?.removeObservers(viewLifecycleOwner)
                                            val activity = activity
                                            // Looks up the mid event the pre-event stream leads
                                            // into.
                                            val stream = EventsManager.getLiveEventById(midEventId, false)
                                            val switched = if (activity != null && stream != null) {
                                                if (stream.isVideo) {
                                                    Diagnostics.d(TAG) { "Switching to the actual live event - ${stream.title}" }
                                                    it.videoGuid?.let { videoGuid ->
                                                        videoPlayerViewModel?.setMidEventTracking(videoGuid)
                                                    }

                                                    // A true result from StrategyImpl.playVideo exits
                                                    // this player with no transition animation; false is
                                                    // treated as a switch in place and only logged.
                                                    if (StrategyImpl.playVideo(
                                                            activity, stream.getVideo()!!,
                                                            videoPlayerViewModel, null
                                                        )
                                                    ) {
                                                        videoPlayerViewModel?.moveToState(
                                                            VideoPlayerState.PLAYER_EXIT
                                                        )
                                                        activity.overridePendingTransition(0, 0)
                                                    } else {
                                                        Diagnostics.d(TAG) { "Switched to actual live event successufully!" }
                                                    }
                                                    Unit
                                                } else {
                                                    // A non-video event opens its deeplink instead; with
                                                    // no deeplink URL the result is null and counts as a
                                                    // failed switch.
                                                    stream.getDeeplink()?.url?.let { url ->
                                                        EventsManager.launchDeeplink(activity, url)
                                                        Unit
                                                    }
                                                }
                                            } else {
                                                null
                                            }

                                            // Null means there was no activity, no stream or no
                                            // deeplink URL; it throws while Diagnostics is enabled
                                            // and otherwise only warns.
                                            if (switched == null) {
                                                if (Diagnostics.getInstance().isEnabled) {
                                                    throw IllegalStateException("Unable to find the mid-event stream, not switching from the pre event stream!")
                                                } else {
                                                    Diagnostics.w(TAG) { "Unable to find the mid-event stream, not switching from the pre event stream!" }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        isPostEventPlaying -> {
                            // Wrapping up with the post Video
                            it.videoGuid?.let {
                                videoPlayerViewModel?.setPostEventTracking(it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves from the mid event to its post-event stream, called by the ID3 end-transition and by
     * the live-status validator; it fails softly when no activity or stream is found.
     */
    private fun performTransitionToPostEvent(postVideoId: String, midEventItem: LiveVideoData) {
        val activity = activity
        val stream = EventsManager.getLiveEventById(postVideoId, true)
        val transitioned = if (activity != null && stream != null) {
            if (stream.isVideo) {
                Diagnostics.d(TAG) { "Switching to the post event - ${stream.title}" }
                // As for the pre-event switch, a true result exits this player, here with a
                // fade-out, while false keeps it open and sets post-event tracking.
                if (StrategyImpl.playVideo(
                        activity, stream.getVideo()!!,
                        videoPlayerViewModel, null
                    )
                ) {
                    videoPlayerViewModel?.moveToState(VideoPlayerState.PLAYER_EXIT)
                    activity.overridePendingTransition(0, android.R.anim.fade_out)
                } else {
                    midEventItem.videoGuid?.let {
                        videoPlayerViewModel?.setPostEventTracking(it)
                    }
                    Diagnostics.d(TAG) { "Post video item playing!" }
                }
                Unit
            } else {
                // A non-video post event opens its deeplink; a missing URL gives null and counts
                // as a failed transition.
                stream.getDeeplink()?.url?.let { url ->
                    EventsManager.launchDeeplink(activity, url)
                    Unit
                }
            }
        } else {
            null
        }

        // Throws while Diagnostics is enabled and otherwise only warns with the post-event id.
        if (transitioned == null) {
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Unable to find the post-event stream, not switching from the post event stream!")
            } else {
                Diagnostics.w(TAG) { "Unable to find the post-event stream, not switching to the post event stream $postVideoId!" }
            }
        }
    }

    private fun buildShareClickListener(): ShareClickedListener {
        return object : ShareClickedListener {

            override fun onVodShareClicked(
                video: PlayVideoConfigWrapper,
                isShareFromMenu: Boolean
            ) {
                context?.let {
                    val videoId = video.videoId
                    // Sharing needs both a video id and a smartlink base from app config; either
                    // missing just logs and returns.
                    if (videoId == null) {
                        Diagnostics.w(TAG) { "Cannot share VOD without a video id" }
                        return
                    }

                    val base = AppConfigManager.vodShareSmartlink
                    if (base == null) {
                        Diagnostics.w(TAG) { "No share link base url in app config" }
                        return
                    }

                    val deepLink = "cbssportsapp://vod/mobilevideo/$videoId"
                    // Uri.encode escapes the deep link's colon and slashes, so it can sit inside
                    // the base link as a single parameter value.
                    val url = Uri.encode(deepLink)
                    // Every occurrence of the placeholder in the base is replaced by the encoded
                    // deep link; a base without the placeholder is shared unchanged.
                    val smartlink = base.replace(SMARTLINK_DEEPLINK_PLACEHOLDER, url)
                    Diagnostics.v(TAG) { "VOD share smartlink for '$deepLink' is $smartlink" }

                    // Plain-text share: the title text goes into both the title and subject
                    // extras, and the body holds the title and the smartlink.
                    val sendIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(
                            Intent.EXTRA_TITLE, it.getString(
                                R.string.share_video_title, video.title
                            )
                        )
                        putExtra(
                            Intent.EXTRA_SUBJECT, it.getString(
                                R.string.share_video_title, video.title
                            )
                        )
                        putExtra(
                            Intent.EXTRA_TEXT, it.getString(
                                R.string.share_video_body,
                                video.title, smartlink
                            )
                        )
                    }

                    // Always shows the system chooser, so the user picks the target app every
                    // time.
                    it.startActivity(
                        Intent.createChooser(
                            sendIntent, it.getString(R.string.share_video_share_sheet_title)
                        )
                    )

                    // Tracks whether the share came from the menu and the current orientation
                    // value.
                    videoPlayerViewModel?.trackActionShare(
                        isMenu = isShareFromMenu,
                        orientationInt = it.resources.configuration.orientation
                    )
                }
            }
        }
    }

    /**
     * Drops every view binding so the view can be released; helpers and the view model stay, and
     * bindings are rebuilt in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        fragmentBinding = null
        metaDataBinding = null
        videoPlaylistBodyCoordinatorBinding = null
        videoPlaylistBodyNestedscrollBinding = null
        videoPlayerBinding = null
    }

    companion object {
        private const val TAG = "VideoPlayerFragment"
        /**
         * Tag for the main playlist child; startVideoPlayback checks for it to avoid adding a
         * second playlist.
         */
        private const val PLAYLIST_FRAGMENT_TAG = "PLAYLIST_FRAGMENT_TAG"
        private const val AUX_PLAYLIST_FRAGMENT_TAG = "AUX_PLAYLIST_FRAGMENT_TAG"

        /**
         * Preference key for the notification launch counter used by checkPrerollAdLogic.
         */
        private const val PREF_LAUNCH_VIDEO_PLAYER_FROM_NOTIF_COUNT =
            "prefLaunchVideoPlayerNotificationCount"
        /**
         * Placeholder in the app config share link that is replaced with the encoded deep link.
         */
        private const val SMARTLINK_DEEPLINK_PLACEHOLDER = "{app_deep_link}"

        fun newInstance() = VideoPlayerFragment()

        /**
         * A tracking session held outside any one instance: init skips marking the playlist as
         * first while it is set, and setUpPlayerWith hands it to the next play and then clears it.
         */
        var retainedTracking: AviaTracking? = null
    }
}
