/*
 * Displays a home-feed inline video card that also carries a pre-event game HUD, inflated into a
 * slot inside the card. Construction inflates the shared layout, nests the HUD binding in hudSlot
 * and wires the click, long-press and mute handlers, which all read the most recently bound model
 * when they fire. bind either fully binds the video and the HUD or, when non-null payloads arrive,
 * re-binds only the sections those payloads flag, and then records the model as boundModel.
 * Playback callbacks from the video view go through one lazily created state listener that drives
 * the progress display, impression tracking, replay on completion and the fallback to the
 * thumbnail on error or player teardown.
 */
package com.cydevia.leaguesections.home.common.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.TrackingUtils
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.home.common.ui.clipCorners
import com.cydevia.leaguesections.home.common.ui.model.AutoplayingVideoConfigProvider
import com.cydevia.leaguesections.home.common.ui.model.InlineVideoUiModel
import com.cydevia.leaguesections.home.common.ui.model.TroubleshootLongClickListener
import com.cydevia.leaguesections.home.common.ui.model.bindInlineVideo
import com.cydevia.leaguesections.home.common.ui.model.bindInlineVideoMetaData
import com.cydevia.leaguesections.home.common.ui.model.bindInlineVideoOverflow
import com.cydevia.leaguesections.home.common.ui.model.bindInlineVideoTitle
import com.cydevia.leaguesections.home.common.ui.model.displayInlineVideo
import com.cydevia.leaguesections.home.common.ui.model.displayStaticDuration
import com.cydevia.leaguesections.home.common.ui.model.displayThumbnail as displayInlineThumbnail
import com.cydevia.leaguesections.home.common.ui.model.fullBind
import com.cydevia.leaguesections.home.common.ui.model.initializeInlineVideoViewHolder
import com.cydevia.leaguesections.home.common.ui.model.setMuteIcon
import com.cydevia.leaguesections.home.common.ui.model.showVideoControls
import com.cydevia.leaguesections.home.common.ui.model.startVideo as startInlineVideo
import com.cydevia.leaguesections.home.common.ui.model.updateInlineVideoDurationDisplay
import com.cydevia.leaguesections.home.common.ui.model.payloads.InlineVideoUiModelDiffPayload
import com.cydevia.leaguesections.home.common.ui.views.OnContentMetaDataClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentOverflowMenuClickedListener
import com.cydevia.leaguesections.home.common.viewmodel.model.Video
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.uvpvideowrapper.IPlayVideoConfig
import com.cydevia.uvpvideowrapper.IVideoPlayer
import com.cydevia.uvpvideowrapper.SportsVideoView
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomeInlineVideoItemBinding
import com.cysario.sclib.databinding.HomePreEventHudCardBinding
import java.util.Formatter
import java.util.Locale

/**
 * isPortraitVh is used twice: it selects the orientation-specific setup at construction and adds a
 * portrait orientation entry to the video tracking context.
 */
class InlineVideoWithGTHudPreEventViewHolder(
    parent: ViewGroup,
    private val autoplayingVideoConfigProvider: AutoplayingVideoConfigProvider?,
    private val homeVideoClickListener: HomeVideoClickListener,
    private val lifecycleOwner: LifecycleOwner,
    private val omnitureData: OmnitureData,
    private val isPortraitVh: Boolean,
    onContentMetaDataClickedListener: OnContentMetaDataClickedListener,
    onContentOverflowMenuClickedListener: OnContentOverflowMenuClickedListener,
    onHomeItemClickedListener: OnHomeItemClickedListener,
    private val suppressFollowingLabelOnTeamMetadata: Boolean = false,
    private val troubleShootLongPressListener: TroubleshootLongClickListener,
    private val verticalVideoImpressionListener: VerticalVideoImpressionListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layout,
        parent,
        false
    )
), HomeInlineVideoViewHolder {
    companion object {
        /**
         * Tag for the diagnostics log written when the player reports an error.
         */
        private val TAG = InlineVideoWithGTHudPreEventViewHolder::class.java.simpleName

        private val layout = R.layout.home_inline_video_item
        /**
         * Both view types come from View.generateViewId at class load rather than being fixed
         * constants, so they are distinct from each other but should not be persisted or compared
         * across processes.
         */
        val typeLandscape = View.generateViewId()
        val typePortrait = View.generateViewId()

        fun isInlineVideoType(viewType: Int): Boolean {
            return viewType == typeLandscape || viewType == typePortrait
        }
    }

    /**
     * Created on first use and then reused, so every bind and replay hands the player the same
     * listener instance.
     */
    private var stateListener: SportsVideoView.StateListener? = null
    /**
     * Null until the first bind. It holds the previously bound model while a bind runs and the
     * current one afterwards, and the click and player callbacks read it at event time.
     */
    private var boundModel: InlineVideoUiModel? = null

    private val binding = HomeInlineVideoItemBinding.bind(itemView)

    /**
     * One buffer and Formatter per holder, captured with the default locale at construction, are
     * passed to every duration-formatting helper.
     */
    private val formatBuilder: StringBuilder = StringBuilder()
    private val formatter = Formatter(formatBuilder, Locale.getDefault())

    /**
     * attachToRoot is true, so the HUD is added to hudSlot once per holder and then only rebound.
     */
    private val preEventHudBinding =
        HomePreEventHudCardBinding
            .inflate(LayoutInflater.from(itemView.context), binding.hudSlot, true)

    private val impressionTracker = VerticalVideoPlayImpressionTracker(
        onImpression = { verticalVideoImpressionListener.onVerticalVideoImpression(it) }
    )

    init {
        binding.videoOverflowMenu.setOnContentOverflowMenuClickedListener(
            onContentOverflowMenuClickedListener
        )

        // Applies the orientation-dependent view setup before the remaining handlers and corner
        // clipping.
        initializeInlineVideoViewHolder(binding, isPortraitVh)

        clipCorners(binding.thumbnail)
        clipCorners(binding.playerWrapper)

        // Does nothing when no model is bound or the model has no related game.
        binding.hudSlot.setOnClickListener {
            boundModel?.relatedScoreboardGame?.let {
                onHomeItemClickedListener.onGtHudClicked(
                    it,
                    HomeTrackingModuleLocation.INLINE_VIDEO
                )
            }
        }
        // Fires only when the related game currently exposes a live video event.
        preEventHudBinding.hudActionButton.setOnClickListener {
            boundModel?.relatedScoreboardGame?.getLiveVideoEvent()?.let {
                onHomeItemClickedListener.onVideoEventClicked(it)
            }
        }
        // Passes the model both as the video and as the source of the tracking infoModel.
        binding.root.setOnClickListener {
            boundModel?.let { model ->
                homeVideoClickListener.onInlineVideoClicked(
                    video = model,
                    infoModel = model.infoModel
                )
            }
        }

        // Two separate lambdas, one for single-finger and one for two-finger long presses. Both
        // read boundModel at gesture time, so infoModel is null if the holder has not been bound
        // yet.
        val longPressListener = HomeViewHolderHelper.createTroubleshootLongPressListener(
            { rawX: Float, rawY: Float ->
                troubleShootLongPressListener.onSingleFingerLongClick(
                    boundModel?.infoModel,
                    rawX,
                    rawY
                )
            },
            { rawX: Float, rawY: Float ->
                troubleShootLongPressListener.onTwoFingerLongClick(
                    boundModel?.infoModel,
                    rawX,
                    rawY
                )
            }
        )
        binding.root.setOnTouchListener(
            longPressListener
        )

        // Reads the mute state from the player rather than storing it, inverts it, reports the
        // change as user-initiated and updates the icon. For example, a muted player becomes
        // unmuted, reports isNowMuted=false and shows the unmuted icon.
        binding.muteClickRegion.setOnClickListener {
            val isMuted = binding.autoplayVideoView.isMuted()
            binding.autoplayVideoView.setIsMuted(!isMuted)
            homeVideoClickListener.onMuteChanged(
                isNowMuted = !isMuted,
                infoModel = boundModel?.infoModel,
                userInitiated = true
            )
            setMuteIcon(binding, !isMuted)
        }

        binding.videoMetaData.setOnContentMetaDataClickedListener(onContentMetaDataClickedListener)

        // The HUD slot gets the same rounded clipping as the thumbnail and player wrapper.
        clipCorners(binding.hudSlot)
    }

    /**
     * Non-null payloads mean a partial update. An empty payload list, or one containing only
     * nulls, triggers a full rebind.
     */
    public fun bind(
        model: InlineVideoUiModel,
        payloads: List<Any?>,
    ) {
        // For example, payloads [null] filter down to an empty list and take the full-bind path.
        val partialBinds = payloads.filterNotNull()
        if (partialBinds.isEmpty()) {
            // Receives both the new model and the previously bound one, since boundModel is not
            // replaced until the binding finishes.
            fullBind(
                model = model,
                boundModel = boundModel,
                binding = binding,
                autoplayingVideoConfigProvider = autoplayingVideoConfigProvider,
                stateListener = getOrCreateStateListener(),
                lifecycleOwner = lifecycleOwner,
                omnitureData = omnitureData,
                formatBuilder = formatBuilder,
                formatter = formatter,
                suppressFollowingLabel = suppressFollowingLabelOnTeamMetadata,
                onFreshPlayStarted = { impressionTracker.onFreshPlayStarted(model) }
            )
            // The HUD is rebuilt from the model's related game, which may be absent.
            fullBindPreEvent(
                model.relatedScoreboardGame,
                preEventHudBinding
            )
            // Set only after binding so that the helpers above still see the previous model.
            boundModel = model
            return
        }

        // Only InlineVideoUiModelDiffPayload entries are acted on, and any other payload types are
        // ignored. Each payload applies its flags independently; for instance, one with isMeta and
        // isTitle rebinds the metadata and the title but leaves the player untouched.
        partialBinds.filterIsInstance<InlineVideoUiModelDiffPayload>().forEach {
            if (it.isMeta) {
                bindInlineVideoMetaData(
                    model,
                    binding,
                    suppressFollowingLabelOnTeamMetadata
                )
            }
            if (it.isOverflow) {
                bindInlineVideoOverflow(model, binding)
            }
            if (it.isTitle) {
                bindInlineVideoTitle(model, binding)
            }
            if (it.isVideo) {
                bindInlineVideo(
                    model = model,
                    boundModel = boundModel,
                    binding = binding,
                    autoplayingVideoConfigProvider = autoplayingVideoConfigProvider,
                    stateListener = getOrCreateStateListener(),
                    lifecycleOwner = lifecycleOwner,
                    omnitureData = omnitureData,
                    formatBuilder = formatBuilder,
                    formatter = formatter,
                    onFreshPlayStarted = { impressionTracker.onFreshPlayStarted(model) },
                )
            }
            // A score change and a favorite change both rebuild the whole pre-event HUD.
            if (it.isScore || it.isFavorite) {
                fullBindPreEvent(
                    model.relatedScoreboardGame,
                    preEventHudBinding
                )
            }
        }
        // Recorded even when no payload was of a recognized type.
        boundModel = model
    }

    override fun displayThumbnail() {
        displayInlineThumbnail(binding)
    }

    /**
     * Builds the listener on the first call and returns the same instance on later calls.
     */
    private fun getOrCreateStateListener(): SportsVideoView.StateListener {
        if (stateListener != null) return stateListener!!
        stateListener = object : SportsVideoView.StateListener {
            override fun onAudioFocusLost() {
                // Audio focus loss is ignored unless the player is configured to play. Otherwise
                // the player is forced to mute, and the change is reported as not user-initiated.
                if (!binding.autoplayVideoView.isConfiguredToPlay()) {
                    return
                }
                homeVideoClickListener.onMuteChanged(
                    isNowMuted = true,
                    infoModel = boundModel?.infoModel,
                    userInitiated = false
                )
                binding.autoplayVideoView.setIsMuted(true)
                setMuteIcon(binding, true)
            }

            override fun onAdTimeUpdated(
                adLengthInMilli: Long,
                adCurrentTimeInMilli: Long,
                formattedTimeRemaining: String?,
            ) {
                //no op
            }

            override fun onContentProgress(currentPositionMilli: Int, durationMilli: Long) {
                // A position of 0 is ignored, so the card keeps its thumbnail until the first
                // positive progress arrives. For example, at 1500 ms the tracker is updated, the
                // video is shown and the duration text is refreshed.
                if (currentPositionMilli > 0) {
                    impressionTracker.onProgress(currentPositionMilli)
                    displayInlineVideo(binding)
                    updateInlineVideoDurationDisplay(
                        currentPositionMilli,
                        durationMilli,
                        binding,
                        formatBuilder,
                        formatter
                    )
                }
            }

            override fun onContentStarted() {
                //no op
            }

            // Replays the same video only when autoplay is allowed and this card's video is still
            // the active one. The return then skips the thumbnail fallback below.
            override fun onPlaybackComplete() {
                boundModel?.video?.also { video ->
                    if (Preferences.canAutoplay() &&
                        autoplayingVideoConfigProvider?.getActiveVideoId() == video.id
                    ) {
                        startVideo(video)
                        return
                    }
                }

                // When no replay happens, the card falls back to its static duration and
                // thumbnail.
                boundModel?.let { displayStaticDuration(it, binding, formatBuilder, formatter) }
                displayInlineThumbnail(binding)
            }

            override fun onPauseVideo(isUserRequestedPause: Boolean) {
                //no op
            }

            override fun onPlayerDestroyed() {
                // Resets the impression tracker before restoring the static duration and
                // thumbnail.
                impressionTracker.reset()
                boundModel?.let { displayStaticDuration(it, binding, formatBuilder, formatter) }
                displayInlineThumbnail(binding)
            }

            override fun onPlayerReady() {
                // Tells the player it is not fullscreen before showing the inline controls.
                binding.autoplayVideoView.sendStateChange("fullscreen", false)
                showVideoControls(binding)
            }

            override fun onResumeVideo(isUserRequestedPlay: Boolean) {
                //no op
            }

            override fun onPlayerRecreated(sportsVideoView: IVideoPlayer) {
                //no op
            }

            override fun onVideoAdStateChanged(isAdPlaying: Boolean) {
                //no op
            }

            override fun getTrackingContextMap(playVideoConfig: IPlayVideoConfig): Map<String, Any?>? {
                // The HashMap constructor copies the context data, so the orientation entry is
                // added to the copy, not to the map that getContextData returned.
                val contextMap = HashMap<String, String?>(omnitureData.getContextData())
                if (isPortraitVh) {
                    contextMap["videoOrientation"] = "portrait"
                }

                return TrackingUtils.loadTrackers(playVideoConfig, contextMap)
            }

            override fun getObstructions(svv: SportsVideoView?): MutableList<View?>? {
                // Starts from the player's core ad obstructions with nulls removed, or from a new
                // empty list when there is no view or the result is not an ArrayList. The card's
                // four overlay views are then appended.
                val basicObstructions = svv?.getCoreAdObstructionList()?.filterNotNull() as? ArrayList<View?> ?: arrayListOf()
                basicObstructions.add(binding.autoplayingProgress)
                basicObstructions.add(binding.duration)
                basicObstructions.add(binding.inlineVideoPlayIcon)
                basicObstructions.add(binding.muteClickRegion)
                return basicObstructions
            }

            override fun onBuffer(isBuffering: Boolean) {
                // The progress indicator is visible only while the player reports buffering.
                binding.autoplayingProgress.setVisibleOrGone(isBuffering)
            }

            override fun onError(errorMsg: String?) {
                // Logs the error, resets the tracker, then hides and destroys the player before
                // the card falls back to its static duration and thumbnail.
                Diagnostics.e(TAG, "Video error: $errorMsg")
                impressionTracker.reset()
                binding.autoplayVideoView.visibility = View.GONE
                binding.autoplayVideoView.destroy(true)
                boundModel?.let { displayStaticDuration(it, binding, formatBuilder, formatter) }
                displayInlineThumbnail(binding)
            }
        }

        return stateListener!!
    }

    /**
     * Used for replays after completion. Unlike bind, it passes boundModel as read when a fresh
     * play starts, not a captured model.
     */
    private fun startVideo(video: Video) {
        startInlineVideo(
            video = video,
            binding = binding,
            stateListener = getOrCreateStateListener(),
            lifecycleOwner = lifecycleOwner,
            autoplayingVideoConfigProvider = autoplayingVideoConfigProvider,
            omnitureData = omnitureData,
            onFreshPlayStarted = { impressionTracker.onFreshPlayStarted(boundModel) },
        )
    }
}
