/*
 * Renders a sticky video header that either autoplays a featured live event or plays through a
 * list of on-demand videos, and shrinks to a collapsed bar as the host page scrolls. The host
 * calls init with a lifecycle owner and listener, then setPayload. Once a payload is finalized,
 * setMode picks LIVE or VOD, and resumePlayback sends control down the live or VOD path. That path
 * either starts the embedded player or, when autoplay is not allowed, shows a thumbnail with a
 * play button. Player callbacks in videoStateListener move currentHeaderVideoState between
 * loading, ad, content and unavailable, which decides the controls, tags and timers on screen. A
 * settings object holds the state that outlives the view (collapse state, watched guids, the guid
 * and position to resume, whether the user closed it), and picture-in-picture, UI-suppression and
 * lifecycle events all return to the same resume and non-autoplay paths.
 */
package com.cydevia.eventdetails.common.videobanner.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.AnimationDrawable
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.cydevia.cast.CastUtils
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.video.HQSegmentRequestor
import com.cydevia.common.video.TrackingUtils
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.HQSegment
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.model.toPlayerVodPlaylist
import com.cydevia.data.Configuration
import com.cydevia.data.video.model.EventData
import com.cydevia.data.video.model.LiveVideoData
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.common.videobanner.server.CollapsingVideoViewPayload
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.watch.eventdetails.ui.model.UpcomingEventHelper
import com.cydevia.leaguesections.watch.ui.viewholders.getLeagueDisplayName
import com.cydevia.news.article.ui.MutedAutoPlayStateEnum
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.ChartbeatTracker
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences
import com.cydevia.utils.SafeLet
import com.cydevia.utils.Utils
import com.cydevia.utils.setTextOrInvisible
import com.cydevia.utils.url.ImageHelper
import com.cydevia.uvpvideowrapper.AdContainer
import com.cydevia.uvpvideowrapper.IPlayVideoConfig
import com.cydevia.uvpvideowrapper.IVideoPlayer
import com.cydevia.uvpvideowrapper.SportsVideoView
import com.cydevia.videoplayer.player.PictureInPictureManager
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cydevia.videoplayer.player.ui.VideoPlayerFragment
import com.cydevia.view.animation.SimpleAnimationListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.CollapsingVideoViewBinding
import java.util.Formatter
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Log tag, also passed as the consumer name when the picture-in-picture request event is consumed
 * in init.
 */
private val TAG = CollapsingVideoView::class.java.simpleName

/**
 * Sticky video header.  If there is a featured event, it looks like a live video player
 * component.  Otherwise the component looks like an autoplay VOD player.
 */
@Deprecated("This is the legacy home news collapsing view and was replaced with the new personalized home screen.")
class CollapsingVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // region state -- initialization & inject
    private val binding: CollapsingVideoViewBinding = CollapsingVideoViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set by init and cleared by terminate; together with openCloseListener it decides
     * isInitialized, so every play path returns early while either is null.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Told about visibility changes by open and close, and only when the root visibility actually
     * changes.
     */
    private var openCloseListener: OnOpenCloseListener? = null
    /**
     * Tracking data for configs and dismiss events; when null, the config builders make a fresh
     * instance, and their check throws only when diagnostics are enabled.
     */
    private var omnitureData: OmnitureData? = null
    /**
     * Last payload given to setPayload; it is stored even when not yet finalized, so helpers that
     * read vodVideos or featuredEventData may see a partial payload.
     */
    private var payload: CollapsingVideoViewPayload? = null
    /**
     * Only setMode assigns this, and it applies the matching skin before the assignment.
     */
    private var mode = CollapsingVideoMode.VOD // we start out as vod, then we add the live video when we have it.
    /**
     * Created on demand by startSegmentRequestor for HQ live video, reused while non-null, and
     * dropped by destroySegmentRequestor.
     */
    private var segmentRequestor: HQSegmentRequestor? = null
    // endregion

    // region state -- internal & viewstate, plus persisted state
    private var currentVod: VideoOnDemandInterface? = null
    /**
     * While true, canDisplay is false, so both resume paths bail out and the header stays closed;
     * setShouldSuppressBasedOnUiConstraints is the only writer.
     */
    private var shouldSuppressBasedOnUiConstraints = false
    /**
     * Mirrors the last picture-in-picture request; while true canAutoplay is false, and it is
     * reset once the picture-in-picture state actually turns on.
     */
    private var pipRequested = false
    /**
     * Replaced as a whole by setSettings; everything the header must remember across view
     * recreation lives here rather than in fields of this class.
     */
    private var settings = CollapsingVideoViewSettings()
    // endregion

    val firstUnwatchedVideo: VideoOnDemandInterface?
        get() = payload?.vodVideos?.firstOrNull { !settings.hasUserWatchedVideoGuid(it.videoGuid) }

    /**
     * Hidden from the start; only open() makes the root visible, so nothing shows until a payload
     * leads to playback or a thumbnail.
     */
    init {
        binding.root.visibility = View.GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // onFinishInflate runs after construction, so videoStateListener, declared further down,
        // is already initialized when it is registered here.
        binding.collapsibleVideoViewVideo.setStateListener(videoStateListener)
    }

    /**
     * Forces the expanded layout with the default transition and clears headerCloseShown, so the
     * close icon has to be earned again by ad time or content start.
     */
    fun resetCollapse() {
        settings.headerCollapsed = false
        settings.headerCloseShown = false
        transitionHeader(R.layout.collapsing_video_view, null, context, false)
    }

    private fun isInitialized(): Boolean {
        // True only between init and terminate; lifecycleObserver, resumeVodPlayback and both play
        // methods depend on it.
        return this.lifecycleOwner != null && this.openCloseListener != null
    }

    // region lifecycle handling
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event.targetState == Lifecycle.State.RESUMED) {
            // A pending next video is set when the full screen player is launched with autoplay
            // on; coming back to RESUMED starts firstUnwatchedVideo, except while
            // picture-in-picture is on or requested. Because the PiP value is compared with false,
            // a PiP value that was never set also blocks the start.
            if (mode == CollapsingVideoMode.VOD && PictureInPictureManager.getInstance().isPipLiveData.value == false && !pipRequested && settings.nextVideoIsPending) {
                startPendingVodVideo(firstUnwatchedVideo?.videoGuid)
            } else if (mode == CollapsingVideoMode.LIVE && canAutoplay() && canDisplay()) {
                // Live restarts on resume only when both autoplay and display are allowed;
                // otherwise the last thumbnail state stays as it is.
                resumeLivePlayback()
            }
        } else if (event.targetState == Lifecycle.State.DESTROYED) {
            // Muting first means the next config built from these settings starts silent;
            // terminate then detaches this observer and the player's lifecycle owner.
            settings.shouldMuteVideo = true
            terminate()
        }
    }

    /**
     * Must run before setPayload can start anything, since the play paths require both
     * lifecycleOwner and openCloseListener. The picture-in-picture observers registered here are
     * bound to lifecycleOwner, so they stop when it is destroyed.
     */
    fun init(
        lifecycleOwner: LifecycleOwner,
        openCloseListener: OnOpenCloseListener,
        omnitureData: OmnitureData?
    ) {
        this.lifecycleOwner = lifecycleOwner; this.openCloseListener = openCloseListener; this.omnitureData = omnitureData

        // Drives the resume and destroy handling in lifecycleObserver.
        this.lifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)

        // Gives the embedded player the same lifecycle; terminate sets it back to null.
        binding.collapsibleVideoViewVideo.setLifecycleOwner(lifecycleOwner)

        // pipRequested takes the event's consumable flag before the event is consumed under TAG,
        // so the flag reflects this delivery only.
        PictureInPictureManager.getInstance().isPipRequestedLiveData.observe(lifecycleOwner) {
            this.pipRequested = it.consumable
            it.consume(TAG)
            // On a request the header drops to the thumbnail state for the current mode before the
            // player is torn down, so the slot shows a still image while the video moves to
            // picture-in-picture.
            if (this.pipRequested) {
                // user has requested PIP, show the non-autoplay layout and destroy this player
                when (mode) {
                    CollapsingVideoMode.LIVE ->
                        payload?.featuredEventData?.let {
                            // Only when the payload has a featured event; without one the header
                            // is left as is.
                            displayLiveNonAutoplay(it)
                        }
                    // Guid fallback order, used in several places: the saved resume guid, then the
                    // video currently loaded, then the first unwatched video in the payload.
                    CollapsingVideoMode.VOD ->
                        displayVodNonAutoplay(settings.videoGuidToResume ?: currentVod?.videoGuid ?: firstUnwatchedVideo?.videoGuid)
                }
                // destroy(true) runs only on a configured player; an idle player is left alone.
                if (binding.collapsibleVideoViewVideo.isConfiguredToPlay) {
                    binding.collapsibleVideoViewVideo.destroy(true)
                }
            }
        }
        // Ignored until init has run and a payload exists, since the handlers below read both.
        PictureInPictureManager.getInstance().isPipLiveData.observe(lifecycleOwner) { inPictureInPicture ->
            if (!isInitialized() || payload == null) return@observe

            // Leaving picture-in-picture: the static elements are redrawn first, then playback is
            // restored or the thumbnail shown depending on autoplay.
            if (!inPictureInPicture) {
                // user has exited PIP, restart the player
                displayStaticUiElements()
                // canAutoplay is false while pipRequested is still set, so a request that has not
                // yet been fulfilled also lands here.
                if (!canAutoplay()) {
                    when (mode) {
                        CollapsingVideoMode.LIVE ->
                            payload?.featuredEventData?.let {
                                displayLiveNonAutoplay(it)
                            }
                        CollapsingVideoMode.VOD ->
                            displayVodNonAutoplay(settings.videoGuidToResume ?: currentVod?.videoGuid ?: firstUnwatchedVideo?.videoGuid)
                    }
                } else {
                    when (mode) {
                        CollapsingVideoMode.LIVE -> {
                            // Live with autoplay: the thumbnail and play button go away before the
                            // player restarts.
                            binding.autoplayThumbnail.visibility = View.GONE
                            binding.noAutoplayPlay.visibility = View.GONE

                            // A still-configured player is restarted in place; a destroyed one
                            // goes through resumePlayback to build a new config.
                            if (binding.collapsibleVideoViewVideo.isConfiguredToPlay && canDisplay()) {
                                binding.collapsibleVideoViewVideo.start()
                            } else if (payload != null && !binding.collapsibleVideoViewVideo.isConfiguredToPlay) {
                                resumePlayback()
                            }
                        }
                        CollapsingVideoMode.VOD -> {
                            // The pending next video is started only when no PiP request is
                            // outstanding; otherwise the current video is restarted or rebuilt.
                            if (pipRequested || !settings.nextVideoIsPending) {
                                if (binding.collapsibleVideoViewVideo.isConfiguredToPlay && canDisplay()) {
                                    // The close icon returns only when collapsed and already
                                    // earned, matching the rule in displayStaticVodUiElements.
                                    if (settings.headerCollapsed && settings.headerCloseShown) {
                                        binding.collapsibleVideoViewVideoClose.visibility = View.VISIBLE
                                    }
                                    binding.autoplayThumbnail.visibility = View.GONE
                                    binding.noAutoplayPlay.visibility = View.GONE
                                    binding.collapsibleVideoViewVideo.start()
                                } else if (payload != null && !binding.collapsibleVideoViewVideo.isConfiguredToPlay) {
                                    // Rebuilds from saved state because the player was destroyed
                                    // when picture-in-picture began.
                                    resumeVodPlayback()
                                }
                            } else {
                                // turn-up is pending
                                startPendingVodVideo(firstUnwatchedVideo?.videoGuid)
                            }
                        }
                    }
                }
            } else {
                // user has entered PIP, destroy the player & display relevant view
                this.pipRequested = false
                // Entering picture-in-picture fulfils the request, so pipRequested is cleared here
                // and the thumbnail state is shown for the current mode.
                when (mode) {
                    CollapsingVideoMode.LIVE ->
                        payload?.featuredEventData?.let {
                            displayLiveNonAutoplay(it)
                        }
                    CollapsingVideoMode.VOD ->
                        displayVodNonAutoplay(settings.videoGuidToResume ?: currentVod?.videoGuid ?: firstUnwatchedVideo?.videoGuid)
                }
                // The header player is destroyed so two players are not active at once; a later
                // exit from picture-in-picture rebuilds it.
                if (binding.collapsibleVideoViewVideo.isConfiguredToPlay) {
                    binding.collapsibleVideoViewVideo.destroy(true)
                }
            }
        }
    }

    /**
     * Detaches from the lifecycle and drops the listener and tracking data, so isInitialized turns
     * false and play paths return early until init runs again; the player itself is not destroyed
     * here.
     */
    fun terminate() {
        binding.collapsibleVideoViewVideo.setLifecycleOwner(null)
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        lifecycleOwner = null
        openCloseListener = null
        omnitureData = null
    }

    /**
     * Entry point for new data. Order matters: static UI is redrawn, device and closed checks run,
     * pre-roll and payload id bookkeeping happens, then unfinalized payloads stop before any mode
     * change or playback.
     */
    fun setPayload(payload: CollapsingVideoViewPayload) {
        displayStaticUiElements()

        // Tablets and a debug override never show the header.
        if (!isSupportedByDevice()) {
            Diagnostics.e(TAG, "tablet not supported!")
            binding.root.visibility = View.GONE
            return
        } else if (settings.isComponentClosedByUser) {
            terminate()
            binding.root.visibility = View.GONE
            return
        }

        // If LIVE changes to a different event, allow its pre-roll again
        if (this.payload?.featuredEventData != null && this.payload?.featuredEventData?.id != payload.featuredEventData?.id)
            // Example: the pre-roll for event A played, so onContentStarted set
            // shouldOmitPrerollOnLive; when a payload arrives featuring event B the flag goes back
            // to false and B gets its own pre-roll. A payload with no featured event leaves the
            // flag unchanged.
            settings.shouldOmitPrerollOnLive = false

        // Captured before the overwrite below so the VOD branch can tell a new payload from a
        // repeat.
        val previousPayloadId = settings.lastPayloadId
        this.payload = payload
        // Recorded even for unfinalized payloads, so when a partial payload with id X is followed
        // by the finalized one with id X, previousPayloadId equals the new id and no reset
        // happens.
        settings.lastPayloadId = payload.payloadId

        // Partial payload: stored, but mode and playback wait for the finalized one.
        if (!payload.isPayloadFinalized) {
            // wait for the rest of the payload
            return
        }

        // LIVE needs a featured event and the debug switch for hiding live video off; anything
        // else is VOD.
        setMode(if (payload.featuredEventData != null && !DebugSettingsRepository.isLiveVideoOnCollapsingComponentSuppressed()) CollapsingVideoMode.LIVE else CollapsingVideoMode.VOD)

        // A different payload id in VOD mode resets the current video and resume state, unless a
        // next video is pending, in which case the pending start on resume is kept.
        if (mode == CollapsingVideoMode.VOD && previousPayloadId != null && (previousPayloadId != payload.payloadId) && !settings.nextVideoIsPending) {
            // we're responding to a change of payload
            if (!Preferences.canAutoplay(true)) {
                // mark the previous video watched when autoplay is off
                val prevWatchedVideoGuid = settings.videoGuidToResume ?: currentVod?.videoGuid ?: firstUnwatchedVideo?.videoGuid
                // With autoplay off nothing marks videos watched by playing them, so the shown
                // video is marked here and firstUnwatchedVideo moves on to the next one.
                prevWatchedVideoGuid?.let { settings.setVideoGuidWatched(it) }
            }
            // A configured player still holding the old video is destroyed before the resume state
            // is cleared.
            if (binding.collapsibleVideoViewVideo.isConfiguredToPlay) {
                binding.collapsibleVideoViewVideo.destroy(true)
            }
            currentVod = null
            settings.videoGuidToResume = null
            settings.videoPositionToResume = null
        }

        // Runs for every finalized payload, whether or not the payload id changed.
        resumePlayback()
    }

    private fun resumePlayback() {
        // Dispatch on the mode chosen in setPayload or changed by the player callbacks.
        when (mode) {
            CollapsingVideoMode.LIVE -> resumeLivePlayback()
            CollapsingVideoMode.VOD -> resumeVodPlayback()
        }
    }

    private fun resumeLivePlayback() {
        // Guards in order: a user close, UI suppression, then a mode mismatch; each leaves the
        // header unchanged.
        if (settings.isComponentClosedByUser) {
            // user has closed this session
        } else if (shouldSuppressBasedOnUiConstraints) {
            // ui constraints trump all automatic openings of the player
        } else if (mode != CollapsingVideoMode.LIVE) {
            // not in live mode
        } else {
            // No featured event means nothing live to show.
            val featuredEventData = payload?.featuredEventData ?: return
            val liveVideo = featuredEventData.video
            if (liveVideo != null) {
                if (canAutoplay()) {// drop the click listener to resume auto play
                    // Clearing the thumbnail click means taps no longer launch the full screen
                    // player once autoplay takes over.
                    binding.autoplayThumbnail.setOnClickListener(null)
                    binding.noAutoplayPlay.visibility = View.GONE
                    // A player holding a different video (or none, since a null config gives a
                    // null mpxRefId) gets a fresh live config; the same video only restarts.
                    if (liveVideo.videoGuid != binding.collapsibleVideoViewVideo.currentConfig?.mpxRefId) {
                        // video guids don't match, play the featured video
                        playLiveVideo(featuredEventData)
                    } else {
                        // The in-place restart happens only while the owner is RESUMED; otherwise
                        // lifecycleObserver restarts live playback on the next resume.
                        if (lifecycleOwner?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
                            open() // restart player from where it left off
                            binding.collapsibleVideoViewVideo.start()
                        }
                    }
                } else {
                    // manual enabling required
                    displayLiveNonAutoplay(featuredEventData)
                }
                // Runs after either branch, so HQ streams always get the fixed HQ title.
                if(liveVideo.isHq) {
                    binding.collapsibleVideoViewLiveTitle.text = getLiveVideoHqTitle()
                }
            } else {
                // no live video to autoplay
                displayLiveNonAutoplay(featuredEventData)
            }
        }
    }

    /**
     * Tries, in order: keep a video that is already playing the resume target, resume the saved
     * guid, restart a configured video still in the payload, play currentVod or the first
     * unwatched video, and finally dismiss the header when none exists.
     */
    private fun resumeVodPlayback() {
        if (settings.isComponentClosedByUser) {
            // user has closed this session
            return
        } else if (shouldSuppressBasedOnUiConstraints) {
            // ui constraints trump all automatic openings of the player
            return
        } else if (mode != CollapsingVideoMode.VOD) {
            // not in vod mode
            return
        }

        // Require the view to be initialized before attempting anything else.
        if (!isInitialized()) {
            // Without init nothing is started and the header stays as it is.
            return
        }

        val payload = payload ?: return
        val vodVideos = payload.vodVideos

        // An empty list or a blocked display dismisses the header without animation and without
        // marking a user close; a null list does not dismiss here and falls through to the later
        // steps.
        if ((vodVideos != null && vodVideos.isEmpty()) || !canDisplay()) {
            dismissVideoHeader(false, false)
            return
        }

        if (!canAutoplay()) {
            // Autoplay off: the thumbnail for the best known guid is shown instead of playing.
            val guid = settings.videoGuidToResume ?: currentVod?.videoGuid ?: firstUnwatchedVideo?.videoGuid
            displayVodNonAutoplay(guid)
            return
        }

        // drop the click listener to resume auto play
        binding.autoplayThumbnail.setOnClickListener(null)
        binding.noAutoplayPlay.visibility = View.GONE

        // Snapshot of the loaded config used by the checks below.
        val currentVideoData = binding.collapsibleVideoViewVideo.currentConfig
        var targetVideoGuid = settings.videoGuidToResume

        // Already playing the video to resume, just make sure the header is open
        if (binding.collapsibleVideoViewVideo.isPlaying && targetVideoGuid != null && currentVideoData?.mpxRefId == targetVideoGuid) {
            // The target must still be in the current payload; if it was removed, the later steps
            // pick another video.
            val video = vodVideos?.firstOrNull { it.videoGuid == targetVideoGuid }
            if (video != null) {
                open()
                return
            }
        }

        // Resume the saved video
        if (targetVideoGuid != null) {
            // The saved guid is looked up in the new list; when it is gone, this step is skipped.
            val videoToResume = vodVideos?.firstOrNull { it.videoGuid == targetVideoGuid }
            if (videoToResume != null) {
                open()
                // Same video still loaded: start() continues from where it stopped; otherwise a
                // new config seeks to the saved position, which is cleared at once so it is used
                // only once.
                if (binding.collapsibleVideoViewVideo.currentConfig?.mpxRefId == targetVideoGuid) {
                    binding.collapsibleVideoViewVideo.start()
                } else {
                    playVodVideo(videoToResume, settings.videoPositionToResume)
                    settings.videoPositionToResume = null
                }
                return
            }
        }

        // We're playing a config, & it matches what we need to be playing, so run again.
        if (binding.collapsibleVideoViewVideo.isConfiguredToPlay && currentVideoData != null) {
            // A configured player whose video is still listed just restarts.
            val target = vodVideos?.firstOrNull { it.videoGuid == currentVideoData.mpxRefId }
            if (target != null) {
                open()
                binding.collapsibleVideoViewVideo.start()
                return
            }
        }

        // Play the current video, or the first unwatched one
        val targetCurrentVideo = currentVod ?: firstUnwatchedVideo
        // currentVod wins over the first unwatched video, so an interrupted video is replayed
        // before moving on.
        if (targetCurrentVideo != null) {
            open()
            playVodVideo(targetCurrentVideo)
            return
        }
        // Nothing left to play, so the header closes without animation and without a user close.
        dismissVideoHeader(false, false)
    }

    /**
     * Thumbnail state for live: the player is paused (not destroyed), the thumbnail launches the
     * full screen live player, the close button dismisses as a user close, and HQ segments are
     * still fetched so titles update without playback. The header opens only when canDisplay
     * allows.
     */
    private fun displayLiveNonAutoplay(eventData: EventData) {
        binding.collapsibleVideoViewVideo.pause()
        eventData.videoThumbnailUrl?.let {
            GlideWrapper.loadInto(context, ImageHelper.getImageUrlLimitingSize(context, it), binding.autoplayThumbnail)
        }
        binding.autoplayThumbnail.visibility = View.VISIBLE
        // Upcoming events get no play button; see hideShowNonAutoplayPlayButton.
        hideShowNonAutoplayPlayButton()
        binding.collapsibleVideoViewVideoClose.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the player's space in the layout under the thumbnail.
        binding.collapsibleVideoViewVideo.visibility = View.INVISIBLE
        binding.collapsibleVideoViewVideoProgress.visibility = View.GONE
        binding.autoplaySeekbar.visibility = View.GONE
        binding.controlsOverlay.visibility = View.GONE
        binding.collapsibleVideoViewTimestamp.visibility = View.GONE

        // The featured event is read at click time, so a later payload's event is the one
        // launched.
        binding.autoplayThumbnail.setOnClickListener {
            payload?.featuredEventData?.let { launchVideoPlayerForLive(it) }
        }
        binding.collapsibleVideoViewVideoClose.setOnClickListener {
            // A user close goes through close(true), which marks the component closed for good.
            dismissVideoHeader(true); trackDismiss(eventData.video?.videoGuid)
        }

        setLiveVideoTitles(eventData)

        showTagForLiveMode(true)
        binding.liveStationFlag.setTextOrInvisible(payload?.featuredEventData?.getCallSignId())

        eventData.video?.let {
            if (it.isHq) {
                // Only HQ video has segments; the segment observer then rewrites the titles.
                startSegmentRequestor(it)
            }
        }
        if (canDisplay()) {
            open()
        }
    }

    /**
     * Thumbnail state for VOD: a null guid, a missing payload or a guid not in the payload
     * dismisses the header without a user close; otherwise the video's thumbnail and titles are
     * shown and currentVod is set so later guid fallbacks resolve to it.
     */
    private fun displayVodNonAutoplay(guid: String?) {
        binding.collapsibleVideoViewVideo.pause()
        if (guid == null) {
            dismissVideoHeader(false, false)
            return
        }
        val vodVideos = payload?.vodVideos

        if (payload == null) {
            dismissVideoHeader(false, false)
            return
        }

        // The guid must exist in the current payload list.
        val video = vodVideos?.firstOrNull { it.videoGuid == guid }

        if (video == null) {
            dismissVideoHeader(false, false)
            return
        }

        video.getVideoThumbnailUrl()?.let { thumbnailUrl ->
            GlideWrapper.loadInto(context, ImageHelper.getImageUrlLimitingSize(context, thumbnailUrl), binding.autoplayThumbnail)
        }

        binding.autoplayThumbnail.visibility = View.VISIBLE
        hideShowNonAutoplayPlayButton()
        binding.collapsibleVideoViewVideoClose.visibility = View.VISIBLE
        binding.collapsibleVideoViewVideo.visibility = View.INVISIBLE
        binding.collapsibleVideoViewVideoProgress.visibility = View.GONE
        binding.autoplaySeekbar.visibility = View.GONE
        binding.controlsOverlay.visibility = View.GONE
        binding.collapsibleVideoViewTimestamp.visibility = View.GONE

        binding.collapsibleVideoViewVideoDescription.text = video.getTitle()
        binding.collapsibleVideoViewTitleExpanded.text = video.getTitle()

        // Tapping the thumbnail opens full screen with requirePreroll true, while the expand
        // button in playVodVideo uses the default of false; a video without a URL does nothing.
        binding.autoplayThumbnail.setOnClickListener {
            ChartbeatTracker.userInteracted()
            if (!video.videoUrl.isNullOrEmpty()) {
                binding.collapsibleVideoViewVideo.sendStateChange("expanded", true)
                launchVideoPlayerForVod(video as? RelatableVideo, buildConfigFromVodVideo(video), true)
            }
        }
        binding.collapsibleVideoViewVideoClose.setOnClickListener {
            dismissVideoHeader(true); trackDismiss(video.videoGuid)
        }
        // Later fallback chains resolve to this video through currentVod.
        currentVod = video
        if (canDisplay()) {
            open()
        }
    }

    /**
     * GONE whenever autoplay is allowed; without autoplay, LIVE hides it only when isUpcoming is
     * true (false or null shows it) and VOD always shows it.
     */
    private fun hideShowNonAutoplayPlayButton() {
        binding.noAutoplayPlay.visibility = if (canAutoplay()) View.GONE else
            when (mode) {
                CollapsingVideoMode.LIVE -> if (payload?.featuredEventData?.isUpcoming != true) View.VISIBLE else View.GONE
                else -> View.VISIBLE
            }
    }

    private fun displayStaticUiElements() {
        // Redraws the visibility that depends only on mode, autoplay and collapse state, not on
        // the player callbacks.
        when (mode) {
            CollapsingVideoMode.LIVE -> displayStaticLiveUiElements()
            CollapsingVideoMode.VOD -> displayStaticVodUiElements()
        }
    }

    private fun displayStaticVodUiElements() {
        // The live title belongs to live mode only.
        binding.collapsibleVideoViewLiveTitle.visibility = View.GONE

        // Without autoplay the thumbnail layer is forced on and every player element hidden.
        if (!canAutoplay()) {
            // ensure visibility state is correct if we've lost this ability since an init() finished
            binding.autoplayThumbnail.visibility = View.VISIBLE
            hideShowNonAutoplayPlayButton()
            binding.collapsibleVideoViewVideoClose.visibility = View.VISIBLE
            binding.collapsibleVideoViewVideo.visibility = View.INVISIBLE
            binding.collapsibleVideoViewVideoProgress.visibility = View.GONE
            binding.autoplaySeekbar.visibility = View.GONE
            binding.controlsOverlay.visibility = View.GONE
            binding.collapsibleVideoViewTimestamp.visibility = View.GONE
        } else {
            binding.noAutoplayPlay.visibility = View.GONE
            binding.collapsibleVideoViewVideo.visibility = View.VISIBLE
            binding.autoplaySeekbar.visibility = View.VISIBLE

            // The close icon shows only once earned and while collapsed; it is tinted with the
            // theme icon color then, and with the dark icon color otherwise.
            binding.collapsibleVideoViewVideoClose.visibility = if (settings.headerCloseShown && settings.headerCollapsed) {
                binding.collapsibleVideoViewVideoClose.setColorFilter(ArrowheadThemeUtils.getColor(context, R.attr.app_icon_primary), PorterDuff.Mode.MULTIPLY)
                View.VISIBLE
            } else {
                binding.collapsibleVideoViewVideoClose.setColorFilter(ContextCompat.getColor(context, R.color.icon_primary_dark), PorterDuff.Mode.MULTIPLY)
                View.GONE
            }
        }
        // The status tag shows only in the collapsed bar; INVISIBLE keeps its space in the
        // expanded layout.
        binding.videoStatusTag.visibility = if (settings.headerCollapsed) View.VISIBLE else View.INVISIBLE
        binding.videoStatusTag.setBackgroundResource(R.drawable.article_video_header_tag_bg_rounded)
        // Removes any audio indicator left by the live tag.
        binding.videoStatusTag.setCompoundDrawables(null, null, null, null)
        setVideoStatusTagText()
    }

    /**
     * VOD text changes only once the player is configured and past loading: "up next" during an
     * ad, "on now" during content; in other states the previous text stays.
     */
    private fun setVideoStatusTagText() {
        if (mode == CollapsingVideoMode.LIVE) {
            binding.videoStatusTag.text = context.getString(R.string.live)
        } else {
            if (binding.collapsibleVideoViewVideo.isConfiguredToPlay && currentHeaderVideoState != MutedAutoPlayStateEnum.PLAYER_UNAVAILABLE && currentHeaderVideoState != MutedAutoPlayStateEnum.VIDEO_LOADING) {
                binding.videoStatusTag.text = if (binding.collapsibleVideoViewVideo.isAdPlaying) context.getString(R.string.up_next) else context.getString(R.string.on_now)
            }
        }
    }

    /**
     * Live counterpart of displayStaticVodUiElements; it also refreshes the live tag and call
     * sign.
     */
    private fun displayStaticLiveUiElements() {
        binding.collapsibleVideoViewLiveTitle.visibility = View.VISIBLE
        if (!canAutoplay()) {
            // ensure visibility state is correct if we've lost this ability since an init() finished
            binding.autoplayThumbnail.visibility = View.VISIBLE
            hideShowNonAutoplayPlayButton()
            binding.collapsibleVideoViewVideoClose.visibility = View.VISIBLE
            binding.collapsibleVideoViewVideo.visibility = View.INVISIBLE
            binding.collapsibleVideoViewVideoProgress.visibility = View.GONE
            binding.autoplaySeekbar.visibility = View.GONE
            binding.controlsOverlay.visibility = View.GONE
            binding.collapsibleVideoViewTimestamp.visibility = View.GONE

            binding.collapsibleVideoViewVideoClose.visibility = View.VISIBLE
            // Thumbnail state, so the live tag is drawn without the audio indicator.
            showTagForLiveMode(true)
            binding.liveStationFlag.setTextOrInvisible(payload?.featuredEventData?.getCallSignId())
        } else {
            // Ensure that these elements are solid so that our thumbnail no longer shows.
            binding.noAutoplayPlay.visibility = View.GONE
            binding.collapsibleVideoViewVideo.visibility = View.VISIBLE
            binding.collapsibleVideoViewVideoClose.setColorFilter(ContextCompat.getColor(context, R.color.icon_primary_dark), PorterDuff.Mode.MULTIPLY)
            // With autoplay, the close icon needs to be earned and either the bar collapsed or the
            // controls overlay showing.
            binding.collapsibleVideoViewVideoClose.visibility = if (settings.headerCloseShown && (settings.headerCollapsed || binding.controlsOverlay.visibility == View.VISIBLE)) View.VISIBLE else View.GONE
            // The tag hides only in the expanded layout while an ad plays.
            binding.videoStatusTag.visibility = if (settings.headerCollapsed || !binding.collapsibleVideoViewVideo.isAdPlaying) View.VISIBLE else View.INVISIBLE
            showTagForLiveMode(false)
            val callSignId = payload?.featuredEventData?.getCallSignId()
            // Prevents call sign from colliding with "Up next" pre-roll UI overlays
            if (settings.headerCollapsed || !binding.collapsibleVideoViewVideo.isAdPlaying) {
                // A blank call sign leaves the flag INVISIBLE so the layout does not shift.
                if (!callSignId.isNullOrBlank()) {
                    binding.liveStationFlag.text = callSignId
                    binding.liveStationFlag.visibility = View.VISIBLE
                } else {
                    // no call sign to show
                    binding.liveStationFlag.visibility = View.INVISIBLE
                }
            } else {
                // ad is playing-- there's no room for the station call sign above the pre-roll timeline, so invisible
                binding.liveStationFlag.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * In VOD mode the requestor is torn down from inside its own observer. In live mode the first
     * live segment sets both titles: a commercial segment uses the fixed break text, otherwise the
     * trimmed headline, and a null headline sets null text. A list with no live segment leaves the
     * titles unchanged.
     */
    private val segmentObserver = Observer<List<HQSegment>> { segments ->
        if (mode == CollapsingVideoMode.VOD) {
            destroySegmentRequestor()
        } else {
            segments?.firstOrNull { it.isLive }?.let { segment ->
                // check if the segment is commercial
                val title = if (segment.isCommercial) {
                    context.getString(R.string.watch_scores_commercial_break_text)
                } else segment.headline?.trim()

                binding.collapsibleVideoViewTitleExpanded.text = title
                binding.collapsibleVideoViewVideoDescription.text = title
            }
        }
    }

    /**
     * Non-HQ events get a league/network title (hidden when empty) plus the event title; HQ events
     * get the fixed HQ title and leave the expanded and description titles to segmentObserver.
     */
    private fun setLiveVideoTitles(eventData: EventData) {
        if (!eventData.isHq) {
            val expandedLiveTitle = buildNonHqLiveVideoExpandedTitle(eventData)
            binding.collapsibleVideoViewLiveTitle.text = expandedLiveTitle
            binding.collapsibleVideoViewLiveTitle.visibility = if (expandedLiveTitle.isNullOrEmpty()) View.GONE else View.VISIBLE

            // the expanded state fields in non hq
            binding.collapsibleVideoViewTitleExpanded.text = eventData.title?.trim()
            binding.collapsibleVideoViewVideoDescription.text = eventData.title?.trim()
        } else {
            binding.collapsibleVideoViewLiveTitle.text = getLiveVideoHqTitle()
            binding.collapsibleVideoViewLiveTitle.visibility = View.VISIBLE
        }
    }

    /**
     * Cases: league L and network N both present give the formatted pair; only one present gives
     * that one; neither gives null, which setLiveVideoTitles turns into a hidden title.
     */
    private fun buildNonHqLiveVideoExpandedTitle(eventData: EventData): String? {
        val leagueName = getLeagueDisplayName(eventData)
        val networkName = eventData.networkName

        return if (leagueName.isNullOrEmpty()) {
            if (networkName.isNullOrEmpty()) {
                null
            } else networkName
        } else if (networkName.isNullOrEmpty()) {
            leagueName
        } else {
            context.getString(R.string.collapsing_video_view_title_league_and_network, leagueName, networkName)
        }
    }

    private fun getLiveVideoHqTitle(): String = context.getString(R.string.collapsing_video_view_title_hq)

    /**
     * Static UI is drawn first even when not initialized; without init the check throws only when
     * diagnostics are enabled and otherwise returns. A null video stops after the UI update.
     */
    private fun playLiveVideo(eventData: EventData) {
        displayStaticLiveUiElements()
        if (!isInitialized()) {
            check(!Diagnostics.getInstance().isEnabled) { TAG + " not initialized" }; return
        }

        val liveVideo = eventData.video ?: return

        open()
        // Expanded sizes first; player callbacks redo this once the real state is known.
        adjustControls(true)
        handlePlayPauseButton(isPaused = false, updateProgressBar = false)
        val config = buildConfigFromLiveVideo(liveVideo)
        // skip the pre-roll if it already played for this event
        config.setPreRollAdAllowed(!settings.shouldOmitPrerollOnLive)
        // Loading until onBuffer or onContentStarted moves the state on; several controls stay
        // hidden meanwhile.
        currentHeaderVideoState = MutedAutoPlayStateEnum.VIDEO_LOADING
        binding.collapsibleVideoViewVideo.play(config)
        // Hidden at start; for live, onContentStarted marks the close icon as earned.
        binding.collapsibleVideoViewVideoClose.visibility = View.INVISIBLE
        binding.headerVideoExpand.setOnClickListener {
            payload?.featuredEventData?.let { launchVideoPlayerForLive(it) }
        }
        setLiveVideoTitles(eventData)
        // An empty guid is passed when the video has none, so trackDismiss finds no playlist
        // position.
        setUiClickListeners(liveVideo.videoGuid ?: "")

        showTagForLiveMode(false)

        // HQ streams start or reuse the requestor; non-HQ ones drop any requestor left from an
        // earlier stream.
        if (liveVideo.isHq) {
            startSegmentRequestor(liveVideo)
        } else {
            destroySegmentRequestor()
        }
    }

    /**
     * Starts a VOD video, optionally at seekToPosition. The thumbnail stays over the player until
     * the first buffer or content callback hides it.
     */
    private fun playVodVideo(targetVideo: VideoOnDemandInterface, seekToPosition: Int? = null) {
        destroySegmentRequestor() // in case we're looping.
        displayStaticVodUiElements()

        if (!isInitialized()) {
            check(!Diagnostics.getInstance().isEnabled) { TAG + " not initialized" }; return
        }

        open()
        // Clears the resume guid, which this call consumes; callers clear the saved position
        // themselves.
        settings.videoGuidToResume = null
        targetVideo.getVideoThumbnailUrl()?.let { GlideWrapper.loadInto(context, it, binding.autoplayThumbnail) }
        binding.autoplayThumbnail.visibility = View.VISIBLE
        binding.collapsibleVideoViewTimestamp.visibility = View.GONE
        binding.autoplaySeekbar.visibility = View.VISIBLE
        // Resets progress left over from the previous video.
        binding.autoplaySeekbar.setProgress(0, false)
        binding.videoStatusTag.text = SportCaster.getInstance().getString(R.string.up_next)
        binding.collapsibleVideoViewVideoProgress.visibility = View.VISIBLE
        adjustControls(true)
        handlePlayPauseButton(false, false)
        // Built once and shared with the expand button, so the full screen player gets the same
        // video and seek position.
        val config = buildConfigFromVodVideo(targetVideo, seekToPosition)
        binding.headerVideoExpand.setOnClickListener {
            ChartbeatTracker.userInteracted()
            if (!targetVideo.videoUrl.isNullOrEmpty()) {
                binding.collapsibleVideoViewVideo.sendStateChange("expanded", true)
                launchVideoPlayerForVod(targetVideo as? RelatableVideo, config)
            }
        }
        binding.collapsibleVideoViewVideoDescription.text = targetVideo.getTitle()
        binding.collapsibleVideoViewTitleExpanded.text = targetVideo.getTitle()

        binding.collapsibleVideoViewCaptions.isChecked = settings.shouldClosedCaption

        // Marking the video watched as it starts moves firstUnwatchedVideo past it, so
        // onPlaybackComplete and the full screen launch both see the next video.
        currentVod = targetVideo
        settings.setVideoGuidWatched(targetVideo.videoGuid) // only play a video once per entrance.

        currentHeaderVideoState = MutedAutoPlayStateEnum.VIDEO_LOADING
        binding.collapsibleVideoViewVideo.play(config)
        // A resumed video keeps the current close icon visibility; only a fresh start hides it
        // until it is earned.
        if (seekToPosition == null) {
            binding.collapsibleVideoViewVideoClose.visibility = View.INVISIBLE
        }
        setUiClickListeners(targetVideo.videoGuid ?: "")
    }

    /**
     * Wires up the header controls for the current video.
     */
    private fun setUiClickListeners(videoGuid: String) {
        // An ad tap shows the controls overlay; in enableDisableHeaderClickArea, false means show
        // the overlay and true means hide it and rearm the tap.
        binding.collapsibleVideoViewVideo.setOnAdContainerClickedListener(object : AdContainer.OnAdContainerClickListener {
            override fun onAdContainerClicked() {
                enableDisableHeaderClickArea(enable = false)
            }
        })
        // Replaces any close listener set by the thumbnail states, so dismiss tracking uses this
        // video's guid.
        binding.collapsibleVideoViewVideoClose.setOnClickListener { dismissVideoHeader(true); trackDismiss(videoGuid) }

        // Pausing keeps the overlay up indefinitely (playerPaused cancels the hide timer);
        // resuming hides it and rearms the tap to show.
        binding.headerVideoPlayPause.setOnClickListener {
            if (binding.collapsibleVideoViewVideo.isPlaying) {
                enableDisableHeaderClickArea(enable = false, playerPaused = true)
                handlePlayPauseButton(true)
                binding.collapsibleVideoViewVideo.pause()
            } else {
                enableDisableHeaderClickArea(enable = true, playerPaused = false)
                handlePlayPauseButton(false)
                binding.collapsibleVideoViewVideo.start()
            }
        }
        // Replaced by enableDisableHeaderClickArea(true), which sets the tap to show the overlay
        // instead.
        binding.collapsibleVideoViewVideo.setOnClickListener {
            updateHeaderVideoControls() // refresh the controls, including the mute icon
        }
        // Persisted so onPlayerReady and the next playVodVideo apply the same choice.
        binding.collapsibleVideoViewCaptions.setOnCheckedChangeListener { _, isChecked ->
            settings.shouldClosedCaption = isChecked
            binding.collapsibleVideoViewVideo.setClosedCaptionsEnabled(isChecked)
        }
        binding.mute.setOnClickListener {
            // Toggles against the player's actual mute state and stores the result in settings.
            updateMute(!binding.collapsibleVideoViewVideo.isMuted)
            // resume a user-paused ad when toggling mute
            if (binding.collapsibleVideoViewVideo.isUserPaused && binding.collapsibleVideoViewVideo.isAdPlaying) {
                handlePlayPauseButton(isPaused = false, updateProgressBar = binding.collapsibleVideoViewVideo.isContentStarted)
                binding.collapsibleVideoViewVideo.start()
            }

            updateHeaderVideoControls() // refresh the controls, including the mute icon
        }
    }

    /**
     * The pending flag is consumed first so every early return still clears it. A hidden header
     * only records the guid as the video to resume, and only if the payload lists it; otherwise
     * the guid is resolved again from the payload and, with autoplay, the old player is destroyed
     * and the video plays muted.
     */
    private fun startPendingVodVideo(guid: String?) {
        this.settings.nextVideoIsPending = false // consume the pending state
        if (guid.isNullOrEmpty()) return
        else if (settings.isComponentClosedByUser) return
        if (!canDisplay()) {
            if (payload != null && payload?.vodVideos?.any { it.videoGuid == guid } == true)
                settings.videoGuidToResume = guid
            return
        }
        // resolve the video from the current payload again, the list may hold new objects for the same data
        payload?.vodVideos?.firstOrNull { it.videoGuid == guid }?.let { newVideo ->
            if (canAutoplay()) {
                binding.collapsibleVideoViewVideo.destroy(true)
                updateMute(true)
                playVodVideo(newVideo)
            }
        }
    }

    /**
     * Skin before mode: skinForVod reads headerCollapsed, and neither skin method reads mode.
     */
    private fun setMode(value: CollapsingVideoMode) {
        when (value) {
            CollapsingVideoMode.LIVE -> skinForLive()
            CollapsingVideoMode.VOD -> skinForVod()
        }

        mode = value
    }
    // endregion

    // region helpers
    fun setShouldSuppressBasedOnUiConstraints(shouldSuppressBasedOnUiConstraints: Boolean) {
        if (this.shouldSuppressBasedOnUiConstraints == shouldSuppressBasedOnUiConstraints) {
            return
        }
        this.shouldSuppressBasedOnUiConstraints = shouldSuppressBasedOnUiConstraints
        if (settings.isComponentClosedByUser) {// user has specifically closed the player.  Bail out.
            return
        }
        if (this.shouldSuppressBasedOnUiConstraints) {
            updateMute(true)
            close(false)
            settings.videoPositionToResume = null // flush saved info
        } else {
            resumePlayback()

            if (binding.controlsOverlay.visibility == View.VISIBLE)
                transitionVideoPlayerControlsAlpha()
        }

        displayStaticUiElements()
    }

    /**
     * True while live with a featured event that the user has not closed, or after a close during
     * live. In diagnostics builds the debug switch for hiding live video turns the result false.
     */
    fun shouldDisregardOtherFeaturedLiveComponentsForUser(): Boolean {
        // in the live state, and features content, and the user hasn't closed the component.
        return if ((mode == CollapsingVideoMode.LIVE && payload?.featuredEventData != null && !settings.isComponentClosedByUser) || settings.wasClosedWhileLive) {
            if (!Diagnostics.getInstance().isEnabled) true else !DebugSettingsRepository.isLiveVideoOnCollapsingComponentSuppressed()// exception to this rule in dev only
        } else {
            false
        }
    }

    private fun skinForLive() {
        // Live uses fixed dark colors whatever the app theme.
        binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.secondary_surface_dark))
        binding.collapsibleVideoViewTitleExpanded.setTextColor(ContextCompat.getColor(context, R.color.primary_text_dark))
        binding.collapsibleVideoViewVideoDescription.setTextColor(ContextCompat.getColor(context, R.color.primary_text_dark))
        binding.collapsibleVideoViewVideoClose.setColorFilter(ContextCompat.getColor(context, R.color.icon_primary_dark), PorterDuff.Mode.MULTIPLY)
    }

    private fun skinForVod() {
        // VOD follows the theme surface and text colors.
        binding.root.setBackgroundColor(ArrowheadThemeUtils.getSurfaceColor(context))
        binding.collapsibleVideoViewTitleExpanded.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
        binding.collapsibleVideoViewVideoDescription.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
        // Same close icon tint rule as displayStaticVodUiElements: theme icon color when
        // collapsed, dark otherwise.
        if (settings.headerCollapsed) {
            binding.collapsibleVideoViewVideoClose.setColorFilter(ArrowheadThemeUtils.getColor(context, R.attr.app_icon_primary), PorterDuff.Mode.MULTIPLY)
        } else {
            binding.collapsibleVideoViewVideoClose.setColorFilter(ContextCompat.getColor(context, R.color.icon_primary_dark), PorterDuff.Mode.MULTIPLY)
        }
    }

    /**
     * Display live or upcoming tag within the mini banner as applicable
     */
    private fun showTagForLiveMode(isNonAutoPlay: Boolean) {
        // An upcoming featured video gets the start time tag; anything else gets the live tag,
        // with the audio indicator only in the autoplay state.
        val featuredEventData = payload?.featuredEventData
        val featuredVideo = featuredEventData?.video
        if (featuredVideo != null && featuredVideo.isUpcoming) {
            showUpcomingTag(featuredVideo)
        } else {
            showLiveTag(!isNonAutoPlay)
        }
    }

    private fun showLiveTag(showAudioElement: Boolean) {
        // Visible in both layouts, unlike the VOD tag, which shows only when collapsed.
        binding.videoStatusTag.setBackgroundResource(R.drawable.rounded_corners_video_live)
        binding.videoStatusTag.visibility = View.VISIBLE
        binding.videoStatusTag.text = context.getString(R.string.live)

        if (showAudioElement) {
            addAudioIndicatorDrawable()
        } else {
            binding.videoStatusTag.setCompoundDrawables(null, null, null, null)
        }
    }

    private fun showUpcomingTag(liveVideoData: LiveVideoData) {
        binding.videoStatusTag.setBackgroundResource(R.drawable.rounded_corners_video_upcoming_unthemed)
        // Start time comes in seconds and is converted to milliseconds; for example 90 becomes
        // 90000. A missing start time gives null text and an INVISIBLE tag.
        val upcomingDate = liveVideoData.getStartTimeInSeconds()?.let { UpcomingEventHelper.buildDateString(TimeUnit.SECONDS.toMillis(it)) }
        binding.videoStatusTag.text = upcomingDate
        binding.videoStatusTag.visibility = if (upcomingDate.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        // do not show audio indicator for upcoming events
        binding.videoStatusTag.setCompoundDrawables(null, null, null, null)
    }

    private fun addAudioIndicatorDrawable() {
        // The indicator is added in the end (right) slot; onResumeVideo and onPauseVideo read it
        // back at index 2.
        val compoundDrawables = binding.videoStatusTag.compoundDrawables
        if (compoundDrawables.firstOrNull() == null) {
            // add audio indicator to watching live tag
            val audioAnimationDrawable = ResourcesCompat.getDrawable(resources, R.drawable.audio_animation, null) as? AnimationDrawable
            // Sized from dimension resources, since setCompoundDrawables needs bounds set by the
            // caller.
            audioAnimationDrawable?.setBounds(0, 0, resources.getDimensionPixelSize(R.dimen.collapsing_video_view_audio_indicator_width), resources.getDimensionPixelSize(R.dimen.collapsing_video_view_audio_indicator_height))

            binding.videoStatusTag.setCompoundDrawables(null, null, audioAnimationDrawable, null)
            // The animation starts only when the user has not paused playback.
            if (!binding.collapsibleVideoViewVideo.isUserPaused && audioAnimationDrawable != null) {
                audioAnimationDrawable.start()
            }
        }
    }

    /**
     * Lets the host skip reopening after a user close.
     */
    fun isUserClosed() = settings.isComponentClosedByUser

    /**
     * Whether the video of the current mode may autoplay.
     */
    private fun canAutoplay(): Boolean {
        // Never while casting or while a picture-in-picture request is outstanding, and never when
        // the user preference forbids it. VOD is otherwise always allowed; LIVE also needs a
        // featured event with a video that is not restricted, is live, has a non-empty autoplay
        // URL and is not upcoming. A missing event or video gives false.
        return !CastUtils.isConnected() &&
                !pipRequested &&
                Preferences.canAutoplay() &&
                when (mode) {
                    CollapsingVideoMode.LIVE -> payload?.featuredEventData?.let { featuredEventData ->
                        featuredEventData.video?.let { video ->
                            !video.isRestricted && featuredEventData.isLive && video.autoplayUrl.isNotEmpty() && !featuredEventData.isUpcoming
                        }
                    } ?: false
                    CollapsingVideoMode.VOD -> true
                }
    }

    private fun canDisplay(): Boolean {
        // Blocked by UI suppression and on tablets.
        return !shouldSuppressBasedOnUiConstraints && !Configuration.isTabletDevice()
    }
    // endregion

    // region view manipulation
    private fun updateHeaderVideoControls() {
        // The icon follows the player's real mute state rather than settings.
        binding.mute.setImageResource(
            if (binding.collapsibleVideoViewVideo.isMuted) R.drawable.ic_muted_icon else R.drawable.ic_unmuted_icon
        )

        // Content shows all controls, plus captions and timestamp only when expanded; an ad shows
        // mute and the ad timer only; loading and unavailable hide them all.
        when (currentHeaderVideoState) {
            MutedAutoPlayStateEnum.CONTENT_PLAYING -> {
                binding.mute.visibility = View.VISIBLE
                binding.headerVideoPlayPause.visibility = View.VISIBLE
                binding.headerVideoExpand.visibility = View.VISIBLE
                binding.collapsibleVideoViewVideoClose.visibility = View.VISIBLE
                if (settings.headerCollapsed) {
                    adjustControls(false)
                    binding.collapsibleVideoViewCaptions.visibility = View.INVISIBLE
                    binding.collapsibleVideoViewTimestamp.visibility = View.INVISIBLE
                } else {
                    adjustControls(true)
                    if (binding.collapsibleVideoViewVideo.hasClosedCaption()) {
                        binding.collapsibleVideoViewCaptions.visibility = View.VISIBLE
                    } else {
                        binding.collapsibleVideoViewCaptions.visibility = View.INVISIBLE
                    }
                    binding.collapsibleVideoViewTimestamp.visibility = if (mode == CollapsingVideoMode.VOD) View.VISIBLE else View.GONE
                }
            } // the ad has started, hide playback controls
            MutedAutoPlayStateEnum.AD_PLAYING -> {
                binding.mute.visibility = View.VISIBLE
                binding.collapsibleVideoViewTimestamp.visibility = View.VISIBLE
                binding.headerVideoPlayPause.visibility = View.GONE
                binding.headerVideoExpand.visibility = View.GONE
                binding.collapsibleVideoViewCaptions.visibility = View.INVISIBLE
            }
            // otherwise hide all the controls
            else -> {
                binding.mute.visibility = View.GONE
                binding.headerVideoPlayPause.visibility = View.GONE
                binding.headerVideoExpand.visibility = View.GONE
                binding.collapsibleVideoViewCaptions.visibility = View.INVISIBLE
                binding.collapsibleVideoViewTimestamp.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Sets the close icon tint, then sizes the buttons for the current state. Content: expanded
     * uses 40 dp buttons with 40 dp margins, collapsed 35 dp buttons with 16 dp margins. Ad: only
     * mute, 60 dp expanded or 40 dp collapsed, with no margin. Unavailable restores the thumbnail
     * layer; loading leaves sizes as they are.
     */
    private fun adjustControls(videoPlayerExpanded: Boolean) {
        val c = context ?: return

        // Live always uses the dark tint, as does an expanded VOD header.
        if (videoPlayerExpanded || mode == CollapsingVideoMode.LIVE) {
            binding.collapsibleVideoViewVideoClose.setColorFilter(ContextCompat.getColor(c, R.color.icon_primary_dark), PorterDuff.Mode.MULTIPLY)
        } else {
            binding.collapsibleVideoViewVideoClose.setColorFilter(ArrowheadThemeUtils.getColor(c, R.attr.app_icon_primary), PorterDuff.Mode.MULTIPLY)
        }

        when (currentHeaderVideoState) {
            MutedAutoPlayStateEnum.CONTENT_PLAYING -> {
                val marginSize: Float
                val headerHeight: Float

                if (videoPlayerExpanded) {
                    // header is expanded
                    headerHeight = 40f
                    marginSize = 40f
                } else {
                    // header is collapsed
                    headerHeight = 35f
                    marginSize = 16f
                }

                binding.headerVideoPlayPause.layoutParams = LinearLayout.LayoutParams(Utils.dpToPx(headerHeight), Utils.dpToPx(headerHeight))
                binding.headerVideoExpand.layoutParams = LinearLayout.LayoutParams(Utils.dpToPx(headerHeight), Utils.dpToPx(headerHeight)).apply { marginStart = Utils.dpToPx(marginSize) }
                binding.mute.layoutParams = LinearLayout.LayoutParams(Utils.dpToPx(headerHeight), Utils.dpToPx(headerHeight)).apply { marginEnd = Utils.dpToPx(marginSize) }
            }
            MutedAutoPlayStateEnum.AD_PLAYING -> {
                val headerHeight: Float

                if (videoPlayerExpanded) {
                    // header is expanded
                    headerHeight = 60f
                } else {
                    // header is collapsed
                    headerHeight = 40f
                }

                binding.mute.layoutParams = LinearLayout.LayoutParams(Utils.dpToPx(headerHeight), Utils.dpToPx(headerHeight)).apply { marginEnd = Utils.dpToPx(0f) }
            }
            MutedAutoPlayStateEnum.PLAYER_UNAVAILABLE -> {
                if (!canAutoplay()) {
                    // ensure visibility state is correct if we've lost this ability since an init() finished
                    binding.autoplayThumbnail.visibility = View.VISIBLE
                    hideShowNonAutoplayPlayButton()
                }
                binding.collapsibleVideoViewVideoClose.visibility = View.VISIBLE
                binding.collapsibleVideoViewVideoProgress.visibility = View.GONE
                binding.autoplaySeekbar.visibility = View.INVISIBLE
            }
            MutedAutoPlayStateEnum.VIDEO_LOADING -> return
        }
    }

    /**
     * Plays the morph from the old icon to the new one: pause-to-play when paused, play-to-pause
     * otherwise, with a static play icon when no drawable loads. The seekbar is refreshed only
     * when playing and updateProgressBar is true.
     */
    private fun handlePlayPauseButton(isPaused: Boolean, updateProgressBar: Boolean = true) {
        val c = context
        val video: AnimatedVectorDrawable? = if (c != null) {
            if (isPaused) {
                ContextCompat.getDrawable(c, R.drawable.avd_pause_to_play) as AnimatedVectorDrawable?
            } else {
                ContextCompat.getDrawable(c, R.drawable.avd_play_to_pause) as AnimatedVectorDrawable?
            }
        } else null

        if (video != null) {
            binding.headerVideoPlayPause.setImageDrawable(video)
            video.start()
        } else {
            binding.headerVideoPlayPause.setImageResource(R.drawable.ic_video_player_play)
        }

        // Reads position and duration straight from the player, so the bar matches the player
        // right away.
        if (updateProgressBar && !isPaused) {
            updateSeekbarAndTimerForContent(binding.collapsibleVideoViewVideo.currentPosition, binding.collapsibleVideoViewVideo.duration.toInt())
        }
    }

    /**
     * Marks the icon as earned, resizes for the current collapse state and fades it in over 500
     * ms.
     */
    private fun showHeaderCloseIcons() {
        settings.headerCloseShown = true
        adjustControls(!settings.headerCollapsed)
        animateHeaderElementsAlpha(listOf(binding.collapsibleVideoViewVideoClose), true)
    }

    private fun updateMute(setMuted: Boolean, audioFocusLost: Boolean = false) {
        // Saved to settings so the next config starts silent or audible to match.
        settings.shouldMuteVideo = setMuted
        binding.collapsibleVideoViewVideo.setIsMuted(setMuted)
        binding.mute.setImageResource(if (setMuted) R.drawable.ic_muted_icon else R.drawable.ic_unmuted_icon)
    }

    /**
     * true hides a visible overlay and rearms the player tap to show it; false fades the overlay
     * in, refreshes controls, then either cancels pending hides (paused) or schedules a hide after
     * 2000 ms.
     */
    private fun enableDisableHeaderClickArea(enable: Boolean, playerPaused: Boolean = false) {
        if (enable) {
            if (binding.controlsOverlay.visibility == View.VISIBLE) {
                transitionVideoPlayerControlsAlpha()
            }

            // Each tap shows the overlay again, which schedules another delayed hide.
            binding.collapsibleVideoViewVideo.setOnClickListener { enableDisableHeaderClickArea(enable = false) }
        } else {
            if (binding.controlsOverlay.visibility != View.VISIBLE) {
                // The fade-in is skipped when the overlay is already visible, so repeated taps
                // don't restart it.
                val animFadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in).apply { duration = 300 }
                binding.controlsOverlay.alpha = 1f
                binding.controlsOverlay.visibility = View.VISIBLE
                binding.controlsOverlay.startAnimation(animFadeIn)
            }

            updateHeaderVideoControls()

            // Keep the controls shown while paused, otherwise hide them after a delay
            if (playerPaused) {
                // Clears every message and callback on this view's handler, including the pending
                // delayed hide, so the controls stay while paused.
                binding.controlsOverlay.handler.removeCallbacksAndMessages(null)
            } else {
                // Hides the overlay after 2000 ms; the call with enable true also rearms the tap
                // listener.
                binding.controlsOverlay.postDelayed({
                    enableDisableHeaderClickArea(enable = true)
                    transitionVideoPlayerControlsAlpha()
                }, 2000)
            }
        }
    }

    /**
     * Remaining ad time is length minus current; for example 15000 and 4000 ms give 11000 ms,
     * which getFormattedTime shows as 11 s in the ad format. The seekbar is recolored for ads and
     * the end label cleared.
     */
    private fun updateSeekbarAndTimerForAd(currentAdTime: Int, currentAdDuration: Int) {
        if (canAutoplay()) {
            val c = context ?: return
            binding.noAutoplayPlay.visibility = View.GONE
            binding.collapsibleVideoViewTimestamp.visibility = View.VISIBLE
            binding.collapsibleVideoViewVideoDurationStart.text = SportCaster.getInstance().getString(R.string.ad_timer_text, getFormattedTime((currentAdDuration - currentAdTime).toLong()))
            binding.collapsibleVideoViewVideoDurationEnd.text = ""
            binding.autoplayTimerDurationMarker.visibility = View.INVISIBLE
            binding.autoplaySeekbar.visibility = View.VISIBLE
            binding.autoplaySeekbar.progressDrawable.colorFilter = PorterDuffColorFilter(ResourcesCompat.getColor(c.resources, R.color.video_player_ad_seekbar_color, null), PorterDuff.Mode.MULTIPLY)
            binding.autoplaySeekbar.setProgress(currentAdTime)
            binding.autoplaySeekbar.setMax(currentAdDuration)
        }
    }

    /**
     * Only runs with autoplay and display allowed. Live hides the seekbar and timestamp; VOD sets
     * both labels, tints the bar, and shows the duration marker only while content plays in the
     * expanded header, hiding the timestamp otherwise.
     */
    private fun updateSeekbarAndTimerForContent(currentPositionMs: Int, durationMs: Int) {
        if (canAutoplay() && canDisplay()) {
            if (mode == CollapsingVideoMode.LIVE) {
                // live streams have no seekbar or timestamp
                binding.collapsibleVideoViewTimestamp.visibility = View.GONE
                binding.autoplaySeekbar.visibility = View.GONE
                return
            } else {
                val c = context ?: return
                binding.noAutoplayPlay.visibility = View.GONE
                binding.collapsibleVideoViewTimestamp.visibility = View.VISIBLE
                // Progress goes to 0 before the new value, so each update starts from a reset bar.
                binding.autoplaySeekbar.progress = 0
                binding.autoplaySeekbar.visibility = View.VISIBLE
                binding.autoplaySeekbar.progressDrawable.colorFilter = PorterDuffColorFilter(
                    ResourcesCompat.getColor(c.resources, R.color.ui_element_active_dark, null), PorterDuff.Mode.MULTIPLY
                )
                binding.collapsibleVideoViewVideoDurationStart.text = getFormattedTime(currentPositionMs.toLong())
                binding.collapsibleVideoViewVideoDurationEnd.text = getFormattedTime(durationMs.toLong())
                binding.autoplaySeekbar.setProgress(currentPositionMs)
                binding.autoplaySeekbar.max = durationMs
                if (currentHeaderVideoState == MutedAutoPlayStateEnum.CONTENT_PLAYING && !settings.headerCollapsed) {
                    binding.autoplayTimerDurationMarker.visibility = View.VISIBLE
                } else {
                    binding.autoplayTimerDurationMarker.visibility = View.INVISIBLE
                    binding.collapsibleVideoViewTimestamp.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Milliseconds are cut to whole seconds, so 65999 ms formats as 65 s; the ad or content format
     * is chosen from currentHeaderVideoState.
     */
    private fun getFormattedTime(timeMs: Long): String {
        val builder = StringBuilder()
        val formatter = Formatter(builder, Locale.getDefault())
        return when (currentHeaderVideoState) {
            MutedAutoPlayStateEnum.AD_PLAYING -> VideoUtil.videoDurationStringForAd(timeMs / 1000, formatter)
            else -> VideoUtil.videoDurationStringForTime(timeMs / 1000, builder, formatter)
        }
    }

    private val videoStateListener = object : SportsVideoView.StateListener {
        override fun onPlayerReady() {
            // The caption checkbox, restored from settings in playVodVideo, is applied once the
            // player can take it.
            binding.collapsibleVideoViewVideo.setClosedCaptionsEnabled(binding.collapsibleVideoViewCaptions.isChecked)
            // Tells the player it is not fullscreen; the expand actions send the "expanded" state
            // instead.
            binding.collapsibleVideoViewVideo.sendStateChange("fullscreen", false)
        }

        override fun onPlayerDestroyed() {
            // Without currentVod, the guid fallbacks drop to the first unwatched video.
            currentVod = null
        }

        override fun onAudioFocusLost() {
            // Losing audio focus pauses and mutes, and the icon shows paused.
            handlePlayPauseButton(isPaused = true) // handle pause state
            updateMute(audioFocusLost = true, setMuted = true)
            binding.collapsibleVideoViewVideo.pause()
        }

        override fun onPlayerRecreated(player: IVideoPlayer) {
            // no-op
        }

        // Without autoplay, only the static UI is redrawn. With autoplay the saved resume guid and
        // position are cleared since playback is live again, and in live mode a stopped audio
        // indicator is restarted.
        override fun onResumeVideo(userRequested: Boolean) {
            if (!canAutoplay()) {
                displayStaticUiElements()
            } else {
                handlePlayPauseButton(isPaused = false, updateProgressBar = false)

                settings.videoGuidToResume = null
                settings.videoPositionToResume = null
                binding.noAutoplayPlay.visibility = View.GONE
                if (mode == CollapsingVideoMode.LIVE) {
                    val start = binding.videoStatusTag.compoundDrawables.getOrNull(2) as? AnimationDrawable
                    if (start != null && !start.isRunning) {
                        start.start()
                    }
                }
            }
        }

        // A pause the user did not ask for, on a configured player, mutes it; in VOD it also saves
        // the guid and, once content has started, the position. Example: paused at 42000 ms of
        // content, a later resumeVodPlayback rebuilds at 42000 ms with pre-roll off; paused during
        // the ad, only the guid is saved, so the video restarts from the top with pre-roll
        // allowed.
        override fun onPauseVideo(userRequested: Boolean) {
            val vodConfig = binding.collapsibleVideoViewVideo.currentConfig

            if (vodConfig != null && binding.collapsibleVideoViewVideo.isConfiguredToPlay) {
                if (!userRequested) {
                    updateMute(true)
                    if (mode == CollapsingVideoMode.VOD) {
                        settings.videoGuidToResume = vodConfig.mpxRefId
                        if (binding.collapsibleVideoViewVideo.isContentStarted) {
                            settings.videoPositionToResume = binding.collapsibleVideoViewVideo.currentPosition
                        }
                    }
                }
            }

            // The live audio indicator stops on any pause, user asked or not.
            if (mode == CollapsingVideoMode.LIVE) {
                val compoundDrawables = binding.videoStatusTag.compoundDrawables
                val audioIndicatorDrawable = compoundDrawables.getOrNull(2) as? AnimationDrawable
                audioIndicatorDrawable?.stop()
            }
        }

        override fun onContentProgress(currentPositionMs: Int, durationMs: Long) {
            // The duration is narrowed to Int for the seekbar.
            updateSeekbarAndTimerForContent(currentPositionMs, durationMs.toInt())
        }

        override fun onAdTimeUpdated(adLengthInMilli: Long, adCurrentTimeInMilli: Long, formattedTimeRemaining: String?) {
            updateSeekbarAndTimerForAd(adCurrentTimeInMilli.toInt(), adLengthInMilli.toInt())
            // The close icon is earned 3000 ms into an ad: at 2500 ms it stays hidden and the flag
            // is reset, at 3100 ms it fades in once.
            if (adCurrentTimeInMilli > X_VISIBLE_TIME_LIMIT) {
                if (!settings.headerCloseShown) {
                    showHeaderCloseIcons()
                }
            } else {
                // We should not show the close button if we're too early into the ad
                settings.headerCloseShown = false
                binding.collapsibleVideoViewVideoClose.visibility = View.GONE
            }

            // Any ad tick means the player is showing frames, so the thumbnail goes.
            binding.autoplayThumbnail.visibility = View.GONE

            // handle expanded live state
            if (mode == CollapsingVideoMode.LIVE && !settings.headerCollapsed) {
                binding.videoStatusTag.visibility = View.INVISIBLE
                binding.liveStationFlag.visibility = View.INVISIBLE
            } else if (settings.headerCollapsed) {
                binding.videoStatusTag.visibility = View.VISIBLE
                // For handling collapsed live state.
                binding.liveStationFlag.setTextOrInvisible(payload?.featuredEventData?.getCallSignId())
            }
        }

        override fun onBuffer(isBuffering: Boolean) {
            // Losing autoplay mid-stream drops back to the static thumbnail state.
            if (!canAutoplay()) {
                displayStaticUiElements()
                return
            } else {
                binding.noAutoplayPlay.visibility = View.GONE
            }

            if (isBuffering) {
                binding.collapsibleVideoViewVideoProgress.visibility = View.VISIBLE
            } else {
                // While still loading the spinner stays visible even when buffering stops.
                if (currentHeaderVideoState != MutedAutoPlayStateEnum.VIDEO_LOADING) {
                    binding.collapsibleVideoViewVideoProgress.visibility = View.INVISIBLE

                    // show the timer if we were mid-play
                    if (!settings.headerCollapsed && !binding.collapsibleVideoViewVideo.isAdPlaying) {
                        binding.autoplayTimerDurationMarker.visibility = View.VISIBLE
                    }
                }
            }

            // leave the loading state once the ad or the content is playing
            if (currentHeaderVideoState == MutedAutoPlayStateEnum.VIDEO_LOADING && binding.collapsibleVideoViewVideo.isAdPlaying) {
                currentHeaderVideoState = MutedAutoPlayStateEnum.AD_PLAYING
                binding.autoplayThumbnail.visibility = View.GONE
                binding.noAutoplayPlay.visibility = View.GONE
                binding.collapsibleVideoViewVideo.visibility = View.VISIBLE
                binding.collapsibleVideoViewVideoProgress.visibility = View.INVISIBLE
            } else if (currentHeaderVideoState == MutedAutoPlayStateEnum.VIDEO_LOADING && binding.collapsibleVideoViewVideo.isPlaying) {
                currentHeaderVideoState = MutedAutoPlayStateEnum.CONTENT_PLAYING
                binding.autoplayThumbnail.visibility = View.GONE
                binding.noAutoplayPlay.visibility = View.GONE
                binding.collapsibleVideoViewVideo.visibility = View.VISIBLE
                binding.collapsibleVideoViewVideoProgress.visibility = View.INVISIBLE
                transitionVideoStateTag()
                enableDisableHeaderClickArea(enable = true)
            }
        }

        override fun onVideoAdStateChanged(isAdPlaying: Boolean) {
            // Entering an ad once sets the "up next" tag and arms the tap; repeats while in
            // AD_PLAYING are ignored.
            if (isAdPlaying && currentHeaderVideoState != MutedAutoPlayStateEnum.AD_PLAYING) {
                currentHeaderVideoState = MutedAutoPlayStateEnum.AD_PLAYING
                binding.videoStatusTag.text = context.getString(R.string.up_next)
                enableDisableHeaderClickArea(enable = true)
            }
        }

        override fun onContentStarted() {
            // The state before this call tells whether content follows an ad or a load, which
            // decides the one-time UI changes below.
            val lastMutedAutoPlayState = currentHeaderVideoState
            currentHeaderVideoState = MutedAutoPlayStateEnum.CONTENT_PLAYING

            if (mode == CollapsingVideoMode.VOD) {
                if (!canAutoplay()) {
                    displayStaticUiElements()
                    return
                } else {
                    binding.noAutoplayPlay.visibility = View.GONE
                    // Coming from an ad or a load, a collapsed header earns the close icon, an
                    // expanded header hides it, and the tag transition and tap handling are set
                    // up.
                    if (lastMutedAutoPlayState == MutedAutoPlayStateEnum.AD_PLAYING || lastMutedAutoPlayState == MutedAutoPlayStateEnum.VIDEO_LOADING) {
                        // show header close button in case user wants to watch the video
                        if (!settings.headerCloseShown && settings.headerCollapsed) {
                            showHeaderCloseIcons()
                        } else if (!settings.headerCollapsed) {
                            binding.collapsibleVideoViewVideoClose.visibility = View.GONE
                        }

                        transitionVideoStateTag()
                        enableDisableHeaderClickArea(enable = true)
                        binding.autoplayThumbnail.visibility = View.GONE
                    }
                }
            } else if (mode == CollapsingVideoMode.LIVE) {
                // From here, restarts of this event skip the pre-roll until a different event
                // arrives in setPayload.
                settings.shouldOmitPrerollOnLive = true // the pre-roll already played for this event
                settings.headerCloseShown = true // since it's live, we always need the close button.
                showTagForLiveMode(false)
                binding.autoplaySeekbar.visibility = View.GONE // live streams have no seekbar or timestamp
                binding.collapsibleVideoViewTimestamp.visibility = View.GONE

                // Tap handling is armed only after an ad or a load, not for repeated content
                // starts.
                if (lastMutedAutoPlayState == MutedAutoPlayStateEnum.AD_PLAYING || lastMutedAutoPlayState == MutedAutoPlayStateEnum.VIDEO_LOADING) {
                    enableDisableHeaderClickArea(true)
                }
                binding.autoplayThumbnail.visibility = View.GONE
                binding.liveStationFlag.setTextOrInvisible(payload?.featuredEventData?.getCallSignId())
            }
        }

        override fun onPlaybackComplete() {
            // The finished video has nothing to resume.
            settings.videoGuidToResume = null
            settings.videoPositionToResume = null

            // The next unwatched video plays in VOD mode even after a live stream ends; with none
            // left the header slides away without a user close and the state becomes unavailable.
            firstUnwatchedVideo?.let { nextVideo ->
                setMode(CollapsingVideoMode.VOD)
                playVodVideo(nextVideo)
            } ?: run {
                currentVod = null
                dismissVideoHeader(false)
                currentHeaderVideoState = MutedAutoPlayStateEnum.PLAYER_UNAVAILABLE
            }
        }

        override fun onError(errorMsg: String?) {
            Diagnostics.i(TAG, "error: $errorMsg")
            // A live error moves to VOD only when an unwatched video exists; otherwise, and for
            // any VOD error, the header closes without animation and resume state is cleared.
            if (mode == CollapsingVideoMode.LIVE) { // Quiet failure mode wherein we ignore and move to VOD
                firstUnwatchedVideo?.let {
                    setMode(CollapsingVideoMode.VOD)
                    resumeVodPlayback() // attempt to resume vod
                    return
                }
            }
            dismissVideoHeader(false, false)
            settings.videoGuidToResume = null
            currentVod = null
            currentHeaderVideoState = MutedAutoPlayStateEnum.PLAYER_UNAVAILABLE
        }

        override fun onDaiAdRequested(paramMap: Map<String, String>) {
            // no-op
        }

        override fun onPrerollAdRequested(adUrlToAvia: String) {
            // no-op
        }

        // Adds this header's overlay views to the player's own list; the tag and call sign count
        // only in the expanded layout, where they sit on the video.
        override fun getObstructions(videoView: SportsVideoView?): List<View> {
            val handlerObstructions = videoView?.getCoreAdObstructionList()
                ?.filterNotNull()?.toMutableList() ?: mutableListOf()
            handlerObstructions.addAll(listOf(
                binding.collapsibleVideoViewVideoProgress,
                binding.mute,
                binding.headerVideoPlayPause,
                binding.controls,
                binding.controlsOverlay,
                binding.collapsibleVideoViewCaptions,
                binding.collapsibleVideoViewTimestamp,
                binding.autoplayThumbnail,
                binding.headerVideoExpand
            ))

            if (!settings.headerCollapsed) {
                handlerObstructions.add(binding.videoStatusTag)
                handlerObstructions.add(binding.liveStationFlag)
            }
            return handlerObstructions
        }

        override fun getTrackingContextMap(config: IPlayVideoConfig): Map<String, Any> {
            var localOmnitureData = omnitureData
            if (localOmnitureData == null) {
                // Passes when there is no owner, when detached, or when diagnostics are off; only
                // an attached, initialized view in a diagnostics build throws.
                check(lifecycleOwner == null || !isAttachedToWindow || !Diagnostics.getInstance().isEnabled) { "Omniture Data cannot be null when loading Tracking Params!" }
                localOmnitureData = OmnitureData.newInstance()
            }
            // Copied so adding the playlist position does not change the shared tracking data.
            val customData = HashMap(localOmnitureData.getContextData())
            (config.mpxRefId?.let { getMediaPlaylistPositionOfVideo(it) })?.let { customData["mediaPlaylistPosition"] = it.toString() }

            return TrackingUtils.loadTrackers(config, customData)
        }
    }

    /**
     * Non-HQ video does nothing. An existing requestor is restarted instead of replaced. Otherwise
     * a requestor is built from the lifecycle owner, dvrUrl and its TTL when the URL is non-empty,
     * then observed and started.
     */
    private fun startSegmentRequestor(hqVideo: LiveVideoData) {
        if (!hqVideo.isHq) {
            return
        }
        // Reuse the existing requestor
        segmentRequestor?.let { requestor ->
            requestor.startRequests()
            return
        }

        SafeLet.safeLet(lifecycleOwner, hqVideo.dvrUrl) { owner, dvrUrl ->
            if (dvrUrl.isNotEmpty()) {
                segmentRequestor = HQSegmentRequestor(hqVideo.dvrUrlTTL, dvrUrl, owner)

                segmentRequestor?.let { requestor ->
                    requestor.segmentsLiveData.observe(owner, segmentObserver)
                    requestor.startRequests()
                }
            }
        }
    }

    private fun destroySegmentRequestor() {
        // With no lifecycle owner this returns early and the requestor, if any, is kept.
        val lifecycleOwner = this.lifecycleOwner ?: return
        this.segmentRequestor?.segmentsLiveData?.removeObserver(segmentObserver)
        // The observer is removed before the requestor is destroyed, so no late segment reaches
        // the titles.
        segmentRequestor?.destroy(lifecycleOwner)
        segmentRequestor = null
    }

    /**
     * Restores the collapsed layout when the saved state was collapsed and the user had not closed
     * the header; expanded state needs no change.
     */
    fun setSettings(settings: CollapsingVideoViewSettings) {
        this.settings = settings
        if (!settings.isComponentClosedByUser && settings.headerCollapsed) {
            transitionHeader(R.layout.collapsing_video_view_collapsed, null, context, true)
        }
    }

    /**
     * One 500 ms animation is built and started on each target; fade-in makes the view visible as
     * it starts, fade-out makes it INVISIBLE when it ends.
     */
    private fun animateHeaderElementsAlpha(targetObjects: List<View?>?, isAppearing: Boolean) {
        val anim = if (isAppearing) AnimationUtils.loadAnimation(context, R.anim.fade_in) else AnimationUtils.loadAnimation(context, R.anim.fade_out)
        anim.duration = 500
        targetObjects?.forEach { target ->
            anim.setAnimationListener(object : SimpleAnimationListener() {
                override fun onAnimationStart(animation: Animation) {
                    if (isAppearing) {
                        target?.visibility = View.VISIBLE
                    }
                }

                override fun onAnimationEnd(animation: Animation) {
                    if (!isAppearing) {
                        target?.visibility = View.INVISIBLE
                    }
                }
            })
            target?.startAnimation(anim)
        }
    }

    /**
     * Applies the target layout's constraints to the root inside a delayed transition, where a
     * null transition uses the platform default, then fades the tag and description, restyles, and
     * with autoplay sets visibility for the current player state. A null context does nothing.
     */
    private fun transitionHeader(toLayout: Int, transition: AutoTransition? = null, context: Context?, isCollapsing: Boolean) {
        val localContext = context ?: return
        val currentHeader = ConstraintSet().apply { clone(binding.root) }
        val nextHeader = ConstraintSet().apply { clone(localContext, toLayout) }

        TransitionManager.beginDelayedTransition(binding.root, transition)

        nextHeader.applyTo(binding.root)

        if (isCollapsing) {
            animateHeaderElementsAlpha(listOf(binding.videoStatusTag, binding.collapsibleVideoViewVideoDescription), true)
        } else {
            animateHeaderElementsAlpha(listOf(binding.videoStatusTag, binding.collapsibleVideoViewVideoDescription), false)
        }

        // styling after the layout change
        adjustControls(!settings.headerCollapsed)
        displayStaticUiElements()

        if (canAutoplay()) {
            // Starts the overlay transparent; only the user-paused content case brings it back to
            // full opacity.
            binding.controlsOverlay.alpha = 0f
            // handle updating transitions to a different state

            when (currentHeaderVideoState) {
                MutedAutoPlayStateEnum.CONTENT_PLAYING -> {
                    binding.autoplayThumbnail.visibility = View.GONE
                    binding.collapsibleVideoViewVideoProgress.visibility = View.INVISIBLE

                    // A close icon already earned is faded in again in the collapsed layout.
                    if (settings.headerCollapsed && settings.headerCloseShown) {
                        showHeaderCloseIcons()
                    }
                    // If the user paused the content, keep the controls shown
                    if (binding.collapsibleVideoViewVideo.isUserPaused) {
                        updateHeaderVideoControls()
                        binding.controlsOverlay.alpha = 1f
                        binding.controlsOverlay.visibility = View.VISIBLE
                    }
                }
                MutedAutoPlayStateEnum.AD_PLAYING -> {
                    binding.autoplayThumbnail.visibility = View.GONE
                    binding.collapsibleVideoViewVideoProgress.visibility = View.INVISIBLE
                    // An earned icon stays during an ad; one not yet earned is hidden.
                    if (settings.headerCloseShown) {
                        showHeaderCloseIcons()
                    } else {
                        binding.collapsibleVideoViewVideoClose.visibility = View.INVISIBLE
                    }
                }
                MutedAutoPlayStateEnum.VIDEO_LOADING -> {
                    binding.collapsibleVideoViewVideoClose.visibility = View.INVISIBLE
                }
                MutedAutoPlayStateEnum.PLAYER_UNAVAILABLE -> {
                    if (!canAutoplay()) {
                        // ensure visibility is set correctly for showing thumbnail
                        binding.autoplayThumbnail.visibility = View.VISIBLE
                        hideShowNonAutoplayPlayButton()
                    }
                    binding.collapsibleVideoViewVideoClose.visibility = View.VISIBLE
                    binding.collapsibleVideoViewVideoProgress.visibility = View.GONE
                    binding.autoplaySeekbar.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * In the expanded layout during content, a visible close icon fades with the controls; the
     * overlay then fades over 300 ms and its controls go INVISIBLE, keeping the timestamp during a
     * VOD ad because it holds the ad countdown.
     */
    private fun transitionVideoPlayerControlsAlpha() {
        if (binding.collapsibleVideoViewVideoClose.visibility == View.VISIBLE && !settings.headerCollapsed && currentHeaderVideoState == MutedAutoPlayStateEnum.CONTENT_PLAYING) {
            animateHeaderElementsAlpha(listOf(binding.collapsibleVideoViewVideoClose), false)
        }

        val animFadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out).apply { duration = 300 }
        animFadeOut.setAnimationListener(object : com.cydevia.view.animation.SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation) {
                binding.controlsOverlay.visibility = View.GONE
                binding.headerVideoPlayPause.visibility = View.INVISIBLE
                binding.headerVideoExpand.visibility = View.INVISIBLE
                binding.mute.visibility = View.INVISIBLE
                binding.collapsibleVideoViewCaptions.visibility = View.INVISIBLE

                if (mode == CollapsingVideoMode.LIVE || currentHeaderVideoState != MutedAutoPlayStateEnum.AD_PLAYING) {
                    binding.collapsibleVideoViewTimestamp.visibility = View.INVISIBLE
                }
            }
        })
        binding.controlsOverlay.startAnimation(animFadeOut)
    }

    /**
     * Every header-state decision reads this; it starts as unavailable and returns there on
     * dismiss and errors.
     */
    private var currentHeaderVideoState = MutedAutoPlayStateEnum.PLAYER_UNAVAILABLE

    private fun transitionVideoStateTag() {
        // The text is updated first; the slide runs only for the collapsed tag during an ad.
        setVideoStatusTagText()
        if (settings.headerCollapsed && currentHeaderVideoState == MutedAutoPlayStateEnum.AD_PLAYING) {
            // Slides the tag out over 300 ms, then back in over 300 ms, keeping the final
            // position.
            val animSlideOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_top).apply { duration = 300 }
            animSlideOut.setAnimationListener(object : com.cydevia.view.animation.SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animation) {
                    val animtop = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top).apply { duration = 300; fillAfter = true }
                    binding.videoStatusTag.startAnimation(animtop)
                }
            })

            binding.videoStatusTag.startAnimation(animSlideOut)
        }
    }

    /**
     * Destroys the player, with the permanent flag only for a user close when no next video is
     * pending, and records a close during live. The slide-out lasts 150 ms and ends in
     * close(userClosed). The reset below runs at once, not after the animation.
     */
    private fun dismissVideoHeader(userClosed: Boolean, isAnimated: Boolean = true) {
        Diagnostics.v(TAG, "dismissVideoHeader userClosed:$userClosed")

        binding.collapsibleVideoViewVideo.destroy(userClosed && !settings.nextVideoIsPending)
        if (userClosed && mode == CollapsingVideoMode.LIVE) {
            settings.wasClosedWhileLive = userClosed
        }
        if (isAnimated) {
            val slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_top).apply { setDuration(150) }

            slideOutAnimation.setAnimationListener(object : SimpleAnimationListener() {
                override fun onAnimationStart(animation: Animation) {
                    // The surface leaves the media-overlay layer while sliding out; open() sets it
                    // back.
                    binding.collapsibleVideoViewVideo.findViewById<SurfaceView>(androidx.media3.ui.R.id.surface_view)?.setZOrderMediaOverlay(false)
                }

                override fun onAnimationEnd(animation: Animation) {
                    close(userClosed)
                }
            })

            binding.root.startAnimation(slideOutAnimation)
        } else {
            close(userClosed)
        }

        // cheap reset
        binding.controlsOverlay.visibility = View.GONE
        binding.collapsibleVideoViewVideoClose.visibility = View.INVISIBLE
        settings.headerCloseShown = false
        currentHeaderVideoState = MutedAutoPlayStateEnum.PLAYER_UNAVAILABLE
    }

    /**
     * Collapse threshold is the header height implied by the screen width minus the collapsed
     * height. Example: width 1080 / 1.778 gives 607, minus a collapsed height of 150 gives 457.
     * Scrolling to 300 while collapsed expands; 500 while expanded collapses; exactly 457 changes
     * nothing. forceExpandPlayer expands regardless of position.
     */
    fun updateScroll(scrollY: Int, forceExpandPlayer: Boolean) {
        if (binding.root.visibility != View.VISIBLE) return
        val c = context ?: return

        // scroll distance after which the header collapses
        val collapseThreshold = (resources.displayMetrics.widthPixels / VIEW_ASPECT_RATIO).toInt() - c.resources.getDimension(R.dimen.collapsing_video_view_collapsed_height)
        val scroll = scrollY.toFloat()
        if ((scroll < collapseThreshold && settings.headerCollapsed) || (forceExpandPlayer && settings.headerCollapsed)) {
            settings.headerCollapsed = false
            // Expanding uses a 100 ms accelerating transition; collapsing uses the default
            // AutoTransition.
            val transition = AutoTransition().apply {
                setDuration(100)
                setInterpolator(AccelerateInterpolator())
                addListener(object : Transition.TransitionListener {
                    override fun onTransitionEnd(transition: Transition) {
                        // Visibility is restyled again once the layout change has finished.
                        displayStaticUiElements()
                    }

                    override fun onTransitionCancel(transition: Transition) {}

                    override fun onTransitionPause(transition: Transition) {}

                    override fun onTransitionResume(transition: Transition) {}

                    override fun onTransitionStart(transition: Transition) {}
                })
            }
            transitionHeader(R.layout.collapsing_video_view, transition, context, false)
            return
        }
        if (scroll > collapseThreshold && !settings.headerCollapsed) {
            settings.headerCollapsed = true
            val transition = AutoTransition().apply {
                addListener(object : Transition.TransitionListener {
                    override fun onTransitionEnd(transition: Transition) {
                        displayStaticUiElements()
                    }

                    override fun onTransitionCancel(transition: Transition) {}

                    override fun onTransitionPause(transition: Transition) {}

                    override fun onTransitionResume(transition: Transition) {}

                    override fun onTransitionStart(transition: Transition) {}
                })
            }
            transitionHeader(R.layout.collapsing_video_view_collapsed, transition, context, true)
        }
    }

    /**
     * Acts only on a real change: the surface moves to the media-overlay layer when autoplay is
     * allowed, the listener is told, and a configured player is resumed.
     */
    private fun open() {
        if (binding.root.visibility != View.VISIBLE) {
            if (canAutoplay()) {
                binding.collapsibleVideoViewVideo.findViewById<SurfaceView>(androidx.media3.ui.R.id.surface_view)?.setZOrderMediaOverlay(true)
            }

            binding.root.visibility = View.VISIBLE
            openCloseListener?.opened()
            if (binding.collapsibleVideoViewVideo.isConfiguredToPlay && canAutoplay()) {
                binding.collapsibleVideoViewVideo.onContainerResumed()
            }
        }
    }

    /**
     * A permanent close destroys the player and marks the component user-closed, which every
     * resume path honors; a temporary close only pauses a configured player. Nothing happens when
     * already GONE.
     */
    private fun close(isPermanent: Boolean = true) {
        if (binding.root.visibility != View.GONE) {
            binding.collapsibleVideoViewVideo.findViewById<SurfaceView>(androidx.media3.ui.R.id.surface_view)?.setZOrderMediaOverlay(false)

            binding.root.visibility = View.GONE
            if (isPermanent) {
                // Perm close kills the player as well
                binding.collapsibleVideoViewVideo.destroy(true)
                settings.isComponentClosedByUser = isPermanent
            } else if (binding.collapsibleVideoViewVideo.isConfiguredToPlay) {
                binding.collapsibleVideoViewVideo.onContainerPaused()
            }
            openCloseListener?.closed()
        }
    }
    // endregion

    // region video player integration
    private fun buildConfigFromLiveVideo(liveVideo: LiveVideoData): PlayVideoConfigWrapper {
        // Fallback tracking data when init got none; the check throws only when diagnostics are
        // enabled.
        var localOmnitureData = omnitureData
        if (localOmnitureData == null) {
            check(!Diagnostics.getInstance().isEnabled) { "Omniture Data cannot be null when building live video config" }
            localOmnitureData = OmnitureData.newInstance()
        }
        // The video URL is replaced with the stream's autoplay URL.
        return VideoUtil.createAutoPlayingLiveVideoConfig(liveVideo, localOmnitureData).apply { setVideoUrl(liveVideo.autoplayUrl) }
    }

    private fun buildConfigFromVodVideo(video: VideoOnDemandInterface, seekToPosition: Int? = null): PlayVideoConfigWrapper {
        var localOmnitureData = omnitureData
        if (localOmnitureData == null) {
            check(!Diagnostics.getInstance().isEnabled) { "Omniture Data cannot be null when building vod video config" }
            localOmnitureData = OmnitureData.newInstance()
        }
        // Sound follows settings. Pre-roll is allowed only for a fresh start: a seekToPosition of
        // 42000 gives no pre-roll and a seek, a null one gives a pre-roll and no seek.
        return VideoUtil.createVodConfig(video, localOmnitureData, settings.shouldMuteVideo)
                .apply {
                    setSilentAutoPlay(settings.shouldMuteVideo)
                    setPreRollAdAllowed(seekToPosition == null)
                    if (seekToPosition != null) {
                        setSeekToPosition(seekToPosition)
                    }
                }
    }

    /**
     * One-based position of the guid in the payload list: for videos a, b, c and guid b, index 1
     * gives 2; an unknown guid gives -1 and then null, as does a missing payload.
     */
    private fun getMediaPlaylistPositionOfVideo(mpxRef: String?) = (payload?.vodVideos?.indexOfFirst { it.videoGuid == mpxRef })?.takeIf { it >= 0 }?.let { it + 1 }

    private fun launchVideoPlayerForLive(eventData: EventData) {
        var localOmnitureData = omnitureData
        if (localOmnitureData == null) {
            check(!Diagnostics.getInstance().isEnabled) { "Omniture Data cannot be null when playing live video" }
            localOmnitureData = OmnitureData.newInstance()
        }
        // Hands the event to the full screen player, then destroys the header player so only one
        // plays.
        VideoPlayerLaunchHelper.handleEventData(context, eventData, false, localOmnitureData)
        binding.collapsibleVideoViewVideo.destroy(true)
    }

    /**
     * Passes tracking, playlist and current position to the full screen player. The next video is
     * read from firstUnwatchedVideo, which playVodVideo has already moved past the current one.
     */
    private fun launchVideoPlayerForVod(video: RelatableVideo?, localConfig: PlayVideoConfigWrapper, requirePreroll: Boolean = false) {
        // pass the current ad tracking along to the full screen player
        VideoPlayerFragment.setRetainedTracking(binding.collapsibleVideoViewVideo.player?.aviaTracking)

        // Read before the player is destroyed below, so the full screen player can continue from
        // here.
        val currentPosition = binding.collapsibleVideoViewVideo.currentPosition

        // If either the config guid or a next video guid is missing, the header is dismissed; the
        // launch below still runs.
        when (val safeVideoGuids = SafeLet.safeLet(localConfig.mpxRefId, firstUnwatchedVideo?.videoGuid) { mpxRefId, videoGuid -> mpxRefId to videoGuid }) {
            // one of the guids is missing
            null ->
                dismissVideoHeader(false, false)
            else -> {
                val (originGuid, targetGuid) = safeVideoGuids
                // Without autoplay, the current video counts as watched and the header will show
                // the next one; with autoplay, the next video is marked pending and the current
                // guid saved, and lifecycleObserver starts the pending video on resume.
                if (!canAutoplay()) {
                    settings.setVideoGuidWatched(originGuid)
                    settings.nextVideoIsPending = false
                    // without autoplay, resume on the next video
                    settings.videoGuidToResume = targetGuid
                } else {
                    // kill the source video, the next video is started when this view resumes
                    settings.nextVideoIsPending = true
                    settings.videoGuidToResume = originGuid
                }
                // Destroyed with false, unlike the launches from the live path, which use true.
                binding.collapsibleVideoViewVideo.destroy(false)

            }
        }
        var localOmnitureData = omnitureData ?: run {
            check(!Diagnostics.getInstance().isEnabled) { "Omniture Data cannot be null when playing video" }
            OmnitureData.newInstance()
        }

        // The full screen player plays with sound; pre-roll follows the caller.
        localConfig.setPreRollAdAllowed(requirePreroll)
        localConfig.setSilentAutoPlay(false)

        val viewGuid = ViewGuidProvider.getInstance().get()
        val vodVideos = payload?.vodVideos ?: listOf()
        VideoPlayerLaunchHelper.launchVODPlayer(
            context,
            localConfig,
            viewGuid,
            localOmnitureData,
            null,
            null,
            vodVideos.toPlayerVodPlaylist(),
            currentPosition,
            video?.getSlug())
    }

    private fun trackDismiss(videoGuid: String?) {
        omnitureData?.let { dataToSend: OmnitureData ->
            dataToSend.trackAction("article interactions") {
                // Location comes from the state and layout: ad and collapsed, ad and expanded,
                // content collapsed, or content expanded.
                val moduleLocation  = if (currentHeaderVideoState == MutedAutoPlayStateEnum.AD_PLAYING && settings.headerCollapsed) {
                    MODULE_LOCATION_AD_PINNED
                } else if(currentHeaderVideoState == MutedAutoPlayStateEnum.AD_PLAYING) {
                    MODULE_LOCATION_AD_EXPANDED
                } else if(settings.headerCollapsed) {
                    MODULE_LOCATION_CONTENT_PINNED
                } else {
                    MODULE_LOCATION_CONTENT_EXPANDED
                }

                dataToSend.setModuleName(MODULE_NAME_ARTICLE_VIDEO)
                dataToSend.setModuleLocation(moduleLocation)
                dataToSend.setModuleAction("click")
                dataToSend.setModuleCampaign("articles")
                // Only VOD dismissals carry a playlist position, and only for a guid found in the
                // payload.
                if (mode == CollapsingVideoMode.VOD) {
                    if (!videoGuid.isNullOrEmpty()) {
                        val playlistPostion = getMediaPlaylistPositionOfVideo(videoGuid)
                        playlistPostion?.let { dataToSend.putRawValue("mediaPlaylistPosition", it.toString()) }
                    }
                }
                dataToSend.setClickText(MODULE_CLICK_TEXT_CLOSE)
            }
        }
    }

    companion object {
        /**
         * Milliseconds of ad playback before the close icon is earned.
         */
        const val X_VISIBLE_TIME_LIMIT: Long = 3000
        /**
         * Divisor that turns the screen width into the expanded header height in updateScroll.
         */
        const val VIEW_ASPECT_RATIO = 1.778f
        const val MODULE_LOCATION_AD_PINNED = "ad pinned"
        const val MODULE_LOCATION_CONTENT_PINNED = "content pinned"
        const val MODULE_LOCATION_CONTENT_EXPANDED = "content"
        const val MODULE_LOCATION_AD_EXPANDED = "ad"
        const val MODULE_NAME_ARTICLE_VIDEO = "article video"
        const val MODULE_CLICK_TEXT_CLOSE = "close"

        /**
         * False on tablets or when the debug setting forces the header hidden; setPayload hides
         * the header when false.
         */
        fun isSupportedByDevice() =
            !Configuration.isTabletDevice() && !DebugSettingsRepository.shouldForceHomeNewsCollapsingVideoHide()
    }
}
