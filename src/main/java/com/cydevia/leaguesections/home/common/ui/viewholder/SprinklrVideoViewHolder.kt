/*
 * A RecyclerView view holder for a video card with a title, metadata, an overflow menu and an
 * inline autoplaying player that falls back to a static thumbnail. bind either rebinds everything
 * or only the sections flagged by diff payloads, then stores the model in boundModel. Click
 * handlers and player callbacks read boundModel later. bindVideo chooses between playing and
 * showing the thumbnail, based on the autoplay preference and on whether the provider's active
 * video id matches this video. One state listener, created lazily, reacts to player events by
 * swapping the thumbnail for the video surface, counting down the remaining time, looping on
 * completion and restoring the thumbnail on error or teardown.
 */
package com.cydevia.leaguesections.home.common.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.TrackingUtils
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.home.common.ui.clipCorners
import com.cydevia.leaguesections.home.common.ui.model.AutoplayingVideoConfigProvider
import com.cydevia.leaguesections.home.common.ui.model.SprinklrVideoUiModel
import com.cydevia.leaguesections.home.common.ui.model.TroubleshootLongClickListener
import com.cydevia.leaguesections.home.common.ui.model.payloads.SprinklrVideoUiModelDiffPayload
import com.cydevia.leaguesections.home.common.ui.views.OnContentOverflowMenuClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnSeeMoreClickedListener
import com.cydevia.leaguesections.home.common.viewmodel.model.Video
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.utils.url.ImageHelper
import com.cydevia.uvpvideowrapper.IPlayVideoConfig
import com.cydevia.uvpvideowrapper.IVideoPlayer
import com.cydevia.uvpvideowrapper.SportsVideoView
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomeSprinklrVideoItemBinding
import java.util.Formatter
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The item view is inflated with attachToRoot false because RecyclerView attaches it itself; both
 * view types use the same layout, and only isPortraitVh changes the player wrapper's ratio.
 */
class SprinklrVideoViewHolder(
    parent: ViewGroup,
    private val autoplayingVideoConfigProvider: AutoplayingVideoConfigProvider?,
    private val homeVideoClickListener: HomeVideoClickListener,
    private val lifecycleOwner: LifecycleOwner,
    private val omnitureData: OmnitureData,
    private val isPortraitVh: Boolean,
    onContentOverflowMenuClickedListener: OnContentOverflowMenuClickedListener,
    private val onSeeMoreClickedListener: OnSeeMoreClickedListener,
    private val troubleShootLongPressListener: TroubleshootLongClickListener,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layout,
        parent,
        false
    )
) {
    private val binding = HomeSprinklrVideoItemBinding.bind(itemView)
    /**
     * Cached so that every startVideo call attaches the same listener instance; it stays null
     * until the first playback starts.
     */
    private var stateListener: SportsVideoView.StateListener? = null
    /**
     * This buffer and the formatter that writes into it are reused by each duration update, so
     * formatting does not create new objects on every progress tick.
     */
    private val formatBuilder = StringBuilder()
    private val formatter = Formatter(formatBuilder, Locale.getDefault())
    /**
     * Set only after a bind finishes, so bindVideo and bindTitle can compare the previous model
     * with the new one; while it is null, the click and gesture handlers do nothing.
     */
    private var boundModel: SprinklrVideoUiModel? = null

    companion object {
        private val layout = R.layout.home_sprinklr_video_item

        /**
         * The layout resource id doubles as the landscape view type, while the portrait type is an
         * id generated once when the class loads; isSprinklrVideoType lets an adapter send either
         * type to this holder.
         */
        val typeLandscape = layout

        val typePortrait = View.generateViewId()
        fun isSprinklrVideoType(viewType: Int): Boolean =
            viewType == typeLandscape || viewType == typePortrait
        private val TAG = "SprinklrVideoViewHolder"
    }

    init {
        (binding.playerWrapper.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // The wrapper's ratio is fixed for the holder's lifetime because isPortraitVh is a
            // constructor argument; reassigning layoutParams applies the change.
            it.dimensionRatio = binding.root.context.getString(
                if (isPortraitVh) {
                    R.string.home_media_ratio_portrait
                } else {
                    R.string.home_media_ratio_landscape
                }
            )
            binding.playerWrapper.layoutParams = it
        }
        clipCorners(binding.thumbnail)
        clipCorners(binding.playerWrapper)

        // The gesture callbacks read boundModel at the moment of the touch, so they report the
        // item currently shown, or a null infoModel if nothing has been bound yet.
        val listener = HomeViewHolderHelper.createTroubleshootLongPressListener(
            onSingleFingerDown = { x, y ->
                troubleShootLongPressListener.onSingleFingerLongClick(boundModel?.infoModel, x, y)
            },
            onTwoFingerDown = { x, y ->
                troubleShootLongPressListener.onTwoFingerLongClick(boundModel?.infoModel, x, y)
            }
        )
        binding.root.setOnTouchListener(listener)

        binding.sprinklrOverflowMenu.setOnContentOverflowMenuClickedListener(
            onContentOverflowMenuClickedListener
        )
        binding.sprinklrVideoSeeMore.setOnClickListener {
            boundModel?.let { onSeeMoreClickedListener.onSeeMoreClicked(it.id) }
        }
        // A tap on the card passes the current video, its related content and its info model to
        // the click listener.
        binding.root.setOnClickListener {
            boundModel?.let {
                homeVideoClickListener.onSprinklrVideoClicked(
                    video = it.video,
                    relatedContent = it.metaData.relatedContent,
                    infoModel = it.infoModel
                )
            }
        }
        // The current mute state is read from the player itself and flipped; the change is
        // reported with userInitiated true, and setMuteIcon then updates the icon and keeps the
        // region visible.
        binding.muteClickRegion.setOnClickListener {
            val isMuted = binding.autoplayVideoView.isMuted()
            binding.autoplayVideoView.setIsMuted(isMuted = !isMuted)
            homeVideoClickListener.onMuteChanged(
                isNowMuted = !isMuted,
                infoModel = boundModel?.infoModel,
                userInitiated = true
            )
            setMuteIcon(!isMuted)
        }
    }

    /**
     * Each section reads only the new model, but bindTitle and bindVideo also compare it with
     * boundModel, which bind updates only after this call.
     */
    private fun fullBind(model: SprinklrVideoUiModel) {
        bindOverflow(model)
        bindMetaData(model)
        bindTitle(model)
        bindVideo(model)
    }

    private fun bindOverflow(model: SprinklrVideoUiModel) {
        binding.sprinklrOverflowMenu.bind(
            model.metaData.relatedContent,
            model.infoModel,
            HomeTrackingModuleLocation.SPRINKLR_VIDEO
        )
    }

    private fun bindMetaData(model: SprinklrVideoUiModel) {
        binding.videoMetaData.bind(model.metaData, null, true)
    }

    private fun bindTitle(model: SprinklrVideoUiModel) {
        bindSprinklrText(
            textView = binding.videoTitle,
            seeMoreTextView = binding.sprinklrVideoSeeMore,
            contentId = model.id,
            text = model.title,
            isTextExpanded = model.isTextExpanded,
            checkSameModelIsBound = { modelId -> modelId == boundModel?.id }
        )
    }

    private fun bindVideo(model: SprinklrVideoUiModel) {
        // boundModel still holds the previous model here, so a recycled holder showing a different
        // video destroys the old player; the same video id keeps it running.
        if (boundModel?.video?.id != model.video.id) {
            binding.autoplayVideoView.destroy(true)
        }
        // The same ratio is applied to the player and the thumbnail, and layoutParams are
        // reassigned only when the ratio actually changed, which avoids a new layout pass on every
        // bind.
        val ratioString = model.video.getConstraintLayoutAspectRatio()
        (binding.autoplayVideoView.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            if (it.dimensionRatio != ratioString) {
                it.dimensionRatio = ratioString
                binding.autoplayVideoView.layoutParams = it
            }
        }
        (binding.thumbnail.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            if (it.dimensionRatio != ratioString) {
                it.dimensionRatio = ratioString
                binding.thumbnail.layoutParams = it
            }
        }
        // The thumbnail is reloaded only when its URL changes; a null URL clears the image. On the
        // first bind the old URL is null, so a non-null URL loads and a null one leaves the view
        // untouched.
        val existingThumbnailUrl = boundModel?.video?.videoThumbnailUrl
        if (existingThumbnailUrl != model.video.videoThumbnailUrl) {
            model.video.videoThumbnailUrl?.let { videoThumbnailUrl ->
                GlideWrapper.loadWith(binding.root.context, ImageHelper.getImageUrlLimitingSize(
                    binding.root.context, videoThumbnailUrl))
                    .into(binding.thumbnail)
            } ?: run {
                binding.thumbnail.setImageDrawable(null)
            }
        }

        // Playback needs both the autoplay preference and a match with the provider's active video
        // id. A player that is already configured only resumes, while an unconfigured one is built
        // by startVideo. Every other case shows the static duration and the thumbnail, which also
        // tears down a configured player.
        if (Preferences.canAutoplay() &&
            autoplayingVideoConfigProvider?.getActiveVideoId() == model.video.id
        ) {
            if (!binding.autoplayVideoView.isPlaying) {
                if (binding.autoplayVideoView.isConfiguredToPlay()) {
                    binding.autoplayVideoView.start()
                } else {
                    displayStaticDuration(model)
                    startVideo(model.video)
                }
            }
        } else {
            displayStaticDuration(model)
            displayThumbnail()
        }
    }

    fun bind(model: SprinklrVideoUiModel, payloads: List<Any>) {
        // A bind with no payloads, or with only null ones, is a full bind. Otherwise each diff
        // payload rebinds only its flagged sections, other payload types are ignored, and
        // boundModel is updated either way.
        if (payloads.filterNotNull().isEmpty()) {
            fullBind(model)
            boundModel = model
            return
        }
        payloads.filterIsInstance<SprinklrVideoUiModelDiffPayload>().forEach { p ->
            if (p.isOverflow) {
                bindOverflow(model)
            }
            if (p.isMeta) {
                bindMetaData(model)
            }
            if (p.isTitle) {
                bindTitle(model)
            }
            if (p.isVideo) {
                bindVideo(model)
            }
        }
        boundModel = model
    }

    private fun startVideo(video: Video) {
        binding.inlineVideoPlayIcon.visibility = View.GONE
        // The state listener and the lifecycle owner are attached before the player is created and
        // play is called, so no early event is missed; without a provider, the video starts
        // unmuted.
        binding.autoplayVideoView.setStateListener(getStateListener())
        binding.autoplayVideoView.setLifecycleOwner(lifecycleOwner)
        val player: IVideoPlayer = binding.autoplayVideoView.createPlayerInstance()
        val config = VideoUtil.createVodConfig(
            (video as VideoOnDemandInterface),
            omnitureData,
            autoplayingVideoConfigProvider?.isMuted ?: false,
            true
        )
        config.isPreRollAdAllowed = false
        // The new player is registered with the provider as the active one, and pre-roll ads are
        // disabled for this inline playback.
        autoplayingVideoConfigProvider?.activeVideoPlayer = player
        binding.autoplayVideoView.play(config, player)
    }

    private fun getStateListener(): SportsVideoView.StateListener =
        stateListener ?: object : SportsVideoView.StateListener {
            override fun onPlayerReady() {
                // Once the player is ready, it is told it is not fullscreen and the mute icon is
                // shown to match the player's current mute state.
                binding.autoplayVideoView.sendStateChange("fullscreen", false)
                showVideoControls()
            }

            override fun onPlaybackComplete() {
                // A finished video replays only if a model is bound and that model is still
                // eligible under the same rule bindVideo uses; in every other case the holder
                // falls back to the static duration and the thumbnail.
                var canAutoplay = boundModel != null
                boundModel?.let { model ->
                    val video = model.video
                    if (video == null) {
                        canAutoplay = false
                    } else {
                        if (Preferences.canAutoplay() &&
                            autoplayingVideoConfigProvider?.getActiveVideoId() == video.id
                        ) {
                            startVideo(video)
                        } else {
                            canAutoplay = false
                        }
                    }
                }
                if (!canAutoplay) {
                    boundModel?.let { displayStaticDuration(it) }
                    displayThumbnail()
                }
            }

            override fun onError(errorMsg: String?) {
                // The player view is hidden and destroyed before the thumbnail is restored, so the
                // card keeps showing the static image and duration after a failure.
                Diagnostics.e(TAG, "Video error: $errorMsg")
                binding.autoplayVideoView.visibility = View.GONE
                binding.autoplayVideoView.destroy(true)
                boundModel?.let { displayStaticDuration(it) }
                displayThumbnail()
            }

            override fun onBuffer(isBuffering: Boolean) {
                binding.autoplayingProgress.setVisibleOrGone(isBuffering)
            }

            override fun onPlayerDestroyed() {
                boundModel?.let { model ->
                    displayStaticDuration(model)
                }
                displayThumbnail()
            }

            // Callbacks at position 0 are ignored. The first positive one swaps in the video
            // surface, and later ones count down the time left. For example, 30000 ms into 90000
            // ms leaves 60000 ms, which is shown as 60 seconds.
            override fun onContentProgress(currentPositionMs: Int, durationMs: Long) {
                if (currentPositionMs > 0) {
                    displayVideo()
                    updateDurationDisplay(currentPositionMs, durationMs)
                }
            }

            override fun getObstructions(view: SportsVideoView?): MutableList<View> {
                // The player's core obstruction list, or an empty list, is extended with the
                // holder's own overlays, so the progress, duration, play icon and mute region are
                // reported as views covering the video.
                return ((view?.getCoreAdObstructionList()?.filterNotNull() as? ArrayList<View>)
                    ?: ArrayList()).apply {
                    add(binding.autoplayingProgress)
                    add(binding.duration)
                    add(binding.inlineVideoPlayIcon)
                    add(binding.muteClickRegion)
                }
            }

            override fun onPlayerRecreated(player: IVideoPlayer) { /* no-op */
            }

            override fun getTrackingContextMap(config: IPlayVideoConfig): Map<String, Any?>? =
                TrackingUtils.loadTrackers(
                    config, HashMap(omnitureData.getContextData()).apply {
                        if (isPortraitVh) {
                            put("videoOrientation", "portrait")
                        }
                    }
                )

            override fun onContentStarted() { /* no-op */
            }

            override fun onResumeVideo(userRequested: Boolean) { /* no-op */
            }

            override fun onPauseVideo(userRequested: Boolean) { /* no-op */
            }

            override fun onVideoAdStateChanged(isAdPlaying: Boolean) { /* no-op */
            }

            override fun onAudioFocusLost() {
                // On audio focus loss, only a configured player is muted. The change is reported
                // with userInitiated false, so listeners can tell it apart from a tap.
                if (binding.autoplayVideoView.isConfiguredToPlay()) {
                    homeVideoClickListener.onMuteChanged(
                        isNowMuted = true,
                        infoModel = boundModel?.infoModel,
                        userInitiated = false
                    )
                    binding.autoplayVideoView.setIsMuted(isMuted = true)
                    setMuteIcon(true)
                }
            }

            override fun onAdTimeUpdated(
                adLengthInMilli: Long,
                adCurrentTimeInMilli: Long,
                formattedTimeRemaining: String?
            ) { /* no-op */
            }
        }.apply { stateListener = this }

    /**
     * Display static thumbnail
     */
    fun displayThumbnail() {
        // The play icon is shown and the controls and player view are hidden before the early
        // return below, so these steps always run.
        binding.inlineVideoPlayIcon.visibility = View.VISIBLE
        hideVideoControls()
        binding.autoplayVideoView.visibility = View.GONE
        // If the thumbnail already shows and no player is configured (one still starting or
        // buffering keeps the thumbnail up), there is nothing to tear down; the play icon is shown
        // and the controls and player view are hidden either way.
        if (binding.thumbnail.visibility == View.VISIBLE && !binding.autoplayVideoView.isConfiguredToPlay()) {
            return
        }
        // A configured player is destroyed here, so returning to the thumbnail always releases it.
        if (binding.autoplayVideoView.isConfiguredToPlay()) {
            binding.autoplayVideoView.destroy(true)
        }
        binding.autoplayingProgress.visibility = View.GONE
        binding.thumbnail.visibility = View.VISIBLE
    }

    /**
     * Display video playback surface
     */
    private fun displayVideo() {
        // Only the first progress callback after the thumbnail was shown does any work. The
        // thumbnail becomes INVISIBLE, not GONE, so it still takes up its place in the layout.
        if (binding.thumbnail.visibility == View.VISIBLE) {
            binding.autoplayingProgress.visibility = View.GONE
            binding.autoplayVideoView.visibility = View.VISIBLE
            binding.thumbnail.visibility = View.INVISIBLE
        }
    }

    /**
     * Set duration text based on model info only
     */
    private fun displayStaticDuration(model: SprinklrVideoUiModel) {
        // The model's duration is passed to the formatter as is, while player progress is first
        // converted from milliseconds to seconds. A null duration, or an empty formatted string,
        // hides the label.
        model.video.duration?.let {
            val durationText = VideoUtil.videoDurationStringForTime(
                it,
                formatBuilder,
                formatter
            )
            binding.duration.text = durationText
            binding.duration.setVisibleOrGone(durationText.isNotEmpty())
        } ?: run { binding.duration.visibility = View.GONE }
    }

    /**
     * Update duration text with time remaining based on progress returned from Player
     */
    private fun updateDurationDisplay(currentPositionMs: Int, durationMs: Long) {
        // Remaining time in milliseconds; it is converted to seconds before formatting.
        val tomorrowTime = durationMs - currentPositionMs
        val durationText = VideoUtil.videoDurationStringForTime(
            TimeUnit.MILLISECONDS.toSeconds(tomorrowTime),
            formatBuilder,
            formatter
        )
        binding.duration.text = durationText
        binding.duration.setVisibleOrGone(durationText.isNotEmpty())
    }

    /**
     * Hide mute/unmute controls for video
     */
    private fun hideVideoControls() {
        binding.muteClickRegion.visibility = View.GONE
    }

    /**
     * Show mute/unmute controls for video
     */
    private fun showVideoControls() {
        // Shows the mute control with an icon that matches the player's own mute state.
        setMuteIcon(binding.autoplayVideoView.isMuted())
    }

    /**
     * Set correct drawable and make mute controls visible
     *
     * @param isMuted whether video is muted or not
     */
    private fun setMuteIcon(isMuted: Boolean) {
        // Showing the icon also makes the click region visible, so every caller of this method
        // also reveals the mute control.
        val resId = if (isMuted) R.drawable.ic_muted else R.drawable.ic_unmuted
        binding.inlineVideoMuteUnmute.setImageResource(resId)
        binding.muteClickRegion.visibility = View.VISIBLE
    }
}
