/*
 * Shows a home feed card that autoplays an inline video, with a game HUD card inflated into a slot
 * inside the card. The constructor inflates the layout, and init wires the click, touch and mute
 * handlers. bind either rebinds everything, when no non-null payloads are given, or rebinds only
 * the parts flagged by diff payloads. boundModel is the shared state that the handlers and the
 * player listener read, and it is replaced at the end of each bind. One lazily created state
 * listener reacts to player events: it mutes on audio focus loss, restarts or falls back to the
 * thumbnail, and feeds the impression tracker.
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
import com.cydevia.leaguesections.home.common.ui.model.bindInlineVideo
import com.cydevia.leaguesections.home.common.ui.model.bindInlineVideoMetaData
import com.cydevia.leaguesections.home.common.ui.model.bindInlineVideoOverflow
import com.cydevia.leaguesections.home.common.ui.model.bindInlineVideoTitle
import com.cydevia.leaguesections.home.common.ui.model.displayInlineVideo
import com.cydevia.leaguesections.home.common.ui.model.displayStaticDuration
import com.cydevia.leaguesections.home.common.ui.model.displayThumbnail
import com.cydevia.leaguesections.home.common.ui.model.fullBind
import com.cydevia.leaguesections.home.common.ui.model.initializeInlineVideoViewHolder
import com.cydevia.leaguesections.home.common.ui.model.InlineVideoUiModel
import com.cydevia.leaguesections.home.common.ui.model.setMuteIcon
import com.cydevia.leaguesections.home.common.ui.model.showVideoControls
import com.cydevia.leaguesections.home.common.ui.model.startVideo
import com.cydevia.leaguesections.home.common.ui.model.TroubleshootLongClickListener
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
import com.cysario.sclib.databinding.HomeMidEventHudCardBinding
import java.util.Formatter
import java.util.Locale

/**
 * isPortraitVh is passed to initializeInlineVideoViewHolder and also marks tracking data as
 * portrait. suppressFollowingLabelOnTeamMetadata is forwarded to each metadata bind.
 */
class InlineVideoWithGTHudViewHolder(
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
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
),
    HomeInlineVideoViewHolder {

    /**
     * Null until the first bind, so clicks before then do nothing. It is replaced only after
     * binding, which lets fullBind and bindInlineVideo receive the previously bound model.
     */
    private var boundModel: InlineVideoUiModel ? = null

    /**
     * Built on first use by getStateListener, then reused, so every bind and restart hands the
     * player the same listener instance.
     */
    private var stateListener: SportsVideoView.StateListener? = null
    private val formatBuilder = StringBuilder()
    /**
     * The Formatter appends into formatBuilder, so the two are always passed together to the
     * duration display helpers.
     */
    private val formatter = Formatter(formatBuilder, Locale.getDefault())
    private val binding = HomeInlineVideoItemBinding.bind(itemView)
    /**
     * attachToRoot is true, so the HUD card views are added to hudSlot once, at construction.
     */
    private val midEventHudBinding = HomeMidEventHudCardBinding.inflate(
        LayoutInflater.from(itemView.context),
        binding.hudSlot,
        true
    )

    /**
     * Fed by onFreshPlayStarted and onProgress, and reset on player error or destroy. It forwards
     * each impression it reports to verticalVideoImpressionListener.
     */
    private val impressionTracker =
        VerticalVideoPlayImpressionTracker { model ->
            verticalVideoImpressionListener.onVerticalVideoImpression(model)
        }


    init {
        binding.videoOverflowMenu.setOnContentOverflowMenuClickedListener(onContentOverflowMenuClickedListener)
        initializeInlineVideoViewHolder(binding, isPortraitVh)
        clipCorners(binding.thumbnail)
        clipCorners(binding.playerWrapper)
        binding.root.setOnClickListener {
            boundModel?.let {
                homeVideoClickListener.onInlineVideoClicked(it, it.infoModel)
            }
        }
        // Single-finger and two-finger long presses both report the touch coordinates together
        // with the bound info model, which may be null.
        binding.root.setOnTouchListener(
            HomeViewHolderHelper.createTroubleshootLongPressListener(
                { x, y ->
                    troubleShootLongPressListener.onSingleFingerLongClick(
                        boundModel?.infoModel, x, y
                    )
                },
                { x, y ->
                    troubleShootLongPressListener.onTwoFingerLongClick(
                        boundModel?.infoModel, x, y
                    )
                }
            )
        )
        binding.muteClickRegion.setOnClickListener {
            // The new state is the inverse of what the player reports now, e.g. muted becomes
            // unmuted. The third argument is true here, while onAudioFocusLost passes false.
            val isMuting = binding.autoplayVideoView.isMuted().not()
            binding.autoplayVideoView.setIsMuted(isMuting)
            homeVideoClickListener.onMuteChanged(isMuting, boundModel?.infoModel, true)
            setMuteIcon(binding, isMuting)
        }
        binding.videoMetaData.setOnContentMetaDataClickedListener(onContentMetaDataClickedListener)

        midEventHudBinding.hudActionButton.setOnClickListener {
            // Prefer the live video event, otherwise fall back to the highlight video
            boundModel?.relatedScoreboardGame?.getLiveVideoEvent()?.let { event ->
                onHomeItemClickedListener.onVideoEventClicked(event)
                // Returning stops the highlight branch from also firing. If the game has neither a
                // live event nor a highlight, the click does nothing.
                return@setOnClickListener
            }

            boundModel?.relatedScoreboardGame?.highlightsVideo?.let { highlight ->
                onHomeItemClickedListener.onVideoHighlightClicked(highlight)
                return@setOnClickListener
            }
        }

        clipCorners(binding.hudSlot)
        // A tap on the HUD area opens the game itself, tagged with the inline video module
        // location. This is separate from the action button inside the HUD.
        binding.hudSlot.setOnClickListener {
            boundModel?.relatedScoreboardGame?.let { game ->
                onHomeItemClickedListener.onGtHudClicked(game, HomeTrackingModuleLocation.INLINE_VIDEO)
            }
        }
    }

    /**
     * Null entries are dropped first, so both an empty list and a list such as [null] lead to a
     * full bind.
     */
    fun bind(model: InlineVideoUiModel, payloads: List<Any>) {
        if (payloads.filterNotNull().isEmpty()) {
            fullBind(
                model,
                boundModel,
                binding,
                autoplayingVideoConfigProvider,
                getStateListener(),
                lifecycleOwner,
                omnitureData,
                formatBuilder,
                formatter,
                suppressFollowingLabelOnTeamMetadata
            ) {
                // Run by fullBind when a fresh play starts, so the impression tracker counts this
                // model.
                impressionTracker.onFreshPlayStarted(model)
            }
            fullBindMidPostEvent(
                model.relatedScoreboardGame,
                midEventHudBinding,
                model.isHighlightVideo
            )
            // Only assigned after fullBind, which has already read the old value.
            boundModel = model

            return
        }

        // Entries of any other type are ignored. A list holding only such entries rebinds nothing
        // but still updates boundModel below.
        val payloadsFromItem = payloads.mapNotNull { it as? InlineVideoUiModelDiffPayload }

        // else selective rebind items that have changed.
        payloadsFromItem
            .forEach {
                // Flags are checked independently, so one payload can rebind several sections, and
                // several payloads can rebind the same section more than once.
                if (it.isMeta) {
                    bindInlineVideoMetaData(
                        model, binding, suppressFollowingLabelOnTeamMetadata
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
                        model,
                        boundModel,
                        binding,
                        autoplayingVideoConfigProvider,
                        getStateListener(),
                        lifecycleOwner,
                        omnitureData,
                        formatBuilder,
                        formatter,
                    ) {
                        impressionTracker.onFreshPlayStarted(model)
                    }
                }

                // Every HUD flag is skipped when the model has no related game.
                if (model.relatedScoreboardGame != null) {
                    // isScore and isScoringEvent (below) both lead to the same score rebind.
                    if (it.isScore) {
                        bindScore(model.relatedScoreboardGame, midEventHudBinding)
                    }

                    // A change of event status also rebinds the date shown in the HUD.
                    if (it.isEventStatus) {
                        bindMidEventStatus(
                            midEventHudBinding.hudCardStatus, model.relatedScoreboardGame
                        )
                        bindDate(midEventHudBinding, model.relatedScoreboardGame)
                    }

                    if (it.isHighlightVideo) {
                        bindActionButton(
                            midEventHudBinding.hudActionButton,
                            model.relatedScoreboardGame,
                            model.isHighlightVideo
                        )
                    }

                    if (it.isScoringEvent) {
                        bindScore(model.relatedScoreboardGame, midEventHudBinding)
                    }

                    if (it.isFavorite) {
                        bindTeamFavorites(
                            model.relatedScoreboardGame,
                            midEventHudBinding.leftTeamFavoriteIcon,
                            midEventHudBinding.rightTeamFavoriteIcon
                        )
                    }
                }
            }

        // Replaced even when no flag matched, so later clicks act on the newest model.
        boundModel = model
    }

    /**
     * Creates the listener the first time it is called. stateListener is non-null at the return
     * because this branch assigns it whenever it was null.
     */
    private fun getStateListener(): SportsVideoView.StateListener {
        if (stateListener == null) {
            stateListener = object : SportsVideoView.StateListener {
                override fun onPauseVideo(userRequested: Boolean) {
                    // no op
                }

                override fun onAudioFocusLost() {
                    // Ignored unless the view is set up to play. Otherwise it reports a forced
                    // mute, mutes the player and updates the icon.
                    if (binding.autoplayVideoView.isConfiguredToPlay().not()) return

                    homeVideoClickListener.onMuteChanged(
                        true,
                        boundModel?.infoModel,
                        false
                    )
                    binding.autoplayVideoView.setIsMuted(true)

                    setMuteIcon(binding, true)
                }

                override fun onResumeVideo(userRequested: Boolean) {
                    // no op
                }

                // Logs the message, clears the tracker, hides and destroys the player, then shows
                // the bound model's static duration and the thumbnail.
                override fun onError(errorMsg: String?) {
                    Diagnostics.e(TAG, "Video error: $errorMsg")
                    impressionTracker.reset()
                    binding.autoplayVideoView.visibility = View.GONE
                    binding.autoplayVideoView.destroy(true)
                    boundModel?.let { displayStaticDuration(it, binding, formatBuilder, formatter) }
                    displayThumbnail()
                }

                override fun onContentStarted() {
                }

                override fun onAdTimeUpdated(
                    adLengthInMilli: Long,
                    adCurrentTimeInMilli: Long,
                    formattedTimeRemaining: String?
                ) {

                }

                override fun onBuffer(isBuffering: Boolean) {
                    // The progress indicator is visible only while buffering.
                    binding.autoplayingProgress.setVisibleOrGone(isBuffering)
                }

                override fun onPlaybackComplete() {
                    // Restart the video if it is still the active autoplaying one, otherwise show the thumbnail.
                    boundModel?.video?.let { serieVideo ->
                        val scheduledVideoId =
                            autoplayingVideoConfigProvider?.getActiveVideoId()
                        // Restarts only when autoplay is allowed and the provider's active id
                        // equals this video's id. For example, active "A" with bound "A" replays,
                        // while a null provider yields a null id, which matches no non-null id and
                        // falls back.
                        if (Preferences.canAutoplay() &&
                            scheduledVideoId == serieVideo.id
                        ) {
                            startVideo(serieVideo)
                        } else {
                            boundModel?.let { displayStaticDuration(it, binding, formatBuilder, formatter) }
                            displayThumbnail()
                        }
                    } ?: run {
                        boundModel?.let { displayStaticDuration(it, binding, formatBuilder, formatter) }
                        displayThumbnail()
                    }
                }

                override fun onContentProgress(currentTime: Int, duration: Long) {
                    // Ticks at time 0 are ignored. For example, (0, 30000) changes nothing, while
                    // (1500, 30000) records progress, swaps the thumbnail for the video and
                    // updates the duration text.
                    if (currentTime > 0) {
                        impressionTracker.onProgress(currentTime)
                        displayInlineVideo(binding)
                        updateInlineVideoDurationDisplay(
                            currentTime, duration, binding, formatBuilder, formatter
                        )
                    }
                }

                override fun onVideoAdStateChanged(isAdPlaying: Boolean) {
                    // no op
                }

                override fun onPlayerReady() {
                    // Once the player is ready, it tells the player it is not fullscreen, then
                    // shows the card's controls.
                    binding.autoplayVideoView.sendStateChange("fullscreen", false)
                    showVideoControls(binding)
                }

                override fun onPlayerRecreated(player: IVideoPlayer) {
                    // no op
                }

                // Same fallback as onError, minus the logging and hiding.
                override fun onPlayerDestroyed() {
                    impressionTracker.reset()
                    boundModel?.let { displayStaticDuration(it, binding, formatBuilder, formatter) }
                    displayThumbnail()
                }

                override fun getTrackingContextMap(videoConfig: IPlayVideoConfig): Map<String, Any?>? {
                    // Copying the context data into a new HashMap means adding videoOrientation
                    // leaves omnitureData's own map unchanged.
                    val trackerData: MutableMap<String, String?> =
                        HashMap(omnitureData.getContextData())

                    if (isPortraitVh) {
                        trackerData["videoOrientation"] = "portrait"
                    }

                    return TrackingUtils.loadTrackers(
                        videoConfig,
                        trackerData
                    )
                }

                override fun getObstructions(view: SportsVideoView?): List<View> {
                    // Starts from the view's core obstruction list with nulls removed, or from an
                    // empty list when the view or list is missing. The four overlay views are then
                    // always appended.
                    val obstructions = ((view?.getCoreAdObstructionList()?.filterNotNull() as? ArrayList)
                        ?: ArrayList<View>())
                    obstructions.add(binding.autoplayingProgress)
                    obstructions.add(binding.duration)
                    obstructions.add(binding.inlineVideoPlayIcon)
                    obstructions.add(binding.muteClickRegion)

                    return obstructions
                }
            }
        }
        return stateListener!!
    }

    /**
     * Restarts playback through the shared helper with this holder's binding and listener. The
     * callback reports the current boundModel, which may be null.
     */
    private fun startVideo(video: Video) {
        startVideo(
            video,
            binding,
            getStateListener(),
            lifecycleOwner,
            autoplayingVideoConfigProvider,
            omnitureData
        ) {
            impressionTracker.onFreshPlayStarted(boundModel)
        }
    }

    companion object {
        private val layout = R.layout.home_inline_video_item
        /**
         * The ids come from View.generateViewId when the class loads, so they are distinct but not
         * fixed between runs. isInlineVideoType accepts either one.
         */
        val typeLandscape: Int = View.generateViewId()
        val typePortrait: Int = View.generateViewId()

        fun isInlineVideoType(viewType: Int): Boolean {
            return viewType == typeLandscape || viewType == typePortrait
        }

        private val TAG = "InlineVideoWithGTHudViewHolder"
    }

    /**
     * Called from the listener's fallbacks and by callers through HomeInlineVideoViewHolder. It
     * delegates to the helper with this holder's binding.
     */
    override fun displayThumbnail() {
        displayThumbnail(this.binding)
    }
}
