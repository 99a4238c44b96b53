/*
 * A RecyclerView view holder that shows one inline, possibly autoplaying, video card in the home
 * feed, mostly by calling top-level bind and display helpers with its layout binding. The
 * constructor inflates the layout, and init attaches the click, long-press, mute and metadata
 * listeners. bind then runs a full bind or a partial bind, depending on the diff payloads it
 * receives. One cached player state listener reacts to player events: it switches between the
 * thumbnail and the live video, restarts finished playback when autoplay allows it, and feeds the
 * impression tracker. boundModel is the state shared by the listeners and callbacks, and each bind
 * updates it.
 */
package com.cydevia.leaguesections.home.common.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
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
import com.cydevia.leaguesections.home.common.ui.model.displayThumbnail
import com.cydevia.leaguesections.home.common.ui.model.fullBind
import com.cydevia.leaguesections.home.common.ui.model.initializeInlineVideoViewHolder
import com.cydevia.leaguesections.home.common.ui.model.setMuteIcon
import com.cydevia.leaguesections.home.common.ui.model.showVideoControls
import com.cydevia.leaguesections.home.common.ui.model.startVideo
import com.cydevia.leaguesections.home.common.ui.model.updateInlineVideoDurationDisplay
import com.cydevia.leaguesections.home.common.ui.model.payloads.InlineVideoUiModelDiffPayload
import com.cydevia.leaguesections.home.common.ui.views.OnContentMetaDataClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentOverflowMenuClickedListener
import com.cydevia.leaguesections.home.common.viewmodel.model.Video
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.uvpvideowrapper.IPlayVideoConfig
import com.cydevia.uvpvideowrapper.IVideoPlayer
import com.cydevia.uvpvideowrapper.SportsVideoView
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomeInlineVideoItemBinding
import java.util.Formatter
import java.util.Locale

/**
 * View holder for an inline video item in the home feed, bound to [InlineVideoUiModel] objects.
 */
class InlineVideoViewHolder(
        parent: ViewGroup,
        private val autoplayingVideoConfigProvider: AutoplayingVideoConfigProvider?,
        private val homeVideoClickListener: HomeVideoClickListener,
        private val lifecycleOwner: LifecycleOwner,
        private val omnitureData: OmnitureData,
        private val isPortraitVh : Boolean,
        onContentMetaDataClickedListener: OnContentMetaDataClickedListener,
        onContentOverflowMenuClickedListener: OnContentOverflowMenuClickedListener,
        private val suppressFollowingLabelOnTeamMetadata:Boolean = false,
        private val troubleShootLongPressListener:TroubleshootLongClickListener,
        private val verticalVideoImpressionListener: VerticalVideoImpressionListener,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)), HomeInlineVideoViewHolder {

    /**
     * The last bound model, which listeners and callbacks read when they fire. It stays null until
     * the first bind, so taps before that do nothing. The bind helpers get the old value as
     * boundModel before this field is replaced.
     */
    private var boundModel: InlineVideoUiModel? = null
    /**
     * Created on the first getStateListener call and then reused, so every bind and restart hands
     * the player the same listener instance.
     */
    private var stateListener: SportsVideoView.StateListener? = null
    /**
     * The formatter writes into this shared buffer, using the default locale. The duration display
     * helpers get both, so text is formatted without a new builder each time.
     */
    private val formatBuilder: StringBuilder = StringBuilder()
    private val formatter = Formatter(formatBuilder, Locale.getDefault())

    private val binding = HomeInlineVideoItemBinding.bind(itemView)
    /**
     * Impressions found by the tracker go straight to the vertical video impression listener.
     */
    private val impressionTracker = VerticalVideoPlayImpressionTracker(
        onImpression = { model ->
            verticalVideoImpressionListener.onVerticalVideoImpression(model)
        })

    init {

        binding.videoOverflowMenu.setOnContentOverflowMenuClickedListener(onContentOverflowMenuClickedListener)
        initializeInlineVideoViewHolder(binding, isPortraitVh)

        clipCorners(binding.thumbnail)
        clipCorners(binding.playerWrapper)

        // A tap before any bind is ignored, because boundModel is still null.
        binding.root.setOnClickListener {
            boundModel?.let {
                homeVideoClickListener.onInlineVideoClicked(it, it.infoModel)
            }
        }

        // boundModel is read when the gesture fires, not when the listener is built, so an unbound
        // holder passes a null infoModel.
        binding.root.setOnTouchListener(HomeViewHolderHelper.createTroubleshootLongPressListener(
            onSingleFingerDown = { x, y -> troubleShootLongPressListener.onSingleFingerLongClick(boundModel?.infoModel, x, y) },
            onTwoFingerDown = { x, y -> troubleShootLongPressListener.onTwoFingerLongClick(boundModel?.infoModel, x, y) }
        ))

        // Toggles mute from the player's current state. For example, if the player is muted, it is
        // unmuted, onMuteChanged(false, …, true) is reported and the unmuted icon is shown. The
        // last argument is true here and false in onAudioFocusLost.
        binding.muteClickRegion.setOnClickListener {
            val isMuted = binding.autoplayVideoView.isMuted()
            binding.autoplayVideoView.setIsMuted(!isMuted)

            homeVideoClickListener.onMuteChanged(!isMuted, boundModel?.infoModel, true)

            setMuteIcon(binding, !isMuted)
        }


        binding.videoMetaData.setOnContentMetaDataClickedListener(onContentMetaDataClickedListener)

        // The hud slot starts hidden.
        binding.hudSlot.isVisible = false
    }

    fun bind(model: InlineVideoUiModel, payloads: List<Any>) {
        val nonNullPayloads = payloads.filterNotNull()
        // Null payloads are dropped first, so a list holding only nulls still takes the full-bind
        // path.
        if (nonNullPayloads.isEmpty()) {
            fullBind(
                    model = model,
                    boundModel = boundModel,
                    binding = binding,
                    autoplayingVideoConfigProvider = autoplayingVideoConfigProvider,
                    stateListener = getStateListener(),
                    lifecycleOwner = lifecycleOwner,
                    omnitureData = omnitureData,
                    formatBuilder = formatBuilder,
                    formatter = formatter,
                    suppressFollowingLabel = suppressFollowingLabelOnTeamMetadata,
                    onFreshPlayStarted = {
                        impressionTracker.onFreshPlayStarted(model)
                    }
            )
            // Set only after fullBind, so fullBind could compare the new model with the one it
            // replaces.
            boundModel = model
        } else {
            // Payloads that are not InlineVideoUiModelDiffPayload are ignored. Each flag refreshes
            // only its own part, so a payload with isMeta and isTitle set rebinds both parts but
            // leaves the player alone. Several payloads each run their own flags, and boundModel
            // still holds the old model throughout.
            nonNullPayloads.mapNotNull { it as? InlineVideoUiModelDiffPayload }.forEach {
                if (it.isMeta) {
                    bindInlineVideoMetaData(model, binding, suppressFollowingLabelOnTeamMetadata)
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
                            stateListener = getStateListener(),
                            lifecycleOwner = lifecycleOwner,
                            omnitureData = omnitureData,
                            formatBuilder = formatBuilder,
                            formatter = formatter,
                            onFreshPlayStarted = {
                                impressionTracker.onFreshPlayStarted(model)
                            }
                    )
                }
            }
            boundModel = model
        }
    }

    /**
     * Builds the listener on the first call, stores it through also, and returns the stored one
     * afterwards.
     */
    private fun getStateListener(): SportsVideoView.StateListener {
        return stateListener ?: object : SportsVideoView.StateListener {
            override fun onPlayerReady() {
                // mark the inline player as not fullscreen, then reveal the video controls
                binding.autoplayVideoView.sendStateChange("fullscreen", false)
                showVideoControls(binding)
            }

            // Once the player is gone, the play impression state is cleared and the card returns
            // to the static duration and the thumbnail.
            override fun onPlayerDestroyed() {
                impressionTracker.reset()
                boundModel?.let {
                    displayStaticDuration(it, binding, formatBuilder, formatter)
                }
                displayThumbnail(binding)
            }

            override fun onContentStarted() {
            }

            override fun onResumeVideo(userRequested: Boolean) {
            }

            override fun onPauseVideo(userRequested: Boolean) {
            }

            // Restarts the same video only when Preferences allows autoplay and the provider's
            // active video id equals this video's id. In every other case the card falls back to
            // the static duration and the thumbnail.
            override fun onPlaybackComplete() {
                val video = boundModel?.video
                if (video != null) {
                    if (Preferences.canAutoplay() && autoplayingVideoConfigProvider?.getActiveVideoId() == video.id) {
                        startVideo(video)
                        return
                    }
                }
                boundModel?.let {
                    displayStaticDuration(it, binding, formatBuilder, formatter)
                }
                displayThumbnail(binding)
            }

            // Logs the error, resets the tracker, hides and destroys the player, and then shows
            // the static duration and the thumbnail, as on destroy.
            override fun onError(errorMsg: String?) {
                Diagnostics.e(TAG, "Video error: $errorMsg")
                impressionTracker.reset()
                binding.autoplayVideoView.isVisible = false
                binding.autoplayVideoView.destroy(true)
                boundModel?.let {
                    displayStaticDuration(it, binding, formatBuilder, formatter)
                }
                displayThumbnail(binding)
            }

            // The context data is copied into a new HashMap, so adding videoOrientation for
            // portrait holders changes only the copy.
            override fun getTrackingContextMap(playVideoConfig: IPlayVideoConfig): Map<String, Any?>? {
                val contextData: MutableMap<String, String?> = HashMap(omnitureData.getContextData())
                if (isPortraitVh){
                    contextData.put("videoOrientation", "portrait")
                }
                return TrackingUtils.loadTrackers(playVideoConfig, contextData)
            }

            override fun onPlayerRecreated(videoPlayer: IVideoPlayer) {
            }

            override fun getObstructions(sportsVideoView: SportsVideoView?): MutableList<View>? {
                // Reuses the player's core obstruction list when the filtered result is an
                // ArrayList, and starts from an empty list otherwise. It then adds the progress
                // bar, duration, play icon and mute region, which all lie over the video.
                val obstructions = (sportsVideoView?.getCoreAdObstructionList()?.filterNotNull() as? ArrayList) ?: ArrayList()
                obstructions.add(binding.autoplayingProgress)
                obstructions.add(binding.duration)
                obstructions.add(binding.inlineVideoPlayIcon)
                obstructions.add(binding.muteClickRegion)
                return obstructions
            }

            // Does nothing unless the player is configured to play. Otherwise it forces mute and
            // reports it with false as the last argument, unlike the mute tap, which passes true.
            override fun onAudioFocusLost() {
                if (!binding.autoplayVideoView.isConfiguredToPlay()) {
                    return
                }
                homeVideoClickListener.onMuteChanged(true, boundModel?.infoModel, false)
                binding.autoplayVideoView.setIsMuted(true)
                setMuteIcon(binding, true)
            }

            override fun onContentProgress(currentTimeMs: Int, durationMs: Long) {
                // Updates at zero milliseconds are skipped, so the thumbnail stays up until
                // playback has truly moved. The first positive update, for example 40 ms, switches
                // the card to the video and starts the duration display.
                if (currentTimeMs > 0) {
                    impressionTracker.onProgress(currentTimeMs)
                    displayInlineVideo(binding)
                    updateInlineVideoDurationDisplay(currentTimeMs, durationMs, binding, formatBuilder, formatter)
                }
            }

            override fun onBuffer(isBuffering: Boolean) {
                // show progressbar on video view when buffering
                binding.autoplayingProgress.setVisibleOrGone(isBuffering)
            }

            override fun onVideoAdStateChanged(isPlayingAd: Boolean) {
            }

            override fun onAdTimeUpdated(adLengthInMilli: Long, adCurrentTimeInMilli: Long, formattedTimeRemaining: String?) {
            }

        }
                .also {
                    stateListener = it
                }
    }

    /**
     * Runs the shared startVideo helper with this holder's listener and dependencies. The
     * fresh-play callback reads boundModel when it fires, not when playback is requested.
     */
    private fun startVideo(video:Video) {
        startVideo(
                video = video,
                binding = binding,
                stateListener = getStateListener(),
                lifecycleOwner = lifecycleOwner,
                autoplayingVideoConfigProvider = autoplayingVideoConfigProvider,
                omnitureData = omnitureData,
                onFreshPlayStarted = {
                    impressionTracker.onFreshPlayStarted(boundModel)
                }
        )
    }

    /**
     * Shows the thumbnail on request from outside the holder, through HomeInlineVideoViewHolder.
     */
    override fun displayThumbnail() {
        displayThumbnail(binding)
    }

    companion object {

        /**
         * Generated once when the class loads, so the two view types differ from each other and
         * from other generated ids in the process. Their values can change between runs.
         */
        val typeLandscape: Int = View.generateViewId()
        val typePortrait: Int = View.generateViewId()

        private val layout = R.layout.home_inline_video_item
        private val TAG = "InlineVideoViewHolder"

        /**
         * True only for the two view types above, whether landscape or portrait.
         */
        fun isInlineVideoType(viewType: Int): Boolean {
            return viewType == typeLandscape || viewType == typePortrait
        }
    }

}
