/*
 * Shows a video card in a list, either as a still thumbnail with its duration or as inline
 * autoplay. Autoplay runs only when the autoplay preference allows it and the provider's active
 * video id matches this card's video. bind() sizes both views to the video's aspect ratio and
 * reloads the thumbnail only when its URL changes. It then resumes the player, starts a new one or
 * shows the thumbnail. One state listener, built once and reused, swaps the thumbnail for video on
 * the first progress and counts down the remaining time. It returns to the thumbnail on error,
 * destroy or completion, and replays on completion while the card is still the active video.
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
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.home.common.ui.model.AutoplayingVideoConfigProvider
import com.cydevia.leaguesections.home.common.ui.model.SprinklrMixedMediaVideo
import com.cydevia.leaguesections.home.common.ui.model.TroubleshootLongClickListener
import com.cydevia.leaguesections.home.common.viewmodel.model.Video
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.utils.url.ImageHelper
import com.cydevia.uvpvideowrapper.IPlayVideoConfig
import com.cydevia.uvpvideowrapper.IVideoPlayer
import com.cydevia.uvpvideowrapper.SportsVideoView
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomeSprinklrMixedMediaVideoItemBinding
import java.util.ArrayList
import java.util.Formatter
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The portrait flag only adds an orientation entry to the tracking context. With a null provider,
 * new playback starts unmuted and no player is registered as active.
 */
class SprinklrMixedMediaVideoViewHolder(
    parent: ViewGroup,
    private val homeVideoClickListener: HomeVideoClickListener,
    private val autoplayingVideoConfigProvider: AutoplayingVideoConfigProvider?,
    private val lifecycleOwner: LifecycleOwner,
    private val omnitureData: OmnitureData,
    private val isPortraitVh: Boolean,
    private val troubleShootLongPressListener: TroubleshootLongClickListener
    ) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(layout, parent, false)
    ) {

    companion object {
        /**
         * The landscape type is the layout id itself, while the portrait type is a view id
         * generated at runtime.
         */
        val typeLandscape: Int = R.layout.home_sprinklr_mixed_media_video_item
        val typePortrait: Int = View.generateViewId()

        private val TAG = "SprinklrMixedMediaVideoViewHolder"
        /**
         * The when has only an else branch, so every holder inflates the same layout.
         */
        private val layout = when {
            else -> R.layout.home_sprinklr_mixed_media_video_item
        }
    }
    /**
     * Cached so that each startVideo call attaches the same listener object.
     */
    private var stateListener: SportsVideoView.StateListener? = null
    private val binding: HomeSprinklrMixedMediaVideoItemBinding = HomeSprinklrMixedMediaVideoItemBinding.bind(itemView)
    private var boundModel: SprinklrMixedMediaVideo? = null
    private val formatBuilder = StringBuilder()
    /**
     * The formatter writes into formatBuilder, and every duration string on this holder is built
     * through this pair.
     */
    private val formatter = Formatter(formatBuilder, Locale.getDefault())
    init {
        // Reads the mute state from the player itself, so the toggle stays correct after the
        // listener mutes it on audio focus loss.
        binding.muteClickRegion.setOnClickListener {
            val mute = !binding.autoplayVideoView.isMuted()
            binding.autoplayVideoView.setIsMuted(mute)
            // Passes true here, whereas the audio-focus path passes false for the same callback.
            homeVideoClickListener.onMuteChanged(mute, boundModel?.infoModel, true)
            setMuteIcon(mute)
        }
        // Does nothing until the first bind, because boundModel is still null.
        binding.root.setOnClickListener {
            boundModel?.let {
                homeVideoClickListener.onSprinklrVideoClicked(it.video, it.relatedContent, it.infoModel)
            }
        }
        // Long presses on the root report the touch coordinates together with the info of
        // whichever model is bound at that moment.
        val troubleshootLongClickListener = HomeViewHolderHelper.createTroubleshootLongPressListener(
            onSingleFingerDown = { x, y ->
                troubleShootLongPressListener.onSingleFingerLongClick(boundModel?.infoModel, x, y)
            },
            onTwoFingerDown = { x, y ->
                troubleShootLongPressListener.onTwoFingerLongClick(boundModel?.infoModel, x, y)
            }
        )
        binding.root.setOnTouchListener(troubleshootLongClickListener)
    }
    fun bind(model: SprinklrMixedMediaVideo) {
        val video = model.video
        // On the first bind the stored id is null, so the player is destroyed. On a recycled
        // holder this stops the previous video before the new one is shown.
        if (this.boundModel?.id != video.id) {
            binding.autoplayVideoView.destroy(true)
        }
        //need to set aspect ratio for both autoplayVideoView and the thumbnail view
        val videoAspectRatio= video.getConstraintLayoutAspectRatio(true)
        (binding.autoplayVideoView.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // The layout params are reassigned only when the ratio changes, so an unchanged ratio
            // triggers no new layout request.
            if (it.dimensionRatio != videoAspectRatio) {
                it.dimensionRatio = videoAspectRatio
                binding.autoplayVideoView.layoutParams = it
            }
        }
        (binding.thumbnail.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            if (it.dimensionRatio != videoAspectRatio) {
                it.dimensionRatio = videoAspectRatio
                binding.thumbnail.layoutParams = it
            }
        }

        // Compares against the previous model's URL. On a first bind with a null URL both sides
        // are null, so the thumbnail is neither loaded nor cleared.
        if (this.boundModel?.video?.videoThumbnailUrl != video.videoThumbnailUrl) {
            val videoThumbnailUrl = video.videoThumbnailUrl
            if (videoThumbnailUrl != null) {
                GlideWrapper.loadWith(binding.root.context, ImageHelper.getImageUrlLimitingSize(binding.root.context, videoThumbnailUrl)).into(binding.thumbnail)
            } else {
                binding.thumbnail.setImageDrawable(null)
            }
        }

        // Three outcomes: an already-playing active video is left alone; a configured but stopped
        // player is resumed; otherwise a new player is started.
        if(Preferences.canAutoplay() && autoplayingVideoConfigProvider?.getActiveVideoId() == video.id){
            //if this video view is already playing, then lets ignore the request
            if (!(binding.autoplayVideoView.isPlaying)) {
                if (binding.autoplayVideoView.isConfiguredToPlay()) {
                    // video is stopped. just resume
                    binding.autoplayVideoView.start()
                } else {
                    //we will attempt to play a new video
                    displayStaticDuration(video)
                    // The static duration stays visible until the first progress callback replaces
                    // it with the remaining time.
                    startVideo(video)
                }
            }
        } else {
            // Cards that are not the active video always fall back to the idle thumbnail state.
            displayStaticDuration(video)
            displayThumbnail()
        }

        // Assigned last so the comparisons above still see the previously bound model.
        this.boundModel = model
    }

    /**
     * Each call creates a fresh player instance and registers it on the provider as the active
     * player before play begins.
     */
    private fun startVideo(model: Video) {
        binding.inlineVideoPlayIcon.visibility = View.GONE
        binding.autoplayVideoView.setStateListener(getStateListener())
        binding.autoplayVideoView.setLifecycleOwner(lifecycleOwner)
        val videoPlayer = binding.autoplayVideoView.createPlayerInstance()
        val vodConfig: PlayVideoConfigWrapper = VideoUtil.createVodConfig(model as VideoOnDemandInterface,
            omnitureData,
            autoplayingVideoConfigProvider?.isMuted == true,
            true)
        // Pre-roll ads are turned off for inline autoplay.
        vodConfig.isPreRollAdAllowed = false
        autoplayingVideoConfigProvider?.activeVideoPlayer = videoPlayer
        binding.autoplayVideoView.play(vodConfig, videoPlayer)
    }

    /**
     * Built on first use and stored in the stateListener field by also(), so later calls return
     * the same object.
     */
    private fun getStateListener(): SportsVideoView.StateListener {
        return stateListener ?: object : SportsVideoView.StateListener {
            override fun onResumeVideo(userRequested: Boolean) {}
            override fun onVideoAdStateChanged(adPlaying: Boolean) {}

            override fun onError(errorType: String?) {
                Diagnostics.e(TAG, "Video error: $errorType")
                // The view is hidden before it is destroyed; the duration is then restored from
                // the bound model and the thumbnail is shown.
                binding.autoplayVideoView.visibility = View.GONE
                binding.autoplayVideoView.destroy(true)
                boundModel?.let {
                    displayStaticDuration(it.video)
                }
                displayThumbnail()
            }

            // Starts from the player's core obstruction list when it is an ArrayList, otherwise
            // from a new list. The four overlay views that sit above the video are then added.
            override fun getObstructions(player: SportsVideoView?): List<View> = (player?.getCoreAdObstructionList()?.filterNotNull() as? ArrayList<View> ?: arrayListOf())
                .apply {
                    add(binding.autoplayingProgress)
                    add(binding.duration)
                    add(binding.inlineVideoPlayIcon)
                    add(binding.muteClickRegion)
                }

            override fun onPlayerReady() {
                binding.autoplayVideoView.sendStateChange("fullscreen", false) //the autoplay views are not expanded vods
                showVideoControls()
            }

            override fun getTrackingContextMap(config: IPlayVideoConfig): Map<String, Any?>? {
                // The context data is copied into a new map, so adding the orientation entry does
                // not change omnitureData's own map.
                val contextMap = HashMap<String, String?>(omnitureData.getContextData())
                if (isPortraitVh)  {
                    contextMap["videoOrientation"] = "portrait"
                }
                return TrackingUtils.loadTrackers(config, contextMap)
            }

            override fun onContentStarted() {}
            override fun onPlayerRecreated(player: IVideoPlayer) {}
            override fun onAudioFocusLost() {
                // Audio focus loss is ignored unless a player is configured. Otherwise the video
                // is muted and the change is reported with the flag set to false.
                if (!binding.autoplayVideoView.isConfiguredToPlay()) {
                    return
                }

                homeVideoClickListener.onMuteChanged(true, boundModel?.infoModel, false)
                binding.autoplayVideoView.setIsMuted(true)
                setMuteIcon(true)
            }

            override fun onAdTimeUpdated(adLengthInMilli: Long, adCurrentTimeInMilli: Long, adTimeRemain: String?) {}
            override fun onContentProgress(timeCompletedInMilli: Int, totalProgressInMilli: Long) {
                // Zero progress is skipped, so the thumbnail stays up until playback actually
                // advances. Example: 30000 ms done of 90000 ms switches to video and shows 60
                // seconds left.
                if (timeCompletedInMilli > 0) {
                    displayVideo()
                    updateDurationDisplay(timeCompletedInMilli, totalProgressInMilli)
                }
            }

            override fun onPlayerDestroyed() {
                boundModel?.video?.let {
                    displayStaticDuration(it)
                }
                displayThumbnail()
            }

            override fun onPlaybackComplete() {
                //if this playback is associated with autoplay, then we will continue to autoplay
                //as long as the active video id has not changed
                if (boundModel != null && Preferences.canAutoplay() && autoplayingVideoConfigProvider?.getActiveVideoId() == boundModel?.id) {
                    startVideo(boundModel!!.video)
                } else {
                    boundModel?.video?.let {
                        displayStaticDuration(it)
                    }
                    displayThumbnail()
                }
            }

            override fun onPauseVideo(userRequested: Boolean) {}
            override fun onBuffer(isBuffering: Boolean) {
                // The spinner tracks buffering only while a player is running; displayThumbnail
                // and displayVideo hide it again.
                binding.autoplayingProgress.setVisibleOrGone(isBuffering)
            }
        }.also { stateListener = it }
    }

    /**
     * Resets the card to its idle look: play icon shown, mute control and player view hidden.
     */
    fun displayThumbnail() {
        binding.inlineVideoPlayIcon.visibility = View.VISIBLE
        hideVideoControls()
        binding.autoplayVideoView.visibility = View.GONE

        // The steps above always run. Destroying the player and swapping the views happen only
        // once, on the switch from video (or a player still starting) to thumbnail.
        if (binding.thumbnail.visibility == View.VISIBLE && !binding.autoplayVideoView.isConfiguredToPlay())
            return

        // A configured player is destroyed here, which can also fire onPlayerDestroyed and
        // re-enter this method. On that second pass the thumbnail is already visible and the early
        // return applies.
        if (binding.autoplayVideoView.isConfiguredToPlay()) {
            binding.autoplayVideoView.destroy(true)
        }

        binding.autoplayingProgress.visibility = View.GONE
        binding.thumbnail.visibility = View.VISIBLE
    }

    private fun displayVideo() {
        // Acts only on the first progress after the thumbnail was showing; later progress calls
        // change nothing here. The thumbnail is made INVISIBLE rather than GONE, so it keeps its
        // place in the layout.
        if (binding.thumbnail.visibility == View.VISIBLE) {
            binding.autoplayingProgress.visibility = View.GONE
            binding.autoplayVideoView.visibility = View.VISIBLE
            binding.thumbnail.visibility = View.INVISIBLE
        }
    }

    private fun displayStaticDuration(model: Video) {
        // A null duration, or one that formats to an empty string, hides the label.
        model.duration?.let {
            val durationFormatted = VideoUtil.videoDurationStringForTime(it, formatBuilder, formatter)
            binding.duration.text = durationFormatted
            binding.duration.setVisibleOrGone(durationFormatted.isNotEmpty())
        } ?: run { binding.duration.visibility = View.GONE }
    }

    private fun updateDurationDisplay(currentTime: Int, totalDuration: Long) {
        // The remaining time is truncated to whole seconds. Example: 90000 − 30500 = 59500 ms
        // gives 59 seconds.
        val remaining = TimeUnit.MILLISECONDS.toSeconds(totalDuration - currentTime)
        val durationFormatted = VideoUtil.videoDurationStringForTime(remaining, formatBuilder, formatter)
        binding.duration.text = durationFormatted
        binding.duration.setVisibleOrGone(durationFormatted.isNotEmpty())
    }

    private fun hideVideoControls() {
        binding.muteClickRegion.visibility = View.GONE
    }

    private fun showVideoControls() {
        // The icon follows the player's current mute state, and setMuteIcon also makes the control
        // visible.
        setMuteIcon(binding.autoplayVideoView.isMuted())
    }

    private fun setMuteIcon(isMuted: Boolean) {
        binding.inlineVideoMuteUnmute.setImageResource(if (isMuted) R.drawable.ic_muted else R.drawable.ic_unmuted)
        // Setting the icon always reveals the mute region, and hideVideoControls is its only
        // counterpart.
        binding.muteClickRegion.visibility = View.VISIBLE
    }
}
